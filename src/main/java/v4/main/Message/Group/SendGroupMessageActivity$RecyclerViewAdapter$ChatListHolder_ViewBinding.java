package v4.main.Message.Group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the three views of a group row. The ChatListHolder constructor creates this binding
 * through ButterKnife.bind.
 */
public class SendGroupMessageActivity$RecyclerViewAdapter$ChatListHolder_ViewBinding implements Unbinder {
  private SendGroupMessageActivity.RecyclerViewAdapter.ChatListHolder target;

  @UiThread
  public SendGroupMessageActivity$RecyclerViewAdapter$ChatListHolder_ViewBinding(
      SendGroupMessageActivity.RecyclerViewAdapter.ChatListHolder target, View source) {
    this.target = target;

    // Each lookup throws if ishow_group_sendmessage_item lacks that id or the view has a different
    // type.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.check_send = Utils.findRequiredViewAsType(source, R.id.check_send, "field 'check_send'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SendGroupMessageActivity.RecyclerViewAdapter.ChatListHolder target = this.target;
    // A repeated unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_name = null;
    target.check_send = null;
  }
}
