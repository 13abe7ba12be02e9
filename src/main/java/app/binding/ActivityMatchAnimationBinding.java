package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privofen.android.R;
import com.privofen.android.ui.PageIndicatorView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Holds the views of the match animation layout. The view IDs carry the adapterMatchAnimation_
 * prefix even though the layout is activity_match_animation, so renaming either side means
 * changing these lookups too.
 */
public final class ActivityMatchAnimationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View bottomBackgroundView;

  public final LinearLayout bottomLinearLayout;

  public final ImageView closeImageView;

  public final TextView descriptionTextView;

  public final LinearLayout leftAndRightClickLinearLayout;

  /**
   * leftClickView and rightClickView are plain View fields, so any view type with those IDs
   * satisfies the lookup.
   */
  public final View leftClickView;

  public final LottieAnimationView leftLottieAnimationView;

  public final LinearLayout matchLinearLayout;

  public final CustomRecyclerView messageCustomRecyclerView;

  public final EditText messageEditText;

  public final PageIndicatorView photoPageIndicatorView;

  public final CustomViewPager photoViewPager;

  public final View rightClickView;

  public final LottieAnimationView rightLottieAnimationView;

  public final TextView sendMessageTextView;

  private ActivityMatchAnimationBinding(FrameLayout rootView,
      View bottomBackgroundView, LinearLayout bottomLinearLayout,
      ImageView closeImageView, TextView descriptionTextView,
      LinearLayout leftAndRightClickLinearLayout, View leftClickView,
      LottieAnimationView leftLottieAnimationView, LinearLayout matchLinearLayout,
      CustomRecyclerView messageCustomRecyclerView, EditText messageEditText,
      PageIndicatorView photoPageIndicatorView, CustomViewPager photoViewPager,
      View rightClickView, LottieAnimationView rightLottieAnimationView,
      TextView sendMessageTextView) {
    this.rootView = rootView;
    this.bottomBackgroundView = bottomBackgroundView;
    this.bottomLinearLayout = bottomLinearLayout;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.leftAndRightClickLinearLayout = leftAndRightClickLinearLayout;
    this.leftClickView = leftClickView;
    this.leftLottieAnimationView = leftLottieAnimationView;
    this.matchLinearLayout = matchLinearLayout;
    this.messageCustomRecyclerView = messageCustomRecyclerView;
    this.messageEditText = messageEditText;
    this.photoPageIndicatorView = photoPageIndicatorView;
    this.photoViewPager = photoViewPager;
    this.rightClickView = rightClickView;
    this.rightLottieAnimationView = rightLottieAnimationView;
    this.sendMessageTextView = sendMessageTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for use as a standalone content view.
   */
  public static ActivityMatchAnimationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMatchAnimationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that inflate returns the layout root itself. The root is added to
    // parent by hand only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_match_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen required children in field order. A missing one ends the block with id
   * set to that view's ID, and no binding is created.
   */
  public static ActivityMatchAnimationBinding bind(View rootView) {
    int id;
    missingId: {
      // These IDs come from the adapterMatchAnimation_ namespace, not activityMatchAnimation_, so
      // they must match the IDs declared in the layout file.
      id = R.id.adapterMatchAnimation_bottomBackgroundView;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_bottomLinearLayout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_leftAndRightClickLinearLayout;
      LinearLayout leftAndRightClickLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAndRightClickLinearLayout == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_leftClickView;
      View leftClickView = ViewBindings.findChildViewById(rootView, id);
      if (leftClickView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_leftLottieAnimationView;
      LottieAnimationView leftLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (leftLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_matchLinearLayout;
      LinearLayout matchLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLinearLayout == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_messageCustomRecyclerView;
      CustomRecyclerView messageCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_photoPageIndicatorView;
      PageIndicatorView photoPageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (photoPageIndicatorView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_photoViewPager;
      CustomViewPager photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_rightClickView;
      View rightClickView = ViewBindings.findChildViewById(rootView, id);
      if (rightClickView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_rightLottieAnimationView;
      LottieAnimationView rightLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (rightLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.adapterMatchAnimation_sendMessageTextView;
      TextView sendMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast fails.
      return new ActivityMatchAnimationBinding((FrameLayout) rootView, bottomBackgroundView,
          bottomLinearLayout, closeImageView, descriptionTextView, leftAndRightClickLinearLayout,
          leftClickView, leftLottieAnimationView, matchLinearLayout, messageCustomRecyclerView,
          messageEditText, photoPageIndicatorView, photoViewPager, rightClickView,
          rightLottieAnimationView, sendMessageTextView);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
