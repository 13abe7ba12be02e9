package com.ss.avframework.live;

abstract public class VeLiveVideoFrameFilterHelper {
    // The filter is not invoked; the result is always 1.
    public static int processVideoFrame(VeLivePusherDef.VeLiveVideoFrameFilter obs, VeLiveVideoFrame srcFrame, VeLiveVideoFrame dstFrame) {
        return 1;
    }
}
