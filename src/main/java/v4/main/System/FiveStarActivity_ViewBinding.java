package v4.main.System;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds all twelve FiveStarActivity views; every lookup is required, so the layout must contain
 * each id, including the star buttons hidden in VIP mode.
 */
public class FiveStarActivity_ViewBinding implements Unbinder {
  private FiveStarActivity target;

  @UiThread
  public FiveStarActivity_ViewBinding(FiveStarActivity target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_star_container = Utils.findRequiredViewAsType(source, R.id.ll_star_container, "field 'll_star_container'", LinearLayout.class);
    target.ibtn_star1 = Utils.findRequiredViewAsType(source, R.id.ibtn_star1, "field 'ibtn_star1'", ImageButton.class);
    target.ibtn_star2 = Utils.findRequiredViewAsType(source, R.id.ibtn_star2, "field 'ibtn_star2'", ImageButton.class);
    target.ibtn_star3 = Utils.findRequiredViewAsType(source, R.id.ibtn_star3, "field 'ibtn_star3'", ImageButton.class);
    target.ibtn_star4 = Utils.findRequiredViewAsType(source, R.id.ibtn_star4, "field 'ibtn_star4'", ImageButton.class);
    target.ibtn_star5 = Utils.findRequiredViewAsType(source, R.id.ibtn_star5, "field 'ibtn_star5'", ImageButton.class);
    target.btn_link = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'btn_link'", Button.class);
    target.btn_faq = Utils.findRequiredViewAsType(source, R.id.btn_faq, "field 'btn_faq'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    FiveStarActivity target = this.target;
    // Unbinding twice throws; the target is cleared first so a repeated call is caught before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity holds no views once unbound; any later click handler
    // that reaches these fields would hit null.
    target.rl = null;
    target.tv_title = null;
    target.tv_content = null;
    target.ll_star_container = null;
    target.ibtn_star1 = null;
    target.ibtn_star2 = null;
    target.ibtn_star3 = null;
    target.ibtn_star4 = null;
    target.ibtn_star5 = null;
    target.btn_link = null;
    target.btn_faq = null;
    target.btn_cancel = null;
  }
}
