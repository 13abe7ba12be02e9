/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.capture.audio;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

/** Reads an AudioRecord on its own thread and hands the data to its observer. */
public class AudioRecordThread {
    private final AudioRecord audioRecord;
    private final int mode;
    private IAudioRecordThreadObserver observer;
    private volatile boolean running;
    private Thread thread;

    public AudioRecordThread(AudioRecord audioRecord, int mode) {
        this.audioRecord = audioRecord;
        this.mode = mode;
    }

    public void setAudioDataObserver(IAudioRecordThreadObserver observer) {
        this.observer = observer;
    }

    public void start() {
        running = true;
        thread = new Thread(() -> {
            ByteBuffer buffer = ByteBuffer.allocateDirect(4096);
            while (running) {
                int read = audioRecord.read(buffer, buffer.capacity());
                IAudioRecordThreadObserver o = observer;
                if (read < 0) {
                    if (o != null) {
                        o.onError(read, null);
                    }
                    break;
                }
                if (o != null && read > 0) {
                    o.onData(buffer, read, audioRecord.getSampleRate(), audioRecord.getChannelCount(), System.nanoTime() / 1000);
                }
            }
        }, "AudioRecordThread");
        thread.start();
    }

    public void stop() {
        running = false;
    }

    public interface IAudioRecordThreadObserver {
        void onData(ByteBuffer data, int length, int sampleRate, int channelCount, long timeStamp);

        void onError(int errorCode, Exception e);
    }
}
