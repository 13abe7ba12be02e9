package v4.main.Message.One;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the chat screen's views into the activity's fields; each lookup throws if the layout lacks
 * that id or the view has another type.
 */
public class MessageOneActivity_ViewBinding implements Unbinder {
  private MessageOneActivity target;

  public MessageOneActivity_ViewBinding(MessageOneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_fuction = Utils.findRequiredViewAsType(source, R.id.ll_fuction, "field 'll_fuction'", LinearLayout.class);
    target.ibtn_fuction = Utils.findRequiredViewAsType(source, R.id.ibtn_fuction, "field 'ibtn_fuction'", ImageButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // Bound as plain View, so the field may be any view type; only the id must exist.
    target.tv_send = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.ibtn_record = Utils.findRequiredViewAsType(source, R.id.ibtn_record, "field 'ibtn_record'", ImageButton.class);
    target.ll_keep = Utils.findRequiredView(source, R.id.ll_keep, "field 'll_keep'");
    target.ll_photo = Utils.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.ibtn_photo = Utils.findRequiredView(source, R.id.ibtn_photo, "field 'ibtn_photo'");
    target.ibtn_keep = Utils.findRequiredView(source, R.id.ibtn_keep, "field 'ibtn_keep'");
  }

  /**
   * Clears every bound field so the activity no longer holds views after its layout is gone.
   */
  @Override
  public void unbind() {
    MessageOneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
    target.ll = null;
    target.ll_fuction = null;
    target.ibtn_fuction = null;
    target.editText = null;
    target.tv_send = null;
    target.ibtn_record = null;
    target.ll_keep = null;
    target.ll_photo = null;
    target.ibtn_photo = null;
    target.ibtn_keep = null;
  }
}
