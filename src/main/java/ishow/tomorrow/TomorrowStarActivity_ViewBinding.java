package ishow.tomorrow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Butter Knife binder that fills TomorrowStarActivity's view fields from the layout and clears
 * them in unbind.
 */
public class TomorrowStarActivity_ViewBinding implements Unbinder {
    private TomorrowStarActivity target;

    /**
     * Every lookup is required. If any of the four ids is missing, or its view has another type,
     * Butter Knife throws here.
     */
    public TomorrowStarActivity_ViewBinding(TomorrowStarActivity target, View source) {
        this.target = target;

        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        target.rv_new = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rv_new'", RecyclerView.class);
        target.rv_star = Utils.findRequiredViewAsType(source, R.id.rv_star, "field 'rv_star'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Nulling the fields lets the views be released after the activity
        // goes.
        TomorrowStarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title1 = null;
        target.tv_title2 = null;
        target.rv_new = null;
        target.rv_star = null;
    }
}
