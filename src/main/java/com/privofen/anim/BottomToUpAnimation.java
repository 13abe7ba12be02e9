package com.privofen.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Scales and fades a view in or out over 500 ms; the view is made visible when showing starts and
 * GONE when hiding ends.
 */
public class BottomToUpAnimation {
	View view;
	public boolean isAnimation = false;
	int amType = 0;
	AnimatorSet animatorSet;

	public BottomToUpAnimation(View view) {

		this.view = view;
		newAnimatorSet();
	}

	private void newAnimatorSet() {
		animatorSet = new AnimatorSet();
		animatorSet.setDuration(500);
		animatorSet.addListener(animatorListener);
	}

	/**
	 * amType records the direction of the run in progress so start and end know whether to show or
	 * hide the view.
	 */
	Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {

			if (amType == 0)
				view.setVisibility(android.view.View.VISIBLE);
			isAnimation = true;
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {

			if (amType == 1)
				view.setVisibility(android.view.View.GONE);
			isAnimation = false;
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	};

	/**
	 * Ignored while a run is in progress, so overlapping calls never flip direction mid-run.
	 */
	public void BottomToUp() {
		if (!isAnimation) {
			amType = 0;
			// Each call builds a fresh set for its animators.
			newAnimatorSet();
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(view, "ScaleX", 0.0f, 1.0f),
					ObjectAnimator.ofFloat(view, "ScaleY", 0.0f, 1.0f),
					ObjectAnimator.ofFloat(view, "Alpha", 0.0f, 1.0f)

			);
			animatorSet.start();
		}
	}

	public void UpToBottom() {
		if (!isAnimation) {
			amType = 1;
			newAnimatorSet();
			animatorSet.playTogether(
					ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 0.0f),
					ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 0.0f),
					ObjectAnimator.ofFloat(view, "Alpha", 1.0f, 0.0f)

			);
			animatorSet.start();
		}
	}
}
