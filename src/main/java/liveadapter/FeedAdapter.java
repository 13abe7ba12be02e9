/*
 * One item kind for a MultiTypeAdapter. It supplies the row layout, creates the holder and binds a
 * LiveFeedListDataEntity at a position. The list is held by reference and read on every count and
 * bind, so setItems changes what later binds show.
 */
package liveadapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveFeedListDataEntity;

import java.util.List;

/**
 * Rows of the live feed: avatar, nickname, age and the host's statement; a row whose live type is
 * 1 shows the live mark. A tap reports the row's position to the listener.
 */
public class FeedAdapter implements MultiTypeAdapter.ItemDelegate {

    public interface FeedListener {
        void onItemClick(int position);
    }

    private final FeedListener listener;
    /**
     * Elements must be LiveFeedListDataEntity objects, since binding casts them.
     */
    private List items;

    public FeedAdapter(FeedListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_live_feed_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LiveFeedListDataEntity entity = (LiveFeedListDataEntity) items.get(position);
        viewHolder.photoFrescoImageView.setRoundAsCircle(true).setUriString(entity.getPhotoUrl()).loadImage();
        viewHolder.nicknameTextView.setText(entity.getNickname());
        viewHolder.ageTextView.setText(entity.getAge());
        viewHolder.statementTextView.setText(entity.getStatement());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; an empty colour skips
        // the call.
        if (!StringUtils.isEmpty(entity.getStatementTextColor())) {
            try {
                viewHolder.statementTextView.setTextColor(Color.parseColor(entity.getStatementTextColor()));
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the layout's colour
            }
        }
        // Live type 1 shows the mark. Any other value hides it and frees its space.
        viewHolder.liveMarkView.setVisibility(entity.getLiveType() == 1 ? View.VISIBLE : View.GONE);
        // The position is read at click time, so it follows rows moved since binding. It can be
        // RecyclerView.NO_POSITION (-1) while changes are pending.
        viewHolder.itemView.setOnClickListener(v -> listener.onItemClick(viewHolder.getAdapterPosition()));
    }

    /**
     * Looks each view up once, so binding does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrescoImageView photoFrescoImageView;
        final TextView nicknameTextView;
        final TextView ageTextView;
        final TextView statementTextView;
        final View liveMarkView;

        ViewHolder(View itemView) {
            super(itemView);
            photoFrescoImageView = itemView.findViewById(R.id.adapterLiveFeedItem_photoFrescoImageView);
            nicknameTextView = itemView.findViewById(R.id.adapterLiveFeedItem_nicknameTextView);
            ageTextView = itemView.findViewById(R.id.adapterLiveFeedItem_ageTextView);
            statementTextView = itemView.findViewById(R.id.adapterLiveFeedItem_statementTextView);
            liveMarkView = itemView.findViewById(R.id.adapterLiveFeedItem_liveMarkView);
        }
    }
}
