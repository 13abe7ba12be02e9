package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import scheduler.Scheduler;
import rx.SchedulerSupplier;

public abstract class EventSubscriptionScope {

    /**
     * The holder class delays creating the main-looper scheduler until this callable first runs.
     */
    private static final Scheduler mainThreadScheduler = SchedulerSupplier.initialize(new Callable() {
        @Override
        public Scheduler call() {
            return MainThreadHolder.scheduler;
        }
    });

    public static Scheduler mainThread() {
        // Goes through hook on every call rather than returning the field directly.
        return SchedulerSupplier.hook(mainThreadScheduler);
    }

    private static abstract class MainThreadHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
