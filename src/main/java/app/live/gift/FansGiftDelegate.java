package app.live.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.webservice.task.live.entity.LiveGiftItemEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Delegate that binds a list of gift entities as one view type; the list is shared by reference,
 * so changes to it show on the next bind.
 */
public class FansGiftDelegate implements MultiTypeAdapter.ItemDelegate {

	private final List items;

	public FansGiftDelegate(List items) {
		this.items = items;
	}

	private void bindItem(@NonNull FansGiftHolder holder, int position) {

		// Cast assumes every element is a LiveGiftItemEntity; any other type throws
		// ClassCastException here.
		LiveGiftItemEntity item = (LiveGiftItemEntity) items.get(position);

		holder.image.setUriString(item.getGiftIconUrl()).loadImage();
		holder.nameText.setText(item.getGiftName());

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Only holders made by createViewHolder are passed in, so the cast holds.
		bindItem((FansGiftHolder) holder, position);
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_live_gift_fans_item;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View v) {
		return new FansGiftHolder(v);
	}

	private class FansGiftHolder extends RecyclerView.ViewHolder {

		FrescoImageView image;

		TextView nameText;

		private void bindViews(View v) {

			image = v.findViewById(R.id.adapterLiveGiftFansItem_giftFrescoImageView);

			nameText = v.findViewById(R.id.adapterLiveGiftFansItem_giftNameTextView);

		}

		private FansGiftHolder(View v) {

			super(v);

			bindViews(v);

		}

	}

}
