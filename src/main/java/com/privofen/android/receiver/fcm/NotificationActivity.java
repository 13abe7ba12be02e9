package com.privofen.android.receiver.fcm;

import android.os.Bundle;

import com.google.gson.Gson;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.garden.entity.GardenInputDataEntity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.receiver.local.entity.LocalNotificationDataEntity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.fcm.FCMClickReportTask;
import com.privofen.android.webservice.task.fcm.entity.FirebaseMessageDataEntity;
import com.privofen.android.webservice.task.fcm.entity.UserDataEntity;
import com.privofen.android.webservice.task.live.LiveRandomGenderTask;
import com.privofen.android.webservice.task.live.entity.LiveRandomGenderResponseEntity;

import app.navigation.ActivityNavigator;

/**
 * Trampoline activity opened from a notification tap; it routes to the right screen and then
 * finishes.
 */
public class NotificationActivity extends BaseIPairActivity {

    private boolean isLocalNotification;

    private void handleLocalNotification() {
        final String jsonString = this.getIntent().getStringExtra(
                "STRING_JSON_LOCAL_NOTIFICATION_DATA_ENTITY");
        if (StringUtils.isEmpty(jsonString)) {
            this.finish();
            return;
        }

        final LocalNotificationDataEntity dataEntity = new Gson().fromJson(jsonString, LocalNotificationDataEntity.class);
        if (dataEntity == null || StringUtils.isEmpty(dataEntity.getAction())) {
            this.finish();
            return;
        }

        // Every branch that returns normally reaches the finish() at the end; the async task
        // callbacks run after this activity has already finished and navigate from its context.
        switch (dataEntity.getAction()) {
            case "ACTION_GENDER_PROMPT":
                // The click is reported before the login check, so taps from logged-out users are
                // counted too.
                this.startTask(new FCMClickReportTask("trackId-10PM-garden"));

                // 未登录时启动app主界面
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.openAppStart(this, this.getIntent(), true);
                    break;
                }

                final LiveRandomGenderTask task1 = new LiveRandomGenderTask(new LiveRandomGenderTask.LiveRandomGenderTaskListener() {

                    @Override
                    public void onLiveRandomGenderTaskFailed() {
                        // 数据请求失败就默认启动app主界面
                        ActivityNavigator.openAppStart(NotificationActivity.this,
                                NotificationActivity.this.getIntent(), true);
                    }

                    @Override
                    public void onLiveRandomGenderTaskSuccess(
                            final LiveRandomGenderResponseEntity liveRandomGenderResponseEntity) {
                        // 随机到的房间与记录的相同，直接结束
                        if (StringUtils.equalsIgnoreCaseSafe(liveRandomGenderResponseEntity.getChannelId(),
                                LivePreferences.getInstance().getRoomId())) {
                            NotificationActivity.this.finish();
                            return;
                        }

                        // An empty channel id opens nothing, so the tap ends silently.
                        if (!StringUtils.isEmpty(liveRandomGenderResponseEntity.getChannelId())) {
                            final LiveRoomInputDataEntity inputEntity1 = new LiveRoomInputDataEntity();
                            inputEntity1.setRoomId(liveRandomGenderResponseEntity.getChannelId());
                            inputEntity1.setNickname(liveRandomGenderResponseEntity.getNickname());
                            inputEntity1.setPhotoUrl(liveRandomGenderResponseEntity.getPhotoUrl());
                            // "8" is the source tag for notification entry, shared with the remote
                            // message path.
                            inputEntity1.setFromWhere("8");
                            ActivityNavigator.openLiveRoom(NotificationActivity.this, inputEntity1);

                            final GardenInputDataEntity inputEntity = new GardenInputDataEntity();
                            inputEntity.setInLiveRoom(true);
                            inputEntity.setLiveGarden(true);
                            inputEntity.setMemberId(liveRandomGenderResponseEntity.getMemberId());
                            inputEntity.setPhotoUrl(liveRandomGenderResponseEntity.getPhotoUrl());
                            inputEntity.setNickname(liveRandomGenderResponseEntity.getNickname());
                            // The garden opens after the live room, with flags marking it as shown
                            // inside that room.
                            ActivityNavigator.openGarden(NotificationActivity.this, inputEntity, true);
                        }
                    }
                });
                WebServiceTaskManager.getInstance().startTask(task1, "LiveRandomGenderTask");
                break;
            case "ACTION_LOGIN_PROMPT":
                this.startTask(new FCMClickReportTask("trackId-10PM-reflux"));
                // 无论登录与否 启动app主界面
                ActivityNavigator.openAppStart(this, this.getIntent(), true);
                break;
            case "ACTION_PET_PROMPT":
                // 上报点击
                if (!StringUtils.isEmpty(dataEntity.getTrackId())) {
                    this.startTask(new FCMClickReportTask(dataEntity.getTrackId()));
                }

                // 未登录时启动app主界面
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.openAppStart(this, this.getIntent(), true);
                    break;
                }

                // 根据不同type处理跳转
                switch (dataEntity.getPetActionType()) {
                    case 0: // 启动app主界面
                        ActivityNavigator.openAppStart(this, this.getIntent(), true);
                        break;
                    case 1: // 跳入自己的宠物界面
                        ActivityNavigator.openPetRoom(this, UserSession.getInstance().getMemberId(), "", "");
                        break;
                    case 2: // 跳入随机直播间
                        final LiveRandomGenderTask task2 = new LiveRandomGenderTask(new LiveRandomGenderTask.LiveRandomGenderTaskListener() {

                            @Override
                            public void onLiveRandomGenderTaskFailed() {
                                // 数据请求失败就默认启动app主界面
                                ActivityNavigator.openAppStart(NotificationActivity.this,
                                        NotificationActivity.this.getIntent(), true);
                            }

                            @Override
                            public void onLiveRandomGenderTaskSuccess(
                                    final LiveRandomGenderResponseEntity liveRandomGenderResponseEntity) {
                                // 随机到的房间与记录的相同，直接结束
                                if (StringUtils.equalsIgnoreCaseSafe(liveRandomGenderResponseEntity.getChannelId(),
                                        LivePreferences.getInstance().getRoomId())) {
                                    NotificationActivity.this.finish();
                                    return;
                                }

                                // 跳入直播间
                                if (!StringUtils.isEmpty(liveRandomGenderResponseEntity.getChannelId())) {
                                    final LiveRoomInputDataEntity inputEntity1 = new LiveRoomInputDataEntity();
                                    inputEntity1.setRoomId(liveRandomGenderResponseEntity.getChannelId());
                                    inputEntity1.setNickname(liveRandomGenderResponseEntity.getNickname());
                                    inputEntity1.setPhotoUrl(liveRandomGenderResponseEntity.getPhotoUrl());
                                    inputEntity1.setFromWhere("8");
                                    ActivityNavigator.openLiveRoom(NotificationActivity.this, inputEntity1);
                                }

                                // 跳转主播的宠物空间
                                if (!StringUtils.isEmpty(liveRandomGenderResponseEntity.getMemberId())) {
                                    ActivityNavigator.openPetRoom(NotificationActivity.this,
                                            liveRandomGenderResponseEntity.getMemberId(), "", "");
                                }
                            }
                        });
                        WebServiceTaskManager.getInstance().startTask(task2, "LiveRandomGenderTask");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        this.finish();
    }

    private void handleRemoteMessage() {
        final String jsonString = this.getIntent().getStringExtra("STRING_JSON_MESSAGE_DATA_ENTITY");
        if (StringUtils.isEmpty(jsonString)) {
            this.finish();
            return;
        }

        final FirebaseMessageDataEntity dataEntity = new Gson().fromJson(jsonString, FirebaseMessageDataEntity.class);
        if (dataEntity == null) {
            this.finish();
            return;
        }

        // 上報 FCM 通知被點擊
        if (!StringUtils.isEmpty(dataEntity.getTrackId())) {
            this.startTask(new FCMClickReportTask(dataEntity.getTrackId()));
        }

        // The whole message is saved so a later start can replay it; it is cleared only after a
        // live room is opened.
        AppPreferences.getInstance().setUrl(new Gson().toJson(dataEntity));

        // When not logged in but active, the activity finishes without navigating; only an
        // inactive app is restarted.
        if (!UserSession.getInstance().isLoggedIn() || !AppPreferences.getInstance().isActive()) {
            if (!AppPreferences.getInstance().isActive()) {
                ActivityNavigator.openAppStart(this, this.getIntent(), true);
            }
            this.finish();
            return;
        }

        if (StringUtils.isEmpty(dataEntity.getUserDataJsonString())) {
            // These early returns skip finish(), unlike the other exits, so this activity stays on
            // the back stack.
            ActivityNavigator.openIpairMain(this, true);
            return;
        }

        final UserDataEntity userDataEntity = new Gson().fromJson(dataEntity.getUserDataJsonString(),
                UserDataEntity.class);
        if (userDataEntity == null) {
            ActivityNavigator.openIpairMain(this, true);
            return;
        }

        // A null type is handled as an unknown type by this switch on String.
        switch (userDataEntity.getType() == null ? "" : userDataEntity.getType()) {
            case "LIVE":
            // LIVE and HONGBAO are handled the same way.
            case "HONGBAO":
                // 防止数据错误
                if (StringUtils.isEmpty(userDataEntity.getRoomId())) {
                    // A missing room id falls back to the main screen instead of opening an empty
                    // room.
                    ActivityNavigator.openIpairMain(this, true);
                    this.finish();
                    return;
                }

                // 开关打开。才启动直播间
                if (AppPreferences.getInstance().isEnabled()) {
                    final LiveRoomInputDataEntity inputEntity = new LiveRoomInputDataEntity();
                    inputEntity.setRoomId(userDataEntity.getRoomId());
                    inputEntity.setNickname(userDataEntity.getUserName());
                    inputEntity.setPhotoUrl(userDataEntity.getImg());
                    inputEntity.setFromWhere("8");
                    ActivityNavigator.openLiveRoom(this, inputEntity);
                    AppPreferences.getInstance().setUrl("");
                    this.finish();
                    return;
                }
                // 开关关闭时按默认处理
            default:
                ActivityNavigator.openIpairMain(this, true);
                break;
        }
        this.finish();
    }

    private void readIsLocalNotification() {
        this.isLocalNotification = this.getIntent().getBooleanExtra("BOOLEAN_IS_LOCAL_NOTIFICATION",
                false);
    }

    // region override

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be read before dispatching; it defaults to false, so an intent without it
        // goes down the remote-message path.
        this.readIsLocalNotification();

        if (this.isLocalNotification) {
            // 本地通知
            this.handleLocalNotification();
        } else {
            // firebase消息处理
            this.handleRemoteMessage();
        }
    }

    // endregion override

}
