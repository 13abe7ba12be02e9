package app.live.adapter;

import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveHomeListBannerEntity;

/**
 * Callback for taps on live-home banners and list entries; both adapters here skip it when it is
 * null.
 */
public interface LiveHomeListener
{
    void onBannerClick(LiveHomeListBannerEntity pBannerEntity);
    void onDataClick(LiveHomeDataEntity pDataEntity);
}
