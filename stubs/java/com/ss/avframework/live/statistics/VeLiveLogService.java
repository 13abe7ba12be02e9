/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.statistics;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;

/** The pusher's log and statistics service. */
public class VeLiveLogService {
    private VeLivePusherDef.VeLivePusherStatisticsObserver statisticsObserver;
    private int intervalMs;
    private boolean alive;

    public VeLiveLogService(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
    }

    public void onVeLivePusherInitOrDestroy(boolean init) { alive = init; }

    public void setStatisticsObserver(VeLivePusherDef.VeLivePusherStatisticsObserver observer, int intervalMs) {
        this.statisticsObserver = observer;
        this.intervalMs = intervalMs;
    }
}
