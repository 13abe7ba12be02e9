package ishow.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind.
 */
public class NewsFeedFragment_ViewBinding implements Unbinder {
    private NewsFeedFragment target;

    public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view has another type, so layout and fields
        // must stay in step.
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsFeedFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_photo = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
    }
}
