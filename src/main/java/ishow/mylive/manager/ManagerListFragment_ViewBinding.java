package ishow.mylive.manager;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the list, refresh layout and empty-state stub of the fragment.
 */
public class ManagerListFragment_ViewBinding implements Unbinder {
  private ManagerListFragment target;

  @UiThread
  public ManagerListFragment_ViewBinding(ManagerListFragment target, View source) {
    this.target = target;

    // A missing id or a wrong type in the layout throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ManagerListFragment target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
  }
}
