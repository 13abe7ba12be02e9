package v4.main.Message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binder for DatingHolder. Each id must be present in the card layout with the type
 * given here.
 */
public class MessageListFragment$DatingHolder_ViewBinding implements Unbinder {
  private MessageListFragment.DatingHolder target;

  @UiThread
  public MessageListFragment$DatingHolder_ViewBinding(MessageListFragment.DatingHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  /**
   * Clears the bound views. A second unbind throws, because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment.DatingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.tv_tag = null;
    target.tv_msg = null;
  }
}
