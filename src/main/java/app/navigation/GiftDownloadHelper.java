package app.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.my.LiveSettingActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.receiver.fcm.NotificationActivity;
import com.privofen.android.receiver.local.entity.LocalNotificationDataEntity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.file.FileTask;
import com.privofen.android.webservice.task.live.LiveGiftPathListTask;
import com.privofen.android.webservice.task.live.entity.GiftDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveGiftPathListResponseEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

/**
 * Process-wide singleton that downloads live-room gift files, checks them by MD5 and reports
 * progress through a callback and a status-bar notification.
 */
public class GiftDownloadHelper implements LiveGiftPathListTask.LiveGiftPathListTaskListener {

    private static GiftDownloadHelper instance;

    private final int NOTIFICATION_ID = 20230210;
    private final List<GiftDataEntity> gifts = new ArrayList<>();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;

    private Context context;
    private Activity activity;

    private List<GiftDataEntity> svgaGifts;
    private List<GiftDataEntity> videoGifts;
    private List<GiftDataEntity> audioGifts;

    private int totalCount;
    private int doneCount;
    private int shownDoneCount;
    private float lastProgress;
    private boolean loading;

    private GiftLoadCallback callback;

    public interface GiftFileCallback {
        void onSuccess(File file);
        void onFailure();
    }

    public interface GiftLoadCallback {
        void onProgress(int total, int done);
        void onComplete();
        void onError(int failedCount);
    }

    private static Intent createLoginIntent(Context context, LocalNotificationDataEntity data) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("BOOLEAN_IS_LOCAL_NOTIFICATION", true);
        intent.putExtra("STRING_JSON_LOCAL_NOTIFICATION_DATA_ENTITY", new Gson().toJson(data));
        return intent;
    }

    /**
     * Sort key for a gift. Names that are not numbers get the fixed key 9999999, so they sort
     * after any smaller numeric names.
     */
    private static Long parseGiftId(GiftDataEntity gift) {
        try {
            return Long.valueOf(gift.getName());
        } catch (Exception ignore) {
            return 9999999L;
        }
    }

    /**
     * Created lazily without locking, so only one thread should call this.
     */
    public static GiftDownloadHelper getInstance() {
        if (instance == null) {
            instance = new GiftDownloadHelper();
        }
        return instance;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void downloadFileWithCallback(Context context, GiftFileCallback callback, String path) {
        if (context == null) {
            return;
        }

        FileTask.FileTaskListener listener = new FileTask.FileTaskListener() {
            @Override
            public void onFileTaskSuccess(File file) {
                if (callback != null) {
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onFileTaskFailed() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        };

        FileTask task = new FileTask(listener, path);
        WebServiceTaskManager.getInstance().startTask(task, "FileTask");
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * A name that is empty or not in any list counts as ready. Only a listed gift whose last check
     * failed returns false.
     */
    public boolean isGiftReady(String giftName) {
        if (StringUtils.isEmpty(giftName)) {
            return true;
        }

        if (svgaGifts != null) {
            for (GiftDataEntity g : svgaGifts) {
                if (StringUtils.equalsIgnoreCaseSafe(g.getName(), giftName)) {
                    return g.isDownloadSuccess();
                }
            }
        }

        if (videoGifts != null) {
            for (GiftDataEntity g : videoGifts) {
                if (StringUtils.equalsIgnoreCaseSafe(g.getName(), giftName)) {
                    return g.isDownloadSuccess();
                }
            }
        }

        if (audioGifts != null) {
            for (GiftDataEntity g : audioGifts) {
                if (StringUtils.equalsIgnoreCaseSafe(g.getName(), giftName)) {
                    return g.isDownloadSuccess();
                }
            }
        }

        return true;
    }

    /**
     * A second call while a load is running only replaces the callback and reports the current
     * counts. No new request is started.
     */
    public void load(GiftLoadCallback listener) {
        callback = listener;

        if (isLoading()) {
            if (listener != null) {
                listener.onProgress(totalCount, doneCount);
            }
            return;
        }

        setLoading(true);
        LiveGiftPathListTask task = new LiveGiftPathListTask(this);
        WebServiceTaskManager.getInstance().startTask(task, "LiveGiftPathListTask");
    }

    @Override
    public void onLiveGiftPathListTaskSuccess(LiveGiftPathListResponseEntity entity) {
        if (entity.getPokeIconItemEntityList() != null && !entity.getPokeIconItemEntityList().isEmpty()) {
            LivePreferences.getInstance().setRecordList(entity.getPokeIconItemEntityList());
        }

        long now = System.currentTimeMillis();
        long last = LivePreferences.getInstance().getDownloadLiveGiftTimeStamp();
        // The stored timestamp only moves forward once at least 60 seconds have passed since the
        // last one.
        if (now - last >= 60 * 1000) {
            LivePreferences.getInstance().setDownloadLiveGiftTimeStamp(now);
        }

        // List handling and file hashing run off the calling thread, on the single-thread executor
        // that also tallies finished downloads.
        executor.execute(() -> handleGiftPathList(entity));
    }

    @Override
    public void onLiveGiftPathListTaskFailed(int httpCode, String errorMsg) {
        setLoading(false);
        if (callback != null) {
            callback.onError(-1);
        }
    }

    @Override
    public void onLiveGiftPathListTaskNetworkError(ErrorType errorType) {
        setLoading(false);
        if (callback != null) {
            callback.onError(-1);
        }
    }

    private void verifyGiftList(List<GiftDataEntity> list) {
        if (list == null) {
            return;
        }
        for (GiftDataEntity gift : list) {
            verifyGiftFile(true, gift);
        }
    }

    /**
     * The gifts list is rebuilt from scratch on each run. verifyGiftList adds only the entries
     * whose local file is missing or does not match, so gifts ends up holding just the downloads
     * still needed.
     */
    private void handleGiftPathList(LiveGiftPathListResponseEntity entity) {
        gifts.clear();

        svgaGifts = entity.getSvgaGiftDataEntityList();
        verifyGiftList(svgaGifts);

        videoGifts = entity.getVideoGiftDataEntityList();
        verifyGiftList(videoGifts);

        audioGifts = entity.getAudioGiftDataEntityList();
        verifyGiftList(audioGifts);

        totalCount = gifts.size();
        doneCount = 0;
        lastProgress = 0f;

        // Nothing needs downloading, so loading ends at once and no notification is shown.
        if (totalCount == 0) {
            setLoading(false);
            mainHandler.post(this::notifyAllDone);
            return;
        }

        mainHandler.post(this::notifyProgressStart);

        // Numeric names sort by value, so "12" comes before "100". The sort only changes the order
        // in which downloads are started.
        gifts.sort(Comparator.comparing(g -> parseGiftId(g)));

        // The notification has to exist before any download can finish, because updateProgress
        // writes to it.
        showDownloadNotification();

        for (GiftDataEntity gift : gifts) {
            downloadFile(gift.getPath());
        }
    }

    private void notifyProgressStart() {
        if (callback != null) {
            callback.onProgress(totalCount, doneCount);
        }
    }

    /**
     * Runs on the executor, so increments from concurrent downloads never overlap. After the last
     * download, every gift is checked again without re-adding it, so isDownloadSuccess reflects
     * the files now on disk.
     */
    private void tallyFinishedGift() {
        doneCount++;
        final int done = doneCount;

        if (totalCount == done) {
            for (GiftDataEntity gift : gifts) {
                verifyGiftFile(false, gift);
            }
        }

        mainHandler.post(() -> {
            shownDoneCount = done;
            updateProgress();
        });
    }

    private void updateProgress() {
        // While one of the live screens is in front, the status-bar notification is removed and
        // only the callback gets progress.
        if (activity instanceof LiveSettingActivity
                || activity instanceof LiveRoomActivity) {
            cancelNotification();
        } else if (notificationManager != null && notificationBuilder != null) {
            // Percent done. For example, 40 total and 10 done gives (100 / 40) * 10 = 25.
            float progress = totalCount == 0 ? -1 : (100f / totalCount) * shownDoneCount;

            // The notification is redrawn only at 100 or when progress has moved more than 2
            // points since the last redraw. This keeps notify calls to a few dozen.
            if (progress >= 100 || progress > lastProgress + 2) {
                lastProgress = progress;

                String message = context.getString(
                        progress >= 100
                                ? R.string.ipartapp_string00004436
                                : R.string.ipartapp_string00004429
                );

                if (progress != -1 && progress != 100) {
                    // "%.00f" prints no decimals, so 25.0 becomes "25", and the message ends in
                    // "25%".
                    message += String.format("%s%%",
                            String.format(Locale.US, "%.00f", progress));
                }

                notificationBuilder.setContentText(message);
                notificationBuilder.setProgress(totalCount, shownDoneCount, false);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }
        }

        if (callback != null) {
            callback.onProgress(totalCount, shownDoneCount);
        }

        // The end of the run is decided here, on the main thread, after the callback has seen the
        // final counts.
        if (totalCount == shownDoneCount) {
            setLoading(false);

            // Depends on the second check in tallyFinishedGift having already updated every gift.
            int failedCount = countFailedGifts();

            if (failedCount == 0) {
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                if (callback != null) {
                    callback.onError(failedCount);
                }
                showErrorDialog(failedCount);
            }

            cancelNotification();
        }
    }

    private void notifyAllDone() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    private int countFailedGifts() {
        int failedCount = 0;

        for (GiftDataEntity gift : gifts) {
            if (!gift.isDownloadSuccess()) {
                if (AppPreferences.getInstance().isOverridden()) {
                    Log.d("DownloadGiftHelper", "Download Fail: " + new Gson().toJson(gift));
                }
                failedCount++;
            }
        }

        return failedCount;
    }

    /**
     * Skipped when no activity is set or the activity is closing, because a dialog needs a live
     * window.
     */
    private void showErrorDialog(int failedCount) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The "##" placeholder in the string resource is replaced with the failed count.
        String dialogMessage = activity.getString(R.string.ipartapp_string00004426)
                .replace("##", String.valueOf(failedCount));

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ipartapp_string00004437))
                .setMessage(dialogMessage + "\n" +
                        activity.getString(R.string.ipartapp_string00004435))
                .setPositiveButton(activity.getString(R.string.ipartapp_string00000097), null)
                .show();
    }

    /**
     * Success and failure are both only tallied. Whether a gift really arrived is decided later by
     * checking its file on disk.
     */
    private void downloadFile(String path) {
        if (context == null) {
            return;
        }

        FileTask.FileTaskListener listener = new FileTask.FileTaskListener() {
            @Override
            public void onFileTaskSuccess(File file) {
                checkProgressAsync();
            }

            @Override
            public void onFileTaskFailed() {
                checkProgressAsync();
            }
        };

        FileTask task = new FileTask(listener, path);
        WebServiceTaskManager.getInstance().startTask(task, "FileTask");
    }

    /**
     * The builder and manager are reused across runs. They are built only once, unless the channel
     * check below cleared the manager.
     */
    private void showDownloadNotification() {
        if (notificationManager != null && notificationBuilder != null) {
            return;
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        LocalNotificationDataEntity data = new LocalNotificationDataEntity();
        data.setAction("ACTION_LOGIN_PROMPT");

        Intent intent = createLoginIntent(context, data);

        int id = NOTIFICATION_ID;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentTitle(context.getString(R.string.ipartapp_string00004438));
        notificationBuilder.setContentText(context.getString(R.string.ipartapp_string00004429));
        notificationBuilder.setSmallIcon(R.drawable.app_logo_24_px);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentIntent(pendingIntent);

        // Android caps the number of channels per app. At the cap, a new channel cannot be added,
        // so an existing "System" channel is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            // 頻道數量已達上限時，只能使用既有的頻道
            if (channels != null && channels.size() >= 5000) {
                boolean exists = false;
                for (NotificationChannel channel : channels) {
                    if (StringUtils.equalsIgnoreCaseSafe(channel.getId(), "System")) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    // With no manager, progress updates and cancelNotification do nothing for this
                    // run.
                    notificationManager = null;
                    return;
                }
            }

            NotificationChannel channel = new NotificationChannel("System", "System", NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);

            notificationBuilder.setChannelId(channel.getId());
            // The notification also disappears by itself after 10 seconds.
            notificationBuilder.setTimeoutAfter(10000);
        }
    }

    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void checkProgressAsync() {
        executor.execute(this::tallyFinishedGift);
    }

    /**
     * Decides isDownloadSuccess from the local file. When checkOnlyFailure is true, a gift that
     * fails is queued for download. A gift with no path counts as done.
     */
    private void verifyGiftFile(boolean checkOnlyFailure, GiftDataEntity gift) {
        if (context == null) {
            return;
        }

        if (StringUtils.isEmpty(gift.getPath())) {
            gift.setIsDownloadSuccess(true);
            return;
        }

        boolean success = false;
        // The file name is the decimal hashCode of the path, which can be negative, for example
        // "-1234567".
        File file = new File(context.getFilesDir(), String.valueOf(gift.getPath().hashCode()));
        if (file.exists()) {
            BufferedSource source = null;
            try {
                source = Okio.buffer(Okio.source(file));

                // The whole file is read into memory to hash it.
                String md5 = source.readByteString().md5().hex();
                gift.setMyMD5(md5);

                success = true;

                // With no expected MD5 from the server, any readable file counts as success.
                // Otherwise the hashes are compared without regard to case.
                if (!StringUtils.isEmpty(gift.getDataMD5())) {
                    success = StringUtils.equalsIgnoreCaseSafe(md5, gift.getDataMD5());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }

            gift.setIsDownloadSuccess(success);
        } else {
            gift.setIsDownloadSuccess(false);
        }

        if (checkOnlyFailure && !gift.isDownloadSuccess()) {
            gifts.add(gift);
        }
    }
}
