package app.live2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.PriceUtils;

import adapter.MultiTypeAdapter;
import ishow.room.profile.iShowProfileObject;

import java.util.List;

/**
 * Online viewers list; the first three positions get distinct rank backgrounds.
 */
public class OnlineListAdapter implements MultiTypeAdapter.ItemDelegate {

    public interface OnlineClickListener {
        void onItemClick(int position);
    }

    private class OnlineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrescoImageView photoView;
        TextView starPointView;

        private OnlineViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemView.setOnClickListener(this);
            photoView = (FrescoImageView) itemView.findViewById(R.id.adapterOnlineListItem_photoFrescoImageView);
            // Photos are decoded at 120x120 and drawn as circles.
            photoView
                    .setResizeOptions(120, 120)
                    .setRoundAsCircle(true);
            starPointView = (TextView) itemView.findViewById(R.id.adapterOnlineListItem_starPointTextView);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getLayoutPosition());
        }
    }

    private final OnlineClickListener listener;
    private final List items;

    public OnlineListAdapter(OnlineClickListener listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    private void bindItem(OnlineViewHolder holder, int position) {
        iShowProfileObject item = (iShowProfileObject) items.get(position);
        holder.photoView
                .setUriString(item.album_path)
                .loadImage();

        int iconRes;
        // The background depends on list position, not on any item field, so reordering the items
        // changes the ranks.
        switch (position) {
            case 0:
                iconRes = R.drawable.ishow_live_pay_1_background;
                break;
            case 1:
                iconRes = R.drawable.ishow_live_pay_2_background;
                break;
            case 2:
                iconRes = R.drawable.ishow_live_pay_3_background;
                break;
            default:
                iconRes = R.drawable.ishow_live_pay_other_background;

        }
        holder.starPointView.setBackgroundResource(iconRes);
        // Total points are shown in compact form.
        holder.starPointView.setText(PriceUtils.formatCompactCount(item.total_point));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OnlineViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_online_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new OnlineViewHolder(itemView);
    }
}
