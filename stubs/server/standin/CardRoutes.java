// Stand-in for the app's own servers (not the real service): cards, likes and matches, nearby and
// area lists, zones, friends and the visitor list.
// Callers: app.aldetor.AldeTorFragment (AldeTorListTask GET gt/interest/indexV4.php type=Public,
// LikeDislikeTask POST gt/interest/index.php interestYes/interestNo, OpenProfileTask
// user/app_user_mod_status.php), NearbyListTask (gt/location/index.php / indexV4.php), the v4 and
// legacy decks and lists (InterestLoader, InterestRequester, interest_controller, LikePresenter,
// MatchLoader, MatchListManager, DraveNixList, interestMacth_controller: gt/interest/* with type
// interestPublic, mixture, interestMe, interestMutual, myLike, interestOpen, interestDeleteMutuals),
// FriendListLoader / Friend (gt/friends/index.php), NearBy/Area/LocationPicker and the search
// screen's MapDataPresenter (gt/location/*: big3 countries and areas, bigZone).
// A login's device position (LoginRoutes: x/y or lng/lat, 0/0 without a fix) orders the member's
// deck nearest first, each card with its distance.
// The member is the owner of the ISHOWLOGINTOKEN header. Without one, the card lists answer as
// for a guest and every call that changes something answers s -1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CardRoutes {

    /** Cards a page. */
    static final int PAGE_SIZE = 10;
    /** Likes a day before the quota runs out (interestQuota.quota). */
    static final int LIKE_QUOTA = 20;
    /** Points a like over the quota costs (interestQuota.pay_point, payQuota=1). */
    static final int LIKE_PAY_POINT = 10;

    /** What the card area keeps; StandInServer.state().cards(). */
    public static final class Data {
        /** The card fields the accounts don't carry. */
        public static final class Profile {
            public int age = 30;
            public String from = "1";
            public String job = "";
            public String brief = "";
            /** Position (degrees). */
            public double lat = 25.03;
            public double lng = 121.56;
            /** The position came from the member's device (a login's x/y): the deck is then nearest first. */
            public boolean located;
        }

        /** One look at a profile: viewer looked at target count times, the last one at ts (ms). */
        public static final class Visit {
            public String viewer;
            public String target;
            public int count;
            public long ts;
        }

        final Map<String, Profile> profiles = new HashMap<>();
        /** member -> (liked member -> when, ms), oldest first. */
        final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>();
        final Map<String, Set<String>> passes = new HashMap<>();
        /** "member|other": a match the member deleted. */
        final Set<String> deletedMatches = new HashSet<>();
        /** "member|other": a hidden liker the member opened (interestOpen). */
        final Set<String> opened = new HashSet<>();
        /** "member|other": a friend the member removed from the list. */
        final Set<String> removedFriends = new HashSet<>();
        final List<Visit> visits = new ArrayList<>();

        synchronized void reset(Store store) {
            profiles.clear();
            likes.clear();
            passes.clear();
            deletedMatches.clear();
            opened.clear();
            removedFriends.clear();
            visits.clear();
            // Members shown as cards: plain generated names, alternately women and men.
            String[] genders = {"F", "M", "F", "M", "F", "F"};
            for (int i = 0; i < genders.length; i++) {
                int n = i + 2;
                Store.Member m = store.addMember("member" + n + "@mail.example", "member1234", "Member " + n, genders[i]);
                m.img = "https://img.photos.example/member/" + m.no + ".jpg";
                Profile p = profile(m.no);
                p.age = 22 + i * 3;
                p.from = i % 2 == 0 ? "1" : "2";
                p.lat = 25.03 + i * 0.01;
                p.lng = 121.56 + i * 0.01;
            }
            // Member 2 already likes the demo member: a like back makes a match.
            Store.Member demo = store.memberByEmail("demo@mail.example");
            Store.Member two = store.memberByEmail("member2@mail.example");
            if (demo != null && two != null) {
                like(two.no, demo.no, true);
            }
        }

        public synchronized Profile profile(String no) {
            return profiles.computeIfAbsent(no, k -> new Profile());
        }

        /**
         * A login's device position: x longitude, y latitude, as the app sends them ("0" and "0"
         * while it has no fix, which leaves the stored position as it was).
         */
        public synchronized void locate(String no, String x, String y) {
            double lng = parse(x, Double.NaN);
            double lat = parse(y, Double.NaN);
            if (Double.isNaN(lng) || Double.isNaN(lat) || (lng == 0 && lat == 0)) {
                return;
            }
            Profile p = profile(no);
            p.lat = lat;
            p.lng = lng;
            p.located = true;
        }

        /** Stores a like (yes) or a pass; a later vote on the same member replaces the earlier one. */
        public synchronized void like(String from, String to, boolean yes) {
            likes.computeIfAbsent(from, k -> new LinkedHashMap<>()).remove(to);
            passes.computeIfAbsent(from, k -> new HashSet<>()).remove(to);
            if (yes) {
                likes.get(from).put(to, System.currentTimeMillis());
            } else {
                passes.get(from).add(to);
            }
        }

        public synchronized boolean likes(String from, String to) {
            LinkedHashMap<String, Long> l = likes.get(from);
            return l != null && l.containsKey(to);
        }

        public synchronized boolean passed(String from, String to) {
            Set<String> p = passes.get(from);
            return p != null && p.contains(to);
        }

        /** Both like each other and neither deleted the match. */
        public synchronized boolean matched(String a, String b) {
            return likes(a, b) && likes(b, a) && !deletedMatches.contains(a + "|" + b) && !deletedMatches.contains(b + "|" + a);
        }

        /** Likes given today (since midnight, server time). */
        synchronized int likesToday(String from) {
            long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            int n = 0;
            LinkedHashMap<String, Long> l = likes.get(from);
            if (l != null) {
                for (long ts : l.values()) {
                    if (ts >= midnight) {
                        n++;
                    }
                }
            }
            return n;
        }

        /** For the profile routes: viewer opened target's profile. */
        public synchronized void recordVisit(String viewer, String target) {
            if (viewer == null || target == null || viewer.equals(target)) {
                return;
            }
            for (Visit v : visits) {
                if (v.viewer.equals(viewer) && v.target.equals(target)) {
                    v.count++;
                    v.ts = System.currentTimeMillis();
                    return;
                }
            }
            Visit v = new Visit();
            v.viewer = viewer;
            v.target = target;
            v.count = 1;
            v.ts = System.currentTimeMillis();
            visits.add(v);
        }

        public synchronized List<Visit> visitsOf(String target) {
            List<Visit> out = new ArrayList<>();
            for (Visit v : visits) {
                if (v.target.equals(target)) {
                    out.add(v);
                }
            }
            out.sort((a, b) -> Long.compare(b.ts, a.ts));
            return out;
        }
    }

    private CardRoutes() {
    }

    static void register(Router r, Store store) {
        // The card deck: members to judge, filtered by gender, age (age_s..age_e) and area (from);
        // the v4/legacy like lists go through the same path with another type.
        r.add("/api/apps/gt/interest/indexV4.php", req -> list(store, req));
        r.add("/api/apps/public/interest/index.php", req -> cards(store, req, null));

        // Votes (POST interestYes/interestNo), lists (GET), opening a hidden liker, deleting matches.
        r.add("/api/apps/gt/interest/index.php", req -> {
            String type = req.param("type", "");
            Store.Member me = store.memberByToken(req.loginToken());
            switch (type) {
                case "interestYes":
                case "interestNo":
                    return vote(store, me, req, "interestYes".equals(type));
                case "interestOpen":
                    return open(store, me, req.param("target_no"));
                case "interestDeleteMutuals":
                    return deleteMatches(store, me, req.param("delStr", ""));
                case "wishProduct":
                case "wishMake":
                case "wishCheck":
                case "wishRecord":
                case "wishDrop":
                    return PurchaseRoutes.wish(store, req, type);
                default:
                    return list(store, req);
            }
        });

        // After an account-state dialog: nothing is restricted here, so it is simply accepted.
        r.add("/api/apps/user/app_user_mod_status.php", req -> store.memberByToken(req.loginToken()) == null
                ? Reply.error(-1, "not logged in") : Reply.ok());

        // Nearby (searchNearby, by distance d km from x/y) and by area (searchArea, from).
        r.add("/api/apps/gt/location/index.php", req -> location(store, req));
        r.add("/api/apps/gt/location/indexV4.php", req -> location(store, req));
        r.add("/api/apps/public/location/index.php", req -> location(store, req));
        r.add("/api/apps/gt/location/bigzone_with_all.php", req -> zones());

        // Friends: type white = the member's mutual matches, black = none; fsno removes friends.
        r.add("/api/apps/gt/friends/index.php", req -> friends(store, req));
    }

    // -- lists ----------------------------------------------------------------------------------

    private static Object list(Store store, Request req) {
        String type = req.param("type", "Public");
        Store.Member me = store.memberByToken(req.loginToken());
        switch (type) {
            case "Public":
            case "interestPublic":
                return cards(store, req, me);
            case "mixture":
            case "interestMe":
            case "interestMutual":
            case "myLike":
                if (me == null) {
                    return Reply.error(-1, "not logged in");
                }
                return likeList(store, req, me, type);
            default:
                return Reply.error(0, "stand-in: unknown type " + type);
        }
    }

    /** The cards: both "data"/"nextURI" (layer A) and "d"/"nxtUri" (older layers). */
    private static Object cards(Store store, Request req, Store.Member me) {
        Data data = store.cards();
        String gender = req.param("gender", "");
        int ageFrom = req.intParam("age_s", 0);
        int ageTo = req.intParam("age_e", 999);
        String from = req.param("from", "");
        Set<String> areas = new HashSet<>();
        for (String f : from.split(",")) {
            if (!f.trim().isEmpty()) {
                areas.add(f.trim());
            }
        }
        List<Store.Member> found = new ArrayList<>();
        for (Store.Member m : store.members()) {
            if (me != null && (m.no.equals(me.no) || data.likes(me.no, m.no) || data.passed(me.no, m.no))) {
                continue;
            }
            Data.Profile p = data.profile(m.no);
            if (!gender.isEmpty() && !gender.equalsIgnoreCase(m.gender)) {
                continue;
            }
            if (p.age < ageFrom || p.age > ageTo) {
                continue;
            }
            // Area "1" is the default whole-country choice; other codes must match.
            if (!areas.isEmpty() && !areas.contains("1") && !areas.contains(p.from)) {
                continue;
            }
            found.add(m);
        }
        // A member whose device gave a position sees the nearest members first.
        if (me != null && data.profile(me.no).located) {
            Data.Profile mine = data.profile(me.no);
            found.sort((a, b) -> Double.compare(distanceKm(mine.lat, mine.lng, data.profile(a.no).lat, data.profile(a.no).lng),
                    distanceKm(mine.lat, mine.lng, data.profile(b.no).lat, data.profile(b.no).lng)));
        }
        JsonArray rows = new JsonArray();
        String next = page(req, found, rows, m -> card(store, m, me));
        JsonObject o = Reply.ok();
        o.add("data", rows);
        o.add("d", rows);
        o.addProperty("limit_status", 0);
        if (next != null) {
            o.addProperty("nextURI", next);
            o.addProperty("nxtUri", next);
        }
        return o;
    }

    /**
     * interestMe = who likes me, interestMutual = matches, myLike = whom I like, mixture = likers
     * and matches. A liker I haven't liked back (nor opened, nor paid to see, unless I am a VIP)
     * stays hidden: visible 0, role 0.
     */
    private static Object likeList(Store store, Request req, Store.Member me, String type) {
        Data data = store.cards();
        List<Store.Member> found = new ArrayList<>();
        for (Store.Member m : store.members()) {
            if (m.no.equals(me.no)) {
                continue;
            }
            boolean likesMe = data.likes(m.no, me.no);
            boolean iLike = data.likes(me.no, m.no);
            boolean matched = data.matched(me.no, m.no);
            boolean take;
            switch (type) {
                case "interestMe":
                    take = likesMe && !matched && !data.passed(me.no, m.no);
                    break;
                case "interestMutual":
                    take = matched;
                    break;
                case "myLike":
                    take = iLike && !matched;
                    break;
                default:
                    take = matched || (likesMe && !iLike && !data.passed(me.no, m.no));
                    break;
            }
            if (take) {
                found.add(m);
            }
        }
        JsonArray rows = new JsonArray();
        String next = page(req, found, rows, m -> {
            JsonObject o = card(store, m, me);
            boolean matched = data.matched(me.no, m.no);
            boolean shown = matched || data.likes(me.no, m.no) || data.opened.contains(me.no + "|" + m.no)
                    || store.purchases().isVip(me.no) || store.purchases().isUnlocked(me.no, "interest:" + m.no);
            o.addProperty("data_id", m.no);
            o.addProperty("role", matched ? "1" : "0");
            o.addProperty("visible", shown ? 1 : 0);
            o.addProperty("online", 0);
            o.addProperty("channel_id", "");
            Long ts = data.likes.getOrDefault(m.no, new LinkedHashMap<>()).get(me.no);
            if (ts == null) {
                ts = data.likes.getOrDefault(me.no, new LinkedHashMap<>()).get(m.no);
            }
            o.addProperty("timesticker", ts == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ts)));
            if (!shown) {
                o.addProperty("nickname", "");
                o.addProperty("img", "");
            }
            return o;
        });
        JsonObject o = Reply.ok();
        o.addProperty("count", found.size());
        o.add("d", rows);
        o.add("data", rows);
        if (next != null) {
            o.addProperty("nxtUri", next);
            o.addProperty("nextURI", next);
        }
        return o;
    }

    private static JsonObject card(Store store, Store.Member m, Store.Member me) {
        Data.Profile p = store.cards().profile(m.no);
        JsonObject o = new JsonObject();
        o.addProperty("no", m.no);
        o.addProperty("nickname", m.nickname);
        o.addProperty("gender", m.gender);
        o.addProperty("age", String.valueOf(p.age));
        o.addProperty("img", m.img);
        JsonArray photos = new JsonArray();
        if (m.img != null && !m.img.isEmpty()) {
            photos.add(m.img);
        }
        o.add("photo", photos);
        o.addProperty("from", p.from);
        o.addProperty("job", p.job);
        o.addProperty("brief", p.brief);
        o.addProperty("height", "");
        o.addProperty("weight", "");
        o.addProperty("astro", "");
        o.addProperty("blood", "");
        Data.Profile mine = me == null ? null : store.cards().profile(me.no);
        o.addProperty("distance", mine == null || !mine.located ? ""
                : String.format(java.util.Locale.ROOT, "%.1fkm", distanceKm(mine.lat, mine.lng, p.lat, p.lng)));
        o.addProperty("tag", "");
        o.addProperty("rookie", 0);
        o.addProperty("rich_LV", 0);
        o.addProperty("svip_LV", 0);
        o.addProperty("anchor_LV", 0);
        return o;
    }

    /** Puts this request's page (page, size) into rows; returns the absolute next-page address or null. */
    private static String page(Request req, List<Store.Member> all, JsonArray rows, java.util.function.Function<Store.Member, JsonObject> row) {
        int page = Math.max(0, req.intParam("page", 0));
        int size = req.intParam("size", PAGE_SIZE);
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        int start = page * size;
        for (int i = start; i < Math.min(all.size(), start + size); i++) {
            rows.add(row.apply(all.get(i)));
        }
        if (start + size >= all.size()) {
            return null;
        }
        StringBuilder sb = new StringBuilder(req.https ? "https://" : "http://").append(req.host).append(req.path).append('?');
        Map<String, String> params = new LinkedHashMap<>(req.query());
        params.putAll(req.form());
        params.put("page", String.valueOf(page + 1));
        params.put("size", String.valueOf(size));
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(enc(e.getKey())).append('=').append(enc(e.getValue())).append('&');
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    // -- votes ----------------------------------------------------------------------------------

    /**
     * target_no (one) or target_arr (comma list). Refused: no session (-1), unknown member or
     * oneself (-2), like quota used up (-3, unless payQuota=1), a paid like (payQuota=1) whose
     * pay_point the member's balance can't cover (-4). A like answers match 1 when the
     * other member already likes this one, with greetings for the match screen.
     */
    private static Object vote(Store store, Store.Member me, Request req, boolean yes) {
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        Data data = store.cards();
        List<String> targets = new ArrayList<>();
        if (req.has("target_no")) {
            targets.add(req.param("target_no").trim());
        }
        for (String t : req.param("target_arr", "").split(",")) {
            if (!t.trim().isEmpty()) {
                targets.add(t.trim());
            }
        }
        if (targets.isEmpty()) {
            return Reply.error(-2, "no member given");
        }
        for (String t : targets) {
            if (store.memberByNo(t) == null || t.equals(me.no)) {
                return Reply.error(-2, "no such member: " + t);
            }
        }
        boolean paid = "1".equals(req.param("payQuota"));
        if (yes && !paid && data.likesToday(me.no) + targets.size() > LIKE_QUOTA) {
            JsonObject o = Reply.error(-3, "like quota used up");
            o.add("interestQuota", quota(store, me));
            return o;
        }
        if (yes && paid && !store.purchases().spend(me.no, LIKE_PAY_POINT * targets.size(), "like:" + String.join(",", targets))) {
            JsonObject o = Reply.error(-4, "not enough points");
            o.add("interestQuota", quota(store, me));
            return o;
        }
        int match = 0;
        for (String t : targets) {
            data.like(me.no, t, yes);
            if (yes && data.matched(me.no, t)) {
                match = 1;
            }
        }
        JsonObject o = Reply.ok();
        o.addProperty("match", match);
        JsonArray greetings = new JsonArray();
        if (match == 1) {
            Store.Member other = store.memberByNo(targets.get(targets.size() - 1));
            greetings.add("Hi " + other.nickname + "!");
            greetings.add("Nice to meet you.");
        }
        o.add("match_msg", greetings);
        o.add("interestQuota", quota(store, me));
        return o;
    }

    /**
     * The member's interestQuota: likes left today, the balance (ipoint, as the purchase status
     * gives it), the price of a paid like, and once no like is left the epoch second of the next
     * midnight, when they come back (waitHrs; 0 while likes are left).
     */
    static JsonObject quota(Store store, Store.Member me) {
        int left = Math.max(0, LIKE_QUOTA - store.cards().likesToday(me.no));
        JsonObject q = new JsonObject();
        q.addProperty("quota", left);
        q.addProperty("ipoint", store.purchases().points(me.no));
        q.addProperty("pay_point", LIKE_PAY_POINT);
        q.addProperty("waitHrs", left > 0 ? 0 : java.time.LocalDate.now().plusDays(1)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        return q;
    }

    /** Shows a hidden liker (target_no = its data_id, the member number). */
    private static Object open(Store store, Store.Member me, String target) {
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        Store.Member m = store.memberByNo(target);
        if (m == null || !store.cards().likes(m.no, me.no)) {
            return Reply.error(-2, "no such liker");
        }
        synchronized (store.cards()) {
            store.cards().opened.add(me.no + "|" + m.no);
        }
        JsonObject d = new JsonObject();
        d.addProperty("no", m.no);
        d.addProperty("user_no", m.no);
        d.addProperty("img", m.img);
        d.addProperty("pic", m.img);
        d.addProperty("nickname", m.nickname);
        JsonObject o = Reply.ok();
        o.add("d", d);
        return o;
    }

    /** delStr: the data_ids (member numbers) of the matches to delete, comma separated. */
    private static Object deleteMatches(Store store, Store.Member me, String delStr) {
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        int n = 0;
        synchronized (store.cards()) {
            for (String id : delStr.split(",")) {
                if (!id.trim().isEmpty() && store.cards().matched(me.no, id.trim())) {
                    store.cards().deletedMatches.add(me.no + "|" + id.trim());
                    n++;
                }
            }
        }
        return n == 0 ? Reply.error(0, "nothing deleted") : Reply.ok();
    }

    // -- nearby, zones, friends, visitors -------------------------------------------------------

    private static Object location(Store store, Request req) {
        String type = req.param("type", "");
        if ("bigZone".equals(type)) {
            return zones();
        }
        if ("big3".equals(type)) {
            return areas(req.param("f", ""));
        }
        Store.Member me = store.memberByToken(req.loginToken());
        Data data = store.cards();
        String gender = req.param("gender", "");
        int ageFrom = req.intParam("age_s", 0);
        int ageTo = req.intParam("age_e", 999);
        boolean nearby = !"searchArea".equals(type);
        double x = parse(req.param("x"), Double.NaN);
        double y = parse(req.param("y"), Double.NaN);
        double maxKm = parse(req.param("d"), 0);
        String from = req.param("from", "");
        List<Store.Member> found = new ArrayList<>();
        Map<String, Double> km = new HashMap<>();
        for (Store.Member m : store.members()) {
            if (me != null && m.no.equals(me.no)) {
                continue;
            }
            Data.Profile p = data.profile(m.no);
            if (!gender.isEmpty() && !gender.equalsIgnoreCase(m.gender)) {
                continue;
            }
            if (p.age < ageFrom || p.age > ageTo) {
                continue;
            }
            if (nearby) {
                if (!Double.isNaN(x) && !Double.isNaN(y)) {
                    double dist = distanceKm(y, x, p.lat, p.lng);
                    if (maxKm > 0 && dist > maxKm) {
                        continue;
                    }
                    km.put(m.no, dist);
                }
            } else if (!from.isEmpty() && !"1".equals(from) && !from.equals(p.from)) {
                continue;
            }
            found.add(m);
        }
        found.sort((a, b) -> Double.compare(km.getOrDefault(a.no, 0.0), km.getOrDefault(b.no, 0.0)));
        JsonArray rows = new JsonArray();
        String next = page(req, found, rows, m -> {
            JsonObject o = card(store, m, me);
            Double d = km.get(m.no);
            o.addProperty("distance", d == null ? "" : String.format(java.util.Locale.ROOT, "%.1f", d));
            o.addProperty("show", 1);
            return o;
        });
        JsonObject o = Reply.ok();
        o.add("data", rows);
        o.add("d", rows);
        o.addProperty("showTitle", "");
        o.addProperty("searchTitle", "");
        if (next != null) {
            o.addProperty("nextURI", next);
            o.addProperty("nxtUri", next);
        }
        return o;
    }

    /**
     * type big3: without f the countries (d: [{id:name}], country: the member's); with f (a country,
     * or "country,city") the areas under the last id. Country 1's areas are the codes the members'
     * profiles carry in "from" (1 is the whole country); country 4, where no member lives, stands
     * for abroad (the cash-out form's foreign layout).
     */
    private static Object areas(String f) {
        JsonArray d = new JsonArray();
        String last = f.substring(f.lastIndexOf(',') + 1).trim();
        if (last.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("1", "Country 1");
            d.add(c);
            JsonObject abroad = new JsonObject();
            abroad.addProperty("4", "Country 4");
            d.add(abroad);
        } else if ("1".equals(last) && !f.contains(",")) {
            for (int i = 2; i <= 3; i++) {
                JsonObject a = new JsonObject();
                a.addProperty(String.valueOf(i), "Area " + i);
                d.add(a);
            }
        } else {
            JsonObject a = new JsonObject();
            a.addProperty(last, "Area " + last);
            d.add(a);
        }
        JsonObject o = Reply.ok();
        o.add("d", d);
        o.addProperty("country", "1");
        return o;
    }

    /** d[0]: the big zones [{id:name}], d[1]: {bigId: "[{cityId:cityName}]"}. Plain generated names. */
    private static Object zones() {
        JsonArray big = new JsonArray();
        JsonObject small = new JsonObject();
        for (int i = 1; i <= 3; i++) {
            JsonObject z = new JsonObject();
            z.addProperty(String.valueOf(i), "Zone " + i);
            big.add(z);
            JsonArray cities = new JsonArray();
            for (int j = 1; j <= 3; j++) {
                JsonObject c = new JsonObject();
                c.addProperty(String.valueOf(i * 100 + j), "Area " + i + "-" + j);
                cities.add(c);
            }
            small.addProperty(String.valueOf(i), cities.toString());
        }
        JsonArray d = new JsonArray();
        d.add(big.toString());
        d.add(small.toString());
        JsonObject o = Reply.ok();
        o.add("d", d);
        return o;
    }

    static Object friends(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        Data data = store.cards();
        String remove = req.param("fsno", "");
        if (!remove.isEmpty()) {
            synchronized (data) {
                for (String id : remove.split(",")) {
                    if (!id.trim().isEmpty()) {
                        data.removedFriends.add(me.no + "|" + id.trim());
                    }
                }
            }
            return Reply.ok();
        }
        List<Store.Member> found = new ArrayList<>();
        if ("white".equals(req.param("type", "white"))) {
            for (Store.Member m : store.members()) {
                if (!m.no.equals(me.no) && data.matched(me.no, m.no) && !data.removedFriends.contains(me.no + "|" + m.no)) {
                    found.add(m);
                }
            }
        }
        JsonArray rows = new JsonArray();
        String next = page(req, found, rows, m -> {
            JsonObject o = card(store, m, me);
            o.addProperty("vip", 0);
            o.addProperty("is_online", 0);
            o.addProperty("show", "1");
            return o;
        });
        JsonObject o = Reply.ok();
        o.add("d", rows);
        if (next != null) {
            o.addProperty("nxtUri", next);
        }
        return o;
    }

    /**
     * The visitor list (gt/me/index.php type=visitor, read by v4.main.Notice.SeeMe.SeeMeLoader):
     * the path belongs to the profile routes, which hand this type over to here.
     */
    public static Object visitors(Store store, Request req) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        JsonArray rows = new JsonArray();
        for (Data.Visit v : store.cards().visitsOf(me.no)) {
            Store.Member m = store.memberByNo(v.viewer);
            if (m == null) {
                continue;
            }
            Data.Profile p = store.cards().profile(m.no);
            JsonObject o = new JsonObject();
            o.addProperty("data_id", m.no);
            o.addProperty("user_no", me.no);
            o.addProperty("visitor_no", m.no);
            o.addProperty("visit_num", String.valueOf(v.count));
            o.addProperty("update_dt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(v.ts)));
            o.addProperty("update_d", new SimpleDateFormat("yyyy-MM-dd").format(new Date(v.ts)));
            o.addProperty("update_ts", v.ts / 1000);
            o.addProperty("readed", "0");
            o.addProperty("visitor_nickname", m.nickname);
            o.addProperty("visitor_sex", m.gender);
            o.addProperty("visitor_from", p.from);
            o.addProperty("visitor_pic", m.img);
            o.addProperty("visitor_avatar", m.img);
            o.addProperty("visitor_pic_s", m.img);
            o.addProperty("visitor_age", String.valueOf(p.age));
            o.addProperty("visitor_job", p.job);
            o.addProperty("is_online", 0);
            o.addProperty("relation", store.cards().matched(me.no, m.no) ? "1" : "0");
            o.addProperty("visible", 1);
            o.addProperty("distance", "");
            rows.add(o);
        }
        JsonObject o = Reply.ok();
        o.add("d", rows);
        return o;
    }

    private static double parse(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
