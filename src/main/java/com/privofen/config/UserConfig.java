/*
 * Keeps the signed-in member's profile in public static fields that any screen reads directly, and
 * starts the legacy account requests. Load fills the fields at startup from the stored user info
 * file in the given folder, falls back to UserSession, and restores the cookie store. Save and
 * SaveCookie write those same two files, and clearLoginCache empties the fields and deletes both
 * files. The login and recovery calls only build and start an HttpRequest and never touch these
 * fields themselves. The fields change when the caller passes a parsed reply to Save or
 * ParseUserinfo.
 */
package com.privofen.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import com.google.gson.Gson;
import com.privofen.android.util.StringUtils;
import com.privofen.obj_gson.IPartUserInfo;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TimeZone;

/**
 * The signed-in member as the legacy and v4 screens read it: static fields filled from the user
 * info reply (IPartUserInfo) that the legacy login stores in the cache folder ("userinfo"), and
 * from the newer login session (UserSession) when that file is absent. The legacy session cookies
 * live in {@link #m_cookieStore} and are kept in the file "cookies" of the same folder.
 */
public class UserConfig implements Serializable
{
    /**
     * Both names are resolved inside the folder the caller passes in, while clearLoginCache always
     * deletes them from AppConfig.CACHE_DIR. Load and Save therefore have to be given that same
     * folder, or the stored files outlive a logout.
     */
    private static final String USER_INFO_FILE = "userinfo";
    private static final String COOKIE_FILE = "cookies";

    /** Member number; 0 when nobody is signed in. userId and userNo are the same number. */
    public static int UNO = 0;
    public static int userId = 0;
    public static int userNo = 0;
    /**
     * uid, userId and userNo are kept equal to UNO by every method shown here that writes UNO.
     */
    public static int uid = 0;
    public static String nickname = "";
    public static String img = "";
    public static String gender = "";
    public static String user_email = "";
    public static String email = "";
    /** Country calling code of the member's phone. */
    public static String countryCode;
    public static String CCUID = "";
    public static String mobile_charset = "";
    /**
     * Defaults to the string "0" rather than an empty string, and ParseUserinfo keeps that default
     * when the reply has no value.
     */
    public static String user_country = "0";
    public static int user_bigzone = 0;
    public static int PayCountryZone = 0;
    public static int vip = 0;
    public static int ic = 0;
    /**
     * Starts at -1 rather than 0, and clearLoginCache puts it back to -1, so -1 is the value held
     * while no member is loaded.
     */
    public static int act = -1;
    public static int auth_state = 0;
    public static int currentRno = 0;
    public static boolean isDipDucket = false;
    public static boolean postBlocked = false;
    public static String backgroundUrl = "";
    /**
     * Stays null until loadCookie restores it or other code assigns it. SaveCookie writes nothing
     * while it is null, and clearLoginCache sets it back to null.
     */
    public static CookieStore m_cookieStore;

    /** Fills the fields from a user info reply. */
    public static void ParseUserinfo(IPartUserInfo info) {
        // A null reply changes nothing, so the previous member's values stay in place.
        if (info == null) {
            return;
        }
        // The member number arrives as a string. For example, " 42 " yields 42, while null or
        // "abc" yields 0, which leaves the member counted as signed out.
        UNO = parseInt(info.no);
        userId = UNO;
        userNo = UNO;
        uid = UNO;
        nickname = info.nickname;
        img = info.img;
        gender = info.gender;
        user_email = info.user_email;
        // Both email fields take the reply's user_email.
        email = info.user_email;
        countryCode = info.c;
        CCUID = info.CCUID;
        mobile_charset = info.mobile_charset;
        user_country = info.user_country == null ? "0" : info.user_country;
        user_bigzone = info.user_bigzone;
        // Converted from a string the same way as the member number, so an unparsable value
        // becomes 0.
        PayCountryZone = parseInt(info.PayCountryZone);
        vip = info.vip;
        ic = info.ic;
        act = info.act;
        auth_state = info.auth_state;
    }

    /** Stores the user info reply in {@code dir} and fills the fields from it. */
    public static void Save(File dir, IPartUserInfo info) {
        // The fields are filled before the null checks. A null dir still updates memory but writes
        // no file, and a null info changes nothing and writes nothing.
        ParseUserinfo(info);
        if (dir == null || info == null) {
            return;
        }
        // FileOutputStream replaces any earlier file, and the UTF-8 JSON matches what Load
        // decodes. If an IOException occurs, the fields are already set but the file may be
        // missing or only partly written. In that case a later Load fails to parse it and falls
        // back to the session.
        try (FileOutputStream out = new FileOutputStream(new File(dir, USER_INFO_FILE))) {
            out.write(new Gson().toJson(info).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fields from the user info stored in {@code dir} (or, without it, from the login
     * session) and reads the stored cookies; returns whether a member is signed in.
     */
    public static boolean Load(File dir) {
        IPartUserInfo info = null;
        if (dir != null) {
            File file = new File(dir, USER_INFO_FILE);
            if (file.exists()) {
                try {
                    // A read failure or malformed JSON, which Gson reports as a runtime exception,
                    // leaves info null. That sends Load to the session fallback below.
                    info = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), IPartUserInfo.class);
                } catch (IOException | RuntimeException e) {
                    info = null;
                }
            }
            // Cookies are read whenever a folder is given, even when no user info file exists.
            loadCookie(dir);
        }
        if (info != null) {
            ParseUserinfo(info);
        } else {
            // The session fills fields only when it reports a login. Otherwise the fields keep
            // what they held before, so this path never clears an earlier member.
            loadFromSession();
        }
        // Only UNO decides the result. A stored reply whose number is "0" or unparsable returns
        // false even though its other fields were copied.
        return UNO > 0;
    }

    /**
     * Runs Load unchanged, as does init below.
     */
    public static boolean load(File dir) {
        return Load(dir);
    }

    public static boolean init(File dir) {
        return Load(dir);
    }

    /**
     * Copies only the values the session offers. email, vip, CCUID, act and the rest keep their
     * current values.
     */
    private static void loadFromSession() {
        try {
            UserSession session = UserSession.getInstance();
            if (!session.isLoggedIn()) {
                return;
            }
            UNO = parseInt(session.getMemberId());
            userId = UNO;
            userNo = UNO;
            uid = UNO;
            nickname = session.getNickname();
            img = session.getPhotoUrl();
            gender = session.getGender();
            countryCode = session.getCountryCode();
            PayCountryZone = parseInt(session.getPayCountryZone());
        } catch (RuntimeException e) {
            // No application context yet: the fields keep their values.
        }
    }

    /** Writes the legacy session cookies to {@code dir}. */
    public static void SaveCookie(File dir) {
        // With no folder or no store, nothing is written and any existing cookies file is left as
        // it was.
        if (dir == null || m_cookieStore == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            // Each cookie keeps only its name, value, domain and path. Expiry and flags are not
            // written, and loadCookie rebuilds cookies from these four keys alone.
            for (Cookie cookie : m_cookieStore.getCookies()) {
                array.put(new JSONObject().put("name", cookie.getName()).put("value", cookie.getValue())
                        .put("domain", cookie.getDomain()).put("path", cookie.getPath()));
            }
            try (FileOutputStream out = new FileOutputStream(new File(dir, COOKIE_FILE))) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadCookie(File dir) {
        File file = new File(dir, COOKIE_FILE);
        // A store that is already set wins over the file. Calling Load again in the same process
        // therefore keeps the cookies gathered since the first load.
        if (m_cookieStore != null || !file.exists()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            BasicCookieStore store = new BasicCookieStore();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // name is required: getString throws if it is missing and abandons the whole file.
                // value falls back to an empty string, domain to null and path to "/".
                BasicClientCookie cookie = new BasicClientCookie(o.getString("name"), o.optString("value"));
                cookie.setDomain(o.optString("domain", null));
                cookie.setPath(o.optString("path", "/"));
                store.addCookie(cookie);
            }
            m_cookieStore = store;
        } catch (Exception e) {
            // One bad entry discards every cookie in the file, not just that entry.
            m_cookieStore = null;
        }
    }

    /** Forgets the signed-in member: the fields, the cookies and the stored user info. */
    public static void clearLoginCache() {
        // countryCode, mobile_charset, user_country, user_bigzone, currentRno and the flags
        // further down are not reset here. The account data stored by the login calls is not
        // removed either.
        UNO = 0;
        userId = 0;
        userNo = 0;
        uid = 0;
        nickname = "";
        img = "";
        gender = "";
        user_email = "";
        email = "";
        CCUID = "";
        vip = 0;
        ic = 0;
        act = -1;
        auth_state = 0;
        PayCountryZone = 0;
        m_cookieStore = null;
        File dir = AppConfig.CACHE_DIR;
        // Delete results are ignored, and with no cache folder set the files stay on disk.
        if (dir != null) {
            new File(dir, USER_INFO_FILE).delete();
            new File(dir, COOKIE_FILE).delete();
        }
    }

    public static boolean isLoggedIn() {
        // UNO is checked first, and the session decides only when UNO is 0 or below. A runtime
        // failure while reaching the session counts as signed out.
        if (UNO > 0) {
            return true;
        }
        try {
            return UserSession.getInstance().isLoggedIn();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A visitor who has not signed in. */
    public static boolean isGuest() {
        return !isLoggedIn();
    }

    /** The dates of matched members need a member: a guest has no matches, so the section is hidden. */
    public static boolean isMatchDateDisabled() {
        return isGuest();
    }

    /**
     * Whether the spending screen (v4.main.Bill.Charges.ChargesActivity) is built without its page of
     * charges (the subscriptions; that page has its own empty state). Nothing in this generation
     * sets it, so the page is shown.
     */
    public static boolean chargesHidden = false;

    public static boolean isChargesHidden() {
        return chargesHidden;
    }

    /** Whether the start has to go through the login (nobody signed in). */
    public static boolean needsLogin() {
        return !isLoggedIn();
    }

    public static boolean isFemale() {
        // The stored gender wins, and the session is asked only when it is empty. The test itself
        // belongs to StringUtils.isFemale.
        String g = StringUtils.isEmpty(gender) ? sessionGender() : gender;
        return StringUtils.isFemale(g);
    }

    public static boolean isMale() {
        String g = StringUtils.isEmpty(gender) ? sessionGender() : gender;
        // Accepts "M" or "male" in any letter case. Any other value, including an empty one from
        // both sources, is not male.
        return "M".equalsIgnoreCase(g) || "male".equalsIgnoreCase(g);
    }

    private static String sessionGender() {
        try {
            return UserSession.getInstance().getGender();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Whether the South-East Asia payment flow is used: the app's {@link AppConfig#isSea} setting. */
    public static boolean isSea() {
        return AppConfig.isSea;
    }

    /** Whether this member has sent customer service a question yet (FAQ footer: ask one, or see them). */
    public static boolean faqAsked = false;

    public static boolean shouldAddFaq() {
        return !faqAsked;
    }

    public static void setFaqAsked(boolean asked) {
        faqAsked = asked;
    }

    public static boolean isVip() {
        // vip above 0 counts as VIP and above 1 as advanced. For example, 2 passes both checks and
        // 1 passes only this one.
        return vip > 0;
    }

    public static boolean isAdvancedVip() {
        return vip > 1;
    }

    private static int parseInt(String value) {
        try {
            // Trims before parsing, so " 7" gives 7. Null, an empty string, or anything
            // Integer.parseInt rejects gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void requestGetBack(Handler handle, String mId, String uId, int requestType, int vn) throws UnsupportedEncodingException {

        // The two values are stored in UserSession before the request starts, whatever the reply
        // later says.
        UserSession.getInstance().setPairLoginEmail(mId);
        UserSession.getInstance().setPairLoginPassword(uId);
        // mId is sent as the "uId" parameter, while uId appears only inside the token. The device
        // id goes out as "mId". The token is md5(trimmed mId + md5(trimmed uId) + the nonce sent
        // beside it).
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + ("/api/apps/user/app_user_get_back.php?"), handle, requestType, vn)
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("uId",mId)
                .addParam("nonce", "0806449")
                .addParam("token", CommonUtils.md5(mId.trim()+ CommonUtils.md5(uId.trim())+"0806449"))
                .addParam("x", UserSession.getInstance().getGpsLongitude())
                .addParam("y", UserSession.getInstance().getGpsLatitude())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .addParam("push_token_fcm", AppPreferences.getInstance().getFcmToken())
                .addParam("mname", URLEncoder.encode(Build.MODEL,"UTF-8"))
                .addIntParam("version", 1359).addParam("AGW","G")
                .addParam("timezone",String.valueOf((TimeZone.getDefault().getRawOffset())/3600000))
                .addParam("useDaylightTime",TimeZone.getDefault().useDaylightTime()? "1":"0")
                .addParam("lang",DeviceInfo2.getLocale())
                .prepare().configure().start();
    }


    public static void requestGetBackByMobile(Handler handler, String countryCode, String mobile, String newPassword, int requestType, int vn) throws UnsupportedEncodingException {


        // The session is updated before the request is built. A null newPassword therefore throws
        // at trim only after the session already holds it.
        UserSession.getInstance().setCountryCode(countryCode);
        UserSession.getInstance().setPhone(mobile);
        UserSession.getInstance().setPassword(newPassword);
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + ("/api/apps/user/app_user_get_back.php?"), handler, requestType, vn)

                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .addParam("mname", URLEncoder.encode(Build.MODEL,"UTF-8")).addIntParam("version", 1359)
                .addParam("timezone",String.valueOf((TimeZone.getDefault().getRawOffset())/3600000))
                .addParam("lang",DeviceInfo2.getLocale())
                .addParam("CountryCode", countryCode)
                .addParam("lng", UserSession.getInstance().getGpsLongitude())
                .addParam("lat", UserSession.getInstance().getGpsLatitude())
                .addParam("mobile", mobile)
                .addParam("token", CommonUtils.md5(CommonUtils.md5(newPassword.trim()) + "9i8p,5,a,8,r,5,t,1I5P,7,A,4R5T0"))
                .prepare().configure().start();
    }

    /**
     * Legacy and v4 e-mail login (LoginPage, v4 IpairLoginActivity): the same call as
     * EmailLoginTask. With remember set, account and password are kept in the "ipart" preferences,
     * where the login pages read them back for their automatic login.
     */
    public static void CallLogin(Context context, Handler handler, String account, String password, int okWhat, int errorWhat, boolean remember) throws UnsupportedEncodingException {
        // commit writes synchronously on the calling thread before the request starts. Without
        // remember, any earlier stored account and password stay as they were.
        if (remember) {
            context.getSharedPreferences("ipart", Context.MODE_PRIVATE).edit().putString("user", account).putString("password", password).commit();
        }
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_login.php?", handler, okWhat, errorWhat)
                .addParam("uId", account)
                .addParam("nonce", "0806449")
                .addParam("token", CommonUtils.md5(account.trim() + CommonUtils.md5(password.trim()) + "0806449"))
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("x", UserSession.getInstance().getGpsLongitude())
                .addParam("y", UserSession.getInstance().getGpsLatitude())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .addParam("mname", URLEncoder.encode(Build.MODEL, "UTF-8"))
                .addIntParam("version", 1359).addParam("AGW", "G")
                .addParam("lang", DeviceInfo2.getLocale())
                .usePost().start();
    }

    /** v4 phone login: the same call as MobileLoginTask. */
    public static void CallMobileLogin(Context context, Handler handler, String countryCode, String mobile, String password, int okWhat, int errorWhat, boolean remember) throws UnsupportedEncodingException {
        // Unlike CallLogin, remember writes to UserSession instead of the "ipart" preferences.
        if (remember) {
            UserSession.getInstance().setCountryCode(countryCode);
            UserSession.getInstance().setPhone(mobile);
            UserSession.getInstance().setPassword(password);
        }
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/mobileNumber_login.php?", handler, okWhat, errorWhat)
                .addParam("CountryCode", countryCode)
                .addParam("mobile", mobile)
                .addParam("mname", URLEncoder.encode(Build.MODEL, "UTF-8"))
                .addIntParam("version", 1359)
                .addParam("lang", DeviceInfo2.getLocale())
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("lng", UserSession.getInstance().getGpsLongitude())
                .addParam("lat", UserSession.getInstance().getGpsLatitude())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .addParam("token", CommonUtils.md5(CommonUtils.md5(password.trim()) + "TOKEN_SALT_PLACEHOLDER"))
                .usePost().start();
    }

    /**
     * Facebook login with the Facebook id and its business-id list (legacy FB_Login): the same
     * call as FacebookLoginTask. With remember set the ids are kept for LoginPage's automatic login.
     */
    public static void CallFBLoginV2(Context context, Handler handler, String fid, String businessId, int okWhat, int errorWhat, boolean remember) throws UnsupportedEncodingException {
        if (remember) {
            // Stored under the keys fb_user_id and fb_group_id.
            context.getSharedPreferences("ipart", Context.MODE_PRIVATE).edit().putString("fb_user_id", fid).putString("fb_group_id", businessId).commit();
        }
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_login_FBv2.php?", handler, okWhat, errorWhat)
                .addParam("fid", fid)
                .addParam("fb_business_id", businessId)
                .addParam("AGW", "G")
                .addParam("mname", URLEncoder.encode(Build.MODEL, "UTF-8"))
                .addIntParam("version", 1359)
                .addParam("lang", DeviceInfo2.getLocale())
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("x", UserSession.getInstance().getGpsLongitude())
                .addParam("y", UserSession.getInstance().getGpsLatitude())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .addParam("secret", CommonUtils.md5(fid + "YOUR_SECRET_SALT"))
                .usePost().start();
    }

    /** v4 FacebookLoginActivity's login: {@link #CallFBLoginV2}. */
    public static void facebookLogin(Context context, Handler handler, String fid, String businessId, int okWhat, int errorWhat, boolean remember) throws UnsupportedEncodingException {
        CallFBLoginV2(context, handler, fid, businessId, okWhat, errorWhat, remember);
    }


    /**
     * Yahoo login with the nonce and id the Yahoo page hands back (legacy Normal_Login, BillCenter).
     * With remember set they are kept for the automatic re-login.
     */
    public static void CallYahooLogin(Context context, Handler handler, String nonce, String uId, int okWhat, int errorWhat, boolean remember) throws UnsupportedEncodingException {
        if (remember) {
            context.getSharedPreferences("ipart", Context.MODE_PRIVATE).edit().putString("y_nonce", nonce).putString("y_uId", uId).commit();
        }
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_login_yahoo.php?", handler, okWhat, errorWhat)
                .addParam("nonce", nonce)
                .addParam("uId", uId)
                .addParam("mname", URLEncoder.encode(Build.MODEL, "UTF-8"))
                .addIntParam("version", 1359)
                .addParam("lang", DeviceInfo2.getLocale())
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("x", UserSession.getInstance().getGpsLongitude())
                .addParam("y", UserSession.getInstance().getGpsLatitude())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .usePost().start();
    }

    /** v4 WeiboLoginActivity: login with the Weibo member id; secret = md5(wid + salt). */
    public static void queryUser(Context context, Handler handler, String weiboUid, int okWhat, int errorWhat, boolean remember) throws UnsupportedEncodingException {
        if (remember) {
            context.getSharedPreferences("ipart", Context.MODE_PRIVATE).edit().putString("weibo_uid", weiboUid).commit();
        }
        // Unlike the other logins, this request sends no location.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_login_weibo.php?", handler, okWhat, errorWhat)
                .addParam("wid", weiboUid)
                .addParam("mname", URLEncoder.encode(Build.MODEL, "UTF-8"))
                .addIntParam("version", 1359)
                .addParam("lang", DeviceInfo2.getLocale())
                .addParam("mId", DeviceInfo2.getDeviceId())
                .addParam("push_token", AppPreferences.getInstance().getFcmToken())
                .addParam("secret", CommonUtils.md5(weiboUid + "YOUR_SECRET_SALT"))
                .usePost().start();
    }
}
