package com.privofen.android.activity.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveAnnounceEditTask;

import app.binding.ActivityLiveAnnounceEditDialogBinding;

/**
 * Dialog-style screen for editing a live room's announcement; closes at once if no room id is
 * passed.
 */
public class LiveAnnounceEditDialogActivity extends BaseIPairActivity
        implements View.OnClickListener, TextView.OnEditorActionListener, LiveAnnounceEditTask.LiveAnnounceEditTaskListener {

    private String roomId;

    private ActivityLiveAnnounceEditDialogBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pending transition
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        // content view
        binding = ActivityLiveAnnounceEditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // intent extras
        if (!readIntentExtras()) {
            finish();
            return;
        }

        // content view
        bindContentView();
    }

    private boolean readIntentExtras() {
        roomId = getIntent().getStringExtra("STRING_ROOM_ID");
        // An empty or missing room id leaves nothing to edit, so the caller finishes the activity.
        if (StringUtils.isEmpty(roomId)) return false;
        return true;
    }

    private void bindContentView() {
        bindMainView();
        setupInput();
    }

    private void setupInput() {
        binding.announceEditText.setOnEditorActionListener(this);
        binding.announceEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.announceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) toggleKeyboard();
            }
        });
        // The 200 ms delay lets the window attach before focus and keyboard are requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.announceEditText.requestFocus();
                toggleKeyboard();
            }
        }, 200);
    }

    private void bindMainView() {
        binding.mainView.setOnClickListener(this);
    }

    private void submitAnnounce() {
        final String announce = binding.announceEditText.getText().toString().trim();
        // Trimmed input that ends up empty gets an inline error and no request.
        if (StringUtils.isEmpty(announce)) {
            binding.announceEditText.setError(getString(R.string.ipartapp_string00004142));
            return;
        }

        hideKeyboard();
        showProgress("", getString(R.string.ipartapp_string00004060));
        startAnnounceTask(announce);
    }

    private void startAnnounceTask(final String announce) {
        final LiveAnnounceEditTask task = new LiveAnnounceEditTask(this, roomId, announce);
        startTask(task);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View v) {
        switch (v.getId()) {
            // There is no send button here; the announcement is submitted only through the
            // keyboard's send action.
            case R.id.activityLiveAnnounceEditDialog_mainView:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Skips the key-down event of a hardware Enter so one press submits only once.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) return false;
        if (actionId == EditorInfo.IME_ACTION_SEND) submitAnnounce();
        return false;
    }

    @Override
    public void onLiveAnnounceEditTaskSuccess() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.ipartapp_string00004403, Toast.LENGTH_SHORT).show();
        // The screen closes only after the server accepts the announcement; failures keep it open
        // for retry.
        finish();
    }

    @Override
    public void onLiveAnnounceEditTaskNetworkError(final ErrorType error) {
        dismissProgressDialog();
        showError(error, true);
    }

    @Override
    public void onLiveAnnounceEditTaskFailed(final int errorCode, final String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

}
