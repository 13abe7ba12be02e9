package com.ss.avframework.live.capture.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.bytedance.realx.video.PlaybackCaptureApiGuard;
import com.bytedance.realx.video.PlaybackCaptureConfigFactory;
import com.ss.avframework.capture.audio.AudioCapturer;
import com.ss.avframework.capture.audio.AudioRecordThread;
import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.live.VeLiveObjectsBundle;
import com.ss.avframework.live.VeLivePusherConfiguration;
import com.ss.avframework.live.capture.VeLiveMediaProjection;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.TEBundle;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Captures system playback audio through the shared MediaProjection and hands it to every
 * registered observer and to the ADM far-end input. One AudioRecord serves all observers. The
 * first addObserver starts it and removing the last observer stops it.
 */
public class VeLiveSystemAudioRecorder implements AudioRecordThread.IAudioRecordThreadObserver {
    private static final String TAG = VeLiveSystemAudioRecorder.class.getSimpleName();
    /**
     * AudioPlaybackCaptureConfiguration exists only from API 29, so every capture path checks this
     * flag.
     */
    private static final boolean SupportSystemAudioRecord = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);

    public interface SystemAudioCaptureObserver extends AudioCapturer.AudioCaptureObserver {
        void onAudioCaptureStarted();
        void onAudioCaptureStopped();
        void onData(ByteBuffer data, int length, int sampleRate, int channelCount, long timeStamp);
    }

    private final VeLivePusherConfiguration mConfig;
    private final VeLiveObjectsBundle mObjBundle;
    private final ArrayList<SystemAudioCaptureObserver> mObservers = new ArrayList<SystemAudioCaptureObserver>();
    private VeLiveMediaProjection mMediaProjection;
    /**
     * Stays null below API 29. onStop is reposted to the work handler, so observers get error -10
     * on that thread and not on the projection callback thread.
     */
    private MediaProjection.Callback mMediaProjectionCallback = SupportSystemAudioRecord ? new MediaProjection.Callback() {
        @Override
        public void onStop() {
            Exception exception = new Exception("MediaProjection.Callback.onStop");
            mObjBundle.getWorkHandler().post(() -> onSystemAudioRecordingError(-10, exception));
        }
    } : null;
    private AudioRecord mAudioRecord;
    private AudioRecordThread mAudioRecordThread;
    // 0 idle, 1 recording, 2 released, 3 stopping; negative values are error codes
    private int mStatus;
    private boolean mADMReady;

    public VeLiveSystemAudioRecorder(VeLivePusherConfiguration config, VeLiveObjectsBundle objectsBundle) {
        mConfig = config;
        mObjBundle = objectsBundle;
        mObjBundle.setSystemAudioRecorder(this);
    }

    /**
     * Every observer gets the same error code and exception. The exception may be null, as it is
     * for -4.
     */
    private void onSystemAudioRecordingError(int errorCode, Exception exception) {
        AVLog.ioe(TAG, "onSystemAudioRecordingError: errorCode " + errorCode + ", exception: " + (exception != null ? exception.getMessage() : null) + ", stack: " + Log.getStackTraceString(exception));
        for (SystemAudioCaptureObserver observer : mObservers) {
            observer.onAudioCaptureError(errorCode, exception);
        }
    }

    private void onSystemAudioRecordingStarted() {
        AVLog.iow(TAG, "onSystemAudioRecordingStarted");
    }

    private void onSystemAudioRecordingStopped() {
        AVLog.iow(TAG, "onSystemAudioRecordingStopped");
    }

    private void startSystemAudioRecording() {
        mMediaProjection = VeLiveMediaProjection.getInstance();
        // Takes a reference that stopSystemAudioRecording gives back through decRef once an
        // AudioRecord was created.
        MediaProjection projection = mMediaProjection != null ? mMediaProjection.addRef() : null;

        Exception exception = null;
        // No active projection: status -4, reported to observers through the error path below.
        if (projection == null) {
            mStatus = -4;
        } else {
            mMediaProjection.registerCallback(mMediaProjectionCallback);
            try {
                // Below API 29 this returns before the started/error report at the end, leaving
                // mStatus as the caller set it.
                if (!SupportSystemAudioRecord) {
                    return;
                }
                // 44100 Hz mono 16-bit PCM is 44100 * 2 = 88200 bytes per second.
                int sampleRate = 44100;
                int channelMask = AudioFormat.CHANNEL_IN_MONO;
                int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize reports failure as a negative error code, not an exception.
                if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                    throw new IllegalStateException("AudioRecord.getMinBufferSize failed: " + minBufferSize);
                }
                AVLog.d(TAG, "AudioRecord.getMinBufferSize: " + minBufferSize);
                PlaybackCaptureApiGuard.ensureAvailable();
                AudioPlaybackCaptureConfiguration.Builder builder = PlaybackCaptureConfigFactory.newBuilder(projection);
                // Only game and media playback is captured. Other usages, such as voice calls or
                // notifications, are not matched.
                builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
                builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
                AudioPlaybackCaptureConfiguration config = builder.build();
                AudioFormat audioFormat = new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(channelMask)
                        .setSampleRate(sampleRate)
                        .build();
                mAudioRecord = new AudioRecord.Builder()
                        .setAudioFormat(audioFormat)
                        .setBufferSizeInBytes(minBufferSize)
                        .setAudioPlaybackCaptureConfig(config)
                        .build();

                // Recording starts before the read thread so the thread's first reads find an
                // active AudioRecord.
                mAudioRecord.startRecording();
                mAudioRecordThread = new AudioRecordThread(mAudioRecord, 0);
                mAudioRecordThread.setAudioDataObserver(this);
                mAudioRecordThread.start();

                // The ADM far-end input is switched on only once capture is running.
                // stopSystemAudioRecording switches it off again.
                AudioDeviceModule adm = mObjBundle.getADM();
                if (adm != null) {
                    adm.enableOuterAudioFarend(true);
                }
                mStatus = 1;
            } catch (Exception e) {
                // Any failure in setup rolls back the record and thread and leaves status -7, with
                // the cause passed to the error report.
                if (mAudioRecord != null) {
                    mAudioRecord.release();
                    mAudioRecord = null;
                }
                if (mAudioRecordThread != null) {
                    mAudioRecordThread.stop();
                    mAudioRecordThread = null;
                }
                mStatus = -7;
                exception = e;
            }
        }

        // Exactly one outcome is reported per start attempt.
        if (mStatus == 1) {
            onSystemAudioRecordingStarted();
        } else {
            onSystemAudioRecordingError(mStatus, exception);
        }
    }

    private void stopSystemAudioRecording() {
        // The field is cleared before anything else, so a second call finds null and returns
        // without touching the projection or the ADM.
        AudioRecord audioRecord = mAudioRecord;
        mAudioRecord = null;
        if (audioRecord == null) {
            return;
        }

        audioRecord.release();
        if (mAudioRecordThread != null) {
            mAudioRecordThread.stop();
        }
        if (mMediaProjection != null) {
            mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            mMediaProjection.decRef();
            mMediaProjection = null;
        }
        AudioDeviceModule adm = mObjBundle.getADM();
        if (adm != null) {
            adm.enableOuterAudioFarend(false);
        }
        onSystemAudioRecordingStopped();

        // back to idle unless stopping or released
        if (mStatus != 3
                && mStatus != 2) {
            mStatus = 0;
        }
    }

    /**
     * A null observer throws. After stop or release the observer gets error -1 and is not added. A
     * duplicate is ignored. Capture is started only while mMediaProjection has not been set.
     */
    public synchronized void addObserver(SystemAudioCaptureObserver observer) {
        if (observer == null) {
            throw new AndroidRuntimeException("addObserver while observer is null");
        }
        if (mStatus == 3 || mStatus == 2) {
            observer.onAudioCaptureError(-1, null);
            return;
        }

        if (mObservers.contains(observer)) {
            return;
        }

        if (mMediaProjection == null) {
            mStatus = 0;
            startSystemAudioRecording();
        }
        mObservers.add(observer);
        // A newly added observer is told the current state straight away: started, or the status
        // code as an error.
        if (mStatus == 1) {
            observer.onAudioCaptureStarted();
        } else {
            observer.onAudioCaptureError(mStatus, null);
        }
    }

    public boolean isRecording() {
        return mStatus == 1;
    }

    public void start() {
    }

    public void stop() {
        // Only a recording state moves to stopping. Idle, released and negative error codes keep
        // their value.
        if (mStatus == 1) {
            mStatus = 3;
        }
        stopSystemAudioRecording();
    }

    @Override
    public void onData(ByteBuffer data, int length, int sampleRate, int channelCount, long timeStamp) {
        AudioDeviceModule adm = mObjBundle.getADM();
        if (adm != null) {
            if (!mADMReady) {
                TEBundle bundle = adm.getParameter();
                int nSampleRate = bundle.getInt("adm_audio_player_sample");
                int nHwChannelCount = bundle.getInt("adm_audio_player_channel");
                mADMReady = nSampleRate > 0 && nHwChannelCount > 0;
            }
            if (mADMReady) {
                // clear() resets position to 0 and limit to capacity before each consumer, so one
                // reader's position changes never shift the next one. Valid bytes are given by
                // length.
                data.clear();
                adm.pushOuterAudioFarend(data, length, sampleRate, channelCount, timeStamp);
            }
        }

        ArrayList<SystemAudioCaptureObserver> listeners;
        // Observers are copied under the lock so add/remove from other threads cannot modify the
        // list while it is being iterated.
        synchronized (this) {
            listeners = new ArrayList<SystemAudioCaptureObserver>(mObservers);
        }
        for (SystemAudioCaptureObserver listener : listeners) {
            data.clear();
            listener.onData(data, length, sampleRate, channelCount, timeStamp);
        }
    }

    @Override
    public void onError(int errorCode, Exception e) {
        onSystemAudioRecordingError(errorCode, e);
    }

    /**
     * Repeated calls are no-ops. Setting 2 first makes stop() leave the status at released instead
     * of stopping.
     */
    public synchronized void release() {
        if (mStatus == 2) {
            return;
        }
        mStatus = 2;
        stop();
    }

    public synchronized void removeObserver(SystemAudioCaptureObserver observer) {
        if (observer == null) {
            throw new AndroidRuntimeException("removeObserver while observer is null");
        }
        if (!mObservers.contains(observer)) {
            return;
        }

        // Removing the last observer stops capture before the list is emptied. The removed
        // observer is then told it stopped.
        if (mObservers.size() == 1 && mObservers.get(0) == observer) {
            stopSystemAudioRecording();
        }

        mObservers.remove(observer);
        observer.onAudioCaptureStopped();
    }
}
