package com.privofen.android.activity.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.binding.AdapterCardUserInfoBinding;

import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;

import java.util.List;

/**
 * Pages of profile facts for one card; items must hold only UserInfoType values, and each page
 * binds the matching fields of entity.
 */
public class CardUserInfoAdapter extends PagerAdapter {
	private final Context context;

	private final List items;
	private final AldeTorDataEntity entity;
	/**
	 * Holds the most recently inflated page only; the bind helpers below read it, so they must run
	 * inside instantiateItem before the next page is inflated.
	 */
	private AdapterCardUserInfoBinding binding;

	public enum UserInfoType {
		INTRODUCTION,
		ZODIAC_BLOOD,
		HEIGHT_WEIGHT,
		JOB,
		DISTANCE
	}

	public CardUserInfoAdapter(Context context, List items, AldeTorDataEntity entity) {
		this.context = context;
		this.items = items;
		this.entity = entity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own root view, returned from instantiateItem.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		binding = AdapterCardUserInfoBinding.inflate(LayoutInflater.from(context), container, false);
		// Throws ClassCastException if items holds anything other than UserInfoType.
		UserInfoType userInfoType = (UserInfoType) items.get(position);
		switch (userInfoType) {
			case INTRODUCTION:
				bindIntroduction();
				break;
			case ZODIAC_BLOOD:
				bindZodiacBlood();
				break;
			case HEIGHT_WEIGHT:
				bindHeightWeight();
				break;
			case JOB:
				bindJob();
				break;
			case DISTANCE:
				bindDistance();
				break;
			default:
				break;
		}
		container.addView(binding.getRoot());
		return binding.getRoot();
	}

	private void bindDistance() {
		// Each field hides its view when empty, so a page can show one of its two fields alone.
		binding.distanceTextView.setVisibility(StringUtils.isEmpty(entity.getDistance()) ? View.GONE : View.VISIBLE);
		binding.distanceTextView.setText(entity.getDistance());
	}

	private void bindIntroduction() {
		binding.introductionTextView.setVisibility(StringUtils.isEmpty(entity.getIntroduction()) ? View.GONE : View.VISIBLE);
		binding.introductionTextView.setText(entity.getIntroduction());
	}

	private void bindZodiacBlood() {
		binding.zodiacTextView.setVisibility(StringUtils.isEmpty(entity.getZodiac()) ? View.GONE : View.VISIBLE);
		binding.zodiacTextView.setText(entity.getZodiac());
		binding.bloodTextView.setVisibility(StringUtils.isEmpty(entity.getBlood()) ? View.GONE : View.VISIBLE);
		binding.bloodTextView.setText(entity.getBlood());
	}

	private void bindHeightWeight() {
		binding.heightTextView.setVisibility(StringUtils.isEmpty(entity.getHeight()) ? View.GONE : View.VISIBLE);
		binding.heightTextView.setText(entity.getHeight());
		binding.weightTextView.setVisibility(StringUtils.isEmpty(entity.getWeight()) ? View.GONE : View.VISIBLE);
		binding.weightTextView.setText(entity.getWeight());
	}

	private void bindJob() {
		binding.jobTextView.setVisibility(StringUtils.isEmpty(entity.getJob()) ? View.GONE : View.VISIBLE);
		binding.jobTextView.setText(entity.getJob());
	}
}
