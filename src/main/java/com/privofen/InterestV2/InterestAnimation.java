package com.privofen.InterestV2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the heart pulse and card stack animations; amType records which sequence is running so the
 * shared listener knows what to do when it ends.
 */
public class InterestAnimation {
	private Activity self = null;
	private RelativeLayout container = null;
	private View topView = null, bottomView = null;
	IntAnimInterFace interFace;
	private AnimatorSet animatorHeart;
	private boolean isplay = false;
	private int amType = 0;
	
	public static final int HeartAnimation = 0;
	public static final int FirstAnimation = 1;
	public static final int GoCardAnimation = 4;
	public static final int alreadyCardAnimation = 6;
	public InterestAnimation(Activity activity, IntAnimInterFace interFace, RelativeLayout container) {
		self = activity;
		this.interFace = interFace;
		this.container = container;
	}

	Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
			isplay = true;
		}

		// The shared listener chains work by amType, so amType must be set before the animation it
		// tracks starts.
		@Override
		public void onAnimationEnd(Animator animation) {
			isplay = false;
			if (animation == animatorHeart) {
				animatorHeart.start();
				return;
			}
			switch (amType) {
			case HeartAnimation:
				// The heart replays itself on end, looping until stopHeart cancels it.
				animatorHeart.start();
				break;
			case FirstAnimation:
				// After dealing, the last added child (the top card) gets a bounce; an empty
				// container reports null straight away.
				View v = container.getChildAt(container.getChildCount() - 1);
				if (v != null) {
					alreadyCard(v).start();
				}else{
					interFace.animatorFirst(null);
				}
				
				break;
			case GoCardAnimation:
				container.removeView(topView);
				interFace.animatorGoCard(bottomView);
				break;
			case alreadyCardAnimation:
				interFace.animatorFirst(bottomView);
				
				break;
			}
		}
		@Override
		public void onAnimationCancel(Animator animation) {}
		@Override
		public void onAnimationRepeat(Animator animation) {}
	};

	void startHeart(View view) {
		view.setVisibility(View.VISIBLE);
		isplay = true;
		amType = HeartAnimation;
		AnimatorSet as = new AnimatorSet();
		AnimatorSet as2 = new AnimatorSet();
		AnimatorSet as3 = new AnimatorSet();
		animatorHeart = new AnimatorSet();
		ObjectAnimator anim1 = ObjectAnimator
				.ofFloat(view, "scaleX", 1f, .9f);
		ObjectAnimator anim2 = ObjectAnimator
				.ofFloat(view, "scaleY", 1f, .9f);
		ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "scaleX", .9f,
				1.1f);
		ObjectAnimator anim4 = ObjectAnimator.ofFloat(view, "scaleY", .9f,
				1.1f);
		ObjectAnimator anim5 = ObjectAnimator.ofFloat(view, "scaleX", 1.1f,
				1f);
		ObjectAnimator anim6 = ObjectAnimator.ofFloat(view, "scaleY", 1.1f,
				1f);
		as.play(anim1).with(anim2);
		as2.play(anim3).with(anim4);
		as3.play(anim5).with(anim6);
		animatorHeart.play(as);
		animatorHeart.play(as2).after(as);
		animatorHeart.play(as3).after(as2);
		animatorHeart.setDuration(300);
		animatorHeart.setStartDelay(150);
		animatorHeart.start();
		// The listener is added after start; it still receives the end event, which restarts the
		// loop.
		animatorHeart.addListener(animatorListener);
	}

	void stopHeart(View view) {
		isplay = false;
		animatorHeart.removeListener(animatorListener);
		animatorHeart.cancel();
		view.setVisibility(View.GONE);
	}

	/**
	 * Pops one view every 250 ms and adds it on top; only the last view gets the listener, so the
	 * chain continues once, from the final card.
	 */
	void FirstLoading(final Stack<View> queue) {
		amType = FirstAnimation;
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				self.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (queue.size() > 0) {
							View view = queue.pop();
							container.addView(view);
							AnimatorSet set = new AnimatorSet();
							ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", .7f, .9f);
							ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", .7f, .9f);
							ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
							ObjectAnimator anim4 = null;
							// Alternates the start tilt between -10 and +10 degrees by how many
							// views remain.
							if (queue.size() % 2 == 0)
								anim4 = ObjectAnimator.ofFloat(view, "rotation", -10f, 0f);
							else
								anim4 = ObjectAnimator.ofFloat(view, "rotation", 10f, 0f);
							if (queue.size() == 0) {
								bottomView = view;
								anim1 = ObjectAnimator.ofFloat(view, "scaleX", .7f, .9f);
								anim2 = ObjectAnimator.ofFloat(view, "scaleY", .7f, .9f);
								set.addListener(animatorListener);
							}
							set.setDuration(600);
							set.playTogether(anim1, anim2, anim3, anim4);
							set.start();
						} else {
							// Stops the timer once the stack is empty.
							cancel();
						}
					}
				});
			}
		}, 0, 250);
	}

	/**
	 * Scale 1.03, then 0.98, then 1.0 at 200 ms each, about 600 ms in all; its end hands the
	 * bottom card to animatorFirst.
	 */
	AnimatorSet alreadyCard(View view){
		amType = alreadyCardAnimation;
		AnimatorSet as2 = new AnimatorSet();
		ObjectAnimator anim7 = ObjectAnimator.ofFloat(view, "scaleX",view.getScaleX(), 1.03f);
		ObjectAnimator anim8 = ObjectAnimator.ofFloat(view, "scaleY",view.getScaleY(), 1.03f);
		as2.playTogether(anim7, anim8);

		AnimatorSet as3 = new AnimatorSet();
		ObjectAnimator anim13 = ObjectAnimator.ofFloat(view, "scaleX",1.03f, 0.98f);
		ObjectAnimator anim14 = ObjectAnimator.ofFloat(view, "scaleY",1.03f, 0.98f);
		as3.playTogether(anim13, anim14);

		AnimatorSet as4 = new AnimatorSet();
		ObjectAnimator anim15 = ObjectAnimator.ofFloat(view, "scaleX",0.98f, 1f);
		ObjectAnimator anim16 = ObjectAnimator.ofFloat(view, "scaleY",0.98f, 1f);
		as4.playTogether(anim15, anim16);

		AnimatorSet as = new AnimatorSet();
		as.setDuration(200);
		as.play(as2);
		as.play(as3).after(as2);
		as.play(as4).after(as3);
		
		as.setInterpolator(new AccelerateDecelerateInterpolator());
		as.addListener(animatorListener);
		return as;
	}
	
	// 按下卡片
	void clickCard(View topLayer) {
		ObjectAnimator anim7 = ObjectAnimator.ofFloat(topLayer, "scaleX", 1f,
				.95f);
		ObjectAnimator anim8 = ObjectAnimator.ofFloat(topLayer, "scaleY", 1f,
				.95f);
		AnimatorSet as = new AnimatorSet();
		as.setDuration(300);
		as.playTogether(anim7, anim8);
		as.start();
	}

	// 取消卡片
	void cancelCard(View topLayer, View bottomLayer) {
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000);
		set.setInterpolator(new DecelerateInterpolator(1.5f));
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(topLayer, "scaleX",
				topLayer.getScaleX(), 1.0f);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(topLayer, "scaleY",
				topLayer.getScaleY(), 1.0f);
		ObjectAnimator anim3 = ObjectAnimator.ofFloat(topLayer,
				"translationX", topLayer.getTranslationX(), 0f);
		ObjectAnimator anim4 = ObjectAnimator.ofFloat(topLayer, "rotation",
				topLayer.getRotation(), 0f);
		if (bottomLayer != null) {
			ObjectAnimator anim5 = ObjectAnimator.ofFloat(bottomLayer,
					"scaleX", bottomLayer.getScaleX(), 0.9f);
			ObjectAnimator anim6 = ObjectAnimator.ofFloat(bottomLayer,
					"scaleY", bottomLayer.getScaleY(), 0.9f);
			set.playTogether(anim1, anim2, anim3, anim4, anim5,
					anim6);
		} else {
			set.playTogether(anim1, anim2, anim3, anim4);
		}
		set.start();
	}

	// 沒去
	void goCard(View topLayer, View bottomLayer, float X) {
		amType = GoCardAnimation;
		topView = topLayer;
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator anim7 = ObjectAnimator.ofFloat(topLayer,
				"translationX", topLayer.getTranslationX(), X);
		ObjectAnimator anim8 = ObjectAnimator.ofFloat(topLayer, "alpha",
				1f, 0f);
		AnimatorSet as2 = new AnimatorSet();
		as2.playTogether(anim7, anim8);
		if (bottomLayer != null) {
			bottomView = bottomLayer;
			ObjectAnimator anim5 = ObjectAnimator.ofFloat(bottomLayer, "scaleX",
					bottomLayer.getScaleX(), 1f);
			ObjectAnimator anim6 = ObjectAnimator.ofFloat(bottomLayer, "scaleY",
					bottomLayer.getScaleY(), 1f);
			AnimatorSet as3 = new AnimatorSet();
			as3.playTogether(anim5, anim6);

			as.play(as2).with(as3);
			
		} else {
			bottomView = null;
			as.play(as2);
		}
		
		as.setDuration(350);
		as.start();

		as.addListener(animatorListener);
	}

	// 確定沒去
	void clickgoCard(View topLayer, View bottomLayer, float X, float Rotation) {
		amType = GoCardAnimation;
		topView = topLayer;
		AnimatorSet as = new AnimatorSet();
		ObjectAnimator anim9 = ObjectAnimator.ofFloat(topLayer, "rotation",
				0f, Rotation);
		ObjectAnimator anim7 = ObjectAnimator.ofFloat(topLayer, "scaleX", 1f,
				.95f);
		ObjectAnimator anim8 = ObjectAnimator.ofFloat(topLayer, "scaleY", 1f,
				.95f);
		ObjectAnimator anim10 = ObjectAnimator.ofFloat(topLayer,
				"translationX", topLayer.getTranslationX(), X);
		ObjectAnimator anim11 = ObjectAnimator.ofFloat(topLayer, "alpha",
				1f, 0f);
		AnimatorSet as2 = new AnimatorSet();
		as2.playTogether(anim9, anim7, anim8);
		as2.play(anim10).with(anim11).after(anim9);

		if (bottomLayer != null) {
			bottomView = bottomLayer;
			ObjectAnimator anim5 = ObjectAnimator.ofFloat(bottomLayer, "scaleX",
					bottomLayer.getScaleX(), 1f);
			ObjectAnimator anim6 = ObjectAnimator.ofFloat(bottomLayer, "scaleY",
					bottomLayer.getScaleY(), 1f);
			AnimatorSet as3 = new AnimatorSet();
			as3.playTogether(anim5, anim6);

			as.play(as2).with(as3);
		} else {
			bottomView = null;
			as.play(as2);
		}
		as.setDuration(250);
		as.start();

		as.addListener(animatorListener);

	}

	/**
	 * True from start until end or stopHeart; cancelling other animations does not clear it.
	 */
	boolean isPlay() {
		return isplay;
	}
}
