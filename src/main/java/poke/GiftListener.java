package poke;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.PokeIconItemEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Delegate for one item type of a MultiTypeAdapter. It binds PokeIconItemEntity rows from the
 * given list and reports taps by adapter position.
 */
public class GiftListener implements MultiTypeAdapter.ItemDelegate {
	private final OnPokeIconClickListener listener;
	private final List                    items;

	public GiftListener(OnPokeIconClickListener listener, List items) {
		this.listener = listener;
		this.items = items;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.adapter_poke_icon_item;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(View view) {
		return new PokeIconViewHolder(view);
	}

	private void bindItem(PokeIconViewHolder viewHolder, int position) {
		// Every element of items must be a PokeIconItemEntity, or this cast throws.
		PokeIconItemEntity pokeIconItemEntity = (PokeIconItemEntity) items.get(position);
		// The selected state is set on every bind because holders are recycled and would otherwise
		// keep a previous row's state.
		viewHolder.mainFrame.setSelected(pokeIconItemEntity.isSelect());

		viewHolder.icon.setUriString(pokeIconItemEntity.getIconUrl())
		               .loadImage();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((PokeIconViewHolder) viewHolder, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}


	private class PokeIconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		View                        mainFrame;
		FrescoImageView icon;

		private PokeIconViewHolder(View view) {
			super(view);
			bindViews(view);
		}

		private void bindViews(View view) {
			mainFrame = view.findViewById(R.id.adapterPokeIconItem_mainFrameLayout);

			mainFrame.setOnClickListener(this);
			icon = (FrescoImageView) view.findViewById(R.id.adapterPokeIconItem_iconFrescoImageView);
		}

		@Override
		public void onClick(View view) {
			// The layout position can be RecyclerView.NO_POSITION (-1) when the holder is not laid
			// out, so the listener must accept -1.
			listener.onItemClick(getLayoutPosition());
		}
	}

	public interface OnPokeIconClickListener {
		void onItemClick(int position);
	}
}
