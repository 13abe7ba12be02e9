/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.statistics;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLivePusherObserver;

/** Hands the pusher's events to the app's observer; the stand-in observer type has no callbacks, so it only keeps the last error. */
public class VeLiveObserverWrapper {
    private VeLivePusherObserver observer;
    private int lastErrorCode;
    private String lastErrorMsg;

    public static VeLiveObserverWrapper CreateInstance(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
        VeLiveObserverWrapper wrapper = new VeLiveObserverWrapper();
        bundle.setObserverWrapper(wrapper);
        return wrapper;
    }

    public void setObserver(VeLivePusherObserver observer) { this.observer = observer; }
    public void onInfo(int code, int arg, String msg, Object... extras) { }
    public void onFirstFrame(boolean video, VeLivePusherDef.VeLiveFirstFrameType type, long timeMs) { }

    public void onError(int code, int subCode, String msg, Exception e) {
        lastErrorCode = code;
        lastErrorMsg = msg;
    }
}
