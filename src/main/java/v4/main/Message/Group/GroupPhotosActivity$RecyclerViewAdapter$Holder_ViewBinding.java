package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds iv_photo in a grid cell holder. A missing view fails fast through findRequiredViewAsType.
 */
public class GroupPhotosActivity$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private GroupPhotosActivity.RecyclerViewAdapter.Holder target;

  @UiThread
  public GroupPhotosActivity$RecyclerViewAdapter$Holder_ViewBinding(
      GroupPhotosActivity.RecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  /**
   * Unbinding twice throws; the field is cleared after the first call.
   */
  @Override
  public void unbind() {
    GroupPhotosActivity.RecyclerViewAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
