package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseActivity;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.gift.player.AlphaGiftPlayerController;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.ishow.entity.LiveBattleEntity;
import com.privofen.android.webservice.task.ishow.entity.LiveBattleRoomStatsEntity;
import com.privofen.android.webservice.task.live.LivePKDisableAVTask;
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rtc.LiveEffectController;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import app.binding.LivePkIncludeBinding;

import app.navigation.ActivityNavigator;

import app.player.exo.ExoPlayerWrapper;

/**
 * PK战斗界面控制器
 * 负责处理直播间内的PK战斗相关逻辑
 */
public class LivePkBattleController {
    private final AppCompatActivity activity;
    private final LivePkIncludeBinding binding;
    private final boolean isHost;
    private boolean pkStarted;
    private long startTimeMillis;
    private String opponentUserNo;
    private String opponentRoomId;
    private CountDownTimer countDownTimer;
    private final String[] pkAnimationFiles = {
            "pk_start.mp4",
            "pk_win.mp4",
            "pk_lose.mp4",
            "pk_tie.mp4"
    };
    private AlphaGiftPlayerController leftPlayer;
    private AlphaGiftPlayerController rightPlayer;
    private AlphaGiftPlayerController idlePlayer;

    /**
     * 构造PK战斗控制器
     *
     * @param activity 父Activity
     * @param binding  PK战斗视图绑定对象
     * @param isHost   是否为主播
     */
    public LivePkBattleController(AppCompatActivity activity, LivePkIncludeBinding binding, boolean isHost) {
        this.activity = activity;
        this.binding = binding;
        this.isHost = isHost;

        ((ConstraintLayout.LayoutParams) binding.pkLeftVideoViewContainer.getLayoutParams()).dimensionRatio = isHost ? "9:16" : "2:3";
        ((ConstraintLayout.LayoutParams) binding.pkRightVideoViewContainer.getLayoutParams()).dimensionRatio = isHost ? "9:16" : "2:3";
        ((ConstraintLayout.LayoutParams) binding.alphaPlayerLeftFrameLayout.getLayoutParams()).dimensionRatio = isHost ? "9:16" : "2:3";
        ((ConstraintLayout.LayoutParams) binding.alphaPlayerRightFrameLayout.getLayoutParams()).dimensionRatio = isHost ? "9:16" : "2:3";

        final ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) binding.pkLeftRectView.getLayoutParams();
        leftLayoutParams.dimensionRatio = isHost ? "9:16" : "2:3";
        binding.pkLeftRectView.setLayoutParams(leftLayoutParams);

        final ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) binding.pkRightRectView.getLayoutParams();
        rightLayoutParams.dimensionRatio = isHost ? "9:16" : "2:3";
        binding.pkRightRectView.setLayoutParams(rightLayoutParams);

        binding.pkRightRectView.setOnClickListener(v -> openProfile(isHost, activity, v));
        // The touch listener consumes all touches, so the score bar cannot be dragged by the user.
        binding.appCompatSeekBar.setOnTouchListener((v, event) -> true);

        // 初始化动画播放器
        initPlayers();
        // The clips are copied out of assets only when at least one is missing from filesDir. An
        // existing file is never refreshed, so a stale copy persists until it is removed.
        if (!hasAllAssets()) {
            copyAssetsToFiles();
        }
    }

    /**
     * 启动倒计时
     *
     * @param millisUntilFinished 倒计时剩余时长（毫秒）
     */
    private void startCountdown(long millisUntilFinished) {
        // Any running timer is cancelled first, so that two timers never write to countdownText at
        // the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.pkTimeTextView.setText(DateUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                binding.pkTimeTextView.setText(activity.getString(R.string.ipartapp_string00004479));
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * 从assets目录复制PK动画文件到应用私有目录
     */
    private void copyAssetsToFiles() {
        for (String fileName : pkAnimationFiles) {
            File outFile = new File(activity.getFilesDir(), fileName);

            InputStream in = null;
            FileOutputStream out = null;
            BufferedSource inStream = null;
            BufferedSink outStream = null;

            try {
                in = activity.getAssets().open(fileName);
                out = new FileOutputStream(outFile);
                outStream = Okio.buffer(Okio.sink(out));
                inStream = Okio.buffer(Okio.source(in));
                try {
                    outStream.writeAll(inStream);
                    outStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The buffered wrappers are closed before the raw streams. If one close throws,
                // the closes after it in the same block are skipped.
                try {
                    if (outStream != null) outStream.close();
                    if (inStream != null) inStream.close();
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化视频播放器
     * 创建三个视频播放器实例
     */
    private void initPlayers() {
        // All three players share one Configuration, and each gets its own ExoPlayerWrapper. This
        // configuration uses the GL texture view type.
        final Configuration configuration = new Configuration(activity, activity);
        configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW);
        leftPlayer = AlphaGiftPlayerController.Companion.create(configuration, new ExoPlayerWrapper(activity));
        rightPlayer = AlphaGiftPlayerController.Companion.create(configuration, new ExoPlayerWrapper(activity));
        idlePlayer = AlphaGiftPlayerController.Companion.create(configuration, new ExoPlayerWrapper(activity));
        leftPlayer.attachAlphaView(binding.alphaPlayerLeftFrameLayout);
        rightPlayer.attachAlphaView(binding.alphaPlayerRightFrameLayout);
        idlePlayer.attachAlphaView(binding.alphaPlayerCenterFrameLayout);
    }

    /**
     * 获取本地视频文件
     *
     * @param fileName 文件名
     * @return 本地视频文件
     */
    private File getAssetFile(String fileName) {
        return new File(activity.getFilesDir(), fileName);
    }

    /**
     * 检查所有动画文件是否存在
     *
     * @return 如果所有文件都存在返回true，否则返回false
     */
    private boolean hasAllAssets() {
        for (String fileName : pkAnimationFiles) {
            if (!new File(activity.getFilesDir(), fileName).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开用户资料页面
     *
     * @param isHost   是否为主播
     * @param activity 父Activity
     * @param v        触发事件的视图
     */
    private void openProfile(boolean isHost, AppCompatActivity activity, View v) {
        final LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
        final LiveIdentityType identityType = isHost ? LiveIdentityType.LIVE : LiveIdentityType.AUDIENCE;
        // The opponent is the host of the other room; the viewer's own identity says whether this side is audience.
        inputDataEntity.setLiveProfile(true);
        inputDataEntity.setLiveIdentityType(identityType);
        inputDataEntity.setMemberId(opponentUserNo);
        inputDataEntity.setChannelId(opponentRoomId);
        inputDataEntity.setInLiveRoom(true);
        inputDataEntity.setPkMode(true);
        ActivityNavigator.openLiveSimpleProfile(activity, inputDataEntity);
    }

    /**
     * 播放PK开始动画
     */
    private void playIdleAnimation() {
        playAnimation(0, idlePlayer, true);
    }

    /**
     * 切换视频显示
     *
     * @param battleEntity PK战斗实体
     * @param v            触发事件的视图
     */
    private void onVideoToggleClick(LiveBattleEntity battleEntity, View v) {
        // getInstance() may return null. In that case the click does nothing, and no request is
        // sent.
        if (LiveEffectController.getInstance() != null) {
            final boolean disable = LiveEffectController.getInstance().toggleRemoteVideo(opponentUserNo);
            binding.pkRightVideoImageView.setImageResource(disable ? R.drawable.video_closed : R.drawable.video_playing);
            binding.pkRightVideoViewContainer.setVisibility(disable ? View.INVISIBLE : View.VISIBLE);
            binding.pkRightAVInfoPhotoImageView.setVisibility(disable ? View.VISIBLE : View.GONE);
            binding.pkRightAVInfoBackgroundView.setVisibility(disable ? View.VISIBLE : View.GONE);
            if (disable) {
                showHint(R.string.ipartapp_string00004510);
            }
            if (!StringUtils.isEmpty(battleEntity.getBattleID())) {
                // The current combined audio and video state is reported after the toggle, not
                // just the one that changed. This is skipped when there is no battle ID.
                sendDisablePkTask((BaseActivity) activity, battleEntity.getBattleID(), LiveEffectController.getInstance().isRemoteVideoDisabled(), LiveEffectController.getInstance().isRemoteAudioDisabled());
            }
        }
    }

    /**
     * 切换声音
     *
     * @param battleEntity PK战斗实体
     * @param v            触发事件的视图
     */
    private void onSoundToggleClick(LiveBattleEntity battleEntity, View v) {
        if (LiveEffectController.getInstance() != null) {
            final boolean disable = LiveEffectController.getInstance().toggleRemoteAudio(opponentUserNo);
            binding.pkRightAudioImageView.setImageResource(disable ? R.drawable.sound_muted : R.drawable.sound_playing);
            if (disable) {
                showHint(R.string.ipartapp_string00004512);
            }
            if (!StringUtils.isEmpty(battleEntity.getBattleID())) {
                sendDisablePkTask((BaseActivity) activity, battleEntity.getBattleID(), LiveEffectController.getInstance().isRemoteVideoDisabled(), LiveEffectController.getInstance().isRemoteAudioDisabled());
            }
        }
    }

    /**
     * 播放动画
     *
     * @param index      动画文件索引
     * @param controller 动画播放器控制器
     * @param isResult   是否播放
     */
    private void playAnimation(int index, AlphaGiftPlayerController controller, boolean isResult) {
        // isResult set to false makes this method a no-op. The index must be within
        // pkAnimationFiles: 0 is start, 1 is win, 2 is lose and 3 is tie.
        if (!isResult) return;
        File file = getAssetFile(pkAnimationFiles[index]);
        DataSource dataSource = new DataSource();
        // The alpha player takes a directory with a trailing separator plus a file name. The same
        // file is used for both landscape and portrait.
        dataSource.baseDir = file.getParent() + File.separator;
        dataSource.landPath = file.getName();
        dataSource.portPath = file.getName();
        dataSource.setLandScaleType(ScaleType.ScaleAspectFill);
        dataSource.setPortScaleType(ScaleType.ScaleAspectFill);
        controller.start(dataSource);
    }

    /**
     * 发送PK音视频禁用任务
     *
     * @param activity 父Activity
     * @param battleId PK战斗ID
     * @param video    视频禁用状态
     * @param audio    音频禁用状态
     */
    private void sendDisablePkTask(BaseActivity activity, String battleId, boolean video, boolean audio) {
        activity.startTask(new LivePKDisableAVTask(null, battleId, video, audio));
    }

    /**
     * 显示提示
     *
     * @param hintResId 提示文本资源ID
     */
    private void showHint(int hintResId) {
        binding.centerInfoTextView.setText(hintResId);
        // The hint fades in over 300 ms, then stays for 2 s, then fades out over 300 ms. Alpha is
        // reset to 0 when the animation starts, so a repeated call restarts the fade from
        // invisible.
        binding.centerInfoTextView.animate().alpha(1f).setDuration(300).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.centerInfoTextView.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared before the fade-out, so onAnimationEnd does not fire
                // again and loop the fade.
                binding.centerInfoTextView.animate().alpha(0f).setDuration(300).setStartDelay(2000).setListener(null).start();
            }
        }).start();
    }

    /**
     * 绑定PK战斗信息
     *
     * @param battleEntity PK战斗实体
     */
    public void bindBattleInfo(LiveBattleEntity battleEntity) {
        // stats is checked again below. Both checks return without touching the views, so a
        // partial entity leaves the previous state on screen.
        if (battleEntity == null || battleEntity.getStats() == null) {
            return;
        }

        final HashMap<String, LiveBattleRoomStatsEntity> stats = battleEntity.getStats();
        if (stats == null) {
            return;
        }

        // The self and other entries are looked up by the entity's own room ID and its other room
        // ID. If the two IDs are swapped, the sides render swapped.
        final LiveBattleRoomStatsEntity selfRoomStats = stats.get(battleEntity.getRoomID());
        final LiveBattleRoomStatsEntity otherRoomStats = stats.get(battleEntity.getOtherRoomID());

        // 检查房间信息是否完整
        if (selfRoomStats == null || otherRoomStats == null) {
            return;
        }

        // 显示PK战斗信息区域
        binding.appCompatSeekBar.setVisibility(View.VISIBLE);

        // 设置自己的房间信息
        binding.myValueTextView.setText(String.valueOf(selfRoomStats.getScore()));
        binding.myWinnerCountFrameLayout.setVisibility(selfRoomStats.getStreak() > 0 ? View.VISIBLE : View.GONE);
        binding.myWinnerCountTextView.setText(String.valueOf(selfRoomStats.getStreak()));

        Glide.with(activity)
                .asBitmap()
                .load(selfRoomStats.getImg())
                .centerCrop()
                .into(binding.pkLeftAVInfoPhotoImageView);


        // 设置对手信息
        opponentUserNo = otherRoomStats.getUserNo();
        opponentRoomId = otherRoomStats.getRoomID();
        binding.otherValueTextView.setText(String.valueOf(otherRoomStats.getScore()));
        binding.otherWinnerCountFrameLayout.setVisibility(otherRoomStats.getStreak() > 0 ? View.VISIBLE : View.GONE);
        binding.otherWinnerCountTextView.setText(String.valueOf(otherRoomStats.getStreak()));

        // 加载对手头像
        Glide.with(activity)
                .asBitmap()
                .load(otherRoomStats.getImg())
                .centerCrop()
                .into(binding.pkRightAVInfoPhotoImageView);

        Glide.with(activity)
                .asBitmap()
                .load(otherRoomStats.getImg())
                .circleCrop()
                .into(binding.pkRightTargetPhotoImageView);
        binding.pkRightTargetNicknameTextView.setText(otherRoomStats.getNickname());

        // 设置进度条
        int progress;
        // Both scores being zero is handled first because the division below would be zero, and
        // 0/0.0 is NaN. The bar starts at the midpoint instead.
        if (selfRoomStats.getScore() == 0 && otherRoomStats.getScore() == 0) {
            progress = 50;
        } else {
            // 计算比例，将进度范围限制在16-84之间
            double division = (selfRoomStats.getScore() + otherRoomStats.getScore()) / 100.0;
            progress = (int) (selfRoomStats.getScore() / division);
            if (progress <= 16) {
                progress = 16;
            } else if (progress >= 84) {
                progress = 84;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.appCompatSeekBar.setProgress(progress, true);
        } else {
            binding.appCompatSeekBar.setProgress(progress);
        }

        // 设置倒计时
        final long timeLeftMillis = battleEntity.getTimeLeft() * 1000L - System.currentTimeMillis();
        binding.pkTimeTextView.setText(DateUtils.formatDuration(timeLeftMillis));
        startCountdown(timeLeftMillis);

        //设置禁用文案
        final boolean canDisableAV = System.currentTimeMillis() - startTimeMillis >= 10 * 1000;

        // The host gets the toggle buttons, and the remote stream state is forced to match the
        // server's disable flags on every bind. Audience members only see covers and masks derived
        // from the flags and from inRoomType.
        if (isHost) {
            binding.pkRightAVInfoPhotoImageView.setVisibility(pkStarted || battleEntity.getDisableVideoType() == 1 ? View.VISIBLE : View.GONE);
            binding.pkRightAVInfoBackgroundView.setVisibility(canDisableAV && (pkStarted || battleEntity.getDisableVideoType() == 1) ? View.VISIBLE : View.GONE);
            if (canDisableAV && pkStarted) {
                binding.pkRightAVInfoTextView.setText(R.string.ipartapp_string00004516);
            } else {
                binding.pkRightAVInfoTextView.setText("");
            }
            binding.pkRightVideoViewContainer.setVisibility(pkStarted || battleEntity.getDisableVideoType() == 1 ? View.INVISIBLE : View.VISIBLE);

            //设置默认状态
            if (LiveEffectController.getInstance() != null) {
                if (battleEntity.getDisableVideoType() == 1) {
                    LiveEffectController.getInstance().disableRemoteVideo(opponentUserNo);
                    binding.pkRightVideoImageView.setImageResource(R.drawable.video_closed);
                } else {
                    LiveEffectController.getInstance().enableRemoteVideo(opponentUserNo);
                    binding.pkRightVideoImageView.setImageResource(R.drawable.video_playing);
                }
            }
            binding.pkRightVideoImageView.setVisibility(View.VISIBLE);
            // The listener captures this specific battleEntity. A new one is installed on each
            // bind so that the battle ID sent by the toggle stays current.
            binding.pkRightVideoImageView.setOnClickListener(v1 -> onVideoToggleClick(battleEntity, v1));

            if (LiveEffectController.getInstance() != null) {
                if (battleEntity.getDisableAudioType() == 1) {
                    LiveEffectController.getInstance().disableRemoteAudio(opponentUserNo);
                    binding.pkRightAudioImageView.setImageResource(R.drawable.sound_muted);
                } else {
                    LiveEffectController.getInstance().enableRemoteAudio(opponentUserNo);
                    binding.pkRightAudioImageView.setImageResource(R.drawable.sound_playing);
                }
            }
            binding.pkRightAudioImageView.setVisibility(View.VISIBLE);
            binding.pkRightAudioImageView.setOnClickListener(v1 -> onSoundToggleClick(battleEntity, v1));
        } else {
            binding.pkRightVideoImageView.setVisibility(View.GONE);
            binding.pkRightAudioImageView.setVisibility(View.GONE);

            // For the audience, an inRoomType of 1 on the own room clears the cover. Other values
            // only show the cover once canDisableAV is true, and otherwise leave the previous
            // visibility as it was.
            if (selfRoomStats.getInRoomType() == 1) {
                binding.pkLeftAVInfoPhotoImageView.setVisibility(View.GONE);
                binding.pkLeftAVInfoBackgroundView.setVisibility(View.GONE);
                binding.pkLeftAVInfoTextView.setText("");
            } else if (canDisableAV) {
                binding.pkLeftAVInfoPhotoImageView.setVisibility(View.VISIBLE);
                binding.pkLeftAVInfoBackgroundView.setVisibility(View.VISIBLE);
                binding.pkLeftAVInfoTextView.setText(R.string.ipartapp_string00004516);
            }
            //对手
            if (otherRoomStats.getInRoomType() == 0) {
                binding.pkRightAVInfoPhotoImageView.setVisibility(View.VISIBLE);
                if (canDisableAV) {
                    binding.pkRightAVInfoBackgroundView.setVisibility(View.VISIBLE);
                    binding.pkRightAVInfoTextView.setText(R.string.ipartapp_string00004516);
                }
                binding.pkRightTargetAudioMuteImageView.setVisibility(View.GONE);
            } else if (battleEntity.getDisableAudioType() == 1 && battleEntity.getDisableVideoType() == 1) { // mute voice and video
                binding.pkRightAVInfoPhotoImageView.setVisibility(View.VISIBLE);
                binding.pkRightAVInfoBackgroundView.setVisibility(View.VISIBLE);
                binding.pkRightAVInfoTextView.setText(R.string.ipartapp_string00004514);
                binding.pkRightTargetAudioMuteImageView.setVisibility(View.GONE);
            } else if (battleEntity.getDisableVideoType() == 1) { // mute video
                binding.pkRightAVInfoPhotoImageView.setVisibility(View.VISIBLE);
                binding.pkRightAVInfoBackgroundView.setVisibility(View.VISIBLE);
                binding.pkRightAVInfoTextView.setText(R.string.ipartapp_string00004515);
                binding.pkRightTargetAudioMuteImageView.setVisibility(View.GONE);
            } else if (battleEntity.getDisableAudioType() == 1) { // mute voice
                binding.pkRightAVInfoPhotoImageView.setVisibility(View.GONE);
                binding.pkRightAVInfoBackgroundView.setVisibility(View.GONE);
                binding.pkRightAVInfoTextView.setText("");
                binding.pkRightTargetAudioMuteImageView.setVisibility(View.VISIBLE);
            } else {
                //reset all tags and mark
                binding.pkRightAVInfoPhotoImageView.setVisibility(View.GONE);
                binding.pkRightAVInfoBackgroundView.setVisibility(View.GONE);
                binding.pkRightAVInfoTextView.setText("");
                binding.pkRightTargetAudioMuteImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏PK分数显示
     */
    public void hideBattleScore() {
        binding.appCompatSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示PK结果
     *
     * @param battleEntity PK战斗实体
     * @param isResult     是否播放结果动画
     */
    public void showBattleResult(LiveBattleEntity battleEntity, boolean isResult) {
        binding.pkRightVideoImageView.setVisibility(View.GONE);
        binding.pkRightVideoImageView.setImageResource(R.drawable.video_playing);
        binding.pkRightAudioImageView.setVisibility(View.GONE);
        binding.pkRightAudioImageView.setImageResource(R.drawable.sound_playing);
        // getResult() is dereferenced without a null check, so a result must be present before
        // this is called.
        if (battleEntity.getResult().getIsTie() == 1) {
            binding.pkTimeTextView.setText(activity.getString(R.string.ipartapp_string00004482));
            playAnimation(3, idlePlayer, isResult);
        } else if (StringUtils.equalsIgnoreCaseSafe(battleEntity.getRoomID(), battleEntity.getResult().getWinnerRoomID())) {
            binding.pkTimeTextView.setText(activity.getString(R.string.ipartapp_string00004480));
            playAnimation(1, leftPlayer, isResult);
            playAnimation(2, rightPlayer, isResult);
        } else {
            binding.pkTimeTextView.setText(activity.getString(R.string.ipartapp_string00004481));
            playAnimation(1, rightPlayer, isResult);
            playAnimation(2, leftPlayer, isResult);
        }
    }

    /**
     * 释放PK战斗资源
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (leftPlayer != null) {
            leftPlayer.detachAlphaView(binding.alphaPlayerLeftFrameLayout);
            leftPlayer.release();
        }
        if (rightPlayer != null) {
            rightPlayer.detachAlphaView(binding.alphaPlayerRightFrameLayout);
            rightPlayer.release();
        }
        if (idlePlayer != null) {
            idlePlayer.detachAlphaView(binding.alphaPlayerCenterFrameLayout);
            idlePlayer.release();
        }
    }

    /**
     * 重置PK战斗界面
     */
    public void reset() {
        binding.pkTimeTextView.setText("00:00");
        binding.myValueTextView.setText("0");
        binding.otherValueTextView.setText("0");
        binding.myWinnerCountTextView.setText("0");
        binding.otherWinnerCountTextView.setText("0");
        binding.pkRightTargetAudioMuteImageView.setVisibility(View.GONE);
        binding.pkRightTargetNicknameTextView.setText("");
        binding.pkRightTargetPhotoImageView.setImageBitmap(null);
        binding.pkRightAVInfoPhotoImageView.setImageBitmap(null);
        binding.appCompatSeekBar.setVisibility(View.VISIBLE);
        // 播放PK开始动画
        playAnimation(0, idlePlayer, true);
    }

    /**
     * 设置是否开始PK
     *
     * @param pkStarted 是否开始PK
     */
    public void setPkStarted(boolean pkStarted) {
        this.pkStarted = pkStarted;
        binding.pkRightAVInfoPhotoImageView.setVisibility(pkStarted ? View.VISIBLE : View.GONE);
        binding.pkRightAVInfoBackgroundView.setVisibility(pkStarted ? View.VISIBLE : View.GONE);
        if (pkStarted) {
            binding.pkRightAVInfoTextView.setText(R.string.ipartapp_string00004516);
        } else {
            binding.pkRightAVInfoTextView.setText("");
        }
    }

    /**
     * The order matters here. startTimeMillis and pkStarted must be set before bindBattleInfo
     * runs, because that call reads both to pick the cover, mask and hint states.
     */
    public void onBattleStart(LiveBattleEntity battleEntity) {
        startTimeMillis = System.currentTimeMillis();
        pkStarted = true;
        if (StringUtils.equalsIgnoreCaseSafe(battleEntity.getType(), "start")) {
            // 延迟开始播放动画
            new Handler().postDelayed(this::playIdleAnimation, 300);
        }
        bindBattleInfo(battleEntity);
    }
}
