package v4.main.Interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binding for InterestCard. It fills the card's view fields from the inflated layout
 * and clears them again.
 */
public class InterestCard_ViewBinding implements Unbinder {
    private InterestCard target;

    public InterestCard_ViewBinding(InterestCard target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout; the quoted field name
        // appears in that error message.
        target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    }

    @Override
    public void unbind() {
        InterestCard target = this.target;
        // Unbinding works only once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card = null;
        target.iv_photo = null;
        target.tv_name_age = null;
        target.tv_info = null;
        target.rl = null;
        target.iv_status = null;
    }
}
