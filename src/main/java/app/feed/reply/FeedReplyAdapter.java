package app.feed.reply;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.feed.entity.FeedReplyItemEntity;

import java.util.List;

/**
 * Binds one reply row per entry in items; rows whose reply author is the signed-in member hide
 * reply and report and show delete.
 */
public class FeedReplyAdapter implements MultiTypeAdapter.ItemDelegate {

    public interface FeedReplyListener {

        void onPhotoClick(int position);
        void onReportClick(int position);
        void onReplyClick2(int position);
        void onDeleteClick(int position);

    }

    private List items;
    private int replyMode;
    private final FeedReplyListener listener;

    /**
     * items may be null, which counts as zero rows; replyMode 0 hides the reply button on every
     * row.
     */
    public FeedReplyAdapter(FeedReplyListener listener, List items, int replyMode) {
        this.listener = listener;
        this.items = items;
        this.replyMode = replyMode;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new FeedReplyViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_feed_reply_item;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty so the delegate contributes no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FeedReplyViewHolder) holder, position);
    }

    private void bindItem(FeedReplyViewHolder holder, int position) {
        // A null entry leaves the recycled holder showing whatever it was last bound with.
        FeedReplyItemEntity replyEntity = (FeedReplyItemEntity) items.get(position);
        if (replyEntity == null) {
            return;
        }
        Context context = holder.itemView.getContext();

        holder.photoView.setUriString(replyEntity.getPhotoUrl()).loadImage();
        // The photo is clickable only for other members; a null listener removes the click left
        // over from a recycled row.
        holder.photoView.setOnClickListener(
                StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), replyEntity.getReplyMemberId()) ? null : holder
        );

        String nicknameAndAgeText = replyEntity.getNickname() + ", " + replyEntity.getAge();
        holder.nicknameView.setText(nicknameAndAgeText);

        // relationType 0 replaces the message with a fixed string resource instead of the reply
        // text.
        if (replyEntity.getRelationType() == 0) {
            holder.messageView.setText(R.string.ipartapp_string00001989);
        } else {
            // Html.fromHtml strips markup, so the span offsets below count plain characters only.
            String message = Html.fromHtml(replyEntity.getMessage()).toString();
            if (StringUtils.isEmpty(replyEntity.getTagNickname())) {
                holder.messageView.setText(message);
            } else {
                message = "@" + replyEntity.getTagNickname() + " " + message;
                int tagStartIdx = 0;
                // The span covers "@" plus the nickname, e.g. tag "Amy" gives "@Amy" and indices 0
                // to 4.
                int tagEndIdx = replyEntity.getTagNickname().length() + 1;
                SpannableString spannableString = new SpannableString(message);
                // Always true since the length is at least zero plus one; the span is always
                // applied.
                if (tagEndIdx > 0) {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.secondary_blue)), tagStartIdx, tagEndIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.messageView.setText(spannableString);
            }
        }

        // The date string is shown as the entity supplies it, with no formatting here.
        holder.dateView.setText(replyEntity.getDate());

        // 回覆鍵 或 回應鍵
        holder.replyView.setVisibility((
                replyMode != 0
                        && !StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), replyEntity.getReplyMemberId())
        ) ? View.VISIBLE : View.GONE);

        // show report button
        holder.reportView.setVisibility(
                StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), replyEntity.getReplyMemberId())
                        ? View.GONE
                        : View.VISIBLE
        );

        // show delete button
        holder.deleteView.setVisibility(
                StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), replyEntity.getReplyMemberId())
                || StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), replyEntity.getMemberId())
                ? View.VISIBLE
                : View.GONE
        );
    }

    /**
     * Replaces the list reference only; the caller must notify the RecyclerView to redraw.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * One listener handles all four buttons; clicks report the layout position, not the adapter
     * position.
     */
    private class FeedReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrescoImageView photoView;
        TextView nicknameView;
        TextView messageView;
        TextView dateView;
        TextView replyView;
        TextView reportView;
        TextView deleteView;

        private FeedReplyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            photoView = (FrescoImageView) itemView.findViewById(R.id.adapterFeedReplyItem_photoFrescoImageView);
            // The photo is decoded at 240 by 240 and drawn as a circle with a round pressed
            // overlay.
            photoView.setResizeOptions(240, 240)
                    .setRoundAsCircle(true)
                    .setPressedStateOverlayResource(R.drawable.button_transparent_black_circle);
            nicknameView = (TextView) itemView.findViewById(R.id.adapterFeedReplyItem_nicknameAndAgeTextView);
            messageView = (TextView) itemView.findViewById(R.id.adapterFeedReplyItem_messageTextView);
            dateView = (TextView) itemView.findViewById(R.id.adapterFeedReplyItem_dateTextView);
            replyView = (TextView) itemView.findViewById(R.id.adapterFeedReplyItem_replyTextView);
            // The photo's click listener is set per bind instead, since it depends on the row's
            // author.
            replyView.setOnClickListener(this);
            reportView = (TextView) itemView.findViewById(R.id.adapterFeedReplyItem_reportTextView);
            reportView.setOnClickListener(this);
            deleteView = (TextView) itemView.findViewById(R.id.adapterFeedReplyItem_deleteMessageTextView);
            deleteView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Unknown view ids fall through and do nothing.
            switch (id) {
                case R.id.adapterFeedReplyItem_photoFrescoImageView:
                    listener.onPhotoClick(getLayoutPosition());
                    break;
                case R.id.adapterFeedReplyItem_reportTextView:
                    listener.onReportClick(getLayoutPosition());
                    break;
                case R.id.adapterFeedReplyItem_replyTextView:
                    listener.onReplyClick2(getLayoutPosition());
                    break;
                case R.id.adapterFeedReplyItem_deleteMessageTextView:
                    listener.onDeleteClick(getLayoutPosition());
                    break;
            }
        }
    }

}
