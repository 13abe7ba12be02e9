package v4.main.Search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.privofen.android.R;

/**
 * Binds every view of the search screen into the activity's fields and clears them again on
 * unbind, so the layout must contain each id listed here.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  /**
   * Must run on the UI thread because it reads the view hierarchy; a missing id or a view of the
   * wrong class throws at once instead of leaving a null field.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // Plain findRequiredView is used where the field only needs a View, so the layout may change
    // the container type without touching this binding.
    activity.fl_gender = Utils.findRequiredView(source, R.id.fl_gender, "field 'fl_gender'");
    activity.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    activity.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    activity.rangebar_age = Utils.findRequiredViewAsType(source, R.id.rangebar_age, "field 'rangebar_age'", RangeBar.class);
    activity.ll_location_container = Utils.findRequiredView(source, R.id.ll_location_container, "field 'll_location_container'");
    activity.fl_country = Utils.findRequiredView(source, R.id.fl_country, "field 'fl_country'");
    activity.switch_country = Utils.findRequiredViewAsType(source, R.id.switch_country, "field 'switch_country'", SwitchCompat.class);
    activity.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    activity.ll_city = Utils.findRequiredView(source, R.id.ll_city, "field 'll_city'");
    activity.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    activity.fl_distance = Utils.findRequiredView(source, R.id.fl_distance, "field 'fl_distance'");
    activity.switch_distance = Utils.findRequiredViewAsType(source, R.id.switch_distance, "field 'switch_distance'", SwitchCompat.class);
    activity.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    activity.ll_date = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date'");
    activity.ll_type = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    activity.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    activity.ll_time = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    activity.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // ll_pay is checked as a LinearLayout, so swapping its layout type requires changing the field
    // type too.
    activity.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    activity.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    activity.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    activity.ll_date_switch = Utils.findRequiredView(source, R.id.ll_date_switch, "field 'll_date_switch'");
    activity.ll_match = Utils.findRequiredView(source, R.id.ll_match, "field 'll_match'");
    activity.sw_match = Utils.findRequiredViewAsType(source, R.id.sw_match, "field 'sw_match'", SwitchCompat.class);
    activity.ll_normal = Utils.findRequiredView(source, R.id.ll_normal, "field 'll_normal'");
    activity.sw_normal = Utils.findRequiredViewAsType(source, R.id.sw_normal, "field 'sw_normal'", SwitchCompat.class);
    activity.sl = Utils.findRequiredView(source, R.id.sl, "field 'sl'");
  }

  /**
   * Clears all bound fields so the activity no longer holds views after teardown.
   */
  @Override
  public void unbind() {
    SearchActivity activity = this.activity;
    // A second call throws instead of silently doing nothing, which exposes double unbinding.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding never keeps the
    // activity alive.
    this.activity = null;

    activity.toolbar = null;
    activity.title = null;
    activity.fl_gender = null;
    activity.tv_gender = null;
    activity.tv_age = null;
    activity.rangebar_age = null;
    activity.ll_location_container = null;
    activity.fl_country = null;
    activity.switch_country = null;
    activity.tv_country = null;
    activity.ll_city = null;
    activity.tv_city = null;
    activity.fl_distance = null;
    activity.switch_distance = null;
    activity.tv_distance = null;
    activity.ll_date = null;
    activity.ll_type = null;
    activity.tv_type = null;
    activity.ll_time = null;
    activity.tv_time = null;
    activity.ll_pay = null;
    activity.tv_pay = null;
    activity.btn = null;
    activity.ll_date_switch = null;
    activity.ll_match = null;
    activity.sw_match = null;
    activity.ll_normal = null;
    activity.sw_normal = null;
    activity.sl = null;
  }
}
