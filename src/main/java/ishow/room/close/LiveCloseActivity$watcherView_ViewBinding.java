package ishow.room.close;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills every watcherView field; rl_1 and rl_2 are plain Views, the rest must match their declared
 * types.
 */
public class LiveCloseActivity$watcherView_ViewBinding implements Unbinder {
  private LiveCloseActivity.watcherView target;

  public LiveCloseActivity$watcherView_ViewBinding(LiveCloseActivity.watcherView target,
      View source) {
    this.target = target;

    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.iv_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'iv_photo1'", ImageView.class);
    target.iv_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'iv_photo2'", ImageView.class);
    target.rl_1 = Utils.findRequiredView(source, R.id.rl_1, "field 'rl_1'");
    target.rl_2 = Utils.findRequiredView(source, R.id.rl_2, "field 'rl_2'");
  }

  @Override
  public void unbind() {
    LiveCloseActivity.watcherView target = this.target;
    // Clearing target before the fields makes any repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_background = null;
    target.iv_photo = null;
    target.tv_name_age = null;
    target.tv_follow = null;
    target.tv_back = null;
    target.iv_photo1 = null;
    target.iv_photo2 = null;
    target.rl_1 = null;
    target.rl_2 = null;
  }
}
