package v4.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.base.FragmentListPagerAdapter;

import billing.PurchaseBillingHelper;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.feed.FeedTabFragment;
import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.PetManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.receiver.fcm.MyFirebaseMessagingService;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.init.InitTask;
import com.privofen.android.webservice.task.init.entity.AnnounceEntity;
import com.privofen.android.webservice.task.init.entity.DefaultSearchEntity;
import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.init.entity.PromoteItemEntity;
import com.privofen.android.webservice.task.live.LiveEndStarRankListTask;
import com.privofen.android.webservice.task.live.LiveInfoTask;
import com.privofen.android.webservice.task.live.LiveNGBTask;
import com.privofen.android.webservice.task.live.LivePullIPTask;
import com.privofen.android.webservice.task.live.LivePushIPTask;
import com.privofen.android.webservice.task.live.entity.ActivityDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;
import com.privofen.android.webservice.task.live.pet.PetInitTask;
import com.privofen.android.webservice.task.live.pet.entity.PetInitResponseEntity;
import com.privofen.android.webservice.task.purchase.PurchaseStatusTask;
import com.privofen.android.webservice.task.purchase.entity.PurchaseStatusEntity;
import com.privofen.moudle.IpartWebView;

import app.binding.ActivityHomeBinding;
import app.binding.HomeTabBinding;
import app.binding.ViewHomeDrawerBinding;

import ishow.Listener.IshowRoomManager;
import ishow.Listener.NotificationObject;
import ishow.Listener.iShowChatObject;
import ishow.lobby.iShowRecommendDialogActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import app.live.adapter.FeedPagerAdapter;

import app.livehome.LiveHomeFragment;

import app.message.MessageListFragment;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.DeepLinkRouter;
import app.navigation.FloatingViewAnimator;
import app.navigation.Hud;
import app.navigation.LocationHelper;
import app.navigation.NotificationActionHandler;
import app.navigation.NotificationScheduler;
import app.navigation.PermissionHelper;

import app.aldetor.AldeTorFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base3.NotificationPopup;

import property.PropertyActivity;

import app.theme.LevelTheme;

import app.unread.BadgeCounter;
import app.unread.BadgeManager;

import v4.android.WebViewActivity;
import v4.main.Action.ActionActivity;
import v4.main.Dating.Add.DateAddActivity;
import v4.main.Dating.DateActivity;
import v4.main.Dating.DateFragmentV5;
import v4.main.FAQ.My.MyFAQActivity;
import v4.main.Like.LikeMainFragment;
import v4.main.Notice.NoticeActivity;
import v4.main.Profile.My.ProfileMyActivity;
import v4.main.System.FiveStarActivity;
import v4.main.System.LoveBoom.LoveBoomActivity;

/**
 * Home screen hosting five pager tabs, the side drawer and the live-feed entry; it is wired to
 * broadcast listeners, badge observers and the init and live tasks, and is rebuilt from the init
 * response.
 */
public class IpairMainActivity extends BaseIPairActivity implements Observer, View.OnClickListener,
        TabLayout.OnTabSelectedListener, BroadcastReceiverHelper.HostChangeListener,
        BroadcastReceiverHelper.NeedUpdateAppListener, InitTask.InitTaskListener,
        BroadcastReceiverHelper.PurchaseStatusListener, BroadcastReceiverHelper.LogoutSuccessListener,
        BroadcastReceiverHelper.EditProfileSuccessListener, BroadcastReceiverHelper.HomeToPageListener,
        BroadcastReceiverHelper.CloneUserChangeListener, BroadcastReceiverHelper.ActivityListener,
        LiveEndStarRankListTask.LiveEndStarRankListTaskListener,
        LivePullIPTask.LivePullIPTaskListener,
        LiveInfoTask.LiveInfoTaskListener,
        PetInitTask.PetInitTaskListener, PurchaseStatusTask.PurchaseStatusTaskListener {

    private ActivityHomeBinding homeBinding;
    private ViewHomeDrawerBinding drawerBinding;

    private HomeTabBinding tabMain;
    private HomeTabBinding tabLive;
    private HomeTabBinding tabDating;
    private HomeTabBinding tabChat;
    private HomeTabBinding tabLike;
    private HomeTabBinding tabPost;

    private NotificationObject notification;
    public ActivityDataEntity activityData;
    private int currentPage;
    private long lastBackPressTime;
    private FeedPagerAdapter feedAdapter;

    /**
     * Pager pages in tab order; setupViewPager fills it only once, so its being non-empty means
     * the pager is already bound.
     */
    private final List fragments = new ArrayList<>();
    private AldeTorFragment nearbyFragment;
    private DateFragmentV5 dateFragment;
    private LiveHomeFragment liveHomeFragment;
    private MessageListFragment messageFragment;
    private LikeMainFragment likeFragment;
    private FeedTabFragment feedFragment;

    /**
     * When this is 0, the like menu is inflated while the like tab (position 3) is showing.
     */
    public static int optionsMenuState = 0;

    /**
     * Whether the live features are on (init's showLiveType == 1); older screens (the v4 message
     * list) read it.
     */
    public static boolean ishowEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);

        homeBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        drawerBinding = homeBinding.drawerInclude;
        tabMain = HomeTabBinding.inflate(getLayoutInflater());
        tabLive = HomeTabBinding.inflate(getLayoutInflater());
        tabDating = HomeTabBinding.inflate(getLayoutInflater());
        tabChat = HomeTabBinding.inflate(getLayoutInflater());
        tabLike = HomeTabBinding.inflate(getLayoutInflater());
        tabPost = HomeTabBinding.inflate(getLayoutInflater());

        setContentView(homeBinding.getRoot());
        setDataView(R.id.activityHome_contentContainer);

        BroadcastReceiverHelper.registerListener(this);
        LocationHelper.startLocationUpdates(this);

        AppPreferences.getInstance().setActive(true);

        // Runs the same routing as a later intent, so the start extras and any stored deep link or
        // notification URL are handled on first launch too.
        onNewIntent(getIntent());

        MyFirebaseMessagingService.requestToken();
        setupCrashlytics();
        bindToolbar();

        showLoading();
        // The tabs and pager are built only after init succeeds, because tab 1 depends on the init
        // response's live type.
        requestInit();

        BadgeManager.getInstance(getApplicationContext()).addObserver(this);
        IshowRoomManager.getInstance(getApplicationContext()).addObserver(this);
        // Pushes the current counts once so the badges are correct before any change arrives.
        BadgeManager.getInstance(getApplicationContext()).notifyAllBadges();

        PurchaseBillingHelper.init(this, null, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The stored page may be set before the pager has an adapter; onInitTaskSuccess and
            // setupViewPager reapply currentPage once the pages exist.
            this.currentPage = intent.getIntExtra("nowPageSelected", 0);
            this.homeBinding.activityCustomViewPager.setCurrentItem(this.currentPage);
        }
        Uri uri = AppPreferences.getInstance().getUri();
        if (uri != null) {
            // The stored URI is cleared after routing, so one deep link is consumed only once.
            DeepLinkRouter.route(this, uri, false);
            AppPreferences.getInstance().setUri(null);
        }
        String value = AppPreferences.getInstance().getUrl();
        if (!StringUtils.isEmpty(value)) {
            NotificationActionHandler.handleNotificationAction(this, value);
            // Cleared to an empty string so the same notification action does not run again on the
            // next intent.
            AppPreferences.getInstance().setUrl("");
        }
    }

    @Override
    protected void onResume() {
        Hud.refresh(this);
        updateWalletBadge();
        startTask(new PurchaseStatusTask(this));
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Pairs with the addObserver calls in onCreate so the singleton managers stop holding this
        // activity.
        BadgeManager.getInstance(getApplicationContext()).release();
        IshowRoomManager.getInstance(getApplicationContext()).release();

        Intent closeIntent = new Intent();
        closeIntent.setAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastReceiverHelper.unregisterListener(this);
        // Must mirror setActive(true) in onCreate; onLogoutSuccess also clears it before
        // finishing.
        AppPreferences.getInstance().setActive(false);
        PurchaseBillingHelper.release();
        super.onDestroy();
    }

    private void setupCrashlytics() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        String memberId = UserSession.getInstance().getMemberId();

        if (!StringUtils.isEmpty(memberId)) {
            crashlytics.setUserId(memberId);
        }

        String deviceModel = Build.MODEL;

        if (!StringUtils.isEmpty(deviceModel)) {
            crashlytics.setCustomKey("Model", deviceModel);
        }
    }

    private void bindToolbar() {
        final Toolbar homeToolbar = homeBinding.toolbar;
        homeToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        homeToolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(homeToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toolbar's home button is not used; the drawer opens from this separate button.
        homeBinding.drawerImageButton.setOnClickListener(v -> openDrawer(v));
    }

    private void openDrawer(View view) {
        homeBinding.drawerLayout.openDrawer(drawerBinding.getRoot());
    }

    private void requestInit() {
        InitTask task = new InitTask(this);
        startTask(task);
    }

    @Override
    protected void onRetry() {
        // Repeats the onCreate start-up request after an init error.
        showLoading();
        requestInit();
    }

    @Override
    public void onInitTaskSuccess(InitEntity entity) {
        UserSession.getInstance().setInitEntity(entity);
        ishowEnabled = entity.getShowLiveType() == 1;

        NotificationScheduler.schedulePetPrompts(this, entity.getPetNotifyEntityList());
        requestLiveInfo();
        requestLivePullIP();
        requestLivePushIP();

        saveDefaultSearch(entity);
        showDataView();

        // A page of 0 counts as "none requested", so the server default applies. The server value
        // is 1-based: a home tab position of 3 selects page 2 (chat).
        if (this.currentPage == 0) {
            this.currentPage = entity.getHomeTabPosition() - 1;
        }

        // Must come after setInitEntity and currentPage, because the tab and pager setup read
        // both.
        bindContentView();
        invalidateOptionsMenu();
        setupPromoteItems();

        if (entity.getShowLiveType() == 1) {
            showLiveFeedEntry();
        } else {
            // With the live tab off, the room manager is released and stops notifying this
            // activity.
            IshowRoomManager.getInstance(getApplicationContext()).release();
        }

        handleAnnounce(entity.getAnnounceEntity());

        if (entity.getShowFiveStarType() == 1) {
            FiveStarActivity.start(this);
            // Reset on the shared entity, so later reads of the cached init data do not start the
            // rating screen again.
            entity.setShowFiveStarType(0);
        }

        if (!StringUtils.isEmpty(entity.getLiveEndChannelId())) {
            final long timeStamp = LivePreferences.getInstance().getLiveEndStarRankTimeStamp();
            // The "not today" choice suppresses the rank list only while the stored day of month
            // matches the current one. Because only the "dd" field is compared, the same date in
            // another month also counts as today.
            if (LivePreferences.getInstance().isLiveEndStarRankTodayNotShow()) {
                final String date = DateUtils.formatTime("dd", timeStamp);
                final String nowDate = DateUtils.formatTime("dd",
                        System.currentTimeMillis());
                if (!StringUtils.equalsIgnoreCaseSafe(date, nowDate)) {
                    requestLiveEndStarRank(entity.getLiveEndChannelId());
                }
            } else {
                // With no daily opt-out, the rank list is requested again only after at least 8
                // hours since the stored time.
                final long hour = DateUtils.hoursSince(timeStamp);
                if (hour >= 8) {
                    requestLiveEndStarRank(entity.getLiveEndChannelId());
                }
            }
        }

        // The pet data is fetched only when init enables it, and that fetch runs after all the
        // other init handling.
        if (entity.getPetType() == 1) {
            requestPetInit();
        }
    }

    @Override
    public void onInitTaskFailed(int errorCode, String errorMessage) {
        hideLoadingView();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onInitTaskNetworkError(ErrorType error) {
        hideLoadingView();
        showError(error, false);
    }

    private void saveDefaultSearch(InitEntity entity) {
        final SharedPreferences pref = getSharedPreferences("SEARCHER_SETTING", MODE_PRIVATE);
        final DefaultSearchEntity defaultSearchEntity = entity.getDefaultSearchEntity();
        // The server default is written only if no country has been saved, so a user's own search
        // choice is never replaced.
        if (StringUtils.isEmpty(pref.getString("STRING_COUNTRY_NAME", ""))
                && defaultSearchEntity != null) {
            // Stored as a one-element JSON array of {id, name} in the same form as the city list
            // chosen by the user.
            final JSONArray jsonArray = new JSONArray();
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", defaultSearchEntity.getCityCode());
                jsonObject.put("name", defaultSearchEntity.getCityName());
            } catch (JSONException exc) {
                exc.printStackTrace();
            }
            jsonArray.put(jsonObject);
            // The country id is stored as a string even though the entity supplies it as a number.
            pref.edit()
                    .putString("STRING_COUNTRY_ID", String.valueOf(defaultSearchEntity.getCountryCode()))
                    .putString("STRING_COUNTRY_NAME", defaultSearchEntity.getCountryName())
                    .putString("JSON_CITY_CHOICED", jsonArray.toString())
                    .apply();
        }
    }

    private void handleAnnounce(AnnounceEntity entity) {
        // Only a return code of 1 carries an announcement.
        if (entity == null || entity.getReturnCode() != 1) {
            return;
        }
        long announceTimeStamp = entity.getAnnounceTimeStamp();
        long sharePrefuseTime = UserSession.getInstance().getShowAnnounceTime();
        // An announcement with a time stamp older than the last one shown is skipped. An equal
        // time stamp is skipped too, so the same announcement does not show again.
        if (announceTimeStamp <= sharePrefuseTime) {
            return;
        }
        // Recorded before opening, so the announcement is not repeated if the opening screen
        // fails.
        UserSession.getInstance().setShowAnnounceTime(announceTimeStamp);

        // With no web URL the built-in announce screen opens; otherwise a sized web view opens,
        // honouring the force flag.
        if (StringUtils.isEmpty(entity.getWebUrl())) {
            ActivityNavigator.openAnnounce(this);
        } else {
            WebViewActivity.startWithHeight(this,
                    entity.getWebUrl(), true, false, entity.isForce(), (int) entity.getWebHeight());
        }
    }

    private void setupPromoteItems() {
        final List<PromoteItemEntity> entityList = UserSession.getInstance().getInitEntity()
                .getPromoteItemEntityList();
        // Returns early on an empty list; a null list would throw here.
        if (entityList.isEmpty()) {
            return;
        }
        for (final PromoteItemEntity entity : entityList) {
            if (!entity.isShow()) {
                continue;
            }
            // Each item is appended with no clearing first, so calling this twice would duplicate
            // the drawer items.
            final View view = View.inflate(this, R.layout.view_home_drawer_api_item, null);
            view.setOnClickListener(v -> onPromoteItemClick(entity, v));
            ((FrescoImageView) view.findViewById(R.id.viewHomeDrawerApiItem_iconFrescoImageView))
                    .setUriString(entity.getIconUrl())
                    .loadImage();
            ((TextView) view.findViewById(R.id.viewHomeDrawerApiItem_titleTextView))
                    .setText(entity.getTitle());
            drawerBinding.apiItemLinearLayout.addView(view);
        }
    }

    private void onPromoteItemClick(PromoteItemEntity entity, View view) {
        final Uri uri = Uri.parse(entity.getWebUrl());
        final String dialog = uri.getQueryParameter("dialog");
        // A dialog=1 query parameter opens the page in the in-app web view; any other value goes
        // through the general URL navigator.
        if (StringUtils.equalsIgnoreCaseSafe(dialog, "1")) {
            WebViewActivity.startPage(this, uri.toString());
        } else {
            ActivityNavigator.openUrl(this, entity.getWebUrl());
        }
    }

    private void setupActivityBanner() {
        // A status of 0 or no data hides the banner.
        if (activityData == null || activityData.getStatus() == 0) {
            homeBinding.activityLinearLayout.setVisibility(View.GONE);
            return;
        }

        homeBinding.activityLinearLayout.setVisibility(View.VISIBLE);
        homeBinding.closeActivityImageView.setOnClickListener(this);

        // An icon URL takes priority over a web URL; when both are empty the banner stays visible
        // with neither view shown.
        if (!StringUtils.isEmpty(activityData.getIconUrl())) {
            homeBinding.activityWebView.setVisibility(View.GONE);
            homeBinding.activityFrescoImageView.setVisibility(View.VISIBLE);
            homeBinding.activityFrescoImageView.setOnClickListener(this);
            homeBinding.activityFrescoImageView
                    .setPlaceholderImage(getResources().getDrawable(R.drawable.button_transparent_black_rectangle))
                    .setUriString(activityData.getIconUrl())
                    .loadImage();

        } else if (!StringUtils.isEmpty(activityData.getWebUrl())) {
            homeBinding.activityFrescoImageView.setVisibility(View.GONE);
            final WebView webView = homeBinding.activityWebView;
            webView.setVisibility(View.VISIBLE);

            final HashMap<String, String> headers = new HashMap<>();
            headers.put("PACKAGENAME", getPackageName());
            headers.put("USER-AGENT", DeviceInfo2.getUserAgent());
            headers.put("LOGINTOKEN", UserSession.getInstance().getLoginToken());

            // The "?&" form assumes the web URL has no query string of its own.
            final String url = activityData.getWebUrl() + "?&lang=" + DeviceInfo2.getLocale();
            new IpartWebView(webView, this, url, headers, null, false);
        }
    }

    private void bindContentView() {
        bindNoticeButton();
        bindFloatingImage();
        bindDrawerClicks();

        // Tabs must exist before the pager, because setupViewPager selects a tab by currentPage.
        setupTabs();
        setupViewPager();
    }

    private void bindNoticeButton() {
        homeBinding.noticeImageButton.setOnClickListener(this);
    }

    private void bindFloatingImage() {
        homeBinding.floatingImageView.setOnClickListener(this);
    }

    private void onTabPageChanged(int position) {
        // The live feed entry appears on every page except the first, and only in live mode.
        boolean isLiveTab = UserSession.getInstance().getInitEntity().getShowLiveType() == 1 && position != 0;
        homeBinding.liveFeedFrameLayout.setVisibility(isLiveTab ? View.VISIBLE : View.GONE);

        final int stringResId;
        int imageResId = -1;

        switch (position) {
            case 0: {
                tabMain.unreadCount.setVisibility(View.GONE);
                checkLoveBoom();

                stringResId = R.string.ipartapp_string00000199;
                break;
            }

            case 1: {
                final boolean live = UserSession.getInstance().getInitEntity().getShowLiveType() == 1;

                stringResId = live ? R.string.ipartapp_string00003318 : R.string.ipartapp_string00000447;
                // Page 1 gets the camera icon in live mode and otherwise the dating add icon, so
                // the floating button always shows here.
                imageResId = (live ? R.drawable.icon_float_camera : 2131232814);
                tabLive.unreadCount.setVisibility(View.GONE);
                tabDating.unreadCount.setVisibility(View.GONE);

                if (live) {
                    showRecommendDialogIfNeeded();
                    checkLiveSign();
                } else {
                    // The dating fragment is told it is visible only in non-live mode, where it is
                    // the page-1 fragment.
                    getDateFragment().setUserVisibleHint(true);
                }
                break;
            }

            case 2: {
                tabChat.unreadCount.setVisibility(View.GONE);
                getMessageFragment().setUserVisibleHint(true);

                stringResId = R.string.ipartapp_string00001754;
                break;
            }

            case 3: {
                tabLike.unreadCount.setVisibility(View.GONE);
                getLikeFragment().setUserVisibleHint(true);

                stringResId = R.string.ipartapp_string00003943;
                break;
            }

            case 4: {
                tabPost.unreadCount.setVisibility(View.GONE);
                getFeedFragment().setUserVisibleHint(true);

                stringResId = R.string.ipartapp_string00001039;
                imageResId = 2131232814;
                break;
            }

            default:
                // Reached only for a position outside 0..4.
                stringResId = R.string.app_name;
        }

        homeBinding.titleTextView.setText(stringResId);

        // -1 marks a page with no floating action; only pages 1 and 4 set an icon, matching
        // handleFloatingClick.
        if (imageResId == -1) {
            FloatingViewAnimator.hide(this, homeBinding.floatingImageView);
        } else {
            homeBinding.floatingImageView.setImageResource(imageResId);
            FloatingViewAnimator.show(this, homeBinding.floatingImageView);
        }
    }

    private void handleActivityBanner() {
        // Ignores rapid repeated taps and does nothing when no click URL is set.
        if (!isRapidClick() && activityData != null && !StringUtils.isEmpty(activityData.getClickIconUrl())) {
            DeepLinkRouter.route(this, Uri.parse(activityData.getClickIconUrl()), false);
        }
    }

    private void handleFloatingClick() {
        // Must stay in step with the pages that show a floating icon in onTabPageChanged; other
        // pages have no floating action.
        switch (currentPage) {
            case 1: {
                if (UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
                    PermissionHelper.showPermissionRationale(this);
                } else {
                    DateAddActivity.start(this);
                }
                break;
            }

            case 4: {
                // Officially blocked users cannot post and get a toast instead.
                if (UserSession.getInstance().isOfficialBlock()) {
                    Toast.makeText(this, R.string.ipartapp_string00001281, Toast.LENGTH_SHORT).show();
                } else {
                    ActivityNavigator.openPostFeed(this);
                }
                break;
            }
        }
    }

    private void updateTabIcons(int position) {
        final boolean isLive = UserSession.getInstance().getInitEntity().getShowLiveType() == 1;

        // Every icon is first reset to static, so only the selected tab plays its animation.
        tabMain.iconImage.setVisibility(View.VISIBLE);
        tabMain.lottieView.setVisibility(View.GONE);

        if (isLive) {
            tabLive.iconImage.setVisibility(View.VISIBLE);
            tabLive.lottieView.setVisibility(View.GONE);
        } else {
            tabDating.iconImage.setVisibility(View.VISIBLE);
            tabDating.lottieView.setVisibility(View.GONE);
        }

        tabChat.iconImage.setVisibility(View.VISIBLE);
        tabChat.lottieView.setVisibility(View.GONE);

        tabLike.iconImage.setVisibility(View.VISIBLE);
        tabLike.lottieView.setVisibility(View.GONE);

        tabPost.iconImage.setVisibility(View.VISIBLE);
        tabPost.lottieView.setVisibility(View.GONE);

        switch (position) {
            case 0:
                tabMain.lottieView.setVisibility(View.VISIBLE);
                tabMain.lottieView.playAnimation();
                break;
            case 1:
                if (isLive) {
                    tabLive.lottieView.setVisibility(View.VISIBLE);
                    tabLive.lottieView.playAnimation();
                } else {
                    tabDating.lottieView.setVisibility(View.VISIBLE);
                    tabDating.lottieView.playAnimation();
                }
                break;
            case 2:
                tabChat.lottieView.setVisibility(View.VISIBLE);
                tabChat.lottieView.playAnimation();
                break;
            case 3:
                tabLike.lottieView.setVisibility(View.VISIBLE);
                tabLike.lottieView.playAnimation();
                break;
            case 4:
                tabPost.lottieView.setVisibility(View.VISIBLE);
                tabPost.lottieView.playAnimation();
                break;
        }
    }

    private void setupTabs() {
        final TabLayout tabLayout = homeBinding.tabLayout;
        // Guards against adding the tabs a second time.
        if (tabLayout.getTabCount() > 0) {
            return;
        }

        // Tab 1 is either live or dating depending on init data; the pager and the other tab
        // handlers read the same flag, so they keep the same order.
        final boolean isLive = UserSession.getInstance().getInitEntity().getShowLiveType() == 1;

        tabLayout.addTab(
                tabLayout.newTab()
                        .setCustomView(tabMain.getRoot())
                        .setIcon(2131232751)
        );
        if (isLive) {
            tabLayout.addTab(
                    tabLayout.newTab()
                            .setCustomView(tabLive.getRoot())
                            .setIcon(2131232755)
            );
        } else {
            tabLayout.addTab(
                    tabLayout.newTab()
                            .setCustomView(tabDating.getRoot())
                            .setIcon(2131232753)
            );
        }
        tabLayout.addTab(
                tabLayout.newTab()
                        .setCustomView(tabChat.getRoot())
                        .setIcon(2131232752)
        );
        tabLayout.addTab(
                tabLayout.newTab()
                        .setCustomView(tabLike.getRoot())
                        .setIcon(2131232754)
        );
        tabLayout.addTab(
                tabLayout.newTab()
                        .setCustomView(tabPost.getRoot())
                        .setIcon(2131232756)
        );

        tabMain.lottieView.setAnimation(R.raw.card);
        // Each tab hides its static icon when the animation starts; updateTabIcons makes it
        // visible again.
        tabMain.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tabMain.iconImage.setVisibility(View.INVISIBLE);
            }
        });

        if (isLive) {
            tabLive.lottieView.setAnimation(R.raw.live);
            tabLive.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tabLive.iconImage.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            tabDating.lottieView.setAnimation(R.raw.dating);
            tabDating.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tabDating.iconImage.setVisibility(View.INVISIBLE);
                }
            });
        }

        tabChat.lottieView.setAnimation(R.raw.chat);
        tabChat.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tabChat.iconImage.setVisibility(View.INVISIBLE);
            }
        });

        tabLike.lottieView.setAnimation(R.raw.like);
        tabLike.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tabLike.iconImage.setVisibility(View.INVISIBLE);
            }
        });

        tabPost.lottieView.setAnimation(R.raw.post);
        tabPost.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tabPost.iconImage.setVisibility(View.INVISIBLE);
            }
        });

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        // Guards against building the pager a second time.
        if (!this.fragments.isEmpty()) {
            return;
        }

        this.fragments.add(getNearbyFragment());
        final boolean isLive = UserSession.getInstance().getInitEntity().getShowLiveType() == 1;
        this.fragments.add(isLive ? getLiveHomeFragment() : getDateFragment());
        this.fragments.add(getMessageFragment());
        this.fragments.add(getLikeFragment());
        this.fragments.add(getFeedFragment());

        final ViewPager viewPager = homeBinding.activityCustomViewPager;
        // Keeps all five pages alive: 5 pages give a limit of 4.
        viewPager.setOffscreenPageLimit(this.fragments.size() - 1);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), this.fragments));
        // Only pager-to-tab syncing is set up here; tab-to-pager goes through onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                homeBinding.tabLayout));

        // Forces the selection handlers for the start page, because the first tab added is already
        // selected and would not fire onTabSelected.
        final TabLayout.Tab currentTab = homeBinding.tabLayout.getTabAt(this.currentPage);
        if (currentTab != null) {
            onTabSelected(currentTab);
        }
    }

    private void requestLiveInfo() {
        final LiveInfoTask task = new LiveInfoTask(this);
        startTask(task);
    }

    @Override
    public void onLiveInfoTaskSuccess(LiveInfoResponseEntity responseEntity) {
        LivePreferences.getInstance().setLiveInfo(responseEntity);
        // The VIP contact entry is shown from rich level 10 up.
        final boolean visible = responseEntity.getRichLV() >= 10;
        updateVipContact(visible);
    }

    @Override
    public void onLiveInfoTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveInfoTaskNetworkError(ErrorType error) {
        showError(error, true);
    }

    private void requestLivePullIP() {
        final LivePullIPTask task = new LivePullIPTask(this);
        startTask(task);
    }

    @Override
    public void onLivePullIPTaskSuccess(String message) {
        LivePreferences.getInstance().setPullIp(message);
        // The NGB request is chained after the pull-IP request succeeds.
        requestLiveNGB();
    }

    private void requestLivePushIP() {
        final LivePushIPTask task = new LivePushIPTask();
        startTask(task);
    }

    private void requestLiveNGB() {
        startTask(new LiveNGBTask());
    }

    private void requestLiveEndStarRank(String channelId) {
        final LiveEndStarRankListTask task = new LiveEndStarRankListTask(this,
                channelId);
        startTask(task);
    }

    @Override
    public void onLiveEndStarRankListTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveEndStarRankListTaskNetworkError(ErrorType error) {
        showError(error, true);
    }

    @Override
    public void onLiveEndStarRankListTaskSuccess(String channelId,
                                                 List rankList) {
        // An empty or missing rank list opens nothing.
        if (rankList == null || rankList.isEmpty()) {
            return;
        }
        ActivityNavigator.openLiveEndStarRank(this, channelId, rankList);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Observers may be notified off the main thread, so all view updates are moved to the UI
        // thread.
        runOnUiThread(() -> handleObservableUpdate(data));
    }

    private void handleObservableUpdate(Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof BadgeCounter) {
            final BadgeCounter counter = (BadgeCounter) data;
            // Badge types are matched by the hash code of their type key
            switch (counter.getType().hashCode()) {
                case -2132882070:
                case 1837396849:
                case 1837398116:
                case 1837402846: {
                    updateWalletBadge();
                    break;
                }

                case -443166669: {
                    // The drawer event badge follows this counter, and the home event badge is
                    // refreshed from activityNewBadge.
                    drawerBinding.eventUnreadImageView.setVisibility(counter.getCount() <= 0 ? View.GONE : View.VISIBLE);
                    updateEventBadge();
                    break;
                }

                case -1618151998:
                case -1618151620:
                case 583265260: {
                    // The like tab badge uses the interest total across all these types, not the
                    // single counter's count.
                    tabLike.unreadCount.setVisibility(BadgeManager.getInstance(getApplicationContext())
                            .getInterestTotal() <= 0 ? View.GONE : View.VISIBLE);
                    break;
                }

                case 2063003554: {
                    tabChat.unreadCount.setVisibility(counter.getCount() <= 0 ? View.GONE : View.VISIBLE);
                }
            }
        } else if (data instanceof Integer) {
            updateEventBadge();
        } else if (data instanceof NotificationObject) {
            // Live feed notifications are ignored unless live mode is on.
            if (UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
                this.notification = (NotificationObject) data;
                updateNoticeBadge();
                updateFeedPager();
            }
        } else if (data instanceof iShowChatObject) {
            final iShowChatObject chatObject = (iShowChatObject) data;
            switch (chatObject.type) {
                // New chat content marks the chat tab
                case 1599262160:
                case 1722365977:
                case 1840546158: {
                    tabChat.unreadCount.setVisibility(View.VISIBLE);
                    break;
                }

                // Open the given web URL
                case 21: {
                    final Uri uri = Uri.parse(chatObject.webUrl);
                    final Set<String> nameSet = uri.getQueryParameterNames();

                    // outside=1 opens the system browser; dialog=1 opens the in-app web view in
                    // its first mode; any other URL uses the second mode.
                    if (nameSet.contains("outside")
                            && "1".equalsIgnoreCase(uri.getQueryParameter("outside"))) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chatObject.webUrl));
                        startActivity(intent);
                    } else if (nameSet.contains("dialog")
                            && "1".equalsIgnoreCase(uri.getQueryParameter("dialog"))) {
                        WebViewActivity.startFullScreen(this, chatObject.webUrl, true, false);
                    } else {
                        WebViewActivity.startFullScreen(this, chatObject.webUrl, false, true);
                    }
                    break;
                }

                // Show an in-app notification popup
                case 14: {
                    // Failures while showing the popup are logged and dropped, so one bad
                    // notification cannot crash the home screen.
                    try {
                        NotificationPopup.getInstance(this, homeBinding.contentContainer).show(chatObject);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    private void updateDrawerBadges() {
        // Each level icon shows only for a level above 0.
        if (UserSession.getInstance().getSvipLv() > 0) {
            drawerBinding.svipImageView.setVisibility(View.VISIBLE);
            drawerBinding.svipImageView.setImageResource(LevelTheme.getBadgeIconAlt(UserSession.getInstance().getSvipLv()));
        } else {
            drawerBinding.svipImageView.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().getRichLv() > 0) {
            drawerBinding.richImageView.setVisibility(View.VISIBLE);
            drawerBinding.richImageView.setImageResource(LevelTheme.getLevelBannerIconAlt(UserSession.getInstance().getRichLv()));
        } else {
            drawerBinding.richImageView.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().getAnchorLv() > 0) {
            drawerBinding.anchorImageView.setVisibility(View.VISIBLE);
            drawerBinding.anchorImageView.setImageResource(LevelTheme.getLevelIconSecondary(UserSession.getInstance().getAnchorLv()));
        } else {
            drawerBinding.anchorImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This is the single place currentPage follows the tab; it then drives the pager, the
        // menu, the icons and the page side effects.
        this.currentPage = tab.getPosition();
        homeBinding.activityCustomViewPager.setCurrentItem(this.currentPage);
        // Swiping is disabled on page 0, presumably so card gestures there are not taken by the
        // pager.
        homeBinding.activityCustomViewPager.setCanTouch(this.currentPage != 0);
        invalidateOptionsMenu();
        updateTabIcons(this.currentPage);
        onTabPageChanged(this.currentPage);
    }

    /** The v4 card page (InterestCard) blocks the pager's swiping while a card is dragged. */
    public void setTouchBlocked(boolean blocked) {
        homeBinding.activityCustomViewPager.setCanTouch(!blocked && this.currentPage != 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        if (this.homeBinding.drawerLayout.isDrawerOpen(drawerBinding.getRoot())) {
            homeBinding.drawerLayout.closeDrawers();
            return;
        }
        handleBackPress();
    }

    private void handleBackPress() {
        // The first back press, or one more than 2000 ms after the last, only shows a hint; a
        // second press within 2 s finishes.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.ipartapp_string00004215, Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /** Opens the main screen on its first page (older starts: IpairStartPage, v4 LoginActivity). */
    public static void start(Context context) {
        context.startActivity(createIntent(context, 0));
    }

    public static Intent createIntent(Context context, int position) {
        final Intent intent = new Intent(context, IpairMainActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance, so the page extra arrives through
        // onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("nowPageSelected", position);
        return intent;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityHome_floatingImageView: {
                handleFloatingClick();
                break;
            }

            case R.id.activityHome_noticeImageButton: {
                NoticeActivity.start(this, 0);
                break;
            }

            case R.id.activityHome_closeActivityImageView: {
                homeBinding.activityLinearLayout.setVisibility(View.GONE);
                break;
            }

            case R.id.activityHome_activityFrescoImageView: {
                handleActivityBanner();
                break;
            }

            case R.id.activityHome_liveFeedLinearLayout: {
                ActivityNavigator.openLiveFeedList(this);
                break;
            }

            case R.id.viewHomeDrawer_userDataRelativeLayout: {
                ProfileMyActivity.start(this, com.privofen.android.manager.UserSession.getInstance().getMemberId());
                break;
            }
            case R.id.viewHomeDrawer_iCoinLinearLayout: {
                ActivityNavigator.openICoin(this);
                break;
            }
            case R.id.viewHomeDrawer_datingTextView: {
                DateActivity.start(this);
                break;
            }
            case R.id.viewHomeDrawer_eventLinearLayout: {
                ActionActivity.start(this);

                // The promotion time stamp is in seconds and is scaled to milliseconds: 1700000000
                // becomes 1700000000000. The badge is cleared and broadcast only when the
                // promotion is no newer than the badge's own time stamp.
                if (com.privofen.android.manager.UserSession.getInstance().getInitEntity().getPromotionTimeStamp() * 1000L
                        <= BadgeManager.getInstance(getApplication()).activityNewBadge.getTimestamp()) {
                    BadgeManager.getInstance(getApplication()).activityNewBadge.updateIfChanged(0, System.currentTimeMillis());
                    BadgeManager.getInstance(getApplication()).notifyBadge(BadgeManager.getInstance(getApplication()).activityNewBadge);
                }

                break;
            }
            case R.id.viewHomeDrawer_walletTextView: {
                PropertyActivity.launch(this);
                break;
            }
            case R.id.viewHomeDrawer_purchaseVipTextView: {
                ActivityNavigator.openPurchase(this, new PurchaseInputDataEntity());
                break;
            }
            case R.id.viewHomeDrawer_settingLinearLayout: {
                ActivityNavigator.openSetting(this);
                break;
            }
            case R.id.viewHomeDrawer_vipContactUsTextView: {
                MyFAQActivity.startMyFAQ(this, 0);
                break;
            }
            case R.id.viewHomeDrawer_boomMessageTextView: {
                LoveBoomActivity.launch(this);
                break;
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the like page (index 3) adds menu items; every other page returns true with the
        // menu left unchanged.
        if (this.currentPage != 3) {
            return true;
        }
        if (optionsMenuState == 0) {
            getMenuInflater().inflate(R.menu.like, menu);
        }
        return true;
    }

    private void updateUserInfo() {
        drawerBinding.userDataRelativeLayout.setOnClickListener(this);
        drawerBinding.photoFrescoImageView
                .setRoundAsCircle(true)
                .setResizeOptions(240, 240)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setUriString(com.privofen.android.manager.UserSession.getInstance().getPhotoUrl())
                .loadImage();

        final String nickName = com.privofen.android.manager.UserSession.getInstance().getNickname();
        final String userBasicInfo;

        if (!StringUtils.isEmpty(com.privofen.android.manager.UserSession.getInstance().getAge())) {
            userBasicInfo = nickName + ", " + com.privofen.android.manager.UserSession.getInstance().getAge();
        } else {
            userBasicInfo = nickName;
        }

        drawerBinding.nicknameAndAgeTextView
                .setText(userBasicInfo);
    }

    private void updateVipIcon() {
        final int imageResId;

        if (com.privofen.android.manager.UserSession.getInstance().hasDiamondVip()) {
            imageResId = R.drawable.icon_diamond_vip_gd;
        } else if (com.privofen.android.manager.UserSession.getInstance().hasMessageVip()
                || com.privofen.android.manager.UserSession.getInstance().hasChatVip()
                || com.privofen.android.manager.UserSession.getInstance().hasInterestVip()) {
            imageResId = R.drawable.icon_crown_vip_gd;
        } else {
            imageResId = 0;
        }
        if (imageResId == 0) {
            drawerBinding.vipIconImageView.setVisibility(View.GONE);
        } else {
            drawerBinding.vipIconImageView.setVisibility(View.VISIBLE);
            drawerBinding.vipIconImageView.setImageResource(imageResId);
        }

        drawerBinding.purchaseVipTextView.setOnClickListener(this);
        // The purchase entry is hidden for diamond VIP users and for users where hasGender is
        // true.
        drawerBinding.purchaseVipTextView.setVisibility(
                UserSession.getInstance().hasDiamondVip()
                        || UserSession.getInstance().hasGender() ? View.GONE : View.VISIBLE);
    }

    private void updateVipContact(boolean visible) {
        drawerBinding.vipContactUsTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        drawerBinding.vipContactUsTextView.setOnClickListener(this);
    }

    private void updateCoinText() {
        drawerBinding.iCoinTextView
                .setText(String.valueOf(com.privofen.android.manager.UserSession.getInstance().getCoinCount()));
    }

    private void bindDrawerClicks() {
        updateUserInfo();
        updateVipIcon();
        updateDrawerBadges();
        bindCoinView();
        bindDatingClick();
        bindEventClick();
        bindWalletClick();
        setupBombButton();
        bindSettingButton();
    }

    private void bindCoinView() {
        drawerBinding.iCoinLinearLayout.setOnClickListener(this);
        updateCoinText();
    }

    private void bindWalletClick() {
        drawerBinding.walletTextView.setOnClickListener(this);
    }

    private void updateWalletBadge() {
        final int total = BadgeManager.getInstance(getApplicationContext()).getTotalCount();
        homeBinding.noticeUnreadImageView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    private void bindDatingClick() {
        drawerBinding.datingTextView.setOnClickListener(this);
    }

    private void bindEventClick() {
        drawerBinding.eventLinearLayout.setOnClickListener(this);
    }

    private void updateEventBadge() {
        final int total = BadgeManager.getInstance(getApplicationContext()).activityNewBadge.getCount();
        homeBinding.drawerUnreadImageView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    private AldeTorFragment getNearbyFragment() {
        if (this.nearbyFragment == null) {
            this.nearbyFragment = new AldeTorFragment();
        }
        return this.nearbyFragment;
    }

    public DateFragmentV5 getDateFragment() {
        if (dateFragment == null) {
            dateFragment = DateFragmentV5.newInstance();
        }
        return dateFragment;
    }

    public LiveHomeFragment getLiveHomeFragment() {
        if (liveHomeFragment == null) {
            liveHomeFragment = new LiveHomeFragment();
        }
        return liveHomeFragment;
    }

    public MessageListFragment getMessageFragment() {
        if (messageFragment == null) {
            messageFragment = MessageListFragment.newInstance();
        }
        return messageFragment;
    }

    public LikeMainFragment getLikeFragment() {
        if (likeFragment == null) {
            likeFragment = LikeMainFragment.newInstance();
        }
        return likeFragment;
    }

    public FeedTabFragment getFeedFragment() {
        if (feedFragment == null) {
            feedFragment = new FeedTabFragment();
        }
        return feedFragment;
    }

    private void requestPetInit() {
        startTask(new PetInitTask(this));
    }

    private void checkLoveBoom() {
        if (isFinishing()) {
            return;
        }
        if (!UserSession.getInstance().hasGender()) {
            return;
        }
        if (UserSession.getInstance().getInitEntity().getChatBombOpenType() == 0) {
            return;
        }
        // The prompt fires at most once per 9:00 and once per 21:00 boundary of the current day:
        // it runs when the last showing came before a boundary that has now passed.
        final long lastTime = UserSession.getInstance().getLastLoveBoomTime();
        final Calendar myCal = Calendar.getInstance();
        myCal.setTimeInMillis(System.currentTimeMillis());
        myCal.set(Calendar.MINUTE, 0);
        myCal.set(Calendar.SECOND, 0);
        myCal.set(Calendar.MILLISECOND, 0);
        myCal.set(Calendar.HOUR_OF_DAY, 9);
        final long timeAM = myCal.getTimeInMillis();
        myCal.set(Calendar.HOUR_OF_DAY, 21);
        final long timePM = myCal.getTimeInMillis();

        if ((lastTime < timeAM && System.currentTimeMillis() > timeAM)
                || (lastTime < timePM && System.currentTimeMillis() > timePM)) {
            UserSession.getInstance().setLastLoveBoomTime(System.currentTimeMillis());
            LoveBoomActivity.launch(this);
        }
    }

    private void setupBombButton() {
        drawerBinding.boomMessageTextView.setOnClickListener(this);
        drawerBinding.boomMessageTextView.setVisibility(com.privofen.android.manager.UserSession.getInstance().getInitEntity().getChatBombOpenType()
                == 1 ? View.VISIBLE : View.GONE);
    }

    private void bindSettingButton() {
        drawerBinding.settingLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded so the live start flow can continue after the user
        // answers.
        PermissionHelper.onPermissionResult(this, requestCode);
    }

    @Override
    public void onPetInitTaskSuccess(PetInitResponseEntity responseEntity) {
        PetManager.getInstance().setState(responseEntity.getInvitationBadge());
        PetManager.getInstance().setPetInitData(responseEntity.getData());
    }

    @Override
    public void onPetInitTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onPetInitTaskNetworkError(ErrorType error) {
        showError(error, true);
    }

    @Override
    public void onPurchaseStatusTaskSuccess(PurchaseStatusEntity entity) {
        UserSession.getInstance().setPurchaseStatusInfo(entity.getPurchaseStatusInfoEntity());
        UserSession.getInstance().setAge(entity.getAge());
        UserSession.getInstance().setSvipLv(entity.getSvipLV());
        UserSession.getInstance().setRichLv(entity.getRichLV());
        UserSession.getInstance().setAnchorLv(entity.getAnchorLV());
        BroadcastSender.purchaseStatusTaskSuccess(this);
    }

    @Override
    public void onPurchaseStatusTaskFailed(int errorCode, String errorDescription) {
    }

    @Override
    public void onPurchaseStatusTaskNetworkError(ErrorType errorType) {
    }

    @Override
    public void onNeedUpdateApp() {
        finish();
    }

    @Override
    public void onHostChanged() {
        finish();
    }

    @Override
    public void onEditProfileSuccess() {
        updateUserInfo();
        updateWalletBadge();
    }

    @Override
    public void onLogoutSuccess() {
        AppPreferences.getInstance().setActive(false);
        ActivityNavigator.openLogin(this, null, false);
        finish();
    }

    @Override
    public void onCloneUserChange() {
        // The activity finishes first and then opens the launch screen.
        finish();
        ActivityNavigator.openLaunch(this, false);
    }

    @Override
    public void onHomeToPage(Intent intent) {
        // Uses its own extra key, and unlike onTabSelected it only moves the pager.
        this.currentPage = intent.getIntExtra("INT_PAGE_INDEX", 0);
        this.homeBinding.activityCustomViewPager.setCurrentItem(this.currentPage);
        this.homeBinding.drawerLayout.closeDrawers();
    }

    @Override
    public void onActivity(Intent intent) {
        final String json = intent.getStringExtra("STRING_JSON_ACTIVITY_DATA_ENTITY");
        if (StringUtils.isEmpty(json)) {
            return;
        }
        final Gson gson = new Gson();
        final ActivityDataEntity tempEntity = gson.fromJson(json, ActivityDataEntity.class);

        // Compared through the serialized JSON, so an identical banner update does not rebuild the
        // banner or reload its web view.
        if (StringUtils.equalsIgnoreCaseSafe(gson.toJson(activityData), gson.toJson(tempEntity))) {
            return;
        }
        activityData = tempEntity;
        setupActivityBanner();
    }

    @Override
    public void finish() {
        super.finish();
        // Matches the fade used on entry in onCreate.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onPurchaseStatus() {
        updateUserInfo();
        bindCoinView();
        updateVipIcon();
        updateDrawerBadges();
    }

    public void showLiveFeedEntry() {
        homeBinding.liveFeedFrameLayout
                .setVisibility(View.VISIBLE);
        homeBinding.liveFeedLinearLayout
                .setOnClickListener(this);
    }

    private void updateNoticeBadge() {
        final TextView textView = homeBinding.liveFeedUnreadTextView;
        if (this.notification == null || this.notification.unread_count <= 0) {
            textView.setVisibility(View.GONE);
            homeBinding.liveFeedLinearLayout.setBackgroundResource(R.drawable.bg_secondary_blue_round100);
        } else {
            homeBinding.liveFeedLinearLayout
                    .setBackgroundResource(R.drawable.bg_f5255b_round100);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(this.notification.unread_count));
        }
    }

    public void updateFeedPager() {
        final CustomViewPager pager = homeBinding.liveFeedUserCustomViewPager;
        if (this.notification == null || this.notification.data == null
                || this.notification.data.isEmpty()) {
            homeBinding.liveFeedFrameLayout
                    .getLayoutParams().width = DisplayUtil.dpToPx(this, 130);
            homeBinding.liveFeedTitleTextView
                    .setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
        } else {
            homeBinding.liveFeedFrameLayout
                    .getLayoutParams().width = DisplayUtil.dpToPx(this, 180);
            homeBinding.liveFeedTitleTextView
                    .setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            pager.startAutoPlay(5000L);
            // Keeps every feed page alive: n items give a limit of n - 1.
            pager.setOffscreenPageLimit(this.notification.data.size() - 1);
            // The adapter is created once; later updates only swap its items.
            if (this.feedAdapter == null) {
                this.feedAdapter = new FeedPagerAdapter(this, () -> openLiveFeedList(), this.notification.data);
                pager.setAdapter(this.feedAdapter);

            } else {
                this.feedAdapter.setItems(this.notification.data);
            }
        }
    }

    private void openLiveFeedList() {
        ActivityNavigator.openLiveFeedList(this);
    }

    private void checkLiveSign() {
        final LivePreferences pref = LivePreferences.getInstance();
        // The sign check runs only while the live flag is unset, and setting the flag first stops
        // it running twice.
        if (pref.isActive()) {
            return;
        }
        pref.setActive(true);
        IshowRoomManager.getInstance(this).checkSign(this);
    }

    private void showRecommendDialogIfNeeded() {
        final LivePreferences pref = LivePreferences.getInstance();
        final long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours. The time stamp is saved before the fetch, so a failed fetch
        // still uses up the day.
        final long diff = now - pref.getLiveRecommendTimeStamp();
        // Show at most once a day
        if (diff < 86400000L) {
            return;
        }
        pref.setLiveRecommendTimeStamp(now);
        IshowRoomManager.getInstance(this).fetchFollowCount(new IshowRoomManager.OnlineListCallback() {
            @Override
            public void onList(ArrayList profiles, int totalCount) {
                // The async callback may arrive after the activity has finished, so no dialog is
                // started then.
                if (IpairMainActivity.this.isFinishing()) {
                    return;
                }
                iShowRecommendDialogActivity.start(IpairMainActivity.this,
                        UserSession.getInstance().hasGender());
            }

            @Override
            public void onNextKey(String message) {
            }
        });
    }
}
