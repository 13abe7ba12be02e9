/*
 * Stores the signed-in account in one shared object backed by a single private preferences file:
 * credentials, tokens, profile fields, levels, timestamps, GPS strings and two Gson-serialized
 * entities. Each setter updates its field and commits at once. Most getters return the cached
 * field and fall back to preferences when it is empty, zero or null, so values survive restarts
 * without a load step. The purchase status drives the VIP checks and the coin count, and
 * getLoginToken decides isLoggedIn. clearSession wipes the account fields, then has other managers
 * and preference files reset.
 */
package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseStatusInfoEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseStatusVIPEntity;

import java.util.List;

import app.navigation.PushNotificationHelper;
import app.unread.BadgeManager;
import ishow.Listener.IshowRoomManager;

public class UserSession {

    private static UserSession instance;

    private Context context;
    private SharedPreferences preferences;

    private String phone;
    private String password;
    private String thirdPartyType;
    private String thirdPartyUid;
    private String thirdPartyToken;
    private String apiToken;
    private String loginToken;
    private String countryCode;
    private String memberId;
    private String gender;
    private String age;
    private String nickname;
    private String photoUrl;
    /**
     * isPayCountryZoneEnabled compares this value with "1".
     */
    private String payCountryZone;
    /**
     * For this and the other long timestamps, 0 means unset and makes the getter read preferences
     * again.
     */
    private long lastLoginTime;
    private long showAnnounceTime;
    private String pairLoginEmail;
    private String pairLoginPassword;
    private long lastLoveBoomTime;
    private InitEntity initEntity;
    private PurchaseStatusInfoEntity purchaseStatusInfo;
    /**
     * Kept in memory only, with no preferences key, so it is null after a restart until setVipList
     * runs again.
     */
    private List vipList;
    private int svipLv;
    private int richLv;
    private int anchorLv;

    private final String pairLoginEmailKey = "SHARED_PREFERENCES_STRING_I_PAIR_LOGIN_EMAIL";
    private final String pairLoginPasswordKey = "SHARED_PREFERENCES_STRING_I_PAIR_LOGIN_PASSWORD";
    private final String countryCodeKey = "SHARED_PREFERENCES_STRING_COUNTRY_CODE";
    private final String phoneKey = "SHARED_PREFERENCES_STRING_LOGIN_PHONE";
    private final String passwordKey = "SHARED_PREFERENCES_STRING_LOGIN_PASSWORD";
    private final String thirdPartyTypeKey = "SHARED_PREFERENCES_STRING_THIRD_PARTY_TYPE";
    private final String thirdPartyUidKey = "SHARED_PREFERENCES_STRING_THIRD_PARTY_UID";
    private final String thirdPartyTokenKey = "SHARED_PREFERENCES_STRING_THIRD_PARTY_TOKEN";
    private final String apiTokenKey = "SHARED_PREFERENCES_STRING_API_TOKEN";
    private final String loginTokenKey = "SHARED_PREFERENCES_STRING_LOGIN_TOKEN";
    private final String memberIdKey = "SHARED_PREFERENCES_STRING_MEMBER_ID";
    private final String genderKey = "SHARED_PREFERENCES_STRING_GENDER";
    private final String nicknameKey = "SHARED_PREFERENCES_STRING_NICKNAME";
    private final String ageKey = "SHARED_PREFERENCES_STRING_AGE";
    private final String photoUrlKey = "SHARED_PREFERENCES_STRING_PHOTO_URL";
    private final String payCountryZoneKey = "SHARED_PREFERENCES_STRING_PAY_COUNTRY_ZONE";
    private final String lastLoginTimeKey = "SHARED_PREFERENCES_LONG_LAST_LOGIN_TIME_STAMP";
    private final String lastLoveBoomTimeKey = "SHARED_PREFERENCES_LONG_LAST_LOVE_BOOM_TIME_STAMP";
    private final String showAppStoreRatingKey = "SHARED_PREFERENCES_BOOLEAN_IS_SHOW_APP_STORE_RATING";
    private final String initEntityKey = "SHARED_PREFERENCES_STRING_JSON_INIT_ENTITY";
    private final String purchaseStatusInfoKey = "SHARED_PREFERENCES_STRING_JSON_PURCHASE_STATUS_INFO_ENTITY";
    private final String isFirstRegisterKey = "SHARED_PREFERENCES_BOOLEAN_IS_FIRST_REGISTER";
    private final String isOfficialBlockKey = "SHARED_PREFERENCES_BOOLEAN_IS_OFFICIAL_BLOCK";
    private final String gpsLongitudeKey = "SHARED_PREFERENCES_STRING_GPS_LONGITUDE";
    private final String gpsLatitudeKey = "SHARED_PREFERENCES_STRING_GPS_LATITUDE";
    private final String showAnnounceTimeKey = "SHARED_PREFERENCES_LONG_SHOW_ANNOUNCE_TIME_STAMP";
    private final String svipLvKey = "SHARED_PREFERENCES_INT_SVIP_LV";
    private final String richLvKey = "SHARED_PREFERENCES_INT_RICH_LV";
    private final String anchorLvKey = "SHARED_PREFERENCES_INT_ANCHOR_LV";

    private UserSession(Context context) {
        this.context = context;
        if (preferences == null) {
            preferences = this.context.getSharedPreferences("SHARED_PREFERENCES_FILE_LOGIN", Context.MODE_PRIVATE);
        }
    }

    /**
     * The context comes from AppPreferences, which must be able to supply one before the first
     * call.
     */
    public static UserSession getInstance(){
        if(instance == null) {
            instance = new UserSession(AppPreferences.getInstance().getContext());
        }
        return instance;
    }

    /**
     * An empty value counts as not cached. After clearSession stores "", every call reads
     * preferences again and returns "". The other string getters follow the same pattern.
     */
    public String getThirdPartyType(){
        if(!StringUtils.isEmpty(thirdPartyType)){
            return thirdPartyType;
        }else {
            thirdPartyType = preferences.getString(thirdPartyTypeKey, "");
            return thirdPartyType;
        }

    }

    public String getThirdPartyUid(){
        if(!StringUtils.isEmpty(thirdPartyUid)){
            return thirdPartyUid;
        }else {
            thirdPartyUid = preferences.getString(thirdPartyUidKey, "");
            return thirdPartyUid;
        }

    }


    /**
     * Scans the purchase status VIP entities for a type equal to "chat", ignoring case; a null
     * list gives false. For example, the types ["Diamond", "CHAT"] match on the second entry and
     * return true. getPurchaseStatusInfo builds an empty entity when nothing is stored, so the
     * outer call returns an object.
     */
    public boolean hasChatVip(){
        if(getPurchaseStatusInfo().getPurchaseStatusVIPEntityList() != null){
            for(PurchaseStatusVIPEntity purchaseStatusVIPEntity : getPurchaseStatusInfo().getPurchaseStatusVIPEntityList()){
                if(StringUtils.equalsIgnoreCaseSafe(purchaseStatusVIPEntity.getVipType(), "chat")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasChatVip, matching the type "diamond".
     */
    public boolean hasDiamondVip(){
        if(getPurchaseStatusInfo().getPurchaseStatusVIPEntityList() != null){
            for(PurchaseStatusVIPEntity purchaseStatusVIPEntity : getPurchaseStatusInfo().getPurchaseStatusVIPEntityList()){
                if(StringUtils.equalsIgnoreCaseSafe(purchaseStatusVIPEntity.getVipType(),"diamond")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The result is whatever StringUtils.isFemale reports for getGender(), which is read from
     * memory or preferences.
     */
    public boolean hasGender(){
        return StringUtils.isFemale(getGender());
    }

    /**
     * Same scan as hasChatVip, matching the type "interest".
     */
    public boolean hasInterestVip(){
        if(getPurchaseStatusInfo().getPurchaseStatusVIPEntityList() != null){
            for(PurchaseStatusVIPEntity purchaseStatusVIPEntity : getPurchaseStatusInfo().getPurchaseStatusVIPEntityList()){
                if(StringUtils.equalsIgnoreCaseSafe(purchaseStatusVIPEntity.getVipType(),"interest")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Login is judged only by a non-empty login token. clearSession stores "", so this turns false
     * after sign-out.
     */
    public boolean isLoggedIn(){
        return !StringUtils.isEmpty(getLoginToken());
    }

    /**
     * Same scan as hasChatVip, matching the type "message".
     */
    public boolean hasMessageVip(){
        if(getPurchaseStatusInfo().getPurchaseStatusVIPEntityList() != null){
            for(PurchaseStatusVIPEntity purchaseStatusVIPEntity : getPurchaseStatusInfo().getPurchaseStatusVIPEntityList()){
                if(StringUtils.equalsIgnoreCaseSafe(purchaseStatusVIPEntity.getVipType(),"message")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads preferences on every call and defaults to false; setOfficialBlock keeps no field.
     */
    public boolean isOfficialBlock(){
        return preferences.getBoolean(isOfficialBlockKey, false);
    }

    /**
     * True only when the stored zone equals "1", ignoring case. An empty or any other value gives
     * false.
     */
    public boolean isPayCountryZoneEnabled(){
        return StringUtils.equalsIgnoreCaseSafe(getPayCountryZone(),"1");
    }

    /**
     * Ends the session (logout, a host switch, a registration given up): the stored login and
     * credentials as clearSession drops them, and RegisterSession's steps.
     */
    public void clearSessionAndRegistration(){
        clearSession();
        RegisterSession.getInstance().clear();
    }

    public void clearSession(){
        // The account fields are reset first, each setter committing on its own. Phone, country
        // code, pair-login email, the GPS strings and the init entity are not touched here, so
        // they remain stored.
        setPairLoginPassword("");
        setPassword("");
        setThirdPartyType("");
        setThirdPartyUid("");
        setThirdPartyToken("");
        setApiToken("");
        setLoginToken("");
        setMemberId("");
        setGender("");
        setNickname("");
        setAge("");
        setPhotoUrl("");
        setPayCountryZone("");
        // Zero is the value the timestamp getters treat as unset.
        setLastLoginTime(0);
        setLastLoveBoomTime(0);
        setShowAnnounceTime(0);
        setOfficialBlock(false);
        // Null is stored as "", so the next getPurchaseStatusInfo starts from a new empty entity.
        setPurchaseStatusInfo(null);
        setSvipLv(0);
        setAnchorLv(0);
        setRichLv(0);
        // Other managers then drop their per-user state. PetManager.clear also commits an empty
        // pet init entry to its own file.
        AppPreferences.getInstance().clearPendingValue();
        SearchSettings.getInstance().reset();
        PushNotificationHelper.cancelAllNotifications(context);
        LivePreferences.getInstance().reset();
        BeautyEffectManager.getInstance().clearStickerSelection();
        CardPromptPreferences.getInstance().resetPrompts();
        FeedListCache.getInstance().clear();
        PetManager.getInstance().clear();
        // In the "ipart" file only these four keys are removed and the rest stays. The files below
        // are emptied entirely with clear().
        SharedPreferences editor = context.getSharedPreferences("ipart", Context.MODE_PRIVATE);
        editor.edit().remove("setting_key").remove("sayhi_send_with_msg_ID").remove("sayhi_show").remove("sayhi_time").commit();
        editor = context.getSharedPreferences("SEARCHER_SETTING", Context.MODE_PRIVATE);
        editor.edit().clear().commit();
        editor = context.getSharedPreferences(BadgeManager.heartbeatPrefsName, Context.MODE_PRIVATE);
        editor.edit().clear().commit();
        editor = context.getSharedPreferences("pwdLock", Context.MODE_PRIVATE);
        editor.edit().clear().commit();
        editor = context.getSharedPreferences("Cookies_Prefs", Context.MODE_PRIVATE);
        editor.edit().clear().commit();

        // Runs after the preference files are cleared, including the one named by
        // BadgeManager.heartbeatPrefsName. Badges are reset before release is called on the
        // instance obtained with this context.
        BadgeManager.getInstance(context).resetAllBadges();
        BadgeManager.getInstance(context).release();
        IshowRoomManager.getInstance(context).release();

    }

    /**
     * Like every setter here, commit() writes synchronously, so the value is on disk when the call
     * returns. Per SharedPreferences, a null string removes the key, which the getter then reads
     * back as "".
     */
    public void setAge(String age){
        this.age = age;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ageKey, age);
        editor.commit();
    }

    /**
     * getAnchorLv ignores this field and always rereads preferences, so the commit is what makes
     * the new level visible.
     */
    public void setAnchorLv(int anchorLv){
        this.anchorLv = anchorLv;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(anchorLvKey, anchorLv);
        editor.commit();
    }

    public void setApiToken(String apiToken){
        this.apiToken = apiToken;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(apiTokenKey, apiToken);
        editor.commit();
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(countryCodeKey, countryCode);
        editor.commit();
    }

    /**
     * Not persisted, unlike the other setters.
     */
    public void setVipList(List vipList){
        this.vipList = vipList;
    }

    public void setGender(String gender){
        this.gender = gender;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(genderKey, gender);
        editor.commit();
    }

    /**
     * No field is kept. The string goes straight to preferences, and getGpsLatitude reads it back.
     */
    public void setGpsLatitude(String gpsLatitude){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(gpsLatitudeKey, gpsLatitude);
        editor.commit();
    }

    public void setGpsLongitude(String gpsLongitude){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(gpsLongitudeKey, gpsLongitude);
        editor.commit();
    }

    public void setPairLoginEmail(String pairLoginEmail){
        this.pairLoginEmail = pairLoginEmail;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pairLoginEmailKey, pairLoginEmail);
        editor.commit();
    }

    public void setPairLoginPassword(String pairLoginPassword){
        this.pairLoginPassword = pairLoginPassword;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pairLoginPasswordKey, pairLoginPassword);
        editor.commit();
    }

    /**
     * Serialized with Gson before committing. Null is stored as "", which getInitEntity treats as
     * absent.
     */
    public void setInitEntity(InitEntity initEntity){
        this.initEntity = initEntity;
        String initEntityJson = "";
        if(initEntity != null){
            initEntityJson = new Gson().toJson(initEntity);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(initEntityKey, initEntityJson);
        editor.commit();
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastLoginTimeKey, lastLoginTime);
        editor.commit();
    }

    public void setLastLoveBoomTime(long lastLoveBoomTime) {
        this.lastLoveBoomTime = lastLoveBoomTime;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(lastLoveBoomTimeKey, lastLoveBoomTime);
        editor.commit();
    }

    public void setPassword(String password) {
        this.password = password;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(passwordKey, password);
        editor.commit();
    }

    public void setPhone(String phone){
        this.phone = phone;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(phoneKey, phone);
        editor.commit();
    }

    public String getAge(){
        if(!StringUtils.isEmpty(age)){
            return age;
        }else {
            age = preferences.getString(ageKey, "");
            return age;
        }

    }

    /**
     * Because the getter prefers a non-empty field, a token set here is returned at once without
     * another preferences read.
     */
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(loginTokenKey, loginToken);
        editor.commit();
    }

    /**
     * Always rereads preferences and overwrites the field, defaulting to 0 when never set or after
     * clearSession. getRichLv and getSvipLv work the same way.
     */
    public int getAnchorLv(){
        anchorLv = preferences.getInt(anchorLvKey, 0);
        return anchorLv;
    }

    public void setMemberId(String memberId){
        this.memberId = memberId;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(memberIdKey, memberId);
        editor.commit();
    }

    public String getApiToken(){
        if(!StringUtils.isEmpty(apiToken)){
            return apiToken;
        }else {
            apiToken = preferences.getString(apiTokenKey, "");
            return apiToken;
        }

    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(nicknameKey, nickname);
        editor.commit();
    }

    public String getCountryCode(){
        if(!StringUtils.isEmpty(countryCode)){
            return countryCode;
        }else {
            countryCode = preferences.getString(countryCodeKey, "");
            return countryCode;
        }

    }


    /**
     * Only preferences hold this flag; isOfficialBlock reads it directly.
     */
    public void setOfficialBlock(boolean isOfficialBlock){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(isOfficialBlockKey, isOfficialBlock);
        editor.commit();
    }

    public List getVipList(){
        return vipList;
    }

    public void setPayCountryZone(String payCountryZone){
        this.payCountryZone = payCountryZone;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(payCountryZoneKey, payCountryZone);
        editor.commit();
    }

    public String getGender(){
        if(!StringUtils.isEmpty(gender)){
            return gender;
        }else {
            gender = preferences.getString(genderKey, "");
            return gender;
        }

    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(photoUrlKey, photoUrl);
        editor.commit();
    }

    /**
     * Defaults to the string "0", not "", when nothing has been saved; getGpsLongitude does the
     * same.
     */
    public String getGpsLatitude(){
        return preferences.getString(gpsLatitudeKey, "0");
    }


    public void setPurchaseStatusInfo(PurchaseStatusInfoEntity purchaseStatusInfo){
        this.purchaseStatusInfo = purchaseStatusInfo;
        String purchaseStatusInfoJson = "";
        if(purchaseStatusInfo != null){
            purchaseStatusInfoJson = new Gson().toJson(purchaseStatusInfo);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(purchaseStatusInfoKey, purchaseStatusInfoJson);
        editor.commit();
    }

    public String getGpsLongitude(){
        return preferences.getString(gpsLongitudeKey, "0");
    }

    public void setRichLv(int richLv){
        this.richLv = richLv;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(richLvKey, richLv);
        editor.commit();
    }

    /**
     * getICoin comes from the purchase status, which is supplied from memory or by parsing the
     * stored JSON.
     */
    public int getCoinCount(){
        if(getPurchaseStatusInfo() !=null){
            return getPurchaseStatusInfo().getICoin();
        }else {
            return 0;
        }

    }

    public void setShowAnnounceTime(long showAnnounceTime) {
        this.showAnnounceTime = showAnnounceTime;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(showAnnounceTimeKey, showAnnounceTime);
        editor.commit();
    }

    public String getPairLoginEmail(){
        if(!StringUtils.isEmpty(pairLoginEmail)){
            return pairLoginEmail;
        }else {
            pairLoginEmail = preferences.getString(pairLoginEmailKey, "");
            return pairLoginEmail;
        }
    }

    public void setSvipLv(int svipLv){
        this.svipLv = svipLv;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(svipLvKey, svipLv);
        editor.commit();
    }

    public String getPairLoginPassword(){
        if(!StringUtils.isEmpty(pairLoginPassword)){
            return pairLoginPassword;
        }else {
            pairLoginPassword = preferences.getString(pairLoginPasswordKey, "");
            return pairLoginPassword;
        }
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(thirdPartyTokenKey, thirdPartyToken);
        editor.commit();
    }


    /**
     * Parses the stored JSON once and caches it. When nothing is stored it caches a new empty
     * InitEntity instead, so the result is not null. That empty object stays until setInitEntity
     * replaces the field.
     */
    public InitEntity getInitEntity(){
        if(initEntity == null){
            String initEntityJson = preferences.getString(initEntityKey, "");
            if(!StringUtils.isEmpty(initEntityJson)){
                initEntity = new Gson().fromJson(initEntityJson, InitEntity.class);
            }else {
                initEntity = new InitEntity();
            }
        }
        return initEntity;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(thirdPartyTypeKey, thirdPartyType);
        editor.commit();
    }

    public void setThirdPartyUid(String thirdPartyUid) {
        this.thirdPartyUid = thirdPartyUid;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(thirdPartyUidKey, thirdPartyUid);
        editor.commit();
    }

    /**
     * A stored 0, as after clearSession, is reread from preferences on every call; any non-zero
     * value is served from memory.
     */
    public long getLastLoveBoomTime(){
        if(lastLoveBoomTime != 0){
            return lastLoveBoomTime;
        }else {
            lastLoveBoomTime = preferences.getLong(lastLoveBoomTimeKey, 0);
            return lastLoveBoomTime;
        }
    }


    public String getPassword(){
        if(!StringUtils.isEmpty(password)){
            return password;
        }else {
            password = preferences.getString(passwordKey, "");
            return password;
        }

    }


    public String getPhone(){
        if(!StringUtils.isEmpty(phone)){
            return phone;
        }else {
            phone = preferences.getString(phoneKey, "");
            return phone;
        }

    }


    /**
     * isLoggedIn depends on this. A value still held in memory wins over preferences.
     */
    public String getLoginToken(){
        if(!StringUtils.isEmpty(loginToken)){
            return loginToken;
        }else {
            loginToken = preferences.getString(loginTokenKey, "");
            return loginToken;
        }

    }

    public String getMemberId(){
        if(!StringUtils.isEmpty(memberId)){
            return memberId;
        }else {
            memberId = preferences.getString(memberIdKey, "");
            return memberId;
        }

    }


    public String getNickname(){
        if(!StringUtils.isEmpty(nickname)){
            return nickname;
        }else {
            nickname = preferences.getString(nicknameKey, "");
            return nickname;
        }

    }

    public String getPayCountryZone(){
        if(!StringUtils.isEmpty(payCountryZone)){
            return payCountryZone;
        }else {
            payCountryZone = preferences.getString(payCountryZoneKey, "");
            return payCountryZone;
        }

    }

    public String getPhotoUrl(){
        if(!StringUtils.isEmpty(photoUrl)){
            return photoUrl;
        }else {
            photoUrl = preferences.getString(photoUrlKey, "");
            return photoUrl;
        }

    }

    /**
     * Lazy load: a null field is filled by parsing the stored JSON, or with an empty entity when
     * none is stored. Later calls return the same object, so changes made to it in place are not
     * saved until setPurchaseStatusInfo is called.
     */
    public PurchaseStatusInfoEntity getPurchaseStatusInfo() {
        if(purchaseStatusInfo == null){
            String purchaseStatusInfoJson = preferences.getString(purchaseStatusInfoKey, "");
            if(!StringUtils.isEmpty(purchaseStatusInfoJson)){
                purchaseStatusInfo = new Gson().fromJson(purchaseStatusInfoJson, PurchaseStatusInfoEntity.class);
            }else {
                purchaseStatusInfo = new PurchaseStatusInfoEntity();
            }
        }
        return purchaseStatusInfo;
    }

    public int getRichLv() {
        richLv = preferences.getInt(richLvKey, 0);
        return richLv;
    }

    /**
     * Same zero-means-unset caching as getLastLoveBoomTime.
     */
    public long getShowAnnounceTime() {
        if(showAnnounceTime != 0){
            return showAnnounceTime;
        }else {
            showAnnounceTime = preferences.getLong(showAnnounceTimeKey, 0);
            return showAnnounceTime;
        }
    }

    public int getSvipLv(){
        svipLv = preferences.getInt(svipLvKey, 0);
        return svipLv;
    }

    public String getThirdPartyToken() {
        if(!StringUtils.isEmpty(thirdPartyToken)){
            return thirdPartyToken;
        }else {
            thirdPartyToken = preferences.getString(thirdPartyTokenKey, "");
            return thirdPartyToken;
        }
    }


}
