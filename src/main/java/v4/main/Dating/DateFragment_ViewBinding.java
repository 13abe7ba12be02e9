package v4.main.Dating;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Required lookups for the fragment's bound views; a missing id or wrong type throws while the
 * fragment's view is being created.
 */
public class DateFragment_ViewBinding implements Unbinder {
  private DateFragment target;

  @UiThread
  public DateFragment_ViewBinding(DateFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.rl_matchdate = Utils.findRequiredViewAsType(source, R.id.rl_matchdate, "field 'rl_matchdate'", RelativeLayout.class);
    target.rl_hotdate = Utils.findRequiredViewAsType(source, R.id.rl_hotdate, "field 'rl_hotdate'", RelativeLayout.class);
    target.rl_newdate = Utils.findRequiredViewAsType(source, R.id.rl_newdate, "field 'rl_newdate'", RelativeLayout.class);
    target.ll_matchdate = Utils.findRequiredViewAsType(source, R.id.ll_matchdate, "field 'll_matchdate'", LinearLayout.class);
    target.ll_hotdate = Utils.findRequiredViewAsType(source, R.id.ll_hotdate, "field 'll_hotdate'", LinearLayout.class);
    target.ll_newdate = Utils.findRequiredViewAsType(source, R.id.ll_newdate, "field 'll_newdate'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.nodata2 = Utils.findRequiredViewAsType(source, R.id.nodata2, "field 'nodata2'", ViewStub.class);
    target.nodata3 = Utils.findRequiredViewAsType(source, R.id.nodata3, "field 'nodata3'", ViewStub.class);
    target.tv_match = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tv_match'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
  }

  /**
   * Nulls every bound field so the fragment does not hold destroyed views. A second call throws
   * because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    DateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.ll_container = null;
    target.rl_matchdate = null;
    target.rl_hotdate = null;
    target.rl_newdate = null;
    target.ll_matchdate = null;
    target.ll_hotdate = null;
    target.ll_newdate = null;
    target.nodata = null;
    target.nodata2 = null;
    target.nodata3 = null;
    target.tv_match = null;
    target.tv_hot = null;
    target.tv_new = null;
  }
}
