/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.live.mediastream;

import com.ss.avframework.engine.MediaEncodeStream;
import com.ss.avframework.engine.VideoEncoderFactory;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.VeLivePusherDef;
import com.ss.avframework.live.utils.CommonStatus;
import com.ss.avframework.utils.TEBundle;
import com.ss.optimizer.live.sdk.dns.IDns;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The push stream: encoder, transport and the push address. There is no encoder or network here: it keeps the
 * addresses, configurations and state, and hands parameter updates to the app's params wrapper.
 */
public class VeLiveMediaStreamWrapper {
    MediaEncodeStream mMediaEncodeStream;
    TEBundle mEncodeStreamOpt;
    VideoEncoderFactory mVideoEncoderFactory;

    private final VeLiveParamsUpdateWrapper paramsUpdateWrapper;
    private final VeLiveVideoEncodeWrapper videoEncodeWrapper;
    private final List<String> urls = new ArrayList<>();
    private final List<JSONObject> userMetadata = new ArrayList<>();
    private CommonStatus status = CommonStatus.STATUS_UNINIT;
    private VeLivePusherDef.VeLiveVideoEncoderConfiguration videoEncoderConfig = new VeLivePusherDef.VeLiveVideoEncoderConfiguration();
    private VeLivePusherDef.VeLiveAudioEncoderConfiguration audioEncoderConfig = new VeLivePusherDef.VeLiveAudioEncoderConfiguration();
    private IDns dns;
    private long seiShiftDiffTime;

    public VeLiveMediaStreamWrapper(VeLivePusherConfiguration config, VeLiveObjectsBundle bundle) {
        bundle.setMediaStreamWrapper(this);
        paramsUpdateWrapper = new VeLiveParamsUpdateWrapper(config, bundle);
        videoEncodeWrapper = new VeLiveVideoEncodeWrapper(config, bundle);
    }

    public void start(String url) {
        start(new String[]{url});
    }

    public void start(String[] addresses) {
        urls.clear();
        urls.addAll(Arrays.asList(addresses));
        status = CommonStatus.STATUS_STARTED;
    }

    public void restart() {
        if (!urls.isEmpty()) {
            status = CommonStatus.STATUS_STARTED;
        }
    }

    public void stop() {
        if (status == CommonStatus.STATUS_STARTED || status == CommonStatus.STATUS_STARTING) {
            status = CommonStatus.STATUS_ENDED;
        }
    }

    public void release() {
        stop();
        videoEncodeWrapper.release();
    }

    public boolean isStreaming() {
        return status == CommonStatus.STATUS_STARTED;
    }

    public CommonStatus getStatus() {
        return status;
    }

    public void setStatus(CommonStatus status) {
        this.status = status;
    }

    public void setVideoEncoderConfig(VeLivePusherDef.VeLiveVideoEncoderConfiguration config) { videoEncoderConfig = config; }
    public VeLivePusherDef.VeLiveVideoEncoderConfiguration getVideoEncoderConfig() { return videoEncoderConfig; }
    public void setAudioEncoderConfig(VeLivePusherDef.VeLiveAudioEncoderConfiguration config) { audioEncoderConfig = config; }
    public VeLivePusherDef.VeLiveAudioEncoderConfiguration getAudioEncoderConfig() { return audioEncoderConfig; }
    public void setDns(IDns dns) { this.dns = dns; }
    public void setSeiCurrentShiftDiffTime(long diff) { seiShiftDiffTime = diff; }

    /** SEI goes out with encoded frames; nothing is encoded here, so -1 unless streaming. */
    public int sendSeiMessage(String key, Object value, int repeat, boolean keyFrame, boolean allowsCovered) {
        return isStreaming() && key != null ? 0 : -1;
    }

    public int addUserMetadata(JSONObject metadata) {
        if (metadata == null) {
            return -1;
        }
        userMetadata.add(metadata);
        return 0;
    }

    public void updateSdkParams(Object params) {
        if (params != null) {
            paramsUpdateWrapper.updateSdkParams(params.toString());
        }
    }

    public void updateSdkParams(TEBundle bundle) {
        paramsUpdateWrapper.updateSdkParams(bundle);
    }

    public void updateAudioBitrate(TEBundle bundle) {
        if (mMediaEncodeStream != null) {
            mMediaEncodeStream.setAudioBitrate(bundle.getInt("audioBitrate"));
        }
    }
}
