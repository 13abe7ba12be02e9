package ishow.Listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.chat.message.entity.ChatEventEntity;
import com.privofen.android.webservice.task.ishow.IshowDeleteStickerTask;
import com.privofen.android.webservice.task.ishow.IshowDynamicStickerListTask;
import com.privofen.android.webservice.task.ishow.IshowFollowCountTask;
import com.privofen.android.webservice.task.ishow.IshowInitSetTask;
import com.privofen.android.webservice.task.ishow.IshowLiveRoomTask;
import com.privofen.android.webservice.task.ishow.IshowManagerMsgAddTask;
import com.privofen.android.webservice.task.ishow.IshowManagerMsgDeleteTask;
import com.privofen.android.webservice.task.ishow.IshowManagerMsgEditTask;
import com.privofen.android.webservice.task.ishow.IshowManagerMsgSortTask;
import com.privofen.android.webservice.task.ishow.IshowOpenLiveOKTask;
import com.privofen.android.webservice.task.ishow.IshowSetBarrageMoneyTask;
import com.privofen.android.webservice.task.ishow.IshowSetBlockTask;
import com.privofen.android.webservice.task.ishow.IshowSetDynamicStickerTask;
import com.privofen.android.webservice.task.ishow.IshowSetInitTask;
import com.privofen.android.webservice.task.ishow.IshowSetManagerTask;
import com.privofen.android.webservice.task.ishow.IshowSetStickerTask;
import com.privofen.android.webservice.task.ishow.IshowShareTask;
import com.privofen.android.webservice.task.ishow.IshowSignCheckTask;
import com.privofen.android.webservice.task.ishow.IshowSignOKTask;
import com.privofen.android.webservice.task.ishow.IshowStickerListTask;
import com.privofen.android.webservice.task.ishow.chat.IshowBanTask;
import com.privofen.android.webservice.task.ishow.chat.IshowClearUnreadTask;
import com.privofen.android.webservice.task.ishow.chat.IshowKickTask;
import com.privofen.android.webservice.task.ishow.chat.IshowOnlineListTask;
import com.privofen.android.webservice.task.ishow.chat.IshowPokeTask;
import com.privofen.android.webservice.task.ishow.chat.IshowRemoveLiveKickoffTask;
import com.privofen.android.webservice.task.ishow.chat.IshowRemoveLiveMuteTask;
import com.privofen.android.webservice.task.ishow.chat.IshowSendLiveMsgTask;
import com.privofen.android.webservice.task.ishow.entity.BillboardItemEntity;
import com.privofen.android.webservice.task.ishow.entity.GameButtonEntity;
import com.privofen.android.webservice.task.ishow.entity.IshowLiveRoomResponseEntity;
import com.privofen.android.webservice.task.ishow.entity.IshowSignCheckResponseEntity;
import com.privofen.android.webservice.task.ishow.entity.IshowStickerListResponseEntity;
import com.privofen.android.webservice.task.ishow.entity.LeftTopTitleItemEntity;
import com.privofen.android.webservice.task.ishow.entity.RoomActionItemEntity;
import com.privofen.android.webservice.task.like.LiveLikeTask;
import com.privofen.android.webservice.task.live.LiveInfoTask;
import com.privofen.android.webservice.task.live.IdChangeLoginTask;
import com.privofen.android.webservice.task.live.LiveSendGiftTask;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;
import com.privofen.android.webservice.task.login.entity.LoginEntity;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import app.navigation.GiftDownloadHelper;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;
import com.privofen.android.webservice.task.live.entity.LiveProfileTreeEntity;
import com.privofen.android.webservice.task.live.entity.MedalDataEntity;
import com.privofen.android.webservice.task.live.entity.PokeDataEntity;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

import ishow.room.profile.iShowProfileObject;
import ishow.room.sticker.StickerObject;
import ishow.sign.SignActivity;
import ishow.sign.SignFinishActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import battle.PkBattleEvent;

import app.helper.CommonUtils;
import app.helper.DateFormats;
import app.live.ServerPaths;
import app.thread.HttpRequest;
import app.login.AutoLoginManager;

import app.model.ArrayListHolder;
import app.model.BooleanHolder;
import app.model.BulletinHolder;
import app.model.CountHolder;
import app.model.DialogState;
import app.model.FlagCountHolder;
import app.model.HongbaoHolder;
import app.model.IntHolder;
import app.model.ItemListHolder;
import app.model.ItemsHolder;
import app.model.JsonHolder;
import app.model.LeftTopTitleHolder;
import app.model.NameTimeHolder;
import app.model.ProfileHolder;
import app.model.ShareHolder;
import app.model.StickerHolder;
import app.model.StringBox;
import app.model.StringHolder;
import app.model.StringPairHolder;
import app.model.TextHolder;

import v4.main.Message.Group.model.GroupListenMessage;

import app.base3.RxBus;

import app.navigation.BroadcastSender;

public class IshowRoomManager extends Observable {

    private static IshowRoomManager instance;
    private static Context appContext;
    private final HashMap requestHeaders = new HashMap<String, String>();
    private final ArrayList stickerList = new ArrayList<StickerObject>();
    private final ArrayList dynamicStickerList = new ArrayList<StickerObject>();
    private Disposable pollDisposable;
    private Disposable roomDisposable;
    private Disposable retryDisposable;
    private boolean skipRefresh = false;
    private iShowProfileObject selfProfile;
    private final Gson gson = new Gson();
    private String activityAnimationJson;

    private IshowRoomManager() {

    }

    /**
     * Forwards only "UnsendMsg" events, as a ChatEventEntity. An empty or unknown event type is
     * ignored.
     */
    private void notifyUnsend(JSONObject profiles, JSONObject json){
        ChatEventEntity chatEventEntity = gson.fromJson(json.toString(), ChatEventEntity.class);
        String type = chatEventEntity.getEventType();
        if (StringUtils.isEmpty(type)) return;

        switch (type) {
            case "UnsendMsg":
                setChanged();
                notifyObservers(chatEventEntity);
                break;

            default:
                break;
        }
    }

    /**
     * Maps a gift giver rank entry to a profile. Exceptions are swallowed, so the caller always
     * gets a profile object, possibly with only some fields set.
     */
    private iShowProfileObject starRankToProfile(StarRankItemEntity starRankItemEntity) {
        iShowProfileObject iShowProfileObject = new iShowProfileObject();
        try {
            iShowProfileObject.user_no = starRankItemEntity.getMemberId();
            iShowProfileObject.total_point = Integer.parseInt(starRankItemEntity.getTotalStar());
            iShowProfileObject.gender = starRankItemEntity.getGender();
            iShowProfileObject.age = starRankItemEntity.getAge();
            iShowProfileObject.nickname = starRankItemEntity.getNickname();
            iShowProfileObject.album_path = starRankItemEntity.getPhotoUrl();
            iShowProfileObject.anchor_LV = starRankItemEntity.getAnchorLV();
            iShowProfileObject.rich_LV = starRankItemEntity.getRichLV();
            iShowProfileObject.svip_LV = starRankItemEntity.getSvipLV();
            iShowProfileObject.is_attention = starRankItemEntity.getLikeType();
            iShowProfileObject.fansLevel = starRankItemEntity.getFanclubLV();
            // The fan club expiry timestamp is in seconds and is stored in milliseconds. A
            // TotalStar value that is not a number stops the copy at that point, and the partly
            // filled profile is still returned.
            iShowProfileObject.fansExpire = starRankItemEntity.getFanclubLVTimeStamp() * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iShowProfileObject;
    }

    /**
     * Maps a billboard entry to a profile. isHost marks the entry at the room's index.
     */
    private iShowProfileObject billboardToProfile(BillboardItemEntity billboardItemEntity, boolean isHost) {
        iShowProfileObject iShowProfileObject = new iShowProfileObject();
        try {
            iShowProfileObject.billboard = billboardItemEntity.getBillboard();
            iShowProfileObject.diff_point = billboardItemEntity.getDiffPoint();
            iShowProfileObject.user_no = billboardItemEntity.getUserNo();
            iShowProfileObject.gender = billboardItemEntity.getGender();
            iShowProfileObject.age = billboardItemEntity.getAge();
            iShowProfileObject.nickname = billboardItemEntity.getNickname();
            iShowProfileObject.album_path = billboardItemEntity.getAlbumPath();
            iShowProfileObject.country = billboardItemEntity.getCountry();
            iShowProfileObject.anchor_LV = billboardItemEntity.getAnchorLV();
            iShowProfileObject.rich_LV = billboardItemEntity.getRichLV();
            iShowProfileObject.svip_LV = billboardItemEntity.getSvipLV();
            iShowProfileObject.isHost = isHost;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iShowProfileObject;
    }

    /**
     * Side effect: stores the entry's user number as the current room id before copying fields.
     * The room topic is HTML and is reduced to plain text.
     */
    private iShowProfileObject channelToProfile(BillboardItemEntity billboardItemEntity) {
        iShowProfileObject iShowProfileObject = new iShowProfileObject();
        try {
            LivePreferences.getInstance().setChallengeText(billboardItemEntity.getUserNo());
            iShowProfileObject.channel_id = billboardItemEntity.getChannelId();
            iShowProfileObject.user_no = billboardItemEntity.getUserNo();
            iShowProfileObject.show_theme = android.text.Html.fromHtml(billboardItemEntity.getShowTheme()).toString();
            iShowProfileObject.total_point = billboardItemEntity.getTotalPoint();
            iShowProfileObject.gender = billboardItemEntity.getGender();
            iShowProfileObject.age = billboardItemEntity.getAge();
            iShowProfileObject.nickname = billboardItemEntity.getNickname();
            iShowProfileObject.album_path = billboardItemEntity.getAlbumPath();
            iShowProfileObject.country = billboardItemEntity.getCountry();
            iShowProfileObject.distance = billboardItemEntity.getDistance();
            iShowProfileObject.anchor_LV = billboardItemEntity.getAnchorLV();
            iShowProfileObject.anchor_LV_percent = billboardItemEntity.getAnchorLVPercent();
            iShowProfileObject.rich_LV = billboardItemEntity.getRichLV();
            iShowProfileObject.rich_LV_percent = billboardItemEntity.getRichLVPercent();
            iShowProfileObject.svip_LV = billboardItemEntity.getSvipLV();
            iShowProfileObject.is_attention = billboardItemEntity.getIsAttention();
            iShowProfileObject.fans_cnt = billboardItemEntity.getFansCnt();
            iShowProfileObject.billboard = billboardItemEntity.getBillboard();
            iShowProfileObject.billboard_marquee = billboardItemEntity.getBillboardMarquee();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iShowProfileObject;
    }

    /**
     * Turns one event from the poll response into an iShowChatObject and notifies observers with
     * it. An event is handled only if it is marked Global or its RoomID matches the current room
     * id (compared ignoring case); anything else is dropped silently. Any exception while parsing
     * drops just this event.
     */
    private void dispatchChatEvent(JSONObject profiles, JSONObject json) {
        try {
            iShowChatObject object = new iShowChatObject();
            JSONObject userObj = null;
            object.RoomID = json.optString("RoomID");
            if ((json.has("Global") && json.optBoolean("Global", false)) || StringUtils.equalsIgnoreCaseSafe(LivePreferences.getInstance().getChallengeText(), object.RoomID)) {
                CommonUtils.logWithTag("listen", "EV :" + json.optString("EV") + " code : " + json.optString("EV").toLowerCase().hashCode());
                object.Ts = json.optLong("Ts", 0L);
                object.typeString = json.optString("EV");
                // The switch keys on String.hashCode() of the lower-cased "EV" name, not on the
                // name itself. To add an event, add the hash of its lower-case name. Two names
                // with the same hash would land in the same branch.
                switch (json.optString("EV").toLowerCase().hashCode()) {
                    // Both hashes here produce the same plain chat message (type 0). Name colour,
                    // text colour and background fall back to the defaults written below when
                    // MessageData leaves them out.
                    case 954925063:
                    case 965288261: {
                        object.type = 0;
                        userObj = profiles.optJSONObject(json.optString("SpeakID"));
                        object.message = json.optJSONObject("MessageData").optString("Text");
                        // MessageType defaults to 1. Values 3 and 4 decide below whether a
                        // "Speaker" identity replaces the sender's own data.
                        object.messageType = json.optInt("MessageType", 1);
                        object.color1 = json.optJSONObject("MessageData").optString("NameColor", "#B3ffffff");
                        object.color2 = json.optJSONObject("MessageData").optString("TextColor", "#ffffff");
                        object.backgroundColor = json.optJSONObject("MessageData").optString("BackgroundColor", "#66000000");
                        object.borderColor = json.optJSONObject("MessageData").optString("BorderColor");
                        if (json.optJSONObject("MessageData").has("TopIcon")) {
                            // Icons are not passed on as URLs. cacheImageAsPng returns a cache
                            // file name, and the image is rendered there later at the given dp
                            // size. The top icon keeps a height of 14 dp and uses its own width,
                            // defaulting to 14.
                            object.topIconUrl = cacheImageAsPng(json.optJSONObject("MessageData").optString("TopIcon", ""), json.optJSONObject("MessageData").optInt("TopIconWidth", 14), 14);
                        }
                        if (json.optJSONObject("MessageData").has("Icon")) {
                            object.iconUrl = cacheImageAsPng(json.optJSONObject("MessageData").optString("Icon"), 14, 14);
                        }
                        break;
                    }
                    case -1183812736: {
                        object.type = 3;
                        userObj = profiles.optJSONObject(json.optString("Uid"));
                        object.message = json.optString("Text");
                        break;
                    }
                    // Type 4 event. The background gradient is parsed from an array of colour
                    // strings. Color.parseColor throws on a malformed entry, which ends the whole
                    // event in the outer catch.
                    case -787418659: {
                        object.type = 4;
                        userObj = profiles.optJSONObject(json.optString("Uid"));
                        object.message = json.optString("Text");
                        if (json.has("svga_path"))
                            object.svga_path = json.optString("svga_path");
                        if (json.has("svga_text"))
                            object.svga_text = json.optString("svga_text");
                        if (json.has("svga_textColor"))
                            object.svga_textColor = json.optString("svga_textColor");
                        if (json.has("BackgroundColor")) {
                            JSONArray array = json.optJSONArray("BackgroundColor");
                            object.backgroundColors = new int[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                object.backgroundColors[i] = Color.parseColor(array.getString(i));
                            }
                        }
                        object.color1 = json.optString("TextColor", "#ffffff");
                        if (json.has("VibrateCnt")) {
                            object.VibrateCnt = json.optInt("VibrateCnt", -1);
                            object.VibrateDelay = json.optLong("VibrateDelay", 0L);
                        }
                        if (json.has("IgnoreSvip")) {
                            object.IgnoreSvip = json.optBoolean("IgnoreSvip");
                        }
                        break;
                    }
                    case -1386402250: {
                        object.type = 12;
                        break;
                    }
                    case -1102433333: {
                        object.type = 5;
                        break;
                    }
                    // These two events are recognised but fill in nothing. They still reach
                    // observers with the default type and only RoomID, Ts and typeString set.
                    case 1118509956:
                    case 2129323981: {
                        break;
                    }
                    // For this event the room id is replaced by NotificationRoomID. The event is
                    // still accepted under the RoomID/Global check made above.
                    case 595233003: {
                        object.type = 14;
                        userObj = profiles.optJSONObject(json.optString("LiverID"));
                        object.RoomID = json.optString("NotificationRoomID");
                        object.message = json.optString("Title");
                        object.description = json.optString("Text");
                        object.ServerTs = json.optLong("Ts", 0L);
                        break;
                    }
                    case 1093691152: {
                        object.type = 13;
                        object.message = json.optString("Text");
                        object.action = 3;
                        object.drawable = R.drawable.icon_warning_3x;
                        object.color1 = "#ffffff";
                        object.backgroundColor = "#fb2e4d";
                        break;
                    }
                    // Gift event (type 1). Gifts sent by the current user get 1,000,000 added to
                    // their score, so they rank above other gifts. For example, a score of 250
                    // from self becomes 1000250, while another sender keeps 250.
                    case 3172656: {
                        object.type = 1;
                        userObj = profiles.optJSONObject(json.optString("SenderID"));
                        object.GiftID = json.optString("GiftID");
                        object.MovieTs = json.optLong("MovieTs", 0L);
                        object.SenderID = json.optString("SenderID");
                        object.LiverID = json.optString("LiverID");
                        object.FromCnt = json.optInt("FromCnt", 0);
                        object.ToCnt = json.optInt("ToCnt", 0);
                        object.item_path = json.optString("GiftPath", "");
                        object.animationPath_1 = json.optString("svga_path", "");
                        object.animationPath_2 = json.optString("svga_path2", "");
                        object.video = json.optString("video", "");
                        if (object.SenderID.equals(UserSession.getInstance().getMemberId())) {
                            // the current user's own gifts get a higher priority
                            object.priority = json.optInt("score", 0) + 1000000;
                        } else {
                            object.priority = json.optInt("score", 0);
                        }
                        object.apng_position = json.optInt("location", 0);
                        object.Hash = json.optString("Hash", "");
                        object.message = json.optString("Text", "");
                        object.ServerTs = json.optLong("Ts", 0L);
                        object.audio = json.optString("audio", "");
                        object.audioPath = json.optString("audio_path", "");
                        object.color1 = json.optString("TextColor", "#ffffff");
                        if (json.has("BorderColor")) {
                            JSONArray array = json.optJSONArray("BorderColor");
                            object.strokeColors = new int[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                object.strokeColors[i] = Color.parseColor(array.optString(i));
                            }
                        }
                        if (json.has("BackgroundColor")) {
                            JSONArray array = json.optJSONArray("BackgroundColor");
                            object.backgroundColors = new int[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                object.backgroundColors[i] = Color.parseColor(array.optString(i));
                            }
                        }
                        // Animation length defaults to 5 seconds and rate to 1.0 when the event
                        // leaves them out.
                        object.animation_second = json.optInt("svga_seconds", 5);
                        if (json.has("VibrateCnt")) {
                            object.VibrateCnt = json.optInt("VibrateCnt", -1);
                            object.VibrateDelay = json.optLong("VibrateDelay", 0L);
                        }
                        object.rate = json.optDouble("rate", 1.0);
                        if (json.has("svga_img"))
                            object.svga_img = json.optString("svga_img");
                        if (json.has("svga_text"))
                            object.svga_text = json.optString("svga_text");
                        if (json.has("svga_textColor"))
                            object.svga_textColor = json.optString("svga_textColor");
                        if (json.has("svga_img2"))
                            object.svga_img2 = json.optString("svga_img2");
                        if (json.has("svga_text2"))
                            object.svga_text2 = json.optString("svga_text2");
                        if (json.has("svga_textColor2"))
                            object.svga_textColor2 = json.optString("svga_textColor2");
                        break;
                    }
                    // For this event and the next, the type is the event's hash itself, not a
                    // small number. Observers must compare against the same constant.
                    case -676927450: {
                        object.type = -676927450;
                        object.user_no = json.optJSONObject("MessageData").optString("user_no");
                        object.pet_id = json.optJSONObject("MessageData").optString("pet_id");
                        object.message = json.optJSONObject("MessageData").optString("Text");
                        object.floatIconUrl = json.optJSONObject("MessageData").optString("Icon", "");
                        object.color1 = json.optJSONObject("MessageData").optString("TextColor", "#B3ffffff");
                        object.backgroundColor = json.optJSONObject("MessageData").optString("BackgroundColor", "#66000000");
                        object.borderColor = json.optJSONObject("MessageData").optString("BorderColor");
                        break;
                    }
                    case 3202695: {
                        object.type = 3202695;
                        object.message = json.optJSONObject("MessageData").optString("Text");
                        object.floatIconUrl = json.optJSONObject("MessageData").optString("Icon", "");
                        object.color1 = json.optJSONObject("MessageData").optString("TextColor", "#B3ffffff");
                        object.backgroundColor = json.optJSONObject("MessageData").optString("BackgroundColor", "#66000000");
                        object.borderColor = json.optJSONObject("MessageData").optString("BorderColor");
                        object.webUrl = json.optJSONObject("MessageData").optString("URL");
                        break;
                    }
                    // Type 11. Text and name colours default to #ffed0d when MessageData leaves
                    // them out. This type also takes the "Speaker" identity in the user block
                    // below.
                    case -333150752: {
                        object.type = 11;
                        userObj = profiles.optJSONObject(json.optString("SpeakID"));
                        object.message = json.optJSONObject("MessageData").optString("Text");
                        if (json.optJSONObject("MessageData").has("TextColor")) {
                            object.color1 = json.optJSONObject("MessageData").optString("TextColor", "#ffed0d");
                        } else {
                            object.color1 = "#ffed0d";
                        }
                        if (json.optJSONObject("MessageData").has("NameColor")) {
                            object.color2 = json.optJSONObject("MessageData").optString("NameColor", "#ffed0d");
                        } else {
                            object.color2 = "#ffed0d";
                        }
                        object.backgroundColor = json.optJSONObject("MessageData").optString("BackgroundColor", "#66000000");
                        object.borderColor = json.optJSONObject("MessageData").optString("BorderColor");
                        if (json.optJSONObject("MessageData").has("Icon")) {
                            object.actionBitmap = cacheImageAsPng(json.optJSONObject("MessageData").optString("Icon"), 16, 16);
                        }
                        object.isGlobal = json.optBoolean("Global", false);
                        object.durationSecs = json.optInt("Secs", 0);
                        break;
                    }
                    case 184304899: {
                        object.type = 6;
                        break;
                    }
                    case 1224222622: {
                        object.type = 21;
                        object.isGlobal = json.optBoolean("Global", false);
                        object.webUrl = json.optString("url");
                        break;
                    }
                    case 69785887: {
                        object.type = 8;
                        userObj = profiles.optJSONObject(json.optString("Uid"));
                        object.message = json.optString("Message", "");
                        object.levelupType = json.optInt("Type", 1);
                        break;
                    }
                    case 1886267733: {
                        object.type = 17;
                        object.object = json;
                        break;
                    }
                    // Group chat message forwarded as a GroupListenMessage. The server time msg_ts
                    // is in seconds and is stored in milliseconds (times 1000). Speaker data is
                    // taken from the "Speaker" object when the profile has one.
                    case 1599262160: {
                        userObj = profiles.optJSONObject(json.optString("speaker_uno"));
                        object.type = 1599262160;
                        GroupListenMessage officialIMListenMessage = new GroupListenMessage();
                        officialIMListenMessage.message.group_chat_id = json.optString("group_chat_id");
                        officialIMListenMessage.message.anchor_uno = json.optString("anchor_uno");
                        officialIMListenMessage.message.speaker_uno = json.optString("speaker_uno");
                        officialIMListenMessage.message.msg_id = json.optString("msg_id");
                        officialIMListenMessage.message.msg_type = json.optString("msg_type");
                        officialIMListenMessage.group_name = json.optString("group_name");
                        officialIMListenMessage.group_photo_path = json.optString("group_photo_path");
                        officialIMListenMessage.message.msg_data = json.optString("msg_data");
                        officialIMListenMessage.message.msg_status = json.optString("msg_status");
                        officialIMListenMessage.message.msg_extradata = json.optString("msg_extradata");
                        officialIMListenMessage.message.msg_ts = json.optLong("msg_ts") * 1000;
                        officialIMListenMessage.message.role = json.optString("role");
                        officialIMListenMessage.message.setExtraInfo(json.optString("extra_info"));
                        if (userObj.has("Speaker")) {
                            JSONObject iShowNotifySpeaker = userObj.optJSONObject("Speaker");
                            officialIMListenMessage.message.nickname = iShowNotifySpeaker.optString("nickname");
                            officialIMListenMessage.message.album_path = iShowNotifySpeaker.optString("album_path");
                            officialIMListenMessage.message.uno = iShowNotifySpeaker.optString("user_no");
                        } else {
                            officialIMListenMessage.message.nickname = userObj.optString("nickname");
                            officialIMListenMessage.message.album_path = userObj.optString("album_path");
                            officialIMListenMessage.message.uno = userObj.optString("user_no");
                        }
                        //create message list
                        if ("1".equals(officialIMListenMessage.message.msg_type)) {
                            officialIMListenMessage.msg_list = officialIMListenMessage.message.msg_data;
                        } else if ("2".equals(officialIMListenMessage.message.msg_type)) {
                            officialIMListenMessage.msg_list = officialIMListenMessage.message.nickname + ":" + officialIMListenMessage.message.msg_data;
                        } else if ("4".equals(officialIMListenMessage.message.msg_type)) {
                            officialIMListenMessage.msg_list = officialIMListenMessage.message.nickname + ":" + appContext.getString(R.string.ipartapp_string00002191);
                        } else if ("8".equals(officialIMListenMessage.message.msg_type)) {
                            officialIMListenMessage.msg_list = officialIMListenMessage.message.nickname + ":" + appContext.getString(R.string.ipartapp_string00000100);
                        } else if ("16".equals(officialIMListenMessage.message.msg_type)) {
                            officialIMListenMessage.msg_list = officialIMListenMessage.message.nickname + ":" + appContext.getString(R.string.ipartapp_string00002943);
                        } else if ("32".equals(officialIMListenMessage.message.msg_type)) {
                            officialIMListenMessage.msg_list = officialIMListenMessage.message.nickname + ":" + appContext.getString(R.string.ipartapp_string00003908);
                        } else {
                            officialIMListenMessage.msg_list = appContext.getString(R.string.ipartapp_string00003907);
                        }
                        object.object = officialIMListenMessage;
                        break;
                    }
                    case 789252747:
                    {
                        object.type = 23;
                        if (json.has("VibrateCnt")) {
                            object.VibrateCnt = json.optInt("VibrateCnt", -1);
                            object.VibrateDelay = json.optLong("VibrateDelay", 0L);
                        }
                        break;
                    }
                    case -332291285:
                    {
                        object.type = 20;
                        object.stringJson = json.toString();
                        break;
                    }
                    case -1106061015:
                    {
                        object.type = 18;
                        break;
                    }
                    case -1243020381:
                    {
                        object.type = 15;
                        userObj = profiles.optJSONObject(json.optString("LiverID"));
                        object.RoomID = json.optString("RoomID");
                        object.message = json.optString("Text");
                        object.description = json.optString("GoRoomID");
                        object.ServerTs = json.optLong("Ts", 0L);
                        object.color1 = json.optString("TextColor", "");
                        if ("".equals(object.color1)) {
                            object.color1 = "#ffffff";
                        }
                        object.backgroundColor = json.optString("BackgroundColor", "");
                        if ("".equals(object.backgroundColor)) {
                            object.backgroundColor = "#fb2e4d";
                        }
                        object.borderColor = json.optString("BorderColor");
                        object.durationSecs = json.optInt("Secs", 0);
                        break;
                    }
                    case -2131018613:
                    {
                        object.type = 19;
                        object.RoomID = json.optString("GoRoomID");
                        object.nickname = json.optJSONObject("Liver").optString("nickname");
                        object.album_path = json.optJSONObject("Liver").optString("album_path");
                        break;
                    }
                    case -765289749:
                    {
                        object.type = 16;
                        userObj = profiles.optJSONObject(json.optString("SpeakID"));
                        object.RoomID = json.optString("RoomID");
                        object.message = json.optString("Text");
                        object.ServerTs = json.optLong("Ts", 0L);
                        object.color1 = json.optString("TextColor", "");
                        if ("".equals(object.color1)) {
                            object.color1 = "#ffffff";
                        }
                        object.backgroundColor = json.optString("BackgroundColor", "");
                        if ("".equals(object.backgroundColor)) {
                            object.backgroundColor = "#fb2e4d";
                        }
                        object.borderColor = json.optString("BorderColor");
                        object.durationSecs = json.optInt("Secs", 0);
                        break;
                    }
                    case 1011702675:
                    {
                        object.type = 7;
                        break;
                    }
                    case 1722365977:
                    {
                        object.type = 1722365977;
                        GroupListenMessage officialIMListenMessage = new GroupListenMessage();
                        officialIMListenMessage.message.group_chat_id = json.optString("group_chat_id");
                        officialIMListenMessage.message.speaker_uno = json.optString("uno");
                        object.object = officialIMListenMessage;
                        break;
                    }
                    case 1840546158:
                    {
                        object.type = 1840546158;
                        GroupListenMessage officialIMListenMessage = new GroupListenMessage();
                        officialIMListenMessage.message.group_chat_id = json.optString("group_chat_id");
                        object.object = officialIMListenMessage;
                        break;
                    }
                    // This event does not produce a chat object. It refreshes live info in the
                    // background, and the empty object is still sent to observers below.
                    case 1018362580:
                    {
                        fetchLiveInfo();
                        break;
                    }
                    case 3291718: //Kick
                    {
                        object.type = 9;
                        object.LiverID = json.optString("LiverID");
                        object.RoomID = json.optString("RoomID");
                        object.message = json.optString("Msg");
                        break;
                    }
                    case 3363353: //Mute
                    {
                        object.type = 10;
                        object.LiverID = json.optString("LiverID");
                        object.RoomID = json.optString("RoomID");
                        break;
                    }
                    case 3446681: //Poke
                    {
                        object.type = 22;
                        object.RoomID = json.optString("RoomID");
                        object.LiverID = json.optString("LiverID");
                        object.PokeName = json.optString("PokeName");
                        // PokeData is read as a list of PokeDataEntity through Gson. A missing
                        // array throws here and drops the event.
                        Gson gson = new Gson();
                        String jsonOutput = json.optJSONArray("PokeData").toString();
                        Type listType = new TypeToken<List<PokeDataEntity>>() {
                        }.getType();
                        List<PokeDataEntity> posts = gson.fromJson(jsonOutput, listType);
                        object.setPokeDataEntityList(posts);
                        object.ServerTs = json.optLong("Ts", 0L);
                        break;
                    }
                    // Unknown hashes are dropped, except "Battle" (matched exactly, type 24) and
                    // "Slots"/"SlotDraw" (matched ignoring case, type 25), which pass the raw JSON
                    // through. The debug log prints the hash so that new event names can be
                    // mapped.
                    default: {
                        if (AppPreferences.getInstance().isOverridden()) {
                            Log.d("iShowListener", "ev:" + json.optString("EV") + ", hashcode:" + json.optString("EV").toLowerCase().hashCode());
                        }
                        if (json.optString("EV", "").equals("Battle")) {
                            object.type = 24;
                            object.object = json;
                        } else if (StringUtils.equalsIgnoreCaseSafe(json.optString("EV", ""), "Slots") ||
                                StringUtils.equalsIgnoreCaseSafe(json.optString("EV", ""), "SlotDraw")) {
                            object.type = 25;
                            object.object = json;
                        } else {
                            // Returning here skips notifyObservers, so unknown events never reach
                            // observers.
                            return;
                        }
                        break;
                    }
                }
                // Sender data comes from the "ppl" profile map of the same response, looked up by
                // the id field each branch chose. Branches that set no user leave these fields at
                // their defaults.
                if (userObj != null) {
                    object.nickname = userObj.optString("nickname");
                    object.user_no = userObj.optString("user_no");
                    object.album_path = userObj.optString("album_path");
                    object.anchor_LV = userObj.optInt("anchor_LV", 0);
                    object.rich_LV = userObj.optInt("rich_LV", 0);
                    object.isManager = userObj.optInt("isManager", 0);
                    object.birthday = userObj.optString("birthday", "");
                    if (userObj.has("medal")) {
                        object.actionBitmap = cacheImageAsPng(userObj.optString("medal", ""), userObj.optInt("medal_width", 30), 14);
                    }
                    if (userObj.has("medal_list")) {
                        Gson gson = new Gson();
                        String jsonOutput = userObj.optJSONArray("medal_list").toString();
                        Type listType = new TypeToken<List<MedalDataEntity>>() {
                        }.getType();
                        List<MedalDataEntity> posts = gson.fromJson(jsonOutput, listType);
                        object.setMedalDataEntityList(posts);
                        for (MedalDataEntity entity : object.getMedalDataEntityList()) {
                            entity.setBitmapUrl(cacheImageAsPng(entity.getImg(), entity.getWidth(), 14));
                        }
                    }
                    object.fansLevel = userObj.optInt("fansLevel", -1);
                    // Fan club expiry arrives in seconds and is stored in milliseconds. For
                    // example, 1700000000 becomes 1700000000000.
                    object.fansExpire = userObj.optLong("fansExpire", 0L) * 1000L;
                    object.fansEXP = userObj.optString("fansEXP", "");
                    object.svip_LV = userObj.optInt("svip_LV", 0);
                    if (userObj.has("trophy")) {
                        object.trophy = cacheImageAsPng(userObj.optString("trophy", ""), userObj.optInt("trophy_width", 44), 14);
                    }
                    // For a profile with a "Speaker" object, the speaker's identity replaces the
                    // sender's in three cases: chat messages of messageType 3, messageType 4 when
                    // rich level is under 50, and type 11. In every other case the levels, manager
                    // flag, medals and fan level are reset, so the real sender's badges are not
                    // shown.
                    if (userObj.has("Speaker")) {
                        if ((object.type == 0 && object.messageType == 3) ||
                                (object.messageType == 4 && object.rich_LV < 50) ||
                                object.type == 11) {
                            JSONObject iShowNotifySpeaker = userObj.optJSONObject("Speaker");
                            object.nickname = iShowNotifySpeaker.optString("nickname");
                            object.user_no = iShowNotifySpeaker.optString("user_no");
                            object.album_path = iShowNotifySpeaker.optString("album_path");
                            object.anchor_LV = iShowNotifySpeaker.optInt("anchor_LV", 0);
                            object.rich_LV = iShowNotifySpeaker.optInt("rich_LV", 0);
                            object.svip_LV = iShowNotifySpeaker.optInt("svip_LV", 0);
                        } else {
                            object.isManager = 0;
                            object.rich_LV = 0;
                            object.anchor_LV = 0;
                            object.actionBitmap = null;
                            object.setMedalDataEntityList(null);
                            object.fansLevel = -1;
                            object.svip_LV = 0;
                        }
                    }
                }
                setChanged();
                notifyObservers(object);
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one long-poll response in this order: the unread/online-user notice, then each event
     * in "Data", the activity broadcast, a one-time self profile, and finally the next poll round
     * with the server's nxtTs. If any step throws, the same request (same nokeep and ts) is
     * retried after 1 second on the main looper, so events are not skipped.
     */
    private void processNotifyResponse(String response, boolean nokeep, final long ts, Bundle resultBundle) {
        if (StringUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(response);
            final JSONObject profiles = data.optJSONObject("ppl");
            long nxtTs = data.optLong("nxtTs", 0);
            // The unread notice is sent whenever LiveUnread is 0 or more, and also when the key is
            // absent, because it then defaults to 0. Only a negative value suppresses it.
            if (data.optInt("LiveUnread", 0) >= 0) {
                NotificationObject iShowListenerObject = new NotificationObject();
                iShowListenerObject.unread_count = data.optInt("LiveUnread", 0);
                if (!data.isNull("LiveUser")) {
                    JSONArray liveUserList = data.getJSONArray("LiveUser");
                    for (int i = 0; i < liveUserList.length(); i++) {
                        // Entries in LiveUser are user ids. The full profiles are looked up in the
                        // "ppl" map of the same response.
                        JSONObject singleProfile = profiles.optJSONObject(liveUserList.optString(i));
                        iShowProfileObject profile = parseProfile(singleProfile);
                        if (profile != null) {
                            // When a profile has a "Speaker" object, its name, id and photo
                            // replace the ones in the profile before it is shown.
                            if (singleProfile.has("Speaker")) {
                                JSONObject iShowNotifySpeaker = singleProfile.optJSONObject("Speaker");
                                profile.nickname = iShowNotifySpeaker.optString("nickname");
                                profile.user_no = iShowNotifySpeaker.optString("user_no");
                                profile.album_path = iShowNotifySpeaker.optString("album_path");
                            }
                            iShowListenerObject.data.add(profile);
                        }
                    }
                }
                setChanged();
                notifyObservers(iShowListenerObject);
            }
            // Each event goes through both dispatchers. dispatchChatEvent builds the chat object,
            // and notifyUnsend separately forwards only "UnsendMsg" events as a ChatEventEntity.
            if (data.has("Data")) {
                JSONArray liveEvent = data.getJSONArray("Data");
                for (int i = 0; i < liveEvent.length(); i++) {
                    dispatchChatEvent(profiles, liveEvent.optJSONObject(i));
                    this.notifyUnsend(profiles, liveEvent.optJSONObject(i));
                }
            }
            if (data.has("Activity")) {
                BroadcastSender.activity(appContext, data.optJSONObject("Activity").toString());
            }
            // The current user's own profile is parsed and announced only the first time it
            // appears. It stays cached in selfProfile after that, so later changes in "ppl" are
            // not sent again through this path.
            if (selfProfile == null && profiles.has(UserSession.getInstance().getMemberId())) {
                selfProfile = parseProfile(profiles.optJSONObject(UserSession.getInstance().getMemberId()));
                setChanged();
                notifyObservers(selfProfile);
            }
            // Next round of the loop. It always uses nokeep=false and the server cursor; a missing
            // nxtTs gives 0, so no cursor is sent.
            pollNotify(false, nxtTs);
        } catch (Exception e) {
            // Retry with the original arguments instead of nxtTs, so the failed batch is requested
            // again after a 1 second pause.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollNotify(nokeep, ts);
                }
            }, 1000L);
            e.printStackTrace();
        }
    }

    /**
     * Posts the parts of the live room response on the RxBus,
     * or loads the room again when the response does not belong to the current room.
     */
    private void processRoomData(String roomId, IshowLiveRoomResponseEntity roomResponse) {

        List<BillboardItemEntity> billboard = roomResponse.getBillboard();
        int index = roomResponse.getIndex();
        BillboardItemEntity billboardItemEntity = CollectionsKt.getOrNull(billboard, index);

        if (billboardItemEntity != null && StringUtils.equalsIgnoreCaseSafe(LivePreferences.getInstance().getChallengeText(), billboardItemEntity.getChannelId())) {
            iShowProfileObject channelProfile = channelToProfile(billboardItemEntity);
            // channelToProfile stores the entry's user number as the current room id just before
            // this check. Its channel id must match that new value, or the room is loaded again.
            if (!StringUtils.equalsIgnoreCaseSafe(LivePreferences.getInstance().getChallengeText(), channelProfile.channel_id)) {
                loadLiveRoom(roomId);

            } else {
                RxBus.getInstance().post(new ProfileHolder(channelProfile));
                RxBus.getInstance().post(new StringBox(roomResponse.getRtmpUrl()));
                RxBus.getInstance().post(new BooleanHolder(roomResponse.getIsManager() == 1));
                RxBus.getInstance().post(new IntHolder(roomResponse.getBarrageMoney()));

                String bulletin = roomResponse.getBulletin();
                if (!"".equals(bulletin)) {
                    RxBus.getInstance().post(new BulletinHolder(bulletin));
                }

                RxBus.getInstance().post(new TextHolder(roomResponse.getOnlinePeopleCount()));
                String giftId = roomResponse.getDefaultGiftId();
                // With no default gift id in the response, the fixed id "100001" is posted.
                if (StringUtils.isEmpty(giftId)) {
                    giftId = "100001";
                }
                RxBus.getInstance().post(new StringPairHolder(giftId, roomResponse.getDefaultGiftUrl()));

                ArrayList<iShowProfileObject> profiles = new ArrayList<iShowProfileObject>();
                for (StarRankItemEntity entity : roomResponse.getGiverList()) {
                    profiles.add(starRankToProfile(entity));
                }
                RxBus.getInstance().post(new ArrayListHolder(profiles));
                PkBattleEvent pkBattleEvent = new PkBattleEvent(roomResponse.getRoomToken(), roomResponse.getBattle(), roomResponse.isIgnoreBattle(), roomResponse.getBackupRtmpUrl());
                RxBus.getInstance().post(pkBattleEvent);

                List<RoomActionItemEntity> roomActionItemEntities = roomResponse.getRoomAction();
                if (roomActionItemEntities != null) {
                    RxBus.getInstance().post(new ItemListHolder(roomActionItemEntities));
                }
                RxBus.getInstance().post(new ShareHolder(billboardItemEntity.getNickname(), roomResponse.getShareId(), roomResponse.getShareUrl()));
                RxBus.getInstance().post(new HongbaoHolder(roomResponse.getHongbao()));
                RxBus.getInstance().post(new ItemsHolder(roomResponse.getSticker()));
                RxBus.getInstance().post(new StickerHolder(roomResponse.getActivitySticker()));
                RxBus.getInstance().post(new CountHolder(roomResponse.getMenuBadge()));
                ArrayList<iShowProfileObject> billboards = new ArrayList<iShowProfileObject>();
                if (!billboard.isEmpty()) {
                    for (int i = 0; i < billboard.size(); i++) {
                        // The entry at the response index is marked as the host. All others are
                        // listed as non-hosts.
                        boolean isHost = index == i;
                        billboards.add(billboardToProfile(billboard.get(i), isHost));
                    }
                }
                ArrayList<LeftTopTitleObject> newLeftTopTitleObjects = new ArrayList<>();
                List<LeftTopTitleItemEntity> leftTopTitle = roomResponse.getLeftTopTitle();
                if (leftTopTitle != null) {
                    for (LeftTopTitleItemEntity leftTopTitleItemEntity : leftTopTitle) {
                        LeftTopTitleObject leftTopTitleObject = new LeftTopTitleObject();
                        if (!StringUtils.isEmpty(leftTopTitleItemEntity.getIcon())) {
                            leftTopTitleObject.icon = cacheImageAsPng(leftTopTitleItemEntity.getIcon(), 30, 14);
                        }
                        leftTopTitleObject.backgroundColor = leftTopTitleItemEntity.getBackgroundColor();
                        leftTopTitleObject.textColor = leftTopTitleItemEntity.getTextColor();
                        leftTopTitleObject.anchorLv = leftTopTitleItemEntity.getAnchorLV();
                        leftTopTitleObject.text = leftTopTitleItemEntity.getText();
                        // A missing title type is treated as "ALL".
                        leftTopTitleObject.type = leftTopTitleItemEntity.getType() == null ? "ALL" : leftTopTitleItemEntity.getType();
                        if (leftTopTitleItemEntity.getDestination() != null) {
                            try {
                                leftTopTitleObject.destination = new JSONObject(leftTopTitleItemEntity.getDestination().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        newLeftTopTitleObjects.add(leftTopTitleObject);
                    }
                }
                RxBus.getInstance().post(new LeftTopTitleHolder(roomResponse.getLeftTopTitleDisplayS(), billboards, index, newLeftTopTitleObjects));
                // The animation JSON is cached. When a later response has none and one was shown
                // before, a null holder is posted once to clear it, and the cache is emptied, so
                // repeated empty responses post nothing.
                if (roomResponse.getActivityAnimation() != null) {
                    activityAnimationJson = gson.toJson(roomResponse.getActivityAnimation());
                    try {
                        RxBus.getInstance().post(new JsonHolder(new JSONObject(activityAnimationJson)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (!StringUtils.isEmpty(activityAnimationJson)) {
                    activityAnimationJson = "";
                    RxBus.getInstance().post(new JsonHolder(null));
                }
                // Dynamic sticker state is posted only when the room belongs to the current user.
                // A null sticker id is sent as an empty string.
                if (channelProfile.user_no.equals(UserSession.getInstance().getMemberId())) {
                    if (AppPreferences.getInstance().isOverridden()) {
                        Log.d("iShowListener", "processRoomData: " + roomResponse.getDynamicStickerId());
                    }
                    String name = roomResponse.getDynamicStickerId();
                    long time = roomResponse.getDynamicStickerExpireTs();
                    if (name == null) {
                        name = "";
                    }
                    RxBus.getInstance().post(new NameTimeHolder(name, time));
                }
                if (roomResponse.getLeftDailyMission() != null) {
                    List<RoomActionItemEntity> missionList = new ArrayList<>();
                    Gson gson = new Gson();
                    RoomActionItemEntity missionEntity = gson.fromJson(roomResponse.getLeftDailyMission().toString(), RoomActionItemEntity.class);
                    // The daily mission is posted as a room action with location 100, separate
                    // from the room's own action list.
                    missionEntity.setLocation(100);
                    missionList.add(missionEntity);

                    RxBus.getInstance().post(new ItemListHolder(missionList));
                }
                RxBus.getInstance().post(new StringHolder(roomResponse.getCycleUrl()));
                RxBus.getInstance().post(new FlagCountHolder(roomResponse.getSpeedupEnabled() == 1, roomResponse.getSpeedupQueueLimit()));

                DialogState dialogState = new DialogState();
                if (roomResponse.getGameBtn() != null) {
                    GameButtonEntity gameButton = roomResponse.getGameBtn();
                    dialogState.setEnabled(true);
                    dialogState.setTitle(gameButton.getIcon());
                    dialogState.setSubtitle(gameButton.getLink());
                } else {
                    dialogState.setEnabled(false);
                }

                RxBus.getInstance().post(dialogState);
            }
        } else {
            loadLiveRoom(roomId);
        }
    }

    /**
     * Returns the cache file name for the image and size; if that file does not exist yet,
     * the image is loaded and written there as PNG in the background.
     */
    private String cacheImageAsPng(String url, final int width, final int height) {
        // The file name is the hash of the URL plus width plus height, so each size of the same
        // image gets its own cache file. For example, "a.png", 30, 14 is hashed as "a.png3014".
        // The name is returned at once, even while the file is still being written or if loading
        // fails.
        final String filename = String.valueOf((url + width + height).hashCode());
        if (appContext != null) {
            final File cachedImage = new File(appContext.getCacheDir(), filename);
            // An existing file is reused and never refreshed. Glide loads at the dp size converted
            // to pixels and writes a lossless PNG when the bitmap is ready.
            if (!cachedImage.exists()) {
                String src = url;
                Glide.with(AppPreferences.getInstance().getContext())
                        .asBitmap()
                        .load(src)
                        .override(DisplayUtil.dpToPx(appContext, width), DisplayUtil.dpToPx(appContext, height))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                FileOutputStream fos = null;
                                try {
                                    fos = new FileOutputStream(cachedImage);
                                    resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
        return filename;
    }

    static Context getAppContext() {
        return appContext;
    }

    /**
     * Disposes only when the disposable is present and still active, so it is fine to pass null or
     * a disposable that is already disposed.
     */
    private void disposeQuietly(Disposable disposable){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Skips the toast when there is no context or the message is empty.
     */
    private void showMessageToast(String message) {
        if (appContext != null && !StringUtils.isEmpty(message)) {
            Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
        }
    }

    private void cancelLiveRoomTask() {
        WebServiceTaskManager.getInstance().cancelTasks("IshowLiveRoomTask");
    }

    /**
     * Returns the single shared instance. Every call refreshes the application context from
     * AppPreferences; the context argument is not used. After release() the next call builds a new
     * instance.
     */
    public static IshowRoomManager getInstance(Context context) {
        appContext = AppPreferences.getInstance().getContext();
        if (instance == null) {
            instance = new IshowRoomManager();
        }
        return instance;
    }

    /**
     * Loads one page of muted users on a background thread and delivers it on the main thread in
     * two emissions: first the profile list, then the next-page key. An empty start key requests
     * the first page. Nothing is emitted unless "s" is 1 or the JSON parses.
     */
    public void fetchMuteList(final String roomId, final String startKey, final MuteListCallback callback) {
        requestHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter e) {
                HttpRequest request = new HttpRequest(ServerPaths.baseHost + ServerPaths.chatSocketHost + "/MuteList", null, 1, -1)
                        .addParam("RoomID", roomId)
                        .setHeaders(requestHeaders).prepare();
                // The key is added only when it is not empty.
                if (!"".equals(startKey)) {
                    request.addParam("NextKey", startKey);
                }
                Bundle resultBundle = request.execute();
                try {
                    String response = resultBundle.getString("result");
                    JSONObject data = new JSONObject(response);
                    if (data.optInt("s", 0) == 1) {
                        ArrayList<iShowProfileObject> profiles = new ArrayList<iShowProfileObject>();
                        JSONArray array = data.optJSONArray("Datas");
                        for (int i = 0; i < array.length(); i++) {
                            iShowProfileObject profile = parseProfile(array.getJSONObject(i));
                            if (array.getJSONObject(i).has("Speaker")) {
                                profile.fansLevel = -1;
                                profile.isManager = 0;
                            }
                            if (profile != null) {
                                profiles.add(profile);
                            }
                        }
                        e.onNext(profiles);
                        e.onNext(data.optString("NextKey", ""));
                    }
                } catch (JSONException e1) {
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The callback tells the emissions apart by type: a list is the page, and
                        // any other value is the next key.
                        if (o instanceof ArrayList<?>) {
                            callback.onList(o);
                        } else {
                            callback.onNextKey((String) o);
                        }
                    }
                });
    }

    /**
     * Profiles that have a "Speaker" object get fan level -1 and no manager flag. The total user
     * count defaults to 0. Failures and parse errors call nothing.
     */
    public void fetchOnlineList(final String roomId, String startKey, final OnlineListCallback callback) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowOnlineListTask(roomId, startKey,
                                new IshowOnlineListTask.IshowOnlineListTaskListener() {
                                    @Override
                                    public void onIshowOnlineListTaskSucceed(JSONObject data) {
                                        try {
                                            ArrayList<iShowProfileObject> profiles = new ArrayList<iShowProfileObject>();
                                            JSONArray array = data.optJSONArray("Datas");
                                            if (array != null) {
                                                for (int i = 0; i < array.length(); i++) {
                                                    iShowProfileObject profile = parseProfile(array.getJSONObject(i));
                                                    if (array.getJSONObject(i).has("Speaker")) {
                                                        profile.fansLevel = -1;
                                                        profile.isManager = 0;
                                                    }
                                                    profiles.add(profile);
                                                }
                                            }
                                            callback.onList(profiles, data.optInt("userCount", 0));
                                            callback.onNextKey(data.optString("NextKey", ""));
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onIshowOnlineListTaskFailed(int errorCode, String errorMessage) {
                                    }

                                    @Override
                                    public void onIshowOnlineListTaskNetworkError(ErrorType errorType) {
                                    }
                                })
                        , "IshowOnlineListTask");
    }

    /**
     * Replaces the cached dynamic sticker list with the result. On failure, the cache and callback
     * are left untouched.
     */
    public void fetchDynamicStickerList(final ActionCallback callback) {
        WebServiceTaskManager.getInstance().startTask
                (
                        new IshowDynamicStickerListTask(new IshowDynamicStickerListTask.IshowDynamicStickerListTaskListener() {
                            @Override
                            public void onIshowDynamicStickerListTaskSucceed(List entity) {
                                dynamicStickerList.clear();
                                dynamicStickerList.addAll(entity);
                                if (callback != null) {
                                    callback.onSuccess(dynamicStickerList);
                                }
                            }

                            @Override
                            public void onIshowDynamicStickerListTaskFailed(int errorCode, String errorMessage) {
                            }

                            @Override
                            public void onIshowDynamicStickerListTaskNetworkError(ErrorType errorType) {
                            }
                        }),
                        "IshowDynamicStickerListTask"
                );
    }

    /**
     * The callback always receives the cached list. On failure that is the previous cache.
     */
    public void fetchStickerList(final ResultCallback callback) {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowStickerListTask
                                        (
                                                new IshowStickerListTask.IshowStickerListTaskListener() {
                                                    @Override
                                                    public void onIshowStickerListTaskFailed(int errorCode, String errorMessage) {
                                                        if (callback != null) {
                                                            callback.onResult(stickerList);
                                                        }
                                                    }

                                                    @Override
                                                    public void onIshowStickerListTaskNetworkError(ErrorType errorType) {
                                                        if (callback != null) {
                                                            callback.onResult(stickerList);
                                                        }
                                                    }

                                                    @Override
                                                    public void onIshowStickerListTaskSucceed(IshowStickerListResponseEntity entity) {
                                                        stickerList.clear();
                                                        SharedPreferences preferences = getAppContext().getSharedPreferences("PRE_STICKER", Context.MODE_PRIVATE);
                                                        // Marks stickers as unread when the server timestamp
                                                        // is newer than the stored one. This method only
                                                        // sets the flag and never updates LONG_UNREAD.
                                                        if (entity.getTs() > preferences.getLong("LONG_UNREAD", 0L)) {
                                                            preferences.edit().putBoolean("BOOLEAN_UNREAD", true).commit();
                                                        }
                                                        List<StickerObject> tempStickers = (List) entity.getData();
                                                        if (tempStickers != null) {
                                                            stickerList.addAll(tempStickers);
                                                        }
                                                        if (callback != null) {
                                                            callback.onResult(stickerList);
                                                        }
                                                    }
                                                }
                                        ),
                                "IshowStickerListTask"
                        );
    }

    public void addManagerMsg(String roomId, String msg) {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowManagerMsgAddTask(roomId, msg, null),
                                "IshowManagerMsgAddTask"
                        );
    }

    public void deleteManagerMsg(String roomId, String index) {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowManagerMsgDeleteTask(roomId, index, null),
                                "IshowManagerMsgDeleteTask"
                        );
    }

    public void editManagerMsg(String roomId, String index, String msg) {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowManagerMsgEditTask(roomId, index, msg, null),
                                "IshowManagerMsgEditTask"
                        );
    }

    /**
     * The token parameter is the hash of login token + action + room id. The raw response string
     * goes to the callback on the main thread.
     */
    public void fetchManagerMsgList(final String roomId, final ResultCallback callback) {
        requestHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter e) {
                String action = "list";
                e.onNext
                        (
                                new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.managerMsgSetPath, null, 1, -1)
                                        .addParam("user_no", roomId)
                                        .addParam("action", action)
                                        .addParam("token", CommonUtils.md5((String) requestHeaders.get("ISHOWLOGINTOKEN") + action + roomId))
                                        .setHeaders(requestHeaders).prepareWithToken().execute().getString("result")
                        );
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        callback.onResult(o);
                    }
                });
    }

    public void sortManagerMsg(String roomId, HashMap map) {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowManagerMsgSortTask(roomId, map, null),
                                "IshowManagerMsgSortTask"
                        );
    }

    /**
     * Repeats on every failure or network error with no delay or limit, until the server accepts
     * the request.
     */
    public void openLiveRetry() {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowOpenLiveOKTask(LivePreferences.getInstance().getChallengeText(),
                                        new IshowOpenLiveOKTask.IshowOpenLiveOKTaskListener() {
                                            @Override
                                            public void onIshowOpenLiveOKTaskSucceed() {

                                            }

                                            @Override
                                            public void onIshowOpenLiveOKTaskFailed(int errorCode, String errorMessage) {
                                                openLiveRetry();
                                            }

                                            @Override
                                            public void onIshowOpenLiveOKTaskNetworkError(ErrorType errorType) {
                                                openLiveRetry();
                                            }
                                        }),
                                "IshowOpenLiveOKTask"
                        );
    }

    /**
     * Builds a profile from a server JSON object. Any exception returns null, so callers must
     * check for null. Medal images become cache file names.
     */
    public iShowProfileObject parseProfile(JSONObject data) {
        try {
            iShowProfileObject profile = new iShowProfileObject();
            if (data.has("Speaker")) {
                String speakerJson = data.optString("Speaker");
                profile.setLiveProfileSpeakerEntity(new Gson().fromJson(speakerJson, LiveProfileSpeakerEntity.class));
            }

            if (data.has("tree")) {
                String treeJson = data.optString("tree");
                profile.setLiveProfileTreeEntity(new Gson().fromJson(treeJson, LiveProfileTreeEntity.class));
            }

            profile.returnCode = data.optInt("s", 0);
            profile.user_no = data.optString("user_no");
            profile.nickname = data.optString("nickname");
            profile.age = data.optString("age");
            profile.album_path = data.optString("album_path");
            profile.gender = data.optString("gender");
            profile.anchor_LV = data.optInt("anchor_LV", 0);
            profile.anchor_LV_percent = data.optString("anchor_LV_percent", "");
            profile.rich_LV = data.optInt("rich_LV", 0);
            profile.rich_LV_percent = data.optString("rich_LV_percent", "");
            profile.svip_LV = data.optInt("svip_LV", 0);
            profile.country = data.optString("country", "");
            profile.distance = data.optString("distance", "");
            profile.is_attention = data.optInt("is_attention", 0);
            profile.fans_cnt = data.optString("fans_cnt", "0");
            profile.outURL = data.optString("outURL", "");
            profile.channel_id = data.optString("RoomID", "");
            profile.show_theme = Html.fromHtml(data.optString("RoomTopic", "")).toString();
            profile.isManager = data.optInt("isManager", 0);
            profile.topTag_path = data.optString("topTag_path", "");
            profile.topBg_path = data.optString("topBg_path", "");
            profile.beforeNK_path = data.optString("beforeNK_path", "");
            profile.topHeight = data.optInt("topHeight", 0);
            profile.topTag_color = data.optString("topTag_color", "");
            profile.birthday = data.optString("birthday", "");
            profile.anchor_LV_diffPoint = data.optString("anchor_LV_diffPoint", "");
            profile.rich_LV_diffPoint = data.optString("rich_LV_diffPoint", "");
            profile.customRich = data.optInt("customRich", 0);
            if (data.has("leftTopTitle")) {
                profile.leftTopTitle = data.optJSONArray("leftTopTitle").toString();
            }
            if (data.has("medal")) {
                profile.actionBitmap = cacheImageAsPng(data.optString("medal", ""), data.optInt("medal_width", 30), 14);
            }
            if (data.has("medal2")) {
                profile.actionBitmap2 = cacheImageAsPng(data.optString("medal2", ""), data.optInt("medal2_width", 30), 14);
            }
            if (data.has("medal3")) {
                profile.actionBitmap3 = cacheImageAsPng(data.optString("medal3", ""), data.optInt("medal3_width", 30), 14);
            }
            if (data.has("medal_list")) {
                Gson gson = new Gson();
                String jsonOutput = data.optJSONArray("medal_list").toString();
                Type listType = new TypeToken<List<MedalDataEntity>>() {
                }.getType();
                List<MedalDataEntity> posts = gson.fromJson(jsonOutput, listType);
                profile.setMedalDataEntityList(posts);
            }
            if (data.has("activityRecordUrl")) {
                profile.activityRecordUrl = data.optString("activityRecordUrl", null);
            }
            profile.rookie = data.optBoolean("rookie", false);
            profile.activityRecordCount = data.optString("activityRecordCount", "0");
            if (data.has("pokeTs")) {
                profile.pokeTs = data.optLong("pokeTs", 0L);
            }
            if (data.has("msg")) {
                profile.managerFastMsg = data.getJSONArray("msg").toString();
            }
            if (data.has("theme")) {
                JSONObject theme = data.optJSONObject("theme");
                profile.dark_style = theme.optBoolean("dark_style", false);
                profile.theme_background = theme.optString("background_image", null);
                profile.theme_border = theme.optString("border_image", null);
                profile.theme_crown = theme.optString("crown_image", null);
            }
            // A "fanclub" object sets the fan fields first. Top-level fansLevel, fansExpire and
            // fansEXP, when present, override them. Expiry timestamps are converted from seconds
            // to milliseconds.
            if (data.has("fanclub")) {
                JSONObject fanclub = data.optJSONObject("fanclub");
                profile.fans_count = fanclub.optInt("fans_count", -1);
                profile.fans_url = fanclub.optString("url");
                profile.fansLevel = fanclub.optInt("fanclub_LV", -1);
                profile.fansExpire = fanclub.optLong("fanclub_LV_expire", 0L) * 1000L;
                profile.fansEXP = fanclub.optString("fanclub_LV_diffPoint", "");
                profile.fanclub_LV_percent = fanclub.optString("fanclub_LV_percent", "");
            }
            if (data.has("fansLevel")) {
                profile.fansLevel = data.optInt("fansLevel", -1);
            }
            if (data.has("fansExpire")) {
                profile.fansExpire = data.optLong("fansExpire", 0L) * 1000L;
            }
            if (data.has("fansEXP")) {
                profile.fansEXP = data.optString("fansEXP", "");
            }
            profile.hideOnlineList = data.optInt("hideOnlineList", 0);
            if (data.has("trophy")) {
                profile.trophy = data.optString("trophy", "");
            }
            return profile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendPoke(String roomId, String pokeId, String targetUid) {
        WebServiceTaskManager.getInstance()
                .startTask
                        (
                                new IshowPokeTask(roomId, pokeId, targetUid, null),
                                "IshowPokeTask"
                        );
    }

    public void removeLiveKickoff(String roomId, String userId, final RemoveKickoffCallback callback) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowRemoveLiveKickoffTask(roomId, userId, new IshowRemoveLiveKickoffTask.IshowRemoveLiveKickoffTaskListener() {
                    @Override
                    public void onIshowRemoveLiveKickoffTaskNetworkError(ErrorType errorType) {

                    }

                    @Override
                    public void onIshowRemoveLiveKickoffTaskSucceed(String message) {
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onIshowRemoveLiveKickoffTaskFailed(int errorCode, String errorMessage) {
                        // Error code -1 shows the server message. Any other code shows a generic
                        // string. Network errors show nothing.
                        if (errorCode == -1) {
                            showMessageToast(errorMessage);
                        } else {
                            showMessageToast(getAppContext().getString(R.string.ipartapp_string00000123));
                        }
                    }
                }), "IshowRemoveLiveKickoffTask");
    }

    public void removeLiveMute(String roomId, String userId, final RemoveMuteCallback callback) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowRemoveLiveMuteTask(roomId, userId, new IshowRemoveLiveMuteTask.IshowRemoveLiveMuteTaskListener() {
                    @Override
                    public void onIshowRemoveLiveMuteTaskNetworkError(ErrorType errorType) {

                    }

                    @Override
                    public void onIshowRemoveLiveMuteTaskSucceed(String message) {
                        if (callback != null) {
                            callback.onSuccess(message);
                        }
                    }

                    @Override
                    public void onIshowRemoveLiveMuteTaskFailed(int errorCode, String errorMessage) {
                        if (errorCode == -1) {
                            showMessageToast(errorMessage);
                        } else {
                            showMessageToast(getAppContext().getString(R.string.ipartapp_string00000123));
                        }
                    }
                }), "IshowRemoveLiveMuteTask");
    }

    public void fetchLiveInfo() {

        WebServiceTaskManager.getInstance().startTask(new LiveInfoTask(new LiveInfoTask.LiveInfoTaskListener() {
            @Override
            public void onLiveInfoTaskSuccess(LiveInfoResponseEntity entity) {
                LivePreferences.getInstance().setLiveInfo(entity);
            }

            @Override
            public void onLiveInfoTaskFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onLiveInfoTaskNetworkError(ErrorType errorType) {

            }
        }), "LiveInfoTask");
    }

    /**
     * The token is the hash of login token + id. An empty list is emitted when "s" is not 1;
     * nothing is emitted when the JSON fails to parse.
     */
    public void fetchUserList(final String id, final ResultCallback callback) {
        requestHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter e) {

                Bundle resultBundle = new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.searchAllNmidPath, null, 1, -1)
                        .addParam("nmid", id)
                        .addParam("token", CommonUtils.md5((String) requestHeaders.get("ISHOWLOGINTOKEN") + id))
                        .setHeaders(requestHeaders).prepareWithToken().execute();
                try {
                    JSONObject data = new JSONObject(resultBundle.getString("result"));
                    ArrayList<iShowProfileObject> profiles = new ArrayList<iShowProfileObject>();
                    if (data.optInt("s", 0) == 1) {
                        JSONArray array = data.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            iShowProfileObject profile = parseProfile(array.getJSONObject(i));
                            if (profile != null) {
                                profiles.add(profile);
                            }
                        }
                    }
                    e.onNext(profiles);
                } catch (JSONException e1) {
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        callback.onResult(o);
                    }
                });
    }

    public void sendLiveMessage(final String roomId, String message, int type) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowSendLiveMsgTask(roomId, message, type, new IshowSendLiveMsgTask.IshowSendLiveMsgTaskListener() {
                    @Override
                    public void onIshowSendLiveMsgTaskSucceed() {

                    }

                    @Override
                    public void onIshowSendLiveMsgTaskFailed(int errorCode, String errorMessage) {
                        // -2 and -1 show a message, 0 shows nothing, and any other code shows a
                        // generic string.
                        switch (errorCode) {
                            case -2:
                                showMessageToast(getAppContext().getString(R.string.ipartapp_string00003506));
                                break;
                            case -1:
                                showMessageToast(errorMessage);
                                break;
                            case 0:
                                break;
                            default:
                                showMessageToast(getAppContext().getString(R.string.ipartapp_string00000123));
                        }
                    }

                    @Override
                    public void onIshowSendLiveMsgTaskNetworkError(ErrorType errorType) {

                    }
                }), "IshowSendLiveMsgTask");
    }

    public void setBarrageMoney(String rate) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowSetBarrageMoneyTask(rate, new IshowSetBarrageMoneyTask.IshowSetBarrageMoneyTaskListener() {
                    @Override
                    public void onIshowSetBarrageMoneyTaskSucceed() {

                    }

                    @Override
                    public void onIshowSetBarrageMoneyTaskFailed(int errorCode, String errorMessage) {
                        if (errorCode == -1) {
                            showMessageToast(errorMessage);
                        } else {
                            showMessageToast(getAppContext().getString(R.string.ipartapp_string00000123));
                        }
                    }

                    @Override
                    public void onIshowSetBarrageMoneyTaskNetworkError(ErrorType errorType) {

                    }
                }), "IshowSetBarrageMoneyTask");
    }

    public void setBlockUser(boolean block, final String user, final ActionCallback callback) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowSetBlockTask(block, user, new IshowSetBlockTask.IshowSetBlockTaskListener() {
                    @Override
                    public void onIshowSetBlockTaskNetworkError(ErrorType errorType) {

                    }

                    @Override
                    public void onIshowSetBlockTaskSucceed() {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onIshowSetBlockTaskFailed(int errorCode, String errorMessage) {
                        // Only -2 shows a message and reports failure; other codes do not call the
                        // callback.
                        if (errorCode == -2) {
                            Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00003508), Toast.LENGTH_LONG).show();
                            callback.onFailure(null);
                        }
                    }
                }), "IshowSetBlockTask");
    }

    public void setManagerUser(boolean manager, final String userNo, final ActionCallback callback) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowSetManagerTask(manager, userNo, new IshowSetManagerTask.IshowSetManagerTaskListener() {
                    @Override
                    public void onIshowSetManagerTaskSucceed(boolean manager) {
                        if (manager) {
                            Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00003485), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00003498), Toast.LENGTH_LONG).show();
                        }
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onIshowSetManagerTaskFailed(int errorCode, String errorMessage) {
                        // Only -2 shows a message and reports failure; other codes do not call the
                        // callback.
                        if (errorCode == -2) {
                            Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00003508), Toast.LENGTH_LONG).show();
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onIshowSetManagerTaskNetworkError(ErrorType errorType) {

                    }
                }), "IshowSetManagerTask");
    }

    public void setSticker(String stickerId, float x, float y, String message) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowSetStickerTask(stickerId, x, y, message, new IshowSetStickerTask.IshowSetStickerTaskListener() {
                    @Override
                    public void onIshowSetStickerTaskSucceed() {

                    }

                    @Override
                    public void onIshowSetStickerTaskFailed(int errorCode, String errorMessage) {
                        showMessageToast(errorMessage);
                    }

                    @Override
                    public void onIshowSetStickerTaskNetworkError(ErrorType errorType) {

                    }
                }), "IshowSetStickerTask");
    }

    public void setDynamicSticker(String stickerId, String name) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowSetDynamicStickerTask(stickerId, name, null), "IshowSetDynamicStickerTask");
    }

    public void shareLive(String roomId) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowShareTask(roomId, null), "IshowShareTask");
    }

    public void confirmSignOk(final Context activity) {
        WebServiceTaskManager.getInstance().startTask(new IshowSignOKTask(new IshowSignOKTask.IshowSignOKTaskListener() {
            @Override
            public void onIshowSignOKTaskSucceed(IshowSignCheckResponseEntity entity) {
                SignFinishActivity.start(activity, entity);
            }

            @Override
            public void onIshowSignOKTaskFailed(int errorCode, String errorMessage) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onIshowSignOKTaskNetworkError(ErrorType errorType) {

            }
        }), "IshowSignOKTask");
    }

    public void banUser(String user, String duration) {
        WebServiceTaskManager.getInstance().startTask(new IshowBanTask(user, duration, new IshowBanTask.IshowBanTaskListener() {
            @Override
            public void onIshowBanTaskNetworkError(ErrorType errorType) {

            }

            @Override
            public void onIshowBanTaskSucceed(String duration) {
                View view = LayoutInflater.from(getAppContext()).inflate(R.layout.ishow_toast, null);
                TextView text = (TextView) view.findViewById(R.id.tv_text);
                // The message string is formatted with the returned duration and the fixed value
                // "15".
                text.setText(DateFormats.replacePlaceholders(getAppContext().getString(R.string.ipartapp_string00003967), duration, "15"));
                Toast toast = new Toast(getAppContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
            }

            @Override
            public void onIshowBanTaskFailed(int errorCode, String errorMessage) {
                if (errorCode == -1) {
                    Toast.makeText(getAppContext(), errorMessage, Toast.LENGTH_LONG).show();
                } else if (errorCode == -2) {
                    Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00003509), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00000123), Toast.LENGTH_LONG).show();
                }
            }
        }), "IshowBanTask");
    }

    /**
     * Starts the poll loop with nokeep and no cursor, but only if no poll request has been made
     * yet.
     */
    public void ensureRefresh() {
        if (roomDisposable == null) {
            pollNotify(true, 0L);
        }
    }

    public void fetchFollowCount(final OnlineListCallback callback) {
        WebServiceTaskManager.getInstance().startTask(new IshowFollowCountTask(new IshowFollowCountTask.IshowFollowCountTaskListener() {
            @Override
            public void onIshowFollowCountTaskSucceed(List list) {
                // The callback is called only for an empty list, with null and 0. A non-empty
                // result does not call it.
                if (list.isEmpty()) {
                    callback.onList(null, 0);
                }
            }

            @Override
            public void onIshowFollowCountTaskFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onIshowFollowCountTaskNetworkError(ErrorType errorType) {

            }
        }), "IshowFollowCountTask");
    }

    public void checkSign(final Context activity) {
        WebServiceTaskManager.getInstance().startTask(new IshowSignCheckTask(new IshowSignCheckTask.IshowSignCheckTaskListener() {
            @Override
            public void onIshowSignCheckTaskSucceed(IshowSignCheckResponseEntity entity) {
                SignActivity.start(activity, entity);
            }

            @Override
            public void onIshowSignCheckTaskFailed(int errorCode, String errorMessage) {

            }

            @Override
            public void onIshowSignCheckTaskNetworkError(ErrorType errorType) {

            }
        }), "IshowSignCheckTask");
    }

    public void clearUnread() {
        WebServiceTaskManager.getInstance().startTask(new IshowClearUnreadTask(null), "IshowClearUnreadTask");
    }

    public void setInitSettings() {
        WebServiceTaskManager.getInstance().startTask(new IshowSetInitTask(), "IshowSetInitTask");
    }

    /**
     * Requests the room and arms a 10 second timer that requests it again, so the room data
     * refreshes about every 10 seconds. Any earlier request and timer are cancelled first, so only
     * one refresh chain is active. Network errors retry right away.
     */
    public void loadLiveRoom(final String roomId) {
        cancelLiveRoomTask();
        disposeQuietly(pollDisposable);
        pollDisposable = io.reactivex.Flowable.timer(10L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object tick) {
                        loadLiveRoom(roomId);
                    }
                });
        WebServiceTaskManager.getInstance()
                .startTask(new IshowLiveRoomTask(roomId, new IshowLiveRoomTask.IshowLiveRoomTaskListener() {
                            @Override
                            public void onIshowLiveRoomTaskSucceed(IshowLiveRoomResponseEntity entity) {
                                processRoomData(roomId, entity);
                            }

                            @Override
                            public void onIshowLiveRoomTaskFailed(int errorCode, String errorMessage) {
                                // Error codes -1 and -2 are sent to observers as a "Kick" event
                                // (type 9) with the server message. Code 0 is sent as "LiveOFF"
                                // (type 6). Other codes produce no event, and the 10 second timer
                                // keeps retrying.
                                if (errorCode == -2 || errorCode == -1) {
                                    iShowChatObject object = new iShowChatObject();
                                    object.typeString = "Kick";
                                    object.type = 9;
                                    object.message = errorMessage;
                                    setChanged();
                                    notifyObservers(object);
                                } else if (errorCode == 0) {
                                    iShowChatObject object = new iShowChatObject();
                                    object.typeString = "LiveOFF";
                                    object.type = 6;
                                    setChanged();
                                    notifyObservers(object);
                                }
                            }

                            @Override
                            public void onIshowLiveRoomTaskNetworkError(ErrorType errorType) {
                                loadLiveRoom(roomId);
                            }
                        })
                        , "IshowLiveRoomTask");

    }

    /**
     * Long-poll loop for room events. Each call first disposes the previous request and its
     * timers, so only one poll chain is ever live. While the login token is empty it only re-arms
     * a 5 second retry. Otherwise it sends one request and arms a 15 second timer that restarts
     * the poll if no response has started the next round by then.
     */
    public void pollNotify(final boolean nokeep, final long ts) {
        requestHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // Both disposables are replaced below. Disposing them first stops an older request or
        // timer from starting a second, parallel poll chain.
        disposeQuietly(roomDisposable);
        disposeQuietly(retryDisposable);
        // release() sets this flag so that the next poll call stops the loop once, after the
        // pending work has been disposed. The flag is cleared here, so a later call polls normally
        // again.
        if (skipRefresh) {
            skipRefresh = false;
            return;
        }
        // An empty token means the session is not ready yet. The poll is retried every 5 seconds
        // with the same arguments until a token appears.
        if ("".equals(UserSession.getInstance().getLoginToken())) {
            retryDisposable = io.reactivex.Flowable.timer(5L, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object tick) {
                            pollNotify(nokeep, ts);
                        }
                    });
        } else {
            roomDisposable = io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe() {
                @Override
                public void subscribe(io.reactivex.FlowableEmitter e) {
                    HttpRequest request = new HttpRequest(ServerPaths.baseHost + ServerPaths.chatSocketHost + ServerPaths.listenPath, null, 1, -1)
                            .setHeaders(requestHeaders).prepare();
                    // With "nokeep" set, the request carries mode=nokeep. Follow-up rounds started
                    // from processNotifyResponse always pass false, so only the first request of a
                    // chain carries this mode.
                    if (nokeep) {
                        request.addParam("mode", "nokeep");
                    }
                    // A timestamp of 0 means no cursor is sent. Later rounds pass the nxtTs from
                    // the last response, so the server can continue after the events already
                    // delivered.
                    if (ts > 0L) {
                        request.addLongParam("ts", ts);
                    }
                    // The room parameter is sent only while a current room id is stored. With none
                    // stored, the poll still runs and returns data that is not tied to a room.
                    if (!StringUtils.isEmpty(LivePreferences.getInstance().getChallengeText())) {
                        request.addParam("RoomID", LivePreferences.getInstance().getChallengeText());
                    }
                    Bundle resultBundle = request.execute();
                    // A status of 999 is the fallback this code reads when the bundle holds no
                    // "http_status". That response is not processed, so no next round starts from
                    // here, and the 15 second timer below restarts the poll instead.
                    if (resultBundle.getInt("http_status", 999) != 999) {
                        processNotifyResponse(resultBundle.getString("result"), nokeep, ts, resultBundle);
                    }
                }
            }, BackpressureStrategy.DROP)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object bundle) {

                        }
                    });
            // Watchdog timer. If this round has not started a new one within 15 seconds, the poll
            // is restarted with the same arguments. A successful response cancels this timer,
            // because processNotifyResponse calls pollNotify, which disposes it first.
            retryDisposable = io.reactivex.Flowable.timer(15L, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object tick) {
                            pollNotify(nokeep, ts);
                        }
                    });
        }
    }

    public void deleteSticker(String stickerId) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowDeleteStickerTask(stickerId, new IshowDeleteStickerTask.IshowDeleteStickerTaskListener() {
                    @Override
                    public void onIshowDeleteStickerTaskSucceed() {

                    }

                    @Override
                    public void onIshowDeleteStickerTaskFailed(int errorCode, String errorMessage) {
                        showMessageToast(errorMessage);
                    }

                    @Override
                    public void onIshowDeleteStickerTaskNetworkError(ErrorType errorType) {

                    }
                }), "IshowDeleteStickerTask");
    }

    /**
     * Stops the room refresh, removes all observers, drops the shared instance, and sets
     * skipRefresh so the next poll call ends the poll loop. It only acts while an instance exists.
     */
    public void release() {
        if (instance != null) {
            cancelLiveRoomTask();
            disposeQuietly(pollDisposable);
            deleteObservers();
            instance = null;
            skipRefresh = true;
            AutoLoginManager.reportedLogin = false;
            LivePreferences.getInstance().setAnchorUno("");
        }
    }
    /**
     * Stops the room refresh and clears the stored room id and title. After this, poll requests
     * and chat events are no longer tied to a room.
     */
    public void resetSession() {
        cancelLiveRoomTask();
        disposeQuietly(pollDisposable);
        LivePreferences.getInstance().setAnchorUno("");
        LivePreferences.getInstance().setChallengeText("");
    }

    public void likeLive(String roomId) {
        WebServiceTaskManager.getInstance()
                .startTask(new LiveLikeTask(roomId), "LiveLikeTask");
    }

    public void initSettings() {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowInitSetTask(), "IshowInitSetTask");
    }

    public void kickUser(String roomId, String userId, boolean action) {
        WebServiceTaskManager.getInstance()
                .startTask(new IshowKickTask(roomId, userId, action, new IshowKickTask.IshowKickTaskListener() {
                    @Override
                    public void onIshowKickTaskSucceed(String message) {
                        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.ishow_toast, null);
                        TextView text = (TextView) view.findViewById(R.id.tv_text);
                        text.setText(DateFormats.replacePlaceholders(getAppContext().getString(R.string.ipartapp_string00003490), message));
                        Toast toast = new Toast(getAppContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(view);
                        toast.show();
                    }

                    @Override
                    public void onIshowKickTaskFailed(int errorCode, String errorMessage) {
                        // Code -1 shows the server message in the custom toast with a fail icon,
                        // or a generic message if the server message is empty.
                        if (errorCode == -1) {
                            if (StringUtils.isEmpty(errorMessage)) {
                                Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00000123), Toast.LENGTH_LONG).show();
                            } else {
                                View view = LayoutInflater.from(
                                        getAppContext()).inflate(R.layout.ishow_toast, null);
                                ImageView imageView = (ImageView) view.findViewById(R.id.imageView21);
                                imageView.setImageResource(R.drawable.icon_fail_rd);
                                TextView text = (TextView) view.findViewById(R.id.tv_text);
                                text.setText(errorMessage);
                                Toast toast = new Toast(getAppContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(view);
                                toast.show();
                            }
                        } else if (errorCode == -2) {
                            Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00003509), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getAppContext(), getAppContext().getString(R.string.ipartapp_string00000123), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onIshowKickTaskNetworkError(ErrorType errorType) {

                    }
                }), "IshowKickTask");
    }

    /**
     * Same paging pattern as fetchMuteList: first the list, then the next key, with nothing
     * emitted on failure.
     */
    public void fetchKickoffList(final String roomId, final String startKey, final KickoffListCallback callback) {
        requestHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter e) {
                HttpRequest request = new HttpRequest(ServerPaths.baseHost + ServerPaths.chatSocketHost + "/KickoffList", null, 1, -1)
                        .addParam("RoomID", roomId)
                        .setHeaders(requestHeaders).prepare();
                if (!"".equals(startKey)) {
                    request.addParam("NextKey", startKey);
                }
                Bundle resultBundle = request.execute();
                try {
                    JSONObject data = new JSONObject(resultBundle.getString("result"));
                    if (data.optInt("s", 0) == 1) {
                        ArrayList<iShowProfileObject> profiles = new ArrayList<iShowProfileObject>();
                        JSONArray array = data.optJSONArray("Datas");
                        for (int i = 0; i < array.length(); i++) {
                            iShowProfileObject profile = parseProfile(array.getJSONObject(i));
                            if (array.getJSONObject(i).has("Speaker")) {
                                profile.fansLevel = -1;
                                profile.isManager = 0;
                            }
                            if (profile != null) {
                                profiles.add(profile);
                            }
                        }
                        e.onNext(profiles);
                        e.onNext(data.optString("NextKey", ""));
                    }
                } catch (JSONException e1) {
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList<?>) {
                            callback.onList(o);
                        } else {
                            callback.onNextKey((String) o);
                        }
                    }
                });
    }

    // ---- Gift panels, avatar switch and custom gift download of the v4 room (callers knew this part as GiftApi / GiftApiClient) ----

    /**
     * Callback of the v4 gift panels. onResult gets the raw list JSON (or, from loadDefaultGifts, the parsed
     * ArrayList of GiftObject); sendGift answers with onPurchaseSuccess, showRechargeDialog (too few points) or
     * showError; requestCustomGifts with onSuccess. Callers override what they need.
     */
    public abstract static class GiftCallback {
        public void onResult(Object object) {
        }

        public void onSuccess(Object object) {
        }

        public void showRechargeDialog() {
        }

        public void showError(String message) {
        }

        public void onPurchaseSuccess() {
        }
    }

    public static IshowRoomManager get(Context context) {
        return getInstance(context);
    }

    /**
     * Posts one list request for the liver on a background thread and hands the raw response string to the
     * callback on the main thread.
     */
    private void loadGiftJson(final String path, final String liverId, final GiftCallback callback) {
        requestHeaders.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter e) {
                String result = new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + path, null, 1, -1)
                        .addParam("user_no", liverId)
                        .addParam("anchor_no", liverId)
                        .setHeaders(requestHeaders).prepareWithToken().execute().getString("result");
                if (result != null) {
                    e.onNext(result);
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        callback.onResult(o);
                    }
                });
    }

    public void loadGifts(GiftCallback callback, String liverId) {
        loadGiftJson(ServerPaths.giftListPath, liverId, callback);
    }

    public void loadFansGifts(GiftCallback callback, String liverId) {
        loadGiftJson(ServerPaths.fanclubGiftListPath, liverId, callback);
    }

    public void loadLiverGifts(GiftCallback callback, String liverId) {
        loadGiftJson(ServerPaths.fanclubGiftListPath, liverId, callback);
    }

    public void loadExtraGifts(GiftCallback callback, String liverId) {
        loadGiftJson(ServerPaths.hideTagListPath, liverId, callback);
    }

    public void loadBagGifts(GiftCallback callback, String liverId) {
        loadGiftJson(ServerPaths.backpackListPath, liverId, callback);
    }

    /** The regular gift list, already parsed into an ArrayList of GiftObject. */
    public void loadDefaultGifts(final GiftCallback callback, String liverId) {
        loadGiftJson(ServerPaths.giftListPath, liverId, new GiftCallback() {
            @Override
            public void onResult(Object object) {
                callback.onResult(ishow.room.gift.GiftListCallback.parseGifts((String) object, false));
            }
        });
    }

    /**
     * Sends one gift (from the backpack when isBag) to the liver in the room; animation 1 marks a combo.
     */
    public void sendGift(boolean isBag, String liverId, String giftId, int animation, String roomId, final GiftCallback callback) {
        WebServiceTaskManager.getInstance().startTask(new LiveSendGiftTask(new LiveSendGiftTask.LiveSendGiftTaskListener() {
            @Override
            public void onLiveSendGiftTaskNetworkError(ErrorType errorType) {
            }

            @Override
            public void onLiveSendGiftTaskFailed(int returnCode, String sysDesc) {
                callback.showError(sysDesc);
            }

            @Override
            public void onLiveSendGiftTaskSuccess(String id, LiveGiftListActivity.GiftListType giftListType, LiveGiftListActivity.LiveGiftListType liveGiftListType, int giftCount, LiveSendGiftResponseEntity entity) {
                callback.onPurchaseSuccess();
            }

            @Override
            public void onLiveSendGiftTaskICoinNotEnough() {
                callback.showRechargeDialog();
            }
        }, roomId, liverId, giftId, animation == 1, isBag ? LiveGiftListActivity.LiveGiftListType.BACKPACK : LiveGiftListActivity.LiveGiftListType.GIFT), "LiveSendGiftTask");
    }

    /**
     * Downloads every gift animation; when done, stores the time under "downloadAnimation" (prefs "ipart")
     * and calls onSuccess.
     */
    public void requestCustomGifts(final GiftCallback callback) {
        GiftDownloadHelper.getInstance().load(new GiftDownloadHelper.GiftLoadCallback() {
            @Override
            public void onProgress(int total, int done) {
            }

            @Override
            public void onComplete() {
                getAppContext().getSharedPreferences("ipart", Context.MODE_PRIVATE).edit()
                        .putLong("downloadAnimation", System.currentTimeMillis()).apply();
                callback.onSuccess(null);
            }

            @Override
            public void onError(int failedCount) {
            }
        });
    }

    /**
     * Asks to switch the login to the avatar account userNo (the task sends the device's pt and IMEI itself).
     */
    public void sendRequest(String token, String deviceId, String userNo) {
        WebServiceTaskManager.getInstance().startTask(new IdChangeLoginTask(new IdChangeLoginTask.IdChangeLoginTaskListener() {
            @Override
            public void onIdChangeLoginTaskSuccess(LoginEntity loginEntity) {
            }

            @Override
            public void onIdChangeLoginTaskNetworkError(ErrorType errorType) {
            }

            @Override
            public void onIdChangeLoginTaskFailed(int returnCode, String sysDesc) {
                showMessageToast(sysDesc);
            }
        }, userNo), "IdChangeLoginTask");
    }

    public interface RemoveKickoffCallback {
        void onSuccess(String userNo);
    }

    public interface KickoffListCallback {
        void onList(Object obj);

        void onNextKey(String nextKey);
    }

    public interface ResultCallback {
        void onResult(Object object);
    }

    public interface OnlineListCallback {
        void onList(ArrayList profiles, int count);

        void onNextKey(String key);
    }

    public interface ActionCallback {
        void onSuccess(Object object);

        void onFailure(Object object);
    }

    public interface RemoveMuteCallback {
        void onSuccess(String userNo);
    }

    public interface MuteListCallback {
        void onList(Object obj);

        void onNextKey(String nextKey);
    }
}
