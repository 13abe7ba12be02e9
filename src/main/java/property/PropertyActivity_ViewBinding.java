package property;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Holds view references for one PropertyActivity so they can all be cleared together when unbind
 * is called.
 */
public class PropertyActivity_ViewBinding implements Unbinder {
  private PropertyActivity target;

  /**
   * Must run on the UI thread because it looks up views in the inflated layout.
   */
  @UiThread
  public PropertyActivity_ViewBinding(PropertyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // renamed or removed view fails here and not later at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_charge_ipoint = Utils.findRequiredViewAsType(source, R.id.tv_charge_ipoint, "field 'tv_charge_ipoint'", TextView.class);
    target.tv_apply_ipoint = Utils.findRequiredViewAsType(source, R.id.tv_apply_ipoint, "field 'tv_apply_ipoint'", TextView.class);
    target.ll_ipont = Utils.findRequiredViewAsType(source, R.id.ll_ipont, "field 'll_ipont'", LinearLayout.class);
    target.tv_ipont = Utils.findRequiredViewAsType(source, R.id.tv_ipont, "field 'tv_ipont'", TextView.class);
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    target.ll_diamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'll_diamond'", LinearLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.ll_interest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'll_interest'", LinearLayout.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.tv_bill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    // Only the base View type is asked for here, so the layout may change this container's class
    // without touching the binding.
    target.fl_my_profit = Utils.findRequiredView(source, R.id.fl_my_profit, "field 'fl_my_profit'");
    target.tv_my_profit_title = Utils.findRequiredViewAsType(source, R.id.tv_my_profit_title, "field 'tv_my_profit_title'", TextView.class);
    target.tv_my_profit_status = Utils.findRequiredViewAsType(source, R.id.tv_my_profit_status, "field 'tv_my_profit_status'", TextView.class);
    target.fl_my_mission = Utils.findRequiredView(source, R.id.fl_my_mission, "field 'fl_my_mission'");
    target.tv_my_mission_description = Utils.findRequiredViewAsType(source, R.id.tv_my_mission_description, "field 'tv_my_mission_description'", TextView.class);
    target.tv_my_mission_status = Utils.findRequiredViewAsType(source, R.id.tv_my_mission_status, "field 'tv_my_mission_status'", TextView.class);
    target.tv_apply_fast = Utils.findRequiredViewAsType(source, R.id.tv_apply_fast, "field 'tv_apply_fast'", TextView.class);
    target.tv_apply_fast_description = Utils.findRequiredViewAsType(source, R.id.tv_apply_fast_description, "field 'tv_apply_fast_description'", TextView.class);
    target.tv_apply_moonth = Utils.findRequiredViewAsType(source, R.id.tv_apply_moonth, "field 'tv_apply_moonth'", TextView.class);
    target.tv_apply_moonth_description = Utils.findRequiredViewAsType(source, R.id.tv_apply_moonth_description, "field 'tv_apply_moonth_description'", TextView.class);
    target.ll_profitEventSpace = Utils.findRequiredViewAsType(source, R.id.ll_profitEventSpace, "field 'll_profitEventSpace'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PropertyActivity target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a failure partway through still
    // counts as unbound.
    this.target = null;

    // Nulling every field lets the activity's views be collected; any field added above must also
    // be cleared here.
    target.toolbar = null;
    target.title = null;
    target.tv_point = null;
    target.tv_money = null;
    target.tv_unit = null;
    target.tv_charge_ipoint = null;
    target.tv_apply_ipoint = null;
    target.ll_ipont = null;
    target.tv_ipont = null;
    target.tv_diamond = null;
    target.tv_message = null;
    target.tv_interest = null;
    target.tv_chat = null;
    target.ll_diamond = null;
    target.ll_message = null;
    target.ll_interest = null;
    target.ll_chat = null;
    target.tv_bill = null;
    target.ll_container = null;
    target.fl_my_profit = null;
    target.tv_my_profit_title = null;
    target.tv_my_profit_status = null;
    target.fl_my_mission = null;
    target.tv_my_mission_description = null;
    target.tv_my_mission_status = null;
    target.tv_apply_fast = null;
    target.tv_apply_fast_description = null;
    target.tv_apply_moonth = null;
    target.tv_apply_moonth_description = null;
    target.ll_profitEventSpace = null;
  }
}
