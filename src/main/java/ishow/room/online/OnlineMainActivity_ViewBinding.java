package ishow.room.online;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import v4.main.ui.IpairViewPager;

public class OnlineMainActivity_ViewBinding implements Unbinder
{
    private OnlineMainActivity target;

    @UiThread
    public OnlineMainActivity_ViewBinding(OnlineMainActivity target, View source)
    {
        this.target = target;

        // Both views are required, so a layout without either id throws while binding.
        target.pagerTab = Utils.findRequiredViewAsType(source, R.id.ishowpagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ishowViewpager, "field 'viewPager'", IpairViewPager.class);
    }

    @Override
    public void unbind()
    {
        OnlineMainActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.pagerTab = null;
        target.viewPager = null;
    }
}
