package v4.main.Message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class MessageGroupFragment$RecyclerViewAdapter$IshowHolder_ViewBinding implements Unbinder {
  private MessageGroupFragment$RecyclerViewAdapter$IshowHolder target;

  /**
   * Throws if ishow_recyclerView is missing or is not a RecyclerView.
   */
  public MessageGroupFragment$RecyclerViewAdapter$IshowHolder_ViewBinding(MessageGroupFragment$RecyclerViewAdapter$IshowHolder target,
      View source) {
    this.target = target;

    target.ishow_recyclerView = Utils.findRequiredViewAsType(source, R.id.ishow_recyclerView, "field 'ishow_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageGroupFragment$RecyclerViewAdapter$IshowHolder target = this.target;
    // A second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ishow_recyclerView = null;
  }
}
