/*
 * Serves as one row type for MultiTypeAdapter over a list held as given. The holder finds the
 * icon, title, text and free-count views once. Each bind loads the icon, sets the texts, and shows
 * the free count only when some are left.
 */
package u1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveGardenWaterFlowerItemEntity;

import java.util.List;

/**
 * The ways to water a garden, one per row: icon, title, text and the free count left; a tap
 * reports the row's position to the listener.
 */
public class WaterFlowerItem implements MultiTypeAdapter.ItemDelegate {

    public interface OnWaterFlowerItemClickListener {
        void onWaterFlowerItemClick(int position);
    }

    private final OnWaterFlowerItemClickListener listener;
    private final List<LiveGardenWaterFlowerItemEntity> entities;

    public WaterFlowerItem(OnWaterFlowerItemClickListener listener, List<LiveGardenWaterFlowerItemEntity> entities) {
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_garden_water_flower_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the list directly, so it must be below getItemCount.
        LiveGardenWaterFlowerItemEntity entity = entities.get(position);
        viewHolder.iconFrescoImageView.setUriString(entity.getIconUrl()).loadImage();
        viewHolder.titleTextView.setText(entity.getTitle());
        viewHolder.textTextView.setText(entity.getText());
        // Visibility is set on every bind because holders are reused. A count of 3 shows the
        // badge, while 0 or a negative count hides it with GONE, which also frees its space.
        viewHolder.freeCountTextView.setVisibility(entity.getFreeCount() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden, so the view always holds the current
        // count.
        viewHolder.freeCountTextView.setText(String.valueOf(entity.getFreeCount()));
        // Reports getAdapterPosition at tap time, which follows moves since binding and is
        // NO_POSITION for a row being removed.
        viewHolder.itemView.setOnClickListener(v -> listener.onWaterFlowerItemClick(viewHolder.getAdapterPosition()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrescoImageView iconFrescoImageView;
        final TextView titleTextView;
        final TextView textTextView;
        final TextView freeCountTextView;

        ViewHolder(View itemView) {
            super(itemView);
            iconFrescoImageView = itemView.findViewById(R.id.adapterGardenWaterFlowerItem_iconFrescoImageView);
            titleTextView = itemView.findViewById(R.id.adapterGardenWaterFlowerItem_titleTextView);
            textTextView = itemView.findViewById(R.id.adapterGardenWaterFlowerItem_textTextView);
            freeCountTextView = itemView.findViewById(R.id.adapterGardenWaterFlowerItem_freeCountTextView);
        }
    }
}
