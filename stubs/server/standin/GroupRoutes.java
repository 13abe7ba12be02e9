// Stand-in for the app's own servers (not the real service): group chats.
// Callers: v4.main.Message.Group.* (CreateGroupActivity, GroupListActivity, SendGroupMessageActivity,
// GroupPhotosActivity, GroupInfoActivity), GroupMessageActivity, settings.AppSettings and the group
// row of app.message.MessageListFragment (groupChatLoad). The member is the ISHOWLOGINTOKEN owner;
// without one every call answers s -1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

        // drop_out (a member leaves; the owner can't), close_down (owner only), group_chat_edit (owner).
        r.add("/group_chat/groupChatModify.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.Group g = store.groups.get(req.param("group_chat_id", ""));
                if (g == null) return Reply.error(0, "no such group");
                switch (req.param("modify_type", "")) {
                    case "drop_out":
                        if (g.owner.equals(me.no)) return Reply.error(-2, "the owner can't leave");
                        if (!g.members.remove(me.no)) return Reply.error(-3, "not a member");
                        return Reply.ok();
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
