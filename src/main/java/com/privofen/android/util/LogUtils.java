/*
 * Writes long messages to logcat in 2000-character chunks, but only when AppPreferences reports
 * isOverridden.
 */
package com.privofen.android.util;

import android.util.Log;

import com.privofen.android.manager.AppPreferences;

public abstract class LogUtils {
    public static void logLong(String tag, String message){
        if (!AppPreferences.getInstance().isOverridden()) {
            return;
        }

        // Log in chunks of 2000 characters, at most 100 chunks
        int length = message.length();
        int end = 2000;
        int start = 0;
        for (int i = 0; i < 100; i++) {
            // Chunks before the last get tag plus index, the last gets the plain tag. Example:
            // 4500 chars logs [0,2000) as "T0", [2000,4000) as "T1", and [4000,4500) as "T". Text
            // past 100 chunks is dropped.
            if (length <= end) {
                Log.e(tag, message.substring(start, length));
                break;
            }
            Log.e(tag + i, message.substring(start, end));
            start = end;
            end += 2000;
        }
    }
}
