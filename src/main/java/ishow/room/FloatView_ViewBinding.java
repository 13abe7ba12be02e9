package ishow.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Assigns FloatView's view fields from the source view; each field is required, so a missing id
 * throws.
 */
public class FloatView_ViewBinding implements Unbinder {
    private FloatView target;

    public FloatView_ViewBinding(FloatView target, View source) {
        this.target = target;

        target.ll_float_view = Utils.findRequiredView(source, R.id.ll_float_view, "field 'll_float_view'");
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    /**
     * Nulls the fields so the views can be collected; calling unbind twice throws.
     */
    @Override
    public void unbind() {
        FloatView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_float_view = null;
        target.iv_icon = null;
        target.iv_arrow = null;
        target.tv_text = null;
    }
}
