/*
 * Builds the query string the live pages take from the app version, the language AppUtils reports
 * and a fixed client name.
 */
package common.util.app;

import android.content.Context;

import app.common.util.AppUtils;

import com.privofen.config.AppConfig;

/** The app's own details as the query string that the live web pages take. */
public final class AppInfo {
    private AppInfo() {
    }

    /** "?version=<app version>&lang=<login language>&client=Android". */
    public static String getUrlParams(Context context) {
        return "?version=" + AppConfig.appVersion + "&lang=" + AppUtils.getLanguage(context) + "&client=Android";
    }
}
