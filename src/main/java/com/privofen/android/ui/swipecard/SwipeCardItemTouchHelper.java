package com.privofen.android.ui.swipecard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import regression.CurveFitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles touch-based swiping gestures for cards in a RecyclerView, providing animated card transitions,
 * rewind capabilities, and programmatic swipe handling. Coordinates with {@link SwipeCardLayoutManager}
 * to manage card positioning and state.
 */
public class SwipeCardItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener, Animator.AnimatorListener, ViewTreeObserver.OnGlobalLayoutListener {

    // Cosine of 45 degrees, used for calculating swipe distance
    private static final float COS_45 = (float) Math.cos(Math.toRadians(45.0));

    // Context and listener references
    private final Context context;
    /**
     * Receives every swipe and rewind callback; callbacks for swipes carry the swiped card's
     * index, which is reported before swipedCount advances.
     */
    private final SwipeListener listener;
    // Touch event listener for handling card interactions
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored while an animation owns the card (idle false) or after the card
            // stopped being the top card and was disabled.
            if (!idle || !cardView.isEnabled()) {
                return false;
            }

            // Keeps the RecyclerView and other parents from intercepting the gesture once a card
            // is touched, so drags are not stolen as scrolls.
            if (getCardView() != null && getCardView().getParent() != null) {
                getCardView().getParent().requestDisallowInterceptTouchEvent(true);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onTouchUp();
                    // The gesture is reported as consumed only when the card ended beyond the slop
                    // from its origin, so a plain tap is not consumed here.
                    return hasMovedBeyondSlop();
                default:
                    return false;
            }
            return false;
        }
    };
    // Animation set for managing card transitions
    private AnimatorSet animatorSet;
    // RecyclerView and touch state variables
    private RecyclerView recyclerView;
    private float touchSlop;
    private float touchDownX;
    private float touchDownY;
    private float translationX;
    private float translationY;
    private float originX;
    private float originY;
    // Container dimension variables
    private int containerWidth;
    private int containerHeight;
    private int cardWidth;
    private float halfWidth;
    private float halfHeight;
    // Card state variables
    private View cardView;
    /**
     * Number of cards swiped off; getCurrentIndex reduces to this value, so it is also the index
     * of the top card in cards.
     */
    private int swipedCount;
    private boolean idle;
    private boolean touchInUpperHalf;
    private boolean hasMoved;
    // Control flags for swipe behavior
    private boolean animating;
    private boolean swipeEnabled;
    private boolean leftSwipeEnabled;
    private boolean rightSwipeEnabled;
    private boolean topSwipeEnabled;
    // Timestamp for tracking swipe frequency
    private long lastSwipeTime = 0;
    // List of cards managed by this touch helper
    private final List cards = new ArrayList();

    public SwipeCardItemTouchHelper(Context context, SwipeListener listener) {
        idle = true;
        touchInUpperHalf = true;
        animating = false;
        swipeEnabled = true;
        leftSwipeEnabled = true;
        rightSwipeEnabled = true;
        topSwipeEnabled = false;
        this.context = context;
        this.listener = listener;
        // Movement within about 6dp of the press is treated as a tap, not a drag.
        this.touchSlop = dpToPx(6);
    }

    /**
     * Prepares the current top card for interaction after layout changes.
     */
    private void prepareCard() {
        // With every card swiped there is no top card to measure.
        if (getCurrentIndex() >= getCards().size()) {
            resetState();
            return;
        }
        cardWidth = getCardView().getWidth();
        resetState();
    }

    /**
     * Resets all touch-related state variables to their default values.
     */
    private void resetState() {
        idle = true;
        originX = 0.0F;
        originY = 0.0F;
        translationX = 0.0F;
        translationY = 0.0F;
        touchDownX = 0.0F;
        touchDownY = 0.0F;
    }

    /**
     * Checks if a swipe operation is too soon after the previous one.
     * @return true if the cooldown period hasn't elapsed
     */
    private boolean isTooSoon() {
        long currentTime = System.currentTimeMillis();
        // Calls less than 500 ms apart are refused; the timestamp moves only on an accepted call,
        // so repeated refused calls do not extend the wait.
        if (currentTime - lastSwipeTime > 500) {
            lastSwipeTime = currentTime;
            return false;
        }
        return true;
    }

    /**
     * Updates the card's translation while it animates back to its origin.
     * @param animation The current animator value
     */
    private void updateCardTranslation(ValueAnimator animation) {
        // Mirrors the view's animated position into the fields so the swipe ratios follow the card
        // while it springs back.
        translationX = getCardView().getTranslationX();
        translationY = getCardView().getTranslationY();
        // Programmatic swipes report no intermediate progress.
        if (!animating) {
            listener.onSwiping(getCurrentIndex(), getCardView(), getSwipeRatioX(), getSwipeRatioY());
        }
    }

    /*
     * These methods determine drag direction based on translation values.
     */
    private boolean isDraggedDown() {
        // Thresholds are a quarter of the container size, e.g. a 1080px-wide container gives
        // halfWidth 540 and a commit distance of 270px.
        return translationY >= halfHeight / 2.0F;
    }

    private boolean isDraggedLeft() {
        return translationX <= -(halfWidth / 2.0F);
    }

    private boolean isDraggedRight() {
        return translationX >= halfWidth / 2.0F;
    }

    private boolean isDraggedUp() {
        return translationY <= -(halfHeight / 2.0F);
    }

    /**
     * Methods for handling programmatic swipes in each direction.
     * Each returns true if the swipe was successfully initiated.
     */
    private boolean swipeSelectLeft() {
        if (swipeEnabled && leftSwipeEnabled) {
            // Marks the swipe as programmatic so the spring-back updater stays silent and the flag
            // is cleared when the exit animation ends.
            animating = true;
            animateCard(SwipeType.SELECT_LEFT, 200L);
            return true;
        }
        return false;
    }

    private boolean swipeSelectRight() {
        if (swipeEnabled && rightSwipeEnabled) {
            animating = true;
            animateCard(SwipeType.SELECT_RIGHT, 200L);
            return true;
        }
        return false;
    }

    private boolean swipeSelectTop() {
        if (swipeEnabled && topSwipeEnabled) {
            animating = true;
            animateCard(SwipeType.SELECT_TOP, 200L);
            return true;
        }
        return false;
    }

    /**
     * Methods for handling user-initiated swipes in each direction.
     */
    private void restoreCard() {
        animateBackToOrigin();
    }

    private void swipeLeft() {
        // Progress is reported as fully left right away so listeners show the final state while
        // the card flies out.
        animateCard(SwipeType.LEFT, 200L);
        listener.onSwiping(getCurrentIndex(), getCardView(), -1.0F, 0.0F);
    }

    private void swipeRight() {
        animateCard(SwipeType.RIGHT, 200L);
        listener.onSwiping(getCurrentIndex(), getCardView(), 1.0F, 0.0F);
    }

    private void swipeTop() {
        animateCard(SwipeType.TOP, 200L);
        listener.onSwiping(getCurrentIndex(), getCardView(), 0.0F, -1.0F);
    }

    /**
     * Animates a card in the specified swipe direction.
     * @param swipeType The direction to animate
     * @param duration The duration of the animation in milliseconds
     */
    private void animateCard(final SwipeType swipeType, long duration) {
        float targetTranslationX = 0.0F;
        float targetTranslationY = 0.0F;

        switch (swipeType) {
            case SELECT_TOP:
            case TOP:
                // Upward exits move by the full container height with no sideways travel.
                targetTranslationY = -containerHeight;
                break;
            case SELECT_LEFT:
                // The extra getSwipeDistance lets a rotated card clear the edge, not just its
                // unrotated box.
                targetTranslationX = -containerWidth - getSwipeDistance();
                targetTranslationY = originY;
                break;
            case SELECT_RIGHT:
                targetTranslationX = containerWidth + getSwipeDistance();
                targetTranslationY = originY;
                break;
            case LEFT:
                targetTranslationX = -containerWidth - getSwipeDistance();
                // Vertical end point continues the drag line through origin and release point out
                // to one container width left.
                targetTranslationY = computeCurveTranslation(-containerWidth);
                break;
            case RIGHT:
                targetTranslationX = containerWidth + getSwipeDistance();
                targetTranslationY = computeCurveTranslation(containerWidth);
                break;
            default:
                break;
        }

        getCardView().animate()
                .setDuration(duration).setInterpolator(new AccelerateInterpolator())
                .scaleX(1.0F).scaleY(1.0F)
                .translationX(targetTranslationX).translationY(targetTranslationY)
                .rotation(getRotationAngle(swipeType))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        idle = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Callbacks fire before swipedCount increments, so the reported position
                        // is the card that left.
                        switch (swipeType) {
                            case SELECT_TOP:
                            case TOP:
                                listener.onSwipedTop(getCurrentIndex());
                                break;
                            case SELECT_LEFT:
                            case LEFT:
                                listener.onSwipedLeft(getCurrentIndex());
                                break;
                            case SELECT_RIGHT:
                            case RIGHT:
                                listener.onSwipedRight(getCurrentIndex());
                                break;
                            default:
                                break;
                        }

                        animating = false;
                        swipedCount++;
                        // Advancing the count first makes updateTopCard pick the next card.
                        updateTopCard();
                        prepareCard();
                    }
                });
    }

    /**
     * Handles the start of a touch event on a card.
     * @param event The MotionEvent containing touch coordinates
     */
    private void onTouchDown(MotionEvent event) {
        if (animatorSet != null) {
            // Cancelling triggers onAnimationCancel, which zeroes the stored translation before
            // the listener is removed; the next lines then pick up wherever the spring-back left
            // the view.
            animatorSet.cancel();
            animatorSet.removeListener(this);
        }

        getCardView().animate().cancel();
        touchDownX = event.getX();
        touchDownY = event.getY();
        // A zero field means no drag in progress, so the view's own translation is read instead.
        translationX = translationX == 0.0F ? getCardView().getTranslationX() : translationX;
        translationY = translationY == 0.0F ? getCardView().getTranslationY() : translationY;
        // Which half was pressed decides the rotation direction for the whole gesture.
        touchInUpperHalf = touchDownY < halfHeight;
        hasMoved = false;
    }

    /**
     * Handles movement during a touch event.
     * @param event The MotionEvent containing current touch coordinates
     */
    private void onTouchMove(MotionEvent event) {
        // Event coordinates are local to the moving view, so the delta from the press point is the
        // step since the last move and is accumulated into the translation.
        float deltaX = event.getX() - touchDownX;
        float deltaY = event.getY() - touchDownY;
        // Until the slop is first passed the card stays put; after that every move is applied.
        if (!hasMoved && Math.abs(translationX + deltaX) <= touchSlop && Math.abs(translationY + deltaY) <= touchSlop) {
            return;
        }
        hasMoved = true;
        getCardView().setScaleX(1.0F);
        getCardView().setScaleY(1.0F);
        getCardView().setTranslationX(translationX += deltaX);
        getCardView().setTranslationY(translationY += deltaY);

        // Rotation scales with horizontal travel: 25 degrees per full container width, e.g. 540px
        // on a 1080px container gives 12.5 degrees; pressing in the lower half flips the sign.
        float rotation = (translationX - originX) / halfWidth / 2.0F * 25.0F;
        float finalRotation = !touchInUpperHalf ? -rotation : rotation;

        getCardView().setRotation(finalRotation);
        listener.onSwiping(getCurrentIndex(), getCardView(), getSwipeRatioX(), getSwipeRatioY());
    }

    /**
     * Handles the end of a touch event.
     */
    private void onTouchUp() {
        hasMoved = false;
        decideSwipe();
    }

    /**
     * Determines if a swipe should be completed based on the final drag position.
     */
    private void decideSwipe() {
        // Left wins over right and up when several thresholds hold; a direction that is disabled
        // falls through to spring-back.
        if (isDraggedLeft() && swipeEnabled && leftSwipeEnabled) {
            swipeLeft();
        } else if (isDraggedRight() && swipeEnabled && rightSwipeEnabled) {
            swipeRight();
        } else if (isDraggedUp() && swipeEnabled && topSwipeEnabled) {
            swipeTop();
        } else {
            restoreCard();
        }
    }

    /**
     * Animates a card back to its original position.
     */
    private void animateBackToOrigin() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getCardView(), "scaleX", new float[]{getCardView().getScaleX(), 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getCardView(), "scaleY", new float[]{getCardView().getScaleY(), 1.0F});
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(getCardView(), "translationX", new float[]{getCardView().getTranslationX(), originX});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(getCardView(), "translationY", new float[]{getCardView().getTranslationY(), originY});
        ValueAnimator rotationAnimator = ObjectAnimator.ofFloat(getCardView(), "rotation", new float[]{getCardView().getRotation(), 0.0F});

        // Only the rotation animator carries the update hook; all five animators run together, so
        // one updater is enough.
        rotationAnimator.addUpdateListener(animation -> updateCardTranslation(animation));

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(150L);
        // This class's animator callbacks return the helper to idle and clear the drag state when
        // the spring-back finishes or is cancelled.
        animatorSet.addListener(this);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator, rotationAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator(1.5F));
        animatorSet.start();
    }

    /**
     * Animates a previously swiped card back into view.
     * @param animated Flag passed on to {@link SwipeListener#onCardRewind}
     */
    private void animateRewind(boolean animated) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(getCardView(), "scaleX", new float[]{getCardView().getScaleX(), 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(getCardView(), "scaleY", new float[]{getCardView().getScaleY(), 1.0F});
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(getCardView(), "translationX", new float[]{getCardView().getTranslationX(), originX});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(getCardView(), "translationY", new float[]{getCardView().getTranslationY(), originY});
        Animator rotationAnimator = ObjectAnimator.ofFloat(getCardView(), "rotation", new float[]{getCardView().getRotation(), 0.0F});

        // idle stays false for the whole rewind so touches are ignored, and the rewind callback
        // fires only after the rotation ends.
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                idle = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onCardRewind(getCurrentIndex(), animated);
            }
        });

        // This set is local, not the field, so a touch down does not cancel a rewind in progress.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        animatorSet.addListener(this);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator, rotationAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator(1.5F));
        animatorSet.start();
    }

    /**
     * Computes the translation for a card's path during swipe.
     * @param x The x-coordinate to calculate translation for
     * @return The calculated y-translation
     */
    private float computeCurveTranslation(int x) {
        // Fits the line through the origin and the current card position and evaluates it at x,
        // e.g. origin (0,0) and drag (200,50) give y = 0.25x, so x = 1080 gives 270.
        float[] originXArray = {originX, translationX};
        float[] originYArray = {originY, translationY};
        CurveFitter curveFitter = new CurveFitter(originXArray, originYArray);
        return (float) curveFitter.getSlope() * x + (float) curveFitter.getIntercept();
    }

    /**
     * Calculates the appropriate rotation angle for a given swipe direction.
     * @param swipeType The type of swipe to calculate rotation for
     * @return The calculated rotation angle
     */
    private float getRotationAngle(SwipeType swipeType) {
        // Sign follows the pressed half; left exits mirror it and upward exits do not rotate.
        float rotation = touchInUpperHalf ? 25.0F : -25.0F;
        switch (swipeType) {
            case SELECT_TOP:
            case TOP:
                rotation = 0.0F;
                break;
            case SELECT_LEFT:
            case LEFT:
                rotation = -rotation;
                break;
            case SELECT_RIGHT:
            case RIGHT:
                break;
            default:
                break;
        }
        return rotation;
    }

    /**
     * Converts density-independent pixels to actual pixels.
     * @param dp The value in dp to convert
     * @return The value in pixels
     */
    private float dpToPx(int dp) {
        Resources resources = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Gets the distance a card must travel to fully exit the view.
     * @return The swipe distance in pixels
     */
    private float getSwipeDistance() {
        // Extra width a card needs when rotated toward 45 degrees, e.g. width 1000 gives
        // 1000/0.707 - 1000, about 414px.
        return (float) cardWidth / COS_45 - (float) cardWidth;
    }

    /**
     * Calculates the horizontal swipe ratio.
     * @return Value between -1 and 1 indicating swipe progress
     */
    private float getSwipeRatioX() {
        float ratio;
        // Ratios reach ±1 at the commit threshold and stay clamped beyond it, e.g. 135px against a
        // 270px threshold gives 0.5.
        if (isDraggedLeft()) {
            ratio = -1.0F;
        } else if (isDraggedRight()) {
            ratio = 1.0F;
        } else {
            ratio = translationX / (halfWidth / 2.0F);
        }
        return ratio;
    }

    /**
     * Calculates the vertical swipe ratio.
     * @return Value between -1 and 1 indicating swipe progress
     */
    private float getSwipeRatioY() {
        float ratio;
        if (isDraggedUp()) {
            ratio = -1.0F;
        } else if (isDraggedDown()) {
            ratio = 1.0F;
        } else {
            ratio = translationY / (halfHeight / 2.0F);
        }
        return ratio;
    }

    /**
     * Determines if the card has moved beyond the touch slop.
     * @return true if the card has moved significantly
     */
    private boolean hasMovedBeyondSlop() {
        return Math.abs(translationX - originX) > touchSlop || Math.abs(translationY - originY) > touchSlop;
    }

    /**
     * Checks if there are any previous cards available to rewind.
     * @return true if there are previous cards to return to
     */
    private boolean hasPreviousCard() {
        // Equivalent to swipedCount > 0.
        return getCurrentIndex() > 0;
    }

    /**
     * Updates the current top card for interaction.
     */
    public void updateTopCard() {
        // The previous top card loses its touch listener and is disabled, so only one card ever
        // responds to touches.
        if (getCardView() != null) {
            getCardView().setOnTouchListener(null);
            getCardView().setEnabled(false);
            getCardView().animate().setListener(null);
        }

        // With every card swiped, cardView keeps the last card, which stays disabled.
        if (!getCards().isEmpty() && getCurrentIndex() < getCards().size()) {
            cardView = (View) getCards().get(getCurrentIndex());
            getCardView().setOnTouchListener(touchListener);
            getCardView().setEnabled(true);
        }
    }

    /**
     * Resets the touch helper to its initial state.
     */
    public void reset() {
        updateTopCard();
        resetState();
        // The top card is released before the list is cleared, while its reference is still valid.
        getCards().clear();
        swipedCount = 0;
    }

    /**
     * Initiates a programmatic swipe in the specified direction.
     * @param swipeType The direction of the swipe
     * @return true if the swipe was initiated successfully
     */
    public boolean swipeProgrammatically(SwipeType swipeType) {
        // Refused when called within the cooldown or when no card is left; only the SELECT types
        // are accepted here.
        if (isTooSoon() || getRemainingCount() <= 0) {
            return false;
        }

        switch (swipeType) {
            case SELECT_TOP:
                return swipeSelectTop();
            case SELECT_LEFT:
                return swipeSelectLeft();
            case SELECT_RIGHT:
                return swipeSelectRight();
            default:
                return false;
        }
    }

    /**
     * Rewinds to show the previously swiped card.
     * @param animated Flag passed on to {@link SwipeListener#onCardRewind}
     * @return true if the rewind was successful
     */
    public boolean rewind(boolean animated) {
        // Refused while any animation runs, since the rewind needs the card at rest before it
        // moves.
        if (isTooSoon() || !hasPreviousCard() || !idle) {
            return false;
        }
        // Decrementing first makes updateTopCard pick the previously swiped card, which is then
        // animated back from its off-screen position.
        swipedCount--;
        updateTopCard();
        animateRewind(animated);
        return true;
    }

    /**
     * Enables or disables swiping for all directions.
     * @param enabled Whether swiping should be enabled
     */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Enables or disables left swiping.
     * @param enabled Whether left swiping should be enabled
     */
    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    /**
     * Enables or disables right swiping.
     * @param enabled Whether right swiping should be enabled
     */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    /**
     * Attaches this touch helper to a RecyclerView.
     * @param recyclerView The RecyclerView to attach to; may be null
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            recyclerView.addItemDecoration(this);
            recyclerView.addOnChildAttachStateChangeListener(this);
        }
    }

    /**
     * Gets the number of cards remaining to be swiped.
     * @return The count of cards not yet swiped
     */
    public int getRemainingCount() {
        return getCards().size() - swipedCount;
    }

    /*
     * Animator callback methods for managing animation state.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel and end share this reset; origin is left untouched.
        idle = true;
        translationX = 0.0F;
        translationY = 0.0F;
        touchDownX = 0.0F;
        touchDownY = 0.0F;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        idle = true;
        translationX = 0.0F;
        translationY = 0.0F;
        touchDownX = 0.0F;
        touchDownY = 0.0F;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Not used but required to implement interface
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Not used but required to implement interface
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only a newly added view changes the top card.
        if (getCards().add(view)) {
            updateTopCard();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int index = getCards().indexOf(view);
        if (index == -1) {
            return;
        }

        getCards().remove(index);
        // A removed card ahead of the top one shifts the list left, so the count drops to keep the
        // same card on top.
        if (index < getCurrentIndex()) {
            swipedCount--;
        }
        updateTopCard();
    }

    @Override
    public void onGlobalLayout() {
        // Container sizes are read once on the first layout; the listener then removes itself, so
        // later size changes are not picked up.
        containerWidth = recyclerView.getWidth();
        containerHeight = recyclerView.getHeight();
        halfWidth = containerWidth / 2.0F;
        halfHeight = containerHeight / 2.0F;
        updateTopCard();
        prepareCard();
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public List getCards() {
        return cards;
    }

    public View getCardView() {
        return cardView;
    }

    public int getCurrentIndex() {
        // size - (size - swipedCount), i.e. always swipedCount.
        return getCards().size() - getRemainingCount();
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Interface for receiving callbacks about swipe events.
     */
    public interface SwipeListener {
        void onSwipedRight(int position);
        void onSwiping(int position, View cardView, float ratioX, float ratioY);
        void onCardRewind(int position, boolean animated);
        void onSwipedLeft(int position);
        void onSwipedTop(int position);
    }

    /**
     * Enum representing possible swipe directions.
     */
    public enum SwipeType {
        TOP,
        LEFT,
        RIGHT,
        SELECT_TOP,
        SELECT_LEFT,
        SELECT_RIGHT
    }
}
