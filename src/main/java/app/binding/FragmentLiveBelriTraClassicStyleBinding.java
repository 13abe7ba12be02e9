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
 * Binds the classic-style gift book fragment layout: a refreshable list inside a FrameLayout root.
 */
public final class FragmentLiveBelriTraClassicStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLiveBelriTraClassicStyleBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBelriTraClassicStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; it never attaches, so a null parent is safe
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBelriTraClassicStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching is done separately below so the layout root is what gets
    // bound.
    View root = inflater.inflate(R.layout.fragment_live_gift_book_classic_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBelriTraClassicStyleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // The first null lookup breaks out with id set to that view, so lookups run in field order.
    missingId: {
      id = R.id.fragmentLiveBelriTraClassicStyle_customRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentLiveBelriTraClassicStyle_swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentLiveBelriTraClassicStyleBinding((FrameLayout) rootView, recyclerView,
          swipeRefreshLayout);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
