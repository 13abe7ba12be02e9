package com.ss.avframework.live.mixer;

import android.text.TextUtils;

import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.engine.MediaTrack;
import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.live.VeLiveAudioFrame;
import com.ss.avframework.live.VeLiveMixerManager;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.VeLiveVideoFrame;
import com.ss.avframework.live.sdkparams.PushBase;
import com.ss.avframework.utils.TEBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 负责mixer流对象的管理。支持视频分层和混音。<br>
 *
 */
public class VeLiveMixerManagerImp implements VeLiveMixerManager {


  private static final String TAG = "VeLiveMixerManagerImp";

  private final VeLivePusherConfiguration mConfig;
  final private PushBase mPushBase;
  private final VeLiveObjectsBundle mObjBundle;

  private VeLiveMixerWrapper mMixerWrapper;



  /**
   * Chooses which mixer wrapper getMixerWrapper builds on first use, so changing it after the
   * wrapper exists has no effect until a new wrapper is created.
   */
  private boolean mMixDependOnPushStream = false;

  private VeLiveMixVideoStream.OriginVideoStream mOriginVideoStream;
  private VeLiveMixAudioStream.OriginAudioStream mOriginAudioStream;
  private boolean mHorMirror;

  private int mVideoMixBgColor = 0;

  /**
   * Holds only added streams; the origin video stream lives in mOriginVideoStream and is never
   * stored here, so findVideoStream special-cases its id.
   */
  private final HashMap<Integer, VeLiveMixVideoStream> mVideoStreams = new HashMap<>();
  private final HashMap<Integer, VeLiveMixAudioStream> mAudioStreams = new HashMap<>();

  private final VeLiveMixedVideoFrameSink mMixedVideoFrameSink;

  private final VeLiveMixedAudioFrameSink mMixedAudioFrameSink;

  /**
   * Ids 1 and 2 are fixed for origin and screen/system streams; the id counters start at 3 so
   * added streams never collide with them.
   */
  final static int VIDEO_STREAM_ID_ORIGIN = 1;
  final static int VIDEO_STREAM_ID_SCREEN = 2;
  final static int AUDIO_STREAM_ID_ORIGIN = 1;
  final static int AUDIO_STREAM_ID_SYSTEM_AUDIO = 2;
  private final AtomicInteger mVideoStreamIdCreater = new AtomicInteger(3);
  private final AtomicInteger mAudioStreamIdCreater = new AtomicInteger(3);

  public VeLiveMixerManagerImp(VeLivePusherConfiguration config, VeLiveObjectsBundle objBundle) {

    mConfig = config;
    mPushBase = config.getExtraParams().mPushBase;
    mMixDependOnPushStream = config.getExtraParams().switchParams.getMixDependOnPushStream();
    mObjBundle = objBundle;
    objBundle.setMixerManager(this);

    // The origin streams are created asynchronously, so right after construction they may still be
    // null; callers such as getOriginTrack dereference them without a null check.
    objBundle.getWorkHandler().post(()->{
      mOriginVideoStream = (VeLiveMixVideoStream.OriginVideoStream) VeLiveMixVideoStream.CreateVideoStream(mConfig, mObjBundle, VIDEO_STREAM_ID_ORIGIN);
      mOriginAudioStream = (VeLiveMixAudioStream.OriginAudioStream) VeLiveMixAudioStream.CreateAudioStream(mConfig, mObjBundle, AUDIO_STREAM_ID_ORIGIN);
    });

    mMixedVideoFrameSink = new VeLiveMixedVideoFrameSink(objBundle);
    mMixedAudioFrameSink = new VeLiveMixedAudioFrameSink(objBundle);
  }

  /**
   * Video mixing stays on while any extra video stream exists or mirroring is requested. Audio
   * mixing is on only if some extra audio stream has a track, so render streams without a track do
   * not enable it.
   */
  private void checkEnableMix(boolean video) {
    if (video) {
      getMixerWrapper().enableMixer(!mVideoStreams.isEmpty() || mHorMirror, true);
    } else {
      boolean system = false;
      for (VeLiveMixAudioStream audioStream : mAudioStreams.values()) {
        if (audioStream != null && audioStream.getAudioTrack() != null) {
          system = true;
          break;
        }
      }
      getMixerWrapper().enableMixer(system, false);
    }
  }

  private VeLiveMixAudioStream findAudioStream(int streamId) {
    return streamId == AUDIO_STREAM_ID_ORIGIN? mOriginAudioStream :mAudioStreams.get(streamId);
  }

  private VeLiveMixVideoStream findVideoStream(int streamId) {
    return streamId == VIDEO_STREAM_ID_ORIGIN? mOriginVideoStream :mVideoStreams.get(streamId);
  }

  public void addPreEncodeFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener) {
    mMixedVideoFrameSink.addListener(listener);
  }

  public void removeFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener) {
    mMixedVideoFrameSink.removeListener(listener);
  }

  public void addPreEncodeFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener) {
    mMixedAudioFrameSink.addListener(listener);
  }

  public void removeFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener) {
    mMixedAudioFrameSink.removeListener(listener);
  }

  @Override
  public int addVideoStream() {
    // The id is reserved and returned at once, while the map insert and track add run later on the
    // work thread; a call using this id before that runs finds no stream.
    int streamId = mVideoStreamIdCreater.getAndIncrement();
    VeLiveMixVideoStream stream = VeLiveMixVideoStream.CreateVideoStream(mConfig, mObjBundle, streamId);
    if (stream != null) {
      mObjBundle.getWorkHandler().post(() -> {
        mVideoStreams.put(streamId, stream);
        List<MediaTrack> tracks = new ArrayList<>();
        tracks.add(stream.getVideoTrack());
        getMixerWrapper().addTracks(tracks);
        checkEnableMix(true);
      });
      // Returns -1 when the stream could not be created; the reserved id is then skipped, not
      // reused.
      return stream.mLayout.streamId;
    }
    return -1;
  }

  @Override
  public void updateStreamMixDescription(VeLivePusherDef.VeLiveStreamMixDescription mixDescription) {
    // Re-posts itself so layout updates and mixer calls always run on the work thread.
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(() -> updateStreamMixDescription(mixDescription));
      return;
    }

    Map<String, Object> streamLayouts = new HashMap<>();

    // Unknown ids and null layouts are skipped silently. Streams whose track is not yet available
    // get their layout updated but send nothing to the mixer now; fullyUpdateTracks resends it
    // later.
    for (VeLivePusherDef.VeLiveMixVideoLayout layout : mixDescription.mixVideoStreams) {
      VeLiveMixVideoStream stream = layout!=null ? findVideoStream(layout.streamId) : null;
      if (stream != null) {
        stream.mLayout.update(layout);
        if (stream.getVideoTrack() != null) {
          streamLayouts.put(stream.getVideoTrack().id(), stream.mLayout.toAVFMixDescription());
        }
      }
    }

    for (VeLivePusherDef.VeLiveMixAudioLayout layout : mixDescription.mixAudioStreams) {
      VeLiveMixAudioStream stream = layout!=null ? findAudioStream(layout.streamId) : null;
      if (stream != null) {
        // Render streams apply their layout themselves and are not part of the mixer description
        // map.
        if (stream instanceof VeLiveMixAudioRenderStream) {
          ((VeLiveMixAudioRenderStream) stream).updateMixAudioLayout(layout);
        } else {
          stream.mLayout.update(layout);
          if (stream.getAudioTrack() != null) {
            streamLayouts.put(stream.getAudioTrack().id(), stream.mLayout.toAVFMixDescription());
          }
        }
      }
    }

    getMixerWrapper().updateMixDescription(streamLayouts);

    boolean updateVideoParam = false;
    // A null colour means no change. The mixer parameter is only refreshed when the converted
    // colour differs from the stored one.
    Integer mixBgColor = VeLivePusherDef.VeLiveStreamMixDescription.toAVFBackgroundColor(mixDescription.backgroundColor);
    if (mixBgColor != null && mixBgColor != mVideoMixBgColor) {
      mVideoMixBgColor = mixBgColor;
      updateVideoParam = true;
    }
    if (updateVideoParam) {
      getMixerWrapper().updateMixerParameter(true);
    }
  }

  @Override
  public void removeVideoStream(int streamId) {
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(() -> removeVideoStream(streamId));
      return;
    }
    // The origin stream cannot be removed; it is not in the map and is released only by release().
    if (streamId == 1) {
      return;
    }
    VeLiveMixVideoStream stream = mVideoStreams.remove(streamId);
    if (stream != null) {
      if (stream.getVideoTrack() != null) {
        List<MediaTrack> tracks = new ArrayList<>();
        tracks.add(stream.getVideoTrack());
        getMixerWrapper().removeTracks(tracks);
        checkEnableMix(true);
      }

      // The stream is released even when it has no track, so removal always frees it.
      stream.release();
    }
  }

  @Override
  public void sendCustomVideoFrame(VeLiveVideoFrame frame, int streamId) {
    VeLiveMixVideoStream stream = findVideoStream(streamId);
    if (stream != null) {
      stream.pushExternalVideoFrame(frame);
    }
  }

  @Override
  public int addAudioStream() {
    int streamId = mAudioStreamIdCreater.getAndIncrement();
    VeLiveMixAudioStream stream = VeLiveMixAudioStream.CreateAudioStream(mConfig, mObjBundle, streamId);
    if (stream != null) {
      mObjBundle.getWorkHandler().post(() -> {
        mAudioStreams.put(streamId, stream);
        List<MediaTrack> tracks = new ArrayList<>();
        tracks.add(stream.getAudioTrack());
        getMixerWrapper().addTracks(tracks);
        checkEnableMix(false);
      });
      return stream.mLayout.streamId;
    }
    return -1;
  }

  @Override
  public int addAudioStream(VeLivePusherDef.VeLiveAudioMixType mixType) {
    if (mixType == VeLivePusherDef.VeLiveAudioMixType.VeLiveAudioMixPush) {
      return addAudioStream();
    }

    int streamId = mAudioStreamIdCreater.getAndIncrement();
    // Render streams are never handed to the mixer; they are only tracked so later layout updates,
    // frame pushes and release can find them.
    VeLiveMixAudioRenderStream stream = new VeLiveMixAudioRenderStream(mConfig, mObjBundle, streamId);
    mObjBundle.getWorkHandler().post(() -> {
      mAudioStreams.put(streamId, stream);
    });
    return stream.mLayout.streamId;
  }

  @Override
  public void removeAudioStream(int streamId) {
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(() -> removeAudioStream(streamId));
      return;
    }
    if (streamId == 1) {
      return;
    }
    VeLiveMixAudioStream stream = mAudioStreams.remove(streamId);
    if (stream != null) {
      if (stream.getAudioTrack() != null) {
        List<MediaTrack> tracks = new ArrayList<>();
        tracks.add(stream.getAudioTrack());
        getMixerWrapper().removeTracks(tracks);
        checkEnableMix(false);
      }
      stream.release();
    }
  }

  @Override
  public void sendCustomAudioFrame(VeLiveAudioFrame audioFrame, int streamId) {
    VeLiveMixAudioStream stream = findAudioStream(streamId);
    if (stream != null) {
      stream.pushExternalAudioFrame(audioFrame);
    }
  }

  @Override
  public int getOriginVideoStream() {
    return VIDEO_STREAM_ID_ORIGIN;
  }

  @Override
  public int getOriginScreenStream() {
    // Creation is idempotent: the screen stream is created once on the work thread, and later
    // calls just return its fixed id.
    mObjBundle.getWorkHandler().post(()-> {
      if (findVideoStream(VIDEO_STREAM_ID_SCREEN) == null) {
        VeLiveMixVideoStream stream = VeLiveMixVideoStream.CreateVideoStream(mConfig, mObjBundle, VIDEO_STREAM_ID_SCREEN);
        mVideoStreams.put(VIDEO_STREAM_ID_SCREEN, stream);
        List<MediaTrack> tracks = new ArrayList<>();
        tracks.add(stream.getVideoTrack());
        getMixerWrapper().addTracks(tracks);
        checkEnableMix(true);
      }
    });
    return VIDEO_STREAM_ID_SCREEN;
  }

  @Override
  public int getOriginAudioStream() {
    return AUDIO_STREAM_ID_ORIGIN;
  }

  @Override
  public int getOriginSystemAudioStream() {
    mObjBundle.getWorkHandler().post(()-> {
      if (findAudioStream(AUDIO_STREAM_ID_SYSTEM_AUDIO) == null) {
        VeLiveMixAudioStream stream = VeLiveMixAudioStream.CreateAudioStream(mConfig, mObjBundle, AUDIO_STREAM_ID_SYSTEM_AUDIO);
        mAudioStreams.put(AUDIO_STREAM_ID_SYSTEM_AUDIO, stream);
        List<MediaTrack> tracks = new ArrayList<>();
        tracks.add(stream.getAudioTrack());
        getMixerWrapper().addTracks(tracks);
        checkEnableMix(false);
      }
    });
    return AUDIO_STREAM_ID_SYSTEM_AUDIO;
  }

  /**
   * Fills the mixer parameter bundle; also re-evaluates the enable state so each parameter refresh
   * reflects the current stream set.
   */
  void applyMixerParameter(TEBundle bundle, boolean video) {
    if (video) {
      checkEnableMix(true);
      bundle.setInt("vmixer_width", mPushBase.getWidth());
      bundle.setInt("vmixer_height", mPushBase.getHeight());
      bundle.setInt("vmixer_bg_color", mVideoMixBgColor);
      bundle.setBool("vmixer_hor_mirror", mHorMirror);
      bundle.setBool("vmixer_planar_render", mPushBase.publishPlanarRender);
      bundle.setBool("draw_with_diff_size", true);
      bundle.setBool("vmixer_clear_stencil", mPushBase.clearStencilWhenResize);
    } else {
      checkEnableMix(false);
    }
  }

  /**
   * Removes every known track from the mixer first. On restart it adds them back, marks the origin
   * tracks, and resends all layouts and both parameter sets; otherwise it only recomputes the
   * enable state, as used by release().
   */
  void fullyUpdateTracks(boolean isRestart) {
    ArrayList<MediaTrack> tracks = new ArrayList<>();
    final Map<String, Object> desMap = new HashMap<>();
    String originVideoTrackId = null;
    String originAudioTrackId = null;

    // collect video tracks
    MediaTrack originVideoTrack = mOriginVideoStream != null ? mOriginVideoStream.getVideoTrack() : null;
    if (originVideoTrack != null) {
      tracks.add(originVideoTrack);
      originVideoTrackId = originVideoTrack.id();
      desMap.put(originVideoTrackId, mOriginVideoStream.mLayout.toAVFMixDescription());
    }
    for (VeLiveMixVideoStream stream : mVideoStreams.values()) {
      MediaTrack mediaTrack = stream != null ? stream.getVideoTrack() : null;
      if (mediaTrack != null) {
        tracks.add(mediaTrack);
        desMap.put(mediaTrack.id(), stream.mLayout.toAVFMixDescription());
      }
    }

    // collect audio tracks
    MediaTrack originAudioTrack = mOriginAudioStream != null ? mOriginAudioStream.getAudioTrack() : null;
    if (originAudioTrack != null) {
      tracks.add(originAudioTrack);
      originAudioTrackId = originAudioTrack.id();
      desMap.put(originAudioTrackId, mOriginAudioStream.mLayout.toAVFMixDescription());
    }
    for (VeLiveMixAudioStream stream : mAudioStreams.values()) {
      MediaTrack mediaTrack = stream != null ? stream.getAudioTrack() : null;
      if (mediaTrack != null) {
        tracks.add(mediaTrack);
        desMap.put(mediaTrack.id(), stream.mLayout.toAVFMixDescription());
      }
    }

    VeLiveMixerWrapper mixerWrapper = getMixerWrapper();

    // Removing before re-adding avoids adding a track twice when the mixer already holds it.
    mixerWrapper.removeTracks(tracks);

    if (isRestart) {
      mixerWrapper.addTracks(tracks);
      if (!TextUtils.isEmpty(originVideoTrackId)) {
        mixerWrapper.setOriginTrack(originVideoTrackId, true);
      }
      if (!TextUtils.isEmpty(originAudioTrackId)) {
        mixerWrapper.setOriginTrack(originAudioTrackId, false);
      }

      mixerWrapper.updateMixDescription(desMap);
      mixerWrapper.updateMixerParameter(true);
      mixerWrapper.updateMixerParameter(false);
    } else {
      checkEnableMix(true);
      checkEnableMix(false);
    }
  }

  public void setMixDependOnPushStream(boolean mixDependOnPushStream) {
    mMixDependOnPushStream = mixDependOnPushStream;
  }

  public void checkVideoFrameSink(boolean enable) {
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(()->checkVideoFrameSink(enable));
      return;
    }
    if (enable) {
      getMixerWrapper().addMixerSink(mMixedVideoFrameSink, true);
    } else {
      getMixerWrapper().removeMixerSink(mMixedVideoFrameSink, true);
    }
  }

  public void checkAudioFrameSink(boolean enable) {
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(()->checkAudioFrameSink(enable));
      return;
    }
    if (enable) {
      getMixerWrapper().addMixerSink(mMixedAudioFrameSink, false);
    } else {
      getMixerWrapper().removeMixerSink(mMixedAudioFrameSink, false);
    }
  }

  public MediaTrack getOriginTrack(boolean video) {
    return video ? mOriginVideoStream.getVideoTrack() : mOriginAudioStream.getAudioTrack();
  }

  /**
   * The enable flag means video: true handles a video origin track, false an audio one. A track
   * that does not match its flag is still added or removed, but the origin stream is not updated
   * and no layout is sent.
   */
  public void onOriginTrackStatusChange(MediaTrack track, boolean enable, boolean add) {
    // After release, late track callbacks are ignored.
    if (released) return;
    final Map<String, Object> desMap = new HashMap<>();
    Map<String, Object> layouts = new HashMap<>();

    if (enable && track instanceof VideoTrack) {
      mOriginVideoStream.setVideoTrack((VideoTrack) track, add);
      desMap.put(track.id(), mOriginVideoStream.mLayout.toAVFMixDescription());
    } else if (!enable && track instanceof AudioTrack) {
      mOriginAudioStream.setAudioTrack((AudioTrack) track, add);
      desMap.put(track.id(), mOriginAudioStream.mLayout.toAVFMixDescription());
    }
    VeLiveMixerWrapper mixerWrapper = getMixerWrapper();
    List<MediaTrack> tracks = new ArrayList<>();
    tracks.add(track);
    if (add) {
      mixerWrapper.addTracks(tracks);
      mixerWrapper.setOriginTrack(track.id(), enable);
      mixerWrapper.updateMixDescription(desMap);
    } else {
      mixerWrapper.removeTracks(tracks);
    }
    checkEnableMix(enable);
  }

  /**
   * Lazily builds the wrapper. Once released it always returns a Dummy, releasing any real wrapper
   * created in between, so late calls never reach a live mixer.
   */
  public synchronized VeLiveMixerWrapper getMixerWrapper() {
    if (mMixerWrapper == null) {
      if (released) {
        mMixerWrapper = new VeLiveMixerWrapper.Dummy(mConfig, mObjBundle);
      } else {
        mMixerWrapper = mMixDependOnPushStream ?
                new VeLiveMixerWrapper.MixerFromMediaEncodeStream(mConfig, mObjBundle) :
                new VeLiveMixerWrapper.MixerFromMediaEditorStream(mConfig, mObjBundle);
      }
    } else if (released && !(mMixerWrapper instanceof VeLiveMixerWrapper.Dummy)) {
      mMixerWrapper.release();
      mMixerWrapper = new VeLiveMixerWrapper.Dummy(mConfig, mObjBundle);
    }
    return mMixerWrapper;
  }

  public void setVideoMirror(boolean mirror) {
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(() -> setVideoMirror(mirror));
      return;
    }
    mHorMirror = mirror;
    getMixerWrapper().updateMixerParameter(true);
  }

  private boolean released;

  public synchronized void release() {
    if (mObjBundle.getWorkHandler().getLooper().getThread() != Thread.currentThread()) {
      mObjBundle.getWorkHandler().post(this::release);
      return;
    }

    // Track removal must happen while the real wrapper is still current; after the flag is set,
    // getMixerWrapper only hands out a Dummy.
    fullyUpdateTracks(false);
    final VeLiveMixerWrapper mixerWrapper = mMixerWrapper;
    // The field is cleared before the flag is set so the next getMixerWrapper call builds a Dummy
    // instead of returning the released wrapper.
    mMixerWrapper = null;
    released = true;
    mixerWrapper.release();

    if (mOriginVideoStream != null) {
      mOriginVideoStream.release();
      mOriginVideoStream = null;
    }
    if (mOriginAudioStream != null) {
      mOriginAudioStream.release();
      mOriginAudioStream = null;
    }

    for(VeLiveMixVideoStream stream : mVideoStreams.values()) {
      stream.release();
    }

    for(VeLiveMixAudioStream stream : mAudioStreams.values()) {
      stream.release();
    }

    mVideoStreams.clear();
    mAudioStreams.clear();

  }
}
