package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binding class for fragment_pet_co_parenting_room_list.xml.
 */
public final class FragmentPetCoParentingRoomListBinding implements ViewBinding {
    /**
     * The root is cast to FrameLayout in bind, so the layout's outer element must be a
     * FrameLayout.
     */
    private final FrameLayout root;
    public final CustomRecyclerView customRecyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentPetCoParentingRoomListBinding(FrameLayout root,
            CustomRecyclerView customRecyclerView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.customRecyclerView = customRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentPetCoParentingRoomListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The recycler view is looked up before the refresh layout. If both are missing, only the
        // recycler view's ID is reported.
        missingId: {
            id = R.id.fragmentPetCoParentingRoomList_customRecyclerView;
            CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customRecyclerView == null) {
                break missingId;
            }

            id = R.id.fragmentPetCoParentingRoomList_swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when both children are non-null.
            return new FragmentPetCoParentingRoomListBinding((FrameLayout) rootView, customRecyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPetCoParentingRoomListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the returned root belongs to this layout. It is
        // attached to parent below only when requested.
        View root = inflater.inflate(R.layout.fragment_pet_co_parenting_room_list, parent, false);
        // parent must be non-null here.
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
