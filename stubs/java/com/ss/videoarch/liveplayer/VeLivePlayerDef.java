// Stand-in for the VeLive player SDK (com.ss.videoarch.liveplayer): not the real SDK; no stream is decoded.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerDef {
    public enum VeLivePlayerFillMode { VeLivePlayerFillModeAspectFill, VeLivePlayerFillModeAspectFit, VeLivePlayerFillModeFullFill }

    public enum VeLivePlayerStatus { VeLivePlayerStatusPrepared, VeLivePlayerStatusPlaying, VeLivePlayerStatusPaused, VeLivePlayerStatusStopped, VeLivePlayerStatusError }

    public enum VeLivePlayerResolution { VeLivePlayerResolutionOrigin, VeLivePlayerResolutionUHD, VeLivePlayerResolutionHD, VeLivePlayerResolutionLD, VeLivePlayerResolutionSD }

    public enum VeLivePlayerResolutionSwitchReason { VeLivePlayerResolutionSwitchReasonManual, VeLivePlayerResolutionSwitchReasonAuto }

    public enum VeLivePlayerStreamType { VeLivePlayerStreamTypeMain, VeLivePlayerStreamTypeBackup }
}
