package com.privofen.android.util;

import app.function.ObjectConsumer;

public abstract class RxErrorHandlers {
    private static void handleError(Throwable throwable) {
        // Errors are swallowed.
    }

    public static ObjectConsumer errorConsumer = throwable -> {handleError((Throwable) throwable);};
}
