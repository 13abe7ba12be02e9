package com.ss.avframework.live.filter.video;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Log;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.engine.VideoProcessor;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveVideoEffectManager;
import com.ss.avframework.live.VeLiveVideoFrame;
import com.ss.avframework.live.filter.video.bmf.VeLiveBmfFilterMgr;
import com.ss.avframework.opengl.GlRenderDrawer;
import com.ss.avframework.opengl.RendererCommon;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.LoadYUVHelper;
import com.ss.avframework.utils.ThreadUtils;

import java.nio.ByteBuffer;

import org.json.JSONObject;

public class VeLiveVideoFrameFilterManager extends VideoProcessor {

    private static final String TAG = VeLiveVideoFrameFilterManager.class.getSimpleName();


    private final VeLivePusherConfiguration mConfig;
    private final VeLiveObjectsBundle mObjBundle;


    private final VeLiveCVEffectMgr mCVEffectManager;
    private VeLivePusherDef.VeLiveVideoFrameFilter mCustomVideoFilter;

    private VeLiveVideoWatermark mWatermark;
    private final VeLiveVideoSnapshot mSnapshot;
    private final To2DTextureConverter mTo2DConverter;

    private VeLiveVideoBufferPool mBufferPool;
    private GlRenderDrawer mOffscreenDraw;
    private LoadYUVHelper mLoadYuvHelper;
    private GlTextureFrameBuffer mLoadYuvBuff;
    private int mLoadYuvWidth;
    private int mLoadYuvHeight;


    /**
     * A frame that records whether its content is currently upside down, so a flip can later be
     * undone exactly once.
     */
    public static class VideoFrameWithFlip extends VeLiveVideoFrame {

        public boolean mVerticallyFlipped;

        public VideoFrameWithFlip(int width, int height, long pts, int textureId, boolean oesTexture, Matrix textureMatrix) {
            super(width, height, pts, textureId, oesTexture, textureMatrix);
            mVerticallyFlipped = false;
        }
    }


    /**
     * The buffer pool (four slots) and offscreen drawer are created on the capture thread, which
     * owns the GL context they need; the call blocks until that is done.
     */
    public VeLiveVideoFrameFilterManager(VeLivePusherConfiguration config, VeLiveObjectsBundle objBundle) {
        mConfig = config;
        mObjBundle = objBundle;
        mObjBundle.setVideoFrameFilterManager(this);
        
        ThreadUtils.invokeAtFrontUninterruptibly(objBundle.getVCapHandler(), () -> {
            mBufferPool = new VeLiveVideoBufferPool(4);
            // Initialize offscreen draw
            mOffscreenDraw = new GlRenderDrawer();
        });
        mCVEffectManager = VeLiveCVEffectMgr.Create(config, objBundle);
        mSnapshot = new VeLiveVideoSnapshot();
        mTo2DConverter = new To2DTextureConverter();
    }

    /**
     * Get filter status.
     */
    public JSONObject getStatus() {
        JSONObject json = new JSONObject();
        VeLiveBmfFilterMgr bmfFilterMgr = mObjBundle.getBmfFilterMgr();
        if (bmfFilterMgr != null) {
            json = bmfFilterMgr.getStatus();
        }
        // An empty status object is reported as null.
        if (json != null && json.length() > 0) {
            return json;
        } else {
            return null;
        }
    }

    public VeLiveVideoEffectManager getVideoEffectManager() {
        return mCVEffectManager;
    }

    @Override
    protected boolean isEnabled() {
        final VeLiveBmfFilterMgr bmfFilterMgr = mObjBundle.getBmfFilterMgr();
        return ((mCVEffectManager != null && mCVEffectManager.isEnabled()) ||
                mCustomVideoFilter != null ||
                mWatermark != null ||
                (mSnapshot != null && mSnapshot.isEnabled())) ||
                (bmfFilterMgr != null && (
                bmfFilterMgr.needProcessBeforeEffect() ||
                bmfFilterMgr.needProcessAfterEffect()
        ));
    }

    public class To2DTextureConverter {

        public VeLiveVideoFrame convert(VeLiveVideoFrame srcFrame) {
            // Fast path: a 2D texture with no rotation, an identity matrix and the right flip
            // state is returned as is, with no copy.
            if (srcFrame.is2DTextureFrame() && (!needFlipVertically() || isFrameVerticallyFlipped(srcFrame)) &&
                    srcFrame.getRotation() == VeLivePusherDef.VeLiveVideoRotation.VeLiveVideoRotation0 && srcFrame.getTextureMatrix().isIdentity()) {
                return srcFrame;
            }

            if (mBufferPool == null) {
                AVLog.logToIODevice2(Log.ERROR, TAG, "buffer pool is null.",
                        null, "to2DConvert1", 30000);
                return null;
            }

            // The target buffer uses rotated dimensions, because the rotation is baked into the
            // drawn texture.
            final int width = srcFrame.getRotatedWidth();
            final int height = srcFrame.getRotatedHeight();
            VeLiveVideoBufferPool.Recycle buffer = mBufferPool.getBuffer(width, height);
            if (buffer == null || buffer.getBuffer() == null) {
                AVLog.logToIODevice2(Log.ERROR, TAG, "mBufferPool has no enough in buffer space.",
                        null, "to2DConvert2", 30000);
                return null;
            }
            final GlTextureFrameBuffer buff = buffer.getBuffer();
            float[] texMatrix;
            if (srcFrame.is2DTextureFrame() || srcFrame.isOesTextureFrame()) {
                // Render into the pooled frame buffer
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, buff.getFrameBufferId());
                // Transforms are pre-applied around the texture centre (0.5, 0.5) so rotation and
                // flip pivot on the middle, not the corner.
                Matrix matrix = new Matrix(srcFrame.getTextureMatrix());
                matrix.preTranslate(0.5f, 0.5f);
                matrix.preRotate(srcFrame.getRotation().value());
                if (needFlipVertically()) {
                    matrix.preScale(1.0f, -1.0f);
                }
                matrix.preTranslate(-0.5f, -0.5f);

                texMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix);

                if (srcFrame.isOesTextureFrame()) {
                    mOffscreenDraw.drawOes(srcFrame.getTextureId(), null, texMatrix,
                            0, 0, width, height);
                } else {
                    mOffscreenDraw.drawRgb(srcFrame.getTextureId(), null, texMatrix,
                            0, 0, width, height);
                }
                // flush
                GLES20.glFlush();
                // Unbinds so later drawing on this thread goes to the default framebuffer again.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            } else if (srcFrame.isI420Frame()) {
                ByteBuffer[] yuvPlanes = srcFrame.toI420Planes();
                // The helper is created with the size and buffer of an I420 frame and is reused
                // while both stay the same.
                if (mLoadYuvHelper == null || mLoadYuvBuff != buff
                        || mLoadYuvWidth != width || mLoadYuvHeight != height) {
                    if (mLoadYuvHelper != null) {
                        mLoadYuvHelper.release();
                    }
                    mLoadYuvHelper = new LoadYUVHelper(width, height, buff, mOffscreenDraw);
                    mLoadYuvBuff = buff;
                    mLoadYuvWidth = width;
                    mLoadYuvHeight = height;
                }
                Matrix matrix = null;
                if (needFlipVertically()) {
                    matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(RendererCommon.verticalFlipMatrix());
                }
                if (!mLoadYuvHelper.loadYuvAndDraw(yuvPlanes[0], yuvPlanes[1], yuvPlanes[2],
                        srcFrame.getWidth(), srcFrame.getHeight(), srcFrame.getRotation().value(), matrix)) {
                    AVLog.logToIODevice2(Log.ERROR, TAG, "draw yuv onto 2D texture failed.",
                            null, "to2DConvert3", 30000);
                    // On failure the pooled buffer's reference is given back so the slot can be
                    // used again.
                    buffer.decRef();
                    return null;
                }
            } else {
                AVLog.logToIODevice2(Log.ERROR, TAG, "unsupported buffer type " + srcFrame.getBufferType()
                                + " or pixel format " + srcFrame.getPixelFormat() + " of srcFrame.",
                        null, "to2DConvert4", 30000);
                buffer.decRef();
                return null;
            }

            VeLiveVideoFrame o2DFrame;
            if (needFlipVertically()) {
                o2DFrame = new VideoFrameWithFlip(width, height, srcFrame.getPts(), buff.getTextureId(), false, null);
                ((VideoFrameWithFlip) o2DFrame).mVerticallyFlipped = true;
            } else {
                o2DFrame = new VeLiveVideoFrame(
                        width, height, srcFrame.getPts(), buff.getTextureId(), false, null);
            }
            // The pooled buffer goes back to the pool when the returned frame is released.
            return o2DFrame.setReleaseCallback(buffer);
        }

        /**
         * Bakes rotation and a vertical flip into the texture matrix, resets rotation to zero and
         * swaps in the rotated size; the flip flag is toggled, so calling this twice restores it.
         */
        public void flipVertically(VeLiveVideoFrame frame) {
            Matrix matrix = new Matrix(frame.getTextureMatrix());
            matrix.preTranslate(0.5f, 0.5f);
            matrix.preRotate(frame.getRotation().value());
            matrix.preScale(1.0f, -1.0f);
            matrix.preTranslate(-0.5f, -0.5f);
            frame.setWidth(frame.getRotatedWidth())
                    .setHeight(frame.getRotatedHeight())
                    .setRotation(VeLivePusherDef.VeLiveVideoRotation.VeLiveVideoRotation0)
                    .setTextureMatrix(matrix);
            if (frame instanceof VideoFrameWithFlip) {
                ((VideoFrameWithFlip) frame).mVerticallyFlipped = !((VideoFrameWithFlip) frame).mVerticallyFlipped;
            }
        }

        // Frames are flipped only while the CV effect is enabled
        public boolean needFlipVertically() {
            return mCVEffectManager != null && mCVEffectManager.isEnabled();
        }
    }

    public boolean isFrameVerticallyFlipped(VeLiveVideoFrame frame) {
        return frame instanceof VideoFrameWithFlip && ((VideoFrameWithFlip) frame).mVerticallyFlipped;
    }

    @Override
    protected VideoFrame process(VideoFrame frame) {
        if (frame == null)
            return null;

        // Takes a reference up front so the early returns below hand the caller a frame it may
        // release; once wrapped, this extra reference is dropped again.
        frame.retain();
        if (!isEnabled()) {
            return frame;
        }
        // Capture time is read before the frame is wrapped or replaced, so the output frame keeps
        // the original capture timestamp.
        final long oriTs = frame.getBuffer().getCaptureMs();

        VeLiveVideoFrame veLiveVideoFrame = VeLiveVideoFrame.fromAVFVideoFrame(frame);
        if (veLiveVideoFrame == null) {
            return frame;
        }
        frame.release();
        
        final VeLiveBmfFilterMgr bmfFilterMgr = mObjBundle.getBmfFilterMgr();
        if (bmfFilterMgr != null) {
            VeLiveVideoFrame o2DFrame = bmfFilterMgr.processFrameBeforeEffect(veLiveVideoFrame, mTo2DConverter);
            // Each stage may return the same frame or a new one; only a new frame replaces the
            // old, whose reference is then released.
            if (o2DFrame != veLiveVideoFrame) {
                veLiveVideoFrame.release();
                veLiveVideoFrame = o2DFrame;
            }
        }

        VeLivePusherDef.VeLiveVideoFrameFilter filter;
        if (mCustomVideoFilter != null) {
            filter = mCustomVideoFilter;
        } else {
            filter = mCVEffectManager;
        }

        // The CV effect manager runs only while enabled, but a custom filter runs whenever it is
        // set; a custom filter takes the place of the effect manager entirely.
        if (filter != null && (filter != mCVEffectManager || mCVEffectManager.isEnabled())) {
            final VeLiveVideoFrame o2DFrame = mTo2DConverter.convert(veLiveVideoFrame);
            if (o2DFrame != null) {
                if (o2DFrame != veLiveVideoFrame) {
                    veLiveVideoFrame.release();
                    veLiveVideoFrame = o2DFrame;
                }
                VeLiveVideoBufferPool.Recycle buffer = mBufferPool.getBuffer(veLiveVideoFrame.getWidth(), veLiveVideoFrame.getHeight());
                if (buffer == null || buffer.getBuffer() == null) {
                    AVLog.logToIODevice2(Log.ERROR, TAG, "mBufferPool has no enough in buffer space for process.",
                            null, "FilterManager.process1", 30000);
                } else {
                    final GlTextureFrameBuffer buff = buffer.getBuffer();
                    // Run the custom or effect filter into a pooled texture
                    VideoFrameWithFlip out2DFrame = new VideoFrameWithFlip(
                            veLiveVideoFrame.getWidth(), veLiveVideoFrame.getHeight(),
                            veLiveVideoFrame.getPts(), buff.getTextureId(),
                            false, null);
                    out2DFrame.setReleaseCallback(buffer);
                    // The output inherits the input's flip state so the later flip revert still
                    // undoes the flip applied by the converter.
                    out2DFrame.mVerticallyFlipped = isFrameVerticallyFlipped(veLiveVideoFrame);
                    // A negative result drops the frame (process returns null), a positive result
                    // keeps the input and discards the output, and zero passes the output on.
                    int res = filter.onVideoProcess(veLiveVideoFrame, out2DFrame);
                    if (res < 0) {
                        out2DFrame.release();
                        veLiveVideoFrame.release();
                        return null;
                    }
                    if (res > 0) {
                        out2DFrame.release();
                    } else {
                        veLiveVideoFrame.release();
                        veLiveVideoFrame = out2DFrame;
                    }
                }
            }
        }

        // Frames are drawn upside down for the effect stage; the flip is undone here, before the
        // after-effect, watermark and snapshot steps see the frame.
        if (isFrameVerticallyFlipped(veLiveVideoFrame)) {
            // revert the vertical flip
            mTo2DConverter.flipVertically(veLiveVideoFrame);
        }

        if (bmfFilterMgr != null) {
            VeLiveVideoFrame o2DFrame = bmfFilterMgr.processFrameAfterEffect(veLiveVideoFrame);
            if (o2DFrame != veLiveVideoFrame) {
                veLiveVideoFrame.release();
                veLiveVideoFrame = o2DFrame;
            }
        }

        // watermark
        if (mWatermark != null) {
            final VeLiveVideoFrame o2DFrame = mWatermark.process(veLiveVideoFrame);
            if (o2DFrame != veLiveVideoFrame) {
                veLiveVideoFrame.release();
                veLiveVideoFrame = o2DFrame;
            }
        }

        if (mSnapshot != null && mSnapshot.isEnabled()) {
            mSnapshot.shot(veLiveVideoFrame);
        }

        // Waits for every GL command so the texture is complete before it leaves this thread as a
        // plain frame.
        GLES20.glFinish();
        VideoFrame out = veLiveVideoFrame.toAVFVideoFrame(mObjBundle, null, false, oriTs);
        // The output frame was built from this one, so the working frame's reference is dropped
        // before returning.
        veLiveVideoFrame.release();
        return out;
    }

    @Override
    synchronized
    public void release() {
        // GL resources must be freed on the capture thread, so teardown is posted there; a buffer
        // still referenced is logged before it is freed anyway.
        mObjBundle.getVCapHandler().post(() -> {
            if (mWatermark != null) {
                mWatermark.release();
                mWatermark = null;
            }
            if (mCVEffectManager != null) {
                mCVEffectManager.release();
            }
            while (mBufferPool != null && mBufferPool.size() > 0) {
                VeLiveVideoBufferPool.Recycle recycle = mBufferPool.pop();
                if (recycle.getRefCounts() != 0) {
                    AVLog.ioe(TAG, "Texture buffer (" + recycle + ") not release");
                }
                final GlTextureFrameBuffer buff = recycle.getBuffer();
                recycle.release();
                buff.release();
            }
            mBufferPool = null;

            if (mOffscreenDraw != null) {
                mOffscreenDraw.release();
                mOffscreenDraw = null;
            }
            if (mLoadYuvHelper != null) {
                mLoadYuvHelper.release();
                mLoadYuvHelper = null;
            }
        });
    }

    public void setCustomVideoFrameFilter(VeLivePusherDef.VeLiveVideoFrameFilter filter) {
        mCustomVideoFilter = filter;
    }

    public void setWatermark(final Bitmap bitmap,
                             final float x, final float y, final float w) {
        // Posted to the capture thread so the watermark is changed only between frames; a null
        // bitmap removes it.
        mObjBundle.getVCapHandler().post(() -> {
            if (bitmap != null) {
                if (mWatermark == null) {
                    mWatermark = new VeLiveVideoWatermark(mObjBundle);
                }
                mWatermark.updateWaterMark(bitmap, x, y, w);
            } else if (mWatermark != null) {
                mWatermark.release();
                mWatermark = null;
            }
        });
    }

    /**
     * The listener is set on the capture thread; the snapshot is taken during a later call to
     * process.
     */
    public void snapshot(final VeLivePusherDef.VeLiveSnapshotListener listener) {
        mObjBundle.getVCapHandler().post(() -> {
            if (mSnapshot != null) {
                mSnapshot.setListener(listener);
            }
        });
    }
}
