package v4.main.Message;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

public class MessageGroupFragment_ViewBinding implements Unbinder {
  private MessageGroupFragment target;

  /**
   * Every view is required. div_nodata and ishow_appbar are looked up as plain View with no type
   * check, and all the others must match their stated types.
   */
  public MessageGroupFragment_ViewBinding(MessageGroupFragment target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    // The field name nodata maps to R.id.group_nodata, so renaming either side needs care.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.group_nodata, "field 'nodata'", ViewStub.class);
    target.div_nodata = Utils.findRequiredView(source, R.id.div_nodata, "field 'div_nodata'");
    target.ishow_appbar = Utils.findRequiredView(source, R.id.ishow_appbar, "field 'ishow_appbar'");
    target.ishow_recyclerView = Utils.findRequiredViewAsType(source, R.id.ishow_recyclerView, "field 'ishow_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageGroupFragment target = this.target;
    // Unbinding twice is an error. Clearing the fields keeps the fragment from holding destroyed
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
    target.div_nodata = null;
    target.ishow_appbar = null;
    target.ishow_recyclerView = null;
  }
}
