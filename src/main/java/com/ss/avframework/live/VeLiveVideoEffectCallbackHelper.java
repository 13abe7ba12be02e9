package com.ss.avframework.live;

/**
 * Bridge for effect errors. The callback is not invoked.
 */
abstract public class VeLiveVideoEffectCallbackHelper {
    public static void onEffectError(VeLivePusherDef.VeLiveVideoEffectCallback obs, int errorCode, String errorMsg) {
    }
}
