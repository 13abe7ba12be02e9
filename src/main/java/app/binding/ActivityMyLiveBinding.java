package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * A view binding for the layout file {@code R.layout.activity_my_live}. This class provides direct
 * access to the views of that layout.
 *
 * @see ViewBinding
 */
public final class ActivityMyLiveBinding implements ViewBinding {
  /**
   * The root is a LinearLayout. Three of the fields are nested bindings for included rank items
   * rather than plain views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allianceIncomeTextView;

  @NonNull
  public final LinearLayout allianceLinearLayout;

  @NonNull
  public final LinearLayout apiItemLinearLayout;

  @NonNull
  public final LinearLayout backUserBadgeLinearLayout;

  @NonNull
  public final TextView backUserBadgeTextView;

  @NonNull
  public final TextView contributeRankTextView;

  @NonNull
  public final TextView fansTextView;

  @NonNull
  public final LinearLayout freeVipLinearLayout;

  @NonNull
  public final TextView freeVipTextView;

  @NonNull
  public final TextView gardenTextView;

  @NonNull
  public final TextView belriTraTextView;

  @NonNull
  public final TextView liveHistoryTextView;

  @NonNull
  public final TextView liveManagerTextView;

  @NonNull
  public final LinearLayout liveRankAllLinearLayout;

  @NonNull
  public final LinearLayout liveRankLinearLayout;

  @NonNull
  public final TextView liveRankTextView;

  @NonNull
  public final TextView liveSettingTextView;

  @NonNull
  public final TextView myAllianceTextView;

  @NonNull
  public final TextView myManagerTextView;

  @NonNull
  public final TextView myPermissionsTextView;

  @NonNull
  public final TextView myPetRoomTextView;

  @NonNull
  public final LinearLayout newUserBadgeLinearLayout;

  @NonNull
  public final TextView newUserBadgeTextView;

  @NonNull
  public final LinearLayout petInviteLinearLayout;

  @NonNull
  public final TextView petInviteUnreadTextView;

  @NonNull
  public final LinearLayout petLinearLayout;

  @NonNull
  public final TextView petToyEggTextView;

  @NonNull
  public final LinearLayout richRankLinearLayout;

  @NonNull
  public final TextView richRankTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Wraps the first included rank item. Its own views are checked when ActivityMyLiveBinding is
   * bound, not later.
   */
  @NonNull
  public final ViewContributeRankItemBinding top1ContributeRank;

  @NonNull
  public final ViewContributeRankItemBinding top2ContributeRank;

  @NonNull
  public final ViewContributeRankItemBinding top3ContributeRank;

  /**
   * Private, so an instance exists only after bind has found all views and bound the three
   * includes.
   */
  private ActivityMyLiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allianceIncomeTextView, @NonNull LinearLayout allianceLinearLayout,
      @NonNull LinearLayout apiItemLinearLayout, @NonNull LinearLayout backUserBadgeLinearLayout,
      @NonNull TextView backUserBadgeTextView, @NonNull TextView contributeRankTextView,
      @NonNull TextView fansTextView, @NonNull LinearLayout freeVipLinearLayout,
      @NonNull TextView freeVipTextView, @NonNull TextView gardenTextView,
      @NonNull TextView belriTraTextView, @NonNull TextView liveHistoryTextView,
      @NonNull TextView liveManagerTextView, @NonNull LinearLayout liveRankAllLinearLayout,
      @NonNull LinearLayout liveRankLinearLayout, @NonNull TextView liveRankTextView,
      @NonNull TextView liveSettingTextView, @NonNull TextView myAllianceTextView,
      @NonNull TextView myManagerTextView, @NonNull TextView myPermissionsTextView,
      @NonNull TextView myPetRoomTextView, @NonNull LinearLayout newUserBadgeLinearLayout,
      @NonNull TextView newUserBadgeTextView, @NonNull LinearLayout petInviteLinearLayout,
      @NonNull TextView petInviteUnreadTextView, @NonNull LinearLayout petLinearLayout,
      @NonNull TextView petToyEggTextView, @NonNull LinearLayout richRankLinearLayout,
      @NonNull TextView richRankTextView, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull ViewContributeRankItemBinding top1ContributeRank,
      @NonNull ViewContributeRankItemBinding top2ContributeRank,
      @NonNull ViewContributeRankItemBinding top3ContributeRank) {
    this.rootView = rootView;
    this.allianceIncomeTextView = allianceIncomeTextView;
    this.allianceLinearLayout = allianceLinearLayout;
    this.apiItemLinearLayout = apiItemLinearLayout;
    this.backUserBadgeLinearLayout = backUserBadgeLinearLayout;
    this.backUserBadgeTextView = backUserBadgeTextView;
    this.contributeRankTextView = contributeRankTextView;
    this.fansTextView = fansTextView;
    this.freeVipLinearLayout = freeVipLinearLayout;
    this.freeVipTextView = freeVipTextView;
    this.gardenTextView = gardenTextView;
    this.belriTraTextView = belriTraTextView;
    this.liveHistoryTextView = liveHistoryTextView;
    this.liveManagerTextView = liveManagerTextView;
    this.liveRankAllLinearLayout = liveRankAllLinearLayout;
    this.liveRankLinearLayout = liveRankLinearLayout;
    this.liveRankTextView = liveRankTextView;
    this.liveSettingTextView = liveSettingTextView;
    this.myAllianceTextView = myAllianceTextView;
    this.myManagerTextView = myManagerTextView;
    this.myPermissionsTextView = myPermissionsTextView;
    this.myPetRoomTextView = myPetRoomTextView;
    this.newUserBadgeLinearLayout = newUserBadgeLinearLayout;
    this.newUserBadgeTextView = newUserBadgeTextView;
    this.petInviteLinearLayout = petInviteLinearLayout;
    this.petInviteUnreadTextView = petInviteUnreadTextView;
    this.petLinearLayout = petLinearLayout;
    this.petToyEggTextView = petToyEggTextView;
    this.richRankLinearLayout = richRankLinearLayout;
    this.richRankTextView = richRankTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.top1ContributeRank = top1ContributeRank;
    this.top2ContributeRank = top2ContributeRank;
    this.top3ContributeRank = top3ContributeRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent.
   */
  @NonNull
  public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding is done by hand below, so the return
    // value is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_my_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first missing one. A failure
   * inside an included item's bind escapes from here with that item's own message.
   */
  @NonNull
  public static ActivityMyLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The id is set before each lookup, so after a break it still names the view that was absent.
    missingId: {
      id = R.id.activityMyLive_allianceIncomeTextView;
      TextView allianceIncomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (allianceIncomeTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_allianceLinearLayout;
      LinearLayout allianceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (allianceLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_apiItemLinearLayout;
      LinearLayout apiItemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiItemLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_backUserBadgeLinearLayout;
      LinearLayout backUserBadgeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (backUserBadgeLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_backUserBadgeTextView;
      TextView backUserBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (backUserBadgeTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_contributeRankTextView;
      TextView contributeRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (contributeRankTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_fansTextView;
      TextView fansTextView = ViewBindings.findChildViewById(rootView, id);
      if (fansTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_freeVipLinearLayout;
      LinearLayout freeVipLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeVipLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_freeVipTextView;
      TextView freeVipTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeVipTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_gardenTextView;
      TextView gardenTextView = ViewBindings.findChildViewById(rootView, id);
      if (gardenTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_belriTraTextView;
      TextView belriTraTextView = ViewBindings.findChildViewById(rootView, id);
      if (belriTraTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_liveHistoryTextView;
      TextView liveHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveHistoryTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_liveManagerTextView;
      TextView liveManagerTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveManagerTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_liveRankAllLinearLayout;
      LinearLayout liveRankAllLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRankAllLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_liveRankLinearLayout;
      LinearLayout liveRankLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRankLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_liveRankTextView;
      TextView liveRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_liveSettingTextView;
      TextView liveSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_myAllianceTextView;
      TextView myAllianceTextView = ViewBindings.findChildViewById(rootView, id);
      if (myAllianceTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_myManagerTextView;
      TextView myManagerTextView = ViewBindings.findChildViewById(rootView, id);
      if (myManagerTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_myPermissionsTextView;
      TextView myPermissionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPermissionsTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_myPetRoomTextView;
      TextView myPetRoomTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPetRoomTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_newUserBadgeLinearLayout;
      LinearLayout newUserBadgeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (newUserBadgeLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_newUserBadgeTextView;
      TextView newUserBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (newUserBadgeTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_petInviteLinearLayout;
      LinearLayout petInviteLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (petInviteLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_petInviteUnreadTextView;
      TextView petInviteUnreadTextView = ViewBindings.findChildViewById(rootView, id);
      if (petInviteUnreadTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_petLinearLayout;
      LinearLayout petLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (petLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_petToyEggTextView;
      TextView petToyEggTextView = ViewBindings.findChildViewById(rootView, id);
      if (petToyEggTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_richRankLinearLayout;
      LinearLayout richRankLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (richRankLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityMyLive_richRankTextView;
      TextView richRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (richRankTextView == null) {
        break missingId;
      }

      id = R.id.activityMyLive_scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar is the AppCompat widget type, so the layout must declare that class for this
      // lookup to match.
      id = R.id.activityMyLive_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The include tag's id is the one looked up. If the include overrides its root id under
      // another name, this lookup returns null.
      id = R.id.activityMyLive_top1ContributeRankInclude;
      View top1ContributeRank = ViewBindings.findChildViewById(rootView, id);
      if (top1ContributeRank == null) {
        break missingId;
      }
      // Binding the included item here can throw a NullPointerException naming a view inside the
      // rank item layout. In that case the outer id is not reported.
      ViewContributeRankItemBinding binding_top1ContributeRank = ViewContributeRankItemBinding.bind(top1ContributeRank);

      // Same rule as the first include. The second is bound only after the first has bound
      // successfully.
      id = R.id.activityMyLive_top2ContributeRankInclude;
      View top2ContributeRank = ViewBindings.findChildViewById(rootView, id);
      if (top2ContributeRank == null) {
        break missingId;
      }
      // Any missing inner view throws from ViewContributeRankItemBinding.bind before the third
      // include is looked up.
      ViewContributeRankItemBinding binding_top2ContributeRank = ViewContributeRankItemBinding.bind(top2ContributeRank);

      // Last required lookup. All three rank items must be present for bind to return.
      id = R.id.activityMyLive_top3ContributeRankInclude;
      View top3ContributeRank = ViewBindings.findChildViewById(rootView, id);
      if (top3ContributeRank == null) {
        break missingId;
      }
      // All three includes wrap separate views, so each binding refers to its own rank item.
      ViewContributeRankItemBinding binding_top3ContributeRank = ViewContributeRankItemBinding.bind(top3ContributeRank);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMyLiveBinding((LinearLayout) rootView, allianceIncomeTextView,
          allianceLinearLayout, apiItemLinearLayout, backUserBadgeLinearLayout,
          backUserBadgeTextView, contributeRankTextView, fansTextView, freeVipLinearLayout,
          freeVipTextView, gardenTextView, belriTraTextView, liveHistoryTextView,
          liveManagerTextView, liveRankAllLinearLayout, liveRankLinearLayout, liveRankTextView,
          liveSettingTextView, myAllianceTextView, myManagerTextView, myPermissionsTextView,
          myPetRoomTextView, newUserBadgeLinearLayout, newUserBadgeTextView, petInviteLinearLayout,
          petInviteUnreadTextView, petLinearLayout, petToyEggTextView, richRankLinearLayout,
          richRankTextView, scrollView, toolbar, binding_top1ContributeRank,
          binding_top2ContributeRank, binding_top3ContributeRank);
    }
    // Names the first missing view by resource name. A failure in an include's own bind never
    // reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
