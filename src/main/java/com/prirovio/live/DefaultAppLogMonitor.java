package com.prirovio.live;

import com.prirovio.common.Parameter;
import com.prirovio.common.applog.AppLogWrapper;
import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.applog.IApplogObserver;

import org.json.JSONObject;

/**
 * Forwards events and identifiers to AppLogWrapper; pause, resume, observers and config are
 * no-ops, and getConfig always returns null.
 */
@Deprecated
public class DefaultAppLogMonitor implements IAppLogEngine {

    private final String TAG = DefaultAppLogMonitor.class.getName();

    public DefaultAppLogMonitor() {

    }

    /**
     * True only when com.prirovio.applog.AppLogEngine cannot be loaded, so this monitor is the
     * fallback for a missing engine class.
     */
    public static boolean isValid() {
        try {
            Class.forName("com.prirovio.applog.AppLogEngine");
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    private void onLogMonitor(String eventName, JSONObject jsonObject) {
        AppLogWrapper.onEventV3(eventName, jsonObject);
    }

    @Override
    public String getDeviceID() {
        return AppLogWrapper.getDid();
    }

    @Override
    public String getUUID() {
        return AppLogWrapper.getUserUniqueID();
    }

    /**
     * Every upload goes straight to AppLogWrapper.onEventV3 with the same name and payload.
     */
    @Override
    public void onUpload(String eventName, JSONObject jsonObject) {
        onLogMonitor(eventName, jsonObject);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void addDataObserver(IApplogObserver observer) {

    }

    @Override
    public Parameter getConfig() {
        return null;
    }
}
