// Stand-in for the app's own servers (not the real service): the pet rooms of the live area
// (webservice/task/live/pet). All paths on every host, as the tasks send them to
// WebServiceHostCenter.getIShowIPairHost("/PetRoom/..."):
//   PetInitTask      GET  /PetRoom/init.php   -> {s, data:{pets:[PetItemEntity], renewals:[{title:days, fee}]},
//                                                invitation_badge: invitations waiting for me}
//   PetRoomTask      GET  /PetRoom/room.php user_no [pet_id] -> PetRoomResponseEntity {s, pet|absent, food, toys,
//                                                list, user_no, user_img, user_name}; no pet_id = the first room
//   LiveCheckPetRoomTask POST /PetRoom/one.php user_no -> {s 1 + user_no, nickname, album_path, channel_id}
//                                                while the member has a pet, else s 0
//   PetAdoptNewTask  POST /PetRoom/adopt.php category_id, pet_name, browse, co_breeder -> {s, pet_id};
//                    empty name / unknown kind / full rooms refused; a co-breeder gets an invitation
//   PetFoodTask      POST /PetRoom/set_food.php  user_no, pet_id, food_id  } one held item is used up, else its
//   PetPlayTask      POST /PetRoom/set_toys.php  user_no, pet_id, toys_id  } price is paid in points (-1002 when
//                    short); the pet gains exp and stats -> {s, exp_left, feed|play:{...}, LvUP_img on a new level}
//   PetBackpackListTask GET /PetRoom/backpack.php type=0|1 -> [PetBackpackDataEntity] of my items (type 0 apparel,
//                    1 furniture)
//   PetDressUpListTask  GET /PetRoom/my_gears.php user_no, pet_id -> [PetDressUpDataEntity] (status 1 = worn)
//   PetFurnitureListTask GET /PetRoom/my_items.php user_no, pet_id -> [PetFurnitureDataEntity] (status 1 = placed)
//   PetSaveDressUpTask  POST /PetRoom/use_gears.php pet_id, gearsID=[ids] -> stored; items I don't own refused
//   PetSaveFurnitureTask POST /PetRoom/use_items.php pet_id, items=[PetFurnitureDataEntity] -> stored likewise
//   PetGiftPayTask   POST /PetRoom/renewal.php user_no, pet_id, props_id=[ids], days -> the items are bought for
//                    days: fee(days) x items in points; -1002 when short; the items go to user_no's backpack
//   PetSendGiftTask  POST /PetRoom/give.php user_no, pet_id, props_id=[my item ids], days -> that many days of
//                    each item move from my backpack to user_no's; an item held for fewer days is refused
//   PetInviteListTask GET /PetRoom/invite.php -> [PetInviteListDataEntity] (type 0 to me, 1 from me)
//   PetInviteStatusTask GET /PetRoom/invite_upd.php invite_id, status=1|-1 -> accepted (co-parent) / dropped
//   PetCoParentingListTask GET /PetRoom/co_parenting.php -> [PetCoParentingListDataEntity] rooms I co-parent
//   PetRankTask      GET /PetRoom/ranking.php type=grow|play, pet_id -> [PetRankDataEntity], best first
//   PetRoomEditTask  POST /PetRoom/pet_upd.php pet_id, name, is_public, daddy_no -> stored (new daddy = invited)
//   PetRoomSortTask  POST /PetRoom/pet_sort.php pet_id=[ids] -> the room order
//   PetLeaveHomePayMoneyTask POST /PetRoom/protection.php user_no, pet_id -> fee paid, the pet is home (status 0)
// The member is the owner of the ISHOWLOGINTOKEN header; without one every call answers s -1.
// Tokens are not checked. Points are those of PurchaseRoutes (store.purchases()).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PetRoutes {

    static final String IMG = "https://img.photos.example/pet/";
    /** Refusal code of a short point balance; the tasks open the coin shop on it. */
    static final int NOT_ENOUGH_POINTS = -1002;
    static final int MAX_ROOMS = 3;
    static final int EXP_PER_LEVEL = 100;
    static final int MAX_TIMES = 100;

    /** What the pet area keeps; StandInServer.state().pets(). */
    public static final class Data {

        /** A kind of pet one can adopt (PetItemEntity). */
        public static final class Kind {
            public final String id, name;
            public final int type; // 0 dog, 1 cat

            Kind(String id, String name, int type) {
                this.id = id;
                this.name = name;
                this.type = type;
            }
        }

        /** A food or toy (PetRoomActionEntity): price in points, exp it gives. */
        public static final class Action {
            public final String id, name;
            public final int price, exp;

            Action(String id, String name, int price, int exp) {
                this.id = id;
                this.name = name;
                this.price = price;
                this.exp = exp;
            }
        }

        /** A piece of apparel (gear) or furniture. Furniture type 0 floor, 1 wall, 2+ other. */
        public static final class Prop {
            public final String id;
            public final boolean apparel;
            public final int type;
            public final String key; // apparel: the svga slot

            Prop(String id, boolean apparel, int type, String key) {
                this.id = id;
                this.apparel = apparel;
                this.type = type;
                this.key = key;
            }
        }

        public static final class Pet {
            public String id, owner, kind, name;
            public int isPublic = 1;
            public int status;
            public int exp;
            public String daddy = "";
            public int daddyStatus; // 0 none, 1 co-parent, 2 invited
            public final List<String> gears = new ArrayList<>();
            /** Placed furniture as the app sent it (PetFurnitureDataEntity JSON). */
            public final JsonArray items = new JsonArray();
            public int feedTotal, playTotal;
            public final Set<String> feedPeople = new HashSet<>(), playPeople = new HashSet<>();
            public int feedToday, playToday;
            /** member -> growth points (food) and play counts, for the ranks. */
            public final Map<String, Integer> grow = new LinkedHashMap<>(), play = new LinkedHashMap<>();

            public int level() {
                return exp / EXP_PER_LEVEL + 1;
            }
        }

        public static final class Invite {
            public String id, from, to, pet;
        }

        final Map<String, Kind> kinds = new LinkedHashMap<>();
        final Map<String, Action> foods = new LinkedHashMap<>(), toys = new LinkedHashMap<>();
        final Map<String, Prop> props = new LinkedHashMap<>();
        /** days -> fee per item. */
        final Map<Integer, Integer> renewals = new LinkedHashMap<>();

        final Map<String, Pet> pets = new LinkedHashMap<>();
        /** member -> their pet ids in room order. */
        final Map<String, List<String>> rooms = new LinkedHashMap<>();
        /** member -> food/toy id -> count held. */
        final Map<String, Map<String, Integer>> held = new LinkedHashMap<>();
        /** member -> prop id -> days left. */
        final Map<String, Map<String, Integer>> owned = new LinkedHashMap<>();
        final Map<String, Invite> invites = new LinkedHashMap<>();
        int nextId = 1;

        synchronized void reset() {
            kinds.clear();
            kinds.put("1", new Kind("1", "dog", 0));
            kinds.put("2", new Kind("2", "cat", 1));
            foods.clear();
            foods.put("f1", new Action("f1", "bone", 0, 10));
            foods.put("f2", new Action("f2", "steak", 20, 30));
            toys.clear();
            toys.put("t1", new Action("t1", "ball", 0, 10));
            toys.put("t2", new Action("t2", "robot", 20, 30));
            props.clear();
            props.put("g1", new Prop("g1", true, 0, "head"));
            props.put("g2", new Prop("g2", true, 0, "body"));
            props.put("i1", new Prop("i1", false, 0, ""));
            props.put("i2", new Prop("i2", false, 1, ""));
            props.put("i3", new Prop("i3", false, 2, ""));
            renewals.clear();
            renewals.put(7, 10);
            renewals.put(30, 30);
            pets.clear();
            rooms.clear();
            held.clear();
            owned.clear();
            invites.clear();
            nextId = 1;
        }

        public synchronized Pet pet(String id) {
            return id == null ? null : pets.get(id);
        }

        public synchronized List<String> roomsOf(String member) {
            return new ArrayList<>(rooms.getOrDefault(member, new ArrayList<>()));
        }

        /** How many of a food or toy the member holds. */
        public synchronized int held(String member, String actionId) {
            return held.getOrDefault(member, new LinkedHashMap<>()).getOrDefault(actionId, 0);
        }

        public synchronized void give(String member, String actionId, int count) {
            held.computeIfAbsent(member, k -> new LinkedHashMap<>()).merge(actionId, count, Integer::sum);
        }

        /** Days left of a prop the member owns; 0 = not owned. */
        public synchronized int owned(String member, String propId) {
            return owned.getOrDefault(member, new LinkedHashMap<>()).getOrDefault(propId, 0);
        }

        public synchronized void own(String member, String propId, int days) {
            owned.computeIfAbsent(member, k -> new LinkedHashMap<>()).merge(propId, days, Integer::sum);
        }

        public synchronized List<Invite> invites() {
            return new ArrayList<>(invites.values());
        }

        /** For tests: a pet adopted by owner, as adopt.php stores it. */
        public synchronized Pet addPet(String owner, String kindId, String name) {
            Pet pet = new Pet();
            pet.id = newId("p");
            pet.owner = owner;
            pet.kind = kindId;
            pet.name = name;
            pets.put(pet.id, pet);
            rooms.computeIfAbsent(owner, k -> new ArrayList<>()).add(pet.id);
            return pet;
        }

        /** An invitation to co-parent pet, as an owner's invitation (adopt.php, pet_upd.php) stores it. */
        public synchronized Invite addInvite(String from, String to, Pet pet) {
            pet.daddy = to;
            pet.daddyStatus = 2;
            Invite inv = new Invite();
            inv.id = newId("v");
            inv.from = from;
            inv.to = to;
            inv.pet = pet.id;
            invites.put(inv.id, inv);
            return inv;
        }

        synchronized String newId(String prefix) {
            return prefix + (nextId++);
        }
    }

    private PetRoutes() {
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
            synchronized (store.pets()) {
                return route.handle(req, me);
            }
        });
    }

    static void register(Router r, Store store) {
        Data d = store.pets();
        add(r, store, "/PetRoom/init.php", (req, me) -> init(d, me));
        add(r, store, "/PetRoom/room.php", (req, me) -> room(store, d, me, req));
        add(r, store, "/PetRoom/one.php", (req, me) -> {
            Store.Member m = store.memberByNo(req.param("user_no", ""));
            if (m == null || d.roomsOf(m.no).isEmpty()) {
                return Reply.error(0, "no pet");
            }
            JsonObject o = Reply.ok();
            o.addProperty("user_no", m.no);
            o.addProperty("nickname", m.nickname);
            o.addProperty("album_path", m.img);
            o.addProperty("channel_id", "");
            return o;
        });
        add(r, store, "/PetRoom/adopt.php", (req, me) -> adopt(store, d, me, req));
        add(r, store, "/PetRoom/set_food.php", (req, me) -> act(store, d, me, req, true));
        add(r, store, "/PetRoom/set_toys.php", (req, me) -> act(store, d, me, req, false));
        add(r, store, "/PetRoom/backpack.php", (req, me) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : d.owned.getOrDefault(me.no, new LinkedHashMap<>()).entrySet()) {
                Data.Prop p = d.props.get(e.getKey());
                if (p == null || e.getValue() <= 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("icon", IMG + p.id + "_icon.png");
                o.addProperty("type", p.apparel ? 0 : 1);
                o.addProperty("remain_d", e.getValue());
                o.addProperty("ts", 0);
                o.addProperty("lock_give", 0);
                o.addProperty("lock_renewal", 0);
                list.add(o);
            }
            return Reply.ok(list);
        });
        add(r, store, "/PetRoom/my_gears.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            JsonArray list = new JsonArray();
            for (Data.Prop p : d.props.values()) {
                if (!p.apparel) continue;
                int days = d.owned(me.no, p.id);
                boolean worn = pet != null && pet.gears.contains(p.id);
                if (days <= 0 && !worn) continue;
                JsonObject o = gearJson(p, pet);
                o.addProperty("status", worn ? 1 : 0);
                o.addProperty("remain_d", days);
                list.add(o);
            }
            return Reply.ok(list);
        });
        add(r, store, "/PetRoom/my_items.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            JsonArray list = new JsonArray();
            for (Data.Prop p : d.props.values()) {
                if (p.apparel) continue;
                int days = d.owned(me.no, p.id);
                JsonObject placed = pet == null ? null : placed(pet, p.id);
                if (days <= 0 && placed == null) continue;
                JsonObject o = placed != null ? placed.deepCopy() : furnitureJson(p);
                o.addProperty("status", placed != null ? 1 : 0);
                o.addProperty("remain_d", days);
                list.add(o);
            }
            return Reply.ok(list);
        });
        add(r, store, "/PetRoom/use_gears.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            if (pet == null || !canEdit(pet, me)) {
                return Reply.error(0, "not your pet");
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement e : parseArray(req.param("gearsID", "[]"))) {
                String id = e.getAsString();
                Data.Prop p = d.props.get(id);
                if (p == null || !p.apparel || (d.owned(me.no, id) <= 0 && !pet.gears.contains(id))) {
                    return Reply.error(0, "no such item");
                }
                ids.add(id);
            }
            pet.gears.clear();
            pet.gears.addAll(ids);
            return Reply.ok();
        });
        add(r, store, "/PetRoom/use_items.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            if (pet == null || !canEdit(pet, me)) {
                return Reply.error(0, "not your pet");
            }
            JsonArray next = new JsonArray();
            for (JsonElement e : parseArray(req.param("items", "[]"))) {
                JsonObject o = e.getAsJsonObject();
                String id = o.has("id") ? o.get("id").getAsString() : "";
                Data.Prop p = d.props.get(id);
                if (p == null || p.apparel || (d.owned(me.no, id) <= 0 && placed(pet, id) == null)) {
                    return Reply.error(0, "no such item");
                }
                o.addProperty("type", p.type);
                next.add(o);
            }
            while (pet.items.size() > 0) pet.items.remove(0);
            pet.items.addAll(next);
            return Reply.ok();
        });
        add(r, store, "/PetRoom/renewal.php", (req, me) -> {
            int days = req.intParam("days", 0);
            Integer fee = d.renewals.get(days);
            if (fee == null) {
                return Reply.error(0, "no such period");
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement e : parseArray(req.param("props_id", "[]"))) {
                String id = e.getAsString();
                if (!d.props.containsKey(id)) {
                    return Reply.error(0, "no such item");
                }
                ids.add(id);
            }
            if (ids.isEmpty()) {
                return Reply.error(0, "nothing to buy");
            }
            if (!store.purchases().spend(me.no, fee * ids.size(), "pet items " + ids)) {
                return Reply.error(NOT_ENOUGH_POINTS, "not enough points");
            }
            String to = req.param("user_no", "");
            String owner = store.memberByNo(to) != null ? to : me.no;
            for (String id : ids) {
                d.own(owner, id, days);
            }
            return Reply.ok();
        });
        add(r, store, "/PetRoom/give.php", (req, me) -> {
            Store.Member to = store.memberByNo(req.param("user_no", ""));
            if (to == null) {
                return Reply.error(0, "no such member");
            }
            int days = req.intParam("days", 0);
            if (!d.renewals.containsKey(days)) {
                return Reply.error(0, "no such period");
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement e : parseArray(req.param("props_id", "[]"))) {
                String id = e.getAsString();
                if (d.owned(me.no, id) < days) {
                    return Reply.error(0, "not in your backpack");
                }
                ids.add(id);
            }
            if (ids.isEmpty()) {
                return Reply.error(0, "nothing to give");
            }
            for (String id : ids) {
                d.own(me.no, id, -days);
                d.own(to.no, id, days);
            }
            return Reply.ok();
        });
        add(r, store, "/PetRoom/invite.php", (req, me) -> {
            JsonArray list = new JsonArray();
            for (Data.Invite inv : d.invites()) {
                boolean toMe = me.no.equals(inv.to);
                if (!toMe && !me.no.equals(inv.from)) continue;
                Data.Pet pet = d.pet(inv.pet);
                Store.Member other = store.memberByNo(toMe ? inv.from : inv.to);
                JsonObject o = new JsonObject();
                o.addProperty("invite_id", inv.id);
                o.addProperty("anchor_no", other == null ? "" : other.no);
                o.addProperty("anchor_img", other == null ? "" : other.img);
                o.addProperty("anchor_name", other == null ? "" : other.nickname);
                o.addProperty("pet_no", inv.pet);
                o.addProperty("pet_img", pet == null ? "" : IMG + pet.kind + ".png");
                o.addProperty("pet_name", pet == null ? "" : pet.name);
                o.addProperty("status", 0);
                o.addProperty("type", toMe ? 0 : 1);
                list.add(o);
            }
            return Reply.ok(list);
        });
        add(r, store, "/PetRoom/invite_upd.php", (req, me) -> {
            Data.Invite inv = d.invites.get(req.param("invite_id", ""));
            if (inv == null || (!me.no.equals(inv.to) && !me.no.equals(inv.from))) {
                return Reply.error(0, "no such invitation");
            }
            Data.Pet pet = d.pet(inv.pet);
            String status = req.param("status", "");
            if ("1".equals(status)) {
                if (!me.no.equals(inv.to) || pet == null) {
                    return Reply.error(0, "only the invited member accepts");
                }
                pet.daddy = inv.to;
                pet.daddyStatus = 1;
            } else if ("-1".equals(status)) {
                if (pet != null && inv.to.equals(pet.daddy) && pet.daddyStatus == 2) {
                    pet.daddy = "";
                    pet.daddyStatus = 0;
                }
            } else {
                return Reply.error(0, "bad status");
            }
            d.invites.remove(inv.id);
            return Reply.ok();
        });
        add(r, store, "/PetRoom/co_parenting.php", (req, me) -> {
            JsonArray list = new JsonArray();
            for (Data.Pet pet : d.pets.values()) {
                if (!me.no.equals(pet.daddy) || pet.daddyStatus != 1) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", pet.id);
                o.addProperty("name", pet.name);
                o.addProperty("img", IMG + pet.kind + ".png");
                o.addProperty("is_public", pet.isPublic);
                // The co-parent of the list is the other parent: the owner.
                o.add("daddy", memberJson(store.memberByNo(pet.owner), 1));
                list.add(o);
            }
            return Reply.ok(list);
        });
        add(r, store, "/PetRoom/ranking.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            if (pet == null) {
                return Reply.error(0, "no such pet");
            }
            boolean play = "play".equals(req.param("type", "grow"));
            List<Map.Entry<String, Integer>> rows = new ArrayList<>((play ? pet.play : pet.grow).entrySet());
            rows.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray list = new JsonArray();
            int rank = 1;
            for (Map.Entry<String, Integer> e : rows) {
                Store.Member m = store.memberByNo(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("ranking", rank++);
                o.addProperty("user_no", e.getKey());
                o.addProperty("album_path", m == null ? "" : m.img);
                o.addProperty("nickname", m == null ? "" : m.nickname);
                o.addProperty("point", String.valueOf(e.getValue()));
                o.addProperty("count", String.valueOf(e.getValue()));
                list.add(o);
            }
            return Reply.ok(list);
        });
        add(r, store, "/PetRoom/pet_upd.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            if (pet == null || !me.no.equals(pet.owner)) {
                return Reply.error(0, "not your pet");
            }
            String name = req.param("name", "").trim();
            if (name.isEmpty()) {
                return Reply.error(0, "name is empty");
            }
            pet.name = name;
            pet.isPublic = req.intParam("is_public", pet.isPublic);
            String daddy = req.param("daddy_no", "");
            if (!daddy.isEmpty() && !daddy.equals(pet.daddy)) { // empty: the edit page keeps the co-parent
                String refused = invite(store, d, me, pet, daddy);
                if (refused != null) {
                    return Reply.error(0, refused);
                }
            }
            return Reply.ok();
        });
        add(r, store, "/PetRoom/pet_sort.php", (req, me) -> {
            List<String> mine = d.roomsOf(me.no);
            List<String> order = new ArrayList<>();
            for (JsonElement e : parseArray(req.param("pet_id", "[]"))) {
                order.add(e.getAsString());
            }
            if (order.size() != mine.size() || !new HashSet<>(order).equals(new HashSet<>(mine))) {
                return Reply.error(0, "not your rooms");
            }
            d.rooms.put(me.no, order);
            return Reply.ok();
        });
        add(r, store, "/PetRoom/protection.php", (req, me) -> {
            Data.Pet pet = d.pet(req.param("pet_id", ""));
            if (pet == null || !canEdit(pet, me)) {
                return Reply.error(0, "not your pet");
            }
            if (pet.status == 0) {
                return Reply.error(0, "the pet is at home");
            }
            if (!store.purchases().spend(me.no, protectionFee(pet), "pet protection " + pet.id)) {
                return Reply.error(NOT_ENOUGH_POINTS, "not enough points");
            }
            pet.status = 0;
            return Reply.ok();
        });
    }

    // -- replies ----------------------------------------------------------------------------------

    private static JsonObject init(Data d, Store.Member me) {
        JsonArray pets = new JsonArray();
        for (Data.Kind k : d.kinds.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", k.id);
            o.addProperty("img", IMG + k.id + ".png");
            o.addProperty("name", k.name);
            o.addProperty("type", k.type);
            o.addProperty("svga", IMG + k.id + ".svga");
            pets.add(o);
        }
        JsonArray renewals = new JsonArray();
        for (Map.Entry<Integer, Integer> e : d.renewals.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getKey());
            o.addProperty("fee", e.getValue());
            renewals.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("pets", pets);
        data.add("renewals", renewals);
        JsonObject reply = Reply.ok(data);
        int badge = 0;
        for (Data.Invite inv : d.invites.values()) {
            if (me.no.equals(inv.to)) badge++;
        }
        reply.addProperty("invitation_badge", badge);
        return reply;
    }

    private static JsonObject room(Store store, Data d, Store.Member me, Request req) {
        Store.Member owner = store.memberByNo(req.param("user_no", ""));
        if (owner == null) {
            return Reply.error(0, "no such member");
        }
        List<String> ids = d.roomsOf(owner.no);
        String petId = req.param("pet_id", "");
        Data.Pet pet = petId.isEmpty() ? (ids.isEmpty() ? null : d.pet(ids.get(0))) : d.pet(petId);
        if (!petId.isEmpty() && (pet == null || !(owner.no.equals(pet.owner) || owner.no.equals(pet.daddy)))) {
            return Reply.error(0, "no such pet");
        }
        if (pet != null && pet.isPublic == 0 && !canEdit(pet, me)) {
            return Reply.error(0, "private room");
        }
        JsonObject o = Reply.ok();
        if (pet != null) {
            o.add("pet", petJson(store, d, pet));
        }
        o.add("food", actions(d, me, d.foods));
        o.add("toys", actions(d, me, d.toys));
        JsonArray list = new JsonArray();
        for (String id : ids) {
            Data.Pet p = d.pet(id);
            if (p.isPublic == 0 && !canEdit(p, me)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("id", p.id);
            e.addProperty("name", p.name);
            e.addProperty("img", IMG + p.kind + ".png");
            e.addProperty("frame_img", IMG + "frame.png");
            e.addProperty("background_img", IMG + "background.png");
            e.addProperty("is_public", p.isPublic);
            e.add("daddy", daddyJson(store, p));
            e.addProperty("available", 1);
            e.addProperty("lv_require", 0);
            list.add(e);
        }
        if (me.no.equals(owner.no) && ids.size() < MAX_ROOMS) {
            // The free slot where the owner starts a new room.
            JsonObject e = new JsonObject();
            e.addProperty("id", "");
            e.addProperty("available", 1);
            e.addProperty("lv_require", 0);
            list.add(e);
        }
        o.add("list", list);
        o.addProperty("user_no", owner.no);
        o.addProperty("user_img", owner.img);
        o.addProperty("user_name", owner.nickname);
        return o;
    }

    private static JsonArray actions(Data d, Store.Member me, Map<String, Data.Action> all) {
        JsonArray list = new JsonArray();
        for (Data.Action a : all.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("icon", IMG + a.id + "_icon.png");
            o.addProperty("name", a.name);
            o.addProperty("num", d.held(me.no, a.id));
            o.addProperty("price", a.price);
            o.addProperty("svga", "");
            list.add(o);
        }
        return list;
    }

    private static JsonObject petJson(Store store, Data d, Data.Pet pet) {
        JsonObject o = new JsonObject();
        o.addProperty("id", pet.id);
        o.addProperty("name", pet.name);
        o.addProperty("svga", IMG + pet.kind + ".svga");
        o.addProperty("img", IMG + pet.kind + ".png");
        o.addProperty("lv", pet.level());
        o.addProperty("exp_left", String.valueOf(EXP_PER_LEVEL - pet.exp % EXP_PER_LEVEL));
        o.addProperty("protection_fee", String.valueOf(protectionFee(pet)));
        o.addProperty("frame_img", IMG + "frame.png");
        o.addProperty("background_img", IMG + "background.png");
        o.addProperty("is_public", pet.isPublic);
        o.addProperty("status", pet.status);
        o.add("daddy", daddyJson(store, pet));
        JsonArray items = new JsonArray();
        for (JsonElement e : pet.items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("status", 1);
            item.addProperty("renewal_icon", 0);
            items.add(item);
        }
        o.add("items", items);
        JsonArray gears = new JsonArray();
        for (String id : pet.gears) {
            Data.Prop p = d.props.get(id);
            if (p != null) {
                JsonObject g = gearJson(p, pet);
                g.addProperty("status", 1);
                gears.add(g);
            }
        }
        o.add("gears", gears);
        JsonObject stat = new JsonObject();
        stat.add("feed", statJson(pet.feedTotal, pet.feedToday, pet.feedPeople.size()));
        stat.add("play", statJson(pet.playTotal, pet.playToday, pet.playPeople.size()));
        o.add("stat", stat);
        return o;
    }

    private static JsonObject statJson(int total, int today, int people) {
        JsonObject o = new JsonObject();
        o.addProperty("times_today", String.valueOf(today));
        o.addProperty("people_today", String.valueOf(people));
        o.addProperty("total_times", total);
        o.addProperty("max_times", MAX_TIMES);
        o.addProperty("max_times_txt", String.valueOf(MAX_TIMES));
        return o;
    }

    private static JsonObject gearJson(Data.Prop p, Data.Pet pet) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("img", IMG + p.id + ".png");
        o.addProperty("icon", IMG + p.id + "_icon.png");
        o.addProperty("pet_id", pet == null ? "" : pet.id);
        o.addProperty("type", p.type);
        o.addProperty("key", p.key);
        o.addProperty("lock_give", 0);
        o.addProperty("lock_renewal", 0);
        o.addProperty("renewal_icon", 0);
        return o;
    }

    private static JsonObject furnitureJson(Data.Prop p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("img", IMG + p.id + ".png");
        o.addProperty("icon", IMG + p.id + "_icon.png");
        o.addProperty("type", p.type);
        o.addProperty("w", 0.3f);
        o.addProperty("h", 0.3f);
        o.addProperty("x", 0.1f);
        o.addProperty("y", 0.1f);
        o.addProperty("lock_give", 0);
        o.addProperty("lock_renewal", 0);
        o.addProperty("renewal_icon", 0);
        return o;
    }

    private static JsonObject placed(Data.Pet pet, String id) {
        for (JsonElement e : pet.items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && id.equals(o.get("id").getAsString())) return o;
        }
        return null;
    }

    private static JsonObject daddyJson(Store store, Data.Pet pet) {
        if (pet.daddy.isEmpty()) {
            return null; // no "daddy" key (nulls are not written): the app reads that as no co-parent
        }
        return memberJson(store.memberByNo(pet.daddy), pet.daddyStatus);
    }

    private static JsonObject memberJson(Store.Member m, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("user_no", m == null ? "" : m.no);
        o.addProperty("nickname", m == null ? "" : m.nickname);
        o.addProperty("img", m == null ? "" : m.img);
        o.addProperty("status", status);
        return o;
    }

    // -- work -------------------------------------------------------------------------------------

    private static JsonObject adopt(Store store, Data d, Store.Member me, Request req) {
        String name = req.param("pet_name", "").trim();
        if (name.isEmpty()) {
            return Reply.error(0, "name is empty");
        }
        Data.Kind kind = d.kinds.get(req.param("category_id", ""));
        if (kind == null) {
            return Reply.error(0, "no such pet");
        }
        if (d.roomsOf(me.no).size() >= MAX_ROOMS) {
            return Reply.error(0, "no free room");
        }
        String daddy = req.param("co_breeder", "");
        if ("0".equals(daddy)) {
            daddy = ""; // PetAdoptNewTask sends "0" for no co-breeder
        }
        if (!daddy.isEmpty() && (store.memberByNo(daddy) == null || daddy.equals(me.no))) {
            return Reply.error(0, "no such member");
        }
        Data.Pet pet = new Data.Pet();
        pet.id = d.newId("p");
        pet.owner = me.no;
        pet.kind = kind.id;
        pet.name = name;
        pet.isPublic = req.intParam("browse", 1) == 0 ? 0 : 1;
        d.pets.put(pet.id, pet);
        d.rooms.computeIfAbsent(me.no, k -> new ArrayList<>()).add(pet.id);
        if (!daddy.isEmpty()) {
            invite(store, d, me, pet, daddy);
        }
        JsonObject o = Reply.ok();
        o.addProperty("pet_id", pet.id);
        return o;
    }

    /** Invites a member to co-parent; null when done, else why not. */
    private static String invite(Store store, Data d, Store.Member me, Data.Pet pet, String to) {
        if (store.memberByNo(to) == null || to.equals(me.no)) {
            return "no such member";
        }
        d.addInvite(me.no, to, pet);
        return null;
    }

    private static JsonObject act(Store store, Data d, Store.Member me, Request req, boolean food) {
        Data.Pet pet = d.pet(req.param("pet_id", ""));
        if (pet == null) {
            return Reply.error(0, "no such pet");
        }
        if (pet.status != 0) {
            return Reply.error(0, "the pet is not at home");
        }
        Data.Action a = (food ? d.foods : d.toys).get(req.param(food ? "food_id" : "toys_id", ""));
        if (a == null) {
            return Reply.error(0, "no such item");
        }
        int total = food ? pet.feedTotal : pet.playTotal;
        if (total >= MAX_TIMES) {
            return Reply.error(0, "enough for now");
        }
        if (d.held(me.no, a.id) > 0) {
            d.give(me.no, a.id, -1);
        } else if (a.price > 0 && !store.purchases().spend(me.no, a.price, (food ? "pet food " : "pet toy ") + a.id)) {
            return Reply.error(NOT_ENOUGH_POINTS, "not enough points");
        }
        int level = pet.level();
        pet.exp += a.exp;
        if (food) {
            pet.feedTotal++;
            pet.feedToday++;
            pet.feedPeople.add(me.no);
            pet.grow.merge(me.no, a.exp, Integer::sum);
        } else {
            pet.playTotal++;
            pet.playToday++;
            pet.playPeople.add(me.no);
            pet.play.merge(me.no, 1, Integer::sum);
        }
        JsonObject o = Reply.ok();
        o.addProperty("exp_left", String.valueOf(EXP_PER_LEVEL - pet.exp % EXP_PER_LEVEL));
        o.add(food ? "feed" : "play", food ? statJson(pet.feedTotal, pet.feedToday, pet.feedPeople.size())
                : statJson(pet.playTotal, pet.playToday, pet.playPeople.size()));
        if (pet.level() > level) {
            o.addProperty("LvUP_img", IMG + pet.kind + ".png");
        }
        return o;
    }

    private static boolean canEdit(Data.Pet pet, Store.Member me) {
        return me.no.equals(pet.owner) || (me.no.equals(pet.daddy) && pet.daddyStatus == 1);
    }

    private static int protectionFee(Data.Pet pet) {
        return 10 * pet.level();
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }
}
