package ishow.mylive.alliance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the two views of the quit-reason screen; each lookup must succeed or binding fails.
 */
public class AlertQuitReasonEditTextActivity_ViewBinding implements Unbinder {
  private AlertQuitReasonEditTextActivity target;

  @UiThread
  public AlertQuitReasonEditTextActivity_ViewBinding(AlertQuitReasonEditTextActivity target,
      View source) {
    this.target = target;

    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
  }

  @Override
  public void unbind() {
    AlertQuitReasonEditTextActivity target = this.target;
    // Unbinding is allowed once; target is cleared before the fields so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_done = null;
    target.edt_reason = null;
  }
}
