// Stand-in for the VeLive player SDK (com.ss.videoarch.liveplayer): not the real SDK; no stream is decoded.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerStatistics {
    public String url;
    public int width;
    public int height;
    public boolean isHardwareDecode;
    public String videoCodec;
    public float bitrate;
    public float fps;
}
