package ishow.rank;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import v4.main.ui.IpairViewPager;

/**
 * Fills the activity's toolbar and pager fields from its layout and clears them again on unbind.
 */
public class RankActivity_ViewBinding implements Unbinder
{
    private RankActivity target;

    public RankActivity_ViewBinding(RankActivity target, View source)
    {
        this.target = target;

        // Each lookup throws when the id is missing or has the wrong view type, so onCreate never
        // sees null fields.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.pagerTab = Utils.findRequiredViewAsType(source, R.id.ishowpagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ishowViewpager, "field 'viewPager'", IpairViewPager.class);
    }

    @Override
    public void unbind()
    {
        RankActivity target = this.target;
        // Calling unbind twice throws rather than silently passing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the view references held by the activity after unbinding.
        target.toolbar = null;
        target.title = null;
        target.pagerTab = null;
        target.viewPager = null;
    }
}
