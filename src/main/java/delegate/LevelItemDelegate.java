/*
 * Supplies MultiTypeAdapter with the rows of a level list. It keeps the list it was given by
 * reference, so the owner moves the check by changing each entity's select flag and refreshing the
 * adapter. Each bind sets the level text and the check's visibility. It also wires a tap to call
 * the listener with the holder's current adapter position.
 */
package delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.live.my.entity.LevelDataEntity;

import java.util.List;

/**
 * One row per level of the custom level dialog: the level number and a check on the selected one.
 * A tap reports the row's position, which equals its level.
 */
public class LevelItemDelegate implements MultiTypeAdapter.ItemDelegate {

    public interface OnLevelClickListener {
        void onLevelSelected(int level);
    }

    private final OnLevelClickListener listener;
    private final List<LevelDataEntity> items;

    public LevelItemDelegate(OnLevelClickListener listener, List<LevelDataEntity> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size at each call, so adding to that list
        // without refreshing the adapter leaves the two out of step.
        return items.size();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_custom_level_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LevelDataEntity entity = items.get(position);
        viewHolder.levelTextView.setText(String.valueOf(entity.getLevel()));
        // INVISIBLE rather than GONE keeps the check's space, so selected and unselected rows line
        // up.
        viewHolder.selectImageView.setVisibility(entity.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // The position is read when the tap happens, not at bind time, so it stays right after
        // rows move. It is the adapter's position, and it can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        viewHolder.itemView.setOnClickListener(v -> listener.onLevelSelected(viewHolder.getAdapterPosition()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView levelTextView;
        final ImageView selectImageView;

        ViewHolder(View itemView) {
            super(itemView);
            levelTextView = itemView.findViewById(R.id.adapterCustomLevelItem_levelTextView);
            selectImageView = itemView.findViewById(R.id.adapterCustomLevelItem_selectImageView);
        }
    }
}
