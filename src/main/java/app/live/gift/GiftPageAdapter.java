package app.live.gift;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LiveGiftPageBinding;

import com.privofen.android.activity.live.gift.entity.LiveGiftPageEntity;

import java.util.List;

/**
 * Outer adapter where each row is a page holding its own horizontal grid of gifts.
 */
public class GiftPageAdapter extends RecyclerView.Adapter {

	static class GiftPageHolder extends RecyclerView.ViewHolder {

		public GiftPageHolder(@NonNull LiveGiftPageBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		private final LiveGiftPageBinding binding;

	}

	private List pages;

	private final RecyclerView.RecycledViewPool sharedPool;

	private GiftAdapter.OnGiftSelectedListener listener;

	public GiftPageAdapter(List pages, GiftAdapter.OnGiftSelectedListener listener) {

		this.pages = pages;
		this.listener = listener;

		// One pool for all page grids so gift cells scrolled off one page can be reused by
		// another.
		sharedPool = new RecyclerView.RecycledViewPool();

		// View type 0 is the only type GiftAdapter creates; up to 40 cells stay pooled.
		sharedPool.setMaxRecycledViews(0, 40);
	}

	public void bindPage(@NonNull GiftPageHolder holder, int position) {

		LiveGiftPageEntity pageEntity = (LiveGiftPageEntity) pages.get(position);

		List pageItems = pageEntity.getItems();

		RecyclerView recyclerView = holder.binding.recyclerView;

		// A recycled page already has its adapter, so only the data is swapped instead of
		// rebuilding the grid.
		if (recyclerView.getAdapter() == null) {

			// Two rows laid out horizontally; with quarter-width cells a page shows 2 by 4 gifts.
			GridLayoutManager glm = new GridLayoutManager(recyclerView.getContext(), 2,
					RecyclerView.HORIZONTAL, false);

			recyclerView.setLayoutManager(glm);
			recyclerView.setHasFixedSize(true);
			recyclerView.setRecycledViewPool(sharedPool);
			recyclerView.setAdapter(new GiftAdapter(pageItems, listener));

		} else {

			GiftAdapter adapterChild = (GiftAdapter) recyclerView.getAdapter();

			adapterChild.setItems(pageItems);
			// Needed because setItems does not notify.
			adapterChild.notifyDataSetChanged();
		}

	}

	@Override
	public GiftPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		LiveGiftPageBinding inflate =
				LiveGiftPageBinding.inflate(inflater, parent, false);

		return new GiftPageHolder(inflate);

	}

	@Override
	public int getItemCount() {
		return pages.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindPage((GiftPageHolder) holder, position);
	}
}
