// Stand-in for the TTSDK common library: not the real SDK. No remote settings are fetched, so the settings are empty.
package com.prirovio.common.globalsettings;

import org.json.JSONObject;

public class GlobalSdkParams {
    private static final GlobalSdkParams INSTANCE = new GlobalSdkParams();
    private final JSONObject settings = new JSONObject();

    public static GlobalSdkParams getInstance() {
        return INSTANCE;
    }

    public JSONObject getSettings() {
        return settings;
    }
}
