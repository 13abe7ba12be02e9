// Stand-in for the VeLive player SDK (com.ss.videoarch.liveplayer): not the real SDK; no stream is decoded.
// A player that "plays" nothing: play() reports Prepared then Playing to its observer, stop()/pause()
// report Stopped/Paused; no frame or sound is ever produced.
package com.ss.videoarch.liveplayer;

import android.view.Surface;

public class VeLivePlayer {
    private VeLivePlayerObserver observer;
    private VeLivePlayerDef.VeLivePlayerFillMode fillMode = VeLivePlayerDef.VeLivePlayerFillMode.VeLivePlayerFillModeAspectFill;
    private Surface surface;
    private String url;
    private boolean playing;
    private boolean mute;

    public void setObserver(VeLivePlayerObserver observer) {
        this.observer = observer;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setRenderFillMode(VeLivePlayerDef.VeLivePlayerFillMode fillMode) {
        this.fillMode = fillMode;
    }

    public VeLivePlayerDef.VeLivePlayerFillMode getRenderFillMode() {
        return fillMode;
    }

    public void setPlayUrl(String url) {
        this.url = url;
    }

    public String getPlayUrl() {
        return url;
    }

    public void play() {
        if (url == null || url.isEmpty()) {
            if (observer != null) observer.onError(this, new VeLivePlayerError(-100, "empty url"));
            return;
        }
        playing = true;
        if (observer != null) {
            observer.onPlayerStatusUpdate(this, VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusPrepared);
            observer.onPlayerStatusUpdate(this, VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusPlaying);
        }
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        if (observer != null) observer.onPlayerStatusUpdate(this, VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusPaused);
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        if (observer != null) observer.onPlayerStatusUpdate(this, VeLivePlayerDef.VeLivePlayerStatus.VeLivePlayerStatusStopped);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void destroy() {
        playing = false;
        observer = null;
        surface = null;
    }
}
