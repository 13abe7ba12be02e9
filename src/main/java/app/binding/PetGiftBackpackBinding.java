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
 * Binds the twelve required child views of the fragment_pet_gift_backpack layout, with a
 * FrameLayout root. Every field is non-null once an instance exists, because bind() refuses to
 * build one while any child is missing.
 */
public final class PetGiftBackpackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final TextView apparelTextView;

  @NonNull
  public final LinearLayout bottomActionLinearLayout;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final LinearLayout dataLinearLayout;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView furnitureTextView;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView sendGiftTextView;

  @NonNull
  public final TextView titleTextView;

  private PetGiftBackpackBinding(@NonNull FrameLayout rootView, @NonNull TextView allTextView,
      @NonNull TextView apparelTextView, @NonNull LinearLayout bottomActionLinearLayout,
      @NonNull CustomRecyclerView customRecyclerView, @NonNull LinearLayout dataLinearLayout,
      @NonNull LinearLayout emptyLinearLayout, @NonNull TextView emptyTextView,
      @NonNull TextView furnitureTextView, @NonNull View lineView, @NonNull RelativeLayout mainView,
      @NonNull TextView sendGiftTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.apparelTextView = apparelTextView;
    this.bottomActionLinearLayout = bottomActionLinearLayout;
    this.customRecyclerView = customRecyclerView;
    this.dataLinearLayout = dataLinearLayout;
    this.emptyLinearLayout = emptyLinearLayout;
    this.emptyTextView = emptyTextView;
    this.furnitureTextView = furnitureTextView;
    this.lineView = lineView;
    this.mainView = mainView;
    this.sendGiftTextView = sendGiftTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGiftBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that the parent only supplies layout
    // params. It is added by hand only when asked. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pet_gift_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGiftBackpackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each successful lookup falls through to the return inside this block. Any break leaves id
    // set to the lookup that failed, so the order of the lookups decides which missing view is
    // reported first.
    missingId: {
      id = R.id.fragmentPetGiftBackpack_allTextView;
      TextView allTextView = ViewBindings.findChildViewById(rootView, id);
      if (allTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_apparelTextView;
      TextView apparelTextView = ViewBindings.findChildViewById(rootView, id);
      if (apparelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_bottomActionLinearLayout;
      LinearLayout bottomActionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_dataLinearLayout;
      LinearLayout dataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_emptyLinearLayout;
      LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_furnitureTextView;
      TextView furnitureTextView = ViewBindings.findChildViewById(rootView, id);
      if (furnitureTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_sendGiftTextView;
      TextView sendGiftTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftBackpack_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type throws ClassCastException here,
      // after all the children were found.
      return new PetGiftBackpackBinding((FrameLayout) rootView, allTextView, apparelTextView,
          bottomActionLinearLayout, customRecyclerView, dataLinearLayout, emptyLinearLayout,
          emptyTextView, furnitureTextView, lineView, mainView, sendGiftTextView, titleTextView);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
