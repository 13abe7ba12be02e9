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
 * Delegate that binds one gift-book entry per row; the list is raw and every element must be a
 * LiveBelriTraItemEntity or binding fails with a ClassCastException.
 */
public class BelriTraAdapter implements MultiTypeAdapter.ItemDelegate
{
    public interface GiftClickListener
    {
        void onGiftClicked(final int position);
    }

    private final GiftClickListener listener;
    private List giftList;

    /**
     * A null list is allowed and shows no rows.
     */
    public BelriTraAdapter(final GiftClickListener listener, final List giftList)
    {
        this.listener = listener;
        this.giftList = giftList;
    }

    private class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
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

        private GiftViewHolder(@NonNull View itemView)
        {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view)
        {
            view.setOnClickListener(this);
            giftImage = view.findViewById(R.id.adapterClassicStyleItem_giftFadeImageView);
            lockImage = view.findViewById(R.id.adapterClassicStyleItem_giftLockImageView);
            nameText = view.findViewById(R.id.adapterClassicStyleItem_nameTextView);
            countText = view.findViewById(R.id.adapterClassicStyleItem_countTextView);
            mostUserLayout = view.findViewById(R.id.adapterClassicStyleItem_mostUserLinearLayout);
            mostUserPhoto = view.findViewById(R.id.adapterClassicStyleItem_mostUserPhotoFrescoImageView);
            mostUserNickname = view.findViewById(R.id.adapterClassicStyleItem_mostUserNicknameTextView);
            firstUserLayout = view.findViewById(R.id.adapterClassicStyleItem_firstUserLinearLayout);
            firstUserPhoto = view.findViewById(R.id.adapterClassicStyleItem_firstUserPhotoFrescoImageView);
            firstUserNickname = view.findViewById(R.id.adapterClassicStyleItem_firstUserNicknameTextView);
            emptyText = view.findViewById(R.id.adapterClassicStyleItem_emptyTextView);
        }

        @Override
        public void onClick(View v)
        {
            // Reports the layout position, which can differ from the adapter position while an
            // update is still pending layout.
            listener.onGiftClicked(getLayoutPosition());
        }
    }

    private void bindGift(GiftViewHolder holder, int position)
    {
        Context context = holder.itemView.getContext();
        // The position must be within the current giftList; replacing the list without notifying
        // the outer adapter can make this index stale.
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
        return new GiftViewHolder(view);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_classic_style_item;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty rather than failing.
        return giftList == null ? 0 : giftList.size();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindGift((GiftViewHolder) holder, position);
    }

    /**
     * Only swaps the reference; the caller must notify the owning adapter for the change to
     * appear.
     */
    public void setGiftList(List giftList)
    {
        this.giftList = giftList;
    }
}
