package v4.main.Account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds LoginActivity's views by id and clears them again in unbind. A missing id or a wrong view
 * type fails at bind time.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btn_phone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btn_phone'", Button.class);
    target.btn_facebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btn_facebook'", Button.class);
    target.btn_weibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btn_weibo'", Button.class);
    target.btn_other = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btn_other'", Button.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_phone = null;
    target.btn_facebook = null;
    target.btn_weibo = null;
    target.btn_other = null;
    target.tv_rule = null;
  }
}
