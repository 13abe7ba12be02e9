package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.privofen.android.R;

/**
 * Binding class for adapter_vertical_loading.xml.
 */
public final class AdapterVerticalLoadingBinding implements ViewBinding {
    private final FrameLayout root;

    private AdapterVerticalLoadingBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * This layout has no child IDs to look up, so the only check is on rootView itself. The root
     * must also be a FrameLayout or the cast below throws.
     */
    public static AdapterVerticalLoadingBinding bind(@androidx.annotation.NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AdapterVerticalLoadingBinding((FrameLayout) rootView);
    }

    public static AdapterVerticalLoadingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind receives the layout root rather than
        // parent.
        View root = inflater.inflate(R.layout.adapter_vertical_loading, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
