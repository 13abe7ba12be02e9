/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.strategy;

import org.json.JSONObject;

/** The SDK's remote strategy settings: none are fetched here, so every key answers null. */
public class StrategyCenter {
    public static JSONObject fetchStrategy(String key) {
        return null;
    }
}
