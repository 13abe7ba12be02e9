/*
 * Static helpers for time values in milliseconds: formatting instants and durations, hour counts,
 * a countdown label, a day-offset timestamp, weekday names, and a split of minute and second
 * digits. Everything reads the system clock or a default Calendar, so results follow the device's
 * time zone; formatTime fixes Locale.US, while getDayOfWeekName uses the default locale.
 */
package com.privofen.android.util;

import android.content.Context;

import com.privofen.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class DateUtils {
    public static String formatTime(String format, long time) {
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        return df.format(new Date(time));
    }

    public static int hoursSince(long time) {
        // Integer division truncates, so 119 minutes ago gives 1; a future time gives 0 or a
        // negative count.
        return (int) ((System.currentTimeMillis() - time) / (60 * 60 * 1000));
    }

    /**
     * A zero or past restTime gives "". Under an hour the first string shows whole minutes,
     * otherwise the second shows whole hours, with the number put in place of "##". Example: 90
     * minutes away gives 5,400,000 ms, which takes the hour branch and shows 1.
     */
    public static String timeUntilText(Context context, long restTime) {
        if (restTime == 0) {
            return "";
        }
        long timeDiff = restTime - System.currentTimeMillis();
        if (timeDiff < 0) {
            return "";
        }
        String text;
        if (timeDiff < 3600 * 1000) {
            text = context.getString(R.string.ipartapp_string00004597)
                .replace("##", String.valueOf((int) (timeDiff / (60 * 1000))));
        } else {
            text = context.getString(R.string.ipartapp_string00004596)
                .replace("##", String.valueOf((int) (timeDiff / (3600 * 1000))));
        }
        return text;
    }

    public static long dayStartMillis(int dayOffset, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Calendar's lenient default rolls an overflowing day into the next month, so the 31st
        // plus one day becomes the 1st of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Hours appear only when non-zero and are padded to two digits below 10. Example: 3,725,000 ms
     * is 3725 s, giving "01:02:05"; 65,000 ms gives "01:05".
     */
    public static String formatDuration(long durationMs) {
        long totalSeconds = durationMs / 1000;
        long hours = totalSeconds / 3600;
        String hourText = hours >= 10 ? String.valueOf(hours) : 
                         hours > 0 ? "0" + hours : "";
        long remainingSeconds = totalSeconds - hours * 3600;
        long minutes = remainingSeconds / 60;
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        long seconds = remainingSeconds - minutes * 60;
        String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return (hours > 0 ? hourText + ":" : "") + minuteText + ":" + secondText;
    }

    public static String getDayOfWeekName(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is Calendar's zero-based month, so January is 0.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * Returns four one-character strings: minute tens, minute units, second tens, second units.
     * Whole hours are removed first, so minutes stay below 60. Example: 125,000 ms gives
     * ["0","2","0","5"].
     */
    public static List splitTimeDigits(long durationMs) {
        List list = new ArrayList();

        long totalSeconds = durationMs / 1000;
        long hours = totalSeconds / 3600;
        long remainingSeconds = totalSeconds - hours * 3600;
        long minutes = remainingSeconds / 60;
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        list.add(String.valueOf(minuteText.charAt(0)));
        list.add(String.valueOf(minuteText.charAt(1)));

        long seconds = remainingSeconds - minutes * 60;
        String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        list.add(String.valueOf(secondText.charAt(0)));
        list.add(String.valueOf(secondText.charAt(1)));

        return list;
    }
}
