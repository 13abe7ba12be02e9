// Stand-in for the app's own servers (not the real service): login, registration and the session.
// Paths and shapes as the app sends and reads them:
//   EmailLoginTask (IPairLoginActivity), UserConfig.CallLogin/b (legacy, v4)  -> app_user_login.php
//   UserConfig.requestGetBack / requestGetBackByMobile (AutoLoginManager)      -> app_user_get_back.php
//   CheckPhoneAccountTask, MobileLoginTask (MobileLoginActivity, RegisterActivity)
//                                          -> mobileNumber_check.php, mobileNumber_login.php
//   CountryCodeTask, v4 CountryCodeAdapter, MobileAuthActivity, MobileAuthCodeActivity (HttpRequest)
//                                          -> mobileNumber_auth.php (t=getCountryCode|get|check)
//   MobileAuthCodeActivity (AUTH)          -> app_mobile_auth.php
//   RegisterActivity (HttpRequest)         -> mobileNumber_reg.php
//   RegisterPasswordSettingActivity (BindHasRegisterMobileTask) -> mobileNumber_authBindRegister.php
//   ThirdPartyLoginTask / ThirdPartyRegisterTask (Google, Apple) -> app_3Login.php, app_3Register.php
//   FacebookLoginTask, UserConfig.CallFBLoginV2/facebookLogin    -> app_user_login_FBv2.php
//   v4 IpairRegisterActivity, FacebookRegisterActivity (and FB_Register) -> app_user_reg.php, app_user_reg_FBv2.php
//   UserConfig.CallYahooLogin/e, queryUser (Weibo) -> app_user_login_yahoo.php, app_user_login_weibo.php
//   LogoutTask (SettingActivity)           -> app_user_logout.php
// A login reply is LoginEntity: {s:1, ISHOWLOGINTOKEN, no, nickname, gender, img, PayCountryZone};
// a refusal is {s:<code>, sysDesc}. s 2 from app_3Login / FBv2 = "no member for this account yet"
// (the app opens registration).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers one handler on the Router for each login, registration and logout path. Each handler
 * reads request parameters, recomputes an MD5 check value from them and the Store's member data,
 * and answers with Reply.error when a field is missing or a value does not match. Successful
 * sign-ins go through login, which calls Store.newToken and records the position and push token,
 * and then through loginReply, which returns the member's fields with a SID cookie carrying
 * m.token. The auto-login path skips login and calls newToken only when the member has no token.
 * Registration handlers add members through Store.addMember without starting a session.
 */
final class LoginRoutes {

    /** The nonce the app puts into its password tokens (EmailLoginTask, UserConfig). */
    static final String NONCE = "0806449";
    /** Salt of the phone token of app_user_get_back.php (UserConfig.requestGetBackByMobile). */
    static final String GET_BACK_MOBILE_SALT = "9i8p,5,a,8,r,5,t,1I5P,7,A,4R5T0";
    /** Salt of the app's "secret" fields (CheckPhoneAccountTask, BindHasRegisterMobileTask, FacebookLoginTask). */
    static final String SECRET_SALT = "YOUR_SECRET_SALT";
    /** Salt of mobileNumber_reg.php's secret (RegisterActivity). */
    static final String REGISTER_SALT = "REPLACE_WITH_SECRET_SALT";

    /** Refusal codes. */
    static final int WRONG_PASSWORD = -2;
    static final int NOT_REGISTERED = -4;
    static final int WRONG_CODE = -3;
    static final int PHONE_TAKEN = -6;
    static final int THIRD_PARTY_NOT_REGISTERED = 2;

    private LoginRoutes() {
    }

    static void register(Router r, Store store) {

        // E-mail + password. uId, nonce, token = md5(uId + md5(password) + nonce).
        r.add("/api/apps/user/app_user_login.php", req -> {
            String email = req.param("uId", "").trim();
            if (email.isEmpty()) {
                return Reply.error(-1, "account missing");
            }
            Store.Member m = store.memberByEmail(email);
            String nonce = req.param("nonce", NONCE);
            if (m == null || m.password == null
                    || !Store.md5(email + Store.md5(m.password) + nonce).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(WRONG_PASSWORD, "wrong account or password");
            }
            return login(store, m, req);
        });

        // Auto-login: the e-mail form (uId, token as above) or the phone form
        // (CountryCode, mobile, token = md5(md5(password) + salt)).
        r.add("/api/apps/user/app_user_get_back.php", req -> {
            Store.Member m;
            String token = req.param("token", "");
            if (req.has("mobile")) {
                m = store.memberByPhone(req.param("CountryCode"), req.param("mobile"));
                if (m == null || m.password == null
                        || !Store.md5(Store.md5(m.password) + GET_BACK_MOBILE_SALT).equalsIgnoreCase(token)) {
                    return Reply.error(WRONG_PASSWORD, "wrong account or password");
                }
            } else {
                String email = req.param("uId", "").trim();
                m = store.memberByEmail(email);
                if (m == null || m.password == null
                        || !Store.md5(email + Store.md5(m.password) + req.param("nonce", NONCE)).equalsIgnoreCase(token)) {
                    return Reply.error(WRONG_PASSWORD, "wrong account or password");
                }
            }
            // The session goes on with the token it has, or a new one.
            if (m.token == null) {
                store.newToken(m);
            }
            store.cards().locate(m.no, req.param("x", ""), req.param("y", ""));
            return loginReply(m);
        });

        // Is this phone a member? token = md5(CountryCode + lang + mobile + salt).
        r.add("/api/apps/user/mobileNumber_check.php", req -> {
            String cc = req.param("CountryCode", "");
            String mobile = req.param("mobile", "");
            if (mobile.isEmpty()) {
                return Reply.error(-1, "mobile missing");
            }
            if (!Store.md5(cc + req.param("lang", "") + mobile + SECRET_SALT).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "token mismatch");
            }
            Store.Member m = store.memberByPhone(cc, mobile);
            if (m == null) {
                return Reply.error(NOT_REGISTERED, "this number is not registered");
            }
            JsonObject o = Reply.ok();
            o.addProperty("FB", 0);
            o.addProperty("yahoo", 0);
            o.addProperty("iPair", 1);
            return o;
        });

        // Phone + password. token = md5(md5(password) + salt).
        r.add("/api/apps/user/mobileNumber_login.php", req -> {
            Store.Member m = store.memberByPhone(req.param("CountryCode"), req.param("mobile"));
            if (m == null) {
                return Reply.error(NOT_REGISTERED, "this number is not registered");
            }
            if (m.password == null || !Store.md5(Store.md5(m.password) + Store.TOKEN_SALT).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(WRONG_PASSWORD, "wrong account or password");
            }
            return login(store, m, req);
        });

        // Country codes and SMS codes. t=getCountryCode -> data [{emoji, name, dialCode}];
        // t=get -> a new code is "sent" (Store.smsCode reads it); t=check&code -> accepted or WRONG_CODE.
        Router.Route smsAuth = req -> {
            String t = req.param("t", "");
            if ("getCountryCode".equals(t)) {
                return Reply.ok(countryCodes());
            }
            String cc = req.param("CountryCode", "");
            String mobile = req.param("mobile", "");
            if (mobile.isEmpty() || cc.isEmpty()) {
                return Reply.error(-1, "mobile missing");
            }
            if ("get".equals(t)) {
                // A new member's number must be free; binding and phone auth may use a known one.
                boolean register = req.path.endsWith("mobileNumber_auth.php") && !req.has("type");
                if (register && store.memberByPhone(cc, mobile) != null) {
                    return Reply.error(PHONE_TAKEN, "this number is already registered");
                }
                store.newSmsCode(cc, mobile);
                JsonObject o = Reply.ok();
                o.addProperty("speech", 0);
                return o;
            }
            if ("check".equals(t)) {
                if (!store.checkSmsCode(cc, mobile, req.param("code", ""))) {
                    return Reply.error(WRONG_CODE, "wrong code");
                }
                Store.Member me = store.memberByToken(req.loginToken());
                if (me != null && req.path.endsWith("app_mobile_auth.php")) {
                    me.countryCode = cc;
                    me.phone = mobile;
                }
                JsonObject o = Reply.ok();
                o.addProperty("showInviteCode", 0);
                return o;
            }
            return Reply.error(0, "unknown t");
        };
        r.add("/api/apps/user/mobileNumber_auth.php", smsAuth);
        r.add("/api/apps/user/app_mobile_auth.php", smsAuth);

        // New member by phone, after the code was checked. password, secret = md5(password + salt),
        // nick, birth, gender (+ photo "buddy").
        r.add("/api/apps/user/mobileNumber_reg.php", req -> {
            String cc = req.param("CountryCode", "");
            String mobile = req.param("mobile", "");
            String password = req.param("password", "");
            if (!store.isVerified(cc, mobile, req.param("code"))) {
                return Reply.error(WRONG_CODE, "the number is not verified");
            }
            if (store.memberByPhone(cc, mobile) != null) {
                return Reply.error(PHONE_TAKEN, "this number is already registered");
            }
            if (password.isEmpty() || !Store.md5(password + REGISTER_SALT).equalsIgnoreCase(req.param("secret", ""))) {
                return Reply.error(0, "token mismatch");
            }
            String nick = req.param("nick", "").trim();
            if (nick.isEmpty() || req.param("gender", "").isEmpty()) {
                return Reply.error(-1, "nickname and gender are required");
            }
            Store.Member m = store.addMember(null, password, nick, req.param("gender"));
            m.countryCode = cc;
            m.phone = mobile;
            m.birth = req.param("birth", "");
            Request.Part photo = req.part("buddy");
            if (photo != null && photo.data != null && photo.data.length > 0) {
                m.img = store.profiles().storeFile(photo.data);
            }
            return Reply.ok();
        });

        // Phone joined to an account (BIND from settings with a session, BIND_HAS_REGISTER
        // logged out): the checked code sets the phone's password.
        r.add("/api/apps/user/mobileNumber_authBindRegister.php", req -> {
            String cc = req.param("CountryCode", "");
            String mobile = req.param("mobile", "");
            String password = req.param("password", "");
            if (!store.isVerified(cc, mobile, req.param("code"))) {
                return Reply.error(WRONG_CODE, "the number is not verified");
            }
            if (password.isEmpty() || !Store.md5(password + SECRET_SALT).equalsIgnoreCase(req.param("secret", ""))) {
                return Reply.error(0, "token mismatch");
            }
            Store.Member m = store.memberByToken(req.loginToken());
            if (m == null) {
                m = store.memberByPhone(cc, mobile);
            }
            if (m == null) {
                return Reply.error(NOT_REGISTERED, "this number is not registered");
            }
            m.countryCode = cc;
            m.phone = mobile;
            m.password = password;
            return Reply.ok();
        });

        // Google / Apple: Type, Id, Token, secret = md5(Type + Id + salt + Token).
        r.add("/api/apps/user/app_3Login.php", req -> {
            String type = req.param("Type", "");
            String id = req.param("Id", "");
            String token = req.param("Token", "");
            if (type.isEmpty() || id.isEmpty() || token.isEmpty()
                    || !Store.md5(type + id + Store.TOKEN_SALT + token).equalsIgnoreCase(req.param("secret", ""))) {
                return Reply.error(0, "sign-in refused");
            }
            Store.Member m = store.memberByThirdParty(type, id);
            if (m == null) {
                return Reply.error(THIRD_PARTY_NOT_REGISTERED, "no member for this account yet");
            }
            return login(store, m, req);
        });

        // New member for a Google / Apple sign-in: the fields above + Email, nick, birth, gender
        // (+ photo "buddy"), multipart.
        r.add("/api/apps/user/app_3Register.php", req -> {
            String type = req.param("Type", "");
            String id = req.param("Id", "");
            String token = req.param("Token", "");
            if (type.isEmpty() || id.isEmpty()
                    || !Store.md5(type + id + Store.TOKEN_SALT + token).equalsIgnoreCase(req.param("secret", ""))) {
                return Reply.error(0, "sign-in refused");
            }
            if (store.memberByThirdParty(type, id) != null) {
                return Reply.error(-1, "this account is already registered");
            }
            String nick = req.param("nick", "").trim();
            if (nick.isEmpty() || req.param("gender", "").isEmpty()) {
                return Reply.error(-1, "nickname and gender are required");
            }
            String email = req.param("Email", "");
            Store.Member m = store.addMember(email.isEmpty() || "null".equals(email) ? null : email, null, nick, req.param("gender"));
            m.birth = req.param("birth", "");
            m.thirdPartyIds.add(type + ":" + id);
            return Reply.ok();
        });

        // Facebook (v4 and legacy): fid, fb_business_id, secret = md5(fid + salt) when sent.
        r.add("/api/apps/user/app_user_login_FBv2.php", req -> {
            String fid = req.param("fid", "");
            if (fid.isEmpty()) {
                return Reply.error(-1, "fid missing");
            }
            if (req.has("secret") && !Store.md5(fid + SECRET_SALT).equalsIgnoreCase(req.param("secret"))) {
                return Reply.error(0, "sign-in refused");
            }
            Store.Member m = store.memberByThirdParty("facebook", fid);
            if (m == null) {
                return Reply.error(THIRD_PARTY_NOT_REGISTERED, "no member for this account yet");
            }
            return login(store, m, req);
        });

        // New member by e-mail (v4 IpairRegisterActivity): email, password, secret = md5(email +
        // password + salt), nick, birth, gender. newProfile=1 with a session: a further profile of
        // the signed-in member (its own password; secret = md5(password + salt)), kept as a member.
        r.add("/api/apps/user/app_user_reg.php", req -> {
            String password = req.param("password", "");
            boolean newProfile = "1".equals(req.param("newProfile", "0"));
            String email = req.param("email", "").trim();
            if (newProfile) {
                if (store.memberByToken(req.loginToken()) == null) {
                    return Reply.error(-1, "not logged in");
                }
                if (password.isEmpty() || !Store.md5(password + REGISTER_SALT).equalsIgnoreCase(req.param("secret", ""))) {
                    return Reply.error(0, "token mismatch");
                }
            } else {
                if (email.isEmpty() || password.isEmpty()
                        || !Store.md5(email + password + REGISTER_SALT).equalsIgnoreCase(req.param("secret", ""))) {
                    return Reply.error(0, "token mismatch");
                }
                if (store.memberByEmail(email) != null) {
                    return Reply.error(-1, "this e-mail is already registered");
                }
            }
            String nick = req.param("nick", "").trim();
            if (nick.isEmpty() || req.param("gender", "").isEmpty()) {
                return Reply.error(-1, "nickname and gender are required");
            }
            Store.Member m = store.addMember(newProfile ? null : email, password, nick, req.param("gender"));
            m.birth = req.param("birth", "");
            return Reply.ok();
        });

        // New member for a Facebook account (v4 FacebookRegisterActivity, legacy FB_Register): fid,
        // fb_business_id, secret = md5(fid + salt), nick, gender, birth (+ photo "buddy").
        r.add("/api/apps/user/app_user_reg_FBv2.php", req -> {
            String fid = req.param("fid", "");
            if (fid.isEmpty() || !Store.md5(fid + "SECRET_SALT_PLACEHOLDER").equalsIgnoreCase(req.param("secret", ""))) {
                return Reply.error(0, "sign-in refused");
            }
            if (store.memberByThirdParty("facebook", fid) != null) {
                return Reply.error(-1, "this account is already registered");
            }
            String nick = req.param("nick", "").trim();
            if (nick.isEmpty() || req.param("gender", "").isEmpty()) {
                return Reply.error(-1, "nickname and gender are required");
            }
            String email = req.param("fb_reg_email", "");
            Store.Member m = store.addMember(email.isEmpty() || store.memberByEmail(email) != null ? null : email, null, nick, req.param("gender"));
            m.birth = req.param("birth", "");
            m.thirdPartyIds.add("facebook:" + fid);
            return Reply.ok();
        });

        // Yahoo (legacy CallYahooLogin, v4 account mode): nonce and uId from the Yahoo page.
        r.add("/api/apps/user/app_user_login_yahoo.php", req -> {
            String uid = req.param("uId", "");
            if (uid.isEmpty() || req.param("nonce", "").isEmpty()) {
                return Reply.error(-1, "yahoo sign-in missing");
            }
            Store.Member m = store.memberByThirdParty("yahoo", uid);
            if (m == null) {
                return Reply.error(THIRD_PARTY_NOT_REGISTERED, "no member for this account yet");
            }
            return login(store, m, req);
        });

        // Weibo (v4 UserConfig.queryUser): wid, secret = md5(wid + salt).
        r.add("/api/apps/user/app_user_login_weibo.php", req -> {
            String wid = req.param("wid", "");
            if (wid.isEmpty()) {
                return Reply.error(-1, "wid missing");
            }
            if (!Store.md5(wid + SECRET_SALT).equalsIgnoreCase(req.param("secret", ""))) {
                return Reply.error(0, "sign-in refused");
            }
            Store.Member m = store.memberByThirdParty("weibo", wid);
            if (m == null) {
                return Reply.error(THIRD_PARTY_NOT_REGISTERED, "no member for this account yet");
            }
            return login(store, m, req);
        });

        // Log out: the session token (header) stops working.
        r.add("/api/apps/user/app_user_logout.php", req -> {
            Store.Member m = store.memberByToken(req.loginToken());
            if (m != null) {
                m.token = null;
            }
            return Reply.ok();
        });
    }

    /** A new session for m; the push token the app sends is kept. */
    private static Object login(Store store, Store.Member m, Request req) {
        store.newToken(m);
        // The device's position: x/y (e-mail, Facebook) or lng/lat (phone, Google, Apple).
        store.cards().locate(m.no, req.param("x", req.param("lng", "")), req.param("y", req.param("lat", "")));
        String push = req.param("push_token", "");
        if (!push.isEmpty()) {
            m.pushToken = push;
        }
        return loginReply(m);
    }

    /**
     * The login reply, with the session cookie (SID) of the site's pages: the app's HTTP client keeps the cookies a
     * reply sets and IpartWebView copies them into its web views (the spending screen's point and crystal pages).
     */
    private static Object loginReply(Store.Member m) {
        JsonObject o = Reply.ok();
        o.addProperty("ISHOWLOGINTOKEN", m.token);
        o.addProperty("no", m.no);
        o.addProperty("nickname", m.nickname);
        o.addProperty("gender", m.gender);
        o.addProperty("img", m.img);
        o.addProperty("PayCountryZone", m.payCountryZone);
        return new Reply.WithCookie(o, "SID=" + m.token + "; Domain=service.example; Path=/");
    }

    private static JsonArray countryCodes() {
        String[][] rows = {
                {"\uD83C\uDDF9\uD83C\uDDFC", "Taiwan", "886"},
                {"\uD83C\uDDED\uD83C\uDDF0", "Hong Kong", "852"},
                {"\uD83C\uDDEF\uD83C\uDDF5", "Japan", "81"},
                {"\uD83C\uDDF0\uD83C\uDDF7", "Korea", "82"},
                {"\uD83C\uDDF8\uD83C\uDDEC", "Singapore", "65"},
                {"\uD83C\uDDF2\uD83C\uDDFE", "Malaysia", "60"},
                {"\uD83C\uDDFA\uD83C\uDDF8", "United States", "1"},
        };
        JsonArray a = new JsonArray();
        for (String[] row : rows) {
            JsonObject c = new JsonObject();
            c.addProperty("emoji", row[0]);
            c.addProperty("name", row[1]);
            c.addProperty("dialCode", row[2]);
            a.add(c);
        }
        return a;
    }
}
