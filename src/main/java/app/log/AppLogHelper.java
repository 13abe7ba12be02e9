package app.log;

import com.ss.videoarch.strategy.log.AppLogWrapperTOB;

import org.json.JSONObject;

/**
 * Static entry point for analytics events, passing them to AppLogWrapperTOB when its log backend
 * is present.
 */
public abstract class AppLogHelper {

    public static void logEvent(String event, JSONObject args) {
        // Events are silently dropped when the app log backend is absent.
        if (AppLogWrapperTOB.isAppLogExist()) {
            AppLogWrapperTOB.onEventV3(event, args);
        }
    }
}
