/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.buffer;

/** A frame of the engine with a reference count. */
public class VideoFrame {
    private final Buffer buffer;
    private int refCount = 1;

    public VideoFrame(Buffer buffer) {
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public synchronized void retain() {
        refCount++;
    }

    public synchronized void release() {
        if (--refCount == 0 && buffer != null) {
            buffer.release();
        }
    }

    public interface Buffer {
        long getCaptureMs();

        void release();
    }
}
