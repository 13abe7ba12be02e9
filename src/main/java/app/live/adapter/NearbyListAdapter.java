package app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import app.theme.LevelTheme;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.List;
import java.util.Locale;

/**
 * Grid of nearby live entries; when banners exist, one extra row at position 9 holds a banner
 * pager, and every later row maps to item position minus one.
 */
public class NearbyListAdapter implements MultiTypeAdapter.ItemDelegate
{
    private final LiveHomeListener listener;
    private final List banners;
    private List items;

    public NearbyListAdapter(LiveHomeListener pItemClickListener,
                             List pBanners,
                             List pItems)
    {
        listener = pItemClickListener;
        banners = pBanners;
        items = pItems;
    }

    /**
     * The shift applies only when banners are non-empty, so it has to stay in step with how the
     * row count is worked out elsewhere.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // When banners exist, position 9 shows the banner pager and later items shift back by one.
        if (position == 9 && banners != null && !banners.isEmpty()) {
            bindBanners((NearbyViewHolder) holder);
        } else {
            if (position > 9 && banners != null && !banners.isEmpty()) {
                // For example, with banners present, row 10 binds item 9, and row 9 shows the
                // banners.
                position--;
            }
            bindItem((NearbyViewHolder) holder, position);
        }
    }

    private void bindBanners(NearbyViewHolder pNearbyViewHolder)
    {
        // Holders are recycled between banner and user rows, so each bind sets both views'
        // visibility.
        NearbyViewHolder holder = pNearbyViewHolder;
        holder.userView.setVisibility(View.GONE);
        holder.bannerPager.setVisibility(View.VISIBLE);
        // The pager adapter is created once per holder and kept; later binds reuse it and its
        // banner list.
        if (holder.bannerAdapter == null) {
            holder.bannerAdapter = new BannerPagerAdapter(pNearbyViewHolder.itemView.getContext(), listener, banners);
            holder.bannerPager.setAdapter(holder.bannerAdapter);
        }
        // Auto-play restarts on every banner bind with a five-second interval; bindItem stops it
        // when the holder is reused for a user row.
        holder.bannerPager.startAutoPlay(5000L);
    }

    private void bindItem(NearbyViewHolder pNearbyViewHolder, int pPosition)
    {
        final LiveHomeDataEntity data = (LiveHomeDataEntity) items.get(pPosition);

        pNearbyViewHolder.bannerPager.setVisibility(View.GONE);
        pNearbyViewHolder.bannerPager.stopAutoPlay();
        pNearbyViewHolder.userView.setVisibility(View.VISIBLE);
        // The entity is captured per bind, so a recycled row reports the entry bound most
        // recently.
        pNearbyViewHolder.userView.setOnClickListener(v -> dispatchItemClick(data, v));

        pNearbyViewHolder.photoImage.setUriString(data.getPhotoUrl()).loadImage();

        // Each optional icon is hidden when its URL is empty and shown again otherwise, so
        // recycled rows never keep a stale icon.
        if (StringUtils.isEmpty(data.getRightIcon())) {
            pNearbyViewHolder.rightIcon.setVisibility(View.GONE);
        } else {
            pNearbyViewHolder.rightIcon.setVisibility(View.VISIBLE);
            pNearbyViewHolder.rightIcon.setUriString(data.getRightIcon()).loadImage();
        }
        if (StringUtils.isEmpty(data.getBottomLeftIcon())) {
            pNearbyViewHolder.leftBottomIcon.setVisibility(View.GONE);
        } else {
            pNearbyViewHolder.leftBottomIcon.setVisibility(View.VISIBLE);
            pNearbyViewHolder.leftBottomIcon.setUriString(data.getBottomLeftIcon()).loadImage();
        }
        if (StringUtils.isEmpty(data.getBottomRightIcon())) {
            pNearbyViewHolder.rightBottomIcon.setVisibility(View.GONE);
        } else {
            pNearbyViewHolder.rightBottomIcon.setVisibility(View.VISIBLE);
            pNearbyViewHolder.rightBottomIcon.setUriString(data.getBottomRightIcon()).loadImage();
        }

        pNearbyViewHolder.messageText.setText(data.getLiveTitle());

        if (StringUtils.isEmpty(data.getExtraIcon())) {
            pNearbyViewHolder.extraIcon.setVisibility(View.GONE);
        } else {
            pNearbyViewHolder.extraIcon.setVisibility(View.VISIBLE);
            pNearbyViewHolder.extraIcon.setUriString(data.getExtraIcon()).loadImage();
        }

        pNearbyViewHolder.levelImage.setImageResource(LevelTheme.getLevelIconSecondary(data.getAnchorLV()));
        pNearbyViewHolder.viewerCountText.setText(data.getViewerCount());

        // Locale.US keeps the decimal point a dot whatever the device locale; for example, 1.234
        // becomes "1.23" followed by the unit string.
        pNearbyViewHolder.distanceText.setText(
                String.format(Locale.US,
                              "%.2f%s",
                              data.getDistance(),
                              pNearbyViewHolder.itemView.getContext().getString(R.string.ipartapp_string00000454)));
    }

    private void dispatchItemClick(LiveHomeDataEntity pDataEntity, View pView)
    {
        if (listener != null) {
            listener.onDataClick(pDataEntity);
        }
    }

    @Override
    public int getItemCount()
    {
        // Counts the items plus the banner row when banners exist and there are more than nine
        // items, so the banner at position 9 pushes no item out.
        if (items == null) {
            return 0;
        }
        if (banners != null && !banners.isEmpty() && items.size() > 9) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_live_nearby_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new NearbyViewHolder(pView);
    }

    /**
     * Only swaps the reference; the caller must notify the outer adapter.
     */
    public void setItems(List pItems)
    {
        items = pItems;
    }

    private class NearbyViewHolder extends RecyclerView.ViewHolder
    {
        CustomViewPager bannerPager;
        BannerPagerAdapter bannerAdapter;

        View userView;
        FrescoImageView photoImage;
        FrescoImageView rightIcon;
        FrescoImageView leftBottomIcon;
        FrescoImageView rightBottomIcon;
        TextView messageText;
        FrescoImageView extraIcon;
        ImageView levelImage;
        TextView viewerCountText;
        TextView distanceText;

        private NearbyViewHolder(View pView)
        {
            super(pView);
            initViews(pView);
        }

        private void initViews(View pView)
        {
            bannerPager = (CustomViewPager) pView.findViewById(R.id.adapterLiveNearbyItem_adBannerCustomViewPager);
            // The banner height is one third of the screen width minus 16dp; for example, 1080px
            // wide with 16dp as 48px gives 344px.
            bannerPager.getLayoutParams().height = (DisplayUtil.getScreenWidth(pView.getContext()) - DisplayUtil.dpToPx(pView.getContext(), 16)) / 3;

            userView = pView.findViewById(R.id.adapterLiveNearbyItem_userView);

            photoImage = (FrescoImageView) pView.findViewById(R.id.adapterLiveNearbyItem_photoFrescoImageView);
            photoImage.setResizeOptions(360, 360).setRoundingRadius(DisplayUtil.dpToPx(pView.getContext(), 4));

            rightIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNearbyItem_rightIconFrescoImageView);
            rightIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

            leftBottomIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNearbyItem_leftBottomIconFrescoImageView);
            leftBottomIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

            rightBottomIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNearbyItem_rightBottomIconFrescoImageView);
            rightBottomIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

            messageText = (TextView) pView.findViewById(R.id.adapterLiveNearbyItem_messageTextView);

            extraIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNearbyItem_extraIconFrescoImageView);
            extraIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

            levelImage = (ImageView) pView.findViewById(R.id.adapterLiveNearbyItem_levelImageView);
            viewerCountText = (TextView) pView.findViewById(R.id.adapterLiveNearbyItem_viewerCountTextView);
            distanceText = (TextView) pView.findViewById(R.id.adapterLiveNearbyItem_distanceTextView);
        }
    }
}
