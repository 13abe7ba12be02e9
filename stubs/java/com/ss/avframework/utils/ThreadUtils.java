/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
    /** Runs the task on the handler's thread ahead of queued work and waits for it to finish. */
    public static void invokeAtFrontUninterruptibly(Handler handler, final Runnable task) {
        if (handler == null) {
            return;
        }
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        if (!handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    done.countDown();
                }
            }
        })) {
            return;
        }
        boolean interrupted = false;
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
