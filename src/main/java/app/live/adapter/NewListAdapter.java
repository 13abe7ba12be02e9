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
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.List;

/**
 * Grid delegate for newly started live entries; taps report the layout position, not the entity.
 */
public class NewListAdapter implements MultiTypeAdapter.ItemDelegate
{
    private final ItemClickListener listener;
    private List items;

    public NewListAdapter(ItemClickListener pItemClickListener, List pItems)
    {
        listener = pItemClickListener;
        items = pItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((NewListViewHolder) holder, position);
    }

    private void bindItem(NewListViewHolder pNewListViewHolder, int pPosition)
    {
        // The list must hold LiveHomeDataEntity objects, or the cast fails.
        final LiveHomeDataEntity data = (LiveHomeDataEntity) items.get(pPosition);

        pNewListViewHolder.photoImage.setUriString(data.getPhotoUrl()).loadImage();
        pNewListViewHolder.titleText.setText(data.getLiveTitle());
        pNewListViewHolder.levelImage.setImageResource(LevelTheme.getLevelIconSecondary(data.getAnchorLV()));
        pNewListViewHolder.viewerCountText.setText(data.getViewerCount());
        pNewListViewHolder.countryText.setText(data.getCountry());

        // The scale type is set at bind time here, so each reused icon view is reset before its
        // URL loads.
        if (StringUtils.isEmpty(data.getRightIcon())) {
            pNewListViewHolder.rightIcon.setVisibility(View.GONE);
        } else {
            pNewListViewHolder.rightIcon.setVisibility(View.VISIBLE);
            pNewListViewHolder.rightIcon
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setUriString(data.getRightIcon())
                    .loadImage();
        }

        if (StringUtils.isEmpty(data.getBottomRightIcon())) {
            pNewListViewHolder.rightBottomIcon.setVisibility(View.GONE);
        } else {
            pNewListViewHolder.rightBottomIcon.setVisibility(View.VISIBLE);
            pNewListViewHolder.rightBottomIcon
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setUriString(data.getBottomRightIcon())
                    .loadImage();
        }

        if (StringUtils.isEmpty(data.getBottomLeftIcon())) {
            pNewListViewHolder.leftBottomIcon.setVisibility(View.GONE);
        } else {
            pNewListViewHolder.leftBottomIcon.setVisibility(View.VISIBLE);
            pNewListViewHolder.leftBottomIcon
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setUriString(data.getBottomLeftIcon())
                    .loadImage();
        }

        // Empty icon URLs hide the view, so recycled rows don't show the icon from an earlier
        // entry.
        if (StringUtils.isEmpty(data.getExtraIcon())) {
            pNewListViewHolder.extraIcon.setVisibility(View.GONE);
        } else {
            pNewListViewHolder.extraIcon.setVisibility(View.VISIBLE);
            pNewListViewHolder.extraIcon
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setUriString(data.getExtraIcon())
                    .loadImage();
        }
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
        return R.layout.adapter_live_new_list_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new NewListViewHolder(pView);
    }

    /**
     * Swaps the reference without notifying; the owning adapter must be refreshed by the caller.
     */
    public void setItems(List pItems)
    {
        items = pItems;
    }

    private class NewListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        FrescoImageView photoImage;
        TextView titleText;
        ImageView levelImage;
        TextView viewerCountText;
        TextView countryText;
        FrescoImageView rightIcon;
        FrescoImageView rightBottomIcon;
        FrescoImageView leftBottomIcon;
        FrescoImageView extraIcon;

        private NewListViewHolder(View pView)
        {
            super(pView);
            initViews(pView);
        }

        private void initViews(View pView)
        {
            // The whole row is clickable, so there is a single click target for each item.
            pView.setOnClickListener(this);

            photoImage = (FrescoImageView) pView.findViewById(R.id.adapterLiveNewListItem_photoFrescoImageView);
            photoImage.setResizeOptions(360, 360).setRoundingRadius(DisplayUtil.dpToPx(pView.getContext(), 4));

            titleText = (TextView) pView.findViewById(R.id.adapterLiveNewListItem_liveTitleTextView);
            levelImage = (ImageView) pView.findViewById(R.id.adapterLiveNewListItem_liveLVImageView);
            viewerCountText = (TextView) pView.findViewById(R.id.adapterLiveNewListItem_viewerCountTextView);
            countryText = (TextView) pView.findViewById(R.id.adapterLiveNewListItem_countryTextView);
            rightIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNewListItem_rightIconFrescoImageView);
            rightBottomIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNewListItem_rightBottomIconFrescoImageView);
            leftBottomIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNewListItem_leftBottomIconFrescoImageView);
            extraIcon = (FrescoImageView) pView.findViewById(R.id.adapterLiveNewListItem_extraIconFrescoImageView);
        }

        @Override
        public void onClick(View pView)
        {
            // The listener is called without a null check, and the position is relative to this
            // delegate's list.
            listener.onNewListItemClick(getLayoutPosition());
        }
    }

    public interface ItemClickListener
    {
        void onNewListItemClick(int pPosition);
    }
}
