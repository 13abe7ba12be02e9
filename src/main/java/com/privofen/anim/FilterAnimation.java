package com.privofen.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.privofen.android.R;

/**
 * Slides the filter panel down from Y=-500 to just under the title bar, or back up, over 300 ms,
 * and swaps the title arrow icon to match.
 */
public class FilterAnimation {
	View filter;
	View rl_title;
	public boolean isAnimation = false;
	int amType = 0;
	AnimatorSet animatorSet;
	TextView tv_title;

	public FilterAnimation(View filter, View rl_title, TextView tv_tilte) {
		this.filter = filter;
		this.rl_title = rl_title;
		this.tv_title = tv_tilte;

		animatorSet = new AnimatorSet();
		animatorSet.setDuration(300);
		animatorSet.addListener(animatorListener);
	}

	Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {

			if (amType == 0)
				filter.setVisibility(android.view.View.VISIBLE);
			isAnimation = true;
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {

			if (amType == 1)
				filter.setVisibility(android.view.View.GONE);
			isAnimation = false;
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	};

	/**
	 * Unlike BottomToUpAnimation there is no isAnimation guard, so this may restart a running
	 * slide.
	 */
	public void openFilter() {
		newAnimatorSet();
		amType = 0;
		animatorSet.play(ObjectAnimator.ofFloat(filter, "Y", -500,
				rl_title.getHeight()));
		animatorSet.start();
		tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.filter_arrow_down, 0);
	}

	public void closeFilter() {
		newAnimatorSet();
		amType = 1;
		// Starts from the current Y so closing during an open slides back from where the panel is.
		animatorSet.play(ObjectAnimator.ofFloat(filter, "Y", filter.getY(),
				-500));
		animatorSet.start();
		tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.filter_arrow, 0);
	}

	private void newAnimatorSet() {
		animatorSet.cancel();
		animatorSet = new AnimatorSet();
		animatorSet.setDuration(300);
		animatorSet.addListener(animatorListener);
	}

	/**
	 * True from the moment opening starts, not when the slide ends.
	 */
	public boolean isOpen() {
		return amType == 0;
	}

}
