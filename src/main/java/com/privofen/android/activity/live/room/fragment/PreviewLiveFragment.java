package com.privofen.android.activity.live.room.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.live.room.entity.LiveEffectItem;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.BeautyEffectManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.okhttp.OkHttpClientManager;
import com.privofen.android.webservice.task.live.LiveShareMessageTask;
import com.privofen.android.webservice.task.live.LiveStartInitTask;
import com.privofen.android.webservice.task.live.LiveStartTask;
import com.privofen.android.webservice.task.live.LiveStickerListTask;
import com.privofen.android.webservice.task.live.entity.LiveShareMessageResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveStartInitResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveStartResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveStickerItemEntity;
import com.prirovio.ttsdk.effect.common.FileUtils;

import app.base.MessageFragment;
import app.binding.FragmentPreviewLiveBinding;
import download.DownloadCallback;
import rtc.LiveEffectController;
import app.helper.DateFormats;
import app.live.room.ResourcePaths;
import app.navigation.BroadcastSender;
import app.navigation.GiftDownloadHelper;

import ishow.room_v2.setting.ShareActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import v4.android.WebViewActivity;

/**
 * Pre-live screen. The start button stays disabled until every sticker on the server list is on
 * disk and the gift download helper is no longer loading; only then does a press send the start
 * request instead of retrying the sticker sync.
 */
public class PreviewLiveFragment extends MessageFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, LiveShareMessageTask.LiveShareMessageTaskListener, LiveStartInitTask.LiveStartInitTaskListener, LiveStickerListTask.LiveStickerListTaskListener, LiveStartTask.LiveStartTaskListener, DownloadCallback, BroadcastReceiverHelper.NetworkChangeListener {
    /**
     * Both counters are written from the sticker executor and read on the UI thread in
     * checkDownloadDone. When readyStickers equals totalStickers (for example 5 of 5), the
     * stickers count as ready.
     */
    private final AtomicInteger totalStickers = new AtomicInteger(-1);
    private final AtomicInteger readyStickers = new AtomicInteger(0);
    /**
     * A single thread, so two sticker list results never sync the cache and folders at the same
     * time.
     */
    private final ExecutorService stickerExecutor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();
    private Handler uiHandler;
    private FragmentPreviewLiveBinding binding;
    private String missionUrl;
    private String lineUrl;
    private String qaUrl;
    private String shareId;
    private String shareUrl;
    private boolean stickersReady;
    private boolean loadFailed;
    private int dotCount;

    private static Boolean isSameSticker(LiveStickerItemEntity local, LiveStickerItemEntity server) {
        return server.getStickerId().equals(local.getStickerId());
    }

    private static Boolean isStickerChanged(List remote, LiveStickerItemEntity entity) {
        // Finds the server entry with the same stickerId as the cached one.
        LiveStickerItemEntity matched = (LiveStickerItemEntity) CollectionsKt.firstOrNull(remote, server -> isSameSticker(entity, (LiveStickerItemEntity) server));
        // A cached sticker counts as changed when the server no longer lists it or its zip path
        // differs, so its folder is deleted and downloaded again.
        return matched == null || !matched.getZipPath().equals(entity.getZipPath());
    }

    private static Boolean isStickerInList(String[] deleted, LiveStickerItemEntity entity) {
        return ArraysKt.contains(deleted, entity.getStickerId());
    }

    private static Boolean isMissingSticker(HashSet stickerSet, String deleted) {
        return !stickerSet.contains(deleted);
    }

    private void bindCloseButton() {
        binding.closeImageView.setOnClickListener(this);
    }

    private void initViews() {
        bindOptionButton();
        bindFilterButton();
        bindCloseButton();
        bindInputField();
    }

    private void bindFilterButton() {
        binding.filterImageView.setOnClickListener(this);
    }

    private void bindInputField() {
        binding.roomNameEditText.addTextChangedListener(this);
        binding.roomNameEditText.setOnEditorActionListener(this);
    }

    private void bindShareButtons() {
        binding.shareTextView.setVisibility(StringUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
        binding.shareLinearLayout.setVisibility(StringUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
        binding.share2ImageView.setOnClickListener(this);
        binding.share3ImageView.setOnClickListener(this);
        binding.share4ImageView.setOnClickListener(this);
        binding.share5ImageView.setOnClickListener(this);
    }

    private void showMissionAndQaLinks() {
        binding.beginnerMissionTextView.setVisibility(StringUtils.isEmpty(missionUrl) ? View.GONE : View.VISIBLE);
        binding.beginnerMissionTextView.setOnClickListener(this);
        binding.qaTextView.setVisibility(StringUtils.isEmpty(qaUrl) ? View.GONE : View.VISIBLE);
        binding.qaTextView.setOnClickListener(this);

        binding.startTextView.setVisibility(View.VISIBLE);
        binding.startTextView.setEnabled(false);
        binding.startTextView.setOnClickListener(this);
    }

    private void bindOptionButton() {
        binding.switchCameraImageView.setOnClickListener(this);
    }

    private void restoreSavedEffect() {
        String stickerId = BeautyEffectManager.getInstance().getStickerId();
        if (StringUtils.isEmpty(stickerId)) {
            return;
        }
        // The stored expiry is in seconds and is converted to milliseconds to compare with
        // currentTimeMillis.
        long expireTime = BeautyEffectManager.getInstance().getStickerExpireTime() * 1000L;
        if (System.currentTimeMillis() >= expireTime) {
            return;
        }
        LiveEffectItem effectItem = new LiveEffectItem();
        effectItem.setStickerId(stickerId);
        LiveEffectController.getInstance().applyEffect(effectItem);
    }

    private void checkDownloadDone() {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("PreviewLiveFragment", "checkDownloadDone: " + readyStickers + " " + totalStickers);
        }
        // This can run after the view or activity is gone, because it is posted from background
        // work and download callbacks.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }
        // Both conditions are required, since registerSessionCallbacks also calls this when the
        // gift load finishes.
        if (totalStickers.get() == readyStickers.get() && !GiftDownloadHelper.getInstance().isLoading()) {
            stickersReady = true;
            binding.startTextView.setText(R.string.ipartapp_string00003397);
            binding.startTextView.setTextColor(getResources().getColor(R.color.secondary_blue));
            binding.startTextView.setEnabled(true);
        }
    }

    /**
     * Runs on stickerExecutor, off the UI thread. UI work is posted back through runOnUiThread.
     */
    private void syncStickerResources(List stickerList) {
        // Get cached sticker list
        String cachedJson = BeautyEffectManager.getInstance().getStickerJson();
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("PreviewLiveFragment", "onLiveStickerListTaskSuccess: " + cachedJson);
        }
        List localItemList;
        try {
            // An anonymous-style TypeToken keeps the generic List<LiveStickerItemEntity> type for
            // Gson.
            Type type = new StickerListTypeToken(this).getType();
            localItemList = gson.fromJson(cachedJson, type);
            // A null or blank cache deserialises to null, so it is treated as an empty list.
            if (localItemList == null) {
                localItemList = new ArrayList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            localItemList = new ArrayList();
        }

        // Cache the new sticker list
        BeautyEffectManager.getInstance().setStickerJson(new Gson().toJson(stickerList));

        // Delete old resources if changed
        List<LiveStickerItemEntity> remoteList = new ArrayList<>();
        if (stickerList != null) {
            remoteList.addAll(stickerList);
        }
        // The remote list is copied here, before the removal below changes remoteList.
        List localSnapshot = new ArrayList(remoteList);
        // Deletes folders only for cached stickers that changed; unchanged folders are kept and
        // counted as downloaded below.
        List changedFiles = CollectionsKt.filter(localItemList, it -> isStickerChanged(localSnapshot, (LiveStickerItemEntity) it));
        for (LiveStickerItemEntity stickerZipInfo : (List<LiveStickerItemEntity>) changedFiles) {
            File localFile = new File(ResourcePaths.stickerPath(stickerZipInfo.getStickerId()));
            if (localFile.exists()) {
                ResourcePaths.deleteRecursively(localFile);
            }
        }

        // This array is empty, so the removal, the added ids and the asset restore below are all
        // no-ops.
        String[] deleted = new String[0];
        // Remove stickers listed in the array from the server list
        CollectionsKt.removeAll(remoteList, it -> isStickerInList(deleted, it));
        // Map stickerId list
        // Build allowed stickerId list (server + deleted)
        List stickerIds = CollectionsKt.map(remoteList, LiveStickerItemEntity::getStickerId);
        stickerIds.addAll(ArraysKt.toList(deleted));
        // Collect stickers whose folder already exists
        HashSet<String> validStickerIds = new HashSet<>();
        for (String stickerId : (List<String>) stickerIds) {
            File stickerFolder = new File(ResourcePaths.stickerPath(stickerId));
            if (AppPreferences.getInstance().isOverridden()) {
                Log.d("PreviewLiveFragment", "onLiveStickerListTaskSuccess: stickerId: " + stickerId + " exists: " + stickerFolder.exists() + " isDirectory: " + stickerFolder.isDirectory());
            }
            // Only existence is checked. A file at that path also counts, even if it is not a
            // directory.
            if (stickerFolder.exists()) {
                validStickerIds.add(stickerId);
            }
        }
        for (String validId : validStickerIds) {
            if (AppPreferences.getInstance().isOverridden()) {
                Log.d("PreviewLiveFragment", "onLiveStickerListTaskSuccess: " + validId);
            }
        }
        // Update manager record of downloaded stickers
        BeautyEffectManager.getInstance().saveStickerDownloadSet(validStickerIds);

        // Restore missing stickers from bundled resources
        List<String> missingStickers = ArraysKt.filter(deleted, it -> isMissingSticker(validStickerIds, it));
        for (final String stickerId : missingStickers) {
            // Copy asset to local
            ResourcePaths.copyAssetFolder(AppPreferences.getInstance().getContext(), "resource/StickerResource.bundle", ResourcePaths.stickerPath(stickerId));
            BeautyEffectManager.getInstance().addDownloadedSticker(stickerId);
        }

        // Count total and already downloaded stickers
        totalStickers.set(remoteList.size());
        // Splits the server list into stickers already on disk (first) and stickers to download
        // (second).
        Pair pair = CollectionsKt.partition(remoteList, it -> isStickerDownloaded(validStickerIds, it));
        List downloadedOnly = (List) pair.getFirst();
        List missingFiles = (List) pair.getSecond();
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("PreviewLiveFragment", "onLiveStickerListTaskSuccess: " + downloadedOnly.size() + " " + missingFiles.size());
        }
        readyStickers.set(downloadedOnly.size());
        // With nothing to download, the ready check runs once here. Otherwise each download's
        // onFinish runs it.
        if (missingFiles.isEmpty()) {
            // All downloaded
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::checkDownloadDone);
            }
        } else {
            for (LiveStickerItemEntity missingZipInfo : (List<LiveStickerItemEntity>) missingFiles) {
                // Download files
                if (getActivity() != null && !getActivity().isFinishing()) {
                    downloadStickerZip(missingZipInfo.getStickerId(), missingZipInfo.getZipPath(), this);
                }
            }
        }
    }

    private static Boolean isStickerDownloaded(HashSet set, LiveStickerItemEntity remote) {
        return set.contains(remote.getStickerId());
    }

    private void animateLoadingText() {
        // The loop stops itself once loading fails, stickers become ready, or the view goes away.
        if (getActivity() == null || getActivity().isFinishing() || loadFailed || stickersReady || binding == null) {
            return;
        }
        if (uiHandler == null) {
            return;
        }
        dotCount++;
        // Cycles through 0 to 3 dots, one step every 500 ms.
        if (dotCount > 3) {
            dotCount = 0;
        }
        StringBuilder sb = new StringBuilder(getString(R.string.ipartapp_string00004048));
        for (int index = 0; index < dotCount; ++index) {
            sb.append(".");
        }
        binding.startTextView.setText(sb);
        scheduleDotsAnimation();
    }

    private void handleStartClick() {
        if (isRapidAction()) {
            return;
        }
        // While not ready, the button acts as a retry after a network drop or download error and
        // restarts both loads.
        if (!stickersReady) {
            registerSessionCallbacks();
            requestStickerList();
            return;
        }
        String name = binding.roomNameEditText.getText().toString();
        if (StringUtils.isEmpty(name.trim())) {
            Toast.makeText(getContext(), R.string.ipartapp_string00003435, Toast.LENGTH_LONG).show();
            return;
        }
        // The 15-character limit matches the counter shown in onTextChanged.
        if (name.length() > 15) {
            Toast.makeText(getContext(), DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00000182), "15"), Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled until the start task returns, so a second tap cannot send another request. Both
        // failure callbacks enable it again.
        binding.startTextView.setEnabled(false);
        requestLiveStart(name);
    }

    private void registerSessionCallbacks() {
        GiftDownloadHelper.getInstance().load(new GiftDownloadHelper.GiftLoadCallback() {
            @Override
            public void onComplete() {
                checkDownloadDone();
            }

            @Override
            public void onError(int totalFailed) {
                checkDownloadDone();
            }

            @Override
            public void onProgress(int completed, int total) {
            }
        });
    }

    private void requestShareMessage() {
        startTask(new LiveShareMessageTask(this));
    }

    private void requestStartInit() {
        startTask(new LiveStartInitTask(this));
    }

    private void requestLiveStart(String roomName) {
        startTask(new LiveStartTask(this, roomName));
    }

    private void requestStickerList() {
        startTask(new LiveStickerListTask(this));
    }

    private void shareTextToSystem(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(intent);
    }

    private void shareToApp(String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Sends the nickname greeting plus the text. If the target app is not installed,
        // startActivity throws and a toast is shown instead.
        intent.putExtra(Intent.EXTRA_TEXT, DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003870), UserSession.getInstance().getNickname()) + "\n" + text);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra("Kdescription", text);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.ipartapp_string00001599, Toast.LENGTH_LONG).show();
        }
    }

    private void scheduleDotsAnimation() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.postDelayed(() -> animateLoadingText(), 500);
    }

    private void showExitDialog() {
        new AlertDialog.Builder(getContext()).setTitle(getString(R.string.ipartapp_string00003892)).setMessage(getString(R.string.ipartapp_string00003575)).setCancelable(false).setPositiveButton(getString(R.string.ipartapp_string00000222), null).setNegativeButton(getString(R.string.ipartapp_string00000588), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            }
        }).show();
    }

    @Override
    protected void onRetry() {
        requestShareMessage();
        requestStartInit();
    }

    @Override
    public void onNetworkChanged() {
        // getActivity() is not checked for null here, unlike most callbacks.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnectedOrConnecting()) {
            if (!stickersReady) {
                // Dropping the handler stops the dot animation: animateLoadingText returns when
                // uiHandler is null.
                uiHandler = null;
                binding.startTextView.setText(R.string.ipartapp_string00000521);
                binding.startTextView.setTextColor(getResources().getColor(R.color.dark_pink));
                binding.startTextView.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.fragmentPreviewLive_beginnerMissionTextView:
                WebViewActivity.startLocked(getActivity(), missionUrl, true, false, false);
                break;
            case R.id.fragmentPreviewLive_closeImageView:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.fragmentPreviewLive_filterImageView:
                BroadcastSender.openLiveEffectContainer(getContext());
                break;
            case R.id.fragmentPreviewLive_qaTextView:
                WebViewActivity.startLocked(getActivity(), qaUrl, true, false, false);
                break;
            case R.id.fragmentPreviewLive_share2ImageView:
                shareTextToSystem(shareUrl);
                break;
            case R.id.fragmentPreviewLive_share3ImageView:
                shareToApp("jp.naver.line.android", shareUrl);
                break;
            case R.id.fragmentPreviewLive_share4ImageView:
                shareToApp("com.whatsapp", shareUrl);
                break;
            case R.id.fragmentPreviewLive_share5ImageView:
                ShareActivity.startShare(getActivity(), UserSession.getInstance().getNickname(), shareId, shareUrl);
                break;
            case R.id.fragmentPreviewLive_startTextView:
                handleStartClick();
                break;
            case R.id.fragmentPreviewLive_switchCameraImageView:
                if (isRapidAction()) {
                    return;
                }
                LiveEffectController.create(getString(R.string.tt_rtc_app_id), UserSession.getInstance().getMemberId()).start();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused when the view is recreated, so listeners and requests run only
        // on the first inflate.
        if (getRootView() == null) {
            binding = FragmentPreviewLiveBinding.inflate(getLayoutInflater());
            setRootView(binding.getRoot());
            BroadcastReceiverHelper.registerListener(this);
            initViews();
            registerSessionCallbacks();
            requestShareMessage();
            requestStartInit();
            restoreSavedEffect();
        }
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GiftDownloadHelper.getInstance().clearCallback();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void onContentLength(long contentLength) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Ignores the key-down half of a hardware Enter event so the action runs once, on key-up
        // or an IME action.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        } else if (actionId == EditorInfo.IME_ACTION_SEND) {
            hideKeyboard();
            if (binding.startTextView.isEnabled()) {
                handleStartClick();
            } else {
                Toast.makeText(getContext(), R.string.ipartapp_string00004048, Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onError() {
        // Setting loadFailed stops the dot animation. Pressing the enabled button then retries
        // through handleStartClick.
        loadFailed = true;
        Toast.makeText(getContext(), R.string.ipartapp_string00004049, Toast.LENGTH_LONG).show();
        binding.startTextView.setText(R.string.ipartapp_string00000521);
        binding.startTextView.setTextColor(getResources().getColor(R.color.dark_pink));
        binding.startTextView.setEnabled(true);
    }

    @Override
    public void onFinish() {
        // Called once for each finished sticker zip, always on the UI thread.
        readyStickers.incrementAndGet();
        checkDownloadDone();
    }

    @Override
    public void onLiveShareMessageTaskFailed(int errorCode, String errorMessage) {
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onLiveShareMessageTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onLiveShareMessageTaskSuccess(LiveShareMessageResponseEntity entity) {
        shareId = entity.getShareId();
        shareUrl = entity.getShareUrl();
        bindShareButtons();
    }

    @Override
    public void onLiveStartInitTaskFailed(int errorCode, String errorMessage) {
        showMessage(errorMessage);
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onLiveStartInitTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, false);
    }

    @Override
    public void onLiveStartInitTaskSuccess(LiveStartInitResponseEntity entity) {
        missionUrl = entity.getMissionUrl();
        qaUrl = entity.getQaUrl();
        lineUrl = entity.getLineUrl();
        hideLoading();
        showMissionAndQaLinks();
        // Code 0 may open a required init page; code 1 means the user cannot go live, so only the
        // exit dialog is offered.
        switch (entity.getReturnCode()) {
            case 0:
                if (!StringUtils.isEmpty(entity.getInitUrl())) {
                    WebViewActivity.startLocked(getActivity(), entity.getInitUrl(), true, false, true);
                }
                break;
            case 1:
                showExitDialog();
                break;
        }
        // Stickers are requested only after init succeeds.
        requestStickerList();
    }

    @Override
    public void onLiveStartTaskFailed(int errorCode, String errorMessage) {
        showToast(errorCode, errorMessage);
        if (binding != null) {
            binding.startTextView.setEnabled(true);
        }
    }

    @Override
    public void onLiveStartTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
        if (binding != null) {
            binding.startTextView.setEnabled(true);
        }
    }

    @Override
    public void onLiveStartTaskSuccess(LiveStartResponseEntity entity) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            LiveRoomActivity activity = (LiveRoomActivity) getActivity();
            activity.updateRoomInfo(entity.getRoomId(), entity.getRtmpUrl(), lineUrl);
        }
    }

    @Override
    public void onLiveStickerListTaskFailed(int errorCode, String errorMessage) {
        showToast(errorCode, errorMessage);
    }

    @Override
    public void onLiveStickerListTaskNetworkError(ErrorType errorType) {
        showNetworkError(errorType, true);
    }

    @Override
    public void onLiveStickerListTaskSuccess(List stickerList) {
        loadFailed = false;
        // An empty list enables start only if gifts are not still loading. If gifts are still
        // loading, the empty list falls through to the normal sync, which ends with a total of 0
        // and lets checkDownloadDone decide.
        if (stickerList == null || stickerList.isEmpty()) {
            if (!GiftDownloadHelper.getInstance().isLoading()) {
                totalStickers.set(0);
                readyStickers.set(0);
                checkDownloadDone();
                return;
            }
        }
        binding.startTextView.setText(R.string.ipartapp_string00004048);
        binding.startTextView.setTextColor(getResources().getColor(R.color.dove_gray));
        binding.startTextView.setEnabled(false);
        // A non-null handler means an animation is already running; this avoids starting a second
        // dot loop.
        if (uiHandler == null) {
            // Created on the caller's looper, the UI thread here, so posted animation steps can
            // touch views.
            uiHandler = new Handler(Looper.myLooper());
            scheduleDotsAnimation();
        }
        stickerExecutor.execute(() -> syncStickerResources(stickerList));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.nameCountTextView.setText(s.length() + " / 15");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Downloads a zip into the cache directory, unzips it into the sticker folder, then deletes
     * the temporary file. Callbacks are posted to the UI thread, and only while an activity is
     * attached.
     */
    public void downloadStickerZip(final String stickerId, String resourceUrl, final DownloadCallback callback) {
        OkHttpClient httpClient = OkHttpClientManager.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url(resourceUrl).build();
        Call call = httpClient.newCall(request);
        Callback invocationCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> callback.onError());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.d("PreviewLiveFragment", "onResponse: downloaded " + stickerId);
                    }
                    if (callback != null) {
                        callback.onContentLength(response.body().contentLength());
                    }
                    File tempFile = new File(AppPreferences.getInstance().getContext().getCacheDir(), stickerId + ".zip");
                    // Any leftover temp file from an earlier attempt is replaced.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    tempFile.createNewFile();

                    try {
                        response.body().source().readAll(okio.Okio.sink(tempFile));

                        // The body is fully written before closing. Unzipping happens after the
                        // network response is released.
                        response.close();
                        File destDir = new File(ResourcePaths.stickerPath(stickerId));
                        if (AppPreferences.getInstance().isOverridden()) {
                            Log.d("PreviewLiveFragment", "onResponse: unzip " + stickerId);
                        }
                        FileUtils.unzipFile(tempFile.getAbsolutePath(), destDir);
                    } catch (Exception e) {
                        response.close();
                        tempFile.delete();
                        if (callback != null && getActivity() != null) {
                            getActivity().runOnUiThread(() -> callback.onError());
                        }
                        return;
                    }
                    tempFile.delete();
                    // The sticker is recorded as downloaded only after the unzip returns.
                    BeautyEffectManager.getInstance().addDownloadedSticker(stickerId);
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.d("PreviewLiveFragment", "onResponse: finish " + stickerId);
                    }
                    if (callback != null && getActivity() != null) {
                        getActivity().runOnUiThread(() -> callback.onFinish());
                    }
                    return;
                }
                response.close();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> callback.onError());
                }
            }
        };
        FirebasePerfOkHttpClient.enqueue(call, invocationCallback);
    }

}
