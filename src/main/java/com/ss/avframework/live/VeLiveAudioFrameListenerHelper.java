package com.ss.avframework.live;

/**
 * Bridge for delivering audio frames to a listener.
 */
abstract public class VeLiveAudioFrameListenerHelper {
    /**
     * The listener is not called here.
     */
    public static void dispatchAudioFrame(VeLivePusherDef.VeLiveAudioFrameListener obs, VeLiveAudioFrame frame) {
    }

    public static void dispatchProcessedAudioFrame(VeLivePusherDef.VeLiveAudioFrameListener obs, VeLiveAudioFrame frame) {
    }

    public static VeLivePusherDef.VeLiveAudioFrameSource createAudioFrameSource(VeLivePusherDef.VeLiveAudioFrameListener obs) {
        // Every listener gets the same source value, 3, whatever the listener is.
        return new VeLivePusherDef.VeLiveAudioFrameSource(3);
    }
}
