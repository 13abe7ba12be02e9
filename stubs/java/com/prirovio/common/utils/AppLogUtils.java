// Stand-in for the TTSDK common library: not the real SDK; the analytics backend is absent.
package com.prirovio.common.utils;

public class AppLogUtils {
    public static boolean isAppLogExist() {
        return false;
    }
}
