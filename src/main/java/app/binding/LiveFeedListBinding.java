package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Binding for R.layout.activity_live_feed_list with a LinearLayout root holding a toolbar, a
 * swipe-refresh layout, a pager and a recycler view.
 */
public final class LiveFeedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView activityLiveFeedListCustomRecyclerView;

  @NonNull
  public final CustomViewPager activityLiveFeedListCustomViewPager;

  @NonNull
  public final SwipeRefreshLayout activityLiveFeedListSwipeRefreshLayout;

  @NonNull
  public final Toolbar activityLiveFeedListToolbar;

  private LiveFeedListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView activityLiveFeedListCustomRecyclerView,
      @NonNull CustomViewPager activityLiveFeedListCustomViewPager,
      @NonNull SwipeRefreshLayout activityLiveFeedListSwipeRefreshLayout,
      @NonNull Toolbar activityLiveFeedListToolbar) {
    this.rootView = rootView;
    this.activityLiveFeedListCustomRecyclerView = activityLiveFeedListCustomRecyclerView;
    this.activityLiveFeedListCustomViewPager = activityLiveFeedListCustomViewPager;
    this.activityLiveFeedListSwipeRefreshLayout = activityLiveFeedListSwipeRefreshLayout;
    this.activityLiveFeedListToolbar = activityLiveFeedListToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form suits an activity's content view, where the root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps layout params from parent while the
    // attach step stays separate.
    View root = inflater.inflate(R.layout.activity_live_feed_list, parent, false);
    // Requires a non-null parent when true; a null parent with true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFeedListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Each lookup searches rootView's children; the block ends at the first absent id and falls
    // through to the throw.
    missingId: {
      // Found views are returned only once all four exist, so a caller never sees a half-filled
      // binding.
      id = R.id.activityLiveFeedList_customRecyclerView;
      CustomRecyclerView activityLiveFeedListCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedListCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLiveFeedList_customViewPager;
      CustomViewPager activityLiveFeedListCustomViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedListCustomViewPager == null) {
        break missingId;
      }

      id = R.id.activityLiveFeedList_swipeRefreshLayout;
      SwipeRefreshLayout activityLiveFeedListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveFeedList_toolbar;
      Toolbar activityLiveFeedListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedListToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LiveFeedListBinding((LinearLayout) rootView, activityLiveFeedListCustomRecyclerView,
          activityLiveFeedListCustomViewPager, activityLiveFeedListSwipeRefreshLayout,
          activityLiveFeedListToolbar);
    }
    // The id left set by the failed step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
