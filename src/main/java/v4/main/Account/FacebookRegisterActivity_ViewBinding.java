package v4.main.Account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the registration screen's views into the activity's fields. unbind() releases them and may
 * be called only once.
 */
public class FacebookRegisterActivity_ViewBinding implements Unbinder {
  private FacebookRegisterActivity target;

  /**
   * Every lookup is required, so a layout missing any of these ids or holding a view of another
   * type fails here. The quoted field name labels that failure.
   */
  public FacebookRegisterActivity_ViewBinding(FacebookRegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.edt_invite = Utils.findRequiredViewAsType(source, R.id.edt_invite, "field 'edt_invite'", EditText.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FacebookRegisterActivity target = this.target;
    // A second unbind() is rejected rather than ignored, so double release shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so the activity is no longer held even if
    // clearing a field below were to fail.
    this.target = null;

    // Nulling the fields lets the views be collected; the activity must not touch them after this.
    target.toolbar = null;
    target.iv_background = null;
    target.iv_photo = null;
    target.edt_name = null;
    target.rl_birthday = null;
    target.rl_location = null;
    target.tv_birthday = null;
    target.tv_gender = null;
    target.tv_location = null;
    target.tv_rule = null;
    target.edt_invite = null;
    target.rl_gender = null;
  }
}
