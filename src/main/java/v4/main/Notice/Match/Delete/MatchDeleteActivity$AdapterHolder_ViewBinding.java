package v4.main.Notice.Match.Delete;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills each view field of an AdapterHolder from its item view and clears the fields again on
 * unbind.
 */
public class MatchDeleteActivity$AdapterHolder_ViewBinding implements Unbinder {
  private MatchDeleteActivity.AdapterHolder target;

  @UiThread
  public MatchDeleteActivity$AdapterHolder_ViewBinding(MatchDeleteActivity.AdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name appears in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'timestamp'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distance'", TextView.class);
    target.nameAge = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'nameAge'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.check_del = Utils.findRequiredViewAsType(source, R.id.check_del, "field 'check_del'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MatchDeleteActivity.AdapterHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.photo = null;
    target.timestamp = null;
    target.distance = null;
    target.nameAge = null;
    target.info = null;
    target.rl_status = null;
    target.status = null;
    target.ll_button = null;
    target.check_del = null;
  }
}
