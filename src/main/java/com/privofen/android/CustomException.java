/*
 * A single shared instance; init installs it as the process-wide default handler and remembers the
 * previous handler so crashes can be chained on. A repeated init only refreshes the context and
 * never records itself as the previous handler.
 */
package com.privofen.android;

import android.content.Context;

import com.privofen.record.Error_log;

/**
 * The app's handler of uncaught exceptions: the crash is stored in the error log (sent with the
 * next daily upload), then handed on to the handler that was there before.
 */
public class CustomException implements Thread.UncaughtExceptionHandler {

	/** Error code of a crash in the error log. */
	static final int CRASH_CODE = 9990;

	private static CustomException instance;

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CustomException() {
	}

	public static synchronized CustomException getInstance() {
		if (instance == null) instance = new CustomException();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Without this check, a second init would store this object as defaultHandler and the
		// handler would call itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Any failure while logging is swallowed so that the hand-off below still happens.
		try {
			Error_log.ipart_ErrProcess(CRASH_CODE, ex, null, "thread:" + thread.getName()
					+ (context == null ? "" : " pkg:" + context.getPackageName()));
		} catch (Throwable ignored) {
		}
		// With no earlier handler, the crash goes no further than the log.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
