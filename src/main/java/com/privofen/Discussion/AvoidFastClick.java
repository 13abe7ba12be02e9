package com.privofen.Discussion;

/**
 * Guards buttons against a second tap that follows the first too quickly (which would open a
 * screen or send a request twice).
 */
public class AvoidFastClick {
    private static long lastClickTime;

    /** True when called again within 500 ms of the last accepted click; such a call is not recorded. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500L && time >= lastClickTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
