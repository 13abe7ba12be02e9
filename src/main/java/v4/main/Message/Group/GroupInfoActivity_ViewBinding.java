package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the views of the group info screen to the fields of a GroupInfoActivity, and clears them
 * again on unbind.
 */
public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target, View source) {
    // The target is kept so that unbind can null out the same fields later; a null target marks
    // the binding as already released.
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, fails here at bind time
    // instead of leaving a null field to crash later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.iv_group_photo = Utils.findRequiredViewAsType(source, R.id.iv_group_photo, "field 'iv_group_photo'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_anchor_LV = Utils.findRequiredViewAsType(source, R.id.iv_anchor_LV, "field 'iv_anchor_LV'", ImageView.class);
    target.tv_user_no = Utils.findRequiredViewAsType(source, R.id.tv_user_no, "field 'tv_user_no'", TextView.class);
    target.ll_ishow = Utils.findRequiredViewAsType(source, R.id.ll_ishow, "field 'll_ishow'", LinearLayout.class);
    target.tv_live_status = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tv_live_status'", TextView.class);
    target.tv_fan_count = Utils.findRequiredViewAsType(source, R.id.tv_fan_count, "field 'tv_fan_count'", TextView.class);
    target.tv_live_room_name = Utils.findRequiredViewAsType(source, R.id.tv_live_room_name, "field 'tv_live_room_name'", TextView.class);
    target.tv_group_show = Utils.findRequiredViewAsType(source, R.id.tv_group_show, "field 'tv_group_show'", TextView.class);
    target.recyler_member = Utils.findRequiredViewAsType(source, R.id.recyler_member, "field 'recyler_member'", RecyclerView.class);
    target.tv_member_count = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tv_member_count'", TextView.class);
    target.tv_close_group = Utils.findRequiredViewAsType(source, R.id.tv_close_group, "field 'tv_close_group'", TextView.class);
    target.tv_apply_cnts = Utils.findRequiredViewAsType(source, R.id.tv_apply_cnts, "field 'tv_apply_cnts'", TextView.class);
    // The two dividers are only needed as plain Views, so no type check is made on them.
    target.div_apply = Utils.findRequiredView(source, R.id.div_apply, "field 'div_apply'");
    target.div_bottom = Utils.findRequiredView(source, R.id.div_bottom, "field 'div_bottom'");
    target.tv_quit_group = Utils.findRequiredViewAsType(source, R.id.tv_quit_group, "field 'tv_quit_group'", TextView.class);
    target.tv_join_group = Utils.findRequiredViewAsType(source, R.id.tv_join_group, "field 'tv_join_group'", TextView.class);
    target.tv_join_check_group = Utils.findRequiredViewAsType(source, R.id.tv_join_check_group, "field 'tv_join_check_group'", TextView.class);
    target.iv_group_edit = Utils.findRequiredViewAsType(source, R.id.iv_group_edit, "field 'iv_group_edit'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // Unbinding twice is treated as a caller error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding on to its view tree after unbind.
    target.toolbar = null;
    target.title = null;
    target.iv_group_photo = null;
    target.tv_group_name = null;
    target.tv_name = null;
    target.iv_anchor_LV = null;
    target.tv_user_no = null;
    target.ll_ishow = null;
    target.tv_live_status = null;
    target.tv_fan_count = null;
    target.tv_live_room_name = null;
    target.tv_group_show = null;
    target.recyler_member = null;
    target.tv_member_count = null;
    target.tv_close_group = null;
    target.tv_apply_cnts = null;
    target.div_apply = null;
    target.div_bottom = null;
    target.tv_quit_group = null;
    target.tv_join_group = null;
    target.tv_join_check_group = null;
    target.iv_group_edit = null;
    target.scroll = null;
  }
}
