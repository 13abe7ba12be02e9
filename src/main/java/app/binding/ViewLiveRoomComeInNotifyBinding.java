package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * A view binding giving direct access to the views of the live room come-in notification.
 *
 * @see ViewBinding
 */
public final class ViewLiveRoomComeInNotifyBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so bind works only on a view of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notifyTextView;

  @NonNull
  public final SVGAImageView svipSVGAImageView;

  /**
   * Reachable only through bind, so both fields are always non-null.
   */
  private ViewLiveRoomComeInNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notifyTextView, @NonNull SVGAImageView svipSVGAImageView) {
    this.rootView = rootView;
    this.notifyTextView = notifyTextView;
    this.svipSVGAImageView = svipSVGAImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so callers must inflate the layout themselves and pass its root. If
   * the text view is missing, that id is reported and the animation view is never looked up.
   */
  @NonNull
  public static ViewLiveRoomComeInNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.viewLiveRoomComeInNotify_notifyTextView;
      TextView notifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (notifyTextView == null) {
        break missingId;
      }

      id = R.id.viewLiveRoomComeInNotify_svipSVGAImageView;
      SVGAImageView svipSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (svipSVGAImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ViewLiveRoomComeInNotifyBinding((RelativeLayout) rootView, notifyTextView,
          svipSVGAImageView);
    }
    // Reports the resource name of the first view not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
