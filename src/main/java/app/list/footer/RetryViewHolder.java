package app.list.footer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

/**
 * Footer row whose retry button forwards clicks to the owning listener.
 */
public class RetryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

    public interface RetryListener {
        void retry();
    }

    private final RetryListener listener;

     public RetryViewHolder(View itemView, RetryListener listener) {
        super(itemView);

         this.listener = listener;

         // The layout must contain adapterRetry_retryButton, or this throws on construction.
         itemView.findViewById(R.id.adapterRetry_retryButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         listener.retry();
    }
}
