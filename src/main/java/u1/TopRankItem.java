/*
 * Serves as one row type for MultiTypeAdapter over a list held as given. The holder finds the
 * rank, avatar, nickname and count views once, and each bind fills them from the entity at that
 * position.
 */
package u1;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveGardenTopRankItemEntity;

import java.util.List;

/**
 * Rows of the garden's top watering rank: avatar, nickname and count of each entry; a tap reports
 * the row's position to the listener.
 */
public class TopRankItem implements MultiTypeAdapter.ItemDelegate {

    public interface OnTopRankItemClickListener {
        void onTopRankItemClick(int position);
    }

    private final OnTopRankItemClickListener listener;
    private final List<LiveGardenTopRankItemEntity> entities;

    public TopRankItem(OnTopRankItemClickListener listener, List<LiveGardenTopRankItemEntity> entities) {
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
        return R.layout.adapter_garden_top_rank_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes the list directly, so it must be below getItemCount.
        LiveGardenTopRankItemEntity entity = entities.get(position);
        // The rank shown is 1-based: position 0 shows 1 and position 2 shows 3.
        viewHolder.rankTextView.setText(String.valueOf(position + 1));
        // The avatar is set to draw as a circle before its URL is set and loaded.
        viewHolder.photoFrescoImageView.setRoundAsCircle(true).setUriString(entity.getPhotoUrl()).loadImage();
        viewHolder.nicknameTextView.setText(entity.getNickname());
        viewHolder.countTextView.setText(String.valueOf(entity.getCount()));
        // The tap reports getAdapterPosition at tap time, not the position bound here, so after
        // items move it can differ from the shown rank. A row being removed reports NO_POSITION.
        viewHolder.itemView.setOnClickListener(v -> listener.onTopRankItemClick(viewHolder.getAdapterPosition()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rankTextView;
        final FrescoImageView photoFrescoImageView;
        final TextView nicknameTextView;
        final TextView countTextView;

        ViewHolder(View itemView) {
            super(itemView);
            rankTextView = itemView.findViewById(R.id.adapterGardenTopRankItem_rankTextView);
            photoFrescoImageView = itemView.findViewById(R.id.adapterGardenTopRankItem_photoFrescoImageView);
            nicknameTextView = itemView.findViewById(R.id.adapterGardenTopRankItem_nicknameTextView);
            countTextView = itemView.findViewById(R.id.adapterGardenTopRankItem_countTextView);
        }
    }
}
