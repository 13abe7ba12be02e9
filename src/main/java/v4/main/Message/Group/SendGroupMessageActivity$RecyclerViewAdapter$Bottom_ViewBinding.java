package v4.main.Message.Group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the footer holder's view. ButterKnife.bind in the Bottom constructor creates this binding.
 */
public class SendGroupMessageActivity$RecyclerViewAdapter$Bottom_ViewBinding implements Unbinder {
  private SendGroupMessageActivity.RecyclerViewAdapter.Bottom target;

  @UiThread
  public SendGroupMessageActivity$RecyclerViewAdapter$Bottom_ViewBinding(
      SendGroupMessageActivity.RecyclerViewAdapter.Bottom target, View source) {
    this.target = target;

    // Throws if item_list_bottom has no tv_create_group view.
    target.tv_create_group = Utils.findRequiredViewAsType(source, R.id.tv_create_group, "field 'tv_create_group'", TextView.class);
  }

  @Override
  public void unbind() {
    SendGroupMessageActivity.RecyclerViewAdapter.Bottom target = this.target;
    // A second unbind is rejected, so the holder is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_create_group = null;
  }
}
