package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveRankTopEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankUserDataEntity;

import java.util.List;

/**
 * Endless carousel of rank groups, each showing up to three user photos.
 */
public class RankPagerAdapter extends PagerAdapter
{
    private final Context context;
    private final RankListener listener;
    private final List ranks;

    public RankPagerAdapter(Context pContext, RankListener pItemClickListener, List pRanks)
    {
        context = pContext;
        listener = pItemClickListener;
        ranks = pRanks;
    }

    private void dispatchRankClick(LiveRankTopEntity pRankEntity, View pView)
    {
        if (listener != null) {
            listener.onRankClick(pRankEntity);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    // Effectively endless paging; positions wrap around the rank list.
    @Override
    public int getCount()
    {
        // An empty list must give zero pages, because instantiateItem divides by the list size.
        if (ranks == null || ranks.isEmpty()) {
            return 0;
        }
        // For example, position 5 with 2 groups shows group 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        final LiveRankTopEntity data = (LiveRankTopEntity) ranks.get(position % ranks.size());
        View view = View.inflate(context, R.layout.adapter_live_rank_top3, null);
        View rankView = view.findViewById(R.id.adapterLiveRankTop3_rankView);
        rankView.setOnClickListener(v -> dispatchRankClick(data, v));

        TextView titleTextView = (TextView) view.findViewById(R.id.adapterLiveRankTop3_titleTextView);
        titleTextView.setText(data.getTag());

        TextView descriptionTextView = (TextView) view.findViewById(R.id.adapterLiveRankTop3_descriptionTextView);
        descriptionTextView.setText(data.getDesc());

        List<LiveRankUserDataEntity> topRanks = data.getLiveRankUserDataEntityList();
        // A null user list leaves all three photos at their layout default, whereas an empty one
        // hides them.
        if (topRanks != null) {
            FrescoImageView photo1FrescoImageView = (FrescoImageView) view.findViewById(R.id.adapterLiveRankTop3_photo1FrescoImageView);
            if (!topRanks.isEmpty()) {
                LiveRankUserDataEntity topRank = topRanks.get(0);
                photo1FrescoImageView.setVisibility(View.VISIBLE);
                photo1FrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(topRank.getPhotoUrl()).loadImage();
            } else {
                photo1FrescoImageView.setVisibility(View.GONE);
            }

            FrescoImageView photo2FrescoImageView = (FrescoImageView) view.findViewById(R.id.adapterLiveRankTop3_photo2FrescoImageView);
            // Each slot is shown only if that rank exists; for example, two users show photos 1
            // and 2 and hide photo 3.
            if (topRanks.size() >= 2) {
                LiveRankUserDataEntity topRank = topRanks.get(1);
                photo2FrescoImageView.setVisibility(View.VISIBLE);
                photo2FrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(topRank.getPhotoUrl()).loadImage();
            } else {
                photo2FrescoImageView.setVisibility(View.GONE);
            }

            FrescoImageView photo3FrescoImageView = (FrescoImageView) view.findViewById(R.id.adapterLiveRankTop3_photo3FrescoImageView);
            if (topRanks.size() >= 3) {
                LiveRankUserDataEntity topRank = topRanks.get(2);
                photo3FrescoImageView.setVisibility(View.VISIBLE);
                photo3FrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(topRank.getPhotoUrl()).loadImage();
            } else {
                photo3FrescoImageView.setVisibility(View.GONE);
            }
        }
        // The returned view is the page key that isViewFromObject and destroyItem depend on.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public interface RankListener
    {
        void onRankClick(LiveRankTopEntity pRankEntity);
    }
}
