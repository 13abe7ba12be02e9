package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of fragment_pet_search_user; six children are required, and the root and
 * contentContainer are separate LinearLayouts.
 */
public final class PetSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView inviteLabel;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final CustomRecyclerView userRecyclerView;

  private PetSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView emptyLabel,
      @NonNull TextView inviteLabel, @NonNull EditText searchInput, @NonNull TextView searchLabel,
      @NonNull CustomRecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyLabel = emptyLabel;
    this.inviteLabel = inviteLabel;
    this.searchInput = searchInput;
    this.searchLabel = searchLabel;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; attaching happens below
    // when asked.
    View root = inflater.inflate(R.layout.fragment_pet_search_user, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetSearchUserBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.fragmentPetSearchUser_contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragmentPetSearchUser_emptyTextView;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.fragmentPetSearchUser_inviteTextView;
      TextView inviteLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteLabel == null) {
        break missingId;
      }

      id = R.id.fragmentPetSearchUser_searchEditText;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.fragmentPetSearchUser_searchTextView;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.fragmentPetSearchUser_userCustomRecyclerView;
      // CustomRecyclerView is an app class, so the view in the layout must be that exact type or a
      // subclass of it.
      CustomRecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PetSearchUserBinding((LinearLayout) rootView, contentContainer, emptyLabel,
          inviteLabel, searchInput, searchLabel, userRecyclerView);
    }
    // Only reached through a break; id names the first missing view, checked in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
