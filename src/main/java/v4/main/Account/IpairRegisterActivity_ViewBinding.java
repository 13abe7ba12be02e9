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
 * Binds the views of IpairRegisterActivity by id and clears them again in unbind. Each lookup is
 * required, so a layout lacking any of these ids fails at bind time instead of leaving a null
 * field.
 */
public class IpairRegisterActivity_ViewBinding implements Unbinder {
  private IpairRegisterActivity target;

  public IpairRegisterActivity_ViewBinding(IpairRegisterActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the id is missing or the
    // view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.edt_invite = Utils.findRequiredViewAsType(source, R.id.edt_invite, "field 'edt_invite'", EditText.class);
    // ll_password is bound as a plain View with no type check, so any view class works in the
    // layout for this id.
    target.ll_password = Utils.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.ed_confirm_password = Utils.findRequiredViewAsType(source, R.id.ed_confirm_password, "field 'ed_confirm_password'", EditText.class);
  }

  @Override
  public void unbind() {
    IpairRegisterActivity target = this.target;
    // unbind may run only once per binding, and a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second unbind hits the check above even if clearing a
    // field were to fail.
    this.target = null;

    target.toolbar = null;
    target.iv_background = null;
    target.iv_photo = null;
    target.edt_name = null;
    target.rl_birthday = null;
    target.rl_location = null;
    target.rl_gender = null;
    target.tv_birthday = null;
    target.tv_gender = null;
    target.tv_message = null;
    target.tv_location = null;
    target.tv_rule = null;
    target.edt_invite = null;
    target.ll_password = null;
    target.ed_password = null;
    target.ed_confirm_password = null;
  }
}
