package app.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.webservice.task.live.entity.LiveHomeListBannerEntity;

import java.util.List;

/**
 * Pages one inflated banner view per entry; the list is kept by reference, so changes to it show
 * only after notifyDataSetChanged.
 */
public class BannerPagerAdapter extends PagerAdapter
{
    private final Context context;
    private final LiveHomeListener listener;
    private final List banners;
    private final Drawable placeholder;

    public BannerPagerAdapter(Context pContext, LiveHomeListener pItemClickListener, List pBanners)
    {
        context = pContext;
        listener = pItemClickListener;
        banners = pBanners;
        // A single placeholder drawable is shared by every page instead of being loaded per page.
        placeholder = pContext.getResources().getDrawable(R.color.white);
    }

    /**
     * The tapped view is passed in but never used; only the entity reaches the listener.
     */
    private void dispatchBannerClick(LiveHomeListBannerEntity pBannerEntity, View pView)
    {
        if (listener != null) {
            listener.onBannerClick(pBannerEntity);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The page object is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // A null list shows no pages rather than failing.
        if (banners == null) {
            return 0;
        }
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The entity is captured final so each page's click reports its own banner even after
        // other pages are rebuilt.
        final LiveHomeListBannerEntity data = (LiveHomeListBannerEntity) banners.get(position);
        View view = View.inflate(context, R.layout.adapter_live_ad_banner, null);
        FrescoImageView adFrescoImageView = (FrescoImageView) view.findViewById(R.id.adapterLiveAdBanner_adFrescoImageView);
        adFrescoImageView.setOnClickListener(v -> dispatchBannerClick(data, v));
        adFrescoImageView.setPlaceholderImage(placeholder)
                         .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                         .setRoundingRadius(DisplayUtil.dpToPx(context, 4))
                         .setUriString(data.getBannerUrl())
                         .loadImage();
        // The view must be added to the container and also returned, because isViewFromObject
        // compares it to the returned object.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
