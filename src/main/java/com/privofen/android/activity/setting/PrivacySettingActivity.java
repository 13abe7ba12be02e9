/*
 * Loads the message and age privacy options from the server once, shows them, and posts the whole
 * entity again after each change. The app lock switch works only on local preferences. The GET
 * result supplies the shared setting object, which chooseMessageType, the age switch and the range
 * callback edit before calling save. The filling flag keeps bindContentView from posting while it
 * sets views. The app lock views are rebuilt from the stored preference after each change instead
 * of trusting the switch.
 */
package com.privofen.android.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.ui.DoubleSeekBarView;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.setting.GetPrivacySettingTask;
import com.privofen.android.webservice.task.setting.SetPrivacySettingTask;
import com.privofen.android.webservice.task.setting.entity.GetPrivacySettingEntity;
import com.privofen.function.StringParser;

import app.binding.PrivacySettingBinding;

import v4.android.AppLock;

/**
 * Privacy settings: who may send me messages (user_show_msg 1 everyone, 2 friends, 0 nobody; the
 * last two need a VIP level above 0, as on the legacy MsgSetting screen), an optional sender age
 * range (agef..aget; 0/0 means no filter, the slider's top 65 is sent as 99), both read with
 * GET user/app_user_mod_status.php t=get and posted at once with t=set; and the app lock, which is
 * local: a PIN under "pw" in the "pwdLock" preferences, set or changed through AppLock and asked for
 * when the app comes back (BaseIPairActivity / IpairActivity.onStart).
 */
public class PrivacySettingActivity extends BaseIPairActivity implements View.OnClickListener,
        GetPrivacySettingTask.GetPrivacySettingTaskListener, SetPrivacySettingTask.SetPrivacySettingTaskListener,
        DoubleSeekBarView.Listener {

    /**
     * Slider bounds. Loaded ages outside them are clamped into this range for display.
     */
    static final int MIN_AGE = 18;
    static final int MAX_AGE = 65;
    /**
     * Request code that lets onActivityResult recognise the return from AppLock.
     */
    private static final int REQUEST_APP_LOCK = 41;

    private PrivacySettingBinding binding;
    /**
     * Null until the GET succeeds. The message and age listeners are attached only in
     * bindContentView, after it is set.
     */
    private GetPrivacySettingEntity setting;
    /** While the views are filled, their listeners must not post anything. */
    private boolean filling;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrivacySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityPrivacySetting_scrollView);
        bindToolbar();
        // The app lock part needs no server data, so it is bound before the load starts.
        bindAppLockView();
        showLoading();
        // If the load fails, onRetry repeats the same two steps.
        startTask(new GetPrivacySettingTask(this));
    }

    @Override
    protected void onRetry() {
        showLoading();
        startTask(new GetPrivacySettingTask(this));
    }

    private void bindToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    // -- messages and age ---------------------------------------------------------------------

    private void bindContentView() {
        filling = true;
        bindMessageType(setting.getMessageType());
        binding.allCheckedTextView.setOnClickListener(this);
        binding.friendCheckedTextView.setOnClickListener(this);
        binding.nobodyCheckedTextView.setOnClickListener(this);
        // For lockType 1 a prompt is shown with the lock time filled into the string.
        if (setting.getLockType() == 1) {
            binding.messagePromptTextView.setVisibility(View.VISIBLE);
            binding.messagePromptTextView.setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001913), String.valueOf(setting.getLockTime())));
        } else {
            binding.messagePromptTextView.setVisibility(View.GONE);
        }

        // Both ages must be non-zero for the filter to count as on; a stored 0/0 starts the slider
        // at the full 18 to 65 range. Example: loaded ages 20 and 99 show as 20 and 65.
        boolean ageOn = setting.getMinAge() != 0 && setting.getMaxAge() != 0;
        binding.ageSwitchCompat.setChecked(ageOn);
        DoubleSeekBarView seekBar = binding.ageDoubleSeekBarView;
        seekBar.setMinUnit(MIN_AGE);
        seekBar.setMaxUnit(MAX_AGE);
        seekBar.setMinValue(ageOn ? Math.max(MIN_AGE, setting.getMinAge()) : MIN_AGE);
        seekBar.setMaxValue(ageOn ? Math.min(MAX_AGE, setting.getMaxAge()) : MAX_AGE);
        seekBar.setDoubleSeekBarViewListener(this);
        seekBar.invalidate();
        binding.ageSelectLinearLayout.setVisibility(ageOn ? View.VISIBLE : View.GONE);
        // Attached after setChecked above, so the initial state does not trigger it.
        binding.ageSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.ageSelectLinearLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (filling) {
                    return;
                }
                if (isChecked) {
                    // Turning the filter on takes the current slider range; turning it off sends
                    // 0/0.
                    setting.setMinAge(binding.ageDoubleSeekBarView.getMinValue());
                    setting.setMaxAge(binding.ageDoubleSeekBarView.getMaxValue());
                } else {
                    setting.setMinAge(0);
                    setting.setMaxAge(0);
                }
                save();
            }
        });
        filling = false;
    }

    private void bindMessageType(int messageType) {
        // Exactly one view is checked for 1, 2 or 0. Any other value leaves all three unchecked.
        binding.allCheckedTextView.setChecked(messageType == 1);
        binding.friendCheckedTextView.setChecked(messageType == 2);
        binding.nobodyCheckedTextView.setChecked(messageType == 0);
    }

    private void chooseMessageType(int messageType) {
        // Friends only and nobody need a VIP level; a locked account keeps "everyone".
        if (messageType != 1 && (setting.getVipLevel() <= 0 || setting.getLockType() == 1)) {
            Toast.makeText(this, getString(R.string.ipartapp_string00001912), Toast.LENGTH_SHORT).show();
            return;
        }
        setting.setMessageType(messageType);
        bindMessageType(messageType);
        save();
    }

    private void save() {
        // Posts the whole entity each time, carrying every field's latest local edit.
        startTask(new SetPrivacySettingTask(this, setting));
    }

    @Override
    public void onMinValueChanged(int value) {
    }

    @Override
    public void onMaxValueChanged(int value) {
    }

    @Override
    public void onRangeSelected(int minValue, int maxValue) {
        // Range changes are saved only while the age switch is on and the fill has finished.
        if (filling || !binding.ageSwitchCompat.isChecked()) {
            return;
        }
        setting.setMinAge(minValue);
        setting.setMaxAge(maxValue);
        save();
    }

    // -- app lock -----------------------------------------------------------------------------

    private boolean hasAppLock() {
        SharedPreferences prefs = getSharedPreferences("pwdLock", MODE_PRIVATE);
        // The lock counts as on whenever "pw" holds a non-empty value. A missing key reads as off.
        return !"".equals(prefs.getString("pw", ""));
    }

    private void bindAppLockView() {
        boolean on = hasAppLock();
        // The listener is removed before setChecked, so restoring the stored state does not open
        // AppLock or clear the PIN again.
        binding.appLockSwitchCompat.setOnCheckedChangeListener(null);
        binding.appLockSwitchCompat.setChecked(on);
        binding.appLockPasswordView.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.appLockPasswordView.setOnClickListener(this);
        binding.appLockSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The switch shows the stored state again when AppLock returns.
                    AppLock.startForEdit(PrivacySettingActivity.this, REQUEST_APP_LOCK);
                } else {
                    // commit writes synchronously, so the rebind right after it reads the removed
                    // key and shows the switch off.
                    getSharedPreferences("pwdLock", MODE_PRIVATE).edit().remove("pw").commit();
                    bindAppLockView();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The views are rebuilt from the stored PIN whatever AppLock did, so if no PIN was stored
        // the switch returns to off.
        if (requestCode == REQUEST_APP_LOCK) {
            bindAppLockView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.allCheckedTextView) {
            chooseMessageType(1);
        } else if (v == binding.friendCheckedTextView) {
            chooseMessageType(2);
        } else if (v == binding.nobodyCheckedTextView) {
            chooseMessageType(0);
        } else if (v == binding.appLockPasswordView) {
            AppLock.startForEdit(this, REQUEST_APP_LOCK);
        }
    }

    // -- tasks --------------------------------------------------------------------------------

    @Override
    public void onGetPrivacySettingTaskSuccess(GetPrivacySettingEntity setting) {
        // A null result still yields an empty entity, so bindContentView always has something to
        // read.
        this.setting = setting == null ? new GetPrivacySettingEntity() : setting;
        showDataView();
        bindContentView();
    }

    @Override
    public void onGetPrivacySettingTaskFailed(int result, String sysDesc) {
        showErrorMessage(result, sysDesc);
    }

    @Override
    public void onGetPrivacySettingTaskNetworkError(ErrorType errorType) {
        showError(errorType, false);
    }

    @Override
    public void onSetPrivacySettingTaskSuccess() {
    }

    @Override
    public void onSetPrivacySettingTaskFailed(int result, String sysDesc) {
        // A failed set only shows the server's text as a toast.
        Toast.makeText(this, sysDesc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSetPrivacySettingTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }
}
