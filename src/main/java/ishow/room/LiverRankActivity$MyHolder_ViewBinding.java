package ishow.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the five views of the host row. A missing id or wrong view type makes construction throw.
 */
public class LiverRankActivity$MyHolder_ViewBinding implements Unbinder {
  private LiverRankActivity.MyHolder target;

  @UiThread
  public LiverRankActivity$MyHolder_ViewBinding(LiverRankActivity.MyHolder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    LiverRankActivity.MyHolder target = this.target;
    // A second unbind() throws instead of being ignored, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_rank = null;
    target.tv_name = null;
    target.tv_value = null;
    target.tv_description = null;
  }
}
