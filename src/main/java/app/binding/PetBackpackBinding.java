package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the twelve child views of fragment_pet_backpack plus its FrameLayout root; every child is
 * required.
 */
public final class PetBackpackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final TextView apparelTextView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView furnitureTextView;

  /**
   * Declared as a plain View, so any view type with this id will bind without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView payTextView;

  @NonNull
  public final TextView titleTextView;

  private PetBackpackBinding(@NonNull FrameLayout rootView, @NonNull TextView allTextView,
      @NonNull TextView apparelTextView, @NonNull LinearLayout bottomActionLayout,
      @NonNull CustomRecyclerView recyclerView, @NonNull LinearLayout dataLayout,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTextView,
      @NonNull TextView furnitureTextView, @NonNull View lineView,
      @NonNull RelativeLayout mainLayout, @NonNull TextView payTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.apparelTextView = apparelTextView;
    this.bottomActionLayout = bottomActionLayout;
    this.recyclerView = recyclerView;
    this.dataLayout = dataLayout;
    this.emptyLayout = emptyLayout;
    this.emptyTextView = emptyTextView;
    this.furnitureTextView = furnitureTextView;
    this.lineView = lineView;
    this.mainLayout = mainLayout;
    this.payTextView = payTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false gives the root its layout parameters
    // without adding it, which keeps the root as the inflated FrameLayout.
    View root = inflater.inflate(R.layout.fragment_pet_backpack, parent, false);
    if (attachToParent) {
      // A parent is only touched here, so a null parent fails only when attaching was requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetBackpackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The checks run in the declared order and stop at the first null, so only that one id appears
    // in the exception.
    missingId: {
      id = R.id.fragmentPetBackpack_allTextView;
      TextView allTextView = ViewBindings.findChildViewById(rootView, id);
      if (allTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_apparelTextView;
      TextView apparelTextView = ViewBindings.findChildViewById(rootView, id);
      if (apparelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_bottomActionLinearLayout;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_customRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_dataLinearLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_emptyLinearLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_furnitureTextView;
      TextView furnitureTextView = ViewBindings.findChildViewById(rootView, id);
      if (furnitureTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The field is called mainLayout but the id is named mainView; both refer to the same
      // RelativeLayout.
      id = R.id.fragmentPetBackpack_mainView;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_payTextView;
      TextView payTextView = ViewBindings.findChildViewById(rootView, id);
      if (payTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetBackpack_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root type surfaces after
      // a missing view would have been reported.
      return new PetBackpackBinding((FrameLayout) rootView, allTextView, apparelTextView,
          bottomActionLayout, recyclerView, dataLayout, emptyLayout, emptyTextView, furnitureTextView,
          lineView, mainLayout, payTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
