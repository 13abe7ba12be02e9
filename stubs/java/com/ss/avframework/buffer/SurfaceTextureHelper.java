/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.buffer;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;

/** Receives frames drawn into a SurfaceTexture (screen capture); no GL here, so no frame ever arrives. */
public class SurfaceTextureHelper {
    private final Handler handler;
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    private OnTextureFrameAvailableListener listener;

    public SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getTextureId() {
        return 0;
    }

    public void startListening(OnTextureFrameAvailableListener listener) {
        this.listener = listener;
    }

    public void stopListening() {
        listener = null;
    }

    public void insertTextureFrameIfNeed() {
    }

    public void returnTextureFrame(boolean drop) {
    }

    public VideoFrame.Buffer createTextureBuffer(int width, int height, Matrix transform) {
        final long captureMs = System.currentTimeMillis();
        return new VideoFrame.Buffer() {
            @Override
            public long getCaptureMs() {
                return captureMs;
            }

            @Override
            public void release() {
            }
        };
    }

    public void dispose() {
        stopListening();
        surfaceTexture.release();
    }

    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }
}
