// Stand-in for the app's own servers (not the real service): the 1:1 chat, its list, stickers,
// chat uploads, the group summary of the message tab and the FAQ list.
// Callers: app.message.MessageListFragment (ChatListMsgTask, ReadAllMessageTask, SetStarTagTask,
// ChatListDeleteMsgTask, ChatListGroupDataTask), chat.msg.ChatRoomActivity (ChatRoomMsgListTask,
// SendMsgTask, ChatRecycleMsgTask, ChatDeleteMsgTask, ChatMsgStickerListTask, UploadChatPhotoTask,
// UploadChatAudioTask, TenorFeaturedTask/TenorSearchTask), FAQActivity (FAQListTask).
// The member is the owner of the ISHOWLOGINTOKEN header; without one every call answers s -1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes {

    /** Where uploaded chat files are served from (a host of ./hosts). */
    static final String FILE_HOST = "https://img.photos.example";

    /** A 1x1 PNG, served for the stickers and GIF previews. */
    static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static long lastNo;

    private ChatRoutes() {
    }

    static void register(Router r, Store store) {

        // One path, four operations: POST sends (msg/tp/type_path/voice, fno, reply_msg_no); GET
        // with readAll=1 marks everything read; GET with stared+fno stars a conversation; GET
        // with fno lists a conversation (newest first, size); any other GET lists conversations.
        r.add("/api/apps/gt/msg/index.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                if ("POST".equals(req.method)) return send(store, me, req);
                if ("1".equals(req.param("readAll"))) {
                    for (Store.ChatMessage m : store.chatMessages) if (me.no.equals(m.to)) m.readByTo = true;
                    return Reply.ok();
                }
                if (req.has("stared") && req.has("fno")) {
                    String key = me.no + "|" + req.param("fno");
                    if ("1".equals(req.param("stared"))) store.chatStars.add(key); else store.chatStars.remove(key);
                    return Reply.ok();
                }
                if (req.has("fno")) return conversation(store, me, req.param("fno"), req.intParam("size", 30));
                return conversationList(store, me, req.intParam("size", 30));
            }
        });

        // Recall: only the sender's own message; it stays in both rooms as type 9.
        r.add("/api/apps/gt/msg/one_recycle.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.ChatMessage m = find(store, req.param("msg_no"));
                if (m == null || !me.no.equals(m.from) || !m.to.equals(req.param("target_uno"))) return Reply.error(0, "message not found");
                m.type = 9;
                return Reply.ok();
            }
        });

        // Delete one message from the caller's own copy of the room.
        r.add("/api/apps/gt/msg/one_del.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (store) {
                Store.ChatMessage m = find(store, req.param("msg_no"));
                if (m == null || !(me.no.equals(m.from) || me.no.equals(m.to))) return Reply.error(0, "message not found");
                m.deletedFor.add(me.no);
                return Reply.ok();
            }
        });

        // Delete a whole conversation (tu = the other member) from the caller's list.
        r.add("/api/apps/guestbook/api_guestbook_del.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String other = req.param("tu");
            if (other == null || other.isEmpty()) return Reply.error(0, "tu missing");
            synchronized (store) {
                for (Store.ChatMessage m : store.chatMessages) if (between(m, me.no, other)) m.deletedFor.add(me.no);
            }
            return Reply.ok();
        });

        // Sticker groups: data = [{icon, msg, visible, stickers:[{img, svga}]}].
        r.add("/api/apps/gt/msg/stickerList.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) return Reply.error(-1, "login required");
            JsonArray groups = new JsonArray();
            for (int g = 1; g <= 2; g++) {
                JsonObject group = new JsonObject();
                group.addProperty("icon", FILE_HOST + "/stickers/group" + g + ".png");
                group.addProperty("msg", "");
                group.addProperty("visible", 1);
                JsonArray stickers = new JsonArray();
                for (int i = 1; i <= 8; i++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("img", FILE_HOST + "/stickers/" + g + "_" + i + ".png");
                    stickers.add(s);
                }
                group.add("stickers", stickers);
                groups.add(group);
            }
            return Reply.ok(groups);
        });
        r.addPrefix("/stickers/", req -> new Reply.Raw(PIXEL, "image/png"));

        // Group chat summary of the message tab (load_type=joinDetail); this stand-in keeps no
        // groups, so the member has joined none.
        r.add("/group_chat/groupChatLoad.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) return Reply.error(-1, "login required");
            JsonObject data = new JsonObject();
            data.addProperty("joinCNTS", 0);
            data.addProperty("unreadCNTS", 0);
            return Reply.ok(data);
        });

        // Chat photo upload (PUT, the raw image): returncode 1 and the stored address in data.
        r.add("iput.social.example", "/binary-upload", req -> {
            byte[] body = req.body();
            if (body == null || body.length == 0) return Reply.error(0, "empty file");
            String path = storeFile(store, body, "jpg");
            JsonObject o = Reply.ok();
            o.addProperty("returncode", 1);
            o.addProperty("status", "success");
            JsonObject data = new JsonObject();
            data.addProperty("image_path", FILE_HOST + path);
            data.addProperty("image_original_url", FILE_HOST + path);
            data.addProperty("image_mobile_url", FILE_HOST + path);
            data.addProperty("image_desktop_url", FILE_HOST + path);
            data.addProperty("image_host", FILE_HOST);
            data.addProperty("image_id", path.substring(path.lastIndexOf('/') + 1));
            data.addProperty("image_suffix", "jpg");
            o.add("data", data);
            return o;
        });

        // Voice upload (multipart amr + s): {"s":1,"t":address}.
        r.add("/soundMixer.php", req -> {
            Request.Part amr = req.part("amr");
            if (amr == null || amr.data == null || amr.data.length == 0) return Reply.error(0, "empty file");
            JsonObject o = Reply.ok();
            o.addProperty("t", FILE_HOST + storeFile(store, amr.data, "amr"));
            return o;
        });

        r.addPrefix("/chat-files/", req -> {
            synchronized (store) {
                byte[] b = store.chatFiles.get(req.path);
                if (b == null) return Reply.error(0, "not found");
                return new Reply.Raw(b, req.path.endsWith(".amr") ? "audio/amr" : "image/jpeg");
            }
        });

        // FAQ: data = [{title, sub_data:[{question, answer}]}].
        r.add("/api/apps/announce/faq.php", req -> {
            JsonArray list = new JsonArray();
            for (int t = 1; t <= 2; t++) {
                JsonObject topic = new JsonObject();
                topic.addProperty("title", "Topic " + t);
                JsonArray sub = new JsonArray();
                for (int q = 1; q <= 2; q++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("question", "Question " + t + "." + q);
                    item.addProperty("answer", "Answer " + t + "." + q);
                    sub.add(item);
                }
                topic.add("sub_data", sub);
                list.add(topic);
            }
            return Reply.ok(list);
        });

        // GIF search (featured and search with q): {"results":[...], "next":""}; each result has
        // media_formats tinygif/nanogif whose address is served by /stickers/.
        Router.Route gifs = req -> {
            String q = req.param("q", "");
            JsonArray results = new JsonArray();
            for (int i = 1; i <= 6; i++) {
                String id = (q == null || q.isEmpty() ? "featured" : q) + "-" + i;
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("title", id);
                JsonObject formats = new JsonObject();
                for (String f : new String[]{"tinygif", "nanogif"}) {
                    JsonObject media = new JsonObject();
                    media.addProperty("url", FILE_HOST + "/stickers/gif-" + id + "-" + f + ".gif");
                    JsonArray dims = new JsonArray();
                    dims.add(100);
                    dims.add(100);
                    media.add("dims", dims);
                    formats.add(f, media);
                }
                item.add("media_formats", formats);
                results.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("results", results);
            o.addProperty("next", "");
            return o;
        };
        r.add("/v2/featured", gifs);
        r.add("/v2/search", gifs);
    }

    // -- the work ---------------------------------------------------------------------------------

    private static Object send(Store store, Store.Member me, Request req) {
        String fno = req.param("fno");
        Store.Member to = store.memberByNo(fno);
        if (to == null) return Reply.error(0, "no such member");
        if (to.no.equals(me.no)) return Reply.error(0, "cannot message yourself");
        Store.ChatMessage m = new Store.ChatMessage();
        m.from = me.no;
        m.to = to.no;
        String voice = req.param("voice", "");
        String tp = req.param("tp", "");
        if (!voice.isEmpty()) {
            m.type = 3;
            m.voice = voice;
        } else if (!tp.isEmpty()) {
            m.type = Integer.parseInt(tp);
            m.typePath = req.param("type_path", "");
            if (m.typePath.isEmpty()) return Reply.error(0, "type_path missing");
        } else {
            m.text = req.param("msg", "");
            if (m.text.trim().isEmpty()) return Reply.error(0, "empty message");
            m.type = 0;
        }
        String reply = req.param("reply_msg_no", "");
        if (!reply.isEmpty() && find(store, reply) != null) m.replyNo = reply;
        m.ts = System.currentTimeMillis() / 1000;
        m.no = nextNo();
        store.chatMessages.add(m);
        JsonObject o = Reply.ok();
        o.addProperty("msg_no", m.no);
        o.addProperty("ts", m.ts);
        return o;
    }

    private static Object conversation(Store store, Store.Member me, String fno, int size) {
        Store.Member friend = store.memberByNo(fno);
        if (friend == null) return Reply.error(0, "no such member");
        List<Store.ChatMessage> room = new ArrayList<>();
        for (Store.ChatMessage m : store.chatMessages) {
            if (between(m, me.no, fno) && !m.deletedFor.contains(me.no)) room.add(m);
        }
        JsonArray data = new JsonArray();
        for (int i = room.size() - 1; i >= 0 && data.size() < Math.max(size, 1); i--) {
            Store.ChatMessage m = room.get(i);
            if (me.no.equals(m.to)) m.readByTo = true;
            JsonObject item = item(m, me);
            if (m.replyNo != null) {
                Store.ChatMessage src = find(store, m.replyNo);
                if (src != null) item.add("source_reply", item(src, me));
            }
            data.add(item);
        }
        JsonObject o = Reply.ok();
        o.add("data", data);
        o.add("mine", user(me));
        o.add("friend", user(friend));
        o.addProperty("close_by_user", 0);
        o.addProperty("is_msged", room.isEmpty() ? 0 : 1);
        o.addProperty("stared", store.chatStars.contains(me.no + "|" + fno) ? "1" : "0");
        return o;
    }

    private static Object conversationList(Store store, Store.Member me, int size) {
        Map<String, Store.ChatMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Store.ChatMessage m : store.chatMessages) {
            if (m.deletedFor.contains(me.no)) continue;
            String other = me.no.equals(m.from) ? m.to : me.no.equals(m.to) ? m.from : null;
            if (other == null) continue;
            last.put(other, m);
            if (me.no.equals(m.to) && !m.readByTo) unread.merge(other, 1, Integer::sum);
        }
        List<Map.Entry<String, Store.ChatMessage>> rows = new ArrayList<>(last.entrySet());
        rows.sort((a, b) -> b.getValue().no.compareTo(a.getValue().no));
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Store.ChatMessage> e : rows) {
            if (data.size() >= Math.max(size, 1)) break;
            Store.Member other = store.memberByNo(e.getKey());
            Store.ChatMessage m = e.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("flno", e.getKey());
            row.addProperty("from_no", e.getKey());
            row.addProperty("user_no", e.getKey());
            row.addProperty("nickname", other == null ? "" : other.nickname);
            row.addProperty("pic", other == null ? "" : other.img);
            row.addProperty("gender", other != null && "F".equals(other.gender) ? 0 : 1);
            row.addProperty("visible", 1);
            row.addProperty("text", m.type == 0 ? m.text : "");
            row.addProperty("type", m.type);
            row.addProperty("msg_no", m.no);
            row.addProperty("poster_no", m.from);
            row.addProperty("update_time", m.ts * 1000);
            row.addProperty("msg_time", new SimpleDateFormat("HH:mm").format(new Date(m.ts * 1000)));
            int count = unread.getOrDefault(e.getKey(), 0);
            row.addProperty("isUnread", count > 0 ? 1 : 0);
            row.addProperty("msgCnt", String.valueOf(count));
            row.addProperty("stared", store.chatStars.contains(me.no + "|" + e.getKey()) ? "1" : "0");
            data.add(row);
        }
        JsonObject o = Reply.ok();
        o.add("data", data);
        return o;
    }

    private static JsonObject item(Store.ChatMessage m, Store.Member me) {
        JsonObject item = new JsonObject();
        item.addProperty("msg_no", m.no);
        item.addProperty("poster_no", m.from);
        item.addProperty("text", m.type == 9 ? "" : m.text);
        item.addProperty("type", m.type);
        item.addProperty("type_path", m.type == 9 ? "" : m.typePath);
        if (m.type == 3) item.addProperty("voice", m.voice);
        item.addProperty("msg_post_time", m.ts);
        item.addProperty("msg_time", new SimpleDateFormat("HH:mm").format(new Date(m.ts * 1000)));
        item.addProperty("can_recycle", me.no.equals(m.from) && m.type != 9 ? 1 : 0);
        return item;
    }

    private static JsonObject user(Store.Member m) {
        JsonObject u = new JsonObject();
        u.addProperty("user_no", m.no);
        u.addProperty("user_nickname", m.nickname);
        u.addProperty("user_pic", m.img);
        u.addProperty("user_sex", m.gender);
        u.addProperty("visible", 1);
        u.addProperty("is_friend", 1);
        u.addProperty("is_online", 0);
        u.addProperty("distance", "");
        return u;
    }

    private static boolean between(Store.ChatMessage m, String a, String b) {
        return (a.equals(m.from) && b.equals(m.to)) || (b.equals(m.from) && a.equals(m.to));
    }

    private static Store.ChatMessage find(Store store, String no) {
        if (no == null) return null;
        for (Store.ChatMessage m : store.chatMessages) if (no.equals(m.no)) return m;
        return null;
    }

    /** Message numbers are microsecond-like times, so their text order is their time order. */
    private static synchronized String nextNo() {
        long no = Math.max(System.currentTimeMillis() * 1000, lastNo + 1);
        lastNo = no;
        return String.valueOf(no);
    }

    private static String storeFile(Store store, byte[] bytes, String suffix) {
        synchronized (store) {
            String path = "/chat-files/" + (store.chatFiles.size() + 1) + "-" + nextNo() + "." + suffix;
            store.chatFiles.put(path, bytes);
            return path;
        }
    }
}
