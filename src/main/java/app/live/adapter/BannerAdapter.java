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

/**
 * Grid of recommended live entries; when banners exist, one extra full-width row at position 4
 * holds a banner pager (the list's span lookup gives that row two columns), and every later row
 * maps to item position minus one.
 */
public class BannerAdapter implements MultiTypeAdapter.ItemDelegate
{
    private static final int BANNER_POSITION = 4;

    private final LiveHomeListener listener;
    private final List banners;
    private List items;

    public BannerAdapter(LiveHomeListener pItemClickListener,
                         List pBanners,
                         List pItems)
    {
        listener = pItemClickListener;
        banners = pBanners;
        items = pItems;
    }

    private boolean showsBanners()
    {
        return banners != null && !banners.isEmpty() && items != null && items.size() >= BANNER_POSITION;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (position == BANNER_POSITION && showsBanners()) {
            bindBanners((BannerViewHolder) holder);
        } else {
            if (position > BANNER_POSITION && showsBanners()) {
                position--;
            }
            bindItem((BannerViewHolder) holder, position);
        }
    }

    private void bindBanners(BannerViewHolder pHolder)
    {
        pHolder.userView.setVisibility(View.GONE);
        pHolder.bannerPager.setVisibility(View.VISIBLE);
        if (pHolder.bannerAdapter == null) {
            pHolder.bannerAdapter = new BannerPagerAdapter(pHolder.itemView.getContext(), listener, banners);
            pHolder.bannerPager.setAdapter(pHolder.bannerAdapter);
        }
        pHolder.bannerPager.startAutoPlay(5000L);
    }

    private void bindItem(BannerViewHolder pHolder, int pPosition)
    {
        final LiveHomeDataEntity data = (LiveHomeDataEntity) items.get(pPosition);

        pHolder.bannerPager.setVisibility(View.GONE);
        pHolder.bannerPager.stopAutoPlay();
        pHolder.userView.setVisibility(View.VISIBLE);
        pHolder.userView.setOnClickListener(v -> dispatchItemClick(data));

        pHolder.photoImage.setUriString(data.getPhotoUrl()).loadImage();
        loadIcon(pHolder.rightIcon, data.getRightIcon());
        loadIcon(pHolder.leftBottomIcon, data.getBottomLeftIcon());
        loadIcon(pHolder.rightBottomIcon, data.getBottomRightIcon());
        loadIcon(pHolder.extraIcon, data.getExtraIcon());

        pHolder.messageText.setText(data.getLiveTitle());
        pHolder.levelImage.setImageResource(LevelTheme.getLevelIconSecondary(data.getAnchorLV()));
        pHolder.viewerCountText.setText(data.getViewerCount());
        // The recommended list is not ordered by distance, so the row shows no distance.
        pHolder.distanceText.setVisibility(View.GONE);
    }

    private void loadIcon(FrescoImageView pIcon, String pUrl)
    {
        if (StringUtils.isEmpty(pUrl)) {
            pIcon.setVisibility(View.GONE);
        } else {
            pIcon.setVisibility(View.VISIBLE);
            pIcon.setUriString(pUrl).loadImage();
        }
    }

    private void dispatchItemClick(LiveHomeDataEntity pDataEntity)
    {
        if (listener != null) {
            listener.onDataClick(pDataEntity);
        }
    }

    @Override
    public int getItemCount()
    {
        if (items == null) {
            return 0;
        }
        return items.size() + (showsBanners() ? 1 : 0);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_live_nearby_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new BannerViewHolder(pView);
    }

    /**
     * Only swaps the reference; the caller must notify the outer adapter.
     */
    public void setItems(List pItems)
    {
        items = pItems;
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder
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

        private BannerViewHolder(View pView)
        {
            super(pView);
            bannerPager = (CustomViewPager) pView.findViewById(R.id.adapterLiveNearbyItem_adBannerCustomViewPager);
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
