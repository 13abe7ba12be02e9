package com.privofen.android.activity.live.gift.book;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraItemEntity;

import app.binding.LiveBelriTraDetailBinding;

/**
 * Shows one gift book entry, parsed from JSON in the intent, and closes when its background is
 * tapped.
 */
public class LiveBelriTraDetailActivity extends BaseIPairActivity implements View.OnClickListener {

    private LiveBelriTraItemEntity item;
    private LiveBelriTraDetailBinding binding;

    private void bindContentView() {
        bindClickListeners();
        bindGiftImage();
        bindGiftCount();
        bindGiftName();
        bindGiftLimit();
        bindMostPhoto();
        bindMostNickname();
        bindMostCount();
        bindFirstPhoto();
        bindFirstNickname();
        bindFirstDate();
        bindMyInfo();
    }

    /**
     * A count of exactly "0" hides the count; bindGiftImage shows the lock icon on the same
     * condition.
     */
    private void bindGiftCount() {
        binding.countTextView.setVisibility(StringUtils.equalsIgnoreCaseSafe(item.getGiftCount(), "0")
                ? View.GONE : View.VISIBLE);
        binding.countTextView.setText(item.getGiftCount());
    }

    private void bindFirstDate() {
        if (!StringUtils.isEmpty(item.getFirstDate())) {
            binding.firstUserDescriptionTextView.setVisibility(View.VISIBLE);
            binding.firstUserDescriptionTextView.setText(
                    String.format("%s%s", item.getFirstDate(), getString(R.string.ipartapp_string00004524)));
        }
    }

    /**
     * Falls back to a default label, or to a different one once the activity has ended, when there
     * is no first sender.
     */
    private void bindFirstNickname() {
        String nicknameString = getString(R.string.ipartapp_string00004530);

        if (!StringUtils.isEmpty(item.getFirstNickname())) {
            nicknameString = item.getFirstNickname();
        } else if (item.isActivityEnd()) {
            nicknameString = getString(R.string.ipartapp_string00004532);
        }

        binding.firstUserNicknameTextView.setText(nicknameString);
    }

    private void bindFirstPhoto() {
        if (!StringUtils.isEmpty(item.getFirstPhotoUrl())) {
            binding.firstUserPhotoView
                    .setResizeOptions(240, 240)
                    .setRoundAsCircle(true)
                    .setUriString(item.getFirstPhotoUrl())
                    .loadImage();
        }
    }

    private void bindGiftImage() {
        Glide.with(this)
                .asBitmap()
                .load(item.getGiftUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is drawn together with the gift percent.
                        binding.giftFadeImageView.setImage(resource, item.getGiftPercent());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        binding.giftLockImageView.setVisibility(StringUtils.equalsIgnoreCaseSafe(item.getGiftCount(), "0")
                ? View.VISIBLE : View.GONE);
    }

    private void bindGiftName() {
        binding.giftNameTextView.setText(item.getGiftName());
    }

    /**
     * "##" in the label is replaced by the limit count; with no count the label is hidden.
     */
    private void bindGiftLimit() {
        if (!StringUtils.isEmpty(item.getGiftLimitCount())) {
            binding.lightCountTextView.setText(getString(R.string.ipartapp_string00004522).replace("##", item.getGiftLimitCount()));
        } else {
            binding.lightCountTextView.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        binding.rootFrame.setOnClickListener(this);
    }

    private void bindMostCount() {
        if (!StringUtils.isEmpty(item.getMostGiftCount())) {
            binding.mostUserDescriptionTextView.setVisibility(View.VISIBLE);
            binding.mostUserDescriptionTextView.setText(getString(R.string.ipartapp_string00004523)
                    .replace("##", item.getMostGiftCount()));
        }
    }

    private void bindMostNickname() {
        String nicknameString = getString(R.string.ipartapp_string00004530);

        if (!StringUtils.isEmpty(item.getMostNickname())) {
            nicknameString = item.getMostNickname();
        } else if (item.isActivityEnd()) {
            nicknameString = getString(R.string.ipartapp_string00004532);
        }

        binding.mostUserNicknameTextView.setText(nicknameString);
    }

    private void bindMostPhoto() {
        if (!StringUtils.isEmpty(item.getMostPhotoUrl())) {
            binding.mostUserPhotoView.setResizeOptions(240, 240)
                    .setRoundAsCircle(true)
                    .setUriString(item.getMostPhotoUrl())
                    .loadImage();
        }
    }

    /**
     * The viewer's own row is shown only while the activity runs and a description exists.
     */
    private void bindMyInfo() {
        if (StringUtils.isEmpty(item.getMyDesc()) || item.isActivityEnd()) {
            binding.myDataLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.myDataLinearLayout.setVisibility(View.VISIBLE);
        binding.myPhotoView.setResizeOptions(240, 240)
                .setRoundAsCircle(true)
                .setUriString(item.getMyPhotoUrl())
                .loadImage();
        binding.myNicknameTextView.setText(item.getMyNickname());
        binding.myDescriptionTextView.setText(item.getMyDesc());
    }

    /**
     * Without the JSON extra the screen finishes and item stays null, which onCreate checks before
     * binding.
     */
    private void readItemFromIntent() {
        String itemJSON = getIntent().getStringExtra("STRING_JSON_LIVE_GIFT_BOOK_ITEM_ENTITY");

        if (StringUtils.isEmpty(itemJSON)) {
            finish();
            return;
        }

        this.item = new Gson().fromJson(itemJSON, LiveBelriTraItemEntity.class);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activityLiveBelriTraDetail_mainView) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);

        binding = LiveBelriTraDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readItemFromIntent();
        // Nothing to show when the intent carried no item
        if (item == null) {
            return;
        }
        bindContentView();
    }
}
