// Stand-in for the app's own servers (not the real service): group chats.
// Callers: v4.main.Message.Group.* (CreateGroupActivity, GroupListActivity, SendGroupMessageActivity,
// GroupPhotosActivity, GroupInfoActivity, GroupMemberListActivity, GroupMemberCheckActivity), GroupMessageActivity, settings.AppSettings and the group
// row of app.message.MessageListFragment (groupChatLoad). The member is the ISHOWLOGINTOKEN owner;
// without one every call answers s -1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class GroupRoutes {

    /** Most members a group takes, and the fewest a group starts with (the creation hint). */
    static final int MAX_MEMBERS = 50;
    static final int MIN_MEMBERS = 1;

    private static int lastId;

    private GroupRoutes() {
    }

    static void register(Router r, Store store) {

        r.add("/group_chat/init.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) return Reply.error(-1, "login required");
            JsonObject o = Reply.ok();
            o.addProperty("groupHintFirstValue", MIN_MEMBERS);
            o.addProperty("groupHintSecondValue", MAX_MEMBERS);
            return o;
        });

        // Create: group_name, group_photo_path, group_show; the creator is its first member.
        r.add("/group_chat/groupChatCreate.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String name = req.param("group_name", "").trim();
            if (name.isEmpty()) return Reply.error(-2, "group_name missing");
            Store.Group g = new Store.Group();
            synchronized (store) {
                g.id = String.valueOf(++lastId);
                g.name = name;
                g.photo = req.param("group_photo_path", "");
                g.show = req.param("group_show", "");
                g.owner = me.no;
                g.members.add(me.no);
                store.groups.put(g.id, g);
            }
            JsonObject o = Reply.ok();
            o.addProperty("group_chat_id", g.id);
            return o;
        });

        // The groups of member uno, with the member's name and photo for the header.
        r.add("/group_chat/groupChatList.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) return Reply.error(-1, "login required");
            Store.Member who = store.memberByNo(req.param("uno", ""));
            if (who == null) return Reply.error(0, "no such member");
            JsonArray data = groupsOf(store, who.no);
            JsonObject o = Reply.ok();
            o.addProperty("nickname", who.nickname);
            o.addProperty("album_path", who.img);
            o.addProperty("groupCNTS", data.size());
            o.add("data", data);
            return o;
        });

        // The caller's own groups (the picker of SendGroupMessageActivity).
        r.add("/group_chat/groupChatDetailList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            JsonObject o = Reply.ok();
            o.addProperty("nextURI", "");
            o.add("data", groupsOf(store, me.no));
            return o;
        });

        // detail_type msg (members only) or photo; data oldest first, size last ones.
        r.add("/group_chat/groupChatDetail.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                boolean photos = "photo".equals(req.param("detail_type"));
                if (!photos && !g.members.contains(me.no)) return Reply.error(-3, "not a member");
                int size = Math.max(1, req.intParam("size", 50));
                JsonArray data = new JsonArray();
                int count = 0;
                for (String[] m : g.messages) if (!photos || "photo".equals(m[2])) count++;
                int skip = Math.max(0, count - size);
                for (String[] m : g.messages) {
                    if (photos && !"photo".equals(m[2])) continue;
                    if (skip-- > 0) continue;
                    Store.Member speaker = store.memberByNo(m[1]);
                    JsonObject o = new JsonObject();
                    o.addProperty("group_chat_id", g.id);
                    o.addProperty("msg_id", m[0]);
                    o.addProperty("speaker_uno", m[1]);
                    o.addProperty("user_no", m[1]);
                    o.addProperty("msg_type", m[2]);
                    o.addProperty("msg_data", m[3]);
                    o.addProperty("msg_ts", Long.parseLong(m[4]));
                    o.addProperty("role", g.owner.equals(m[1]) ? "owner" : "member");
                    o.addProperty("nickname", speaker == null ? "" : speaker.nickname);
                    o.addProperty("album_path", speaker == null ? "" : speaker.img);
                    data.add(o);
                }
                JsonObject o = Reply.ok();
                o.addProperty("group_name", g.name);
                o.addProperty("photoCNTS", String.valueOf(count));
                o.addProperty("nextURI", "");
                o.add("data", data);
                return o;
            }
        });

        // modify_type add: a member posts msg_type (text/photo) with msg_data.
        r.add("/group_chat/groupChatDetailModify.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            if (!"add".equals(req.param("modify_type"))) return Reply.error(0, "unknown modify_type");
            String type = req.param("msg_type", "");
            String data = req.param("msg_data", "");
            if (!"text".equals(type) && !"photo".equals(type)) return Reply.error(0, "unknown msg_type");
            if (data.trim().isEmpty()) return Reply.error(-2, "empty message");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                if (!g.members.contains(me.no)) return Reply.error(-3, "not a member");
                String id = g.id + "-" + (g.messages.size() + 1);
                g.messages.add(new String[]{id, me.no, type, data, String.valueOf(System.currentTimeMillis() / 1000)});
                JsonObject o = Reply.ok();
                o.addProperty("msg_id", id);
                return o;
            }
        });

        // drop_out (a member leaves; the owner can't), close_down (owner only), group_chat_edit (owner),
        // set_manager, kicked_out, member_check (join approvals).
        r.add("/group_chat/groupChatModify.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                String myRole = roleOf(g, me.no);
                switch (req.param("modify_type", "")) {
                    case "drop_out":
                        if (g.owner.equals(me.no)) return Reply.error(-2, "the owner can't leave");
                        if (!g.members.remove(me.no)) return Reply.error(-3, "not a member");
                        g.managers.remove(me.no);
                        return Reply.ok();
                    case "set_manager": {
                        // uno, checked 1 (make manager) or -1 (revoke): the owner's choice.
                        if (!"1".equals(myRole)) return Reply.error(-2, "owner only");
                        String uno = req.param("uno", "");
                        if (uno.equals(g.owner) || !g.members.contains(uno)) return Reply.error(-3, "not a member");
                        g.managers.remove(uno);
                        if ("1".equals(req.param("checked"))) g.managers.add(uno);
                        return Reply.ok();
                    }
                    case "kicked_out": {
                        // The owner may remove managers and members, a manager only members.
                        String uno = req.param("uno", "");
                        String role = roleOf(g, uno);
                        boolean may = "1".equals(myRole) ? !"1".equals(role) : "2".equals(myRole) && "4".equals(role);
                        if ("0".equals(role)) return Reply.error(-3, "not a member");
                        if (!may) return Reply.error(-2, "not allowed");
                        g.members.remove(uno);
                        g.managers.remove(uno);
                        return Reply.ok();
                    }
                    case "member_check": {
                        // data: [{user_no, checked 1 (accept) or -1 (refuse), reason}] of waiting
                        // applications; an accepted one joins while there is room.
                        if (!"1".equals(myRole) && !"2".equals(myRole)) return Reply.error(-2, "owner or manager only");
                        JsonArray decisions;
                        try {
                            decisions = JsonParser.parseString(req.param("data", "")).getAsJsonArray();
                        } catch (RuntimeException e) {
                            return Reply.error(0, "bad data");
                        }
                        for (JsonElement e : decisions) {
                            JsonObject d = e.getAsJsonObject();
                            String uno = d.has("user_no") ? d.get("user_no").getAsString() : "";
                            if (g.applications.remove(uno) == null) continue;
                            boolean accept = d.has("checked") && "1".equals(d.get("checked").getAsString());
                            if (accept && g.members.size() < MAX_MEMBERS && !g.members.contains(uno)) g.members.add(uno);
                        }
                        return Reply.ok();
                    }
                    case "close_down":
                        if (!g.owner.equals(me.no)) return Reply.error(-2, "owner only");
                        store.groups.remove(g.id);
                        return Reply.ok();
                    case "group_chat_edit":
                        if (!g.owner.equals(me.no)) return Reply.error(-2, "owner only");
                        String name = req.param("group_name", "").trim();
                        if (!name.isEmpty()) g.name = name;
                        if (req.has("group_photo_path")) g.photo = req.param("group_photo_path");
                        if (req.has("group_show")) g.show = req.param("group_show");
                        return Reply.ok();
                    default:
                        return Reply.error(0, "unknown modify_type");
                }
            }
        });

        // One group as GroupInfoActivity shows it: its fields, its owner (the host), the caller's
        // group_role (1 owner, 2 manager, 4 member, 0 none), apply_status (-1 none, 0 waiting),
        // the waiting applications (apply_cnts) and the members.
        r.add("/group_chat/groupChat.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                Store.Member owner = store.memberByNo(g.owner);
                JsonObject d = new JsonObject();
                d.addProperty("group_chat_id", g.id);
                d.addProperty("group_name", g.name);
                d.addProperty("group_photo_path", g.photo);
                d.addProperty("group_show", g.show);
                d.addProperty("group_role", roleOf(g, me.no));
                d.addProperty("apply_cnts", String.valueOf(g.applications.size()));
                d.addProperty("apply_status", g.applications.containsKey(me.no) ? "0" : "-1");
                d.addProperty("channel_id", "");
                d.addProperty("anchor_uno", g.owner);
                d.addProperty("nickname", owner == null ? "" : owner.nickname);
                d.addProperty("album_path", owner == null ? "" : owner.img);
                d.addProperty("fans_cnt", 0);
                d.addProperty("anchor_LV", 0);
                d.addProperty("memCNTS", g.members.size());
                d.addProperty("memMaxCNTS", MAX_MEMBERS);
                d.add("members", members(store, g));
                return Reply.ok(d);
            }
        });

        // A request to join (applyReason); refused for members, a second application, or a full group.
        r.add("/group_chat/memberApply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String reason = req.param("applyReason", "").trim();
            if (reason.isEmpty()) return Reply.error(-2, "applyReason missing");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                if (g.members.contains(me.no)) return Reply.error(-3, "already a member");
                if (g.applications.containsKey(me.no)) return Reply.error(-4, "already applied");
                if (g.members.size() + g.applications.size() >= MAX_MEMBERS) return Reply.error(-5, "the group is full");
                g.applications.put(me.no, reason);
                return Reply.ok();
            }
        });

        // type=list: the members, owner first, then managers, then members, with the caller's role;
        // type=checked: the waiting applications (owner and managers only).
        r.add("/group_chat/memberList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                String role = roleOf(g, me.no);
                JsonObject o = Reply.ok();
                if ("checked".equals(req.param("type"))) {
                    if (!"1".equals(role) && !"2".equals(role)) return Reply.error(-2, "owner or manager only");
                    JsonArray data = new JsonArray();
                    for (java.util.Map.Entry<String, String> a : g.applications.entrySet()) {
                        Store.Member m = store.memberByNo(a.getKey());
                        JsonObject row = new JsonObject();
                        row.addProperty("user_no", a.getKey());
                        row.addProperty("nickname", m == null ? "" : m.nickname);
                        row.addProperty("album_path", m == null ? "" : m.img);
                        row.addProperty("reason", a.getValue());
                        data.add(row);
                    }
                    o.add("data", data);
                    return o;
                }
                if ("0".equals(role)) return Reply.error(-3, "not a member");
                o.addProperty("role", role);
                o.add("data", members(store, g));
                return o;
            }
        });

        // The group row of the message tab (load_type=joinDetail): how many groups the caller is in.
        r.add("/group_chat/groupChatLoad.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            JsonObject data = new JsonObject();
            data.addProperty("joinCNTS", groupsOf(store, me.no).size());
            data.addProperty("unreadCNTS", 0);
            return Reply.ok(data);
        });
    }

    /** "1" owner, "2" manager, "4" member, "0" none. */
    private static String roleOf(Store.Group g, String no) {
        if (g.owner.equals(no)) return "1";
        if (!g.members.contains(no)) return "0";
        return g.managers.contains(no) ? "2" : "4";
    }

    /** The members in role order (owner, managers, members), as GroupMember reads them. */
    private static JsonArray members(Store store, Store.Group g) {
        JsonArray out = new JsonArray();
        for (String role : new String[]{"1", "2", "4"}) {
            for (String no : g.members) {
                if (!role.equals(roleOf(g, no))) continue;
                Store.Member m = store.memberByNo(no);
                JsonObject o = new JsonObject();
                o.addProperty("user_no", no);
                o.addProperty("nickname", m == null ? "" : m.nickname);
                o.addProperty("age", m == null ? "" : ChatRoutes.age(m.birth));
                o.addProperty("album_path", m == null ? "" : m.img);
                o.addProperty("role", role);
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray groupsOf(Store store, String no) {
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (Store.Group g : store.groups.values()) {
                if (!g.members.contains(no)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("group_chat_id", g.id);
                o.addProperty("group_name", g.name);
                o.addProperty("group_photo_path", g.photo);
                o.addProperty("group_show", g.show);
                o.addProperty("memCNTS", g.members.size());
                long ts = g.messages.isEmpty() ? 0 : Long.parseLong(g.messages.get(g.messages.size() - 1)[4]);
                o.addProperty("msg_ts", ts);
                data.add(o);
            }
        }
        return data;
    }
}
