// Stand-in for the VeLive player SDK (com.ss.videoarch.liveplayer): not the real SDK; no stream is decoded.
package com.ss.videoarch.liveplayer;

import android.graphics.Bitmap;

public interface VeLivePlayerObserver {
    void onError(VeLivePlayer player, VeLivePlayerError error);

    void onFirstVideoFrameRender(VeLivePlayer player, boolean isFirstFrame);

    void onFirstAudioFrameRender(VeLivePlayer player, boolean isFirstFrame);

    void onStallStart(VeLivePlayer player);

    void onStallEnd(VeLivePlayer player);

    void onVideoRenderStall(VeLivePlayer player, long stallTime);

    void onAudioRenderStall(VeLivePlayer player, long stallTime);

    void onResolutionSwitch(VeLivePlayer player, VeLivePlayerDef.VeLivePlayerResolution resolution, VeLivePlayerError error, VeLivePlayerDef.VeLivePlayerResolutionSwitchReason reason);

    void onVideoSizeChanged(VeLivePlayer player, int width, int height);

    void onReceiveSeiMessage(VeLivePlayer player, String message);

    void onMainBackupSwitch(VeLivePlayer player, VeLivePlayerDef.VeLivePlayerStreamType streamType, VeLivePlayerError error);

    void onPlayerStatusUpdate(VeLivePlayer player, VeLivePlayerDef.VeLivePlayerStatus status);

    void onStatistics(VeLivePlayer player, VeLivePlayerStatistics statistics);

    void onSnapshotComplete(VeLivePlayer player, Bitmap bitmap);

    void onRenderVideoFrame(VeLivePlayer player, VeLivePlayerVideoFrame videoFrame);

    void onRenderAudioFrame(VeLivePlayer player, VeLivePlayerAudioFrame audioFrame);

    void onStreamFailedOpenSuperResolution(VeLivePlayer player, VeLivePlayerError error);
}
