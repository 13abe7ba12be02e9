// Stand-in for the app's own servers (not the real service): the live lobby, watching a room, gifts,
// follow, ranks and the node chat channel. Every path on every host; the member is the
// ISHOWLOGINTOKEN owner (none -> s -1). Rooms are the hosts' rooms on air (LiveHostRoutes) plus the
// rooms a test opens with state().live().addRoom(hostNo, theme).
//   /lobby/index.php          GET type=recommend|new|nearby|tuijian -> LiveHomeListResponseEntity
//                             {s, data:[LiveHomeDataEntity], banners:[]}; no room -> s 1 with data []
//   /lobby/search_nmid.php    nmid, token=md5(loginToken+nmid) -> {s, data:[{anchor_no, user_no, nickname, album_path,
//                             gender, age, channel_id (on air, else ""), show_theme, anchor_LV, rich_LV, svip_LV,
//                             is_attention}]}: the member whose number is nmid (none -> data []); bad token -> s 0
//   /live/roomIn.php          POST channel_id, fromWhere -> IshowRoomInResponseEntity {s, fastMsg, serverTS};
//                             the member is counted in the room (a host's show counts its viewers, not the host)
//                             and an "InRoom" event goes to the room;
//                             unknown / closed room -> s -2 (its host may enter the opened room before liveOK)
//   /live/room.php            POST channel_id -> IshowLiveRoomResponseEntity {s, channel_id, rtmp_url, share_url, share_id,
//                             billboard:[the room's host {user_no, channel_id, nickname, ...}], index 0, giverList,
//                             online_peoplecount, bulletin (the host's announcement), Battle (the room's PK battle:
//                             {BattleID, RoomID, OtherRoomID, Type "start"|"", Secs, TimeLeft, Stats:{roomId:{RoomID,
//                             UserNo, Nickname, Img, Score = points given to that room since the start, Streak,
//                             InRoom (as pk_InRoom.php last reported it, 1 until then), RoomToken}},
//                             Result {W, L, T} once the time is up}), RoomToken (to the room's host, in a battle),
//                             ...}; the first look at a battle past its time sends a "Slots" event {BattleID,
//                             LiverID, timeout} to both rooms.
//   /live/pk_InRoom.php       POST BattleID, channel_id, user_no, InRoom 1|0, token=md5(loginToken+BattleID+InRoom+
//                             channel_id+user_no) -> {s}: a host's room reports a room of its battle joining or
//                             leaving the battle's RTC room; not in that battle -> s -2
//                             giverList = the show's givers (StarRankItemEntity {giver_no, nickname, album_path,
//                             gender, total_point, is_attention}), most points first; with alwaysShow=1 a host's
//                             ended show answers too (s 1, giverList). A show off air -> s 0 (LiveOFF in the app),
//                             except for its host between entering and liveOK.php; an unknown room -> s -2.
//   /live/roomBulletin.php    POST channel_id, bulletin, token=md5(loginToken+bulletin+channel_id) -> {s}: the room's
//                             host sets its announcement; not the host -> s -3; empty -> s -2; bad token -> s 0
//   /live/roomOut.php         POST channel_id -> {s}; the member leaves the room's viewers
//   /share/shared.php         POST share_id (a room's), token=md5(loginToken+share_id) -> {s}: the member shared the
//                             room (any option of the share sheet); kept; bad token -> s 0
//   (/live/info.php is MainRoutes')
//   /init/set.php, /api/apps/ishow/setInit.php -> {s:1}
//   /live/menu_init.php       POST -> {s, data:[{icon, txt, url}]}: the web pages the room's "more" menu adds
//                             after its own items (none here: the list is empty)
//   /api/apps/ishow/gift/list.php (also backpack/list.php, /fanclub/gift_list.php) POST user_no/anchor_no
//                             -> LiveGiftListResponseEntity {s, gift_list:[{gift_id,name,money,path,type,...}],
//                             me:{point, expire_ts}, anchor:{user_no,nickname,album_path,fans_count}};
//                             gift/list.php also lists the pokes a host can send (interaction:[{gift_id, name,
//                             path}], read by GiftDownloadHelper for the online list's poke bar);
//                             /fanclub/gift_list.php lists the fans tab: the fans card (gift 700001, its desc is
//                             the buy button's text) and the fans' gifts, with me.expire_ts = the caller's card for
//                             that host (seconds; 0 = none or run out)
//   /api/apps/ishow/gift/give.php  POST channel_id, receiver_no, gift_id, isCombo -> LiveSendGiftResponseEntity
//                             {s, msg_no, ts}: the gift's money is taken from the sender's points
//                             (store.purchases()) and raises the receiver's income as a gift box gift's
//                             (addReceivedGift); short -> s -1002; unknown gift -> s -3; a "Gift" event goes
//                             to the room; from the 1:1 chat (category=msg, gift_count) the gift becomes a
//                             gift message to the receiver. backpack/give.php gives from the sender's backpack (none held -> s -3).
//                             Giving the fans card (700001) makes the sender a fan of the receiver for FAN_CARD_DAYS
//                             more days (from the card's end while it runs)
//   /belritra/main.php        GET user_no, token=md5(loginToken+user_no) -> {s, data:[LiveBelriTraItemEntity {gift_name,
//                             gift_path, gift_cnt, gift_limit_cnt, gift_percent, first_giver_no/_nickname/_path/first_dt,
//                             max_giver_no/_nickname/_path/max_gift_cnt, my_nickname, my_path, my_desc}]}: the member's
//                             gift book, one entry per gift of the panel, from the gifts the member received (the first
//                             giver and the one who gave the most); bad token -> s 0; unknown member -> s -3
//   /belritra/list.php        GET user_no, token -> {s, data:[]}: the limited-time books (none running here)
//   /user/attn.php            POST user_no -> {s, is_attention}: follows, or stops following when already
//                             followed; oneself -> s -2; a new follower of a host on air counts in the show's new fans
//   /user/attn_anchornews.php GET -> {s, data:[LiveFeedListDataEntity {user_no, nickname, album_path, is_live,
//                             channel_id, end_ts, statement}], nextURI:""}: the hosts the caller follows, on air first
//   /user/file.php            POST user_no, alwaysShow, token -> LiveSimpleProfileResponseEntity {s, user_no, nickname,
//                             album_path, gender, country, anchor_LV, rich_LV, fans_cnt, is_attention, ...}; unknown -> s -3
//   /lobby/billboardTop3V2.php GET -> {s, billboard:[LiveRankTopEntity {type, tag, desc, select, top:[...]}]}
//                             for the ranks anchorD, anchorW, richD, richW, petSingle, petTeam, gardenAnchor (the
//                             first selected)
//   /lobby/billboard.php      POST type -> LiveRankListResponseEntity {s, title, data:[LiveRankListDataEntity]}:
//                             anchorD / anchorW = members by points received today / this week, richD / richW =
//                             members by points given, petSingle = pets by exp (pet_id, pet_img, pet_name,
//                             background_img, the owner's user_no and nickname), petTeam = owners by their pets' total
//                             exp (pet_list), gardenAnchor = hosts with a garden by its flowers (channel_id while on
//                             air); another type -> s -2
//   /live/giverTop50.php      POST type=all|day|week|month|activity, token=md5(loginToken+type)
//                             -> LiveRankTop50ResponseEntity {s, title, giver:[{user_no, nickname, album_path,
//                             total_point, billboard, is_attention}]}: the top 50 givers to the caller in the
//                             period (activity: since the caller's latest show opened); unknown type -> s -2
//   /api/apps/ishow/gift/barrageGlobal.php  POST channel_id, receiver_no, msg, token=md5(loginToken+channel_id+msg+
//                             receiver_no) -> {s}: the barrage to all rooms; its price (BARRAGE_MONEY, as room.php's
//                             barrage_money) is taken from the sender's points (short -> s -1002) and a global
//                             "Barrage" event {SpeakID, MessageData:{Text}, Global:true, Secs} goes to every room;
//                             empty msg or room off air -> s -2; bad token -> s 0
//   node /chat/SendLiveMsg/{roomId}  POST JSON {msg, whisper} -> {s}; empty msg -> s -2; a "Message" event
//   node /chat/Listen         GET [mode=nokeep] [ts] [RoomID] -> {s:1, nxtTs, ppl:{uid:profile}, LiveUnread:-1,
//                             Data:[events of RoomID, of the rooms the member is in, and global ones, after ts]}.
//                             With nothing new it waits up to standin.listenHoldMs (default 3000 ms) for an
//                             event before it answers empty.
//   node /chat/LiveOnlineList GET RoomID, NextKey -> {s, Datas:[profile], NextKey:""}
//   node /chat/MuteList       GET RoomID -> {s, Datas:[]}; /chat/LiveMute/, /chat/LiveKickOff/
//                             POST JSON -> {s} and a "Mute" / "Kick" event in the room; the Kick goes only to the
//                             kicked member (ToUid = BanID), who joins the room's kicked members
//   node /chat/KickoffList    GET RoomID -> {s, Datas:[profile], NextKey:""}: the room's kicked members
//   node /chat/RemoveLiveKickOff POST JSON {RoomID, BanID, token=md5(loginToken+BanID+RoomID)} -> {s}: BanID ("all":
//                             every one) is no longer kicked; bad token -> s 0
//   node /chat/LivePoke/      POST JSON {RoomID, PokeID, UID} -> {s}: the host pokes one viewer (UID) or "all":
//                             a "Poke" event {LiverID, PokeName, PokeData:[{gift_id, gift_name, money, gift_url}]
//                             (the gifts a poked viewer may answer with), ToUid} that only the poked get;
//                             unknown PokeID -> s -3; no room -> s -2
//   /slot_machine/play.php    POST BattleID, token=md5(loginToken+BattleID) -> LiveSlotsResponseEntity {s, money}:
//                             one round per member and battle (again -> s -3); money 0..9999 is added to the
//                             member's points; bad token -> s 0
//   /garden/one.php           GET -> LiveRandomGenderResponseEntity {s, user_no, nickname, album_path, channel_id}:
//                             a random host on air other than the caller; none -> s 0
//   /garden/set.php           POST flower_species, token=md5(loginToken+species) -> {s}: opens the caller's garden;
//                             unknown species -> s -2; already open -> s -3
//   /garden/info.php          POST anchor_uno, token=md5(loginToken+anchor_uno) -> LiveGardenInfoResponseEntity {s,
//                             status "0" none / "1" open, flower_number, today_* counts, today_water_top6,
//                             water_flower_category [{category,title,text,today_last_count}], default_flower_species}
//   /garden/water.php         POST anchor_uno, category, token=md5(loginToken+anchor_uno+category) -> {s}: free
//                             while the day's free times last, then paid from points (short -> s -1002); adds
//                             flowers; no garden -> s -3
// A show's end (LiveHostRoutes, or endRoom in a test) sends a "LiveOFF" event to its room.
// In a test: state().live().events(roomId), addRoom, endRoom, viewers(roomId), follows(memberNo), follow, gifts(), gave,
// garden(ownerNo), openGarden, slotPlays(), fanCard(memberNo, hostNo), poke(hostNo, roomId, pokeId, uid),
// bulletin(roomId[, text]), startBattle(roomA, roomB, secs), kicked(roomId), shares().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveRoutes {

    static final int NOT_ENOUGH_POINTS = -1002;
    /** The price in points of a barrage to all rooms (the edit dialog's button names 499). */
    static final int BARRAGE_MONEY = 499;
    /** The fans card's gift id and how long one card lasts. */
    static final String FAN_CARD = "700001";
    static final int FAN_CARD_DAYS = 30;
    /** How long the slot machine round after a PK battle stays open. */
    static final int SLOTS_SECS = 60;

    /** What the live area keeps; StandInServer.state().live(). */
    public static final class Data {

        /** One gift of the panel: price in points. */
        public static final class Gift {
            public final String id, name;
            public final int money;

            Gift(String id, String name, int money) {
                this.id = id;
                this.name = name;
                this.money = money;
            }
        }

        /** One gift given (tests). */
        public static final class Given {
            public final String roomId, senderNo, receiverNo, giftId;
            public final int money;
            public final long at = System.currentTimeMillis();

            Given(String roomId, String senderNo, String receiverNo, String giftId, int money) {
                this.roomId = roomId;
                this.senderNo = senderNo;
                this.receiverNo = receiverNo;
                this.giftId = giftId;
                this.money = money;
            }
        }

        final Map<String, Gift> gifts = new LinkedHashMap<>();
        /** The fans tab: the fans card, then the gifts for fans. */
        final Map<String, Gift> fansGifts = new LinkedHashMap<>();
        /** Fans cards: "memberNo:hostNo" -> the card's end (ms). */
        final Map<String, Long> fanCards = new HashMap<>();
        /** Rooms a test opened: channel id -> host no and theme. */
        final Map<String, String[]> extraRooms = new LinkedHashMap<>();
        final Map<String, Set<String>> viewers = new HashMap<>();
        /** The members kicked out of each room (/chat/LiveKickOff/) until taken back. */
        final Map<String, Set<String>> kicked = new HashMap<>();
        final Map<String, Set<String>> follows = new HashMap<>();
        final Map<String, Map<String, Integer>> backpacks = new HashMap<>();
        final List<Given> given = new ArrayList<>();
        /** Events of every room, in order; each has "Ts" = its sequence number. */
        final List<JsonObject> events = new ArrayList<>();
        long nextTs = 1;
        int nextMsg = 1;
        /** Gardens by owner member no. */
        final Map<String, Garden> gardens = new HashMap<>();
        /** The hosts' announcements by room. */
        final Map<String, String> bulletins = new HashMap<>();
        /** PK battles by each of their two rooms: {battleId, roomA, roomB, start ms, secs, slots round sent}. */
        final Map<String, Object[]> battles = new HashMap<>();
        int nextBattle = 1;
        /** What the hosts' rooms reported of a battle's RTC room (pk_InRoom.php): "battleId:roomId" -> 1 in, 0 out. */
        final Map<String, Integer> pkInRoom = new HashMap<>();
        /** Slot machine rounds played: "memberNo:battleId" -> money won. */
        final Map<String, Integer> slotPlays = new LinkedHashMap<>();
        /** Rooms shared (/share/shared.php): "memberNo:shareId", in order. */
        final List<String> shares = new ArrayList<>();
        final java.util.Random random = new java.util.Random();

        /** One member's garden: the flower species chosen when it was opened and its flowers. */
        public static final class Garden {
            public final String ownerNo, species;
            public int flowers;
            /** The day the "today" counts below belong to (yyyy-MM-dd). */
            String day = "";
            int todayAdd, todayReduce, todayWater;
            /** Today's waterings by member no, in the order they first watered. */
            final Map<String, Integer> todayByMember = new LinkedHashMap<>();
            /** Today's free waterings used: "memberNo:category" -> count. */
            final Map<String, Integer> todayFreeUsed = new HashMap<>();

            Garden(String ownerNo, String species) {
                this.ownerNo = ownerNo;
                this.species = species;
            }

            void rollDay() {
                String today = java.time.LocalDate.now().toString();
                if (!today.equals(day)) {
                    day = today;
                    todayAdd = 0;
                    todayReduce = 0;
                    todayWater = 0;
                    todayByMember.clear();
                    todayFreeUsed.clear();
                }
            }
        }

        Data() {
            reset();
        }

        synchronized void reset() {
            gifts.clear();
            // Ordinary gifts, then the red envelope entry: the panel opens the red envelope screen for gift
            // id 1 (HongbaoRoutes) instead of giving it; 700001 (the fans card) would open its own screen.
            gifts.put("11", new Gift("11", "Rose", 10));
            gifts.put("12", new Gift("12", "Heart", 50));
            gifts.put("13", new Gift("13", "Car", 1000));
            gifts.put("1", new Gift("1", "Red envelope", 0));
            fansGifts.clear();
            fansGifts.put(FAN_CARD, new Gift(FAN_CARD, "Fans card", 30));
            fansGifts.put("700011", new Gift("700011", "Fans rose", 5));
            fanCards.clear();
            extraRooms.clear();
            viewers.clear();
            kicked.clear();
            follows.clear();
            backpacks.clear();
            given.clear();
            events.clear();
            nextTs = 1;
            nextMsg = 1;
            gardens.clear();
            slotPlays.clear();
            shares.clear();
            bulletins.clear();
            battles.clear();
            nextBattle = 1;
            pkInRoom.clear();
            notifyAll();
        }

        /** Opens a room on air that is not a host's own show (tests); returns its channel id. */
        public synchronized String addRoom(String hostNo, String theme) {
            // A host's room id is the host's member number, as the app reads it (IshowRoomManager).
            String id = hostNo;
            extraRooms.put(id, new String[]{hostNo, theme});
            return id;
        }

        /** Ends a room that addRoom opened (tests): it leaves the air and its viewers hear "LiveOFF". */
        public synchronized void endRoom(String roomId) {
            extraRooms.remove(roomId);
            post(roomId, "LiveOFF", new JsonObject());
        }

        /** memberNo watches roomId, as after its roomIn.php (tests). */
        public synchronized void enter(String roomId, String memberNo) {
            viewers.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(memberNo);
        }

        /** memberNo follows targetNo (tests). */
        public synchronized void follow(String memberNo, String targetNo) {
            follows.computeIfAbsent(memberNo, k -> new LinkedHashSet<>()).add(targetNo);
        }

        /** Opens a member's garden with a flower species (tests). */
        public synchronized Garden openGarden(String ownerNo, String species) {
            return gardens.computeIfAbsent(ownerNo, k -> new Garden(ownerNo, species));
        }

        public synchronized Garden garden(String ownerNo) {
            return gardens.get(ownerNo);
        }

        public synchronized Map<String, Integer> slotPlays() {
            return new LinkedHashMap<>(slotPlays);
        }

        public synchronized List<String> shares() {
            return new ArrayList<>(shares);
        }

        public synchronized void putBackpack(String memberNo, String giftId, int count) {
            backpacks.computeIfAbsent(memberNo, k -> new HashMap<>()).put(giftId, count);
        }

        public synchronized Set<String> viewers(String roomId) {
            return new LinkedHashSet<>(viewers.getOrDefault(roomId, new HashSet<>()));
        }

        public synchronized Set<String> kicked(String roomId) {
            return new LinkedHashSet<>(kicked.getOrDefault(roomId, new HashSet<>()));
        }

        public synchronized Set<String> follows(String memberNo) {
            return new LinkedHashSet<>(follows.getOrDefault(memberNo, new HashSet<>()));
        }

        /** A gift given earlier in a host's show (tests). */
        public synchronized void gave(String roomId, String senderNo, String receiverNo, String giftId) {
            given.add(new Given(roomId, senderNo, receiverNo, giftId, gifts.get(giftId).money));
        }

        /** A gift given earlier, out of any room (tests): it counts in the ranks. */
        public synchronized void gave(String senderNo, String receiverNo, String giftId) {
            given.add(new Given("", senderNo, receiverNo, giftId, gifts.get(giftId).money));
        }

        /** The announcement of a room ("" when none). */
        public synchronized String bulletin(String roomId) {
            return bulletins.getOrDefault(roomId, "");
        }

        /** Sets a room's announcement (its host's edit). */
        public synchronized void bulletin(String roomId, String text) {
            bulletins.put(roomId, text);
        }

        /** Pairs two rooms on air in a PK battle of secs seconds (the service's pairing); returns its id. */
        public synchronized String startBattle(String roomA, String roomB, int secs) {
            String id = "pk" + nextBattle++;
            Object[] b = {id, roomA, roomB, System.currentTimeMillis(), secs, false};
            battles.put(roomA, b);
            battles.put(roomB, b);
            return id;
        }

        /** What was reported of roomId in the battle's RTC room (1 in, 0 out); null when nothing was. */
        public synchronized Integer pkInRoom(String battleId, String roomId) {
            return pkInRoom.get(battleId + ":" + roomId);
        }

        /** The end (ms) of memberNo's fans card for hostNo; 0 when none. */
        public synchronized long fanCard(String memberNo, String hostNo) {
            return fanCards.getOrDefault(memberNo + ":" + hostNo, 0L);
        }

        public synchronized List<Given> gifts() {
            return new ArrayList<>(given);
        }

        /** The events of a room (global ones included), oldest first. */
        public synchronized List<JsonObject> events(String roomId) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : events) {
                if (matches(e, roomId)) {
                    list.add(e.deepCopy());
                }
            }
            return list;
        }

        static boolean matches(JsonObject e, String roomId) {
            boolean global = e.has("Global") && e.get("Global").getAsBoolean();
            return global || (roomId != null && roomId.equalsIgnoreCase(e.get("RoomID").getAsString()));
        }

        /**
         * hostNo pokes uid ("all": every viewer) in roomId with the poke pokeId: a "Poke" event only the poked
         * get; false for an unknown poke.
         */
        public synchronized boolean poke(String hostNo, String roomId, String pokeId, String uid) {
            for (String[] p : POKES) {
                if (p[0].equals(pokeId)) {
                    JsonObject ev = new JsonObject();
                    ev.addProperty("LiverID", hostNo);
                    ev.addProperty("PokeName", p[1]);
                    JsonArray data = new JsonArray();
                    for (int i = 2; i < p.length; i++) {
                        Gift g = gifts.get(p[i]);
                        JsonObject e = new JsonObject();
                        e.addProperty("gift_id", g.id);
                        e.addProperty("gift_name", g.name);
                        e.addProperty("money", String.valueOf(g.money));
                        e.addProperty("gift_url", "");
                        data.add(e);
                    }
                    ev.add("PokeData", data);
                    ev.addProperty("ToUid", uid);
                    post(roomId, "Poke", ev);
                    return true;
                }
            }
            return false;
        }

        /** Queues an event for a room (EV, RoomID, Ts are set here) and wakes the waiting listeners. */
        public synchronized JsonObject post(String roomId, String ev, JsonObject event) {
            event.addProperty("EV", ev);
            event.addProperty("RoomID", roomId);
            event.addProperty("Ts", nextTs++);
            events.add(event);
            notifyAll();
            return event;
        }

        /**
         * Events after ts for the room and for the rooms the member has entered (a poll sent before the
         * member entered a room still gets that room's events), waiting up to holdMs for one; cursor[0]
         * gets the next ts.
         */
        synchronized List<JsonObject> after(String roomId, String memberNo, long ts, long holdMs, long[] cursor) throws InterruptedException {
            long until = System.currentTimeMillis() + holdMs;
            while (true) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : events) {
                    boolean forMe = !e.has("ToUid") || "all".equals(e.get("ToUid").getAsString())
                            || e.get("ToUid").getAsString().equals(memberNo);
                    if (e.get("Ts").getAsLong() > ts && forMe && (matches(e, roomId)
                            || viewers.getOrDefault(e.get("RoomID").getAsString(), new HashSet<>()).contains(memberNo))) {
                        list.add(e);
                    }
                }
                long left = until - System.currentTimeMillis();
                if (!list.isEmpty() || left <= 0) {
                    cursor[0] = nextTs - 1;
                    return list;
                }
                wait(left);
            }
        }

        synchronized long lastTs() {
            return nextTs - 1;
        }
    }

    private LiveRoutes() {
    }

    /** [hostNo, theme, rtmpUrl] of a room on air, or null. */
    static String[] room(Store store, String channelId) {
        LiveHostRoutes.Data.Room r = store.liveHost().room(channelId);
        if (r != null) {
            return r.onAir && !r.closed ? new String[]{r.hostNo, r.theme, r.rtmpUrl()} : null;
        }
        synchronized (store.live()) {
            String[] x = store.live().extraRooms.get(channelId);
            return x == null ? null : new String[]{x[0], x[1], LiveHostRoutes.RTMP + channelId};
        }
    }

    static List<String> roomIds(Store store) {
        List<String> ids = new ArrayList<>();
        for (LiveHostRoutes.Data.Room r : store.liveHost().onAir()) {
            ids.add(r.channelId);
        }
        synchronized (store.live()) {
            List<String> extra = new ArrayList<>(store.live().extraRooms.keySet());
            for (int i = extra.size() - 1; i >= 0; i--) {
                ids.add(extra.get(i));
            }
        }
        return ids;
    }

    static JsonObject profile(Store.Member m) {
        JsonObject p = new JsonObject();
        p.addProperty("user_no", m.no);
        p.addProperty("nickname", m.nickname == null ? "" : m.nickname);
        p.addProperty("album_path", m.img == null ? "" : m.img);
        p.addProperty("gender", m.gender);
        p.addProperty("anchor_LV", 1);
        p.addProperty("rich_LV", 1);
        p.addProperty("isManager", 0);
        return p;
    }

    private static JsonObject profileOf(Store store, String no) {
        Store.Member m = store.memberByNo(no);
        if (m != null) {
            return profile(m);
        }
        JsonObject p = new JsonObject();
        p.addProperty("user_no", no);
        p.addProperty("nickname", "");
        p.addProperty("album_path", "");
        return p;
    }

    /** {s, Datas:[profile], NextKey:""}: a room's member list (viewers, kicked members). */
    private static JsonObject profileList(Store store, Set<String> nos) {
        JsonObject o = Reply.ok();
        JsonArray list = new JsonArray();
        for (String no : nos) {
            list.add(profileOf(store, no));
        }
        o.add("Datas", list);
        o.addProperty("NextKey", "");
        return o;
    }

    private static JsonObject card(Store store, String channelId, String[] room) {
        Store.Member host = store.memberByNo(room[0]);
        JsonObject o = new JsonObject();
        o.addProperty("channel_id", channelId);
        o.addProperty("user_no", room[0]);
        o.addProperty("nickname", host == null ? "" : host.nickname);
        o.addProperty("album_path", host == null ? "" : host.img);
        o.addProperty("gender", host == null ? "" : host.gender);
        o.addProperty("show_theme", room[1] == null ? "" : room[1]);
        o.addProperty("anchor_LV", 1);
        o.addProperty("rich_LV", 1);
        synchronized (store.live()) {
            o.addProperty("viewer_count", String.valueOf(store.live().viewers.getOrDefault(channelId, new HashSet<>()).size()));
        }
        return o;
    }

    /** The PK battle roomId is in, as room.php gives it (seen from roomId), or null. */
    private static JsonObject battle(Store store, String roomId) {
        Data d = store.live();
        Object[] b;
        Map<String, Integer> scores = new HashMap<>();
        synchronized (d) {
            b = d.battles.get(roomId);
            if (b == null) {
                return null;
            }
            for (Data.Given g : d.given) {
                if (g.at >= (Long) b[3] && (g.roomId.equals(b[1]) || g.roomId.equals(b[2]))) {
                    scores.merge(g.roomId, g.money, Integer::sum);
                }
            }
        }
        String other = roomId.equals(b[1]) ? (String) b[2] : (String) b[1];
        long left = (Long) b[3] + (Integer) b[4] * 1000L - System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("BattleID", (String) b[0]);
        o.addProperty("RoomID", roomId);
        o.addProperty("OtherRoomID", other);
        o.addProperty("Type", System.currentTimeMillis() - (Long) b[3] < 5000L ? "start" : "");
        o.addProperty("Secs", (Integer) b[4]);
        o.addProperty("TimeLeft", Math.max(0L, left / 1000L));
        JsonObject stats = new JsonObject();
        for (String id : new String[]{roomId, other}) {
            String[] room = room(store, id);
            Store.Member host = room == null ? null : store.memberByNo(room[0]);
            JsonObject st = new JsonObject();
            st.addProperty("RoomID", id);
            st.addProperty("UserNo", room == null ? id : room[0]);
            st.addProperty("Nickname", host == null ? "" : host.nickname);
            st.addProperty("Img", host == null || host.img == null ? "" : host.img);
            st.addProperty("Score", scores.getOrDefault(id, 0));
            st.addProperty("Streak", 0);
            synchronized (d) {
                st.addProperty("InRoom", d.pkInRoom.getOrDefault(b[0] + ":" + id, 1));
            }
            st.addProperty("RoomToken", "rtc-" + id);
            stats.add(id, st);
        }
        o.add("Stats", stats);
        if (left <= 0) {
            boolean announce;
            synchronized (d) {
                announce = !(Boolean) b[5];
                b[5] = true;
            }
            if (announce) {
                // The battle's end opens a slot machine round in both rooms.
                for (String id : new String[]{(String) b[1], (String) b[2]}) {
                    String[] room = room(store, id);
                    JsonObject ev = new JsonObject();
                    ev.addProperty("BattleID", (String) b[0]);
                    ev.addProperty("LiverID", room == null ? id : room[0]);
                    ev.addProperty("timeout", SLOTS_SECS);
                    d.post(id, "Slots", ev);
                }
            }
            int mine = scores.getOrDefault(roomId, 0);
            int theirs = scores.getOrDefault(other, 0);
            JsonObject result = new JsonObject();
            result.addProperty("T", mine == theirs ? 1 : 0);
            result.addProperty("W", mine >= theirs ? roomId : other);
            result.addProperty("L", mine >= theirs ? other : roomId);
            o.add("Result", result);
        }
        return o;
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

    /**
     * The givers to a room's host in the room since a time (StarRankItemEntity), most points first; is_attention
     * tells whether the caller follows each.
     */
    static JsonArray givers(Store store, Store.Member me, String roomId, long since) {
        Data d = store.live();
        String hostNo = room(store, roomId) != null ? room(store, roomId)[0] : roomId;
        Map<String, Integer> points = new LinkedHashMap<>();
        Set<String> followed;
        synchronized (d) {
            for (Data.Given g : d.given) {
                if (g.receiverNo.equals(hostNo) && g.at >= since && (g.roomId.isEmpty() || g.roomId.equals(roomId))) {
                    points.merge(g.senderNo, g.money, Integer::sum);
                }
            }
            followed = d.follows(me.no);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(points.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : ranked) {
            Store.Member m = store.memberByNo(e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("giver_no", e.getKey());
            item.addProperty("nickname", m == null ? "" : m.nickname);
            item.addProperty("album_path", m == null || m.img == null ? "" : m.img);
            item.addProperty("gender", m == null ? "" : m.gender);
            item.addProperty("rich_LV", 1);
            item.addProperty("anchor_LV", 1);
            item.addProperty("total_point", String.valueOf(e.getValue()));
            item.addProperty("is_attention", followed.contains(e.getKey()) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    private static JsonObject giftList(Store store, Store.Member me, String anchorNo, boolean backpack, boolean fansTab) {
        JsonObject o = Reply.ok();
        JsonArray list = new JsonArray();
        Data d = store.live();
        long cardEnd = 0;
        synchronized (d) {
            Map<String, Integer> held = d.backpacks.getOrDefault(me.no, new HashMap<>());
            cardEnd = fansTab ? d.fanCard(me.no, anchorNo) : 0;
            for (Data.Gift g : (fansTab ? d.fansGifts : d.gifts).values()) {
                if (backpack && held.getOrDefault(g.id, 0) <= 0) {
                    continue;
                }
                JsonObject e = new JsonObject();
                e.addProperty("gift_id", g.id);
                e.addProperty("name", g.name);
                e.addProperty("money", String.valueOf(g.money));
                e.addProperty("type", "1");
                e.addProperty("path", "");
                e.addProperty("count", backpack ? held.get(g.id) : 0);
                if (FAN_CARD.equals(g.id)) {
                    e.addProperty("desc", "Buy the fans card: " + g.money + " points for " + FAN_CARD_DAYS + " days");
                }
                list.add(e);
            }
        }
        o.add("gift_list", list);
        if (!backpack && !fansTab) {
            JsonArray pokes = new JsonArray();
            for (String[] p : POKES) {
                JsonObject e = new JsonObject();
                e.addProperty("gift_id", p[0]);
                e.addProperty("name", p[1]);
                e.addProperty("path", "");
                pokes.add(e);
            }
            o.add("interaction", pokes);
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("point", store.purchases().points(me.no));
        mine.addProperty("expire_ts", cardEnd > System.currentTimeMillis() ? cardEnd / 1000L : 0);
        o.add("me", mine);
        if (anchorNo != null && !anchorNo.isEmpty()) {
            JsonObject anchor = profileOf(store, anchorNo);
            synchronized (d) {
                int fans = 0;
                for (Set<String> f : d.follows.values()) {
                    if (f.contains(anchorNo)) {
                        fans++;
                    }
                }
                anchor.addProperty("fans_count", fans);
            }
            o.add("anchor", anchor);
        }
        return o;
    }

    static void register(Router r, Store store) {
        Data d = store.live();

        add(r, store, "/lobby/index.php", (req, me) -> {
            JsonObject o = Reply.ok();
            JsonArray data = new JsonArray();
            for (String id : roomIds(store)) {
                String[] room = room(store, id);
                if (room != null) {
                    data.add(card(store, id, room));
                }
            }
            o.add("data", data);
            o.add("banners", new JsonArray());
            return o;
        });

        add(r, store, "/lobby/search_nmid.php", (req, me) -> {
            String nmid = req.param("nmid", "").trim();
            if (!Store.md5(req.loginToken() + req.param("nmid", "")).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            JsonArray data = new JsonArray();
            Store.Member found = store.memberByNo(nmid);
            if (found != null) {
                JsonObject p = profile(found);
                p.addProperty("anchor_no", found.no);
                p.addProperty("age", "");
                p.addProperty("svip_LV", 0);
                p.addProperty("channel_id", "");
                p.addProperty("show_theme", "");
                for (String id : roomIds(store)) {
                    String[] room = room(store, id);
                    if (room != null && room[0].equals(found.no)) {
                        p.addProperty("channel_id", id);
                        p.addProperty("show_theme", room[1]);
                        break;
                    }
                }
                synchronized (d) {
                    p.addProperty("is_attention", d.follows.getOrDefault(me.no, new HashSet<>()).contains(found.no) ? 1 : 0);
                }
                data.add(p);
            }
            JsonObject o = Reply.ok();
            o.add("data", data);
            return o;
        });

        add(r, store, "/live/roomIn.php", (req, me) -> {
            String id = req.param("channel_id", "");
            // The host enters the own opened room before it goes on air (liveOK.php comes after).
            LiveHostRoutes.Data.Room own = store.liveHost().room(id);
            boolean hostEntering = own != null && !own.closed && me.no.equals(own.hostNo);
            if (room(store, id) == null && !hostEntering) {
                return Reply.error(-2, "the live has ended");
            }
            synchronized (d) {
                d.viewers.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(me.no);
            }
            LiveHostRoutes.Data.Room hostRoom = store.liveHost().room(id);
            if (hostRoom != null && !me.no.equals(hostRoom.hostNo)) {
                hostRoom.viewers++;
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("Uid", me.no);
            ev.addProperty("Text", "");
            d.post(id, "InRoom", ev);
            JsonObject o = Reply.ok();
            o.add("fastMsg", new JsonArray());
            o.addProperty("serverTS", System.currentTimeMillis() / 1000L);
            return o;
        });

        add(r, store, "/live/room.php", (req, me) -> {
            String id = req.param("channel_id", "");
            String[] room = room(store, id);
            LiveHostRoutes.Data.Room show = store.liveHost().room(id);
            if (room == null && show != null && !show.closed && me.no.equals(show.hostNo)) {
                // The host's room loads as soon as the host has entered it, before liveOK.php.
                room = new String[]{show.hostNo, show.theme, show.rtmpUrl()};
            }
            if (room == null && "1".equals(req.param("alwaysShow")) && show != null) {
                // An ended show still gives its givers (the star rank after a live).
                JsonObject o = Reply.ok();
                o.addProperty("channel_id", id);
                o.add("giverList", givers(store, me, id, show.openedAt));
                return o;
            }
            if (room == null) {
                // A show that has ended answers 0 (the room's LiveOFF), an unknown room -2.
                return Reply.error(show != null ? 0 : -2, "the live has ended");
            }
            JsonObject o = Reply.ok();
            o.addProperty("channel_id", id);
            o.addProperty("rtmp_url", room[2]);
            o.addProperty("share_url", "https://live-main.example/share/" + id);
            o.addProperty("share_id", id);
            o.addProperty("bulletin", d.bulletin(id));
            JsonArray billboard = new JsonArray();
            billboard.add(card(store, id, room));
            o.add("billboard", billboard);
            o.addProperty("index", 0);
            JsonObject battle = battle(store, id);
            if (battle != null) {
                o.add("Battle", battle);
                if (me.no.equals(room[0])) {
                    // The host's own RTC room token, to join the battle's RTC room with.
                    o.addProperty("RoomToken", "rtc-" + id);
                }
            }
            o.add("giverList", givers(store, me, id, show == null ? 0 : show.openedAt));
            LiveHostRoutes.Data.Sticker sticker = store.liveHost().stickerInUse(room[0]);
            o.addProperty("dynamicSticker_id", sticker == null ? "" : sticker.id);
            o.addProperty("dynamicSticker_expire_ts", sticker == null ? 0 : sticker.expireTs);
            synchronized (d) {
                o.addProperty("online_peoplecount", String.valueOf(d.viewers.getOrDefault(id, new HashSet<>()).size()));
            }
            o.addProperty("isManager", 0);
            o.addProperty("barrage_money", BARRAGE_MONEY);
            return o;
        });

        // A host's room reports itself or the other room joining (InRoom 1) or leaving (0) the
        // battle's RTC room; room.php's Stats give it as InRoom.
        add(r, store, "/live/pk_InRoom.php", (req, me) -> {
            String battleId = req.param("BattleID", "");
            String roomId = req.param("channel_id", "");
            String inRoom = req.param("InRoom", "");
            if (!Store.md5(req.loginToken() + battleId + inRoom + roomId + req.param("user_no", ""))
                    .equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                Object[] b = d.battles.get(roomId);
                if (b == null || !b[0].equals(battleId)) {
                    return Reply.error(-2, "no such battle");
                }
                d.pkInRoom.put(battleId + ":" + roomId, "1".equals(inRoom) ? 1 : 0);
            }
            return Reply.ok();
        });

        add(r, store, "/api/apps/ishow/gift/barrageGlobal.php", (req, me) -> {
            String roomId = req.param("channel_id", "");
            String hostNo = req.param("receiver_no", "");
            String msg = req.param("msg", "");
            if (!Store.md5(req.loginToken() + roomId + msg + hostNo).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            if (msg.trim().isEmpty() || room(store, roomId) == null) {
                return Reply.error(-2, msg.trim().isEmpty() ? "empty barrage" : "the live has ended");
            }
            if (!store.purchases().spend(me.no, BARRAGE_MONEY, "barrage to all rooms from " + roomId)) {
                return Reply.error(NOT_ENOUGH_POINTS, "not enough points");
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("SpeakID", me.no);
            JsonObject md = new JsonObject();
            md.addProperty("Text", msg);
            ev.add("MessageData", md);
            ev.addProperty("Global", true);
            ev.addProperty("Secs", 5);
            d.post(roomId, "Barrage", ev);
            return Reply.ok();
        });

        add(r, store, "/live/roomBulletin.php", (req, me) -> {
            String id = req.param("channel_id", "");
            String text = req.param("bulletin", "");
            if (!Store.md5(req.loginToken() + text + id).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            String[] room = room(store, id);
            if (room == null || !me.no.equals(room[0])) {
                return Reply.error(-3, "not the room's host");
            }
            if (text.trim().isEmpty()) {
                return Reply.error(-2, "empty announcement");
            }
            d.bulletin(id, text.trim());
            return Reply.ok();
        });

        add(r, store, "/live/roomOut.php", (req, me) -> {
            synchronized (d) {
                Set<String> v = d.viewers.get(req.param("channel_id", ""));
                if (v != null) {
                    v.remove(me.no);
                }
            }
            return Reply.ok();
        });

        add(r, store, "/share/shared.php", (req, me) -> {
            String shareId = req.param("share_id", "");
            if (!Store.md5(req.loginToken() + shareId).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                d.shares.add(me.no + ":" + shareId);
            }
            return Reply.ok();
        });

        r.add("/init/set.php", req -> Reply.ok());
        r.add("/api/apps/ishow/setInit.php", req -> Reply.ok());
        add(r, store, "/live/menu_init.php", (req, me) -> {
            JsonObject o = Reply.ok();
            o.add("data", new JsonArray());
            return o;
        });

        add(r, store, "/api/apps/ishow/gift/list.php", (req, me) -> giftList(store, me, req.param("anchor_no", req.param("user_no", "")), false, false));
        add(r, store, "/fanclub/gift_list.php", (req, me) -> giftList(store, me, req.param("user_no", ""), false, true));
        add(r, store, "/api/apps/ishow/backpack/list.php", (req, me) -> giftList(store, me, req.param("anchor_no", req.param("user_no", "")), true, false));

        MemberRoute give = (req, me) -> {
            boolean backpack = req.path.contains("backpack");
            String roomId = req.param("channel_id", "");
            String receiver = req.param("receiver_no", "");
            Data.Gift gift;
            synchronized (d) {
                gift = d.gifts.get(req.param("gift_id", ""));
                gift = gift != null || backpack ? gift : d.fansGifts.get(req.param("gift_id", ""));
            }
            if (gift == null) {
                return Reply.error(-3, "no such gift");
            }
            if (receiver.isEmpty() || store.memberByNo(receiver) == null && room(store, roomId) == null) {
                return Reply.error(-2, "no receiver");
            }
            int count = Math.max(1, req.intParam("gift_count", 1));
            if (backpack) {
                synchronized (d) {
                    Map<String, Integer> held = d.backpacks.getOrDefault(me.no, new HashMap<>());
                    int has = held.getOrDefault(gift.id, 0);
                    if (has < count) {
                        return Reply.error(-3, "not in the backpack");
                    }
                    held.put(gift.id, has - count);
                }
            } else if (!store.purchases().spend(me.no, gift.money * count, "live gift " + gift.id + " to " + receiver)) {
                return Reply.error(NOT_ENOUGH_POINTS, "not enough points");
            }
            String msgNo;
            synchronized (d) {
                d.given.add(new Data.Given(roomId, me.no, receiver, gift.id, backpack ? 0 : gift.money * count));
                if (FAN_CARD.equals(gift.id)) {
                    long from = Math.max(System.currentTimeMillis(), d.fanCard(me.no, receiver));
                    d.fanCards.put(me.no + ":" + receiver, from + FAN_CARD_DAYS * 86400000L * count);
                }
                msgNo = String.valueOf(d.nextMsg++);
            }
            LiveHostRoutes.Data.Room hostRoom = store.liveHost().room(roomId);
            if (hostRoom != null && !backpack) {
                hostRoom.points += gift.money * count;
            }
            if (!backpack) {
                store.purchases().addReceivedGift(receiver, me.nickname, gift.name, gift.money * count);
            }
            if (roomId.isEmpty() && "msg".equals(req.param("category", ""))) {
                // A gift from the 1:1 chat room arrives in the receiver's chat as a gift message.
                JsonObject g = new JsonObject();
                g.addProperty("gift_id", gift.id);
                g.addProperty("name", gift.name);
                g.addProperty("path", "");
                g.addProperty("gift_count", count);
                synchronized (store) {
                    Store.ChatMessage m = store.addChatMessage(me.no, receiver, gift.name);
                    m.type = 5;
                    m.gift = g;
                    msgNo = m.no;
                }
            }
            long ts = 0;
            if (!roomId.isEmpty()) {
                JsonObject ev = new JsonObject();
                ev.addProperty("SenderID", me.no);
                ev.addProperty("LiverID", receiver);
                ev.addProperty("GiftID", gift.id);
                ev.addProperty("GiftPath", "");
                ev.addProperty("Text", gift.name);
                ev.addProperty("FromCnt", 1);
                ev.addProperty("ToCnt", count);
                ev.addProperty("score", gift.money * count);
                ev.addProperty("Hash", msgNo);
                ts = d.post(roomId, "Gift", ev).get("Ts").getAsLong();
            }
            JsonObject o = Reply.ok();
            o.addProperty("msg_no", msgNo);
            o.addProperty("ts", ts);
            o.addProperty("point", store.purchases().points(me.no));
            return o;
        };
        add(r, store, "/api/apps/ishow/gift/give.php", give);
        add(r, store, "/api/apps/ishow/backpack/give.php", give);

        add(r, store, "/belritra/main.php", (req, me) -> {
            String no = req.param("user_no", "");
            if (!Store.md5(req.loginToken() + no).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            if (store.memberByNo(no) == null) {
                return Reply.error(-3, "no such member");
            }
            JsonArray data = new JsonArray();
            List<Data.Gift> panel;
            List<Data.Given> given;
            synchronized (d) {
                panel = new ArrayList<>(d.gifts.values());
                given = new ArrayList<>(d.given);
            }
            for (Data.Gift g : panel) {
                if (g.money <= 0) {
                    continue; // the red envelope entry is no gift to collect
                }
                Map<String, Integer> byGiver = new LinkedHashMap<>();
                Data.Given first = null;
                for (Data.Given x : given) {
                    if (x.receiverNo.equals(no) && x.giftId.equals(g.id)) {
                        first = first == null ? x : first;
                        byGiver.merge(x.senderNo, 1, Integer::sum);
                    }
                }
                int count = 0;
                String most = "";
                for (Map.Entry<String, Integer> e : byGiver.entrySet()) {
                    count += e.getValue();
                    most = most.isEmpty() || e.getValue() > byGiver.get(most) ? e.getKey() : most;
                }
                JsonObject e = new JsonObject();
                e.addProperty("gift_name", g.name);
                e.addProperty("gift_path", "");
                e.addProperty("gift_cnt", String.valueOf(count));
                e.addProperty("gift_limit_cnt", "10");
                e.addProperty("gift_percent", Math.min(1f, count / 10f));
                JsonObject firstGiver = first == null ? null : profileOf(store, first.senderNo);
                JsonObject mostGiver = most.isEmpty() ? null : profileOf(store, most);
                e.addProperty("first_giver_no", first == null ? "" : first.senderNo);
                e.addProperty("first_giver_nickname", firstGiver == null ? "" : firstGiver.get("nickname").getAsString());
                e.addProperty("first_giver_path", firstGiver == null ? "" : firstGiver.get("album_path").getAsString());
                e.addProperty("first_dt", first == null ? "" : java.time.Instant.ofEpochMilli(first.at).toString().substring(0, 10));
                e.addProperty("max_giver_no", most);
                e.addProperty("max_giver_nickname", mostGiver == null ? "" : mostGiver.get("nickname").getAsString());
                e.addProperty("max_giver_path", mostGiver == null ? "" : mostGiver.get("album_path").getAsString());
                e.addProperty("max_gift_cnt", most.isEmpty() ? "0" : String.valueOf(byGiver.get(most)));
                e.addProperty("my_nickname", me.nickname == null ? "" : me.nickname);
                e.addProperty("my_path", me.img == null ? "" : me.img);
                e.addProperty("my_desc", "x" + byGiver.getOrDefault(me.no, 0));
                data.add(e);
            }
            JsonObject o = Reply.ok();
            o.add("data", data);
            return o;
        });

        add(r, store, "/belritra/list.php", (req, me) -> {
            JsonObject o = Reply.ok();
            o.add("data", new JsonArray());
            return o;
        });

        add(r, store, "/user/attn.php", (req, me) -> {
            String target = req.param("user_no", "");
            if (target.isEmpty() || target.equals(me.no)) {
                return Reply.error(-2, "cannot follow");
            }
            boolean now;
            synchronized (d) {
                Set<String> f = d.follows.computeIfAbsent(me.no, k -> new LinkedHashSet<>());
                now = f.add(target);
                if (!now) {
                    f.remove(target);
                }
            }
            LiveHostRoutes.Data.Room show = store.liveHost().openRoomOf(target);
            if (now && show != null && show.onAir) {
                show.newFans++;
            }
            JsonObject o = Reply.ok();
            o.addProperty("is_attention", now ? 1 : 0);
            return o;
        });

        // The hosts the caller follows: those on air first (is_live 1, their room), then the others with
        // the end of their latest show (end_ts, seconds; 0 when none). One page (nextURI "").
        add(r, store, "/user/attn_anchornews.php", (req, me) -> {
            JsonArray onAir = new JsonArray();
            JsonArray off = new JsonArray();
            for (String no : d.follows(me.no)) {
                Store.Member host = store.memberByNo(no);
                if (host == null) {
                    continue;
                }
                JsonObject row = profile(host);
                row.addProperty("age", "");
                row.addProperty("statement", "");
                String channelId = null;
                for (String id : roomIds(store)) {
                    String[] room = room(store, id);
                    if (room != null && room[0].equals(no)) {
                        channelId = id;
                        row.addProperty("statement", room[1] == null ? "" : room[1]);
                    }
                }
                long endedAt = 0;
                for (LiveHostRoutes.Data.Room room : store.liveHost().rooms()) {
                    if (room.hostNo.equals(no)) {
                        endedAt = room.endedAt / 1000L;
                    }
                }
                row.addProperty("is_live", channelId == null ? 0 : 1);
                row.addProperty("channel_id", channelId == null ? "" : channelId);
                row.addProperty("end_ts", endedAt);
                (channelId == null ? off : onAir).add(row);
            }
            onAir.addAll(off);
            JsonObject o = Reply.ok();
            o.add("data", onAir);
            o.addProperty("nextURI", "");
            return o;
        });

        add(r, store, "/user/file.php", (req, me) -> {
            String target = req.param("user_no", "");
            Store.Member m = target.isEmpty() ? null : store.memberByNo(target);
            if (m == null) {
                return Reply.error(-3, "no such member");
            }
            JsonObject o = Reply.ok();
            for (Map.Entry<String, com.google.gson.JsonElement> e : profile(m).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            int fans = 0;
            boolean followed;
            synchronized (d) {
                for (Set<String> f : d.follows.values()) {
                    if (f.contains(target)) {
                        fans++;
                    }
                }
                followed = d.follows.getOrDefault(me.no, new HashSet<>()).contains(target);
            }
            o.addProperty("country", m.payCountryZone);
            o.addProperty("fans_cnt", fans);
            o.addProperty("is_attention", followed ? 1 : 0);
            o.addProperty("flower_count", 0);
            o.addProperty("pet_count", 0);
            o.addProperty("svip_LV", 0);
            return o;
        });

        add(r, store, "/lobby/billboardTop3V2.php", (req, me) -> {
            JsonObject o = Reply.ok();
            JsonArray boards = new JsonArray();
            String[] kinds = {"anchorD", "anchorW", "richD", "richW", "petSingle", "petTeam", "gardenAnchor"};
            for (int i = 0; i < kinds.length; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("type", kinds[i]);
                b.addProperty("tag", kinds[i]);
                b.addProperty("desc", "");
                b.addProperty("select", i == 0);
                JsonArray top = rank(store, kinds[i]);
                while (top.size() > 3) {
                    top.remove(3);
                }
                b.add("top", top);
                boards.add(b);
            }
            o.add("billboard", boards);
            return o;
        });

        add(r, store, "/lobby/billboard.php", (req, me) -> {
            String type = req.param("type", "");
            JsonArray rows = rank(store, type);
            if (rows == null) {
                return Reply.error(-2, "unknown rank type");
            }
            JsonObject o = Reply.ok();
            o.addProperty("title", type);
            synchronized (d) {
                Set<String> f = d.follows.getOrDefault(me.no, new HashSet<>());
                for (int i = 0; i < rows.size(); i++) {
                    JsonObject row = rows.get(i).getAsJsonObject();
                    row.addProperty("is_attention", f.contains(row.get("user_no").getAsString()) ? 1 : 0);
                }
            }
            o.add("data", rows);
            return o;
        });

        // The top 50 givers to the caller (as a host) over a period: all, day (today), week (since
        // Monday), month (since the 1st), activity (since the caller's latest show opened).
        add(r, store, "/live/giverTop50.php", (req, me) -> {
            String type = req.param("type", "");
            if (!Store.md5(req.loginToken() + type).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate from;
            long since;
            switch (type) {
                case "all":
                    since = 0;
                    break;
                case "day":
                case "week":
                case "month":
                    from = "day".equals(type) ? today : "week".equals(type)
                            ? today.with(java.time.DayOfWeek.MONDAY) : today.withDayOfMonth(1);
                    since = from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                    break;
                case "activity":
                    since = Long.MAX_VALUE;
                    for (LiveHostRoutes.Data.Room room : store.liveHost().rooms()) {
                        if (room.hostNo.equals(me.no)) {
                            since = room.openedAt;
                        }
                    }
                    break;
                default:
                    return Reply.error(-2, "unknown rank type");
            }
            Map<String, Integer> sums = new LinkedHashMap<>();
            for (Data.Given g : d.gifts()) {
                if (g.receiverNo.equals(me.no) && g.at >= since) {
                    sums.merge(g.senderNo, g.money, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(sums.entrySet());
            entries.sort((a, b) -> b.getValue() - a.getValue());
            Set<String> followed = d.follows(me.no);
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(50, entries.size()))) {
                JsonObject row = profileOf(store, e.getKey());
                row.addProperty("billboard", String.valueOf(rows.size() + 1));
                row.addProperty("total_point", String.valueOf(e.getValue()));
                row.addProperty("is_attention", followed.contains(e.getKey()) ? 1 : 0);
                rows.add(row);
            }
            JsonObject o = Reply.ok();
            o.addProperty("title", type);
            o.add("giver", rows);
            return o;
        });

        // ---- node chat channel ----

        r.addPrefix("/chat/SendLiveMsg/", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String roomId = req.path.substring("/chat/SendLiveMsg/".length());
            int slash = roomId.indexOf('/');
            if (slash >= 0) {
                roomId = roomId.substring(0, slash);
            }
            JsonObject body = req.jsonObject();
            String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : req.param("msg", "");
            if (roomId.isEmpty() || msg.trim().isEmpty()) {
                return Reply.error(-2, "empty message");
            }
            JsonObject ev = new JsonObject();
            ev.addProperty("SpeakID", me.no);
            JsonObject md = new JsonObject();
            md.addProperty("Text", msg);
            ev.add("MessageData", md);
            ev.addProperty("MessageType", 1);
            if (body.has("whisper") && !body.get("whisper").isJsonNull()) {
                ev.add("Whisper", body.get("whisper"));
            }
            d.post(roomId, "Message", ev);
            return Reply.ok();
        });

        r.add("/chat/Listen", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            String roomId = req.param("RoomID", "");
            long[] cursor = {0};
            List<JsonObject> list;
            if ("nokeep".equals(req.param("mode", ""))) {
                // The first call of a session only learns where the queue stands.
                list = new ArrayList<>();
                cursor[0] = d.lastTs();
            } else {
                long ts;
                try {
                    ts = Long.parseLong(req.param("ts", "0"));
                } catch (NumberFormatException e) {
                    ts = 0;
                }
                long hold = Long.getLong("standin.listenHoldMs", 3000L);
                list = d.after(roomId.isEmpty() ? null : roomId, me == null ? null : me.no, ts, hold, cursor);
            }
            JsonObject o = Reply.ok();
            o.addProperty("nxtTs", cursor[0]);
            JsonObject ppl = new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonObject e : list) {
                data.add(e.deepCopy());
                for (String k : new String[]{"SpeakID", "Uid", "SenderID"}) {
                    if (e.has(k)) {
                        String no = e.get(k).getAsString();
                        ppl.add(no, profileOf(store, no));
                    }
                }
            }
            if (me != null) {
                ppl.add(me.no, profile(me));
            }
            o.add("ppl", ppl);
            o.addProperty("LiveUnread", -1);
            o.add("Data", data);
            return o;
        });

        r.add("/chat/LiveOnlineList", req -> profileList(store, d.viewers(req.param("RoomID", ""))));

        r.add("/chat/MuteList", req -> {
            JsonObject o = Reply.ok();
            o.add("Datas", new JsonArray());
            o.addProperty("NextKey", "");
            return o;
        });

        r.add("/chat/KickoffList", req -> profileList(store, d.kicked(req.param("RoomID", ""))));

        r.add("/chat/RemoveLiveKickOff", req -> {
            JsonObject body = req.jsonObject();
            String roomId = body.has("RoomID") ? body.get("RoomID").getAsString() : "";
            String ban = body.has("BanID") ? body.get("BanID").getAsString() : "";
            if (store.memberByToken(req.loginToken()) == null) {
                return Reply.error(-1, "not logged in");
            }
            if (!Store.md5(req.loginToken() + ban + roomId).equalsIgnoreCase(body.has("token") ? body.get("token").getAsString() : "")) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                Set<String> kicked = d.kicked.getOrDefault(roomId, new HashSet<>());
                if ("all".equals(ban)) {
                    kicked.clear();
                } else {
                    kicked.remove(ban);
                }
            }
            return Reply.ok();
        });

        r.addPrefix("/chat/LivePoke/", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            JsonObject body = req.jsonObject();
            String roomId = body.has("RoomID") ? body.get("RoomID").getAsString() : "";
            if (roomId.isEmpty() || room(store, roomId) == null) {
                return Reply.error(-2, "no room");
            }
            String uid = body.has("UID") ? body.get("UID").getAsString() : "all";
            if (!d.poke(me.no, roomId, body.has("PokeID") ? body.get("PokeID").getAsString() : "", uid)) {
                return Reply.error(-3, "no such poke");
            }
            return Reply.ok();
        });

        String[][] admin = {{"/chat/LiveMute/", "Mute"}, {"/chat/LiveKickOff/", "Kick"}};
        for (String[] a : admin) {
            r.addPrefix(a[0], req -> {
                Store.Member me = store.memberByToken(req.loginToken());
                if (me == null) {
                    return Reply.error(-1, "not logged in");
                }
                JsonObject body = req.jsonObject();
                String roomId = body.has("RoomID") ? body.get("RoomID").getAsString() : req.param("RoomID", "");
                if (roomId.isEmpty()) {
                    roomId = req.path.substring(a[0].length());
                }
                JsonObject ev = new JsonObject();
                ev.addProperty("LiverID", me.no);
                for (String k : new String[]{"BanID", "Msg"}) {
                    if (body.has(k)) {
                        ev.add(k, body.get(k));
                    }
                }
                if ("Kick".equals(a[1]) && body.has("BanID")) {
                    // Only the kicked member leaves the room; the room keeps it on its kick list.
                    ev.add("ToUid", body.get("BanID"));
                    synchronized (d) {
                        d.kicked.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(body.get("BanID").getAsString());
                    }
                }
                d.post(roomId, a[1], ev);
                return Reply.ok();
            });
        }
        registerGames(r, store);
    }

    /** The pokes a host may send: id, name, and the gifts a poked viewer may answer with. */
    static final String[][] POKES = {{"p1", "Wave", "11", "12"}, {"p2", "Tickle", "12", "13"}};

    /** Flower species a garden can be opened with: id, name. */
    static final String[][] SPECIES = {{"1", "Rose"}, {"2", "Tulip"}, {"3", "Sunflower"}};
    /** Ways to water: category, title, free times a day, price in points after that, flowers added. */
    static final Object[][] WATER = {{"1", "Water", 3, 10, 1}, {"2", "Fertilizer", 0, 50, 5}};

    private static Object[] water(String category) {
        for (Object[] w : WATER) {
            if (w[0].equals(category)) {
                return w;
            }
        }
        return null;
    }

    /** The slot machine round and the hosts' gardens. */
    private static void registerGames(Router r, Store store) {
        Data d = store.live();

        // One round per member and battle: the money won (0..9999, shown as four digits) is added
        // to the member's points.
        add(r, store, "/slot_machine/play.php", (req, me) -> {
            String battleId = req.param("BattleID", "");
            if (battleId.isEmpty()) {
                return Reply.error(-2, "no battle");
            }
            if (!Store.md5(req.loginToken() + battleId).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            int money;
            synchronized (d) {
                String key = me.no + ":" + battleId;
                if (d.slotPlays.containsKey(key)) {
                    return Reply.error(-3, "already played");
                }
                money = d.random.nextInt(10000);
                d.slotPlays.put(key, money);
            }
            PurchaseRoutes.Data wallet = store.purchases();
            synchronized (wallet) {
                wallet.setPoints(me.no, wallet.points(me.no) + money);
            }
            JsonObject o = Reply.ok();
            o.addProperty("money", String.valueOf(money));
            return o;
        });

        // A random host on air other than the caller; none -> s 0.
        add(r, store, "/garden/one.php", (req, me) -> {
            List<String[]> on = new ArrayList<>();
            for (String id : roomIds(store)) {
                String[] room = room(store, id);
                if (room != null && !room[0].equals(me.no)) {
                    on.add(new String[]{id, room[0]});
                }
            }
            if (on.isEmpty()) {
                return Reply.error(0, "no one on air");
            }
            String[] pick;
            synchronized (d) {
                pick = on.get(d.random.nextInt(on.size()));
            }
            Store.Member host = store.memberByNo(pick[1]);
            JsonObject o = Reply.ok();
            o.addProperty("user_no", pick[1]);
            o.addProperty("nickname", host == null || host.nickname == null ? "" : host.nickname);
            o.addProperty("album_path", host == null || host.img == null ? "" : host.img);
            o.addProperty("channel_id", pick[0]);
            return o;
        });

        // Opens the caller's own garden with a flower species; an open garden -> s -3.
        add(r, store, "/garden/set.php", (req, me) -> {
            String species = req.param("flower_species", "");
            if (!Store.md5(req.loginToken() + species).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            boolean known = false;
            for (String[] sp : SPECIES) {
                known |= sp[0].equals(species);
            }
            if (!known) {
                return Reply.error(-2, "unknown flower species");
            }
            synchronized (d) {
                if (d.gardens.containsKey(me.no)) {
                    return Reply.error(-3, "garden already open");
                }
                d.gardens.put(me.no, new Data.Garden(me.no, species));
            }
            return Reply.ok();
        });

        // anchor_uno's garden: status "0" = not opened (the owner then picks a species), "1" = open.
        add(r, store, "/garden/info.php", (req, me) -> {
            String owner = req.param("anchor_uno", "");
            if (!Store.md5(req.loginToken() + owner).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            Store.Member ownerMember = store.memberByNo(owner);
            if (ownerMember == null) {
                return Reply.error(-3, "no such member");
            }
            JsonObject o = Reply.ok();
            o.addProperty("garden_name", ownerMember.nickname == null ? "" : ownerMember.nickname);
            o.addProperty("garden_icon", ownerMember.img == null ? "" : ownerMember.img);
            o.addProperty("statement_url", "");
            o.addProperty("billboard_url", "");
            o.addProperty("garden_svga_path", "");
            o.add("activity", new JsonArray());
            JsonArray species = new JsonArray();
            for (String[] sp : SPECIES) {
                JsonObject e = new JsonObject();
                e.addProperty("id", sp[0]);
                e.addProperty("name", sp[1]);
                e.addProperty("pic", "");
                species.add(e);
            }
            o.add("default_flower_species", species);
            synchronized (d) {
                Data.Garden g = d.gardens.get(owner);
                o.addProperty("status", g == null ? "0" : "1");
                if (g != null) {
                    g.rollDay();
                }
                o.addProperty("flower_number", String.valueOf(g == null ? 0 : g.flowers));
                o.addProperty("today_add_number", String.valueOf(g == null ? 0 : g.todayAdd));
                o.addProperty("today_reduce_number", String.valueOf(g == null ? 0 : g.todayReduce));
                o.addProperty("today_water_count", String.valueOf(g == null ? 0 : g.todayWater));
                o.addProperty("today_water_people", String.valueOf(g == null ? 0 : g.todayByMember.size()));
                JsonArray top = new JsonArray();
                if (g != null) {
                    List<Map.Entry<String, Integer>> rows = new ArrayList<>(g.todayByMember.entrySet());
                    rows.sort((a, b) -> b.getValue() - a.getValue());
                    for (Map.Entry<String, Integer> e : rows.subList(0, Math.min(6, rows.size()))) {
                        JsonObject row = profileOf(store, e.getKey());
                        row.addProperty("count", e.getValue());
                        top.add(row);
                    }
                }
                o.add("today_water_top6", top);
                JsonArray ways = new JsonArray();
                for (Object[] w : WATER) {
                    JsonObject e = new JsonObject();
                    e.addProperty("category", (String) w[0]);
                    e.addProperty("title", (String) w[1]);
                    e.addProperty("text", String.valueOf(w[3]));
                    e.addProperty("pic", "");
                    int used = g == null ? 0 : g.todayFreeUsed.getOrDefault(me.no + ":" + w[0], 0);
                    e.addProperty("today_last_count", Math.max(0, (Integer) w[2] - used));
                    ways.add(e);
                }
                o.add("water_flower_category", ways);
            }
            return o;
        });

        // Waters anchor_uno's open garden: free while the day's free times last, then the price is
        // taken from the caller's points (short -> s -1002). Each watering adds its flowers.
        add(r, store, "/garden/water.php", (req, me) -> {
            String owner = req.param("anchor_uno", "");
            String category = req.param("category", "");
            if (!Store.md5(req.loginToken() + owner + category).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            Object[] w = water(category);
            if (w == null) {
                return Reply.error(-2, "unknown category");
            }
            boolean free;
            synchronized (d) {
                Data.Garden g = d.gardens.get(owner);
                if (g == null) {
                    return Reply.error(-3, "no garden");
                }
                g.rollDay();
                String key = me.no + ":" + category;
                int used = g.todayFreeUsed.getOrDefault(key, 0);
                free = used < (Integer) w[2];
                if (free) {
                    g.todayFreeUsed.put(key, used + 1);
                }
            }
            // Paid outside the live lock, as the gift route does.
            if (!free && !store.purchases().spend(me.no, (Integer) w[3], "garden water " + category + " for " + owner)) {
                return Reply.error(NOT_ENOUGH_POINTS, "not enough points");
            }
            synchronized (d) {
                Data.Garden g = d.gardens.get(owner);
                g.rollDay();
                int add = (Integer) w[4];
                g.flowers += add;
                g.todayAdd += add;
                g.todayWater++;
                g.todayByMember.merge(me.no, 1, Integer::sum);
            }
            return Reply.ok();
        });
    }

    /**
     * Rows of a rank: anchorD / anchorW = members by points received today / this week (since Monday),
     * richD / richW = members by points given, petSingle = pets by exp, petTeam = owners by their pets'
     * total exp, gardenAnchor = hosts with a garden by its flowers; another type -> null.
     */
    private static JsonArray rank(Store store, String type) {
        Map<String, Integer> sums = new HashMap<>();
        PetRoutes.Data pets = store.pets();
        if (type.matches("pet(Single|Team)")) {
            synchronized (pets) {
                for (PetRoutes.Data.Pet p : pets.pets.values()) {
                    sums.merge("petSingle".equals(type) ? p.id : p.owner, p.exp, Integer::sum);
                }
            }
        } else if ("gardenAnchor".equals(type)) {
            synchronized (store.live()) {
                for (Data.Garden g : store.live().gardens.values()) {
                    sums.put(g.ownerNo, g.flowers);
                }
            }
        } else if (!type.matches("(anchor|rich)[DW]")) {
            return null;
        } else {
            boolean received = type.startsWith("anchor");
            java.time.LocalDate from = java.time.LocalDate.now();
            if (type.endsWith("W")) {
                from = from.with(java.time.DayOfWeek.MONDAY);
            }
            long since = from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Data.Given g : store.live().gifts()) {
                if (g.at >= since) {
                    sums.merge(received ? g.receiverNo : g.senderNo, g.money, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(sums.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray rows = new JsonArray();
        int place = 1;
        for (Map.Entry<String, Integer> e : entries) {
            PetRoutes.Data.Pet pet = "petSingle".equals(type) ? pets.pet(e.getKey()) : null;
            JsonObject row = profileOf(store, pet == null ? e.getKey() : pet.owner);
            if (pet != null) {
                petFields(row, pet);
            } else if ("petTeam".equals(type)) {
                JsonArray list = new JsonArray();
                for (String id : pets.roomsOf(e.getKey())) {
                    JsonObject p = new JsonObject();
                    petFields(p, pets.pet(id));
                    list.add(p);
                }
                row.add("pet_list", list);
            } else if ("gardenAnchor".equals(type)) {
                for (String id : roomIds(store)) {
                    String[] room = room(store, id);
                    if (room != null && room[0].equals(e.getKey())) {
                        row.addProperty("channel_id", id);
                    }
                }
            }
            row.addProperty("billboard", String.valueOf(place++));
            row.addProperty("desc", String.valueOf(e.getValue()));
            row.addProperty("is_attention", 0);
            rows.add(row);
        }
        return rows;
    }

    /** A pet as the pet ranks' rows and their pet_list read it (LiveRankPetDataEntity). */
    private static void petFields(JsonObject o, PetRoutes.Data.Pet pet) {
        o.addProperty("pet_id", pet.id);
        o.addProperty("pet_img", PetRoutes.IMG + pet.kind + ".png");
        o.addProperty("pet_name", pet.name);
        o.addProperty("background_img", PetRoutes.IMG + "background.png");
    }
}
