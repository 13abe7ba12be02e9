// Stand-in for the RTC engine SDK (com.ss.bytertc): not the real SDK; plain value types only, no media is sent.
package com.ss.bytertc.engine.data;

public class ForwardStreamInfo {
    public String roomId;
    public String token;

    public ForwardStreamInfo(String roomId, String token) {
        this.roomId = roomId;
        this.token = token;
    }
}
