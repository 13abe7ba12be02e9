package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of activity_live_purchase_coin_dialog. The root and rootFrame fields end up
 * referring to the same FrameLayout.
 */
public final class LivePurchaseCoinDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView promptImageView;

  @NonNull
  public final TextView titleTextView;

  private LivePurchaseCoinDialogBinding(@NonNull FrameLayout root,
      @NonNull RelativeLayout contentView, @NonNull CustomRecyclerView customRecyclerView,
      @NonNull TextView descriptionTextView, @NonNull FrameLayout rootFrame,
      @NonNull ImageView promptImageView, @NonNull TextView titleTextView) {
    this.root = root;
    this.contentView = contentView;
    this.customRecyclerView = customRecyclerView;
    this.descriptionTextView = descriptionTextView;
    this.rootFrame = rootFrame;
    this.promptImageView = promptImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePurchaseCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePurchaseCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false, so the parent only supplies layout params. bind must receive the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_live_purchase_coin_dialog, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePurchaseCoinDialogBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error names the missing view.
    int id;
    // Lookups run in field order. The first missing view stops the chain and is the one reported.
    missingId: {
      id = R.id.activityLivePurchaseCoinDialog_contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityLivePurchaseCoinDialog_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLivePurchaseCoinDialog_descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // rootFrame is the root itself rather than a child lookup. It needs no id and can never be
      // reported missing.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.activityLivePurchaseCoinDialog_promptImageView;
      ImageView promptImageView = ViewBindings.findChildViewById(rootView, id);
      if (promptImageView == null) {
        break missingId;
      }

      id = R.id.activityLivePurchaseCoinDialog_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both casts require a FrameLayout root. Otherwise a ClassCastException is thrown before
      // anything is built.
      return new LivePurchaseCoinDialogBinding((FrameLayout) rootView, contentView,
          customRecyclerView, descriptionTextView, rootFrame, promptImageView, titleTextView);
    }
    // The message carries the resource name of the id that failed, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
