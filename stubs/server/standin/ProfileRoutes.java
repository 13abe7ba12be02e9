// Stand-in for the app's own servers (not the real service): profiles, profile photos, settings,
// the block list and reports. Paths and shapes as the app sends and reads them:
//   app.profile2.ProfileLoader (ProfileMyActivity, ProfileOtherActivity), ProfileV2.OP_Controller
//       GET gt3/user?fno=<member>            -> the profile, org.json fields at top level
//   ProfileMyActivity (nick, brief), EditorInformationActivity (birth, blood, height, weight,
//       country/city/zone, race, job, uMarriage, relationship), PhotoGrid, SettingV2
//       POST gt/me/index.php                 -> stored; s 1
//   GetSettingDataTask / SetSettingDataTask (SettingActivity, NotificationSettingActivity), SettingV2
//       GET / POST gt/me/index.php type=setting -> GetSettingDataEntity fields at top level
//   SeeMeLoader  GET gt/me/index.php type=visitor -> CardRoutes.visitors
//   ProfileLoader.submitProfileEdit  POST drive/task/task_me.php -> stored; s 1
//   UpLoadphotoActivity  multipart user/app_user_mod_photo.php photo1..photo5 -> {s:1, url};
//       user/app_user_del_photo.php d_photo=n; user/app_user_mod_photo_change.php photo1..5 + token
//       = md5(photo1..photo5) (reorder) -> the photo list of gt3/user follows
//   GetPrivacySettingTask / SetPrivacySettingTask (PrivacySettingActivity), MsgSetting
//       user/app_user_mod_status.php t=get -> {s:1, data:{user_show_msg, agef, aget, vip_level, lock,
//       lock_dt}}; t=set -> stored; t=forceMsg (OpenProfileTask, InterestRequester) -> s 1
//   ChangeLoginPasswordTask (ChangeLoginPasswordActivity), setting.ChangeLoginPassword
//       user/app_user_mod_pwd.php o_pwd, pwd, token = md5(o_pwd + pwd + TOKEN_SALT): a wrong old
//       password is refused with s -2
//   SocialActions.addToBlacklist / removeFromBlacklist (PUT / DELETE), FriendActivity
//       (FriendListLoader type=black, fsno unblocks) -> gt/friends/index.php type=black; every other
//       type goes on to CardRoutes
//   account.Delete_account (from SettingV2's delete row) -> user/app_user_blockdata.php t=apply ->
//       {s:1, code}: a confirmation code for the member; t=block, code -> the member is removed (its
//       login is gone); another code is refused with s -7
//   SocialActions.showReportDialog, FeedReportTask, CommonFunction -> user/app_report_user.php
//       (u = reported member, t = reason) -> stored (Data.reports)
// The member is the owner of the ISHOWLOGINTOKEN header; without one every call answers s -1.
// The app lock is kept on the device (pwdLock preferences) and has no path here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileRoutes {

    static final String FILE_HOST = "https://img.photos.example";
    static final String FILE_PREFIX = "/profile-photos/";

    /** Refusal code of a wrong old password (app_user_mod_pwd.php). */
    static final int WRONG_PASSWORD = -2;

    /** What the profile area keeps; StandInServer.state().profiles(). */
    public static final class Data {
        /** Profile fields the accounts and the card profiles don't carry. */
        public static final class Info {
            public String height = "170";
            public String weight = "60";
            public String blood = "O";
            public String astro = "";
            public String race = "1";
            public String city = "";
            public String zone = "";
            public String country = "";
            public String uMarriage = "1";
            public String relationship = "0";
            /** Photo slots 1..5 -> address; empty slot = none. */
            public final String[] photos = new String[5];
            /** Settings of gt/me/index.php type=setting. */
            public int notificationType = 7;
            public int notifications = 0;
            public int noBother = 0;
            public String noBotherFrom = "2300";
            public String noBotherTo = "0700";
            public String charset = "en";
            /** Privacy of app_user_mod_status.php. */
            public int userShowMsg = 1;
            public int ageFrom = 0;
            public int ageTo = 0;
            public int vipLevel = 0;
            public int lock = 0;
            public String lockDt = "";
        }

        /** One report of a member. */
        public static final class Report {
            public String reporter;
            public String reported;
            public String reason;
            public Map<String, String> params;
        }

        final Map<String, Info> infos = new LinkedHashMap<>();
        /** member -> members blocked by them. */
        final Map<String, Set<String>> blocked = new LinkedHashMap<>();
        final List<Report> reports = new ArrayList<>();
        /** member -> the code of its pending account deletion (app_user_blockdata.php t=apply). */
        final Map<String, String> deleteCodes = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        synchronized void reset() {
            infos.clear();
            blocked.clear();
            reports.clear();
            deleteCodes.clear();
            files.clear();
        }

        public synchronized Info info(String no) {
            return infos.computeIfAbsent(no, k -> new Info());
        }

        public synchronized Set<String> blockedBy(String no) {
            return new LinkedHashSet<>(blocked.getOrDefault(no, new LinkedHashSet<>()));
        }

        /** For tests: {@code by} has blocked {@code no}. */
        public synchronized void block(String by, String no) {
            blocked.computeIfAbsent(by, k -> new LinkedHashSet<>()).add(no);
        }

        public synchronized List<Report> reports() {
            return new ArrayList<>(reports);
        }

        synchronized String storeFile(byte[] bytes) {
            String path = FILE_PREFIX + (files.size() + 1) + "-" + System.nanoTime() + ".jpg";
            files.put(path, bytes);
            return FILE_HOST + path;
        }
    }

    private ProfileRoutes() {
    }

    static void register(Router r, Store store) {
        r.add("/api/apps/gt3/user", req -> profile(store, req));

        r.add("/api/apps/gt/me/index.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            String type = req.param("type", "");
            if ("visitor".equals(type)) {
                return CardRoutes.visitors(store, req);
            }
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            if ("setting".equals(type)) {
                return "GET".equals(req.method) ? settings(store, me) : saveSettings(store, me, req);
            }
            return edit(store, me, req);
        });

        r.add("/api/apps/drive/task/task_me.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            return me == null ? Reply.error(-1, "not logged in") : edit(store, me, req);
        });

        r.add("/api/apps/user/app_user_mod_photo.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            for (int slot = 1; slot <= 5; slot++) {
                Request.Part part = req.part("photo" + slot);
                if (part != null) {
                    if (part.data == null || part.data.length == 0) {
                        return Reply.error(0, "empty file");
                    }
                    String url = store.profiles().storeFile(part.data);
                    setPhoto(store, me, slot, url);
                    JsonObject o = Reply.ok();
                    o.addProperty("url", url);
                    return o;
                }
            }
            return Reply.error(0, "no photo");
        });

        r.add("/api/apps/user/app_user_del_photo.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            int slot = req.intParam("d_photo", 0);
            if (slot < 1 || slot > 5) {
                return Reply.error(0, "no such photo");
            }
            setPhoto(store, me, slot, null);
            return Reply.ok();
        });

        r.add("/api/apps/user/app_user_mod_photo_change.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String all = "";
            String[] next = new String[5];
            for (int i = 0; i < 5; i++) {
                next[i] = req.param("photo" + (i + 1), "");
                all += next[i];
            }
            if (!Store.md5(all).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            // Only the member's own photos may be placed
            Data.Info info = store.profiles().info(me.no);
            synchronized (store.profiles()) {
                Set<String> own = new LinkedHashSet<>();
                for (String p : info.photos) {
                    if (p != null) {
                        own.add(p);
                    }
                }
                for (String p : next) {
                    if (!p.isEmpty() && !own.contains(p)) {
                        return Reply.error(0, "unknown photo");
                    }
                }
                for (int i = 0; i < 5; i++) {
                    info.photos[i] = next[i].isEmpty() ? null : next[i];
                }
            }
            me.img = info.photos[0] == null ? "" : info.photos[0];
            return Reply.ok();
        });

        r.addPrefix(FILE_PREFIX, req -> {
            synchronized (store.profiles()) {
                byte[] b = store.profiles().files.get(req.path);
                return b == null ? Reply.error(0, "not found") : new Reply.Raw(b, "image/jpeg");
            }
        });

        r.add("/api/apps/user/app_user_mod_status.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            Data.Info info = store.profiles().info(me.no);
            switch (req.param("t", "")) {
                case "get": {
                    JsonObject d = new JsonObject();
                    d.addProperty("user_show_msg", info.userShowMsg);
                    d.addProperty("agef", info.ageFrom);
                    d.addProperty("aget", info.ageTo);
                    d.addProperty("vip_level", info.vipLevel);
                    d.addProperty("lock", info.lock);
                    d.addProperty("lock_dt", info.lockDt);
                    return Reply.ok(d);
                }
                case "set": {
                    int show = req.intParam("user_show_msg", info.userShowMsg);
                    if (show != 1 && (info.vipLevel <= 0 || info.lock == 1)) {
                        return Reply.error(0, "VIP only");
                    }
                    int from = req.intParam("agef", 0);
                    int to = req.intParam("aget", 0);
                    if (from != 0 || to != 0) {
                        if (from < 18 || to > 99 || from > to) {
                            return Reply.error(0, "bad age range");
                        }
                    }
                    info.userShowMsg = show;
                    info.ageFrom = from;
                    info.ageTo = to;
                    return Reply.ok();
                }
                default:
                    // forceMsg after an account-state dialog: nothing is restricted here
                    return Reply.ok();
            }
        });

        r.add("/api/apps/user/app_user_mod_pwd.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String old = req.param("o_pwd", "");
            String pwd = req.param("pwd", "");
            if (!Store.md5(old + pwd + Store.TOKEN_SALT).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            if (me.password == null || !me.password.equals(old)) {
                return Reply.error(WRONG_PASSWORD, "wrong password");
            }
            if (pwd.length() < 4 || pwd.length() > 16) {
                return Reply.error(0, "password must be 4 to 16 characters");
            }
            me.password = pwd;
            return Reply.ok();
        });

        r.add("/api/apps/gt/friends/index.php", req -> {
            if (!"black".equals(req.param("type", ""))) {
                return CardRoutes.friends(store, req);
            }
            return blackList(store, req);
        });

        r.add("/api/apps/user/app_user_blockdata.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            synchronized (store.profiles()) {
                Map<String, String> codes = store.profiles().deleteCodes;
                if ("apply".equals(req.param("t", ""))) {
                    String code = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
                    codes.put(me.no, code);
                    JsonObject o = Reply.ok();
                    o.addProperty("code", code);
                    return o;
                }
                if ("block".equals(req.param("t", ""))) {
                    String code = codes.get(me.no);
                    if (code == null || !code.equals(req.param("code", ""))) {
                        return Reply.error(-7, "wrong code");
                    }
                    codes.remove(me.no);
                    store.removeMember(me.no);
                    return Reply.ok();
                }
            }
            return Reply.error(0, "unknown t");
        });

        r.add("/api/apps/user/app_report_user.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String reported = req.param("u", req.param("o_uno", ""));
            if (reported.isEmpty() || store.memberByNo(reported) == null) {
                return Reply.error(0, "no such member");
            }
            Data.Report rep = new Data.Report();
            rep.reporter = me.no;
            rep.reported = reported;
            rep.reason = req.param("t", "");
            rep.params = new LinkedHashMap<>(req.query());
            rep.params.putAll(req.form());
            synchronized (store.profiles()) {
                store.profiles().reports.add(rep);
            }
            return Reply.ok();
        });
    }

    // -- profile ----------------------------------------------------------------------------------

    private static void setPhoto(Store store, Store.Member m, int slot, String url) {
        Data.Info info = store.profiles().info(m.no);
        synchronized (store.profiles()) {
            info.photos[slot - 1] = url;
        }
        if (slot == 1) {
            m.img = url == null ? "" : url;
        }
    }

    private static Object profile(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        String fno = req.param("fno", "").trim();
        Store.Member m = fno.isEmpty() ? me : store.memberByNo(fno);
        if (m == null) {
            return Reply.error(0, "no such member");
        }
        CardRoutes.Data cards = store.cards();
        CardRoutes.Data.Profile card = cards.profile(m.no);
        Data.Info info = store.profiles().info(m.no);
        if (!m.no.equals(me.no)) {
            cards.recordVisit(me.no, m.no);
        }

        JsonObject o = Reply.ok();
        o.addProperty("nick", m.nickname);
        o.addProperty("birth", m.birth);
        o.addProperty("age", String.valueOf(card.age));
        o.addProperty("gender", m.gender);
        o.addProperty("distance", m.no.equals(me.no) ? "" : String.format(java.util.Locale.US, "%.1fkm",
                CardRoutes.distanceKm(cards.profile(me.no).lat, cards.profile(me.no).lng, card.lat, card.lng)));
        o.addProperty("user_last_login_ts", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("is_online", m.token != null ? 1 : 0);
        o.addProperty("moodpost", 0);
        o.addProperty("moodpost_msg", "");
        o.addProperty("moodpost_photo", "");
        o.addProperty("moodpost_photo_b", "");
        o.add("moodpostPIC", new JsonArray());
        long inches = Math.round(parseInt(info.height, 0) / 2.54);
        o.addProperty("height", info.height);
        o.addProperty("iheight", inches / 12 + "'" + inches % 12);
        o.addProperty("weight", info.weight);
        o.addProperty("iweight", String.valueOf(Math.round(parseInt(info.weight, 0) * 2.2046)));
        o.addProperty("city", info.city);
        o.addProperty("zone", info.zone);
        o.addProperty("city_c", info.city);
        o.addProperty("zone_c", info.zone);
        o.addProperty("blood", info.blood);
        o.addProperty("astro", info.astro);
        o.addProperty("job", card.job);
        o.addProperty("job_c", card.job);
        o.addProperty("race", info.race);
        o.addProperty("race_c", info.race);
        o.addProperty("relationshipdetail", info.uMarriage);
        JsonArray rel = new JsonArray();
        JsonArray relLabels = new JsonArray();
        int bits = parseInt(info.relationship, 0);
        for (int i = 0; i < 10; i++) {
            if ((bits & (1 << i)) != 0) {
                rel.add(1 << i);
                relLabels.add(String.valueOf(1 << i));
            }
        }
        if (rel.size() == 0) {
            rel.add(0);
        }
        o.add("relationship", rel);
        o.add("relationship_c", relLabels);
        o.addProperty("brief", card.brief);
        o.addProperty("is_friend", cards.matched(me.no, m.no) ? 1 : 0);
        o.add("album", com.google.gson.JsonNull.INSTANCE);
        JsonArray photos = new JsonArray();
        JsonArray indexes = new JsonArray();
        synchronized (store.profiles()) {
            for (int i = 0; i < 5; i++) {
                if (info.photos[i] != null) {
                    photos.add(info.photos[i]);
                    indexes.add(String.valueOf(i + 1));
                }
            }
        }
        o.add("photo", photos);
        o.add("photo_i", indexes);
        o.addProperty("interested", cards.likes(me.no, m.no) ? 1 : 0);
        o.addProperty("vip", 0);
        o.addProperty("want_to_date", 0);
        o.addProperty("pic_upload", photos.size() > 0 ? 1 : 0);
        o.addProperty("PhotoAuditStatement", "");
        return o;
    }

    /** Own-profile edits: only the fields sent change. */
    private static Object edit(Store store, Store.Member me, Request req) {
        CardRoutes.Data.Profile card = store.cards().profile(me.no);
        Data.Info info = store.profiles().info(me.no);
        String nick = req.param("nick");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 20) {
                return Reply.error(0, "nickname must be 1 to 20 characters");
            }
            me.nickname = nick;
        }
        String brief = req.param("brief");
        if (brief != null) {
            if (brief.length() < 10) {
                return Reply.error(0, "self-introduction too short");
            }
            synchronized (store.cards()) {
                card.brief = brief;
            }
        }
        String birth = req.param("birth");
        if (birth != null && !birth.isEmpty()) {
            if (!birth.matches("\\d{8}")) {
                return Reply.error(0, "bad birthday");
            }
            me.birth = birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6);
            int age = java.time.Period.between(java.time.LocalDate.parse(me.birth), java.time.LocalDate.now()).getYears();
            synchronized (store.cards()) {
                card.age = age;
            }
        }
        String job = req.param("job");
        if (job != null) {
            synchronized (store.cards()) {
                card.job = job;
            }
        }
        synchronized (store.profiles()) {
            info.height = req.param("height", info.height);
            info.weight = req.param("weight", info.weight);
            info.blood = req.param("blood", info.blood);
            info.race = req.param("race", info.race);
            info.country = req.param("country", info.country);
            info.city = req.param("city", info.city);
            info.zone = req.param("zone", info.zone);
            info.uMarriage = req.param("uMarriage", info.uMarriage);
            info.relationship = req.param("relationship", info.relationship);
        }
        return Reply.ok();
    }

    // -- settings ---------------------------------------------------------------------------------

    private static Object settings(Store store, Store.Member me) {
        Data.Info info = store.profiles().info(me.no);
        JsonObject o = Reply.ok();
        o.addProperty("notification_type", info.notificationType);
        o.addProperty("notifications", info.notifications);
        o.addProperty("no_bother", info.noBother);
        o.addProperty("no_bother_from", info.noBotherFrom);
        o.addProperty("no_bother_to", info.noBotherTo);
        o.addProperty("charset", info.charset);
        o.addProperty("pwd_status", me.password == null || me.password.isEmpty() ? 0 : 1);
        o.addProperty("stmt_custom_status", 0);
        return o;
    }

    private static Object saveSettings(Store store, Store.Member me, Request req) {
        Data.Info info = store.profiles().info(me.no);
        String from = req.param("no_bother_from", info.noBotherFrom);
        String to = req.param("no_bother_to", info.noBotherTo);
        if (!from.matches("\\d{4}") || !to.matches("\\d{4}")) {
            return Reply.error(0, "bad time");
        }
        synchronized (store.profiles()) {
            info.notificationType = req.intParam("notification_type", info.notificationType);
            info.notifications = req.intParam("notifications", info.notifications);
            info.noBother = req.intParam("no_bother", info.noBother);
            info.noBotherFrom = from;
            info.noBotherTo = to;
            info.charset = req.param("charset", info.charset);
        }
        return Reply.ok();
    }

    // -- block list -------------------------------------------------------------------------------

    private static Object blackList(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        Data data = store.profiles();
        String fno = req.param("fno", "");
        if ("PUT".equals(req.method) || "DELETE".equals(req.method)) {
            if (store.memberByNo(fno) == null || fno.equals(me.no)) {
                return Reply.error(0, "no such member");
            }
            synchronized (data) {
                Set<String> set = data.blocked.computeIfAbsent(me.no, k -> new LinkedHashSet<>());
                if ("PUT".equals(req.method)) {
                    set.add(fno);
                } else {
                    set.remove(fno);
                }
            }
            return Reply.ok();
        }
        String remove = req.param("fsno", "");
        if (!remove.isEmpty()) {
            synchronized (data) {
                Set<String> set = data.blocked.computeIfAbsent(me.no, k -> new LinkedHashSet<>());
                for (String id : remove.split(",")) {
                    set.remove(id.trim());
                }
            }
            return Reply.ok();
        }
        JsonArray rows = new JsonArray();
        for (String no : data.blockedBy(me.no)) {
            Store.Member m = store.memberByNo(no);
            if (m == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("no", m.no);
            o.addProperty("img", m.img);
            o.addProperty("nickname", m.nickname);
            o.addProperty("gender", m.gender);
            o.addProperty("vip", 0);
            o.addProperty("age", String.valueOf(store.cards().profile(m.no).age));
            o.addProperty("is_online", m.token != null ? 1 : 0);
            o.addProperty("show", "1");
            rows.add(o);
        }
        JsonObject o = Reply.ok();
        o.add("d", rows);
        return o;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
