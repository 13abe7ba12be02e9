/* Stand-in for the face tracker and GL renderer of the v4 push (core.tracker, over com.draviria.tracker): not the real one; only the members the app's code uses. */
package core.tracker;

import android.app.Activity;
import android.content.Context;

import com.draviria.tracker.bean.conf.StickerConfig;

import ishow.room_v2.StickerListener;

/**
 * Tracks faces in each camera texture and draws the chosen sticker on them. No GL or tracking runs
 * here: it keeps the camera facing and the sticker it is given, hands each texture back unchanged
 * and reads no pixels.
 */
public class TrackerWrapper {
    private final int cameraFacing;
    private StickerConfig stickerConfig = StickerConfig.NO_STICKER;
    private String materialPath;

    public TrackerWrapper(Context context, int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void attach(Activity activity) {
    }

    public void detach(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onSurfaceCreated(Context context) {
    }

    public void onSurfaceChanged(int width, int height, int previewWidth, int previewHeight) {
    }

    public void onSurfaceDestroyed() {
    }

    public int process(int texId, int texWidth, int texHeight) {
        return texId;
    }

    public void render(Context context, int texId, int texWidth, int texHeight, byte[] out) {
    }

    public void applySticker(StickerConfig stickerConfig, String materialPath, StickerListener listener) {
        this.stickerConfig = stickerConfig;
        this.materialPath = materialPath;
    }
}
