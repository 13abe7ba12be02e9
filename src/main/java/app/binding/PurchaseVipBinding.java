package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.PageStateProgressView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Holds the views of the activity_purchase_vip layout, each looked up once by bind so callers read
 * fields instead of calling findViewById repeatedly.
 */
public final class PurchaseVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomViewPager bannerPager;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * This is the same object as the root view, because bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final PageStateProgressView progressView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView purchaseTextView;

  @NonNull
  public final CustomViewPager vipTypePager;

  @NonNull
  public final RelativeLayout vipTypeLayout;

  private PurchaseVipBinding(@NonNull FrameLayout rootView, @NonNull CustomViewPager bannerPager,
      @NonNull ScrollView contentContainer, @NonNull LinearLayout contentView,
      @NonNull CustomRecyclerView recyclerView, @NonNull FrameLayout rootFrame,
      @NonNull PageStateProgressView progressView, @NonNull TextView privacyPolicyTextView,
      @NonNull TextView purchaseTextView, @NonNull CustomViewPager vipTypePager,
      @NonNull RelativeLayout vipTypeLayout) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.contentContainer = contentContainer;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.rootFrame = rootFrame;
    this.progressView = progressView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.purchaseTextView = purchaseTextView;
    this.vipTypePager = vipTypePager;
    this.vipTypeLayout = vipTypeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the root stays a FrameLayout that bind can
    // cast; attaching it here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_purchase_vip, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws even though the
      // parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseVipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Every id is written to id before its lookup, so on a break the variable names the view that
    // was not found.
    missingId: {
      id = R.id.activityPurchaseVip_bannerCustomViewPager;
      CustomViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_contentContainer;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_customRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Needs no lookup; a root that is not a FrameLayout fails here with a ClassCastException,
      // not with the missing-view message.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.activityPurchaseVip_pageStateProgressView;
      PageStateProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_purchaseTextView;
      TextView purchaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTextView == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_vipTypeCustomViewPager;
      CustomViewPager vipTypePager = ViewBindings.findChildViewById(rootView, id);
      if (vipTypePager == null) {
        break missingId;
      }

      id = R.id.activityPurchaseVip_vipTypeRelativeLayout;
      RelativeLayout vipTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeLayout == null) {
        break missingId;
      }

      return new PurchaseVipBinding((FrameLayout) rootView, bannerPager, contentContainer,
          contentView, recyclerView, rootFrame, progressView, privacyPolicyTextView,
          purchaseTextView, vipTypePager, vipTypeLayout);
    }
    // Only reached after a break, and it reports the first missing id in lookup order even when
    // later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
