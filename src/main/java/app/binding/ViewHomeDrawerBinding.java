package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Holds the views of the home drawer layout, looked up once by bind so callers can use the fields
 * directly instead of repeated findViewById calls.
 */
public final class ViewHomeDrawerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView anchorImageView;

  public final LinearLayout apiItemLinearLayout;

  public final TextView boomMessageTextView;

  public final TextView datingTextView;

  public final LinearLayout eventLinearLayout;

  public final ImageView eventUnreadImageView;

  public final LinearLayout iCoinLinearLayout;

  public final TextView iCoinTextView;

  public final TextView nicknameAndAgeTextView;

  public final FrescoImageView photoFrescoImageView;

  public final TextView purchaseVipTextView;

  public final ImageView richImageView;

  public final LinearLayout settingLinearLayout;

  public final ImageView settingUnreadImageView;

  public final ImageView svipImageView;

  public final ConstraintLayout userDataRelativeLayout;

  public final TextView vipContactUsTextView;

  public final ImageView vipIconImageView;

  public final TextView walletTextView;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ViewHomeDrawerBinding(FrameLayout rootView, ImageView anchorImageView,
      LinearLayout apiItemLinearLayout, TextView boomMessageTextView,
      TextView datingTextView, LinearLayout eventLinearLayout,
      ImageView eventUnreadImageView, LinearLayout iCoinLinearLayout,
      TextView iCoinTextView, TextView nicknameAndAgeTextView,
      FrescoImageView photoFrescoImageView, TextView purchaseVipTextView,
      ImageView richImageView, LinearLayout settingLinearLayout,
      ImageView settingUnreadImageView, ImageView svipImageView,
      ConstraintLayout userDataRelativeLayout, TextView vipContactUsTextView,
      ImageView vipIconImageView, TextView walletTextView) {
    this.rootView = rootView;
    this.anchorImageView = anchorImageView;
    this.apiItemLinearLayout = apiItemLinearLayout;
    this.boomMessageTextView = boomMessageTextView;
    this.datingTextView = datingTextView;
    this.eventLinearLayout = eventLinearLayout;
    this.eventUnreadImageView = eventUnreadImageView;
    this.iCoinLinearLayout = iCoinLinearLayout;
    this.iCoinTextView = iCoinTextView;
    this.nicknameAndAgeTextView = nicknameAndAgeTextView;
    this.photoFrescoImageView = photoFrescoImageView;
    this.purchaseVipTextView = purchaseVipTextView;
    this.richImageView = richImageView;
    this.settingLinearLayout = settingLinearLayout;
    this.settingUnreadImageView = settingUnreadImageView;
    this.svipImageView = svipImageView;
    this.userDataRelativeLayout = userDataRelativeLayout;
    this.vipContactUsTextView = vipContactUsTextView;
    this.vipIconImageView = vipIconImageView;
    this.walletTextView = walletTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an already inflated drawer view. Every listed child is required: the first ID that
   * cannot be found ends the lookup and throws, so a half-filled binding is never returned.
   */
  public static ViewHomeDrawerBinding bind(View rootView) {
    int id;
    // The labelled block acts as a shared exit. Each failed lookup breaks out with id still
    // holding the ID that failed, which the code after the block turns into the error message.
    missingId: {
      id = R.id.viewHomeDrawer_anchorImageView;
      ImageView anchorImageView = ViewBindings.findChildViewById(rootView, id);
      if (anchorImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_apiItemLinearLayout;
      LinearLayout apiItemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiItemLinearLayout == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_boomMessageTextView;
      TextView boomMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (boomMessageTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_datingTextView;
      TextView datingTextView = ViewBindings.findChildViewById(rootView, id);
      if (datingTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_eventLinearLayout;
      LinearLayout eventLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLinearLayout == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_eventUnreadImageView;
      ImageView eventUnreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventUnreadImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_iCoinLinearLayout;
      LinearLayout iCoinLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (iCoinLinearLayout == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_iCoinTextView;
      TextView iCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (iCoinTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_nicknameAndAgeTextView;
      TextView nicknameAndAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameAndAgeTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_photoFrescoImageView;
      FrescoImageView photoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_purchaseVipTextView;
      TextView purchaseVipTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseVipTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_richImageView;
      ImageView richImageView = ViewBindings.findChildViewById(rootView, id);
      if (richImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_settingLinearLayout;
      LinearLayout settingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLinearLayout == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_settingUnreadImageView;
      ImageView settingUnreadImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingUnreadImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_svipImageView;
      ImageView svipImageView = ViewBindings.findChildViewById(rootView, id);
      if (svipImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_userDataRelativeLayout;
      // The field is typed ConstraintLayout despite its name, so the view in the layout must be a
      // ConstraintLayout or the lookup fails with a ClassCastException.
      ConstraintLayout userDataRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataRelativeLayout == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_vipContactUsTextView;
      TextView vipContactUsTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipContactUsTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_vipIconImageView;
      ImageView vipIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipIconImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeDrawer_walletTextView;
      TextView walletTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ViewHomeDrawerBinding((FrameLayout) rootView, anchorImageView, apiItemLinearLayout,
          boomMessageTextView, datingTextView, eventLinearLayout, eventUnreadImageView,
          iCoinLinearLayout, iCoinTextView, nicknameAndAgeTextView, photoFrescoImageView,
          purchaseVipTextView, richImageView, settingLinearLayout, settingUnreadImageView,
          svipImageView, userDataRelativeLayout, vipContactUsTextView, vipIconImageView,
          walletTextView);
    }
    // Only reached after a break. getResourceName turns the numeric ID into its resource name so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
