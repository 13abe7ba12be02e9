/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mixer;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherDef;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the mixed (pre-encode) audio frames to the app's listeners. */
public class VeLiveMixedAudioFrameSink {
    private final CopyOnWriteArrayList<VeLivePusherDef.VeLiveAudioFrameListener> listeners = new CopyOnWriteArrayList<>();

    public VeLiveMixedAudioFrameSink(VeLiveObjectsBundle bundle) {
    }

    public void addListener(VeLivePusherDef.VeLiveAudioFrameListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(VeLivePusherDef.VeLiveAudioFrameListener listener) {
        listeners.remove(listener);
    }
}
