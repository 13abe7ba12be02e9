/*
 * Shows a coloured TextView strip on top of an activity's content frame and removes it after a
 * delay. show adds the view and schedules the hide runnable on the main-thread handler. cancel,
 * run either by that timer or by a caller, removes the callback, detaches the view and drops the
 * message from the static showing list. cancelAll copies that list and cancels each entry on the
 * main thread, because views may only be touched there.
 */
package com.privofen.moudle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A message strip laid over the top of a screen (below its title bar) for a while, e.g. "showing
 * saved data" while fresh data loads; cancelAll takes every shown strip away.
 */
public class AppMsg {

	/**
	 * Guarded by its own monitor because cancelAll may run off the main thread; holds every
	 * message that is currently attached.
	 */
	private static final List<AppMsg> showing = new ArrayList<AppMsg>();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final Activity activity;
	private final TextView view;
	private final int duration;
	private final int topOffset;

	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			cancel();
		}
	};

	private AppMsg(Activity activity, TextView view, int duration, int topOffset) {
		this.activity = activity;
		this.view = view;
		this.duration = duration;
		this.topOffset = topOffset;
	}

	/**
	 * @param colorRes background colour resource
	 * @param duration milliseconds shown
	 * @param topOffset pixels from the top of the screen's content
	 * @param alpha opacity in percent (100 opaque)
	 */
	public static AppMsg makeAlphaMsg(Activity activity, CharSequence text, int colorRes, int duration, int topOffset, int alpha) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		// 8 dp converted to pixels: on a screen with density 2.0 the padding is 16 px.
		int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setTextColor(0xffffffff);
		tv.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
		// alpha is clamped to 0..100 and then scaled, so 150 becomes 1.0 and 40 becomes 0.4.
		tv.setAlpha(Math.max(0, Math.min(100, alpha)) / 100f);
		return new AppMsg(activity, tv, duration, topOffset);
	}

	public void show() {
		// A view that is already attached is not added again, so a second show of the same message
		// does nothing.
		if (activity.isFinishing() || view.getParent() != null) return;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		lp.topMargin = topOffset;
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		if (content == null) return;
		content.addView(view, lp);
		synchronized (showing) {
			showing.add(this);
		}
		// The delay is the duration in milliseconds. cancel removes this same runnable, so an
		// early cancel leaves no timer pending.
		handler.postDelayed(hide, duration);
	}

	public void cancel() {
		handler.removeCallbacks(hide);
		// Checking the parent makes cancel harmless on a message that was never shown or was
		// already removed.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		synchronized (showing) {
			showing.remove(this);
		}
	}

	public static void cancelAll() {
		List<AppMsg> all;
		synchronized (showing) {
			all = new ArrayList<AppMsg>(showing);
		}
		for (final AppMsg msg : all) {
			// Off the main thread, each cancel is posted to the main looper instead of running
			// directly.
			if (Looper.myLooper() == Looper.getMainLooper()) msg.cancel();
			else handler.post(new Runnable() {
				@Override
				public void run() {
					msg.cancel();
				}
			});
		}
	}
}
