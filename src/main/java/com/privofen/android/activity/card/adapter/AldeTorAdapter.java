package com.privofen.android.activity.card.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PhotoPagerAdapter;
import app.binding.AldeTorBinding;
import app.theme.LevelTheme;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.manager.CardPromptPreferences;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe cards for nearby users; one view type, with taps on the card edges passed back to the
 * listener for photo paging.
 */
public class AldeTorAdapter extends RecyclerView.Adapter {
	private final OnCardClickListener listener;
	private final View.OnTouchListener touchListener;
	private final List items;
	private final Drawable placeholder;
	private Drawable.ConstantState tagBackgroundState;

	@Override
	public int getItemCount() {
		// A null item list shows no cards instead of failing.
		return items != null ? items.size() : 0;
	}

	public AldeTorAdapter(Context context, OnCardClickListener listener, View.OnTouchListener touchListener, List items) {
		this.listener = listener;
		this.touchListener = touchListener;
		this.items = items;
		placeholder = context.getResources().getDrawable(R.color.black);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		AldeTorBinding binding = AldeTorBinding.inflateAndAttach(LayoutInflater.from(context), parent, false);
		if (tagBackgroundState == null && binding.tagTextView.getBackground() != null) {
			tagBackgroundState = binding.tagTextView.getBackground().getConstantState();
		}
		return new CardViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CardViewHolder viewHolder = (CardViewHolder) holder;
		AldeTorBinding binding = viewHolder.binding;
		AldeTorDataEntity entity = (AldeTorDataEntity) items.get(position);
		bindPhotos(binding, entity);
		bindTag(binding, entity);
		bindNameAndBadges(binding, entity);
		bindUserInfo(binding, entity);
		showPromptOnce(binding);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	private void bindNameAndBadges(AldeTorBinding binding, AldeTorDataEntity entity) {
		Context context = binding.getRoot().getContext();
		binding.nicknameTextView.setText(entity.getNickname());
		SpannableStringBuilder nameAndBadgeSpannableStringBuilder = new SpannableStringBuilder();
		nameAndBadgeSpannableStringBuilder.append(",").append(entity.getAge()).append(" ");
		// An anchor level shows only the anchor icon; otherwise the SVIP and rich badges can each
		// appear.
		if (entity.getAnchorLV() > 0) {
			nameAndBadgeSpannableStringBuilder.append(SpannableUtils.resourceIcon(context, LevelTheme.getLevelIconSecondary(entity.getAnchorLV())));
		} else {
			if (entity.getSvipLV() > 0) {
				nameAndBadgeSpannableStringBuilder.append(SpannableUtils.resourceIcon(context, LevelTheme.getBadgeIconAlt(entity.getSvipLV())));
			}
			if (entity.getRichLV() > 0) {
				nameAndBadgeSpannableStringBuilder.append(SpannableUtils.resourceIcon(context, LevelTheme.getLevelBannerIconAlt(entity.getRichLV())));
			}
		}
		binding.ageTextView.setText(nameAndBadgeSpannableStringBuilder);
	}

	private void bindPhotos(AldeTorBinding binding, AldeTorDataEntity entity) {
		Context context = binding.getRoot().getContext();
		List<String> photoList = entity.getPhotoUrlList();
		// Zero or one photo uses the single image view with the entity's main photo URL instead of
		// the pager.
		if (photoList == null || photoList.size() <= 1) {
			binding.photoFrescoImageView.setVisibility(View.VISIBLE);
			binding.photoViewPager.setVisibility(View.GONE);
			binding.photoPageIndicatorView.setVisibility(View.GONE);
			binding.leftAndRightClickLinearLayout.setVisibility(View.GONE);
			binding.photoFrescoImageView.setUriString(entity.getPhotoUrl()).loadImage();
		} else {
			binding.photoFrescoImageView.setVisibility(View.GONE);
			binding.photoViewPager.setVisibility(View.VISIBLE);
			binding.photoPageIndicatorView.setVisibility(photoList.size() > 1 ? View.VISIBLE : View.GONE);
			binding.leftAndRightClickLinearLayout.setVisibility(photoList.size() > 1 ? View.VISIBLE : View.GONE);
			binding.photoViewPager.setAdapter(new PhotoPagerAdapter(context, photoList));
			binding.photoViewPager.setOffscreenPageLimit(photoList.size() - 1);
			// A listener is added on every bind; recycled holders keep earlier listeners, which
			// all set the same indicator.
			binding.photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					binding.photoPageIndicatorView.setSelectedIndex(position);
				}
			});
			binding.photoPageIndicatorView.setCount(photoList.size());
			binding.photoPageIndicatorView.setSelectedIndex(0);
		}
	}

	private void showPromptOnce(AldeTorBinding binding) {
		// The prompt appears on the first card bound after the flag is cleared, then the flag is
		// set so later cards skip it.
		if (CardPromptPreferences.getInstance().isCardPrompt()) {
			binding.promptLinearLayout.setVisibility(View.GONE);
			return;
		}
		binding.promptLinearLayout.setVisibility(View.VISIBLE);
		CardPromptPreferences.getInstance().setCardPrompt(true);
	}

	private void bindTag(AldeTorBinding binding, AldeTorDataEntity entity) {
		binding.tagTextView.setVisibility(StringUtils.isEmpty(entity.getTag()) ? View.GONE : View.VISIBLE);
		binding.tagTextView.setText(entity.getTag());
		if (!StringUtils.isEmpty(entity.getTagTextColor())) {
			// Throws IllegalArgumentException if the server color is not a format Color.parseColor
			// accepts.
			binding.tagTextView.setTextColor(Color.parseColor(entity.getTagTextColor()));
		}
		if (!StringUtils.isEmpty(entity.getTagBackgroundColor())) {
			// Assumes the tag background is a GradientDrawable; each card colors its own copy of
			// the drawable state.
			GradientDrawable drawable = (GradientDrawable) binding.tagTextView.getBackground().mutate();
			drawable.setColor(Color.parseColor(entity.getTagBackgroundColor()));
		} else if (tagBackgroundState != null) {
			binding.tagTextView.setBackground(tagBackgroundState.newDrawable());
		}
	}

	private void bindUserInfo(AldeTorBinding binding, AldeTorDataEntity entity) {
		Context context = binding.getRoot().getContext();
		List<CardUserInfoAdapter.UserInfoType> itemList = new ArrayList<>();
		List<CardUserInfoAdapter.UserInfoType> userInfoItemList = new ArrayList<>();
		if (!StringUtils.isEmpty(entity.getIntroduction())) {
			userInfoItemList.add(CardUserInfoAdapter.UserInfoType.INTRODUCTION);
		}
		if (!StringUtils.isEmpty(entity.getZodiac()) || !StringUtils.isEmpty(entity.getBlood())) {
			userInfoItemList.add(CardUserInfoAdapter.UserInfoType.ZODIAC_BLOOD);
		}
		if (!StringUtils.isEmpty(entity.getHeight()) || !StringUtils.isEmpty(entity.getWeight())) {
			userInfoItemList.add(CardUserInfoAdapter.UserInfoType.HEIGHT_WEIGHT);
		}
		if (!StringUtils.isEmpty(entity.getJob())) {
			userInfoItemList.add(CardUserInfoAdapter.UserInfoType.JOB);
		}
		if (!StringUtils.isEmpty(entity.getDistance())) {
			userInfoItemList.add(CardUserInfoAdapter.UserInfoType.DISTANCE);
		}
		List<String> photoList = entity.getPhotoUrlList();
		if (photoList != null) {
			// At most one info page per photo
			int i = 0;
			// Example: 2 photos and 4 non-empty info types keep only INTRODUCTION and the next
			// type in order. No photo list means no info pages.
			while (i < photoList.size() && !userInfoItemList.isEmpty()) {
				itemList.add(userInfoItemList.get(0));
				userInfoItemList.remove(0);
				i++;
			}
		}
		binding.userInfoCustomViewPager.setAdapter(new CardUserInfoAdapter(context, itemList, entity));
		// With no pages this passes -1, which ViewPager raises to its minimum.
		binding.userInfoCustomViewPager.setOffscreenPageLimit(itemList.size() - 1);
	}

	public interface OnCardClickListener {
		void onRightClick(View itemView, CustomViewPager photoViewPager);
		void onItemClick(int position);
		void onLeftClick(View itemView, CustomViewPager photoViewPager);
	}

	private class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		AldeTorBinding binding;

		private CardViewHolder(AldeTorBinding binding) {
			super(binding.getRoot());
			this.binding = binding;

			binding.getRoot().setOnClickListener(this);
			binding.photoViewPager.setCanTouch(false);
			binding.userInfoCustomViewPager.setCanTouch(false);
			binding.userInfoCustomViewPager.setCanMeasure(true);

			// Decode size is capped at 1080 by 1080. A failed load shows the same black
			// placeholder.
			binding.photoFrescoImageView.setResizeOptions(1080, 1080)
					.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
					.setPlaceholderImage(placeholder)
					.setFailureImage(placeholder);

			View leftClickView = binding.leftClickView;
			leftClickView.setOnClickListener(this);
			leftClickView.setOnTouchListener(touchListener);
			View rightClickView = binding.rightClickView;
			rightClickView.setOnClickListener(this);
			rightClickView.setOnTouchListener(touchListener);
			binding.promptLinearLayout.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.adapterAldeTor_leftClickView:
					listener.onLeftClick(itemView, binding.photoViewPager);
					break;
				case R.id.adapterAldeTor_rightClickView:
					listener.onRightClick(itemView, binding.photoViewPager);
					break;
				case R.id.adapterAldeTor_promptLinearLayout:
					binding.promptLinearLayout.setVisibility(View.GONE);
					break;
				default:
					// Any tap on the card outside the edge zones and the prompt counts as a card
					// tap; the position is read at tap time.
					listener.onItemClick(getLayoutPosition());
					break;
			}
		}
	}
}
