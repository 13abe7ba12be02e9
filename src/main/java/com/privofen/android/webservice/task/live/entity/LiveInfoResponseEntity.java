package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import ishow.mylive.alliance.model.GuildModel;

import java.util.List;

/**
 * Live room info response with no inherited payload (Void); every value is a top-level field
 * declared below.
 */
public class LiveInfoResponseEntity extends ResponseEntity<Void> {

    public int getAnchorLV() {
        return anchorLV;
    }

    public int getAnchorRankIndex() {
        return anchorRankIndex;
    }

    public List<RankItemEntity> getAnchorRankItemEntityList() {
        return anchorRankItemEntityList;
    }

    public int getCustomFanClubLV() {
        return customFanClubLV;
    }

    public int getCustomFanClubType() {
        return customFanClubType;
    }

    public List<CustomGiftItemEntity> getCustomGiftItemEntityList() {
        return customGiftItemEntityList;
    }

    public int getCustomRichLV() {
        return customRichLV;
    }

    public int getCustomRichType() {
        return customRichType;
    }

    public int getCustomSvipLV() {
        return customSvipLV;
    }

    public int getCustomSvipType() {
        return customSvipType;
    }

    public List<EventSpaceItemEntity> getEventSpaceItemEntityList() {
        return eventSpaceItemEntityList;
    }

    public FreeVipEntity getFreeVipEntity() {
        return freeVipEntity;
    }

    public GuildModel getGuildModel() {
        return guildModel;
    }

    public int getHideAnchorLVType() {
        return hideAnchorLVType;
    }

    public int getHideFanClubLVType() {
        return hideFanClubLVType;
    }

    public int getHideGiveGiftType() {
        return hideGiveGiftType;
    }

    public int getHideInRoomType() {
        return hideInRoomType;
    }

    public int getHideMsgLiveType() {
        return hideMsgLiveType;
    }

    public int getHideRichLVType() {
        return hideRichLVType;
    }

    public int getHideSvipLVType() {
        return hideSvipLVType;
    }

    public int getHideTitleType() {
        return hideTitleType;
    }

    public int getLivedType() {
        return livedType;
    }

    public int getMaxCustomFanClubLV() {
        return maxCustomFanClubLV;
    }

    public RichAvatarEntity getRichAvatarEntity() {
        return richAvatarEntity;
    }

    public int getRichLV() {
        return richLV;
    }

    public int getRichRankIndex() {
        return richRankIndex;
    }

    public List<RankItemEntity> getRichRankItemEntityList() {
        return richRankItemEntityList;
    }

    public int getShowSvipType() {
        return showSvipType;
    }

    public List<StarRankItemEntity> getStarRankItemEntityList() {
        return starRankItemEntityList;
    }

    public int getSvipLV() {
        return svipLV;
    }

    public void setAnchorLV(int anchorLV) {
        this.anchorLV = anchorLV;
    }

    public void setAnchorRankIndex(int anchorRankIndex) {
        this.anchorRankIndex = anchorRankIndex;
    }

    public void setAnchorRankItemEntityList(List<RankItemEntity> anchorRankItemEntityList) {
        this.anchorRankItemEntityList = anchorRankItemEntityList;
    }

    public void setCustomFanClubLV(int customFanClubLV) {
        this.customFanClubLV = customFanClubLV;
    }

    public void setCustomFanClubType(int customFanClubType) {
        this.customFanClubType = customFanClubType;
    }

    public void setCustomGiftItemEntityList(List<CustomGiftItemEntity> customGiftItemEntityList) {
        this.customGiftItemEntityList = customGiftItemEntityList;
    }

    public void setCustomRichLV(int customRichLV) {
        this.customRichLV = customRichLV;
    }

    public void setCustomRichType(int customRichType) {
        this.customRichType = customRichType;
    }

    public void setCustomSvipLV(int customSvipLV) {
        this.customSvipLV = customSvipLV;
    }

    public void setCustomSvipType(int customSvipType) {
        this.customSvipType = customSvipType;
    }

    public void setEventSpaceItemEntityList(List<EventSpaceItemEntity> eventSpaceItemEntityList) {
        this.eventSpaceItemEntityList = eventSpaceItemEntityList;
    }

    public void setFreeVipEntity(FreeVipEntity freeVipEntity) {
        this.freeVipEntity = freeVipEntity;
    }

    public void setGuildModel(GuildModel guildModel) {
        this.guildModel = guildModel;
    }

    public void setHideAnchorLVType(int hideAnchorLVType) {
        this.hideAnchorLVType = hideAnchorLVType;
    }

    public void setHideFanClubLVType(int hideFanClubLVType) {
        this.hideFanClubLVType = hideFanClubLVType;
    }

    public void setHideGiveGiftType(int hideGiveGiftType) {
        this.hideGiveGiftType = hideGiveGiftType;
    }

    public void setHideInRoomType(int hideInRoomType) {
        this.hideInRoomType = hideInRoomType;
    }

    public void setHideMsgLiveType(int hideMsgLiveType) {
        this.hideMsgLiveType = hideMsgLiveType;
    }

    public void setHideRichLVType(int hideRichLVType) {
        this.hideRichLVType = hideRichLVType;
    }

    public void setHideSvipLVType(int hideSvipLVType) {
        this.hideSvipLVType = hideSvipLVType;
    }

    public void setHideTitleType(int hideTitleType) {
        this.hideTitleType = hideTitleType;
    }

    public void setLivedType(int livedType) {
        this.livedType = livedType;
    }

    public void setMaxCustomFanClubLV(int maxCustomFanClubLV) {
        this.maxCustomFanClubLV = maxCustomFanClubLV;
    }

    public void setRichAvatarEntity(RichAvatarEntity richAvatarEntity) {
        this.richAvatarEntity = richAvatarEntity;
    }

    public void setRichLV(int richLV) {
        this.richLV = richLV;
    }

    public void setRichRankIndex(int richRankIndex) {
        this.richRankIndex = richRankIndex;
    }

    public void setRichRankItemEntityList(List<RankItemEntity> richRankItemEntityList) {
        this.richRankItemEntityList = richRankItemEntityList;
    }

    public void setShowSvipType(int showSvipType) {
        this.showSvipType = showSvipType;
    }

    public void setStarRankItemEntityList(List<StarRankItemEntity> starRankItemEntityList) {
        this.starRankItemEntityList = starRankItemEntityList;
    }

    public void setSvipLV(int svipLV) {
        this.svipLV = svipLV;
    }

    /**
     * All int fields here are primitives, so any key the server leaves out reads as 0 rather than
     * null.
     */
    @SerializedName("svip_LV")
    private int svipLV;
    @SerializedName("anchor_LV")
    private int anchorLV;
    @SerializedName("rich_LV")
    private int richLV;

    /**
     * Stored as livedType although the key is isLived; it is an int, not a boolean, so Gson will
     * not read a JSON true or false into it.
     */
    @SerializedName("isLived")
    private int livedType;
    @SerializedName("maxCustomFanClubLV")
    private int maxCustomFanClubLV;
    /**
     * Each "hide..." key maps to an int named with a Type suffix. They are read as plain ints, and
     * this class gives no meaning to any particular value.
     */
    @SerializedName("hideMsgLive")
    private int hideMsgLiveType;
    @SerializedName("hideInRoom")
    private int hideInRoomType;
    @SerializedName("hideGiveGift")
    private int hideGiveGiftType;

    /**
     * customFanClub, custom_SVIP and customRich each pair a type int with a level int; the JSON
     * keys mix camelCase and snake_case, so keep the exact spelling when editing.
     */
    @SerializedName("customFanClub")
    private int customFanClubType;
    @SerializedName("customFanClubLV")
    private int customFanClubLV;
    @SerializedName("hideFanClubLV")
    private int hideFanClubLVType;

    @SerializedName("custom_SVIP")
    private int customSvipType;
    @SerializedName("custom_SVIP_LV")
    private int customSvipLV;
    @SerializedName("hide_SVIP_LV")
    private int hideSvipLVType;

    @SerializedName("customRich")
    private int customRichType;
    @SerializedName("customRichLV")
    private int customRichLV;
    @SerializedName("hideRichLV")
    private int hideRichLVType;

    /**
     * showSVIP is a separate key from hide_SVIP_LV; both are kept as given and are not checked
     * against each other here.
     */
    @SerializedName("showSVIP")
    private int showSvipType;
    @SerializedName("hideAnchorLV")
    private int hideAnchorLVType;

    @SerializedName("hideTitle")
    private int hideTitleType;

    /**
     * The JSON key is guild2, not guild; the value is read straight into GuildModel.
     */
    @SerializedName("guild2")
    private GuildModel guildModel;

    /**
     * rich_billboard and billboard share the RankItemEntity shape, and each has its own index key
     * alongside it.
     */
    @SerializedName("rich_billboard")
    private List<RankItemEntity> richRankItemEntityList;
    @SerializedName("rich_billboard_index")
    private int richRankIndex;

    @SerializedName("billboard")
    private List<RankItemEntity> anchorRankItemEntityList;
    @SerializedName("billboard_index")
    private int anchorRankIndex;

    /**
     * The key is giver, yet the list is typed as StarRankItemEntity.
     */
    @SerializedName("giver")
    private List<StarRankItemEntity> starRankItemEntityList;

    @SerializedName("eventSpace")
    private List<EventSpaceItemEntity> eventSpaceItemEntityList;


    /**
     * Despite the singular key name, this is read as a list of CustomGiftItemEntity.
     */
    @SerializedName("custom_gift_name")
    private List<CustomGiftItemEntity> customGiftItemEntityList;

    /**
     * Object fields and lists stay null when their key is missing, unlike the int fields.
     */
    @SerializedName("freeVip")
    private FreeVipEntity freeVipEntity;
    @SerializedName("richAvatar")
    private RichAvatarEntity richAvatarEntity;
}
