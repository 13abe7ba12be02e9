package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

/**
 * Pages an endlessly wrapping carousel of profiles; every page reports the same click without
 * saying which profile.
 */
public class FeedPagerAdapter extends PagerAdapter
{
    private final Context context;
    private final FeedListener listener;
    private ArrayList items;

    public FeedPagerAdapter(Context pContext, FeedListener pItemClickListener, ArrayList pItems)
    {
        context = pContext;
        listener = pItemClickListener;
        items = pItems;
    }

    private void dispatchFeedClick(View pView)
    {
        if (listener != null) {
            listener.onFeedClick();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    /**
     * Replacing the list triggers notifyDataSetChanged so pages already built are refreshed.
     */
    public void setItems(ArrayList pItems)
    {
        items = pItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    // Effectively endless paging; positions wrap around the item list.
    @Override
    public int getCount()
    {
        // An empty list must report zero pages, because instantiateItem takes the position modulo
        // the list size and would divide by zero.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // With a count of Integer.MAX_VALUE the pager never reaches an end; for example, position
        // 7 with 3 items shows item 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        final iShowProfileObject data = (iShowProfileObject) items.get(position % items.size());
        View view = View.inflate(context, R.layout.adapter_live_feed, null);
        view.setOnClickListener(this::dispatchFeedClick);

        FrescoImageView photoFrescoImageView = (FrescoImageView) view.findViewById(R.id.adapterLiveFeed_photoFrescoImageView);
        photoFrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(data.album_path).loadImage();

        TextView nicknameTextView = (TextView) view.findViewById(R.id.adapterLiveFeed_nicknameTextView);
        nicknameTextView.setText(data.nickname);

        TextView descriptionTextView = (TextView) view.findViewById(R.id.adapterLiveFeed_descriptionTextView);
        descriptionTextView.setText(data.show_theme);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public interface FeedListener
    {
        void onFeedClick();
    }
}
