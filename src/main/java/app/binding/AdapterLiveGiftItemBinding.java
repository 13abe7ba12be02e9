package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/** A view binding for the adapter_live_gift_item layout. */
public final class AdapterLiveGiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView debugGiftIdTextView;

  @NonNull
  public final TextView giftCountTextView;

  @NonNull
  public final ImageView giftDownloadStateImageView;

  @NonNull
  public final ProgressBar giftDownloadProgressBar;

  @NonNull
  public final FrescoImageView giftFrescoImageView;

  @NonNull
  public final TextView giftMoneyTextView;

  @NonNull
  public final TextView giftNameTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final FrescoImageView tagFrescoImageView;

  private AdapterLiveGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debugGiftIdTextView, @NonNull TextView giftCountTextView,
      @NonNull ImageView giftDownloadStateImageView,
      @NonNull ProgressBar giftDownloadProgressBar,
      @NonNull FrescoImageView giftFrescoImageView, @NonNull TextView giftMoneyTextView,
      @NonNull TextView giftNameTextView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView selectedImageView, @NonNull FrescoImageView tagFrescoImageView) {
    this.rootView = rootView;
    this.debugGiftIdTextView = debugGiftIdTextView;
    this.giftCountTextView = giftCountTextView;
    this.giftDownloadStateImageView = giftDownloadStateImageView;
    this.giftDownloadProgressBar = giftDownloadProgressBar;
    this.giftFrescoImageView = giftFrescoImageView;
    this.giftMoneyTextView = giftMoneyTextView;
    this.giftNameTextView = giftNameTextView;
    this.contentLayout = contentLayout;
    this.selectedImageView = selectedImageView;
    this.tagFrescoImageView = tagFrescoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached; the addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.adapter_live_gift_item, parent, false);
    // A true flag with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveGiftItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the exception names the first view not found.
    int id;
    // Ten views are checked in this order and the search stops at the first miss. A layout missing
    // several shows only the earliest.
    missingId: {
      id = R.id.adapterLiveGiftItem_debugGiftIdTextView;
      TextView debugGiftIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugGiftIdTextView == null) {
        break missingId;
      }

      id = R.id.adapterLiveGiftItem_giftCountTextView;
      TextView giftCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftCountTextView == null) {
        break missingId;
      }

      id = R.id.adapterLiveGiftItem_giftDownloadStateImageView;
      ImageView giftDownloadStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftDownloadStateImageView == null) {
        break missingId;
      }

      // The id ends in StateProgressBar while the field drops "State". Change the field and the
      // resource id together.
      id = R.id.adapterLiveGiftItem_giftDownloadStateProgressBar;
      ProgressBar giftDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (giftDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.adapterLiveGiftItem_giftFrescoImageView;
      FrescoImageView giftFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftFrescoImageView == null) {
        break missingId;
      }

      id = R.id.adapterLiveGiftItem_giftMoneyTextView;
      TextView giftMoneyTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftMoneyTextView == null) {
        break missingId;
      }

      id = R.id.adapterLiveGiftItem_giftNameTextView;
      TextView giftNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTextView == null) {
        break missingId;
      }

      // contentLayout is the root itself, so getRoot() and contentLayout are the same view. A
      // non-ConstraintLayout root throws a ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.adapterLiveGiftItem_selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.adapterLiveGiftItem_tagFrescoImageView;
      FrescoImageView tagFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagFrescoImageView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. That cast succeeds whenever the cast above
      // did.
      return new AdapterLiveGiftItemBinding((ConstraintLayout) rootView, debugGiftIdTextView,
          giftCountTextView, giftDownloadStateImageView, giftDownloadProgressBar, giftFrescoImageView,
          giftMoneyTextView, giftNameTextView, contentLayout, selectedImageView, tagFrescoImageView);
    }
    // Resolves the failed id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
