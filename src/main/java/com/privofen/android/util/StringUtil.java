/*
 * Forwards the null-or-empty check to StringUtils.isEmpty, so both classes give the same answer.
 */
package com.privofen.android.util;

/**
 * Null-or-empty check (the same as StringUtils.isEmpty).
 */
public abstract class StringUtil {

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }
}
