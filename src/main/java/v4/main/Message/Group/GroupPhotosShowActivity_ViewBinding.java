package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import me.relex.circleindicator.CircleIndicator;

import v4.main.ui.IpairViewPager;

/**
 * Binds the viewer's seven views. Every id is required, so a missing one fails at bind time.
 */
public class GroupPhotosShowActivity_ViewBinding implements Unbinder {
  private GroupPhotosShowActivity target;

  @UiThread
  public GroupPhotosShowActivity_ViewBinding(GroupPhotosShowActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", IpairViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'circleIndicator'", CircleIndicator.class);
    target.ibtn_delete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtn_delete'", ImageButton.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
  }

  /**
   * Nulls every bound view once. A second unbind throws IllegalStateException because the target
   * was cleared the first time.
   */
  @Override
  public void unbind() {
    GroupPhotosShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
    target.ibtn_delete = null;
    target.iv_photo = null;
    target.tv_user_name = null;
    target.tv_time = null;
    target.iv_download = null;
  }
}
