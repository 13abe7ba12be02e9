/*
 * Builds one explicit intent per screen, puts the values that screen reads under fixed string
 * keys, and hands the intent to one of two private starters. Entities and lists become JSON
 * strings through a new Gson on each call, so the receiving screen must parse the same key back
 * into the same type; a null entity becomes the text null. start adds a new-task flag only when
 * the context is not an Activity. startRoot always starts a new task and clears above the target,
 * and can also clear the whole task. The key strings match the target screens only by convention,
 * so renaming one side breaks the handoff without any error.
 */
package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.privofen.android.activity.announce.AnnounceActivity;
import com.privofen.android.activity.base.AppStartActivity;
import com.privofen.android.activity.base.DebugModeActivity;
import com.privofen.android.activity.card.MatchAnimationActivity;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.activity.feed.FeedListActivity;
import com.privofen.android.activity.feed.FeedMoreDialogActivity;
import com.privofen.android.activity.feed.FeedPhotoPreviewActivity;
import com.privofen.android.activity.feed.FeedSingleActivity;
import com.privofen.android.activity.feed.FeedVisibilitySettingActivity;
import com.privofen.android.activity.live.LiveAllRoomBarrageEditDialogActivity;
import com.privofen.android.activity.live.LiveAnnounceEditDialogActivity;
import com.privofen.android.activity.live.LiveLikeDialogActivity;
import com.privofen.android.activity.live.LiveWhisperEditDialogActivity;
import com.privofen.android.activity.live.end.LiveEndStarRankActivity;
import com.privofen.android.activity.live.feed.LiveFeedListActivity;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;
import com.privofen.android.activity.live.garden.GardenActivity;
import com.privofen.android.activity.live.garden.entity.GardenInputDataEntity;
import com.privofen.android.activity.live.gift.LiveGiftBuyFansCardActivity;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.activity.live.gift.book.LiveBelriTraActivity;
import com.privofen.android.activity.live.gift.book.LiveBelriTraDetailActivity;
import com.privofen.android.activity.live.my.CustomLevelDialogActivity;
import com.privofen.android.activity.live.my.entity.CustomLevelDataEntity;
import com.privofen.android.activity.live.notice.BelraRenDialogActivity;
import com.privofen.android.activity.live.poke.PokeGiftActivity;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.live.room.close.LiveHostCloseActivity;
import com.privofen.android.activity.live.room.close.LiveWatchCloseActivity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.activity.live.setting.LiveRoomVideoAudioSettingDialogActivity;
import com.privofen.android.activity.live.slots.LiveSlotsDialogActivity;
import com.privofen.android.activity.login.LaunchActivity;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.activity.login.RegisterActivity;
import com.privofen.android.activity.login.RegisterPasswordSettingActivity;
import com.privofen.android.activity.login.RegisterPhotoActivity;
import com.privofen.android.activity.login.entity.RegisterDataEntity;
import com.privofen.android.activity.login.ipair.IPairLoginActivity;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;
import com.privofen.android.activity.login.mobile.MobileAuthCodeActivity;
import com.privofen.android.activity.login.mobile.MobileLoginActivity;
import com.privofen.android.activity.other.WebViewActivity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;
import com.privofen.android.activity.purchase.icoin.LivePurchaseCoinDialogActivity;
import com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity;
import com.privofen.android.activity.purchase.vip.PurchaseVipActivity;
import com.privofen.android.activity.setting.AccountSettingActivity;
import com.privofen.android.activity.setting.ChangeLoginPasswordActivity;
import com.privofen.android.activity.setting.SettingActivity;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveBelriTraItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveCloseHostDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveCloseResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveGiftListResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveSlotsEntity;
import com.privofen.android.webservice.task.live.entity.PokeDataEntity;
import com.privofen.android.webservice.task.setting.entity.GetSettingDataEntity;

import java.util.List;

import v4.main.FAQ.FAQActivity;
import v4.main.IpairMainActivity;

/**
 * Opens the app's screens. Each method builds the intent with the extras its screen reads
 * (data entities travel as JSON strings under STRING_JSON_* keys) and starts it.
 */
public abstract class ActivityNavigator {

    /* Start, login, main
     ================================================================================================= */
    public static void openAppStart(Context context, Intent sourceIntent, boolean clearTask) {
        // Goes through startRoot, so the start screen always opens in a new task with the
        // activities above it cleared.
        Intent intent = new Intent(context, AppStartActivity.class);
        if (sourceIntent != null) {
            // The data and extras of the calling intent (a notification, a link) go on to the start
            // screen.
            intent.setData(sourceIntent.getData());
            if (sourceIntent.getExtras() != null) {
                intent.putExtras(sourceIntent.getExtras());
            }
        }
        // clearTask is passed through unchanged. The short openLaunch and openLogin forms pass
        // false, so only the CLEAR_TOP part applies there.
        startRoot(context, intent, clearTask);
    }

    public static void openLaunch(Context context) {
        // The short form never clears the task; only activities above an existing LaunchActivity
        // are finished.
        openLaunch(context, false);
    }

    public static void openLaunch(Context context, boolean clearTask) {
        startRoot(context, new Intent(context, LaunchActivity.class), clearTask);
    }

    public static void openDebugMode(Activity activity, int requestCode) {
        // Calls the activity directly instead of start, so no new-task flag is ever added. The
        // result comes back to that activity's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, DebugModeActivity.class), requestCode);
    }

    public static void openLogin(Context context) {
        // Short form: no source intent and no task clear.
        openLogin(context, null, false);
    }

    public static void openLogin(Context context, Intent sourceIntent, boolean clearTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Unlike openAppStart, only extras are copied here; the source intent's data is dropped.
        if (sourceIntent != null && sourceIntent.getExtras() != null) {
            intent.putExtras(sourceIntent.getExtras());
        }
        startRoot(context, intent, clearTask);
    }

    public static void openIPairLogin(Context context) {
        start(context, new Intent(context, IPairLoginActivity.class));
    }

    public static void openMobileLogin(Context context) {
        start(context, new Intent(context, MobileLoginActivity.class));
    }

    public static void openMobileAuth(Context context, MobileAuthActivity.MobileAuthType authType, String countryCode, String phoneNumber) {
        Intent intent = new Intent(context, MobileAuthActivity.class);
        // A null authType is sent as a null extra instead of failing. The type travels as its
        // string form, not as the enum.
        intent.putExtra("STRING_MOBILE_AUTH_TYPE", authType == null ? null : authType.getMobileAuthTypeString());
        intent.putExtra("STRING_COUNTRY_CODE", countryCode);
        // This screen reads the number under STRING_PHONE_NUMBER, while openMobileAuthCode uses
        // STRING_PHONE, so keep each key matched to its own screen.
        intent.putExtra("STRING_PHONE_NUMBER", phoneNumber);
        start(context, intent);
    }

    public static void openMobileAuthWithFlag(Context context, MobileAuthActivity.MobileAuthType authType, boolean clearTop) {
        Intent intent = new Intent(context, MobileAuthActivity.class);
        intent.putExtra("STRING_MOBILE_AUTH_TYPE", authType == null ? null : authType.getMobileAuthTypeString());
        // With clearTop, an existing MobileAuthActivity in the task is reused. Activities above it
        // are finished and, because of SINGLE_TOP, it receives the intent in onNewIntent instead
        // of being recreated. Without clearTop a new instance is pushed.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(context, intent);
    }

    public static void openMobileAuthCode(Context context, MobileAuthActivity.MobileAuthType authType, String countryCode, String phone) {
        Intent intent = new Intent(context, MobileAuthCodeActivity.class);
        // Same null handling of authType as openMobileAuth; the phone goes under STRING_PHONE.
        intent.putExtra("STRING_MOBILE_AUTH_TYPE", authType == null ? null : authType.getMobileAuthTypeString());
        intent.putExtra("STRING_COUNTRY_CODE", countryCode);
        intent.putExtra("STRING_PHONE", phone);
        start(context, intent);
    }

    public static void openRegister(Context context, RegisterDataEntity registerData) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // All three registration screens use this same key, so one RegisterDataEntity can be
        // handed from step to step, with each screen parsing the JSON again.
        intent.putExtra("STRING_JSON_REGISTER_DATA_ENTITY", new Gson().toJson(registerData));
        start(context, intent);
    }

    public static void openRegisterPhoto(Context context, RegisterDataEntity registerData) {
        Intent intent = new Intent(context, RegisterPhotoActivity.class);
        intent.putExtra("STRING_JSON_REGISTER_DATA_ENTITY", new Gson().toJson(registerData));
        start(context, intent);
    }

    public static void openRegisterPasswordSetting(Context context, RegisterDataEntity registerData) {
        Intent intent = new Intent(context, RegisterPasswordSettingActivity.class);
        intent.putExtra("STRING_JSON_REGISTER_DATA_ENTITY", new Gson().toJson(registerData));
        start(context, intent);
    }

    public static void openIpairMain(Context context, boolean newTask) {
        Intent intent = IpairMainActivity.createIntent(context, 0);
        // Only changes anything from an Activity context, because start adds NEW_TASK anyway when
        // context is not an Activity.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    public static void openAnnounce(Context context) {
        start(context, new Intent(context, AnnounceActivity.class));
    }

    /* Settings, help
     ================================================================================================= */
    public static void openSetting(Context context) {
        start(context, new Intent(context, SettingActivity.class));
    }

    public static void openAccountSettings(Context context) {
        start(context, new Intent(context, AccountSettingActivity.class));
    }

    public static void openChangeLoginPassword(Context context) {
        start(context, new Intent(context, ChangeLoginPasswordActivity.class));
    }

    public static void openNotification(Context context, GetSettingDataEntity settingData) {
        Intent intent = new Intent(context, com.privofen.android.activity.setting.NotificationSettingActivity.class);
        // The caller's setting entity is serialized whole; under Gson's default settings its null
        // fields are left out of the JSON.
        intent.putExtra("STRING_JSON_GET_SETTING_DATA_ENTITY", new Gson().toJson(settingData));
        start(context, intent);
    }

    public static void openPrivacySettings(Context context) {
        start(context, new Intent(context, com.privofen.android.activity.setting.PrivacySettingActivity.class));
    }

    public static void openFaq(Context context) {
        start(context, new Intent(context, FAQActivity.class));
    }

    /**
     * Alias: the help page and the FAQ open the same screen.
     */
    public static void openHelpPage(Context context) {
        openFaq(context);
    }

    /* Web
     ================================================================================================= */
    public static void openWebView(Context context, WebViewDataEntity webViewData) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A null webViewData is still sent, as the JSON text null.
        intent.putExtra("STRING_JSON_WEB_VIEW_DATA_ENTITY", new Gson().toJson(webViewData));
        // The entity decides whether a new task is forced, so a web page can open outside the
        // current task even when started from an Activity.
        if (webViewData != null && webViewData.isNeedNewTask()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /**
     * Opens the address outside the app (browser or the app that handles it).
     */
    public static void openUrl(Context context, String url) {
        // Null or empty addresses are ignored before any intent is built.
        if (url == null || url.length() == 0) {
            return;
        }
        // Uri.parse does not validate, so a malformed address only fails when no app takes it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            // The chooser makes the user pick a target each time, and the null title leaves the
            // system default. If no share target exists, the error is logged, not thrown.
            start(context, Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /* Cards, chat
     ================================================================================================= */
    public static void openNearbyMatchAnimation(Context context, AldeTorDataEntity cardEntity) {
        Intent intent = new Intent(context, MatchAnimationActivity.class);
        intent.putExtra("STRING_JSON_NEARBY_CARD_DATA_ENTITY", new Gson().toJson(cardEntity));
        start(context, intent);
    }

    public static void openChatRoom(Context context, String targetId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // Only the target id is sent, under a plain key without the type prefix most other screens
        // use. openChatRoomFromFragment adds the nickname, photo and timestamp under the same
        // plain-key style.
        intent.putExtra("targetId", targetId);
        start(context, intent);
    }

    public static void openChatRoomFromFragment(Fragment fragment, String targetId, String nickname, String photoUrl, long timestamp, int requestCode) {
        // Needs an attached fragment, since the context comes from it. The result returns to the
        // fragment's own onActivityResult with requestCode rather than to its activity.
        Intent intent = new Intent(fragment.getContext(), ChatRoomActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("photoUrl", photoUrl);
        intent.putExtra("timestamp", timestamp);
        // Bypasses start, so no new-task flag is added here.
        fragment.startActivityForResult(intent, requestCode);
    }

    /* Feed
     ================================================================================================= */
    public static void openFeedSingle(Context context, String feedId, String memberId, boolean scrollToBottom) {
        Intent intent = new Intent(context, FeedSingleActivity.class);
        intent.putExtra("STRING_FEED_ID", feedId);
        intent.putExtra("STRING_MEMBER_ID", memberId);
        intent.putExtra("BOOLEAN_IS_SCROLL_TO_BOTTOM", scrollToBottom);
        start(context, intent);
    }

    public static void openFeedList(Context context, String memberId, String nickname) {
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra("STRING_MEMBER_ID", memberId);
        intent.putExtra("STRING_NICKNAME", nickname);
        start(context, intent);
    }

    public static void openFeedMoreDialog(Context context, FeedListDataEntity feedEntity) {
        Intent intent = new Intent(context, FeedMoreDialogActivity.class);
        // EditFeedActivity receives the feed entity under this same key in openEditFeedWithData,
        // so both screens parse one JSON shape.
        intent.putExtra("STRING_JSON_FEED_LIST_DATA_INPUT_DATA_ENTITY", new Gson().toJson(feedEntity));
        start(context, intent);
    }

    public static void openFeedPhotoPreview(Context context, List photoList, int position) {
        Intent intent = new Intent(context, FeedPhotoPreviewActivity.class);
        // The raw list is serialized by each element's runtime class. position travels separately
        // as an int.
        intent.putExtra("STRING_JSON_FEED_LIST_IMAGE_ENTITY_LIST", new Gson().toJson(photoList));
        intent.putExtra("INT_FEED_PHOTO_POSITION", position);
        start(context, intent);
    }

    public static void openFeedVisibilitySetting(Context context, String feedId, int visibilityType, int replyOpenType) {
        Intent intent = new Intent(context, FeedVisibilitySettingActivity.class);
        // Always false on this path: it opens the setting for the existing feed named by feedId,
        // with the two type values given.
        intent.putExtra("BOOLEAN_IS_NEW_EDIT", false);
        intent.putExtra("STRING_FEED_ID", feedId);
        intent.putExtra("INT_VISIBILITY_TYPE", visibilityType);
        intent.putExtra("INT_REPLY_OPEN_TYPE", replyOpenType);
        start(context, intent);
    }

    public static void openFeedGoodList(Context context, String feedId) {
        Intent intent = new Intent(context, com.privofen.android.activity.feed.FeedGoodListActivity.class);
        intent.putExtra("STRING_FEED_ID", feedId);
        start(context, intent);
    }

    public static void openPostFeed(Context context) {
        // Opens the editor with no feed extra; openEditFeedWithData opens the same screen with
        // one.
        start(context, new Intent(context, com.privofen.android.activity.feed.EditFeedActivity.class));
    }

    public static void openEditFeedWithData(Context context, FeedListDataEntity feedEntity) {
        Intent intent = new Intent(context, com.privofen.android.activity.feed.EditFeedActivity.class);
        intent.putExtra("STRING_JSON_FEED_LIST_DATA_INPUT_DATA_ENTITY", new Gson().toJson(feedEntity));
        start(context, intent);
    }

    /* Purchase
     ================================================================================================= */
    public static void openPurchaseICoin(Context context) {
        start(context, new Intent(context, PurchaseICoinActivity.class));
    }

    public static void openICoin(Context context) {
        // Alias of openPurchaseICoin.
        openPurchaseICoin(context);
    }

    public static void openPurchaseVip(Context context, PurchaseInputDataEntity inputData) {
        Intent intent = new Intent(context, PurchaseVipActivity.class);
        intent.putExtra("STRING_JSON_PURCHASE_INPUT_DATA_ENTITY", new Gson().toJson(inputData));
        start(context, intent);
    }

    public static void openPurchase(Context context, PurchaseInputDataEntity inputData) {
        // Alias: always opens the VIP purchase screen, whatever inputData holds.
        openPurchaseVip(context, inputData);
    }

    public static void openLivePurchaseCoinDialog(Context context, String fromWhereType, boolean isExp) {
        // fromWhereType and isExp go as plain extras; a null fromWhereType is sent as null.
        Intent intent = new Intent(context, LivePurchaseCoinDialogActivity.class);
        intent.putExtra("STRING_FROM_WHERE_TYPE", fromWhereType);
        intent.putExtra("BOOLEAN_IS_EXP", isExp);
        start(context, intent);
    }

    /* Live
     ================================================================================================= */

    /**
     * Without input data the live room opens as the host's preview.
     */
    public static void openLiveRoom(Context context) {
        start(context, new Intent(context, LiveRoomActivity.class));
    }

    public static void openLiveRoom(Context context, LiveRoomInputDataEntity inputData) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        // Unlike the no-data form, this sends the room input entity. It adds no NEW_TASK itself
        // and leaves that choice to start.
        intent.putExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY", new Gson().toJson(inputData));
        start(context, intent);
    }

    public static void openLiveRoomWithData(Context context, LiveRoomInputDataEntity inputData) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY", new Gson().toJson(inputData));
        // Same payload as openLiveRoom with input data, but NEW_TASK is forced even when started
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    public static void openLiveSimpleProfile(Context context, LiveSimpleProfileInputDataEntity inputData) {
        Intent intent = new Intent(context, com.privofen.android.activity.live.profile.LiveSimpleProfileActivity.class);
        intent.putExtra("STRING_JSON_LIVE_SIMPLE_PROFILE_INPUT_DATA_ENTITY", new Gson().toJson(inputData));
        start(context, intent);
    }

    public static void openLiveFeedList(Context context) {
        start(context, new Intent(context, LiveFeedListActivity.class));
    }

    public static void openLiveHomeDataList(Context context, List homeDataList) {
        Intent intent = new Intent(context, LiveFeedRecommendActivity.class);
        // The raw list goes to LiveFeedRecommendActivity, with elements serialized by runtime
        // type.
        intent.putExtra("STRING_JSON_LIVE_HOME_DATA_ENTITY_LIST", new Gson().toJson(homeDataList));
        start(context, intent);
    }

    public static void openLiveEndStarRank(Context context, String channelId, List starRankList) {
        Intent intent = new Intent(context, LiveEndStarRankActivity.class);
        intent.putExtra("STRING_CHANNEL_ID", channelId);
        // The star rank list key is shared with openLiveHostClose, so both screens read one list
        // format.
        intent.putExtra("STRING_JSON_STAR_RANK_ITEM_ENTITY_LIST", new Gson().toJson(starRankList));
        start(context, intent);
    }

    public static void openLiveHostClose(Context context, LiveCloseResponseEntity closeData, List starRankList, String lineUrl) {
        Intent intent = new Intent(context, LiveHostCloseActivity.class);
        // Three payloads: the close response and the star rank list as JSON, plus lineUrl as a
        // plain string.
        intent.putExtra("STRING_JSON_LIVE_CLOSE_RESPONSE_ENTITY", new Gson().toJson(closeData));
        intent.putExtra("STRING_JSON_STAR_RANK_ITEM_ENTITY_LIST", new Gson().toJson(starRankList));
        intent.putExtra("STRING_LINE_URL", lineUrl);
        start(context, intent);
    }

    public static void openLiveWatchClose(Context context, LiveCloseHostDataEntity hostData, List recommendList) {
        Intent intent = new Intent(context, LiveWatchCloseActivity.class);
        // The host data and the recommend list are serialized separately; either may be null and
        // then arrives as the text null.
        intent.putExtra("STRING_JSON_LIVE_CLOSE_HOST_DATA_ENTITY", new Gson().toJson(hostData));
        intent.putExtra("STRING_JSON_LIVE_CLOSE_RECOMMEND_ENTITY_LIST", new Gson().toJson(recommendList));
        start(context, intent);
    }

    public static void openLiveLikeDialog(Context context, String roomId, String memberId, boolean isExitRoom) {
        Intent intent = new Intent(context, LiveLikeDialogActivity.class);
        intent.putExtra("STRING_ROOM_ID", roomId);
        intent.putExtra("STRING_MEMBER_ID", memberId);
        intent.putExtra("BOOLEAN_IS_EXIT_ROOM", isExitRoom);
        start(context, intent);
    }

    public static void openLiveGiftList(Context context, String roomId, String liveId, String memberId, LiveGiftListActivity.GiftListType listType) {
        Intent intent = new Intent(context, LiveGiftListActivity.class);
        // Sent by enum constant name, so the screen can turn it back with valueOf. listType must
        // not be null because name() is called on it, unlike authType in the mobile auth methods.
        intent.putExtra("GIFT_LIST_TYPE", listType.name());
        intent.putExtra("STRING_ROOM_ID", roomId);
        intent.putExtra("STRING_LIVE_ID", liveId);
        intent.putExtra("STRING_MEMBER_ID", memberId);
        start(context, intent);
    }

    public static void openLiveGiftBuyFansCard(Context context, String roomId, String liveId, LiveGiftListResponseEntity fansGiftList) {
        Intent intent = new Intent(context, LiveGiftBuyFansCardActivity.class);
        intent.putExtra("STRING_ROOM_ID", roomId);
        intent.putExtra("STRING_LIVE_ID", liveId);
        // The fans gift response goes whole as one JSON entity, alongside the room and live ids.
        intent.putExtra("STRING_JSON_LIVE_GIFT_LIST_RESPONSE_ENTITY", new Gson().toJson(fansGiftList));
        start(context, intent);
    }

    public static void openLiveBelriTra(Context context, String memberId, String nickname, boolean swipeEnter) {
        Intent intent = new Intent(context, LiveBelriTraActivity.class);
        intent.putExtra("STRING_MEMBER_ID", memberId);
        intent.putExtra("STRING_NICKNAME", nickname);
        intent.putExtra("BOOLEAN_IS_SWIPE_ENTER", swipeEnter);
        start(context, intent);
    }

    public static void openLiveBelriTraDetail(Context context, LiveBelriTraItemEntity itemEntity) {
        Intent intent = new Intent(context, LiveBelriTraDetailActivity.class);
        // The item is sent under a GIFT_BOOK key although the entity type is
        // LiveBelriTraItemEntity, so the detail screen must read that key.
        intent.putExtra("STRING_JSON_LIVE_GIFT_BOOK_ITEM_ENTITY", new Gson().toJson(itemEntity));
        start(context, intent);
    }

    public static void openBelraRen(Context context) {
        start(context, new Intent(context, BelraRenDialogActivity.class));
    }

    public static void openCustomLevelDialog(Context context, CustomLevelDataEntity levelData) {
        Intent intent = new Intent(context, CustomLevelDialogActivity.class);
        intent.putExtra("STRING_JSON_CUSTOM_LEVEL_DATA_ENTITY", new Gson().toJson(levelData));
        start(context, intent);
    }

    public static void openLiveAnnounceEdit(Context context, String roomId) {
        Intent intent = new Intent(context, LiveAnnounceEditDialogActivity.class);
        // The announce and whisper editors each take only the room id.
        intent.putExtra("STRING_ROOM_ID", roomId);
        start(context, intent);
    }

    public static void openLiveWhisperEdit(Context context, String roomId) {
        Intent intent = new Intent(context, LiveWhisperEditDialogActivity.class);
        intent.putExtra("STRING_ROOM_ID", roomId);
        start(context, intent);
    }

    public static void openLiveBarrageEdit(Context context, String roomId, String liverId) {
        Intent intent = new Intent(context, LiveAllRoomBarrageEditDialogActivity.class);
        intent.putExtra("STRING_ROOM_ID", roomId);
        // liverId is sent in addition to roomId, so the barrage editor gets both.
        intent.putExtra("STRING_LIVER_ID", liverId);
        start(context, intent);
    }

    public static void openLiveSlots(Context context, LiveSlotsEntity slotsEntity) {
        Intent intent = new Intent(context, LiveSlotsDialogActivity.class);
        intent.putExtra("STRING_JSON_LIVE_SLOTS_ENTITY", new Gson().toJson(slotsEntity));
        start(context, intent);
    }

    public static void openLivePokeGift(Context context, String roomId, String liveId, String pokeName, List<PokeDataEntity> pokeDataList) {
        Intent intent = new Intent(context, PokeGiftActivity.class);
        intent.putExtra("STRING_ROOM_ID", roomId);
        intent.putExtra("STRING_LIVE_ID", liveId);
        intent.putExtra("STRING_POKE_NAME", pokeName);
        // The typed PokeDataEntity list becomes JSON, while roomId, liveId and pokeName go as
        // plain strings.
        intent.putExtra("STRING_JSON_POKE_DATA_ENTITY_LIST", new Gson().toJson(pokeDataList));
        start(context, intent);
    }

    public static void openLiveVideoAudioSetting(Context context) {
        start(context, new Intent(context, LiveRoomVideoAudioSettingDialogActivity.class));
    }

    public static void openGarden(Context context, GardenInputDataEntity inputData, boolean newTask) {
        Intent intent = new Intent(context, GardenActivity.class);
        // The input entity is always sent, even when null. NEW_TASK is added on request, as in
        // openIpairMain.
        intent.putExtra("STRING_JSON_GARDEN_INPUT_DATA_ENTITY", new Gson().toJson(inputData));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    public static void openPetRoom(Context context, String memberId, String petId, String petName) {
        Intent intent = new Intent(context, com.privofen.android.activity.live.pet.PetRoomActivity.class);
        intent.putExtra("STRING_MEMBER_ID", memberId);
        intent.putExtra("STRING_PET_ID", petId);
        intent.putExtra("STRING_PET_NAME", petName);
        start(context, intent);
    }

    /* Private
     ================================================================================================= */
    private static void start(Context context, Intent intent) {
        // addFlags only adds bits, so a NEW_TASK the caller set stays. From an Activity, whether a
        // new task is used is the caller's choice.
        if (!(context instanceof Activity)) {
            // A start from an application or service context needs its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Errors from startActivity reach the caller; only openUrl and shareText catch
        // ActivityNotFoundException.
        context.startActivity(intent);
    }

    private static void startRoot(Context context, Intent intent, boolean clearTask) {
        // Both flags are always set: the target opens in a new task from any context, and if it is
        // already in the task every activity above it is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (clearTask) {
            // CLEAR_TASK finishes every activity in the task before the target starts, so the
            // target becomes the only one left. It works only together with NEW_TASK, which the
            // line above always sets.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Bypasses start, since the flags above already cover non-Activity contexts.
        context.startActivity(intent);
    }
}
