package v4.main.Bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the five text views of a product row; a missing view throws when the row is constructed.
 */
public class ProductView_ViewBinding implements Unbinder {
    private ProductView target;

    public ProductView_ViewBinding(ProductView target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_active_title = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tv_active_title'", TextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductView target = this.target;
        // Unbinding twice throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_discount = null;
        target.tv_sub_title = null;
        target.tv_price = null;
        target.tv_active_title = null;
    }
}
