/*
 * Provides a shared RxJava error Consumer that sends each Throwable to handleError.
 */
package com.privofen.android.util;

import io.reactivex.functions.Consumer;

public abstract class RxErrorHandlers {
    private static void handleError(Throwable throwable) {
        // Errors are swallowed.
    }

    /**
     * Passing this to subscribe keeps RxJava from treating the error as unhandled, since the error
     * is consumed here.
     */
    public static Consumer<Throwable> errorConsumer = throwable -> {handleError(throwable);};
}
