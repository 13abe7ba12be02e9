package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binding for R.layout.fragment_my_feed: a list and a swipe-refresh layout, both required.
 */
public final class FragmentMyFeedBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomRecyclerView fragmentMyFeedCustomRecyclerView;

    @NonNull
    public final SwipeRefreshLayout fragmentMyFeedSwipeRefreshLayout;

    private FragmentMyFeedBinding(@NonNull FrameLayout rootView, @NonNull CustomRecyclerView fragmentMyFeedCustomRecyclerView, @NonNull SwipeRefreshLayout fragmentMyFeedSwipeRefreshLayout) {
        this.rootView = rootView;
        this.fragmentMyFeedCustomRecyclerView = fragmentMyFeedCustomRecyclerView;
        this.fragmentMyFeedSwipeRefreshLayout = fragmentMyFeedSwipeRefreshLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root.
        View root = inflater.inflate(R.layout.fragment_my_feed, parent, false);
        // A true attachToParent with a null parent throws in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentMyFeedBinding.bind(root);
    }

    @NonNull
    public static FragmentMyFeedBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that was not found.
        int id;
        // A break leaves id naming the first missing child, checked in order recycler view then
        // refresh layout.
        missingId: {
            id = R.id.fragmentMyFeed_customRecyclerView;
            CustomRecyclerView fragmentMyFeedCustomRecyclerView = (CustomRecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyFeedCustomRecyclerView == null) {
                break missingId;
            }
            id = R.id.fragmentMyFeed_swipeRefreshLayout;
            SwipeRefreshLayout fragmentMyFeedSwipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyFeedSwipeRefreshLayout == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentMyFeedBinding((FrameLayout)rootView, fragmentMyFeedCustomRecyclerView, fragmentMyFeedSwipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
