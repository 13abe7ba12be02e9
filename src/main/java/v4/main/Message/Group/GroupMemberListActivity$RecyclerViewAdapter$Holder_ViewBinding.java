package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the nine row views on a Holder. Each lookup throws if its id is missing from the row
 * layout, or, for typed fields, if the view has the wrong class.
 */
public class GroupMemberListActivity$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
    private GroupMemberListActivity.RecyclerViewAdapter.Holder target;

    @UiThread
    public GroupMemberListActivity$RecyclerViewAdapter$Holder_ViewBinding(GroupMemberListActivity.RecyclerViewAdapter.Holder target, View source) {
        this.target = target;

        // div_role is used only for visibility, so it is bound as a plain View with no type check.
        target.div_role = Utils.findRequiredView(source, R.id.div_role, "field 'div_role'");
        target.tv_role_title = Utils.findRequiredViewAsType(source, R.id.tv_role_title, "field 'tv_role_title'", TextView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
        target.iv_svip_LV = Utils.findRequiredViewAsType(source, R.id.iv_svip_LV, "field 'iv_svip_LV'", ImageView.class);
        target.iv_anchor_LV = Utils.findRequiredViewAsType(source, R.id.iv_anchor_LV, "field 'iv_anchor_LV'", ImageView.class);
        target.iv_rich_LV = Utils.findRequiredViewAsType(source, R.id.iv_rich_LV, "field 'iv_rich_LV'", ImageView.class);
        target.tv_role_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_role_sub_title, "field 'tv_role_sub_title'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupMemberListActivity.RecyclerViewAdapter.Holder target = this.target;
        // unbind may run only once. A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so an unbind that stops partway cannot be
        // repeated.
        this.target = null;

        target.div_role = null;
        target.tv_role_title = null;
        target.iv_photo = null;
        target.iv_edit = null;
        target.tv_name_age = null;
        target.iv_svip_LV = null;
        target.iv_anchor_LV = null;
        target.iv_rich_LV = null;
        target.tv_role_sub_title = null;
    }
}
