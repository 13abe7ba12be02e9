package com.privofen.android.activity.live.feed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.like.LiveLikeTask;
import com.privofen.android.webservice.task.live.entity.LiveHomeDataEntity;

import java.util.ArrayList;
import java.util.List;

import liveadapter.SelectableAdapter;

import app.binding.LiveFeedRecommendBinding;

public class LiveFeedRecommendActivity extends BaseIPairActivity implements
        View.OnClickListener,
        SelectableAdapter.SelectListener {

    private LiveFeedRecommendBinding binding;

    /**
     * Filled from the intent JSON in loadEntities before bindContentView, because the adapter is
     * built with this list.
     */
    private List entities;

    private MultiTypeAdapter adapter;

    private void bindContentView() {
        bindToolbar();
        initLayoutManager();
        // The adapter is created once and shares entities, so toggling an item's flag in place is
        // enough for the row to redraw.
        initAdapter();

        setupClickListener();
    }

    private void bindToolbar() {
        Toolbar toolbarView = binding.activityLiveFeedRecommendToolbar;
        toolbarView.setTitleTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbarView);
    }

    private void initAdapter() {
        RecyclerView recyclerView = binding.activityLiveFeedRecommendCustomRecyclerView;
        if (adapter == null) {
            List list = new ArrayList();
            SelectableAdapter selectableAdapter =
                    new SelectableAdapter(this, entities);
            list.add(selectableAdapter);
            adapter = new MultiTypeAdapter(this, list);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void initLayoutManager() {
        binding.activityLiveFeedRecommendCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    }

    private void setupClickListener() {
        binding.activityLiveFeedRecommendSendTextView.setOnClickListener(this);
    }

    private void loadEntities() {
        // The list arrives as a JSON string extra. A missing extra makes Gson return null, and the
        // later size and iteration calls would then throw.
        String json = getIntent().getStringExtra("STRING_JSON_LIVE_HOME_DATA_ENTITY_LIST");
        entities = new Gson().fromJson(json, new TypeToken<List<LiveHomeDataEntity>>() {
        }.getType());
    }

    private void submitLikes() {
        if (isRapidClick()) {
            return;
        }

        // One like task is started per selected entry, through the shared task manager, so the
        // requests can keep running after this screen finishes.
        for (Object object : entities) {
            LiveHomeDataEntity entity = (LiveHomeDataEntity) object;
            if (entity.isSelect()) {
                WebServiceTaskManager.getInstance().startTask(
                        new LiveLikeTask(entity.getMemberId()), "LiveLikeTask");
            }
        }
        // The toast and finish happen right after the tasks are started, without waiting for their
        // results; with nothing selected the screen still closes.
        Toast.makeText(this, R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onItemToggled(int position) {
        // Ignores positions outside the list, for example stale callbacks after a data change.
        if (position < 0 || position >= entities.size()) {
            return;
        }

        LiveHomeDataEntity entity = (LiveHomeDataEntity) entities.get(position);
        // Only the selection flag on the shared entity changes; submitLikes reads this same flag.
        entity.setIsSelect(!entity.isSelect());
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityLiveFeedRecommend_sendTextView:
                submitLikes();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = LiveFeedRecommendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers the recycler view id that BaseIPairActivity switches when moving between its
        // loading, error and data views.
        setDataView(R.id.activityLiveFeedRecommend_customRecyclerView);

        loadEntities();
        bindContentView();
    }
}
