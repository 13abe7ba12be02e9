/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.opengl;

/** Draws a texture into the bound frame buffer; no GL here, so nothing is drawn. */
public class GlRenderDrawer {
    public void drawOes(int textureId, float[] mvpMatrix, float[] texMatrix, int x, int y, int width, int height) {
    }

    public void drawRgb(int textureId, float[] mvpMatrix, float[] texMatrix, int x, int y, int width, int height) {
    }

    public void release() {
    }
}
