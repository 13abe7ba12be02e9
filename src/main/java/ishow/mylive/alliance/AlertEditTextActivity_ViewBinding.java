package ishow.mylive.alliance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds tv_done and edt_reason; findRequiredViewAsType throws if a view is absent or of another
 * type.
 */
public class AlertEditTextActivity_ViewBinding implements Unbinder {
  private AlertEditTextActivity target;

  @UiThread
  public AlertEditTextActivity_ViewBinding(AlertEditTextActivity target, View source) {
    this.target = target;

    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
  }

  @Override
  public void unbind() {
    AlertEditTextActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_done = null;
    target.edt_reason = null;
  }
}
