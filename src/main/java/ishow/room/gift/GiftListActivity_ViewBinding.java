package ishow.room.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the annotated views of GiftListActivity to the views in the layout.
 */
public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws here, naming the field, instead of
    // failing later with a null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
    target.tv_bill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    target.fl_gift = Utils.findRequiredView(source, R.id.fl_gift, "field 'fl_gift'");
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.view_gift_line = Utils.findRequiredView(source, R.id.view_gift_line, "field 'view_gift_line'");
    target.tv_fans_gift = Utils.findRequiredViewAsType(source, R.id.tv_fans_gift, "field 'tv_fans_gift'", TextView.class);
    target.fl_fans_gift = Utils.findRequiredView(source, R.id.fl_fans_gift, "field 'fl_fans_gift'");
    target.view_fans_gift_line = Utils.findRequiredView(source, R.id.view_fans_gift_line, "field 'view_fans_gift_line'");
    target.tv_bag = Utils.findRequiredViewAsType(source, R.id.tv_bag, "field 'tv_bag'", TextView.class);
    target.fl_bag = Utils.findRequiredView(source, R.id.fl_bag, "field 'fl_bag'");
    target.view_bag = Utils.findRequiredView(source, R.id.view_bag, "field 'view_bag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListActivity target = this.target;
    // A second unbind is treated as a misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity once unbind returns.
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.tv_property = null;
    target.tv_bill = null;
    target.fl_gift = null;
    target.tv_gift = null;
    target.view_gift_line = null;
    target.tv_fans_gift = null;
    target.fl_fans_gift = null;
    target.view_fans_gift_line = null;
    target.tv_bag = null;
    target.fl_bag = null;
    target.view_bag = null;
  }
}
