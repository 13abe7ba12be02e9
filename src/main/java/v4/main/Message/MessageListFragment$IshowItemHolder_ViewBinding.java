package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binder for IshowItemHolder. Both ids must exist in the tile layout.
 */
public class MessageListFragment$IshowItemHolder_ViewBinding implements Unbinder {
  private MessageListFragment.IshowItemHolder target;

  @UiThread
  public MessageListFragment$IshowItemHolder_ViewBinding(MessageListFragment.IshowItemHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  /**
   * Single-use unbind; a repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment.IshowItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_name = null;
  }
}
