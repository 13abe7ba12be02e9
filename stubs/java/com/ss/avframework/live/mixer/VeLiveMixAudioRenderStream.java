/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mixer;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;

/** An audio input that is also played locally (mix type "play and push"); it has no pushed track of its own. */
public class VeLiveMixAudioRenderStream extends VeLiveMixAudioStream {
    public VeLiveMixAudioRenderStream(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle, int streamId) {
        super(streamId);
        setTrack(null);
    }

    public void updateMixAudioLayout(VeLivePusherDef.VeLiveMixAudioLayout layout) {
        mLayout.update(layout);
    }
}
