package app.itemtouch;

public interface ItemTouchListener
{

    /**
     * Receives the adapter position of a swiped item; the callback never enables swiping, so this
     * is only reached if that changes.
     */
    void onItemSwiped(final int position);

    void onItemMoved(final int from, final int to);
}
