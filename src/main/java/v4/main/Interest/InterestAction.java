/*
 * Works on one card at a time. resetCard springs it back after a short drag. swipeOut sends the
 * like if one is due, tells the listener the card is leaving and flies it off screen; when the
 * animation ends, the card takes touches again and the listener learns whether it was a like or a
 * pass.
 */
package v4.main.Interest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Moves one card of the deck: back to its place, or out to the right (like) or left (pass). A
 * like is sent here; a pass was already sent by InterestDialog.canPass.
 */
public class InterestAction {

    public interface InterestActionListener {
        /** Builds the next cards from the loader's queue. */
        void loadCards();

        /** The card starts flying out; type 1 = like, 0 = pass. */
        void onCardLeaving(int type);

        /** A liked card has left the deck. */
        void onCardSwiped();

        /** A passed card has left the deck. */
        void onCardDismissed();
    }

    /** False while the card is flying out, so it takes no more touches. */
    public boolean touchable = true;

    private final InterestActionListener listener;
    private final InterestObj interest;
    private final InterestDialog quota;

    public InterestAction(InterestActionListener listener, InterestObj interest, InterestDialog quota) {
        this.listener = listener;
        this.interest = interest;
        this.quota = quota;
    }

    public void resetCard(InterestCard card) {
        // Clearing the listener keeps an earlier swipe's end handler from firing when this return
        // animation finishes.
        card.card.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null).start();
        // Also hides iv_status and undoes any scaling of the two buttons.
        card.iv_status.setVisibility(View.GONE);
        card.btnLike.setScaleX(1f);
        card.btnLike.setScaleY(1f);
        card.btnPass.setScaleX(1f);
        card.btnPass.setScaleY(1f);
    }

    /** isPush pays for a like beyond the quota; isSayhi is a like that a say-hi already carried. */
    public void swipeOut(InterestCard card, boolean isLike, boolean isClick, boolean isPush, boolean isSayhi) {
        touchable = false;
        // The like is sent before the animation starts, so the request does not wait on it; a pass
        // sends nothing here.
        if (isLike && !isSayhi) {
            quota.requester.sendInterestYes(interest.no, isPush);
        }
        listener.onCardLeaving(isLike ? 1 : 0);
        // Before layout the root has width 0, so the screen width is used instead; for example, a
        // 400-pixel card flies to 600 or -600.
        int width = card.getRoot().getWidth() > 0 ? card.getRoot().getWidth() : card.getRoot().getResources().getDisplayMetrics().widthPixels;
        card.card.animate()
                .translationX(isLike ? width * 1.5f : -width * 1.5f)
                .rotation(isLike ? 10 : -10)
                .setDuration(isClick ? 300 : 200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animator keeps its listener for later animations of the same view,
                        // so it is cleared before anything else runs.
                        card.card.animate().setListener(null);
                        touchable = true;
                        card.btnLike.setScaleX(1f);
                        card.btnLike.setScaleY(1f);
                        card.btnPass.setScaleX(1f);
                        card.btnPass.setScaleY(1f);
                        if (isLike) {
                            listener.onCardSwiped();
                        } else {
                            listener.onCardDismissed();
                        }
                    }
                })
                .start();
    }
}
