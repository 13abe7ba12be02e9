// Stand-in for the RTC engine SDK (com.ss.bytertc): not the real SDK; plain value types only, no media is sent.
package com.ss.bytertc.engine.data;

public class ForwardStreamStateInfo {
    public enum ForwardStreamState { FORWARD_STREAM_STATE_IDLE, FORWARD_STREAM_STATE_SUCCESS, FORWARD_STREAM_STATE_FAILURE }

    public String roomId;
    public ForwardStreamState state;

    public ForwardStreamStateInfo(String roomId, ForwardStreamState state) {
        this.roomId = roomId;
        this.state = state;
    }
}
