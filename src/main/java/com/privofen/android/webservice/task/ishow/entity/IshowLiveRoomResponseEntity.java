package com.privofen.android.webservice.task.ishow.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;

import ishow.room.sticker.StickerObject;

import java.util.List;

public class IshowLiveRoomResponseEntity extends ResponseEntity<Void> {

    /**
     * Kept as a raw JsonObject, so callers must read its members by hand and handle a null when
     * the key is absent.
     */
    @SerializedName("activity_animation")
    private JsonObject activityAnimation;

    @SerializedName("activity_sticker")
    private ActivityStickerEntity activitySticker;

    @SerializedName("backup_rtmp_url")
    private String backupRtmpUrl;

    /**
     * The JSON key is capitalised "Battle", unlike most keys here; renaming the annotation breaks
     * the mapping.
     */
    @SerializedName("Battle")
    private LiveBattleEntity battle;

    @SerializedName("billboard")
    private List<BillboardItemEntity> billboard;

    /**
     * Defaults to 10 when the response omits the key; an explicit value from the server, including
     * 0, overrides it.
     */
    @SerializedName("barrage_money")
    private int barrageMoney = 10;

    /**
     * Unlike barrageMoney, this has no initializer, so a missing key reads as 0.
     */
    @SerializedName("barrageGlobal_money")
    private int barrageGlobalMoney;

    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("cycleUrl")
    private String cycleUrl;

    @SerializedName("default_gift_id")
    private String defaultGiftId;

    /**
     * Starts as "" rather than null, so callers can test emptiness without a null check; a JSON
     * null still replaces it with null.
     */
    @SerializedName("default_gift_url")
    private String defaultGiftUrl = "";

    @SerializedName("dynamicSticker_id")
    private String dynamicStickerId = "";

    /**
     * Stays 0 when absent. The unit is whatever the server sends and is not converted here.
     */
    @SerializedName("dynamicSticker_expire_ts")
    private long dynamicStickerExpireTs = 0;

    @SerializedName("game_btn")
    private GameButtonEntity gameButtonEntity;

    @SerializedName("giverList")
    private List<StarRankItemEntity> giverList;

    @SerializedName("hongbao")
    private HongbaoEntity hongbao;

    /**
     * Maps a JSON boolean; a numeric 0 or 1 from the server would fail to parse into this field.
     */
    @SerializedName("ignore_battle")
    private boolean ignoreBattle;

    /**
     * An int flag rather than a boolean; the meaning of each value is decided by the callers.
     */
    @SerializedName("isManager")
    private int isManager;

    /**
     * Elements are untyped, so Gson yields maps, lists, strings or doubles. Integers therefore
     * arrive as Double values.
     */
    @SerializedName("L7")
    private List<Object> l7;

    @SerializedName("leftDailyMission")
    private JsonObject leftDailyMission;

    @SerializedName("leftTopTitle")
    private List<LeftTopTitleItemEntity> leftTopTitle;

    @SerializedName("leftTopTitle_displayS")
    private int leftTopTitleDisplayS;

    @SerializedName("menu_badge")
    private int menuBadge;

    @SerializedName("red_dot")
    private int redDot;

    @SerializedName("redis_lastTime")
    private String redisLastTime;

    /**
     * Defaults to ""; backupRtmpUrl has no initializer and is null when absent.
     */
    @SerializedName("rtmp_url")
    private String rtmpUrl = "";

    @SerializedName("SVIP_LVUP")
    private int sVIPLVUP;

    @SerializedName("share_id")
    private String shareId;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("speedup_enabled")
    private int speedupEnabled;

    /**
     * Defaults to 10 when the key is missing, the same fallback as barrageMoney.
     */
    @SerializedName("speedup_queue_limit")
    private int speedupQueueLimit = 10;

    @SerializedName("bulletin")
    private String bulletin = "";

    @SerializedName("room_action")
    private List<RoomActionItemEntity> roomAction;

    /**
     * A String, not a number, so the server's formatting is kept as sent; it defaults to "".
     */
    @SerializedName("online_peoplecount")
    private String onlinePeopleCount = "";

    /**
     * Key is capitalised "RoomToken"; LiveBattleRoomStatsEntity maps the same key name.
     */
    @SerializedName("RoomToken")
    private String roomToken;

    @SerializedName("liveplay_ts")
    private long liveplayTs;

    @SerializedName("index")
    private int index;

    @SerializedName("sticker")
    private List<StickerObject> sticker;

    /**
     * Every list and object getter below returns the stored reference itself and can return null
     * when the key is absent.
     */
    public JsonObject getActivityAnimation() {
        return activityAnimation;
    }

    public ActivityStickerEntity getActivitySticker() {
        return activitySticker;
    }

    public String getBackupRtmpUrl() {
        return backupRtmpUrl;
    }

    public int getBarrageGlobalMoney() {
        return barrageGlobalMoney;
    }

    public int getBarrageMoney() {
        return barrageMoney;
    }

    public LiveBattleEntity getBattle() {
        return battle;
    }

    public List<BillboardItemEntity> getBillboard() {
        return billboard;
    }

    public String getBulletin() {
        return bulletin;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCycleUrl() {
        return cycleUrl;
    }

    public String getDefaultGiftId() {
        return defaultGiftId;
    }

    public String getDefaultGiftUrl() {
        return defaultGiftUrl;
    }

    public long getDynamicStickerExpireTs() {
        return dynamicStickerExpireTs;
    }

    public String getDynamicStickerId() {
        return dynamicStickerId;
    }

    public GameButtonEntity getGameBtn() {
        return gameButtonEntity;
    }

    public List<StarRankItemEntity> getGiverList() {
        return giverList;
    }

    public HongbaoEntity getHongbao() {
        return hongbao;
    }

    public int getIndex() {
        return index;
    }

    public int getIsManager() {
        return isManager;
    }

    public List<Object> getL7() {
        return l7;
    }

    public JsonObject getLeftDailyMission() {
        return leftDailyMission;
    }

    public List<LeftTopTitleItemEntity> getLeftTopTitle() {
        return leftTopTitle;
    }

    public int getLeftTopTitleDisplayS() {
        return leftTopTitleDisplayS;
    }

    public long getLiveplayTs() {
        return liveplayTs;
    }

    public int getMenuBadge() {
        return menuBadge;
    }

    public String getOnlinePeopleCount() {
        return onlinePeopleCount;
    }

    public int getRedDot() {
        return redDot;
    }

    public String getRedisLastTime() {
        return redisLastTime;
    }

    public List<RoomActionItemEntity> getRoomAction() {
        return roomAction;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public int getSVIPLVUP() {
        return sVIPLVUP;
    }

    public String getShareId() {
        return shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSpeedupEnabled() {
        return speedupEnabled;
    }

    public int getSpeedupQueueLimit() {
        return speedupQueueLimit;
    }

    public List<StickerObject> getSticker() {
        return sticker;
    }

    public boolean isIgnoreBattle() {
        return ignoreBattle;
    }

    public void setActivityAnimation(JsonObject activityAnimation) {
        this.activityAnimation = activityAnimation;
    }

    public void setActivitySticker(ActivityStickerEntity activitySticker) {
        this.activitySticker = activitySticker;
    }

    public void setBackupRtmpUrl(String backupRtmpUrl) {
        this.backupRtmpUrl = backupRtmpUrl;
    }

    public void setBarrageGlobalMoney(int barrageGlobalMoney) {
        this.barrageGlobalMoney = barrageGlobalMoney;
    }

    public void setBarrageMoney(int barrageMoney) {
        this.barrageMoney = barrageMoney;
    }

    public void setBattle(LiveBattleEntity battle) {
        this.battle = battle;
    }

    public void setBillboard(List<BillboardItemEntity> billboard) {
        this.billboard = billboard;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCycleUrl(String cycleUrl) {
        this.cycleUrl = cycleUrl;
    }

    public void setDefaultGiftId(String defaultGiftId) {
        this.defaultGiftId = defaultGiftId;
    }

    public void setDefaultGiftUrl(String defaultGiftUrl) {
        this.defaultGiftUrl = defaultGiftUrl;
    }

    public void setDynamicStickerExpireTs(long dynamicStickerExpireTs) {
        this.dynamicStickerExpireTs = dynamicStickerExpireTs;
    }

    public void setDynamicStickerId(String dynamicStickerId) {
        this.dynamicStickerId = dynamicStickerId;
    }

    public void setGameBtn(GameButtonEntity gameButtonEntity) {
        this.gameButtonEntity = gameButtonEntity;
    }

    public void setGiverList(List<StarRankItemEntity> giverList) {
        this.giverList = giverList;
    }

    public void setHongbao(HongbaoEntity hongbao) {
        this.hongbao = hongbao;
    }

    public void setIgnoreBattle(boolean ignoreBattle) {
        this.ignoreBattle = ignoreBattle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setL7(List<Object> l7) {
        this.l7 = l7;
    }

    public void setLeftDailyMission(JsonObject leftDailyMission) {
        this.leftDailyMission = leftDailyMission;
    }

    public void setLeftTopTitle(List<LeftTopTitleItemEntity> leftTopTitle) {
        this.leftTopTitle = leftTopTitle;
    }

    public void setLeftTopTitleDisplayS(int leftTopTitleDisplayS) {
        this.leftTopTitleDisplayS = leftTopTitleDisplayS;
    }

    public void setLiveplayTs(long liveplayTs) {
        this.liveplayTs = liveplayTs;
    }

    public void setMenuBadge(int menuBadge) {
        this.menuBadge = menuBadge;
    }

    public void setOnlinePeopleCount(String onlinePeopleCount) {
        this.onlinePeopleCount = onlinePeopleCount;
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }

    public void setRedisLastTime(String redisLastTime) {
        this.redisLastTime = redisLastTime;
    }

    public void setRoomAction(List<RoomActionItemEntity> roomAction) {
        this.roomAction = roomAction;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setSVIPLVUP(int sVIPLVUP) {
        this.sVIPLVUP = sVIPLVUP;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpeedupEnabled(int speedupEnabled) {
        this.speedupEnabled = speedupEnabled;
    }

    public void setSpeedupQueueLimit(int speedupQueueLimit) {
        this.speedupQueueLimit = speedupQueueLimit;
    }

    public void setSticker(List<StickerObject> sticker) {
        this.sticker = sticker;
    }
}
