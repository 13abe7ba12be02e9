/*
 * Both methods ignore the context and return DeviceInfo2.getDeviceId(), so both names give the
 * same value.
 */
package v4.main.Helper;

import android.content.Context;

import com.privofen.android.util.DeviceInfo2;

/**
 * The device identifier the v4 requests send as "imei": the app's stored device id.
 */
public abstract class DeviceHelper {

    public static String getDeviceId(Context context) {
        return DeviceInfo2.getDeviceId();
    }

    public static String getImei(Context context) {
        return DeviceInfo2.getDeviceId();
    }
}
