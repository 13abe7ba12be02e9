package com.ss.avframework.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The public control surface for capture, encoding, preview, pushing and recording of a live
 * stream.
 */
public interface VeLivePusher {

    // ----------------- Custom Preprocess -----------------
    /**
     * 添加音频帧监听器
     */
    int addAudioFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener);

    /**
     * 移除音频帧监听器
     */
    int removeAudioFrameListener(VeLivePusherDef.VeLiveAudioFrameListener listener);

    /**
     * 设置音频帧处理器
     */
    void setAudioFrameFilter(VeLivePusherDef.VeLiveAudioFrameFilter filter);

    /**
     * 添加视频帧监听器
     */
    int addVideoFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener);

    /**
     * 移除视频帧监听器
     */
    int removeVideoFrameListener(VeLivePusherDef.VeLiveVideoFrameListener listener);

    /**
     * 设置视频帧处理器
     */
    void setVideoFrameFilter(VeLivePusherDef.VeLiveVideoFrameFilter filter);

    // ----------------- Media Mixer Module -----------------
    /**
     * 混音模块
     */
    VeLiveMixerManager getMixerManager();

    /**
     * Receives status, error and first-frame events. See VeLivePusherObserverHelper for the
     * callback set.
     */
    void setObserver(VeLivePusherObserver observer);

    /**
     * 设置推流视频的编码参数的方法
     *
     * @param configuration {@link com.ss.avframework.live.VeLivePusherDef.VeLiveVideoEncoderConfiguration}
     */
    void setVideoEncoderConfiguration(VeLivePusherDef.VeLiveVideoEncoderConfiguration configuration);

    /**
     * 获取视频推流参数
     *
     * @return VeLiveVideoEncoderConfiguration
     */
    VeLivePusherDef.VeLiveVideoEncoderConfiguration getVideoEncoderConfiguration();

    /**
     * 设置推流音频的编码参数的方法
     */
    void  setAudioEncoderConfiguration(VeLivePusherDef.VeLiveAudioEncoderConfiguration config);

    /**
     * 获取音频推流参数
     *
     * @return VeLiveAudioEncoderConfiguration
     */
    VeLivePusherDef.VeLiveAudioEncoderConfiguration getAudioEncoderConfiguration();

    /**
     * 设置视频镜像
     */
    void setVideoMirror(VeLivePusherDef.VeLiveVideoMirrorType type, boolean isEnable);

    /**
     * local preview view
     *
     * @param view {@link View}
     */
    void setRenderView(View view);

    /**
     * 获取视频特效管理器
     */
    VeLiveVideoEffectManager getVideoEffectManager();

    /**
     * @return camera Device to operation camera device.
     */
    VeLiveCameraDevice getCameraDevice();

    /**
     * @return audio Device to operation audio device.
     */
    VeLiveAudioDevice getAudioDevice();

    /**
     * 发送 SEI 消息
     *
     * @param data SEI 数据
     * @param payloadType payload类型
     */
    int sendSeiMessage(String channelId, Object data, int payloadType, boolean sendImmediately, boolean immediate);

    /**
     * 设置本地预览的填充模式
     *
     * @param mode 详细信息参考 {@link VeLivePusherDef.VeLivePusherRenderMode}
     */
    void setRenderFillMode(VeLivePusherDef.VeLivePusherRenderMode mode);

    /**
     * 设置静音
     */
    void setMute(boolean enabled);

    /**
     * 查询声音是否处于静音状态
     *
     * @return true mute， false not mute
     */
    boolean isMute();

    /**
     * 是否在推流中
     *
     * @return true:正在推流;false: 未推流
     */
    boolean isPushing();

    /**
     * Sets the stream orientation for capture and encoding.
     */
    void setOrientation(VeLivePusherDef.VeLiveOrientation orientation);

    /**
     * 添加水印
     *
     * @param water 水印图片
     */
    int setWatermark(Bitmap water, float x, float y, float width);

    /**
     * 截图，通过 listener 回调 Bitmap 数据
     */
    void snapshot(final VeLivePusherDef.VeLiveSnapshotListener listener);


    /**
     * 开始视频采集
     *
     * @param type {@link VeLivePusherDef.VeLiveVideoCaptureType}
     */
    void startVideoCapture(VeLivePusherDef.VeLiveVideoCaptureType type);

    /**
     * 切换视频采集类型
     */
    void switchVideoCapture(VeLivePusherDef.VeLiveVideoCaptureType type);

    /**
     * 停止视频采集
     **/
    void stopVideoCapture();

    /**
     * 开始音频采集
     */
    void startAudioCapture(VeLivePusherDef.VeLiveAudioCaptureType type);

    /**
     * 停止音频采集
     */
    void stopAudioCapture();

    /**
     * Changes the audio source while capture is running, as switchVideoCapture does for video.
     */
    void switchAudioCapture(VeLivePusherDef.VeLiveAudioCaptureType type);

    /**
     * 当前的视频、音频采集类型
     */
    VeLivePusherDef.VeLiveVideoCaptureType getCurrentVideoCaptureType();
    VeLivePusherDef.VeLiveAudioCaptureType getCurrentAudioCaptureType();

    /*
     * 开启录屏
     */
    void startScreenRecording(boolean withPermission, Intent intent);

    void stopScreenRecording();

    boolean isScreenRecording();

    /**
     * 开始推流<br>
     *
     * @param addr 推流地址<br>
     */
    void startPush(String addr);

    /**
     * Like startPush, but takes several addresses for the same stream.
     */
    void startPushWithUrls(String[] addrs);

    /**
     * 停止推流
     */
    void stopPush();

    /**
     * 释放所有资源
     */
    void release();

    /**
     * Sets a named engine option. The key and the value's type must match what the engine expects.
     */
    int setProperty(String key, Object val);

    /**
     * 更新自定义图像
     */
    void updateCustomImage(Bitmap image);

    /**
     * 推送外部视频帧
     */
    int pushExternalVideoFrame(VeLiveVideoFrame videoFrame);

    /**
     * 推送外部音频帧
     */
    int pushExternalAudioFrame(VeLiveAudioFrame audioFrame);

    /**
     * 设置最新的数据统计接口,回调时间间隔根据区间来进行设定
     */
    void  setStatisticsObserver(VeLivePusherDef.VeLivePusherStatisticsObserver observer, int interval);

    /**
     * 创建播放器
     */
    VeLiveMediaPlayer createPlayer();

    /*
     * 开启本地录制
     */
    void startFileRecording(String path, VeLivePusherDef.VeLiveFileRecorderConfiguration configuration, VeLivePusherDef.VeLiveFileRecordingListener listener);

    /*
     * 停止本地录制
     */
    void stopFileRecording();
}
