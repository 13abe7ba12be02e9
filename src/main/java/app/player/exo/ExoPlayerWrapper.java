package app.player.exo;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.ss.ugc.android.alpha_player.model.VideoInfo;
import com.ss.ugc.android.alpha_player.player.AbsPlayer;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

/**
 * Adapts ExoPlayer to the alpha player AbsPlayer contract. initMediaPlayer must run before any
 * other playback call, or player is null.
 */
public class ExoPlayerWrapper extends AbsPlayer {
    private ExoPlayer player;
    private Context context;
    private boolean prepared;
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                // READY is reported as prepared only the first time after each prepare, not when
                // the state re-enters READY, for example after buffering.
                case Player.STATE_READY:
                    if (prepared)
                        break;
                    prepared = true;
                    IMediaPlayer.OnPreparedListener preparedListener = getPreparedListener();
                    if (preparedListener != null)
                        preparedListener.onPrepared();
                    break;
                case Player.STATE_ENDED:
                    IMediaPlayer.OnCompletionListener completionListener = getCompletionListener();
                    if (completionListener != null) //播放结束,回调此方法
                        completionListener.onCompletion();
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException e) {
            IMediaPlayer.OnErrorListener errorListener = getErrorListener();
            if (errorListener != null) {
                // ExoPlayer errors carry no what/extra codes here, so both are zero and the detail
                // goes only into the message.
                errorListener.onError(0, 0, "ExoPlayer on error: " + Log.getStackTraceString(e));
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            IMediaPlayer.OnFirstFrameListener firstFrameListener = getFirstFrameListener();
            if (firstFrameListener != null)
                firstFrameListener.onFirstFrame();
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Cached so getVideoInfo can answer synchronously; both stay 0 until the first size
            // callback.
            videoHeight = videoSize.height;
            videoWidth = videoSize.width;
        }
    };
    private float speed = 1f;
    /**
     * Kept in a field so the value survives into later data sources, which reapply it in
     * setDataSource.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }
    public ExoPlayerWrapper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getPlayerType() {
        return "ExoPlayerImpl";
    }

    @Override
    public void initMediaPlayer() {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(playerListener);
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    private int videoWidth;
    private int videoHeight;
    @Override
    public VideoInfo getVideoInfo() {
        return new VideoInfo(videoWidth, videoHeight);
    }

    @Override
    public void prepareAsync() {
        // Prepares and starts playback at once, so start() is not needed after prepare.
        prepared = false;
        player.prepare();
        player.play();
    }

    @Override
    public void setDataSource(String content) {
        // Stops current playback before swapping the media item, then reapplies the saved speed.
        player.stop();
        player.setMediaItem(MediaItem.fromUri(content));
        player.setPlaybackSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setVideoSurface(surface);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) { }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        // Stops and resets the player state.
        player.stop();
        player.clearMediaItems();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }
}
