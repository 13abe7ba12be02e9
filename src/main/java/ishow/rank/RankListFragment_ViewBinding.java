package ishow.rank;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Fills the fragment's view fields. Each id is required, so a layout without one fails at bind
 * time.
 */
public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.ll_time = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    RankListFragment target = this.target;
    // Target is cleared before the fields, so unbind works once. Nulling refresh is why
    // setRefreshing checks for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
    target.ll_time = null;
    target.tv_time = null;
  }
}
