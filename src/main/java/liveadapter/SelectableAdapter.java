/*
 * Another MultiTypeAdapter item kind, binding LiveHomeDataEntity rows from a list fixed at
 * construction. The row never changes the selection flag itself. It only mirrors entity.isSelect()
 * on each bind.
 */
package liveadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.List;

/**
 * Rows of recommended hosts with a check mark; a tap reports the row's position so the screen can
 * flip the entry's selection, which the row then draws.
 */
public class SelectableAdapter implements MultiTypeAdapter.ItemDelegate {

    public interface SelectListener {
        void onItemToggled(int position);
    }

    private final SelectListener listener;
    private final List entities;

    public SelectableAdapter(SelectListener listener, List entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_live_feed_recommend_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Elements must be LiveHomeDataEntity objects, since this cast applies to every row.
        LiveHomeDataEntity entity = (LiveHomeDataEntity) entities.get(position);
        viewHolder.photoFrescoImageView.setRoundAsCircle(true).setUriString(entity.getPhotoUrl()).loadImage();
        viewHolder.nicknameTextView.setText(entity.getNickname());
        // Set on every bind, so a recycled row never keeps the previous entity's check mark.
        viewHolder.selectImageView.setSelected(entity.isSelect());
        // The position is read at click time, so it matches the row's current place in the
        // adapter.
        viewHolder.itemView.setOnClickListener(v -> listener.onItemToggled(viewHolder.getAdapterPosition()));
    }

    /**
     * Holds the row's three views, found once per created row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrescoImageView photoFrescoImageView;
        final TextView nicknameTextView;
        final ImageView selectImageView;

        ViewHolder(View itemView) {
            super(itemView);
            photoFrescoImageView = itemView.findViewById(R.id.adapterLiveFeedRecommendItem_photoFrescoImageView);
            nicknameTextView = itemView.findViewById(R.id.adapterLiveFeedRecommendItem_nicknameTextView);
            selectImageView = itemView.findViewById(R.id.adapterLiveFeedRecommendItem_selectImageView);
        }
    }
}
