package v4.main.Bill.Charges;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.privofen.android.R;

import v4.main.ui.IpairViewPager;

/**
 * Fills the fields of ChargesActivity from its content view and clears them on unbind.
 */
public class ChargesActivity_ViewBinding implements Unbinder {
  private ChargesActivity target;

  public ChargesActivity_ViewBinding(ChargesActivity target, View source) {
    this.target = target;

    // Every lookup is required; a missing or wrongly typed view throws here, naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", IpairViewPager.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ChargesActivity target = this.target;
    // Unbinding twice throws rather than clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a re-entrant call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.viewPager = null;
    target.pagerTab = null;
    target.appBarLayout = null;
  }
}
