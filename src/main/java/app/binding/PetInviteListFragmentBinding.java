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
 * Holds the views of the fragment_pet_invite_list layout, with a FrameLayout root.
 */
public final class PetInviteListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView fragmentPetInviteListCustomRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentPetInviteListSwipeRefreshLayout;

  private PetInviteListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView fragmentPetInviteListCustomRecyclerView,
      @NonNull SwipeRefreshLayout fragmentPetInviteListSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentPetInviteListCustomRecyclerView = fragmentPetInviteListCustomRecyclerView;
    this.fragmentPetInviteListSwipeRefreshLayout = fragmentPetInviteListSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetInviteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_invite_list, parent, false);
    // A null parent with attachToParent true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetInviteListFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // The recycler view is looked up first, so if both views are missing, only its id is reported.
    missingId: {
      id = R.id.fragmentPetInviteList_customRecyclerView;
      CustomRecyclerView fragmentPetInviteListCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetInviteListCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetInviteList_swipeRefreshLayout;
      SwipeRefreshLayout fragmentPetInviteListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetInviteListSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new PetInviteListFragmentBinding((FrameLayout) rootView,
          fragmentPetInviteListCustomRecyclerView, fragmentPetInviteListSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
