/*
 * ButterKnife binder for OtherLoginActivity. The constructor looks up each annotated view in the
 * given root and assigns it to the matching field of the activity. unbind nulls those fields once
 * and refuses to run a second time.
 */
package v4.main.Account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class OtherLoginActivity_ViewBinding implements Unbinder {
  private OtherLoginActivity target;

  /**
   * Each lookup is required and type-checked, so a layout that lacks one of these ids, or holds a
   * different view type, fails when binding runs instead of leaving a field null.
   */
  public OtherLoginActivity_ViewBinding(OtherLoginActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ac = Utils.findRequiredViewAsType(source, R.id.ac, "field 'ac'", EditText.class);
    target.pw = Utils.findRequiredViewAsType(source, R.id.pw, "field 'pw'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_forgotac = Utils.findRequiredViewAsType(source, R.id.tv_forgotac, "field 'tv_forgotac'", TextView.class);
    target.tv_forgotpw = Utils.findRequiredViewAsType(source, R.id.tv_forgotpw, "field 'tv_forgotpw'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.btn_facebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btn_facebook'", Button.class);
    target.btn_yahoo = Utils.findRequiredViewAsType(source, R.id.btn_yahoo, "field 'btn_yahoo'", Button.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.btn_faq = Utils.findRequiredViewAsType(source, R.id.btn_faq, "field 'btn_faq'", Button.class);
  }

  @Override
  public void unbind() {
    OtherLoginActivity target = this.target;
    // Clearing target first makes this object single-use, so a second unbind throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them later must not
    // run after unbinding.
    target.toolbar = null;
    target.ac = null;
    target.pw = null;
    target.btn_login = null;
    target.tv_forgotac = null;
    target.tv_forgotpw = null;
    target.tv_text = null;
    target.btn_facebook = null;
    target.btn_yahoo = null;
    target.btn_register = null;
    target.btn_faq = null;
  }
}
