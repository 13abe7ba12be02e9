package com.ss.avframework.live;

/**
 * Bridge for effect handles. The callback is not invoked.
 */
abstract public class VeLiveVideoEffectHandleCallbackHelper {
    public static void onEffectHandled(VeLivePusherDef.VeLiveVideoEffectHandleCallback obs, Object handle) {
    }
}
