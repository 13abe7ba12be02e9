package property.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

/**
 * Binds the toolbar, title, point text, tab strip and pager of PointDetailActivity into its
 * fields; unbind clears them again.
 */
public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tv_point = null;
    target.pagerTab = null;
    target.viewPager = null;
  }
}
