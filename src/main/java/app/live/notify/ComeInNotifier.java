package app.live.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Service;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.disposables.Disposable;
import ishow.Listener.iShowChatObject;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import app.navigation.ActivityNavigator;
import app.theme.LevelTheme;
import io.reactivex.Flowable;
import app.mainthread.EventSubscriptionScope;

/**
 * 用户进场通知
 */
public class ComeInNotifier implements View.OnClickListener {
    private final Activity activity;
    private final TextView notifyTextView;
    private final SVGAImageView svgaView;
    private final SVGAImageView svipSvgaView;
    private final View rootView;

    private iShowChatObject currentChat;

    private final float screenWidth;
    /**
     * Holds chats that arrived while a banner was showing, in arrival order; drained one entry per
     * finished animation and emptied by release().
     */
    private final Queue waitingQueue = new LinkedList<>();
    /**
     * True while a remote SVGA file is being decoded; show() then leaves starting the slide to the
     * decode callback, so the banner and the effect start together.
     */
    private boolean svgaLoading;
    private Disposable timerSubscription;
    private final boolean isLive;
    private boolean isManager;

    public ComeInNotifier(Activity activity, View rootView, SVGAImageView svgaView, boolean isLive) {
        this.activity = activity;
        this.rootView = rootView;
        this.svgaView = svgaView;
        this.isLive=isLive;

        notifyTextView = rootView.findViewById(R.id.viewLiveRoomComeInNotify_notifyTextView);
        svipSvgaView = rootView.findViewById(R.id.viewLiveRoomComeInNotify_svipSVGAImageView);

        //获取屏幕宽度，后续会用到
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The tick value is ignored; every tick gives the same fixed 900 ms vibration.
     */
    private void vibrate(Long tick) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(900);
    }

    /**
     * 绑定进场通知的svg 文件到画布上
     *
     * @param videoEntity
     */
    private void bindDynamicEntity(SVGAVideoEntity videoEntity) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

        //设置文本
        if (!StringUtils.isEmpty(currentChat.svga_text)) {
            TextPaint textPaint = new TextPaint();
            if (!StringUtils.isEmpty(currentChat.svga_textColor)) {
                textPaint.setColor(Color.parseColor(currentChat.svga_textColor));
            }
            // Text size is in raw pixels here, not scaled for density.
            textPaint.setTextSize(16);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The key must match the text layer name inside the SVGA file, or the text is not
            // drawn.
            dynamicEntity.setDynamicText(currentChat.svga_text, textPaint, "username_text");
        }

        //设置头像
        int size = DisplayUtil.dpToPx(activity, 68);
        Glide.with(activity).asBitmap()
                .load(currentChat.album_path)
                .circleCrop()
                .dontAnimate()
                .override(size, size)
                .into(new CustomTarget() {
                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull @org.jetbrains.annotations.NotNull Object resource, @Nullable @org.jetbrains.annotations.Nullable Transition transition) {
                        onResourceReady((Bitmap) resource, transition);
                    }

                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                        // The key must match the image layer name in the SVGA file.
                        dynamicEntity.setDynamicImage(resource, "userphoto_circle");

                        //显示进场特效
                        showSvgaDrawable(svgaView, new SVGADrawable(videoEntity, dynamicEntity));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        //显示进场特效
                        showSvgaDrawable(svgaView, new SVGADrawable(videoEntity, dynamicEntity));
                    }
                });
    }

    /**
     * 打开个人资料卡
     */
    private void openProfile() {
        // Guards clicks that could arrive before any chat has been shown.
        if (currentChat == null) {
            return;
        }

        LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
        inputDataEntity.setMemberId(currentChat.user_no);
        inputDataEntity.setAlwaysShow(1);
        inputDataEntity.setInLiveRoom(true);
        // The streamer's own view takes precedence over the manager flag; the manager flag only
        // matters for viewers.
        inputDataEntity.setLiveIdentityType(isLive ? LiveIdentityType.LIVE : (isManager ? LiveIdentityType.MANAGER : LiveIdentityType.AUDIENCE));
        ActivityNavigator.openLiveSimpleProfile(activity, inputDataEntity);
    }

    /**
     * 显示进场通知的动画，并绑定svga文件
     *
     * @param svgaImageView
     * @param currentDrawableT
     */
    private void showSvgaDrawable(SVGAImageView svgaImageView, SVGADrawable currentDrawableT) {
        // The slide always starts with the effect, so the banner and the SVGA animation share one
        // timeline, and the slide's end callback stops the effect.
        runSlideAnimation();

        svgaImageView.setVisibility(View.VISIBLE);
        svgaImageView.setImageDrawable(currentDrawableT);
        svgaImageView.setLoops(1);
        svgaImageView.startAnimation();
    }

    /**
     * Slides the banner in over 500 ms, holds it for 5 s, then slides it out over 500 ms, about 6
     * s in all. The end callback hides both effect views and shows the next queued chat.
     */
    private void runSlideAnimation() {
        if (notifyTextView == null) return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(notifyTextView, "translationX", -screenWidth, 0);
        animator.setDuration(500);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(notifyTextView, "translationX", 0, -screenWidth);
        animator2.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // animator2 is scheduled after the 5000 ms delay, and that delay starts after animator,
        // giving in, hold, out.
        set.play(animator2).after(5000).after(animator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible as the animation starts; show() checks this visibility
                // to decide whether to queue.
                notifyTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyTextView.setVisibility(View.INVISIBLE);

                if (svipSvgaView != null) {
                    svipSvgaView.stopAnimation();
                    svipSvgaView.setVisibility(View.GONE);
                }
                if (svgaView != null) {
                    svgaView.stopAnimation();
                    svgaView.setVisibility(View.GONE);
                }
                if (!waitingQueue.isEmpty()) {
                    // Calling show() again may start another animation from inside this end
                    // callback; the queue already shrank by one, so the chain stops when the queue
                    // is empty.
                    show((iShowChatObject) waitingQueue.poll());
                }
            }
        });
        set.start();
    }

    /**
     * 开启定时通知
     *
     * @param currentChat
     */
    private void startVibrateTimer(iShowChatObject currentChat) {
        // Only viewers vibrate; the streamer's own device never does.
        if (isLive) {
            return;
        }

        // A negative count turns vibration off, and zero means effectively unlimited, capped at
        // 9999 ticks.
        if (currentChat.VibrateCnt < 0) {
            return;
        }
        if (currentChat.VibrateCnt == 0) {
            currentChat.VibrateCnt = 9999;
        }

        // The first buzz comes after VibrateDelay seconds, then one every 1100 ms. For example, a
        // count of 3 with a delay of 2 gives buzzes at about 2.0, 3.1 and 4.2 s. Any earlier
        // subscription is disposed of before it is replaced.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        timerSubscription = Flowable.intervalRange(0, currentChat.VibrateCnt,
                currentChat.VibrateDelay * 1000L,
                1100, TimeUnit.MILLISECONDS
        ).onBackpressureDrop().observeOn(EventSubscriptionScope.mainThread())
                .subscribe(given -> {
                    vibrate(given);
                });
    }

    public void show(iShowChatObject chatObject) {
        // A visible banner or a loading effect means a chat is in progress, so the chat waits its
        // turn.
        if (notifyTextView.getVisibility() == View.VISIBLE || svgaLoading) {
            waitingQueue.add(chatObject);
            return;
        }

        currentChat = chatObject;

        // Assumes the root view sits in a LinearLayout. The margins are reset to 8 dp on each show
        // because the SVIP branch clears them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dpToPx(activity, 8);
        layoutParams.rightMargin = DisplayUtil.dpToPx(activity, 8);

        notifyTextView.setOnClickListener(this);
        notifyTextView.setBackgroundResource(R.drawable.ishow_live_comein_background);
        // color1 is parsed without a check, so a missing or malformed value throws here.
        notifyTextView.setTextColor(Color.parseColor(chatObject.color1));

        SpannableStringBuilder text = new SpannableStringBuilder();

        if (chatObject.actionBitmap != null) {
            File file = new File(activity.getCacheDir(), chatObject.actionBitmap);
            if (file.exists()) {
                Bitmap map = BitmapFactory.decodeFile(file.getPath());
                text.append(SpannableUtils.bitmapIcon(activity, map)).append(" ");
            }
        }

        //SVip
        if (!chatObject.IgnoreSvip && chatObject.svip_LV > 0) {
            text.append(SpannableUtils.resourceIcon(activity, LevelTheme.getBadgeIconAlt(chatObject.svip_LV)));
            int bgResId = 0;
            switch (chatObject.svip_LV) {
                case 1:
                    bgResId = 2131231181;
                    break;
                case 2:
                    bgResId = 2131231182;
                    break;
                case 3:
                    bgResId = 2131231183;
                    break;
                case 4:
                    bgResId = 2131231184;
                    break;
                case 5:
                    bgResId = 2131231185;
                    break;
                case 6:
                    bgResId = 2131231186;
                    break;
                case 7:
                    bgResId = 2131231187;
                    break;
                case 8:
                    bgResId = 2131231188;
                    break;
                case 9:
                    bgResId = 2131231189;
                    break;
                case 10:
                    bgResId = 2131231190;
                    break;
                case 11:
                    bgResId = 2131231191;
                    break;
                case 12:
                    bgResId = 2131231192;
                    break;
                case 13:
                    bgResId = 2131231193;
                    break;
                case 14:
                    bgResId = 2131231194;
                    break;
                case 15:
                    bgResId = 2131231195;
                    break;
                case 16:
                    bgResId = 2131231196;
                    break;
                case 17:
                    bgResId = 2131231197;
                    break;
                default:
                    break;

            }
            // Levels outside 1 to 17 keep the default background but still get the badge and zero
            // margins.
            if (bgResId != 0) {
                notifyTextView.setBackgroundResource(bgResId);
            }

            layoutParams.leftMargin = layoutParams.rightMargin = 0;
        } else if (chatObject.rich_LV >= 10) {
            text.append(SpannableUtils.resourceIcon(activity, LevelTheme.getLevelBannerIconAlt(chatObject.rich_LV)));

            int rich_LV = chatObject.rich_LV;
            // Rich levels 60 and up switch to image backgrounds. Levels 10 to 59 recolor the
            // default background, so that background must be a GradientDrawable, which the cast
            // relies on.
            if (rich_LV >= 100) {
                notifyTextView.setBackgroundResource(2131231176);
            } else if (rich_LV > 89) {
                notifyTextView.setBackgroundResource(2131231180);
            } else if (rich_LV > 79) {
                notifyTextView.setBackgroundResource(2131231179);
            } else if (rich_LV > 69) {
                notifyTextView.setBackgroundResource(2131231178);
            } else if (rich_LV > 59) {
                notifyTextView.setBackgroundResource(2131231177);
            } else if (rich_LV > 49) {
                GradientDrawable background = (GradientDrawable) notifyTextView.getBackground().mutate();
                background.setColor(Color.parseColor("#f63915"));
            } else if (rich_LV > 39) {
                GradientDrawable background = (GradientDrawable) notifyTextView.getBackground().mutate();
                background.setColor(Color.parseColor("#fa5418"));
            } else if (rich_LV > 29) {
                GradientDrawable background = (GradientDrawable) notifyTextView.getBackground().mutate();
                background.setColor(Color.parseColor("#ff6b00"));
            } else if (rich_LV > 19) {
                GradientDrawable background = (GradientDrawable) notifyTextView.getBackground().mutate();
                background.setColor(Color.parseColor("#ff901d"));
            } else if (rich_LV > 9) {
                GradientDrawable background = (GradientDrawable) notifyTextView.getBackground().mutate();
                background.setColor(Color.parseColor("#ffb700"));
            }
        } else if (chatObject.backgroundColors != null) {
            notifyTextView.setBackgroundResource(R.drawable.ishow_live_comein_background);
            GradientDrawable background = (GradientDrawable) notifyTextView.getBackground();
            // A single color is set directly, since a gradient needs at least two colors.
            if (chatObject.backgroundColors.length == 1) {
                background.setColor(chatObject.backgroundColors[0]);
            } else {
                background.setColors(chatObject.backgroundColors);
            }
        }

        if (!StringUtils.isEmpty(chatObject.svga_path)) {
            svgaLoading = true;

            try {
                new SVGAParser(activity).decodeFromURL(new URL(chatObject.svga_path), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        // Skips the effect if the activity is closing. svgaLoading stays true in
                        // that case, which does not matter once the screen is gone.
                        if (activity.isFinishing()) {
                            return;
                        }

                        svgaLoading = false;

                        // SVIP levels 4 to 7 play their own effect without text or avatar; all
                        // others get the name and avatar bound in first.
                        if (!chatObject.IgnoreSvip && (chatObject.svip_LV >= 4 && chatObject.svip_LV <= 7)) {
                            //显示svipsvga动画
                            showSvgaDrawable(svipSvgaView, new SVGADrawable(videoItem));
                        } else {
                            //绑定svgaview
                            bindDynamicEntity(videoItem);
                        }
                    }

                    @Override
                    public void onError() {
                        svgaLoading = false;
                        // A decode failure still shows the text banner, only without the effect.
                        runSlideAnimation();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();

                svgaLoading = false;
                runSlideAnimation();
            }
        }

        // Started for every chat, including ones that were queued.
        startVibrateTimer(chatObject);

        // The trophy is added after the message text is built up, so it sits between the level
        // icons and the message.
        if (!StringUtils.isEmpty(chatObject.trophy)) {//奖杯
            File file = new File(activity.getCacheDir(), chatObject.trophy);
            if (file.exists()) {
                text.append(SpannableUtils.bitmapIcon(activity, BitmapFactory.decodeFile(file.getPath())));
            }
        }

        if (!StringUtils.isEmpty(chatObject.message)) {
            text.append(" ").append(chatObject.message);
        }

        notifyTextView.setText(text);

        // When an SVGA file is loading, the slide starts from showSvgaDrawable or the error path
        // instead, so it runs only once.
        if (!svgaLoading) {
            runSlideAnimation();
        }
    }

    /**
     * Stops the effects, cancels vibration and drops queued chats. A running slide animation is
     * not cancelled, so its end callback may still run.
     */
    public void release() {
        if (svipSvgaView != null) {
            svipSvgaView.stopAnimation();
            svipSvgaView.setVisibility(View.GONE);
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
            svgaView.setVisibility(View.GONE);
        }
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        if (!waitingQueue.isEmpty()) {
            waitingQueue.clear();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.viewLiveRoomComeInNotify_notifyTextView) {
            openProfile();
        }
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
