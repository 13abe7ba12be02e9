package com.ss.avframework.live;

import android.graphics.Bitmap;

/**
 * Bridge for snapshot results. The bitmap is not delivered.
 */
abstract public class VeLiveSnapshotListenerHelper {
    public static void onSnapshotTaken(VeLivePusherDef.VeLiveSnapshotListener obs, Bitmap bitmap) {
    }
}
