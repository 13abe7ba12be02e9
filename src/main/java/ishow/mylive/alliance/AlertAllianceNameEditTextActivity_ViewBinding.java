package ishow.mylive.alliance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Wires tv_done and edt_reason from the inflated layout; a missing view id throws at bind time.
 */
public class AlertAllianceNameEditTextActivity_ViewBinding implements Unbinder {
  private AlertAllianceNameEditTextActivity target;

  @UiThread
  public AlertAllianceNameEditTextActivity_ViewBinding(AlertAllianceNameEditTextActivity target,
      View source) {
    this.target = target;

    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
  }

  @Override
  public void unbind() {
    AlertAllianceNameEditTextActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_done = null;
    target.edt_reason = null;
  }
}
