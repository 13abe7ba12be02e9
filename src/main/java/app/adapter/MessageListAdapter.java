package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import com.privofen.android.R;

import java.util.List;

/**
 * Delegate for plain text items shown in a multi-type list; items must be Strings.
 */
public class MessageListAdapter implements MultiTypeAdapter.ItemDelegate {

    public interface MessageClickListener {
        void onItemClick(int position);
    }

    private final MessageClickListener listener;
    private final List items;

    public MessageListAdapter(MessageClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private class MatchMessageViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        TextView messageView;

        private MatchMessageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            messageView = itemView.findViewById(R.id.adapterMatchMessageItem_messageTextView);
            messageView.setOnTouchListener(MatchMessageViewHolder.this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press shrinks the view to 90% and release springs it back, and the click fires
            // only once the release animation ends.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Cancels any running animation so a new press starts from the current state
                    // instead of stacking animations.
                    v.animate().setListener(null).cancel();
                    v.animate()
                            .scaleX(0.9F)
                            .setDuration(100)
                            .start();
                    v.animate()
                            .scaleY(0.9F)
                            .setDuration(100)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    v.animate().cancel();
                    // Scale is forced to 0.9 so the overshoot always starts from the pressed size,
                    // even after a very short tap.
                    v.setScaleX(0.9F);
                    v.setScaleY(0.9F);
                    v.animate()
                            .scaleX(1F)
                            .setDuration(400)
                            .setInterpolator(new OvershootInterpolator(4))
                            .start();
                    v.animate()
                            .scaleY(1F)
                            .setDuration(400)
                            .setInterpolator(new OvershootInterpolator(4))
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The position is read when the animation ends, so it reflects
                                    // any list changes made during the 400 ms.
                                    listener.onItemClick(getLayoutPosition());
                                }
                            })
                            .start();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.animate().setListener(null).cancel();
                    v.animate()
                            .scaleX(1F)
                            .scaleY(1F)
                            .setDuration(100)
                            .start();
                    break;
            }
            // Consumes every touch event, so the view gets no standard click or long-click
            // handling.
            return true;
        }
    }

    private void bindText(MatchMessageViewHolder holder, int position) {
        String text = (String) items.get(position);
        holder.messageView.setText(text);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindText((MatchMessageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_match_message_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new MatchMessageViewHolder(itemView);
    }
}
