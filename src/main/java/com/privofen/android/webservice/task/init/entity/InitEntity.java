package com.privofen.android.webservice.task.init.entity;

import com.google.gson.annotations.SerializedName;
import com.privofen.android.webservice.ResponseEntity;

import java.util.List;

public class InitEntity extends ResponseEntity<Void> {

    @SerializedName("bind_Facebook")
    private int bindFacebookType;

    /**
     * Despite the field name, the value comes straight from "iPair_init_unit"; nothing here checks
     * it against a valid tab range.
     */
    @SerializedName("iPair_init_unit")
    private int homeTabPosition;

    @SerializedName("iPair_init_nearby_unit")
    private int cardTabPosition;

    /**
     * The field names say host, but the keys are "ngbPushUrl" and "ngbPullUrl"; the values are
     * stored exactly as received.
     */
    @SerializedName("ngbPushUrl")
    private String livePushHost;

    @SerializedName("ngbPullUrl")
    private String livePullHost;

    @SerializedName("msg_channel_id")
    private String liveEndChannelId;

    @SerializedName("bind_3Google")
    private int bindGoogleType;

    @SerializedName("bind_3Apple")
    private int bindAppleType;

    /**
     * This one field has two getter and setter pairs, getIPairAccount and getiPairAccount, and
     * both read and write it. Keep the pairs in step when changing either one.
     */
    @SerializedName("show_userID")
    private String iPairAccount;

    @SerializedName("gift_book")
    private int belriTraType;

    @SerializedName("facebookRegister")
    private int showFacebookRegisterType;

    @SerializedName("mobileRegister")
    private int showMobileRegisterType;

    /**
     * The key "thirdRegister" has no provider in its name, yet it fills the Apple field; the
     * Google counterpart uses "thirdRegister_google".
     */
    @SerializedName("thirdRegister")
    private int showAppleThirdRegisterType;

    @SerializedName("thirdRegister_google")
    private int showGoogleThirdRegisterType;

    @SerializedName("mobile_auth")
    private int showMobileAuthType;

    @SerializedName("hide_apple_login")
    private int hideAppleLoginType;

    @SerializedName("hide_google_login")
    private int hideGoogleLoginType;

    @SerializedName("hide_fb_login")
    private int hideFBLoginType;

    @SerializedName("hide_3th_login")
    private int hideThirdLoginType;

    @SerializedName("LaunchAnimation")
    private int showLaunchAnimationType;

    @SerializedName("showNearby")
    private int showCardListType;

    @SerializedName("fivestar")
    private int showFiveStarType;

    @SerializedName("launch_activity_url")
    private String openAppWebUrl;

    @SerializedName("bind_number")
    private String mobileAccount;

    @SerializedName("bind_role")
    private String registerMemberType;

    @SerializedName("fivestar_vip")
    private int fiveStarVip;

    @SerializedName("fivestar_title")
    private String fiveStarTitle;

    @SerializedName("fivestar_content")
    private String fiveStarContent;

    @SerializedName("fivestar_link")
    private String fiveStarLinkUrl;

    /**
     * Stored as long so a large timestamp value does not overflow an int.
     */
    @SerializedName("promotion_ts")
    private long promotionTimeStamp;

    /**
     * Null when "promote" is absent. Each item has its own isShow flag, so a list that is present
     * may still contain hidden entries.
     */
    @SerializedName("promote")
    private List<PromoteItemEntity> promoteItemEntityList;

    @SerializedName("whisper_mode")
    private int whisperType;

    @SerializedName("signInTask")
    private int signInTask;

    @SerializedName("chatBomb_open")
    private int chatBombOpenType;

    /**
     * The nested objects below are null when their key is missing, so callers must null-check
     * before use.
     */
    @SerializedName("alert")
    private AlertDataEntity alertDataEntity;

    @SerializedName("interestQuota")
    private LikeQuotaEntity likeQuotaEntity;

    @SerializedName("announce")
    private AnnounceEntity announceEntity;

    @SerializedName("gashapon")
    private int gashapon;

    @SerializedName("PetRoom")
    private int petType;

    /**
     * A list of pet notifications from "pet_room_msgs"; it is null rather than empty when the key
     * is absent.
     */
    @SerializedName("pet_room_msgs")
    private List<PetNotifyEntity> petNotifyEntityList;

    @SerializedName("daiken")
    private DaikenAdsEntity daikenAdsEntity;

    @SerializedName("giftList_hideTag_show")
    private int showGiftListHideTagType;

    @SerializedName("giftList_hideTag_title")
    private String giftListHideTagTitle;

    @SerializedName("giftList_hideTag_url")
    private String giftListHideTagUrl;

    @SerializedName("default_search")
    private DefaultSearchEntity defaultSearchEntity;

    /**
     * Fills from the key "ishow", whose name does not match the field, so look here when tracing
     * live-related flags.
     */
    @SerializedName("ishow")
    private int showLiveType;

    public AlertDataEntity getAlertDataEntity() {
        return alertDataEntity;
    }

    public AnnounceEntity getAnnounceEntity() {
        return announceEntity;
    }

    public int getBindAppleType() {
        return bindAppleType;
    }

    public int getBindFacebookType() {
        return bindFacebookType;
    }

    public int getBindGoogleType() {
        return bindGoogleType;
    }

    public int getCardTabPosition() {
        return cardTabPosition;
    }

    public int getChatBombOpenType() {
        return chatBombOpenType;
    }

    public DaikenAdsEntity getDaikenAdsEntity() {
        return daikenAdsEntity;
    }

    public DefaultSearchEntity getDefaultSearchEntity() {
        return defaultSearchEntity;
    }

    public String getFiveStarContent() {
        return fiveStarContent;
    }

    public String getFiveStarLinkUrl() {
        return fiveStarLinkUrl;
    }

    public String getFiveStarTitle() {
        return fiveStarTitle;
    }

    public int getFiveStarVip() {
        return fiveStarVip;
    }

    public int getGashapon() {
        return gashapon;
    }

    public int getBelriTraType() {
        return belriTraType;
    }

    public String getGiftListHideTagTitle() {
        return giftListHideTagTitle;
    }

    public String getGiftListHideTagUrl() {
        return giftListHideTagUrl;
    }

    public int getHideAppleLoginType() {
        return hideAppleLoginType;
    }

    public int getHideFBLoginType() {
        return hideFBLoginType;
    }

    public int getHideGoogleLoginType() {
        return hideGoogleLoginType;
    }

    public int getHideThirdLoginType() {
        return hideThirdLoginType;
    }

    public int getHomeTabPosition() {
        return homeTabPosition;
    }

    public String getIPairAccount() {
        return iPairAccount;
    }

    public LikeQuotaEntity getLikeQuotaEntity() {
        return likeQuotaEntity;
    }

    public String getLiveEndChannelId() {
        return liveEndChannelId;
    }

    public String getLivePullHost() {
        return livePullHost;
    }

    public String getLivePushHost() {
        return livePushHost;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public String getOpenAppWebUrl() {
        return openAppWebUrl;
    }

    public List<PetNotifyEntity> getPetNotifyEntityList() {
        return petNotifyEntityList;
    }

    public int getPetType() {
        return petType;
    }

    public List<PromoteItemEntity> getPromoteItemEntityList() {
        return promoteItemEntityList;
    }

    public long getPromotionTimeStamp() {
        return promotionTimeStamp;
    }

    public String getRegisterMemberType() {
        return registerMemberType;
    }

    public int getShowAppleThirdRegisterType() {
        return showAppleThirdRegisterType;
    }

    public int getShowCardListType() {
        return showCardListType;
    }

    public int getShowFacebookRegisterType() {
        return showFacebookRegisterType;
    }

    public int getShowFiveStarType() {
        return showFiveStarType;
    }

    public int getShowGiftListHideTagType() {
        return showGiftListHideTagType;
    }

    public int getShowGoogleThirdRegisterType() {
        return showGoogleThirdRegisterType;
    }

    public int getShowLaunchAnimationType() {
        return showLaunchAnimationType;
    }

    public int getShowLiveType() {
        return showLiveType;
    }

    public int getShowMobileAuthType() {
        return showMobileAuthType;
    }

    public int getShowMobileRegisterType() {
        return showMobileRegisterType;
    }

    public int getSignInTask() {
        return signInTask;
    }

    public int getWhisperType() {
        return whisperType;
    }

    public String getiPairAccount() {
        return iPairAccount;
    }

    public void setAlertDataEntity(AlertDataEntity alertDataEntity) {
        this.alertDataEntity = alertDataEntity;
    }

    public void setAnnounceEntity(AnnounceEntity announceEntity) {
        this.announceEntity = announceEntity;
    }

    public void setBindAppleType(int bindAppleType) {
        this.bindAppleType = bindAppleType;
    }

    public void setBindFacebookType(int bindFacebookType) {
        this.bindFacebookType = bindFacebookType;
    }

    public void setBindGoogleType(int bindGoogleType) {
        this.bindGoogleType = bindGoogleType;
    }

    public void setCardTabPosition(int cardTabPosition) {
        this.cardTabPosition = cardTabPosition;
    }

    public void setChatBombOpenType(int chatBombOpenType) {
        this.chatBombOpenType = chatBombOpenType;
    }

    public void setDaikenAdsEntity(DaikenAdsEntity daikenAdsEntity) {
        this.daikenAdsEntity = daikenAdsEntity;
    }

    public void setDefaultSearchEntity(DefaultSearchEntity defaultSearchEntity) {
        this.defaultSearchEntity = defaultSearchEntity;
    }

    public void setFiveStarContent(String fiveStarContent) {
        this.fiveStarContent = fiveStarContent;
    }

    public void setFiveStarLinkUrl(String fiveStarLinkUrl) {
        this.fiveStarLinkUrl = fiveStarLinkUrl;
    }

    public void setFiveStarTitle(String fiveStarTitle) {
        this.fiveStarTitle = fiveStarTitle;
    }

    public void setFiveStarVip(int fiveStarVip) {
        this.fiveStarVip = fiveStarVip;
    }

    public void setGashapon(int gashapon) {
        this.gashapon = gashapon;
    }

    public void setBelriTraType(int belriTraType) {
        this.belriTraType = belriTraType;
    }

    public void setGiftListHideTagTitle(String giftListHideTagTitle) {
        this.giftListHideTagTitle = giftListHideTagTitle;
    }

    public void setGiftListHideTagUrl(String giftListHideTagUrl) {
        this.giftListHideTagUrl = giftListHideTagUrl;
    }

    public void setHideAppleLoginType(int hideAppleLoginType) {
        this.hideAppleLoginType = hideAppleLoginType;
    }

    public void setHideFBLoginType(int hideFBLoginType) {
        this.hideFBLoginType = hideFBLoginType;
    }

    public void setHideGoogleLoginType(int hideGoogleLoginType) {
        this.hideGoogleLoginType = hideGoogleLoginType;
    }

    public void setHideThirdLoginType(int hideThirdLoginType) {
        this.hideThirdLoginType = hideThirdLoginType;
    }

    public void setHomeTabPosition(int homeTabPosition) {
        this.homeTabPosition = homeTabPosition;
    }

    public void setIPairAccount(String iPairAccount) {
        this.iPairAccount = iPairAccount;
    }

    public void setLikeQuotaEntity(LikeQuotaEntity likeQuotaEntity) {
        this.likeQuotaEntity = likeQuotaEntity;
    }

    public void setLiveEndChannelId(String liveEndChannelId) {
        this.liveEndChannelId = liveEndChannelId;
    }

    public void setLivePullHost(String livePullHost) {
        this.livePullHost = livePullHost;
    }

    public void setLivePushHost(String livePushHost) {
        this.livePushHost = livePushHost;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public void setOpenAppWebUrl(String openAppWebUrl) {
        this.openAppWebUrl = openAppWebUrl;
    }

    public void setPetNotifyEntityList(List<PetNotifyEntity> petNotifyEntityList) {
        this.petNotifyEntityList = petNotifyEntityList;
    }

    public void setPetType(int petType) {
        this.petType = petType;
    }

    public void setPromoteItemEntityList(List<PromoteItemEntity> promoteItemEntityList) {
        this.promoteItemEntityList = promoteItemEntityList;
    }

    public void setPromotionTimeStamp(long promotionTimeStamp) {
        this.promotionTimeStamp = promotionTimeStamp;
    }

    public void setRegisterMemberType(String registerMemberType) {
        this.registerMemberType = registerMemberType;
    }

    public void setShowAppleThirdRegisterType(int showAppleThirdRegisterType) {
        this.showAppleThirdRegisterType = showAppleThirdRegisterType;
    }

    public void setShowCardListType(int showCardListType) {
        this.showCardListType = showCardListType;
    }

    public void setShowFacebookRegisterType(int showFacebookRegisterType) {
        this.showFacebookRegisterType = showFacebookRegisterType;
    }

    public void setShowFiveStarType(int showFiveStarType) {
        this.showFiveStarType = showFiveStarType;
    }

    public void setShowGiftListHideTagType(int showGiftListHideTagType) {
        this.showGiftListHideTagType = showGiftListHideTagType;
    }

    public void setShowGoogleThirdRegisterType(int showGoogleThirdRegisterType) {
        this.showGoogleThirdRegisterType = showGoogleThirdRegisterType;
    }

    public void setShowLaunchAnimationType(int showLaunchAnimationType) {
        this.showLaunchAnimationType = showLaunchAnimationType;
    }

    public void setShowLiveType(int showLiveType) {
        this.showLiveType = showLiveType;
    }

    public void setShowMobileAuthType(int showMobileAuthType) {
        this.showMobileAuthType = showMobileAuthType;
    }

    public void setShowMobileRegisterType(int showMobileRegisterType) {
        this.showMobileRegisterType = showMobileRegisterType;
    }

    public void setSignInTask(int signInTask) {
        this.signInTask = signInTask;
    }

    public void setWhisperType(int whisperType) {
        this.whisperType = whisperType;
    }

    public void setiPairAccount(String iPairAccount) {
        this.iPairAccount = iPairAccount;
    }
}
