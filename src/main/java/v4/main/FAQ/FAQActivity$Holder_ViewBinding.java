package v4.main.FAQ;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Looks up each bound view once and clears the fields again on unbind.
 */
public class FAQActivity$Holder_ViewBinding implements Unbinder {
  private FAQActivity.Holder target;

  public FAQActivity$Holder_ViewBinding(FAQActivity.Holder target, View source) {
    this.target = target;

    // Each view is required; a missing id or wrong type throws here, naming the field.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.ibtn = Utils.findRequiredViewAsType(source, R.id.ibtn, "field 'ibtn'", ImageButton.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FAQActivity.Holder target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_answer = null;
    target.ibtn = null;
    target.fl = null;
  }
}
