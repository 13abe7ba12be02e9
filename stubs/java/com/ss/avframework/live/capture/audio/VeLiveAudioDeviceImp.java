/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.capture.audio;

import com.ss.avframework.live.VeLiveAudioDevice;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;

public class VeLiveAudioDeviceImp implements VeLiveAudioDevice {
    public VeLiveAudioDeviceImp(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
    }

    public void release() {
    }
}
