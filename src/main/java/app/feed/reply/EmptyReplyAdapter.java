package app.feed.reply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import adapter.MultiTypeAdapter;

/**
 * Shows one placeholder row while showEmpty is true and none otherwise; the caller toggles it and
 * refreshes the list.
 */
public class EmptyReplyAdapter implements MultiTypeAdapter.ItemDelegate {
    private boolean showEmpty;
    private String emptyText;

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_feed_reply_empty_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView) {
        return new EmptyReplyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindEmpty((EmptyReplyViewHolder) viewHolder);
    }

    private void bindEmpty(EmptyReplyViewHolder viewHolder) {
        // emptyText is read at bind time, so a change shows only after the row is bound again.
        viewHolder.emptyTextView.setText(getEmptyText());
    }

    @Override
    public int getItemCount() {
        return isShowEmpty() ? 1 : 0;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    private class EmptyReplyViewHolder extends RecyclerView.ViewHolder {
        TextView emptyTextView;

        private EmptyReplyViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View pView) {
            emptyTextView = (TextView) pView.findViewById(R.id.adapterFeedReplyEmptyItem_emptyTextView);
        }
    }
}
