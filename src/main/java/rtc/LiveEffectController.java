/*
 * Keeps one controller per member as a process-wide singleton and records in plain fields what the
 * live screens set and later read back. create() and its aliases reuse the instance for the same
 * member; otherwise they release the old one and build a new one, and destroy() drops it. joinRoom
 * and leaveRoom bracket a PK: joining stores the room and listener, and leaving clears the room,
 * listener, remote views, subscriptions, mutes and forwarded streams. Mute toggles move a uid
 * between the subscribed and disabled sets.
 */
package rtc;

import android.view.View;

import com.privofen.android.activity.live.room.entity.LiveEffectItem;
import com.privofen.android.manager.BeautyEffectManager;
import com.ss.bytertc.engine.data.ForwardStreamInfo;
import com.ss.bytertc.engine.data.ForwardStreamStateInfo;
import com.ss.bytertc.engine.live.MixedStreamConfig;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.StreamRemoveReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The host's capture, preview, effects and RTC room (PK) in one place. No RTC engine is built
 * into this app (the vendor SDK is absent): the controller keeps the state the screens read
 * (capture on/off, views, subscriptions, remote mutes, the applied effect and sticker, the
 * mixed-stream layout) and reports a joined room to its listener; no remote user ever joins.
 */
public class LiveEffectController {

    /**
     * Stream settings; a null passed to setCanvasConfig falls back to these defaults.
     */
    public static class RtcCanvasConfig {
        public int width = 720;
        public int height = 1280;
        public int fps = 15;
        public int bitrate = 1600;
    }

    /**
     * Of these callbacks, only onJoinRoom is ever called in this class.
     */
    public interface RtcEventListener {
        void onJoinRoom(int result);

        void onUserJoined(String uid);

        void onUserLeave(String uid, int reason);

        void onUserPublishStream(String uid, MediaStreamType type);

        void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason);

        void onForwardStreamStateChanged(ForwardStreamStateInfo[] infos);
    }

    /**
     * The one live controller, guarded by the class lock in create, getInstance and destroy.
     */
    private static LiveEffectController instance;

    private final String appId;
    private final String userId;
    private RtcCanvasConfig canvasConfig = new RtcCanvasConfig();
    private View localView;
    private final Map<String, View> remoteViews = new HashMap<>();
    /**
     * disable and enable move a uid between this set and the matching disabled set; subscribe and
     * unsubscribe touch only this set.
     */
    private final Set<String> subscribedVideo = new HashSet<>();
    private final Set<String> subscribedAudio = new HashSet<>();
    private final Set<String> disabledRemoteVideo = new HashSet<>();
    private final Set<String> disabledRemoteAudio = new HashSet<>();
    /**
     * Holds a copy of the list given to startForwardStream; it is emptied when forwarding stops or
     * the room is left.
     */
    private final List<ForwardStreamInfo> forwardStreams = new ArrayList<>();
    private boolean videoCapturing;
    private boolean audioCapturing;
    private boolean previewing;
    private boolean started;
    private String roomId;
    private RtcEventListener listener;
    private boolean hostLayout;
    private String pkPayload;
    private String pushUrl;
    private boolean mixing;
    private MixedStreamConfig.MixedStreamLayoutConfig mixedLayout;
    private MixedStreamConfig.MixedStreamLayoutConfig mixedLayout2;
    private LiveEffectItem effect;
    private boolean mirror;
    private boolean soundBack;
    private LiveEffectItem sticker;

    private LiveEffectController(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    /**
     * For the same member the existing instance is returned with its state; for a different
     * member, or when none exists yet, the old one is released and a new one built. String.valueOf
     * turns a null userId into "null", which never equals a stored null, so a null member gets a
     * new instance on every call.
     */
    public static synchronized LiveEffectController create(String appId, String userId) {
        if (instance == null || !String.valueOf(userId).equals(instance.userId)) {
            if (instance != null) {
                instance.release();
            }
            instance = new LiveEffectController(appId, userId);
            // The effect sheet's lists (beauty, adjustments, filters; stickers come later) are built
            // from the member's stored choices when the host's engine is made.
            BeautyEffectManager.getInstance().reloadItems();
        }
        return instance;
    }

    /** The controller of this member, made when none is live (the room's settings dialog). */
    public static LiveEffectController getInstance(String appId, String userId) {
        return create(appId, userId);
    }

    /** Same as create(): the live controller of this member (the room's "more" menu). */
    public static LiveEffectController init(String appId, String userId) {
        return create(appId, userId);
    }

    /** The controller made by create(), or null when none is live. */
    public static synchronized LiveEffectController getInstance() {
        return instance;
    }

    /**
     * After this, getInstance() returns null until create() runs again.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * Leaves the room, which clears its state, and turns capture and preview off. Mirror, sound
     * back, effect, sticker and canvas settings stay, but both callers drop the instance
     * afterwards.
     */
    private void release() {
        leaveRoom();
        stopVideoCapture();
        stopAudioCapture();
        previewing = false;
        started = false;
        localView = null;
    }

    /**
     * A null argument restores the defaults, so getCanvasConfig never returns null.
     */
    public void setCanvasConfig(RtcCanvasConfig canvasConfig) {
        this.canvasConfig = canvasConfig == null ? new RtcCanvasConfig() : canvasConfig;
    }

    public RtcCanvasConfig getCanvasConfig() {
        return canvasConfig;
    }

    public void setLocalView(View view) {
        localView = view;
    }

    public View getLocalView() {
        return localView;
    }

    public void startVideoCapture() {
        videoCapturing = true;
    }

    public void stopVideoCapture() {
        videoCapturing = false;
    }

    public void startAudioCapture() {
        audioCapturing = true;
    }

    public void stopAudioCapture() {
        audioCapturing = false;
    }

    public boolean isVideoCapturing() {
        return videoCapturing;
    }

    public boolean isAudioCapturing() {
        return audioCapturing;
    }

    public void startPreview() {
        previewing = true;
    }

    /** Starts capture and preview together (the host's preview screen). */
    public void start() {
        started = true;
        startVideoCapture();
        startAudioCapture();
        startPreview();
    }

    public boolean isStarted() {
        // True after start() or after startPreview() alone; only release() clears previewing.
        return started || previewing;
    }

    /** Mirrors the local preview and the pushed picture. */
    public void setMirrorEnabled(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirrorEnabled() {
        return mirror;
    }

    /** Plays the host's own microphone back in the earphones. */
    public void setSoundBackEnabled(boolean soundBack) {
        this.soundBack = soundBack;
    }

    public boolean isSoundBackEnabled() {
        return soundBack;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setHostLayout(boolean hostLayout) {
        this.hostLayout = hostLayout;
    }

    public void setPkPayload(String payload) {
        this.pkPayload = payload;
    }

    /** Joins the RTC room of a PK; the join is reported at once (result 0) to the listener. */
    public void joinRoom(String roomId, String token, RtcEventListener listener) {
        this.roomId = roomId;
        this.listener = listener;
        if (listener != null) {
            // A null or empty roomId reports -1 and any other reports 0; the listener is kept
            // until leaveRoom.
            listener.onJoinRoom(roomId == null || roomId.isEmpty() ? -1 : 0);
        }
    }

    public void leaveRoom() {
        // Forwarded streams stop first; the mute sets are cleared too, so a later room starts with
        // the opponent unmuted.
        stopForwardStream();
        roomId = null;
        listener = null;
        remoteViews.clear();
        subscribedVideo.clear();
        subscribedAudio.clear();
        disabledRemoteVideo.clear();
        disabledRemoteAudio.clear();
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRemoteView(String uid, View view) {
        // A null view removes the uid's entry.
        if (view == null) {
            remoteViews.remove(uid);
        } else {
            remoteViews.put(uid, view);
        }
    }

    public void resetRemoteViews() {
        remoteViews.clear();
    }

    public void subscribeRemoteVideo(String uid) {
        subscribedVideo.add(uid);
    }

    public void unsubscribeRemoteVideo(String uid) {
        subscribedVideo.remove(uid);
    }

    public void subscribeRemoteAudio(String uid) {
        subscribedAudio.add(uid);
    }

    public void startForwardStream(List<ForwardStreamInfo> infos) {
        // Replaces the previous list; null leaves it empty.
        forwardStreams.clear();
        if (infos != null) {
            forwardStreams.addAll(infos);
        }
    }

    public void stopForwardStream() {
        forwardStreams.clear();
    }

    public void updateMixedStream(boolean mixing, MixedStreamConfig.MixedStreamLayoutConfig layout, MixedStreamConfig.MixedStreamLayoutConfig layout2) {
        this.mixing = mixing;
        this.mixedLayout = layout;
        this.mixedLayout2 = layout2;
    }

    public MixedStreamConfig.MixedStreamLayoutConfig getMixedLayout() {
        return mixedLayout;
    }

    // ---- remote mutes of a PK opponent ----

    public boolean toggleRemoteVideo(String uid) {
        // Returns the new state, with true meaning muted: the first call on a uid disables it and
        // returns true, and the second enables it and returns false.
        if (disabledRemoteVideo.contains(uid)) {
            enableRemoteVideo(uid);
            return false;
        }
        disableRemoteVideo(uid);
        return true;
    }

    public boolean toggleRemoteAudio(String uid) {
        if (disabledRemoteAudio.contains(uid)) {
            enableRemoteAudio(uid);
            return false;
        }
        disableRemoteAudio(uid);
        return true;
    }

    public void disableRemoteVideo(String uid) {
        disabledRemoteVideo.add(uid);
        subscribedVideo.remove(uid);
    }

    public void enableRemoteVideo(String uid) {
        disabledRemoteVideo.remove(uid);
        subscribedVideo.add(uid);
    }

    public void disableRemoteAudio(String uid) {
        disabledRemoteAudio.add(uid);
        subscribedAudio.remove(uid);
    }

    public void enableRemoteAudio(String uid) {
        disabledRemoteAudio.remove(uid);
        subscribedAudio.add(uid);
    }

    /**
     * True when any uid is disabled, not one in particular.
     */
    public boolean isRemoteVideoDisabled() {
        return !disabledRemoteVideo.isEmpty();
    }

    public boolean isRemoteAudioDisabled() {
        return !disabledRemoteAudio.isEmpty();
    }

    // ---- effects and stickers ----

    public void applyEffect(LiveEffectItem item) {
        effect = item;
    }

    public LiveEffectItem getEffect() {
        return effect;
    }

    /** Re-applies the chosen effect after the effect list changed. */
    public void refreshEffects() {
        applyEffect(effect);
    }

    public void reloadStickers() {
        // Drops the current sticker; getSticker returns null until applySticker runs.
        sticker = null;
    }

    public void applySticker(LiveEffectItem item) {
        sticker = item;
    }

    public LiveEffectItem getSticker() {
        return sticker;
    }
}
