package com.ss.avframework.live;

/**
 * Bridge for player frames. The listener is not called here.
 */
abstract public class VeLiveMediaPlayerFrameListenerHelper {
    public static void onPlayerAudioFrame(VeLivePusherDef.VeLiveMediaPlayerFrameListener obs, VeLiveAudioFrame frame) {
    }

    public static void onPlayerVideoFrame(VeLivePusherDef.VeLiveMediaPlayerFrameListener obs, VeLiveVideoFrame frame) {
    }
}
