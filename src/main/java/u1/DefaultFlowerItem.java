/*
 * Serves as one row type for MultiTypeAdapter. It reports its row count and layout, creates a
 * holder that looks up the icon and name views once, and binds each row from the entity list at
 * that position. The list is held as given, not copied, so the caller's later changes show on
 * later binds.
 */
package u1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveGardenDefaultFlowerItemEntity;

import java.util.List;

/**
 * The flowers offered when a garden is opened, one per row; the selected one is drawn selected and
 * a tap reports the row's position to the listener.
 */
public class DefaultFlowerItem implements MultiTypeAdapter.ItemDelegate {

    public interface OnDefaultFlowerItemClickListener {
        void onDefaultFlowerItemClick(int position);
    }

    private final OnDefaultFlowerItemClickListener listener;
    private final List<LiveGardenDefaultFlowerItemEntity> entities;

    public DefaultFlowerItem(OnDefaultFlowerItemClickListener listener, List<LiveGardenDefaultFlowerItemEntity> entities) {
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
        return R.layout.adapter_garden_default_flower_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the entity list directly, so it must be below getItemCount.
        LiveGardenDefaultFlowerItemEntity entity = entities.get(position);
        viewHolder.iconFrescoImageView.setUriString(entity.getFlowerIconUrl()).loadImage();
        viewHolder.nameTextView.setText(entity.getFlowerName());
        // The selected state is read from the entity on every bind, so the row's selected look
        // follows isSelect even in a reused holder.
        viewHolder.itemView.setSelected(entity.isSelect());
        // The click reports getAdapterPosition at tap time rather than the bound position. A row
        // moved since binding reports where it is now, and a row being removed reports
        // NO_POSITION.
        viewHolder.itemView.setOnClickListener(v -> listener.onDefaultFlowerItemClick(viewHolder.getAdapterPosition()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrescoImageView iconFrescoImageView;
        final TextView nameTextView;

        ViewHolder(View itemView) {
            super(itemView);
            iconFrescoImageView = itemView.findViewById(R.id.adapterGardenDefaultFlowerItem_iconFrescoImageView);
            nameTextView = itemView.findViewById(R.id.adapterGardenDefaultFlowerItem_nameTextView);
        }
    }
}
