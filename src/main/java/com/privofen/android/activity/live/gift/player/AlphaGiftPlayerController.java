package com.privofen.android.activity.live.gift.player;

import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.model.VideoInfo;
import com.ss.ugc.android.alpha_player.player.AbsPlayer;

import app.player.exo.ExoPlayerWrapper;

/**
 * Plays one gift (or PK) animation video at a time on its own texture view: start() loads the
 * data source's file for the current orientation, the player action hears start, size and end.
 */
public class AlphaGiftPlayerController {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public AlphaGiftPlayerController create(com.ss.ugc.android.alpha_player.model.Configuration configuration, AbsPlayer player) {
            return new AlphaGiftPlayerController(configuration, player);
        }
    }

    private final com.ss.ugc.android.alpha_player.model.Configuration configuration;
    private final AbsPlayer player;
    private final TextureView alphaView;
    private IPlayerAction playerAction;
    private Surface surface;
    private boolean playing;
    private boolean released;
    private ScaleType scaleType = ScaleType.ScaleToFill;

    private AlphaGiftPlayerController(com.ss.ugc.android.alpha_player.model.Configuration configuration, AbsPlayer player) {
        this.configuration = configuration;
        this.player = player;
        this.alphaView = new TextureView(configuration.context);
        this.alphaView.setOpaque(false);
        this.alphaView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (!released) {
                    AlphaGiftPlayerController.this.player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        player.initMediaPlayer();
        player.setScreenOnWhilePlaying(true);
        player.setLooping(false);
        player.setOnPreparedListener(() -> player.start());
        player.setOnFirstFrameListener(() -> {
            VideoInfo info = player.getVideoInfo();
            if (playerAction != null && info != null) {
                playerAction.onVideoSizeChanged(info.getVideoWidth(), info.getVideoHeight(), scaleType);
            }
        });
        player.setOnCompletionListener(this::finishPlay);
        player.setOnErrorListener((what, extra, desc) -> finishPlay());
    }

    private void finishPlay() {
        if (!playing) {
            return;
        }
        playing = false;
        alphaView.setVisibility(android.view.View.GONE);
        if (playerAction != null) {
            playerAction.endAction();
        }
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void setPlaybackRate(float rate) {
        if (player instanceof ExoPlayerWrapper) {
            ((ExoPlayerWrapper) player).setSpeed(rate);
        }
    }

    /**
     * Plays the file of the data source that fits the screen orientation; a data source without
     * paths, or a released controller, plays nothing.
     */
    public void start(DataSource dataSource) {
        if (released || dataSource == null || !dataSource.isValid()) {
            return;
        }
        int orientation = configuration.context.getResources().getConfiguration().orientation;
        int key = orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        scaleType = dataSource.getScaleType(key);
        playing = true;
        alphaView.setVisibility(android.view.View.VISIBLE);
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(dataSource.getPath(key));
            player.prepareAsync();
        } catch (RuntimeException e) {
            finishPlay();
            return;
        }
        if (playerAction != null) {
            playerAction.startAction();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void attachAlphaView(ViewGroup container) {
        if (container == null || alphaView.getParent() == container) {
            return;
        }
        if (alphaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) alphaView.getParent()).removeView(alphaView);
        }
        container.addView(alphaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detachAlphaView(ViewGroup container) {
        if (container != null) {
            container.removeView(alphaView);
        }
    }

    public void onStop() {
        if (playing) {
            player.stop();
            finishPlay();
        }
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        playing = false;
        player.release();
    }
}
