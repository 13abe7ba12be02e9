package ishow.mylive.alliance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import ishow.mylive.alliance.view.StepBar;

/**
 * Binds the activity's views by id. findRequired* throws if an id is missing or the view is of the
 * wrong type, so the layout must contain all of them.
 */
public class CreateAllianceStepMemberActivity_ViewBinding implements Unbinder {
    private CreateAllianceStepMemberActivity target;

    @UiThread
    public CreateAllianceStepMemberActivity_ViewBinding(CreateAllianceStepMemberActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.div_stepbar = Utils.findRequiredViewAsType(source, R.id.div_stepbar, "field 'div_stepbar'", StepBar.class);
        target.div_next_btn_layout = Utils.findRequiredViewAsType(source, R.id.div_next_btn_layout, "field 'div_next_btn_layout'", LinearLayout.class);
        target.div_member_content = Utils.findRequiredViewAsType(source, R.id.div_member_content, "field 'div_member_content'", LinearLayout.class);
        target.div_add_member = Utils.findRequiredView(source, R.id.div_add_member, "field 'div_add_member'");
        target.div_checkrule = Utils.findRequiredView(source, R.id.div_checkrule, "field 'div_checkrule'");
        target.check_checkrule = Utils.findRequiredViewAsType(source, R.id.check_checkrule, "field 'check_checkrule'", CheckBox.class);
        target.tv_agaree = Utils.findRequiredView(source, R.id.tv_agaree, "field 'tv_agaree'");
        target.tv_agaree2 = Utils.findRequiredView(source, R.id.tv_agaree2, "field 'tv_agaree2'");
    }

    /**
     * unbind may run only once. A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        CreateAllianceStepMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a call that reenters during unbinding
        // fails fast.
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.div_stepbar = null;
        target.div_next_btn_layout = null;
        target.div_member_content = null;
        target.div_add_member = null;
        target.div_checkrule = null;
        target.check_checkrule = null;
        target.tv_agaree = null;
        target.tv_agaree2 = null;
    }
}
