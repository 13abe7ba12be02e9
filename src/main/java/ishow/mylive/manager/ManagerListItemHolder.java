package ishow.mylive.manager;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ManagerListItemHolder extends RecyclerView.ViewHolder {
    /**
     * Passes a null item view to the superclass.
     */
    protected ManagerListItemHolder() {
        super(null);
    }
}
