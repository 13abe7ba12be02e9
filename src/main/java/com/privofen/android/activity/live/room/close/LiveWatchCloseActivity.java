package com.privofen.android.activity.live.room.close;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.binding.ActivityLiveWatchCloseBinding;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.like.LiveLikeTask;
import com.privofen.android.webservice.task.live.entity.LiveCloseHostDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveCloseRecommendEntity;

import java.lang.reflect.Type;
import java.util.List;

import app.navigation.ActivityNavigator;

/**
 * Summary screen shown to a viewer when a stream ends: host info, a follow button and up to two
 * recommended rooms.
 */
public class LiveWatchCloseActivity extends BaseIPairActivity implements View.OnClickListener {

    /// 主播資料
    private LiveCloseHostDataEntity hostData;

    /// Recommend 的列表
    private List recommendList;
   // View Binding
    private ActivityLiveWatchCloseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 設定動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        // 設定 Layout
        binding = ActivityLiveWatchCloseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 讀取資料並繪製 UI
        if (!parseIntentData()) {
            // parseIntentData has already called finish; this return skips binding when there is
            // no host data.
            return;
        }

        bindContentView();
    }

    @Override
    public void finish() {
        super.finish();

        /// 設定動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityLiveWatchClose_backTextView:
                finish();
                break;

            case R.id.activityLiveWatchClose_likeTextView:
                onLikeClicked();
                break;

            default:
                break;
        }
    }

    /**
     * 繪製 UI
     */
    private void bindContentView() {
        // 繪製主播頭像
        bindAvatar();

        // 顯示 Trailer 文字
        bindTrailer();

        // 主播相片
        bindPhoto();

        // 顯示主播暱稱及年齡
        bindNameAge();

        // Follow Button
        bindFollowButton();

        // Back
        bindBackClick();

        // Recommend List
        bindRecommendList();
    }

    /**
     * BackButton
     */
    private void bindBackClick() {
        binding.backTextView.setOnClickListener(this);
    }

    /**
     * Follow Button
     */
    private void bindFollowButton() {
        // Once followed (type 1), the click listener is removed, so the button can't send a second
        // follow.
        binding.likeTextView.setOnClickListener(hostData.getIsFollowType() == 1 ? null : this);
        binding.likeTextView.setSelected(hostData.getIsFollowType() == 1);
        binding.likeTextView.setText(hostData.getIsFollowType() == 1 ? R.string.ipartapp_string00003425 : R.string.ipartapp_string00003427);
        // A resource id of 0 clears the left drawable in the followed state.
        binding.likeTextView.setCompoundDrawablesWithIntrinsicBounds(hostData.getIsFollowType() == 1 ? 0 : R.drawable.ic_like_small_pink_66, 0, 0, 0);
    }

    /**
     * Trailer 文字
     */
    private void bindTrailer() {
        // Visibility follows the colour field, not the trailer text, so a trailer with no colour
        // is hidden.
        binding.liveTimeTextView.setVisibility(StringUtils.isEmpty(hostData.getTrailerTextColor()) ? View.GONE : View.VISIBLE);
        binding.liveTimeTextView.setText(hostData.getTrailer());
        if (!StringUtils.isEmpty(hostData.getTrailerTextColor())) {
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
            binding.liveTimeTextView.setTextColor(Color.parseColor(hostData.getTrailerTextColor()));
        }
    }

    /**
     * 主播暱稱及年齡
     */
    private void bindNameAge() {
        // Null nickname or age fields appear as the text "null".
        binding.nicknameAndAgeTextView.setText(hostData.getNickname() + " | " + hostData.getAge());
    }

    /**
     * 頭像圖片
     */
    private void bindAvatar() {
        binding.photoImageView
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setUriString(hostData.getPhotoUrl())
                .loadImage();
    }

    /**
     * Recommend List
     */
    private void bindRecommendList() {
        // Only the first two recommendations are ever shown; any more are ignored.
        if (recommendList == null || recommendList.isEmpty()) {
            binding.recommendTitleLinearLayout.setVisibility(View.GONE);
            binding.recommendLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.recommendTitleLinearLayout.setVisibility(View.VISIBLE);
        binding.recommendLinearLayout.setVisibility(View.VISIBLE);

        /// First recommendation
        final LiveCloseRecommendEntity recommend = (LiveCloseRecommendEntity) recommendList.get(0);

        binding.recommendPhoto1ImageView
                .setPlaceholderImage(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.button_transparent_black_rectangle))
                .setUriString(recommend.getPhotoUrl())
                .loadImage();

        binding.recommendPhoto1ImageView.setOnClickListener((view) -> openFirstRecommend(recommend, view));

        if (recommendList.size() == 1) {
            // only one show
            binding.recommend2Layout.setVisibility(View.GONE);
            return;
        }

        // second show
        binding.recommend2Layout.setVisibility(View.VISIBLE);

        final LiveCloseRecommendEntity recommend2 = (LiveCloseRecommendEntity) recommendList.get(1);
        binding.recommendPhoto2ImageView
                .setPlaceholderImage(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.button_transparent_black_rectangle))
                .setUriString(recommend2.getPhotoUrl())
                .loadImage();

        binding.recommendPhoto2ImageView.setOnClickListener((view) -> openSecondRecommend(recommend2, view));
    }

    /**
     * 相片
     */
    private void bindPhoto() {
        binding.userPhotoImageView
                .setResizeOptions(240, 240)
                .setRoundAsCircle(true)
                .setUriString(hostData.getPhotoUrl())
                .loadImage();
    }

    /**
     * 讀取傳入資料
     * @return 若為 false 代表沒有資料可展示
     */
    private boolean parseIntentData() {
        String json = getIntent().getStringExtra("STRING_JSON_LIVE_CLOSE_HOST_DATA_ENTITY");
        if (StringUtils.isEmpty(json)) {
            finish();
            return false;
        }

        final Gson gson = new Gson();
        hostData = gson.fromJson(json, LiveCloseHostDataEntity.class);

        if (hostData == null) {
            finish();
            return false;
        }

        /// Recommend list
        String jsonRecommendList = getIntent().getStringExtra("STRING_JSON_LIVE_CLOSE_RECOMMEND_ENTITY_LIST");
        // This checks json, not jsonRecommendList, so it is always true here and Gson may get a
        // null string, which gives a null list.
        if (!StringUtils.isEmpty(json)) {
            Type type = new TypeToken<List<LiveCloseRecommendEntity>>(){
            }.getType();
            recommendList = gson.fromJson(jsonRecommendList, type);
        }

        return true;
    }

    /**
     * Open 第一個推薦
     */
    private void openFirstRecommend(LiveCloseRecommendEntity recommend, View view) {
        final LiveRoomInputDataEntity entity = new LiveRoomInputDataEntity();
        entity.setRoomId(recommend.getRoomId());
        entity.setPhotoUrl(recommend.getPhotoUrl());
        entity.setNickname(recommend.getNickname());
        // Source code "3" tags live rooms opened from this screen.
        entity.setFromWhere("3");
        ActivityNavigator.openLiveRoom(this, entity);

        // The close screen is finished so going back from the recommended room does not come back
        // here.
        finish();
    }

    /**
     * Open 第二個推薦
     */
    private void openSecondRecommend(LiveCloseRecommendEntity recommend, View view) {
        final LiveRoomInputDataEntity entity = new LiveRoomInputDataEntity();
        entity.setRoomId(recommend.getRoomId());
        entity.setPhotoUrl(recommend.getPhotoUrl());
        entity.setNickname(recommend.getNickname());
        entity.setFromWhere("3");
        ActivityNavigator.openLiveRoom(this, entity);

        finish();
    }

    /**
     * Follow 按鍵被按下
     */
    private void onLikeClicked() {
        sendLike();
        // The followed state is set before any reply arrives, and the button is redrawn in its
        // disabled form right away.
        hostData.setIsFollowType(1);
        bindFollowButton();
    }

    /**
     * 發送 Like
     */
    private void sendLike() {
        startTask(new LiveLikeTask(hostData.getMemberId()));
    }
}
