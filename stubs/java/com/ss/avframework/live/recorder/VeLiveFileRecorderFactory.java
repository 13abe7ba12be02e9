/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.recorder;

import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;

public class VeLiveFileRecorderFactory {
    public static VeLiveFileRecorder createFileRecorder(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle, String path,
                                                        VeLivePusherDef.VeLiveFileRecorderConfiguration configuration,
                                                        VeLivePusherDef.VeLiveFileRecordingListener listener) {
        return new VeLiveFileRecorder(path);
    }
}
