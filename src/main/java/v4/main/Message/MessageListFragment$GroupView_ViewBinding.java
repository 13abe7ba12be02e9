package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binder for GroupView. It requires all eight ids in group_list_itemview, including
 * tv_unread, which AdapterHolder does not have.
 */
public class MessageListFragment$GroupView_ViewBinding implements Unbinder {
  private MessageListFragment.GroupView target;

  @UiThread
  public MessageListFragment$GroupView_ViewBinding(MessageListFragment.GroupView target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'online'", ImageView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
  }

  /**
   * Clears all bound views once; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment.GroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.online = null;
    target.iv_star = null;
    target.tv_name_age = null;
    target.tv_unread = null;
    target.tv_info = null;
    target.tv_msg = null;
    target.tv_timestamp = null;
  }
}
