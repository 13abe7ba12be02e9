package com.privofen.android.activity.live.room;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.room.entity.LiveEffectItem;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.activity.live.room.fragment.EffectSheetFragment;
import com.privofen.android.activity.live.room.fragment.InteractFragment;
import com.privofen.android.activity.live.room.fragment.PreviewLiveFragment;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.BeautyEffectManager;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.NetworkUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.ishow.IshowCloseLiveTask;
import com.privofen.android.webservice.task.ishow.IshowLiveGiftBillboardTask;
import com.privofen.android.webservice.task.live.LiveCloseTask;
import com.privofen.android.webservice.task.live.entity.LiveCloseResponseEntity;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;
import com.privofen.android.webservice.task.ishow.IshowExitLiveTask;
import com.privofen.android.webservice.task.ishow.IshowJoinLiveTask;
import com.privofen.android.webservice.task.ishow.IshowPKInRoomTask;
import com.privofen.android.webservice.task.ishow.IshowSignOKTask;
import com.privofen.android.webservice.task.ishow.entity.IshowRoomInResponseEntity;
import com.privofen.android.webservice.task.ishow.entity.IshowSignCheckResponseEntity;
import com.privofen.android.webservice.task.ishow.entity.LiveBattleEntity;
import com.privofen.android.webservice.task.ishow.entity.LiveBattleResultEntity;
import com.privofen.android.webservice.task.ishow.entity.LiveBattleRoomStatsEntity;
import com.prirovio.common.env.Env;
import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.live.MixedStreamConfig;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import com.ss.videoarch.liveplayer.VeLivePlayer;
import com.ss.videoarch.liveplayer.VeLivePlayerAudioFrame;
import com.ss.videoarch.liveplayer.VeLivePlayerDef;
import com.ss.videoarch.liveplayer.VeLivePlayerError;
import com.ss.videoarch.liveplayer.VeLivePlayerObserver;
import com.ss.videoarch.liveplayer.VeLivePlayerStatistics;
import com.ss.videoarch.liveplayer.VeLivePlayerVideoFrame;

import app.base3.AnalyticsManager;
import app.base3.RxBus;
import app.binding.ActivityNewLiveRoomBinding;
import battle.PkBattleEvent;
import event.ScreenshotEvent;
import battle.VideoSizeEvent;
import ishow.Listener.IshowRoomManager;
import ishow.room.iShowLoading;
import ishow.room.profile.iShowProfileObject;
import ishow.sign.SignFinishActivity;
import app.model.NameTimeHolder;
import app.model.ProfileHolder;
import app.model.StringBox;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import ui.PopupHelper;
import rtc.LiveEffectController;
import rtc.LivePlayer;
import app.mainthread.EventSubscriptionScope;
import decoration.ScreenUtils;
import v4.main.Message.Group.SendGroupMessageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Live streaming activity.
 * Defaults to the self streaming preview; plays a live room when a roomId comes in.
 */
public class LiveRoomActivity extends BaseIPairActivity
        implements IshowJoinLiveTask.IshowJoinLiveTaskListener, IshowSignOKTask.IshowSignOKTaskListener, IshowExitLiveTask.IshowExitLiveTaskListener, IshowCloseLiveTask.IshowCloseLiveTaskListener, LiveCloseTask.LiveCloseTaskListener, IshowLiveGiftBillboardTask.IshowLiveGiftBillboardTaskListener, BroadcastReceiverHelper.LiveExitRoomListener, BroadcastReceiverHelper.OpenLiveEffectListener {
    private ActivityNewLiveRoomBinding binding;
    private LiveRoomInputDataEntity inputData = new LiveRoomInputDataEntity();
    private LivePlayer player;
    private LiveEffectController rtcEngine;
    private PreviewLiveFragment liveFragment;
    private InteractFragment interactFragment;
    private EffectSheetFragment effectFragment;
    private iShowLoading roomLoadingView;

    private PopupHelper sharePopup;

    /**
     * Whether a fragment was added to the container.
     */
    private boolean fragmentAdded;
    private boolean interacted;
    private boolean battleEnabled;
    private String roomToken;
    private String battleId;
    private String selfUserNo;
    private String selfRoomId;
    private String otherUserNo;
    private String otherRoomId;
    private String otherRoomToken;
    private boolean hostLayout = true;
    private boolean pkInProgress;
    private boolean pkEnding = false;
    private LiveBattleRoomStatsEntity otherRoomStats;
    private final Map textureViews = new HashMap();

    private boolean finishAllowed;

    /**
     * The host's close page data, kept while the show's givers are loaded for it.
     */
    private LiveCloseResponseEntity closeData;

    private String source;

    private boolean pkEnded = false;

    /**
     * Returns the cached texture view of a user, creating it on first use.
     */
    private TextureView obtainTextureView(String userId) {
        // An empty id returns null and caches nothing. Callers pass the result straight to addView
        // or removeView.
        if (TextUtils.isEmpty(userId)) {
            return null;
        } else {
            TextureView textureView = (TextureView) this.textureViews.get(userId);
            if (textureView == null) {
                // The views are created with the application context, so cached views do not hold
                // a reference to this activity.
                textureView = new TextureView(Env.getApplicationContext());
                this.textureViews.put(userId, textureView);
            }

            return textureView;
        }
    }

    /**
     * Listens for live sticker events.
     */
    private void subscribeStickerEvent() {
        RxBus.getInstance().subscribe(this, NameTimeHolder.class, EventSubscriptionScope.mainThread(), this::applyLiveSticker, LiveRoomActivity::logStickerError);
    }

    private void enterRoom() {
        String roomId = getIntent().getStringExtra("roomId");
        String json = getIntent().getStringExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY");
        // With neither a room id nor a JSON entity, this activity acts as the host preview. It
        // builds the RTC engine and effect sheet and enables PK handling.
        if (StringUtils.isEmpty(roomId) && StringUtils.isEmpty(json)) {
            battleEnabled = true;
            // If an RTMP URL is already known, the engine is not rebuilt. This leaves rtcEngine as
            // it was.
            if (!StringUtils.isEmpty(inputData.getRtmpUrl())) {
                return;
            }

            rtcEngine = LiveEffectController.create(getString(R.string.tt_rtc_app_id), UserSession.getInstance().getMemberId());
            LiveEffectController.RtcCanvasConfig canvasConfig = new LiveEffectController.RtcCanvasConfig();
            rtcEngine.setCanvasConfig(canvasConfig);
            rtcEngine.setLocalView(binding.activityNewLiveRoomAnchorTextureView);
            rtcEngine.startVideoCapture();
            rtcEngine.startAudioCapture();
            addFragment(getOrCreateLiveFragment());
            // The preview starts only after the capture calls and after the preview fragment is
            // queued.
            rtcEngine.startPreview();
            effectFragment = new EffectSheetFragment();
        } else {
            // This first-time-watcher event is tracked only once per install, guarded by the
            // stored flag.
            if (!AppPreferences.getInstance().hasFirstWatcherLive()) {
                AdjustEvent event = new AdjustEvent("mapf67");
                Adjust.trackEvent(event);
                AppPreferences.getInstance().setHasFirstWatcherLive(true);
            }

            LivePreferences.getInstance().setReady(true);
            trackPageEvent();
            showNetworkWarning();
            checkPermissions();
            // A plain room id takes priority over the JSON entity. When both are present the JSON
            // is ignored and inputData keeps its earlier values apart from the four copied extras.
            if (StringUtils.isEmpty(roomId)) {
                inputData = (new Gson()).fromJson(json, LiveRoomInputDataEntity.class);
            } else {
                inputData.setRoomId(roomId);
                inputData.setNickname(getIntent().getStringExtra("nickname"));
                inputData.setPhotoUrl(getIntent().getStringExtra("LiverPhotoPath"));
                inputData.setFromWhere(getIntent().getStringExtra("from"));
            }

            roomLoadingView = (new iShowLoading(getApplicationContext(), binding.activityNewLiveRoomLoadingInclude.getRoot(), inputData.getPhotoUrl(), inputData.getNickname(), null));
            roomLoadingView.show();
            binding.activityNewLiveRoomAnchorTextureView.setVisibility(View.GONE);
            binding.activityNewLiveRoomLoadingContainer.setVisibility(View.VISIBLE);

            ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(R.raw.liveroom_buffer_loading).build();
            Uri uri = request.getSourceUri();
            binding.activityNewLiveRoomLoadingFrescoImageView.setVisibility(View.VISIBLE);
            binding.activityNewLiveRoomLoadingFrescoImageView.setUri(uri).loadAnimatedImage();
            binding.activityNewLiveRoomCoverFrescoImageView.setVisibility(View.VISIBLE);
            binding.activityNewLiveRoomCoverFrescoImageView.setUriString(inputData.getPhotoUrl()).loadImage();
            initPlayer();
            joinLive(inputData.getRoomId(), inputData.getFromWhere());
            // For a sign-in entry, the sign OK task is started and the room manager is also asked
            // to confirm.
            if (inputData.isFromSign()) {
                startSignIn();
                IshowRoomManager.getInstance(getApplicationContext()).confirmSignOk(getApplicationContext());
            }
        }
    }

    private void subscribePkBattleEvent() {
        RxBus.getInstance().subscribe(this, PkBattleEvent.class, EventSubscriptionScope.mainThread(), this::onPkBattleAction, LiveRoomActivity::ignorePkError);
    }

    private void requestMissingPermissions(ArrayList permissions, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[permissions.size()]), 65500);
    }

    private void subscribeStreamEvent() {
        RxBus.getInstance().subscribe(this, StringBox.class, EventSubscriptionScope.mainThread(), this::onPlayUrlChanged, LiveRoomActivity::ignoreStickerError);
    }

    private static void dismissDialog(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void subscribeScreenshotEvent() {
        RxBus.getInstance().subscribe(this, ScreenshotEvent.class, EventSubscriptionScope.mainThread(), this::onScreenshotEvent, LiveRoomActivity::ignoreScreenshotError);
    }

    private void onConfirmClose(@NonNull DialogInterface dialog, int which) {
        closeLive();
    }

    /**
     * Shows the share popup for a screenshot saved in the media store.
     */
    public void showScreenshotPreview(Uri uri) {
        runOnUiThread(() -> showScreenshotUri(uri));
    }

    private static void dismissDialogQuietly(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows the share popup for a screenshot saved as a file.
     */
    public void showScreenshotFile(File file) {
        if (file != null && file.exists()) {
            Uri uri = FileProvider.getUriForFile(this, "com.privofen.android.provider", file);
            runOnUiThread(() -> showSavedScreenshot(file, uri));
        }
    }

    private WindowInsets applyStableInsets(View view, WindowInsets insets) {
        // The listener removes itself, so the stable bar heights are recorded only from the first
        // insets dispatch.
        view.setOnApplyWindowInsetsListener(null);
        inputData.setStatusBarHeight(insets.getStableInsetTop());
        inputData.setNavigationBarHeight(insets.getStableInsetBottom());
        return insets;
    }

    /**
     * interacted is set before the asynchronous join result arrives. Events that come in while
     * joining therefore never trigger a second joinRoom.
     */
    private void joinPkRoom(String roomId, String token) {
        interacted = true;
        roomId = toRtcRoomId(roomId);
        rtcEngine.joinRoom(roomId, token, new LiveEffectController.RtcEventListener() {
            private void showPkRemoteView(String uid) {
                TextureView view = obtainTextureView(uid);
                FrameLayout layout = (FrameLayout) findViewById(R.id.viewLivePKInclude_pkRightVideoViewContainer);
                layout.removeAllViews();
                layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
                layout.setVisibility(View.VISIBLE);
                rtcEngine.setRemoteView(uid, view);
                getOrCreateInteractFragment().getPkPanel().setPkStarted(false);
            }

            private void hidePkRemoteView() {
                getOrCreateInteractFragment().getPkPanel().setPkStarted(true);
            }

            @Override
            public void onUserJoined(String uid) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "onUserJoined() called with: uid = [" + uid + "]");
                }

                // User ids are compared case-insensitively, and the comparison tolerates nulls.
                // The server is told about the peer's join here.
                if (StringUtils.equalsIgnoreCaseSafe(uid, otherUserNo)) {
                    startPkInRoomTask(battleId, otherRoomId, otherUserNo, true);
                    // In host layout the peer's video is never pulled. Only the mixed output
                    // carries both sides, so only the peer's audio is subscribed.
                    if (hostLayout) {
                        rtcEngine.unsubscribeRemoteVideo(otherUserNo);
                    }
                }

            }

            @Override
            public void onUserPublishStream(String uid, MediaStreamType type) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "onUserPublishStream() called with: uid = [" + uid + "], type = [" + type + "]");
                }

                // Remote views are managed here only in the non-host layout. In host layout the
                // peer's stream events are ignored except for presence reporting.
                if (hostLayout) {
                    return;
                }

                if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO || type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
                    // RTC callbacks can arrive off the main thread, so all view changes are posted
                    // to the UI thread.
                    runOnUiThread(() -> showPkRemoteView(uid));
                }

            }

            @Override
            public void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "onUserUnPublishStream() called with: uid = [" + uid + "], type = [" + type + "], reason = [" + reason + "]");
                }

                if (hostLayout) {
                    return;
                }

                if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO || type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH) {
                    removeRemoteViewAsync(uid);
                    runOnUiThread(() -> hidePkRemoteView());
                }

            }

            @Override
            public void onUserLeave(String uid, int reason) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "onUserLeave() called with: uid = [" + uid + "] reason = [" + reason + "]");
                }

                // The peer's leave is reported before the host-layout check, so the report happens
                // in both layouts.
                if (StringUtils.equalsIgnoreCaseSafe(uid, otherUserNo)) {
                    startPkInRoomTask(battleId, otherRoomId, otherUserNo, false);
                }

                if (hostLayout) {
                    return;
                }

                removeRemoteViewAsync(uid);
            }

            @Override
            public void onForwardStreamStateChanged(ForwardStreamStateInfo[] infos) {
                // Only the first forward-stream entry is checked, because startForwardStream
                // always sends a single target. On failure, pkInProgress is cleared so a later
                // event can retry forwarding.
                if (infos[0].state == ForwardStreamStateInfo.ForwardStreamState.FORWARD_STREAM_STATE_FAILURE) {
                    pkInProgress = false;
                }

            }

            @Override
            public void onJoinRoom(int result) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "onJoinRoom: " + result);
                }

                // Any nonzero join result leaves the room and clears interacted, which allows a
                // fresh join on the next PK event.
                if (result != 0) {
                    stopPkSession();
                } else {
                    startPkInRoomTask(battleId, selfRoomId, selfUserNo, true);
                    // After joining, the mixed stream is set to the single full-frame layout.
                    // Forwarding starts only if the peer room details arrived before the join
                    // finished.
                    rtcEngine.updateMixedStream(pkInProgress, createFullLayoutConfig(), createFullLayoutConfig());
                    if (!pkInProgress && !StringUtils.isEmpty(otherRoomId) && !StringUtils.isEmpty(otherRoomToken)) {
                        startForwardStream(otherRoomId, otherRoomToken);
                    }
                }

            }
        });
    }

    private void resetPkState() {
        leavePkMode();
        pkEnding = false;
    }

    private void adjustVideoLayout(int width, int height, VeLivePlayer player) {
        boolean landscape = true;
        // Only an exact 960x720 frame gets the landscape layout. Any other size, including 720x960
        // or 1280x720, falls through to full height with no top margin.
        if (width != 960 || height != 720) {
            landscape = false;
        }

        Rect seekBarRect = new Rect();
        View seekBar = findViewById(R.id.viewLivePKInclude_appCompatSeekBar);
        if (seekBar != null) {
            seekBar.getGlobalVisibleRect(seekBarRect);
        }

        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("LiveRoomActivity", "onVideoSizeChanged: " + seekBarRect);
        }

        // The landscape container starts 10 dp above the bottom of the seek bar, measured in
        // window coordinates. If the seek bar is absent the rect stays empty and the margin
        // becomes -10 dp.
        int topMargin = seekBarRect.bottom - DisplayUtil.dpToPx(this, 10);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.activityNewLiveRoomAudienceVideoViewContainer.getLayoutParams();
        if (!landscape) {
            topMargin = 0;
        }

        int screenWidth = DisplayUtil.getScreenWidth(this);
        if (landscape) {
            // In landscape the container height is screen width times 3/4, which keeps a 4:3 box.
            // For example, a 1080 px wide screen gives (int) 810.0 = 810 px.
            height = (int) ((float) screenWidth * 3.0F / 4.0F);
        } else {
            height = -1;
        }

        // The container and its surface are rebuilt only when the target height changes. Repeated
        // size callbacks with the same orientation leave the current TextureView and player
        // surface alone.
        if (layoutParams.height != height) {
            binding.activityNewLiveRoomAudienceVideoViewContainer.setVisibility(View.INVISIBLE);
            binding.activityNewLiveRoomAudienceVideoViewContainer.removeAllViews();
            layoutParams.topMargin = topMargin;
            layoutParams.height = height;
            binding.activityNewLiveRoomAudienceVideoViewContainer.setLayoutParams(layoutParams);
            binding.activityNewLiveRoomAudienceVideoViewContainer.setVisibility(View.VISIBLE);
            TextureView textureView = new TextureView(this);
            binding.activityNewLiveRoomAudienceVideoViewContainer.addView(textureView, new ViewGroup.LayoutParams(-1, -1));
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int surfaceWidth, int surfaceHeight) {
                    if (player != null) {
                        player.setSurface(new Surface(texture));
                    }

                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int surfaceWidth, int surfaceHeight) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    // Returning false keeps the SurfaceTexture alive after the view is detached,
                    // so releasing it is left to whoever holds it.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
        }

    }

    private void startForwardStream(String roomId, String token) {
        // The flag is set before the layouts are built, so updateMixedStream and updatePkUi see
        // the PK state.
        pkInProgress = true;
        roomId = toRtcRoomId(roomId);
        ForwardStreamInfo forwardStreamInfo = new ForwardStreamInfo(roomId, token);
        ArrayList arrayList = new ArrayList();
        arrayList.add(forwardStreamInfo);
        rtcEngine.startForwardStream(arrayList);
        if (!StringUtils.isEmpty(otherUserNo)) {
            rtcEngine.subscribeRemoteAudio(otherUserNo);
            if (hostLayout) {
                rtcEngine.unsubscribeRemoteVideo(otherUserNo);
            } else {
                rtcEngine.subscribeRemoteVideo(otherUserNo);
            }
        }

        updatePkUi();
        MixedStreamConfig.MixedStreamLayoutConfig layoutConfig;
        MixedStreamConfig.MixedStreamLayoutConfig layoutConfig2;
        // In host layout the mixed stream gets a full frame plus a side-by-side PK layout. In the
        // other layout only the PK layout is passed and the second config is null.
        if (hostLayout) {
            layoutConfig = createFullLayoutConfig();
            layoutConfig2 = createPkLayoutConfig();
        } else {
            layoutConfig = createPkLayoutConfig();
            layoutConfig2 = null;
        }

        rtcEngine.updateMixedStream(pkInProgress, layoutConfig, layoutConfig2);
    }

    private void removeRemoteView(String userId) {
        TextureView v = obtainTextureView(userId);
        ViewGroup rightView = (FrameLayout) findViewById(R.id.viewLivePKInclude_pkRightVideoViewContainer);
        if (rightView != null) {
            rightView.removeView(v);
        }

        rtcEngine.setRemoteView(userId, null);
    }

    private void playStream(String url) {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("LiveRoomActivity", "startPlay: " + url);
        }

        TextureView textureView = new TextureView(this);
        binding.activityNewLiveRoomAudienceVideoViewContainer.removeAllViews();
        binding.activityNewLiveRoomAudienceVideoViewContainer.addView(textureView, new ViewGroup.LayoutParams(-1, -1));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                player.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Returning true lets the TextureView release its SurfaceTexture as soon as it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Playback starts before the surface exists. The surface is attached later, from
        // onSurfaceTextureAvailable, once this TextureView is laid out.
        player.play(url);
    }

    private void stopPkSession() {
        rtcEngine.leaveRoom();
        // Cached remote TextureViews are dropped together with the room. A later join creates new
        // views through obtainTextureView.
        textureViews.clear();
        interacted = false;
    }

    private static Boolean isSameSticker(String name, LiveEffectItem item) {
        return name.equalsIgnoreCase(item.getEffectName());
    }

    private void leavePkMode() {
        if (rtcEngine == null) {
            return;
        }

        rtcEngine.stopForwardStream();
        pkInProgress = false;
        updatePkUi();
        rtcEngine.updateMixedStream(pkInProgress, createFullLayoutConfig(), createFullLayoutConfig());
        if (!hostLayout) {
            rtcEngine.resetRemoteViews();
        }

    }

    private static void ignoreStickerError(Throwable error) {
    }

    private static void logStickerError(Throwable error) {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.e("LiveRoomActivity", "setLiveStickerAction: ", error);
        }
    }

    /**
     * Applies the sticker named in the event, loading the sticker list first when it is empty.
     */
    private void applyLiveSticker(NameTimeHolder nameTimeHolder) {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("LiveRoomActivity", "setLiveStickerAction: o");
        }

        if (nameTimeHolder != null && rtcEngine != null) {
            final String stickerName = nameTimeHolder.name;
            final long stickerTime = nameTimeHolder.time;
            if (AppPreferences.getInstance().isOverridden()) {
                Log.d("LiveRoomActivity", "setLiveStickerAction: " + stickerName);
            }

            // Type 3 is the sticker list. A null list drops the event, and an empty list triggers
            // a fetch before the sticker is matched.
            final List items = BeautyEffectManager.getInstance().getItems(3);
            if (items == null) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "setLiveStickerAction: a");
                }

            } else {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "setLiveStickerAction: b");
                }

                if (items.isEmpty()) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.d("LiveRoomActivity", "setLiveStickerAction: c");
                    }

                    IshowRoomManager.ActionCallback callback = new IshowRoomManager.ActionCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (result != null) {
                                // The fetch completes asynchronously, so the result is applied
                                // only if the activity is still alive. A null result or a failure
                                // drops the sticker request.
                                if (!isDestroyed() && !isFinishing()) {
                                    BeautyEffectManager.getInstance().setStickerItems((List) result);
                                    rtcEngine.reloadStickers();
                                    items.addAll(BeautyEffectManager.getInstance().getItems(3));
                                    // Stickers are matched by name ignoring case. When there is no
                                    // match, an ad-hoc type 3 item with status 1 and the requested
                                    // duration is applied instead.
                                    LiveEffectItem matched = (LiveEffectItem) ((List<Object>) items).stream().filter((candidate) -> isSameSticker(stickerName, (LiveEffectItem) candidate)).findFirst().orElse(null);
                                    if (matched != null) {
                                        if (AppPreferences.getInstance().isOverridden()) {
                                            Log.d("LiveRoomActivity", "setLiveStickerAction: f1");
                                        }

                                        // All other items are deselected first, so at most one
                                        // sticker is marked selected in the list.
                                        Iterator iterator = items.iterator();

                                        while (iterator.hasNext()) {
                                            LiveEffectItem item = (LiveEffectItem) iterator.next();
                                            item.setSelected(false);
                                        }

                                        matched.setSelected(true);
                                        matched.setStickerExpireTime(stickerTime);
                                        rtcEngine.applySticker(matched);
                                        BeautyEffectManager.getInstance().applyItem(matched);
                                    } else {
                                        if (AppPreferences.getInstance().isOverridden()) {
                                            Log.d("LiveRoomActivity", "setLiveStickerAction: f2");
                                        }

                                        matched = new LiveEffectItem();
                                        matched.setEffectName(stickerName);
                                        matched.setStickerExpireTime(stickerTime);
                                        matched.setGroupType(3);
                                        matched.setEffectType(1);
                                        BeautyEffectManager.getInstance().applyItem(matched);
                                        rtcEngine.applySticker(matched);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(Object result) {
                        }
                    };
                    IshowRoomManager.getInstance(getApplicationContext()).fetchDynamicStickerList(callback);
                } else {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.d("LiveRoomActivity", "setLiveStickerAction: d");
                    }

                    LiveEffectItem matched = (LiveEffectItem) ((List<Object>) items).stream().filter((candidate) -> isSameSticker(stickerName, (LiveEffectItem) candidate)).findFirst().orElse(null);
                    if (matched != null) {
                        if (AppPreferences.getInstance().isOverridden()) {
                            Log.d("LiveRoomActivity", "setLiveStickerAction: g1");
                        }

                        Iterator iterator = items.iterator();

                        while (iterator.hasNext()) {
                            LiveEffectItem item = (LiveEffectItem) iterator.next();
                            item.setSelected(false);
                        }

                        matched.setSelected(true);
                        matched.setStickerExpireTime(stickerTime);
                        BeautyEffectManager.getInstance().applyItem(matched);
                        rtcEngine.applySticker(matched);
                    } else {
                        if (AppPreferences.getInstance().isOverridden()) {
                            Log.d("LiveRoomActivity", "setLiveStickerAction: g2");
                        }

                        matched = new LiveEffectItem();
                        matched.setEffectName(stickerName);
                        matched.setStickerExpireTime(stickerTime);
                        matched.setGroupType(3);
                        matched.setEffectType(1);
                        BeautyEffectManager.getInstance().applyItem(matched);
                        rtcEngine.applySticker(matched);
                    }
                }

            }
        }
    }

    private void onPkBattleAction(PkBattleEvent event) {
        if (event != null) {
            if (battleEnabled) {
                hostLayout = event.isActive();
                String payload = event.getDescription();
                rtcEngine.setHostLayout(hostLayout);
                rtcEngine.setPkPayload(payload);
                roomToken = event.getLabel();
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("LiveRoomActivity", "PKBattleAction: a RoomId=" + (inputData == null ? "NoRoomId" : inputData.getRoomId()) + " isInteracted=" + interacted + " isPKing=" + pkInProgress + " roomToken=" + roomToken);
                }

                // An empty room token means the PK session is over. The code leaves forwarding if
                // it is active, leaves the RTC room if it joined, and always forgets the peer
                // stats.
                if (StringUtils.isEmpty(roomToken)) {
                    if (pkInProgress) {
                        leavePkMode();
                        stopPkSession();
                    } else if (interacted) {
                        stopPkSession();
                    }

                    otherRoomStats = null;
                } else {
                    LiveBattleEntity liveBattleEntity = event.getBattle();
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.d("LiveRoomActivity", "PKBattleAction: b " + (liveBattleEntity == null ? "null" : (new Gson()).toJson(liveBattleEntity)));
                    }

                    if (liveBattleEntity == null) {
                        if (!pkInProgress && !pkEnded) {
                            if (!interacted) {
                                joinPkRoom(inputData.getRoomId(), roomToken);
                            }
                        } else {
                            // This branch runs after a PK ended or while one is forwarding. It
                            // consumes pkEnded so that only the first battle-less event after the
                            // end skips the rejoin.
                            pkEnded = false;
                            if (!pkEnding) {
                                leavePkMode();
                            }
                        }
                    } else {
                        battleId = liveBattleEntity.getBattleID();
                        // The stats map is keyed by room id. Own and peer entries are looked up
                        // with the battle's RoomID and OtherRoomID, and a missing entry leaves the
                        // previous ids untouched.
                        LiveBattleRoomStatsEntity selfStats = liveBattleEntity.getStats().get(liveBattleEntity.getRoomID());
                        if (selfStats != null) {
                            selfUserNo = selfStats.getUserNo();
                            selfRoomId = selfStats.getRoomID();
                        }

                        otherRoomStats = liveBattleEntity.getStats().get(liveBattleEntity.getOtherRoomID());
                        if (otherRoomStats != null) {
                            otherUserNo = otherRoomStats.getUserNo();
                            otherRoomId = otherRoomStats.getRoomID();
                            otherRoomToken = otherRoomStats.getRoomToken();
                            if (AppPreferences.getInstance().isOverridden()) {
                                Log.d("LiveRoomActivity", "PKBattleAction: " + otherUserNo + " " + otherRoomId + " " + otherRoomToken);
                            }
                        }

                        // The room is joined at most once per session, tracked by interacted. Once
                        // joined, a new battle only starts forwarding, and only if not already
                        // forwarding and the peer room and token are both known.
                        if (!interacted) {
                            joinPkRoom(inputData.getRoomId(), roomToken);
                        } else if (!pkInProgress && !StringUtils.isEmpty(otherRoomId) && !StringUtils.isEmpty(otherRoomToken)) {
                            startPkInRoomTask(battleId, selfRoomId, selfUserNo, true);
                            startForwardStream(otherRoomId, otherRoomToken);
                        }
                    }

                }
            }
        }
    }

    private static void ignorePkError(Throwable error) {
    }

    private void onPlayUrlChanged(StringBox path) {
        if (roomLoadingView != null) {
            roomLoadingView.hide();
            roomLoadingView = null;
        }

        // The stream is played only for viewers with an idle player and a non-empty URL. The
        // loading overlay is hidden in every case, even when the event is ignored.
        if (player != null && !player.isPlaying() && !inputData.isLiveHost() && !StringUtils.isEmpty(path.text)) {
            inputData.setRtmpUrl(path.text);
            playStream(path.text);
        }
    }

    /**
     * Save screenshot file.
     */
    private void saveScreenshot(Bitmap bitmap, int result) {
        // From API 29 the image goes through MediaStore with IS_PENDING=1 while it is written,
        // then 0 to publish it. Before that it is written as a file under Pictures/LiveShots.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 保存图片
            Uri imageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "LiveShots_" + System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator+"LiveShots");
            ContentResolver resolver = getContentResolver();
            Uri uri = resolver.insert(imageUri, values);
            OutputStream os = null;
            try {
                // insert can return null, and in that case opening the stream fails.
                os = resolver.openOutputStream(uri, "w");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);

                if (sharePopup == null) {
                    View root = LayoutInflater.from(LiveRoomActivity.this).inflate(R.layout.ishow_screenshot_share, null);
                    // The share popup is created once and reused. Its height is 90% of the screen
                    // height, and each screenshot resets the photo, spinner and button states.
                    sharePopup = new PopupHelper(LiveRoomActivity.this, binding.getRoot(), root, -2, (int) (ScreenUtils.getScreenHeight(LiveRoomActivity.this) * 0.9));
                }

                ImageView photo = sharePopup.getContentView().findViewById(R.id.iv_photo);
                photo.setImageDrawable(null);
                sharePopup.getContentView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                sharePopup.getContentView().findViewById(R.id.tv_done).setVisibility(View.GONE);
                sharePopup.getContentView().findViewById(R.id.ll_group).setVisibility(View.VISIBLE);
                showScreenshotPreview(uri);
                sharePopup.showCentered();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            File findDownPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "LiveShots" + File.separator);

            // The toast shows when the folder already exists or was just created. If mkdirs fails,
            // no toast shows but the write is still attempted.
            if (!findDownPath.exists() && !findDownPath.isDirectory()) {
                if (findDownPath.mkdirs()) {
                    Toast.makeText(this, R.string.ipartapp_string00003762, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.ipartapp_string00003762, Toast.LENGTH_SHORT).show();
            }

            File file = new File(findDownPath.getPath(), "LiveShots_" + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                try (OutputStream stream = Files.newOutputStream(file.toPath())) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                } catch (IOException e) {
                    // A write failure on the file path is rethrown unchecked, while the MediaStore
                    // path only prints FileNotFoundException.
                    throw new RuntimeException(e);
                }
            }

            if (sharePopup == null) {
                View root = LayoutInflater.from(LiveRoomActivity.this).inflate(R.layout.ishow_screenshot_share, null);
                sharePopup = new PopupHelper(LiveRoomActivity.this, binding.getRoot(), root, -2, (int) (ScreenUtils.getScreenHeight(LiveRoomActivity.this) * 0.9));
            }

            ImageView photo = sharePopup.getContentView().findViewById(R.id.iv_photo);
            photo.setImageDrawable(null);
            sharePopup.getContentView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            sharePopup.getContentView().findViewById(R.id.tv_done).setVisibility(View.GONE);
            sharePopup.getContentView().findViewById(R.id.ll_group).setVisibility(View.VISIBLE);
            showScreenshotFile(file);
            sharePopup.showCentered();
        }
    }

    private void captureWindow(Handler handler) {
        // The bitmap matches the decor view size. PixelCopy fills it asynchronously and calls back
        // on the given handler with a result code that is passed along to saveScreenshot.
        final Bitmap bitmap = Bitmap.createBitmap(getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(getWindow(), new Rect(0, 0, getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight()), bitmap, copyResult -> {
            saveScreenshot(bitmap, copyResult);
        }, handler);
    }

    /**
     * Captures the window into a screenshot on API 26 and above.
     */
    private void onScreenshotEvent(ScreenshotEvent event) {
        if (event != null) {
            // PixelCopy for windows needs API 26, so below that the screenshot event is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Handler handler = new Handler();
                handler.post(() -> captureWindow(handler));
            }

        }
    }

    private void onCloseShareClick(View v) {
        sharePopup.dismiss();
    }

    private void onDeleteShareClick(File file, Uri target, View v) {
        file.delete();
        getContentResolver().delete(target, null, null);
        sharePopup.dismiss();
    }

    private void onShareFileClick(File file, Uri uri, View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (file.exists()) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        }

        sharePopup.dismiss();
    }

    private void onGroupShareClick(Uri uri, View v) {
        // Content URIs are decoded through Glide into a JPEG in the cache directory. File URIs
        // pass their path directly.
        if (!StringUtils.equalsIgnoreCaseSafe(uri.getScheme(), "file")) {
            Glide.with(this).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Cache file names are made unique by the millisecond timestamp, and they are
                    // not deleted here.
                    File file = new File(getCacheDir(), String.format(Locale.US, "temp%d.jpg", System.currentTimeMillis()));
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        SendGroupMessageActivity.launch(LiveRoomActivity.this, file.getPath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            SendGroupMessageActivity.launch(this, uri.getPath());
        }
    }

    private void showSavedScreenshot(File file, Uri uri) {
        // Asks the media scanner to index the new file so that galleries show it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        sharePopup.getContentView().findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseShareClick(v);
        });
        sharePopup.getContentView().findViewById(R.id.ll_delete).setOnClickListener(v -> {
            onDeleteShareClick(file, uri, v);
        });
        sharePopup.getContentView().findViewById(R.id.ll_share).setOnClickListener(v -> {
            onShareFileClick(file, uri, v);
        });
        sharePopup.getContentView().findViewById(R.id.ll_group).setOnClickListener(v -> {
            onGroupShareClick(uri, v);
        });

        ImageView photo = sharePopup.getContentView().findViewById(R.id.iv_photo);
        ImageLoader.loadUri(LiveRoomActivity.this, uri, photo);
    }

    private void onCloseScreenshot(View v) {
        sharePopup.dismiss();
    }

    private void onDeleteScreenshot(Uri activeUri, View v) {
        getContentResolver().delete(activeUri, null, null);
        sharePopup.dismiss();
    }

    private void onShareScreenshot(Uri activeUri, View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, activeUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
        startActivity(Intent.createChooser(shareIntent, "Share File"));
        sharePopup.dismiss();
    }

    private void onGroupScreenshotClick(Uri activeUri, View v) {
        if (!StringUtils.equalsIgnoreCaseSafe(activeUri.getScheme(), "file")) {
            Glide.with(this).asBitmap().load(activeUri).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    File file = new File(getCacheDir(), String.format(Locale.US, "temp%d.jpg", System.currentTimeMillis()));
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        SendGroupMessageActivity.launch(LiveRoomActivity.this, file.getPath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            SendGroupMessageActivity.launch(this, activeUri.getPath());
        }
    }

    private void showScreenshotUri(Uri activeUri) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, activeUri));
        sharePopup.getContentView().findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseScreenshot(v);
        });
        sharePopup.getContentView().findViewById(R.id.ll_delete).setOnClickListener(v -> {
            onDeleteScreenshot(activeUri, v);
        });
        sharePopup.getContentView().findViewById(R.id.ll_share).setOnClickListener(v -> {
            onShareScreenshot(activeUri, v);
        });
        sharePopup.getContentView().findViewById(R.id.ll_group).setOnClickListener(v -> {
            onGroupScreenshotClick(activeUri, v);
        });

        ImageView photo = sharePopup.getContentView().findViewById(R.id.iv_photo);
        ImageLoader.loadUri(LiveRoomActivity.this, activeUri, photo);
    }

    private void hidePkRightView(FrameLayout leftFrameLayout) {
        FrameLayout rightFrameLayout = (FrameLayout) findViewById(R.id.viewLivePKInclude_pkRightVideoViewContainer);
        rightFrameLayout.setVisibility(View.INVISIBLE);
        rightFrameLayout.removeAllViews();
        leftFrameLayout.setVisibility(View.INVISIBLE);
        leftFrameLayout.removeAllViews();
        binding.activityNewLiveRoomAnchorTextureView.setVisibility(View.VISIBLE);
    }

    private void refreshPkLayout() {
        FrameLayout leftFrameLayout = (FrameLayout) findViewById(R.id.viewLivePKInclude_pkLeftVideoViewContainer);
        if (pkInProgress) {
            TextureView localView = obtainTextureView(UserSession.getInstance().getMemberId());
            leftFrameLayout.removeAllViews();
            leftFrameLayout.addView(localView, new ViewGroup.LayoutParams(-1, -1));
            leftFrameLayout.setVisibility(View.VISIBLE);
            // The local view is cleared before it is set again, which forces the engine to rebind
            // to a different TextureView when the PK layout toggles.
            rtcEngine.setLocalView(null);
            rtcEngine.setLocalView(localView);
            binding.activityNewLiveRoomAnchorTextureView.setVisibility(View.GONE);
        } else {
            rtcEngine.setLocalView(null);
            rtcEngine.setLocalView(binding.activityNewLiveRoomAnchorTextureView);
            Handler handler = new Handler();
            // The PK containers are cleared 300 ms after the local preview has switched back to
            // the anchor view. This gives the engine time to stop rendering into them.
            handler.postDelayed(() -> hidePkRightView(leftFrameLayout), 300L);
        }

    }

    /**
     * Leaves the room and releases fragments, the player and the RTC engine.
     */
    private void releaseRoom() {
        exitLive();
        IshowRoomManager.getInstance(getApplicationContext()).release();
        if (liveFragment != null) {
            removeFragment(getOrCreateLiveFragment());
            liveFragment = null;
        }

        if (interactFragment != null) {
            removeFragment(getOrCreateInteractFragment());
            interactFragment = null;
        }

        if (effectFragment != null) {
            if (effectFragment.isVisible()) {
                effectFragment.dismiss();
            }

            effectFragment = null;
        }

        AppPreferences.getInstance().setEnabled(false);
        LivePreferences.getInstance().setRoomId("");
        LivePreferences.getInstance().setAnchorUno("");
        if (player != null) {
            // The player and engine are released through their static release and destroy calls,
            // not through the held instances.
            LivePlayer.release();
            player = null;
        }

        if (rtcEngine != null) {
            LiveEffectController.destroy();
            rtcEngine = null;
        }

    }

    /**
     * Adds the fragment to the container once.
     */
    private void addFragment(Fragment fragment) {
        // fragmentAdded allows only one fragment in the container at a time. A second add is
        // skipped until removeFragment clears the flag.
        if (!fragmentAdded && !fragment.isAdded()) {
            fragmentAdded = true;
            // State loss is allowed because this can run from network callbacks after
            // onSaveInstanceState.
            getSupportFragmentManager().beginTransaction().add(R.id.activityNewLiveRoom_fragmentContainer, fragment,
                    fragment.getClass().getName()).commitAllowingStateLoss();
        }

    }

    /**
     * Fits the player to a 16:9 area below the top of the screen.
     */
    private void setupLocalVideo() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.activityNewLiveRoomAudienceVideoViewContainer.getLayoutParams();
        LivePlayer.getInstance(getString(R.string.tt_rtc_app_id), UserSession.getInstance().getMemberId()).setFillMode(VeLivePlayerDef.VeLivePlayerFillMode.VeLivePlayerFillModeAspectFit);
        layoutParams.gravity = 0;
        // Sets the container to 16:9 of its current width. For example, 1080 px gives 607 px,
        // placed 100 dp from the top. The height is 0 if the width has not been measured yet.
        layoutParams.height = (int) ((float) binding.activityNewLiveRoomAudienceVideoViewContainer.getWidth() * 9.0F / 16.0F);
        layoutParams.topMargin = DisplayUtil.dpToPx(this, 100);
    }

    private void showNetworkWarning() {
        if (!NetworkUtils.connectionChecked && NetworkUtils.isMobileConnected(this)) {
            Toast.makeText(this, R.string.ipartapp_string00004038, Toast.LENGTH_LONG).show();
        }

    }

    private void handleVideoSizeChanged(VeLivePlayer veLivePlayer, int width, int height) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        RxBus.getInstance().post(new VideoSizeEvent(width, height));
        runOnUiThread(() -> adjustVideoLayout(width, height, veLivePlayer));
    }

    private static void ignoreScreenshotError(Throwable error) {
    }

    /**
     * Check permissions
     */
    private void checkPermissions() {
        final ArrayList permissions = new ArrayList();
        if (ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        // Storage permissions are requested only below API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        // Location is requested only when both coarse and fine are missing. If either one is
        // granted, neither is asked for.
        if (ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(LiveRoomActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!permissions.isEmpty() && !isFinishing()) {
            new AlertDialog.Builder(LiveRoomActivity.this).setMessage(getString(R.string.ipartapp_string00003887)).setPositiveButton(getString(R.string.ipartapp_string00000097), (dialog, which) -> {
                requestMissingPermissions(permissions, dialog, which);
            }).setNegativeButton(getString(R.string.ipartapp_string00000588), (dialog, which) -> {
                dismissDialog(dialog, which);
            }).show();
        }
    }

    /**
     * Removes the fragment from the container.
     */
    private void removeFragment(Fragment fragment) {
        fragmentAdded = false;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Creates the live player and its observer.
     */
    private void initPlayer() {
        player = LivePlayer.create(getString(R.string.tt_rtc_app_id), UserSession.getInstance().getMemberId(), new VeLivePlayerObserver() {
            @Override
            public void onStatistics(VeLivePlayer veLivePlayer, VeLivePlayerStatistics veLivePlayerStatistics) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "周期性回调 url:" + veLivePlayerStatistics.url);
                    Log.i("VeLivePlayer-", "周期性回调 width:" + veLivePlayerStatistics.width);
                    Log.i("VeLivePlayer-", "周期性回调 height:" + veLivePlayerStatistics.height);
                    Log.i("VeLivePlayer-", "周期性回调 isHardWareDecode:" + veLivePlayerStatistics.isHardwareDecode);
                    Log.i("VeLivePlayer-", "周期性回调 videoCodec:" + veLivePlayerStatistics.videoCodec);
                    Log.i("VeLivePlayer-", "周期性回调 bitrate:" + veLivePlayerStatistics.bitrate);
                    Log.i("VeLivePlayer-", "周期性回调 fps:" + veLivePlayerStatistics.fps);
                }
            }

            @Override
            public void onStallStart(VeLivePlayer veLivePlayer) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "卡顿开始");
                }

                binding.activityNewLiveRoomLoadingFrescoImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStallEnd(VeLivePlayer veLivePlayer) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "卡顿结束");
                }

                binding.activityNewLiveRoomLoadingFrescoImageView.setVisibility(View.GONE);
                binding.activityNewLiveRoomCoverFrescoImageView.setVisibility(View.GONE);
            }

            @Override
            public void onVideoRenderStall(VeLivePlayer veLivePlayer, long l) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "视频卡顿：" + l);
                }
            }

            @Override
            public void onAudioRenderStall(VeLivePlayer veLivePlayer, long l) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "音频卡顿：" + l);
                }
            }

            @Override
            public void onStreamFailedOpenSuperResolution(VeLivePlayer veLivePlayer, VeLivePlayerError veLivePlayerError) {

            }

            @Override
            public void onPlayerStatusUpdate(VeLivePlayer veLivePlayer, VeLivePlayerDef.VeLivePlayerStatus veLivePlayerStatus) {
                if (veLivePlayerStatus == VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusPrepared) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.i("VeLivePlayer-", "状态变化:Prepared");
                    }
                } else if (veLivePlayerStatus == VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusPlaying) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.i("VeLivePlayer-", "状态变化:Playing");
                    }

                    binding.activityNewLiveRoomLoadingFrescoImageView.setVisibility(View.GONE);
                    binding.activityNewLiveRoomCoverFrescoImageView.setVisibility(View.GONE);
                } else if (veLivePlayerStatus == VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusPaused) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.i("VeLivePlayer-", "状态变化:Paused");
                    }
                } else if (veLivePlayerStatus == VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusStopped) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.i("VeLivePlayer-", "状态变化:Stopped");
                    }
                } else if (veLivePlayerStatus == VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusError) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.i("VeLivePlayer-", "状态变化:Error");
                    }
                }
            }

            @Override
            public void onResolutionSwitch(VeLivePlayer veLivePlayer, VeLivePlayerDef.VeLivePlayerResolution veLivePlayerResolution, VeLivePlayerError veLivePlayerError, VeLivePlayerDef.VeLivePlayerResolutionSwitchReason veLivePlayerResolutionSwitchReason) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "档位变化：" + veLivePlayerResolution);
                }
            }

            @Override
            public void onFirstVideoFrameRender(VeLivePlayer veLivePlayer, boolean b) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "视频首帧: " + b);
                }

                binding.activityNewLiveRoomLoadingFrescoImageView.setVisibility(View.GONE);
                binding.activityNewLiveRoomCoverFrescoImageView.setVisibility(View.GONE);
            }

            @Override
            public void onFirstAudioFrameRender(VeLivePlayer veLivePlayer, boolean b) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "音频首帧: " + b);
                }
            }

            @Override
            public void onVideoSizeChanged(VeLivePlayer veLivePlayer, int width, int height) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "分辨率变化 width:" + width + " height:" + height);
                }

                handleVideoSizeChanged(veLivePlayer, width, height);
            }

            @Override
            public void onMainBackupSwitch(VeLivePlayer veLivePlayer, VeLivePlayerDef.VeLivePlayerStreamType veLivePlayerStreamType, VeLivePlayerError veLivePlayerError) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "主备切换");
                }
            }

            @Override
            public void onReceiveSeiMessage(VeLivePlayer veLivePlayer, String message) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "SEI通知:" + message);
                }
            }

            @Override
            public void onRenderAudioFrame(VeLivePlayer veLivePlayer, VeLivePlayerAudioFrame veLivePlayerAudioFrame) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "音频帧订阅回调");
                }
            }

            @Override
            public void onRenderVideoFrame(VeLivePlayer veLivePlayer, VeLivePlayerVideoFrame veLivePlayerVideoFrame) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "视频帧订阅回调");
                }
            }

            @Override
            public void onSnapshotComplete(VeLivePlayer veLivePlayer, Bitmap bitmap) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "截图回调");
                }
            }

            @Override
            public void onError(VeLivePlayer veLivePlayer, VeLivePlayerError veLivePlayerError) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.i("VeLivePlayer-", "播放器错误: " + veLivePlayerError.mErrorCode);
                }

                // Error -101 is handled as a 720x1280 size change, which takes the portrait
                // full-height path. The loading and cover images are shown again over it.
                if (veLivePlayerError.mErrorCode == -101) {
                    // Posts a VideoSizeEvent and relayouts the container even though no real size
                    // callback arrived.
                    handleVideoSizeChanged(veLivePlayer, 720, 1280);
                    binding.activityNewLiveRoomLoadingFrescoImageView.setVisibility(View.VISIBLE);
                    binding.activityNewLiveRoomCoverFrescoImageView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void removeRemoteViewAsync(String userId) {
        runOnUiThread(() -> {
            removeRemoteView(userId);
        });
    }

    private MixedStreamConfig.MixedStreamLayoutRegionConfig createLocalRegionConfig() {
        MixedStreamConfig.MixedStreamLayoutRegionConfig config = new MixedStreamConfig.MixedStreamLayoutRegionConfig();
        config.setUserID(UserSession.getInstance().getMemberId());
        config.setRoomID(toRtcRoomId(inputData.getRoomId()));
        config.setIsLocalUser(true);
        config.setLocationX(0.0);
        config.setLocationY(0.0);
        // The local region fills the left half and the remote region fills the right half from
        // x=0.5. Both use full height, and the remote region sits above at z-order 1.
        config.setWidthProportion(0.5);
        config.setHeightProportion(1.0);
        config.setAlpha(1.0);
        config.setZOrder(0);
        config.setRenderMode(MixedStreamConfig.MixedStreamRenderMode.MIXED_STREAM_RENDER_MODE_HIDDEN);
        return config;
    }

    private void exitLive() {
        startTask(new IshowExitLiveTask(inputData.getRoomId(), this));
    }

    private MixedStreamConfig.MixedStreamLayoutConfig createPkLayoutConfig() {
        MixedStreamConfig.MixedStreamLayoutConfig layoutConfig = new MixedStreamConfig.MixedStreamLayoutConfig();
        MixedStreamConfig.MixedStreamLayoutRegionConfig[] regions = new MixedStreamConfig.MixedStreamLayoutRegionConfig[]{createLocalRegionConfig(), createRemoteRegionConfig()};
        layoutConfig.setRegions(regions);
        return layoutConfig;
    }

    private void joinLive(String roomId, String fromWhere) {
        startTask(new IshowJoinLiveTask(roomId, fromWhere, this));
    }

    private InteractFragment getOrCreateInteractFragment() {
        if (interactFragment == null) {
            interactFragment = new InteractFragment();
            Bundle bundle = new Bundle();
            bundle.putString("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY", new Gson().toJson(inputData));
            interactFragment.setArguments(bundle);
        }

        return interactFragment;
    }

    private void startPkInRoomTask(String battleId, String roomId, String userNo, boolean joined) {
        startTask(new IshowPKInRoomTask(battleId, roomId, userNo, joined));
    }

    private PreviewLiveFragment getOrCreateLiveFragment() {
        if (liveFragment == null) {
            liveFragment = new PreviewLiveFragment();
        }

        return liveFragment;
    }

    private void startSignIn() {
        startTask(new IshowSignOKTask(this));
    }

    /**
     * Every RTC call site passes the room id through this, so local rooms, forwarded rooms and
     * mixed-stream regions all share the "RTC" prefix. For example, room "123" becomes "RTC123".
     * Changing the prefix in one place only would split them across different RTC rooms.
     */
    private String toRtcRoomId(String roomId) {
        return "RTC" + roomId;
    }

    private void trackPageEvent() {
        if (UserSession.getInstance().hasGender()) {
            AnalyticsManager.getInstance(getApplicationContext()).trackEvent("pl8f6o");
        } else {
            AnalyticsManager.getInstance(getApplicationContext()).trackEvent("y4l9fi");
        }

    }

    /**
     * Listens for room profile events.
     */
    private void subscribeRoomInfoEvent() {
        RxBus.getInstance().subscribe(this, ProfileHolder.class, EventSubscriptionScope.mainThread(), this::handleRoomInfo, LiveRoomActivity::ignoreRoomError);
    }

    public void updateRoomInfo(String roomId, String streamUrl, String lineUrl) {
        inputData.setLiveHost(true);
        inputData.setRoomId(roomId);
        inputData.setRtmpUrl(streamUrl);
        inputData.setLineUrl(lineUrl);
        if (rtcEngine != null) {
            updateRtcRoomId(streamUrl);
            joinLive(roomId, "");
        }

    }

    private MixedStreamConfig.MixedStreamLayoutRegionConfig createFullRegionConfig() {
        MixedStreamConfig.MixedStreamLayoutRegionConfig config = new MixedStreamConfig.MixedStreamLayoutRegionConfig();
        config.setUserID(UserSession.getInstance().getMemberId());
        config.setRoomID(toRtcRoomId(inputData.getRoomId()));
        config.setIsLocalUser(true);
        config.setLocationX(0.0);
        config.setLocationY(0.0);
        config.setWidthProportion(1.0);
        config.setHeightProportion(1.0);
        config.setAlpha(1.0);
        config.setZOrder(0);
        config.setRenderMode(MixedStreamConfig.MixedStreamRenderMode.MIXED_STREAM_RENDER_MODE_HIDDEN);
        return config;
    }

    private MixedStreamConfig.MixedStreamLayoutConfig createFullLayoutConfig() {
        MixedStreamConfig.MixedStreamLayoutConfig layoutConfig = new MixedStreamConfig.MixedStreamLayoutConfig();
        MixedStreamConfig.MixedStreamLayoutRegionConfig[] regions = new MixedStreamConfig.MixedStreamLayoutRegionConfig[]{createFullRegionConfig()};
        layoutConfig.setRegions(regions);
        return layoutConfig;
    }

    private MixedStreamConfig.MixedStreamLayoutRegionConfig createRemoteRegionConfig() {
        MixedStreamConfig.MixedStreamLayoutRegionConfig config = new MixedStreamConfig.MixedStreamLayoutRegionConfig();
        // If otherUserNo was already cleared by a PK end, the remote region carries a null user
        // id.
        config.setUserID(otherUserNo);
        config.setRoomID(toRtcRoomId(inputData.getRoomId()));
        config.setIsLocalUser(false);
        config.setLocationX(0.5);
        config.setLocationY(0.0);
        config.setWidthProportion(0.5);
        config.setHeightProportion(1.0);
        config.setAlpha(1.0);
        config.setZOrder(1);
        config.setRenderMode(MixedStreamConfig.MixedStreamRenderMode.MIXED_STREAM_RENDER_MODE_HIDDEN);
        MixedStreamConfig.MixedStreamLayoutRegionConfig.MixedStreamLayoutRegionImageWaterMarkConfig imgWatermark =
                new MixedStreamConfig.MixedStreamLayoutRegionConfig.MixedStreamLayoutRegionImageWaterMarkConfig(480, 720);

        config.setImageWaterMarkConfig(imgWatermark);
        return config;
    }

    private static void ignoreRoomError(Throwable error) {
    }

    private void updateRtcRoomId(String pushUrl) {
        rtcEngine.setPushUrl(pushUrl);
    }

    private void handleRoomInfo(ProfileHolder holder) {
        iShowProfileObject profile = holder.profile;
        if (!StringUtils.equalsIgnoreCaseSafe(profile.channel_id, inputData.getRoomId())) {
            return;
        } else {
            setSource(profile.user_no);
            // The fixed 16:9 player is applied only when the profile's user_no is "1", the profile
            // is for this room, and this user is not the host.
            if (StringUtils.equalsIgnoreCaseSafe(profile.user_no, "1") && !inputData.isLiveHost()) {
                setupLocalVideo();
            } else {
                return;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onLiveExitRoom() {
        finish();
    }

    public void reEnterRoomPublic() {
        if (!StringUtils.isEmpty(inputData.getBackRoomId())) {
            LiveRoomInputDataEntity backRoom = new LiveRoomInputDataEntity();
            backRoom.setRoomId(inputData.getBackRoomId());
            backRoom.setNickname(inputData.getBackNickname());
            backRoom.setPhotoUrl(inputData.getBackPhotoUrl());
            // The back-room data is captured before releaseRoom, because the new entity is built
            // only from the back fields.
            releaseRoom();
            // The JSON extra is read by enterRoom, but an existing "roomId" extra still takes
            // priority over it.
            getIntent().putExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY", (new Gson()).toJson(backRoom));
            enterRoom();
        }
    }

    public void onPkEndEvent(String battleID, String roomID, String otherRoomID, long timeLeft, HashMap statsMap, int secs, LiveBattleResultEntity resultEntity) {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("LiveRoomActivity", "onPKEndEvent() called with: battleID = [" + battleID + "], roomID = [" + roomID + "], otherRoomID = [" + otherRoomID + "], timeLeft = [" + timeLeft + "], liveBattleRoomStatsEntity = [" + statsMap + "], secs = [" + secs + "], liveBattleResultEntity = [" + resultEntity + "]");
        }

        if (battleEnabled) {
            // The peer identity is cleared right away, while pkInProgress is kept until the
            // delayed reset. During that gap the mixed stream still holds the PK layout.
            selfUserNo = null;
            selfRoomId = null;
            otherUserNo = null;
            otherRoomId = null;
            otherRoomToken = null;
            // pkEnding stops a battle-less PkBattleEvent from calling leavePkMode a second time
            // before the delayed reset runs. pkEnded makes the next such event clear the flag
            // instead of rejoining the room.
            pkEnding = true;
            pkEnded = true;
            Handler handler = new Handler();
            int delaySecs = secs;
            // A reported delay of zero is replaced by 7 seconds before the PK state is reset. For
            // example, secs=0 resets after 7000 ms and secs=3 after 3000 ms.
            if (secs == 0) {
                delaySecs = 7;
            }

            handler.postDelayed(() -> resetPkState(), (long) delaySecs * 1000L);
        }

    }

    public void onPkStartEvent(String battleID, String roomID, String otherRoomID, long timeLeft, HashMap statsMap) {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("LiveRoomActivity", "onPKStartEvent() called with: battleID = [" + battleID + "], roomID = [" + roomID + "], otherRoomID = [" + otherRoomID + "], timeLeft = [" + timeLeft + "], liveBattleRoomStatsEntity = [" + statsMap + "]");
        }

        if (battleEnabled) {
            battleId = battleID;
            LiveBattleRoomStatsEntity selfStats = (LiveBattleRoomStatsEntity) statsMap.get(roomID);
            if (selfStats != null) {
                selfUserNo = selfStats.getUserNo();
                selfRoomId = selfStats.getRoomID();
            }

            otherRoomStats = (LiveBattleRoomStatsEntity) statsMap.get(otherRoomID);
            if (otherRoomStats != null) {
                otherUserNo = otherRoomStats.getUserNo();
                otherRoomId = otherRoomStats.getRoomID();
                otherRoomToken = otherRoomStats.getRoomToken();
            }

            if (!interacted) {
                joinPkRoom(roomID, roomToken);
            } else if (!pkInProgress && !StringUtils.isEmpty(otherRoomId) && !StringUtils.isEmpty(otherRoomToken)) {
                startPkInRoomTask(battleID, selfRoomId, selfUserNo, true);
                startForwardStream(otherRoomId, otherRoomToken);
            } else {
                updatePkUi();
            }

        }
    }

    private void updatePkUi() {
        // PK layout changes are visible only in the non-host layout. In host layout the local
        // anchor view stays as it is.
        if (!hostLayout) {
            if (AppPreferences.getInstance().isOverridden()) {
                Log.d("LiveRoomActivity", "updatePkUIState:");
            }

            runOnUiThread(() -> {
                refreshPkLayout();
            });
        }
    }

    public void onPkUpdateEvent(String battleID, String roomID, String otherRoomID, long timeLeft, HashMap statsMap) {
        if (AppPreferences.getInstance().isOverridden()) {
            Log.d("LiveRoomActivity", "onPKUpdateEvent() called with: battleID = [" + battleID + "], roomID = [" + roomID + "], otherRoomID = [" + otherRoomID + "], timeLeft = [" + timeLeft + "], liveBattleRoomStatsEntity = [" + statsMap + "]");
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getOrCreateInteractFragment never returns null, so a result creates the fragment if
        // needed and always forwards to it.
        if (getOrCreateInteractFragment() != null) {
            getOrCreateInteractFragment().onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof PreviewLiveFragment) {
            liveFragment = (PreviewLiveFragment) fragment;
            return;
        }

        if (fragment instanceof InteractFragment) {
            interactFragment = (InteractFragment) fragment;
        }
    }

    public void onBackPressed() {
        if (effectFragment != null && effectFragment.isVisible()) {
            effectFragment.dismiss();
            return;
        }

        // Back behaves normally while loading or when there is no room. A viewer goes to the like
        // dialog unless finishAllowed is set, and the host confirms before closing the live.
        if (roomLoadingView == null && !StringUtils.isEmpty(inputData.getRoomId())) {
            if (!inputData.isLiveHost()) {
                if (!finishAllowed) {
                    ActivityNavigator.openLiveLikeDialog(this, inputData.getRoomId(), source, true);
                    return;
                }

                finish();
                return;
            }

            new AlertDialog.Builder(LiveRoomActivity.this)
                    .setMessage(R.string.ipartapp_string00003377)
                    .setPositiveButton(R.string.ipartapp_string00000222, (dialog, which) -> {
                        onConfirmClose(dialog, which);
                    })
                    .setNegativeButton(R.string.ipartapp_string00003130, (dialog, which) -> {
                        dismissDialogQuietly(dialog, which);
                    }).show();
            return;
        }

        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        // Insets are captured before content is set, so the status and navigation bar heights are
        // in inputData before the fragments read it.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
            return applyStableInsets(view, insets);
        });

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        // Logged-out users are sent to the app start screen, and no binding or subscriptions are
        // made.
        if (!UserSession.getInstance().isLoggedIn()) {
            BroadcastSender.logoutSuccess(this);
            ActivityNavigator.openAppStart(this, null, false);
            finish();
        } else {
            BroadcastReceiverHelper.registerListener(this);
            binding = ActivityNewLiveRoomBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            subscribeStreamEvent();
            subscribeRoomInfoEvent();
            subscribePkBattleEvent();
            subscribeScreenshotEvent();
            subscribeStickerEvent();
            enterRoom();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        releaseRoom();
        BroadcastReceiverHelper.unregisterListener(this);
        RxBus.getInstance().unregister(this);
    }

    public void onIshowCloseLiveTaskFailed(int code, String message) {
        showErrorMessage(code, message);
    }

    public void onIshowCloseLiveTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    public void onIshowCloseLiveTaskSucceed() {
        startLiveClose();
    }

    /**
     * Asks for the close page of the room's show: the host gets the show's numbers, a viewer its
     * host and other rooms on air.
     */
    public void startLiveClose() {
        startTask(new LiveCloseTask(this, inputData.getRoomId(), inputData.isLiveHost()));
    }

    public void onLiveCloseTaskSuccess(LiveCloseResponseEntity closeResponseEntity, String roomId, boolean isLiveHost) {
        if (isLiveHost) {
            // The host's page also lists the show's givers (the star rank).
            closeData = closeResponseEntity;
            startTask(new IshowLiveGiftBillboardTask(roomId, this));
            return;
        }

        ActivityNavigator.openLiveWatchClose(this, closeResponseEntity.getLiveCloseHostDataEntity(), closeResponseEntity.getLiveCloseRecommendEntityList());
        finish();
    }

    public void onLiveCloseTaskFailed(int returnCode, String sysDesc) {
        showErrorMessage(returnCode, sysDesc);
        finish();
    }

    public void onLiveCloseTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
        finish();
    }

    public void onIshowLiveGiftBillboardTaskSucceed(List<StarRankItemEntity> giverList) {
        ActivityNavigator.openLiveHostClose(this, closeData, giverList, inputData.getLineUrl());
        finish();
    }

    public void onIshowLiveGiftBillboardTaskFailed(int returnCode, String sysDesc) {
        onIshowLiveGiftBillboardTaskSucceed(null);
    }

    public void onIshowLiveGiftBillboardTaskNetworkError(ErrorType type) {
        onIshowLiveGiftBillboardTaskSucceed(null);
    }

    public void onIshowExitLiveTaskFailed(int code, String message) {
        showErrorMessage(code, message);
    }

    public void onIshowExitLiveTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    public void onIshowExitLiveTaskSucceed() {
    }

    public void onIshowJoinLiveTaskFailed(int code, String message) {
        showErrorMessage(code, message);
        finish();
    }

    public void onIshowJoinLiveTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    public void onIshowJoinLiveTaskSucceed(IshowRoomInResponseEntity responseEntity, String token) {
        LivePreferences.getInstance().setRoomId(token);
        // The room manager polls the room's events and reports liveOK under the current room id.
        LivePreferences.getInstance().setChallengeText(token);
        // The join token is stored as note text, and releaseRoom clears it again.
        AppPreferences.getInstance().setEnabled(true);
        String[] fastMsg = responseEntity.getFastMsg();
        if (fastMsg != null) {
            LivePreferences.getInstance().setItemList(Arrays.asList(fastMsg));
        }

        IshowRoomManager.getInstance(getApplicationContext()).setInitSettings();
        IshowRoomManager.getInstance(getApplicationContext()).ensureRefresh();
        // The host's preview fragment is removed first so that the interact fragment can pass the
        // single-fragment check in addFragment.
        if (inputData.isLiveHost()) {
            removeFragment(getOrCreateLiveFragment());
        }

        addFragment(getOrCreateInteractFragment());
        if (battleEnabled) {
            IshowRoomManager.getInstance(getApplicationContext()).openLiveRetry();
        }

    }

    public void onIshowSignOKTaskFailed(int code, String message) {
        showErrorMessage(code, message);
    }

    public void onIshowSignOKTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    public void onIshowSignOKTaskSucceed(IshowSignCheckResponseEntity responseEntity) {
        SignFinishActivity.start(this, responseEntity);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String roomId = intent.getStringExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY");
        // A plain room-id intent is wrapped into JSON that records the current room as the back
        // room, so reEnterRoomPublic can return to it.
        Object targetIntent;
        if (StringUtils.isEmpty(roomId)) {
            roomId = intent.getStringExtra("roomId");
            LiveRoomInputDataEntity entity = new LiveRoomInputDataEntity();
            entity.setRoomId(roomId);
            entity.setNickname(intent.getStringExtra("nickname"));
            entity.setPhotoUrl(intent.getStringExtra("LiverPhotoPath"));
            entity.setFromWhere(intent.getStringExtra("from"));
            entity.setBackRoomId(inputData.getRoomId());
            entity.setBackNickname(inputData.getNickname());
            entity.setBackPhotoUrl(inputData.getPhotoUrl());
            String json = (new Gson()).toJson(entity);
            targetIntent = new Intent();
            ((Intent) targetIntent).putExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY", json);
        } else {
            targetIntent = intent;
            roomId = (new Gson()).fromJson(roomId, LiveRoomInputDataEntity.class).getRoomId();
        }

        // Reopening the same room, compared by id ignoring case, keeps the current session instead
        // of rebuilding it.
        if (inputData != null && StringUtils.equalsIgnoreCaseSafe(roomId, inputData.getRoomId())) {
            return;
        } else {
            releaseRoom();
            setIntent((Intent) targetIntent);
            enterRoom();
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
        if (rtcEngine != null) {
            rtcEngine.startVideoCapture();
            rtcEngine.startAudioCapture();
        }

    }

    protected void onStop() {
        super.onStop();
        if (rtcEngine != null) {
            // Only video capture stops in the background. Audio capture continues until onStart
            // restarts both.
            rtcEngine.stopVideoCapture();
        }

    }

    /**
     * @return the view binding.
     */
    public ActivityNewLiveRoomBinding getViewBinding() {
        return binding;
    }

    public void closeLive() {
        startTask(new IshowCloseLiveTask(inputData.getRoomId(), this));
    }

    @Override
    public void onOpenLiveEffect() {
        if (effectFragment != null && !effectFragment.isVisible()) {
            effectFragment.show(getSupportFragmentManager(), "liveEffectFragment");
        }

    }

    public void setFinishAllowed(boolean finishAllowed) {
        this.finishAllowed = finishAllowed;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
