/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.filter.video;

import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveVideoFrame;

/** Takes one snapshot of the next frame for the waiting listener; no pixels can be read here. */
public class VeLiveVideoSnapshot {
    private VeLivePusherDef.VeLiveSnapshotListener listener;

    public synchronized void setListener(VeLivePusherDef.VeLiveSnapshotListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isEnabled() {
        return listener != null;
    }

    public synchronized void shot(VeLiveVideoFrame frame) {
        listener = null;
    }
}
