package app.feed.reply;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;

/**
 * Contributes a single "load more" row while hasMore is true, and no row otherwise.
 */
public class LoadMoreAdapter implements MultiTypeAdapter.ItemDelegate {

    private boolean hasMore;
    private final LoadMoreListener listener;

    public interface LoadMoreListener {

        void onLoadMore();

    }

    public LoadMoreAdapter(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new LoadMoreViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_feed_reply_load_more_item;
    }

    @Override
    public int getItemCount() {
        // At most one row; toggling hasMore needs a notify from the caller to show or hide it.
        return getHasMore() ? 1 : 0;
    }

    /**
     * The row has no data to bind; its layout is static.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LoadMoreViewHolder(View itemView) {
            super(itemView);
            bindClick(itemView);
        }

        private void bindClick(View itemView) {
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Any click on the row, whatever its id, triggers onLoadMore.
            int id = view.getId();
            switch (id) {
                default:
                    listener.onLoadMore();
                    break;
            }
        }
    }

}
