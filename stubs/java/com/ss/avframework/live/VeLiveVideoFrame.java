/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live;

import android.graphics.Matrix;

import com.ss.avframework.buffer.VideoFrame;
import com.ss.avframework.live.filter.video.VeLiveVideoBufferPool;

import java.nio.ByteBuffer;

/** A video frame as the app sees it: a 2D or OES texture (or I420 planes) with size, rotation and time stamp. */
public class VeLiveVideoFrame {
    private int width;
    private int height;
    private final long pts;
    private final int textureId;
    private final boolean oesTexture;
    private Matrix textureMatrix;
    private ByteBuffer[] i420Planes;
    private VeLivePusherDef.VeLiveVideoRotation rotation = VeLivePusherDef.VeLiveVideoRotation.VeLiveVideoRotation0;
    private VeLiveVideoBufferPool.Recycle releaseCallback;

    public VeLiveVideoFrame(int width, int height, long pts, int textureId, boolean oesTexture, Matrix textureMatrix) {
        this.width = width;
        this.height = height;
        this.pts = pts;
        this.textureId = textureId;
        this.oesTexture = oesTexture;
        this.textureMatrix = textureMatrix == null ? new Matrix() : textureMatrix;
    }

    /** The engine's frame seen as an app frame; the engine's frames carry no texture here, so there is none. */
    public static VeLiveVideoFrame fromAVFVideoFrame(VideoFrame frame) {
        return null;
    }

    public VideoFrame toAVFVideoFrame(VeLiveObjectsBundle bundle, Object extra, boolean copy, long captureMs) {
        return new VideoFrame(new VideoFrame.Buffer() {
            @Override
            public long getCaptureMs() {
                return captureMs;
            }

            @Override
            public void release() {
            }
        });
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public long getPts() { return pts; }
    public int getTextureId() { return textureId; }
    public Matrix getTextureMatrix() { return textureMatrix; }
    public VeLivePusherDef.VeLiveVideoRotation getRotation() { return rotation; }

    public int getRotatedWidth() {
        return rotation.value() % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation.value() % 180 == 0 ? height : width;
    }

    public boolean is2DTextureFrame() { return i420Planes == null && !oesTexture; }
    public boolean isOesTextureFrame() { return i420Planes == null && oesTexture; }
    public boolean isI420Frame() { return i420Planes != null; }
    public ByteBuffer[] toI420Planes() { return i420Planes; }

    public VeLivePusherDef.VeLiveVideoBufferType getBufferType() {
        return i420Planes != null ? VeLivePusherDef.VeLiveVideoBufferType.VeLiveVideoBufferTypeByteBuffer : VeLivePusherDef.VeLiveVideoBufferType.VeLiveVideoBufferTypeTexture;
    }

    public VeLivePusherDef.VeLivePixelFormat getPixelFormat() {
        if (i420Planes != null) {
            return VeLivePusherDef.VeLivePixelFormat.VeLivePixelFormatI420;
        }
        return oesTexture ? VeLivePusherDef.VeLivePixelFormat.VeLivePixelFormatOesTexture : VeLivePusherDef.VeLivePixelFormat.VeLivePixelFormat2DTexture;
    }

    public VeLiveVideoFrame setWidth(int width) { this.width = width; return this; }
    public VeLiveVideoFrame setHeight(int height) { this.height = height; return this; }
    public VeLiveVideoFrame setRotation(VeLivePusherDef.VeLiveVideoRotation rotation) { this.rotation = rotation; return this; }
    public VeLiveVideoFrame setTextureMatrix(Matrix matrix) { this.textureMatrix = matrix; return this; }

    /** The pool buffer behind the texture, handed back on release. */
    public VeLiveVideoFrame setReleaseCallback(VeLiveVideoBufferPool.Recycle callback) {
        this.releaseCallback = callback;
        return this;
    }

    public void release() {
        VeLiveVideoBufferPool.Recycle callback = releaseCallback;
        releaseCallback = null;
        if (callback != null) {
            callback.decRef();
        }
    }
}
