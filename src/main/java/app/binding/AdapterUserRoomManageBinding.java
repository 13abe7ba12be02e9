package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding class for adapter_user_room_manage.xml.
 */
public final class AdapterUserRoomManageBinding implements ViewBinding {
    /**
     * The root is cast to ConstraintLayout in bind, so the layout's top element must stay a
     * ConstraintLayout or binding fails with a ClassCastException.
     */
    private final ConstraintLayout root;
    public final LinearLayout nicknameAgeLayout;
    public final TextView nicknameAgeTextView;
    public final ImageView photoImageView;
    public final TextView removeTextView;
    public final TextView tagTextView;

    private AdapterUserRoomManageBinding(ConstraintLayout root,
            LinearLayout nicknameAgeLayout,
            TextView nicknameAgeTextView,
            ImageView photoImageView,
            TextView removeTextView,
            TextView tagTextView) {
        this.root = root;
        this.nicknameAgeLayout = nicknameAgeLayout;
        this.nicknameAgeTextView = nicknameAgeTextView;
        this.photoImageView = photoImageView;
        this.removeTextView = removeTextView;
        this.tagTextView = tagTextView;
    }

    public static AdapterUserRoomManageBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so on failure the code after this
        // block can name the first child that was not found.
        missingId: {
            id = R.id.adapterUserRoomManage_nicknameAgeLayout;
            LinearLayout nicknameAgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (nicknameAgeLayout == null) {
                break missingId;
            }

            id = R.id.adapterUserRoomManage_nicknameAgeTextView;
            TextView nicknameAgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameAgeTextView == null) {
                break missingId;
            }

            id = R.id.adapterUserRoomManage_photoImageView;
            ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoImageView == null) {
                break missingId;
            }

            id = R.id.adapterUserRoomManage_removeTextView;
            TextView removeTextView = ViewBindings.findChildViewById(rootView, id);
            if (removeTextView == null) {
                break missingId;
            }

            id = R.id.adapterUserRoomManage_tagTextView;
            TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                break missingId;
            }

            // This is reached only when all five children were found, so no field of a built
            // binding is ever null.
            return new AdapterUserRoomManageBinding((ConstraintLayout) rootView, nicknameAgeLayout,
                    nicknameAgeTextView, photoImageView, removeTextView, tagTextView);
        }
        // id still holds the ID of the lookup that failed. The exception reports its resource name
        // and not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AdapterUserRoomManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated with attachToParent false so that this binding's own root is
        // the view returned. Otherwise inflate would hand back the parent.
        View root = inflater.inflate(R.layout.adapter_user_room_manage, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
