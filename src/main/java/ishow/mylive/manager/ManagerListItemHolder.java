package ishow.mylive.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ManagerListItemHolder extends RecyclerView.ViewHolder {
    /**
     * Passes the row's item view to the superclass.
     */
    protected ManagerListItemHolder(View itemView) {
        super(itemView);
    }
}
