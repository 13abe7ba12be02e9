package com.privofen.android.activity.chat.msg;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;

import java.io.File;
import java.util.Locale;

/**
 * Records voice clips to AMR files in the cache dir, capped at 30s. Plays voice messages through
 * one shared player and reports entity state through VoiceCallback.
 */
public class VoiceMessageController {
    private boolean recording;
    private MediaRecorder recorder;
    private File recordFile;
    private SimpleExoPlayer player;

    public interface VoiceCallback {
        void onRecordFinished(File file);
        void onEntityChanged(ChatRoomItemEntity entity);
        void onRecordDiscarded(boolean timeout);
    }

    /**
     * Runs on the main looper, so every tick and text update happens on the UI thread. Ticks come
     * every 250ms.
     */
    private static class DurationTimer extends Handler {
        private final static int TASK_START_TIMER_MODE = 0;
        private final static int TASK_START_COUNTDOWN_MODE = 1;
        private final static int TASK_PAUSE = 2;
        private final static int TASK_RESUME = 10;

        private TextView textView;
        private callback.Action countdownAction;
        private int mode;
        private boolean reversed = false;
        private long limit;
        private long startTime;
        private long elapsed;

        public DurationTimer() {
            super(Looper.getMainLooper());
        }

        /**
         * Clears every message kind so a new command never races a pending tick.
         */
        private void removeAllMessages() {
            removeMessages(TASK_START_TIMER_MODE);
            removeMessages(TASK_START_COUNTDOWN_MODE);
            removeMessages(TASK_PAUSE);
            removeMessages(TASK_RESUME);
        }

        private void updateText(String text) {
            if (this.textView != null) this.textView.setText(text);
            if (this.countdownAction != null) this.countdownAction.invoke();
        }

        long getElapsed() {
            return elapsed;
        }

        /**
         * The output depends on the current mode. In timer mode 12500 gives "12s". In countdown
         * mode whole minutes are dropped, so 75000 gives "0:15". Any other mode gives "".
         */
        String formatTime(long duration) {
            String value = "";
            if (reversed) duration = 30000 - duration;
            switch (mode) {
                case TASK_START_TIMER_MODE:
                    value = String.valueOf(duration / 1000) + 's';
                    break;
                case TASK_START_COUNTDOWN_MODE:
                    value = String.format(Locale.US, "0:%02d", duration % 60000 / 1000);
                    break;
                default:
                    break;
            }
            return value;
        }

        /**
         * Zeroes elapsed and shows it without ticking. A following start() removes this message if
         * it is still pending.
         */
        void reset() {
            removeAllMessages();
            sendEmptyMessage(TASK_START_TIMER_MODE);
        }

        void resume() {
            removeAllMessages();
            sendEmptyMessage(TASK_RESUME);
        }

        void startTimerMode(TextView textView) {
            this.textView  = textView;
            this.countdownAction = null;
            this.mode = TASK_START_TIMER_MODE;
            // Matches the recorder's 30000ms max duration.
            this.limit = 30000;
        }

        void startCountdownMode(callback.Action countdownAction) {
            this.countdownAction = countdownAction;
            this.textView = null;
            this.mode = TASK_START_COUNTDOWN_MODE;
            // Playback ticks stop after one hour.
            this.limit = 3600000;
        }

        /**
         * Always ticks from zero through the countdown message, whatever mode is set. The mode
         * only picks the format and the limit.
         */
        void start() {
            removeAllMessages();
            sendEmptyMessage(TASK_START_COUNTDOWN_MODE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TASK_START_TIMER_MODE:
                    elapsed = 0L;
                    updateText(formatTime(elapsed));
                    break;
                case TASK_START_COUNTDOWN_MODE:
                    startTime = SystemClock.uptimeMillis();
                    elapsed = 0L;
                    updateText(formatTime(elapsed));
                    elapsed += 250L;
                    // Each tick is scheduled at startTime plus elapsed, not relative to now, so
                    // handling delays do not pile up.
                    sendMessageAtTime(obtainMessage(TASK_RESUME), startTime + elapsed);
                    break;
                case TASK_PAUSE:
                    updateText(formatTime(elapsed));
                    break;
                case TASK_RESUME:
                    updateText(formatTime(elapsed));
                    elapsed += 250L;
                    // At the limit, one final PAUSE shows the last value and scheduling stops.
                    if (elapsed >= limit) {
                        sendEmptyMessageAtTime(TASK_PAUSE, startTime + elapsed);
                    } else {
                        sendEmptyMessageAtTime(TASK_RESUME, startTime + elapsed);
                    }
                    break;
            }
        }

        void pause() {
            removeAllMessages();
            sendEmptyMessage(TASK_PAUSE);
        }
    }

    private DurationTimer timer = new DurationTimer();

    private Context context;
    private VoiceCallback callback;
    private TextView timerView;

    public VoiceMessageController(Context context, VoiceCallback callback, TextView timerView) {
        this.context = context;
        this.callback = callback;
        this.timerView = timerView;
    }

    private ChatRoomItemEntity currentEntity;

    /**
     * Called on each playback tick. With no player, the entity is sent unchanged.
     */
    private Void updateEntityProgress(ChatRoomItemEntity entity) {
        if (player != null) {
            entity.setAudioDurationMs(player.getDuration());
            entity.setAudioCurrentDurationMs(player.getCurrentPosition());
            entity.setAudioCurrentDuration(timer.formatTime(player.getCurrentPosition()));
        }
        if (callback != null) callback.onEntityChanged(entity);
        return null;
    }

    private void onRecorderInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            finishRecording();
        }
    }

    /**
     * stop() can throw, for example right after start(). The recorder is then reset so it can be
     * reused. The file is always discarded, reported with timeout=false.
     */
    public void stopRecording() {
        recording = false;
        try {
            if (this.recorder != null) this.recorder.stop();
        } catch (Exception e) {
            recorder.reset();
        }
        this.timer.reset();
        this.discardRecord(false);
    }

    /**
     * Cycles the entity IDLE -> PLAYING -> PAUSE -> PLAYING. Selecting a different entity first
     * resets the previous one to IDLE.
     */
    public void togglePlayback(ChatRoomItemEntity entity) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this.context).setWakeMode(C.WAKE_MODE_LOCAL).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // Fills the duration only once, while it is still 0. currentEntity is set
                    // before any player event arrives.
                    if (state == Player.STATE_READY && currentEntity.getAudioDurationMs() == 0) {
                        currentEntity.setAudioDurationMs(player.getDuration());
                        if (callback != null) callback.onEntityChanged(currentEntity);
                    } else if (state == Player.STATE_ENDED) {
                        timer.pause();
                        currentEntity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.IDLE);
                        if (callback != null) callback.onEntityChanged(currentEntity);
                    }
                }
            });
        }
        // Compares by reference, so an equal but distinct entity counts as a switch.
        if(this.currentEntity != null && this.currentEntity != entity) {
            currentEntity.setAudioCurrentDuration(this.timer.formatTime(player.getDuration()));
            player.stop(); player.clearMediaItems();
            currentEntity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.IDLE);
            currentEntity.setAudioCurrentDurationMs(0);
        }
        switch (entity.getAudioPlayStatus()) {
            case IDLE:
                String uri = entity.getVoice();
                // A URI ending in neither .amr nor .mp3 gets ".mp3" appended, so ".../abc" becomes
                // ".../abc.mp3".
                if (!uri.endsWith(".amr")) {
                    if (!uri.endsWith(".mp3")) {
                        uri += ".mp3";
                    }
                }
                player.setMediaItem(MediaItem.fromUri(uri));
                player.prepare();
                player.play();
                timer.reset();
                timer.startCountdownMode(() -> updateEntityProgress(entity));
                timer.start();
                entity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.PLAYING);
                break;
            case PLAYING:
                player.pause();
                timer.pause();
                entity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.PAUSE);
                break;
            case PAUSE:
                player.play();
                timer.resume();
                entity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.PLAYING);
                break;
            default:
                break;
        }
        // On the first call currentEntity is null and is passed as is. An unchanged entity is
        // reported twice.
        if(this.callback != null) {
            this.callback.onEntityChanged(this.currentEntity);
            this.callback.onEntityChanged(entity);
        }
        this.currentEntity = entity;
    }

    public void stopAll() {
        if (this.recording) this.stopRecording();
        if(this.player != null) {
            this.timer.pause();
            this.player.stop();
            if (this.currentEntity != null) {
                this.currentEntity.setAudioCurrentDurationMs(0);
                this.currentEntity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.IDLE);
                if (this.callback != null) this.callback.onEntityChanged(this.currentEntity);
            }
        }
    }

    /**
     * Nulls both objects, so later recording or playback builds new ones.
     */
    public void release() {
        if (this.recorder != null) {
            this.recorder.reset();
            this.recorder.release();
            this.recorder = null;
        }
        if(this.player != null) {
            if (this.currentEntity != null) {
                this.currentEntity.setAudioCurrentDuration(this.timer.formatTime(player.getDuration()));
                this.currentEntity.setAudioCurrentDurationMs(0);
                this.currentEntity.setAudioPlayStatus(ChatRoomItemEntity.AudioPlayStatus.IDLE);
                if (this.callback != null) this.callback.onEntityChanged(this.currentEntity);
            }
            this.timer.removeCallbacksAndMessages(null);
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * MediaRecorder requires this order: source, format, encoder, output file, prepare, start.
     * Reaching the max duration triggers finishRecording through the info listener.
     */
    public void startRecording() {
        recording = true;
        if (recorder == null) {
            this.recorder = new MediaRecorder();
        }
        this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        this.recorder.setMaxDuration(30000);
        this.recordFile = new File(this.context.getCacheDir(), String.format(Locale.US, "record_t_%d.amr", System.currentTimeMillis()));
        // Before API 26 only the path-string overload exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.recorder.setOutputFile(this.recordFile);
        } else {
            this.recorder.setOutputFile(this.recordFile.toString());
        }
        this.recorder.setOnInfoListener((mr, what, extra) -> onRecorderInfo(mr, what, extra));
        try {
            this.recorder.prepare();
            this.recorder.start();
            this.timer.reset();
            this.timer.startTimerMode(timerView);
            this.timer.start();
        } catch (Exception e) {
            e.printStackTrace();
            this.recorder.reset();
            recording = false;
            this.discardRecord(false);
        }
    }

    public void finishRecording() {
        recording = false;
        try {
            if (this.recorder != null) this.recorder.stop();
        } catch (Exception e) {
            recorder.reset();
        }
        timer.pause();
        // elapsed grows in 250ms ticks, so a clip under four ticks is discarded with timeout=true.
        if (timer.getElapsed() < 1000) {
            discardRecord(true);
        } else if (this.callback != null) {
            this.callback.onRecordFinished(this.recordFile);
        }
    }

    /**
     * recordFile is cleared only when deletion succeeds. The callback fires even when there was no
     * file.
     */
    public void discardRecord(boolean timeout) {
        if (recordFile != null) {
            if (recordFile.exists()) {
                if (recordFile.delete()) {
                    recordFile = null;
                }
            }
        }
        if (callback != null) callback.onRecordDiscarded(timeout);
    }
}
