// Stand-in for the TTSDK common library: not the real SDK. The SDK's init is absent here, so the environment
// answers with the running application's context and no app id, flavor or analytics client.
package com.prirovio.common.env;

import android.annotation.SuppressLint;
import android.content.Context;

import com.prirovio.common.applog.IAppLogEngine;

public class Env {
    private static Context sContext;

    @SuppressLint("PrivateApi")
    public static Context getApplicationContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }

    public static IAppLogEngine getAppLogClient() {
        return null;
    }

    public static String getAppID() {
        return "";
    }

    public static String getFlavor() {
        return "";
    }

    public static String getVersion() {
        return "";
    }

    public static String getVersionCode() {
        return "";
    }
}
