/*
 * ButterKnife binder for RegisterEmailActivity. It assigns the six annotated views from the root
 * view, and on unbind it clears them and this binder's reference to the activity.
 */
package v4.main.Account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class RegisterEmailActivity_ViewBinding implements Unbinder {
  private RegisterEmailActivity target;

  public RegisterEmailActivity_ViewBinding(RegisterEmailActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing from the layout or the view is not of the
    // expected type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ac = Utils.findRequiredViewAsType(source, R.id.ac, "field 'ac'", EditText.class);
    target.pw = Utils.findRequiredViewAsType(source, R.id.pw, "field 'pw'", EditText.class);
    target.pw_comfire = Utils.findRequiredViewAsType(source, R.id.pw_comfire, "field 'pw_comfire'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_facebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btn_facebook'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterEmailActivity target = this.target;
    // Only the first unbind succeeds; any later call throws, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ac = null;
    target.pw = null;
    target.pw_comfire = null;
    target.btn_next = null;
    target.btn_facebook = null;
  }
}
