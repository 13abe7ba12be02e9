package ishow.mylive.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the photo and info views of an item row by id.
 */
public class ManagerListDialogActivity$Holder_ViewBinding implements Unbinder {
  private ManagerListDialogActivity.Holder target;

  @UiThread
  public ManagerListDialogActivity$Holder_ViewBinding(ManagerListDialogActivity.Holder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerListDialogActivity.Holder target = this.target;
    // Unbinding twice throws; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_info = null;
  }
}
