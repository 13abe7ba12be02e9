package com.ss.avframework.live;

/**
 * Bridge for delivering video frames to a listener.
 */
abstract public class VeLiveVideoFrameListenerHelper {
    /**
     * The listener is not called here.
     */
    public static void dispatchVideoFrame(VeLivePusherDef.VeLiveVideoFrameListener obs, VeLiveVideoFrame frame) {
    }

    public static void dispatchProcessedVideoFrame(VeLivePusherDef.VeLiveVideoFrameListener obs, VeLiveVideoFrame frame) {
    }

    public static VeLivePusherDef.VeLiveVideoFrameSource createVideoFrameSource(VeLivePusherDef.VeLiveVideoFrameListener obs) {
        // Every listener gets the same source value, 3, whatever the listener is.
        return new VeLivePusherDef.VeLiveVideoFrameSource(3);
    }
}
