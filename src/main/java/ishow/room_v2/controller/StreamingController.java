package ishow.room_v2.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.View;

import com.draviria.tracker.bean.conf.StickerConfig;
import com.draviria.tracker.utils.GlUtil;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

import core.media.JpegEncoder;
import core.media.SnapshotUploader;
import core.media.YuvConverter;

import core.tracker.TrackerWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ishow.Listener.IshowRoomManager;
import ishow.room_v2.StickerListener;
import ishow.room_v2.event.MirrorEvent;
import ishow.room_v2.event.PlaybackEvent;
import ishow.room_v2.event.SnapshotOverlayEvent;
import ishow.room_v2.event.SwitchCameraEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.util.List;

import com.privofen.android.util.StringUtils;

import v4.android.EventBus;
import v4.android.IpairApplication;

/**
 * Drives camera capture, beauty and tracker processing, and RTMP-style publishing through one
 * MediaStreamingManager, and reacts to room events from the EventBus. Only one instance is live at
 * a time; create() tears down the previous one.
 */
public class StreamingController implements StreamingStateChangedListener,
        StreamingSessionListener, SurfaceTextureCallback, StreamingPreviewCallback {
    public enum FaceBeautyFilterType {
        NONE,
        SMOOTH,
        BEAUTY,
    }

    public void release() {

    }

    private static StreamingController instance;
    private Activity activity;
    private GLSurfaceView surfaceView;
    private StreamingProfile profile;
    private CameraStreamingSetting cameraSetting;
    private MediaStreamingManager streamingManager;
    private TrackerWrapper trackerWrapper;
    private String publishUrl = null;
    private boolean resumed = false;
    private boolean hasReportedStreaming = false;
    private boolean frontCamera = true;
    private boolean snapshotPending = false;
    private Bitmap overlayBitmap;
    private SnapshotUploader.Callback snapshotCallback;
    private byte[] frameBuffer;

    /**
     * Private so that every construction goes through create(), which keeps the single-instance
     * rule. The surface view is made visible here because the manager renders the preview into it.
     */
    private StreamingController(Activity activity, GLSurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        surfaceView.setVisibility(View.VISIBLE);

        // CONFIG
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
        // Arguments are 16 fps, 860 * 1024 bits per second and a keyframe interval of 48. The
        // audio profile above is 44100 Hz at 96 * 1024 bits per second.
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(16, 860 * 1024, 48, true);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        profile = new StreamingProfile();
        profile
                .setAVProfile(avProfile)
                .setEncodingSizeLevel(1)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY)
                .setDnsManager(buildDnsManager())
                .setFpsControllerEnable(true);

        // CONTROLLER
        frontCamera = activity.getSharedPreferences("PRE_BEAUTY_PARAMS", Context.MODE_PRIVATE).getBoolean("BOOLEAN_CAMERA", true);
        // The camera choice comes from the saved preference, so a restarted room reopens the
        // camera the user last switched to. toggleCamera() writes this preference back.
        cameraSetting = new CameraStreamingSetting();
        cameraSetting.setCameraId(frontCamera ?
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() :
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal())
                .setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.25f, 0.25f, 0f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        streamingManager = new MediaStreamingManager(IpairApplication.getInstance(),
                surfaceView, AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC);
        // The listeners are registered right after prepare. Camera frames then reach onDrawFrame
        // and onPreviewFrame, and state changes reach onStateChanged.
        streamingManager.prepare(cameraSetting, profile);
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);
        streamingManager.setSurfaceTextureCallback(this);
        streamingManager.setStreamingPreviewCallback(this);

        // TRACKER
        trackerWrapper = new TrackerWrapper(IpairApplication.getInstance(),
                cameraSetting.getCameraFacingId().ordinal());
        // The tracker is built with the same facing id as the camera. If the two disagree, face
        // processing runs for the wrong orientation.
        trackerWrapper.attach(activity);

        // EVENT HANDLER
        EventBus.getDefault().subscribe(this, Object.class, AndroidSchedulers.mainThread(), o -> {
            if (o instanceof SwitchCameraEvent) {
                toggleCamera();
            } else if (o instanceof SnapshotOverlayEvent) {
                SnapshotOverlayEvent overlayEvent = (SnapshotOverlayEvent) o;
                setSnapshotOverlay(overlayEvent.bitmap, overlayEvent.callback);
            } else if (o instanceof PlaybackEvent) {
                PlaybackEvent playbackEvent = (PlaybackEvent) o;
                setPlayback(playbackEvent.value);
            } else if (o instanceof MirrorEvent) {
                MirrorEvent mirrorEvent = (MirrorEvent) o;
                setMirror(mirrorEvent.value);
            }
        }, x -> {
        });
    }

    /**
     * Pauses and destroys any earlier controller before building a new one. Without this, two
     * managers would compete for the camera and both stay subscribed to the bus.
     */
    public static StreamingController create(Activity activity, GLSurfaceView surfaceView) {
        if (instance != null) {
            instance.pause();
            instance.destroy();
            instance = null;
        }
        instance = new StreamingController(activity, surfaceView);
        return instance;
    }

    private DnsManager buildDnsManager() {
        IResolver resolver1 = AndroidDnsServer.defaultResolver(activity);
        IResolver resolver2 = null;
        try {
            // The second resolver targets a fixed public DNS server. If building it throws, it
            // stays null and is still passed in the resolver array.
            resolver2 = new Resolver(InetAddress.getByName("8.8.8.8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{
                resolver1, resolver2
        });
    }

    /**
     * Synchronized so that overlapping snapshot requests from preview frames do not interleave
     * their writes to the output file. Both overlayBitmap and snapshotCallback must be set first;
     * setSnapshotOverlay sets them together with the pending flag.
     */
    private synchronized void saveSnapshot(byte[] data, int width, int height) {
        int[] pixelFrame = YuvConverter.toPixels(data, width, height);
        // The YUV frame is converted to pixels, JPEG-encoded and then decoded back into a Bitmap
        // so that Matrix can rotate and scale it.
        JpegEncoder enc = new JpegEncoder(width, height, (short) 32, pixelFrame);
        byte[] jpegBytes = enc.encode();

        Matrix matrix = new Matrix();
        // Preview frames arrive sideways. The front camera needs -90 degrees and the back camera
        // needs +90 degrees to come out upright.
        if (frontCamera) {
            matrix.postRotate(-90);
        } else {
            matrix.postRotate(90);
        }
        Bitmap snapshot = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        snapshot = Bitmap.createBitmap(snapshot, 0, 0, snapshot.getWidth(), snapshot.getHeight(), matrix, true);
        // The frame is scaled to the overlay's exact size so that both layers line up at origin
        // 0,0 on the merged canvas.
        snapshot = Bitmap.createScaledBitmap(snapshot, overlayBitmap.getWidth(), overlayBitmap.getHeight(), false);

        File saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "iPair" + File.separator);
        saveDir.mkdirs();
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        File imageFile = new File(saveDir.getPath(), "iPair_" + System.currentTimeMillis() + ".jpg");
        Bitmap mergedBitmap = Bitmap.createBitmap(overlayBitmap.getWidth(), overlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(snapshot, 0, 0, null);
        // Draw order matters: the camera frame goes first and the overlay is painted on top of it.
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            mergedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback runs even when writing the file failed, so the file passed to it may be
        // missing or incomplete.
        snapshotCallback.onSnapshotSaved(imageFile, false);
    }

    /**
     * Starts streaming on a background thread. With delay set, it waits 3 s first, which spaces
     * out retries after an IOERROR. It only starts if a publish URL has been set.
     */
    private void scheduleStart(boolean delay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (delay) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (streamingManager != null && publishUrl != null) {
                    streamingManager.startStreaming();
                    // Sound-back and mirror are reapplied from the saved liver settings on every
                    // start, so each restart keeps the user's choices.
                    StreamingController.this.setPlayback(IpairApplication.getInstance().getSharedPreferences("ishow_liver_setting",
                            Context.MODE_PRIVATE).getBoolean("BOOLEAN_SOUND_BACK", false));
                    StreamingController.this.setMirror(IpairApplication.getInstance().getSharedPreferences("ishow_liver_setting",
                            Context.MODE_PRIVATE).getBoolean("BOOLEAN_MIRROR", false));
                }
            }
        }).start();
    }

    private void toggleCamera() {
        frontCamera = !frontCamera;
        streamingManager.switchCamera();
        CameraStreamingSetting.CAMERA_FACING_ID cameraID = frontCamera
                ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        // The old tracker is detached and a new one is built for the new facing id.
        trackerWrapper.detach(activity);
        trackerWrapper = new TrackerWrapper(IpairApplication.getInstance(), cameraID.ordinal());
        trackerWrapper.attach(activity);
        activity.getSharedPreferences("PRE_BEAUTY_PARAMS", Context.MODE_PRIVATE).edit()
                .putBoolean("BOOLEAN_CAMERA", frontCamera).apply();
        // The buffer is dropped so that onDrawFrame reallocates it for the new camera's frame
        // size.
        frameBuffer = null;
    }

    /**
     * Unregisters from the bus first so that no late event can reach a destroyed manager.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        streamingManager.destroy();
        trackerWrapper.detach(activity);
        GlUtil.checkGlError("after qiniuLiveTrackerWrapper onDestroy");
    }

    public void pause() {
        resumed = false;
        streamingManager.pause();
        trackerWrapper.onPause(activity);
    }

    /**
     * Only the first call after creation or after pause() does anything, because pause() clears
     * resumed.
     */
    public void resume() {
        if (resumed) {
            return;
        }
        resumed = true;
        streamingManager.resume();
        trackerWrapper.onResume(activity);
    }

    /**
     * Arms a one-shot snapshot: the next preview frame is captured, merged with this overlay and
     * reported to the callback.
     */
    public void setSnapshotOverlay(Bitmap overlayBitmap, SnapshotUploader.Callback snapshotCallback) {
        this.snapshotPending = true;
        this.overlayBitmap = overlayBitmap;
        this.snapshotCallback = snapshotCallback;
    }

    public void setMirror(boolean mirror){
        this.streamingManager.setPreviewMirror(mirror);
        this.streamingManager.setEncodingMirror(mirror);
        // Dropping the buffer forces a fresh render so that no frame with the old orientation gets
        // copied into the preview data.
        frameBuffer = null;
    }

    /**
     * Empty or null URLs are ignored. The URL is stored before streaming starts so that later
     * READY and IOERROR states can restart it.
     */
    public void startPublish(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        this.publishUrl = url;
        try {
            profile.setPublishUrl(url);
            streamingManager.setStreamingProfile(profile);
            scheduleStart(false);
        } catch (URISyntaxException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return 0;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformMatrix) {
        int processedTextureId = trackerWrapper.process(texId, texWidth, texHeight);
        if (frameBuffer == null) {
            // Sized for YUV 4:2:0: 1.5 bytes per pixel. For example, 1280x720 gives 1382400 bytes.
            // It is recreated whenever it is set back to null.
            frameBuffer = new byte[texWidth * texHeight * 3 / 2];
        }
        trackerWrapper.render(surfaceView.getContext(), processedTextureId, texWidth, texHeight, frameBuffer);
        return processedTextureId;
    }

    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long timestampNs) {
        // The field is read once into a local because other threads may set it to null between the
        // check and the copy.
        byte[] buffer = frameBuffer;
        if (buffer != null) {
            try {
                // The tracker's rendered frame replaces the raw preview data, so what gets encoded
                // includes its effects. If the sizes differ, the copy throws and the buffer is
                // dropped so that it gets rebuilt.
                System.arraycopy(buffer, 0, data, 0, data.length);
            } catch (Exception e) {
                e.printStackTrace();
                frameBuffer = null;
            }
        }

        // The flag is cleared before saving so that each request produces exactly one snapshot.
        if (snapshotPending) {
            snapshotPending = false;
            saveSnapshot(data, width, height);
        }

        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        return streamingManager.startStreaming();
    }

    @Override
    public void onSurfaceCreated() {
        trackerWrapper.onSurfaceCreated(activity);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        trackerWrapper.onSurfaceChanged(width, height,
                cameraSetting.getCameraPreviewWidth(), cameraSetting.getCameraPreviewHeight());
    }

    @Override
    public void onSurfaceDestroyed() {
        trackerWrapper.onSurfaceDestroyed();
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        switch (streamingState) {
            case READY:
                if (publishUrl != null) {
                    scheduleStart(false);
                }
                break;
            case STREAMING:
                // The stream start is reported to IshowRoomManager only once per controller, even if
                // STREAMING fires again after reconnects.
                if (!hasReportedStreaming) {
                    hasReportedStreaming = true;
                    IshowRoomManager.getInstance(IpairApplication.getInstance()).openLiveRetry();
                }
                break;
            case IOERROR:
                // After an I/O error, a reconnect is retried after a 3 s delay, but only if a
                // publish URL exists.
                if (publishUrl != null) {
                    scheduleStart(true);
                }
                break;
            default:
                break;
        }
    }

    public void setPlayback(boolean enabled) {
        if (enabled) {
            streamingManager.startPlayback();
        } else {
            streamingManager.stopPlayback();
        }
    }

    public void applySticker(StickerConfig stickerConfig, String materialPath, StickerListener stickerListener) {
        trackerWrapper.applySticker(stickerConfig, materialPath, stickerListener);
    }
}
