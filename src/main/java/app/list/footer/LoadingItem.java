package app.list.footer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import adapter.MultiTypeAdapter;

/**
 * Footer delegate that shows a single spinner row only while loading is true.
 */
public class LoadingItem implements MultiTypeAdapter.ItemDelegate {

    private boolean loading;

    @Override
    public int getItemCount() {
        // The count changes with setLoading, so the adapter must be notified after toggling it.
        return getLoading() ? 1 : 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_vertical_loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // no bind
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
