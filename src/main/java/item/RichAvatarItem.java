/*
 * MultiTypeAdapter delegate that renders identity tiles and, by the rule in getItemCount, one add
 * tile after them. onBindViewHolder tells the two apart by comparing the position with the list's
 * size, so the add tile always sits last. The holder routes clicks by which child view was tapped.
 */
package item;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.webservice.task.live.entity.RichAvatarDataItemEntity;

import java.util.List;

/**
 * The identity (avatar) strip of the live settings: one tile per identity, plus a trailing add
 * tile while the member owns the first identity and fewer than the allowed count exist. A tap on
 * a photo reports onRichAvatarItemClick; a tap on the status mark or on the add tile reports
 * onRichAvatarClick. Positions are the tile positions, so the add tile is the list's size.
 */
public class RichAvatarItem implements MultiTypeAdapter.ItemDelegate
{
    private final Listener listener;
    private final boolean richAvatarSelf;
    /**
     * The cap on identities. Example: with a cap of 3 and 3 identities present, no add tile is
     * shown.
     */
    private final int createAvatarCount;
    private final List<RichAvatarDataItemEntity> items;

    public RichAvatarItem(Listener pListener, boolean pRichAvatarSelf, int pCreateAvatarCount, List<RichAvatarDataItemEntity> pItems)
    {
        listener = pListener;
        richAvatarSelf = pRichAvatarSelf;
        createAvatarCount = pCreateAvatarCount;
        items = pItems;
    }

    private int getAvatarCount()
    {
        // A null list counts as no identities. If the add rule is met it yields one tile, the add
        // tile alone, so items.get is never called on null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount()
    {
        int count = getAvatarCount();
        // one extra tile for adding an identity while more are allowed
        if (richAvatarSelf && count < createAvatarCount) {
            // Example: 2 identities, a cap of 3 and the member owning the first gives 3 tiles,
            // with positions 0 and 1 for identities and 2 for the add tile. With a cap of 0 or
            // less the add tile never shows.
            return count + 1;
        }
        return count;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.ishow_live_setting_change_itemview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new RichAvatarViewHolder(pView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        RichAvatarViewHolder viewHolder = (RichAvatarViewHolder) holder;
        // Holders are recycled, so the add branch resets every view an identity tile may have set,
        // and the identity branch below undoes those resets.
        if (position >= getAvatarCount()) {
            viewHolder.addView.setVisibility(View.VISIBLE);
            viewHolder.photoImage.setImageDrawable(null);
            viewHolder.penImage.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the name and status views in the
            // layout.
            viewHolder.nameText.setVisibility(View.INVISIBLE);
            viewHolder.statusImage.setVisibility(View.INVISIBLE);
            return;
        }
        RichAvatarDataItemEntity entity = items.get(position);
        viewHolder.addView.setVisibility(View.GONE);
        viewHolder.nameText.setVisibility(View.VISIBLE);
        viewHolder.statusImage.setVisibility(View.VISIBLE);
        // A null photo URL is passed as an empty string, and the 12 dp corner radius is converted
        // to pixels for the screen's density.
        ImageLoader.loadImage(viewHolder.itemView.getContext(), entity.getPhotoUrl() == null ? "" : entity.getPhotoUrl(), viewHolder.photoImage,
                              DisplayUtil.dpToPx(viewHolder.itemView.getContext(), 12));
        viewHolder.nameText.setText(entity.getNickname());
        // nowUsedType 1 marks the identity in use, which gets the active tick and the pen mark;
        // any other value gets the inactive tick and no pen.
        boolean inUse = entity.getNowUsedType() == 1;
        viewHolder.statusImage.setImageResource(inUse ? R.drawable.check_tick_active : R.drawable.check_tick_inactive);
        viewHolder.penImage.setVisibility(inUse ? View.VISIBLE : View.GONE);
    }

    private class RichAvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView photoImage;
        ImageView penImage;
        View addView;
        TextView nameText;
        ImageView statusImage;

        private RichAvatarViewHolder(View pView)
        {
            super(pView);
            photoImage = (ImageView) pView.findViewById(R.id.iv_photo);
            penImage = (ImageView) pView.findViewById(R.id.iv_pen);
            addView = pView.findViewById(R.id.fl_add);
            nameText = (TextView) pView.findViewById(R.id.tv_name);
            statusImage = (ImageView) pView.findViewById(R.id.iv_status);

            // The add tile's rounded background is built in code with the same 12 dp radius used
            // for the photos.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor("#f7f7f7"));
            gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(pView.getContext(), 12));
            addView.setBackground(gradientDrawable);

            photoImage.setOnClickListener(this);
            statusImage.setOnClickListener(this);
            addView.setOnClickListener(this);
        }

        @Override
        public void onClick(View pView)
        {
            if (listener == null) {
                return;
            }
            // During layout changes this can be NO_POSITION (-1); it is passed on unchecked.
            int position = getAdapterPosition();
            if (pView == photoImage) {
                listener.onRichAvatarItemClick(position);
            } else {
                // The status mark and the add tile share this call, and only the position tells
                // them apart.
                listener.onRichAvatarClick(position);
            }
        }
    }

    public interface Listener
    {
        void onRichAvatarClick(int position);

        void onRichAvatarItemClick(int position);
    }
}
