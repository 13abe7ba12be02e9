package com.privofen.android.activity.live.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.gift.entity.LiveGiftPageEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.ui.PageStateProgressView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.live.LiveGiftListTask;
import com.privofen.android.webservice.task.live.LiveSendGiftTask;
import com.privofen.android.webservice.task.live.entity.LiveGiftItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveGiftListResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;

import ishow.room.redenvelopes.InitiateActivity;

import v4.android.WebViewActivity;
import app.base3.AnalyticsManager;
import app.binding.LiveGiftListBinding;
import app.live.gift.GiftPageAdapter;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.GiftDownloadHelper;

import property.PropertyActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

/**
 * Bottom-sheet gift panel for a live room or a message chat. It loads one gift list per tab,
 * flattens every tab's pages into one ViewPager2, and keeps the TabLayout and the page dots in
 * step with the flat pager position.
 */
public class LiveGiftListActivity extends BaseIPairActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, GiftDownloadHelper.GiftLoadCallback, LiveGiftListTask.LiveGiftListTaskListener, LiveSendGiftTask.LiveSendGiftTaskListener, BroadcastReceiverHelper.LiveEndListener {

    public enum GiftListType {
        LIVE,
        MSG,
    }

    /**
     * The numeric codes are fixed values, not ordinals. OTHER_GIFT is 99, so values() order must
     * not be used to map codes.
     */
    public enum LiveGiftListType {
        GIFT(0),
        FANS(1),
        BACKPACK(2),
        HIDE_GIFT(3),
        OTHER_GIFT(99);

        private final int liveGiftListTypeType;

        LiveGiftListType(int liveGiftListTypeType) {
            this.liveGiftListTypeType = liveGiftListTypeType;
        }

        /**
         * Returns null when no constant has the given code. Callers must handle null.
         */
        public static LiveGiftListType getLiveGiftListType(int type) {
            for (LiveGiftListType liveGiftListType : values()) {
                if (liveGiftListType.getLiveGiftListType() == type) {
                    return liveGiftListType;
                }
            }
            return null;
        }

        public int getLiveGiftListType() {
            return liveGiftListTypeType;
        }
    }

    private LiveGiftListBinding binding;

    private InitEntity initEntity;
    private int currentTabPosition = 0;
    private GiftListType listType = GiftListType.LIVE;
    private String roomId;
    private String liveId;
    private String memberId;
    private String pageProgress = "-/-";
    private String failureCount = "-";
    private CountDownLatch loadLatch;
    private LiveGiftListResponseEntity fansGiftList;
    private final List<LiveGiftPageEntity> pageEntries = new ArrayList<>();
    private GiftPageAdapter giftPagerAdapter;
    /**
     * Holds the gift lists by list type. Entries are kept in the order the first responses arrive,
     * not in tab order, so tab order always comes from tabTypes.
     */
    private LinkedHashMap<LiveGiftListType, List<LiveGiftItemEntity>> giftsByType = new LinkedHashMap<>();
    // 每個分頁的頁數
    private int[] pageCounts;
    // 每個分頁第一頁在 ViewPager 中的位置
    private int[] pageStartIndexes;
    // 每個分頁最後停留的 ViewPager 位置
    private int[] savedPageIndexes;
    /**
     * Tab order for this screen. It must match the tabs that setupTabs adds, because tab positions
     * index pageCounts, pageStartIndexes and savedPageIndexes.
     */
    private final List<LiveGiftListType> tabTypes = new ArrayList<>();
    private String pendingGiftId;

    private void readIntentExtras() {
        initEntity = UserSession.getInstance().getInitEntity();
        currentTabPosition = LivePreferences.getInstance().getGiftListSelectTabPosition();
        Intent intent = getIntent();
        if (intent != null) {
            // valueOf throws if the extra is missing or is not exactly LIVE or MSG.
            listType = GiftListType.valueOf(intent.getStringExtra("GIFT_LIST_TYPE"));
            roomId = intent.getStringExtra("STRING_ROOM_ID");
            liveId = intent.getStringExtra("STRING_LIVE_ID");
            memberId = intent.getStringExtra("STRING_MEMBER_ID");
        }
        // The remembered tab position is only stored for LIVE, and MSG has a different tab set, so
        // MSG always opens on the first tab.
        if (listType == GiftListType.MSG) {
            currentTabPosition = 0;
        }
    }

    private void checkAnimatorScale() {
        float animatorScale = Settings.Global.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);
        // With animator duration scale 0 the panel animations end at once, so the user is offered
        // the developer settings.
        if (animatorScale == 0) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.ipartapp_string00004439)
                    .setPositiveButton(R.string.ipartapp_string00000094, (dialog, which) -> openDevSettings(dialog, which))
                    .show();
        }
    }

    private void showGiftTipAfterDelay() {
        AppPreferences.getInstance().setFirstShowGiftFeatureIntro(2, false);
        showArrowTips();
    }

    private void hideFirstTip() {
        binding.giftTip2DialogMainView.setVisibility(View.GONE);
    }

    private void hideSecondTip() {
        binding.giftTip3DialogMainView.setVisibility(View.GONE);
    }

    private String formatProgressText(String pageProgress, String failureCount, boolean isComplete) {
        String template = isComplete ? "下載已完成. %s 失敗數: %s" : "下載中... %s 失敗數: %s";
        return String.format(Locale.US, template, pageProgress, failureCount);
    }

    private void setSendButtonsEnabled(boolean enabled) {
        View[] buttons = {binding.sendTenGiftsTextView, binding.sendFiftyGiftsTextView, binding.sendHundredGiftsTextView};
        for (View button : buttons) {
            button.setAlpha(enabled ? 1.0f : 0.24f);
            button.setBackgroundResource(enabled ? R.drawable.button_868af7_transparent_black_round2 : R.drawable.bg_steel_gray_round2);
            button.setOnClickListener(enabled ? this : null);
        }
    }

    private void openDevSettings(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    /**
     * Measures the size the bundle takes when written to a Parcel. The Parcel is always recycled,
     * even when writing fails.
     */
    private long measureBundleSize(Bundle bundle) {
        Parcel p = Parcel.obtain();
        try {
            p.writeBundle(bundle);
            return p.dataSize();
        } finally {
            p.recycle();
        }
    }

    /**
     * Non-numeric or null money counts as not high value. The threshold of 8888 includes 8888
     * itself.
     */
    private boolean isHighValueGift(String money) {
        try {
            return Integer.parseInt(money) >= 8888;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void showSendOptions(long ts, LiveGiftItemEntity entity) {
        new AlertDialog.Builder(LiveGiftListActivity.this)
                .setTitle(R.string.ipartapp_string00004229)
                .setItems(new CharSequence[]{
                        getString(R.string.ipartapp_string00004230),
                        getString(R.string.ipartapp_string00004231),
                        getString(R.string.ipartapp_string00003130)
                }, (dialog, which) -> onSendModeChosen(ts, entity, dialog, which))
                .show();
    }

    /**
     * Option 0 sends with the ready flag cleared and option 1 sends with it set. Any other choice
     * closes the dialog without sending. Once the flag is cleared, later high-value gifts in LIVE
     * skip this dialog.
     */
    private void onSendModeChosen(long ts, LiveGiftItemEntity entity, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                LivePreferences.getInstance().setReady(false);
                sendGiftWithCombo(ts, entity);
                break;
            case 1:
                LivePreferences.getInstance().setReady(true);
                sendGiftWithCombo(ts, entity);
                break;
        }
    }

    /**
     * With null, every gift in every type is unselected. Otherwise only the gift's own type list
     * is touched, and every entry whose id matches without regard to case ends up selected.
     */
    private void clearSelectedGifts(LiveGiftItemEntity selectedEntity) {
        if (selectedEntity == null) {
            for (List<LiveGiftItemEntity> giftList : giftsByType.values()) {
                for (LiveGiftItemEntity giftEntity : giftList) {
                    giftEntity.setSelected(false);
                }
            }
        } else {
            List<LiveGiftItemEntity> giftList = giftsByType.get(selectedEntity.getLiveGiftListType());
            if (giftList != null && !giftList.isEmpty()) {
                for (LiveGiftItemEntity giftEntity : giftList) {
                    giftEntity.setSelected(false);
                    if (StringUtils.equalsIgnoreCaseSafe(giftEntity.getGiftId(), selectedEntity.getGiftId())) {
                        giftEntity.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Looks only in the BACKPACK list. Each entry is unselected as the scan passes it. A matching
     * gift with a web URL opens the URL and stops the loop. Any other match is sent, and the loop
     * goes on, so duplicate ids are each sent.
     */
    private void findAndSendBackpackGift(String giftId, int giftCount) {
        if (giftsByType == null || giftsByType.isEmpty()) {
            return;
        }
        List<LiveGiftItemEntity> giftList = giftsByType.get(LiveGiftListType.BACKPACK);
        if (giftList == null || giftList.isEmpty()) {
            return;
        }

        for (LiveGiftItemEntity giftEntity : giftList) {
            giftEntity.setSelected(false);
            if (StringUtils.equalsIgnoreCaseSafe(giftEntity.getGiftId(), giftId)) {
                AnalyticsManager.getInstance(this).trackEvent(giftEntity.getToken());

                if (!StringUtils.isEmpty(giftEntity.getWebViewUrl())) {
                    if (giftEntity.isShowDialog()) {
                        WebViewActivity.startPage(LiveGiftListActivity.this, giftEntity.getWebViewUrl());
                    } else {
                        ActivityNavigator.openUrl(this, giftEntity.getWebViewUrl() + "?&lang=" + DeviceInfo2.getLocale());
                    }
                    break;
                }

                showProgress("", getString(R.string.ipartapp_string00000154));
                sendGift(giftCount, giftEntity);
            }
        }
    }

    /**
     * Rebuilds tabTypes from scratch, so calling this again (onRetry) does not add the types twice.
     * The order GIFT, FANS (LIVE only), HIDE_GIFT (flag 1), BACKPACK mirrors setupTabs.
     */
    private void loadAllGiftLists() {
        tabTypes.clear();
        tabTypes.add(LiveGiftListType.GIFT);

        if (listType == GiftListType.LIVE) {
            tabTypes.add(LiveGiftListType.FANS);
        }

        if (initEntity.getShowGiftListHideTagType() == 1) {
            tabTypes.add(LiveGiftListType.HIDE_GIFT);
        }

        tabTypes.add(LiveGiftListType.BACKPACK);

        // One count per request. Only the success callback that takes the count to zero builds the
        // pages.
        loadLatch = new CountDownLatch(tabTypes.size());
        for (LiveGiftListType type : tabTypes) {
            requestGiftList(type, this);
        }
    }

    private void requestGiftList(LiveGiftListType liveGiftListType, LiveGiftListTask.LiveGiftListTaskListener listener) {
        // LIVE requests are keyed by the live id and MSG requests by the chat member id.
        String memberId = this.liveId;
        if (listType == GiftListType.MSG) {
            memberId = this.memberId;
        }
        LiveGiftListTask task = new LiveGiftListTask(listener, liveGiftListType, memberId, listType);
        startTask(task);
    }

    /**
     * Rebuilds the flat page list after one tab's list has been reloaded. It reuses the arrays
     * sized by the first full load, so it must only run after onLiveGiftListTaskSuccess has built
     * them.
     */
    private void onGiftListLoaded(LiveGiftListType type, LiveGiftListResponseEntity entity) {
        giftsByType.put(type, entity.getLiveGiftItemEntityList());
        markDownloadedGifts(entity.getLiveGiftItemEntityList());
        pageEntries.clear();

        for (int tab = 0; tab < tabTypes.size(); tab++) {
            LiveGiftListType tabType = tabTypes.get(tab);
            List<LiveGiftItemEntity> tabItems = giftsByType.get(tabType);

            // An empty or missing tab still takes one empty page, so every tab has a start index
            // and pageCounts is never 0.
            if (tabItems == null || tabItems.isEmpty()) {
                pageCounts[tab] = 1;
                pageEntries.add(new LiveGiftPageEntity(tabType, tabTypes.indexOf(tabType), 0, tab, new ArrayList<>()));
                continue;
            }

            int tabIndex = tab;
            // Splits the tab's items into pages of 8. For example, 19 gifts give 3 pages of 8, 8
            // and 3.
            List<LiveGiftPageEntity> pagedEntities = CollectionsKt.mapIndexed(CollectionsKt.chunked(tabItems, 8),
                    (pageIndex, pageItems) -> createMsgPageEntity(tabType, tabIndex, pageIndex, pageItems));
            pageCounts[tab] = pagedEntities.size();
            pageEntries.addAll(pagedEntities);
        }

        // Start index of a tab is the sum of the page counts before it. For example, counts 3, 1,
        // 2 give starts 0, 3, 4.
        for (int tab = 0; tab < pageStartIndexes.length; tab++) {
            if (tab == 0) {
                pageStartIndexes[tab] = 0;
            } else {
                pageStartIndexes[tab] = pageStartIndexes[tab - 1] + pageCounts[tab - 1];
            }
        }

        // Pulls each tab's saved position back into its own range when that tab has shrunk. The
        // last tab is capped at the final flat index.
        for (int tab = 0; tab < pageStartIndexes.length; tab++) {
            if (tab == pageStartIndexes.length - 1) {
                if (savedPageIndexes[tab] >= pageEntries.size()) {
                    savedPageIndexes[tab] = pageEntries.size() - 1;
                }
                continue;
            }

            if (savedPageIndexes[tab] >= pageStartIndexes[tab + 1]) {
                savedPageIndexes[tab] = pageStartIndexes[tab + 1] - 1;
            }
        }

        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Finds which tab owns the flat position, records it as that tab's last page, and
            // moves the tab selection when the user swipes across a tab boundary.
            LiveGiftPageEntity pageEntry = pageEntries.get(position);
            int pageIndex = pageEntry.getTabIndex();
            savedPageIndexes[pageIndex] = position;

            if (pageIndex != currentTabPosition) {
                currentTabPosition = pageIndex;
                // The tab listener is removed during select() so onTabSelected does not jump the
                // pager back to the saved page.
                binding.tabLayout.clearOnTabSelectedListeners();
                binding.tabLayout.getTabAt(pageIndex).select();
                binding.tabLayout.addOnTabSelectedListener(LiveGiftListActivity.this);
            }

            updatePageProgress();
        }
    };

    private void onPageProgressSelected(int innerPageIndex, PageStateProgressView pageStateProgressView, int selPos) {
        // -1 or the page already shown means no move.
        if (selPos == -1 || selPos == innerPageIndex) {
            return;
        }

        // The callback is removed while the page is set here, and the dots are set directly below.
        binding.giftViewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        binding.giftViewPager2.setCurrentItem(pageStartIndexes[currentTabPosition] + selPos);
        binding.giftViewPager2.registerOnPageChangeCallback(pageChangeCallback);
        savedPageIndexes[currentTabPosition] = pageStartIndexes[currentTabPosition] + selPos;
        pageStateProgressView.setCurrentPageIndex(selPos);
        updatePageProgress();
    }

    private void sendBatchGifts(int count) {
        // Batch sending only acts in MSG after a gift has been chosen. It goes through the
        // backpack lookup.
        if (listType == GiftListType.MSG && StringUtils.isNotEmpty(pendingGiftId)) {
            sendBackpackGift(pendingGiftId, count);
        }
    }

    private void onBuyCoinsConfirmed(DialogInterface dialog, int which) {
        ActivityNavigator.openPurchaseICoin(this);
        dismissPanel();
    }

    private void onFirstTipClicked(View view) {
        hideFirstTip();
    }

    private void onSecondTipClicked(View view) {
        hideSecondTip();
    }

    private void sendGift(int giftCount, LiveGiftItemEntity liveGiftItemEntity) {
        LiveSendGiftTask task = new LiveSendGiftTask(LiveGiftListActivity.this,
                memberId, liveGiftItemEntity.getGiftId(), giftCount, liveGiftItemEntity.getLiveGiftListType());
        startTask(task);
    }

    private void dismissPanel() {
        // No close animation once the activity is already finishing, so finish() is not called
        // twice.
        if (isFinishing()) {
            return;
        }
        animatePanel(false);
    }

    /**
     * Gifts at or above the high-value threshold turn the 10, 50 and 100 send buttons off.
     */
    void setPendingGift(boolean isHighCoinGift, String giftId) {
        pendingGiftId = giftId;
        setSendButtonsEnabled(!isHighCoinGift);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 進入、退出 動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = LiveGiftListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered before anything else and removed in onDestroy, so a live-end broadcast closes
        // the panel.
        BroadcastReceiverHelper.registerListener(LiveGiftListActivity.this);
        readIntentExtras();
        bindContentView();
        checkAnimatorScale();
        animatePanel(true);

        if (listType == GiftListType.MSG && AppPreferences.getInstance().isFirstShowGiftFeatureIntro(2)) {
            // The first-time message tip is shown after 3 seconds, once the layout has been
            // measured. The preference flag is cleared when the tip shows.
            new Handler(Looper.myLooper()).postDelayed(() -> showGiftTipAfterDelay(), 3000L);
        }

        // If a gift download is already running, this activity joins it as the callback. Otherwise
        // the debug text shows the last known result.
        if (GiftDownloadHelper.getInstance().isLoading()) {
            GiftDownloadHelper.getInstance().load(this);
        } else {
            if (AppPreferences.getInstance().isOverridden()) {
                String text = formatProgressText(pageProgress, failureCount, true);
                binding.debugInfoTextView.setText(text);
            }
        }

        loadAllGiftLists();
    }

    private void bindContentView() {
        bindGiftButtons();
        setupTabs();
        setupViewPager();
        setupProgressView();
        bindWalletButton();
        bindSendGiftButton();
        setSendCountTexts();
    }

    private void setupMsgCloseTip() {
        if (listType == GiftListType.MSG) {
            boolean isShowGetTip = AppPreferences.getInstance().isShowGiftGetTip();
            binding.getTipLayout.setVisibility(isShowGetTip ? View.VISIBLE : View.GONE);
            binding.closeGetTipImageView.setOnClickListener(this);
        }
    }

    private void bindGiftButtons() {
        binding.rootContainer.setOnClickListener(this);
        binding.contentView.setOnClickListener(this);
    }

    private void bindWalletButton() {
        binding.myWalletTextView.setOnClickListener(this);
    }

    private void setupProgressView() {
        PageStateProgressView pageStateProgressView = binding.pageStateProgressView;
        pageStateProgressView.setProgressPointBackgroundColorResourcesId(R.color.steel_gray);
        pageStateProgressView.setDefaultItemWidth(DisplayUtil.dpToPx(this, 6));
        pageStateProgressView.setDefaultItemHeight(DisplayUtil.dpToPx(this, 6));
    }

    private void updatePageProgress() {
        if (isFinishing()) {
            return;
        }

        // Needs pageEntries to hold the current item and pageCounts to be built. It runs only
        // after the lists are loaded.
        int currentItem = binding.giftViewPager2.getCurrentItem();
        LiveGiftPageEntity pageEntry = pageEntries.get(currentItem);
        int innerPageIndex = pageEntry.getInnerPageIndex();
        PageStateProgressView pageStateProgressView = binding.pageStateProgressView;
        pageStateProgressView.setPageCount(pageCounts[currentTabPosition]);
        pageStateProgressView.setCurrentPageIndex(pageEntry.getInnerPageIndex());
        // innerPageIndex is captured at this time. The listener is replaced on every update, so
        // the captured value stays current.
        pageStateProgressView.setPageStateProgressViewListener(selPos ->
                onPageProgressSelected(innerPageIndex, pageStateProgressView, selPos));
    }

    private void bindSendGiftButton() {
        binding.purchaseTextView.setOnClickListener(this);
    }

    private void setSendCountTexts() {
        binding.sendTenGiftsTextView.setText(getString(R.string.ipartapp_string00004417).replace("##", "10"));
        binding.sendFiftyGiftsTextView.setText(getString(R.string.ipartapp_string00004417).replace("##", "50"));
        binding.sendHundredGiftsTextView.setText(getString(R.string.ipartapp_string00004417).replace("##", "100"));
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        // Kept invisible until all lists load, so a tab cannot be picked before the page arrays
        // exist.
        tabLayout.setVisibility(View.INVISIBLE);
        tabLayout.addTab(tabLayout.newTab()
                .setCustomView(View.inflate(this, R.layout.view_live_gift_tab, null))
                .setText(R.string.ipartapp_string00004023));

        if (listType == GiftListType.LIVE) {
            tabLayout.addTab(tabLayout.newTab()
                    .setCustomView(View.inflate(this, R.layout.view_live_gift_tab, null))
                    .setText(R.string.ipartapp_string00004077));
        }

        if (initEntity.getShowGiftListHideTagType() == 1) {
            tabLayout.addTab(tabLayout.newTab()
                    .setCustomView(View.inflate(this, R.layout.view_live_gift_tab, null))
                    .setText(initEntity.getGiftListHideTagTitle()));
        }

        tabLayout.addTab(tabLayout.newTab()
                .setCustomView(View.inflate(this, R.layout.view_live_gift_tab, null))
                .setText(R.string.ipartapp_string00004024));

        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(LiveGiftListActivity.this);
    }

    private void showArrowTips() {
        binding.giftTip2DialogOkTextView.setOnClickListener(this::onFirstTipClicked);
        binding.giftTip2DialogMainView.setVisibility(View.VISIBLE);
        binding.giftTip2DialogMainView.setOnClickListener(null);
        binding.giftTip2DialogArrowView.setDialogView(binding.giftTip2DialogLayout);

        // The shorter screen side is used, so the arrow position does not depend on orientation.
        int windowWidth = Math.min(getWindowManager().getDefaultDisplay().getWidth(),
                getWindowManager().getDefaultDisplay().getHeight());
        binding.giftTip2DialogArrowView.setArrowX((int) (0.36f * windowWidth));
        float giftPageTwoDialogViewTop = binding.giftTip2DialogLayout.getBottom();
        float giftPageTwoDialogViewBottom = giftPageTwoDialogViewTop + (binding.giftViewPager2.getMeasuredHeight() / 2f);
        RectF rectangleArea = new RectF(windowWidth / 4f, giftPageTwoDialogViewTop, windowWidth / 2f, giftPageTwoDialogViewBottom);
        binding.giftTip2DialogArrowView.setRectangleArea(rectangleArea);
    }

    private void setupViewPager() {
        // A negative limit is ViewPager2's default behaviour of no extra offscreen pages.
        binding.giftViewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        giftPagerAdapter = new GiftPageAdapter(pageEntries, LiveGiftListActivity.this::onGiftClicked);
        binding.giftViewPager2.setAdapter(giftPagerAdapter);
        binding.giftViewPager2.registerOnPageChangeCallback(pageChangeCallback);
    }

    public void onGiftClicked(LiveGiftItemEntity liveGiftItemEntity) {
        // A gift that is not downloaded cannot be sent. A tap marks every shown gift with download
        // state 2 and starts the download if none is running.
        if (!liveGiftItemEntity.isDownloaded()) {
            if (GiftDownloadHelper.getInstance().isLoading()) {
                if (liveGiftItemEntity.getDownloadState() != 2) {
                    for (LiveGiftPageEntity pageEntry : pageEntries) {
                        for (LiveGiftItemEntity giftItem : pageEntry.getItems()) {
                            giftItem.setDownloadState(2);
                        }
                    }

                    if (giftPagerAdapter != null) {
                        giftPagerAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                resetDownloadStates();
            }
            return;
        }

        // Gifts with a positive unlock count do nothing on tap.
        if (liveGiftItemEntity.getUnlockCount() > 0) {
            //解鎖數大於0時不做任何事情
            return;
        }
        AnalyticsManager.getInstance(LiveGiftListActivity.this).trackEvent(liveGiftItemEntity.getToken());
        if (!StringUtils.isEmpty(liveGiftItemEntity.getWebViewUrl())) {
            if (liveGiftItemEntity.isShowDialog()) {//判斷是否在dialog活動中顯示
                WebViewActivity.startPage(LiveGiftListActivity.this, liveGiftItemEntity.getWebViewUrl());
            } else {
                ActivityNavigator.openUrl(this, liveGiftItemEntity.getWebViewUrl() + "?&lang=" + DeviceInfo2.getLocale());
            }
            return;
        }

        switch (liveGiftItemEntity.getGiftId()) {
            // Gift id 1 opens the red envelope screen and id 700001 opens the fans card purchase
            // screen. Both close the panel.
            case "1":
                InitiateActivity.startInitiate(LiveGiftListActivity.this, roomId, liveId);
                dismissPanel();
                break;
            case "700001":
                ActivityNavigator.openLiveGiftBuyFansCard(this, roomId, liveId, fansGiftList);
                dismissPanel();
                break;
            default:
                long ts = System.currentTimeMillis();
                // In LIVE, a second tap within 200 ms of the last send of this gift is dropped.
                if (listType == GiftListType.LIVE && (ts - liveGiftItemEntity.getGiftComboTs()) < 200L) {
                    break;
                }

                if (listType == GiftListType.LIVE) {
                    if (LivePreferences.getInstance().isReady() && isHighValueGift(liveGiftItemEntity.getMoney())) {
                        showSendOptions(ts, liveGiftItemEntity);
                    } else {
                        sendGiftWithCombo(ts, liveGiftItemEntity);
                    }
                } else if (listType == GiftListType.MSG) {
                    // In MSG, the first tap only selects a gift and the second tap sends one.
                    if (liveGiftItemEntity.isSelected()) {
                        showProgress("", getString(R.string.ipartapp_string00000154));
                        sendGift(1, liveGiftItemEntity);
                    } else {
                        selectGift(liveGiftItemEntity);
                        setPendingGift(isHighValueGift(liveGiftItemEntity.getMoney()), liveGiftItemEntity.getGiftId());
                        showMsgTips();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.giftTip2DialogMainView.getVisibility() == View.VISIBLE) {
            hideFirstTip();
        } else if (binding.giftTip3DialogMainView.getVisibility() == View.VISIBLE) {
            hideSecondTip();
        } else {
            BroadcastSender.liveGiftListActivityFinish(this);
            animatePanel(false);
        }
    }

    /**
     * The download flag comes from the helper's cache for each gift id.
     */
    private void markDownloadedGifts(List<LiveGiftItemEntity> items) {
        for (LiveGiftItemEntity item : items) {
            item.setDownloaded(GiftDownloadHelper.getInstance().isGiftReady(item.getGiftId()));
        }
    }

    public void resetDownloadStates() {
        GiftDownloadHelper.getInstance().load(this);
        for (LiveGiftPageEntity pageEntry : pageEntries) {
            for (LiveGiftItemEntity giftItem : pageEntry.getItems()) {
                giftItem.setDownloadState(2);
            }
        }

        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgress(int total, int now) {
        if (AppPreferences.getInstance().isOverridden()) {
            pageProgress = String.format(Locale.US, "%d/%d", now, total);
            String text = formatProgressText(pageProgress, failureCount, false);
            binding.debugInfoTextView.setText(text);
        }
    }

    @Override
    public void onError(int errCode) {
        if (AppPreferences.getInstance().isOverridden()) {
            failureCount = String.format(Locale.US, "%d", errCode);
            String text = formatProgressText(pageProgress, failureCount, false);
            binding.debugInfoTextView.setText(text);
        }
    }

    /**
     * When downloading finishes, every shown gift is marked again and its download state is set to
     * 0.
     */
    @Override
    public void onComplete() {
        for (LiveGiftPageEntity pageEntry : pageEntries) {
            markDownloadedGifts(pageEntry.getItems());
            for (LiveGiftItemEntity giftItem : pageEntry.getItems()) {
                giftItem.setDownloadState(0);
            }
        }

        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }

        if (AppPreferences.getInstance().isOverridden()) {
            String text = formatProgressText(pageProgress, failureCount, true);
            binding.debugInfoTextView.setText(text);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // outState is emptied when its parcel size is over 300 KB (307200 bytes), so the saved
        // state cannot grow past the size a transaction allows.
        if (measureBundleSize(outState) > 300 * 1024) {  // 300KB
            outState.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback so the shared helper does not keep a reference to this activity.
        GiftDownloadHelper.getInstance().clearCallback();
        BroadcastReceiverHelper.unregisterListener(LiveGiftListActivity.this);
    }

    @Override
    protected void onRetry() {
        hideNetworkErrorView();
        loadAllGiftLists();
    }

    /**
     * Show slides the panel up from 304 dp below to 0. Hide slides it down by its measured height
     * and then finishes the activity, so every close path ends in finish() after 150 ms.
     */
    protected void animatePanel(boolean show) {
        View animView = binding.contentView;
        float panelHeight = DisplayUtil.dpToPx(this, 304);
        float fromY = show ? panelHeight : 0;
        float toY = show ? 0 : animView.getMeasuredHeight();
        // Set before start so the panel does not flash in its final position for a frame.
        animView.setTranslationY(fromY);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(animView, "translationY", fromY, toY);
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    animView.setVisibility(View.VISIBLE);
                    setupMsgCloseTip();

                    if (AppPreferences.getInstance().isOverridden()) {
                        binding.debugInfoTextView.setVisibility(View.VISIBLE);
                    } else {
                        binding.debugInfoTextView.setVisibility(View.GONE);
                    }
                } else {
                    binding.getTipLayout.setVisibility(View.GONE);
                    if (AppPreferences.getInstance().isOverridden()) {
                        binding.debugInfoTextView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    animView.setVisibility(View.GONE);
                    finish();
                }
            }
        });
        set.setDuration(150L);
        set.playTogether(translationAnimator);
        set.start();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityLiveGiftList_mainView:
                BroadcastSender.liveGiftListActivityFinish(this);
                animatePanel(false);
                break;
            case R.id.activityLiveGiftList_myWalletTextView:
                PropertyActivity.launch(this);
                break;
            case R.id.activityLiveGiftList_purchaseTextView:
                ActivityNavigator.openPurchaseICoin(this);
                break;
            case R.id.activityLiveGiftList_closeGetTipImageView:
                //關閉按鈕
                AppPreferences.getInstance().setShowGiftGetTip(false);
                binding.getTipLayout.setVisibility(View.GONE);
                break;
            case R.id.activityLiveGiftList_sendTenGiftsTextView:
                sendBatchGifts(10);
                break;
            case R.id.activityLiveGiftList_sendFiftyGiftsTextView:
                sendBatchGifts(50);
                break;
            case R.id.activityLiveGiftList_sendHundredGiftsTextView:
                sendBatchGifts(100);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 給使用者印象，先淡入、再淡出的Activity動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        // Only LIVE stores the tab, which matches readIntentExtras forcing MSG to tab 0.
        if (listType == GiftListType.LIVE) {
            LivePreferences.getInstance().setGiftListSelectTabPosition(currentTabPosition);
        }
    }

    @Override
    public void onLiveGiftListTaskFailed(int errorCode, String errorMsg) {
        // A failure still counts down. No pages are built, though, and the tabs stay hidden until
        // the lists are loaded again.
        loadLatch.countDown();
        showMessage(errorMsg);
        showErrorMessage(errorCode, errorMsg);
    }

    @Override
    public void onLiveGiftListTaskNetworkError(ErrorType errorType) {
        loadLatch.countDown();
        showError(errorType, false);
    }

    @Override
    public void onLiveGiftListTaskSuccess(LiveGiftListResponseEntity liveGiftListResponseEntity, LiveGiftListType liveGiftListType) {
        if (liveGiftListType == LiveGiftListType.FANS) {
            this.fansGiftList = liveGiftListResponseEntity;
        }
        giftsByType.put(liveGiftListType, liveGiftListResponseEntity.getLiveGiftItemEntityList());
        loadLatch.countDown();
        markDownloadedGifts(liveGiftListResponseEntity.getLiveGiftItemEntityList());

        // Waits until every requested tab has answered. The build below runs once, on the last
        // success.
        if (loadLatch.getCount() != 0) return;

        pageEntries.clear();
        pageCounts = new int[tabTypes.size()];
        pageStartIndexes = new int[tabTypes.size()];
        for (int tab = 0; tab < tabTypes.size(); tab++) {
            LiveGiftListType tabType = tabTypes.get(tab);
            List<LiveGiftItemEntity> tabItems = giftsByType.get(tabType);

            if (tabItems == null || tabItems.isEmpty()) {
                pageCounts[tab] = 1;
                pageEntries.add(new LiveGiftPageEntity(tabType, tabTypes.indexOf(tabType), 0, tab, new ArrayList<>()));
                continue;
            }

            int tabIndex = tab;
            List<LiveGiftPageEntity> pagedEntities = CollectionsKt.mapIndexed(CollectionsKt.chunked(tabItems, 8),
                    (pageIndex, pageItems)
                            -> createLivePageEntity(tabType, tabIndex, pageIndex, pageItems));
            pageCounts[tab] = pagedEntities.size();
            pageEntries.addAll(pagedEntities);
        }

        for (int tab = 0; tab < pageStartIndexes.length; tab++) {
            if (tab == 0) {
                pageStartIndexes[tab] = 0;
            } else {
                pageStartIndexes[tab] = pageStartIndexes[tab - 1] + pageCounts[tab - 1];
            }
        }

        // Each tab first remembers its own first page.
        savedPageIndexes = new int[pageStartIndexes.length];
        System.arraycopy(pageStartIndexes, 0, savedPageIndexes, 0, savedPageIndexes.length);

        // Selecting the tab here fires onTabSelected, which needs savedPageIndexes, so those
        // arrays are set up before this call.
        if (currentTabPosition >= tabTypes.size()) {
            currentTabPosition = 0;
        }
        if (binding.tabLayout.getSelectedTabPosition() != currentTabPosition) {
            binding.tabLayout.getTabAt(currentTabPosition).select();
        }
        binding.tabLayout.setVisibility(View.VISIBLE);

        int pageIndexStart = binding.giftViewPager2.getCurrentItem();
        if (pageIndexStart != pageStartIndexes[currentTabPosition]) {
            binding.giftViewPager2.setCurrentItem(pageStartIndexes[currentTabPosition]);
        }

        updatePageProgress();

        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    private LiveGiftPageEntity createLivePageEntity(LiveGiftListType liveGiftListType, int tab, Integer pageIndex, List<LiveGiftItemEntity> pageItems) {
        for (LiveGiftItemEntity item : pageItems) {
            item.setLiveGiftListType(liveGiftListType);
        }
        return new LiveGiftPageEntity(liveGiftListType, tabTypes.indexOf(liveGiftListType), pageIndex, tab, pageItems);
    }

    private LiveGiftPageEntity createMsgPageEntity(LiveGiftListType liveGiftListType, int tab, Integer pageIndex, List<LiveGiftItemEntity> pageItems) {
        for (LiveGiftItemEntity item : pageItems) {
            item.setLiveGiftListType(liveGiftListType);
        }
        return new LiveGiftPageEntity(liveGiftListType, tabTypes.indexOf(liveGiftListType), pageIndex, tab, pageItems);
    }

    @Override
    public void onLiveSendGiftTaskFailed(int errorCode, String errorMsg) {
        dismissProgressDialog();
        showErrorMessage(errorCode, errorMsg);
    }

    @Override
    public void onLiveSendGiftTaskICoinNotEnough() {
        dismissProgressDialog();
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(LiveGiftListActivity.this)
                .setMessage(R.string.ipartapp_string00003357)
                .setPositiveButton(R.string.ipartapp_string00002190, (dialog, which) -> onBuyCoinsConfirmed(dialog, which))
                .setNegativeButton(R.string.ipartapp_string00000588, null)
                .show();
    }

    @Override
    public void onLiveSendGiftTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onLiveSendGiftTaskSuccess(String giftId, GiftListType reportType, LiveGiftListType liveGiftListType, int sendGiftCount, LiveSendGiftResponseEntity liveSendGiftResponseEntity) {
        // Tracks only the first send the user makes from this app. The flag is stored after
        // tracking.
        if (!AppPreferences.getInstance().hasFirstSendGift()) {
            // Adjust追蹤
            AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
            Adjust.trackEvent(adjustEvent);

            AppPreferences.getInstance().setHasFirstSendGift(true);
        }
        dismissProgressDialog();

        if (giftsByType == null || giftsByType.isEmpty()) {
            return;
        }
        List<LiveGiftItemEntity> giftList = giftsByType.get(liveGiftListType);
        if (giftList == null || giftList.isEmpty()) {
            return;
        }
        for (LiveGiftItemEntity giftItem : giftList) {
            if (!StringUtils.equalsIgnoreCaseSafe(giftItem.getGiftId(), giftId)) {
                continue;
            }

            // Only gifts with a positive count, which are backpack stock, are decremented. The
            // count can go negative if more are sent than were held.
            if (giftItem.getGiftCount() > 0) {
                giftItem.setGiftCount(giftItem.getGiftCount() - sendGiftCount);
            }

            if (giftPagerAdapter != null) {
                giftPagerAdapter.notifyDataSetChanged();
            }

            if (listType == GiftListType.MSG) {
                BroadcastSender.sendGiftSuccess(LiveGiftListActivity.this, giftItem, sendGiftCount,
                        liveSendGiftResponseEntity);
            }
            break;
        }
    }

    private void sendGiftWithCombo(long ts, LiveGiftItemEntity liveGiftItemEntity) {
        // 5 秒內再次送出同一禮物視為連擊
        boolean isCombo = (ts - liveGiftItemEntity.getGiftComboTs()) < 5000L;

        liveGiftItemEntity.setGiftComboTs(ts);
        LiveSendGiftTask task = new LiveSendGiftTask(LiveGiftListActivity.this,
                roomId, liveId, liveGiftItemEntity.getGiftId(), isCombo, liveGiftItemEntity.getLiveGiftListType());
        startTask(task);
    }

    public void selectGift(LiveGiftItemEntity liveGiftItemEntity) {
        clearSelectedGifts(liveGiftItemEntity);

        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    public void sendBackpackGift(String giftId, int sendGiftCount) {
        findAndSendBackpackGift(giftId, sendGiftCount);
    }

    void showMsgTips() {
        // 只有聊天版的背包分頁才顯示此提示
        List<LiveGiftItemEntity> backpackGiftList = giftsByType.get(LiveGiftListType.BACKPACK);
        if (backpackGiftList == null || backpackGiftList.isEmpty()) {
            return;
        }

        // Tip 3 is shown only once, in MSG, on the backpack tab, and only when the backpack has
        // gifts.
        boolean isBackpackTab = tabTypes.indexOf(LiveGiftListType.BACKPACK) == currentTabPosition;
        if (listType == GiftListType.MSG && isBackpackTab && AppPreferences.getInstance().isFirstShowGiftFeatureIntro(3)) {
            AppPreferences.getInstance().setFirstShowGiftFeatureIntro(3, false);

            binding.giftTip3DialogOkTextView.setOnClickListener(this::onSecondTipClicked);
            binding.giftTip3DialogMainView.setVisibility(View.VISIBLE);
            binding.giftTip3DialogMainView.setOnClickListener(null);
            binding.giftTip3DialogArrowView.setDialogView(binding.giftTip3DialogLayout);

            int windowWidth = Math.min(getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight());
            binding.giftTip3DialogArrowView.setArrowX((int) (windowWidth * 0.475f));
        }
    }

    @Override
    public void onLiveEnd() {
        animatePanel(false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        currentTabPosition = tab.getPosition();
        binding.giftViewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        // Restores the page last seen in this tab without animating it. The callback is removed so
        // it does not record a page while the jump happens.
        binding.giftViewPager2.setCurrentItem(savedPageIndexes[currentTabPosition], false);
        binding.giftViewPager2.registerOnPageChangeCallback(pageChangeCallback);
        updatePageProgress();

        if (initEntity.getShowGiftListHideTagType() == 1) {
            // These are the HIDE_GIFT positions in tabTypes when HIDE_GIFT is present: index 2 in
            // LIVE and index 1 in MSG. The list is loaded again each time the tab is selected.
            if ((listType == GiftListType.LIVE && currentTabPosition == 2) ||
                    (listType == GiftListType.MSG && currentTabPosition == 1)) {
                // The latch is replaced, but this request uses its own listener, which never
                // counts down.
                loadLatch = new CountDownLatch(1);
                requestGiftList(LiveGiftListType.HIDE_GIFT, new LiveGiftListTask.LiveGiftListTaskListener() {
                    @Override
                    public void onLiveGiftListTaskFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                        showErrorMessage(errorCode, errorMsg);
                    }

                    @Override
                    public void onLiveGiftListTaskNetworkError(ErrorType errorType) {
                        showError(errorType, false);
                    }

                    @Override
                    public void onLiveGiftListTaskSuccess(LiveGiftListResponseEntity liveGiftListResponseEntity, LiveGiftListType liveGiftListType) {
                        onGiftListLoaded(liveGiftListType, liveGiftListResponseEntity);
                    }
                });
            }
        }

        // In MSG, the 10, 50 and 100 send bar is shown only on the backpack tab. A tab change
        // clears the selection and turns the buttons off until a gift is chosen again.
        if (listType == GiftListType.MSG && !pageEntries.isEmpty() && giftsByType.size() > currentTabPosition) {
            List<LiveGiftItemEntity> backpackGiftList = giftsByType.get(LiveGiftListType.BACKPACK);
            if (backpackGiftList == null || backpackGiftList.isEmpty()) {
                return;
            }

            boolean isBackpackTab = tabTypes.indexOf(LiveGiftListType.BACKPACK) == currentTabPosition;
            binding.sendMultipleGiftsLayout.setVisibility(isBackpackTab ? View.VISIBLE : View.GONE);
            selectGift(null);
            setSendButtonsEnabled(false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
