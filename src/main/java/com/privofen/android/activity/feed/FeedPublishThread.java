package com.privofen.android.activity.feed;

import android.content.Context;

import com.privofen.android.R;
import com.privofen.android.manager.FeedListCache;
import com.privofen.android.receiver.local.entity.LocalNotificationDataEntity;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.feed.AddNewFeedTask;
import com.privofen.android.webservice.task.feed.UploadFeedPhotoTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;
import com.privofen.android.webservice.task.feed.entity.FeedListImageEntity;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.navigation.BroadcastSender;
import app.navigation.NotificationScheduler;

/**
 * Publishes a feed on a background thread: uploads each photo first, then posts the feed with the
 * collected photo ids, and reports start, success or failure through one shared notification.
 */
public class FeedPublishThread extends Thread implements AddNewFeedTask.AddNewFeedTaskListener {
    private final FeedListDataEntity feedEntity;
    private final Context context;
    /**
     * Filled by upload callbacks at each photo's list index, so the ids keep the order of the
     * photo list even if uploads finish out of order.
     */
    private final JSONArray photoJson = new JSONArray();
    private int uploadedCount;
    private int failedCount;
    private int totalPhotoCount;

    public FeedPublishThread(final Context context, final FeedListDataEntity entity) {
        this.context = context;
        this.feedEntity = entity;
    }

    @Override
    public void run() {
        super.run();
        showStartNotification();
        final List<FeedListImageEntity> list = feedEntity.getPhotoFeedListImageEntityList();
        // With no photos the feed is posted at once with an empty photo array.
        if (list != null && !list.isEmpty()) {
            totalPhotoCount = list.size();
            for (final FeedListImageEntity entity : list) {
                // indexOf returns the first match, so two equal entries in the list would both
                // upload to the same slot and overwrite one another.
                uploadPhoto(new File(entity.getUploadPhotoUri()), list.indexOf(entity));
            }
        } else startAddNewFeedTask();
    }

    private void uploadPhoto(final File imageFile, final int indexOfImage) {
        // upload
        final UploadFeedPhotoTask uploadTask = new UploadFeedPhotoTask(new UploadFeedPhotoTask.UploadFeedPhotoTaskListener() {
            @Override
            public void onUploadFeedPhotoTaskSuccess(final PhotoResponseEntity entity, final int index) {
                try {
                    final JSONObject object = new JSONObject();
                    object.put("image_photo_id", entity.getImageId());
                    object.put("image_photo_suffix", entity.getImageSuffix());
                    // JSONArray.put(index, value) pads any lower unfilled slots with null until
                    // their uploads land.
                    photoJson.put(index, object);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                uploadedCount++;
                // The feed is posted only when every photo uploaded; any failure ends in the
                // failure notification once all uploads have reported back.
                if (totalPhotoCount == uploadedCount) startAddNewFeedTask();
                else if ((uploadedCount + failedCount) == totalPhotoCount) notifyPublishFailed();
            }

            @Override
            public void onUploadFeedPhotoTaskNetworkError(final ErrorType error) {
                failedCount++;
                // Fires once, when the last outstanding upload reports, so a single failure never
                // notifies early.
                if ((uploadedCount + failedCount) == totalPhotoCount) notifyPublishFailed();
            }

            @Override
            public void onUploadFeedPhotoTaskFailed(final int errorCode, final String message) {
                failedCount++;
                if ((uploadedCount + failedCount) == totalPhotoCount) notifyPublishFailed();
            }
        }, imageFile, indexOfImage);
        WebServiceTaskManager.getInstance().startTask(uploadTask, "UploadFeedPhotoTask");
    }

    // add new feed
    private void startAddNewFeedTask() {
        final AddNewFeedTask addTask = new AddNewFeedTask(this, feedEntity, photoJson);
        WebServiceTaskManager.getInstance().startTask(addTask, "AddNewFeedTask");
    }

    @Override
    public void onAddNewFeedTaskSuccess() {
        showSuccessNotification();
        // Clearing the cached list makes the refreshed feed list load again from the server.
        FeedListCache.getInstance().setFeedList(null);
        BroadcastSender.refreshAllFeedList(context);
    }

    @Override
    public void onAddNewFeedTaskNetworkError(final ErrorType error) {
        notifyPublishFailed();
    }

    @Override
    public void onAddNewFeedTaskFailed(final int errorCode, final String message) {
        notifyPublishFailed();
    }

    /**
     * Keeps the unsent feed in the cache so it is not lost, then replaces the shared notification
     * with the failure text.
     */
    public void notifyPublishFailed() {
        FeedListCache.getInstance().setFeedList(feedEntity);
        final LocalNotificationDataEntity entity = new LocalNotificationDataEntity();
        entity.setNotificationId("103");
        entity.setTitle("提示");
        entity.setChannelId("Notification");
        entity.setMessage(context.getString(R.string.ipartapp_string00003149));
        NotificationScheduler.showNotification(context, entity);
    }

    // show notification
    private void showStartNotification() {
        final LocalNotificationDataEntity entity = new LocalNotificationDataEntity();
        // The same id as the success and failure notifications, so each new state replaces the
        // previous one rather than stacking.
        entity.setNotificationId("103");
        entity.setTitle("提示");
        entity.setChannelId("Notification");
        entity.setMessage(context.getString(R.string.ipartapp_string00003147));
        NotificationScheduler.showNotification(context, entity);
    }

    private void showSuccessNotification() {
        final LocalNotificationDataEntity entity = new LocalNotificationDataEntity();
        entity.setNotificationId("103");
        entity.setTitle("提示");
        entity.setChannelId("Notification");
        entity.setMessage(context.getString(R.string.ipartapp_string00003148));
        NotificationScheduler.showNotification(context, entity);
    }
}
