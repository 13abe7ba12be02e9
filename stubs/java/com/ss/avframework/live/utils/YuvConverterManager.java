/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.utils;

import com.ss.avframework.live.VeLiveObjectsBundle;

/** Converts frames to YUV for listeners; no frames run here. */
public class YuvConverterManager {
    public YuvConverterManager(VeLiveObjectsBundle bundle) {
    }

    public void release() {
    }
}
