// Stand-in for the TTSDK common library: not the real SDK; formats a time in milliseconds with a date pattern.
package com.prirovio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String format(long timeMs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMs));
    }
}
