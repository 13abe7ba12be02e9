package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding class for ishow_sign_finish.xml.
 */
public final class IshowSignFinishBinding implements ViewBinding {
    /**
     * The root must be a RelativeLayout for the cast in bind.
     */
    private final RelativeLayout root;
    public final LinearLayout containerLayout;
    public final TextView textView;

    private IshowSignFinishBinding(RelativeLayout root,
            LinearLayout containerLayout,
            TextView textView) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.textView = textView;
    }

    public static IshowSignFinishBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // These generic IDs are shared with IshowSignBinding, so a view tree from either
            // layout can satisfy these two lookups.
            id = R.id.ll_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when both the container and the text view exist.
            return new IshowSignFinishBinding((RelativeLayout) rootView, containerLayout, textView);
        }
        // id holds the ID that was not found when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IshowSignFinishBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IshowSignFinishBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, then attached to parent only if asked, so that bind
        // always receives this layout's root.
        View root = inflater.inflate(R.layout.ishow_sign_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
