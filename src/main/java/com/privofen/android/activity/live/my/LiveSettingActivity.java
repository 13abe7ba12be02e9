package com.privofen.android.activity.live.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LiveSettingBinding;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.GiftDownloadHelper;

import app.theme.LevelTheme;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.my.entity.CustomLevelDataEntity;
import com.privofen.android.activity.login.RegisterActivity;
import com.privofen.android.activity.login.entity.RegisterDataEntity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.IdChangeLoginTask;
import com.privofen.android.webservice.task.live.LiveInfoTask;
import com.privofen.android.webservice.task.live.LiveSettingSVIPSetTask;
import com.privofen.android.webservice.task.live.LiveSettingSetTask;
import com.privofen.android.webservice.task.live.entity.CustomGiftItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;
import com.privofen.android.webservice.task.live.entity.RichAvatarDataItemEntity;
import com.privofen.android.webservice.task.live.entity.RichAvatarEntity;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import v4.android.WebViewActivity;
import v4.main.Profile.My.ProfileMyActivity;

import item.CustomGiftItem;
import item.RichAvatarItem;

/**
 * Screen for live-room privacy and display settings. Each setting is held in liveInfo and sent to
 * the server right after a local change. Every method that reads liveInfo assumes
 * onLiveInfoTaskSuccess has already run, so views stay unbound until that first response arrives.
 */
public class LiveSettingActivity extends BaseIPairActivity
        implements View.OnClickListener, LiveInfoTask.LiveInfoTaskListener, RichAvatarItem.Listener, IdChangeLoginTask.IdChangeLoginTaskListener, CompoundButton.OnCheckedChangeListener, LiveSettingSetTask.LiveSettingSetTaskListener, CustomGiftItem.Listener, BroadcastReceiverHelper.IShowRegisterSuccessListener, BroadcastReceiverHelper.CustomLevelListener, BroadcastReceiverHelper.WebViewRefreshListener, LiveSettingSVIPSetTask.LiveSettingSVIPSetTaskListener {

    /**
     * Loaded by LiveInfoTask and changed in place by the setters below. It is null until the first
     * successful response, so the click handlers must not run before bindContentView.
     */
    private LiveInfoResponseEntity liveInfo;
    private LiveSettingBinding binding;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Row clicks only flip the matching switch. The switch's own checked-change callback then
        // updates liveInfo and syncs, so the rule for each setting lives in onCheckedChanged, not
        // here.
        switch (v.getId()) {
            case R.id.activityLiveSetting_idChangePromptTextView:
                openIdChangeWeb();
                break;
            case R.id.activityLiveSetting_idChangeCoinLinearLayout:
                openIdChangeCoin();
                break;
            case R.id.activityLiveSetting_hideGiftLinearLayout:
                toggleHideGift();
                break;
            case R.id.activityLiveSetting_hideFansLVLinearLayout:
                toggleHideFansLevel();
                break;
            case R.id.activityLiveSetting_hideRichLVLinearLayout:
                toggleHideRichLevel();
                break;
            case R.id.activityLiveSetting_hideLiverLVLinearLayout:
                toggleHideLiverLevel();
                break;
            case R.id.activityLiveSetting_closeOpenLiveNotifyLinearLayout:
                toggleCloseOpenLiveNotify();
                break;
            case R.id.activityLiveSetting_hideIdLinearLayout:
                toggleHideId();
                break;
            case R.id.activityLiveSetting_hideTitleLinearLayout:
                toggleHideTitle();
                break;
            case R.id.activityLiveSetting_customFansLVLinearLayout:
                toggleCustomFansLevel();
                break;
            case R.id.activityLiveSetting_customFansLVSettingLinearLayout:
                openFansLevelSetting();
                break;
            case R.id.activityLiveSetting_customRichLVLinearLayout:
                toggleCustomRichLevel();
                break;
            case R.id.activityLiveSetting_customRichLVSettingLinearLayout:
                openRichLevelSetting();
                break;
            case R.id.activityLiveSetting_closeGiftVibrateLinearLayout:
                toggleCloseGiftVibrate();
                break;
            case R.id.activityLiveSetting_giftDownloadLinearLayout:
                startGiftDownload();
                break;
            case R.id.activityLiveSetting_liveEnterPromptLinearLayout:
                toggleLiveEnterPrompt();
                break;
            case R.id.activityLiveSetting_hideSVIPLVLinearLayout:
                toggleHideSvipLevel();
                break;
            case R.id.activityLiveSetting_customSVIPLVLinearLayout:
                toggleCustomSvipLevel();
                break;
            case R.id.activityLiveSetting_customSVIPLVSettingLinearLayout:
                openSvipLevelSetting();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade pair is used again in finish(), so the screen fades both in and out.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = LiveSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registers the scroll view as the content area that showLoading, showDataView and the
        // error states switch between.
        setDataView(R.id.activityLiveSetting_scrollView);

        // Registered before the first request, so broadcasts from register, web view and
        // custom-level screens reach this screen. It is unregistered in onDestroy.
        BroadcastReceiverHelper.registerListener(this);
        bindToolbar();
        showLoading();
        requestLiveInfo();
    }

    private void bindToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void bindContentView() {
        bindRichAvatar();
        bindHideInRoomSwitch();

        bindHideMsgLive();
        bindHideId();
        bindHideTitle();
        bindHideGiveGift();
        bindHideAnchorLevel();
        bindHideRichLevel();
        bindCustomRich();
        bindHideFanClub();
        bindCustomFanClub();
        bindHideSvipLevel();
        bindCustomSvip();

        bindCloseGiftVibrate();
        bindGiftList();

        // Starts in the idle state and shows the last download date. onResume switches to the
        // loading state if a download is still running.
        updateGiftDownloadProgress(false, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the download callback so GiftDownloadHelper stops calling into this destroyed
        // screen.
        GiftDownloadHelper.getInstance().clearCallback();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    protected void onRetry() {
        showLoading();
        requestLiveInfo();
    }

    @Override
    public void onIdChangeLoginTaskFailed(int code, String message) {
        dismissProgressDialog();
        showErrorMessage(code, message);
    }

    @Override
    public void onIdChangeLoginTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onIdChangeLoginTaskSuccess(LoginEntity entity) {
        dismissProgressDialog();

        // Setup User Login Status
        UserSession.getInstance().setLoginToken(entity.getIShowLoginToken());
        UserSession.getInstance().setMemberId(entity.getMemberId());
        UserSession.getInstance().setGender(entity.getGender());
        UserSession.getInstance().setNickname(entity.getNickname());
        UserSession.getInstance().setPhotoUrl(entity.getPhotoUrl());
        UserSession.getInstance().setPayCountryZone(entity.getPayCountryZone());
        // Sent after every session field is set, so receivers read the new account's values.
        BroadcastSender.cloneUserChangeSuccess(this);

        // Start AppStart Page
        ActivityNavigator.openAppStart(this, null, true);
        finish();
    }

    @Override
    public void onLiveInfoTaskFailed(int code, String message) {
        // A failed info request both shows the message and takes the shared error path.
        showMessage(message);
        showErrorMessage(code, message);
    }

    @Override
    public void onLiveInfoTaskNetworkError(ErrorType errorType) {
        showError(errorType, false);
    }

    @Override
    public void onLiveInfoTaskSuccess(LiveInfoResponseEntity entity) {
        LivePreferences.getInstance().setLiveInfo(entity);
        liveInfo = entity;
        // The data view is shown before the views are bound. A later call, such as onRetry after a
        // registration or web refresh, binds every view again from the new entity.
        showDataView();
        bindContentView();
    }

    private void requestLiveInfo() {
        startTask(new LiveInfoTask(this));
    }

    private void syncSVIPSettings() {
        // Both sync calls send the whole liveInfo, not only the changed field. A failure leaves
        // the local value and the switch in the new state. SVIP fields go through their own task.
        showProgressWithCancel("", getString(R.string.ipartapp_string00004060), false);
        startTask(new LiveSettingSVIPSetTask(this, liveInfo));
    }

    private void syncSettings() {
        showProgressWithCancel("", getString(R.string.ipartapp_string00004060), false);
        startTask(new LiveSettingSetTask(this, liveInfo));
    }

    private void bindHideInRoomSwitch() {
        binding.liveEnterPromptLinearLayout.setOnClickListener(this);
        // The row only responds from rich level 7 up. Below that, taps are ignored and the switch,
        // which is never clickable, cannot change.
        binding.liveEnterPromptLinearLayout.setClickable(liveInfo.getRichLV() >= 7);

        SwitchCompat switchCompat = binding.liveEnterPromptSwitchCompat;
        switchCompat.setClickable(false);
        // The listener is removed while the bound state is set. Otherwise setChecked would fire
        // onCheckedChanged and send a sync for a value that came from the server.
        switchCompat.setOnCheckedChangeListener(null);
        // Any hideInRoomType of 1 or more counts as on. The value 2 also drives the hide-ID
        // switch, so this switch and hide-ID share one field.
        switchCompat.setChecked(liveInfo.getHideInRoomType() >= 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void bindRichAvatar() {
        RichAvatarEntity entity = liveInfo.getRichAvatarEntity();
        // With no avatar data, the whole identity-change block is hidden and its click listeners
        // are never set.
        if (entity == null) {
            binding.idChangeLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.idChangeLinearLayout.setVisibility(View.VISIBLE);
        binding.idChangePromptTextView.setOnClickListener(this);
        binding.idChangeCoinLinearLayout.setOnClickListener(this);
        boolean richAvatarSelf = false;
        List<RichAvatarDataItemEntity> richAvatarDataItemEntityList = entity.getRichAvatarDataItemEntityList();
        for (RichAvatarDataItemEntity itemEntity : richAvatarDataItemEntityList == null ? new ArrayList<RichAvatarDataItemEntity>() : richAvatarDataItemEntityList) {
            // Only the entry with nowUsedType 1 fills the header. If several entries are flagged,
            // the last one wins for every field.
            if (itemEntity.getNowUsedType() == 1) {
                // A level of 0 is shown as the text "0" instead of a badge. A non-zero level with
                // no icon resource shows an empty builder.
                if (itemEntity.getSvipLV() == 0) {
                    binding.idChangeSVIPTextView.setText("0");
                } else {
                    SpannableStringBuilder richSpannableStringBuilder = new SpannableStringBuilder();
                    int rid = LevelTheme.getBadgeIconAlt(itemEntity.getSvipLV());
                    if (rid != 0) {
                        richSpannableStringBuilder.append(SpannableUtils.resourceIcon(this, rid));
                    }
                    binding.idChangeSVIPTextView.setText(richSpannableStringBuilder);
                }
                if (itemEntity.getRichLV() == 0) {
                    binding.idChangeRichTextView.setText("0");
                } else {
                    SpannableStringBuilder richSpannableStringBuilder = new SpannableStringBuilder();
                    int rid = LevelTheme.getLevelBannerIconAlt(itemEntity.getRichLV());
                    if (rid != 0) {
                        richSpannableStringBuilder.append(SpannableUtils.resourceIcon(this, rid));
                    }
                    binding.idChangeRichTextView.setText(richSpannableStringBuilder);
                }
                binding.idChangeCoinTextView.setText(itemEntity.getPoint());
                // the last entry in use decides whether it is the first one in the list
                final int position = richAvatarDataItemEntityList.indexOf(itemEntity);
                richAvatarSelf = position == 0;
            }
        }

        RecyclerView recyclerView = binding.idChangeCustomRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        List recyclerItemList = new ArrayList<>();
        // The whole avatar strip is one adapter item. The avatar count and the full list are
        // passed through so the item can lay out the entries itself.
        recyclerItemList.add(new RichAvatarItem(this, richAvatarSelf, entity.getCreateAvatarCount(), richAvatarDataItemEntityList));
        RecyclerView.Adapter adapter = new MultiTypeAdapter(this, recyclerItemList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void openIdChangeWeb() {
        RichAvatarEntity entity = liveInfo.getRichAvatarEntity();
        if (entity == null) {
            return;
        }

        WebViewActivity.startPage(this, entity.getWebUrl());
    }

    private void openIdChangeCoin() {
        RichAvatarEntity entity = liveInfo.getRichAvatarEntity();
        if (entity == null) {
            return;
        }

        WebViewActivity.startPage(this, entity.getPayWebUrl());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case writes liveInfo and syncs. Bind methods turn this listener off while they set
        // states, so only real toggles get here.
        switch (buttonView.getId()) {
            case R.id.activityLiveSetting_hideGiftSwitchCompat:
                setHideGiveGift(isChecked);
                break;
            case R.id.activityLiveSetting_hideFansLVSwitchCompat:
                setHideFanClubLevel(isChecked);
                break;
            case R.id.activityLiveSetting_hideRichLVSwitchCompat:
                setHideRichLevel(isChecked);
                break;
            case R.id.activityLiveSetting_hideLiverLVSwitchCompat:
                setHideAnchorLevel(isChecked);
                break;
            case R.id.activityLiveSetting_closeOpenLiveNotifySwitchCompat:
                setHideMsgLive(isChecked);
                break;
            case R.id.activityLiveSetting_hideIdSwitchCompat:
                setHideInRoom(isChecked);
                break;
            case R.id.activityLiveSetting_hideTitleSwitchCompat:
                setHideTitle(isChecked);
                break;
            case R.id.activityLiveSetting_customFansLVSwitchCompat:
                setCustomFanClub(isChecked);
                break;
            case R.id.activityLiveSetting_customRichLVSwitchCompat:
                setCustomRich(isChecked);
                break;
            case R.id.activityLiveSetting_closeGiftVibrateSwitchCompat:
                setGiftVibrateEnabled(isChecked);
                break;
            case R.id.activityLiveSetting_liveEnterPromptSwitchCompat:
                setLiveEnterPrompt(isChecked);
                break;
            case R.id.activityLiveSetting_hideSVIPLVSwitchCompat:
                setHideSvipLevel(isChecked);
                break;
            case R.id.activityLiveSetting_customSVIPLVSwitchCompat:
                setCustomSvip(isChecked);
                break;
        }
    }

    @Override
    public void onLiveSettingSetTaskFailed(int code, String message) {
        dismissProgressDialog();
        showErrorMessage(code, message);
    }

    @Override
    public void onLiveSettingSetTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onLiveSettingSetTaskSuccess() {
        dismissProgressDialog();
    }

    @Override
    public void onLiveSettingSVIPSetTaskFailed(int code, String message) {
        dismissProgressDialog();
        showErrorMessage(code, message);
    }

    @Override
    public void onLiveSettingSVIPSetTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onLiveSettingSVIPSetTaskSuccess() {
        dismissProgressDialog();
    }

    /**
     * The task calls onIdChangeLoginTask* back. Callers show the progress dialog first, and every
     * callback dismisses it.
     */
    private void startIdChangeLogin(String componentMemberId) {
        startTask(new IdChangeLoginTask(this, componentMemberId));
    }

    private void bindGiftList() {
        RecyclerView recyclerView = binding.webViewCustomRecyclerView;
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        List recyclerItemList = new ArrayList<>();
        // The gift entry list may be null here. onCustomGiftClick checks for null before it
        // indexes into the list.
        recyclerItemList.add(new CustomGiftItem(this, liveInfo.getCustomGiftItemEntityList()));
        RecyclerView.Adapter adapter = new MultiTypeAdapter(this, recyclerItemList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCustomGiftClick(int position) {
        if (isRapidClick()) {
            return;
        }

        // Rejects positions outside the gift list, so a stale or out-of-range adapter position
        // cannot throw.
        if (position < 0) {
            return;
        }

        if (liveInfo.getCustomGiftItemEntityList() == null) {
            return;
        }

        if (position >= liveInfo.getCustomGiftItemEntityList().size()) {
            return;
        }

        CustomGiftItemEntity entity = liveInfo.getCustomGiftItemEntityList().get(position);
        // outsideType 1 opens the URL outside the app. Any other value opens the in-app web view
        // with refresh-on-back, and that refresh reloads this screen through onWebViewRefresh.
        if (entity.getOutsideType() == 1) {
            ActivityNavigator.openUrl(this, entity.getWebUrl());
        } else {
            WebViewDataEntity webViewDataEntity = new WebViewDataEntity();
            webViewDataEntity.setTitle(entity.getTitle());
            webViewDataEntity.setWebUrl(entity.getWebUrl());
            webViewDataEntity.setPromptWebUrl(entity.getPromptWebUrl());
            webViewDataEntity.setBackNeedRefresh(true);
            ActivityNavigator.openWebView(this, webViewDataEntity);
        }
    }

    @Override
    public void onRichAvatarClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0) {
            return;
        }

        RichAvatarEntity richAvatarEntity = liveInfo.getRichAvatarEntity();
        if (richAvatarEntity == null) {
            return;
        }

        List<RichAvatarDataItemEntity> dataItemEntityList = richAvatarEntity.getRichAvatarDataItemEntityList();
        if (dataItemEntityList == null) {
            return;
        }

        // The slot one past the last avatar is the add-account cell. It opens registration only
        // when the current member owns the first entry. Otherwise it falls through to
        // get(position) and would throw IndexOutOfBounds. An empty list throws on get(0) here.
        if (position == dataItemEntityList.size() && StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), dataItemEntityList.get(0).getMemberId())) {
            ActivityNavigator.openRegister(this, new RegisterDataEntity(RegisterActivity.RegisterType.I_SHOW_REGISTER));
            return;
        }

        RichAvatarDataItemEntity dataItemEntity = dataItemEntityList.get(position);
        showConfirmDialog(dataItemEntity.getNickname(), dataItemEntity.getMemberId());
    }

    @Override
    public void onRichAvatarItemClick(int position) {
        if (isRapidClick()) {
            return;
        }

        if (position < 0) {
            return;
        }

        RichAvatarEntity richAvatarEntity = liveInfo.getRichAvatarEntity();
        if (richAvatarEntity == null) {
            return;
        }

        List<RichAvatarDataItemEntity> dataItemEntityList = richAvatarEntity.getRichAvatarDataItemEntityList();
        if (dataItemEntityList == null) {
            return;
        }

        // Same rule as onRichAvatarClick, but any position at or past the end counts as the add
        // cell.
        if (position >= dataItemEntityList.size() && StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), dataItemEntityList.get(0).getMemberId())) {
            ActivityNavigator.openRegister(this, new RegisterDataEntity(RegisterActivity.RegisterType.I_SHOW_REGISTER));
            return;
        }

        RichAvatarDataItemEntity dataItemEntity = dataItemEntityList.get(position);
        // Tapping the identity already in use opens its profile instead of asking to switch to it.
        if (dataItemEntity.getNowUsedType() == 1) {
            ProfileMyActivity.start(this, dataItemEntity.getMemberId());
            return;
        }

        showConfirmDialog(dataItemEntity.getNickname(), dataItemEntity.getMemberId());
    }

    private void showConfirmDialog(String nickname, String componentMemberId) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ipartapp_string00004165))
                .setMessage(nickname)
                .setPositiveButton(
                        getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showProgress("", getString(R.string.ipartapp_string00004060));
                                startIdChangeLogin(componentMemberId);
                            }
                        })
                .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                .show();
    }

    private void setGiftVibrateEnabled(boolean isEnabled) {
        // Stored only on the device and never synced. The checked state means vibration is closed,
        // even though the parameter is named isEnabled.
        LivePreferences.getInstance().setCloseGiftVibrate(isEnabled);
        Toast.makeText(this, R.string.ipartapp_string00004403, Toast.LENGTH_SHORT).show();
    }

    private void setLiveEnterPrompt(boolean isEnabled) {
        // Writes 0 or 1. Turning this off also clears hide-ID (value 2), so the hide-ID switch is
        // re-bound next.
        liveInfo.setHideInRoomType(isEnabled ? 1 : 0);
        bindHideId();
        syncSettings();
    }

    private void setCustomSvip(boolean isEnabled) {
        liveInfo.setCustomSvipType(isEnabled ? 1 : 0);
        if (isEnabled) {
            // Custom and hidden SVIP levels exclude each other. Turning custom on clears hide, and
            // setHideSvipLevel does the reverse. The same pairing holds for rich and fan-club
            // levels.
            liveInfo.setHideSvipLVType(0);
            bindHideSvipLevel();
        }
        // Re-bound even when turned off, so the level picker row is shown or hidden to match.
        bindCustomSvip();
        syncSVIPSettings();
    }

    private void setCustomRich(boolean isEnabled) {
        liveInfo.setCustomRichType(isEnabled ? 1 : 0);
        if (isEnabled) {
            liveInfo.setHideRichLVType(0);
            bindHideRichLevel();
        }
        bindCustomRich();
        syncSettings();
    }

    private void setCustomFanClub(boolean isEnabled) {
        liveInfo.setCustomFanClubType(isEnabled ? 1 : 0);
        if (isEnabled) {
            liveInfo.setHideFanClubLVType(0);
            bindHideFanClub();
        }
        bindCustomFanClub();
        syncSettings();
    }

    private void setHideSvipLevel(boolean isEnabled) {
        liveInfo.setHideSvipLVType(isEnabled ? 1 : 0);
        if (isEnabled) {
            liveInfo.setCustomSvipType(0);
            bindCustomSvip();
        }
        syncSVIPSettings();
    }

    private void setHideFanClubLevel(boolean isEnabled) {
        liveInfo.setHideFanClubLVType(isEnabled ? 1 : 0);
        if (isEnabled) {
            liveInfo.setCustomFanClubType(0);
            bindCustomFanClub();
        }
        syncSettings();
    }

    private void setHideAnchorLevel(boolean isEnabled) {
        liveInfo.setHideAnchorLVType(isEnabled ? 1 : 0);
        syncSettings();
    }

    private void setHideRichLevel(boolean isEnabled) {
        liveInfo.setHideRichLVType(isEnabled ? 1 : 0);
        if (isEnabled) {
            liveInfo.setCustomRichType(0);
            bindCustomRich();
        }
        syncSettings();
    }

    private void setHideGiveGift(boolean isEnabled) {
        liveInfo.setHideGiveGiftType(isEnabled ? 1 : 0);
        if (isEnabled) {
            // Hiding gifts forces the entry prompt on. The value becomes 1, or stays 2 if hide-ID
            // was already set. toggleLiveEnterPrompt then refuses changes while gifts are hidden.
            liveInfo.setHideInRoomType(liveInfo.getHideInRoomType() != 2 ? 1 : 2);
            bindHideInRoomSwitch();
        }
        syncSettings();
    }

    private void setHideInRoom(boolean isEnabled) {
        // hideInRoomType holds three states: 0 means entry prompt off, 1 means prompt on, 2 means
        // hidden ID, which implies the prompt is on. Turning hide-ID off drops to 1, never to 0.
        liveInfo.setHideInRoomType(isEnabled ? 2 : 1);
        // Re-bound because value 2 or 1 turns the entry-prompt switch on.
        bindHideInRoomSwitch();
        syncSettings();
    }

    private void setHideTitle(boolean isEnabled) {
        liveInfo.setHideTitleType(isEnabled ? 1 : 0);
        syncSettings();
    }

    private void setHideMsgLive(boolean isEnabled) {
        liveInfo.setHideMsgLiveType(isEnabled ? 1 : 0);
        syncSettings();
    }

    private void bindHideFanClub() {
        binding.hideFansLVLinearLayout.setOnClickListener(this);
        // Each bind sets its row's level gate: fan-club hide needs rich 60, rich hide 50, anchor
        // hide 20, custom fan 65, custom rich 55, custom SVIP needs SVIP 8. The others accept an
        // anchor or rich level, as in each check.
        binding.hideFansLVLinearLayout.setClickable(liveInfo.getRichLV() >= 60);

        SwitchCompat switchCompat = binding.hideFansLVSwitchCompat;
        // The switch itself never takes touches. Only the row's click toggles it, so the level
        // gate on the row is the only gate.
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideFanClubLVType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideRichLevel() {
        binding.hideRichLVLinearLayout.setOnClickListener(this);
        binding.hideRichLVLinearLayout.setClickable(liveInfo.getRichLV() >= 50);

        SwitchCompat switchCompat = binding.hideRichLVSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideRichLVType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideAnchorLevel() {
        binding.hideLiverLVLinearLayout.setOnClickListener(this);
        binding.hideLiverLVLinearLayout.setClickable(liveInfo.getRichLV() >= 20);

        SwitchCompat switchCompat = binding.hideLiverLVSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideAnchorLVType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideSvipLevel() {
        binding.hideSVIPLVLinearLayout.setOnClickListener(this);
        binding.hideSVIPLVLinearLayout.setClickable(liveInfo.getSvipLV() >= 4 || liveInfo.getRichLV() >= 60);

        SwitchCompat switchCompat = binding.hideSVIPLVSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideSvipLVType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideId() {
        binding.hideIdLinearLayout.setOnClickListener(this);
        binding.hideIdLinearLayout.setClickable(liveInfo.getAnchorLV() >= 40 || liveInfo.getRichLV() >= 40);

        SwitchCompat switchCompat = binding.hideIdSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideInRoomType() == 2);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideGiveGift() {
        binding.hideGiftLinearLayout.setOnClickListener(this);
        binding.hideGiftLinearLayout.setClickable(liveInfo.getRichLV() >= 40);

        SwitchCompat switchCompat = binding.hideGiftSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideGiveGiftType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideTitle() {
        binding.hideTitleLinearLayout.setOnClickListener(this);
        binding.hideTitleLinearLayout.setClickable(liveInfo.getAnchorLV() >= 45 || liveInfo.getRichLV() >= 45);

        SwitchCompat switchCompat = binding.hideTitleSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideTitleType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindHideMsgLive() {
        binding.closeOpenLiveNotifyLinearLayout.setOnClickListener(this);
        binding.closeOpenLiveNotifyLinearLayout.setClickable(liveInfo.getAnchorLV() >= 20 || liveInfo.getRichLV() >= 20);

        SwitchCompat switchCompat = binding.closeOpenLiveNotifySwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getHideMsgLiveType() == 1);
        switchCompat.setOnCheckedChangeListener(this);
    }

    private void bindCustomFanClub() {
        binding.customFansLVLinearLayout.setOnClickListener(this);
        binding.customFansLVLinearLayout.setClickable(liveInfo.getRichLV() >= 65);

        SwitchCompat switchCompat = binding.customFansLVSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getCustomFanClubType() == 1);
        switchCompat.setOnCheckedChangeListener(this);

        binding.customFansLVSettingLinearLayout.setOnClickListener(this);
        // The picker row is only shown while the custom option is on. Its text shows the saved
        // level even when hidden.
        binding.customFansLVSettingLinearLayout.setVisibility(liveInfo.getCustomFanClubType() == 1 ? View.VISIBLE : View.GONE);
        binding.customFansLVSettingTextView.setText(String.valueOf(liveInfo.getCustomFanClubLV()));
    }

    private void bindCustomSvip() {
        binding.customSVIPLVLinearLayout.setOnClickListener(this);
        binding.customSVIPLVLinearLayout.setClickable(liveInfo.getSvipLV() >= 8);

        SwitchCompat switchCompat = binding.customSVIPLVSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getCustomSvipType() == 1);
        switchCompat.setOnCheckedChangeListener(this);

        binding.customSVIPLVSettingLinearLayout.setOnClickListener(this);
        binding.customSVIPLVSettingLinearLayout.setVisibility(liveInfo.getCustomSvipType() == 1 ? View.VISIBLE : View.GONE);
        binding.customSVIPLVSettingTextView.setText(String.valueOf(liveInfo.getCustomSvipLV()));
    }

    private void bindCustomRich() {
        binding.customRichLVLinearLayout.setOnClickListener(this);
        binding.customRichLVLinearLayout.setClickable(liveInfo.getRichLV() >= 55);

        SwitchCompat switchCompat = binding.customRichLVSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(liveInfo.getCustomRichType() == 1);
        switchCompat.setOnCheckedChangeListener(this);

        binding.customRichLVSettingLinearLayout.setOnClickListener(this);
        binding.customRichLVSettingLinearLayout.setVisibility(liveInfo.getCustomRichType() == 1 ? View.VISIBLE : View.GONE);
        binding.customRichLVSettingTextView.setText(String.valueOf(liveInfo.getCustomRichLV()));
    }

    private void bindCloseGiftVibrate() {
        binding.closeGiftVibrateLinearLayout.setOnClickListener(this);

        SwitchCompat compat = binding.closeGiftVibrateSwitchCompat;
        compat.setClickable(false);
        compat.setOnCheckedChangeListener(null);
        compat.setChecked(LivePreferences.getInstance().isCloseGiftVibrate());
        compat.setOnCheckedChangeListener(this);
    }

    private void updateGiftDownloadProgress(boolean isLoading, int max, int progress) {
        binding.giftDownloadLinearLayout.setOnClickListener(this);

        if (isLoading) {
            binding.giftDownloadLinearLayout.setClickable(false);
            binding.giftDownloadTextView.setVisibility(View.VISIBLE);
            // The percentage is 100/max*progress. For example, max 40 and progress 10 give 25. A
            // max of 0 gives the -1 marker, and then no percentage is shown.
            float rate = (max == 0) ? -1 : ((float) 100 / max) * progress;
            String downloadText = getString(R.string.ipartapp_string00004429);
            if (rate != -1) {
                // "%.00f" formats with no decimals, so 25.0 becomes "25". The US locale keeps the
                // digits in ASCII.
                downloadText += String.format("%s%%", String.format(Locale.US, "%.00f", rate));
            }
            binding.giftDownloadTextView.setText(downloadText);

            binding.downloadCountProgressBar.setVisibility(View.VISIBLE);
            // max is 0 on the first call from startGiftDownload, so the bar starts empty until
            // onProgress reports.
            binding.downloadCountProgressBar.setMax(max);
            binding.downloadCountProgressBar.setProgress(progress);

            binding.downloadIconImageView.setVisibility(View.GONE);
            binding.downloadLoadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            binding.giftDownloadLinearLayout.setClickable(true);

            long timestamp = LivePreferences.getInstance().getDownloadLiveGiftTimeStamp();
            // A timestamp of 0 or less means no download has happened yet, and the date line is
            // hidden.
            binding.giftDownloadTextView.setVisibility(timestamp > 0 ? View.VISIBLE : View.GONE);
            binding.giftDownloadTextView.setText(getString(R.string.ipartapp_string00003981).replace("##", DateUtils.formatTime("yyyy-MM-dd", timestamp)));

            binding.downloadCountProgressBar.setVisibility(View.GONE);

            binding.downloadIconImageView.setVisibility(View.VISIBLE);
            binding.downloadLoadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches to a download that is still running. startGiftDownload's rapid-click guard
        // can skip this if the screen resumes right after a tap.
        if (GiftDownloadHelper.getInstance().isLoading()) {
            startGiftDownload();
        }
    }

    private void startGiftDownload() {
        if (isRapidClick()) {
            return;
        }

        updateGiftDownloadProgress(true, 0, 0);

        // Replaces the helper's single callback with one tied to this screen. onDestroy clears it.
        GiftDownloadHelper.getInstance().load(new GiftDownloadHelper.GiftLoadCallback() {
            @Override
            public void onError(int taskId) {
                updateGiftDownloadProgress(false, 0, 0);
            }

            @Override
            public void onComplete() {
                updateGiftDownloadProgress(false, 0, 0);
                Toast.makeText(LiveSettingActivity.this, R.string.ipartapp_string00000524, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int max, int progress) {
                updateGiftDownloadProgress(true, max, progress);
            }
        });
    }

    private void toggleCloseGiftVibrate() {
        SwitchCompat switchCompat = binding.closeGiftVibrateSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleLiveEnterPrompt() {
        // While gifts are hidden, the entry prompt is locked on, because setHideGiveGift forced
        // it. A toast explains this and the toggle is blocked.
        if (liveInfo.getHideGiveGiftType() == 1) {
            Toast.makeText(this, R.string.ipartapp_string00004414, Toast.LENGTH_SHORT).show();
            return;
        }

        SwitchCompat switchCompat = binding.liveEnterPromptSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideGift() {
        SwitchCompat switchCompat = binding.hideGiftSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideId() {
        SwitchCompat switchCompat = binding.hideIdSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideTitle() {
        SwitchCompat switchCompat = binding.hideTitleSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideLiverLevel() {
        SwitchCompat switchCompat = binding.hideLiverLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideRichLevel() {
        SwitchCompat switchCompat = binding.hideRichLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideFansLevel() {
        SwitchCompat switchCompat = binding.hideFansLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleHideSvipLevel() {
        SwitchCompat switchCompat = binding.hideSVIPLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleCloseOpenLiveNotify() {
        SwitchCompat switchCompat = binding.closeOpenLiveNotifySwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleCustomRichLevel() {
        SwitchCompat switchCompat = binding.customRichLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleCustomFansLevel() {
        SwitchCompat switchCompat = binding.customFansLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void toggleCustomSvipLevel() {
        SwitchCompat switchCompat = binding.customSVIPLVSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    private void openFansLevelSetting() {
        CustomLevelDataEntity dataEntity = new CustomLevelDataEntity(CustomLevelType.FANS);
        dataEntity.setTitle(getString(R.string.ipartapp_string00004181));
        // The fan-club picker limit comes from a separate maximum field. The SVIP and rich pickers
        // are capped at the user's own current level.
        dataEntity.setMaxLevel(liveInfo.getMaxCustomFanClubLV());
        dataEntity.setSelectLevel(liveInfo.getCustomFanClubLV());
        ActivityNavigator.openCustomLevelDialog(this, dataEntity);
    }

    private void openSvipLevelSetting() {
        CustomLevelDataEntity dataEntity = new CustomLevelDataEntity(CustomLevelType.SVIP);
        dataEntity.setTitle(getString(R.string.ipartapp_string00004318));
        dataEntity.setMaxLevel(liveInfo.getSvipLV());
        dataEntity.setSelectLevel(liveInfo.getCustomSvipLV());
        ActivityNavigator.openCustomLevelDialog(this, dataEntity);
    }

    private void openRichLevelSetting() {
        CustomLevelDataEntity dataEntity = new CustomLevelDataEntity(CustomLevelType.RICH);
        dataEntity.setTitle(getString(R.string.ipartapp_string00004045));
        dataEntity.setMaxLevel(liveInfo.getRichLV());
        dataEntity.setSelectLevel(liveInfo.getCustomRichLV());
        ActivityNavigator.openCustomLevelDialog(this, dataEntity);
    }

    @Override
    public void onIShowRegisterSuccess() {
        onRetry();
    }

    @Override
    public void onWebViewRefresh() {
        onRetry();
    }

    @Override
    public void onCustomLevelSuccess(Intent data) {
        // The result comes back as JSON under this key. An empty or missing value is ignored, so
        // no change is made.
        String stringData = data.getStringExtra("STRING_JSON_CUSTOM_LEVEL_DATA_ENTITY");
        if (StringUtils.isEmpty(stringData)) {
            return;
        }

        CustomLevelDataEntity customLevelDataEntity = new Gson().fromJson(stringData, CustomLevelDataEntity.class);
        // Each case stores the chosen level, re-binds its row text and syncs. SVIP goes through
        // its own task. A null type from the JSON would throw in the switch.
        switch (customLevelDataEntity.getCustomLevelType()) {
            case RICH:
                liveInfo.setCustomRichLV(customLevelDataEntity.getSelectLevel());
                bindCustomRich();
                syncSettings();
                break;
            case FANS:
                liveInfo.setCustomFanClubLV(customLevelDataEntity.getSelectLevel());
                bindCustomFanClub();
                syncSettings();
                break;
            case SVIP:
                liveInfo.setCustomSvipLV(customLevelDataEntity.getSelectLevel());
                bindCustomSvip();
                syncSVIPSettings();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }
}
