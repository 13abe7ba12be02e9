package v4.main.Notice.Match;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Copies each bound view into the holder; every view is required, so a layout missing one fails
 * when the holder is created.
 */
public class MatchFragment$AdapterHolder_ViewBinding implements Unbinder {
  private MatchFragment.AdapterHolder target;

  @UiThread
  public MatchFragment$AdapterHolder_ViewBinding(MatchFragment.AdapterHolder target, View source) {
    this.target = target;

    target.v = Utils.findRequiredView(source, R.id.view, "field 'v'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'timestamp'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distance'", TextView.class);
    target.nameAge = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'nameAge'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'no'", ImageButton.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'yes'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MatchFragment.AdapterHolder target = this.target;
    // Unbind may run only once; a second call throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.rl = null;
    target.photo = null;
    target.timestamp = null;
    target.distance = null;
    target.nameAge = null;
    target.info = null;
    target.rl_status = null;
    target.status = null;
    target.ll_button = null;
    target.no = null;
    target.yes = null;
  }
}
