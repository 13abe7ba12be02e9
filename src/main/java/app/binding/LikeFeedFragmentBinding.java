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
 * Holds the views of the fragment_like_feed layout, with a FrameLayout root.
 */
public final class LikeFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView fragmentLikeFeedCustomRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentLikeFeedSwipeRefreshLayout;

  private LikeFeedFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView fragmentLikeFeedCustomRecyclerView,
      @NonNull SwipeRefreshLayout fragmentLikeFeedSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentLikeFeedCustomRecyclerView = fragmentLikeFeedCustomRecyclerView;
    this.fragmentLikeFeedSwipeRefreshLayout = fragmentLikeFeedSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_like_feed, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeFeedFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Both views are required; the first one missing stops the search, and its id is reported
    // below.
    missingId: {
      id = R.id.fragmentLikeFeed_customRecyclerView;
      CustomRecyclerView fragmentLikeFeedCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLikeFeedCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentLikeFeed_swipeRefreshLayout;
      SwipeRefreshLayout fragmentLikeFeedSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLikeFeedSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new LikeFeedFragmentBinding((FrameLayout) rootView, fragmentLikeFeedCustomRecyclerView,
          fragmentLikeFeedSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
