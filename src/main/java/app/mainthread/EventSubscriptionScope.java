package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public abstract class EventSubscriptionScope {

    /**
     * The holder class delays creating the main-looper scheduler until this callable first runs.
     */
    private static final Scheduler mainThreadScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainThreadHolder.scheduler;
        }
    });

    public static Scheduler mainThread() {
        // Goes through hook on every call rather than returning the field directly.
        return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
    }

    /** The scheduler of the event subscriptions: the main thread. */
    public static Scheduler getScope() {
        return mainThread();
    }

    /** Same as mainThread(). */
    public static Scheduler scheduler() {
        return mainThread();
    }

    private static abstract class MainThreadHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
