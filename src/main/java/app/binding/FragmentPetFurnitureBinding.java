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
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of the fragment_pet_furniture layout, each looked up once by id so callers need
 * no repeated findViewById calls; every field is non-null once construction succeeds.
 */
public final class FragmentPetFurnitureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final TextView backgroundTextView;

  @NonNull
  public final LinearLayout bottomActionLinearLayout;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final LinearLayout dataLinearLayout;

  @NonNull
  public final TextView emptyDescriptionTextView;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final FrescoImageView floorFrescoImageView;

  @NonNull
  public final FrameLayout furnitureFrameLayout;

  @NonNull
  public final LinearLayout furniturePreviewLinearLayout;

  @NonNull
  public final TextView furnitureTextView;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView payTextView;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final TextView suitTextView;

  @NonNull
  public final LinearLayout tabLinearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout topFrameLayout;

  @NonNull
  public final FrescoImageView wallpaperFrescoImageView;

  /**
   * Private so instances come only from bind, which has already checked every view; argument order
   * must match the call in bind.
   */
  private FragmentPetFurnitureBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allTextView, @NonNull TextView backgroundTextView,
      @NonNull LinearLayout bottomActionLinearLayout,
      @NonNull CustomRecyclerView customRecyclerView, @NonNull LinearLayout dataLinearLayout,
      @NonNull TextView emptyDescriptionTextView, @NonNull LinearLayout emptyLinearLayout,
      @NonNull TextView emptyTextView, @NonNull FrescoImageView floorFrescoImageView,
      @NonNull FrameLayout furnitureFrameLayout,
      @NonNull LinearLayout furniturePreviewLinearLayout, @NonNull TextView furnitureTextView,
      @NonNull View lineView, @NonNull RelativeLayout mainView, @NonNull TextView payTextView,
      @NonNull TextView saveTextView, @NonNull TextView suitTextView,
      @NonNull LinearLayout tabLinearLayout, @NonNull TextView titleTextView,
      @NonNull FrameLayout topFrameLayout, @NonNull FrescoImageView wallpaperFrescoImageView) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.backgroundTextView = backgroundTextView;
    this.bottomActionLinearLayout = bottomActionLinearLayout;
    this.customRecyclerView = customRecyclerView;
    this.dataLinearLayout = dataLinearLayout;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
    this.emptyLinearLayout = emptyLinearLayout;
    this.emptyTextView = emptyTextView;
    this.floorFrescoImageView = floorFrescoImageView;
    this.furnitureFrameLayout = furnitureFrameLayout;
    this.furniturePreviewLinearLayout = furniturePreviewLinearLayout;
    this.furnitureTextView = furnitureTextView;
    this.lineView = lineView;
    this.mainView = mainView;
    this.payTextView = payTextView;
    this.saveTextView = saveTextView;
    this.suitTextView = suitTextView;
    this.tabLinearLayout = tabLinearLayout;
    this.titleTextView = titleTextView;
    this.topFrameLayout = topFrameLayout;
    this.wallpaperFrescoImageView = wallpaperFrescoImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false and adds the view itself afterwards, so bind
   * receives the inflated layout root rather than the parent. If attachToParent is true, parent
   * must not be null or addView throws.
   */
  @NonNull
  public static FragmentPetFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the layout's own layout params be resolved against it, even though
    // the view is not attached here.
    View root = inflater.inflate(R.layout.fragment_pet_furniture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and fails on the first one missing. rootView must
   * be a FrameLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentPetFurnitureBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    // Any lookup that returns null jumps past the return to the throw below, so this block only
    // completes by returning a full binding.
    missingId: {
      id = R.id.fragmentPetFurniture_allTextView;
      TextView allTextView = ViewBindings.findChildViewById(rootView, id);
      if (allTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_backgroundTextView;
      TextView backgroundTextView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_bottomActionLinearLayout;
      LinearLayout bottomActionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_dataLinearLayout;
      LinearLayout dataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_emptyDescriptionTextView;
      TextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_emptyLinearLayout;
      LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_floorFrescoImageView;
      FrescoImageView floorFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (floorFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_furnitureFrameLayout;
      FrameLayout furnitureFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (furnitureFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_furniturePreviewLinearLayout;
      LinearLayout furniturePreviewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (furniturePreviewLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_furnitureTextView;
      TextView furnitureTextView = ViewBindings.findChildViewById(rootView, id);
      if (furnitureTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_payTextView;
      TextView payTextView = ViewBindings.findChildViewById(rootView, id);
      if (payTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_suitTextView;
      TextView suitTextView = ViewBindings.findChildViewById(rootView, id);
      if (suitTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_tabLinearLayout;
      LinearLayout tabLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_topFrameLayout;
      FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetFurniture_wallpaperFrescoImageView;
      FrescoImageView wallpaperFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperFrescoImageView == null) {
        break missingId;
      }

      return new FragmentPetFurnitureBinding((FrameLayout) rootView, allTextView,
          backgroundTextView, bottomActionLinearLayout, customRecyclerView, dataLinearLayout,
          emptyDescriptionTextView, emptyLinearLayout, emptyTextView, floorFrescoImageView,
          furnitureFrameLayout, furniturePreviewLinearLayout, furnitureTextView, lineView, mainView,
          payTextView, saveTextView, suitTextView, tabLinearLayout, titleTextView, topFrameLayout,
          wallpaperFrescoImageView);
    }
    // Converts the numeric id into its full resource name so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the non-null contract of the fields, rather than
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
