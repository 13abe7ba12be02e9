package ishow.room.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import me.relex.circleindicator.CircleIndicator;

public class GiftListActivityV2_ViewBinding implements Unbinder {
  private GiftListActivityV2 target;

  /**
   * Fails fast if any required view id is missing from the activity layout.
   */
  public GiftListActivityV2_ViewBinding(GiftListActivityV2 target, View source) {
    this.target = target;

    target.psts_gift = Utils.findRequiredViewAsType(source, R.id.psts_gift, "field 'psts_gift'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
    target.tv_bill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    target.fl_gift_container = Utils.findRequiredViewAsType(source, R.id.fl_gift_container, "field 'fl_gift_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GiftListActivityV2 target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psts_gift = null;
    target.viewPager = null;
    target.indicator = null;
    target.tv_property = null;
    target.tv_bill = null;
    target.fl_gift_container = null;
  }
}
