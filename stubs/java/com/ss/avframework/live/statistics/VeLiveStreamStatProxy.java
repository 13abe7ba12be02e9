/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.statistics;

/** Collects the push statistics that the real SDK reports; here it keeps the latest values. */
public class VeLiveStreamStatProxy {
    private int pushStreamFlag;
    private int encoderErrorCode;
    private String encoderReportInfo;
    private int lastFps;
    private long lastBitrate;

    public void setPushStreamFlag(int flag) { pushStreamFlag = flag; }
    public void setEncoderErrorCode(boolean audio, int code) { encoderErrorCode = code; }
    public void setEncoderReportInfo(boolean audio, String info) { encoderReportInfo = info; }
    public void reportFpsAdjust(int connStat, int fps, String from) { lastFps = fps; }
    public void reportBitrateAdjust(int type, long bitrate, String reason) { lastBitrate = bitrate; }
    public void uploadVideoEncodeFpsAdjustLog(int encodeFps, int fps) { lastFps = fps; }
}
