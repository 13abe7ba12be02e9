/*
 * Returns the device id from DeviceInfo2 under the name the requests use for the "imei" value.
 */
package com.privofen.android.util;

/**
 * The device identifier sent as "imei": the app's stored device id (DeviceInfo2).
 */
public abstract class DeviceUtil {

    public static String getImei() {
        return DeviceInfo2.getDeviceId();
    }
}
