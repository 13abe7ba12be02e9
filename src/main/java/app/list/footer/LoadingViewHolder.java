package app.list.footer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no bound data; the loading layout is static.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
