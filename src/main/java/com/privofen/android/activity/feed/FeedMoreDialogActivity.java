package com.privofen.android.activity.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedDeleteTask;
import com.privofen.android.webservice.task.feed.FeedReportTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

import app.binding.ActivityFeedMoreDialogBinding;
import v4.main.Profile.Other.ProfileOtherActivity;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

/**
 * Translucent bottom-sheet activity offering share, copy, report, edit, visibility and delete
 * actions for one feed item. The actions offered depend on whether the feed belongs to the current
 * user.
 */
public class FeedMoreDialogActivity extends BaseIPairActivity implements View.OnClickListener, FeedReportTask.FeedReportTaskListener, FeedDeleteTask.FeedDeleteTaskListener {

    private boolean isOwnFeed;
    private FeedListDataEntity feedEntity;
    private ActivityFeedMoreDialogBinding binding;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onBackPressed() {
        // Back slides the sheet out first. finish runs only when that animation ends.
        animateSheet(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityFeedMoreDialog_reportTextView:
                showReportDialog();
                break;
            case R.id.activityFeedMoreDialog_copeLinkTextView:
                // The copy and share options are only visible when the share text is not empty.
                StringUtils.copyToClipboard(this, feedEntity.getShareText());
                break;
            case R.id.activityFeedMoreDialog_shareLinkTextView:
                ActivityNavigator.shareText(this, feedEntity.getShareText());
                break;
            case R.id.activityFeedMoreDialog_visibilityTextView:
                changeVisibility();
                break;
            case R.id.activityFeedMoreDialog_editTextView:
                openEditFeed();
                break;
            case R.id.activityFeedMoreDialog_deleteTextView:
                showDeleteDialog();
                break;
            case R.id.activityFeedMoreDialog_photoFrescoImageView:
                ProfileOtherActivity.open(this, feedEntity.getMemberId());
                break;
            case R.id.activityFeedMoreDialog_mainView:
                animateSheet(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = ActivityFeedMoreDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readFeedFromIntent();
        // readFeedFromIntent has already called finish when the JSON is missing. Returning here
        // avoids binding views to a null entity.
        if (feedEntity == null) {
            return;
        }
        bindContentView();

        // Delays the slide-in by 250 ms, letting the 300 ms fade-in transition get under way
        // before the sheet moves.
        new Handler(Looper.myLooper()).postDelayed(this::showSheet, 250);
    }

    @Override
    public void onFeedDeleteTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onFeedDeleteTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onFeedDeleteTaskSuccess() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.ipartapp_string00002122, Toast.LENGTH_SHORT).show();
        // Other screens, such as the feed list, drop the item when they receive this broadcast.
        BroadcastSender.feedDeleteSuccess(this, feedEntity.getFeedId());
        animateSheet(false);
    }

    @Override
    public void onFeedReportTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onFeedReportTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onFeedReportTaskSuccess() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.ipartapp_string00001959, Toast.LENGTH_SHORT).show();
        animateSheet(false);
    }

    // Slides the sheet up from below when showing, and down out of view (then finishes) when hiding.
    private void animateSheet(final boolean show) {
        final View contentView = binding.contentView;

        // Showing starts 180 dp below the resting place. Hiding moves down by the sheet's own
        // measured height, so it leaves fully out of view.
        float fromTranslationY = show ? DisplayUtil.dpToPx(this, 180) : 0;
        float toTranslationY = show ? 0 : contentView.getMeasuredHeight();

        // Setting the start offset first stops the sheet from flashing at its final spot before
        // the animation's first frame.
        contentView.setTranslationY(fromTranslationY);
        Animator translationAnimator = ObjectAnimator.ofFloat(contentView,
                "translationY", fromTranslationY, toTranslationY);
        translationAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    contentView.setVisibility(View.GONE);
                    finish();
                }
            }
        });

        set.setDuration(200L);
        set.playTogether(translationAnimator);
        set.start();
    }

    private void bindContentView() {
        bindCopyLinkButton();
        bindUserPhoto();
        bindNickname();
        bindShareLink();
        bindShareLinkButton();
        bindReportButton();
        bindVisibilityButton();
        bindEditButton();
        bindShareButton();
    }

    private void bindShareLink() {
        // Copy link is offered only on other members' feeds that have share text.
        binding.copeLinkTextView.setVisibility(!isOwnFeed && !StringUtils.isEmpty(feedEntity.getShareText()) ? View.VISIBLE : View.GONE);
        binding.copeLinkTextView.setOnClickListener(this);
    }

    private void bindShareButton() {
        // Only the owner can delete.
        binding.deleteTextView.setVisibility(isOwnFeed ? View.VISIBLE : View.GONE);
        binding.deleteTextView.setOnClickListener(this);
    }

    private void bindVisibilityButton() {
        binding.editTextView.setVisibility(isOwnFeed ? View.VISIBLE : View.GONE);
        binding.editTextView.setOnClickListener(this);
    }

    private void bindCopyLinkButton() {
        binding.rootFrameLayout.setOnClickListener(this);
    }

    private void bindNickname() {
        if (isOwnFeed) {
            return;
        }

        String nickname = getString(R.string.ipartapp_string00004452);
        // The string resource holds a "##" placeholder, which is replaced by the feed author's
        // nickname.
        nickname = nickname.replace("##", feedEntity.getNickname());
        binding.nicknameTextView.setText(nickname);
    }

    private void bindUserPhoto() {
        binding.userProfileLinearLayout.setVisibility(isOwnFeed ? View.GONE : View.VISIBLE);
        if (isOwnFeed) {
            return;
        }

        binding.photoFrescoImageView.setOnClickListener(this);
        binding.photoFrescoImageView.setResizeOptions(240, 240)
                .setRoundAsCircle(true)
                .setPressedStateOverlayResource(R.drawable.button_transparent_black_circle)
                .setUriString(feedEntity.getUserPhotoUrl())
                .loadImage();
    }

    private void bindReportButton() {
        binding.reportTextView.setVisibility(isOwnFeed ? View.GONE : View.VISIBLE);
        binding.reportTextView.setOnClickListener(this);
    }

    private void bindShareLinkButton() {
        binding.shareLinkTextView.setVisibility(!isOwnFeed && !StringUtils.isEmpty(feedEntity.getShareText()) ? View.VISIBLE : View.GONE);
        binding.shareLinkTextView.setOnClickListener(this);
    }

    private void bindEditButton() {
        binding.visibilityTextView.setVisibility(isOwnFeed ? View.VISIBLE : View.GONE);
        binding.visibilityTextView.setOnClickListener(this);
    }

    private void readFeedFromIntent() {
        String feedJson = getIntent().getStringExtra("STRING_JSON_FEED_LIST_DATA_INPUT_DATA_ENTITY");
        if (StringUtils.isEmpty(feedJson)) {
            finish();
            return;
        }

        feedEntity = new Gson().fromJson(feedJson, FeedListDataEntity.class);
        // Ownership is an id match with the session member, ignoring case. It chooses between the
        // owner's and the viewer's set of actions.
        isOwnFeed = StringUtils.equalsIgnoreCaseSafe(UserSession.getInstance().getMemberId(), feedEntity.getMemberId());
    }

    private void showSheet() {
        animateSheet(true);
    }

    private void onReportReasonSelected(DialogInterface dialogInterface, int item) {
        showProgress("", getString(R.string.ipartapp_string00004060));
        // Report types start at 1, so list index 0 becomes type 1.
        requestReportFeed(item + 1);
        dialogInterface.dismiss();
    }

    private void showReportDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.ipartapp_string00000327);
        alert.setItems(getResources().getStringArray(R.array.interest_report), this::onReportReasonSelected);
        alert.show();
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        showProgress("", getString(R.string.ipartapp_string00004060));
        requestDeleteFeed();
    }

    private void showDeleteDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.ipartapp_string00000007));
        alert.setNegativeButton(getString(R.string.ipartapp_string00003130), null);
        alert.setPositiveButton(getString(R.string.ipartapp_string00003143), this::onDeleteConfirmed);
        alert.show();
    }

    private void openEditFeed() {
        ActivityNavigator.openEditFeedWithData(this, feedEntity);
        // Each navigation closes the sheet so it does not stay behind the opened screen.
        animateSheet(false);
    }

    private void changeVisibility() {
        ActivityNavigator.openFeedVisibilitySetting(
                this,
                feedEntity.getFeedId(),
                feedEntity.getVisibilityType(),
                feedEntity.getReplyOpenType()
        );
        animateSheet(false);
    }

    private void requestDeleteFeed() {
        startTask(new FeedDeleteTask(this, feedEntity.getFeedId()));
    }

    private void requestReportFeed(int reportType) {
        startTask(new FeedReportTask(
                this,
                feedEntity.getMemberId(),
                feedEntity.getFeedId(),
                reportType
        ));
    }
}
