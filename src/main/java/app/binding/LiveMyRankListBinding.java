package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of the fragment_live_my_rank_list layout, whose root must be a FrameLayout. All
 * three fields are non-null once bind returns.
 */
public final class LiveMyRankListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView fragmentLiveMyRankListCustomRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentLiveMyRankListSwipeRefreshLayout;

  @NonNull
  public final TextView fragmentLiveMyRankListTitleTextView;

  private LiveMyRankListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView fragmentLiveMyRankListCustomRecyclerView,
      @NonNull SwipeRefreshLayout fragmentLiveMyRankListSwipeRefreshLayout,
      @NonNull TextView fragmentLiveMyRankListTitleTextView) {
    this.rootView = rootView;
    this.fragmentLiveMyRankListCustomRecyclerView = fragmentLiveMyRankListCustomRecyclerView;
    this.fragmentLiveMyRankListSwipeRefreshLayout = fragmentLiveMyRankListSwipeRefreshLayout;
    this.fragmentLiveMyRankListTitleTextView = fragmentLiveMyRankListTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterward, so the binding's root is always the
    // inflated view. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_live_my_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMyRankListBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with id set to that view's id.
    int id;
    // Any failed lookup breaks out with id still holding the missing view's id. Falling through
    // past the block is the only path to the error.
    missingId: {
      id = R.id.fragmentLiveMyRankList_customRecyclerView;
      CustomRecyclerView fragmentLiveMyRankListCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveMyRankListCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentLiveMyRankList_swipeRefreshLayout;
      SwipeRefreshLayout fragmentLiveMyRankListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveMyRankListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLiveMyRankList_titleTextView;
      TextView fragmentLiveMyRankListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLiveMyRankListTitleTextView == null) {
        break missingId;
      }

      return new LiveMyRankListBinding((FrameLayout) rootView,
          fragmentLiveMyRankListCustomRecyclerView, fragmentLiveMyRankListSwipeRefreshLayout,
          fragmentLiveMyRankListTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
