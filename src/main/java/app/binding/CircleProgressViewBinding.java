package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.live.CircleProgress;

/**
 * Holds the views of a circle progress layout. There is no inflate method, so callers must inflate
 * the layout and pass its root to bind().
 */
public final class CircleProgressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgress circleProgress1;

  @NonNull
  public final CircleProgress circleProgress2;

  @NonNull
  public final CircleProgress circleProgress3;

  @NonNull
  public final FrescoImageView backgroundImageView;

  @NonNull
  public final FrescoImageView photoImageView;

  @NonNull
  public final TextView textView;

  private CircleProgressViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgress circleProgress1, @NonNull CircleProgress circleProgress2,
      @NonNull CircleProgress circleProgress3, @NonNull FrescoImageView backgroundImageView,
      @NonNull FrescoImageView photoImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.circleProgress1 = circleProgress1;
    this.circleProgress2 = circleProgress2;
    this.circleProgress3 = circleProgress3;
    this.backgroundImageView = backgroundImageView;
    this.photoImageView = photoImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProgressViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error thrown below.
    int id;
    // id holds the ID of each view as it is looked up, so a break here reports the first of c1,
    // c2, c3, iv_background, iv_photo, tv_text that is absent.
    missingId: {
      id = R.id.c1;
      CircleProgress circleProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress1 == null) {
        break missingId;
      }

      id = R.id.c2;
      CircleProgress circleProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress2 == null) {
        break missingId;
      }

      id = R.id.c3;
      CircleProgress circleProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress3 == null) {
        break missingId;
      }

      id = R.id.iv_background;
      FrescoImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      FrescoImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails with ClassCastException after
      // all six children are found.
      return new CircleProgressViewBinding((FrameLayout) rootView, circleProgress1, circleProgress2,
          circleProgress3, backgroundImageView, photoImageView, textView);
    }
    // The thrown message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
