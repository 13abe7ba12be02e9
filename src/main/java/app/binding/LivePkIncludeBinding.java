package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds direct references to the views of one inflated PK include layout, so callers skip repeated
 * id lookups. Every field is non-null once bind() returns.
 */
public final class LivePkIncludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alphaPlayerCenterFrameLayout;

  @NonNull
  public final FrameLayout alphaPlayerLeftFrameLayout;

  @NonNull
  public final FrameLayout alphaPlayerRightFrameLayout;

  @NonNull
  public final AppCompatSeekBar appCompatSeekBar;

  @NonNull
  public final TextView centerInfoTextView;

  @NonNull
  public final FrameLayout alphaPlayerRootFrame;

  @NonNull
  public final TextView myValueTextView;

  @NonNull
  public final FrameLayout myWinnerCountFrameLayout;

  @NonNull
  public final TextView myWinnerCountTextView;

  @NonNull
  public final TextView otherValueTextView;

  @NonNull
  public final FrameLayout otherWinnerCountFrameLayout;

  @NonNull
  public final TextView otherWinnerCountTextView;

  @NonNull
  public final View pkLeftAVInfoBackgroundView;

  @NonNull
  public final FrameLayout pkLeftAVInfoFrameLayout;

  @NonNull
  public final ImageView pkLeftAVInfoPhotoImageView;

  @NonNull
  public final TextView pkLeftAVInfoTextView;

  @NonNull
  public final View pkLeftRectView;

  @NonNull
  public final FrameLayout pkLeftVideoViewContainer;

  @NonNull
  public final View pkRightAVInfoBackgroundView;

  @NonNull
  public final FrameLayout pkRightAVInfoFrameLayout;

  @NonNull
  public final ImageView pkRightAVInfoPhotoImageView;

  @NonNull
  public final TextView pkRightAVInfoTextView;

  @NonNull
  public final ImageView pkRightAudioImageView;

  @NonNull
  public final View pkRightRectView;

  @NonNull
  public final ImageView pkRightShadowImageView;

  @NonNull
  public final ImageView pkRightTargetAudioMuteImageView;

  @NonNull
  public final TextView pkRightTargetNicknameTextView;

  @NonNull
  public final ImageView pkRightTargetPhotoImageView;

  @NonNull
  public final ImageView pkRightVideoImageView;

  @NonNull
  public final FrameLayout pkRightVideoViewContainer;

  @NonNull
  public final TextView pkTimeTextView;

  /**
   * Private so that instances come only from bind(), which has already checked every view for
   * presence.
   */
  private LivePkIncludeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alphaPlayerCenterFrameLayout,
      @NonNull FrameLayout alphaPlayerLeftFrameLayout,
      @NonNull FrameLayout alphaPlayerRightFrameLayout,
      @NonNull AppCompatSeekBar appCompatSeekBar, @NonNull TextView centerInfoTextView,
      @NonNull FrameLayout alphaPlayerRootFrame, @NonNull TextView myValueTextView,
      @NonNull FrameLayout myWinnerCountFrameLayout, @NonNull TextView myWinnerCountTextView,
      @NonNull TextView otherValueTextView, @NonNull FrameLayout otherWinnerCountFrameLayout,
      @NonNull TextView otherWinnerCountTextView, @NonNull View pkLeftAVInfoBackgroundView,
      @NonNull FrameLayout pkLeftAVInfoFrameLayout,
      @NonNull ImageView pkLeftAVInfoPhotoImageView, @NonNull TextView pkLeftAVInfoTextView,
      @NonNull View pkLeftRectView, @NonNull FrameLayout pkLeftVideoViewContainer,
      @NonNull View pkRightAVInfoBackgroundView, @NonNull FrameLayout pkRightAVInfoFrameLayout,
      @NonNull ImageView pkRightAVInfoPhotoImageView, @NonNull TextView pkRightAVInfoTextView,
      @NonNull ImageView pkRightAudioImageView, @NonNull View pkRightRectView,
      @NonNull ImageView pkRightShadowImageView,
      @NonNull ImageView pkRightTargetAudioMuteImageView,
      @NonNull TextView pkRightTargetNicknameTextView,
      @NonNull ImageView pkRightTargetPhotoImageView, @NonNull ImageView pkRightVideoImageView,
      @NonNull FrameLayout pkRightVideoViewContainer, @NonNull TextView pkTimeTextView) {
    this.rootView = rootView;
    this.alphaPlayerCenterFrameLayout = alphaPlayerCenterFrameLayout;
    this.alphaPlayerLeftFrameLayout = alphaPlayerLeftFrameLayout;
    this.alphaPlayerRightFrameLayout = alphaPlayerRightFrameLayout;
    this.appCompatSeekBar = appCompatSeekBar;
    this.centerInfoTextView = centerInfoTextView;
    this.alphaPlayerRootFrame = alphaPlayerRootFrame;
    this.myValueTextView = myValueTextView;
    this.myWinnerCountFrameLayout = myWinnerCountFrameLayout;
    this.myWinnerCountTextView = myWinnerCountTextView;
    this.otherValueTextView = otherValueTextView;
    this.otherWinnerCountFrameLayout = otherWinnerCountFrameLayout;
    this.otherWinnerCountTextView = otherWinnerCountTextView;
    this.pkLeftAVInfoBackgroundView = pkLeftAVInfoBackgroundView;
    this.pkLeftAVInfoFrameLayout = pkLeftAVInfoFrameLayout;
    this.pkLeftAVInfoPhotoImageView = pkLeftAVInfoPhotoImageView;
    this.pkLeftAVInfoTextView = pkLeftAVInfoTextView;
    this.pkLeftRectView = pkLeftRectView;
    this.pkLeftVideoViewContainer = pkLeftVideoViewContainer;
    this.pkRightAVInfoBackgroundView = pkRightAVInfoBackgroundView;
    this.pkRightAVInfoFrameLayout = pkRightAVInfoFrameLayout;
    this.pkRightAVInfoPhotoImageView = pkRightAVInfoPhotoImageView;
    this.pkRightAVInfoTextView = pkRightAVInfoTextView;
    this.pkRightAudioImageView = pkRightAudioImageView;
    this.pkRightRectView = pkRightRectView;
    this.pkRightShadowImageView = pkRightShadowImageView;
    this.pkRightTargetAudioMuteImageView = pkRightTargetAudioMuteImageView;
    this.pkRightTargetNicknameTextView = pkRightTargetNicknameTextView;
    this.pkRightTargetPhotoImageView = pkRightTargetPhotoImageView;
    this.pkRightVideoImageView = pkRightVideoImageView;
    this.pkRightVideoViewContainer = pkRightVideoViewContainer;
    this.pkTimeTextView = pkTimeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated layout. The root itself must be a FrameLayout, or the casts throw
   * ClassCastException. A missing child makes this throw NullPointerException naming the id's
   * resource, not return null.
   */
  @NonNull
  public static LivePkIncludeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this block with id still set to the view that was not
    // found. The code after the block runs only on failure.
    missingId: {
      // Lookups run in constructor argument order, so when several views are missing, only the
      // first in this sequence is reported.
      id = R.id.viewLivePKInclude_alphaPlayerCenterFrameLayout;
      FrameLayout alphaPlayerCenterFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaPlayerCenterFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_alphaPlayerLeftFrameLayout;
      FrameLayout alphaPlayerLeftFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaPlayerLeftFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_alphaPlayerRightFrameLayout;
      FrameLayout alphaPlayerRightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaPlayerRightFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_appCompatSeekBar;
      AppCompatSeekBar appCompatSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (appCompatSeekBar == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_centerInfoTextView;
      TextView centerInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoTextView == null) {
        break missingId;
      }

      // This field is the root view itself, not a child lookup, so it cannot be missing. The cast
      // fails if the layout's root is any other type.
      FrameLayout alphaPlayerRootFrame = (FrameLayout) rootView;

      id = R.id.viewLivePKInclude_myValueTextView;
      TextView myValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (myValueTextView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_myWinnerCountFrameLayout;
      FrameLayout myWinnerCountFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (myWinnerCountFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_myWinnerCountTextView;
      TextView myWinnerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (myWinnerCountTextView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_otherValueTextView;
      TextView otherValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherValueTextView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_otherWinnerCountFrameLayout;
      FrameLayout otherWinnerCountFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherWinnerCountFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_otherWinnerCountTextView;
      TextView otherWinnerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherWinnerCountTextView == null) {
        break missingId;
      }

      // Plain View fields accept any view type. Only the typed lookups can fail with a
      // ClassCastException when the layout declares a different class for the id.
      id = R.id.viewLivePKInclude_pkLeftAVInfoBackgroundView;
      View pkLeftAVInfoBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftAVInfoBackgroundView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkLeftAVInfoFrameLayout;
      FrameLayout pkLeftAVInfoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftAVInfoFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkLeftAVInfoPhotoImageView;
      ImageView pkLeftAVInfoPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftAVInfoPhotoImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkLeftAVInfoTextView;
      TextView pkLeftAVInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftAVInfoTextView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkLeftRectView;
      View pkLeftRectView = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftRectView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkLeftVideoViewContainer;
      FrameLayout pkLeftVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightAVInfoBackgroundView;
      View pkRightAVInfoBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightAVInfoBackgroundView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightAVInfoFrameLayout;
      FrameLayout pkRightAVInfoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkRightAVInfoFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightAVInfoPhotoImageView;
      ImageView pkRightAVInfoPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightAVInfoPhotoImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightAVInfoTextView;
      TextView pkRightAVInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightAVInfoTextView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightAudioImageView;
      ImageView pkRightAudioImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightAudioImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightRectView;
      View pkRightRectView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightRectView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightShadowImageView;
      ImageView pkRightShadowImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightShadowImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightTargetAudioMuteImageView;
      ImageView pkRightTargetAudioMuteImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightTargetAudioMuteImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightTargetNicknameTextView;
      TextView pkRightTargetNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightTargetNicknameTextView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightTargetPhotoImageView;
      ImageView pkRightTargetPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightTargetPhotoImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightVideoImageView;
      ImageView pkRightVideoImageView = ViewBindings.findChildViewById(rootView, id);
      if (pkRightVideoImageView == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkRightVideoViewContainer;
      FrameLayout pkRightVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkRightVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.viewLivePKInclude_pkTimeTextView;
      TextView pkTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeTextView == null) {
        break missingId;
      }

      // The root is cast a second time here, giving the same object as alphaPlayerRootFrame.
      return new LivePkIncludeBinding((FrameLayout) rootView, alphaPlayerCenterFrameLayout,
          alphaPlayerLeftFrameLayout, alphaPlayerRightFrameLayout, appCompatSeekBar,
          centerInfoTextView, alphaPlayerRootFrame, myValueTextView, myWinnerCountFrameLayout,
          myWinnerCountTextView, otherValueTextView, otherWinnerCountFrameLayout,
          otherWinnerCountTextView, pkLeftAVInfoBackgroundView, pkLeftAVInfoFrameLayout,
          pkLeftAVInfoPhotoImageView, pkLeftAVInfoTextView, pkLeftRectView, pkLeftVideoViewContainer,
          pkRightAVInfoBackgroundView, pkRightAVInfoFrameLayout, pkRightAVInfoPhotoImageView,
          pkRightAVInfoTextView, pkRightAudioImageView, pkRightRectView, pkRightShadowImageView,
          pkRightTargetAudioMuteImageView, pkRightTargetNicknameTextView,
          pkRightTargetPhotoImageView, pkRightVideoImageView, pkRightVideoViewContainer,
          pkTimeTextView);
    }
    // Resolving the name needs the id to exist in the view's resources. Otherwise getResourceName
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
