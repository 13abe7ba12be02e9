package v4.main.Dating;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.privofen.android.R;

import v4.main.ui.IpairViewPager;

/**
 * Looks up the five required views of DateActivity and assigns them; a missing or wrongly typed
 * view fails when the activity binds.
 */
public class DateActivity_ViewBinding implements Unbinder {
  private DateActivity target;

  @UiThread
  public DateActivity_ViewBinding(DateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", IpairViewPager.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of nulling fields
   * twice.
   */
  @Override
  public void unbind() {
    DateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.viewPager = null;
    target.pagerTab = null;
    target.appBarLayout = null;
  }
}
