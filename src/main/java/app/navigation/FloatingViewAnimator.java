/*
 * Fades a floating view in or out with the floating_show and floating_hide animations, and skips
 * calls that would not change its state. A single static isAnimating flag is raised when an
 * animation starts and lowered when it ends. Every view shares that flag, so while any view is
 * animating, show and hide calls on all views are ignored.
 */
package app.navigation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privofen.android.R;

/**
 * 懸浮鈕動畫管理器
 */
public abstract class FloatingViewAnimator {

    private static boolean isAnimating = false;

    static void setAnimating(boolean isAnimating) {
        FloatingViewAnimator.isAnimating = isAnimating;
    }


    public static void hide(final Context context, final View view){
        if (view.getVisibility() == View.GONE || isAnimating) {
            return;
        }
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.floating_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                FloatingViewAnimator.setAnimating(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the hide animation ends, so the view stays visible while
                // it animates out.
                setAnimating(false);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }

    public static void show(final Context context, final View view){
        if (view.getVisibility() == View.VISIBLE
                || isAnimating) {
            return;
        }
        // The view must be visible before the show animation starts, or nothing would be drawn
        // while it animates in.
        view.setVisibility(View.VISIBLE);

        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.floating_show);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                FloatingViewAnimator.setAnimating(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimating(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);

    }
}
