package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binds an already built view tree through bind only; there is no inflate method, so the caller
 * must create and attach the root.
 */
public final class FloatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout floatLinearLayout;

  @NonNull
  public final TextView textView;

  private FloatViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImageView,
      @NonNull ImageView iconImageView, @NonNull LinearLayout floatLinearLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageView = iconImageView;
    this.floatLinearLayout = floatLinearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception names the first view not found.
    int id;
    // All four ids are required and are checked in this order; the first miss ends the search.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // This is a child lookup, so floatLinearLayout is a view below the root and is checked like
      // the others.
      id = R.id.ll_float_view;
      LinearLayout floatLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A ClassCastException follows if the passed root is not a LinearLayout.
      return new FloatViewBinding((LinearLayout) rootView, arrowImageView, iconImageView,
          floatLinearLayout, textView);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
