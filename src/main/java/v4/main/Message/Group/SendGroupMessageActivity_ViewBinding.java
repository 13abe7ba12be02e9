package v4.main.Message.Group;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the activity's views from its content view. It must run after setContentView, because
 * onCreate uses these fields straight away.
 */
public class SendGroupMessageActivity_ViewBinding implements Unbinder {
  private SendGroupMessageActivity target;

  @UiThread
  public SendGroupMessageActivity_ViewBinding(SendGroupMessageActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type in the layout throws here, during onCreate.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.div_data = Utils.findRequiredView(source, R.id.div_data, "field 'div_data'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    // div_nodata is bound as the ViewStub itself, which NoDataHelper receives.
    target.div_nodata = Utils.findRequiredViewAsType(source, R.id.div_nodata, "field 'div_nodata'", ViewStub.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
  }

  @Override
  public void unbind() {
    SendGroupMessageActivity target = this.target;
    // Throws if unbind is called twice. After unbinding, the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.div_data = null;
    target.toolbar = null;
    target.title = null;
    target.tv_send = null;
    target.div_nodata = null;
    target.tv_select_all = null;
  }
}
