// Stand-in for the app's own servers (not the real service): the calls the main screen makes after
// login, beside InitTask (/api/apps/forum/init.php, StartRoutes). v4.main.IpairMainActivity:
// onInitTaskSuccess -> LiveInfoTask (/live/info.php), LivePullIPTask -> LiveNGBTask (/live/ngb.php);
// a tapped push: NotificationActivity -> FCMClickReportTask (PushCallBackV2.php).
// Announcements and the rate-the-app prompt come in the init reply itself ("announce",
// "fivestar"): set them in state().initConfig().
package standin;

import com.google.gson.JsonObject;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(Router r, Store store) {

        // Own live levels. LiveInfoTask: GET (ISHOWLOGINTOKEN header), parsed as
        // LiveInfoResponseEntity; rich_LV >= 10 shows the drawer's VIP contact row.
        r.add("/live/info.php", req -> {
            Store.Member m = store.memberByToken(req.loginToken());
            if (m == null) {
                return Reply.error(0, "not logged in");
            }
            JsonObject o = Reply.ok();
            o.addProperty("svip_LV", 0);
            o.addProperty("anchor_LV", 0);
            o.addProperty("rich_LV", 0);
            o.addProperty("isLived", 0);
            o.addProperty("maxCustomFanClubLV", 0);
            o.addProperty("hideMsgLive", 0);
            o.addProperty("hideInRoom", 0);
            o.addProperty("hideGiveGift", 0);
            o.addProperty("customFanClub", 0);
            o.addProperty("customFanClubLV", 0);
            o.addProperty("hideFanClubLV", 0);
            o.addProperty("custom_SVIP", 0);
            o.addProperty("custom_SVIP_LV", 0);
            return o;
        });

        // Stream-node report after the pull-IP look-up. LiveNGBTask: POST form; result ignored.
        r.add("/live/ngb.php", req -> Reply.ok());

        // A tapped push. FCMClickReportTask: POST form trackId, token = md5(loginToken + trackId).
        r.add("/api/apps/error_report/PushCallBackV2.php", req -> {
            String trackId = req.param("trackId", "");
            if (trackId.isEmpty()) {
                return Reply.error(0, "trackId missing");
            }
            // Logged out, the app has no token header and signs with its empty or null token.
            String token = req.param("token", "");
            String loginToken = req.loginToken();
            boolean signed = loginToken != null && !loginToken.isEmpty()
                    ? Store.md5(loginToken + trackId).equalsIgnoreCase(token)
                    : Store.md5(trackId).equalsIgnoreCase(token) || Store.md5("null" + trackId).equalsIgnoreCase(token);
            if (!signed) {
                return Reply.error(0, "token mismatch");
            }
            store.addPushClick(trackId);
            return Reply.ok();
        });
    }
}
