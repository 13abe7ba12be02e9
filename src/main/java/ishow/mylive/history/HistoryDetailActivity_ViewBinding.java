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

/**
 * Binds the detail screen's views. Every id is required, so a missing id fails at bind time.
 */
public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  /**
   * Releases the view references. Calling it again throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.nodata = null;
    target.tv_name = null;
    target.tv_point = null;
    target.tv_time = null;
  }
}
