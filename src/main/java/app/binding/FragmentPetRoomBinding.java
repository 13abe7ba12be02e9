package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds one reference to each view in the fragment_pet_room layout that has an ID. Every field is
 * final and non-null once built, so callers can use them without null checks. The only way to get
 * an instance is bind or inflate.
 */
public final class FragmentPetRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionLinearLayout;

  @NonNull
  public final ImageView apparelImageView;

  @NonNull
  public final ImageView backpackImageView;

  @NonNull
  public final LinearLayout coParentLinearLayout;

  @NonNull
  public final TextView coParentNicknameTextView;

  @NonNull
  public final FrescoImageView coParentPhoto1FrescoImageView;

  @NonNull
  public final FrescoImageView coParentPhoto2FrescoImageView;

  /**
   * The field is typed RelativeLayout even though its name says constraintLayout. The cast inside
   * findChildViewById follows the declared type, so the view with this ID must be a RelativeLayout
   * in the layout.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final LinearLayout expLinearLayout;

  @NonNull
  public final CustomRecyclerView expiredCustomRecyclerView;

  @NonNull
  public final TextView expiredTextView;

  @NonNull
  public final LinearProgressIndicator feedExpLinearProgressIndicator;

  @NonNull
  public final TextView feedExpTextView;

  @NonNull
  public final FrescoImageView floorFrescoImageView;

  /**
   * This is a plain View, so any view type can carry this ID without a cast failure.
   */
  @NonNull
  public final View foodAndPlayCloseView;

  @NonNull
  public final CustomRecyclerView foodAndPlayCustomRecyclerView;

  @NonNull
  public final ImageView foodImageView;

  @NonNull
  public final FrameLayout furnitureFrameLayout;

  @NonNull
  public final ImageView furnitureImageView;

  @NonNull
  public final ImageView giftBackpackImageView;

  @NonNull
  public final LinearLayout leftActionLinearLayout;

  @NonNull
  public final ImageView mailImageView;

  @NonNull
  public final LinearLayout notifyLinearLayout;

  @NonNull
  public final TextView notifyTextView;

  @NonNull
  public final RelativeLayout payPropsRelativeLayout;

  @NonNull
  public final FrescoImageView petBackgroundPhotoFrescoImageView;

  @NonNull
  public final LinearLayout petDataLinearLayout;

  @NonNull
  public final SVGAImageView petEatingSVGAImageView;

  @NonNull
  public final FrescoImageView petFramePhotoFrescoImageView;

  @NonNull
  public final TextView petLevelTextView;

  @NonNull
  public final SVGAImageView petLevelUpSVGAImageView;

  @NonNull
  public final TextView petNameTextView;

  @NonNull
  public final FrescoImageView petPhotoFrescoImageView;

  @NonNull
  public final SVGAImageView petPlayingSVGAImageView;

  @NonNull
  public final SVGAImageView petSVGAImageView;

  @NonNull
  public final FrameLayout petView;

  @NonNull
  public final LinearProgressIndicator playExpLinearProgressIndicator;

  @NonNull
  public final TextView playExpTextView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView todayFeedTextView;

  @NonNull
  public final TextView todayPlayTextView;

  @NonNull
  public final FrescoImageView wallpaperFrescoImageView;

  /**
   * This constructor is private so that an instance can only come from bind, after every view has
   * been found and checked for null.
   */
  private FragmentPetRoomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionLinearLayout, @NonNull ImageView apparelImageView,
      @NonNull ImageView backpackImageView, @NonNull LinearLayout coParentLinearLayout,
      @NonNull TextView coParentNicknameTextView,
      @NonNull FrescoImageView coParentPhoto1FrescoImageView,
      @NonNull FrescoImageView coParentPhoto2FrescoImageView,
      @NonNull RelativeLayout constraintLayout, @NonNull LinearLayout expLinearLayout,
      @NonNull CustomRecyclerView expiredCustomRecyclerView, @NonNull TextView expiredTextView,
      @NonNull LinearProgressIndicator feedExpLinearProgressIndicator,
      @NonNull TextView feedExpTextView, @NonNull FrescoImageView floorFrescoImageView,
      @NonNull View foodAndPlayCloseView,
      @NonNull CustomRecyclerView foodAndPlayCustomRecyclerView, @NonNull ImageView foodImageView,
      @NonNull FrameLayout furnitureFrameLayout, @NonNull ImageView furnitureImageView,
      @NonNull ImageView giftBackpackImageView, @NonNull LinearLayout leftActionLinearLayout,
      @NonNull ImageView mailImageView, @NonNull LinearLayout notifyLinearLayout,
      @NonNull TextView notifyTextView, @NonNull RelativeLayout payPropsRelativeLayout,
      @NonNull FrescoImageView petBackgroundPhotoFrescoImageView,
      @NonNull LinearLayout petDataLinearLayout, @NonNull SVGAImageView petEatingSVGAImageView,
      @NonNull FrescoImageView petFramePhotoFrescoImageView, @NonNull TextView petLevelTextView,
      @NonNull SVGAImageView petLevelUpSVGAImageView, @NonNull TextView petNameTextView,
      @NonNull FrescoImageView petPhotoFrescoImageView,
      @NonNull SVGAImageView petPlayingSVGAImageView, @NonNull SVGAImageView petSVGAImageView,
      @NonNull FrameLayout petView, @NonNull LinearProgressIndicator playExpLinearProgressIndicator,
      @NonNull TextView playExpTextView, @NonNull ImageView playImageView,
      @NonNull ImageView rankImageView, @NonNull TextView todayFeedTextView,
      @NonNull TextView todayPlayTextView, @NonNull FrescoImageView wallpaperFrescoImageView) {
    // This is the same view that was passed to bind, cast to FrameLayout.
    this.rootView = rootView;
    this.actionLinearLayout = actionLinearLayout;
    this.apparelImageView = apparelImageView;
    this.backpackImageView = backpackImageView;
    this.coParentLinearLayout = coParentLinearLayout;
    this.coParentNicknameTextView = coParentNicknameTextView;
    this.coParentPhoto1FrescoImageView = coParentPhoto1FrescoImageView;
    this.coParentPhoto2FrescoImageView = coParentPhoto2FrescoImageView;
    this.constraintLayout = constraintLayout;
    this.expLinearLayout = expLinearLayout;
    this.expiredCustomRecyclerView = expiredCustomRecyclerView;
    this.expiredTextView = expiredTextView;
    this.feedExpLinearProgressIndicator = feedExpLinearProgressIndicator;
    this.feedExpTextView = feedExpTextView;
    this.floorFrescoImageView = floorFrescoImageView;
    this.foodAndPlayCloseView = foodAndPlayCloseView;
    this.foodAndPlayCustomRecyclerView = foodAndPlayCustomRecyclerView;
    this.foodImageView = foodImageView;
    this.furnitureFrameLayout = furnitureFrameLayout;
    this.furnitureImageView = furnitureImageView;
    this.giftBackpackImageView = giftBackpackImageView;
    this.leftActionLinearLayout = leftActionLinearLayout;
    this.mailImageView = mailImageView;
    this.notifyLinearLayout = notifyLinearLayout;
    this.notifyTextView = notifyTextView;
    this.payPropsRelativeLayout = payPropsRelativeLayout;
    this.petBackgroundPhotoFrescoImageView = petBackgroundPhotoFrescoImageView;
    this.petDataLinearLayout = petDataLinearLayout;
    this.petEatingSVGAImageView = petEatingSVGAImageView;
    this.petFramePhotoFrescoImageView = petFramePhotoFrescoImageView;
    this.petLevelTextView = petLevelTextView;
    this.petLevelUpSVGAImageView = petLevelUpSVGAImageView;
    this.petNameTextView = petNameTextView;
    this.petPhotoFrescoImageView = petPhotoFrescoImageView;
    this.petPlayingSVGAImageView = petPlayingSVGAImageView;
    this.petSVGAImageView = petSVGAImageView;
    this.petView = petView;
    this.playExpLinearProgressIndicator = playExpLinearProgressIndicator;
    this.playExpTextView = playExpTextView;
    this.playImageView = playImageView;
    this.rankImageView = rankImageView;
    this.todayFeedTextView = todayFeedTextView;
    this.todayPlayTextView = todayPlayTextView;
    this.wallpaperFrescoImageView = wallpaperFrescoImageView;
  }

  /**
   * Returns the top view of the layout. This is what a fragment hands back as its content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_pet_room and binds every child view. Passing attachToParent as true with a
   * null parent throws a NullPointerException from parent.addView.
   */
  @NonNull
  public static FragmentPetRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false. The parent is passed only so the
    // root's layout params are resolved against it. Attaching happens in the next step through
    // addView, so inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pet_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID under rootView and builds the binding. The root must be a
   * FrameLayout, or the final cast throws ClassCastException. Each child must match its declared
   * type, or the cast throws ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentPetRoomBinding bind(@NonNull View rootView) {
    // This holds the ID of the view being looked up right now. If a lookup fails, the code after
    // the block reads it to report which view was missing.
    int id;
    // Any null lookup breaks out of this labeled block and falls through to the throw. The only
    // normal exit is the return at the end, once all 43 views are found.
    missingId: {
      // Lookups run in field order. On failure, only the first missing ID is reported, even if
      // several are absent.
      id = R.id.fragmentPetRoom_actionLinearLayout;
      // findChildViewById searches the descendants of rootView for this ID. It returns null when
      // no such view exists, for example when a layout variant leaves it out.
      LinearLayout actionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_apparelImageView;
      ImageView apparelImageView = ViewBindings.findChildViewById(rootView, id);
      if (apparelImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_backpackImageView;
      ImageView backpackImageView = ViewBindings.findChildViewById(rootView, id);
      if (backpackImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_coParentLinearLayout;
      LinearLayout coParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (coParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_coParentNicknameTextView;
      TextView coParentNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (coParentNicknameTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_coParentPhoto1FrescoImageView;
      FrescoImageView coParentPhoto1FrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (coParentPhoto1FrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_coParentPhoto2FrescoImageView;
      FrescoImageView coParentPhoto2FrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (coParentPhoto2FrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_constraintLayout;
      RelativeLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_expLinearLayout;
      LinearLayout expLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (expLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_expiredCustomRecyclerView;
      CustomRecyclerView expiredCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expiredCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_expiredTextView;
      TextView expiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiredTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_feedExpLinearProgressIndicator;
      LinearProgressIndicator feedExpLinearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (feedExpLinearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_feedExpTextView;
      TextView feedExpTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedExpTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_floorFrescoImageView;
      FrescoImageView floorFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (floorFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_foodAndPlayCloseView;
      View foodAndPlayCloseView = ViewBindings.findChildViewById(rootView, id);
      if (foodAndPlayCloseView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_foodAndPlayCustomRecyclerView;
      CustomRecyclerView foodAndPlayCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodAndPlayCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_foodImageView;
      ImageView foodImageView = ViewBindings.findChildViewById(rootView, id);
      if (foodImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_furnitureFrameLayout;
      FrameLayout furnitureFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (furnitureFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_furnitureImageView;
      ImageView furnitureImageView = ViewBindings.findChildViewById(rootView, id);
      if (furnitureImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_giftBackpackImageView;
      ImageView giftBackpackImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftBackpackImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_leftActionLinearLayout;
      LinearLayout leftActionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftActionLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_mailImageView;
      ImageView mailImageView = ViewBindings.findChildViewById(rootView, id);
      if (mailImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_notifyLinearLayout;
      LinearLayout notifyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_notifyTextView;
      TextView notifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (notifyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_payPropsRelativeLayout;
      RelativeLayout payPropsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payPropsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petBackgroundPhotoFrescoImageView;
      FrescoImageView petBackgroundPhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (petBackgroundPhotoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petDataLinearLayout;
      LinearLayout petDataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (petDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petEatingSVGAImageView;
      SVGAImageView petEatingSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (petEatingSVGAImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petFramePhotoFrescoImageView;
      FrescoImageView petFramePhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (petFramePhotoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petLevelTextView;
      TextView petLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (petLevelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petLevelUpSVGAImageView;
      SVGAImageView petLevelUpSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (petLevelUpSVGAImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petNameTextView;
      TextView petNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (petNameTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petPhotoFrescoImageView;
      FrescoImageView petPhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (petPhotoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petPlayingSVGAImageView;
      SVGAImageView petPlayingSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (petPlayingSVGAImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petSVGAImageView;
      SVGAImageView petSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (petSVGAImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_petView;
      FrameLayout petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_playExpLinearProgressIndicator;
      LinearProgressIndicator playExpLinearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playExpLinearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_playExpTextView;
      TextView playExpTextView = ViewBindings.findChildViewById(rootView, id);
      if (playExpTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_rankImageView;
      ImageView rankImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_todayFeedTextView;
      TextView todayFeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayFeedTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_todayPlayTextView;
      TextView todayPlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayPlayTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoom_wallpaperFrescoImageView;
      FrescoImageView wallpaperFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperFrescoImageView == null) {
        break missingId;
      }

      // The rootView cast comes last, so a root of the wrong type still fails. It fails only after
      // every child has been found.
      return new FragmentPetRoomBinding((FrameLayout) rootView, actionLinearLayout, apparelImageView,
          backpackImageView, coParentLinearLayout, coParentNicknameTextView,
          coParentPhoto1FrescoImageView, coParentPhoto2FrescoImageView, constraintLayout,
          expLinearLayout, expiredCustomRecyclerView, expiredTextView,
          feedExpLinearProgressIndicator, feedExpTextView, floorFrescoImageView,
          foodAndPlayCloseView, foodAndPlayCustomRecyclerView, foodImageView, furnitureFrameLayout,
          furnitureImageView, giftBackpackImageView, leftActionLinearLayout, mailImageView,
          notifyLinearLayout, notifyTextView, payPropsRelativeLayout,
          petBackgroundPhotoFrescoImageView, petDataLinearLayout, petEatingSVGAImageView,
          petFramePhotoFrescoImageView, petLevelTextView, petLevelUpSVGAImageView, petNameTextView,
          petPhotoFrescoImageView, petPlayingSVGAImageView, petSVGAImageView, petView,
          playExpLinearProgressIndicator, playExpTextView, playImageView, rankImageView,
          todayFeedTextView, todayPlayTextView, wallpaperFrescoImageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message names the ID. A
    // layout that lacks any of these IDs can therefore never be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
