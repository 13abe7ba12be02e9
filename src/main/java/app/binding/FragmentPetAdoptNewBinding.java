package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of the pet adopt layout that bind() checks by ID; each public field is non-null
 * once built, because bind() throws rather than construct with a missing view.
 */
public final class FragmentPetAdoptNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adoptTextView;

  @NonNull
  public final TextView catTabTextView;

  @NonNull
  public final ImageView deleteSearchUserImageView;

  @NonNull
  public final TextView dogTabTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final CustomRecyclerView petCustomRecyclerView;

  @NonNull
  public final FrameLayout petFrameLayout;

  @NonNull
  public final TextView privateTextView;

  @NonNull
  public final TextView publicTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrescoImageView searchPhotoFrescoImageView;

  @NonNull
  public final LinearLayout searchUserLinearLayout;

  @NonNull
  public final TextView searchUserMemberIdTextView;

  @NonNull
  public final TextView searchUserNicknameTextView;

  @NonNull
  public final TextView searchUserTextView;

  @NonNull
  public final CustomRecyclerView userCustomRecyclerView;

  private FragmentPetAdoptNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adoptTextView, @NonNull TextView catTabTextView,
      @NonNull ImageView deleteSearchUserImageView, @NonNull TextView dogTabTextView,
      @NonNull EditText nameEditText, @NonNull CustomRecyclerView petCustomRecyclerView,
      @NonNull FrameLayout petFrameLayout, @NonNull TextView privateTextView,
      @NonNull TextView publicTextView, @NonNull ScrollView scrollView,
      @NonNull FrescoImageView searchPhotoFrescoImageView,
      @NonNull LinearLayout searchUserLinearLayout, @NonNull TextView searchUserMemberIdTextView,
      @NonNull TextView searchUserNicknameTextView, @NonNull TextView searchUserTextView,
      @NonNull CustomRecyclerView userCustomRecyclerView) {
    this.rootView = rootView;
    this.adoptTextView = adoptTextView;
    this.catTabTextView = catTabTextView;
    this.deleteSearchUserImageView = deleteSearchUserImageView;
    this.dogTabTextView = dogTabTextView;
    this.nameEditText = nameEditText;
    this.petCustomRecyclerView = petCustomRecyclerView;
    this.petFrameLayout = petFrameLayout;
    this.privateTextView = privateTextView;
    this.publicTextView = publicTextView;
    this.scrollView = scrollView;
    this.searchPhotoFrescoImageView = searchPhotoFrescoImageView;
    this.searchUserLinearLayout = searchUserLinearLayout;
    this.searchUserMemberIdTextView = searchUserMemberIdTextView;
    this.searchUserNicknameTextView = searchUserNicknameTextView;
    this.searchUserTextView = searchUserTextView;
    this.userCustomRecyclerView = userCustomRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetAdoptNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params for the root without
    // attaching it; attaching happens below only on request, so the root is added once.
    View root = inflater.inflate(R.layout.fragment_pet_adopt_new, parent, false);
    // With attachToParent true, parent must be non-null or addView throws; this inflate has no
    // parentless overload, so callers pass null and false themselves.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetAdoptNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // Every lookup sets id before testing, so when a break reaches the code after this block, id
    // names the first view not found, checked in field order.
    missingId: {
      id = R.id.fragmentPetAdoptNew_adoptTextView;
      TextView adoptTextView = ViewBindings.findChildViewById(rootView, id);
      if (adoptTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_catTabTextView;
      TextView catTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (catTabTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_deleteSearchUserImageView;
      ImageView deleteSearchUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchUserImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_dogTabTextView;
      TextView dogTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (dogTabTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_petCustomRecyclerView;
      CustomRecyclerView petCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (petCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_petFrameLayout;
      FrameLayout petFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (petFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_privateTextView;
      TextView privateTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_publicTextView;
      TextView publicTextView = ViewBindings.findChildViewById(rootView, id);
      if (publicTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_searchPhotoFrescoImageView;
      FrescoImageView searchPhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_searchUserLinearLayout;
      LinearLayout searchUserLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchUserLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_searchUserMemberIdTextView;
      TextView searchUserMemberIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserMemberIdTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_searchUserNicknameTextView;
      TextView searchUserNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserNicknameTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_searchUserTextView;
      TextView searchUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetAdoptNew_userCustomRecyclerView;
      CustomRecyclerView userCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userCustomRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of another type throws
      // ClassCastException here even when every child is found.
      return new FragmentPetAdoptNewBinding((LinearLayout) rootView, adoptTextView, catTabTextView,
          deleteSearchUserImageView, dogTabTextView, nameEditText, petCustomRecyclerView,
          petFrameLayout, privateTextView, publicTextView, scrollView, searchPhotoFrescoImageView,
          searchUserLinearLayout, searchUserMemberIdTextView, searchUserNicknameTextView,
          searchUserTextView, userCustomRecyclerView);
    }
    // getResourceName turns the int ID into its full resource name so the message names the
    // missing view; it throws if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing view, so callers see one exception type
    // whichever view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
