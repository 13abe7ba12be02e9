package com.privofen.android.activity.live.sticker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.StringUtils;

import ishow.room.sticker.StickerObject;

import app.binding.LiveStickerTextEditDialogBinding;

import app.navigation.BroadcastSender;

/**
 * Dialog-style screen that edits a sticker's message text and broadcasts the updated sticker back.
 * It closes at once when no sticker JSON is passed in.
 */
public class LiveStickerTextEditDialogActivity extends BaseIPairActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    private LiveStickerTextEditDialogBinding binding;

    private StickerObject sticker;

    // 客製化程式----------------------------------------------

    private void bindContentView() {
        setupClickListeners();
        setupEditText();
    }

    private void setupEditText() {
        binding.announceEditText.setOnEditorActionListener(this);
        binding.announceEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        binding.announceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    toggleKeyboard();
                }
            }
        });
        // Focus and the keyboard are requested 200 ms later, after the window has had time to lay
        // out.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.announceEditText.requestFocus();
                toggleKeyboard();
            }
        }, 200);
    }

    private void setupClickListeners() {
        binding.mainView.setOnClickListener(this);
    }

    /**
     * Returns false when the extra is missing or empty, so onCreate can finish before wiring any
     * views. The sticker field is set only when this returns true.
     */
    private boolean loadStickerData() {
        String strJson = getIntent().getStringExtra("STRING_JSON_STICKER_DATA_ENTITY");
        if (StringUtils.isEmpty(strJson)) {
            return false;
        }
        this.sticker = new Gson().fromJson(strJson, StickerObject.class);
        return true;
    }

    private void submitText() {
        // The text is trimmed, so input of only spaces counts as empty and shows the error instead
        // of submitting.
        String text = binding.announceEditText.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            binding.announceEditText.setError(getString(R.string.ipartapp_string00004142));
            return;
        }
        // The keyboard is hidden before finishing so it does not stay up over the previous screen.
        hideKeyboard();
        sticker.setMessage(text);
        BroadcastSender.stickerTextEditSuccess(this, this.sticker);
        finish();
    }

    // override, implement ---------------------------------------------

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background area closes the dialog without saving.
            case R.id.activityLiveStickerTextEditDialog_mainView:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        this.binding = LiveStickerTextEditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!loadStickerData()) {
            finish();
            return;
        }
        bindContentView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 忽略按下事件, 只處理放開或軟鍵盤動作
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Only the Send action submits. Returning false leaves the keyboard's default handling in
        // place.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitText();
        }

        return false;
    }
}
