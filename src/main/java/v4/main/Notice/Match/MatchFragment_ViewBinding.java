package v4.main.Notice.Match;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the list, refresh layout and empty-state stub; all three are required in the layout.
 */
public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  @UiThread
  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    // Unbinding twice throws, so call it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
  }
}
