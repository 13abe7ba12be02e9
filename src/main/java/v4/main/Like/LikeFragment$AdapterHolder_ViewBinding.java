package v4.main.Like;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds item-row fields by view id. Each view is required, so a layout missing one of these ids
 * fails when the holder is created.
 */
public class LikeFragment$AdapterHolder_ViewBinding implements Unbinder {
    private LikeFragment.AdapterHolder target;

    @UiThread
    public LikeFragment$AdapterHolder_ViewBinding(LikeFragment.AdapterHolder target, View source) {
        this.target = target;

        target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", LinearLayout.class);
        target.photoFrescoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoFrescoImageView'", FrescoImageView.class);
        target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
        target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_follow = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
        target.div_content = Utils.findRequiredView(source, R.id.div_content, "field 'div_content'");
        target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    }

    @Override
    public void unbind() {
        LikeFragment.AdapterHolder target = this.target;
        // unbind may run only once. A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the holder is not kept reachable after unbinding.
        this.target = null;

        target.rl_photo = null;
        target.photoFrescoImageView = null;
        target.tv_timestamp = null;
        target.tv_name_age = null;
        target.tv_info = null;
        target.tv_follow = null;
        target.div_content = null;
        target.tv_live = null;
    }
}
