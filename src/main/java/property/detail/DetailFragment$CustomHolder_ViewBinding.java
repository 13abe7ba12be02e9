package property.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds CustomHolder fields; each view is required and a missing id throws when the holder is
 * made.
 */
public class DetailFragment$CustomHolder_ViewBinding implements Unbinder {
  private DetailFragment.CustomHolder target;

  @UiThread
  public DetailFragment$CustomHolder_ViewBinding(DetailFragment.CustomHolder target, View source) {
    this.target = target;

    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_4_detail = Utils.findRequiredViewAsType(source, R.id.tv_4_detail, "field 'tv_4_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailFragment.CustomHolder target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields lets the holder drop its views; using them afterwards fails.
    target.tv_month = null;
    target.tv_point = null;
    target.tv_money = null;
    target.tv_hour = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_4_detail = null;
  }
}
