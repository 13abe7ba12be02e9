package ishow.mylive.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the header row's two text views by id.
 */
public class ManagerListDialogActivity$HeaderHolder_ViewBinding implements Unbinder {
  private ManagerListDialogActivity.HeaderHolder target;

  @UiThread
  public ManagerListDialogActivity$HeaderHolder_ViewBinding(ManagerListDialogActivity.HeaderHolder target,
      View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerListDialogActivity.HeaderHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_info = null;
  }
}
