package com.privofen.android.ui.swipecard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Custom layout manager that handles card stacking and animations for a swipe-able card interface.
 * Coordinates with {@link SwipeCardItemTouchHelper} to manage touch interactions.
 */
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager
        implements SwipeCardItemTouchHelper.SwipeListener, RecyclerView.OnChildAttachStateChangeListener {

    private CardStackListener listener;         // Listener for card stack events
    private SwipeCardItemTouchHelper touchHelper;     // Helper for handling touch interactions
    /**
     * Gates only the rescaling of background cards, not touch swiping.
     */
    private boolean swipeEnabled;               // Whether the cards behind the top card are rescaled
    private boolean prefetchTriggered;          // Whether prefetch has been triggered
    private int cardIndex;                      // Position threshold checked before onCardIndexAdvanced
    private int lastItemCount;                  // Tracking number of items for prefetch logic

    /**
     * Creates a new SwipeCardLayoutManager.
     * @param context The context used by the touch helper
     * @param listener The listener for card stack events
     */
    public SwipeCardLayoutManager(Context context, CardStackListener listener) {
        this.swipeEnabled = true;
        this.prefetchTriggered = false;
        this.listener = listener;
        this.touchHelper = new SwipeCardItemTouchHelper(context, this);
        // A swiped card at position 0 does not advance the card index; any later position does.
        setCardIndex(1);
    }

    /**
     * Scales cards in the stack based on swipe progress.
     * @param scaleX Horizontal progress of swipe
     * @param scaleY Vertical progress of swipe
     */
    private void scaleStackCards(float scaleX, float scaleY) {
        if (touchHelper == null) {
            return;
        }

        List cards = touchHelper.getCards();
        if (cards == null || cards.isEmpty()) {
            return;
        }

        // The larger axis of progress drives the scale.
        float progress = scaleX >= scaleY ? scaleX : scaleY;
        float scaleAmount = progress * 0.08F;
        int topPosition = touchHelper.getCurrentIndex();

        for (int i = topPosition + 1; i < cards.size(); i++) {
            View card = (View) cards.get(i);
            // Each card behind the top shrinks 0.08 per level and grows back with progress, e.g.
            // depth 1 at progress 0.5 gives 1 - 0.08 + 0.04 = 0.96.
            float scale = 1.0F - (float) (i - topPosition) * 0.08F + scaleAmount;
            if (!Float.isNaN(scale)) {
                card.setScaleY(scale);
                card.setScaleX(scale);
            }
        }
    }

    /**
     * Lays out a card view within the layout manager.
     * @param card The card view to layout
     */
    private void layoutCard(View card) {
        int width = getDecoratedMeasuredWidth(card);
        int height = getDecoratedMeasuredHeight(card);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) card.getLayoutParams();
        // Every card is placed at the top-left corner so the cards stack on top of each other.
        layoutDecoratedWithMargins(card, 0, 0,
                width + lp.leftMargin + lp.rightMargin,
                height + lp.topMargin + lp.bottomMargin);
    }

    /**
     * Fills the stack with cards from the adapter.
     * @param recycler The recycler for view management
     */
    private void fillCards(RecyclerView.Recycler recycler) {
        int remainingCards = touchHelper.getRemainingCount();
        for (int position = remainingCards; position < 2; position++) {
            // The adapter position is the loop counter offset by the current index
            int adapterPosition = position + touchHelper.getCurrentIndex();
            // Past the end of the adapter, nothing is added and the top card is refreshed instead.
            if (adapterPosition >= getItemCount()) {
                touchHelper.updateTopCard();
                return;
            }
            addCard(recycler, adapterPosition);
        }
    }

    /**
     * Adds a single card to the stack.
     * @param recycler The recycler for view management
     * @param position The adapter position of the card
     */
    private void addCard(RecyclerView.Recycler recycler, int position) {
        View card = recycler.getViewForPosition(position);
        addView(card);
        measureChildWithMargins(card, 0, 0);
        layoutCard(card);
    }

    /**
     * Handles state changes after card interactions.
     * @param position The position of the swiped card
     */
    private void onCardStateChanged(int position) {
        requestLayout();
        // Called before the helper advances its count, so position is the card just swiped.
        if (position + 1 > getCardIndex()) {
            listener.onCardIndexAdvanced(position);
        }

        int remainingCards = getRemainingCount();
        int itemCount = getItemCount();
        // The remaining count still includes the swiped card, so a value of 1 means it was the
        // last.
        if (remainingCards - 1 <= 0) {
            listener.onAllCardsSwiped();
        } else if (itemCount - 1 <= 10 && !prefetchTriggered) {
            prefetchTriggered = true;
            listener.onPrefetchNeeded();
        }
    }

    /**
     * Resets card scales to default values.
     */
    private void resetCardScales() {
        if (!isSwipeEnabled()) {
            return;
        }

        List cards = touchHelper.getCards();
        int topPosition = touchHelper.getCurrentIndex();
        for (int i = topPosition; i < cards.size(); i++) {
            View card = (View) cards.get(i);
            float scale = 1.0F - (float) (i - topPosition) * 0.08F;
            if (i == topPosition) {
                // The top card animates back to full size while the cards behind snap to their
                // depth scale.
                card.animate().setDuration(150L).scaleY(scale).scaleX(scale).start();
            } else {
                card.setScaleX(scale);
                card.setScaleY(scale);
            }
        }
    }

    /**
     * Animates the stack of cards.
     */
    private void animateCardStack() {
        if (!isSwipeEnabled()) {
            return;
        }

        List cards = touchHelper.getCards();
        int topPosition = touchHelper.getCurrentIndex();
        for (int i = topPosition + 1; i < cards.size(); i++) {
            View card = (View) cards.get(i);
            float scale = 1.0F - (float) (i - topPosition) * 0.08F;
            card.animate().setDuration(150L).scaleY(scale).scaleX(scale).start();
        }
    }

    /*
     * SwipeListener implementation methods.
     * These methods are called by SwipeCardItemTouchHelper to handle swipe events.
     */
    @Override
    public void onSwipedRight(int position) {
        listener.onSwipedRight(position);
        onCardStateChanged(position);
    }

    @Override
    public void onSwiping(int position, View view, float swipeX, float swipeY) {
        listener.onSwiping(position, view, swipeX, swipeY);
        if (isSwipeEnabled()) {
            scaleStackCards(Math.abs(swipeX), Math.abs(swipeY));
        }
    }

    @Override
    public void onCardRewind(int position, boolean rewind) {
        listener.onCardRewind(position, rewind);
    }

    @Override
    public void onSwipedLeft(int position) {
        listener.onSwipedLeft(position);
        onCardStateChanged(position);
    }

    @Override
    public void onSwipedTop(int position) {
        listener.onSwipedTop(position);
        onCardStateChanged(position);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Both -1 values mean MATCH_PARENT.
        return new RecyclerView.LayoutParams(-1, -1);
    }

    /*
     * RecyclerView.LayoutManager method overrides.
     * These methods define the core behavior of the layout manager.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter adapter1, RecyclerView.Adapter adapter2) {
        // A new adapter invalidates all cards and counts.
        reset();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnChildAttachStateChangeListener(this);
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View child) {
        for (int i = 0; i < getChildCount(); i++) {
            // Earlier children get higher elevation, e.g. child 0 at 10 and child 9 at 9, so the
            // first card added draws on top.
            getChildAt(i).setTranslationZ(10.0F - (float) i / 9.0F);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View child) {
        // Not used but required to implement interface
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        // positionStart is used as a child index here.
        if (positionStart >= getChildCount()) {
            return;
        }
        removeView(getChildAt(positionStart));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // New items allow another prefetch request.
        if (getItemCount() > lastItemCount) {
            prefetchTriggered = false;
        }

        lastItemCount = getItemCount();
        // Pre-layout passes are skipped so cards are only added in the real layout.
        if (getItemCount() > 0 && !state.isPreLayout()) {
            fillCards(recycler);
            resetCardScales();
        }
    }

    /**
     * Resets the layout manager to its initial state.
     */
    public void reset() {
        removeAllViews();
        prefetchTriggered = false;
        lastItemCount = 0;
        SwipeCardItemTouchHelper touchHelper = this.touchHelper;
        if (touchHelper != null) {
            touchHelper.reset();
        }
    }

    /**
     * Checks whether the cards behind the top card are rescaled during swipes.
     * @return true if rescaling is enabled, false otherwise
     */
    public boolean isSwipeEnabled() {
        return this.swipeEnabled;
    }

    /**
     * Initiates a programmatic swipe in the specified direction.
     * @param swipeType The direction of the swipe
     * @return true if the swipe was initiated successfully
     */
    public boolean swipeProgrammatically(SwipeCardItemTouchHelper.SwipeType swipeType) {
        return touchHelper != null && touchHelper.swipeProgrammatically(swipeType);
    }

    /**
     * Rewinds to show the previously swiped card.
     * @param animated Flag passed on to {@link CardStackListener#onCardRewind}
     */
    public void rewind(boolean animated) {
        if (touchHelper == null) {
            return;
        }

        if (touchHelper.rewind(animated)) {
            animateCardStack();
        }
    }

    /**
     * Enables or disables swipe interactions.
     * @param enabled true to enable swipe, false to disable
     */
    public void setSwipeEnabled(boolean enabled) {
        SwipeCardItemTouchHelper touchHelper = this.touchHelper;
        if (touchHelper == null) {
            return;
        }
        touchHelper.setSwipeEnabled(enabled);
    }

    /**
     * Enables or disables left swipe interactions.
     * @param enabled true to enable left swipe, false to disable
     */
    public void setLeftSwipeEnabled(boolean enabled) {
        if (touchHelper == null) {
            return;
        }
        touchHelper.setLeftSwipeEnabled(enabled);
    }

    /**
     * Enables or disables right swipe interactions.
     * @param enabled true to enable right swipe, false to disable
     */
    public void setRightSwipeEnabled(boolean enabled) {
        if (touchHelper == null) {
            return;
        }
        touchHelper.setRightSwipeEnabled(enabled);
    }

    /**
     * Gets the card index set by {@link #setCardIndex(int)}.
     * @return The card index
     */
    public int getCardIndex() {
        return this.cardIndex;
    }

    /**
     * Sets whether prefetching has been triggered.
     * @param triggered true to mark prefetch as triggered, false to reset
     */
    public void setPrefetchTriggered(boolean triggered) {
        this.prefetchTriggered = triggered;
    }

    /**
     * Sets the card index.
     * @param index The new card index to set
     */
    public void setCardIndex(int index) {
        this.cardIndex = index;
    }

    /**
     * Gets the current top card view.
     * @return The top card view, or null if no touch helper is available
     */
    public View getTopCardView() {
        return touchHelper == null ? null : touchHelper.getCardView();
    }

    /**
     * Gets the index of the top card.
     * @return The top card index
     */
    public int getTopCardIndex() {
        return touchHelper == null ? 0 : touchHelper.getCurrentIndex();
    }

    /**
     * Gets the number of remaining cards.
     * @return The count of remaining cards
     */
    public int getRemainingCount() {
        return touchHelper == null ? 0 : touchHelper.getRemainingCount();
    }

    /**
     * Gets the touch listener from the touch helper.
     * @return The touch listener, or null if no touch helper is available
     */
    public View.OnTouchListener getTouchListener() {
        return touchHelper == null ? null : touchHelper.getTouchListener();
    }

    /**
     * Gets whether prefetching has been triggered.
     * @return true if prefetch has been triggered, false otherwise
     */
    public boolean isPrefetchTriggered() {
        return this.prefetchTriggered;
    }

    /**
     * Interface for receiving events about card stack state changes.
     */
    public interface CardStackListener {

        /**
         * Called when a card is swiped to the right.
         * @param position The position of the swiped card
         */
        void onSwipedRight(int position);

        /**
         * Called when cards are in the process of being swiped.
         * @param position The position of the swiping card
         * @param view The view being swiped
         * @param swipeX The horizontal swipe progress (-1 to 1)
         * @param swipeY The vertical swipe progress (-1 to 1)
         */
        void onSwiping(int position, View view, float swipeX, float swipeY);

        /**
         * Called when a card is rewound.
         * @param position The position of the rewound card
         * @param animated The flag passed to rewind
         */
        void onCardRewind(int position, boolean animated);

        /**
         * Called when a card is swiped to the left.
         * @param position The position of the swiped card
         */
        void onSwipedLeft(int position);

        /**
         * Called when a card is swiped upward.
         * @param position The position of the swiped card
         */
        void onSwipedTop(int position);

        /**
         * Called when the card index is advanced.
         * @param index The position of the swiped card
         */
        void onCardIndexAdvanced(int index);

        /**
         * Called when additional items should be prefetched.
         */
        void onPrefetchNeeded();

        /**
         * Called when all cards have been swiped.
         */
        void onAllCardsSwiped();

    }
}
