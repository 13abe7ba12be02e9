/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

public class VideoTrack extends MediaTrack {
    public VideoTrack(String id) {
        super(id);
    }
}
