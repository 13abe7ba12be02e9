/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live;

/** Adds and lays out extra video and audio streams in the pushed picture and sound. */
public interface VeLiveMixerManager {
    int addVideoStream();

    void updateStreamMixDescription(VeLivePusherDef.VeLiveStreamMixDescription mixDescription);

    void removeVideoStream(int streamId);

    void sendCustomVideoFrame(VeLiveVideoFrame frame, int streamId);

    int addAudioStream();

    int addAudioStream(VeLivePusherDef.VeLiveAudioMixType mixType);

    void removeAudioStream(int streamId);

    void sendCustomAudioFrame(VeLiveAudioFrame audioFrame, int streamId);

    int getOriginVideoStream();

    int getOriginScreenStream();

    int getOriginAudioStream();

    int getOriginSystemAudioStream();
}
