package com.privofen.android.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.util.DateUtils;
import com.privofen.android.webservice.HostType;

/**
 * Lets the host be chosen before launch and returns it to AppStartActivity under the
 * OUTPUT_STRING_HOST_TYPE extra.
 */
public class DebugModeActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * DEVELOP is returned if Done is pressed with no radio change.
     */
    private HostType selectedHostType = HostType.DEVELOP;


    private void bindDoneButton() {
        Button doneButton = findViewById(R.id.activityDebugMode_doneButton);
        doneButton.setOnClickListener(this);
    }

    private void bindHostRadioGroup() {
        RadioGroup hostRadioGroup = findViewById(R.id.activityDebugMode_hostRadioGroup);
        hostRadioGroup.setOnCheckedChangeListener(this);
    }

    private void bindVersionText() {
        TextView versionTextView = findViewById(R.id.activityDebugMode_versionTextView);
        versionTextView.setText(
                "建立時間: " + DateUtils.formatTime("MM/dd HH:mm", 1729755376179L)
                        + "\n手機版本: Android " + Build.VERSION.RELEASE
                        + "\n程式版本: 7.5.9(1359)"
        );
    }

    private void saveHostAndFinish() {
        // The choice is saved in preferences as well as returned, so it persists after this result
        // is handled.
        AppPreferences.getInstance().setHostType(selectedHostType);

        Intent intent = new Intent();
        intent.putExtra("OUTPUT_STRING_HOST_TYPE", selectedHostType.getHostTypeString());
        setResult(RESULT_OK, intent);
        finish();
    }


    private void bindContentView() {
        bindHostRadioGroup();
        bindVersionText();
        bindDoneButton();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids leave the previous selection unchanged.
        switch (checkedId) {
            case R.id.activityDebugMode_developRadioButton:
                selectedHostType = HostType.DEVELOP;
                break;
            case R.id.activityDebugMode_testRadioButton:
                selectedHostType = HostType.TEST;
                break;
            case R.id.activityDebugMode_productionRadioButton:
                selectedHostType = HostType.PRODUCTION;
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityDebugMode_doneButton:
                saveHostAndFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug_mode);
        bindContentView();
    }



}
