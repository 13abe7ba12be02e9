// Stand-in for the TTSDK common library: not the real SDK. No analytics backend is present here, so there is
// no device id or user id and events are dropped.
package com.prirovio.common.applog;

import org.json.JSONObject;

public class AppLogWrapper {
    public static String getDid() {
        return null;
    }

    public static String getUserUniqueID() {
        return null;
    }

    public static void onEventV3(String eventName, JSONObject params) {
    }
}
