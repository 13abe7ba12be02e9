/*
 * MultiTypeAdapter delegate that turns a list of CustomGiftItemEntity into rows. The adapter asks
 * for the count and layout, creates holders through onCreateViewHolder and fills them in
 * onBindViewHolder. The list is kept by reference and never copied, so the delegate reads the
 * caller's list as it is at bind time.
 */
package item;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.webservice.task.live.entity.CustomGiftItemEntity;

import java.util.List;

/**
 * Rows of the custom gift links in the live settings: a title and a description each. A tap
 * reports the row's position; the listener looks the entry up and opens its page.
 */
public class CustomGiftItem implements MultiTypeAdapter.ItemDelegate
{
    private final Listener listener;
    private final List<CustomGiftItemEntity> items;

    public CustomGiftItem(Listener pListener, List<CustomGiftItemEntity> pItems)
    {
        listener = pListener;
        items = pItems;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter shows no rows and onBindViewHolder is never
        // reached with it.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.ishow_live_setting_custom_gift_itemview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View pView)
    {
        return new CustomGiftViewHolder(pView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        CustomGiftViewHolder viewHolder = (CustomGiftViewHolder) holder;
        CustomGiftItemEntity entity = items.get(position);
        viewHolder.titleText.setText(entity.getTitle());
        viewHolder.descriptionText.setText(entity.getDesc());
    }

    private class CustomGiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView titleText;
        TextView descriptionText;

        private CustomGiftViewHolder(View pView)
        {
            super(pView);
            titleText = (TextView) pView.findViewById(R.id.tv_title);
            descriptionText = (TextView) pView.findViewById(R.id.tv_description);
            pView.setOnClickListener(this);
        }

        @Override
        public void onClick(View pView)
        {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout is
                // changing, so the listener must check the position before indexing its list.
                listener.onCustomGiftClick(getAdapterPosition());
            }
        }
    }

    public interface Listener
    {
        void onCustomGiftClick(int position);
    }
}
