package v4.main.Message.Group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the message list, the toolbar, and the photo button, text field, send button and timestamp
 * label of GroupMessageActivity. If any id is missing, or a view has the wrong type, the bind
 * throws at once.
 */
public class GroupMessageActivity_ViewBinding implements Unbinder {
  private GroupMessageActivity target;

  @UiThread
  public GroupMessageActivity_ViewBinding(GroupMessageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.iv_send_photo = Utils.findRequiredViewAsType(source, R.id.iv_send_photo, "field 'iv_send_photo'", ImageView.class);
    target.edt_message = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edt_message'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_message_ts = Utils.findRequiredViewAsType(source, R.id.tv_message_ts, "field 'tv_message_ts'", TextView.class);
  }

  /**
   * Clears all seven bound fields. A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    GroupMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
    target.iv_send_photo = null;
    target.edt_message = null;
    target.tv_send = null;
    target.tv_message_ts = null;
  }
}
