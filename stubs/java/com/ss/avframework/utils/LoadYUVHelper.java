/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.utils;

import android.graphics.Matrix;

import com.ss.avframework.buffer.GlTextureFrameBuffer;
import com.ss.avframework.opengl.GlRenderDrawer;

import java.nio.ByteBuffer;

/** Uploads I420 planes to a texture and draws them; no GL here, so it reports failure. */
public class LoadYUVHelper {
    public LoadYUVHelper(int width, int height, GlTextureFrameBuffer frameBuffer, GlRenderDrawer drawer) {
    }

    public boolean loadYuvAndDraw(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int rotation, Matrix matrix) {
        return false;
    }

    public void release() {
    }
}
