package v4.main.Mood;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import v4.main.ui.IpairViewPager;

/**
 * Binds the pager and its tab strip to the fragment's fields.
 */
public class MoodMainFragment_ViewBinding implements Unbinder {
  private MoodMainFragment target;

  public MoodMainFragment_ViewBinding(MoodMainFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.moodViewpager, "field 'viewPager'", IpairViewPager.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.moodpagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
  }

  /**
   * Clears both fields; a repeat call throws.
   */
  @Override
  public void unbind() {
    MoodMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerTab = null;
  }
}
