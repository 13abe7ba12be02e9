package faq.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import adapter.MultiTypeAdapter;

/**
 * Contributes one static feedback row; a tap on its text is forwarded to the listener.
 */
public class FaqFeedbackAdapter implements MultiTypeAdapter.ItemDelegate {

    private final FeedbackClickListener listener;

    public FaqFeedbackAdapter(FeedbackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_faq_feedback_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new FeedbackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    /**
     * Nothing to bind; the click handler is set once when the holder is created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FeedbackViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.findViewById(R.id.adapterFAQFeedback_feedbackTextView).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onFeedbackClicked();
        }
    }

    public interface FeedbackClickListener {

        void onFeedbackClicked();
    }
}
