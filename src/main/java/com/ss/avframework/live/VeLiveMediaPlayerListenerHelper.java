package com.ss.avframework.live;

import android.os.Bundle;

/**
 * Bridge for player events. None of these methods forwards the event to the listener.
 */
abstract public class VeLiveMediaPlayerListenerHelper {
    public static void onPlayerProgress(VeLivePusherDef.VeLiveMediaPlayerListener obs, long progress) {
    }

    public static void onPlayerError(VeLivePusherDef.VeLiveMediaPlayerListener obs, int code, String desc) {
    }

    public static void onPlayerCompletion(VeLivePusherDef.VeLiveMediaPlayerListener obs) {
    }

    public static void onPlayerInfo(VeLivePusherDef.VeLiveMediaPlayerListener obs, Bundle extraInfo) {
    }
}
