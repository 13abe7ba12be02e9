/*
 * ViewPager adapter that inflates one page per entity and uses the page view itself as its key.
 * Entities must be LiveHomeDataEntity objects, and a null list gives no pages.
 */
package liveadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.List;

/**
 * Pages of the feed list's banner, one live host per page. A tap asks whether the app may post
 * notifications and hands the answer to the listener, which opens the recommended list or the
 * notification settings.
 */
public class BannerAdapter extends PagerAdapter {

    public interface BannerListener {
        /**
         * Receives whether the app may post notifications at the moment of the tap.
         */
        void onPermissionResult(boolean isGranted);
    }

    private final Context context;
    private final BannerListener listener;
    private final List entities;

    public BannerAdapter(Context context, BannerListener listener, List entities) {
        this.context = context;
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_live_feed_banner_item, container, false);
        LiveHomeDataEntity entity = (LiveHomeDataEntity) entities.get(position);
        FrescoImageView photoFrescoImageView = view.findViewById(R.id.adapterLiveFeedBannerItem_photoFrescoImageView);
        photoFrescoImageView.setUriString(entity.getPhotoUrl()).loadImage();
        TextView nicknameTextView = view.findViewById(R.id.adapterLiveFeedBannerItem_nicknameTextView);
        nicknameTextView.setText(entity.getNickname());
        // The permission is read at tap time, so a change in system settings shows on the next
        // tap.
        view.setOnClickListener(v -> listener.onPermissionResult(NotificationManagerCompat.from(context).areNotificationsEnabled()));
        // instantiateItem must add the page to the container itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check suffices because the key returned for each page is its own view.
        return view == object;
    }
}
