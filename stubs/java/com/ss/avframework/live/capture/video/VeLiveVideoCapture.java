/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.capture.video;

import android.graphics.Bitmap;
import android.view.View;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.MediaEncodeStream;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveVideoFrame;
import com.ss.avframework.live.utils.CommonStatus;
import com.ss.avframework.opengl.GlRenderDrawer;
import com.ss.avframework.utils.TEBundle;

import java.util.ArrayList;
import java.util.List;

/** The pusher's video capture: no camera here, so it keeps the chosen source, view, mirrors, sizes and listeners. */
public class VeLiveVideoCapture {
    public VeLivePusherDef.VeLiveVideoCaptureType mOnStoppingDevice;

    private final VeLivePusherConfiguration config;
    private final List<VeLivePusherDef.VeLiveVideoFrameListener> capturedListeners = new ArrayList<>();
    private final List<VeLivePusherDef.VeLiveVideoFrameListener> processedListeners = new ArrayList<>();
    private VeLivePusherDef.VeLiveVideoCaptureType captureType;
    private CommonStatus status = CommonStatus.STATUS_UNINIT;
    private View renderView;
    private VeLivePusherDef.VeLivePusherRenderMode renderMode;
    private boolean captureMirror;
    private boolean previewMirror;
    private Bitmap customImage;
    private int captureWidth;
    private int captureHeight;
    private int adaptedWidth;
    private int adaptedHeight;
    private int encodeFps;

    public VeLiveVideoCapture(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
        this.config = config;
        bundle.setVideoCapture(this);
    }

    public void addCapturedFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener) { capturedListeners.add(listener); }
    public void addProcessedFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener) { processedListeners.add(listener); }

    public void removeFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener) {
        capturedListeners.remove(listener);
        processedListeners.remove(listener);
    }

    public void start(VeLivePusherDef.VeLiveVideoCaptureType type) {
        captureType = type;
        status = CommonStatus.STATUS_STARTED;
    }

    public void switchVideoCapture(VeLivePusherDef.VeLiveVideoCaptureType type) {
        captureType = type;
    }

    public void restart() {
        status = CommonStatus.STATUS_STARTED;
    }

    public void stop() {
        status = CommonStatus.STATUS_ENDED;
    }

    public void release() {
        stop();
        capturedListeners.clear();
        processedListeners.clear();
        renderView = null;
    }

    public CommonStatus getStatus() { return status; }
    public VeLivePusherDef.VeLiveVideoCaptureType getCurrentCaptureDevice() { return captureType; }
    public void setRenderView(View view) { renderView = view; }
    public void setRenderFillMode(VeLivePusherDef.VeLivePusherRenderMode mode) { renderMode = mode; }
    public void setCaptureMirror(boolean mirror) { captureMirror = mirror; }
    public void setPreviewMirror(boolean mirror) { previewMirror = mirror; }
    public void updateCustomImage(Bitmap image) { customImage = image; }

    /** Takes an app-made frame when the source is external; 0 when taken, -1 otherwise. */
    public int pushExternalVideoFrame(VeLiveVideoFrame frame) {
        return captureType == VeLivePusherDef.VeLiveVideoCaptureType.VeLiveVideoCaptureExternal && frame != null ? 0 : -1;
    }

    public void updateCaptureVideoResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void adaptOutputFormat(int width, int height, int fps, TEBundle params) {
        adaptedWidth = width;
        adaptedHeight = height;
    }

    public boolean getAdaptedVideoResolution(int[] resolution) {
        if (adaptedWidth <= 0 || adaptedHeight <= 0) {
            return false;
        }
        resolution[0] = adaptedWidth;
        resolution[1] = adaptedHeight;
        return true;
    }

    public void adaptVideoFpsForEncode(int fps, MediaEncodeStream stream, String from) {
        encodeFps = fps;
    }

    public void onVideoCaptureStarted() { status = CommonStatus.STATUS_STARTED; }

    public void onVideoCaptureStopped() {
        status = CommonStatus.STATUS_ENDED;
        mOnStoppingDevice = null;
    }

    public void onVideoCaptureError(int error, Exception exception) { status = CommonStatus.GetErrorStatus(error); }

    /** A capture source (camera, screen, image) feeding the pusher. */
    public static class VeLiveVideoCaptureBase {
        protected final VeLivePusherConfiguration mConfig;
        protected final VeLiveObjectsBundle mObjBundle;
        protected int mStatus;

        public VeLiveVideoCaptureBase(VeLivePusherConfiguration config, VeLiveObjectsBundle objBundle) {
            mConfig = config;
            mObjBundle = objBundle;
        }

        protected void copyCurrentFrame(GlRenderDrawer drawer, GlTextureFrameBuffer frameBuffer) {
        }

        /** A captured frame; none goes further here (no encoder), so 0. */
        public int onFrame(VideoFrame.Buffer frameBuffer, int srcWidth, int srcHeight, int sensorRotation, long timestampNs) {
            return 0;
        }

        public void start(int width, int height, int frameRate) {
        }

        public void stop() {
        }

        public void release() {
        }
    }
}
