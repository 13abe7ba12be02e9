package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class MessageGroupFragment$RecyclerViewAdapter$ChatListHolder_ViewBinding implements Unbinder {
  private MessageGroupFragment$RecyclerViewAdapter$ChatListHolder target;

  /**
   * Every one of the seven ids must be present with the stated type in the row layout. A single
   * missing one fails the whole binding.
   */
  public MessageGroupFragment$RecyclerViewAdapter$ChatListHolder_ViewBinding(MessageGroupFragment$RecyclerViewAdapter$ChatListHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_cnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt, "field 'tv_cnt'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
    target.tv_memCNTS = Utils.findRequiredViewAsType(source, R.id.tv_memCNTS, "field 'tv_memCNTS'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageGroupFragment$RecyclerViewAdapter$ChatListHolder target = this.target;
    // Throws on a second unbind so a double release shows up, instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released while the holder object lives on.
    target.iv_photo = null;
    target.iv_star = null;
    target.tv_name_age = null;
    target.tv_info = null;
    target.tv_cnt = null;
    target.tv_timestamp = null;
    target.tv_memCNTS = null;
  }
}
