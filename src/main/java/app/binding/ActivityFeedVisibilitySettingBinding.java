package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds the feed visibility setting screen: a toolbar plus two checkable options under a
 * LinearLayout root.
 */
public final class ActivityFeedVisibilitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView allUserCheckedTextView;

  @NonNull
  public final CheckedTextView myCheckedTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFeedVisibilitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView allUserCheckedTextView, @NonNull CheckedTextView myCheckedTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allUserCheckedTextView = allUserCheckedTextView;
    this.myCheckedTextView = myCheckedTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedVisibilitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form for activity content; it never attaches, so passing null is fine.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedVisibilitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually so the bound root is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_feed_visibility_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedVisibilitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // The first missing view breaks out here; later views are not looked up once one fails.
    missingId: {
      id = R.id.activityFeedVisibilitySetting_allUserCheckedTextView;
      CheckedTextView allUserCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (allUserCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedVisibilitySetting_myCheckedTextView;
      CheckedTextView myCheckedTextView = ViewBindings.findChildViewById(rootView, id);
      if (myCheckedTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedVisibilitySetting_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityFeedVisibilitySettingBinding((LinearLayout) rootView,
          allUserCheckedTextView, myCheckedTextView, toolbar);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
