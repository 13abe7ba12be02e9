package property.apply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Holds view references for one ApplyActivity so unbind can clear them together.
 */
public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view type differs, so layout changes surface when
    // the screen opens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // These are bound as plain Views, so the layout may change their concrete class freely.
    target.ll_select_apply_way = Utils.findRequiredView(source, R.id.ll_select_apply_way, "field 'll_select_apply_way'");
    target.iv_paypal = Utils.findRequiredView(source, R.id.iv_paypal, "field 'iv_paypal'");
    target.fl_bank = Utils.findRequiredView(source, R.id.fl_bank, "field 'fl_bank'");
    target.include_paypal = Utils.findRequiredView(source, R.id.include_paypal, "field 'include_paypal'");
    target.include_info = Utils.findRequiredView(source, R.id.include_info, "field 'include_info'");
    target.include_bank = Utils.findRequiredView(source, R.id.include_bank, "field 'include_bank'");
    target.include_money = Utils.findRequiredView(source, R.id.include_money, "field 'include_money'");
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind throws, so the owner must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field must be cleared here so the activity does not keep its views alive.
    target.toolbar = null;
    target.title = null;
    target.ll_select_apply_way = null;
    target.iv_paypal = null;
    target.fl_bank = null;
    target.include_paypal = null;
    target.include_info = null;
    target.include_bank = null;
    target.include_money = null;
  }
}
