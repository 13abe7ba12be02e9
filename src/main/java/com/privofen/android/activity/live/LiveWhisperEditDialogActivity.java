package com.privofen.android.activity.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import com.privofen.android.webservice.task.ishow.chat.IshowSendLiveMsgTask;

import app.binding.ActivityLiveWhisperEditDialogBinding;

import java.util.Locale;

/**
 * Text-entry dialog for sending a message into a live room; closes when no room id is given.
 */
public class LiveWhisperEditDialogActivity extends BaseIPairActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, IshowSendLiveMsgTask.IshowSendLiveMsgTaskListener {

    private ActivityLiveWhisperEditDialogBinding binding;

    private String roomId;

    private void bindContentView() {
        bindCancelView();
        bindFocusListener();
        bindSendView();
    }

    private void bindFocusListener() {
        binding.messageEditText.addTextChangedListener(this);
        binding.messageEditText.setOnEditorActionListener(this);
        // Raw input type 1 is plain text class, which keeps the IME showing its action key.
        binding.messageEditText.setRawInputType(1);
        binding.messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChanged(v, hasFocus);
        });
        Handler handler = new Handler();

        // Delay gives the window time to attach so the focus request and keyboard toggle take
        // effect.
        handler.postDelayed(this::showKeyboardOnFocus, 200);
    }

    private void bindCancelView() {
        binding.mainView.setOnClickListener(this);
    }

    private void bindSendView() {
        binding.sendTextView.setOnClickListener(this);
    }

    private boolean hasRoomId() {
        roomId = getIntent().getStringExtra("STRING_ROOM_ID");
        return !StringUtils.isEmpty(roomId);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus gain toggles the keyboard here; the delayed focus request relies on this.
            toggleKeyboard();
        }
    }

    private void showKeyboardOnFocus() {
        if (binding.messageEditText.hasFocus()) {
            toggleKeyboard();
        } else {
            binding.messageEditText.requestFocus();
        }
    }

    private void sendMessage() {
        String msg = binding.messageEditText.getText().toString().trim();
        // Whitespace-only input is rejected because text is trimmed before the check.
        if (StringUtils.isEmpty(msg)) {
            binding.messageEditText.setError(getString(R.string.ipartapp_string00004142));
            return;
        }

        hideKeyboard();

        showProgress("", getString(R.string.ipartapp_string00004060));
        sendLiveMessage(msg);
    }

    private void sendLiveMessage(final String msg) {
        IshowSendLiveMsgTask task = new IshowSendLiveMsgTask(roomId, msg,1, this);
        startTask(task);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.activityLiveWhisperEditDialog_mainView)
            finish();
        else if ((viewId == R.id.activityLiveWhisperEditDialog_sendTextView)) {
            sendMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityLiveWhisperEditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!hasRoomId()) {
            finish();
            return;
        }

        bindContentView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Ignores the key-down half of hardware Enter so a single press sends only once, on
        // key-up.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
        }

        // Returning false keeps default IME handling even after sending.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 50; this counter does not itself cap input.
        binding.countTextView.setText(String.format(Locale.US, "%d / 50", s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onIshowSendLiveMsgTaskFailed(int errorCode, String msg) {
        dismissProgressDialog();
        // Code -2 uses a fixed string, -1 shows the server message, 0 is silent, anything else
        // shows a generic error.
        switch (errorCode) {
            case -2:
                Toast.makeText(LiveWhisperEditDialogActivity.this, R.string.ipartapp_string00003506, Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(LiveWhisperEditDialogActivity.this, msg, Toast.LENGTH_LONG).show();
                break;
            case 0:
                break;
            default:
                Toast.makeText(LiveWhisperEditDialogActivity.this, R.string.ipartapp_string00000123, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onIshowSendLiveMsgTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onIshowSendLiveMsgTaskSucceed() {
        dismissProgressDialog();
        Toast.makeText(LiveWhisperEditDialogActivity.this, R.string.ipartapp_string00001136, Toast.LENGTH_SHORT).show();
        finish();
    }
}
