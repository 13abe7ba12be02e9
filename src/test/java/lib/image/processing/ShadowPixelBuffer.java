/*
 * Replaces GPUImage's PixelBuffer methods so that the renderer's lifecycle runs with null GL
 * handles and every read returns a blank ARGB_8888 bitmap of the buffer's size. setRenderer must
 * be called before getBitmap or destroy, since both call into the renderer it stores and that
 * field is null until then.
 */
package lib.image.processing;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GPUImage's off-screen buffer on a device whose GPU draws nothing. The real PixelBuffer opens an EGL10 pbuffer
 * (javax.microedition.khronos.egl), which Robolectric can neither link nor shadow (it loads javax.* outside its
 * sandbox: UnsatisfiedLinkError in EGLImpl). Here the renderer still runs its GL calls (Robolectric's GLES20, which
 * draw nothing) and the picture read back is an empty one of the buffer's size, as glReadPixels of such a GPU gives.
 * Needs {@code instrumentedPackages = "jp.co.cyberagent.android.gpuimage"}.
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.PixelBuffer", isInAndroidSdk = false)
public class ShadowPixelBuffer {

    private int width;
    private int height;
    private GLSurfaceView.Renderer renderer;

    /**
     * Robolectric's shadow constructor only records the size that onSurfaceChanged and the
     * returned bitmap use later.
     */
    @Implementation
    protected void __constructor__(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // The renderer is created and sized at once with null GL objects, so it is ready to draw
        // before the first read.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    @Implementation
    protected Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        // The returned bitmap holds no rendered pixels; only its width, height and config follow
        // the buffer.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Implementation
    protected void destroy() {
        // Draws one last frame through the renderer; no other resource is held here to release.
        renderer.onDrawFrame(null);
    }
}
