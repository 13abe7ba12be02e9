/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.filter.video;

import android.graphics.Bitmap;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLiveVideoFrame;

/** Draws a watermark image onto frames; no GL here, so frames pass unchanged. */
public class VeLiveVideoWatermark {
    private Bitmap image;
    private float x;
    private float y;
    private float width;

    public VeLiveVideoWatermark(VeLiveObjectsBundle bundle) {
    }

    public void updateWaterMark(Bitmap image, float x, float y, float width) {
        this.image = image;
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public VeLiveVideoFrame process(VeLiveVideoFrame frame) {
        return frame;
    }

    public void release() {
        image = null;
    }
}
