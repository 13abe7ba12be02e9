package com.privofen.android.activity.live.pet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.pet.entity.PetBackpackDataEntity;

import java.util.List;

import adapter.MultiTypeAdapter;

/**
 * Binds one backpack entry per row; setData must run before binding, since the row's position
 * indexes the list passed there and clicks report the backpackType given with it.
 */
public class PetGiftBackpackAdapter implements MultiTypeAdapter.ItemViewDelegate {
	private final boolean isGiftMode;
	private final PetGiftBackpackListAdapter.OnGiftBackpackListener listener;
	private List items;
	private int backpackType;

	public PetGiftBackpackAdapter(PetGiftBackpackListAdapter.OnGiftBackpackListener listener, boolean isGiftMode) {
		this.listener = listener;
		this.isGiftMode = isGiftMode;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.adapter_pet_gift_backpack_sub_list;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((PetGiftBackpackViewHolder) holder, position);
	}

	private void bindItem(PetGiftBackpackViewHolder holder, int position) {
		final Context context = holder.itemView.getContext();
		final PetBackpackDataEntity item = (PetBackpackDataEntity) items.get(position);
		// The entity's timestamp is in seconds and DateUtils takes milliseconds, so 1700000000
		// becomes 1700000000000.
		final String timeUntilText = DateUtils.timeUntilText(context, item.getLastTimeStamp() * 1000L);
		// An entry counts as still usable if whole days remain or the remaining-time text is
		// non-empty, so zero days with hours left still enables it.
		final boolean isTimeRemains = item.getLastDay() > 0 || !StringUtils.isEmpty(timeUntilText);
		holder.a.setEnabled(isTimeRemains);

		// Always selected, independent of the remaining time.
		holder.a.setSelected(true);
		// The "##" placeholder takes the day count and the time text is appended, e.g. 3 days
		// gives the string with "3" followed by the until-text; expired entries show nothing.
		final String timeRemains = isTimeRemains ? context.getString(R.string.ipartapp_string00004595)
				.replaceAll("##", String.valueOf(item.getLastDay())) + timeUntilText : "";
		holder.a.setText(timeRemains);

		holder.b.setUriString(item.getIconUrl()).loadImage();
		holder.c.setSelected(item.isSelected());
		// A lock send type of 1 hides the checkbox and send button and drops the image click,
		// regardless of remaining time.
		if (item.getLockSendType() == 1) {
			holder.b.setOnClickListener(null);
			holder.c.setVisibility(View.GONE);
			holder.d.setVisibility(View.GONE);
		} else {
			// Expired entries get no click on the image and no checkbox or send button, so the
			// listener only hears about usable items.
			holder.b.setOnClickListener(isTimeRemains ? holder : null);
			holder.c.setVisibility(isTimeRemains ? View.VISIBLE : View.GONE);
			holder.d.setVisibility(isTimeRemains ? View.VISIBLE : View.GONE);
			holder.d.setText(isGiftMode ? R.string.ipartapp_string00004658 : R.string.ipartapp_string00004598);
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view) {
		return new PetGiftBackpackViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// Null until setData has been called, which reports an empty list.
		return items == null ? 0 : items.size();
	}

	public void setData(int backpackType, List data) {
		this.backpackType = backpackType;
		this.items = data;
	}

	/**
	 * One listener instance for the image, checkbox and send button; it dispatches on view id.
	 */
	private class PetGiftBackpackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView a;
		FrescoImageView b;
		ImageView c;
		TextView d;

		private PetGiftBackpackViewHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View itemView) {
			a = itemView.findViewById(R.id.adapterPetGiftBackpackSubList_lastTimeTextView);
			b = itemView.findViewById(R.id.adapterPetGiftBackpackSubList_backpackFrescoImageView);
			b.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).setOnClickListener(this);
			c = itemView.findViewById(R.id.adapterPetGiftBackpackSubList_checkboxImageView);
			c.setOnClickListener(this);
			d = itemView.findViewById(R.id.adapterPetGiftBackpackSubList_sendTextView);
			d.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.adapterPetGiftBackpackSubList_backpackFrescoImageView:
				case R.id.adapterPetGiftBackpackSubList_checkboxImageView:
					// The image and the checkbox both toggle the item; getLayoutPosition is the
					// index into items.
					listener.onItemClick(backpackType, getLayoutPosition());
					break;
				case R.id.adapterPetGiftBackpackSubList_sendTextView:
					listener.onItemAddClick(backpackType, getLayoutPosition());
					break;
				default:
					break;
			}
		}
	}
}
