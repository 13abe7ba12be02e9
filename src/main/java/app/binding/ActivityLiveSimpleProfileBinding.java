package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * The binding holds one reference per view of R.layout.activity_live_simple_profile, all final and
 * set once. A binding that exists therefore never has a missing view: bind fails instead of
 * producing a partial binding. Adding a view to this class means adding a field, a constructor
 * parameter, an assignment, a lookup step and an argument in the same relative position.
 */
public final class ActivityLiveSimpleProfileBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot(). It is the same object as
   * activityLiveSimpleProfileRootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activityLiveSimpleProfileAchievementCountTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileAchievementLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileAchievementTitleTextView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileAnchorBackgroundRelativeLayout;

  @NonNull
  public final ProgressBar activityLiveSimpleProfileAnchorLevelProgressBar;

  @NonNull
  public final TextView activityLiveSimpleProfileAnchorLevelProgressTextView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout;

  @NonNull
  public final FrescoImageView activityLiveSimpleProfileBackgroundFrescoImageView;

  @NonNull
  public final FrescoImageView activityLiveSimpleProfileBorderBackgroundFrescoImageView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileContentContainer;

  @NonNull
  public final FrameLayout activityLiveSimpleProfileContentView;

  @NonNull
  public final FrescoImageView activityLiveSimpleProfileCrownIconFrescoImageView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileFansBackgroundRelativeLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileFansCountTextView;

  /**
   * The field is typed as plain View, so only View methods are available on it without a cast, and
   * bind accepts any view type for this id.
   */
  @NonNull
  public final View activityLiveSimpleProfileFansLevelExpireView;

  @NonNull
  public final ProgressBar activityLiveSimpleProfileFansLevelProgressBar;

  @NonNull
  public final TextView activityLiveSimpleProfileFansLevelProgressTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileFansLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileFansTitleTextView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileFansUpdateLevelRelativeLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileFlowerCountTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileGardenLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileGardenTitleTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileBelriTraLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileGroupTitleTextView;

  @NonNull
  public final FrescoImageView activityLiveSimpleProfileGuardIconFrescoImageView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileHideLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileHideTextView;

  @NonNull
  public final HorizontalScrollView activityLiveSimpleProfileLevelScrollView;

  /**
   * The field is typed ImageView, and bind's assignment enforces that type. The view with this id
   * in the layout must stay an ImageView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView activityLiveSimpleProfileLikeIconTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileLikeLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileLikeTextView;

  /**
   * This field is the root itself, not a separate child view. Changing its visibility, padding or
   * layout params affects the whole inflated tree, exactly as calling the same methods on
   * getRoot() would.
   */
  @NonNull
  public final FrameLayout activityLiveSimpleProfileRootLayout;

  /**
   * The field is typed as plain View, so bind accepts any view type for this id and callers get
   * only View methods.
   */
  @NonNull
  public final View activityLiveSimpleProfileManagerLineView;

  @NonNull
  public final TextView activityLiveSimpleProfileManagerTextView;

  @NonNull
  public final TextView activityLiveSimpleProfileNicknameTextView;

  @NonNull
  public final TextView activityLiveSimpleProfilePetCountTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfilePetLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfilePetTitleTextView;

  @NonNull
  public final FrescoImageView activityLiveSimpleProfilePhotoFrameFrescoImageView;

  @NonNull
  public final FrescoImageView activityLiveSimpleProfilePhotoFrescoImageView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileProfileLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileProfileMemberIdTextView;

  @NonNull
  public final TextView activityLiveSimpleProfileProfileTitleTextView;

  @NonNull
  public final TextView activityLiveSimpleProfileReportTextView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileRichBackgroundRelativeLayout;

  @NonNull
  public final ProgressBar activityLiveSimpleProfileRichLevelProgressBar;

  @NonNull
  public final TextView activityLiveSimpleProfileRichLevelProgressTextView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileRichUpdateLevelRelativeLayout;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileSvipBackgroundRelativeLayout;

  @NonNull
  public final ProgressBar activityLiveSimpleProfileSvipLevelProgressBar;

  @NonNull
  public final TextView activityLiveSimpleProfileSvipLevelProgressTextView;

  @NonNull
  public final RelativeLayout activityLiveSimpleProfileSvipUpdateLevelRelativeLayout;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileTagAndLikeLinearLayout;

  @NonNull
  public final TextView activityLiveSimpleProfileTagTextView;

  @NonNull
  public final LinearLayout activityLiveSimpleProfileTopTitleLinearLayout;

  @NonNull
  public final HorizontalScrollView activityLiveSimpleProfileTopTitleScrollView;

  @NonNull
  public final TextView activityLiveSimpleProfileUserDataTextView;

  /**
   * The constructor is private, so bind is the only way to build an instance and every argument
   * has already been checked for null. Many parameters share a type (TextView, LinearLayout,
   * RelativeLayout, FrescoImageView). Swapping two of them in the call from bind still compiles
   * and silently binds the wrong views, so argument order must match this parameter list exactly.
   */
  private ActivityLiveSimpleProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activityLiveSimpleProfileAchievementCountTextView,
      @NonNull LinearLayout activityLiveSimpleProfileAchievementLinearLayout,
      @NonNull TextView activityLiveSimpleProfileAchievementTitleTextView,
      @NonNull RelativeLayout activityLiveSimpleProfileAnchorBackgroundRelativeLayout,
      @NonNull ProgressBar activityLiveSimpleProfileAnchorLevelProgressBar,
      @NonNull TextView activityLiveSimpleProfileAnchorLevelProgressTextView,
      @NonNull RelativeLayout activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout,
      @NonNull FrescoImageView activityLiveSimpleProfileBackgroundFrescoImageView,
      @NonNull FrescoImageView activityLiveSimpleProfileBorderBackgroundFrescoImageView,
      @NonNull RelativeLayout activityLiveSimpleProfileContentContainer,
      @NonNull FrameLayout activityLiveSimpleProfileContentView,
      @NonNull FrescoImageView activityLiveSimpleProfileCrownIconFrescoImageView,
      @NonNull RelativeLayout activityLiveSimpleProfileFansBackgroundRelativeLayout,
      @NonNull TextView activityLiveSimpleProfileFansCountTextView,
      @NonNull View activityLiveSimpleProfileFansLevelExpireView,
      @NonNull ProgressBar activityLiveSimpleProfileFansLevelProgressBar,
      @NonNull TextView activityLiveSimpleProfileFansLevelProgressTextView,
      @NonNull LinearLayout activityLiveSimpleProfileFansLinearLayout,
      @NonNull TextView activityLiveSimpleProfileFansTitleTextView,
      @NonNull RelativeLayout activityLiveSimpleProfileFansUpdateLevelRelativeLayout,
      @NonNull TextView activityLiveSimpleProfileFlowerCountTextView,
      @NonNull LinearLayout activityLiveSimpleProfileGardenLinearLayout,
      @NonNull TextView activityLiveSimpleProfileGardenTitleTextView,
      @NonNull LinearLayout activityLiveSimpleProfileBelriTraLinearLayout,
      @NonNull TextView activityLiveSimpleProfileGroupTitleTextView,
      @NonNull FrescoImageView activityLiveSimpleProfileGuardIconFrescoImageView,
      @NonNull LinearLayout activityLiveSimpleProfileHideLinearLayout,
      @NonNull TextView activityLiveSimpleProfileHideTextView,
      @NonNull HorizontalScrollView activityLiveSimpleProfileLevelScrollView,
      @NonNull ImageView activityLiveSimpleProfileLikeIconTextView,
      @NonNull LinearLayout activityLiveSimpleProfileLikeLinearLayout,
      @NonNull TextView activityLiveSimpleProfileLikeTextView,
      @NonNull FrameLayout activityLiveSimpleProfileRootLayout,
      @NonNull View activityLiveSimpleProfileManagerLineView,
      @NonNull TextView activityLiveSimpleProfileManagerTextView,
      @NonNull TextView activityLiveSimpleProfileNicknameTextView,
      @NonNull TextView activityLiveSimpleProfilePetCountTextView,
      @NonNull LinearLayout activityLiveSimpleProfilePetLinearLayout,
      @NonNull TextView activityLiveSimpleProfilePetTitleTextView,
      @NonNull FrescoImageView activityLiveSimpleProfilePhotoFrameFrescoImageView,
      @NonNull FrescoImageView activityLiveSimpleProfilePhotoFrescoImageView,
      @NonNull LinearLayout activityLiveSimpleProfileProfileLinearLayout,
      @NonNull TextView activityLiveSimpleProfileProfileMemberIdTextView,
      @NonNull TextView activityLiveSimpleProfileProfileTitleTextView,
      @NonNull TextView activityLiveSimpleProfileReportTextView,
      @NonNull RelativeLayout activityLiveSimpleProfileRichBackgroundRelativeLayout,
      @NonNull ProgressBar activityLiveSimpleProfileRichLevelProgressBar,
      @NonNull TextView activityLiveSimpleProfileRichLevelProgressTextView,
      @NonNull RelativeLayout activityLiveSimpleProfileRichUpdateLevelRelativeLayout,
      @NonNull RelativeLayout activityLiveSimpleProfileSvipBackgroundRelativeLayout,
      @NonNull ProgressBar activityLiveSimpleProfileSvipLevelProgressBar,
      @NonNull TextView activityLiveSimpleProfileSvipLevelProgressTextView,
      @NonNull RelativeLayout activityLiveSimpleProfileSvipUpdateLevelRelativeLayout,
      @NonNull LinearLayout activityLiveSimpleProfileTagAndLikeLinearLayout,
      @NonNull TextView activityLiveSimpleProfileTagTextView,
      @NonNull LinearLayout activityLiveSimpleProfileTopTitleLinearLayout,
      @NonNull HorizontalScrollView activityLiveSimpleProfileTopTitleScrollView,
      @NonNull TextView activityLiveSimpleProfileUserDataTextView) {
    // The constructor does no null checks of its own. The @NonNull annotations are not enforced at
    // runtime, so non-null fields depend entirely on bind having checked each lookup first.
    this.rootView = rootView;
    this.activityLiveSimpleProfileAchievementCountTextView = activityLiveSimpleProfileAchievementCountTextView;
    this.activityLiveSimpleProfileAchievementLinearLayout = activityLiveSimpleProfileAchievementLinearLayout;
    this.activityLiveSimpleProfileAchievementTitleTextView = activityLiveSimpleProfileAchievementTitleTextView;
    this.activityLiveSimpleProfileAnchorBackgroundRelativeLayout = activityLiveSimpleProfileAnchorBackgroundRelativeLayout;
    this.activityLiveSimpleProfileAnchorLevelProgressBar = activityLiveSimpleProfileAnchorLevelProgressBar;
    this.activityLiveSimpleProfileAnchorLevelProgressTextView = activityLiveSimpleProfileAnchorLevelProgressTextView;
    this.activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout = activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout;
    this.activityLiveSimpleProfileBackgroundFrescoImageView = activityLiveSimpleProfileBackgroundFrescoImageView;
    this.activityLiveSimpleProfileBorderBackgroundFrescoImageView = activityLiveSimpleProfileBorderBackgroundFrescoImageView;
    this.activityLiveSimpleProfileContentContainer = activityLiveSimpleProfileContentContainer;
    this.activityLiveSimpleProfileContentView = activityLiveSimpleProfileContentView;
    this.activityLiveSimpleProfileCrownIconFrescoImageView = activityLiveSimpleProfileCrownIconFrescoImageView;
    this.activityLiveSimpleProfileFansBackgroundRelativeLayout = activityLiveSimpleProfileFansBackgroundRelativeLayout;
    this.activityLiveSimpleProfileFansCountTextView = activityLiveSimpleProfileFansCountTextView;
    this.activityLiveSimpleProfileFansLevelExpireView = activityLiveSimpleProfileFansLevelExpireView;
    this.activityLiveSimpleProfileFansLevelProgressBar = activityLiveSimpleProfileFansLevelProgressBar;
    this.activityLiveSimpleProfileFansLevelProgressTextView = activityLiveSimpleProfileFansLevelProgressTextView;
    this.activityLiveSimpleProfileFansLinearLayout = activityLiveSimpleProfileFansLinearLayout;
    this.activityLiveSimpleProfileFansTitleTextView = activityLiveSimpleProfileFansTitleTextView;
    this.activityLiveSimpleProfileFansUpdateLevelRelativeLayout = activityLiveSimpleProfileFansUpdateLevelRelativeLayout;
    this.activityLiveSimpleProfileFlowerCountTextView = activityLiveSimpleProfileFlowerCountTextView;
    this.activityLiveSimpleProfileGardenLinearLayout = activityLiveSimpleProfileGardenLinearLayout;
    this.activityLiveSimpleProfileGardenTitleTextView = activityLiveSimpleProfileGardenTitleTextView;
    this.activityLiveSimpleProfileBelriTraLinearLayout = activityLiveSimpleProfileBelriTraLinearLayout;
    this.activityLiveSimpleProfileGroupTitleTextView = activityLiveSimpleProfileGroupTitleTextView;
    this.activityLiveSimpleProfileGuardIconFrescoImageView = activityLiveSimpleProfileGuardIconFrescoImageView;
    this.activityLiveSimpleProfileHideLinearLayout = activityLiveSimpleProfileHideLinearLayout;
    this.activityLiveSimpleProfileHideTextView = activityLiveSimpleProfileHideTextView;
    this.activityLiveSimpleProfileLevelScrollView = activityLiveSimpleProfileLevelScrollView;
    this.activityLiveSimpleProfileLikeIconTextView = activityLiveSimpleProfileLikeIconTextView;
    this.activityLiveSimpleProfileLikeLinearLayout = activityLiveSimpleProfileLikeLinearLayout;
    this.activityLiveSimpleProfileLikeTextView = activityLiveSimpleProfileLikeTextView;
    this.activityLiveSimpleProfileRootLayout = activityLiveSimpleProfileRootLayout;
    this.activityLiveSimpleProfileManagerLineView = activityLiveSimpleProfileManagerLineView;
    this.activityLiveSimpleProfileManagerTextView = activityLiveSimpleProfileManagerTextView;
    this.activityLiveSimpleProfileNicknameTextView = activityLiveSimpleProfileNicknameTextView;
    this.activityLiveSimpleProfilePetCountTextView = activityLiveSimpleProfilePetCountTextView;
    this.activityLiveSimpleProfilePetLinearLayout = activityLiveSimpleProfilePetLinearLayout;
    this.activityLiveSimpleProfilePetTitleTextView = activityLiveSimpleProfilePetTitleTextView;
    this.activityLiveSimpleProfilePhotoFrameFrescoImageView = activityLiveSimpleProfilePhotoFrameFrescoImageView;
    this.activityLiveSimpleProfilePhotoFrescoImageView = activityLiveSimpleProfilePhotoFrescoImageView;
    this.activityLiveSimpleProfileProfileLinearLayout = activityLiveSimpleProfileProfileLinearLayout;
    this.activityLiveSimpleProfileProfileMemberIdTextView = activityLiveSimpleProfileProfileMemberIdTextView;
    this.activityLiveSimpleProfileProfileTitleTextView = activityLiveSimpleProfileProfileTitleTextView;
    this.activityLiveSimpleProfileReportTextView = activityLiveSimpleProfileReportTextView;
    this.activityLiveSimpleProfileRichBackgroundRelativeLayout = activityLiveSimpleProfileRichBackgroundRelativeLayout;
    this.activityLiveSimpleProfileRichLevelProgressBar = activityLiveSimpleProfileRichLevelProgressBar;
    this.activityLiveSimpleProfileRichLevelProgressTextView = activityLiveSimpleProfileRichLevelProgressTextView;
    this.activityLiveSimpleProfileRichUpdateLevelRelativeLayout = activityLiveSimpleProfileRichUpdateLevelRelativeLayout;
    this.activityLiveSimpleProfileSvipBackgroundRelativeLayout = activityLiveSimpleProfileSvipBackgroundRelativeLayout;
    this.activityLiveSimpleProfileSvipLevelProgressBar = activityLiveSimpleProfileSvipLevelProgressBar;
    this.activityLiveSimpleProfileSvipLevelProgressTextView = activityLiveSimpleProfileSvipLevelProgressTextView;
    this.activityLiveSimpleProfileSvipUpdateLevelRelativeLayout = activityLiveSimpleProfileSvipUpdateLevelRelativeLayout;
    this.activityLiveSimpleProfileTagAndLikeLinearLayout = activityLiveSimpleProfileTagAndLikeLinearLayout;
    this.activityLiveSimpleProfileTagTextView = activityLiveSimpleProfileTagTextView;
    this.activityLiveSimpleProfileTopTitleLinearLayout = activityLiveSimpleProfileTopTitleLinearLayout;
    this.activityLiveSimpleProfileTopTitleScrollView = activityLiveSimpleProfileTopTitleScrollView;
    this.activityLiveSimpleProfileUserDataTextView = activityLiveSimpleProfileUserDataTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This returns the same FrameLayout that was passed to bind. For a tree built by inflate with
    // attachToParent true, that is the child that was added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static ActivityLiveSimpleProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not resolved against any
    // container. Whoever later adds the returned root to a parent supplies its layout params. The
    // root is never attached by this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSimpleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, even when attachToParent is true.
    // Passing parent still lets the root's layout_ attributes be resolved against it. Because
    // attach is false, inflate returns the layout's own root and not parent. bind needs that root:
    // given the parent, every lookup would search the wrong tree and the FrameLayout cast would
    // see the parent.
    View root = inflater.inflate(R.layout.activity_live_simple_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. A null parent fails here with
      // NullPointerException after the layout has already been inflated. Attaching happens before
      // bind, so a layout missing a required id is still added to parent when the exception is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind builds a binding over a tree that is already inflated. rootView must be a FrameLayout
   * that contains every required id below it, because nothing above or beside rootView is
   * searched. No views are created or copied: binding the same tree twice gives two bindings that
   * share the same view objects.
   */
  @NonNull
  public static ActivityLiveSimpleProfileBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first one not found is reported.
    int id;
    // The labeled block is the single failure exit. Every null lookup breaks out to the error code
    // after the block, and success leaves only through the return at the end of the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported. If achievementCountTextView and userDataTextView were both absent, the message
      // would name only achievementCountTextView. Reordering these steps changes which id a broken
      // layout reports.
      id = R.id.activityLiveSimpleProfile_achievementCountTextView;
      // findChildViewById returns a generic result, so a view that has this id but a different
      // type passes the null check and throws ClassCastException on this assignment, not the
      // missing-id message. It walks the root's children in order and returns the first match, so
      // with duplicate ids the earliest subtree wins. If rootView is not a ViewGroup, every lookup
      // returns null and the first id is the one reported.
      TextView activityLiveSimpleProfileAchievementCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAchievementCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_achievementLinearLayout;
      LinearLayout activityLiveSimpleProfileAchievementLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAchievementLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_achievementTitleTextView;
      TextView activityLiveSimpleProfileAchievementTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAchievementTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_anchorBackgroundRelativeLayout;
      RelativeLayout activityLiveSimpleProfileAnchorBackgroundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAnchorBackgroundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_anchorLevelProgressBar;
      ProgressBar activityLiveSimpleProfileAnchorLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAnchorLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_anchorLevelProgressTextView;
      TextView activityLiveSimpleProfileAnchorLevelProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAnchorLevelProgressTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_anchorUpdateLevelRelativeLayout;
      RelativeLayout activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_backgroundFrescoImageView;
      FrescoImageView activityLiveSimpleProfileBackgroundFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileBackgroundFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_borderBackgroundFrescoImageView;
      FrescoImageView activityLiveSimpleProfileBorderBackgroundFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileBorderBackgroundFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_contentContainer;
      RelativeLayout activityLiveSimpleProfileContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileContentContainer == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_contentView;
      FrameLayout activityLiveSimpleProfileContentView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileContentView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_crownIconFrescoImageView;
      FrescoImageView activityLiveSimpleProfileCrownIconFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileCrownIconFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansBackgroundRelativeLayout;
      RelativeLayout activityLiveSimpleProfileFansBackgroundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansBackgroundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansCountTextView;
      TextView activityLiveSimpleProfileFansCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansLevelExpireView;
      View activityLiveSimpleProfileFansLevelExpireView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansLevelExpireView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansLevelProgressBar;
      ProgressBar activityLiveSimpleProfileFansLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansLevelProgressTextView;
      TextView activityLiveSimpleProfileFansLevelProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansLevelProgressTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansLinearLayout;
      LinearLayout activityLiveSimpleProfileFansLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansTitleTextView;
      TextView activityLiveSimpleProfileFansTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_fansUpdateLevelRelativeLayout;
      RelativeLayout activityLiveSimpleProfileFansUpdateLevelRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFansUpdateLevelRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_flowerCountTextView;
      TextView activityLiveSimpleProfileFlowerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileFlowerCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_gardenLinearLayout;
      LinearLayout activityLiveSimpleProfileGardenLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileGardenLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_gardenTitleTextView;
      TextView activityLiveSimpleProfileGardenTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileGardenTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_belriTraLinearLayout;
      LinearLayout activityLiveSimpleProfileBelriTraLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileBelriTraLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_groupTitleTextView;
      TextView activityLiveSimpleProfileGroupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileGroupTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_guardIconFrescoImageView;
      FrescoImageView activityLiveSimpleProfileGuardIconFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileGuardIconFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_hideLinearLayout;
      LinearLayout activityLiveSimpleProfileHideLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileHideLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_hideTextView;
      TextView activityLiveSimpleProfileHideTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileHideTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_levelScrollView;
      HorizontalScrollView activityLiveSimpleProfileLevelScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileLevelScrollView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_likeIconTextView;
      ImageView activityLiveSimpleProfileLikeIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileLikeIconTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_likeLinearLayout;
      LinearLayout activityLiveSimpleProfileLikeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileLikeLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_likeTextView;
      TextView activityLiveSimpleProfileLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileLikeTextView == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, because findChildViewById searches
      // only the root's children and their subtrees and never returns the root itself. This cast
      // runs partway through the lookups. A root that is not a FrameLayout therefore passes every
      // check up to likeTextView, then throws ClassCastException here before any later id is
      // checked.
      FrameLayout activityLiveSimpleProfileRootLayout = (FrameLayout) rootView;

      id = R.id.activityLiveSimpleProfile_managerLineView;
      View activityLiveSimpleProfileManagerLineView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileManagerLineView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_managerTextView;
      TextView activityLiveSimpleProfileManagerTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileManagerTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_nicknameTextView;
      TextView activityLiveSimpleProfileNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileNicknameTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_petCountTextView;
      TextView activityLiveSimpleProfilePetCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfilePetCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_petLinearLayout;
      LinearLayout activityLiveSimpleProfilePetLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfilePetLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_petTitleTextView;
      TextView activityLiveSimpleProfilePetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfilePetTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_photoFrameFrescoImageView;
      FrescoImageView activityLiveSimpleProfilePhotoFrameFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfilePhotoFrameFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_photoFrescoImageView;
      FrescoImageView activityLiveSimpleProfilePhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfilePhotoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_profileLinearLayout;
      LinearLayout activityLiveSimpleProfileProfileLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileProfileLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_profileMemberIdTextView;
      TextView activityLiveSimpleProfileProfileMemberIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileProfileMemberIdTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_profileTitleTextView;
      TextView activityLiveSimpleProfileProfileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileProfileTitleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_reportTextView;
      TextView activityLiveSimpleProfileReportTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileReportTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_richBackgroundRelativeLayout;
      RelativeLayout activityLiveSimpleProfileRichBackgroundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileRichBackgroundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_richLevelProgressBar;
      ProgressBar activityLiveSimpleProfileRichLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileRichLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_richLevelProgressTextView;
      TextView activityLiveSimpleProfileRichLevelProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileRichLevelProgressTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_richUpdateLevelRelativeLayout;
      RelativeLayout activityLiveSimpleProfileRichUpdateLevelRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileRichUpdateLevelRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_svipBackgroundRelativeLayout;
      RelativeLayout activityLiveSimpleProfileSvipBackgroundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileSvipBackgroundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_svipLevelProgressBar;
      ProgressBar activityLiveSimpleProfileSvipLevelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileSvipLevelProgressBar == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_svipLevelProgressTextView;
      TextView activityLiveSimpleProfileSvipLevelProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileSvipLevelProgressTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_svipUpdateLevelRelativeLayout;
      RelativeLayout activityLiveSimpleProfileSvipUpdateLevelRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileSvipUpdateLevelRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_tagAndLikeLinearLayout;
      LinearLayout activityLiveSimpleProfileTagAndLikeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileTagAndLikeLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_tagTextView;
      TextView activityLiveSimpleProfileTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileTagTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_topTitleLinearLayout;
      LinearLayout activityLiveSimpleProfileTopTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileTopTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_topTitleScrollView;
      HorizontalScrollView activityLiveSimpleProfileTopTitleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileTopTitleScrollView == null) {
        break missingId;
      }

      id = R.id.activityLiveSimpleProfile_userDataTextView;
      TextView activityLiveSimpleProfileUserDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveSimpleProfileUserDataTextView == null) {
        break missingId;
      }

      // The root already passed the FrameLayout cast above, so this cast cannot fail here. The
      // arguments follow the constructor order, including activityLiveSimpleProfileRootLayout
      // placed between likeTextView and managerLineView. A mismatch among same-typed arguments
      // would go unnoticed by the compiler.
      return new ActivityLiveSimpleProfileBinding((FrameLayout) rootView,
          activityLiveSimpleProfileAchievementCountTextView,
          activityLiveSimpleProfileAchievementLinearLayout,
          activityLiveSimpleProfileAchievementTitleTextView,
          activityLiveSimpleProfileAnchorBackgroundRelativeLayout,
          activityLiveSimpleProfileAnchorLevelProgressBar,
          activityLiveSimpleProfileAnchorLevelProgressTextView,
          activityLiveSimpleProfileAnchorUpdateLevelRelativeLayout,
          activityLiveSimpleProfileBackgroundFrescoImageView,
          activityLiveSimpleProfileBorderBackgroundFrescoImageView,
          activityLiveSimpleProfileContentContainer, activityLiveSimpleProfileContentView,
          activityLiveSimpleProfileCrownIconFrescoImageView,
          activityLiveSimpleProfileFansBackgroundRelativeLayout,
          activityLiveSimpleProfileFansCountTextView, activityLiveSimpleProfileFansLevelExpireView,
          activityLiveSimpleProfileFansLevelProgressBar,
          activityLiveSimpleProfileFansLevelProgressTextView,
          activityLiveSimpleProfileFansLinearLayout, activityLiveSimpleProfileFansTitleTextView,
          activityLiveSimpleProfileFansUpdateLevelRelativeLayout,
          activityLiveSimpleProfileFlowerCountTextView, activityLiveSimpleProfileGardenLinearLayout,
          activityLiveSimpleProfileGardenTitleTextView, activityLiveSimpleProfileBelriTraLinearLayout,
          activityLiveSimpleProfileGroupTitleTextView,
          activityLiveSimpleProfileGuardIconFrescoImageView,
          activityLiveSimpleProfileHideLinearLayout, activityLiveSimpleProfileHideTextView,
          activityLiveSimpleProfileLevelScrollView, activityLiveSimpleProfileLikeIconTextView,
          activityLiveSimpleProfileLikeLinearLayout, activityLiveSimpleProfileLikeTextView,
          activityLiveSimpleProfileRootLayout, activityLiveSimpleProfileManagerLineView,
          activityLiveSimpleProfileManagerTextView, activityLiveSimpleProfileNicknameTextView,
          activityLiveSimpleProfilePetCountTextView, activityLiveSimpleProfilePetLinearLayout,
          activityLiveSimpleProfilePetTitleTextView,
          activityLiveSimpleProfilePhotoFrameFrescoImageView,
          activityLiveSimpleProfilePhotoFrescoImageView,
          activityLiveSimpleProfileProfileLinearLayout,
          activityLiveSimpleProfileProfileMemberIdTextView,
          activityLiveSimpleProfileProfileTitleTextView, activityLiveSimpleProfileReportTextView,
          activityLiveSimpleProfileRichBackgroundRelativeLayout,
          activityLiveSimpleProfileRichLevelProgressBar,
          activityLiveSimpleProfileRichLevelProgressTextView,
          activityLiveSimpleProfileRichUpdateLevelRelativeLayout,
          activityLiveSimpleProfileSvipBackgroundRelativeLayout,
          activityLiveSimpleProfileSvipLevelProgressBar,
          activityLiveSimpleProfileSvipLevelProgressTextView,
          activityLiveSimpleProfileSvipUpdateLevelRelativeLayout,
          activityLiveSimpleProfileTagAndLikeLinearLayout, activityLiveSimpleProfileTagTextView,
          activityLiveSimpleProfileTopTitleLinearLayout, activityLiveSimpleProfileTopTitleScrollView,
          activityLiveSimpleProfileUserDataTextView);
    }
    // This line is reached only through break missingId, because the block's only normal exit is
    // the return inside it. id still holds the last value assigned before the break, which is the
    // lookup that came back null. getResourceName expands it to the full package:type/entry name,
    // for example ending in id/activityLiveSimpleProfile_tagTextView, so the message names the
    // view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, an unchecked exception, so callers get no
    // compile-time warning. Any code that wants to recover from a layout lacking one of these ids
    // has to catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
