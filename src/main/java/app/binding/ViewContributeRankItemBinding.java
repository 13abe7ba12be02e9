package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds one contribution rank row; it has only bind, so the row must be inflated elsewhere and
 * passed in.
 */
public final class ViewContributeRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final FrescoImageView photoImageView;

  @NonNull
  public final TextView pointTextView;

  @NonNull
  public final ImageView topImageView;

  private ViewContributeRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleImageView, @NonNull TextView nicknameTextView,
      @NonNull FrescoImageView photoImageView, @NonNull TextView pointTextView,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.nicknameTextView = nicknameTextView;
    this.photoImageView = photoImageView;
    this.pointTextView = pointTextView;
    this.topImageView = topImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view whose layout root is a LinearLayout and which contains all five child ids.
   */
  @NonNull
  public static ViewContributeRankItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // A null lookup breaks out with id still naming the view that was not found.
    missingId: {
      id = R.id.viewContributeRankItem_circleImageView;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.viewContributeRankItem_nicknameTextView;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      // The field is named photoImageView but the layout id ends in photoFrescoImageView.
      id = R.id.viewContributeRankItem_photoFrescoImageView;
      FrescoImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.viewContributeRankItem_pointTextView;
      TextView pointTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointTextView == null) {
        break missingId;
      }

      id = R.id.viewContributeRankItem_topImageView;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed view is not a LinearLayout.
      return new ViewContributeRankItemBinding((LinearLayout) rootView, circleImageView,
          nicknameTextView, photoImageView, pointTextView, topImageView);
    }
    // Only reached after a failed lookup, so id always names a view missing from the row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
