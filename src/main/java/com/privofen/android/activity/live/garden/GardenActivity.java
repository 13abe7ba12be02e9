package com.privofen.android.activity.live.garden;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.garden.entity.GardenInputDataEntity;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveGardenInfoTask;
import com.privofen.android.webservice.task.live.LiveGardenWaterTask;
import com.privofen.android.webservice.task.live.LiveOpenGardenTask;
import com.privofen.android.webservice.task.live.entity.LiveGardenActivityItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveGardenDefaultFlowerItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveGardenInfoResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveGardenTopRankItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveGardenWaterFlowerItemEntity;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import u1.DefaultFlowerItem;
import u1.TopRankItem;
import u1.WaterFlowerItem;

import v4.android.WebViewActivity;

import app.binding.ActivityGardenBinding;

import app.navigation.ActivityNavigator;

import app.live.notify.AvatarSvgaPlayer;

/**
 * 花园首页
 */
public class GardenActivity extends BaseIPairActivity implements View.OnClickListener, LiveGardenInfoTask.LiveGardenInfoTaskListener,
        DefaultFlowerItem.OnDefaultFlowerItemClickListener, TopRankItem.OnTopRankItemClickListener, LiveOpenGardenTask.LiveOpenGardenTaskListener,
        LiveGardenWaterTask.LiveGardenWaterTaskListener, WaterFlowerItem.OnWaterFlowerItemClickListener {

    private ActivityGardenBinding binding;

    private GardenInputDataEntity gardenInputDataEntity;
    private LiveGardenInfoResponseEntity gardenInfoResponseEntity;

    private boolean isHomeowner;

    /**
     * 显示头像
     */
    private void showAvatarImage() {
        binding.photoFrescoImageView.setResizeOptions(240, 240).setRoundAsCircle(true).setUriString(gardenInputDataEntity.getPhotoUrl()).loadImage();
    }

    /**
     * 刷新说明按钮显示状态
     */
    private void refreshStatementView() {
        // The statement button stays in the layout but is invisible when no statement URL exists.
        binding.promptImageView.setVisibility(StringUtils.isEmpty(gardenInfoResponseEntity.getStatementUrl()) ? View.INVISIBLE : View.VISIBLE);
        binding.promptImageView.setOnClickListener(this);
    }

    /**
     * 显示排行榜
     */
    private void showTopRankList() {
        if (gardenInfoResponseEntity.getLiveGardenTopRankItemEntityList() == null || gardenInfoResponseEntity.getLiveGardenTopRankItemEntityList().isEmpty()) {
            binding.topRankLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.topRankLinearLayout.setVisibility(View.VISIBLE);

        List topRankMultiTypeItemList = new ArrayList<>();
        topRankMultiTypeItemList.add(new TopRankItem(this, gardenInfoResponseEntity.getLiveGardenTopRankItemEntityList()));

        binding.topRankCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        MultiTypeAdapter topRankMultiTypeAdapter = new MultiTypeAdapter(this, topRankMultiTypeItemList);
        binding.topRankCustomRecyclerView.setAdapter(topRankMultiTypeAdapter);
        binding.topRankArrowActionImageView.setOnClickListener(this);
        // The arrow starts selected because the rank list is shown expanded, so the first tap
        // collapses it.
        binding.topRankArrowActionImageView.setSelected(true);
    }

    /**
     * 显示注意事项
     */
    private void showUpdatePrompt() {
        // The notice stays hidden after the user dismisses it once, because promptUpdate stores
        // that in preferences.
        binding.updatePromptTextView.setVisibility(LivePreferences.getInstance().isLiveGardenUpdatePrompt() ? View.GONE : View.VISIBLE);
        binding.updatePromptTextView.setOnClickListener(this);
        // The "##" placeholder in the notice text is replaced with the fixed time 05:00.
        binding.updatePromptTextView.setText(getString(R.string.ipartapp_string00004330).replaceAll("##", "05:00"));
    }

    /**
     * 显示今日浇水量
     */
    private void showTodayWaterStats() {
        binding.waterCountLinearLayout.setVisibility(View.VISIBLE);
        // The "##" placeholder in each label is replaced with the server's count text.
        binding.waterCountTextView.setText(getString(R.string.ipartapp_string00004261).replaceAll("##", gardenInfoResponseEntity.getTodayWaterCount()));
        binding.userCountTextView.setText(getString(R.string.ipartapp_string00004262).replaceAll("##", gardenInfoResponseEntity.getTodayWaterPeople()));
    }

    /**
     * 显示浇水列表
     */
    private void showWaterFlowerList() {
        // The flower watering list appears only inside a live room for a live garden, and only
        // when the server sent flowers.
        if (gardenInfoResponseEntity.getLiveGardenWaterFlowerItemEntityList() == null
                || gardenInfoResponseEntity.getLiveGardenWaterFlowerItemEntityList().isEmpty()
                || !gardenInputDataEntity.isInLiveRoom()
                || !gardenInputDataEntity.isLiveGarden()) {
            binding.waterFlowerCustomRecyclerView.setVisibility(View.GONE);
            return;
        }

        binding.waterFlowerCustomRecyclerView.setVisibility(View.VISIBLE);

        List flowerMultiTypeItemList = new ArrayList<>();
        flowerMultiTypeItemList.add(new WaterFlowerItem(this, gardenInfoResponseEntity.getLiveGardenWaterFlowerItemEntityList()));

        // 0: 水平方向
        binding.waterFlowerCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this, CustomLinearLayoutManager.HORIZONTAL, false));
        MultiTypeAdapter flowerMultiTypeAdapter = new MultiTypeAdapter(this, flowerMultiTypeItemList);
        binding.waterFlowerCustomRecyclerView.setAdapter(flowerMultiTypeAdapter);
    }

    /**
     * 增加占位 List<LiveGardenTopRankItemEntity> 元素
     */
    private void addTopRankItem() {
        List<LiveGardenTopRankItemEntity> topRankItemList = gardenInfoResponseEntity.getLiveGardenTopRankItemEntityList();
        if (topRankItemList == null) {
            topRankItemList = new ArrayList<>();
        }

        topRankItemList.add(new LiveGardenTopRankItemEntity());
    }

    /**
     * 解析输入数据
     */
    private void parseInputDataEntity() {
        String jsonString = getIntent().getStringExtra("STRING_JSON_GARDEN_INPUT_DATA_ENTITY");
        // Without the JSON extra there is nothing to show, so the activity closes at once. The
        // caller must always pass this extra.
        if (StringUtils.isEmpty(jsonString)) {
            finish();
            return;
        }

        gardenInputDataEntity = new Gson().fromJson(jsonString, GardenInputDataEntity.class);

        // The viewer is the homeowner only when the session member id equals the garden owner's
        // id. Only the homeowner sees the flower picker for opening a garden.
        isHomeowner = StringUtils.isEqual(UserSession.getInstance().getMemberId(), gardenInputDataEntity.getMemberId());
    }

    /**
     * 打开活动
     */
    private void openActivity1() {
        List<LiveGardenActivityItemEntity> activityItemList = gardenInfoResponseEntity.getLiveGardenActivityItemEntityList();
        // Any open request is dropped when the tap is too fast or no activity was sent.
        if (isRapidClick() || activityItemList == null || activityItemList.isEmpty()) {
            return;
        }

        WebViewActivity.startPage(this, activityItemList.get(0).getWebViewUrl());
    }

    /**
     * 打开活动
     */
    private void openActivity2() {
        List<LiveGardenActivityItemEntity> activityItemList = gardenInfoResponseEntity.getLiveGardenActivityItemEntityList();
        // The second activity banner needs at least two entries. Rapid repeat taps are ignored, as
        // in the other click handlers.
        if (isRapidClick() || activityItemList == null || activityItemList.isEmpty() || activityItemList.size() < 2) {
            return;
        }

        WebViewActivity.startPage(this, activityItemList.get(1).getWebViewUrl());
    }

    /**
     * 确认选中花类型
     */
    private void confirm() {
        List<LiveGardenDefaultFlowerItemEntity> gardenDefaultFlowerItemEntityArrayList = gardenInfoResponseEntity.getLiveGardenDefaultFlowerItemEntityList();

        if (isRapidClick() || gardenDefaultFlowerItemEntityArrayList == null || gardenDefaultFlowerItemEntityArrayList.isEmpty()) {
            return;
        }

        // onDefaultFlowerItemClick keeps exactly one flower selected, so this loop shows the
        // progress dialog and sends the open request once.
        for (LiveGardenDefaultFlowerItemEntity gardenDefaultFlowerItemEntity : gardenDefaultFlowerItemEntityArrayList) {
            if (gardenDefaultFlowerItemEntity.isSelect()) {
                showProgress("", getString(R.string.ipartapp_string00004060));
                requestOpenGarden(gardenDefaultFlowerItemEntity.getFlowerId());
            }
        }
    }

    /**
     * 展开或收起排行榜
     *
     * @param view 箭头按钮
     */
    private void toggleTopRankList(View view) {
        List<LiveGardenTopRankItemEntity> topRankItemEntityArrayList = gardenInfoResponseEntity.getLiveGardenTopRankItemEntityList();

        if (isRapidClick() || topRankItemEntityArrayList == null || topRankItemEntityArrayList.isEmpty()) {
            return;
        }

        // The selected state is flipped first, so it already holds the new state when the
        // animation range is chosen below. Selected means expanded, and it animates 0 to
        // maxHeight.
        view.setSelected(!view.isSelected());

        // The expanded height is one 48dp row per rank entry plus 8dp of padding. For example, 3
        // entries give 3 * 48 + 8 = 152dp, converted to pixels.
        int maxHeight = DisplayUtil.dpToPx(this, 48) * topRankItemEntityArrayList.size() + DisplayUtil.dpToPx(this, 8);

        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int animateValue = (int) animator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = binding.topRankCustomRecyclerView.getLayoutParams();
                layoutParams.height = animateValue;

                binding.topRankCustomRecyclerView.setLayoutParams(layoutParams);
            }
        };

        // The list height is driven directly through its layout params for 500 ms; the final frame
        // leaves the height at exactly 0 or maxHeight.
        ValueAnimator animator = ValueAnimator.ofInt(view.isSelected() ? 0 : maxHeight, view.isSelected() ? maxHeight : 0);
        animator.addUpdateListener(animatorUpdateListener);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 关闭注意事项
     */
    private void promptUpdate() {
        // The dismissal is saved before the notice is redrawn, so showUpdatePrompt then hides it.
        LivePreferences.getInstance().setLiveGardenUpdatePrompt(true);

        showUpdatePrompt();
    }

    /**
     * 请求家园详情
     */
    private void requestGardenInfo() {
        startTask(new LiveGardenInfoTask(this, gardenInputDataEntity.getMemberId()));
    }

    /**
     * 请求浇水
     *
     * @param flowerItemEntity 浇水的花
     */
    private void requestGardenWater(LiveGardenWaterFlowerItemEntity flowerItemEntity) {
        startTask(new LiveGardenWaterTask(this, gardenInputDataEntity.getMemberId(), flowerItemEntity));
    }

    /**
     * 开通家园
     *
     * @param flowerId 选中花的 id
     */
    private void requestOpenGarden(String flowerId) {
        startTask(new LiveOpenGardenTask(this, flowerId));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityGarden_updatePromptTextView:
                promptUpdate();
                break;
            case R.id.activityGarden_mainView:
                animContentView(false);
                break;
            case R.id.activityGarden_topRankArrowActionImageView:
                toggleTopRankList(view);
                break;
            case R.id.activityGarden_confirmTextView:
                confirm();
                break;
            case R.id.activityGarden_activity1FrescoImageView:
                openActivity1();
                break;
            case R.id.activityGarden_activity2FrescoImageView:
                openActivity2();
                break;
            case R.id.activityGarden_promptImageView:
                WebViewActivity.startPage(this, gardenInfoResponseEntity.getStatementUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 带动画显示内容，或带动画隐藏并 finish
     *
     * @param show 是否显示
     */
    private void animContentView(boolean show) {
        View mainView = binding.contentView;

        // When showing, the content starts 500dp below its resting place and slides up to 0. When
        // hiding, it slides down by its own measured height.
        float mainViewHeight = DisplayUtil.dpToPx(this, 500);

        float originalPosition = (show) ? mainViewHeight : 0;
        float targetPosition = (show) ? 0 : mainView.getMeasuredHeight();

        // The start offset is set before the animation begins, so no frame shows the content at
        // its resting place before it slides.
        mainView.setTranslationY(originalPosition);

        Animator trans = ObjectAnimator.ofFloat(mainView, "translationY", originalPosition, targetPosition);
        trans.setInterpolator(new DecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    mainView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide animation finishes the activity, and only once the slide-out has
                // ended, so the exit transition runs after the content has left the screen.
                if (!show) {
                    mainView.setVisibility(View.GONE);
                    finish();
                }
            }
        });
        set.setDuration(200);
        set.playTogether(trans);
        set.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the slide-out and a missing input, ends with the fade-out
        // transition.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fade transition is applied both here and in finish(), so entering and leaving use
        // the same 300 ms alpha animations.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = ActivityGardenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityGarden_gardenSVGAImageView);

        parseInputDataEntity();
        if (gardenInputDataEntity == null) {
            return;
        }
        showContentView();

        // Showing the content is delayed by 250 ms, giving the 300 ms fade-in a head start before
        // the content slides up.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                animContentView(true);
            }
        }, 250);

        showLoading();
        requestGardenInfo();
    }

    @Override
    protected void onRetry() {
        showLoading();
        requestGardenInfo();
    }

    @Override
    public void onLiveGardenInfoTaskSuccess(LiveGardenInfoResponseEntity response) {
        gardenInfoResponseEntity = response;

        // The data view is shown and any progress dialog is dismissed before the status is
        // checked, so both happen whatever the status.
        showDataView();
        dismissProgressDialog();

        switch (response.getStatus()) {
            // A status of "0" means no garden yet: only the background, name, statement button and
            // flower picker are refreshed. Any other status leaves the views untouched.
            case "0":
                refreshViews();
                break;
            case "1":
                // A status of "1" means the garden exists. An empty entry is appended to the rank
                // list; a rank row whose member id is empty opens the billboard page instead of a
                // profile.
                addTopRankItem();
                showGardenData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLiveGardenInfoTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showMessage(errorMessage);
        // false is passed here and true for the watering and opening failures, so a failed info
        // load is shown differently from a failed action.
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveGardenInfoTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, false);
    }

    @Override
    public void onLiveGardenWaterTaskSuccess(LiveGardenWaterFlowerItemEntity flowerItemEntity) {
        // Only a flower with free waterings left is decremented locally, so its row can show the
        // new count before the refreshed info arrives; a count of 0 is left as is.
        if (flowerItemEntity.getFreeCount() != 0
                && binding != null
                && binding.waterFlowerCustomRecyclerView.getAdapter() != null) {

            flowerItemEntity.setFreeCount(flowerItemEntity.getFreeCount() - 1);

            // The index comes from the entity the water task hands back, so it must be present in
            // the current flower list for the right row to be redrawn.
            int index = gardenInfoResponseEntity.getLiveGardenWaterFlowerItemEntityList().indexOf(flowerItemEntity);
            binding.waterFlowerCustomRecyclerView.getAdapter().notifyItemChanged(index);
        }

        // The whole garden is reloaded after every watering so the totals, today's stats and the
        // rank list match the server, whatever the free count was.
        requestGardenInfo();

        String waterSVGA = flowerItemEntity.getWaterSvgaPath();

        if (!StringUtils.isEmpty(waterSVGA)) {
            playWaterSvgaAnim(waterSVGA);
        }
    }

    @Override
    public void onLiveGardenWaterTaskNeedPurchase() {
        // No dialog is built once the activity is finishing, because it could not be shown.
        if (isFinishing()) {
            return;
        }

        // The positive button opens the coin purchase page; the negative button only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.ipartapp_string00003357)
                .setPositiveButton(R.string.ipartapp_string00002190, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityNavigator.openPurchaseICoin(GardenActivity.this);
                    }
                })
                .setNegativeButton(R.string.ipartapp_string00000588, null)
                .show();
    }

    @Override
    public void onLiveGardenWaterTaskFailed(int errorCode, String errorMessage) {
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveGardenWaterTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    /**
     * 播放浇水动画
     *
     * @param waterSVGA 浇水动画路径
     */
    private void playWaterSvgaAnim(String waterSVGA) {
        SVGAImageView waterSVGAImageView = binding.waterSVGAImageView;
        AvatarSvgaPlayer avatarSvgaPlayer = new AvatarSvgaPlayer(this, waterSVGAImageView);
        avatarSvgaPlayer.setCacheKey(waterSVGA);
        avatarSvgaPlayer.setFinishListener(new AvatarSvgaPlayer.OnFinishListener() {
            @Override
            public void onFinished() {
                // The watering animation view is hidden once its single play has finished.
                waterSVGAImageView.setVisibility(View.GONE);
            }
        });
        // false plays the watering animation once; the garden animation below loops.
        avatarSvgaPlayer.play(false);
    }

    @Override
    public void onTopRankItemClick(int position) {
        List<LiveGardenTopRankItemEntity> gardenTopRankItemEntityArrayList
                = gardenInfoResponseEntity.getLiveGardenTopRankItemEntityList();

        // Out-of-range positions and rapid repeat taps are ignored before the list is indexed.
        if (isRapidClick() || gardenTopRankItemEntityArrayList == null
                || gardenTopRankItemEntityArrayList.isEmpty()
                || position >= gardenTopRankItemEntityArrayList.size()) {
            return;
        }

        LiveGardenTopRankItemEntity topRankItemEntity = gardenTopRankItemEntityArrayList.get(position);

        if (StringUtils.isEmpty(topRankItemEntity.getMemberId())) {
            WebViewActivity.startPage(this, gardenInfoResponseEntity.getBillboardUrl());
        }
        else {
            LiveSimpleProfileInputDataEntity simpleProfileInputDataEntity = new LiveSimpleProfileInputDataEntity();
            simpleProfileInputDataEntity.setMemberId(topRankItemEntity.getMemberId());
            simpleProfileInputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
            ActivityNavigator.openLiveSimpleProfile(this, simpleProfileInputDataEntity);
        }
    }

    @Override
    public void onWaterFlowerItemClick(int position) {
        List<LiveGardenWaterFlowerItemEntity> gardenWaterFlowerItemEntityArrayList
                = gardenInfoResponseEntity.getLiveGardenWaterFlowerItemEntityList();

        // Out-of-range positions and rapid repeat taps are ignored, so a single tap sends at most
        // one water request.
        if (isRapidClick() || gardenWaterFlowerItemEntityArrayList == null
                || gardenWaterFlowerItemEntityArrayList.isEmpty()
                || position >= gardenWaterFlowerItemEntityArrayList.size()) {
            return;
        }

        requestGardenWater(gardenWaterFlowerItemEntityArrayList.get(position));
    }

    @Override
    public void onDefaultFlowerItemClick(int position) {
        List<LiveGardenDefaultFlowerItemEntity> gardenDefaultFlowerItemEntityArrayList = gardenInfoResponseEntity.getLiveGardenDefaultFlowerItemEntityList();

        // Tapping the flower that is already selected does nothing. Otherwise every flag is
        // cleared before the tapped one is set, which keeps the selection single.
        if (gardenDefaultFlowerItemEntityArrayList != null
                && !gardenDefaultFlowerItemEntityArrayList.isEmpty()
                && position < gardenDefaultFlowerItemEntityArrayList.size()
                && !gardenDefaultFlowerItemEntityArrayList.get(position).isSelect()) {
            for (LiveGardenDefaultFlowerItemEntity flowerItemEntity : gardenDefaultFlowerItemEntityArrayList) {
                flowerItemEntity.setSelect(false);
            }

            gardenDefaultFlowerItemEntityArrayList.get(position).setSelect(true);

            binding.selectFlowerCustomRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onLiveOpenGardenTaskSuccess() {
        // Opening a garden succeeded, so the info is reloaded; the progress dialog is dismissed
        // when that info arrives.
        requestGardenInfo();
    }

    @Override
    public void onLiveOpenGardenTaskFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveOpenGardenTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    /**
     * Back runs the slide-out animation, which finishes the activity when it ends, instead of
     * closing at once.
     */
    @Override
    public void onBackPressed() {
        animContentView(false);
    }

    /**
     * 刷新 View
     */
    private void refreshViews() {
        refreshImageBackground();
        showGardenName();
        refreshStatementView();
        showDefaultFlowerList();
    }

    /**
     * 显示默认花
     */
    private void showDefaultFlowerList() {
        // Once the garden exists, neither the "no garden" text nor the picker is shown.
        if (StringUtils.isEqual(gardenInfoResponseEntity.getStatus(), "1")) {
            binding.noGardenTextView.setVisibility(View.GONE);
            binding.firstGardenLinearLayout.setVisibility(View.GONE);
            return;
        }

        // Visitors to a garden that does not exist see only the "no garden" text, never the
        // picker.
        if (!isHomeowner) {
            binding.noGardenTextView.setVisibility(View.VISIBLE);
            binding.firstGardenLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.noGardenTextView.setVisibility(View.GONE);
        binding.firstGardenLinearLayout.setVisibility(View.VISIBLE);

        if (gardenInfoResponseEntity.getLiveGardenDefaultFlowerItemEntityList() != null
                && !gardenInfoResponseEntity.getLiveGardenDefaultFlowerItemEntityList().isEmpty()) {
            // The first flower is preselected, so confirm always has a selection even if the user
            // taps nothing.
            gardenInfoResponseEntity.getLiveGardenDefaultFlowerItemEntityList().get(0).setSelect(true);

            List selectFlowerMultiTypeItemList = new ArrayList<>();
            selectFlowerMultiTypeItemList.add(new DefaultFlowerItem(this, gardenInfoResponseEntity.getLiveGardenDefaultFlowerItemEntityList()));

            // 0: 水平方向
            binding.selectFlowerCustomRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this, CustomLinearLayoutManager.HORIZONTAL, false));
            MultiTypeAdapter topRankMultiTypeAdapter = new MultiTypeAdapter(this, selectFlowerMultiTypeItemList);
            binding.selectFlowerCustomRecyclerView.setAdapter(topRankMultiTypeAdapter);
        }

        binding.confirmTextView.setOnClickListener(this);
    }

    /**
     * 显示花园数据
     */
    private void showGardenData() {
        refreshViews();
        playGardenSvga();
        showGardenIcon();
        showFlowerCount();
        showTodayAddCount();
        showTodayLossCount();
        showUpdatePrompt();
        showTodayWaterStats();
        showActivityList();
        showTopRankList();
        showWaterFlowerList();
    }

    /**
     * 显示花园 Icon
     */
    private void showGardenIcon() {
        binding.flowerIconFrescoImageView.setUriString(gardenInfoResponseEntity.getGardenIcon())
                .loadImage();
    }

    /**
     * 显示今日新增花
     */
    private void showTodayAddCount() {
        binding.flowerTodayAddCountLinearLayout.setVisibility(View.VISIBLE);

        binding.flowerTodayAddCountTextView.setText(gardenInfoResponseEntity.getTodayFlowerAddCount());
    }

    /**
     * 显示今日枯萎花数
     */
    private void showTodayLossCount() {
        binding.flowerTodayLossCountLinearLayout.setVisibility(View.VISIBLE);

        binding.flowerTodayLossCountTextView.setText(gardenInfoResponseEntity.getTodayFlowerLossCount());
    }

    /**
     * 显示花总数
     */
    private void showFlowerCount() {
        binding.flowerTotalCountTextView.setText(StringUtils.formatThousands(gardenInfoResponseEntity.getFlowerTotalCount()));
    }

    /**
     * 显示活动图片
     */
    private void showActivityList() {
        List<LiveGardenActivityItemEntity> gardenActivityItemEntityArrayList = gardenInfoResponseEntity.getLiveGardenActivityItemEntityList();
        if (gardenActivityItemEntityArrayList == null || gardenActivityItemEntityArrayList.isEmpty()) {
            binding.activity1FrescoImageView.setVisibility(View.GONE);
            binding.activity2FrescoImageView.setVisibility(View.GONE);
            return;
        }

        // An activity with status 0 is hidden. The second banner is hidden as well when only one
        // activity exists.
        if (gardenActivityItemEntityArrayList.get(0).getStatus() == 0) {
            binding.activity1FrescoImageView.setVisibility(View.GONE);
        }
        else {
            binding.activity1FrescoImageView.setVisibility(View.VISIBLE);
            binding.activity1FrescoImageView.setOnClickListener(this);
            binding.activity1FrescoImageView.setUriString(gardenActivityItemEntityArrayList.get(0).getPicUrl()).loadImage();
        }

        if (gardenActivityItemEntityArrayList.size() >= 2 && gardenActivityItemEntityArrayList.get(1).getStatus() != 0) {
            binding.activity2FrescoImageView.setVisibility(View.VISIBLE);
            binding.activity2FrescoImageView.setOnClickListener(this);
            binding.activity2FrescoImageView.setUriString(gardenActivityItemEntityArrayList.get(1).getPicUrl()).loadImage();
        }
        else {
            binding.activity2FrescoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新背景
     */
    private void refreshImageBackground() {
        binding.noGardenBackgroundImageView.setVisibility(
                StringUtils.isEqual(gardenInfoResponseEntity.getStatus(), "0") ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新家园名字
     */
    private void showGardenName() {
        binding.gardenNameTextView.setText(
                StringUtils.isEqual(gardenInfoResponseEntity.getStatus(), "0")
                        ? getString(R.string.ipartapp_string00004308)
                        : gardenInfoResponseEntity.getGardenName()
        );
    }

    /**
     * 显示 view
     */
    private void showContentView() {
        bindClick();
        showAvatarImage();
        showDescription();
    }

    /**
     * 播放小动画
     */
    private void playGardenSvga() {
        SVGAImageView gardenSVGAImageView = binding.gardenSVGAImageView;
        AvatarSvgaPlayer avatarSvgaPlayer = new AvatarSvgaPlayer(this, gardenSVGAImageView);
        avatarSvgaPlayer.setCacheKey(gardenInfoResponseEntity.getGardenSvgaPath());

        final int from = gardenInfoResponseEntity.getGardenSvgaFrom();
        final int to = gardenInfoResponseEntity.getGardenSvgaTo();
        // Both the loop range and the play range come from the server's frame numbers, so the
        // garden animation repeats between from and to.
        avatarSvgaPlayer.addFrameEntity(-1, from, to, from, to);
        avatarSvgaPlayer.play(true);
    }

    /**
     * 显示昵称
     */
    private void showDescription() {
        binding.nicknameTextView.setText(gardenInputDataEntity.getNickname());
    }

    /**
     * 绑定点击
     */
    private void bindClick() {
        binding.mainFrameLayout.setOnClickListener(this);
    }
}
