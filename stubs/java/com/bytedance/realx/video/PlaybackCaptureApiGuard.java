/* Stand-in for the realx video SDK (com.bytedance.realx): not the real SDK; only the members the app's wrapper code uses. */
package com.bytedance.realx.video;

import android.os.Build;

/** Checks that playback capture (API 29) can be used. */
public class PlaybackCaptureApiGuard {
    public static void ensureAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new IllegalStateException("Playback capture needs Android 10");
        }
    }
}
