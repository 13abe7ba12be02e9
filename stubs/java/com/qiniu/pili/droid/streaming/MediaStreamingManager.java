/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

/**
 * The push itself: camera, encoders and the connection to the publish address. There is no camera,
 * encoder or network stream here: it keeps the settings, listeners and switches it is given,
 * whether it was started, and reports no state and no frame.
 */
public class MediaStreamingManager {
    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private SurfaceTextureCallback surfaceTextureCallback;
    private StreamingPreviewCallback previewCallback;
    private boolean resumed;
    private boolean streaming;
    private boolean playback;
    private boolean previewMirror;
    private boolean encodingMirror;

    /**
     * Context, preview layout, surface view and codec type are all ignored here, while Qiniu's SDK
     * draws the camera preview into the given view and picks its encoders from the codec type.
     */
    public MediaStreamingManager(Context context, AspectFrameLayout previewLayout, GLSurfaceView surfaceView, AVCodecType codecType) {
    }

    public MediaStreamingManager(Context context, GLSurfaceView surfaceView, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, StreamingProfile profile) {
        this.cameraSetting = cameraSetting;
        this.profile = profile;
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        sessionListener = listener;
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        surfaceTextureCallback = callback;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        previewCallback = callback;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    /** Starts only once resumed and with a publish address set. */
    public boolean startStreaming() {
        streaming = resumed && profile != null && profile.getPublishUrl() != null;
        return streaming;
    }

    public boolean resume() {
        resumed = true;
        return true;
    }

    public void pause() {
        resumed = false;
        streaming = false;
    }

    public void destroy() {
        pause();
        stateListener = null;
        sessionListener = null;
        surfaceTextureCallback = null;
        previewCallback = null;
    }

    public boolean switchCamera() {
        if (cameraSetting == null) return false;
        cameraSetting.setCameraId(cameraSetting.getCameraFacingId() == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT ? 0 : 1);
        return true;
    }

    public boolean startPlayback() {
        playback = true;
        return true;
    }

    public void stopPlayback() {
        playback = false;
    }

    public boolean setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
        return true;
    }

    public boolean setEncodingMirror(boolean mirror) {
        encodingMirror = mirror;
        return true;
    }
}
