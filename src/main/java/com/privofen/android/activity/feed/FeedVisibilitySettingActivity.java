package com.privofen.android.activity.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedVisibilitySettingTask;

import app.binding.ActivityFeedVisibilitySettingBinding;
import app.navigation.BroadcastSender;

/**
 * Lets the user pick who can see a feed. Visibility type 8 means all users and 1 means only me;
 * any other value leaves both options unchecked.
 */
@SuppressLint("NonConstantResourceId")
public class FeedVisibilitySettingActivity extends BaseIPairActivity implements View.OnClickListener, FeedVisibilitySettingTask.FeedVisibilitySettingTaskListener {
    private boolean isNewEdit;
    private String feedId;
    /**
     * replyOpenType is only passed through to the save task and is never changed on this screen.
     */
    private int visibilityType, replyOpenType;
    private ActivityFeedVisibilitySettingBinding binding;

    private void bindContentView() {
        bindToolbar();
        setupAllUserOption();
        setupMyOption();
    }

    private void bindToolbar() {
        final Toolbar toolbar = binding.toolbar;

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
    }

    private void setupAllUserOption() {
        binding.allUserCheckedTextView.setOnClickListener(this);
        binding.allUserCheckedTextView.setChecked(visibilityType == 8);
    }

    private void setupMyOption() {
        binding.myCheckedTextView.setOnClickListener(this);
        binding.myCheckedTextView.setChecked(visibilityType == 1);
    }

    private void readIntentExtras() {
        isNewEdit = getIntent().getBooleanExtra("BOOLEAN_IS_NEW_EDIT", false);
        feedId = getIntent().getStringExtra("STRING_FEED_ID");
        visibilityType = getIntent().getIntExtra("INT_VISIBILITY_TYPE", 0);
        replyOpenType = getIntent().getIntExtra("INT_REPLY_OPEN_TYPE", 0);
    }

    /**
     * Both options are re-rendered after each change so exactly one of them appears checked.
     */
    private void selectAllUser() {
        visibilityType = 8;
        setupAllUserOption();
        setupMyOption();
    }

    private void selectMyOnly() {
        visibilityType = 1;
        setupAllUserOption();
        setupMyOption();
    }

    /**
     * For a post still being written, the choice is broadcast back and the screen closes without a
     * network call. An existing feed is saved on the server first.
     */
    private void saveVisibility() {
        if (isNewEdit) {
            BroadcastSender.feedVisibilitySettingSuccess(this, visibilityType);
            finish();
        }
        else {
            showProgress("", getString(R.string.ipartapp_string00004060));
            submitVisibility();
        }
    }

    private void submitVisibility() {
        startTask(new FeedVisibilitySettingTask(this, feedId, visibilityType, replyOpenType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = ActivityFeedVisibilitySettingBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        readIntentExtras();
        bindContentView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);

        return true;
    }

    @Override
    public void onFeedVisibilitySettingTaskFailed(int errorCode, String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onFeedVisibilitySettingTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onFeedVisibilitySettingTaskSuccess() {
        dismissProgressDialog();

        Toast.makeText(this, R.string.ipartapp_string00004403, Toast.LENGTH_SHORT).show();

        // After a successful save, every feed list is told to reload, so the screen for this feed
        // refetches it.
        BroadcastSender.refreshAllFeedList(this);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSend_sendItem) {
            saveVisibility();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.activityFeedVisibilitySetting_allUserCheckedTextView) {
            selectAllUser();
        } else if (viewId == R.id.activityFeedVisibilitySetting_myCheckedTextView) {
            selectMyOnly();
        }
    }

    @Override
    public void finish() {
        super.finish();
        
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }
}
