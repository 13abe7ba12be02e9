package v4.main.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class MessageGroupFragment$IshowItemHolder_ViewBinding implements Unbinder {
  private MessageGroupFragment.IshowItemHolder target;

  /**
   * Both views must exist in the source with these types, or binding throws.
   */
  public MessageGroupFragment$IshowItemHolder_ViewBinding(MessageGroupFragment.IshowItemHolder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageGroupFragment.IshowItemHolder target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_name = null;
  }
}
