package app.live.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdapterLiveGiftItemBinding;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveGiftItemEntity;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

	public interface OnGiftSelectedListener {
		void onGiftSelected(LiveGiftItemEntity item);
	}

	static class GiftItemHolder extends RecyclerView.ViewHolder {

		private final AdapterLiveGiftItemBinding binding;

		private GiftItemHolder(@NonNull AdapterLiveGiftItemBinding binding) {

			super(binding.getRoot());

			this.binding = binding;

			ViewGroup.LayoutParams params =
					binding.contentLayout.getLayoutParams();
			// Each cell is a quarter of the screen width, so four columns fill one screen; e.g. a
			// 1080px screen gives 270px cells.
			params.width = DisplayUtil.getScreenWidth(itemView.getContext()) / 4;
			binding.contentLayout.setLayoutParams(params);
		}
	}

	private List items;

	private final OnGiftSelectedListener listener;

	// 0: downloaded, 1: waiting for download, 2: downloading
	private int downloadState = 1;

	public GiftAdapter(List items, OnGiftSelectedListener listener) {
		this.items = items;
		this.listener = listener;
	}

	private void fillGiftItem(GiftItemHolder holder, final int position) {

		final LiveGiftItemEntity item = (LiveGiftItemEntity) items.get(position);

		// The listener is rebound on every bind so a recycled holder reports the item now shown,
		// not the one it held before.
		holder.itemView.setOnClickListener(v -> onItemClick(item, v));

		AdapterLiveGiftItemBinding binding = holder.binding;

		binding.giftFrescoImageView.setUriString(item.getGiftIconUrl())
				.loadImage();

		// Both branches set visibility because recycled holders keep the state of the previous
		// item.
		if (!StringUtils.isEmpty(item.getTagIconUrl())) {

			binding.tagFrescoImageView.setVisibility(View.VISIBLE);
			binding.tagFrescoImageView.setUriString(item.getTagIconUrl())
					.loadImage();

		} else {

			binding.tagFrescoImageView.setVisibility(View.GONE);

		}

		binding.giftNameTextView.setText(item.getGiftName());

		// Free text wins over the price; the price shows only when the text is empty.
		String moneyText =
				!StringUtils.isEmpty(item.getText()) ? item.getText() : item.getMoney();

		binding.giftMoneyTextView.setText(moneyText);

		if (item.getGiftCount() > 0) {

			binding.giftCountTextView.setVisibility(View.VISIBLE);
			binding.giftCountTextView.setText(String.valueOf(item.getGiftCount()));

		} else {
			binding.giftCountTextView.setVisibility(View.GONE);
		}

		binding.selectedImageView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

		if (item.isDownloaded()) {

			binding.giftDownloadStateImageView.setVisibility(View.GONE);
			binding.giftDownloadProgressBar.setVisibility(View.GONE);

		} else {

			switch (downloadState) {

				case 2:

					binding.giftDownloadStateImageView.setVisibility(View.GONE);
					binding.giftDownloadProgressBar.setVisibility(View.VISIBLE);

					break;

				case 1:

					binding.giftDownloadStateImageView.setVisibility(View.VISIBLE);
					binding.giftDownloadProgressBar.setVisibility(View.GONE);

					break;

				case 0:

					binding.giftDownloadStateImageView.setVisibility(View.GONE);
					binding.giftDownloadProgressBar.setVisibility(View.GONE);

					// State 0 marks the item downloaded as a side effect of binding, so later
					// binds take the downloaded branch.
					item.setDownloaded(true);

					break;

			}

		}

		AppPreferences preferences = AppPreferences.getInstance();

		// The gift id is shown only when preferences are overridden.
		if (preferences.isOverridden()) {

			binding.debugGiftIdTextView.setVisibility(View.VISIBLE);

			binding.debugGiftIdTextView.setText(item.getGiftId());

		} else {

			binding.debugGiftIdTextView.setVisibility(View.GONE);
		}

	}

	private void onItemClick(@NonNull LiveGiftItemEntity item, View v) {
		if (listener != null) {
			listener.onGiftSelected(item);
		}
	}

	public void bindGiftItem(@NonNull GiftItemHolder holder, final int position) {
		fillGiftItem(holder, position);
	}

	@Override
	public GiftItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		AdapterLiveGiftItemBinding inflate =
				AdapterLiveGiftItemBinding.inflate(inflater, parent, false);

		return new GiftItemHolder(inflate);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Does not notify; the caller must call a notify method after swapping the list.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		bindGiftItem((GiftItemHolder) holder, position);
	}
}
