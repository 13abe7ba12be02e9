/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.buffer;

/** An offscreen GL frame buffer with its texture; no GL here, so the ids are 0. */
public class GlTextureFrameBuffer {
    public int getFrameBufferId() {
        return 0;
    }

    public int getTextureId() {
        return 0;
    }

    public void release() {
    }
}
