package app.belritra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.R;
import com.privofen.android.ui.FadeImageView;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraItemEntity;

import java.util.List;

/**
 * Binds the gifts of one limited-time section inside its nested grid; the layout matches
 * BelriTraAdapter but uses its own view ids and also reports the section index on click.
 */
public class SubLimitedTimeAdapter implements MultiTypeAdapter.ItemDelegate
{
    private final LimitedTimeAdapter.LimitedTimeListener listener;
    /**
     * Raw list; every element must be a LiveBelriTraItemEntity, and it stays null until setGifts
     * is called.
     */
    private List giftList;
    // Position of the limited-time entry these gifts belong to
    private int limitedIndex;

    public SubLimitedTimeAdapter(LimitedTimeAdapter.LimitedTimeListener listener)
    {
        this.listener = listener;
    }

    private class SubGiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        FadeImageView giftImage;

        ImageView lockImage;

        TextView nameText;

        TextView countText;

        View mostUserLayout;

        FrescoImageView mostUserPhoto;

        TextView mostUserNickname;

        View firstUserLayout;

        FrescoImageView firstUserPhoto;

        TextView firstUserNickname;

        TextView emptyText;

        private SubGiftViewHolder(@NonNull View itemView)
        {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view)
        {
            view.setOnClickListener(this);
            giftImage = view.findViewById(R.id.adapterSubLimitedTimeItem_giftFadeImageView);
            lockImage = view.findViewById(R.id.adapterSubLimitedTimeItem_giftLockImageView);
            nameText = view.findViewById(R.id.adapterSubLimitedTimeItem_nameTextView);
            countText = view.findViewById(R.id.adapterSubLimitedTimeItem_countTextView);
            mostUserLayout = view.findViewById(R.id.adapterSubLimitedTimeItem_mostUserLinearLayout);
            mostUserPhoto = view.findViewById(R.id.adapterSubLimitedTimeItem_mostUserPhotoFrescoImageView);
            mostUserNickname = view.findViewById(R.id.adapterSubLimitedTimeItem_mostUserNicknameTextView);
            firstUserLayout = view.findViewById(R.id.adapterSubLimitedTimeItem_firstUserLinearLayout);
            firstUserPhoto = view.findViewById(R.id.adapterSubLimitedTimeItem_firstUserPhotoFrescoImageView);
            firstUserNickname = view.findViewById(R.id.adapterSubLimitedTimeItem_firstUserNicknameTextView);
            emptyText = view.findViewById(R.id.adapterSubLimitedTimeItem_emptyTextView);
        }

        @Override
        public void onClick(View v)
        {
            // Reads limitedIndex when the click happens, so it reflects the latest setGifts call
            // for this sub-adapter.
            listener.onSubGiftClicked(limitedIndex, getLayoutPosition());
        }
    }

    private void bindGift(SubGiftViewHolder holder, int position)
    {
        Context context = holder.itemView.getContext();
        // The position must be within the gifts set by the last setGifts call.
        final LiveBelriTraItemEntity entity = (LiveBelriTraItemEntity) giftList.get(position);
        // The tag records which URL this holder currently expects, so the load callback below can
        // tell whether the holder was rebound.
        holder.giftImage.setTag(entity.getGiftUrl());
        Glide.with(context).asBitmap().load(entity.getGiftUrl()).into(new CustomTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
            {
                // The holder may have been rebound to another gift while loading
                if (!StringUtils.equalsIgnoreCaseSafe((String) holder.giftImage.getTag(), entity.getGiftUrl()))
                {
                    return;
                }
                // The bitmap is drawn together with the gift percentage, so both come from the
                // same entity.
                holder.giftImage.setImage(resource, entity.getGiftPercent());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder)
            {

            }
        });

        // A count of exactly "0" marks the gift as locked: the lock shows and the count text is
        // hidden; any other value, null included, shows the count.
        holder.lockImage.setVisibility(StringUtils.equalsIgnoreCaseSafe(entity.getGiftCount(), "0") ? View.VISIBLE : View.GONE);
        holder.nameText.setText(entity.getGiftName());
        if (StringUtils.equalsIgnoreCaseSafe(entity.getGiftCount(), "0"))
        {
            holder.countText.setVisibility(View.GONE);
        }
        else
        {
            holder.countText.setVisibility(View.VISIBLE);
            // Shows the count as given with an "x" prefix, for example "3" becomes "x3".
            holder.countText.setText(String.format("x%s", entity.getGiftCount()));
        }

        // Both the most and first member ids must be non-empty to show the user rows; if either is
        // empty, both rows hide and the empty text shows instead.
        if (StringUtils.isEmpty(entity.getMostMemberId()) || StringUtils.isEmpty(entity.getFirstMemberId()))
        {
            holder.mostUserLayout.setVisibility(View.GONE);
            holder.firstUserLayout.setVisibility(View.GONE);
            holder.emptyText.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.emptyText.setVisibility(View.GONE);
            holder.mostUserLayout.setVisibility(View.VISIBLE);
            // Every view is set in both branches, so a recycled holder never keeps the visibility
            // from a previous gift.
            holder.mostUserPhoto.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(entity.getMostPhotoUrl()).loadImage();
            holder.mostUserNickname.setText(entity.getMostNickname());
            holder.firstUserLayout.setVisibility(View.VISIBLE);
            holder.firstUserPhoto.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(entity.getFirstPhotoUrl()).loadImage();
            holder.firstUserNickname.setText(entity.getFirstNickname());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view)
    {
        return new SubGiftViewHolder(view);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_sub_limited_time_item;
    }

    @Override
    public int getItemCount()
    {
        // A null list, before the first setGifts, counts as empty.
        return giftList == null ? 0 : giftList.size();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindGift((SubGiftViewHolder) holder, position);
    }

    /**
     * Sets the gifts and their section index together so clicks always report a consistent pair;
     * the caller must notify the nested adapter afterwards.
     */
    public void setGifts(List giftList, int limitedIndex)
    {
        this.giftList = giftList;
        this.limitedIndex = limitedIndex;
    }
}
