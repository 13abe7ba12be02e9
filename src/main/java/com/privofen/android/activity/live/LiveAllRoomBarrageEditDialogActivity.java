package com.privofen.android.activity.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveAllRoomBarrageEditTask;

import java.util.Locale;

import app.binding.LiveBarrageEditDialogBinding;

/**
 * Dialog-style screen for sending a barrage message to all rooms; needs both a room id and a liver
 * id to open.
 */
public class LiveAllRoomBarrageEditDialogActivity extends BaseIPairActivity
        implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        LiveAllRoomBarrageEditTask.LiveAllRoomBarrageEditTaskListener {

    private String roomId;
    private String liverId;

    private LiveBarrageEditDialogBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pending transition
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        // content view
        binding = LiveBarrageEditDialogBinding.inflate(getLayoutInflater());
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
        liverId = getIntent().getStringExtra("STRING_LIVER_ID");

        if (StringUtils.isEmpty(roomId) || StringUtils.isEmpty(liverId)) return false;
        return true;
    }

    private void bindContentView() {
        bindMainView();
        setupInput();
        bindSendButton();
    }

    private void setupInput() {
        binding.barrageInput.addTextChangedListener(this);
        binding.barrageInput.setOnEditorActionListener(this);
        binding.barrageInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.barrageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Opens the keyboard whenever the input regains focus, not only on the first
                // delayed request.
                if (hasFocus) toggleKeyboard();
            }
        });
        // Focus and keyboard are requested after 200 ms, giving the window time to attach so the
        // keyboard can open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.barrageInput.requestFocus();
                toggleKeyboard();
            }
        }, 200);
    }

    private void bindMainView() {
        binding.mainView.setOnClickListener(this);
    }

    private void bindSendButton() {
        // The "##" placeholder in the label text is replaced with 499.
        binding.sendLabel.setText(getString(R.string.ipartapp_string00003228).replace("##", "499"));
        binding.sendLabel.setOnClickListener(this);
    }

    private void sendBarrage() {
        final String message = binding.barrageInput.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text is rejected with an inline error instead
        // of being sent.
        if (StringUtils.isEmpty(message)) {
            binding.barrageInput.setError(getString(R.string.ipartapp_string00004142));
            return;
        }

        hideKeyboard();
        showProgress("", getString(R.string.ipartapp_string00004060));
        startBarrageTask(message);
    }

    private void startBarrageTask(final String message) {
        final LiveAllRoomBarrageEditTask task = new LiveAllRoomBarrageEditTask(this, roomId, liverId, message);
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
            case R.id.activityLiveAllRoomBarrageEditDialog_mainView:
                finish();
                break;

            case R.id.activityLiveAllRoomBarrageEditDialog_sendTextView:
                sendBarrage();
                break;
        }
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // The key-down half of a hardware Enter is ignored so a single press sends once, on key-up
        // or on the IME action.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) return false;
        if (actionId == EditorInfo.IME_ACTION_SEND) sendBarrage();
        // Returning false leaves the default editor action handling in place.
        return false;
    }

    @Override
    public void onLiveAllRoomBarrageEditTaskSuccess() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.ipartapp_string00001136, Toast.LENGTH_SHORT).show();
        // Closes only on success; on errors the dialog stays open with the typed text so the user
        // can retry.
        finish();
    }

    @Override
    public void onLiveAllRoomBarrageEditTaskNetworkError(final ErrorType error) {
        dismissProgressDialog();
        showError(error, true);
    }

    @Override
    public void onLiveAllRoomBarrageEditTaskFailed(final int errorCode, final String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Shows the live character count against 50; this only displays the count and does not
        // stop longer input.
        binding.countLabel.setText(String.format(Locale.US, "%d / 50", s.length()));
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

}
