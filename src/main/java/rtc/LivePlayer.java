/*
 * Wraps one VeLivePlayer in a class-locked singleton. create() replaces any existing player with a
 * new one bound to the given observer, getInstance() reuses whatever exists, and release() stops
 * and destroys it. Screens drive playback through the instance methods, which pass straight to the
 * wrapped player.
 */
package rtc;

import android.view.Surface;

import com.ss.videoarch.liveplayer.VeLivePlayer;
import com.ss.videoarch.liveplayer.VeLivePlayerDef;
import com.ss.videoarch.liveplayer.VeLivePlayerObserver;

/**
 * The one pull-stream player of the app (a viewer's room): create() builds it with its observer,
 * getInstance() returns it (building one without observer if none exists), release() stops and
 * drops it.
 */
public class LivePlayer {
    private static LivePlayer instance;

    private final String appId;
    private final String userId;
    private final VeLivePlayer player = new VeLivePlayer();

    private LivePlayer(String appId, String userId, VeLivePlayerObserver observer) {
        this.appId = appId;
        this.userId = userId;
        player.setObserver(observer);
        // Every new player starts in aspect-fill mode; setFillMode changes it later.
        player.setRenderFillMode(VeLivePlayerDef.VeLivePlayerFillMode.VeLivePlayerFillModeAspectFill);
    }

    public static synchronized LivePlayer create(String appId, String userId, VeLivePlayerObserver observer) {
        // The old player is destroyed before the new instance is stored.
        if (instance != null) {
            instance.player.destroy();
        }
        instance = new LivePlayer(appId, userId, observer);
        return instance;
    }

    public static synchronized LivePlayer getInstance(String appId, String userId) {
        // An existing instance is returned even when appId or userId differ.
        if (instance == null) {
            instance = new LivePlayer(appId, userId, null);
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.player.stop();
            instance.player.destroy();
            instance = null;
        }
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setFillMode(VeLivePlayerDef.VeLivePlayerFillMode fillMode) {
        player.setRenderFillMode(fillMode);
    }

    /** Plays the stream address; a new address stops the current one first. */
    public void play(String url) {
        // Stopping first lets a new address replace a playing one; the same address restarts it.
        if (player.isPlaying()) {
            player.stop();
        }
        player.setPlayUrl(url);
        player.play();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop() {
        player.stop();
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    public String getPlayUrl() {
        return player.getPlayUrl();
    }
}
