/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.player;

import com.ss.avframework.live.VeLiveMediaPlayer;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Makes the local media players (background music) that the pusher mixes in. */
public class VeLiveMediaPlayerManager {
    private final List<VeLiveMediaPlayer> players = new ArrayList<>();

    public VeLiveMediaPlayerManager(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
    }

    public VeLiveMediaPlayer createPlayer() {
        VeLiveMediaPlayer player = new VeLiveMediaPlayer() {
        };
        players.add(player);
        return player;
    }

    public void release() {
        players.clear();
    }
}
