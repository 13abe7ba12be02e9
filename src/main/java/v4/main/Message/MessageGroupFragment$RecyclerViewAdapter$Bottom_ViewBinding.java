package v4.main.Message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class MessageGroupFragment$RecyclerViewAdapter$Bottom_ViewBinding implements Unbinder {
  private MessageGroupFragment$RecyclerViewAdapter$Bottom target;

  /**
   * The source must contain tv_create_group as a TextView, or this throws.
   */
  public MessageGroupFragment$RecyclerViewAdapter$Bottom_ViewBinding(MessageGroupFragment$RecyclerViewAdapter$Bottom target,
      View source) {
    this.target = target;

    target.tv_create_group = Utils.findRequiredViewAsType(source, R.id.tv_create_group, "field 'tv_create_group'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageGroupFragment$RecyclerViewAdapter$Bottom target = this.target;
    // Unbinding twice is an error, and the null target afterwards marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_create_group = null;
  }
}
