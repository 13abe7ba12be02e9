package ishow.room.close;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills every liverView field from the layout; each id is required and must have the declared view
 * type.
 */
public class LiveCloseActivity$liverView_ViewBinding implements Unbinder {
  private LiveCloseActivity.liverView target;

  public LiveCloseActivity$liverView_ViewBinding(LiveCloseActivity.liverView target,
      View source) {
    this.target = target;

    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_watch_count = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tv_watch_count'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_top_panel = Utils.findRequiredViewAsType(source, R.id.tv_top_panel, "field 'tv_top_panel'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCloseActivity.liverView target = this.target;
    // A binding can be cleared only once; the second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so the holder no longer keeps the layout alive.
    target.iv_background = null;
    target.tv_time = null;
    target.tv_count = null;
    target.tv_point = null;
    target.tv_watch_count = null;
    target.tv_fans = null;
    target.tv_property = null;
    target.tv_back = null;
    target.tv_top_panel = null;
  }
}
