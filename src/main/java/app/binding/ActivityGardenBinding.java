package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 花园
 */
public final class ActivityGardenBinding implements ViewBinding {
  /**
   * Same object as mainFrameLayout, since bind takes both from the root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImageView activity1FrescoImageView;

  @NonNull
  public final FrescoImageView activity2FrescoImageView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout firstGardenLinearLayout;

  @NonNull
  public final FrescoImageView flowerIconFrescoImageView;

  @NonNull
  public final LinearLayout flowerTodayAddCountLinearLayout;

  @NonNull
  public final TextView flowerTodayAddCountTextView;

  @NonNull
  public final LinearLayout flowerTodayLossCountLinearLayout;

  @NonNull
  public final TextView flowerTodayLossCountTextView;

  @NonNull
  public final TextView flowerTotalCountTextView;

  @NonNull
  public final TextView gardenNameTextView;

  @NonNull
  public final SVGAImageView gardenSVGAImageView;

  @NonNull
  public final ImageView lineImageView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final ImageView noGardenBackgroundImageView;

  @NonNull
  public final TextView noGardenTextView;

  @NonNull
  public final FrescoImageView photoFrescoImageView;

  @NonNull
  public final Space photoSpace;

  @NonNull
  public final ImageView promptImageView;

  @NonNull
  public final CustomRecyclerView selectFlowerCustomRecyclerView;

  @NonNull
  public final ImageView topRankArrowActionImageView;

  @NonNull
  public final CustomRecyclerView topRankCustomRecyclerView;

  @NonNull
  public final LinearLayout topRankLinearLayout;

  @NonNull
  public final TextView updatePromptTextView;

  @NonNull
  public final TextView userCountTextView;

  @NonNull
  public final LinearLayout waterCountLinearLayout;

  @NonNull
  public final TextView waterCountTextView;

  @NonNull
  public final CustomRecyclerView waterFlowerCustomRecyclerView;

  @NonNull
  public final SVGAImageView waterSVGAImageView;

  private ActivityGardenBinding(@NonNull FrameLayout rootView,
      @NonNull FrescoImageView activity1FrescoImageView,
      @NonNull FrescoImageView activity2FrescoImageView, @NonNull TextView confirmTextView,
      @NonNull FrameLayout contentView, @NonNull LinearLayout firstGardenLinearLayout,
      @NonNull FrescoImageView flowerIconFrescoImageView,
      @NonNull LinearLayout flowerTodayAddCountLinearLayout,
      @NonNull TextView flowerTodayAddCountTextView,
      @NonNull LinearLayout flowerTodayLossCountLinearLayout,
      @NonNull TextView flowerTodayLossCountTextView, @NonNull TextView flowerTotalCountTextView,
      @NonNull TextView gardenNameTextView, @NonNull SVGAImageView gardenSVGAImageView,
      @NonNull ImageView lineImageView, @NonNull FrameLayout mainFrameLayout,
      @NonNull TextView nicknameTextView, @NonNull ImageView noGardenBackgroundImageView,
      @NonNull TextView noGardenTextView, @NonNull FrescoImageView photoFrescoImageView,
      @NonNull Space photoSpace, @NonNull ImageView promptImageView,
      @NonNull CustomRecyclerView selectFlowerCustomRecyclerView,
      @NonNull ImageView topRankArrowActionImageView,
      @NonNull CustomRecyclerView topRankCustomRecyclerView,
      @NonNull LinearLayout topRankLinearLayout, @NonNull TextView updatePromptTextView,
      @NonNull TextView userCountTextView, @NonNull LinearLayout waterCountLinearLayout,
      @NonNull TextView waterCountTextView,
      @NonNull CustomRecyclerView waterFlowerCustomRecyclerView,
      @NonNull SVGAImageView waterSVGAImageView) {
    this.rootView = rootView;
    this.activity1FrescoImageView = activity1FrescoImageView;
    this.activity2FrescoImageView = activity2FrescoImageView;
    this.confirmTextView = confirmTextView;
    this.contentView = contentView;
    this.firstGardenLinearLayout = firstGardenLinearLayout;
    this.flowerIconFrescoImageView = flowerIconFrescoImageView;
    this.flowerTodayAddCountLinearLayout = flowerTodayAddCountLinearLayout;
    this.flowerTodayAddCountTextView = flowerTodayAddCountTextView;
    this.flowerTodayLossCountLinearLayout = flowerTodayLossCountLinearLayout;
    this.flowerTodayLossCountTextView = flowerTodayLossCountTextView;
    this.flowerTotalCountTextView = flowerTotalCountTextView;
    this.gardenNameTextView = gardenNameTextView;
    this.gardenSVGAImageView = gardenSVGAImageView;
    this.lineImageView = lineImageView;
    this.mainFrameLayout = mainFrameLayout;
    this.nicknameTextView = nicknameTextView;
    this.noGardenBackgroundImageView = noGardenBackgroundImageView;
    this.noGardenTextView = noGardenTextView;
    this.photoFrescoImageView = photoFrescoImageView;
    this.photoSpace = photoSpace;
    this.promptImageView = promptImageView;
    this.selectFlowerCustomRecyclerView = selectFlowerCustomRecyclerView;
    this.topRankArrowActionImageView = topRankArrowActionImageView;
    this.topRankCustomRecyclerView = topRankCustomRecyclerView;
    this.topRankLinearLayout = topRankLinearLayout;
    this.updatePromptTextView = updatePromptTextView;
    this.userCountTextView = userCountTextView;
    this.waterCountLinearLayout = waterCountLinearLayout;
    this.waterCountTextView = waterCountTextView;
    this.waterFlowerCustomRecyclerView = waterFlowerCustomRecyclerView;
    this.waterSVGAImageView = waterSVGAImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the root carries no container layout params.
   */
  @NonNull
  public static ActivityGardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is set the root is added by hand below, so the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_garden, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order and throws for the first view that is missing. Changing the
   * order changes which id gets reported when several are absent.
   */
  @NonNull
  public static ActivityGardenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, which is reported if that view is missing.
    int id;
    // Any break exits this block to the throw; the constructor is reached only after every lookup
    // succeeds.
    missingId: {
      id = R.id.activityGarden_activity1FrescoImageView;
      FrescoImageView activity1FrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activity1FrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_activity2FrescoImageView;
      FrescoImageView activity2FrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activity2FrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityGarden_firstGardenLinearLayout;
      LinearLayout firstGardenLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGardenLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityGarden_flowerIconFrescoImageView;
      FrescoImageView flowerIconFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (flowerIconFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_flowerTodayAddCountLinearLayout;
      LinearLayout flowerTodayAddCountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowerTodayAddCountLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityGarden_flowerTodayAddCountTextView;
      TextView flowerTodayAddCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerTodayAddCountTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_flowerTodayLossCountLinearLayout;
      LinearLayout flowerTodayLossCountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowerTodayLossCountLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityGarden_flowerTodayLossCountTextView;
      TextView flowerTodayLossCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerTodayLossCountTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_flowerTotalCountTextView;
      TextView flowerTotalCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flowerTotalCountTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_gardenNameTextView;
      TextView gardenNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (gardenNameTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_gardenSVGAImageView;
      SVGAImageView gardenSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (gardenSVGAImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_lineImageView;
      ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      // The root itself serves as mainFrameLayout. This cast runs after the first fourteen
      // lookups, so a root that is not a FrameLayout passes those and then fails here with a
      // ClassCastException, not the missing-view exception.
      FrameLayout mainFrameLayout = (FrameLayout) rootView;

      id = R.id.activityGarden_nicknameTextView;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_noGardenBackgroundImageView;
      ImageView noGardenBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (noGardenBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_noGardenTextView;
      TextView noGardenTextView = ViewBindings.findChildViewById(rootView, id);
      if (noGardenTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_photoFrescoImageView;
      FrescoImageView photoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_photoSpace;
      Space photoSpace = ViewBindings.findChildViewById(rootView, id);
      if (photoSpace == null) {
        break missingId;
      }

      id = R.id.activityGarden_promptImageView;
      ImageView promptImageView = ViewBindings.findChildViewById(rootView, id);
      if (promptImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_selectFlowerCustomRecyclerView;
      CustomRecyclerView selectFlowerCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectFlowerCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityGarden_topRankArrowActionImageView;
      ImageView topRankArrowActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRankArrowActionImageView == null) {
        break missingId;
      }

      id = R.id.activityGarden_topRankCustomRecyclerView;
      CustomRecyclerView topRankCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRankCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityGarden_topRankLinearLayout;
      LinearLayout topRankLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRankLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityGarden_updatePromptTextView;
      TextView updatePromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (updatePromptTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_userCountTextView;
      TextView userCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCountTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_waterCountLinearLayout;
      LinearLayout waterCountLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterCountLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityGarden_waterCountTextView;
      TextView waterCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (waterCountTextView == null) {
        break missingId;
      }

      id = R.id.activityGarden_waterFlowerCustomRecyclerView;
      CustomRecyclerView waterFlowerCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (waterFlowerCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityGarden_waterSVGAImageView;
      SVGAImageView waterSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (waterSVGAImageView == null) {
        break missingId;
      }

      // The root cast repeats the one made for mainFrameLayout; both fields hold the same view.
      return new ActivityGardenBinding((FrameLayout) rootView, activity1FrescoImageView,
          activity2FrescoImageView, confirmTextView, contentView, firstGardenLinearLayout,
          flowerIconFrescoImageView, flowerTodayAddCountLinearLayout, flowerTodayAddCountTextView,
          flowerTodayLossCountLinearLayout, flowerTodayLossCountTextView, flowerTotalCountTextView,
          gardenNameTextView, gardenSVGAImageView, lineImageView, mainFrameLayout, nicknameTextView,
          noGardenBackgroundImageView, noGardenTextView, photoFrescoImageView, photoSpace,
          promptImageView, selectFlowerCustomRecyclerView, topRankArrowActionImageView,
          topRankCustomRecyclerView, topRankLinearLayout, updatePromptTextView,
          userCountTextView, waterCountLinearLayout, waterCountTextView,
          waterFlowerCustomRecyclerView, waterSVGAImageView);
    }
    // Only the first missing id is named; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
