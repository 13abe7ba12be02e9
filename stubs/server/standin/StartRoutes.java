// Stand-in for the app's own servers (not the real service): the calls of the start chain.
// AppStartActivity -> LaunchActivity (FirstOpenTask, TrackEventTask "O", VersionControlTask,
// MyFirebaseMessagingService.requestToken) -> LoginActivity (InitTask; TrackEventTask on taps),
// plus the older starts that ask the same paths (VersionChecker, IpairStartPage, v4 LoginActivity,
// FcmMessageService).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(Router r, Store store) {

        // Version check. VersionControlTask: GET, query version=7.5.9&vn=1359&client=Android,
        // parsed as VersionControlEntity {s, versionStatus}; s != 1 makes LaunchActivity retry
        // (3 times) and then carry on. The legacy VersionChecker (StartApp) asks "?mn=gp" and reads
        // the whole body as one number: the newest version code, plus 0x10000 when forced.
        r.add("/api/apps/error_report/AndroidVer.php", req -> {
            int vn = req.intParam("vn", Store.APP_VERSION_CODE);
            int status = store.versionStatusFor(vn);
            if (req.has("mn")) {
                int legacy = status == Store.VERSION_OK ? 0 : 0xFFFF;
                if (status == Store.VERSION_UPDATE_REQUIRED) {
                    legacy |= 0x10000;
                }
                return new JsonPrimitive(legacy);
            }
            JsonObject o = Reply.ok();
            o.addProperty("versionStatus", status);
            return o;
        });

        // First open of an install. FirstOpenTask: GET ?imei=<device id> (+ old-API query);
        // IpairStartPage sends the same imei through ApiRequest. Result ignored by the app.
        r.add("/api/apps/announce/downloadopen_log.php", req -> {
            String imei = req.param("imei");
            if (imei == null || imei.isEmpty()) {
                return Reply.error(0, "imei missing");
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("imei", imei);
            entry.put("vn", req.param("vn", ""));
            entry.put("client", req.param("client", ""));
            store.addFirstOpen(entry);
            return Reply.ok();
        });

        // Funnel step. TrackEventTask: POST form regIMEI, step ("O" on first open; M1, C1, C2,
        // CT1 from LoginActivity taps), token = md5(regIMEI + step + salt), API_TOKEN.
        r.add("/api/apps/public/user/trackStep.php", req -> {
            String imei = req.param("regIMEI");
            String step = req.param("step");
            if (step == null || step.isEmpty()) {
                return Reply.error(0, "step missing");
            }
            // The app concatenates a null device id as "null", so the check does too.
            if (!Store.md5(imei + step + Store.TOKEN_SALT).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "token mismatch");
            }
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("regIMEI", imei);
            entry.put("step", step);
            store.addTrackStep(entry);
            return Reply.ok();
        });

        // Start settings. InitTask: POST form lang (+ old-API query), parsed as InitEntity (all
        // keys at top level, s == 1 for success). v4 LoginActivity reads alert / facebookRegister /
        // mobileRegister from the same reply with org.json. With a session token (header
        // ISHOWLOGINTOKEN) the member's own account fields and like quota (interestQuota) are added,
        // and msg_channel_id names the member's latest ended show.
        r.add("/api/apps/forum/init.php", req -> {
            JsonObject o = store.initConfigCopy();
            o.addProperty("s", 1);
            Store.Member m = store.memberByToken(req.loginToken());
            if (m != null) {
                o.addProperty("show_userID", m.email);
                o.addProperty("bind_number", m.phone);
                o.addProperty("bind_role", "new");
                o.add("interestQuota", CardRoutes.quota(store, m));
                // The member's latest show, once ended: the main screen offers its star rank.
                LiveHostRoutes.Data.Room show = store.liveHost().room(m.no);
                if (show != null && show.endedAt > 0) {
                    o.addProperty("msg_channel_id", show.channelId);
                }
            }
            return o;
        });

        // Push token of a logged-out device. MyFirebaseMessagingService.handleTokenResult
        // (and FcmMessageService when logged in): imei, lang, push_token, vn,
        // token = md5(imei|lang|push_token|vn).
        r.add("/api/apps/public/user/init.php", req -> {
            String imei = req.param("imei", "");
            String pushToken = req.param("push_token", "");
            String sign = Store.md5(imei + "|" + req.param("lang", "") + "|" + pushToken + "|" + req.param("vn", ""));
            if (imei.isEmpty() || pushToken.isEmpty()) {
                return Reply.error(0, "imei or push_token missing");
            }
            if (!sign.equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "token mismatch");
            }
            store.putPushToken(imei, pushToken);
            Store.Member m = store.memberByToken(req.loginToken());
            if (m != null) {
                m.pushToken = pushToken;
            }
            return Reply.ok();
        });
    }
}
