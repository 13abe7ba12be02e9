package v4.main.Notice.SeeMe;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the list, refresh layout and empty stub to the fragment when its view is inflated.
 */
public class SeeMeFragment_ViewBinding implements Unbinder {
  private SeeMeFragment target;

  @UiThread
  public SeeMeFragment_ViewBinding(SeeMeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  /**
   * Clears the fragment's view fields; after this, setRefreshState returns without acting.
   */
  @Override
  public void unbind() {
    SeeMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
  }
}
