package app.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;

import java.util.List;

/**
 * Delegate that shows plain strings in a multi-type list; positions are local to this delegate's
 * own list.
 */
public class LikeMessageAdapter implements MultiTypeAdapter.ItemDelegate
{
    private final MessageClickListener listener;
    private final List messages;

    public LikeMessageAdapter(MessageClickListener pItemClickListener, List pMessages)
    {
        listener = pItemClickListener;
        messages = pMessages;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindMessage((MessageViewHolder) holder, position);
    }

    private void bindMessage(MessageViewHolder pMessageViewHolder, int pPosition)
    {
        // The entries are cast to String, so the list must hold only strings.
        String data = (String) messages.get(pPosition);
        pMessageViewHolder.messageText.setText(data);
    }

    @Override
    public int getItemCount()
    {
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_live_like_message_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new MessageViewHolder(pView);
    }

    /**
     * Non-static so the click handler can reach the adapter's listener.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView messageText;

        private MessageViewHolder(View pView)
        {
            super(pView);
            initViews(pView);
        }

        private void initViews(View pView)
        {
            messageText = (TextView) pView.findViewById(R.id.adapterLiveLikeMessageItem_itemTextView);
            messageText.setOnClickListener(this);
        }

        @Override
        public void onClick(View pView)
        {
            // The listener is called without a null check, so the adapter must be given one. The
            // layout position is reported, which can differ from the data index while a layout
            // change is pending.
            listener.onMessageClick(getLayoutPosition());
        }
    }

    public interface MessageClickListener
    {
        void onMessageClick(int pPosition);
    }
}
