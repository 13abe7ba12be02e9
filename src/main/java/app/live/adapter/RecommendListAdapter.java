package app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.webservice.task.live.entity.LiveNewRecommendDataEntity;

import java.util.List;

/**
 * Delegate for recommended anchors, with separate callbacks for the like button and for the rest
 * of the row.
 */
public class RecommendListAdapter implements MultiTypeAdapter.ItemDelegate
{
    private final RecommendListener listener;
    private List items;

    public RecommendListAdapter(RecommendListener pItemClickListener, List pItems)
    {
        listener = pItemClickListener;
        items = pItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((RecommendViewHolder)holder, position);
    }

    private void bindItem(RecommendViewHolder pRecommendViewHolder, int pPosition)
    {
        final LiveNewRecommendDataEntity data = (LiveNewRecommendDataEntity) items.get(pPosition);

        pRecommendViewHolder.photoImage.setUriString(data.getPhotoUrl()).loadImage();
        pRecommendViewHolder.levelImage.setImageResource(LevelTheme.getLevelIconSecondary(data.getAnchorLV()));
        pRecommendViewHolder.nicknameText.setText(data.getNickname());
        // A like type of 1 marks the layout selected; a type of 0 shows the icon. Any other value
        // gets neither, yet still takes the second label.
        pRecommendViewHolder.likeLayout.setSelected(data.getLikeType() == 1);
        pRecommendViewHolder.likeIcon.setVisibility(data.getLikeType() == 0 ? View.VISIBLE : View.GONE);
        // Only type 0 selects the first label; every other value gets the second.
        pRecommendViewHolder.likeText.setText(data.getLikeType() == 0 ? R.string.ipartapp_string00003427 : R.string.ipartapp_string00003425);
    }

    @Override
    public int getItemCount()
    {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_live_new_recommend_list_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new RecommendViewHolder(pView);
    }

    /**
     * Replaces the list reference only; the caller must refresh the owning adapter.
     */
    public void setItems(List pItems)
    {
        items = pItems;
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        FrescoImageView photoImage;
        ImageView levelImage;
        TextView nicknameText;
        View likeLayout;
        ImageView likeIcon;
        TextView likeText;

        private RecommendViewHolder(View pView)
        {
            super(pView);
            initViews(pView);
        }

        private void initViews(View pView)
        {
            pView.setOnClickListener(this);

            photoImage = (FrescoImageView) pView.findViewById(R.id.adapterLiveNewRecommendListItem_photoFrescoImageView);
            photoImage.setResizeOptions(360, 360).setRoundingRadius(DisplayUtil.dpToPx(pView.getContext(), 4));

            levelImage = (ImageView) pView.findViewById(R.id.adapterLiveNewRecommendListItem_liveLVImageView);
            nicknameText = (TextView) pView.findViewById(R.id.adapterLiveNewRecommendListItem_nicknameTextView);

            likeLayout = pView.findViewById(R.id.adapterLiveNewRecommendListItem_likeLinearLayout);
            // The like layout has its own listener, so a tap on it is told apart by view id and
            // does not also count as a row click.
            likeLayout.setOnClickListener(this);
            likeIcon = (ImageView) pView.findViewById(R.id.adapterLiveNewRecommendListItem_likeIconImageView);
            likeText = (TextView) pView.findViewById(R.id.adapterLiveNewRecommendListItem_likeTextView);
        }

        @Override
        public void onClick(View pView)
        {
            // The listener is called without a null check, and positions come from
            // getLayoutPosition.
            if (pView.getId() == R.id.adapterLiveNewRecommendListItem_likeLinearLayout) {
                listener.onLikeClick(getLayoutPosition());
            } else {
                listener.onRecommendItemClick(getLayoutPosition());
            }
        }
    }

    public interface RecommendListener
    {
        void onLikeClick(int pPosition);
        void onRecommendItemClick(int pPosition);
    }
}
