package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of R.layout.fragment_purchase_i_coin_type; every field is set once in bind and
 * is never null.
 */
public final class PurchaseICoinTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentPurchaseICoinTypeIconImageView;

  @NonNull
  public final TextView fragmentPurchaseVipTypeSubtitleTextView;

  @NonNull
  public final TextView fragmentPurchaseVipTypeTitleTextView;

  private PurchaseICoinTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentPurchaseICoinTypeIconImageView,
      @NonNull TextView fragmentPurchaseVipTypeSubtitleTextView,
      @NonNull TextView fragmentPurchaseVipTypeTitleTextView) {
    this.rootView = rootView;
    this.fragmentPurchaseICoinTypeIconImageView = fragmentPurchaseICoinTypeIconImageView;
    this.fragmentPurchaseVipTypeSubtitleTextView = fragmentPurchaseVipTypeSubtitleTextView;
    this.fragmentPurchaseVipTypeTitleTextView = fragmentPurchaseVipTypeTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseICoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root's layout params come from parent but adding
    // it stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_purchase_i_coin_type, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; the annotation on
    // parent does not guard this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseICoinTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The labeled block lets each missing view jump straight to the shared throw below with id
    // still set to that view.
    missingId: {
      id = R.id.fragmentPurchaseICoinType_iconImageView;
      ImageView fragmentPurchaseICoinTypeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPurchaseICoinTypeIconImageView == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root element is a RelativeLayout; any other root fails here
      // with ClassCastException.
      return new PurchaseICoinTypeBinding((RelativeLayout) rootView,
          fragmentPurchaseICoinTypeIconImageView, fragmentPurchaseVipTypeSubtitleTextView,
          fragmentPurchaseVipTypeTitleTextView);
    }
    // getResourceName turns the int id back into its package:type/name text so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
