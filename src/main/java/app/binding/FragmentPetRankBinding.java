package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Binding for the pet rank layout; the root must be a FrameLayout or bind fails on the cast.
 */
public final class FragmentPetRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentPetRankBinding(@NonNull FrameLayout rootView,
      @NonNull CustomViewPager viewPager,
      @NonNull LinearLayout mainView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.mainView = mainView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a true attachToParent adds the view exactly once, below; parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_pet_rank, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order viewPager, mainView, tabLayout and stops at the first one missing.
   */
  @NonNull
  public static FragmentPetRankBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // A break jumps past the return to the throw, so a partly built binding is never returned.
    missingId: {
      id = R.id.fragmentPetRank_customViewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fragmentPetRank_mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRank_tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentPetRankBinding((FrameLayout) rootView, viewPager, mainView, tabLayout);
    }
    // Reports the name of the first missing id, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
