package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binder for AdapterHolder. It looks up each required view once when the holder is
 * created.
 */
public class MessageListFragment$AdapterHolder_ViewBinding implements Unbinder {
  private MessageListFragment.AdapterHolder target;

  @UiThread
  public MessageListFragment$AdapterHolder_ViewBinding(MessageListFragment.AdapterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so layout and
    // field types must stay in step.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'online'", ImageView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
  }

  /**
   * Clears every field and can run only once; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment.AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.photo = null;
    target.online = null;
    target.iv_star = null;
    target.tv_name_age = null;
    target.tv_info = null;
    target.tv_msg = null;
    target.tv_timestamp = null;
  }
}
