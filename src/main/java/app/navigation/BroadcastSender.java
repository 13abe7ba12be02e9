/*
 * Turns app events into explicit broadcasts that all go to a single receiver,
 * BroadcastReceiverHelper, so screens can notify each other without holding references to one
 * another. Every method follows the same steps: build an Intent that names that receiver class,
 * set an action string, attach any payload as extras, then call sendBroadcast on the given
 * context. Simple values travel as primitive or String extras. Entity objects are mostly turned
 * into JSON with Gson and sent under keys prefixed STRING_JSON_, so the receiver must parse them
 * back into the matching type. The action and key strings form the contract with the receiver and
 * must match it exactly.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.privofen.android.activity.live.my.entity.CustomLevelDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.webservice.task.live.entity.LiveGiftItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveSearchUserDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;
import com.privofen.android.webservice.task.setting.entity.GetSettingDataEntity;

import ishow.room.sticker.StickerObject;

import java.util.List;

/**
 * App 內頁面的連通器
 */
public abstract class BroadcastSender {

    public static void cardSearchDataChange(Context context) {
        // Naming the receiver class makes the intent explicit, so the broadcast reaches only that
        // component and not any other receiver filtering on the same action string; every method
        // below builds its intent this way.
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_CARD_SEARCH_DATA_CHANGE");
        // sendBroadcast returns at once and the receiver runs later, so callers cannot assume the
        // event has been handled when this method returns.
        context.sendBroadcast(intent);
    }

    /**
     * pageIndex is passed through unchecked. DeepLinkRouter sends 0 for the user list, 1 for the
     * live list, 2 for messages and 4 for the feed wall, so a new caller must use the same
     * numbering the receiver expects.
     */
    public static void  homeToPage(Context context, int pageIndex) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_HOME_TO_PAGE");
        intent.putExtra("INT_PAGE_INDEX", pageIndex);
        context.sendBroadcast(intent);
    }

    public static void liveGiftListActivityFinish(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LIVE_GIFT_LIST_ACTIVITY_FINISH");
        context.sendBroadcast(intent);
    }

    public static void customLevelSuccess(Context context, CustomLevelDataEntity customLevelDataEntity) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_CUSTOM_LEVEL_SUCCESS");
        // The entity becomes a JSON String extra, so its class needs no Parcelable support; the
        // receiver must parse it back as CustomLevelDataEntity. A null entity is sent as the text
        // null rather than as a missing extra.
        intent.putExtra("STRING_JSON_CUSTOM_LEVEL_DATA_ENTITY", new Gson().toJson(customLevelDataEntity));
        context.sendBroadcast(intent);
    }

    public static void stickerTextEditSuccess(Context context, StickerObject stickerObject) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_STICKER_TEXT_EDIT_SUCCESS");
        // Serialized the same way as customLevelSuccess, under its own key; the receiver parses
        // STRING_JSON_STICKER_DATA_ENTITY back into a StickerObject.
        intent.putExtra("STRING_JSON_STICKER_DATA_ENTITY", new Gson().toJson(stickerObject));
        context.sendBroadcast(intent);
    }

    /**
     * Unlike the JSON-based senders, both gift entities are put as objects through putExtra's
     * typed overloads, so the receiver must read them with the matching getter rather than parsing
     * a string.
     */
    public static void sendGiftSuccess(Context context, LiveGiftItemEntity liveGiftItemEntity,
                                       int sendCount, LiveSendGiftResponseEntity liveSendGiftResponseEntity) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_ON_SEND_GIFT_NSG_SUCCESS");
        intent.putExtra("LIVE_GIFT_ITEM_ENTITY", liveGiftItemEntity);
        intent.putExtra("INT_SEND_COUNT", sendCount);
        intent.putExtra("LIVE_SEND_GIFT_RESPONSE_ENTITY", liveSendGiftResponseEntity);
        context.sendBroadcast(intent);
    }



    /**
     * 開啟直播間特效
     * @param context context
     */
    public static void openLiveEffectContainer(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_OPEN_LIVE_EFFECT_CONTAINER");
        context.sendBroadcast(intent);
    }

    /**
     * The parameters go under keys named differently from themselves: newLandId under
     * STRING_MEMBER_ID and appName under STRING_PET_ID, and the receiver must read them by those
     * keys.
     */
    public static void petChangeRoom(Context context, String newLandId, String appName) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PET_CHANGE_ROOM");
        intent.putExtra("STRING_MEMBER_ID", newLandId);
        intent.putExtra("STRING_PET_ID", appName);
        context.sendBroadcast(intent);
    }

    /**
     * The list is raw, so Gson writes each element by its runtime type and the JSON records no
     * element type; the receiver must know which entity to parse the items into. An empty list is
     * sent as [].
     */
    public static void petGiftPaySuccess(Context context, List payPropsItemEntityList) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PET_GIFT_PAY_SUCCESS");
        intent.putExtra("STRING_JSON_PET_PAY_PROPS_ITEM_ENTITY_LIST",
                new Gson().toJson(payPropsItemEntityList));
        context.sendBroadcast(intent);
    }

    public static void petRoomSortSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PET_ROOM_SORT_SUCCESS");
        context.sendBroadcast(intent);
    }

    /**
     * Shares the STRING_PET_ID key with petAdoptNewSuccess and petChangeRoom; only the action
     * string tells the receiver which event the id belongs to.
     */
    public static void petRoomEditSuccess(Context context, String landId) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PET_ROOM_EDIT_SUCCESS");
        intent.putExtra("STRING_PET_ID", landId);
        context.sendBroadcast(intent);
    }

    public static void petAdoptNewSuccess(Context context, String landId) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PET_ADOPT_NEW_SUCCESS");
        intent.putExtra("STRING_PET_ID", landId);
        context.sendBroadcast(intent);
    }

    /**
     * Sent as JSON; the receiver parses it back into LiveSearchUserDataEntity.
     */
    public static void petSearchUserSuccess(Context context, LiveSearchUserDataEntity liveSearchUserDataEntity) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PET_SEARCH_USER_SUCCESS");
        intent.putExtra("STRING_JSON_LIVE_SEARCH_USER_DATA_ENTITY", new Gson().toJson(liveSearchUserDataEntity));
        context.sendBroadcast(intent);
    }

    public static void purchaseStatusTaskSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_PURCHASE_STATUS_TASK_SUCCESS");
        context.sendBroadcast(intent);
    }

    /**
     * Only the path string is sent, not the image, so the file must still exist when the receiver
     * reads STRING_PHOTO_PATH.
     */
    public static void registerPhotoSuccess(Context context, String imagePath) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_REGISTER_PHOTO_SUCCESS");
        intent.putExtra("STRING_PHOTO_PATH", imagePath);
        context.sendBroadcast(intent);
    }

    /**
     * Like petGiftPaySuccess, a raw list is sent as a JSON array, and the receiver decides the
     * element type.
     */
    public static void liveEndStarRankUpdate(Context context, List itemEntityList) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LIVE_END_STAR_RANK_UPDATE");
        intent.putExtra("STRING_JSON_STAR_RANK_ITEM_ENTITY_LIST", new Gson().toJson(itemEntityList));
        context.sendBroadcast(intent);
    }

    /**
     * 通知所有 feed 刷新資料
     *
     * @param context
     */
    public static void refreshAllFeedList(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_REFRESH_ALL_FEED_LIST");
        context.sendBroadcast(intent);
    }

    public static void liveExitRoom(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LIVE_EXIT_ROOM");
        context.sendBroadcast(intent);
    }

    public static void liveEnd(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LIVE_END");
        context.sendBroadcast(intent);
    }

    /**
     * Carries no extras, like the other parameterless senders, so any state the receiver needs has
     * to be looked up on its side.
     */
    public static void networkChange(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_NETWORK_CHANGE");
        context.sendBroadcast(intent);
    }

    public static void loginSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LOGIN_SUCCESS");
        context.sendBroadcast(intent);
    }

    public static void logoutSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LOGOUT_SUCCESS");
        context.sendBroadcast(intent);
    }

    /**
     * Sent as JSON; the receiver parses it back into GetSettingDataEntity.
     */
    public static void notificationSettingSuccess(Context context, GetSettingDataEntity getSettingDataEntity) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_NOTIFICATION_SETTING_SUCCESS");
        intent.putExtra("STRING_JSON_GET_SETTING_DATA_ENTITY", new Gson().toJson(getSettingDataEntity));
        context.sendBroadcast(intent);
    }

    public static void bindMobileSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_BIND_MOBILE_SUCCESS");
        context.sendBroadcast(intent);
    }

    public static void mobileAuthSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_MOBILE_AUTH_SUCCESS");
        context.sendBroadcast(intent);
    }

    public static void editProfileSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_EDIT_PROFILE_SUCCESS");
        context.sendBroadcast(intent);
    }

    /**
     * The delete, like, add-reply and delete-reply events all use STRING_FEED_ID, and only the
     * action says what happened to that feed.
     */
    public static void feedDeleteSuccess(Context context, String feedIdStr) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_FEED_DELETE_SUCCESS");
        intent.putExtra("STRING_FEED_ID", feedIdStr);
        context.sendBroadcast(intent);
    }

    /**
     * removeLike travels under the key BOOLEAN_IS_RECYCLER, so receivers must read that key to
     * learn whether the like was removed.
     */
    public static void feedLikeSuccess(Context context, String feedIdStr, boolean removeLike) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_FEED_LIKE_SUCCESS");
        intent.putExtra("STRING_FEED_ID", feedIdStr);
        intent.putExtra("BOOLEAN_IS_RECYCLER", removeLike);
        context.sendBroadcast(intent);
    }

    /**
     * The int is not checked here; its meaning is shared between caller and receiver.
     */
    public static void feedVisibilitySettingSuccess(Context context, int visibilityId) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_FEED_VISIBILITY_SETTING_SUCCESS");
        intent.putExtra("INT_VISIBILITY_TYPE", visibilityId);
        context.sendBroadcast(intent);
    }

    public static void feedAddReplySuccess(Context context, String feedIdStr) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_FEED_ADD_REPLY_SUCCESS");
        intent.putExtra("STRING_FEED_ID", feedIdStr);
        context.sendBroadcast(intent);
    }

    public static void feedDeleteReplySuccess(Context context, String feedIdStr) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_FEED_DELETE_REPLY_SUCCESS");
        intent.putExtra("STRING_FEED_ID", feedIdStr);
        context.sendBroadcast(intent);
    }

    public static void refreshAllData(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_REFRESH_ALL_DATA");
        context.sendBroadcast(intent);
    }

    public static void webViewRefresh(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_WEB_VIEW_REFRESH_DATA");
        context.sendBroadcast(intent);
    }

    public static void cloneUserChangeSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_CLONE_USER_CHANGE_SUCCESS");
        context.sendBroadcast(intent);
    }

    /**
     * Uses STRING_MEMBER_ID, the same key petChangeRoom uses for newLandId.
     */
    public static void likeSuccess(Context context, String memberId) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_LIKE_SUCCESS");
        intent.putExtra("STRING_MEMBER_ID", memberId);
        context.sendBroadcast(intent);
    }

    public static void gpsSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_GPS_SUCCESS");
        context.sendBroadcast(intent);
    }

    public static void iShowRegisterSuccess(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_I_SHOW_REGISTER_SUCCESS");
        context.sendBroadcast(intent);
    }

    public static void needUpdateApp(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_NEED_UPDATE_APP");
        context.sendBroadcast(intent);
    }

    public static void hostChange(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_HOST_CHANGE");
        context.sendBroadcast(intent);
    }

    public static void showRegisterDialog(Context context) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_SHOW_REGISTER_DIALOG");
        context.sendBroadcast(intent);
    }

    /**
     * The string is put as given, without passing through Gson, so the caller alone decides its
     * format.
     */
    public static void activity(Context context, String activityDataStr) {
        Intent intent = new Intent(context, BroadcastReceiverHelper.class);
        intent.setAction("ACTION_ACTIVITY");
        intent.putExtra("STRING_JSON_ACTIVITY_DATA_ENTITY", activityDataStr);
        context.sendBroadcast(intent);
    }
}
