package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;

import java.util.ArrayList;
import java.util.List;

/** 直播相关状态保存管理类 */
public class LivePreferences {

    private static LivePreferences instance;
    private SharedPreferences prefs;

    private String anchorUno;
    private String pullIp;
    private String roomId;
    private String pushIp;
    private String challengeText;

    private List recordList;

    // 直播推荐时间戳
    private long liveRecommendTimeStamp;
    // 未来之星时间戳
    private long futureStarTimeStamp;
    /**
     * Stored values are looked up by these exact strings. Renaming a key makes earlier saved
     * values unreachable, and its getter falls back to the default.
     */
    private final String keyLiveEndStarRankTimeStamp = "SHARED_PREFERENCES_LONG_LIVE_END_STAR_RANK_TIME_STAMP";
    // 直播结束时星级排名今日不再提示
    private final String keyLiveEndStarRankTodayNotShow = "SHARED_PREFERENCES_BOOLEAN_LIVE_END_STAR_RANK_TODAY_NOT_SHOW";
    // 是否提示直播后花园更新
    private final String keyLiveGardenUpdatePrompt = "SHARED_PREFERENCES_BOOLEAN_IS_LIVE_GARDEN_UPDATE_PROMPT";
    private final String keyLiveRecommendTimeStamp = "SHARED_PREFERENCES_LONG_LIVE_RECOMMEND_TIME_STAMP";
    private final String keyDownloadLiveGiftTimeStamp = "SHARED_PREFERENCES_LONG_DOWNLOAD_LIVE_GIFT_TIME_STAMP";
    private final String keyFutureStarTimeStamp = "SHARED_PREFERENCES_LONG_FUTURE_STAR_TIME_STAMP";
    private final String keyGiftListSelectTabPosition = "SHARED_PREFERENCES_INT_GIFT_LIST_SELECT_TAB_POSITION";
    private final String keyBelriTraSelectTabPosition = "SHARED_PREFERENCES_INT_GIFT_BOOK_SELECT_TAB_POSITION";
    private final String keyLiveInfoResponseEntity = "SHARED_PREFERENCES_STRING_JSON_LIVE_INFO_RESPONSE_ENTITY";
    private final String keyCloseGiftVibrate = "SHARED_PREFERENCES_BOOLEAN_IS_CLOSE_GIFT_VIBRATE";
    private final String keyMirror = "SHARED_PREFERENCES_BOOLEAN_IS_MIRROR";
    // 文本缩放
    private final String keyTextScale = "SHARED_PREFERENCES_BOOLEAN_IS_TEXT_SCALE";
    private final String keyStickerUpdateTimeStamp = "SHARED_PREFERENCES_LONG_STICKER_UPDATE_TIME_STAMP";
    // 声音回放
    private final String keySoundBack = "SHARED_PREFERENCES_BOOLEAN_IS_SOUND_BACK";

    private boolean ready;
    private boolean active;
    private long downloadLiveGiftTimeStamp;
    private long stickerUpdateTimeStamp;
    private long liveEndStarRankTimeStamp;
    private LiveInfoResponseEntity liveInfo;
    private List itemList;

    /**
     * Every instance shares one private preferences file, so values written through one instance
     * are visible to the others. The null check always passes here because the field starts out
     * null.
     */
    public LivePreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    "SHARED_PREFERENCES_FILE_LIVE_MANAGER", Context.MODE_PRIVATE);
        }
    }

    /**
     * Built lazily on first call, using the context held by AppPreferences. AppPreferences must
     * already have a context by then.
     */
    public static LivePreferences getInstance() {
        if (instance == null)
            instance = new LivePreferences(AppPreferences.getInstance().getContext());
        return instance;
    }

    /**
     * Only some state goes back to defaults. The gift vibrate, mirror and sound back switches, the
     * download-gift and star-rank timestamps, and the pull and push IPs, room id, record list,
     * ready and active values all keep their current values.
     */
    public void reset() {
        setAnchorUno("");
        setLiveRecommendTimeStamp(0);
        setFutureStarTimeStamp(0);
        setGiftListSelectTabPosition(0);
        setBelriTraSelectTabPosition(0);
        setLiveEndStarRankTodayNotShow(false);
        setLiveGardenUpdatePrompt(false);
        // This stores an empty string, so the next getLiveInfo() returns a fresh empty entity
        // rather than null.
        setLiveInfo(null);
        setTextScale(false);
        setStickerUpdateTimeStamp(0);
        // A null list here makes the next getItemList() create a new empty list.
        setItemList(null);
    }

    /**
     * Never returns null. The list lives only in memory and is not saved to preferences.
     */
    public List getItemList() {
        if (itemList == null)
            itemList = new ArrayList<>();
        return itemList;
    }

    public long getDownloadLiveGiftTimeStamp() {
        // The stored value is the source of truth. The field is overwritten on every read, and the
        // default is 0 when nothing has been saved.
        return downloadLiveGiftTimeStamp = prefs.getLong(keyDownloadLiveGiftTimeStamp, 0);
    }

    public long getFutureStarTimeStamp() {
        return futureStarTimeStamp = prefs.getLong(keyFutureStarTimeStamp, 0);
    }

    public int getBelriTraSelectTabPosition() {
        return prefs.getInt(keyBelriTraSelectTabPosition, 0);
    }

    public int getGiftListSelectTabPosition() {
        return prefs.getInt(keyGiftListSelectTabPosition, 0);
    }

    /**
     * Loaded from JSON only once, then cached. Later changes to the stored string made outside
     * setLiveInfo are not picked up by this instance.
     */
    public LiveInfoResponseEntity getLiveInfo() {
        if (liveInfo == null) {
            String liveInforJson = prefs.getString(keyLiveInfoResponseEntity, "");
            // An empty string means nothing has been stored or setLiveInfo(null) was called. In
            // that case an empty entity is returned instead of null.
            if (!StringUtils.isEmpty(liveInforJson)) {
                liveInfo = new Gson().fromJson(liveInforJson, LiveInfoResponseEntity.class);
            } else {
                liveInfo = new LiveInfoResponseEntity();
            }
        }

        return liveInfo;
    }

    /**
     * The anchor uno, pull and push IPs, room id and the record list are kept only in memory. They
     * are lost when the process ends.
     */
    public String getAnchorUno() {
        return anchorUno;
    }

    public String getPullIp() {
        return pullIp;
    }

    public String getPushIp() {
        return pushIp;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChallengeText() {
        return challengeText;
    }

    public List getRecordList() {
        return recordList;
    }

    public long getLiveEndStarRankTimeStamp() {
        return liveEndStarRankTimeStamp = prefs.getLong(keyLiveEndStarRankTimeStamp, 0);
    }

    public long getLiveRecommendTimeStamp() {
        return liveRecommendTimeStamp = prefs.getLong(keyLiveRecommendTimeStamp, 0);
    }

    public long getStickerUpdateTimeStamp() {
        return stickerUpdateTimeStamp = prefs.getLong(keyStickerUpdateTimeStamp, 0);
    }

    public boolean isCloseGiftVibrate() {
        return prefs.getBoolean(keyCloseGiftVibrate, false);
    }

    public boolean isLiveEndStarRankTodayNotShow() {
        return prefs.getBoolean(keyLiveEndStarRankTodayNotShow, false);
    }

    public boolean isLiveGardenUpdatePrompt() {
        return prefs.getBoolean(keyLiveGardenUpdatePrompt, false);
    }

    public boolean isMirror() {
        return prefs.getBoolean(keyMirror, false);
    }

    /**
     * The ready and active flags are also kept only in memory and start out false.
     */
    public boolean isReady() {
        return ready;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSoundBack() {
        return prefs.getBoolean(keySoundBack, false);
    }

    public boolean isTextScale() {
        return prefs.getBoolean(keyTextScale, false);
    }

    /**
     * The given list is stored as is, so later changes the caller makes to it are seen here.
     */
    public void setItemList(List itemList) {
        this.itemList = itemList;
    }

    public void setCloseGiftVibrate(boolean closeGiftVibrate) {
        Editor editor = prefs.edit();
        editor.putBoolean(keyCloseGiftVibrate, closeGiftVibrate);
        // commit() writes to disk before returning, so each setter does a blocking write on the
        // calling thread.
        editor.commit();
    }

    public void setDownloadLiveGiftTimeStamp(long downloadLiveGiftTimeStamp) {
        this.downloadLiveGiftTimeStamp = downloadLiveGiftTimeStamp;
        Editor editor = prefs.edit();
        editor.putLong(keyDownloadLiveGiftTimeStamp, downloadLiveGiftTimeStamp);
        editor.commit();
    }

    public void setFutureStarTimeStamp(long futureStarTimeStamp) {
        this.futureStarTimeStamp = futureStarTimeStamp;
        Editor editor = prefs.edit();
        editor.putLong(keyFutureStarTimeStamp, futureStarTimeStamp);
        editor.commit();
    }

    public void setBelriTraSelectTabPosition(int belriTraSelectTabPosition) {
        Editor editor = prefs.edit();
        editor.putInt(keyBelriTraSelectTabPosition, belriTraSelectTabPosition);
        editor.commit();
    }

    public void setGiftListSelectTabPosition(int giftListSelectTabPosition) {
        Editor editor = prefs.edit();
        editor.putInt(keyGiftListSelectTabPosition, giftListSelectTabPosition);
        editor.commit();
    }

    public void setLiveEndStarRankTodayNotShow(boolean liveEndStarRankTodayNotShow) {
        Editor editor = prefs.edit();
        editor.putBoolean(keyLiveEndStarRankTodayNotShow, liveEndStarRankTodayNotShow);
        editor.commit();
    }

    public void setLiveGardenUpdatePrompt(boolean liveGardenUpdatePrompt) {
        Editor editor = prefs.edit();
        editor.putBoolean(keyLiveGardenUpdatePrompt, liveGardenUpdatePrompt);
        editor.commit();
    }

    /**
     * The cached object and the stored JSON are updated together, so a later getLiveInfo() returns
     * this same instance.
     */
    public void setLiveInfo(LiveInfoResponseEntity liveInfo) {
        this.liveInfo = liveInfo;
        String json = "";
        if(liveInfo != null){
            json = new Gson().toJson(liveInfo);
        }
        Editor editor = prefs.edit();
        editor.putString(keyLiveInfoResponseEntity, json);
        editor.commit();
    }

    public void setAnchorUno(String anchorUno) {
        this.anchorUno = anchorUno;
    }

    public void setPullIp(String pullIp) {
        this.pullIp = pullIp;
    }

    public void setPushIp(String pushIp) {
        this.pushIp = pushIp;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setChallengeText(String challengeText) {
        this.challengeText = challengeText;
    }

    public void setMirror(boolean mirror) {
        Editor editor = prefs.edit();
        editor.putBoolean(keyMirror, mirror);
        editor.commit();
    }

    public void setRecordList(List recordList) {
        this.recordList = recordList;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLiveEndStarRankTimeStamp(long liveEndStarRankTimeStamp) {
        this.liveEndStarRankTimeStamp = liveEndStarRankTimeStamp;
        Editor editor = prefs.edit();
        editor.putLong(keyLiveEndStarRankTimeStamp, liveEndStarRankTimeStamp);
        editor.commit();
    }

    public void setLiveRecommendTimeStamp(long liveRecommendTimeStamp) {
        this.liveRecommendTimeStamp = liveRecommendTimeStamp;
        Editor editor = prefs.edit();
        editor.putLong(keyLiveRecommendTimeStamp, liveRecommendTimeStamp);
        editor.commit();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSoundBack(boolean soundBack) {
        Editor editor = prefs.edit();
        editor.putBoolean(keySoundBack, soundBack);
        editor.commit();
    }

    public void setStickerUpdateTimeStamp(long stickerUpdateTimeStamp) {
        this.stickerUpdateTimeStamp = stickerUpdateTimeStamp;
        Editor editor = prefs.edit();
        editor.putLong(keyStickerUpdateTimeStamp, stickerUpdateTimeStamp);
        editor.commit();
    }

    public void setTextScale(boolean textScale) {
        Editor editor = prefs.edit();
        editor.putBoolean(keyTextScale, textScale);
        editor.commit();
    }
}
