package com.privofen.android.activity.live.slots;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.binding.LiveSlotsDialogBinding;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveSlotsTask;
import com.privofen.android.webservice.task.live.entity.LiveSlotsEntity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;
import java.util.Locale;

/**
 * 包名 com.privofen.android.activity.live.slots
 * 老虎机对话框界面
 */
public class LiveSlotsDialogActivity extends BaseIPairActivity implements View.OnClickListener, LiveSlotsTask.LiveSlotsTaskListener {

    /** viewBinding和UI */
    private LiveSlotsDialogBinding binding;
    /** 倒计时 */
    private CountDownTimer countDownTimer;
    /** 参数实体 */
    private LiveSlotsEntity entity;
    /** 是否老虎机模式（尚无结果） */
    private boolean isSlotMode;
    /** 是否网络请求中 */
    private boolean isRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 进入时的动画
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        // 初始化viewBind和UI
        binding = LiveSlotsDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // If the extra is empty, finish() is called and entity stays null, so onCreate returns
        // before any code that reads entity.
        parseIntentEntity();
        if (entity == null) {
            return;
        }
        bindContentView();

        // 延时显示
        new Handler(Looper.myLooper()).postDelayed(this::showPanel, 300);
    }

    @Override
    public void finish() {
        super.finish();
        // 退出时的动画
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activityLiveSlotsDialog_slotsSVGAImageView) {
            startSpin();
        }
    }

    /**
     * Back slides the panel out, and the activity finishes only when that animation ends.
     */
    @Override
    public void onBackPressed() {
        animatePanel(false);
    }

    @Override
    public void onLiveSlotsTaskSuccess(String result) {
        // After the result is stored, loadSvga still sees isSlotMode as true but result non-empty.
        // It therefore takes the result branch and replays slots.svga with the digits.
        entity.setResult(result);
        loadSvga();
    }

    @Override
    public void onLiveSlotsTaskFailed(int type, String message) {
        // Clearing the flag allows another spin after a failure. The countdown was cancelled in
        // startSpin and is not restarted.
        isRequesting = false;
        // 错误弹框
        showErrorMessage(type, message);
    }

    @Override
    public void onLiveSlotsTaskNetworkError(ErrorType errorType) {
        isRequesting = false;
        // 错误弹框
        showError(errorType, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void bindContentView() {
        initSvgaView();
        initCountdown();
    }
    /** 初始化svga */
    private void initSvgaView() {
        // 获取viewBind
        SVGAImageView svgaImageView = binding.slotsSVGAImageView;
        // 设置监听器
        svgaImageView.setOnClickListener(isSlotMode ? this : null);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onRepeat() {
            }
            @Override
            public void onStep(int frame, double percentage) {
                /** 停住动画 */
                if (frame >= 0 && isSlotMode && StringUtils.isEmpty(entity.getResult())) {
                    svgaImageView.stepToFrame(0, false);
                } else if (percentage >= 0.97) {
                    // 播放接近结束时退出
                    animatePanel(false);
                }
            }
        });
        // loadSvga runs here and again in onLiveSlotsTaskSuccess; each call parses the asset anew.
        loadSvga();
    }
    /** 初始化计时器 */
    private void initCountdown() {
        if (isSlotMode && entity.getTimeoutSeconds() > 0) {
            // Seconds are converted to milliseconds; splitTimeDigits yields four digits: tens of
            // minutes, minutes, tens of seconds, seconds. For example, 90 seconds is 90000 ms and
            // shows 0,1,3,0.
            List<String> timeDigits = DateUtils.splitTimeDigits(entity.getTimeoutSeconds() * 1000L);
            binding.tenMinTextView.setText(timeDigits.get(0));
            binding.minTextView.setText(timeDigits.get(1));
            binding.tenSecTextView.setText(timeDigits.get(2));
            binding.secTextView.setText(timeDigits.get(3));
            // 开始计时
            startCountDown(entity.getTimeoutSeconds() * 1000L);
        }
    }
    /** 解析Intent中的老虎机参数--json文本 */
    private void parseIntentEntity() {
        String json = getIntent().getStringExtra("STRING_JSON_LIVE_SLOTS_ENTITY");
        if (StringUtils.isEmpty(json)) {
            finish();
        } else {
            // 老虎机实体
            entity = new Gson().fromJson(json, LiveSlotsEntity.class);
            // 没有结果时为老虎机模式
            isSlotMode = StringUtils.isEmpty(entity.getResult());
        }
    }
    /** 显示老虎机对话框 */
    private void showPanel() {
        animatePanel(true);
    }
    /** 开始摇奖 */
    private void startSpin() {
        // Guards against rapid clicks, result-only mode and a request already in flight, so only
        // one request is ever pending.
        if (!isRapidClick() && isSlotMode && !isRequesting) {
            isRequesting = true;
            binding.slotsTimerLinearLayout.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            requestSlots();
        }
    }
    /** 开始老虎机网络请求 */
    private void requestSlots() {
        startTask(new LiveSlotsTask(this, entity.getBattleId()));
    }
    /** 动画 */
    private void animatePanel(boolean isStart) {
        // 获取对应viewBind
        View contentView = binding.contentView;
        // 动画初始值
        float originValue = isStart ? DisplayUtil.dpToPx(this, 380) : 0;
        // Sliding in goes from 380dp to 0. Sliding out goes from 0 to the view's own measured
        // height, moving it fully down off its position.
        float targetValue = isStart ? 0 : contentView.getMeasuredHeight();
        // 根据offset偏移
        contentView.setTranslationY(originValue);
        // 动画效果
        Animator translateAnimator = ObjectAnimator.ofFloat(contentView, "translationY", originValue, targetValue);
        translateAnimator.setInterpolator(new DecelerateInterpolator());
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isStart) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isStart) {
                    contentView.setVisibility(View.GONE);
                    // Every exit path, including back, timeout, SVGA error and playback end,
                    // finishes through this end callback.
                    finish();
                }
            }
        });
        // 持续时间
        animatorSet.setDuration(200).playTogether(translateAnimator);
        animatorSet.start();
    }
    /** 倒计时 */
    private void startCountDown(long millisUntilFinished) {
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 倒计时显示剩余时间
                List<String> timeDigits = DateUtils.splitTimeDigits(millisUntilFinished);
                binding.tenMinTextView.setText(timeDigits.get(0));
                binding.minTextView.setText(timeDigits.get(1));
                binding.tenSecTextView.setText(timeDigits.get(2));
                binding.secTextView.setText(timeDigits.get(3));
            }
            @Override
            public void onFinish() {
                // Cleared before sliding out so onDestroy does not cancel a timer that has already
                // finished.
                countDownTimer = null;
                // 滑动退出
                animatePanel(false);
            }
        };
        countDownTimer.start();
    }
    /** 加载动画 */
    private void loadSvga() {
        // 获取viewBind
        SVGAImageView svgaImageView = binding.slotsSVGAImageView;
        // 解析svga
        new SVGAParser(this).decodeFromAssets(isSlotMode ? "slots.svga" : "cash.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // 控制显隐
                binding.slotsTimerLinearLayout.setVisibility(entity.getTimeoutSeconds() > 0 ? View.VISIBLE : View.GONE);
                /** 老虎机模式or结果展示 */
                if (isSlotMode && StringUtils.isEmpty(entity.getResult())) {
                    svgaImageView.setVideoItem(videoItem);
                } else {
                    // 不显示计时器了
                    binding.slotsTimerLinearLayout.setVisibility(View.GONE);
                    // 动态实体类
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // 格式化数字
                    String format = String.format(Locale.US, "%04d", Integer.parseInt(entity.getResult()));
                    int[] numbers = {R.drawable.slots_0, R.drawable.slots_1, R.drawable.slots_2,
                            R.drawable.slots_3, R.drawable.slots_4, R.drawable.slots_5,
                            R.drawable.slots_6, R.drawable.slots_7, R.drawable.slots_8,
                            R.drawable.slots_9};
                    /** slot_1 */
                    int slot1 = Integer.parseInt(String.valueOf(format.charAt(0)));
                    int slot2 = Integer.parseInt(String.valueOf(format.charAt(1)));
                    int slot3 = Integer.parseInt(String.valueOf(format.charAt(2)));
                    int slot4 = Integer.parseInt(String.valueOf(format.charAt(3)));
                    // "slot_1" to "slot_4" are image keys in the animation; each key is replaced
                    // with the bitmap for its digit.
                    dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), numbers[slot1]), "slot_1");
                    dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), numbers[slot2]), "slot_2");
                    dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), numbers[slot3]), "slot_3");
                    dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), numbers[slot4]), "slot_4");
                    // 动态绑定图片到可变动的地方
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                }
                svgaImageView.startAnimation();
            }
            @Override
            public void onError() {
                // 滑动退出
                animatePanel(false);
            }
        });
    }
}
