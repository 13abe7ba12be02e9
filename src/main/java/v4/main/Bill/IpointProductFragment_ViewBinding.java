package v4.main.Bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Assigns the bound views by id and throws if any is missing or of the wrong type.
 */
public class IpointProductFragment_ViewBinding implements Unbinder {
    private IpointProductFragment target;

    public IpointProductFragment_ViewBinding(IpointProductFragment target, View source) {
        this.target = target;

        target.ipoint_info_viewpager = Utils.findRequiredViewAsType(source, R.id.ipoint_info_viewpager, "field 'ipoint_info_viewpager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'circleIndicator'", CircleIndicator.class);
        target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
        target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IpointProductFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call hits the check above.
        this.target = null;

        target.ipoint_info_viewpager = null;
        target.circleIndicator = null;
        target.tv_currency = null;
        target.ll_product = null;
    }
}
