package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * This class holds direct references to the views of the live-setting layout. All of them are
 * resolved once in bind, so later access costs no further id searches.
 */
public final class LiveSettingBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows its type to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout closeGiftVibrateLinearLayout;

  public final SwitchCompat closeGiftVibrateSwitchCompat;

  public final LinearLayout closeOpenLiveNotifyLinearLayout;

  public final SwitchCompat closeOpenLiveNotifySwitchCompat;

  public final LinearLayout customFansLVLinearLayout;

  public final LinearLayout customFansLVSettingLinearLayout;

  public final TextView customFansLVSettingTextView;

  public final SwitchCompat customFansLVSwitchCompat;

  public final LinearLayout customRichLVLinearLayout;

  public final LinearLayout customRichLVSettingLinearLayout;

  public final TextView customRichLVSettingTextView;

  public final SwitchCompat customRichLVSwitchCompat;

  public final LinearLayout customSVIPLVLinearLayout;

  public final LinearLayout customSVIPLVSettingLinearLayout;

  public final TextView customSVIPLVSettingTextView;

  public final SwitchCompat customSVIPLVSwitchCompat;

  public final ProgressBar downloadCountProgressBar;

  public final ImageView downloadIconImageView;

  public final ProgressBar downloadLoadingProgressBar;

  public final LinearLayout giftDownloadLinearLayout;

  public final TextView giftDownloadTextView;

  public final LinearLayout hideFansLVLinearLayout;

  public final SwitchCompat hideFansLVSwitchCompat;

  public final LinearLayout hideGiftLinearLayout;

  public final SwitchCompat hideGiftSwitchCompat;

  public final LinearLayout hideIdLinearLayout;

  public final SwitchCompat hideIdSwitchCompat;

  public final LinearLayout hideLiverLVLinearLayout;

  public final SwitchCompat hideLiverLVSwitchCompat;

  public final LinearLayout hideRichLVLinearLayout;

  public final SwitchCompat hideRichLVSwitchCompat;

  public final LinearLayout hideSVIPLVLinearLayout;

  public final SwitchCompat hideSVIPLVSwitchCompat;

  public final LinearLayout hideTitleLinearLayout;

  public final SwitchCompat hideTitleSwitchCompat;

  public final LinearLayout idChangeCoinLinearLayout;

  public final TextView idChangeCoinTextView;

  public final CustomRecyclerView idChangeCustomRecyclerView;

  public final LinearLayout idChangeLinearLayout;

  public final TextView idChangePromptTextView;

  public final TextView idChangeRichTextView;

  public final TextView idChangeSVIPTextView;

  public final LinearLayout liveEnterPromptLinearLayout;

  public final SwitchCompat liveEnterPromptSwitchCompat;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  public final CustomRecyclerView webViewCustomRecyclerView;

  /**
   * The constructor is private, so bind is the only way to create an instance. That keeps every
   * public field non-null and tied to the same root.
   */
  private LiveSettingBinding(LinearLayout rootView,
      LinearLayout closeGiftVibrateLinearLayout, SwitchCompat closeGiftVibrateSwitchCompat,
      LinearLayout closeOpenLiveNotifyLinearLayout,
      SwitchCompat closeOpenLiveNotifySwitchCompat, LinearLayout customFansLVLinearLayout,
      LinearLayout customFansLVSettingLinearLayout, TextView customFansLVSettingTextView,
      SwitchCompat customFansLVSwitchCompat, LinearLayout customRichLVLinearLayout,
      LinearLayout customRichLVSettingLinearLayout, TextView customRichLVSettingTextView,
      SwitchCompat customRichLVSwitchCompat, LinearLayout customSVIPLVLinearLayout,
      LinearLayout customSVIPLVSettingLinearLayout, TextView customSVIPLVSettingTextView,
      SwitchCompat customSVIPLVSwitchCompat, ProgressBar downloadCountProgressBar,
      ImageView downloadIconImageView, ProgressBar downloadLoadingProgressBar,
      LinearLayout giftDownloadLinearLayout, TextView giftDownloadTextView,
      LinearLayout hideFansLVLinearLayout, SwitchCompat hideFansLVSwitchCompat,
      LinearLayout hideGiftLinearLayout, SwitchCompat hideGiftSwitchCompat,
      LinearLayout hideIdLinearLayout, SwitchCompat hideIdSwitchCompat,
      LinearLayout hideLiverLVLinearLayout, SwitchCompat hideLiverLVSwitchCompat,
      LinearLayout hideRichLVLinearLayout, SwitchCompat hideRichLVSwitchCompat,
      LinearLayout hideSVIPLVLinearLayout, SwitchCompat hideSVIPLVSwitchCompat,
      LinearLayout hideTitleLinearLayout, SwitchCompat hideTitleSwitchCompat,
      LinearLayout idChangeCoinLinearLayout, TextView idChangeCoinTextView,
      CustomRecyclerView idChangeCustomRecyclerView, LinearLayout idChangeLinearLayout,
      TextView idChangePromptTextView, TextView idChangeRichTextView,
      TextView idChangeSVIPTextView, LinearLayout liveEnterPromptLinearLayout,
      SwitchCompat liveEnterPromptSwitchCompat, NestedScrollView scrollView, Toolbar toolbar,
      CustomRecyclerView webViewCustomRecyclerView) {
    // Each argument is stored unchanged. The argument order must match the call in bind exactly,
    // because many neighbouring parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.closeGiftVibrateLinearLayout = closeGiftVibrateLinearLayout;
    this.closeGiftVibrateSwitchCompat = closeGiftVibrateSwitchCompat;
    this.closeOpenLiveNotifyLinearLayout = closeOpenLiveNotifyLinearLayout;
    this.closeOpenLiveNotifySwitchCompat = closeOpenLiveNotifySwitchCompat;
    this.customFansLVLinearLayout = customFansLVLinearLayout;
    this.customFansLVSettingLinearLayout = customFansLVSettingLinearLayout;
    this.customFansLVSettingTextView = customFansLVSettingTextView;
    this.customFansLVSwitchCompat = customFansLVSwitchCompat;
    this.customRichLVLinearLayout = customRichLVLinearLayout;
    this.customRichLVSettingLinearLayout = customRichLVSettingLinearLayout;
    this.customRichLVSettingTextView = customRichLVSettingTextView;
    this.customRichLVSwitchCompat = customRichLVSwitchCompat;
    this.customSVIPLVLinearLayout = customSVIPLVLinearLayout;
    this.customSVIPLVSettingLinearLayout = customSVIPLVSettingLinearLayout;
    this.customSVIPLVSettingTextView = customSVIPLVSettingTextView;
    this.customSVIPLVSwitchCompat = customSVIPLVSwitchCompat;
    this.downloadCountProgressBar = downloadCountProgressBar;
    this.downloadIconImageView = downloadIconImageView;
    this.downloadLoadingProgressBar = downloadLoadingProgressBar;
    this.giftDownloadLinearLayout = giftDownloadLinearLayout;
    this.giftDownloadTextView = giftDownloadTextView;
    this.hideFansLVLinearLayout = hideFansLVLinearLayout;
    this.hideFansLVSwitchCompat = hideFansLVSwitchCompat;
    this.hideGiftLinearLayout = hideGiftLinearLayout;
    this.hideGiftSwitchCompat = hideGiftSwitchCompat;
    this.hideIdLinearLayout = hideIdLinearLayout;
    this.hideIdSwitchCompat = hideIdSwitchCompat;
    this.hideLiverLVLinearLayout = hideLiverLVLinearLayout;
    this.hideLiverLVSwitchCompat = hideLiverLVSwitchCompat;
    this.hideRichLVLinearLayout = hideRichLVLinearLayout;
    this.hideRichLVSwitchCompat = hideRichLVSwitchCompat;
    this.hideSVIPLVLinearLayout = hideSVIPLVLinearLayout;
    this.hideSVIPLVSwitchCompat = hideSVIPLVSwitchCompat;
    this.hideTitleLinearLayout = hideTitleLinearLayout;
    this.hideTitleSwitchCompat = hideTitleSwitchCompat;
    this.idChangeCoinLinearLayout = idChangeCoinLinearLayout;
    this.idChangeCoinTextView = idChangeCoinTextView;
    this.idChangeCustomRecyclerView = idChangeCustomRecyclerView;
    this.idChangeLinearLayout = idChangeLinearLayout;
    this.idChangePromptTextView = idChangePromptTextView;
    this.idChangeRichTextView = idChangeRichTextView;
    this.idChangeSVIPTextView = idChangeSVIPTextView;
    this.liveEnterPromptLinearLayout = liveEnterPromptLinearLayout;
    this.liveEnterPromptSwitchCompat = liveEnterPromptSwitchCompat;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.webViewCustomRecyclerView = webViewCustomRecyclerView;
  }

  /**
   * This returns the same view that was passed to bind. When the binding was made through inflate,
   * that is the inflated layout root, never the parent.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LiveSettingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height have no parent to build layout
    // params from. Callers that need them honoured should use the three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false.
   */
  public static LiveSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToParent false, even when the caller asked to
    // attach. With true, inflate would return the parent rather than the layout's own root, and
    // bind would then search and cast the wrong view. Passing parent still lets the root's layout
    // params be built from the parent's type.
    View root = inflater.inflate(R.layout.activity_live_setting, parent, false);
    // Attachment happens by hand after inflation, so the binding's root is the inflated
    // LinearLayout either way. A null parent with attachToParent true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must contain every one of the 47 ids looked up below, each of the declared
   * type, and must itself be a LinearLayout. Otherwise this throws instead of returning a partial
   * binding.
   */
  public static LiveSettingBinding bind(View rootView) {
    // This holds the id of the most recent lookup. When a lookup fails, the break leaves it
    // pointing at the view that was missing, which is what the error message reports.
    int id;
    // Every failed lookup breaks out of this labelled block and falls through to the throw below.
    // Only a full set of views reaches the return, so no binding is ever built with a null field.
    missingId: {
      // Lookups run in a fixed order, and the first absent id stops the search. When several views
      // are missing, only the earliest one in this sequence is reported.
      id = R.id.activityLiveSetting_closeGiftVibrateLinearLayout;
      // findChildViewById takes its type from the variable it is assigned to. If a view with this
      // id exists but has another class, the result is a ClassCastException rather than the
      // missing-view error.
      LinearLayout closeGiftVibrateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeGiftVibrateLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_closeGiftVibrateSwitchCompat;
      SwitchCompat closeGiftVibrateSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (closeGiftVibrateSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_closeOpenLiveNotifyLinearLayout;
      LinearLayout closeOpenLiveNotifyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeOpenLiveNotifyLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_closeOpenLiveNotifySwitchCompat;
      SwitchCompat closeOpenLiveNotifySwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (closeOpenLiveNotifySwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customFansLVLinearLayout;
      LinearLayout customFansLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customFansLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customFansLVSettingLinearLayout;
      LinearLayout customFansLVSettingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customFansLVSettingLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customFansLVSettingTextView;
      TextView customFansLVSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (customFansLVSettingTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customFansLVSwitchCompat;
      SwitchCompat customFansLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (customFansLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customRichLVLinearLayout;
      LinearLayout customRichLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customRichLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customRichLVSettingLinearLayout;
      LinearLayout customRichLVSettingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customRichLVSettingLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customRichLVSettingTextView;
      TextView customRichLVSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (customRichLVSettingTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customRichLVSwitchCompat;
      SwitchCompat customRichLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (customRichLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customSVIPLVLinearLayout;
      LinearLayout customSVIPLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customSVIPLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customSVIPLVSettingLinearLayout;
      LinearLayout customSVIPLVSettingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (customSVIPLVSettingLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customSVIPLVSettingTextView;
      TextView customSVIPLVSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (customSVIPLVSettingTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_customSVIPLVSwitchCompat;
      SwitchCompat customSVIPLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (customSVIPLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_downloadCountProgressBar;
      ProgressBar downloadCountProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadCountProgressBar == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_downloadIconImageView;
      ImageView downloadIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_downloadLoadingProgressBar;
      ProgressBar downloadLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_giftDownloadLinearLayout;
      LinearLayout giftDownloadLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftDownloadLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_giftDownloadTextView;
      TextView giftDownloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftDownloadTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideFansLVLinearLayout;
      LinearLayout hideFansLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideFansLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideFansLVSwitchCompat;
      SwitchCompat hideFansLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideFansLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideGiftLinearLayout;
      LinearLayout hideGiftLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideGiftLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideGiftSwitchCompat;
      SwitchCompat hideGiftSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideGiftSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideIdLinearLayout;
      LinearLayout hideIdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideIdLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideIdSwitchCompat;
      SwitchCompat hideIdSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideIdSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideLiverLVLinearLayout;
      LinearLayout hideLiverLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLiverLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideLiverLVSwitchCompat;
      SwitchCompat hideLiverLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideLiverLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideRichLVLinearLayout;
      LinearLayout hideRichLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideRichLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideRichLVSwitchCompat;
      SwitchCompat hideRichLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideRichLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideSVIPLVLinearLayout;
      LinearLayout hideSVIPLVLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideSVIPLVLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideSVIPLVSwitchCompat;
      SwitchCompat hideSVIPLVSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideSVIPLVSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideTitleLinearLayout;
      LinearLayout hideTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_hideTitleSwitchCompat;
      SwitchCompat hideTitleSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (hideTitleSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_idChangeCoinLinearLayout;
      LinearLayout idChangeCoinLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (idChangeCoinLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_idChangeCoinTextView;
      TextView idChangeCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (idChangeCoinTextView == null) {
        break missingId;
      }

      // The field type is the app's own CustomRecyclerView class. A plain RecyclerView under this
      // id would fail the cast and not the null check.
      id = R.id.activityLiveSetting_idChangeCustomRecyclerView;
      CustomRecyclerView idChangeCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (idChangeCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_idChangeLinearLayout;
      LinearLayout idChangeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (idChangeLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_idChangePromptTextView;
      TextView idChangePromptTextView = ViewBindings.findChildViewById(rootView, id);
      if (idChangePromptTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_idChangeRichTextView;
      TextView idChangeRichTextView = ViewBindings.findChildViewById(rootView, id);
      if (idChangeRichTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_idChangeSVIPTextView;
      TextView idChangeSVIPTextView = ViewBindings.findChildViewById(rootView, id);
      if (idChangeSVIPTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_liveEnterPromptLinearLayout;
      LinearLayout liveEnterPromptLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveEnterPromptLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_liveEnterPromptSwitchCompat;
      SwitchCompat liveEnterPromptSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (liveEnterPromptSwitchCompat == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.activityLiveSetting_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor below means every preceding id was found
      // under the root.
      id = R.id.activityLiveSetting_webViewCustomRecyclerView;
      CustomRecyclerView webViewCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (webViewCustomRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, matching getRoot's return
      // type. A layout whose root has another class fails here with a ClassCastException even
      // though every child was found.
      return new LiveSettingBinding((LinearLayout) rootView, closeGiftVibrateLinearLayout,
          closeGiftVibrateSwitchCompat, closeOpenLiveNotifyLinearLayout,
          closeOpenLiveNotifySwitchCompat, customFansLVLinearLayout, customFansLVSettingLinearLayout,
          customFansLVSettingTextView, customFansLVSwitchCompat, customRichLVLinearLayout,
          customRichLVSettingLinearLayout, customRichLVSettingTextView, customRichLVSwitchCompat,
          customSVIPLVLinearLayout, customSVIPLVSettingLinearLayout, customSVIPLVSettingTextView,
          customSVIPLVSwitchCompat, downloadCountProgressBar, downloadIconImageView,
          downloadLoadingProgressBar, giftDownloadLinearLayout, giftDownloadTextView,
          hideFansLVLinearLayout, hideFansLVSwitchCompat, hideGiftLinearLayout, hideGiftSwitchCompat,
          hideIdLinearLayout, hideIdSwitchCompat, hideLiverLVLinearLayout, hideLiverLVSwitchCompat,
          hideRichLVLinearLayout, hideRichLVSwitchCompat, hideSVIPLVLinearLayout, hideSVIPLVSwitchCompat,
          hideTitleLinearLayout, hideTitleSwitchCompat, idChangeCoinLinearLayout, idChangeCoinTextView,
          idChangeCustomRecyclerView, idChangeLinearLayout, idChangePromptTextView,
          idChangeRichTextView, idChangeSVIPTextView, liveEnterPromptLinearLayout,
          liveEnterPromptSwitchCompat, scrollView, toolbar, webViewCustomRecyclerView);
    }
    // Turning the numeric id into its resource name makes the message identify the view in the
    // layout. The id always comes from R, so the name can be resolved from the root's own
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is surfaced as a NullPointerException carrying the resource name. Callers see
    // one failure at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
