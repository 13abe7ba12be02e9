package property.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds MonthHolder fields; every id must exist in the month row layout.
 */
public class DetailFragment$MonthHolder_ViewBinding implements Unbinder {
  private DetailFragment.MonthHolder target;

  @UiThread
  public DetailFragment$MonthHolder_ViewBinding(DetailFragment.MonthHolder target, View source) {
    this.target = target;

    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailFragment.MonthHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_month = null;
    target.tv_point = null;
    target.tv_money = null;
    target.tv_hour = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
  }
}
