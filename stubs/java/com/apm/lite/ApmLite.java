// Stand-in for the APM crash/monitoring SDK (com.apm.lite): not the real SDK; only what the app's
// copies of its helpers call, under plain names. Nothing is collected or sent.
package com.apm.lite;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ApmLite {

    private static Context context;
    private static final Environment environment = new Environment();
    private static final DeviceIdStore deviceIdStore = new DeviceIdStore();

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    /** The application context given to init (null before). */
    public static Context getContext() {
        return context;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static DeviceIdStore getDeviceIdStore() {
        return deviceIdStore;
    }

    /** What the SDK knows of the device and app. */
    public static final class Environment {
        private String deviceId = "";

        public Map<String, Object> collectCommonParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("device_id", deviceId);
            return params;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId == null ? "" : deviceId;
        }
    }

    /** Keeps the device id once one is known. */
    public static final class DeviceIdStore {
        private String deviceId;

        public boolean isDone() {
            return deviceId != null;
        }

        public void save(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
