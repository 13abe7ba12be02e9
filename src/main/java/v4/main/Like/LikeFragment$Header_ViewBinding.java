package v4.main.Like;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the header title. The view is required in the header layout.
 */
public class LikeFragment$Header_ViewBinding implements Unbinder {
    private LikeFragment.Header target;

    @UiThread
    public LikeFragment$Header_ViewBinding(LikeFragment.Header target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        LikeFragment.Header target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
    }
}
