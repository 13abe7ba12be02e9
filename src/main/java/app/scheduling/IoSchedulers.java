package app.scheduling;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

/**
 * Schedulers are created lazily and handed out through RxJavaPlugins, so a hook can replace or
 * wrap any scheduler before it is used.
 */
public abstract class IoSchedulers {
    /**
     * Each init hook gets a Callable, not a scheduler, so the matching holder class loads and
     * builds its scheduler only when call() runs.
     */
    static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleTask());
    static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationTask());
    static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoTask());
    /**
     * The trampoline scheduler has no init hook and no holder. It comes straight from instance().
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());

    /**
     * Every call goes through the on-hook again rather than returning the field directly.
     */
    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    /**
     * The four Callables differ only in which holder they read.
     */
    static final class ComputationTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class SingleTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class NewThreadTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final class IoTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    // Holder classes defer creating each scheduler until it is first requested.
    abstract static class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    abstract static class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    abstract static class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    abstract static class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

}
