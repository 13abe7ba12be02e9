package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Looks up each Holder view by id when the holder is created, and fails at once if the row layout
 * lacks any of them.
 */
public class GroupMemberCheckActivity$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private GroupMemberCheckActivity.RecyclerViewAdapter.Holder target;

  @UiThread
  public GroupMemberCheckActivity$RecyclerViewAdapter$Holder_ViewBinding(
      GroupMemberCheckActivity.RecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_quit_info = Utils.findRequiredViewAsType(source, R.id.tv_quit_info, "field 'tv_quit_info'", TextView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.iv_yes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'iv_yes'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
  }

  /**
   * Can be called only once: a second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    GroupMemberCheckActivity.RecyclerViewAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_nickname = null;
    target.tv_quit_info = null;
    target.iv_no = null;
    target.iv_yes = null;
    target.tv_reason = null;
  }
}
