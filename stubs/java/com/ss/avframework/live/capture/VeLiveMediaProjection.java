/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.capture;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

/** The screen-capture permission (MediaProjection) shared by screen and system-audio recording, counted by users. */
public class VeLiveMediaProjection {
    private static VeLiveMediaProjection instance;

    private final MediaProjection projection;
    private int refCount;

    private VeLiveMediaProjection(MediaProjection projection) {
        this.projection = projection;
    }

    /** Keeps the projection that the user's screen-capture consent (intent) grants. */
    public static synchronized void setContextIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            instance = null;
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = manager == null ? null : manager.getMediaProjection(android.app.Activity.RESULT_OK, intent);
        instance = projection == null ? null : new VeLiveMediaProjection(projection);
    }

    public static synchronized VeLiveMediaProjection getInstance() {
        return instance;
    }

    public synchronized MediaProjection addRef() {
        refCount++;
        return projection;
    }

    public synchronized void decRef() {
        if (refCount > 0 && --refCount == 0) {
            projection.stop();
        }
    }

    public void registerCallback(MediaProjection.Callback callback) {
        if (callback != null) {
            projection.registerCallback(callback, new Handler(Looper.getMainLooper()));
        }
    }

    public void unregisterCallback(MediaProjection.Callback callback) {
        if (callback != null) {
            projection.unregisterCallback(callback);
        }
    }
}
