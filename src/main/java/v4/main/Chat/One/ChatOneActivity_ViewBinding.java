package v4.main.Chat.One;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the chat screen's views into the activity's fields and clears them again on unbind. Every
 * lookup is required, so a layout missing any of these ids fails here rather than later on a null
 * field.
 */
public class ChatOneActivity_ViewBinding implements Unbinder {
  private ChatOneActivity target;

  @UiThread
  public ChatOneActivity_ViewBinding(ChatOneActivity target, View source) {
    this.target = target;

    // Each find throws if the id is absent or the view is not of the given class; the quoted field
    // name is only used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    // rl_fuction is bound as a plain View, so the activity field may be typed View and no cast is
    // checked for it.
    target.rl_fuction = Utils.findRequiredView(source, R.id.rl_fuction, "field 'rl_fuction'");
    target.ll_fuction = Utils.findRequiredViewAsType(source, R.id.ll_fuction, "field 'll_fuction'", LinearLayout.class);
    target.ibtn_fuction = Utils.findRequiredViewAsType(source, R.id.ibtn_fuction, "field 'ibtn_fuction'", ImageButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.ibtn_send = Utils.findRequiredViewAsType(source, R.id.ibtn_send, "field 'ibtn_send'", ImageButton.class);
    target.ibtn_emoji = Utils.findRequiredViewAsType(source, R.id.ibtn_emoji, "field 'ibtn_emoji'", ImageButton.class);
    target.ibtn_photo = Utils.findRequiredViewAsType(source, R.id.ibtn_photo, "field 'ibtn_photo'", ImageButton.class);
    target.ibtn_keep = Utils.findRequiredViewAsType(source, R.id.ibtn_keep, "field 'ibtn_keep'", ImageButton.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", ViewStub.class);
  }

  /**
   * May be called once only: the second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
    target.btn_open = null;
    target.rl_fuction = null;
    target.ll_fuction = null;
    target.ibtn_fuction = null;
    target.editText = null;
    target.ibtn_send = null;
    target.ibtn_emoji = null;
    target.ibtn_photo = null;
    target.ibtn_keep = null;
    target.emoji = null;
  }
}
