/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.utils;

public enum CommonStatus {
    STATUS_UNINIT, STATUS_STARTING, STATUS_STARTED, STATUS_ENDED, STATUS_ERROR;

    /** Every error code maps to the error state. */
    public static CommonStatus GetErrorStatus(int errorCode) {
        return STATUS_ERROR;
    }
}
