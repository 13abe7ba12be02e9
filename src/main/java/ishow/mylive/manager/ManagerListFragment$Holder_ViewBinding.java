package ishow.mylive.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds photo, info and user-number views; the dialog's row layout does not use the user-number
 * field.
 */
public class ManagerListFragment$Holder_ViewBinding implements Unbinder {
  private ManagerListFragment.Holder target;

  @UiThread
  public ManagerListFragment$Holder_ViewBinding(ManagerListFragment.Holder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_user_no = Utils.findRequiredViewAsType(source, R.id.tv_user_no, "field 'tv_user_no'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerListFragment.Holder target = this.target;
    // Unbinding again after clearing throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_info = null;
    target.tv_user_no = null;
  }
}
