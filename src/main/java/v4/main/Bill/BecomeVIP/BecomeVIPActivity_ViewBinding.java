package v4.main.Bill.BecomeVIP;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import me.relex.circleindicator.CircleIndicator;

public class BecomeVIPActivity_ViewBinding implements Unbinder {

    private BecomeVIPActivity target;

    /**
     * Throws if any required view id is missing or has a different type, so both layouts must
     * contain all five ids.
     */
    public BecomeVIPActivity_ViewBinding(BecomeVIPActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        this.target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        this.target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        this.target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'circleIndicator'", CircleIndicator.class);
        this.target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BecomeVIPActivity target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.viewPager = null;
        target.circleIndicator = null;
        target.ll_container = null;
    }
}
