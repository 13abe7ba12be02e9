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

public class CreateAllianceStepFirstActivity_ViewBinding implements Unbinder {
    private CreateAllianceStepFirstActivity target;

    @UiThread
    public CreateAllianceStepFirstActivity_ViewBinding(CreateAllianceStepFirstActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.div_stepbar = Utils.findRequiredViewAsType(source, R.id.div_stepbar, "field 'div_stepbar'", StepBar.class);
        target.check_company = Utils.findRequiredViewAsType(source, R.id.check_company, "field 'check_company'", CheckBox.class);
        target.check_private = Utils.findRequiredViewAsType(source, R.id.check_private, "field 'check_private'", CheckBox.class);
        target.div_next_btn_layout = Utils.findRequiredViewAsType(source, R.id.div_next_btn_layout, "field 'div_next_btn_layout'", LinearLayout.class);
        target.div_check_type = Utils.findRequiredView(source, R.id.div_check_type, "field 'div_check_type'");
        target.div_company_layout = Utils.findRequiredViewAsType(source, R.id.div_company_layout, "field 'div_company_layout'", LinearLayout.class);
        target.div_private_layout = Utils.findRequiredViewAsType(source, R.id.div_private_layout, "field 'div_private_layout'", LinearLayout.class);
        target.check_checktype_realname = Utils.findRequiredViewAsType(source, R.id.check_checktype_realname, "field 'check_checktype_realname'", CheckBox.class);
        target.check_checktype_company = Utils.findRequiredViewAsType(source, R.id.check_checktype_company, "field 'check_checktype_company'", CheckBox.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.ed_alliance_name = Utils.findRequiredViewAsType(source, R.id.ed_alliance_name, "field 'ed_alliance_name'", TextView.class);
        target.ed_realname = Utils.findRequiredViewAsType(source, R.id.ed_realname, "field 'ed_realname'", TextView.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
        target.ed_idno = Utils.findRequiredViewAsType(source, R.id.ed_idno, "field 'ed_idno'", EditText.class);
        target.ed_company_name = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'ed_company_name'", EditText.class);
        target.ed_company_leader = Utils.findRequiredViewAsType(source, R.id.ed_company_leader, "field 'ed_company_leader'", EditText.class);
        target.ed_company_no = Utils.findRequiredViewAsType(source, R.id.ed_company_no, "field 'ed_company_no'", EditText.class);
        target.ed_company_address = Utils.findRequiredViewAsType(source, R.id.ed_company_address, "field 'ed_company_address'", EditText.class);
        // Field and id names differ here: fl_companypaper_upload is bound to
        // R.id.fl_company_upload. The upload click switch matches on the id, not the field name.
        target.fl_companypaper_upload = Utils.findRequiredView(source, R.id.fl_company_upload, "field 'fl_companypaper_upload'");
        target.iv_companypaper_photo = Utils.findRequiredViewAsType(source, R.id.iv_companypaper_photo, "field 'iv_companypaper_photo'", ImageView.class);
        target.fl_idcard_upload = Utils.findRequiredView(source, R.id.fl_idcard_upload, "field 'fl_idcard_upload'");
        target.fl_real_idcard_upload = Utils.findRequiredView(source, R.id.fl_real_idcard_upload, "field 'fl_real_idcard_upload'");
        target.iv_idcard_photo = Utils.findRequiredViewAsType(source, R.id.iv_idcard_photo, "field 'iv_idcard_photo'", ImageView.class);
        target.iv_real_idcard_photo = Utils.findRequiredViewAsType(source, R.id.iv_real_idcard_photo, "field 'iv_real_idcard_photo'", ImageView.class);
        target.tv_bonus_help = Utils.findRequiredViewAsType(source, R.id.tv_bonus_help, "field 'tv_bonus_help'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateAllianceStepFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.div_stepbar = null;
        target.check_company = null;
        target.check_private = null;
        target.div_next_btn_layout = null;
        target.div_check_type = null;
        target.div_company_layout = null;
        target.div_private_layout = null;
        target.check_checktype_realname = null;
        target.check_checktype_company = null;
        target.tv_user_name = null;
        target.ed_alliance_name = null;
        target.ed_realname = null;
        target.ed_phone = null;
        target.ed_email = null;
        target.ed_idno = null;
        target.ed_company_name = null;
        target.ed_company_leader = null;
        target.ed_company_no = null;
        target.ed_company_address = null;
        target.fl_companypaper_upload = null;
        target.iv_companypaper_photo = null;
        target.fl_idcard_upload = null;
        target.fl_real_idcard_upload = null;
        target.iv_idcard_photo = null;
        target.iv_real_idcard_photo = null;
        target.tv_bonus_help = null;
    }
}
