package app.mainthread;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs tasks by posting Messages to a Handler. With async set, messages are marked asynchronous so
 * synchronization barriers do not hold them back.
 */
final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // Applies the plugin hook before wrapping, so the hooked runnable is the one that runs.
        run = RxJavaPlugins.onSchedule(run);
        HandlerDelayedTask task = new HandlerDelayedTask(handler, run);
        Message message = Message.obtain(handler, task);
        if (async) {
            message.setAsynchronous(true);
        }
        // The Handler treats a negative delay as zero.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return task;
    }

    private static final class HandlerDelayedTask implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Tracked solely for isDisposed().

        HandlerDelayedTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes the message only if it is still pending. If the task has already run, this
            // has no effect.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // Errors go to the plugin error handler instead of propagating on the handler
                // thread.
                RxJavaPlugins.onError(t);
            }
        }
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // Once disposed, a worker posts nothing and returns an already disposed handle.
            if (disposed) {
                return Disposables.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            HandlerDelayedTask task = new HandlerDelayedTask(handler, run);
            Message message = Message.obtain(handler, task);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(task);
                return Disposables.disposed();
            }

            return task;
        }

        @Override
        public void dispose() {
            // The flag is set before removal so a concurrent schedule sees it and removes its own
            // message afterwards.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
