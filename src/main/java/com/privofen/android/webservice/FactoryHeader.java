package com.privofen.android.webservice;

import android.os.Build;

import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import java.util.HashMap;
import java.util.Map;

public class FactoryHeader {

    private final static String API_TOKEN = "";

    /**
     * Returns a new empty mutable map on every call.
     */
    public static Map<String, String> createTokenHeaders() {
        return new HashMap<>();
    }

    /**
     * Built fresh on each call. IMEI and DID both carry the same cached device id. Values are read
     * when each task is constructed, not when it is sent.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("VERSION", DeviceInfo2.getAppVersionCode());
        headers.put("IMEI", DeviceInfo2.getDeviceId());
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        headers.put("dn", Build.MODEL);
        headers.put("DID", DeviceInfo2.getDeviceId());
        headers.put("USER-AGENT", DeviceInfo2.getUserAgent());
        headers.put("LANG", DeviceInfo2.getLocale());
        headers.put("TIMEZONE", DeviceInfo2.getTimeZoneOffset());
        headers.put("PN", "com.privofen.android");
        headers.put("TC", DeviceInfo2.getCarrierName());
        return headers;
    }

    public static String getApiToken() {
        return API_TOKEN;
    }
}
