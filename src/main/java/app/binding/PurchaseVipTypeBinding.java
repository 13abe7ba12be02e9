package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for R.layout.fragment_purchase_vip_type with a LinearLayout root and an SVGAImageView.
 */
public final class PurchaseVipTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView fragmentPurchaseVipTypeSVGAImageView;

  @NonNull
  public final TextView fragmentPurchaseVipTypeSubtitleTextView;

  @NonNull
  public final TextView fragmentPurchaseVipTypeTitleTextView;

  private PurchaseVipTypeBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView fragmentPurchaseVipTypeSVGAImageView,
      @NonNull TextView fragmentPurchaseVipTypeSubtitleTextView,
      @NonNull TextView fragmentPurchaseVipTypeTitleTextView) {
    this.rootView = rootView;
    this.fragmentPurchaseVipTypeSVGAImageView = fragmentPurchaseVipTypeSVGAImageView;
    this.fragmentPurchaseVipTypeSubtitleTextView = fragmentPurchaseVipTypeSubtitleTextView;
    this.fragmentPurchaseVipTypeTitleTextView = fragmentPurchaseVipTypeTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the form taking a parent is offered; a null parent with attachToParent true fails in
   * addView.
   */
  @NonNull
  public static PurchaseVipTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so attaching stays under the flag below.
    View root = inflater.inflate(R.layout.fragment_purchase_vip_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseVipTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The first missing view ends the block with its id set for the exception.
    missingId: {
      // The SVGAImageView must be that exact class or a subclass in the layout, or the assignment
      // throws ClassCastException.
      id = R.id.fragmentPurchaseVipType_SVGAImageView;
      SVGAImageView fragmentPurchaseVipTypeSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPurchaseVipTypeSVGAImageView == null) {
        break missingId;
      }

      // These title and subtitle ids are the same ones PurchaseICoinTypeBinding looks up, so both
      // layouts must define them.
      id = R.id.fragmentPurchaseVipType_subtitleTextView;
      TextView fragmentPurchaseVipTypeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPurchaseVipTypeSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPurchaseVipType_titleTextView;
      TextView fragmentPurchaseVipTypeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPurchaseVipTypeTitleTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root element.
      return new PurchaseVipTypeBinding((LinearLayout) rootView,
          fragmentPurchaseVipTypeSVGAImageView, fragmentPurchaseVipTypeSubtitleTextView,
          fragmentPurchaseVipTypeTitleTextView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
