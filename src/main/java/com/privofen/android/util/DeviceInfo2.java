package com.privofen.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.privofen.android.manager.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers that read device, locale and app details to build request headers and the user
 * agent.
 */
public abstract class DeviceInfo2 {

    /**
     * Computed once and cached in preferences, so later calls return the same id even if the MAC
     * changes or becomes unreadable.
     */
    public static String getDeviceId() {
        String imeiCode = AppPreferences.getInstance().getImeiCode();
        if (StringUtils.isEmpty(imeiCode)) {
            imeiCode = getWifiMacAddress();
            // The placeholder MAC is treated as no MAC, so devices that report it fall back to a
            // random UUID.
            if (StringUtils.isEmpty(imeiCode) || "02:00:00:00:00:00".equalsIgnoreCase(imeiCode)) {
                imeiCode = UUID.randomUUID().toString();
            }
            AppPreferences.getInstance().setImeiCode(imeiCode);
        }
        return imeiCode;
    }

    /**
     * Returns the wlan0 hardware address, or the placeholder "02:00:00:00:00:00" when there is no
     * such interface, no address, or an exception.
     */
    private static String getWifiMacAddress() {
        String mac = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaceList) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return mac;
                }

                StringBuilder resultBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Masking with 0xFF keeps negative bytes positive. Leading zeros are not
                    // padded, so 0x0A becomes "a", not "0a".
                    resultBuilder.append(Integer.toHexString(b & 0xFF)).append(":");
                }

                // Drops the trailing colon. An empty address array yields an empty string.
                if (resultBuilder.length() > 0) {
                    resultBuilder.deleteCharAt(resultBuilder.length() - 1);
                }
                return resultBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return mac;
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // Note the trailing underscore when the country is empty, for example "fr_".
        String language = locale.getLanguage() + "_" + locale.getCountry();
        if (language.equalsIgnoreCase("in_ID")) {
            language = "id_ID";
        }
        // Any tag containing "en" collapses to en_US, for example "en_GB". This is a substring
        // test, so it also matches any tag with "en" elsewhere in it.
        if (language.contains("en")) {
            language = "en_US";
        }
        // Lowercased, so "in_ID" is returned as "id_id".
        return language.toLowerCase();
    }

    public static String getCarrierName() {
        Context context = AppPreferences.getInstance().getContext();

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name is URL-encoded so it can be sent as a header value. Null or an
        // encoding failure yields an empty string.
        String carrierName = manager.getNetworkOperatorName();
        if (carrierName != null) {
            try {
                carrierName = URLEncoder.encode(carrierName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                carrierName = "";
            }
        } else {
            carrierName = "";
        }

        return carrierName;
    }


    public static String getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            return "";
        }

        // Only the raw offset is used, so daylight saving time is ignored. Integer division
        // truncates toward zero, so +5:30 gives "5" and -3:30 gives "-3".
        long offsetSecond = timeZone.getRawOffset() / 1000;
        int offsetHour = (int) (offsetSecond / 3600);
        return String.valueOf(offsetHour);

    }

    public static String getUserAgent() {
        // IPair:{version name}({version code})/Android:{release}/Locale:{locale}/BuildModel:{model}/BuildID:{build id}
        return "IPair" + ":" + getAppVersionName() + "(" + getAppVersionCode() + ")" +
                "/Android:" + Build.VERSION.RELEASE +
                "/Locale:" + getLocale() +
                "/BuildModel:" + Build.MODEL +
                "/BuildID:" + Build.ID;
    }

    public static String getAppVersionCode() {
        return String.valueOf(1359);
    }

    public static String getAppVersionName() {
        return "7.5.9";
    }

    /**
     * True only when a process named after the package is in IMPORTANCE_FOREGROUND. A null process
     * list counts as background.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.processName.equalsIgnoreCase(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isScreenInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isInteractive();
    }
}
