package com.privofen.android.activity.live.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.ActivityLiveRoomVideoAudioSettingDialogBinding;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;

import rtc.LiveEffectController;

/**
 * 包名 com.privofen.android.activity.live.setting
 * 视频音频设置对话框界面
 */
public class LiveRoomVideoAudioSettingDialogActivity extends BaseIPairActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ActivityLiveRoomVideoAudioSettingDialogBinding binding;

    // RTC引擎控制器
    private LiveEffectController rtcEngine;

    @Override
    public void finish() {
        super.finish();
        // 退出时的动画
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    /**
     * Fires for both user toggles and programmatic setChecked calls. The bind methods detach this
     * listener before restoring saved state, so only real changes reach the engine and
     * preferences.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.activityLiveRoomVideoAudioSettingDialog_mirrorSwitchCompat:
                setMirrorEnabled(isChecked);
                break;

            case R.id.activityLiveRoomVideoAudioSettingDialog_soundBackSwitchCompat:
                setSoundBackEnabled(isChecked);
                break;
        }
    }

    /**
     * The ids compared here do not match the view fields registered in the bind methods, so a
     * click reaches a branch only if those resolve to the same id.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityLiveRoomVideoAudioSettingDialog_mainView: // 点击空白处关闭界面
                finish();
                break;

            case R.id.activityLiveRoomVideoAudioSettingDialog_mirrorLinearLayout: // 镜像
                toggleMirror();
                break;

            case R.id.activityLiveRoomVideoAudioSettingDialog_soundBackLinearLayout: // 耳返
                toggleSoundBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 进入时的动画
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        // 初始化viewBind和UI
        binding = ActivityLiveRoomVideoAudioSettingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The engine must exist before binding, because binding attaches the listener that calls
        // into rtcEngine.
        initRtcEngine();
        bindContentView();
    }

    private void initRtcEngine() {
        // 获取引擎实例
        rtcEngine = LiveEffectController.getInstance(getString(R.string.tt_rtc_app_id), UserSession.getInstance().getMemberId());
    }

    private void bindContentView() {
        bindClickListeners();
        bindSoundBackSwitch();
        bindMirrorSwitch();
    }

    // 绑定点击事件
    private void bindClickListeners() {
        binding.dialogLayout.setOnClickListener(this);
    }

    // 绑定镜像互动事件
    private void bindMirrorSwitch() {
        binding.mirrorLinearLayout.setOnClickListener(this);
        SwitchCompat switchCompat = binding.mirrorSwitchCompat;
        // The switch itself is not clickable; taps on the row go through onClick and toggleMirror
        // instead.
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(LivePreferences.getInstance().isMirror());
        switchCompat.setOnCheckedChangeListener(this);
    }

    // 绑定耳返互动事件
    private void bindSoundBackSwitch() {
        binding.soundBackLinearLayout.setOnClickListener(this);
        SwitchCompat switchCompat = binding.soundBackSwitchCompat;
        switchCompat.setClickable(false);
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(LivePreferences.getInstance().isSoundBack());
        switchCompat.setOnCheckedChangeListener(this);
    }

    // 切换镜像功能
    private void toggleMirror() {
        SwitchCompat switchCompat = binding.mirrorSwitchCompat;
        // This flips the switch, which triggers onCheckedChanged and then setMirrorEnabled; it
        // does not call the engine directly.
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    // 设置镜像开启或者关闭
    private void setMirrorEnabled(boolean isChecked) {
        rtcEngine.setMirrorEnabled(isChecked);
        LivePreferences.getInstance().setMirror(isChecked);
        bindMirrorSwitch();
    }

    // 切换耳返功能
    private void toggleSoundBack() {
        SwitchCompat switchCompat = binding.soundBackSwitchCompat;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    // 设置耳返开启或者关闭
    private void setSoundBackEnabled(boolean isChecked) {
        rtcEngine.setSoundBackEnabled(isChecked);
        LivePreferences.getInstance().setSoundBack(isChecked);
        bindSoundBackSwitch();
    }
}
