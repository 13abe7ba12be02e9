package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FadeImageView;
import com.privofen.android.ui.FrescoImageView;

/**
 * Holds the views of the gift book detail layout; every field is non-null because bind() throws
 * before construction if any of them is absent.
 */
public final class LiveBelriTraDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView firstUserDescriptionTextView;

  @NonNull
  public final TextView firstUserNicknameTextView;

  @NonNull
  public final FrescoImageView firstUserPhotoView;

  @NonNull
  public final TextView firstUserTextView;

  @NonNull
  public final FadeImageView giftFadeImageView;

  @NonNull
  public final ImageView giftLockImageView;

  @NonNull
  public final TextView giftNameTextView;

  @NonNull
  public final FrameLayout giftViewFrameLayout;

  @NonNull
  public final TextView lightCountTextView;

  @NonNull
  public final View lineView;

  /**
   * Unlike the other fields, this is not looked up by id: bind() sets it to the root view itself,
   * so it is the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView mostUserDescriptionTextView;

  @NonNull
  public final TextView mostUserNicknameTextView;

  @NonNull
  public final FrescoImageView mostUserPhotoView;

  @NonNull
  public final TextView mostUserTextView;

  @NonNull
  public final LinearLayout myDataLinearLayout;

  @NonNull
  public final TextView myDescriptionTextView;

  @NonNull
  public final TextView myNicknameTextView;

  @NonNull
  public final FrescoImageView myPhotoView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout userLinearLayout;

  private LiveBelriTraDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView countTextView,
      @NonNull TextView firstUserDescriptionTextView, @NonNull TextView firstUserNicknameTextView,
      @NonNull FrescoImageView firstUserPhotoView, @NonNull TextView firstUserTextView,
      @NonNull FadeImageView giftFadeImageView, @NonNull ImageView giftLockImageView,
      @NonNull TextView giftNameTextView, @NonNull FrameLayout giftViewFrameLayout,
      @NonNull TextView lightCountTextView, @NonNull View lineView, @NonNull FrameLayout rootFrame,
      @NonNull TextView mostUserDescriptionTextView, @NonNull TextView mostUserNicknameTextView,
      @NonNull FrescoImageView mostUserPhotoView, @NonNull TextView mostUserTextView,
      @NonNull LinearLayout myDataLinearLayout, @NonNull TextView myDescriptionTextView,
      @NonNull TextView myNicknameTextView, @NonNull FrescoImageView myPhotoView,
      @NonNull TextView titleTextView, @NonNull LinearLayout userLinearLayout) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.firstUserDescriptionTextView = firstUserDescriptionTextView;
    this.firstUserNicknameTextView = firstUserNicknameTextView;
    this.firstUserPhotoView = firstUserPhotoView;
    this.firstUserTextView = firstUserTextView;
    this.giftFadeImageView = giftFadeImageView;
    this.giftLockImageView = giftLockImageView;
    this.giftNameTextView = giftNameTextView;
    this.giftViewFrameLayout = giftViewFrameLayout;
    this.lightCountTextView = lightCountTextView;
    this.lineView = lineView;
    this.rootFrame = rootFrame;
    this.mostUserDescriptionTextView = mostUserDescriptionTextView;
    this.mostUserNicknameTextView = mostUserNicknameTextView;
    this.mostUserPhotoView = mostUserPhotoView;
    this.mostUserTextView = mostUserTextView;
    this.myDataLinearLayout = myDataLinearLayout;
    this.myDescriptionTextView = myDescriptionTextView;
    this.myNicknameTextView = myNicknameTextView;
    this.myPhotoView = myPhotoView;
    this.titleTextView = titleTextView;
    this.userLinearLayout = userLinearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from no container and it is attached
   * to nothing.
   */
  @NonNull
  public static LiveBelriTraDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBelriTraDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the inflated root comes back rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_live_gift_book_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still leaves the root added to parent when
    // bind() throws.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout; any other type fails with ClassCastException once every
   * lookup succeeds.
   */
  @NonNull
  public static LiveBelriTraDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding the missing view's id, skipping every
    // later lookup.
    missingId: {
      id = R.id.activityLiveBelriTraDetail_countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_firstUserDescriptionTextView;
      TextView firstUserDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstUserDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_firstUserNicknameTextView;
      TextView firstUserNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstUserNicknameTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_firstUserPhotoFrescoImageView;
      FrescoImageView firstUserPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (firstUserPhotoView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_firstUserTextView;
      TextView firstUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstUserTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_giftFadeImageView;
      FadeImageView giftFadeImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftFadeImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_giftLockImageView;
      ImageView giftLockImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftLockImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_giftNameTextView;
      TextView giftNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_giftViewFrameLayout;
      FrameLayout giftViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_lightCountTextView;
      TextView lightCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (lightCountTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast here as well as in the constructor call, so rootFrame and rootView always
      // refer to one view.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.activityLiveBelriTraDetail_mostUserDescriptionTextView;
      TextView mostUserDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mostUserDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_mostUserNicknameTextView;
      TextView mostUserNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mostUserNicknameTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_mostUserPhotoFrescoImageView;
      FrescoImageView mostUserPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (mostUserPhotoView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_mostUserTextView;
      TextView mostUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (mostUserTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_myDataLinearLayout;
      LinearLayout myDataLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDataLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_myDescriptionTextView;
      TextView myDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (myDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_myNicknameTextView;
      TextView myNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (myNicknameTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_myPhotoFrescoImageView;
      FrescoImageView myPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (myPhotoView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTraDetail_userLinearLayout;
      LinearLayout userLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLinearLayout == null) {
        break missingId;
      }

      // Only reached when all twenty-one lookups succeed; the argument order must match the
      // constructor's parameter order exactly, since several neighbours share the type TextView.
      return new LiveBelriTraDetailBinding((FrameLayout) rootView, countTextView,
          firstUserDescriptionTextView, firstUserNicknameTextView, firstUserPhotoView,
          firstUserTextView, giftFadeImageView, giftLockImageView, giftNameTextView,
          giftViewFrameLayout, lightCountTextView, lineView, rootFrame, mostUserDescriptionTextView,
          mostUserNicknameTextView, mostUserPhotoView, mostUserTextView, myDataLinearLayout,
          myDescriptionTextView, myNicknameTextView, myPhotoView, titleTextView, userLinearLayout);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning null, so
    // callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
