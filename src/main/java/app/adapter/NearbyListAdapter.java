package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.card.entity.NearbyListDataEntity;
import com.privofen.android.webservice.task.card.entity.NearbyListLiveDataEntity;

import adapter.MultiTypeAdapter;

import java.util.List;

/**
 * Delegate for the nearby user cards: photo, live badge, live tag, nickname and age/city line.
 */
public class NearbyListAdapter implements MultiTypeAdapter.ItemDelegate {

    private class NearbyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrescoImageView photoView;
        ImageView liveIconView;
        View tagLayout;
        FrescoImageView tagIconView;
        TextView tagTextView, nicknameView, ageAndCityView;
        ImageView likeView;

        private NearbyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // Both the card and the like button use this holder as listener; onClick separates
            // them by view id.
            itemView.setOnClickListener(this);
            photoView = (FrescoImageView) itemView.findViewById(R.id.adapterNearbyListItem_photoFrescoImageView);
            photoView
                    .setResizeOptions(720, 720)
                    .setRoundingRadius(DisplayUtil.dpToPx(itemView.getContext(), 4));
            liveIconView = (ImageView) itemView.findViewById(R.id.adapterNearbyListItem_liveIconImageView);
            tagLayout = itemView.findViewById(R.id.adapterNearbyListItem_tagIconRelativeLayout);
            tagIconView = (FrescoImageView) itemView.findViewById(R.id.adapterNearbyListItem_tagIconFrescoImageView);
            tagTextView = (TextView) itemView.findViewById(R.id.adapterNearbyListItem_tagTextView);
            nicknameView = (TextView) itemView.findViewById(R.id.adapterNearbyListItem_nicknameTextView);
            ageAndCityView = (TextView) itemView.findViewById(R.id.adapterNearbyListItem_ageAndCityTextView);
            likeView = (ImageView) itemView.findViewById(R.id.adapterNearbyListItem_likeImageView);
            likeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.adapterNearbyListItem_likeImageView) {
                listener.onItemClick(getLayoutPosition());
            } else {
                listener.onLikeClick(getLayoutPosition());
            }
        }
    }

    public interface NearbyActionListener {
        void onItemClick(int position);

        void onLikeClick(int position);
    }

    private final NearbyActionListener listener;
    private List items;

    public NearbyListAdapter(NearbyActionListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private void bindItem(NearbyViewHolder holder, int position) {
        NearbyListDataEntity item = (NearbyListDataEntity) items.get(position);
        holder.photoView
                .setUriString(item.getPhotoUrl())
                .loadImage();

        // The live icon and tag appear only when the session's show-live type is 1.
        boolean showLiveEntry = UserSession.getInstance().getInitEntity().getShowLiveType() == 1;
        NearbyListLiveDataEntity liveItem = item.getNearbyListLiveDataEntity();
        // The live icon needs a non-empty channel id; the tag needs a non-empty hongbao URL. Each
        // is checked on its own.
        if (showLiveEntry && liveItem != null && !StringUtils.isEmpty(liveItem.getChannelId())) {
            holder.liveIconView.setVisibility(View.VISIBLE);
        } else {
            holder.liveIconView.setVisibility(View.GONE);
        }

        if (showLiveEntry && liveItem != null && !StringUtils.isEmpty(liveItem.getHongbao())) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tagIconView
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setUriString(liveItem.getHongbao())
                    .loadImage();
            holder.tagTextView.setText(liveItem.getMoney_str());
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }

        holder.nicknameView.setText(item.getNickname());
        // With no age only the origin is shown, for example "Taipei"; otherwise "25, Taipei".
        if (StringUtils.isEmpty(item.getAge())) {
            holder.ageAndCityView.setText(item.getFrom());
        } else {
            holder.ageAndCityView.setText(String.format("%s, %s", item.getAge(), item.getFrom()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NearbyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_nearby_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new NearbyViewHolder(itemView);
    }

    /**
     * Replaces the list without notifying anything, so the caller must refresh the owning adapter.
     */
    public void setItems(List items) {
        this.items = items;
    }
}
