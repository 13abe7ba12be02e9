package com.privofen.android.activity.announce;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseActivity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.IntentUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.init.entity.AnnounceActionEntity;
import com.privofen.android.webservice.task.init.entity.AnnounceContentItemEntity;
import com.privofen.android.webservice.task.init.entity.AnnounceEntity;

import org.json.JSONObject;

import app.binding.AnnounceBinding;

import app.navigation.ActivityNavigator;

/**
 * Full-screen announcement built from the first content item of the session's announce entity;
 * finishes at once when there is nothing to show.
 */
public class AnnounceActivity extends BaseActivity implements View.OnClickListener {

    private AnnounceBinding binding;
    private AnnounceEntity announceEntity;
    private AnnounceContentItemEntity contentItem;

    /**
     * Each bind step hides its view when its source value is empty, so a missing field never
     * leaves a blank gap in the layout.
     */
    private void bindContentView() {
        bindRootClick();
        bindLogo();
        bindTitle();
        bindSubtitle();
        bindImage();
        bindDescription();
        bindActionButton();
        bindOtherText();
        bindCloseButton();
    }

    private void bindActionButton() {
        AnnounceActionEntity e = announceEntity.getAnnounceActionEntity();
        if(e == null) {
            binding.actionTextView.setVisibility(View.GONE);
            return;
        }
        binding.actionTextView.setVisibility(View.VISIBLE);
        binding.actionTextView.setText(e.getButtonTitle());
        binding.actionTextView.setOnClickListener(this);
    }

    private void bindCloseButton() {
        binding.closeTextView.setOnClickListener(this);
    }

    private void bindDescription() {
        if(StringUtils.isEmpty(contentItem.getDescription())) {
            binding.descriptionTextView.setVisibility(View.GONE);
            return;
        }
        binding.descriptionTextView.setVisibility(View.VISIBLE);
        binding.descriptionTextView.setText(contentItem.getDescription());
    }

    private void bindLogo() {
        // The logo is always requested, even when its URL is empty; only the photo and text views
        // are hidden for missing data.
        binding.logoImageView.setResizeOptions(480, 480).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).setUriString(announceEntity.getLogoUrl()).loadImage();
    }

    private void bindRootClick() {
        binding.rootLayout.setOnClickListener(this);
    }

    private void bindOtherText() {
        if(StringUtils.isEmpty(announceEntity.getOtherText())) {
            binding.otherTextView.setVisibility(View.GONE);
            return;
        }
        binding.otherTextView.setVisibility(View.VISIBLE);
        binding.otherTextView.setText(announceEntity.getOtherText());
    }

    private void bindImage() {
        // The photo shows only when the item says it has an image and also carries a non-empty
        // URL.
        if (!contentItem.hasImage() || StringUtils.isEmpty(contentItem.getUrl())) {
            binding.photoImageView.setVisibility(View.GONE);
            return;
        }

        binding.photoImageView.setVisibility(View.VISIBLE);
        binding.photoImageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).setUriString(contentItem.getUrl()).loadImage();
    }

    private void bindSubtitle() {
        if(StringUtils.isEmpty(contentItem.getSubtitle())) {
            binding.subtitleTextView.setVisibility(View.GONE);
            return;
        }
        binding.subtitleTextView.setVisibility(View.VISIBLE);
        binding.subtitleTextView.setText(contentItem.getSubtitle());
    }

    private void bindTitle() {
        if(StringUtils.isEmpty(contentItem.getTitle())) {
            binding.titleTextView.setVisibility(View.GONE);
            return;
        }
        binding.titleTextView.setVisibility(View.VISIBLE);
        binding.titleTextView.setText(contentItem.getTitle());
    }

    /**
     * Returns false when the entity is null or its content list is null or empty; only the first
     * list entry is ever used.
     */
    private boolean loadAnnounceData() {
        announceEntity = UserSession.getInstance().getInitEntity().getAnnounceEntity();

        if(announceEntity == null || announceEntity.getAnnounceContentItemEntityList() == null || announceEntity.getAnnounceContentItemEntityList().isEmpty())
            ;
        else
            contentItem = announceEntity.getAnnounceContentItemEntityList().get(0);

        // contentItem stays null when the list check fails, which makes this false and sends
        // onCreate to finish.
        return announceEntity != null && contentItem != null;
    }

    private void handleAction() {
        AnnounceActionEntity action = announceEntity.getAnnounceActionEntity();
        if(action == null || action.getDestination() == null)
            return;
        // Type 1 opens a URL only when the destination is a String, but finishes either way; type
        // 2 serialises the destination with Gson and routes it as JSON; any other type just
        // closes.
        switch(action.getType()) {
            case 1:
                if(action.getDestination() instanceof String)
                    ActivityNavigator.openUrl(this, action.getDestination().toString());
                finish();
                break;
            case 2:
                try {
                    String jsonDestination = new Gson().toJson(action.getDestination());
                    IntentUtils.startFromJson(this, new JSONObject(jsonDestination));
                    // Reached only if the JSON parse and routing succeed; on an exception the
                    // activity stays open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Re-applied here so every close, including the one in onCreate, uses the same 300 ms
        // fade.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap are dropped, so one double tap cannot
        // trigger both an action and a close.
        if (isRapidClick())
            return;

        switch (v.getId()) {
            // A tap on the root layout or the close text dismisses; only the action text runs the
            // action.
            case R.id.activityAnnounce_mainView:
            case R.id.activityAnnounce_closeTextView:
                finish();
                break;
            case R.id.activityAnnounce_actionTextView:
                handleAction();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before inflation, so the bind methods can rely on announceEntity and contentItem
        // being non-null.
        if(loadAnnounceData() == false) {
            finish();
            return;
        }

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = AnnounceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindContentView();
    }
}
