// Stand-in for the app's own servers (not the real service): date invitations ("want to date").
// Callers: v4.main.Dating.DateData (DateFragment / DateFragmentV5, home tab 1 when live is off:
// want_to_date/get_interest_all.php, get_msg_all.php sort=p and sort=t), app.dating.DateSearcher
// (DateListV5Fragment in DateActivity: gt/dating/indexV4.php), v4.main.Notice.Date.DateListPresenter
// (MyDateFragment: get_my_all.php, get_apply_all.php, del_date.php), DateDetailHolder (add_apply.php),
// v4.main.Dating.Add.DateAddActivity (add_date.php), and the legacy com.privofen.dating screens
// (Dating_List: public/want_to_date/index.php, get_msg_all.php, get_interest_all.php, get_my_all.php,
// get_apply_all.php, del_date.php; Dating_One: add_apply.php; Dating_Create: add_date.php).
// Rows: {msg_id, user_no, user_nickname, user_sex, age, user_age, userPic_b, userPic_c, is_online,
// vip, title, title2, msg, slice_msg, type, time, pay, budget, budget_type, area, area_c, people, ts
// (seconds), apply_flag, apply_can, relation, interest_relation, distance, can_del}; lists answer
// {"s":1,"data":[...],"nxtUri":absolute next page (only when there is one),"can_post":1,
// "can_post_ts":"","has_online_post":0|1}.
// The member is the owner of the ISHOWLOGINTOKEN header; without one the lists answer as for a
// guest and every call that changes something answers s -1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatingRoutes {

    /** Rows a page when the app names no page size (pd). */
    static final int PAGE_SIZE = 20;
    static final int TYPES = 8;
    static final int TIMES = 4;
    static final int PAYS = 3;
    static final int MAX_BUDGET = 9999999;

    /** What the dating area keeps; StandInServer.state().dating(). */
    public static final class Data {
        public static final class Date {
            public String id;
            public String owner;
            public int type;
            public int time;
            public int pay;
            public String budget = "0";
            public String budgetType = "TWD";
            public String country = "";
            public String area = "";
            public String areaName = "";
            public boolean noticeInterest;
            public String content = "";
            /** Seconds. */
            public long ts;
            public boolean cancelled;
            /** applicant no -> their word, in the order they applied. */
            public final LinkedHashMap<String, String> applicants = new LinkedHashMap<>();
        }

        final List<Date> dates = new ArrayList<>();
        int nextId;

        synchronized void reset(Store store) {
            dates.clear();
            nextId = 1;
            // A few open dates by the seeded members (not the demo member), the newest last.
            long now = System.currentTimeMillis() / 1000L;
            int i = 0;
            for (Store.Member m : store.members()) {
                if ("demo@mail.example".equals(m.email)) continue;
                if (i >= 3) break;
                Date d = new Date();
                d.id = String.valueOf(nextId++);
                d.owner = m.no;
                d.type = i + 1;
                d.time = i % TIMES + 1;
                d.pay = i % PAYS + 1;
                d.budget = String.valueOf(500 * (i + 1));
                d.areaName = "Area " + (i + 1);
                d.content = "Date " + (i + 1) + " by " + m.nickname;
                d.ts = now - 3600L * (3 - i);
                dates.add(d);
                i++;
            }
        }

        public synchronized List<Date> dates() {
            return new ArrayList<>(dates);
        }

        synchronized Date byId(String id) {
            for (Date d : dates) if (d.id.equals(id)) return d;
            return null;
        }

        /** The member's open date, or null. */
        synchronized Date openOf(String no) {
            for (int i = dates.size() - 1; i >= 0; i--) {
                Date d = dates.get(i);
                if (d.owner.equals(no) && !d.cancelled) return d;
            }
            return null;
        }
    }

    private DatingRoutes() {
    }

    static void register(Router r, Store store) {
        // Lists of open dates: the member's (not their own), a guest's, and the v5 search.
        r.add("/api/apps/want_to_date/get_msg_all.php", req -> list(store, req, false));
        r.add("/api/apps/public/want_to_date/index.php", req -> list(store, req, false));
        r.add("/api/apps/gt/dating/indexV4.php", req -> list(store, req, false));
        // Dates of members the member matched with (both liked each other).
        r.add("/api/apps/want_to_date/get_interest_all.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) return Reply.error(-1, "login required");
            return list(store, req, true);
        });
        r.add("/api/apps/want_to_date/get_my_all.php", req -> myDate(store, req));
        r.add("/api/apps/want_to_date/get_apply_all.php", req -> applicants(store, req));
        r.add("/api/apps/want_to_date/add_date.php", req -> add(store, req));
        r.add("/api/apps/want_to_date/add_apply.php", req -> apply(store, req));
        r.add("/api/apps/want_to_date/del_date.php", req -> cancel(store, req));
    }

    private static Object list(Store store, Request req, boolean matchesOnly) {
        Store.Member me = store.memberByToken(req.loginToken());
        Data data = store.dating();
        List<Data.Date> found = new ArrayList<>();
        // Gender of the posters: "gender" (v5) or "s" (legacy), F or M; none means both.
        String gender = req.param("gender", req.param("s", ""));
        int type = req.intParam("ty", 0), time = req.intParam("ti", 0), pay = req.intParam("pa", 0);
        int ageFrom = req.intParam("age_s", req.intParam("af", 0));
        int ageTo = req.intParam("age_e", req.intParam("at", 0));
        for (Data.Date d : data.dates()) {
            if (d.cancelled) continue;
            if (me != null && me.no.equals(d.owner)) continue;
            Store.Member owner = store.memberByNo(d.owner);
            if (owner == null) continue;
            if (!gender.isEmpty() && !gender.equalsIgnoreCase(owner.gender)) continue;
            if (type > 0 && d.type != type) continue;
            if (time > 0 && d.time != time) continue;
            if (pay > 0 && d.pay != pay) continue;
            int age = store.cards().profile(owner.no).age;
            if (ageFrom > 0 && age < ageFrom) continue;
            if (ageTo > 0 && age > ageTo) continue;
            if (matchesOnly && !matched(store, me.no, owner.no)) continue;
            found.add(d);
        }
        // sort=p: most applicants first; otherwise (t or none) the newest first.
        if ("p".equals(req.param("sort", ""))) {
            found.sort(Comparator.comparingInt((Data.Date d) -> -d.applicants.size()).thenComparingLong(d -> -d.ts));
        } else {
            found.sort(Comparator.comparingLong((Data.Date d) -> -d.ts));
        }
        int size = Math.max(1, req.intParam("pd", PAGE_SIZE));
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray rows = new JsonArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            rows.add(row(store, found.get(i), me));
        }
        JsonObject o = Reply.ok(rows);
        if ((page + 1) * size < found.size()) o.addProperty("nxtUri", nextPage(req, page + 1, size));
        o.addProperty("can_post", me == null ? 0 : 1);
        o.addProperty("can_post_ts", "");
        o.addProperty("has_online_post", me != null && data.openOf(me.no) != null ? 1 : 0);
        return o;
    }

    private static Object myDate(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) return Reply.error(-1, "login required");
        Data.Date d = store.dating().openOf(me.no);
        JsonObject o = Reply.ok();
        // No open date: no "data" (the app then offers to post one).
        if (d != null) {
            JsonArray rows = new JsonArray();
            rows.add(row(store, d, me));
            o.add("data", rows);
        }
        o.addProperty("can_post", 1);
        o.addProperty("can_post_ts", "");
        return o;
    }

    private static Object applicants(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) return Reply.error(-1, "login required");
        Data.Date d = store.dating().byId(req.param("mid", ""));
        if (d == null || !d.owner.equals(me.no)) return Reply.error(-2, "no such date");
        List<Map.Entry<String, String>> all;
        synchronized (store.dating()) {
            all = new ArrayList<>(d.applicants.entrySet());
        }
        int size = Math.max(1, req.intParam("pd", PAGE_SIZE));
        int page = Math.max(0, req.intParam("page", 0));
        JsonArray rows = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            Store.Member m = store.memberByNo(all.get(i).getKey());
            if (m == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("user_no", m.no);
            row.addProperty("user_nickname", m.nickname);
            String age = String.valueOf(store.cards().profile(m.no).age);
            row.addProperty("user_age", age);
            row.addProperty("age", age);
            row.addProperty("user_sex", m.gender);
            row.addProperty("userPic_b", m.img);
            row.addProperty("userPic_c", m.img);
            row.addProperty("word", all.get(i).getValue());
            rows.add(row);
        }
        JsonObject o = Reply.ok(rows);
        if ((page + 1) * size < all.size()) o.addProperty("nxtUri", nextPage(req, page + 1, size));
        return o;
    }

    private static Object add(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) return Reply.error(-1, "login required");
        String content = req.param("content", "").trim();
        if (content.isEmpty()) return Reply.error(-2, "content is required");
        int type = req.intParam("type", 0), time = req.intParam("time", 0), pay = req.intParam("pay", 0);
        if (type < 1 || type > TYPES || time < 1 || time > TIMES || pay < 1 || pay > PAYS) {
            return Reply.error(-2, "type, time and pay are required");
        }
        String budget = req.param("budget", "0").trim();
        int money;
        try {
            money = Integer.parseInt(budget.isEmpty() ? "0" : budget);
        } catch (NumberFormatException e) {
            money = -1;
        }
        if (money < 0 || money > MAX_BUDGET) return Reply.error(-3, "budget out of range");
        Data data = store.dating();
        Data.Date d = new Data.Date();
        synchronized (data) {
            // A new date takes the place of the member's open one.
            Data.Date open = data.openOf(me.no);
            if (open != null) open.cancelled = true;
            d.id = String.valueOf(data.nextId++);
            d.owner = me.no;
            d.type = type;
            d.time = time;
            d.pay = pay;
            d.budget = String.valueOf(money);
            d.budgetType = req.param("budget_type", "TWD");
            d.country = req.param("country", "");
            d.area = req.param("area", "");
            d.areaName = d.area;
            d.noticeInterest = "1".equals(req.param("notice_interest", "0"));
            d.content = content;
            d.ts = System.currentTimeMillis() / 1000L;
            data.dates.add(d);
        }
        JsonObject o = Reply.ok();
        o.addProperty("msg_id", d.id);
        return o;
    }

    private static Object apply(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) return Reply.error(-1, "login required");
        Data data = store.dating();
        synchronized (data) {
            Data.Date d = data.byId(req.param("mid", ""));
            if (d == null || d.cancelled) return Reply.error(-2, "the date is closed");
            if (d.owner.equals(me.no)) return Reply.error(-3, "own date");
            if (d.applicants.containsKey(me.no)) return Reply.error(-4, "applied already");
            d.applicants.put(me.no, req.param("word", ""));
            JsonObject o = Reply.ok();
            o.addProperty("people", String.valueOf(d.applicants.size()));
            return o;
        }
    }

    private static Object cancel(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) return Reply.error(-1, "login required");
        Data data = store.dating();
        synchronized (data) {
            Data.Date d = data.byId(req.param("mid", ""));
            if (d == null || !d.owner.equals(me.no)) return Reply.error(-2, "no such date");
            if (d.cancelled) return Reply.error(-2, "the date is closed");
            d.cancelled = true;
            return Reply.ok();
        }
    }

    private static boolean matched(Store store, String a, String b) {
        CardRoutes.Data cards = store.cards();
        synchronized (cards) {
            Map<String, Long> ab = cards.likes.get(a);
            Map<String, Long> ba = cards.likes.get(b);
            return ab != null && ab.containsKey(b) && ba != null && ba.containsKey(a);
        }
    }

    private static JsonObject row(Store store, Data.Date d, Store.Member me) {
        Store.Member owner = store.memberByNo(d.owner);
        JsonObject o = new JsonObject();
        String age = String.valueOf(store.cards().profile(owner.no).age);
        boolean mine = me != null && me.no.equals(owner.no);
        boolean applied;
        int people;
        synchronized (store.dating()) {
            applied = me != null && d.applicants.containsKey(me.no);
            people = d.applicants.size();
        }
        o.addProperty("msg_id", d.id);
        o.addProperty("user_no", owner.no);
        o.addProperty("user_nickname", owner.nickname);
        o.addProperty("user_sex", owner.gender);
        o.addProperty("gender", owner.gender);
        o.addProperty("age", age);
        o.addProperty("user_age", age);
        o.addProperty("userPic_b", owner.img);
        o.addProperty("userPic_c", owner.img);
        o.addProperty("is_online", 1);
        o.addProperty("vip", 0);
        o.addProperty("title", d.areaName);
        o.addProperty("title2", "");
        o.addProperty("msg", d.content);
        o.addProperty("slice_msg", d.content.length() > 50 ? d.content.substring(0, 50) : d.content);
        o.addProperty("type", String.valueOf(d.type));
        o.addProperty("time", String.valueOf(d.time));
        o.addProperty("pay", String.valueOf(d.pay));
        o.addProperty("budget", d.budget);
        o.addProperty("budget_type", d.budgetType);
        o.addProperty("area", d.area);
        o.addProperty("area_c", d.areaName);
        o.addProperty("people", String.valueOf(people));
        o.addProperty("ts", String.valueOf(d.ts));
        o.addProperty("apply_flag", applied ? "1" : "0");
        o.addProperty("apply_can", mine || applied || me == null ? "0" : "1");
        o.addProperty("relation", "1");
        o.addProperty("interest_relation", "1");
        o.addProperty("distance", "");
        o.addProperty("can_del", mine && !d.cancelled ? "1" : "0");
        return o;
    }

    /** The same address with page (and pd) set: absolute, on the host the app called. */
    private static String nextPage(Request req, int page, int size) {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : req.query().entrySet()) {
            if ("page".equals(e.getKey()) || "pd".equals(e.getKey())) continue;
            q.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        q.append("pd=").append(size).append("&page=").append(page);
        return (req.https ? "https://" : "http://") + req.host + req.path + "?" + q;
    }
}
