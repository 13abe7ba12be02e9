/* Stand-in for the GL beauty renderer of the v4 push (common.render, over the face tracker): not the real renderer; only the members the app's code uses. */
package common.render;

import android.content.Context;

/**
 * Draws each camera texture through the beauty, filter and sticker effects. No GL runs here: it
 * keeps the effect values it is given, hands each texture back unchanged and reads no pixels.
 */
public class BeautyRenderer {
    private int cameraFacing;
    private boolean beautyFaceEnabled;
    private int filter;
    private float bigEyes;
    private float fitnessFace;
    private int warmFace;
    private int whiteFace;
    private int softFace;
    private int saturation;
    private String stickerId;

    public BeautyRenderer(Context context, int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void onCreate(Context context) {
    }

    public void onSurfaceCreated(Context context) {
    }

    public void onSurfaceChanged(int width, int height, int previewWidth, int previewHeight) {
    }

    public void onSurfaceDestroyed() {
    }

    public int onDrawFrame(int texId, int texWidth, int texHeight) {
        return texId;
    }

    public void readFrame(Context context, int texId, int texWidth, int texHeight, byte[] out) {
    }

    public void switchCamera(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void setBeautyFaceEnabled(boolean enabled) {
        beautyFaceEnabled = enabled;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setBigEyes(float value) {
        bigEyes = value;
    }

    public void setFitnessFace(float value) {
        fitnessFace = value;
    }

    public void setWarmFace(int value) {
        warmFace = value;
    }

    public void setWhiteFace(int value) {
        whiteFace = value;
    }

    public void setSoftFace(int value) {
        softFace = value;
    }

    public void setSaturation(int value) {
        saturation = value;
    }

    public void setSticker(String stickerId) {
        this.stickerId = stickerId;
    }
}
