package ishow.mylive.history;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.recyclerInclude = Utils.findRequiredView(source, R.id.recycler_include, "field 'recyclerInclude'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.tv_total_point = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tv_total_point'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.tv_month_point = Utils.findRequiredViewAsType(source, R.id.tv_month_point, "field 'tv_month_point'", TextView.class);
    target.tv_month_time = Utils.findRequiredViewAsType(source, R.id.tv_month_time, "field 'tv_month_time'", TextView.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
  }

  /**
   * Clears all bound views so the activity no longer holds them. A second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.recyclerInclude = null;
    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
    target.tv_total_point = null;
    target.tv_total_time = null;
    target.tv_month_point = null;
    target.tv_month_time = null;
    target.ll_info = null;
  }
}
