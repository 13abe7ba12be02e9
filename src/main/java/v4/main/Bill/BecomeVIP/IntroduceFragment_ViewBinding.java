package v4.main.Bill.BecomeVIP;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the fragment's bound views from the inflated page; unbind nulls them and may run only
 * once.
 */
public class IntroduceFragment_ViewBinding implements Unbinder {

    private IntroduceFragment target;

    /**
     * Each view is required, so the page layout must contain all three ids with matching types.
     */
    public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
        this.target = target;

        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    }

    @Override
    public void unbind() {
        IntroduceFragment target = this.target;
        // Calling unbind twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_photo = null;
        target.tv_title = null;
        target.tv_description = null;
    }
}
