/* Stand-in for Qiniu's player SDK (PLDroidPlayer, com.pili.pldroid.player): not the real SDK; only the members the app's code uses. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The player's video view. Nothing is decoded or drawn here: it keeps the address, the views it was
 * given and whether it was started, and shows no frame.
 */
public class PLVideoTextureView extends FrameLayout {
    private String videoPath;
    private View bufferingIndicator;
    private View coverView;
    private boolean playing;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here, while the Qiniu player shows this view during buffering and hides the
     * cover view once the first frame renders.
     */
    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void start() {
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }
}
