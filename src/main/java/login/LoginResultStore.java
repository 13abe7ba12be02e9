/*
 * Turns a login reply into session state or into an on-screen reaction, and all of it happens
 * inside the constructor: creating the object is the whole call, and nothing is kept for later.
 * handle() parses the text and picks one of three paths. The first is store() and then, for a
 * screen login, the success broadcast. The second is the registration screen for an unknown Google
 * or Apple account, and the third is ErrorHandler for everything else. store() writes both
 * UserSession and the static UserConfig fields, then empties the credentials of the login ways not
 * used, chosen by loginWay.
 */
package login;

import android.content.Context;

import com.privofen.android.activity.login.RegisterActivity;
import com.privofen.android.activity.login.entity.RegisterDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.config.UserConfig;

import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.navigation.ErrorHandler;

import org.json.JSONObject;

/**
 * Takes the reply of a login call (app_user_login, mobileNumber_login, app_3Login or the
 * auto-login app_user_get_back, as JSON) and acts on it at once: on success ("s" 1) it stores the
 * session (ISHOWLOGINTOKEN, member no, nickname, gender, photo, PayCountryZone) and, for a login
 * made on a login screen, sends the login-success broadcast that opens the main screen. Otherwise
 * the server's message is shown (ErrorHandler: a toast, and the codes that end the session do so).
 * <p>
 * loginWay tells which credentials the login used: 0 e-mail, 4 phone, 5 Google, 6 Apple; the other
 * stored credentials are dropped so that the auto-login replays this one. Without loginWay the
 * reply comes from the auto-login: the session is refreshed quietly.
 */
public class LoginResultStore {

    /** app_3Login.php: this Google or Apple account has no member yet; registration follows. */
    public static final int THIRD_PARTY_NOT_REGISTERED = 2;

    /**
     * Marks a reply from the auto-login; no real loginWay is negative, so store() keeps every
     * credential and handle() sends no broadcast.
     */
    private static final int AUTO_LOGIN = -1;

    private final Context context;
    private final int loginWay;

    /**
     * Auto-login form: the same handling with loginWay set to AUTO_LOGIN.
     */
    public LoginResultStore(Context context, String result) {
        this(context, result, AUTO_LOGIN);
    }

    /**
     * context and loginWay are assigned before handle() runs, since handle() and store() read both
     * while the constructor is still running.
     */
    public LoginResultStore(Context context, String result, int loginWay) {
        this.context = context;
        this.loginWay = loginWay;
        handle(result);
    }

    private void handle(String result) {
        JSONObject json;
        try {
            // A null reply becomes empty text, which JSONObject rejects, so null and unparsable
            // replies both end in handleError with code 0 and no message.
            json = new JSONObject(result == null ? "" : result);
        } catch (Exception e) {
            ErrorHandler.handleError(context, 0, null);
            return;
        }
        // optInt gives 0 when "s" is missing; the message prefers sysDesc, then msg, then an empty
        // string.
        int returnCode = json.optInt("s");
        String message = json.optString("sysDesc", json.optString("msg", ""));
        // Success needs both "s" 1 and a non-empty token: a reply with "s" 1 but no
        // ISHOWLOGINTOKEN falls through to handleError with code 1.
        if (returnCode == 1 && !StringUtils.isEmpty(json.optString("ISHOWLOGINTOKEN"))) {
            store(json);
            if (loginWay != AUTO_LOGIN) {
                BroadcastSender.loginSuccess(context);
            }
            return;
        }
        // Code 2 opens registration only for loginWay 5 (Google) or 6 (Apple); with any other
        // loginWay it goes to handleError like any other code.
        if (returnCode == THIRD_PARTY_NOT_REGISTERED && (loginWay == 5 || loginWay == 6)) {
            RegisterDataEntity registerData = new RegisterDataEntity(loginWay == 5 ? RegisterActivity.RegisterType.GOOGLE : RegisterActivity.RegisterType.APPLE);
            ActivityNavigator.openRegister(context, registerData);
            return;
        }
        ErrorHandler.handleError(context, returnCode, message);
    }

    /**
     * Token and member no are always written, as empty strings when missing; nickname, gender,
     * photo and PayCountryZone only when the reply has them, so older values survive. The
     * UserConfig copies below are set regardless and become empty when a key is absent.
     */
    private void store(JSONObject json) {
        UserSession session = UserSession.getInstance();
        session.setLoginToken(json.optString("ISHOWLOGINTOKEN"));
        session.setMemberId(json.optString("no"));
        if (json.has("nickname")) {
            session.setNickname(json.optString("nickname"));
        }
        if (json.has("gender")) {
            session.setGender(json.optString("gender"));
        }
        if (json.has("img")) {
            session.setPhotoUrl(json.optString("img"));
        }
        if (json.has("PayCountryZone")) {
            session.setPayCountryZone(json.optString("PayCountryZone"));
        }
        session.setLastLoginTime(System.currentTimeMillis());
        // The older screens read the member from UserConfig.
        try {
            // A missing or non-numeric "no" leaves UNO at 0 instead of throwing.
            UserConfig.UNO = Integer.parseInt(json.optString("no"));
        } catch (NumberFormatException e) {
            UserConfig.UNO = 0;
        }
        UserConfig.nickname = json.optString("nickname");
        UserConfig.gender = json.optString("gender");
        UserConfig.img = json.optString("img");
        // loginWay 0 empties the third-party data and the password, 4 empties the third-party data
        // and the pair-login password, and 5 and 6 empty both passwords. The auto-login and any
        // other value change nothing.
        switch (loginWay) {
            case 0:
                clearThirdParty(session);
                session.setPassword("");
                break;
            case 4:
                clearThirdParty(session);
                session.setPairLoginPassword("");
                break;
            case 5:
            case 6:
                session.setPassword("");
                session.setPairLoginPassword("");
                break;
            default:
                break;
        }
    }

    /**
     * Type, uid and token are emptied together, so no part of a third-party credential stays
     * behind.
     */
    private static void clearThirdParty(UserSession session) {
        session.setThirdPartyType("");
        session.setThirdPartyUid("");
        session.setThirdPartyToken("");
    }
}
