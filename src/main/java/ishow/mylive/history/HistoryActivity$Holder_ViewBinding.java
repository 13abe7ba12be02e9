package ishow.mylive.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the three row TextViews of HistoryActivity.Holder. A missing id fails at bind time rather
 * than at first use.
 */
public class HistoryActivity$Holder_ViewBinding implements Unbinder {
  private HistoryActivity.Holder target;

  @UiThread
  public HistoryActivity$Holder_ViewBinding(HistoryActivity.Holder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  /**
   * unbind may run only once. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    HistoryActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_point = null;
    target.tv_time = null;
  }
}
