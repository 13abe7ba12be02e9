package ishow.mylive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binding for ChangeHolder. Every view is required, so a layout without one of these
 * ids fails when the binding is created.
 */
public class LiveSettingActivity$ChangeHolder_ViewBinding implements Unbinder {
  private LiveSettingActivity.ChangeHolder target;

  public LiveSettingActivity$ChangeHolder_ViewBinding(LiveSettingActivity.ChangeHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_pen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'iv_pen'", ImageView.class);
    target.fl_add = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'fl_add'", FrameLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveSettingActivity.ChangeHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.iv_pen = null;
    target.fl_add = null;
    target.tv_name = null;
    target.iv_status = null;
  }
}
