/*
 * Sets MobileLoginActivity's view fields from the inflated layout and clears them again on unbind,
 * under ButterKnife's Unbinder contract. Every id listed must exist in the view tree passed to the
 * constructor, because each lookup is required.
 */
package v4.main.Account.Mobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  /**
   * A missing id makes the lookup fail with an error naming the field. The typed lookups also fail
   * when the view has the wrong class, while tv_forgotpw and tv_register accept any View.
   */
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.ac = Utils.findRequiredViewAsType(source, R.id.ac, "field 'ac'", EditText.class);
    target.pw = Utils.findRequiredViewAsType(source, R.id.pw, "field 'pw'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_forgotpw = Utils.findRequiredView(source, R.id.tv_forgotpw, "field 'tv_forgotpw'");
    target.tv_register = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
  }

  @Override
  public void unbind() {
    MobileLoginActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.spinner = null;
    target.ac = null;
    target.pw = null;
    target.btn_login = null;
    target.tv_forgotpw = null;
    target.tv_register = null;
  }
}
