package com.privofen.android.activity.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.feed.entity.FeedListImageEntity;

import app.base.FragmentListPagerAdapter;
import app.binding.FeedPhotoPreviewActivityBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a feed's photos, with a "current/total" counter.
 */
public class FeedPhotoPreviewActivity extends BaseIPairActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private List photoList;
    private int currentPosition;
    private FeedPhotoPreviewActivityBinding binding;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activityFeedPhotoPreview_closeImageView) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = FeedPhotoPreviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readPhotoExtras();
        bindContentView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateCounter();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void bindContentView() {
        bindCloseButton();
        updateCounter();
        setupPager();
    }

    private void bindCloseButton() {
        binding.activityFeedPhotoPreviewCloseImageView.setOnClickListener(this);
    }

    private void updateCounter() {
        if (photoList == null || photoList.isEmpty()) {
            return;
        }

        // The position is zero-based, so it shows as position + 1. For example, index 0 of 3
        // photos reads "1/3".
        String photoText = currentPosition + 1 + "/" + photoList.size();
        binding.activityFeedPhotoPreviewPhotoCountTextView.setText(photoText);
    }

    private void setupPager() {
        if (photoList == null || photoList.isEmpty()) {
            return;
        }

        CustomViewPager viewPager = binding.activityFeedPhotoPreviewPhotoCustomViewPager;
        List fragments = new ArrayList<>();

        for (Object item : photoList) {
            FeedListImageEntity entity = (FeedListImageEntity) item;
            // Picks the big photo, then the small one, then the local URI. An empty URL is passed
            // when none is set, so the page count still matches the counter.
            String photoUrl = !StringUtils.isEmpty(entity.getBigPhotoUrl()) ? entity.getBigPhotoUrl() :
                    !StringUtils.isEmpty(entity.getSmallPhotoUrl()) ? entity.getSmallPhotoUrl() :
                            !StringUtils.isEmpty(entity.getPhotoUri()) ? entity.getPhotoUri() : "";
            fragments.add(createPhotoFragment(photoUrl));
        }

        // Keeps every page alive (size − 1 offscreen), so swiping back never reloads a photo. The
        // list is non-empty here, so the limit is at least 0.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        // Opens at the tapped photo. The position comes from the intent and defaults to 0.
        viewPager.setCurrentItem(currentPosition);
    }

    private Fragment createPhotoFragment(String photoUrl) {
        Fragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STRING_PHOTO_URL", photoUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readPhotoExtras() {
        String photoListJson = getIntent().getStringExtra("STRING_JSON_FEED_LIST_IMAGE_ENTITY_LIST");
        // Finishes when the photo list is missing. The later steps then do nothing, because they
        // guard against a null list.
        if (StringUtils.isEmpty(photoListJson)) {
            finish();
            return;
        }

        Type type = new TypeToken<List<FeedListImageEntity>>() {
        }.getType();
        photoList = new Gson().fromJson(photoListJson, type);
        currentPosition = getIntent().getIntExtra("INT_FEED_PHOTO_POSITION", 0);
    }
}
