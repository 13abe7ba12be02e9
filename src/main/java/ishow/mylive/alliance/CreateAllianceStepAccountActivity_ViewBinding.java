package ishow.mylive.alliance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import ishow.mylive.alliance.view.StepBar;

/**
 * Looks up each bound view by id when the activity binds. Every field uses a required lookup, so a
 * layout without any one of these ids fails at bind time instead of at first use.
 */
public class CreateAllianceStepAccountActivity_ViewBinding implements Unbinder {
  private CreateAllianceStepAccountActivity target;

  @UiThread
  public CreateAllianceStepAccountActivity_ViewBinding(CreateAllianceStepAccountActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.div_stepbar = Utils.findRequiredViewAsType(source, R.id.div_stepbar, "field 'div_stepbar'", StepBar.class);
    target.div_next_btn_layout = Utils.findRequiredViewAsType(source, R.id.div_next_btn_layout, "field 'div_next_btn_layout'", LinearLayout.class);
    target.ed_bank_name = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'ed_bank_name'", EditText.class);
    target.iv_bank_photo = Utils.findRequiredViewAsType(source, R.id.iv_bank_photo, "field 'iv_bank_photo'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.ed_branch_code = Utils.findRequiredViewAsType(source, R.id.ed_branch_code, "field 'ed_branch_code'", EditText.class);
    target.ed_bank_account = Utils.findRequiredViewAsType(source, R.id.ed_bank_account, "field 'ed_bank_account'", EditText.class);
    target.fl_upload = Utils.findRequiredView(source, R.id.fl_upload, "field 'fl_upload'");
    target.check_checkrule = Utils.findRequiredViewAsType(source, R.id.check_checkrule, "field 'check_checkrule'", CheckBox.class);
    target.div_checkrule = Utils.findRequiredView(source, R.id.div_checkrule, "field 'div_checkrule'");
    target.tv_agaree = Utils.findRequiredView(source, R.id.tv_agaree, "field 'tv_agaree'");
    target.tv_agaree2 = Utils.findRequiredView(source, R.id.tv_agaree2, "field 'tv_agaree2'");
  }

  /**
   * Clears every view reference so the activity's views can be released. A second unbind throws,
   * because target is already null. After this, any click handler that touches a field would see
   * null.
   */
  @Override
  public void unbind() {
    CreateAllianceStepAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.div_stepbar = null;
    target.div_next_btn_layout = null;
    target.ed_bank_name = null;
    target.iv_bank_photo = null;
    target.tv_bank = null;
    target.ed_branch_code = null;
    target.ed_bank_account = null;
    target.fl_upload = null;
    target.check_checkrule = null;
    target.div_checkrule = null;
    target.tv_agaree = null;
    target.tv_agaree2 = null;
  }
}
