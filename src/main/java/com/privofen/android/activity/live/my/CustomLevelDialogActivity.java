package com.privofen.android.activity.live.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.my.entity.CustomLevelDataEntity;
import com.privofen.android.activity.live.my.entity.LevelDataEntity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityCustomLevelDialogBinding;

import app.navigation.BroadcastSender;

import delegate.LevelItemDelegate;

public class CustomLevelDialogActivity extends BaseIPairActivity implements View.OnClickListener, LevelItemDelegate.OnLevelClickListener {

    private ActivityCustomLevelDialogBinding binding;
    private CustomLevelDataEntity levelData;

    private final List<LevelDataEntity> levelItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same fade pair is applied again in finish, so the dialog fades both in and out.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityCustomLevelDialogBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Without the JSON extra there is nothing to show, so the dialog closes before any view is
        // bound that would read levelData.
        if (!parseIntentData()) {
            finish();
            return;
        }
        bindContentView();
    }

    private void bindContentView() {
        bindClickListeners();
        setupTitle();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.customRecyclerView;
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        List viewDelegates = new ArrayList<>();
        viewDelegates.add(new LevelItemDelegate(this, levelItems));
        MultiTypeAdapter adapter = new MultiTypeAdapter(this, viewDelegates);
        recyclerView.setAdapter(adapter);
    }

    private void bindClickListeners() {
        binding.container.setOnClickListener(this);
    }

    private void setupTitle() {
        binding.titleTextView.setText(levelData.getTitle());
    }

    // Builds one entry per level from 0 up to and including the maximum level.
    private boolean parseIntentData() {
        String levelDataJson = getIntent().getStringExtra("STRING_JSON_CUSTOM_LEVEL_DATA_ENTITY");
        if (StringUtils.isEmpty(levelDataJson)) {
            return false;
        }
        levelData = new Gson().fromJson(levelDataJson, CustomLevelDataEntity.class);
        // Inclusive bound: a maximum level of 3 gives four entries, levels 0 to 3. A negative
        // maximum gives an empty list.
        for (int i = 0; i <= levelData.getMaxLevel(); i++) {
            LevelDataEntity entity = new LevelDataEntity();
            entity.setLevel(i);
            // At most one entry is selected; if the selected level is outside 0 to max, none is.
            entity.setSelect(i == levelData.getSelectLevel());
            levelItems.add(entity);
        }
        return true;
    }

    @Override
    public void onLevelSelected(int level) {
        // The bounds check also keeps levelItems.get from throwing; since entries are built with
        // level equal to their index, position and level match.
        if (isRapidClick() || level < 0 || level >= levelItems.size()) {
            return;
        }
        LevelDataEntity levelDataEntity = levelItems.get(level);
        levelData.setSelectLevel(levelDataEntity.getLevel());

        // The broadcast carries the whole entity with the new selection, so listeners get the
        // title and maximum as well.
        BroadcastSender.customLevelSuccess(this, levelData);

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only this view id closes the dialog; the listener is attached to binding.container.
            case R.id.activityCustomLevelDialog_mainView:
                finish();
                break;
            default:
                break;
        }
    }
}
