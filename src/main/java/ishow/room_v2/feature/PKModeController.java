package ishow.room_v2.feature;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.privofen.android.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import ishow.room.player.LivePlayer;

import com.privofen.android.util.ImageLoader;

import common.util.text.StringFormatter;

import java.util.concurrent.TimeUnit;

import decoration.DensityUtil;
import v4.main.ui.ScreenUtil;

public class PKModeController {
    @BindView(R.id.include_pk)
    View include_pk;

    @BindView(R.id.ll_top_container_line_1)
    View ll_top_container_line_1;

    @BindView(R.id.fl_top_container_line_2)
    View fl_top_container_line_2;

    @BindView(R.id.pre_view)
    GLSurfaceView pre_view;

    @BindView(R.id.plvideoView)
    PLVideoTextureView plvideoView;

    @BindView(R.id.plvideoView2)
    PLVideoTextureView plvideoView2;

    @BindView(R.id.iv_pk_cover)
    ImageView iv_pk_cover;

    @BindView(R.id.ibtn_pk_controller)
    ImageButton ibtn_pk_controller;

    @BindView(R.id.tv_pk_description)
    View tv_pk_description;

    @BindView(R.id.bufferView_pk)
    SimpleDraweeView bufferView_pk;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_left_title)
    TextView tv_left_title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.tv_left_description)
    TextView tv_left_description;

    @BindView(R.id.tv_right_description)
    TextView tv_right_description;

    @BindView(R.id.pb_left)
    ProgressBar pb_left;

    @BindView(R.id.pb_right)
    ProgressBar pb_right;
    @BindView(R.id.fl_plvideoView2_container)
    FrameLayout fl_plvideoView2_container;

    @BindView(R.id.fl_plvideoView_container)
    FrameLayout fl_plvideoView_container;

    @BindView(R.id.tv_water2)
    TextView tv_water2;
    @BindView(R.id.tv_time_count)
    TextView tv_time_count;
    @BindView(R.id.rl_sticker_container)
    View rl_sticker_container;
    @BindView(R.id.iv_pk_mode_desc)
    View iv_pk_mode_desc;

    private LivePlayer pkPlayer;
    private Activity activity;
    private Disposable timerDisposable;
    /**
     * Used as the top margin of the shrunk videos during PK and animated back to 0 on stopPk.
     */
    private int topMarginPx = DensityUtil.dpToPx(70);

    private boolean paused = false;
    private String streamUrl = "";
    boolean usePreView;
    private boolean pkActive = false;
    private int totalCount = 0;
    /**
     * MAX_VALUE means no report yet, so the first updateProgress always replaces it.
     */
    private int minLeftScore = Integer.MAX_VALUE;
    private int minRightScore = Integer.MAX_VALUE;



    /**
     * Binds the views first, because every later step uses the bound fields. The second stream's
     * container is sized once here to 43% of screen height and half the width, below a 70 dp top
     * margin. Its parent must be a CoordinatorLayout for the cast to hold.
     */
    public PKModeController(Activity activity, View view, boolean usePreView) {
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.usePreView = usePreView;
        Uri uri = ImageRequestBuilder.newBuilderWithResourceId(R.raw.liveroom_buffer_loading)
                .build()
                .getSourceUri();
        AbstractDraweeController controller = Fresco.getDraweeControllerBuilderSupplier()
                .get()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .build();
        bufferView_pk.setController(controller);
        // The button controls video on or off in preview mode, and sound on or off otherwise. The
        // initial icon shows the "on" state, matching paused = false.
        ibtn_pk_controller.setImageResource(usePreView ? R.drawable.ic_ccd_video_nowon : R.drawable.ic_ccd_sound_nowon);

        fl_plvideoView2_container.getLayoutParams().height = (int) (ScreenUtil.getScreenHeight() * .43);
        fl_plvideoView2_container.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth() * .5);
        ((CoordinatorLayout.LayoutParams) fl_plvideoView2_container.getLayoutParams()).topMargin = topMarginPx;

        if(usePreView){
            iv_pk_mode_desc.setVisibility(View.VISIBLE);
            iv_pk_mode_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_pk_mode_desc.setVisibility(View.GONE);
                }
            });
        }

        // Each branch acts on the state before the flip at the end of the listener. In preview
        // mode the second stream is stopped and later restarted from the stored streamUrl.
        // Otherwise it is only muted or unmuted. Both branches dereference pkPlayer, which exists
        // only between startPk and stopPk or release.
        ibtn_pk_controller.setOnClickListener(view1 -> {
            if (usePreView) {
                if (paused) {
                    playStream(streamUrl);
                    ibtn_pk_controller.setImageResource(R.drawable.ic_ccd_video_nowon);
                    tv_pk_description.setVisibility(View.GONE);
                    Toast.makeText(activity, activity.getString(R.string.ipartapp_string00004192), Toast.LENGTH_LONG).show();
                } else {
                    pkPlayer.videoView.pause();
                    pkPlayer.videoView.stopPlayback();
                    iv_pk_cover.setVisibility(View.VISIBLE);
                    tv_pk_description.setVisibility(View.VISIBLE);
                    ibtn_pk_controller.setImageResource(R.drawable.ic_ccd_video_nowoff);
                    Toast.makeText(activity, activity.getString(R.string.ipartapp_string00004193), Toast.LENGTH_LONG).show();
                }
            } else {
                if (paused) {
                    pkPlayer.unmute();
                    ibtn_pk_controller.setImageResource(R.drawable.ic_ccd_sound_nowon);
                    Toast.makeText(activity, activity.getString(R.string.ipartapp_string00004194), Toast.LENGTH_LONG).show();
                } else {
                    pkPlayer.mute();
                    ibtn_pk_controller.setImageResource(R.drawable.ic_ccd_sound_nowoff);
                    Toast.makeText(activity, activity.getString(R.string.ipartapp_string00004195), Toast.LENGTH_LONG).show();
                }
            }
            paused = !paused;
        });

    }

    /**
     * Adds update listeners to the three animators passed in. Each listener writes one layout
     * field and reapplies the params so the view relayouts every frame. The view's parent must use
     * CoordinatorLayout.LayoutParams. All three run together for 500 ms with a deceleration factor
     * of 2.
     */
    private void animateLayout(ValueAnimator heightAnimator, ValueAnimator widthAnimator, ValueAnimator topMarginAnimator, View view){
        AnimatorSet animatorSet = new AnimatorSet();
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = animatedValue;
                view.setLayoutParams(layoutParams);

            }
        });
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });

        topMarginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });

        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator(2));
        animatorSet.playTogether(heightAnimator, widthAnimator, topMarginAnimator);
        animatorSet.start();
    }

    /**
     * Null-safe and idempotent, so it can be called before any timer has been started or after one
     * has already been disposed.
     */
    private void disposeSafely(Disposable disposable){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    public boolean isPkActive(){
        return pkActive;
    }

    /**
     * Frees the player and the countdown without any animation or view changes, unlike stopPk. A
     * later startPk creates a new player.
     */
    public void release() {
        if (pkPlayer != null) {
            pkPlayer.release();
            pkPlayer = null;
        }
        disposeSafely(timerDisposable);
    }

    /**
     * The URL is stored even when no player exists, so that resuming from the pause button can
     * replay it. Playback starts only if the player is idle and the URL is non-empty.
     */
    public void playStream(String streamUrl) {
        this.streamUrl = streamUrl;
        if(pkPlayer!=null){
            if(!pkPlayer.isPlaying() && !"".equals(streamUrl))
                pkPlayer.play(streamUrl);
        }
    }

    /**
     * Leaves PK mode and undoes startPk. It resets the minimum scores, cancels the countdown, and
     * stops before releasing the second player. It then animates the main video back to full
     * screen with no top margin, and swaps the header rows back in.
     */
    public void stopPk(){
        pkActive = false;
        minLeftScore = Integer.MAX_VALUE;
        minRightScore = Integer.MAX_VALUE;
        disposeSafely(timerDisposable);
        if(pkPlayer!=null){
            pkPlayer.stop();
            pkPlayer.release();
            pkPlayer = null;
        }


        rl_sticker_container.setVisibility(View.VISIBLE);
        fl_plvideoView2_container.setVisibility(View.GONE);

        if(usePreView){
            // The preview surface is resized in preview mode, and the main video container
            // otherwise, matching whichever view startPk shrank.
            animateLayout(ValueAnimator.ofInt(pre_view.getMeasuredHeight(), ScreenUtil.getScreenHeight()),
                    ValueAnimator.ofInt(pre_view.getWidth(), ScreenUtil.getScreenWidth()),
                    ValueAnimator.ofInt(topMarginPx, 0),
                    pre_view);
        }else{
            animateLayout(ValueAnimator.ofInt(fl_plvideoView_container.getMeasuredHeight(), ScreenUtil.getScreenHeight()),
                    ValueAnimator.ofInt(fl_plvideoView_container.getWidth(), ScreenUtil.getScreenWidth()),
                    ValueAnimator.ofInt(topMarginPx, 0),
                    fl_plvideoView_container);
        }

        AnimatorSet am = new AnimatorSet();

        am.playTogether(
                ObjectAnimator.ofFloat(include_pk, "TranslationY", 0, -DensityUtil.dpToPx(200)),
                ObjectAnimator.ofFloat(ll_top_container_line_1,"TranslationY", -DensityUtil.dpToPx(200), 0),
                ObjectAnimator.ofFloat(fl_top_container_line_2, "TranslationY", - DensityUtil.dpToPx(200), 0)
        );

        tv_water2.setVisibility(View.GONE);
        am.setDuration(500);
        am.setInterpolator(new DecelerateInterpolator(2));
        am.start();
    }

    /**
     * Enters PK mode. The second-stream player is created only on the first call after
     * construction or after stopPk/release, and is reused otherwise. The minimum scores are not
     * reset here, only in stopPk, so each round relies on stopPk having run before it.
     */
    public void startPk(int seconds){
        pkActive = true;
        if(pkPlayer == null){
            pkPlayer = new LivePlayer(activity, plvideoView2, bufferView_pk, iv_pk_cover);
            fl_plvideoView2_container.setVisibility(View.VISIBLE);
        }

        if(usePreView){
            // Shrinks the main view to the same 43% by 50% box the constructor gives the second
            // stream's container, pushed down by topMarginPx, so the two videos sit side by side.
            animateLayout(ValueAnimator.ofInt(pre_view.getMeasuredHeight(), (int) (ScreenUtil.getScreenHeight() * .43)),
                    ValueAnimator.ofInt(pre_view.getWidth(), (int) (ScreenUtil.getScreenWidth() * .5)),
                    ValueAnimator.ofInt(0, topMarginPx ),
                    pre_view);
        }else{
            animateLayout(ValueAnimator.ofInt(fl_plvideoView_container.getMeasuredHeight(), (int) (ScreenUtil.getScreenHeight() * .43)),
                    ValueAnimator.ofInt(fl_plvideoView_container.getWidth(), (int) (ScreenUtil.getScreenWidth() * .5)),
                    ValueAnimator.ofInt(0, topMarginPx),
                    fl_plvideoView_container);
        }

        AnimatorSet am = new AnimatorSet();

        am.playTogether(
                ObjectAnimator.ofFloat(include_pk, "TranslationY", -DensityUtil.dpToPx(200), 0),
                ObjectAnimator.ofFloat(ll_top_container_line_1,"TranslationY", 0, -DensityUtil.dpToPx(200)),
                ObjectAnimator.ofFloat(fl_top_container_line_2, "TranslationY", 0, -DensityUtil.dpToPx(200))
        );

        rl_sticker_container.setVisibility(View.GONE);
        tv_water2.setVisibility(View.VISIBLE);
        am.setDuration(500);
        am.setInterpolator(new DecelerateInterpolator(2));
        am.start();

        // one tick per second counting down from seconds to 0, handled on the main thread
        timerDisposable = io.reactivex.Flowable.intervalRange(0L, seconds + 1, 0L, 1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long v) throws Exception {
                        tv_time_count.setText(String.valueOf(seconds - v.intValue()));
                        Log.d("PKMode", "doOnNext:" + v.intValue());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tv_time_count.setText("-");
                        Log.d("PKMode", "doOnComplete:" + Thread.currentThread());
                    }
                })
                .subscribe();

    }

    public void loadCovers(String leftInfoImg, String rightInfoImg){
        // The right side's image serves both as the cover shown over the second stream and as the
        // right avatar.
        ImageLoader.loadUrl(iv_pk_cover.getContext(), rightInfoImg, iv_pk_cover);
        ImageLoader.loadCircle(iv_left.getContext(), leftInfoImg, iv_left);
        ImageLoader.loadCircle(iv_right.getContext(), rightInfoImg, iv_right);
    }

    /**
     * Shows each side's score as the latest value reported since the last stopPk. A non-positive
     * total keeps the previous totalCount.
     */
    public void updateProgress(int leftProgress, int rightProgress, int total){
        if(total > 0){
            totalCount = total;
        }
        // keep the latest value reported for each side
        minLeftScore = leftProgress;
        minRightScore = rightProgress;
        tv_left_description.setText(StringFormatter.format(activity.getString(R.string.ipartapp_string00004189), String.valueOf(minLeftScore)));
        // For example, minLeftScore 30 and totalCount 120 give 0.25, so the bar shows 25. Until a
        // positive total has arrived, totalCount is 0, and the float division yields Infinity or
        // NaN instead of throwing.
        float leftProgressRatio = minLeftScore / (float) totalCount;
        // The animated setProgress overload exists only from API 24 (N). Older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pb_left.setProgress((int) (leftProgressRatio * 100.0), true);
        } else {
            pb_left.setProgress((int) (leftProgressRatio * 100.0));
        }
        tv_right_description.setText(StringFormatter.format(activity.getString(R.string.ipartapp_string00004189), String.valueOf(minRightScore)));
        float rightProgressRatio = minRightScore / (float) totalCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pb_right.setProgress((int) (rightProgressRatio * 100.0), true);
        } else {
            pb_right.setProgress((int) (rightProgressRatio * 100.0));
        }
    }

}
