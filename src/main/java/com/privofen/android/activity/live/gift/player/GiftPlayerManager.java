package com.privofen.android.activity.live.gift.player;

import android.content.res.AssetManager;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.ui.live.ComboView;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import ishow.Listener.iShowChatObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.collections.ArraysKt;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import app.navigation.GiftDownloadHelper;
import app.player.exo.ExoPlayerWrapper;

/**
 * Runs up to two alpha-video gift players at once; videos are cached in the files directory under
 * the hash code of the video string.
 */
public class GiftPlayerManager {

    private final AlphaGiftPlayerController playerOne;
    private final AlphaGiftPlayerController playerTwo;
    private final AssetManager assets;
    private final File cacheDir;

    private RateChecker rateChecker;
    private PlayCallback callback;

    public GiftPlayerManager(AppCompatActivity activity) {
        this.assets = activity.getAssets();
        this.cacheDir = activity.getFilesDir();

        // Both players share one configuration that renders into a GL texture view.
        Configuration configuration = new Configuration(activity, activity);
        configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW);
        playerOne = AlphaGiftPlayerController.Companion
                .create(configuration, new ExoPlayerWrapper(activity));
        playerTwo = AlphaGiftPlayerController.Companion
                .create(configuration, new ExoPlayerWrapper(activity));
    }

    /**
     * Copies a bundled asset from "gift/<hash>" to the cache file of the same name; failures are
     * only logged, so the file may be missing or partial.
     */
    private void cacheGiftVideo(iShowChatObject object) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Source source = null;
        BufferedSink sink = null;
        try {
            // The file name is the decimal hash code of the video string, e.g. -123 gives "-123",
            // so different strings with equal hashes share a file.
            File cacheFile = new File(cacheDir, String.valueOf(object.video.hashCode()));
            String assetPath = "gift" + File.separator + object.video.hashCode();
            inputStream = assets.open(assetPath);
            outputStream = new FileOutputStream(cacheFile);
            sink = Okio.buffer(Okio.sink(outputStream));
            source = Okio.buffer(Okio.source(inputStream));
            sink.writeAll(source);
            sink.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (sink != null) {
                    sink.close();
                }
                if (source != null) {
                    source.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays only after the download succeeds; a failure plays nothing and raises no end callback.
     */
    private void downloadThenPlay(iShowChatObject object, ComboView view,
                                  AlphaGiftPlayerController controller) {
        GiftDownloadHelper.getInstance().downloadFileWithCallback(
                AppPreferences.getInstance().getContext(),
                new GiftDownloadHelper.GiftFileCallback() {
                    @Override
                    public void onSuccess(File file) {
                        playGift(object, view, controller);
                    }

                    @Override
                    public void onFailure() {
                    }
                }, object.video);
    }

    private File getCacheFile(iShowChatObject object) {
        return new File(cacheDir, String.valueOf(object.video.hashCode()));
    }

    private boolean isCachedInAssets(iShowChatObject object) {
        try {
            String[] names = assets.list("gift");
            return ArraysKt.contains(names, String.valueOf(object.video.hashCode()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The same cached file serves landscape and portrait, both aspect-filled.
     */
    private void playGift(iShowChatObject object, ComboView view, AlphaGiftPlayerController controller) {
        File cacheFile = getCacheFile(object);
        DataSource source = new DataSource();
        source.baseDir = cacheFile.getParent() + File.separator;
        source.landPath = cacheFile.getName();
        source.portPath = cacheFile.getName();
        source.setLandScaleType(ScaleType.ScaleAspectFill);
        source.setPortScaleType(ScaleType.ScaleAspectFill);
        controller.setPlayerAction(new IPlayerAction() {
            @Override
            public void startAction() {

            }

            @Override
            public void endAction() {
                if (GiftPlayerManager.this.callback != null) {
                    callback.onEnd(object, view);
                }
            }

            @Override
            public void onVideoSizeChanged(int i, int i1, ScaleType scaleType) {

            }
        });
        // The gift's own rate applies only when a checker is set and enabled; otherwise it plays
        // at normal speed.
        if (rateChecker != null && rateChecker.isEnabled()) {
            controller.setPlaybackRate((float) object.rate);
        } else {
            controller.setPlaybackRate(1.0f);
        }
        controller.start(source);
    }

    public void attachPlayerOne(ViewGroup container) {
        playerOne.attachAlphaView(container);
    }

    public void attachPlayerTwo(ViewGroup container) {
        playerTwo.attachAlphaView(container);
    }

    public void detachPlayerOne(ViewGroup container) {
        playerOne.detachAlphaView(container);
    }

    public void detachPlayerTwo(ViewGroup container) {
        playerTwo.detachAlphaView(container);
    }

    /**
     * Prefers player one; returns null when both are busy, so callers must handle no free player.
     */
    public AlphaGiftPlayerController getIdlePlayer() {
        if (!playerOne.isPlaying()) {
            return playerOne;
        }
        if (!playerTwo.isPlaying()) {
            return playerTwo;
        }
        return null;
    }

    /**
     * Looks in the file cache first, then bundled assets, and downloads only when neither has the
     * video.
     */
    public void play(iShowChatObject object, ComboView view, AlphaGiftPlayerController controller) {
        File cacheFile = getCacheFile(object);
        if (cacheFile.exists() && cacheFile.isFile()) {
            playGift(object, view, controller);
        } else if (isCachedInAssets(object)) {
            cacheGiftVideo(object);
            playGift(object, view, controller);
        } else {
            downloadThenPlay(object, view, controller);
        }
    }

    public void releaseAll() {
        playerOne.onStop();
        playerOne.release();
        playerTwo.onStop();
        playerTwo.release();
    }

    public void setRateChecker(RateChecker rateChecker) {
        this.rateChecker = rateChecker;
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    public interface PlayCallback {

        void onEnd(iShowChatObject object, ComboView view);
    }

    public interface RateChecker {

        boolean isEnabled();
    }
}
