package com.ss.avframework.live.capture.video;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.buffer.SurfaceTextureHelper;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.capture.video.VideoCapturer;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.capture.VeLiveMediaProjection;
import com.ss.avframework.live.sdkparams.CaptureBase;
import com.ss.avframework.live.statistics.VeLiveObserverWrapper;
import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.opengl.GlRenderDrawer;
import com.ss.avframework.opengl.GlUtil;
import com.ss.avframework.opengl.RendererCommon;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * Shares one screen capture among observers and records only while at least one is registered.
 * Observer changes, start and stop run on the capture handler thread, and frames are paced to the
 * configured fps.
 */
public class VeLiveScreenRecorder implements SurfaceTextureHelper.OnTextureFrameAvailableListener {
    private static final String TAG = "VeLiveScreenRecorder";

    private static final boolean SupportMediaProjection = true;
    private static final int VIRTUAL_DISPLAY_DPI = 400;
    private static final int DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;

    private final VeLiveObjectsBundle mObjBundle;
    private final VeLivePusherConfiguration mConfig;
    private final CaptureBase.VideoCaptureParams mCaptureConfig;

    private int mWidth;
    private int mHeight;
    private int mFps;
    private int mFrameInterval;
    private int mStatus;
    private VeLiveMediaProjection mMediaProjection;

    @Nullable
    private final MediaProjection.Callback mMediaProjectionCallback;
    @Nullable
    private SurfaceTextureHelper mSurfaceTextureHelper;
    @Nullable
    private VirtualDisplay mVirtualDisplay;

    private final ArrayList<ScreenCaptureObserver> mObservers = new ArrayList<>();
    private long mNextFrameTimeStamp = 0;
    private final Runnable mDupFrameTask;

    public VeLiveScreenRecorder(VeLivePusherConfiguration config, VeLiveObjectsBundle objBundle) {
        mConfig = config;
        mCaptureConfig = mConfig.getExtraParams().captureBase.videoCapture;
        mObjBundle = objBundle;
        mObjBundle.setScreenRecorder(this);
        mWidth = mCaptureConfig.getWidth();
        mHeight = mCaptureConfig.getHeight();
        mFps = mCaptureConfig.fps;
        // A missing or non-positive fps falls back to 30.
        if (mFps <= 0) mFps = 30;

        // Integer division, so 30 fps gives 33 ms. Above 1000 fps this is 0, which makes keepFrame
        // keep every frame.
        mFrameInterval = 1000 / mFps;

        // Status codes used here: 1 recording, 0 stopped, 2 released, -3 projection stopped, -4 no
        // projection, -7 setup threw.
        mMediaProjectionCallback = SupportMediaProjection ? new MediaProjection.Callback() {
            @Override
            public void onStop() {
                final Exception e = new Exception("MediaProjection.Callback.onStop");

                // The stop callback may arrive on another thread, so status changes and observer
                // reports are moved to the capture thread.
                mObjBundle.getVCapHandler().post(() -> {
                    mStatus = -3;
                    onScreenRecordingError(mStatus, e);
                });
            }
        } : null;
        mDupFrameTask = () -> {
            SurfaceTextureHelper helper = mSurfaceTextureHelper;
            if (helper != null && mStatus == 1) helper.insertTextureFrameIfNeed();
        };
    }

    /**
     * Draws the current screen texture into the given frame buffer on the capture thread.
     *
     * @param drawer      render object.
     * @param frameBuffer target frame buffer.
     */
    private void copyCurrentFrame(GlRenderDrawer drawer, GlTextureFrameBuffer frameBuffer) {
        // Runs later on the capture thread, where the helper and its OES texture live. The caller
        // returns before the copy is drawn.
        mObjBundle.getVCapHandler().post(() -> {
            final SurfaceTextureHelper surfaceTextureHelper = mSurfaceTextureHelper;
            if (drawer != null && frameBuffer != null && surfaceTextureHelper != null) {
                // Column-major matrix that maps texture y to 1 - y, flipping the image vertically.
                final float[] stMatrix = new float[]{
                        1, 0, 0, 0,
                        0, -1, 0, 0,
                        0, 0, 1, 0,
                        0, 1, 0, 1,
                };

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
                drawer.drawOes(surfaceTextureHelper.getTextureId(),
                        null, stMatrix,
                        0, 0, mWidth, mHeight);
                if (GLThreadManager.isNeedFinish()) {
                    GLES20.glFinish();
                } else {
                    GLES20.glFlush();
                }
                GlUtil.checkNoGLES2Error("copy screen frame failed with background.");
                // Rebinds the default framebuffer so later drawing on this thread does not land in
                // frameBuffer.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        });
    }

    private void createVirtualDisplay(MediaProjection mediaProjection) {
        if (mediaProjection == null) return;
        // Only one display exists at a time; changeCaptureFormat releases it first so a new size
        // takes effect.
        if (null == mVirtualDisplay && SupportMediaProjection) {
            // Sizes the texture buffers to match the display before the display starts writing
            // into them.
            mSurfaceTextureHelper.getSurfaceTexture().setDefaultBufferSize(mWidth, mHeight);
            mVirtualDisplay = mediaProjection.createVirtualDisplay("VeLiveScreenRecorder", mWidth, mHeight, VIRTUAL_DISPLAY_DPI,
                    DISPLAY_FLAGS, new Surface(mSurfaceTextureHelper.getSurfaceTexture()),
                    null, null);
        }
    }

    /**
     * Paces frames to mFrameInterval, with 0 in mNextFrameTimeStamp meaning unset. At 30 fps (33
     * ms), a first frame at 1000 keeps and sets the next slot to 1016. A frame at 1010 is dropped,
     * and one at 1020 keeps and moves the slot to 1049. A frame 66 ms or more from the slot resets
     * pacing to its time plus 16.
     */
    private boolean keepFrame(long timestampMs) {
        if (mNextFrameTimeStamp > 0) {
            long delta = mNextFrameTimeStamp - timestampMs;
            if (Math.abs(delta) < mFrameInterval * 2) {
                if (delta > 0) return false;
                mNextFrameTimeStamp = mNextFrameTimeStamp + mFrameInterval;
                return true;
            }
        }
        mNextFrameTimeStamp = timestampMs + mFrameInterval / 2;
        return true;
    }

    private void onScreenRecordingError(int errorCode, Exception exception) {
        AVLog.ioe(TAG, "onScreenRecordingError: errorCode "+errorCode+", exception: "+exception.getMessage()+", stack: "+ Log.getStackTraceString(exception));
        for (ScreenCaptureObserver observer : mObservers) {
            observer.onVideoCaptureError(errorCode, exception);
        }
    }

    private void onScreenRecordingStarted() {
        AVLog.iow(TAG, "onScreenRecordingStarted");
        VeLiveObserverWrapper observerWrapper = mObjBundle.getObserverWrapper();
        if (observerWrapper != null) {
            observerWrapper.onInfo(202, 0,
                    VeLivePusherDef.VeLiveVideoCaptureType.VeLiveVideoCaptureScreen.name());
        }
    }

    private void onScreenRecordingStopped() {
        AVLog.iow(TAG, "onScreenRecordingStopped");
        VeLiveObserverWrapper observerWrapper = mObjBundle.getObserverWrapper();
        if (observerWrapper != null) {
            observerWrapper.onInfo(203, 0,
                    VeLivePusherDef.VeLiveVideoCaptureType.VeLiveVideoCaptureScreen.name());
        }
    }

    private void startScreenRecording() {
        mMediaProjection = VeLiveMediaProjection.getInstance();
        // Takes a reference, which stopScreenRecording gives back with decRef.
        final MediaProjection mediaProjection = mMediaProjection != null ? mMediaProjection.addRef() : null;
        Exception exception = null;
        if (mediaProjection == null) {
            exception = new AndroidRuntimeException("MediaProjection is null");
            mStatus = -4;
        } else {
            mMediaProjection.registerCallback(mMediaProjectionCallback);
            if (mSurfaceTextureHelper == null) mSurfaceTextureHelper = new SurfaceTextureHelper(mObjBundle.getVCapHandler());
            try {
                createVirtualDisplay(mediaProjection);
                // Listening starts only after the display exists. If either step throws, status
                // becomes -7 and the helper stays allocated, so stop() still tears it down.
                mSurfaceTextureHelper.startListening(this);
                mStatus = 1;
            } catch (Exception e) {
                exception = e;
                mStatus = -7;
            }
        }

        if (mStatus == 1) onScreenRecordingStarted();
        else onScreenRecordingError(mStatus, exception);
    }

    private void stopScreenRecording() {
        if (mSurfaceTextureHelper != null) {
            // Cancels any pending repeat frame before listening stops.
            mObjBundle.getVCapHandler().removeCallbacks(mDupFrameTask);
            mSurfaceTextureHelper.stopListening();
        }
        // The display is released before the helper is disposed, because the display writes into
        // the helper's surface.
        if (SupportMediaProjection && mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mMediaProjection != null) {
            mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            mMediaProjection.decRef();
            mMediaProjection = null;
        }

        // "Stopped" is reported only when a helper existed, meaning a start had been attempted.
        boolean helperIsNull = mSurfaceTextureHelper == null;
        if (!helperIsNull) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }
        if (!helperIsNull) onScreenRecordingStopped();

        mStatus = 0;
    }

    public void addObserver(final ScreenCaptureObserver observer) {
        if (observer == null) throw new AndroidRuntimeException("addObserver while observer is null");
        // All observer-list access is moved to the capture thread, the same thread that delivers
        // frames.
        if (mObjBundle.getVCapHandler().getLooper().getThread() != Thread.currentThread()) {
            mObjBundle.getVCapHandler().post(() -> addObserver(observer));
            return;
        }

        // Adding the same observer twice is ignored.
        if (mObservers.contains(observer))  return;
        // The first observer starts recording. On failure it is still added and then gets the
        // error code with a null exception.
        if (mSurfaceTextureHelper == null) {
            mStatus = 0;
            startScreenRecording();
        }
        mObservers.add(observer);

        if (mStatus == 1) observer.onVideoCaptureStarted();
        else observer.onVideoCaptureError(mStatus, null);
    }

    public void start() {}

    public synchronized void changeCaptureFormat(final int width, final int height, final int fps) {
        mWidth = width; mHeight = height;
        if (fps > 0) {
            mFps = fps;
            mFrameInterval = 1000 / mFps;
        }

        // With no display yet, the size is only stored for the next createVirtualDisplay.
        if (mVirtualDisplay == null) return;
        // Runs at the front of the capture queue and blocks the caller until it is done.
        ThreadUtils.invokeAtFrontUninterruptibly(mObjBundle.getVCapHandler(), () -> {
            if (!SupportMediaProjection) return;

            // Recreate the virtual display if needed.
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            if (mSurfaceTextureHelper != null && mMediaProjection != null) {
                // Holds a reference across the recreate and drops it right after.
                final MediaProjection mediaProjection = mMediaProjection.addRef();
                if (mediaProjection != null) {
                    createVirtualDisplay(mediaProjection);
                }
                mMediaProjection.decRef();
            }
        });
    }

    public boolean isRecording() { return mStatus == 1; }

    @Override
    public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
        // Re-armed on every frame, so mDupFrameTask runs only after a full interval with no new
        // frame, and then only while status is 1.
        mObjBundle.getVCapHandler().removeCallbacks(mDupFrameTask);
        mObjBundle.getVCapHandler().postDelayed(mDupFrameTask, mFrameInterval);

        // Pacing works in milliseconds, while SurfaceTexture timestamps are nanoseconds.
        if (!keepFrame(timestampNs / 1000000)) {
            // A dropped frame is still handed back to the helper, with nothing sent to observers.
            mSurfaceTextureHelper.returnTextureFrame(true);
            return;
        }

        VideoFrame.Buffer buffer = mSurfaceTextureHelper.createTextureBuffer(mWidth, mHeight, RendererCommon.convertMatrixToAndroidGraphicsMatrix(transformMatrix));
        for (ScreenCaptureObserver observer : mObservers) {
            // The last argument is microseconds (ns / 1000), whatever the parameter name says.
            observer.onFrame(buffer, mWidth, mHeight, 0, timestampNs/1000);
        }
        // The buffer is released once every observer has been called.
        buffer.release();
    }

    public synchronized void release() {
        mStatus = 2;
        stop();
    }

    public void removeObserver(final ScreenCaptureObserver observer) {
        if (mObjBundle.getVCapHandler().getLooper().getThread() != Thread.currentThread()) {
            mObjBundle.getVCapHandler().post(() -> removeObserver(observer)) ;
            return;
        }

        if (!mObservers.contains(observer)) return;
        // The last observer stops recording before it is removed and told it has stopped.
        if (mObservers.size() == 1 && mObservers.get(0) == observer) stopScreenRecording();
        mObservers.remove(observer);
        observer.onVideoCaptureStopped();
    }

    public void stop() {
        // Checked again on the capture thread, because the helper may have been disposed in
        // between.
        if (mSurfaceTextureHelper == null) {
            return;
        }
        ThreadUtils.invokeAtFrontUninterruptibly(mObjBundle.getVCapHandler(), () -> {
            if (mSurfaceTextureHelper != null) {
                stopScreenRecording();
            }
        });
    }

    /**
     * mStatus here is 0 idle, 1 started, 2 stopped. Start and stop are posted to the capture
     * thread, and repeated calls are ignored.
     */
    static class ScreenVideoCapturer extends VeLiveVideoCapture.VeLiveVideoCaptureBase implements ScreenCaptureObserver {
        private boolean mFirstFrame = true;
        ScreenVideoCapturer(final VeLivePusherConfiguration config, final VeLiveObjectsBundle objBundle) {
            super(config, objBundle);
            mStatus = 0;
        }

        @Override
        protected void copyCurrentFrame(GlRenderDrawer drawer, GlTextureFrameBuffer frameBuffer) {
            VeLiveScreenRecorder recorder = mObjBundle.getScreenRecorder();
            if (recorder != null) recorder.copyCurrentFrame(drawer, frameBuffer);
        }

        @Override
        public int onFrame(VideoFrame.Buffer frameBuffer, int srcWidth, int srcHeight, int sensorRotation, long timestampNs) {
            // Frames arriving before start or after stop are rejected with -1.
            if (mStatus != 1) return -1;

            // mFirstFrame is never reset, so the first-frame event fires once per capturer.
            if (mFirstFrame) {
                mObjBundle.getObserverWrapper().onFirstFrame(
                        true,
                        VeLivePusherDef.VeLiveFirstFrameType.VeLiveFirstCaptureFrame,
                        System.currentTimeMillis()
                );

                mFirstFrame = false;
            }

            return super.onFrame(frameBuffer, srcWidth, srcHeight, sensorRotation, timestampNs);
        }

        @Override
        public void onVideoCaptureError(int error, Exception exception) {
            VeLiveVideoCapture capture = mObjBundle.getVideoCapture();
            if (capture != null) capture.onVideoCaptureError(error, exception);
        }

        @Override
        public void onVideoCaptureInfo(int info, int captureType, int extra, String ipaddress) { }

        @Override
        public void onVideoCaptureStarted() {
            VeLiveVideoCapture capture = mObjBundle.getVideoCapture();
            if (capture != null) capture.onVideoCaptureStarted();
        }

        @Override
        public void onVideoCaptureStopped() {
            VeLiveVideoCapture capture = mObjBundle.getVideoCapture();
            if (capture != null) {
                // Tells the capture which source is stopping before it is notified.
                capture.mOnStoppingDevice = VeLivePusherDef.VeLiveVideoCaptureType.VeLiveVideoCaptureScreen;
                capture.onVideoCaptureStopped();
            }
        }

        @Override
        public void release() {
            stop();
        }

        @Override
        public void start(int actualCaptureWidth, int actualCaptureHeight, int actualCaptureFrameRate) {
            mObjBundle.getVCapHandler().post(() -> {
                if (mStatus == 1) return;

                mStatus = 1;
                VeLiveScreenRecorder recorder = mObjBundle.getScreenRecorder();
                if (recorder != null) recorder.addObserver(this);
            });
        }

        @Override
        public void stop() {
            mObjBundle.getVCapHandler().post(() -> {
                if (mStatus == 0 || mStatus == 2) return;
                mStatus = 2;

                VeLiveScreenRecorder recorder = mObjBundle.getScreenRecorder();
                if (recorder != null) recorder.removeObserver(this);
            });
        }
    }

    public interface ScreenCaptureObserver extends VideoCapturer.VideoCapturerObserver {
        int onFrame(VideoFrame.Buffer frame, int srcWidth, int srcHeight, int sensorRotation, long timestampNs);
    }
}
