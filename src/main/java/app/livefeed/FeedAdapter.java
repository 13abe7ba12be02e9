package app.livefeed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveFeedListDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Row delegate for the live feed list. Every element of items must be a LiveFeedListDataEntity,
 * because bindItem casts it without checking.
 */
public class FeedAdapter implements MultiTypeAdapter.ItemDelegate {
    private final FeedListener listener;

    private List items;

    public FeedAdapter(FeedListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private void bindItem(LiveFeedViewHolder vh, int position) {
        Context context = vh.itemView.getContext();
        LiveFeedListDataEntity item = (LiveFeedListDataEntity) (items.get(position));
        vh.photo.setUriString(item.getPhotoUrl()).loadImage();
        vh.nicknameAndAge.setText(String.format("%s, %s", item.getNickname(), item.getAge()));
        vh.description.setText(item.getStatement());
        // An empty text color falls back to smoke_gray. A non-empty value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        if (StringUtils.isEmpty(item.getStatementTextColor())) {
            vh.description.setTextColor(context.getColor(R.color.smoke_gray));
        } else {
            vh.description.setTextColor(Color.parseColor(item.getStatementTextColor()));
        }
        // Only liveType 1 shows the live icon. Any other value hides the icon and shows the last
        // live time instead.
        if (item.getLiveType() == 1) {
            vh.liveIcon.setVisibility(View.VISIBLE);
            vh.lastLiveTime.setVisibility(View.GONE);
        } else {
            vh.liveIcon.setVisibility(View.GONE);
            vh.lastLiveTime.setVisibility(View.VISIBLE);
            // End timestamp is treated as seconds. The long multiplier keeps the product in long
            // arithmetic, so 90 becomes 90000 ms.
            vh.lastLiveTime.setText(DateUtils.formatTime("MM/dd HH:mm", item.getEndTs() * 1000L));
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindItem((LiveFeedViewHolder) vh, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_live_feed_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View convertView) {
        return new LiveFeedViewHolder(convertView);
    }

    /**
     * This only swaps the reference. Nothing here notifies the RecyclerView, so the caller must
     * refresh it.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public interface FeedListener {
        void onItemClick(int position);
    }

    /**
     * Looks up child views once per holder and forwards row clicks to the listener.
     */
    private class LiveFeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView photo;
        TextView nicknameAndAge;
        TextView description;
        ImageView liveIcon;
        TextView lastLiveTime;

        private void bindViews(View container) {
            container.setOnClickListener(this);
            {
                photo = container.findViewById(R.id.adapterLiveFeedItem_photoFrescoImageView);
                // Decode size and circular shape are set once here, since recycled holders keep
                // them across binds.
                photo.setResizeOptions(240, 240).setRoundAsCircle(true);
            }
            nicknameAndAge = container.findViewById(R.id.adapterLiveFeedItem_nicknameAndAgeTextView);
            description = container.findViewById(R.id.adapterLiveFeedItem_descriptionTextView);
            liveIcon = container.findViewById(R.id.adapterLiveFeedItem_liveIconImageView);
            lastLiveTime = container.findViewById(R.id.adapterLiveFeedItem_lastLiveTimeTextView);
        }

        @Override
        public void onClick(View v) {
            // Reports the layout position, which can differ from the adapter position right after
            // a data change that has not been laid out yet.
            listener.onItemClick(getLayoutPosition());
        }

        private LiveFeedViewHolder(View container) {
            super(container);
            bindViews(container);
        }
    }
}
