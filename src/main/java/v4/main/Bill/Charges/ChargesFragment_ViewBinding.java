package v4.main.Bill.Charges;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the fields of ChargesFragment from its inflated view and clears them on unbind.
 */
public class ChargesFragment_ViewBinding implements Unbinder {
  private ChargesFragment target;

  public ChargesFragment_ViewBinding(ChargesFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has another view type.
    target.fl_margin1 = Utils.findRequiredViewAsType(source, R.id.fl_margin1, "field 'fl_margin1'", FrameLayout.class);
    target.fl_margin2 = Utils.findRequiredViewAsType(source, R.id.fl_margin2, "field 'fl_margin2'", FrameLayout.class);
    target.tv_pursuitlove = Utils.findRequiredViewAsType(source, R.id.tv_pursuitlove, "field 'tv_pursuitlove'", TextView.class);
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    target.ll_pursuitlove = Utils.findRequiredViewAsType(source, R.id.ll_pursuitlove, "field 'll_pursuitlove'", LinearLayout.class);
    target.btn_pursuitlove = Utils.findRequiredViewAsType(source, R.id.btn_pursuitlove, "field 'btn_pursuitlove'", Button.class);
    target.ll_get6m = Utils.findRequiredViewAsType(source, R.id.ll_get6m, "field 'll_get6m'", LinearLayout.class);
    target.btn_get6m = Utils.findRequiredViewAsType(source, R.id.btn_get6m, "field 'btn_get6m'", Button.class);
    target.ll_task_container = Utils.findRequiredViewAsType(source, R.id.ll_task_container, "field 'll_task_container'", LinearLayout.class);
    target.ll_nocharges = Utils.findRequiredViewAsType(source, R.id.ll_nocharges, "field 'll_nocharges'", LinearLayout.class);
    target.btn_vip = Utils.findRequiredViewAsType(source, R.id.btn_vip, "field 'btn_vip'", Button.class);
  }

  @Override
  public void unbind() {
    ChargesFragment target = this.target;
    // Calling unbind twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so a repeated call fails fast.
    this.target = null;

    target.fl_margin1 = null;
    target.fl_margin2 = null;
    target.tv_pursuitlove = null;
    target.tv_diamond = null;
    target.tv_message = null;
    target.tv_interest = null;
    target.tv_chat = null;
    target.ll_pursuitlove = null;
    target.btn_pursuitlove = null;
    target.ll_get6m = null;
    target.btn_get6m = null;
    target.ll_task_container = null;
    target.ll_nocharges = null;
    target.btn_vip = null;
  }
}
