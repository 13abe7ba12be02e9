package app.livefeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.List;

import app.navigation.PushNotificationHelper;

/**
 * Pager with at most two pages: a user page showing up to three photos, and a notification prompt
 * page.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final BannerListener listener;
    private final List items;
    private       boolean notificationsEnabled;

    public BannerAdapter(Context context, BannerListener listener, List items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Notification state is read once here and never refreshed by this class. Both getCount
        // and the listener callbacks depend on it.
        notificationsEnabled = PushNotificationHelper.areNotificationsEnabled(context);
    }

    /**
     * Tapping the open text on the prompt page reports false to the listener.
     */
    private void onOpenTextClick(View view) {
        if (listener != null) {
            listener.onStateChanged(false);
        }
    }

    /**
     * Tapping the user page reports true to the listener.
     */
    private void onUserViewClick(View view) {
        if (listener != null) {
            listener.onStateChanged(true);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        boolean hasItem = items != null && !items.isEmpty();
        // With items: 1 page when enabled, 2 when not. Without items: 0 pages when enabled, 1
        // prompt page when not.
        return hasItem ? (notificationsEnabled ? 1 : 2) : notificationsEnabled ? 0 : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the view is attached to the container below.
        View item = View.inflate(context, R.layout.adapter_live_hot_new, null);
        View userView = item.findViewById(R.id.adapterLiveHotNew_userView);
        View notifyView = item.findViewById(R.id.adapterLiveHotNew_notifyView);
        // Position 1 and any page with an empty list show the prompt. With no items and a count of
        // 1, position 0 is therefore the prompt page.
        if (position == 1 || items == null || items.isEmpty()) {
            notifyView.setVisibility(View.VISIBLE);
            userView.setVisibility(View.GONE);
            TextView notifyOpen = item.findViewById(R.id.adapterLiveHotNew_notifyOpenTextView);
            notifyOpen.setOnClickListener(v -> onOpenTextClick(v));
        } else {
            notifyView.setVisibility(View.GONE);
            userView.setVisibility(View.VISIBLE);
            userView.setOnClickListener(v -> onUserViewClick(v));
            FrescoImageView photo1 = item.findViewById(R.id.adapterLiveHotNew_photo1FrescoImageView);
            if (!items.isEmpty()) {
                LiveHomeDataEntity hotNewPhoto = (LiveHomeDataEntity) (items.get(0));
                photo1.setVisibility(View.VISIBLE);
                photo1.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(hotNewPhoto.getPhotoUrl()).loadImage();
            } else {
                photo1.setVisibility(View.VISIBLE);
            }
            FrescoImageView photo2 = item.findViewById(R.id.adapterLiveHotNew_photo2FrescoImageView);
            // Extra photos appear only when the list has enough entries. For example, two items
            // show photos 1 and 2 and hide photo 3.
            if (items.size() >= 2) {
                LiveHomeDataEntity hotNewPhoto = (LiveHomeDataEntity) (items.get(1));
                photo2.setVisibility(View.VISIBLE);
                photo2.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(hotNewPhoto.getPhotoUrl()).loadImage();
            } else {
                photo2.setVisibility(View.GONE);
            }
            FrescoImageView photo3 = item.findViewById(R.id.adapterLiveHotNew_photo3FrescoImageView);
            if (items.size() >= 3) {
                LiveHomeDataEntity hotNewPhoto = (LiveHomeDataEntity) (items.get(2));
                photo3.setVisibility(View.VISIBLE);
                photo3.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(hotNewPhoto.getPhotoUrl()).loadImage();
            } else {
                photo3.setVisibility(View.GONE);
            }
        }

        container.addView(item);
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity comparison is
        // enough, and destroyItem removes that same view.
        return view == object;
    }

    public interface BannerListener {
        void onStateChanged(boolean loggedIn);
    }
}
