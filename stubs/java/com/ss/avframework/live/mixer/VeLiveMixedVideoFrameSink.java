/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mixer;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherDef;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the mixed (pre-encode) video frames to the app's listeners. */
public class VeLiveMixedVideoFrameSink {
    private final CopyOnWriteArrayList<VeLivePusherDef.VeLiveVideoFrameListener> listeners = new CopyOnWriteArrayList<>();

    public VeLiveMixedVideoFrameSink(VeLiveObjectsBundle bundle) {
    }

    public void addListener(VeLivePusherDef.VeLiveVideoFrameListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(VeLivePusherDef.VeLiveVideoFrameListener listener) {
        listeners.remove(listener);
    }
}
