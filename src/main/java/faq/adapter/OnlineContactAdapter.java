package faq.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import adapter.MultiTypeAdapter;

/**
 * Contributes a contact row that appears only for users who are not logged in.
 */
public class OnlineContactAdapter implements MultiTypeAdapter.ItemDelegate {

    private final OnlineContactListener listener;

    public OnlineContactAdapter(OnlineContactListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_faq_online_contact_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        return new OnlineContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The session is read on every call, so a login change shows only after the list is
        // refreshed.
        return !UserSession.getInstance().isLoggedIn() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private class OnlineContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnlineContactViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.findViewById(R.id.adapterFAQOnlineContact_onlineContactTextView).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onContactClicked();
        }
    }

    /**
     * Receives taps on the contact text.
     */
    public interface OnlineContactListener {

        void onContactClicked();
    }
}
