// Stand-in for the app's own servers (not the real service): the calls the main screen makes after
// login, beside InitTask (/api/apps/forum/init.php, StartRoutes). v4.main.IpairMainActivity:
// onInitTaskSuccess -> LiveInfoTask (/live/info.php), LivePullIPTask -> LiveNGBTask (/live/ngb.php);
// a tapped push: NotificationActivity -> FCMClickReportTask (PushCallBackV2.php).
// The live settings (live.my.LiveSettingActivity): /user/hideInRoom.php and /user/svipPrivilegeSet.php
// store them, /live/info.php gives them back.
// Announcements and the rate-the-app prompt come in the init reply itself ("announce",
// "fivestar"): set them in state().initConfig().
// Badges: app.unread.BadgeManager.forceHeartbeat -> /api/apps/gt/misc/index.php?type=unread, one
// {"n": count, "t": seconds} per key (as obj_gson.UnreadRes reads it). MSG_NEW counts the member's
// unread 1:1 messages (ChatRoutes marks them read); the notice keys count what came in since the
// member last opened that list (visitors, likes, matches, date applicants, feed likes/replies), the
// opening being seen in the request log (Store.logRequest -> Data.onRequest). The same path takes
// the rate-the-app calls (type=set5star, get5star).
// In-app web pages (activity.other.WebViewActivity, IpartWebView, UrlFragment): plain HTML per path;
// tests add their own with state().main().putPage(path, html) for any path under /web/.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MainRoutes {

    private MainRoutes() {
    }

    /** When each member last opened each notice list, the rate-the-app marks, the extra web pages. */
    public static final class Data {
        /** member no -> (badge key -> ms when the member last opened that list). */
        final Map<String, Map<String, Long>> seen = new HashMap<>();
        /** "member|dateId|applicant" of the applicants the member has seen. */
        final Set<String> seenApplicants = new HashSet<>();
        /** Members who went to rate the app (set5star). */
        final Set<String> rated = new HashSet<>();
        /** Pages added by tests: path -> HTML. */
        final Map<String, String> pages = new LinkedHashMap<>();
        /** member no -> rich level (points given in lives); 0 when not set. */
        final Map<String, Integer> richLevels = new HashMap<>();
        /** member no -> the live settings as /live/info.php names them (hideInRoom, customRichLV...); 0 when not set. */
        final Map<String, Map<String, Integer>> liveSettings = new HashMap<>();

        synchronized void reset() {
            seen.clear();
            seenApplicants.clear();
            rated.clear();
            pages.clear();
            richLevels.clear();
            liveSettings.clear();
        }

        /** The member's rich level, as /live/info.php reports it (10 and up shows the VIP contact row). */
        public synchronized void setRichLevel(String memberNo, int level) {
            richLevels.put(memberNo, level);
        }

        synchronized int richLevel(String memberNo) {
            return richLevels.getOrDefault(memberNo, 0);
        }

        /** One of the member's live settings under its /live/info.php name; 0 when never set. */
        public synchronized int liveSetting(String memberNo, String key) {
            return liveSettings.getOrDefault(memberNo, new HashMap<>()).getOrDefault(key, 0);
        }

        synchronized void setLiveSettings(String memberNo, Map<String, Integer> values) {
            liveSettings.computeIfAbsent(memberNo, k -> new HashMap<>()).putAll(values);
        }

        public synchronized long seen(String memberNo, String key) {
            return seen.getOrDefault(memberNo, new HashMap<>()).getOrDefault(key, 0L);
        }

        /** Marks the member's list of that badge key as opened now. */
        public synchronized void markSeen(String memberNo, String key) {
            seen.computeIfAbsent(memberNo, k -> new HashMap<>()).put(key, System.currentTimeMillis());
        }

        public synchronized boolean rated(String memberNo) {
            return rated.contains(memberNo);
        }

        /** A page the web view can load at path (under /web/). */
        public synchronized void putPage(String path, String html) {
            pages.put(path, html);
        }

        synchronized String page(String path) {
            return pages.get(path);
        }

        /** The lists whose opening clears a badge. */
        void onRequest(Store store, Request req) {
            try {
                markLists(store, req);
            } catch (RuntimeException e) {
                // A request the marks can't read is still answered by its route.
            }
        }

        private void markLists(Store store, Request req) {
            String path = req.path;
            String type = req.param("type", "");
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null || path == null) {
                return;
            }
            if (path.endsWith("/api/apps/gt/me/index.php") && "visitor".equals(type)) {
                markSeen(me.no, "USR_VST");
            } else if (path.contains("/api/apps/gt/interest/index")) {
                if ("interestMe".equals(type) || "mixture".equals(type)) {
                    markSeen(me.no, "INT_MIN");
                }
                if ("interestMutual".equals(type) || "mixture".equals(type)) {
                    markSeen(me.no, "INT_MUT");
                }
            } else if (path.endsWith("/api/apps/moodpost/get_notice_all.php")) {
                markSeen(me.no, "WAL_LIK");
                markSeen(me.no, "WAL_RPY");
            } else if (path.endsWith("/api/apps/want_to_date/get_apply_all.php")) {
                for (DatingRoutes.Data.Date d : store.dating().dates()) {
                    if (!d.owner.equals(me.no)) continue;
                    synchronized (store.dating()) {
                        synchronized (this) {
                            for (String a : d.applicants.keySet()) seenApplicants.add(me.no + "|" + d.id + "|" + a);
                        }
                    }
                }
            }
        }
    }

    /** One badge count: n items, the newest at t (seconds). */
    private static JsonObject count(int n, long tSeconds) {
        JsonObject o = new JsonObject();
        o.addProperty("n", n);
        o.addProperty("t", tSeconds);
        return o;
    }

    /** The unread counts of the member, one {"n","t"} per BadgeManager key. */
    static JsonObject unread(Store store, Store.Member me) {
        Data main = store.main();
        JsonObject o = Reply.ok();

        // Unread 1:1 messages to the member (ChatMessage.ts is in seconds).
        int msgs = 0;
        long msgT = 0;
        synchronized (store) {
            for (Store.ChatMessage m : store.chatMessages) {
                if (me.no.equals(m.to) && !m.readByTo && !m.deletedFor.contains(me.no)) {
                    msgs++;
                    msgT = Math.max(msgT, m.ts);
                }
            }
        }
        o.add("MSG_NEW", count(msgs, msgT));
        o.addProperty("CHAT_ALL", msgs);

        // Profile visits since the visitor list was last opened.
        CardRoutes.Data cards = store.cards();
        long seenVisits = main.seen(me.no, "USR_VST");
        int visits = 0;
        long visitT = 0;
        for (CardRoutes.Data.Visit v : cards.visitsOf(me.no)) {
            if (v.ts > seenVisits) {
                visits++;
                visitT = Math.max(visitT, v.ts);
            }
        }
        o.add("USR_VST", count(visits, visitT / 1000L));

        // Likes received (not matched, not passed) and matches, since their lists were last opened.
        long seenMin = main.seen(me.no, "INT_MIN");
        long seenMut = main.seen(me.no, "INT_MUT");
        int min = 0, mut = 0;
        long minT = 0, mutT = 0;
        for (Store.Member m : store.members()) {
            if (m.no.equals(me.no)) continue;
            Long theirs;
            Long mine;
            synchronized (cards) {
                theirs = cards.likes.getOrDefault(m.no, new LinkedHashMap<>()).get(me.no);
                mine = cards.likes.getOrDefault(me.no, new LinkedHashMap<>()).get(m.no);
            }
            if (theirs == null) continue;
            if (cards.matched(me.no, m.no)) {
                long when = Math.max(theirs, mine == null ? 0L : mine);
                if (when > seenMut) {
                    mut++;
                    mutT = Math.max(mutT, when);
                }
            } else if (!cards.passed(me.no, m.no) && theirs > seenMin) {
                min++;
                minT = Math.max(minT, theirs);
            }
        }
        o.add("INT_MIN", count(min, minT / 1000L));
        o.add("INT_MUT", count(mut, mutT / 1000L));

        // Applicants to the member's own dates not seen yet.
        int applicants = 0;
        long dateT = 0;
        for (DatingRoutes.Data.Date d : store.dating().dates()) {
            if (!d.owner.equals(me.no) || d.cancelled) continue;
            List<String> names;
            synchronized (store.dating()) {
                names = new java.util.ArrayList<>(d.applicants.keySet());
            }
            for (String a : names) {
                boolean seenIt;
                synchronized (main) {
                    seenIt = main.seenApplicants.contains(me.no + "|" + d.id + "|" + a);
                }
                if (!seenIt) {
                    applicants++;
                    dateT = Math.max(dateT, d.ts);
                }
            }
        }
        o.add("DAT_MIN", count(applicants, dateT));

        // Likes and replies by others on the member's posts since the feed notices were last opened.
        long seenLik = main.seen(me.no, "WAL_LIK");
        long seenRpy = main.seen(me.no, "WAL_RPY");
        int lik = 0, rpy = 0;
        long likT = 0, rpyT = 0;
        for (FeedRoutes.Data.Feed f : store.feeds().feeds()) {
            if (!me.no.equals(f.memberNo)) continue;
            synchronized (store.feeds()) {
                for (Map.Entry<String, Long> e : f.likes.entrySet()) {
                    if (!e.getKey().equals(me.no) && e.getValue() > seenLik) {
                        lik++;
                        likT = Math.max(likT, e.getValue());
                    }
                }
                for (FeedRoutes.Data.Reply r : f.replies) {
                    if (!me.no.equals(r.memberNo) && r.ts > seenRpy) {
                        rpy++;
                        rpyT = Math.max(rpyT, r.ts);
                    }
                }
            }
        }
        o.add("WAL_LIK", count(lik, likT / 1000L));
        o.add("WAL_RPY", count(rpy, rpyT / 1000L));
        // No wall messages and no events are kept by the stand-in.
        o.add("WAL_MSG", count(0, 0));
        o.add("ACT_NEW", count(0, 0));
        return o;
    }

    /**
     * The member a page of the site is for: the app's web screen sends the login token (ISHOWLOGINTOKEN), the
     * legacy web view the session cookie (SID) that the login reply set.
     */
    private static Store.Member pageMember(Store store, Request req) {
        String token = req.loginToken();
        String cookies = req.header("Cookie");
        if ((token == null || token.isEmpty()) && cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && "SID".equals(kv[0])) token = kv[1];
            }
        }
        return token == null || token.isEmpty() ? null : store.memberByToken(token);
    }

    private static Reply.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Reply.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The live settings /live/info.php gives (as stored by /user/hideInRoom.php and svipPrivilegeSet.php). */
    private static final String[] LIVE_SETTINGS = {"hideMsgLive", "hideInRoom", "hideGiveGift", "customFanClub",
            "customFanClubLV", "hideFanClubLV", "custom_SVIP", "custom_SVIP_LV", "hide_SVIP_LV", "customRich",
            "customRichLV", "hideRichLV", "hideAnchorLV", "hideTitle"};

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
            o.addProperty("rich_LV", store.main().richLevel(m.no));
            o.addProperty("isLived", 0);
            o.addProperty("maxCustomFanClubLV", 0);
            for (String key : LIVE_SETTINGS) {
                o.addProperty(key, store.main().liveSetting(m.no, key));
            }
            return o;
        });

        // The live settings (live.my.LiveSettingActivity). LiveSettingSetTask: POST form hideInRoom,
        // hideAnchorLV, hideRichLV, hideMsgLive, hideTitle, hideFanClubLV, hideGiveGift, customRich,
        // customRichLV, customFanClub, customFanClubLV, token = md5(loginToken + customFanClub +
        // customFanClubLV + customRich + customRichLV + hideAnchorLV + hideFanClubLV + hideGiveGift +
        // hideInRoom + hideMsgLive + hideRichLV + hideTitle); stored, /live/info.php gives them back.
        // A custom rich level above the member's own -> s -2. Success is s 1 (0 counts too).
        r.add("/user/hideInRoom.php", req -> {
            Store.Member m = store.memberByToken(req.loginToken());
            if (m == null) {
                return Reply.error(-1, "not logged in");
            }
            String[] signed = {"customFanClub", "customFanClubLV", "customRich", "customRichLV", "hideAnchorLV",
                    "hideFanClubLV", "hideGiveGift", "hideInRoom", "hideMsgLive", "hideRichLV", "hideTitle"};
            StringBuilder sb = new StringBuilder(req.loginToken());
            Map<String, Integer> values = new HashMap<>();
            for (String key : signed) {
                sb.append(req.param(key, ""));
                values.put(key, req.intParam(key, 0));
            }
            if (!Store.md5(sb.toString()).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(-3, "bad token");
            }
            if (values.get("customRichLV") > store.main().richLevel(m.no)) {
                return Reply.error(-2, "the custom level is above your own");
            }
            store.main().setLiveSettings(m.no, values);
            return Reply.ok();
        });

        // The SVIP half of the settings. LiveSettingSVIPSetTask: POST form hideSVipLV, customSVip,
        // customSVipLV, token = md5(loginToken + customSVip + customSVipLV + hideSVipLV); stored under
        // info.php's names hide_SVIP_LV, custom_SVIP, custom_SVIP_LV.
        r.add("/user/svipPrivilegeSet.php", req -> {
            Store.Member m = store.memberByToken(req.loginToken());
            if (m == null) {
                return Reply.error(-1, "not logged in");
            }
            if (!Store.md5(req.loginToken() + req.param("customSVip", "") + req.param("customSVipLV", "")
                    + req.param("hideSVipLV", "")).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(-3, "bad token");
            }
            Map<String, Integer> values = new HashMap<>();
            values.put("hide_SVIP_LV", req.intParam("hideSVipLV", 0));
            values.put("custom_SVIP", req.intParam("customSVip", 0));
            values.put("custom_SVIP_LV", req.intParam("customSVipLV", 0));
            store.main().setLiveSettings(m.no, values);
            return Reply.ok();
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

        // Badges and the rate-the-app marks. GET type=unread (BadgeManager), POST type=set5star
        // (FiveStarActivity, SystemNotice, Action2013_Start5), GET type=get5star (s 1 once the
        // member went to rate, else s 0).
        r.add("/api/apps/gt/misc/index.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String type = req.param("type", "");
            switch (type) {
                case "unread":
                    return unread(store, me);
                case "set5star":
                    synchronized (store.main()) {
                        store.main().rated.add(me.no);
                    }
                    return Reply.ok();
                case "get5star":
                    return store.main().rated(me.no) ? Reply.ok() : Reply.error(0, "not rated");
                default:
                    return Reply.error(0, "unknown type " + type);
            }
        });

        // The terms pages (login, settings, about) and the sign-up rules.
        r.add("/rules_clause.php", req -> html("Terms of Service", "<p>lang: " + esc(req.param("LANG", "")) + "</p>"));
        r.add("/rules_protect.php", req -> html("Privacy Policy", "<p>lang: " + esc(req.param("LANG", "")) + "</p>"));
        r.add("/rules_all.php", req -> html("Terms", "<p>lang: " + esc(req.param("LANG", "")) + "</p>"));
        r.add("/announce/rules_sc.php", req -> html("Community Rules", ""));

        // The member's point and crystal account pages (drawer wallet, point_details link,
        // ChargesActivity): the balance and the spendings of the member.
        r.add("/api/apps/user/app_ipoint_acc.new.php", req -> {
            Store.Member me = pageMember(store, req);
            if (me == null) {
                return html("Points", "<p id=\"error\">not logged in</p>");
            }
            StringBuilder rows = new StringBuilder("<ul id=\"spendings\">");
            for (Map<String, String> e : store.purchases().spendings()) {
                if (me.no.equals(e.get("no"))) {
                    rows.append("<li>").append(esc(e.get("what"))).append(": -").append(esc(e.get("cost"))).append("</li>");
                }
            }
            rows.append("</ul>");
            return html("Points", "<p id=\"balance\">" + store.purchases().points(me.no) + "</p>" + rows);
        });
        r.add("/api/apps/user/app_crystal_acc.new.php", req -> {
            Store.Member me = pageMember(store, req);
            if (me == null) {
                return html("Crystals", "<p id=\"error\">not logged in</p>");
            }
            return html("Crystals", "<p id=\"balance\">" + store.purchases().income(me.no) + "</p>");
        });

        // Pages a test puts in place (promotion items, announcements, events): path -> HTML.
        r.addPrefix("/web/", req -> {
            String page = store.main().page(req.path);
            return page == null ? html("Not found", "<p>" + esc(req.path) + "</p>")
                    : new Reply.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }
}
