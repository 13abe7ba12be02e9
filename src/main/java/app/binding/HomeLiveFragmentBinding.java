package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.ui.viewpager.CustomViewPager;

import v4.main.ui.NestedCoordinatorLayout;

/**
 * Holds the views of the fragment_home_live layout: two pagers, a nested coordinator and tabs.
 */
public final class HomeLiveFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final NestedCoordinatorLayout nestedCoordinatorLayout;

  /**
   * This is a separate pager from pager. The two come from different IDs, even though they share a
   * type.
   */
  @NonNull
  public final CustomViewPager rankCustomViewPager;

  @NonNull
  public final TabLayout tabLayout;

  private HomeLiveFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomViewPager pager, @NonNull NestedCoordinatorLayout nestedCoordinatorLayout,
      @NonNull CustomViewPager rankCustomViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.nestedCoordinatorLayout = nestedCoordinatorLayout;
    this.rankCustomViewPager = rankCustomViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only on request. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentHomeLive_customViewPager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The view found under this ID must be a NestedCoordinatorLayout. Its type is set by the
      // variable it is assigned to.
      id = R.id.fragmentHomeLive_nestedCoordinatorLayout;
      NestedCoordinatorLayout nestedCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHomeLive_rankCustomViewPager;
      CustomViewPager rankCustomViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rankCustomViewPager == null) {
        break missingId;
      }

      id = R.id.fragmentHomeLive_tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout for this cast to succeed.
      return new HomeLiveFragmentBinding((CoordinatorLayout) rootView, pager,
          nestedCoordinatorLayout, rankCustomViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
