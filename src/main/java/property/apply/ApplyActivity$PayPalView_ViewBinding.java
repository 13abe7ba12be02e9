package property.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binder for PayPalView; the required lookups fail fast if the PayPal layout lacks
 * either id.
 */
public class ApplyActivity$PayPalView_ViewBinding implements Unbinder {
  private ApplyActivity.PayPalView target;

  @UiThread
  public ApplyActivity$PayPalView_ViewBinding(ApplyActivity.PayPalView target, View source) {
    this.target = target;

    target.ed_payapl = Utils.findRequiredViewAsType(source, R.id.ed_payapl, "field 'ed_payapl'", EditText.class);
    target.tv_apply_paypal = Utils.findRequiredViewAsType(source, R.id.tv_apply_paypal, "field 'tv_apply_paypal'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyActivity.PayPalView target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_payapl = null;
    target.tv_apply_paypal = null;
  }
}
