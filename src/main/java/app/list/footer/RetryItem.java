package app.list.footer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import adapter.MultiTypeAdapter;

/**
 * Footer delegate that contributes one row only while retryVisible is true.
 */
public class RetryItem implements MultiTypeAdapter.ItemDelegate, RetryViewHolder.RetryListener {

    private boolean retryVisible;

    private final RetryCallback listener;

    public interface RetryCallback {
        void retry();
    }

    public RetryItem(RetryCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero rows hides the footer; the adapter must be refreshed after toggling visibility.
        return getRetryVisible() ? 1 : 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_retry;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        // This item is the holder's listener, so clicks reach the RetryCallback through retry().
        return new RetryViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // no bind
    }

    public boolean getRetryVisible() {
        return retryVisible;
    }

    public void setRetryVisible(boolean retryVisible) {
        this.retryVisible = retryVisible;
    }

    @Override
    public void retry() {
        this.listener.retry();
    }
}
