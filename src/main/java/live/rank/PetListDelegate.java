package live.rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveRankPetDataEntity;

import java.util.List;

/**
 * Delegate for the horizontal strip of pets inside a ranking row.
 */
public class PetListDelegate implements MultiTypeAdapter.ItemDelegate {

    @SuppressWarnings({"rawtypes"})
    private List pets;

    @SuppressWarnings({"rawtypes"})
    public PetListDelegate(List pets) {
        this.pets = pets;
    }

    private void bindPet(PetListDelegate.PetViewHolder viewHolder, int position) {
        // Entries must be LiveRankPetDataEntity; both images are loaded without an emptiness
        // check.
        LiveRankPetDataEntity entity = (LiveRankPetDataEntity) pets.get(position);

        viewHolder.backgroundView.setUriString(entity.getBackgroundPhotoUrl()).loadImage();
        viewHolder.photoView.setUriString(entity.getPetPhotoUrl()).loadImage();
    }

    public void setPets(List pets) {
        // Only the list is replaced; the owner calls notifyDataSetChanged on the inner adapter
        // afterwards.
        this.pets = pets;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPet((PetListDelegate.PetViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty strip instead of failing.
        return pets == null ? 0 : pets.size();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.adapter_live_rank_pet_list;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PetViewHolder(view);
    }

    private class PetViewHolder extends RecyclerView.ViewHolder {

        FrescoImageView backgroundView, photoView;

        private PetViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            backgroundView = itemView.findViewById(R.id.adapterLiveRankPetList_backgroundFrescoImageView);
            // Same 240×240 circular decoding as the photos in the ranking rows.
            backgroundView.setResizeOptions(240, 240).setRoundAsCircle(true);
            photoView = itemView.findViewById(R.id.adapterLiveRankPetList_photoFrescoImageView);
            photoView.setResizeOptions(240, 240).setRoundAsCircle(true);
        }
    }
}
