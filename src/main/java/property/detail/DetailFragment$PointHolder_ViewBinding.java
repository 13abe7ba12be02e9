package property.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds PointHolder fields; iv_photo must be an ImageView, other fields TextViews.
 */
public class DetailFragment$PointHolder_ViewBinding implements Unbinder {
  private DetailFragment.PointHolder target;

  @UiThread
  public DetailFragment$PointHolder_ViewBinding(DetailFragment.PointHolder target, View source) {
    this.target = target;

    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailFragment.PointHolder target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_point = null;
    target.iv_photo = null;
    target.tv_message = null;
    target.tv_timestamp = null;
  }
}
