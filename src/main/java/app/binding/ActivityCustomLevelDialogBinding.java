package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binding class for activity_custom_level_dialog.xml.
 */
public final class ActivityCustomLevelDialogBinding implements ViewBinding {
    /**
     * The root must be a FrameLayout because it is cast to one in bind.
     */
    private final FrameLayout root;
    public final CustomRecyclerView customRecyclerView;
    public final FrameLayout container;
    public final TextView titleTextView;

    private ActivityCustomLevelDialogBinding(FrameLayout root,
            CustomRecyclerView customRecyclerView,
            FrameLayout container,
            TextView titleTextView) {
        this.root = root;
        this.customRecyclerView = customRecyclerView;
        this.container = container;
        this.titleTextView = titleTextView;
    }

    public static ActivityCustomLevelDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // If the recycler view is missing, the error reports its ID before the title is
            // checked.
            id = R.id.activityCustomLevelDialog_customRecyclerView;
            CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customRecyclerView == null) {
                break missingId;
            }

            // The root view itself doubles as the container
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.activityCustomLevelDialog_titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // container and root are the same object, so any change made through container also
            // applies to the view returned by getRoot.
            return new ActivityCustomLevelDialogBinding((FrameLayout) rootView, customRecyclerView, container,
                    titleTextView);
        }
        // id holds the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityCustomLevelDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCustomLevelDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the returned view is this layout's root and not
        // parent.
        View root = inflater.inflate(R.layout.activity_custom_level_dialog, parent, false);
        // parent must be non-null when attachToParent is true.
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
