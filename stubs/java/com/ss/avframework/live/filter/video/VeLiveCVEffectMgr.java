/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.filter.video;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveVideoEffectManager;
import com.ss.avframework.live.VeLiveVideoFrame;

/** The beauty/effects filter of the pusher; it needs the effects engine and its licence, so it is never enabled here. */
public class VeLiveCVEffectMgr implements VeLiveVideoEffectManager, VeLivePusherDef.VeLiveVideoFrameFilter {
    public static VeLiveCVEffectMgr Create(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
        return new VeLiveCVEffectMgr();
    }

    public boolean isEnabled() {
        return false;
    }

    /** 1: the source frame is passed on unchanged. */
    @Override
    public int onVideoProcess(VeLiveVideoFrame srcFrame, VeLiveVideoFrame dstFrame) {
        return 1;
    }

    public void release() {
    }
}
