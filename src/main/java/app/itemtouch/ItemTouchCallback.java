package app.itemtouch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-only ItemTouchHelper callback: long press starts a vertical drag and each step is reported
 * to the listener as a from/to position pair.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback
{
    private final ItemTouchListener listener;

    public ItemTouchCallback(@NonNull final ItemTouchListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder)
    {
        // Drag directions are up and down only; swipe flags are 0, so horizontal gestures never
        // move an item.
        return makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                0
        );
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction)
    {
        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the item is being removed,
        // so the listener must tolerate -1.
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target)
    {
        // Called once per swap during a drag, so a long drag yields several adjacent moves, for
        // example 2 to 3 and then 3 to 4.
        listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened; the listener must actually
        // reorder its data and notify the adapter, or the views and the data disagree.
        return true;
    }
}
