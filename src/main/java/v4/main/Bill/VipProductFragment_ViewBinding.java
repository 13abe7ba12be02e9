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
 * Assigns the four bound views and fails fast if a required view id is missing.
 */
public class VipProductFragment_ViewBinding implements Unbinder {
    private VipProductFragment target;

    public VipProductFragment_ViewBinding(VipProductFragment target, View source) {
        this.target = target;

        target.vip_info_viewpager = Utils.findRequiredViewAsType(source, R.id.vip_info_viewpager, "field 'vip_info_viewpager'", ViewPager.class);
        target.vip_indicator_default = Utils.findRequiredViewAsType(source, R.id.vip_indicator_default, "field 'vip_indicator_default'", CircleIndicator.class);
        target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
        target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    }

    @Override
    public void unbind() {
        VipProductFragment target = this.target;
        // Guards against unbinding twice, which would otherwise null the fields of an already
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vip_info_viewpager = null;
        target.vip_indicator_default = null;
        target.ll_product = null;
        target.tv_currency = null;
    }
}
