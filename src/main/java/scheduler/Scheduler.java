package scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.TimeUnit;

/**
 * Abstract base class for scheduling Runnables for one-time
 * or periodic execution.
 */
public abstract class Scheduler {
	/**
	 * A worker that executes the tasks submitted to it.
	 * <p>
	 * Call {@link #dispose()} to release the worker.
	 * @see #now(TimeUnit)
	 */
	public abstract static class Worker implements Disposable {

		/**
		 * Returns the 'current time' of the Worker, expressed in the
		 * specified unit. By default this is the time returned by
		 * {@link System#currentTimeMillis}.
		 *
		 * @param unit the time unit in which the time is expressed.
		 * @return the time.
		 */
		public long now(TimeUnit unit) {
			return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		}

		/**
		 * Schedules a Runnable for execution without any time delay.
		 *
		 * @param run the Runnable to schedule
		 * @return the Disposable instance used to cancel the scheduled
		 * task before its execution
		 */
		public Disposable schedule(Runnable run) {
			return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
		}

		/**
		 * Schedules a Runnable for execution after the given time delay.
		 * @param time the time delay value
		 * @param unit the unit of measure of {@code time}
		 * @param run a Runnable to schedule
		 * @return a Disposable to be able to cancel the scheduled task before its execution
		 */
		public abstract Disposable scheduleDelayed(Runnable run, long time, TimeUnit unit);

		/**
		 * Schedules a periodic execution of the given task with the given initial
		 * time delay and repeat period.
		 * @param run the task to execute
		 * @param time the time to wait before executing the task the first time
		 * @param period the time period for repeating the task
		 * @param unit the unit of measure of {@code time or period} values
		 * @return a Disposable to be able to cancel the scheduled task before its execution
		 */
		public Disposable schedulePeriodically(Runnable run, long time, long period, TimeUnit unit) {
			// sd will hold the first scheduled run. first starts out wrapping sd, and the periodic
			// task stores each later reschedule in first. Disposing the returned handle therefore
			// reaches whichever run is pending.
			SequentialDisposable sd = new SequentialDisposable();

			SequentialDisposable first = new SequentialDisposable(sd);

			Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

			// All timing is kept in nanoseconds so the drift checks compare one unit. For example,
			// time=1 s and now=5_000_000_000 give firstStartInNanoseconds=6_000_000_000.
			long periodInNanoseconds = unit.toNanos(period);

			long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
			long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(time);

			PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, first, periodInNanoseconds);

			Disposable delayed = scheduleDelayed(periodicTask, time, unit);
			// If the worker hands back the empty disposable, that instance is returned unchanged
			// so callers can compare against it. Nothing is stored in sd in that case.
			if (delayed == EmptyDisposable.INSTANCE) {
				return delayed;
			}

			sd.replace(delayed);

			return first;
		}

		/**
		 * Reschedules itself after every run. nextTime is the base start and count is the number
		 * of periods elapsed, so each tick is nextTime + count * period. This keeps run lengths
		 * from accumulating as drift.
		 */
		final class PeriodicTask implements Runnable {
			final Runnable delegate;

			final SequentialDisposable sd;

			final long period;

			long lastTime;
			long nextTime;
			long count;

			PeriodicTask(long firstStartInNanoseconds, Runnable delegate,
						 long firstNowNanoseconds, SequentialDisposable sd, long periodInNanoseconds) {
				this.delegate = delegate;
				this.sd = sd;
				this.period = periodInNanoseconds;
				this.lastTime = firstNowNanoseconds;
				this.nextTime = firstStartInNanoseconds;
			}

			@Override
			public void run() {
				delegate.run();

				// Disposal is checked after the delegate runs, so a task that disposes its own
				// handle gets no further run.
				if (!sd.isDisposed()) {
					long nextTick;

					long nowNanoseconds = now(TimeUnit.NANOSECONDS);
					// Rebase when the clock moved back by more than the tolerance, or forward past
					// the expected tick by more than the tolerance. With period 1 s and a one-hour
					// jump, the next tick becomes now + 1 s.
					if (nowNanoseconds + driftTolerance < lastTime
							|| nowNanoseconds >= lastTime + period + driftTolerance) {
						nextTick = nowNanoseconds + period;
						/*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
						nextTime = nextTick - (period * ++count);
					} else {
						// Normal path. With nextTime=6_000_000_000, period=1_000_000_000 and count
						// going from 0 to 1, nextTick is 7_000_000_000.
						nextTick = nextTime + (++count * period);
					}
					lastTime = nowNanoseconds;
					// The delay is taken relative to the time read above, not to when the delegate
					// started.
					sd.replace(scheduleDelayed(this, nextTick - nowNanoseconds, TimeUnit.NANOSECONDS));
				}
			}
		}
	}

	/**
	 * Retrieves or creates a Worker that runs the tasks of this Scheduler.
	 *
	 * @return a Worker to run the scheduled tasks on
	 */
	public abstract Worker createWorker();

	/** The tolerance for a clock drift in nanoseconds where the periodic scheduler will rebase. */
	static final long driftTolerance = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));

	/**
	 * Returns the 'current time' of the Scheduler, expressed in the
	 * specified unit. By default this is the time returned by
	 * {@link System#currentTimeMillis}.
	 *
	 * @param unit the time unit in which the time is expressed.
	 * @return the time
	 */
	public long now(TimeUnit unit) {
		return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Schedules a Runnable for execution without any time delay.
	 *
	 * @param run the Runnable to schedule
	 * @return the Disposable instance used to cancel the scheduled
	 * task before its execution
	 */
	public Disposable scheduleDirect(Runnable run) {
		return scheduleDirectDelay(run, 0, TimeUnit.NANOSECONDS);
	}

	/**
	 * Schedules a Runnable for execution after the given time delay
	 * on a newly created worker.
	 * @param run the task to execute
	 * @param delay the time delay value
	 * @param unit the unit of measure of {@code delay} value
	 * @return a Disposable to be able to cancel the scheduled task before its execution
	 */
	public Disposable scheduleDirectDelay(Runnable run, long delay, TimeUnit unit) {
		// Each call creates its own worker; the returned task is the handle that disposes it.
		final Worker w = createWorker();

		final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

		ScheduledRunnable task = new ScheduledRunnable(decoratedRun, w);

		w.scheduleDelayed(task, delay, unit);

		return task;
	}

	/**
	 * Schedules a periodic execution of the given task with the given initial
	 * time delay and repeat period.
	 * @param run the task to execute
	 * @param initialDelay the time to wait before executing the task the first time
	 * @param period the time period for repeating the task
	 * @param unit the unit of measure of {@code time or period} value
	 * @return a Disposable to be able to cancel the scheduled task before its execution
	 */
	public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
		final Worker w = createWorker();

		final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

		// Disposing this task disposes the whole worker, which ends every later period.
		CancellableRunnable task = new CancellableRunnable(decoratedRun, w);

		Disposable d = w.schedulePeriodically(task, initialDelay, period, unit);
		// The empty disposable is passed through as is, so a refused schedule stays recognisable.
		if (d == EmptyDisposable.INSTANCE) {
			return d;
		}

		return task;
	}

	/**
	 * Runs a task once and disposes its worker afterwards.
	 */
	static final class ScheduledRunnable implements Disposable, Runnable {
		final Runnable delegate;
		final Worker worker;

		Thread runner;
		ScheduledRunnable(Runnable delegate, Worker worker) {
			this.delegate = delegate;
			this.worker = worker;
		}

		@Override
		public void dispose() {
			// A dispose issued from inside the running task on a NewThreadWorker calls shutdown()
			// instead of worker.dispose().
			if (runner == Thread.currentThread() && (Object) worker instanceof NewThreadWorker) {
				((NewThreadWorker) (Object) worker).shutdown();
				return;
			}

			worker.dispose();
		}

		@Override
		public boolean isDisposed() {
			return worker.isDisposed();
		}

		@Override
		public void run() {
			// Recorded so dispose can tell whether it is being called from within run.
			runner = Thread.currentThread();
			try {
				delegate.run();
			} finally {
				// The finally block releases the worker even when the delegate throws.
				dispose();
				runner = null;
			}
		}
	}

	/**
	 * Runs a periodic task until disposed; a failure disposes the worker and is rethrown.
	 */
	static final class CancellableRunnable implements Disposable, Runnable {
		final Runnable delegate;
		final Worker worker;

		/**
		 * Volatile because dispose may be called on a thread other than the one running the ticks.
		 */
		volatile boolean disposed;

		CancellableRunnable(Runnable delegate, Worker worker) {
			this.delegate = delegate;
			this.worker = worker;
		}

		@Override
		public void dispose() {
			disposed = true;
			worker.dispose();
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		@Override
		public void run() {
			// Once disposed, ticks that still fire do nothing.
			if (!disposed) {
				try {
					delegate.run();
				} catch (Throwable e) {
					Exceptions.throwIfFatal(e);
					// The worker is disposed before rethrowing, so a failing task is not scheduled
					// again.
					worker.dispose();
					throw ExceptionHelper.wrapOrThrow(e);
				}
			}
		}
	}
}
