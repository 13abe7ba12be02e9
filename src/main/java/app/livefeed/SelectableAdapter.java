package app.livefeed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;
import app.theme.LevelTheme;

/**
 * Delegate for selectable recommendation rows. Every element of items must be a
 * LiveHomeDataEntity, because bindItem casts it without checking.
 */
public class SelectableAdapter implements MultiTypeAdapter.ItemDelegate {

    private final SelectListener listener;
    /**
     * The reference is final, so content changes must be made on this same list instance.
     */
    private final List items;

    public SelectableAdapter(SelectListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private void bindItem(RecommendViewHolder vh, int position) {
        Context context = vh.itemView.getContext();
        LiveHomeDataEntity item = (LiveHomeDataEntity) (items.get(position));
        vh.photo.setUriString(item.getPhotoUrl()).loadImage();
        vh.nickname.setText(item.getNickname());
        // The age sits in its own view after the nickname, so it carries the separator itself: age
        // 25 shows as ", 25".
        vh.age.setText(String.format(", %s", item.getAge()));
        vh.level.setImageResource(LevelTheme.getLevelIconSecondary(item.getAnchorLV()));
        vh.description.setText(item.getLiveTitle());
        // An empty theme color falls back to ink_black. A non-empty value must be parseable by
        // Color.parseColor, or it throws.
        if (StringUtils.isEmpty(item.getShowThemeTextColor())) {
            vh.description.setTextColor(context.getColor(R.color.ink_black));
        } else {
            vh.description.setTextColor(Color.parseColor(item.getShowThemeTextColor()));
        }
        // Set on every bind, because a recycled holder would otherwise keep the previous row's
        // selected state.
        vh.checkIcon.setSelected(item.isSelect());
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindItem((RecommendViewHolder) vh, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adapter_live_feed_recommend_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View convertView) {
        return new RecommendViewHolder(convertView);
    }

    public interface SelectListener {
        void onItemClick(int position);
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView photo;
        TextView nickname;
        TextView age;
        ImageView level;
        TextView description;
        ImageView checkIcon;

        private void bindViews(View container) {
            container.setOnClickListener(this);
            {
                photo = container.findViewById(R.id.adapterLiveFeedRecommendItem_photoFrescoImageView);
                // Decode size and circular shape are set once per holder and survive recycling.
                photo.setResizeOptions(240, 240).setRoundAsCircle(true);
            }
            nickname = container.findViewById(R.id.adapterLiveFeedRecommendItem_nicknameTextView);
            age = container.findViewById(R.id.adapterLiveFeedRecommendItem_ageTextView);
            level = container.findViewById(R.id.adapterLiveFeedRecommendItem_levelImageView);
            description = container.findViewById(R.id.adapterLiveFeedRecommendItem_descriptionTextView);
            checkIcon = container.findViewById(R.id.adapterLiveFeedRecommendItem_checkImageView);
        }

        @Override
        public void onClick(View v) {
            // Passes the layout position, which can lag the adapter position until the next layout
            // pass.
            listener.onItemClick(getLayoutPosition());
        }

        private RecommendViewHolder(View container) {
            super(container);
            bindViews(container);
        }
    }
}
