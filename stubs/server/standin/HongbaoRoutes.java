// Stand-in for the app's own servers (not the real service): red envelopes in live rooms and the daily live
// sign-in. Every path on every host; the member is the ISHOWLOGINTOKEN owner (none -> s -1).
//   /api/apps/ishow/hongbao/list.php        POST channel_id, token=md5(loginToken+channel_id) -> {s, hongbao_list:
//                                           [{money}] (the amounts a red envelope may hold), ipart_point}; room not
//                                           on air -> s -2; bad token -> s 0 (HongbaoPresenter.loadHongbaoList)
//   /api/apps/ishow/hongbao/giveHongbao.php POST channel_id, anchor_uno, money, token=md5(loginToken+anchor_uno+
//                                           channel_id+money) -> {s, hongbao_id}: the money is taken from the
//                                           sender's points (short -> s -1002), the envelope is stored and a
//                                           "Hongbao" event {Text, HongbaoID, SenderID} goes to the room; an amount
//                                           not offered -> s -4; room not on air -> s -2; bad token -> s 0
//   /api/apps/ishow/hongbao/detail.php      POST channel_id, hongbao_id, token=md5(loginToken+channel_id+hongbao_id)
//                                           -> {s, open_ts, data:[{hongbao_id, money, raise, hongbao_uno,
//                                           hongbao_nickname, hongbao_album}] (the shares taken, first first),
//                                           ipart_point}: opening an envelope takes one of its SHARES equal
//                                           shares and adds it to the member's points; opened by the member
//                                           before -> s -3; all shares taken -> s -4; no such envelope in the
//                                           room -> s -2; bad token -> s 0 (ishow.room.redenvelopes.ItemDetailActivity)
//   /action/aLoginSignIn.php                GET type=sign_in_chk -> IshowSignCheckResponseEntity {s, days, gift:
//                                           [{type, txt, counts, img}], memo, expire, link, linkText}: days = the
//                                           days signed in a row up to yesterday; already signed today -> s -2
//                                           GET type=sign_in_ok -> the same shape with today counted: the day is
//                                           signed and SIGN_POINTS are added to the points; signed today -> s -2;
//                                           another type -> s -3
// In a test: state().hongbao().envelopes(), send(roomId, senderNo, anchorNo, money), open(envelopeId, memberNo),
// signIn(memberNo) (signed today), signedDays(memberNo).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HongbaoRoutes {

    /** The amounts a red envelope may hold, in points. */
    static final int[] AMOUNTS = {50, 100, 500};
    /** The equal shares a red envelope is opened in. */
    static final int SHARES = 5;
    /** Points a daily sign-in brings. */
    static final int SIGN_POINTS = 10;

    /** What this area keeps; StandInServer.state().hongbao(). */
    public static final class Data {

        /** One red envelope sent in a room. */
        public static final class Envelope {
            public final String id, roomId, senderNo, anchorNo;
            public final int money;
            /** Who opened a share, first first. */
            final List<String> openedBy = new ArrayList<>();
            /** When each share was opened (ms), in the same order. */
            final List<Long> openedAt = new ArrayList<>();

            Envelope(String id, String roomId, String senderNo, String anchorNo, int money) {
                this.id = id;
                this.roomId = roomId;
                this.senderNo = senderNo;
                this.anchorNo = anchorNo;
                this.money = money;
            }
        }

        final List<Envelope> envelopes = new ArrayList<>();
        /** Days each member signed in on. */
        final Map<String, TreeSet<LocalDate>> signIns = new HashMap<>();
        int nextId = 1;

        synchronized void reset() {
            envelopes.clear();
            signIns.clear();
            nextId = 1;
        }

        public synchronized List<Envelope> envelopes() {
            return new ArrayList<>(envelopes);
        }

        /** A red envelope sent in roomId (tests; as giveHongbao.php stores it, points not taken); returns its id. */
        public synchronized String send(String roomId, String senderNo, String anchorNo, int money) {
            String id = String.valueOf(nextId++);
            envelopes.add(new Envelope(id, roomId, senderNo, anchorNo, money));
            return id;
        }

        synchronized Envelope envelope(String id) {
            for (Envelope e : envelopes) {
                if (e.id.equals(id)) {
                    return e;
                }
            }
            return null;
        }

        /** The share a member takes of an envelope: -2 if opened by the member before (or no such envelope), -1 when all shares are taken. */
        public synchronized int open(String envelopeId, String memberNo) {
            Envelope e = envelope(envelopeId);
            if (e == null || e.openedBy.contains(memberNo)) {
                return -2;
            }
            if (e.openedBy.size() >= SHARES) {
                return -1;
            }
            e.openedBy.add(memberNo);
            e.openedAt.add(System.currentTimeMillis());
            return share(e, e.openedBy.size() - 1);
        }

        /** Share i of an envelope: equal parts, the last one with what the division leaves. */
        static int share(Envelope e, int i) {
            return e.money / SHARES + (i == SHARES - 1 ? e.money % SHARES : 0);
        }

        /** memberNo signed in today (tests; as if from another device). */
        public synchronized void signIn(String memberNo) {
            signIns.computeIfAbsent(memberNo, k -> new TreeSet<>()).add(LocalDate.now());
        }

        public synchronized List<LocalDate> signedDays(String memberNo) {
            return new ArrayList<>(signIns.getOrDefault(memberNo, new TreeSet<>()));
        }

        /** Days signed in a row, ending with the day {@code last}. */
        synchronized int daysInRow(String memberNo, LocalDate last) {
            TreeSet<LocalDate> days = signIns.getOrDefault(memberNo, new TreeSet<>());
            int n = 0;
            while (days.contains(last.minusDays(n))) {
                n++;
            }
            return n;
        }
    }

    private HongbaoRoutes() {
    }

    private interface MemberRoute {
        Object handle(Request req, Store.Member me) throws Exception;
    }

    private static void add(Router r, Store store, String path, MemberRoute route) {
        r.add(path, req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            return route.handle(req, me);
        });
    }

    private static boolean tokenOk(Request req, String signed) {
        return Store.md5(req.loginToken() + signed).equalsIgnoreCase(req.param("token", ""));
    }

    private static JsonObject signAnswer(int days, String memo) {
        JsonObject o = Reply.ok();
        o.addProperty("days", days);
        JsonArray gifts = new JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("type", "point");
        g.addProperty("txt", "Points");
        g.addProperty("counts", String.valueOf(SIGN_POINTS));
        g.addProperty("img", "");
        gifts.add(g);
        o.add("gift", gifts);
        o.addProperty("memo", memo);
        o.addProperty("expire", LocalDate.now().toString());
        o.addProperty("link", "");
        o.addProperty("linkText", "");
        return o;
    }

    static void register(Router r, Store store) {
        Data d = store.hongbao();

        add(r, store, "/api/apps/ishow/hongbao/list.php", (req, me) -> {
            String roomId = req.param("channel_id", "");
            if (!tokenOk(req, roomId)) {
                return Reply.error(0, "bad token");
            }
            if (LiveRoutes.room(store, roomId) == null) {
                return Reply.error(-2, "the live has ended");
            }
            JsonObject o = Reply.ok();
            JsonArray list = new JsonArray();
            for (int amount : AMOUNTS) {
                JsonObject a = new JsonObject();
                a.addProperty("money", amount);
                list.add(a);
            }
            o.add("hongbao_list", list);
            o.addProperty("ipart_point", store.purchases().points(me.no));
            return o;
        });

        add(r, store, "/api/apps/ishow/hongbao/giveHongbao.php", (req, me) -> {
            String roomId = req.param("channel_id", "");
            String anchor = req.param("anchor_uno", "");
            int money = req.intParam("money", 0);
            if (!tokenOk(req, anchor + roomId + req.param("money", ""))) {
                return Reply.error(0, "bad token");
            }
            String[] room = LiveRoutes.room(store, roomId);
            if (room == null) {
                return Reply.error(-2, "the live has ended");
            }
            boolean offered = false;
            for (int amount : AMOUNTS) {
                offered |= amount == money;
            }
            if (!offered) {
                return Reply.error(-4, "no such amount");
            }
            if (!store.purchases().spend(me.no, money, "red envelope in room " + roomId)) {
                return Reply.error(LiveRoutes.NOT_ENOUGH_POINTS, "not enough points");
            }
            String id = d.send(roomId, me.no, anchor.isEmpty() ? room[0] : anchor, money);
            JsonObject ev = new JsonObject();
            ev.addProperty("SenderID", me.no);
            ev.addProperty("HongbaoID", id);
            ev.addProperty("Text", (me.nickname == null ? "" : me.nickname) + " sent a red envelope of " + money + " points");
            store.live().post(roomId, "Hongbao", ev);
            JsonObject o = Reply.ok();
            o.addProperty("hongbao_id", id);
            return o;
        });

        add(r, store, "/api/apps/ishow/hongbao/detail.php", (req, me) -> {
            String roomId = req.param("channel_id", "");
            String id = req.param("hongbao_id", "");
            if (!tokenOk(req, roomId + id)) {
                return Reply.error(0, "bad token");
            }
            Data.Envelope e = d.envelope(id);
            if (e == null || !e.roomId.equals(roomId)) {
                return Reply.error(-2, "no such red envelope");
            }
            int share = d.open(id, me.no);
            if (share == -2) {
                return Reply.error(-3, "you have opened this red envelope");
            }
            if (share == -1) {
                return Reply.error(-4, "the red envelope is empty");
            }
            store.purchases().setPoints(me.no, store.purchases().points(me.no) + share);
            JsonObject o = Reply.ok();
            JsonArray rows = new JsonArray();
            long openedAt;
            synchronized (d) {
                openedAt = e.openedAt.get(e.openedBy.size() - 1);
                for (int i = 0; i < e.openedBy.size(); i++) {
                    Store.Member who = store.memberByNo(e.openedBy.get(i));
                    JsonObject row = new JsonObject();
                    row.addProperty("hongbao_id", e.id);
                    row.addProperty("money", Data.share(e, i));
                    row.addProperty("raise", 0);
                    row.addProperty("hongbao_uno", e.openedBy.get(i));
                    row.addProperty("hongbao_nickname", who == null ? "" : who.nickname);
                    row.addProperty("hongbao_album", who == null || who.img == null ? "" : who.img);
                    rows.add(row);
                }
            }
            o.addProperty("open_ts", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(openedAt)));
            o.add("data", rows);
            o.addProperty("ipart_point", store.purchases().points(me.no));
            return o;
        });

        add(r, store, "/action/aLoginSignIn.php", (req, me) -> {
            String type = req.param("type", "");
            LocalDate today = LocalDate.now();
            synchronized (d) {
                boolean signedToday = d.signIns.getOrDefault(me.no, new TreeSet<>()).contains(today);
                if (!"sign_in_chk".equals(type) && !"sign_in_ok".equals(type)) {
                    return Reply.error(-3, "unknown type");
                }
                if (signedToday) {
                    return Reply.error(-2, "already signed in today");
                }
                if ("sign_in_chk".equals(type)) {
                    return signAnswer(d.daysInRow(me.no, today.minusDays(1)), "Sign in today for " + SIGN_POINTS + " points");
                }
                d.signIn(me.no);
            }
            store.purchases().setPoints(me.no, store.purchases().points(me.no) + SIGN_POINTS);
            return signAnswer(d.daysInRow(me.no, today), "Signed in: +" + SIGN_POINTS + " points");
        });
    }
}
