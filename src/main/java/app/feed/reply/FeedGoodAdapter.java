package app.feed.reply;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.webservice.task.feed.entity.FeedGoodItemEntity;

import app.theme.LevelTheme;

import adapter.MultiTypeAdapter;

import java.util.List;

/**
 * Lists users who liked a feed post; each row opens onItemClick.
 */
public class FeedGoodAdapter implements MultiTypeAdapter.ItemDelegate {
    private final FeedGoodListener listener;
    private List items;

    public FeedGoodAdapter(FeedGoodListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    public interface FeedGoodListener {
        void onItemClick(int position);
    }

    public void setItems(List items) {
        this.items = items;
    }

    private void bindItem(FeedGoodViewHolder viewHolder, int position) {
        // A null entry leaves the recycled row showing whatever was bound to it before.
        FeedGoodItemEntity item = (FeedGoodItemEntity) items.get(position);

        if (item == null) {
            return;
        }

        Context context = viewHolder.itemView.getContext();

        viewHolder.avatarImageView
                .setUriString(item.getUserPhotoUrl())
                .loadImage();
        viewHolder.nicknameTextView.setText(String.format("%s, %s", item.getNickname(), item.getAge()));

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // sVIP icon
        if (item.getSvipLV() > 0) {
            // The badge is added only for a positive level; zero or below adds nothing.
            ssb.append(SpannableUtils.resourceIcon(context, LevelTheme.getBadgeIconAlt(item.getSvipLV())));
        }

        // Rich & Anchor levels
        ssb.append(SpannableUtils.buildIconPair(context, LevelTheme.getLevelBannerIcon(item.getRichLV()), LevelTheme.getLevelIconSecondary(item.getAnchorLV())));

        viewHolder.iconTextView.setText(ssb);
        // Hidden when no icon was appended, so an empty line takes no space.
        viewHolder.iconTextView.setVisibility(ssb.length() > 0 ? View.VISIBLE : View.GONE);

        viewHolder.dateTextView.setText(item.getDate());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_feed_good_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView) {
        return new FeedGoodViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((FeedGoodViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class FeedGoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView avatarImageView;
        TextView nicknameTextView;
        TextView iconTextView;
        TextView dateTextView;

        private FeedGoodViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View pView) {
            pView.setOnClickListener(this);

            avatarImageView = (FrescoImageView) pView.findViewById(R.id.adapterFeedGoodItem_photoFrescoImageView);
            // Decodes avatars at 240x240 px whatever the view size, to limit memory.
            avatarImageView.setResizeOptions(240, 240);
            avatarImageView.setRoundAsCircle(true);

            nicknameTextView = (TextView) pView.findViewById(R.id.adapterFeedGoodItem_nicknameTextView);
            iconTextView = (TextView) pView.findViewById(R.id.adapterFeedGoodItem_iconTextView);
            dateTextView = (TextView) pView.findViewById(R.id.adapterFeedGoodItem_dateTextView);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getLayoutPosition());
        }
    }
}
