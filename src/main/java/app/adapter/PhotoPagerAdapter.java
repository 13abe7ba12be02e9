package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

import java.util.List;

/**
 * Pager of photo URIs; each page is a freshly inflated view, with no recycling between pages.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List items;
    private final Drawable placeholder;

    public PhotoPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // One placeholder drawable is loaded once and shared by every page.
        this.placeholder = context.getResources().getDrawable(R.color.white);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each item must be a String URI; any other element type throws ClassCastException here.
        String uri = (String) items.get(position);
        // Inflated with a null parent, so the view is attached by addView below rather than by
        // inflation.
        View itemView = View.inflate(context, R.layout.adapter_card_user_photo, null);
        FrescoImageView photoView = (FrescoImageView) itemView.findViewById(R.id.adapterCardUserPhoto_photoFrescoImageView);
        photoView
                .setPlaceholderImage(placeholder)
                .setResizeOptions(1080, 1080)
                .setUriString(uri)
                .loadImage();
        container.addView(itemView);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
