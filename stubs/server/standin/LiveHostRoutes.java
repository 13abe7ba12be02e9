// Stand-in for the app's own servers (not the real service): going live as a host.
// All paths on every host, as the tasks send them to WebServiceHostCenter.getIShowIPairHost(...):
//   LiveStartInitTask   GET  /live/open_init.php -> LiveStartInitResponseEntity {s, line_url, openinit_url,
//                            qa_url, mission_url}; openinit_url stays empty (a non-empty one opens a page
//                            that must be read before going live)
//   LiveShareMessageTask GET /live/preMessage.php -> LiveShareMessageResponseEntity {s, share_url, share_id}: the
//                            link to the member's show (its room's share_url, the channel id being the host's number)
//   LiveStartTask       POST /live/open.php theme, ngbPushIP, token=md5(loginToken + ngbPushIP + theme)
//                            -> LiveStartResponseEntity {s, channel_id, rtmp_url}; the room is opened (not yet
//                            on air); wrong token -> s 0; a room already open is reused
//   IshowOpenLiveOKTask POST /live/liveOK.php channel_id, token=md5(loginToken + channel_id) -> {s}; the
//                            stream is up: the room is on air and the lobby lists it (rooms())
//   IshowCloseLiveTask  POST /live/liveEnd.php channel_id, token -> {s}; the room leaves the air and its
//                            viewers get a "LiveOFF" event (LiveRoutes' channel)
//   LiveCloseTask       POST /live/roomend.php channel_id, token -> LiveCloseResponseEntity {s, anchor,
//                            recommendList, ishow_count, ishow_seconds, user_no, add_fans, add_point,
//                            channel_id, viewer_count} of the host's finished show; the room is closed.
//                            Another member (a viewer) gets {s, anchor (is_attention: the caller follows the
//                            host), recommendList (rooms on air), channel_id} of a show that has ended;
//                            still on air -> s -3, unknown host -> s -2. anchor {user_no, nickname, album_path,
//                            gender, age, is_attention, trailer (the next show of the trailer_set schedule),
//                            trailer_TextColor}
//   BelraRenListTask    GET  /live/trailer_list.php -> BelraRenListResponseEntity {s, data:[{data_id, category,
//                            date_w, date_Hi, ts}], url}: the caller's schedule of shows
//   BelraRenSettingTask POST /live/trailer_set.php action=add|upd|del, data_id, category 1 (weekly: date_w 0-7,
//                            date_Hi H:mm) or 2 (once: ts, seconds, in the future), token=md5(loginToken + action
//                            + category + data_id + date_Hi + date_w | ts; del: loginToken + action + data_id)
//                            -> {s}; bad token -> s 0, bad time -> s -2, unknown data_id -> s -3, a 7th -> s -4
//   LiveStickerListTask GET  /live/dynamicStickerInit.php -> {s, data:[LiveStickerItemEntity {sticker_id, zip_path}]}:
//                            the effect resources to download; the stand-in has none (no effects engine)
//   IshowStickerListTask GET /live/stickerList.php -> IshowStickerListResponseEntity {s, ts (s, the catalogue's last
//                            change), data:[StickerObject {id, type "1" picture | "2" text, path, msg, vertical,
//                            color}]}: the rooms' sticker catalogue (StickerActivity)
//   IshowDynamicStickerListTask GET /live/dynamicStickerList.php -> {s, data:[DynamicStickerEntity {sticker_id,
//                            sticker_name, sticker_pic, expire_ts (s), used}]}: the member's stickers not yet expired
//   IshowSetDynamicStickerTask POST /live/dynamicStickerSet.php sticker_id, action=set|del,
//                            token=md5(loginToken + action + sticker_id) -> {s}; set: the member's sticker in use
//                            (one not held or expired -> s -3); del: none in use; bad token -> s 0. The host's
//                            room tells it (room.php dynamicSticker_id / dynamicSticker_expire_ts, LiveRoutes)
//   HistoryLoader       GET  /live/openRecord.php -> {s, total:{His, point}, month:{His, point}, data:[{show_theme,
//                            start_ts (s), His "h:mm:ss", point, channel_id}], nextURI:""}: the caller's shows that
//                            went on air, latest first; total over all, month over those begun this month
//                       POST /live/openRecord_giver.php channel_id, token=md5(loginToken + channel_id) -> {s,
//                            data:[{user_no, nickname, album_path, gender, point, ...}], nextURI:""}: who gave gifts
//                            in that show, most points first; another host's show -> s -3
//   ManagerListLoader   POST /live/managerList.php user_no -> {s, maxNumber, statement, data:[profile]}: that host's
//                            room managers; /live/blockedList.php -> the same of the members the caller blocked
//   fetchUserList       POST /lobby/search_all_nmid.php nmid, token=md5(loginToken + nmid) -> {s, data:[profile with
//                            isManager (of the caller's room), is_attention]}: the member of that number, else []
//   IshowSetManagerTask POST /live/managerSet.php action=add|del, user_no, token=md5(loginToken + action + user_no):
//                            user_no becomes / stops being a manager of the caller's room; oneself -> s -2, unknown
//                            member -> s -3, more than maxNumber -> s -4; IshowSetBlockTask POST /live/blockedListSet.php
//                            the same for the caller's blocked members
// Only the room's host may change it (else s -3); an unknown room is s -2. Without ISHOWLOGINTOKEN: s -1.
// The init (StartRoutes) names the member's latest ended show as msg_channel_id (its star rank follows).
// The lobby and watching paths (LiveRoutes) read the open rooms through store.liveHost().onAir().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LiveHostRoutes {

    static final String RTMP = "rtmp://live-main.example/live/";

    /** What hosting keeps; StandInServer.state().liveHost(). */
    public static final class Data {

        /** One show of a host. */
        public static final class Room {
            public final String channelId, hostNo, theme, pushLine;
            public final long openedAt;
            public boolean onAir;
            public boolean closed;
            public long onAirAt, endedAt;
            /** Filled by the watching paths when they count viewers, fans and points of this show. */
            public long viewers, newFans, points;

            Room(String channelId, String hostNo, String theme, String pushLine) {
                this.channelId = channelId;
                this.hostNo = hostNo;
                this.theme = theme;
                this.pushLine = pushLine;
                this.openedAt = System.currentTimeMillis();
            }

            public String rtmpUrl() {
                return RTMP + channelId;
            }
        }

        /** A dynamic sticker a member holds until expireTs (seconds). */
        public static final class Sticker {
            public final String id, name;
            public final long expireTs;

            Sticker(String id, String name, long expireTs) {
                this.id = id;
                this.name = name;
                this.expireTs = expireTs;
            }
        }

        /** A sticker of the rooms' catalogue: type "1" a picture, "2" a text frame (msg its text, color its colour). */
        public static final class RoomSticker {
            public final String id, type, path, msg;

            RoomSticker(String id, String type, String path, String msg) {
                this.id = id;
                this.type = type;
                this.path = path;
                this.msg = msg;
            }
        }

        /** One scheduled show (BelraRen): weekly (category 1: week, time) or once (category 2: ts, seconds). */
        public static final class Notice {
            public final String id;
            public String category, week, time;
            public long ts;

            Notice(String id) {
                this.id = id;
            }
        }

        private final Map<String, Room> rooms = new LinkedHashMap<>();
        private final Map<String, List<Notice>> notices = new LinkedHashMap<>();
        private int nextNotice = 1;

        private final Map<String, List<Sticker>> stickers = new LinkedHashMap<>();
        private final Map<String, String> stickerInUse = new LinkedHashMap<>();
        private final List<RoomSticker> roomStickers = new ArrayList<>();
        private long roomStickersTs;

        synchronized void reset() {
            rooms.clear();
            stickers.clear();
            stickerInUse.clear();
            roomStickers.clear();
            roomStickersTs = 0;
            managers.clear();
            blocked.clear();
            notices.clear();
            nextNotice = 1;
        }

        static final int MAX_MANAGERS = 10;
        private final Map<String, List<String>> managers = new LinkedHashMap<>();
        private final Map<String, List<String>> blocked = new LinkedHashMap<>();

        /** Makes memberNo a manager of hostNo's room (tests). */
        public synchronized void addManager(String hostNo, String memberNo) {
            List<String> list = managers.computeIfAbsent(hostNo, k -> new ArrayList<>());
            if (!list.contains(memberNo)) {
                list.add(memberNo);
            }
        }

        /** memberNo has blocked targetNo from the rooms (tests). */
        public synchronized void block(String memberNo, String targetNo) {
            List<String> list = blocked.computeIfAbsent(memberNo, k -> new ArrayList<>());
            if (!list.contains(targetNo)) {
                list.add(targetNo);
            }
        }

        public synchronized List<String> managersOf(String hostNo) {
            return new ArrayList<>(managers.getOrDefault(hostNo, new ArrayList<>()));
        }

        public synchronized List<String> blockedBy(String memberNo) {
            return new ArrayList<>(blocked.getOrDefault(memberNo, new ArrayList<>()));
        }

        /** A show of the host that was on air from {@code onAirAt} to {@code endedAt} (ms) and is closed (tests). */
        public synchronized Room pastShow(String hostNo, String theme, long onAirAt, long endedAt) {
            Room r = new Room(hostNo + "-" + onAirAt, hostNo, theme, "");
            r.onAirAt = onAirAt;
            r.endedAt = endedAt;
            r.closed = true;
            rooms.put(r.channelId, r);
            return r;
        }

        /** Adds a weekly show (date_w 0 every day, 1-7 Monday to Sunday; date_Hi) to the host's schedule (tests). */
        public synchronized void addWeeklyShow(String hostNo, String week, String time) {
            Notice n = new Notice(String.valueOf(nextNotice++));
            n.category = "1";
            n.week = week;
            n.time = time;
            notices(hostNo).add(n);
        }

        /** Gives a member a dynamic sticker for {@code days} days (tests). */
        public synchronized void giveSticker(String memberNo, String id, String name, int days) {
            stickers.computeIfAbsent(memberNo, k -> new ArrayList<>())
                    .add(new Sticker(id, name, System.currentTimeMillis() / 1000L + days * 86400L));
        }

        /** Adds a sticker to the rooms' catalogue; its time of change is now (tests). */
        public synchronized void addRoomSticker(String id, String type, String path, String msg) {
            roomStickers.add(new RoomSticker(id, type, path, msg));
            roomStickersTs = System.currentTimeMillis() / 1000L;
        }

        /** The member's stickers not yet expired. */
        public synchronized List<Sticker> stickersOf(String memberNo) {
            List<Sticker> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000L;
            for (Sticker st : stickers.getOrDefault(memberNo, new ArrayList<>())) {
                if (st.expireTs > now) {
                    list.add(st);
                }
            }
            return list;
        }

        /** The sticker the member has in use (not expired), or null. */
        public synchronized Sticker stickerInUse(String memberNo) {
            String id = stickerInUse.get(memberNo);
            for (Sticker st : stickersOf(memberNo)) {
                if (st.id.equals(id)) {
                    return st;
                }
            }
            return null;
        }

        /** A host's schedule of shows, oldest first. */
        public synchronized List<Notice> notices(String hostNo) {
            return notices.computeIfAbsent(hostNo, k -> new ArrayList<>());
        }

        public synchronized Room room(String channelId) {
            return rooms.get(channelId);
        }

        /** The host's room that is open and not yet closed, or null. */
        public synchronized Room openRoomOf(String hostNo) {
            for (Room r : rooms.values()) {
                if (r.hostNo.equals(hostNo) && !r.closed) {
                    return r;
                }
            }
            return null;
        }

        /** Rooms on air now, latest first: what the lobby lists. */
        public synchronized List<Room> onAir() {
            List<Room> list = new ArrayList<>();
            for (Room r : rooms.values()) {
                if (r.onAir && !r.closed) {
                    list.add(0, r);
                }
            }
            return list;
        }

        /** Every room ever opened, oldest first (tests). */
        public synchronized List<Room> rooms() {
            return new ArrayList<>(rooms.values());
        }

        synchronized Room open(String hostNo, String theme, String pushLine) {
            Room r = openRoomOf(hostNo);
            if (r == null) {
                r = new Room(hostNo, hostNo, theme, pushLine);
                rooms.put(r.channelId, r);
            }
            return r;
        }
    }

    private LiveHostRoutes() {
    }

    private interface RoomRoute {
        Object handle(Request req, Store.Member me, Data.Room room) throws Exception;
    }

    /** A route on one of the host's own rooms: channel_id, token = md5(loginToken + channel_id). */
    private static void addRoom(Router r, Store store, String path, RoomRoute route) {
        r.add(path, req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String channelId = req.param("channel_id", "");
            if (!Store.md5(req.loginToken() + channelId).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            Data d = store.liveHost();
            synchronized (d) {
                Data.Room room = d.room(channelId);
                if (room == null) {
                    return Reply.error(-2, "no such room");
                }
                if (!room.hostNo.equals(me.no)) {
                    return Reply.error(-3, "not your room");
                }
                return route.handle(req, me, room);
            }
        });
    }

    static void register(Router r, Store store) {
        Data d = store.liveHost();
        r.add("/live/open_init.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) {
                return Reply.error(-1, "not logged in");
            }
            JsonObject o = Reply.ok();
            o.addProperty("line_url", "");
            o.addProperty("openinit_url", "");
            o.addProperty("qa_url", "");
            o.addProperty("mission_url", "");
            return o;
        });
        r.add("/live/preMessage.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            JsonObject o = Reply.ok();
            o.addProperty("share_url", "https://live-main.example/share/" + me.no);
            o.addProperty("share_id", me.no);
            return o;
        });
        r.add("/live/open.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String theme = req.param("theme", "");
            String line = req.param("ngbPushIP", "");
            // Without a push line (its look-up failed) the app leaves ngbPushIP out of the body but
            // concatenates the null into the token as "null", so the check does too.
            String signedLine = req.param("ngbPushIP") == null ? "null" : line;
            if (!Store.md5(req.loginToken() + signedLine + theme).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            Data.Room room = d.open(me.no, theme, line);
            JsonObject o = Reply.ok();
            o.addProperty("channel_id", room.channelId);
            o.addProperty("rtmp_url", room.rtmpUrl());
            return o;
        });
        r.add("/live/openRecord.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.set(Calendar.HOUR_OF_DAY, 0);
            month.set(Calendar.MINUTE, 0);
            month.set(Calendar.SECOND, 0);
            month.set(Calendar.MILLISECOND, 0);
            long totalSeconds = 0, monthSeconds = 0, totalPoints = 0, monthPoints = 0;
            JsonArray data = new JsonArray();
            for (Data.Room room : d.rooms()) {
                if (!room.hostNo.equals(me.no) || room.onAirAt == 0) {
                    continue;
                }
                long seconds = ((room.endedAt > 0 ? room.endedAt : System.currentTimeMillis()) - room.onAirAt) / 1000;
                totalSeconds += seconds;
                totalPoints += room.points;
                if (room.onAirAt >= month.getTimeInMillis()) {
                    monthSeconds += seconds;
                    monthPoints += room.points;
                }
                JsonObject item = new JsonObject();
                item.addProperty("show_theme", room.theme);
                item.addProperty("start_ts", String.valueOf(room.onAirAt / 1000));
                item.addProperty("His", hms(seconds));
                item.addProperty("point", room.points);
                item.addProperty("channel_id", room.channelId);
                data.add(item);
            }
            JsonArray latestFirst = new JsonArray();
            for (int i = data.size() - 1; i >= 0; i--) {
                latestFirst.add(data.get(i));
            }
            JsonObject o = Reply.ok();
            o.add("total", summary(totalSeconds, totalPoints));
            o.add("month", summary(monthSeconds, monthPoints));
            o.add("data", latestFirst);
            o.addProperty("nextURI", "");
            return o;
        });
        addRoom(r, store, "/live/openRecord_giver.php", (req, me, room) -> {
            Map<String, Long> byGiver = new LinkedHashMap<>();
            for (LiveRoutes.Data.Given g : store.live().gifts()) {
                if (g.roomId.equals(room.channelId) && g.receiverNo.equals(me.no)) {
                    byGiver.merge(g.senderNo, (long) g.money, Long::sum);
                }
            }
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(byGiver.entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray data = new JsonArray();
            for (Map.Entry<String, Long> e : ranked) {
                Store.Member giver = store.memberByNo(e.getKey());
                JsonObject p = giver == null ? new JsonObject() : LiveRoutes.profile(giver);
                p.addProperty("user_no", e.getKey());
                p.addProperty("point", e.getValue());
                data.add(p);
            }
            JsonObject o = Reply.ok();
            o.add("data", data);
            o.addProperty("nextURI", "");
            return o;
        });
        r.add("/live/managerList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            return people(store, d.managersOf(req.param("user_no", me.no)));
        });
        r.add("/live/blockedList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            return people(store, d.blockedBy(me.no));
        });
        r.add("/lobby/search_all_nmid.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String nmid = req.param("nmid", "");
            if (!Store.md5(req.loginToken() + nmid).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            JsonArray data = new JsonArray();
            Store.Member found = store.memberByNo(nmid.trim());
            if (found != null) {
                JsonObject p = LiveRoutes.profile(found);
                p.addProperty("isManager", d.managersOf(me.no).contains(found.no) ? 1 : 0);
                p.addProperty("is_attention", store.live().follows(me.no).contains(found.no) ? 1 : 0);
                data.add(p);
            }
            JsonObject o = Reply.ok();
            o.add("data", data);
            return o;
        });
        r.add("/live/managerSet.php", req -> setPeople(store, req, d.managers, Data.MAX_MANAGERS));
        r.add("/live/blockedListSet.php", req -> setPeople(store, req, d.blocked, Integer.MAX_VALUE));
        r.add("/live/dynamicStickerInit.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) {
                return Reply.error(-1, "not logged in");
            }
            JsonObject o = Reply.ok();
            o.add("data", new JsonArray());
            return o;
        });
        r.add("/live/dynamicStickerList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            Data.Sticker inUse = d.stickerInUse(me.no);
            JsonArray data = new JsonArray();
            for (Data.Sticker st : d.stickersOf(me.no)) {
                JsonObject item = new JsonObject();
                item.addProperty("sticker_id", st.id);
                item.addProperty("sticker_name", st.name);
                item.addProperty("sticker_pic", "");
                item.addProperty("expire_ts", st.expireTs);
                item.addProperty("used", inUse != null && inUse.id.equals(st.id) ? 1 : 0);
                data.add(item);
            }
            JsonObject o = Reply.ok();
            o.add("data", data);
            return o;
        });
        r.add("/live/stickerList.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) {
                return Reply.error(-1, "not logged in");
            }
            JsonArray data = new JsonArray();
            synchronized (d) {
                for (Data.RoomSticker st : d.roomStickers) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", st.id);
                    item.addProperty("type", st.type);
                    item.addProperty("path", st.path);
                    item.addProperty("msg", st.msg);
                    item.addProperty("vertical", false);
                    item.addProperty("color", "#000000");
                    data.add(item);
                }
            }
            JsonObject o = Reply.ok();
            o.addProperty("ts", d.roomStickersTs);
            o.add("data", data);
            return o;
        });
        r.add("/live/dynamicStickerSet.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String id = req.param("sticker_id", "");
            String action = req.param("action", "");
            if (!Store.md5(req.loginToken() + action + id).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                if ("del".equals(action)) {
                    d.stickerInUse.remove(me.no);
                    return Reply.ok();
                }
                for (Data.Sticker st : d.stickersOf(me.no)) {
                    if ("set".equals(action) && st.id.equals(id)) {
                        d.stickerInUse.put(me.no, id);
                        return Reply.ok();
                    }
                }
            }
            return Reply.error(-3, "no such sticker");
        });
        addRoom(r, store, "/live/liveOK.php", (req, me, room) -> {
            if (room.closed) {
                return Reply.error(-2, "room closed");
            }
            if (!room.onAir) {
                room.onAir = true;
                room.onAirAt = System.currentTimeMillis();
            }
            return Reply.ok();
        });
        addRoom(r, store, "/live/liveEnd.php", (req, me, room) -> {
            endShow(store, room);
            return Reply.ok();
        });
        r.add("/live/roomend.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String channelId = req.param("channel_id", "");
            if (!Store.md5(req.loginToken() + channelId).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                Data.Room room = d.room(channelId);
                if (room != null && room.hostNo.equals(me.no)) {
                    return closeShow(store, d, me, room);
                }
            }
            // A viewer: the close page of a show that has ended (a room id is its host's member number).
            Store.Member host = store.memberByNo(channelId);
            if (host == null) {
                return Reply.error(-2, "no such room");
            }
            if (LiveRoutes.room(store, channelId) != null) {
                return Reply.error(-3, "the live is on air");
            }
            JsonObject o = Reply.ok();
            o.add("anchor", anchor(store, host, store.live().follows(me.no).contains(host.no)));
            o.add("recommendList", recommendList(store));
            o.addProperty("channel_id", channelId);
            return o;
        });
        r.add("/live/trailer_list.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            JsonObject o = Reply.ok();
            JsonArray data = new JsonArray();
            synchronized (d) {
                for (Data.Notice n : d.notices(me.no)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("data_id", n.id);
                    item.addProperty("category", n.category);
                    item.addProperty("date_w", n.week);
                    item.addProperty("date_Hi", n.time);
                    item.addProperty("ts", n.ts);
                    data.add(item);
                }
            }
            o.add("data", data);
            o.addProperty("url", "");
            return o;
        });
        r.add("/live/trailer_set.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            return setNotice(req, me, d);
        });
    }

    /** Adds (action=add) or removes user_no to / from the caller's list in {@code lists}. */
    private static Object setPeople(Store store, Request req, Map<String, List<String>> lists, int max) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        String action = req.param("action", "");
        String userNo = req.param("user_no", "");
        if (!Store.md5(req.loginToken() + action + userNo).equalsIgnoreCase(req.param("token", ""))) {
            return Reply.error(0, "bad token");
        }
        if (userNo.equals(me.no)) {
            return Reply.error(-2, "oneself");
        }
        if (store.memberByNo(userNo) == null) {
            return Reply.error(-3, "no such member");
        }
        Data d = store.liveHost();
        synchronized (d) {
            List<String> list = lists.computeIfAbsent(me.no, k -> new ArrayList<>());
            if ("del".equals(action)) {
                list.remove(userNo);
            } else if (!list.contains(userNo)) {
                if (list.size() >= max) {
                    return Reply.error(-4, "too many");
                }
                list.add(userNo);
            }
        }
        return Reply.ok();
    }

    private static JsonObject people(Store store, List<String> nos) {
        JsonArray data = new JsonArray();
        for (String no : nos) {
            Store.Member m = store.memberByNo(no);
            if (m != null) {
                data.add(LiveRoutes.profile(m));
            }
        }
        JsonObject o = Reply.ok();
        o.addProperty("maxNumber", Data.MAX_MANAGERS);
        o.addProperty("statement", "");
        o.add("data", data);
        return o;
    }

    private static String hms(long seconds) {
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static JsonObject summary(long seconds, long points) {
        JsonObject o = new JsonObject();
        o.addProperty("His", hms(seconds));
        o.addProperty("point", points);
        return o;
    }

    /** The host closes the show: the close page's numbers from what the watching paths counted. */
    private static JsonObject closeShow(Store store, Data d, Store.Member me, Data.Room room) {
        endShow(store, room);
        room.closed = true;
        JsonObject o = Reply.ok();
        o.add("anchor", anchor(store, me, false));
        o.add("recommendList", recommendList(store));
        int shows = 0;
        for (Data.Room any : d.rooms()) {
            if (any.hostNo.equals(me.no) && any.onAirAt > 0) {
                shows++;
            }
        }
        o.addProperty("ishow_count", String.valueOf(shows));
        long start = room.onAirAt > 0 ? room.onAirAt : room.openedAt;
        o.addProperty("ishow_seconds", (int) ((room.endedAt - start) / 1000));
        o.addProperty("user_no", me.no);
        o.addProperty("add_fans", room.newFans);
        o.addProperty("add_point", room.points);
        o.addProperty("channel_id", room.channelId);
        o.addProperty("viewer_count", room.viewers);
        return o;
    }

    /** LiveCloseHostDataEntity: trailer is the host's next scheduled show ("" and no colour, hidden, without one). */
    private static JsonObject anchor(Store store, Store.Member host, boolean followed) {
        JsonObject anchor = new JsonObject();
        anchor.addProperty("user_no", host.no);
        anchor.addProperty("nickname", host.nickname);
        anchor.addProperty("album_path", host.img);
        anchor.addProperty("gender", host.gender);
        anchor.addProperty("age", String.valueOf(store.cards().profile(host.no).age));
        anchor.addProperty("is_attention", followed ? 1 : 0);
        String next = nextShow(store.liveHost(), host.no);
        anchor.addProperty("trailer", next == null ? "" : "Next show: " + next);
        anchor.addProperty("trailer_TextColor", next == null ? "" : "#FFFFFF");
        return anchor;
    }

    /** The earliest coming show of the host's schedule (as "Fri 3/7 21:30"), or null. */
    private static String nextShow(Data d, String hostNo) {
        LocalDateTime now = LocalDateTime.now(), next = null;
        synchronized (d) {
            for (Data.Notice n : d.notices(hostNo)) {
                LocalDateTime at;
                if ("2".equals(n.category)) {
                    at = LocalDateTime.ofInstant(Instant.ofEpochSecond(n.ts), ZoneId.systemDefault());
                } else {
                    String[] hm = n.time.split(":");
                    at = now.toLocalDate().atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
                    while (at.isBefore(now) || !"0".equals(n.week) && at.getDayOfWeek().getValue() != Integer.parseInt(n.week)) {
                        at = at.plusDays(1);
                    }
                }
                if (!at.isBefore(now) && (next == null || at.isBefore(next))) {
                    next = at;
                }
            }
        }
        return next == null ? null : next.format(DateTimeFormatter.ofPattern("EEE M/d H:mm", Locale.US));
    }

    /** The rooms on air (LiveCloseRecommendEntity). */
    private static JsonArray recommendList(Store store) {
        JsonArray recommend = new JsonArray();
        for (String id : LiveRoutes.roomIds(store)) {
            String[] room = LiveRoutes.room(store, id);
            Store.Member host = room == null ? null : store.memberByNo(room[0]);
            if (host == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("user_no", host.no);
            item.addProperty("nickname", host.nickname);
            item.addProperty("album_path", host.img);
            item.addProperty("channel_id", id);
            recommend.add(item);
        }
        return recommend;
    }

    private static void endShow(Store store, Data.Room room) {
        if (room.endedAt == 0) {
            room.endedAt = System.currentTimeMillis();
            store.live().post(room.channelId, "LiveOFF", new JsonObject());
        }
        room.onAir = false;
    }

    /** Adds, changes or deletes one of the caller's scheduled shows (BelraRenSettingTask). */
    private static JsonObject setNotice(Request req, Store.Member me, Data d) {
        String action = req.param("action", "");
        String id = req.param("data_id", "");
        String category = req.param("category", "");
        String week = req.param("date_w", "");
        String time = req.param("date_Hi", "");
        String ts = req.param("ts", "");
        String signed = "del".equals(action) ? id
                : category + ("upd".equals(action) ? id : "") + ("1".equals(category) ? time + week : ts);
        if (!Store.md5(req.loginToken() + action + signed).equalsIgnoreCase(req.param("token", ""))) {
            return Reply.error(0, "bad token");
        }
        synchronized (d) {
            List<Data.Notice> list = d.notices(me.no);
            Data.Notice notice = null;
            for (Data.Notice n : list) {
                if (n.id.equals(id)) {
                    notice = n;
                }
            }
            if ("del".equals(action) || "upd".equals(action)) {
                if (notice == null) {
                    return Reply.error(-3, "no such notice");
                }
                if ("del".equals(action)) {
                    list.remove(notice);
                    return Reply.ok();
                }
            } else if ("add".equals(action)) {
                if (list.size() >= 6) {
                    return Reply.error(-4, "six notices at most");
                }
                notice = new Data.Notice(String.valueOf(d.nextNotice));
            } else {
                return Reply.error(-2, "unknown action");
            }
            if ("1".equals(category) ? !week.matches("[0-7]") || !time.matches("([01]?[0-9]|2[0-3]):[0-5][0-9]")
                    : !"2".equals(category) || !ts.matches("[0-9]{1,12}") || Long.parseLong(ts) < System.currentTimeMillis() / 1000L) {
                return Reply.error(-2, "bad time");
            }
            notice.category = category;
            notice.week = "1".equals(category) ? week : "";
            notice.time = "1".equals(category) ? time : "";
            notice.ts = "2".equals(category) ? Long.parseLong(ts) : 0;
            if ("add".equals(action)) {
                d.nextNotice++;
                list.add(notice);
            }
            return Reply.ok();
        }
    }
}
