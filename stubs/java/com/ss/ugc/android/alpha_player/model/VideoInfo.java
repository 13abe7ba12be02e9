// Stand-in for the alpha-channel video player library (com.ss.ugc.android.alpha_player): not the real library; plain types and the player contract only.
package com.ss.ugc.android.alpha_player.model;

public class VideoInfo {
    private final int videoWidth;
    private final int videoHeight;

    public VideoInfo(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
