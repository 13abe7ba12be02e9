package com.ss.avframework.live;

abstract public class VeLiveAudioFrameFilterHelper {
    // The filter is not invoked; the result is always 1.
    public static int processAudioFrame(VeLivePusherDef.VeLiveAudioFrameFilter obs, VeLiveAudioFrame srcFrame, VeLiveAudioFrame dstFrame) {
        return 1;
    }
}
