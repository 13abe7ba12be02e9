/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.engine;

/** One audio or video track of the engine, known by its id. */
public class MediaTrack {
    private final String id;

    public MediaTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
