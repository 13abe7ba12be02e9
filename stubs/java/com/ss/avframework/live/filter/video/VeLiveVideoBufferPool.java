/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.filter.video;

import com.ss.avframework.buffer.GlTextureFrameBuffer;

import java.util.ArrayDeque;

/** A pool of offscreen frame buffers with reference counts. */
public class VeLiveVideoBufferPool {
    private final int capacity;
    private final ArrayDeque<Recycle> buffers = new ArrayDeque<>();

    public VeLiveVideoBufferPool(int capacity) {
        this.capacity = capacity;
    }

    /** A free buffer (made when the pool has room), or null when all are in use. */
    public synchronized Recycle getBuffer(int width, int height) {
        for (Recycle r : buffers) {
            if (r.getRefCounts() == 0) {
                r.refCount = 1;
                return r;
            }
        }
        if (buffers.size() >= capacity) {
            return null;
        }
        Recycle r = new Recycle(new GlTextureFrameBuffer());
        r.refCount = 1;
        buffers.add(r);
        return r;
    }

    public synchronized int size() {
        return buffers.size();
    }

    public synchronized Recycle pop() {
        return buffers.poll();
    }

    public static class Recycle {
        private GlTextureFrameBuffer buffer;
        private int refCount;

        Recycle(GlTextureFrameBuffer buffer) {
            this.buffer = buffer;
        }

        public GlTextureFrameBuffer getBuffer() {
            return buffer;
        }

        public synchronized int getRefCounts() {
            return refCount;
        }

        public synchronized void decRef() {
            if (refCount > 0) {
                refCount--;
            }
        }

        public synchronized void release() {
            buffer = null;
            refCount = 0;
        }
    }
}
