// Stand-in for the live-video strategy SDK (com.ss.videoarch.strategy): not the real SDK; it holds
// no strategies, so every lookup answers an empty config.
package com.ss.videoarch.strategy;

import org.json.JSONObject;

public class LiveStrategyManager {
    private static final LiveStrategyManager INSTANCE = new LiveStrategyManager();

    public static LiveStrategyManager inst() {
        return INSTANCE;
    }

    public String getConfigAndStrategyByKeyInt(int type, int key, String querySpace, JSONObject strategyInfo) {
        return "";
    }
}
