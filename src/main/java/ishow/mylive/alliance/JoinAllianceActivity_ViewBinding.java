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

/**
 * Binds each annotated field of JoinAllianceActivity to its view; every view is required, so a
 * layout missing any of these ids fails when binding runs.
 */
public class JoinAllianceActivity_ViewBinding implements Unbinder {
    private JoinAllianceActivity target;

    @UiThread
    public JoinAllianceActivity_ViewBinding(JoinAllianceActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.div_next_btn_layout = Utils.findRequiredViewAsType(source, R.id.div_next_btn_layout, "field 'div_next_btn_layout'", LinearLayout.class);
        target.tv_guild_id = Utils.findRequiredViewAsType(source, R.id.tv_guild_id, "field 'tv_guild_id'", TextView.class);
        target.tv_guild_name = Utils.findRequiredViewAsType(source, R.id.tv_guild_name, "field 'tv_guild_name'", TextView.class);
        target.ed_realname = Utils.findRequiredViewAsType(source, R.id.ed_realname, "field 'ed_realname'", EditText.class);
        target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
        target.fl_idcard_upload = Utils.findRequiredView(source, R.id.fl_idcard_upload, "field 'fl_idcard_upload'");
        target.iv_idcard_photo = Utils.findRequiredViewAsType(source, R.id.iv_idcard_photo, "field 'iv_idcard_photo'", ImageView.class);
        target.fl_real_idcard_upload = Utils.findRequiredView(source, R.id.fl_real_idcard_upload, "field 'fl_real_idcard_upload'");
        target.iv_real_idcard_photo = Utils.findRequiredViewAsType(source, R.id.iv_real_idcard_photo, "field 'iv_real_idcard_photo'", ImageView.class);
        target.fl_real_paper_upload = Utils.findRequiredView(source, R.id.fl_real_paper_upload, "field 'fl_real_paper_upload'");
        target.iv_real_paper_photo = Utils.findRequiredViewAsType(source, R.id.iv_real_paper_photo, "field 'iv_real_paper_photo'", ImageView.class);
        target.check_checkrule = Utils.findRequiredViewAsType(source, R.id.check_checkrule, "field 'check_checkrule'", CheckBox.class);
        target.tv_agaree = Utils.findRequiredView(source, R.id.tv_agaree, "field 'tv_agaree'");
        target.tv_agaree2 = Utils.findRequiredView(source, R.id.tv_agaree2, "field 'tv_agaree2'");
    }

    /**
     * Can be called only once: the target reference is cleared first and a second call throws
     * IllegalStateException. All view fields are then nulled so the activity no longer holds its
     * views.
     */
    @Override
    public void unbind() {
        JoinAllianceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.div_next_btn_layout = null;
        target.tv_guild_id = null;
        target.tv_guild_name = null;
        target.ed_realname = null;
        target.ed_phone = null;
        target.fl_idcard_upload = null;
        target.iv_idcard_photo = null;
        target.fl_real_idcard_upload = null;
        target.iv_real_idcard_photo = null;
        target.fl_real_paper_upload = null;
        target.iv_real_paper_photo = null;
        target.check_checkrule = null;
        target.tv_agaree = null;
        target.tv_agaree2 = null;
    }
}
