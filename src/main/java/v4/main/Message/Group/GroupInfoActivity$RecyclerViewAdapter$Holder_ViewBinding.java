package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Finds the member row's three views by id and assigns them to the holder. A missing view throws
 * when the row is inflated.
 */
public class GroupInfoActivity$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
    private GroupInfoActivity.RecyclerViewAdapter.Holder target;

    @UiThread
    public GroupInfoActivity$RecyclerViewAdapter$Holder_ViewBinding(GroupInfoActivity.RecyclerViewAdapter.Holder target, View source) {
        this.target = target;

        target.iv_member_photo = Utils.findRequiredViewAsType(source, R.id.iv_member_photo, "field 'iv_member_photo'", ImageView.class);
        target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
        target.tv_member_role = Utils.findRequiredViewAsType(source, R.id.tv_member_role, "field 'tv_member_role'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupInfoActivity.RecyclerViewAdapter.Holder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_member_photo = null;
        target.tv_member_name = null;
        target.tv_member_role = null;
    }
}
