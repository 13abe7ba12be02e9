package ishow.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the banner fragment's view fields from its layout and clears them again on unbind.
 */
public class RankBannerFragment_ViewBinding implements Unbinder {
    private RankBannerFragment target;

    public RankBannerFragment_ViewBinding(RankBannerFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has the wrong type, so the layout must
        // contain all five views.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_photo_1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'iv_photo_1'", ImageView.class);
        target.iv_photo_2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'iv_photo_2'", ImageView.class);
        target.iv_photo_3 = Utils.findRequiredViewAsType(source, R.id.iv_photo_3, "field 'iv_photo_3'", ImageView.class);
    }

    @Override
    public void unbind() {
        RankBannerFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all five fields keeps the fragment from holding views after unbinding.
        target.tv_title = null;
        target.tv_content = null;
        target.iv_photo_1 = null;
        target.iv_photo_2 = null;
        target.iv_photo_3 = null;
    }
}
