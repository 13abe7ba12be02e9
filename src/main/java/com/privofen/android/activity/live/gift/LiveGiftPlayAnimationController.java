package com.privofen.android.activity.live.gift;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.gift.entity.LiveGiftTagEntity;
import com.privofen.android.activity.live.gift.player.AlphaGiftPlayerController;
import com.privofen.android.activity.live.gift.player.GiftPlayerManager;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.ui.live.ComboView;
import com.privofen.android.util.StringUtils;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.disposables.Disposable;

import ishow.Listener.iShowChatObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.live.notify.AvatarSvgaPlayer;

import app.navigation.ActivityNavigator;

import io.reactivex.Flowable;

import app.mainthread.EventSubscriptionScope;

/**
 * Plays gift animations, sound and vibration from a queue sorted by priority. It uses two combo
 * slots and two SVGA views for main effects, plus a third SVGA view for a secondary effect. Alpha
 * video players share the two containers.
 */
public class LiveGiftPlayAnimationController {
    private final AppCompatActivity activity;
    private final boolean isLiveRoom;

    private final ViewGroup container1;
    private final ComboView comboView1;
    private final SVGAImageView svgaView1;

    private final ViewGroup container2;
    private final ComboView comboView2;
    private final SVGAImageView svgaView2;

    private final SVGAImageView svgaView3;

    private final GiftPlayerManager alphaController;
    private final ArrayList queue = new ArrayList<>();

    private SimpleExoPlayer audioPlayer;
    private Handler handler;
    private Disposable vibrateSubscription;

    private boolean isManager = false;
    private int queueLimit = 10;
    private boolean useAlphaPlayer;
    private boolean alphaGiftShowing;
    private boolean animationEnabled;

    public LiveGiftPlayAnimationController(AppCompatActivity activity, boolean isLiveRoom, ComboView comboView1, ComboView comboView2, SVGAImageView svgaView1, SVGAImageView svgaView2, SVGAImageView svgaView3, ViewGroup container1, ViewGroup container2) {
        this.activity = activity;
        this.isLiveRoom = isLiveRoom;

        this.comboView1 = comboView1;
        this.comboView2 = comboView2;
        this.svgaView1 = svgaView1;
        this.svgaView2 = svgaView2;
        this.svgaView3 = svgaView3;
        this.container1 = container1;
        this.container2 = container2;

        alphaController = new GiftPlayerManager(activity);
        alphaController.attachPlayerOne(container1);
        alphaController.attachPlayerTwo(container2);
        // Both callbacks run when an alpha video ends or checks its speed, so they share the queue
        // state below.
        alphaController.setCallback(this::onComboFinished);
        alphaController.setRateChecker(this::isAnimationBusy);

        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                switch (event.getTargetState()) {
                    // Audio and the alpha players are released when the activity is destroyed,
                    // even if release was never called.
                    case DESTROYED:
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                            audioPlayer.release();
                            audioPlayer = null;
                        }

                        alphaController.detachPlayerOne(container1);
                        alphaController.detachPlayerTwo(container2);
                        alphaController.releaseAll();
                        if (vibrateSubscription != null && vibrateSubscription.isDisposed() == false) {
                            vibrateSubscription.dispose();
                            vibrateSubscription = null;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Helper constructor to initialize Alpha Player with minimal arguments
     */
    public LiveGiftPlayAnimationController(AppCompatActivity activity, SVGAImageView svgaView1, SVGAImageView svgaView2, SVGAImageView svgaView3, ViewGroup container1, ViewGroup container2) {
        this(activity, false, null, null, svgaView1, svgaView2, svgaView3, container1, container2);
        // Set after the main constructor, so the combo views are null here. drainQueue then takes
        // the branch without combo slots.
        this.useAlphaPlayer = true;
    }

    private void showComboGift(final iShowChatObject chatObject, ComboView comboView) {
        // Video gifts count as animated too, so either field marks the combo slot as held by a
        // full-screen effect.
        final boolean hasSVGAAnimation = !StringUtils.isEmpty(chatObject.animationPath_1) || StringUtils.isNotEmpty(chatObject.video);
        comboView.setTag(new LiveGiftTagEntity(hasSVGAAnimation, chatObject.apng_position, chatObject.Hash));
        // Only plain combos free their slot when the combo ends; animated ones free it when the
        // animation or video finishes.
        if (!hasSVGAAnimation) {
            comboView.setOnComboViewStatus(() -> onComboStatusChanged(chatObject, comboView));
        }
        comboView.setOnClickListener((view) -> onGiftSenderClicked(chatObject, view));
        comboView.playCombo(activity, chatObject.FromCnt, chatObject.ToCnt, chatObject.album_path, chatObject.nickname, chatObject.message, chatObject.color1,
                chatObject.item_path, chatObject.strokeColors, chatObject.backgroundColors, chatObject.animation_second, hasSVGAAnimation);
    }

    private void playGiftEffects(final iShowChatObject chatObject) {
        if (!StringUtils.isEmpty(chatObject.animationPath_2)) {
            final AvatarSvgaPlayer player = new AvatarSvgaPlayer(activity, svgaView3);
            player.setCacheKey(chatObject.animationPath_2);
            player.play(false);
        }

        if (!StringUtils.isEmpty(chatObject.audioPath)) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(() -> playGiftAudio(chatObject));
        }

        // A negative count turns vibration off. Zero means vibrate for the whole animation,
        // approximated as 9999 pulses of 1100 ms. The start delay is VibrateDelay seconds.
        if (chatObject.VibrateCnt >= 0) {
            if (!LivePreferences.getInstance().isCloseGiftVibrate()) {
                if (chatObject.VibrateCnt == 0) {
                    chatObject.VibrateCnt = 9999;
                }
                if (vibrateSubscription != null && vibrateSubscription.isDisposed() == false) {
                    vibrateSubscription.dispose();
                }
                vibrateSubscription = Flowable.intervalRange(0, chatObject.VibrateCnt, chatObject.VibrateDelay * 1000L, 1100, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .observeOn(EventSubscriptionScope.mainThread())
                        .subscribe((i) -> vibrateDevice(i));

            }
        }
    }

    private void playSvgaGift(final iShowChatObject chatObject, final ComboView comboView, final SVGAImageView svgaView) {
        final AvatarSvgaPlayer player = new AvatarSvgaPlayer(activity, svgaView) {
            @Override
            public void onLoadError() {
                releaseGiftViews(chatObject, comboView, svgaView);
            }
            @Override
            public void notifyFinished() {
                releaseGiftViews(chatObject, comboView, svgaView);
            }
        };
        // Items play at normal speed unless animation is enabled and the backlog is over the
        // limit. For example, with a limit of 10 and 11 queued, the gift's own rate is used to
        // catch up.
        if (!isAnimationEnabled() || queue.size() <= getQueueLimit()) {
            player.setSpeed(1);
        } else {
            player.setSpeed((float) chatObject.rate);
        }

        if (!StringUtils.isEmpty(chatObject.svga_img)) {
            player.setAvatarUrl(chatObject.svga_img);
        }
        if (!StringUtils.isEmpty(chatObject.svga_text)) {
            player.setTextLine1(chatObject.svga_text);
        }
        if (!StringUtils.isEmpty(chatObject.svga_textColor)) {
            player.setTextColor1(chatObject.svga_textColor);
        }
        if (!StringUtils.isEmpty(chatObject.svga_img2)) {
            player.setPhotoUrl(chatObject.svga_img2);
        }
        if (!StringUtils.isEmpty(chatObject.svga_text2)) {
            player.setTextLine2(chatObject.svga_text2);
        }
        if (!StringUtils.isEmpty(chatObject.svga_textColor2)) {
            player.setTextColor2(chatObject.svga_textColor2);
        }

        player.setCacheKey(chatObject.animationPath_1);
        player.play(false);
    }

    /**
     * Walks the sorted queue and starts everything that fits a free slot. Items played in this
     * pass are removed afterwards, not during the loop. Called again each time a slot is released.
     */
    private synchronized void drainQueue() {
        final ArrayList played = new ArrayList<>();
        for (iShowChatObject chatObject : (ArrayList<iShowChatObject>) queue) {
            boolean hasSVGAAnimation = !StringUtils.isEmpty(chatObject.animationPath_1);
            boolean hasVideo =  StringUtils.isNotEmpty(chatObject.video);
            // while an animation at position 0 is playing, other animated gifts stay queued
            if (alphaGiftShowing && (hasSVGAAnimation || hasVideo)) {
                continue;
            }
            // A position-0 animated gift that cannot show yet stops the whole pass, so nothing of
            // lower priority jumps ahead of it.
            if (canShowGift(chatObject) == false) {
                break;
            }
            if (useAlphaPlayer) {
                AlphaGiftPlayerController playerController = alphaController.getIdlePlayer();
                SVGAImageView svgaImageView = findAvailableSvgaView(chatObject);
                if (playerController != null && hasVideo) {
                    // Only a gift at position 0 blocks other animated gifts. If neither a player
                    // nor a view is free, the effects still run and the item is dropped from the
                    // queue.
                    alphaGiftShowing = chatObject.apng_position == 0;
                    alphaController.play(chatObject, null, playerController);
                } else if (svgaImageView != null && hasSVGAAnimation) {
                    alphaGiftShowing = chatObject.apng_position == 0;
                    playSvgaGift(chatObject, null, svgaImageView);
                }
                playGiftEffects(chatObject);
                played.add(chatObject);
                continue;
            }
            final ComboView comboView = findAvailableComboView(chatObject);
            if (comboView == null) {
                continue;
            }
            showComboGift(chatObject, comboView);

            AlphaGiftPlayerController playerController = alphaController.getIdlePlayer();
            SVGAImageView svgaImageView = findAvailableSvgaView(chatObject);
            if (playerController != null && hasVideo) {
                alphaGiftShowing = chatObject.apng_position == 0;
                alphaController.play(chatObject, comboView, playerController);
            } else if (svgaImageView != null && hasSVGAAnimation) {
                alphaGiftShowing = chatObject.apng_position == 0;
                playSvgaGift(chatObject, comboView, svgaImageView);
            }
            playGiftEffects(chatObject);
            played.add(chatObject);
        }
        queue.removeAll(played);
    }

    private ComboView findAvailableComboView(final iShowChatObject chatObject) {
        boolean hasSVGAAnimation = !StringUtils.isEmpty(chatObject.animationPath_1) || StringUtils.isNotEmpty(chatObject.video);
        if (comboView1 == null || comboView2 == null) {
            return null;
        }
        LiveGiftTagEntity tag1 = (LiveGiftTagEntity) comboView1.getTag();
        LiveGiftTagEntity tag2 = (LiveGiftTagEntity) comboView2.getTag();

        // An animated gift may not share a position with an animated gift already on screen.
        if (hasSVGAAnimation && ((tag1 != null && tag1.isHasSVGAAnimation() && chatObject.apng_position == tag1.getLocation())
                || (tag2 != null && tag2.isHasSVGAAnimation() && chatObject.apng_position == tag2.getLocation()))) {
            return null;
        }

        // 连送同个礼物
        if (comboView1.isVisible() && tag1 != null && StringUtils.equalsIgnoreCaseSafe(tag1.getHash(), chatObject.Hash)) {
            // A repeat of the same gift normally joins the visible combo, but not while that combo
            // is tied to an animation.
            if (tag1.isHasSVGAAnimation()) {
                return null;
            }
            return comboView1;
        }
        if (comboView2.isVisible() && tag2 != null && StringUtils.equalsIgnoreCaseSafe(tag2.getHash(), chatObject.Hash)) {
            if (tag2.isHasSVGAAnimation()) {
                return null;
            }
            return comboView2;
        }

        if (comboView1.isVisible() == false) {
            return comboView1;
        }
        if (comboView2.isVisible() == false) {
            return comboView2;
        }
        return null;
    }

    private SVGAImageView findAvailableSvgaView(final iShowChatObject chatObject) {
        if (StringUtils.isEmpty(chatObject.animationPath_1)) {
            return null;
        }
        // INVISIBLE, not GONE, marks a free view; releaseGiftViews and release both set
        // INVISIBLE.
        if (svgaView1.getVisibility() == View.INVISIBLE) {
            return svgaView1;
        }
        if (svgaView2.getVisibility() == View.INVISIBLE) {
            return svgaView2;
        }
        return null;
    }

    private boolean canShowGift(final iShowChatObject chatObject) {
        boolean hasSVGAAnimation = !StringUtils.isEmpty(chatObject.animationPath_1) || StringUtils.isNotEmpty(chatObject.video);
        // Only animated gifts at position 0 are limited. They need both combo slots free, or the
        // one busy slot showing a plain combo.
        if (hasSVGAAnimation == false || chatObject.apng_position != 0) {
            return true;
        }
        if (comboView1 == null || comboView2 == null) {
            return true;
        }
        LiveGiftTagEntity tag1 = (LiveGiftTagEntity) comboView1.getTag();
        LiveGiftTagEntity tag2 = (LiveGiftTagEntity) comboView2.getTag();
        if (comboView1.isVisible() && comboView2.isVisible()) {
            return false;
        }
        else if (comboView1.isVisible() && !comboView2.isVisible()) {
            return tag1 != null && tag1.isHasSVGAAnimation() == false;
        }
        else if (!comboView1.isVisible() && comboView2.isVisible()) {
            return tag2 != null && tag2.isHasSVGAAnimation() == false;
        }
        return true;
    }

    private void onComboFinished(iShowChatObject chatObject, ComboView comboView) {
        releaseGiftViews(chatObject, comboView, null);
    }

    private boolean isAnimationBusy() {
        return isAnimationEnabled() && queue.size() > getQueueLimit();
    }

    private void onComboStatusChanged(iShowChatObject chatObject, ComboView comboView) {
        releaseGiftViews(chatObject, comboView, null);
    }

    private void onGiftSenderClicked(iShowChatObject chatObject, View v) {
        LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
        inputDataEntity.setMemberId(chatObject.user_no);
        inputDataEntity.setInLiveRoom(true);
        inputDataEntity.setLiveIdentityType(isLiveRoom ? LiveIdentityType.LIVE : (isManager ? LiveIdentityType.MANAGER : LiveIdentityType.AUDIENCE));
        ActivityNavigator.openLiveSimpleProfile(activity, inputDataEntity);
    }

    private void playGiftAudio(final iShowChatObject chatObject) {
        if (audioPlayer == null) {
            audioPlayer = new SimpleExoPlayer.Builder(activity).build();
        }
        try {
            MediaItem mediaItem = MediaItem.EMPTY;
            // Audio is first looked up as a local file named after the path's hash code; otherwise
            // it streams from the path. Playback errors are swallowed.
            final File audioFile = new File(activity.getFilesDir(), String.valueOf(chatObject.audioPath.hashCode()));
            if (audioFile.exists()) {
                mediaItem = MediaItem.fromUri(Uri.fromFile(audioFile));
            } else {
                if (!StringUtils.isEmpty(chatObject.audioPath)) {
                    mediaItem = MediaItem.fromUri(chatObject.audioPath);
                }
            }
            audioPlayer.setMediaItem(mediaItem);
            audioPlayer.prepare();
            audioPlayer.play();
        } catch (Exception e) {
        }
    }

    private void vibrateDevice(Long x) {
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(900);
    }

    private void releaseGiftViews(final iShowChatObject chatObject, ComboView comboView, SVGAImageView svgaImageView) {
        if (comboView != null) {
            comboView.hide();
            comboView.setOnClickListener(null);
            comboView.setOnComboViewStatus(null);
            comboView.setTag(null);
        }
        if (svgaImageView != null) {
            svgaImageView.setVisibility(View.INVISIBLE);
        }
        // Stops vibration from any gift, not only this one, since there is a single subscription.
        if (vibrateSubscription != null && vibrateSubscription.isDisposed() == false) {
            vibrateSubscription.dispose();
            vibrateSubscription = null;
        }
        boolean hasSVGAAnimation = !StringUtils.isEmpty(chatObject.animationPath_1) || StringUtils.isNotEmpty(chatObject.video);
        if (hasSVGAAnimation && chatObject.apng_position == 0) {
            alphaGiftShowing = false;
        }
        // Freeing a slot pulls in the next waiting gift.
        drainQueue();
    }

    public void setQueueLimit(int queueLimit) {
        this.queueLimit = queueLimit;
    }

    public void setManager(boolean manager) {
        this.isManager = manager;
    }

    public void enqueueGift(iShowChatObject chatObject) {
        // Inserting at 0 and then sorting keeps the queue ordered by priority, then by server
        // time.
        queue.add(0, chatObject);
        Collections.sort(queue, new GiftPriorityComparator());
        drainQueue();
    }

    public int getQueueLimit() {
        return queueLimit;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void release() {
        if (svgaView1 != null) {
            svgaView1.stopAnimation();
            svgaView1.setVisibility(View.INVISIBLE);
        }
        if (svgaView2 != null) {
            svgaView2.stopAnimation();
            svgaView2.setVisibility(View.INVISIBLE);
        }
        if (svgaView3 != null) {
            svgaView3.stopAnimation();
            svgaView3.setVisibility(View.INVISIBLE);
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }

        if (alphaController != null) {
            alphaController.detachPlayerOne(container1);
            alphaController.detachPlayerTwo(container2);
            alphaController.releaseAll();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (vibrateSubscription != null && vibrateSubscription.isDisposed() == false) {
            vibrateSubscription.dispose();
            vibrateSubscription = null;
        }
        if (queue.isEmpty() == false) {
            queue.clear();
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }
}
