package property.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binder for MoneyView; the LinearLayout rows must really be LinearLayouts in XML, or
 * the typed lookup fails.
 */
public class ApplyActivity$MoneyView_ViewBinding implements Unbinder {
  private ApplyActivity.MoneyView target;

  @UiThread
  public ApplyActivity$MoneyView_ViewBinding(ApplyActivity.MoneyView target, View source) {
    this.target = target;

    // Every view here is required, including rows refreshTax may hide, so the money layout must
    // always contain all of them.
    target.tv_title_unit = Utils.findRequiredViewAsType(source, R.id.tv_title_unit, "field 'tv_title_unit'", TextView.class);
    target.tv_can_apply_money = Utils.findRequiredViewAsType(source, R.id.tv_can_apply_money, "field 'tv_can_apply_money'", TextView.class);
    target.ll_business_tax = Utils.findRequiredViewAsType(source, R.id.ll_business_tax, "field 'll_business_tax'", LinearLayout.class);
    target.tv_business_tax = Utils.findRequiredViewAsType(source, R.id.tv_business_tax, "field 'tv_business_tax'", TextView.class);
    target.ll_self_tax = Utils.findRequiredViewAsType(source, R.id.ll_self_tax, "field 'll_self_tax'", LinearLayout.class);
    target.tv_self_description = Utils.findRequiredViewAsType(source, R.id.tv_self_description, "field 'tv_self_description'", TextView.class);
    target.tv_self_tax = Utils.findRequiredViewAsType(source, R.id.tv_self_tax, "field 'tv_self_tax'", TextView.class);
    target.ll_health_tax = Utils.findRequiredViewAsType(source, R.id.ll_health_tax, "field 'll_health_tax'", LinearLayout.class);
    target.tv_health_tax = Utils.findRequiredViewAsType(source, R.id.tv_health_tax, "field 'tv_health_tax'", TextView.class);
    target.tv_line_view = Utils.findRequiredView(source, R.id.tv_line_view, "field 'tv_line_view'");
    target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
    target.tv_health_text = Utils.findRequiredViewAsType(source, R.id.tv_health_text, "field 'tv_health_text'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.ll_free_tax = Utils.findRequiredView(source, R.id.ll_free_tax, "field 'll_free_tax'");
    target.tv_free_title = Utils.findRequiredViewAsType(source, R.id.tv_free_title, "field 'tv_free_title'", TextView.class);
    target.tv_free_tax = Utils.findRequiredViewAsType(source, R.id.tv_free_tax, "field 'tv_free_tax'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyActivity.MoneyView target = this.target;
    // Unbinding twice throws; the fields are nulled so views are not held after release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_unit = null;
    target.tv_can_apply_money = null;
    target.ll_business_tax = null;
    target.tv_business_tax = null;
    target.ll_self_tax = null;
    target.tv_self_description = null;
    target.tv_self_tax = null;
    target.ll_health_tax = null;
    target.tv_health_tax = null;
    target.tv_line_view = null;
    target.tv_real_money = null;
    target.tv_health_text = null;
    target.tv_info = null;
    target.tv_send = null;
    target.tv_description = null;
    target.ll_free_tax = null;
    target.tv_free_title = null;
    target.tv_free_tax = null;
  }
}
