package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the views of fragment_pet_dress_up; the root must be a FrameLayout and all 24 children
 * must exist. This class has only the three-argument inflate.
 */
public final class FragmentPetDressUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final LinearLayout bottomActionLinearLayout;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final LinearLayout dataLinearLayout;

  @NonNull
  public final TextView earTextView;

  @NonNull
  public final TextView emptyDescriptionTextView;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView eyeTextView;

  @NonNull
  public final TextView footTextView;

  @NonNull
  public final TextView headTextView;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView payTextView;

  @NonNull
  public final FrameLayout petPreviewFrameLayout;

  @NonNull
  public final SVGAImageView petPreviewSVGAImageView;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final TextView suitTextView;

  @NonNull
  public final HorizontalScrollView tabHorizontalScrollView;

  @NonNull
  public final TextView tailTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final FrameLayout topFrameLayout;

  /**
   * Several parameters share the TextView type, so callers must keep the same order as the fields;
   * a swap would compile but bind the wrong view.
   */
  private FragmentPetDressUpBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allTextView, @NonNull TextView backTextView,
      @NonNull TextView bodyTextView, @NonNull LinearLayout bottomActionLinearLayout,
      @NonNull CustomRecyclerView customRecyclerView, @NonNull LinearLayout dataLinearLayout,
      @NonNull TextView earTextView, @NonNull TextView emptyDescriptionTextView,
      @NonNull LinearLayout emptyLinearLayout, @NonNull TextView emptyTextView,
      @NonNull TextView eyeTextView, @NonNull TextView footTextView, @NonNull TextView headTextView,
      @NonNull View lineView, @NonNull RelativeLayout mainView, @NonNull TextView payTextView,
      @NonNull FrameLayout petPreviewFrameLayout, @NonNull SVGAImageView petPreviewSVGAImageView,
      @NonNull TextView saveTextView, @NonNull TextView suitTextView,
      @NonNull HorizontalScrollView tabHorizontalScrollView, @NonNull TextView tailTextView,
      @NonNull TextView titleTextView, @NonNull FrameLayout topFrameLayout) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.backTextView = backTextView;
    this.bodyTextView = bodyTextView;
    this.bottomActionLinearLayout = bottomActionLinearLayout;
    this.customRecyclerView = customRecyclerView;
    this.dataLinearLayout = dataLinearLayout;
    this.earTextView = earTextView;
    this.emptyDescriptionTextView = emptyDescriptionTextView;
    this.emptyLinearLayout = emptyLinearLayout;
    this.emptyTextView = emptyTextView;
    this.eyeTextView = eyeTextView;
    this.footTextView = footTextView;
    this.headTextView = headTextView;
    this.lineView = lineView;
    this.mainView = mainView;
    this.payTextView = payTextView;
    this.petPreviewFrameLayout = petPreviewFrameLayout;
    this.petPreviewSVGAImageView = petPreviewSVGAImageView;
    this.saveTextView = saveTextView;
    this.suitTextView = suitTextView;
    this.tabHorizontalScrollView = tabHorizontalScrollView;
    this.tailTextView = tailTextView;
    this.titleTextView = titleTextView;
    this.topFrameLayout = topFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps root as the FrameLayout that
    // bind() casts.
    View root = inflater.inflate(R.layout.fragment_pet_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetDressUpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragmentPetDressUp_allTextView;
      TextView allTextView = ViewBindings.findChildViewById(rootView, id);
      if (allTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_backTextView;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_bottomActionLinearLayout;
      LinearLayout bottomActionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_dataLinearLayout;
      LinearLayout dataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_earTextView;
      TextView earTextView = ViewBindings.findChildViewById(rootView, id);
      if (earTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_emptyDescriptionTextView;
      TextView emptyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_emptyLinearLayout;
      LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_eyeTextView;
      TextView eyeTextView = ViewBindings.findChildViewById(rootView, id);
      if (eyeTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_footTextView;
      TextView footTextView = ViewBindings.findChildViewById(rootView, id);
      if (footTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_headTextView;
      TextView headTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_lineView;
      // lineView is typed as plain View, so any widget with this id passes the lookup.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_payTextView;
      TextView payTextView = ViewBindings.findChildViewById(rootView, id);
      if (payTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_petPreviewFrameLayout;
      FrameLayout petPreviewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (petPreviewFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_petPreviewSVGAImageView;
      // The SVGA view is looked up like any other child; the library's own view type must match
      // the layout, or the generic lookup fails its cast.
      SVGAImageView petPreviewSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (petPreviewSVGAImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_suitTextView;
      TextView suitTextView = ViewBindings.findChildViewById(rootView, id);
      if (suitTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_tabHorizontalScrollView;
      HorizontalScrollView tabHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_tailTextView;
      TextView tailTextView = ViewBindings.findChildViewById(rootView, id);
      if (tailTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetDressUp_topFrameLayout;
      FrameLayout topFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFrameLayout == null) {
        break missingId;
      }

      // Every local here has passed its null check, so each constructor argument is non-null.
      return new FragmentPetDressUpBinding((FrameLayout) rootView, allTextView, backTextView,
          bodyTextView, bottomActionLinearLayout, customRecyclerView, dataLinearLayout, earTextView,
          emptyDescriptionTextView, emptyLinearLayout, emptyTextView, eyeTextView, footTextView,
          headTextView, lineView, mainView, payTextView, petPreviewFrameLayout,
          petPreviewSVGAImageView, saveTextView, suitTextView, tabHorizontalScrollView, tailTextView,
          titleTextView, topFrameLayout);
    }
    // getResourceName turns the int id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
