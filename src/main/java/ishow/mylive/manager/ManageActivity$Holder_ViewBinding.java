package ishow.mylive.manager;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the result row views; every id is required, so a missing view fails when the holder is
 * created.
 */
public class ManageActivity$Holder_ViewBinding implements Unbinder {
  private ManageActivity.Holder target;

  @UiThread
  public ManageActivity$Holder_ViewBinding(ManageActivity.Holder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_user_no = Utils.findRequiredViewAsType(source, R.id.tv_user_no, "field 'tv_user_no'", TextView.class);
    target.ibtn_follow = Utils.findRequiredViewAsType(source, R.id.ibtn_follow, "field 'ibtn_follow'", ImageButton.class);
    target.ibtn_more = Utils.findRequiredViewAsType(source, R.id.ibtn_more, "field 'ibtn_more'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ManageActivity.Holder target = this.target;
    // Unbinding twice throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_info = null;
    target.tv_user_no = null;
    target.ibtn_follow = null;
    target.ibtn_more = null;
  }
}
