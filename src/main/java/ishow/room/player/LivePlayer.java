/*
 * Thin wrapper over one PLVideoTextureView. The constructor wires the buffering and cover views
 * once, play sets the path and starts, and the remaining methods map straight onto volume, pause
 * and stopPlayback.
 */
package ishow.room.player;

import android.app.Activity;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Plays one live stream in a PLVideoTextureView of a v4 room. The player shows bufferView while it
 * buffers and coverView until the first frame is drawn.
 */
public class LivePlayer {
    public final PLVideoTextureView videoView;

    public LivePlayer(Activity activity, PLVideoTextureView videoView, SimpleDraweeView bufferView, ImageView coverView) {
        this.videoView = videoView;
        videoView.setBufferingIndicator(bufferView);
        videoView.setCoverView(coverView);
    }

    public void play(String url) {
        videoView.setVideoPath(url);
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void mute() {
        // Volume 0 on both channels silences output without pausing the stream.
        videoView.setVolume(0f, 0f);
    }

    public void unmute() {
        videoView.setVolume(1f, 1f);
    }

    public void stop() {
        // This only pauses the view rather than ending playback, so the stream stays held until
        // release.
        videoView.pause();
    }

    /** Stops the stream and lets the view drop it; a later play starts it anew. */
    public void release() {
        videoView.stopPlayback();
    }
}
