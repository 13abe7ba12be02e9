package com.ss.avframework.live;

import org.json.JSONObject;

/**
 * Bridge for statistics. Neither method calls the observer.
 */
abstract public class VeLiveStatisticsObserverHelper {
    public static void onStatisticsUpdated(VeLivePusherDef.VeLivePusherStatisticsObserver obs, VeLivePusherDef.VeLivePusherStatistics statistics) {
    }

    public static void onStatisticsJson(VeLivePusherDef.VeLivePusherStatisticsObserver obs, JSONObject streamStats) {
    }
}
