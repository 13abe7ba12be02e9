package app.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.IntentUtils;
import com.privofen.android.util.LogUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.fcm.entity.FirebaseMessageDataEntity;
import com.privofen.android.webservice.task.fcm.entity.UserDataEntity;
import com.privofen.android.webservice.task.live.pet.LiveCheckPetRoomTask;
import com.privofen.android.webservice.task.live.pet.entity.LiveCheckPetRoomResponseEntity;

import org.json.JSONObject;

import v4.main.FAQ.My.MyFAQActivity;
import v4.main.IpairMainActivity;
import v4.main.Message.Group.GroupMessageActivity;
import v4.main.Notice.NoticeActivity;

public abstract class NotificationActionHandler {

    /**
     * Routes a tapped push to a screen; malformed or empty payloads at either JSON level end
     * without action.
     */
    public static void handleNotificationAction(final Context context, final String data) {
        if (AppPreferences.getInstance().isOverridden()) {
            LogUtils.logLong("NotificationActionHelper", "handleNotificationAction: " + data);
        }
        final FirebaseMessageDataEntity firebaseMessageDataEntity;
        try {
            firebaseMessageDataEntity = new Gson().fromJson(data, FirebaseMessageDataEntity.class);
        } catch (final JsonParseException exception) {
            return;
        }
        if (firebaseMessageDataEntity == null || StringUtils.isEmpty(firebaseMessageDataEntity.getUserDataJsonString())) {
            return;
        }
        final UserDataEntity userDataEntity;
        try {
            userDataEntity = new Gson().fromJson(firebaseMessageDataEntity.getUserDataJsonString(), UserDataEntity.class);
        } catch (final JsonParseException exception) {
            return;
        }
        if (userDataEntity == null || StringUtils.isEmpty(userDataEntity.getType())) {
            return;
        }
        Intent intent = null;
        switch (userDataEntity.getType()) {
            case "INTEREST":
            case "VISITOR":
                intent = IpairMainActivity.createIntent(context, 3);
                break;
            case "MOOD":
                intent = NoticeActivity.createIntent(context, 1);
                break;
            case "MEET":
                intent = NoticeActivity.createIntent(context, 0);
                break;
            case "MSG":
                // Relation 1 opens the sender's chat room, except when the sender is the current
                // user, which does nothing.
                if (userDataEntity.getRelation() == 1) {
                    if (StringUtils.equalsIgnoreCaseSafe(userDataEntity.getUserNo(), UserSession.getInstance().getMemberId())) {
                        return;
                    }
                    intent = ChatRoomActivity.createIntent(context, userDataEntity.getUserNo(), userDataEntity.getUserName(), userDataEntity.getImg());
                } else {
                    intent = IpairMainActivity.createIntent(context, 2);
                }
                break;
            case "LIVE":
            case "HONGBAO":
                // Without a room id the live tab is shown instead of a room.
                if (StringUtils.isEmpty(userDataEntity.getRoomId())) {
                    intent = IpairMainActivity.createIntent(context, 1);
                    break;
                }
                final LiveRoomInputDataEntity liveRoomInputDataEntity = new LiveRoomInputDataEntity();
                liveRoomInputDataEntity.setRoomId(userDataEntity.getRoomId());
                liveRoomInputDataEntity.setNickname(userDataEntity.getUserName());
                liveRoomInputDataEntity.setPhotoUrl(userDataEntity.getImg());
                liveRoomInputDataEntity.setFromWhere("8");
                ActivityNavigator.openLiveRoomWithData(context, liveRoomInputDataEntity);
                return;
            // The extra is turned back into JSON and built into an intent; any failure, or a
            // component in another package, falls back to the main screen.
            case "OPENCLASS":
                try {
                    final String extra = new Gson().toJson(userDataEntity.getExtra());
                    intent = limitToOwnPackage(context, IntentUtils.buildIntent(new JSONObject(extra)));
                } catch (final Exception exception) {
                    intent = IpairMainActivity.createIntent(context, 1);
                }
                break;
            case "FEEBACK":
                intent = MyFAQActivity.createIntent(context);
                break;
            case "PET": {
                if (StringUtils.isEmpty(userDataEntity.getUserNo())) {
                    return;
                }
                // The pet room always opens; on success the live room is opened first and the pet
                // room after it.
                final LiveCheckPetRoomTask liveCheckPetRoomTask = new LiveCheckPetRoomTask(new LiveCheckPetRoomTask.LiveCheckPetRoomTaskListener() {
                    @Override
                    public void onLiveCheckPetRoomTaskSuccess(final LiveCheckPetRoomResponseEntity liveCheckPetRoomResponseEntity) {
                        final LiveRoomInputDataEntity liveRoomInputDataEntity = new LiveRoomInputDataEntity();
                        liveRoomInputDataEntity.setRoomId(liveCheckPetRoomResponseEntity.getChannelId());
                        liveRoomInputDataEntity.setNickname(liveCheckPetRoomResponseEntity.getNickname());
                        liveRoomInputDataEntity.setPhotoUrl(liveCheckPetRoomResponseEntity.getPhotoUrl());
                        liveRoomInputDataEntity.setFromWhere("8");
                        ActivityNavigator.openLiveRoomWithData(context, liveRoomInputDataEntity);
                        ActivityNavigator.openPetRoom(context, userDataEntity.getUserNo(), userDataEntity.getPetId(), "");
                    }

                    @Override
                    public void onLiveCheckPetRoomTaskFailed() {
                        ActivityNavigator.openPetRoom(context, userDataEntity.getUserNo(), userDataEntity.getPetId(), "");
                    }
                }, userDataEntity.getUserNo());
                WebServiceTaskManager.getInstance().startTask(liveCheckPetRoomTask, "LiveCheckPetRoomTask");
                return;
            }
            case "GroupChatMessage":
                intent = GroupMessageActivity.createIntent(context, userDataEntity.getGroupChatId());
                break;
            // Opens whatever URI the message field holds in an external browsable app.
            case "OPENBROWSER":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(userDataEntity.getMessage()));
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Pins the intent to this app, drops any selector and strips URI grant flags so the built
     * intent cannot pass file access to another app.
     */
    private static Intent limitToOwnPackage(final Context context, final Intent intent) {
        if (intent == null) {
            return null;
        }
        final ComponentName component = intent.getComponent();
        if (component != null && !context.getPackageName().equals(component.getPackageName())) {
            return IpairMainActivity.createIntent(context, 1);
        }
        intent.setPackage(context.getPackageName());
        intent.setSelector(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }
}
