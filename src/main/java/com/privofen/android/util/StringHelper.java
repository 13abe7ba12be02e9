/*
 * Thin forwards to StringUtils: isEmpty for the empty check and hash for the MD5 that signs live
 * requests, so both behave exactly as StringUtils does.
 */
package com.privofen.android.util;

/**
 * String checks and the request-signing hash of the live tasks (the lowercase hex MD5 that
 * StringUtils.md5 gives, like the other live tokens).
 */
public abstract class StringHelper {

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }

    public static String hash(String value) {
        return StringUtils.md5(value);
    }
}
