package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;

import java.io.Serializable;

/**
 * A Serializable Gson entity. Gson and Java serialization both skip the transient fields, so those
 * fields reset to their initializers only on construction. After deserialization they take JVM
 * defaults: null, false or 0.
 */
public class LiveGiftItemEntity implements Serializable {

    @SerializedName("desc")
    private String desc;

    @SerializedName("gift_id")
    private String giftId;

    @SerializedName("name")
    private String giftName;

    @SerializedName("type")
    private String giftType;

    /**
     * The JSON key "dialog" maps to this boolean, which is false when absent.
     */
    @SerializedName("dialog")
    private boolean isShowDialog;

    @SerializedName("money")
    private String money;

    @SerializedName("token")
    private String token;

    @SerializedName("upper_left_icon")
    private String tagIconUrl;

    @SerializedName("text")
    private String text;

    @SerializedName("unlock_count")
    private int unlockCount;

    @SerializedName("url")
    private String webViewUrl;

    @SerializedName("count")
    private int giftCount;

    @SerializedName("path")
    private String giftIconUrl;

    @SerializedName("lock_path")
    private String giftLockIconUrl;

    /**
     * Being transient, this field comes back null rather than GIFT after Java deserialization or
     * Gson parsing. Gson may bypass the initializer if no no-arg constructor runs.
     */
    private transient LiveGiftListActivity.LiveGiftListType liveGiftListType = LiveGiftListActivity.LiveGiftListType.GIFT;

    private transient boolean isSelected;

    /**
     * Starts at 1 when constructed normally, but reads 0 after any path that skips the
     * initializer.
     */
    private transient int downloadState = 1;

    private transient boolean isDownloaded;

    /**
     * This field is neither transient nor annotated, so it survives Java serialization and Gson
     * will read a JSON key named giftComboTs.
     */
    private long giftComboTs;

    /**
     * Getter region.
     */
    public String getDesc() {
        return desc;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public long getGiftComboTs() {
        return giftComboTs;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftIconUrl() {
        return giftIconUrl;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftLockIconUrl() {
        return giftLockIconUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public LiveGiftListActivity.LiveGiftListType getLiveGiftListType() {
        return liveGiftListType;
    }

    public String getMoney() {
        return money;
    }

    public String getTagIconUrl() {
        return tagIconUrl;
    }

    public String getText() {
        return text;
    }

    public String getToken() {
        return token;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }


    /**
     * Setter region.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setGiftComboTs(long giftComboTs) {
        this.giftComboTs = giftComboTs;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        this.giftIconUrl = giftIconUrl;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftLockIconUrl(String giftLockIconUrl) {
        this.giftLockIconUrl = giftLockIconUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public void setLiveGiftListType(LiveGiftListActivity.LiveGiftListType liveGiftListType) {
        this.liveGiftListType = liveGiftListType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public void setTagIconUrl(String tagIconUrl) {
        this.tagIconUrl = tagIconUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
