package com.privofen.android.webservice.task.live.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

/**
 * Gson parses this profile response, which mixes flat user fields with nested objects. Each nested
 * object and list stays null when its key is absent.
 */
public class LiveSimpleProfileResponseEntity extends ResponseEntity<Void> {
    @SerializedName("album_path")
    private String photoUrl;
    /**
     * "beforeNK_path" maps to the nickname icon URL. Changing the key string breaks that mapping
     * even if the field is renamed.
     */
    @SerializedName("beforeNK_path")
    private String nicknameIconUrl;
    @SerializedName("outURL")
    private String profileUrl;
    @SerializedName("activityRecordUrl")
    private String achievementWebUrl;
    @SerializedName("gender")
    private String gender;
    @SerializedName("age")
    private String age;
    @SerializedName("country")
    private String country;
    @SerializedName("user_no")
    private String memberId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("activityRecordCount")
    private int achievementCount;

    //R.rich Anchor & S.VIP
    @SerializedName("rich_LV")
    private int richLevel;
    @SerializedName("rich_LV_diffPoint")
    private String richLevelDiffPoint;
    @SerializedName("rich_LV_percent")
    private String richLevelPercent;
    @SerializedName("anchor_LV")
    private int anchorLevel;
    /**
     * This int is read from "hideAnchorLV" and defaults to 0 when the key is absent. Its other
     * values are not interpreted here.
     */
    @SerializedName("hideAnchorLV")
    private int hideAnchorLevelType;
    @SerializedName("anchor_LV_diffPoint")
    private String anchorLevelDiffPoint;
    @SerializedName("anchor_LV_percent")
    private String anchorLevelPercent;
    @SerializedName("svip_LV")
    private int svipLevel;
    @SerializedName("svip_LV_diffPoint")
    private String svipLevelDiffPoint;
    @SerializedName("svip_LV_percent")
    private String svipLevelPercent;
    /**
     * customRichType and managerType are int flags taken as-is from the server. Both are 0 when
     * their keys are missing.
     */
    @SerializedName("customRich")
    private int customRichType;
    @SerializedName("isManager")
    private int managerType;

    @SerializedName("fans_cnt")
    private int fansCount;
    @SerializedName("is_attention")
    private int likeType;
    @SerializedName("flower_count")
    private int flowerCount;
    /**
     * distance is a String and is passed through without any unit conversion.
     */
    @SerializedName("distance")
    private String distance;
    @SerializedName("pet_count")
    private int petCount;
    /**
     * The trophy and top-title lists are null when their keys are missing. An empty JSON array
     * gives an empty list instead.
     */
    @SerializedName("trophy_list")
    private List<TrophyEntity> trophyEntityList;
    @SerializedName("leftTopTitle")
    private List<ProfileTopTitleEntity> profileTopTitleEntityList;

    @SerializedName("fanclub")
    private ProfileFanclubEntity profileFanclubEntity;
    @SerializedName("theme")
    private ProfileThemeEntity profileThemeEntity;
    /**
     * The JSON key "Speaker" starts with an uppercase letter, and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("Speaker")
    private LiveProfileSpeakerEntity liveProfileSpeakerEntity;
    @SerializedName("tree")
    private LiveProfileTreeEntity liveProfileTreeEntity;

    public int getAchievementCount() {
        return achievementCount;
    }

    public String getAchievementWebUrl() {
        return achievementWebUrl;
    }

    public String getAge() {
        return age;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getAnchorLevelDiffPoint() {
        return anchorLevelDiffPoint;
    }

    public String getAnchorLevelPercent() {
        return anchorLevelPercent;
    }

    public String getCountry() {
        return country;
    }

    public int getCustomRichType() {
        return customRichType;
    }

    public String getDistance() {
        return distance;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public String getGender() {
        return gender;
    }

    public int getHideAnchorLevelType() {
        return hideAnchorLevelType;
    }

    public int getLikeType() {
        return likeType;
    }

    public LiveProfileSpeakerEntity getLiveProfileSpeakerEntity() {
        return liveProfileSpeakerEntity;
    }

    public LiveProfileTreeEntity getLiveProfileTreeEntity() {
        return liveProfileTreeEntity;
    }

    public int getManagerType() {
        return managerType;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNicknameIconUrl() {
        return nicknameIconUrl;
    }

    public int getPetCount() {
        return petCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public ProfileFanclubEntity getProfileFanclubEntity() {
        return profileFanclubEntity;
    }

    public ProfileThemeEntity getProfileThemeEntity() {
        return profileThemeEntity;
    }

    public List<ProfileTopTitleEntity> getProfileTopTitleEntityList() {
        return profileTopTitleEntityList;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getRichLevelDiffPoint() {
        return richLevelDiffPoint;
    }

    public String getRichLevelPercent() {
        return richLevelPercent;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelDiffPoint() {
        return svipLevelDiffPoint;
    }

    public String getSvipLevelPercent() {
        return svipLevelPercent;
    }

    /**
     * This returns the stored list, so callers that change it also change this response.
     */
    public List<TrophyEntity> getTrophyEntityList() {
        return trophyEntityList;
    }

    public void setAchievementCount(int achievementCount) {
        this.achievementCount = achievementCount;
    }

    public void setAchievementWebUrl(String achievementWebUrl) {
        this.achievementWebUrl = achievementWebUrl;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAnchorLevelDiffPoint(String anchorLevelDiffPoint) {
        this.anchorLevelDiffPoint = anchorLevelDiffPoint;
    }

    public void setAnchorLevelPercent(String anchorLevelPercent) {
        this.anchorLevelPercent = anchorLevelPercent;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomRichType(int customRichType) {
        this.customRichType = customRichType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHideAnchorLevelType(int hideAnchorLevelType) {
        this.hideAnchorLevelType = hideAnchorLevelType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setLiveProfileSpeakerEntity(LiveProfileSpeakerEntity liveProfileSpeakerEntity) {
        this.liveProfileSpeakerEntity = liveProfileSpeakerEntity;
    }

    public void setLiveProfileTreeEntity(LiveProfileTreeEntity liveProfileTreeEntity) {
        this.liveProfileTreeEntity = liveProfileTreeEntity;
    }

    public void setManagerType(int managerType) {
        this.managerType = managerType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameIconUrl(String nicknameIconUrl) {
        this.nicknameIconUrl = nicknameIconUrl;
    }

    public void setPetCount(int petCount) {
        this.petCount = petCount;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setProfileFanclubEntity(ProfileFanclubEntity profileFanclubEntity) {
        this.profileFanclubEntity = profileFanclubEntity;
    }

    public void setProfileThemeEntity(ProfileThemeEntity profileThemeEntity) {
        this.profileThemeEntity = profileThemeEntity;
    }

    public void setProfileTopTitleEntityList(List<ProfileTopTitleEntity> profileTopTitleEntityList) {
        this.profileTopTitleEntityList = profileTopTitleEntityList;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setRichLevelDiffPoint(String richLevelDiffPoint) {
        this.richLevelDiffPoint = richLevelDiffPoint;
    }

    public void setRichLevelPercent(String richLevelPercent) {
        this.richLevelPercent = richLevelPercent;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelDiffPoint(String svipLevelDiffPoint) {
        this.svipLevelDiffPoint = svipLevelDiffPoint;
    }

    public void setSvipLevelPercent(String svipLevelPercent) {
        this.svipLevelPercent = svipLevelPercent;
    }

    public void setTrophyEntityList(List<TrophyEntity> trophyEntityList) {
        this.trophyEntityList = trophyEntityList;
    }

}
