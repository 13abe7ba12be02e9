// Stand-in for the live-video strategy SDK's app-log bridge (com.ss.videoarch.strategy.log): not
// the real SDK; no app-log backend is present, so events are dropped.
package com.ss.videoarch.strategy.log;

import org.json.JSONObject;

public final class AppLogWrapperTOB {

    public static boolean isAppLogExist() {
        return false;
    }

    public static void onEventV3(String event, JSONObject params) {
    }
}
