/*
 * One main-looper Handler drives all timing. start posts moveOnce after one interval, and each
 * moveOnce slides translationX and reposts itself, so moves repeat until stop clears the callbacks
 * and the running flag. pause drops the pending move, cancels the current slide and posts resume,
 * which then waits a full interval before the next move. Every callback checks running, so posts
 * that were already queued before stop do nothing. onPetFed ignores running and hops even while
 * the animator is stopped or paused.
 */
package app.navigation;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.Random;

/**
 * Walks the pet about its room: every few seconds the pet view moves to a new spot along the room's
 * width, facing the way it goes, and the play effect view follows it. A fed pet hops once; pause
 * holds it still for a while (while a play effect runs). Higher levels walk more slowly, as the pet
 * is drawn larger.
 */
public class PetLevelUpAnimator {

    /**
     * Longer than the largest moveDuration of 3000 ms, so one slide always ends before the next
     * begins.
     */
    private static final long MOVE_INTERVAL = 4000L;

    private final FrameLayout roomLayout;
    private final View petView;
    private final SVGAImageView playingView;
    private final SVGAImageView petImageView;
    private final long moveDuration;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final Runnable moveRunnable = this::moveOnce;
    private final Runnable resumeRunnable = this::resume;

    private ObjectAnimator moveAnimator;
    private boolean running;

    public PetLevelUpAnimator(FrameLayout roomLayout, View petView, SVGAImageView playingView,
                              SVGAImageView petImageView, int level) {
        this.roomLayout = roomLayout;
        this.petView = petView;
        this.playingView = playingView;
        this.petImageView = petImageView;
        // 1.5 s per move up to level 10, growing with the level to at most 3 s.
        this.moveDuration = 1500L + Math.min(Math.max(level - 10, 0), 30) * 50L;
    }

    public void start() {
        running = true;
        petImageView.startAnimation();
        // Clearing pending posts first keeps a second start from running two move loops side by
        // side.
        handler.removeCallbacks(moveRunnable);
        handler.removeCallbacks(resumeRunnable);
        handler.postDelayed(moveRunnable, MOVE_INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(moveRunnable);
        handler.removeCallbacks(resumeRunnable);
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
        petImageView.stopAnimation();
    }

    /**
     * Holds the pet still for the given time, then it walks on.
     */
    public void pause(long millis) {
        if (!running) {
            return;
        }
        handler.removeCallbacks(moveRunnable);
        if (moveAnimator != null) {
            // cancel leaves the pet where the slide stopped, and the next move starts from that
            // translation.
            moveAnimator.cancel();
        }
        handler.removeCallbacks(resumeRunnable);
        // A later pause replaces the earlier resume, so only the last pause decides when walking
        // restarts.
        handler.postDelayed(resumeRunnable, millis);
    }

    /**
     * The pet hops once where it stands.
     */
    public void onPetFed() {
        // Negative means upward. A 200 px tall pet rises 40 px and comes back down over 600 ms.
        float hop = -petView.getHeight() / 5f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(petView, View.TRANSLATION_Y, 0f, hop, 0f);
        animator.setDuration(600);
        animator.start();
    }

    private void resume() {
        if (running) {
            handler.postDelayed(moveRunnable, MOVE_INTERVAL);
        }
    }

    private void moveOnce() {
        if (!running) {
            return;
        }
        // range is the largest left edge that keeps the pet inside the room. When it is zero or
        // negative (views not measured yet, or the pet as wide as the room), this move is skipped
        // but the loop is still rescheduled.
        int range = roomLayout.getWidth() - petView.getWidth();
        if (range > 0) {
            // The pet's home spot is its laid-out place; it walks within the room's width.
            float from = petView.getTranslationX();
            // Turns a random left edge in [0, range] into a translation from the laid-out left:
            // with left 100 and a pick of 40, translationX becomes -60.
            float to = random.nextInt(range + 1) - petView.getLeft();
            // The pet faces the way it walks.
            petImageView.setScaleX(to < from ? -1f : 1f);
            moveAnimator = ObjectAnimator.ofFloat(petView, View.TRANSLATION_X, from, to);
            moveAnimator.setDuration(moveDuration);
            moveAnimator.addUpdateListener(animation ->
                    playingView.setTranslationX(petView.getLeft() + (float) animation.getAnimatedValue() - playingView.getLeft()));
            moveAnimator.start();
        }
        handler.postDelayed(moveRunnable, MOVE_INTERVAL);
    }
}
