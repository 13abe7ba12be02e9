package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.privofen.android.R;

/**
 * Holds the views of view_home_tab so callers avoid repeated lookups; every field is looked up
 * once in bind and is never null after construction.
 */
public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView unreadCount;

  private HomeTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView label, @NonNull LinearLayout iconLayout,
      @NonNull LottieAnimationView lottieView, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.label = label;
    this.iconLayout = iconLayout;
    this.lottieView = lottieView;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, passing parent only so its layout params apply;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_home_tab, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null here, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      // The icon and label use framework IDs rather than app IDs, so the layout must declare those
      // exact platform IDs.
      id = android.R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.viewTab_iconLinearLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.viewTab_lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.viewTab_unreadCountTextView;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type throws
      // ClassCastException.
      return new HomeTabBinding((RelativeLayout) rootView, iconImage, label, iconLayout, lottieView,
          unreadCount);
    }
    // Reached only through a break; id then holds the first lookup that failed, since the lookups
    // run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
