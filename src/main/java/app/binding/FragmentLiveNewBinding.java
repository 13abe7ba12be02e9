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
 * Binds the live list layout: a recycler view and a swipe-to-refresh container, both required.
 */
public final class FragmentLiveNewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CustomRecyclerView customRecyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLiveNewBinding(FrameLayout rootView,
      CustomRecyclerView customRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLiveNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root. It is added to
    // parent only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_live_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If either child ID is missing, the error names that ID's resource. The recycler view is
   * checked first, so if both are absent it is the one reported.
   */
  public static FragmentLiveNewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentLiveNew_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentLiveNew_swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, otherwise this cast throws.
      return new FragmentLiveNewBinding((FrameLayout) rootView, customRecyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
