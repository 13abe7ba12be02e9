package com.privofen.android.activity.live.room.close;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.ActivityLiveHostCloseBinding;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.PriceUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveCloseResponseEntity;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;

import java.lang.reflect.Type;
import java.util.List;

import app.navigation.ActivityNavigator;

import property.PropertyActivity;

/**
 * Summary screen shown to the host when a live stream ends, with stats, a star-rank entry point
 * and an optional Line link.
 */
public class LiveHostCloseActivity extends BaseIPairActivity
        implements View.OnClickListener, BroadcastReceiverHelper.LiveEndStarRankListener {

    // 關閉房間的資料
    private LiveCloseResponseEntity closeData;

    // StarRank 的資料
    private List starRankList;

    // Line 的連結
    private String lineUrl;

    // View Binding
    private ActivityLiveHostCloseBinding binding;

    // Rebuilt from saved state (rotation, return after process death): the rank page was opened already
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /// 設定動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);

        // 設定 Layout
        binding = ActivityLiveHostCloseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 註冊 StarRank 更新的廣播
        BroadcastReceiverHelper.registerListener(this);

        // 讀取資料並繪製 UI
        restored = savedInstanceState != null;
        readIntentExtras();
        bindContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void finish() {
        super.finish();

        /// 設定動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300,
                R.anim.activity_alpha_out_duration_300);
    }

    ///  ----  LiveEndStarRankListener  ----

    @Override
    public void onLiveEndStarRankUpdate(Intent intent) {
        // An empty update is ignored, so the list from the extras stays in place.
        String json = intent.getStringExtra("STRING_JSON_STAR_RANK_ITEM_ENTITY_LIST");
        if(StringUtils.isEmpty(json)) {
            return;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<StarRankItemEntity>>() {}.getType();
        // The field and the rank row are updated; the rank page itself is not opened again.
        this.starRankList = gson.fromJson(json, type);
        boolean hasRank = starRankList != null && !starRankList.isEmpty();
        binding.rankTextView.setVisibility(hasRank ? View.VISIBLE : View.GONE);
        binding.rankTextView.setOnClickListener(this);

    }

    ///  ----  View.OnClickListener  ----

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityLiveHostClose_incomeTextView: {
                // Income
                PropertyActivity.launch(this);

                break;
            }

            case R.id.activityLiveHostClose_rankTextView: {
                // Rank
                ActivityNavigator.openLiveEndStarRank(this, closeData.getRoomId(), starRankList);

                break;
            }

            case R.id.activityLiveHostClose_lineImageView: {
                // Line
                ActivityNavigator.openUrl(this, lineUrl);

                break;
            }

            case R.id.activityLiveHostClose_belraRenTextView: {
                // Live Notice
                ActivityNavigator.openBelraRen(this);

                break;
            }

            case R.id.activityLiveHostClose_backTextView: {
                // Back
                finish();
                break;
            }

            default:
                break;
        }
    }

    ///  ----  Private Methods  ----

    /**
     * 繪製 UI
     */
    private void bindContentView() {
        // 頭像
        bindCoverImage();

        // 直播時間
        bindLiveDuration();

        // 今日開播數
        bindLiveCount();

        // 今日星星點
        bindStarPoint();

        // 今日觀眾
        bindViewerCount();

        // 今日粉絲
        bindFansCount();

        // Rank
        bindRankList();

        // Live Notice
        bindNoticeClick();

        //Income
        bindIncomeClick();

        // Back
        bindBackClick();

        // Line
        bindLineImage();
    }

    /**
     * Back Button
     */
    private void bindBackClick() {
        binding.backTextView.setOnClickListener(this);
    }

    /**
     * Fans Count
     */
    private void bindFansCount() {
        binding.fansCountTextView.setText(PriceUtils.formatCompactCount(closeData.getNewFansCount()));
    }

    /**
     * Live Notice
     */
    private void bindNoticeClick() {
        binding.belraRenTextView.setOnClickListener(this);
    }

    /**
     *  Line
     */
    private void bindLineImage() {
        // The Line row is hidden when no URL came in, so openUrl is only reached with a non-empty
        // value.
        binding.lineLinearLayout.setVisibility(StringUtils.isEmpty(lineUrl)? View.GONE : View.VISIBLE);
        binding.lineImageView.setOnClickListener(this);
    }

    /**
     * 今日開播數
     */
    private void bindLiveCount() {
        // Every "##" in the template gets the live count; replaceAll treats the count as a regex
        // replacement, so a '$' or '\' in it would be read specially.
        binding.liveCountTextView.setText(getString(R.string.ipartapp_string00003404)
                .replaceAll("##", closeData.getLiveCount()));
    }

    /**
     * Income 按鍵
     */
    private void bindIncomeClick() {
        binding.incomeTextView.setOnClickListener(this);
    }

    /**
     * 播出時間
     */
    private void bindLiveDuration() {
        // The duration comes in seconds and is turned into milliseconds for the formatter, e.g.
        // 3725 s -> 3725000 ms -> "01:02:05".
        long liveSeconds = closeData.getLiveSeconds() * 1000L;
        binding.liveTimeTextView.setText(DateUtils.formatTime("HH:mm:ss", liveSeconds));
    }

    /**
     * 主播封面
     */
    private void bindCoverImage() {
        binding.photoFrescoImageView
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setResizeOptions(1080, 1080)
                .setBlurRadius(4.0F)
                .setUriString(UserSession.getInstance().getPhotoUrl())
                .loadBlurredImage();
    }

    /**
     * Rank 內容
     */
    private void bindRankList() {
        // A null or empty rank list hides the rank entry completely.
        if (starRankList == null || starRankList.isEmpty()) {
            binding.rankTextView.setVisibility(View.GONE);
            return;
        }

        binding.rankTextView.setVisibility(View.VISIBLE);
        binding.rankTextView.setOnClickListener(this);
        // 開啟 Rank 頁面, once: not again when the screen is rebuilt
        if (!restored) {
            ActivityNavigator.openLiveEndStarRank(this, closeData.getRoomId(), starRankList);
        }
    }

    /**
     * 今日星星點
     */
    private void bindStarPoint() {
        binding.starCountTextView.setText(PriceUtils.formatCompactCount(closeData.getNewStarPoint()));
    }

    /**
     * 今日觀眾
     */
    private void bindViewerCount() {
        binding.watchCountTextView.setText(PriceUtils.formatCompactCount(closeData.getViewerCount()));
    }

    /**
     * 讀取  Intent extra data
     */
    private void readIntentExtras() {
        Gson gson = new Gson();

        // A missing extra yields a null closeData, and the bind methods then throw.
        closeData = gson.fromJson(getIntent().getStringExtra("STRING_JSON_LIVE_CLOSE_RESPONSE_ENTITY"), LiveCloseResponseEntity.class);
        Type starRankType = new TypeToken<List<StarRankItemEntity>>() {}.getType();

        starRankList = gson.fromJson(getIntent().getStringExtra("STRING_JSON_STAR_RANK_ITEM_ENTITY_LIST"), starRankType);
        lineUrl = getIntent().getStringExtra("STRING_LINE_URL");
    }
}
