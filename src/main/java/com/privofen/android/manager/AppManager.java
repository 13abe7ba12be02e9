/*
 * Gives the request tasks and screens one shared entry point to the login session. Each getter and
 * setter forwards to UserSession.getInstance() at the moment of the call, so this class holds no
 * session values, and a write through either class is seen through the other. The push token is
 * the one exception: getPt reads the FCM token from AppPreferences instead of the session. The
 * single instance is created on the first getInstance call and then reused.
 */
package com.privofen.android.manager;

import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.purchase.entity.PurchaseStatusInfoEntity;

/**
 * The session as the request tasks and screens ask for it. Every value lives in
 * {@link UserSession} (the stored login session); this class only passes the calls on, so a value
 * set here is the one UserSession returns, and the other way round.
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Creates the instance on first use; since it keeps no values of its own, every caller gets
     * the same forwarding behaviour.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than stored in a field, so each method always works on
     * whatever instance UserSession.getInstance returns at that moment.
     */
    private static UserSession session() {
        return UserSession.getInstance();
    }

    public boolean isLoggedIn() {
        return session().isLoggedIn();
    }

    public boolean isOfficialBlock() {
        return session().isOfficialBlock();
    }

    public String getLoginToken() {
        return session().getLoginToken();
    }

    public String getApiToken() {
        return session().getApiToken();
    }

    public String getMemberId() {
        return session().getMemberId();
    }

    public String getGpsLatitude() {
        return session().getGpsLatitude();
    }

    public String getGpsLongitude() {
        return session().getGpsLongitude();
    }

    public InitEntity getInitEntity() {
        return session().getInitEntity();
    }

    public void setInitEntity(InitEntity initEntity) {
        session().setInitEntity(initEntity);
    }

    public PurchaseStatusInfoEntity getPurchaseStatusInfo() {
        return session().getPurchaseStatusInfo();
    }

    public String getCountryCode() {
        return session().getCountryCode();
    }

    public String getPhone() {
        return session().getPhone();
    }

    public String getPassword() {
        return session().getPassword();
    }

    public String getPairLoginEmail() {
        return session().getPairLoginEmail();
    }

    public String getPairLoginPassword() {
        return session().getPairLoginPassword();
    }

    public String getThirdPartyType() {
        return session().getThirdPartyType();
    }

    public void setThirdPartyType(String thirdPartyType) {
        session().setThirdPartyType(thirdPartyType);
    }

    public String getThirdPartyUid() {
        return session().getThirdPartyUid();
    }

    public void setThirdPartyUid(String thirdPartyUid) {
        session().setThirdPartyUid(thirdPartyUid);
    }

    public String getThirdPartyToken() {
        return session().getThirdPartyToken();
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        session().setThirdPartyToken(thirdPartyToken);
    }

    /** The push token ("pt") the server keys this device's notifications by. */
    public String getPt() {
        // Unlike the other getters, this one does not go through UserSession, so it is not one of
        // the session values forwarded above.
        return AppPreferences.getInstance().getFcmToken();
    }
}
