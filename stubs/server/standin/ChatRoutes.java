// Stand-in for the app's own servers (not the real service): the 1:1 chat, its list, stickers,
// chat uploads, the group summary of the message tab and the FAQ list.
// Callers: app.message.MessageListFragment (ChatListMsgTask, ReadAllMessageTask, SetStarTagTask,
// ChatListDeleteMsgTask, ChatListGroupDataTask), chat.msg.ChatRoomActivity (ChatRoomMsgListTask,
// SendMsgTask, ChatRecycleMsgTask, ChatDeleteMsgTask, ChatMsgStickerListTask, UploadChatPhotoTask,
// UploadChatAudioTask, TenorFeaturedTask/TenorSearchTask), FAQActivity (FAQListTask).
// The member is the owner of the ISHOWLOGINTOKEN header; without one every call answers s -1.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /** A 1x1 GIF, served for every GIF of the catalogue. */
    static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    /** The GIF catalogue: id, title, tags. */
    static final String[][] GIFS = {
            {"g101", "Cat waving hello", "cat hello wave"},
            {"g102", "Dog jumps for joy", "dog happy jump"},
            {"g103", "Good night moon", "night sleep moon"},
            {"g104", "Thank you bow", "thanks thank bow"},
            {"g105", "Sleepy cat", "cat sleep tired"},
            {"g106", "Heart balloons", "love heart"},
            {"g107", "Laughing out loud", "laugh lol funny"},
            {"g108", "Dancing party", "dance party happy"},
    };

    private static long lastNo;

    private ChatRoutes() {
    }

    static void register(Router r, Store store) {

        // One path, four operations: POST sends (msg/tp/type_path/voice, fno, reply_msg_no; or msg to each
        // member of userIds, the star rank's givers); GET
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
        // Two stock groups, then each pack the member got in the sticker shop.
        r.add("/api/apps/gt/msg/stickerList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            JsonArray groups = new JsonArray();
            List<String[]> sets = new ArrayList<>();
            for (int g = 1; g <= 2; g++) sets.add(new String[]{String.valueOf(g), "group" + g, "8"});
            for (String id : store.emojiBought(me.no)) sets.add(new String[]{id, "pack" + id, emojiPack(id)[3]});
            for (String[] set : sets) {
                JsonObject group = new JsonObject();
                group.addProperty("icon", FILE_HOST + "/stickers/" + set[1] + ".png");
                group.addProperty("msg", "");
                group.addProperty("visible", 1);
                JsonArray stickers = new JsonArray();
                for (int i = 1; i <= Integer.parseInt(set[2]); i++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("img", FILE_HOST + "/stickers/" + set[0] + "_" + i + ".png");
                    stickers.add(s);
                }
                group.add("stickers", stickers);
                groups.add(group);
            }
            return Reply.ok(groups);
        });
        r.addPrefix("/stickers/", req -> new Reply.Raw(PIXEL, "image/png"));

        // Chat photo upload (PUT, the raw image): returncode 1 and the stored address in data.
        Router.Route upload = req -> {
            byte[] body = req.body();
            Request.Part filePart = req.part("file");
            if (filePart != null) body = filePart.data;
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
        };
        r.add("iput.social.example", "/binary-upload", upload);
        // Group photos and group chat pictures (PUT raw, or multipart part "file").
        r.add("upload.example", "/binary-upload", upload);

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

        // Customer-service chat (node host). ChatDetail: guest=1, uId = the visitor's id, nextKey ->
        // {s, Datas:[{uId, msg, type, ts, sendBySelf, otherUId}] newest first, nextKey (null = last
        // page), ppl:{}}. SendChatMsg/: JSON {guest, uId, otherUId, msg, type} -> {s, ts, uId};
        // an empty msg is refused with s -2.
        r.add("/chat/ChatDetail", req -> {
            String guest = req.param("uId", "");
            if (guest.isEmpty()) return Reply.error(0, "uId missing");
            int size = 20;
            int from = Math.max(0, req.intParam("nextKey", 0));
            List<Store.CustomerMessage> mine = new ArrayList<>();
            synchronized (store) {
                for (Store.CustomerMessage m : store.customerMessages) if (guest.equals(m.guestId)) mine.add(m);
            }
            JsonArray datas = new JsonArray();
            int i = mine.size() - 1 - from;
            for (; i >= 0 && datas.size() < size; i--) {
                Store.CustomerMessage m = mine.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("uId", m.uId);
                o.addProperty("msg", m.msg);
                o.addProperty("type", m.type);
                o.addProperty("ts", m.ts);
                o.addProperty("sendBySelf", m.bySelf ? 1 : 0);
                o.addProperty("otherUId", "1");
                datas.add(o);
            }
            JsonObject o = Reply.ok();
            o.add("Datas", datas);
            if (i >= 0) o.addProperty("nextKey", String.valueOf(from + datas.size()));
            o.add("ppl", new JsonObject());
            return o;
        });
        r.addPrefix("/chat/SendChatMsg/", req -> {
            String guest = req.param("uId", "");
            String msg = req.param("msg", "");
            if (guest.isEmpty()) return Reply.error(0, "uId missing");
            if (msg.trim().isEmpty()) return Reply.error(-2, "empty message");
            Store.CustomerMessage m = new Store.CustomerMessage();
            m.guestId = guest;
            m.msg = msg;
            m.type = req.param("type", "1");
            m.ts = System.currentTimeMillis();
            m.uId = nextNo();
            m.bySelf = true;
            synchronized (store) {
                store.customerMessages.add(m);
            }
            JsonObject o = Reply.ok();
            o.addProperty("ts", m.ts);
            o.addProperty("uId", m.uId);
            return o;
        });

        GroupRoutes.register(r, store);

        // GIF search (TenorFeaturedTask: /v2/featured, TenorSearchTask: /v2/search with q) on the
        // GIF service's host: {"results":[...], "next":pos of the next page or "" on the last}.
        // Featured lists the whole catalogue; search keeps the GIFs whose title or tags hold every
        // word of q (none for a blank q). limit (default 20) and pos page through the list; each
        // result has media_formats tinygif/nanogif served by /tenor-media/.
        Router.Route gifs = req -> {
            // Only q, limit and pos are read; the key parameter that Tenor's v2 API requires is
            // never checked here, so a request without a valid key still gets results, unlike
            // Tenor, which refuses it.
            String q = req.param("q", "").trim().toLowerCase(java.util.Locale.ROOT);
            boolean search = req.path.endsWith("/search");
            List<String[]> found = new ArrayList<>();
            for (String[] gif : GIFS) {
                if (!search) {
                    found.add(gif);
                    continue;
                }
                boolean all = !q.isEmpty();
                for (String word : q.split("\\s+")) {
                    if (!(gif[1] + " " + gif[2]).toLowerCase(java.util.Locale.ROOT).contains(word)) all = false;
                }
                if (all) found.add(gif);
            }
            int limit = Math.max(1, Math.min(50, req.intParam("limit", 20)));
            int pos = Math.max(0, req.intParam("pos", 0));
            JsonArray results = new JsonArray();
            for (int i = pos; i < found.size() && i < pos + limit; i++) {
                String[] gif = found.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("id", gif[0]);
                item.addProperty("title", gif[1]);
                item.addProperty("content_description", gif[1]);
                JsonArray tags = new JsonArray();
                for (String t : gif[2].split(" ")) tags.add(t);
                item.add("tags", tags);
                item.addProperty("itemurl", FILE_HOST + "/tenor-media/" + gif[0] + ".html");
                item.addProperty("url", FILE_HOST + "/tenor-media/" + gif[0] + ".html");
                item.addProperty("hasaudio", false);
                JsonObject formats = new JsonObject();
                for (String f : new String[]{"tinygif", "nanogif"}) {
                    JsonObject media = new JsonObject();
                    media.addProperty("url", FILE_HOST + "/tenor-media/" + gif[0] + "-" + f + ".gif");
                    JsonArray dims = new JsonArray();
                    // Every format reports fixed 1x1 dims, the byte size of the one stock GIF and
                    // a duration of 0, whatever the GIF. Tenor instead gives each media file its
                    // own measurements.
                    dims.add(1);
                    dims.add(1);
                    media.add("dims", dims);
                    media.addProperty("size", GIF.length);
                    media.addProperty("duration", 0);
                    formats.add(f, media);
                }
                item.add("media_formats", formats);
                results.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("results", results);
            o.addProperty("next", pos + limit < found.size() ? String.valueOf(pos + limit) : "");
            return o;
        };
        r.add("/v2/featured", gifs);
        r.add("/v2/search", gifs);
        r.addPrefix("/tenor-media/", req -> new Reply.Raw(GIF, "image/gif"));

        registerLoveBomb(r, store);
        registerLegacyChat(r, store);
        registerEmojiShop(r, store);
    }

    // -- sticker shop of the v4 chat (v4.main.Chat.Emoji.Shop.EmojiShopLoader) ---------------------

    /** The packs for sale: id, title, crystal price, stickers in the pack. */
    static final String[][] EMOJI_PACKS = {{"1001", "Pack 1", "30", "8"}, {"1002", "Pack 2", "50", "12"}};

    private static String[] emojiPack(String id) {
        for (String[] p : EMOJI_PACKS) if (p[0].equals(id)) return p;
        return null;
    }

    private static void registerEmojiShop(Router r, Store store) {
        // The packs: {s 1, d [{id, title, title_tw, icon, is_new, point, crystal, statement}]}.
        r.add("/api/apps/chat/app_chat_expression_list.php", req -> {
            if (store.memberByToken(req.loginToken()) == null) return Reply.error(-1, "login required");
            JsonArray d = new JsonArray();
            for (String[] p : EMOJI_PACKS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p[0]);
                o.addProperty("title", p[1]);
                o.addProperty("title_tw", p[1]);
                o.addProperty("icon", FILE_HOST + "/stickers/pack" + p[0] + ".png");
                o.addProperty("is_new", p == EMOJI_PACKS[EMOJI_PACKS.length - 1] ? "1" : "0");
                o.addProperty("point", "0");
                o.addProperty("crystal", p[2]);
                o.addProperty("statement", "");
                d.add(o);
            }
            JsonObject o = Reply.ok();
            o.add("d", d);
            return o;
        });

        // t = pack id -> {s 1, d {id, title, crystal, bought 0|1, sample (a picture of the pack)}}.
        r.add("/api/apps/chat/app_chat_expression_detail.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String[] p = emojiPack(req.param("t", ""));
            if (p == null) return Reply.error(0, "no such pack");
            JsonObject d = new JsonObject();
            d.addProperty("id", p[0]);
            d.addProperty("title", p[1]);
            d.addProperty("crystal", p[2]);
            d.addProperty("bought", store.emojiBought(me.no).contains(p[0]) ? 1 : 0);
            d.addProperty("sample", FILE_HOST + "/stickers/sample" + p[0] + ".png");
            JsonObject o = Reply.ok();
            o.add("d", d);
            return o;
        });

        // POST t = pack id: a pack bought before is handed out again; otherwise the crystal price
        // must have been paid in the pay check (a spending "crystal:<price>" not yet used for a
        // pack), else s 0. -> {s 1, id, set [{id, path, width, height}]}.
        r.add("/api/apps/chat/app_chat_expression_buy.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String[] p = emojiPack(req.param("t", ""));
            if (p == null) return Reply.error(0, "no such pack");
            synchronized (store) {
                List<String> mine = store.emojiBought.computeIfAbsent(me.no, k -> new ArrayList<>());
                if (!mine.contains(p[0])) {
                    int paid = 0;
                    for (Map<String, String> e : store.purchases().spendings()) {
                        if (me.no.equals(e.get("no")) && ("crystal:" + p[2]).equals(e.get("what"))) paid++;
                    }
                    for (String id : mine) if (emojiPack(id)[2].equals(p[2])) paid--;
                    if (paid <= 0) return Reply.error(0, "not paid");
                    mine.add(p[0]);
                }
            }
            JsonArray set = new JsonArray();
            for (int i = 1; i <= Integer.parseInt(p[3]); i++) {
                JsonObject st = new JsonObject();
                st.addProperty("id", p[0] + "_" + i);
                st.addProperty("path", FILE_HOST + "/stickers/" + p[0] + "_" + i + ".png");
                st.addProperty("width", 1);
                st.addProperty("height", 1);
                set.add(st);
            }
            JsonObject o = Reply.ok();
            o.addProperty("id", p[0]);
            o.add("set", set);
            return o;
        });
    }

    // -- love bomb and custom statements (v4 LoveBoomActivity, LoveBoomMessageChooseAcitivty,
    // CMActivity through api.ApiClient; legacy LoveBombSelfMsg, SettingV2) ----------------------

    /** The recipient counts a love bomb offers; each recipient costs one point. */
    static final String[] LOVE_COUNTS = {"5", "10", "20"};
    /** Stock statements: id -> text. */
    static final String[][] LOVE_STOCK = {{"1", "Statement 1"}, {"2", "Statement 2"}, {"3", "Statement 3"}};
    static final int LOVE_CUSTOM_MAX = 10;
    static final int LOVE_CUSTOM_LENGTH = 100;
    private static int lastStatementNo;

    private static void registerLoveBomb(Router r, Store store) {
        // GET -> the options: num[], stmt[{id, txt}], stmt_custom[{seq_id, word, status}] (approved
        // ones), left (free sends), stmt_custom_status 1, pay_type 1 (points only).
        // POST type=set5star (FiveStarActivity, SystemNotice) marks the member as gone to rate.
        r.add("/api/apps/chat/sendlove_init.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            if ("set5star".equals(req.param("type"))) {
                synchronized (store.main()) {
                    store.main().rated.add(me.no);
                }
                return Reply.ok();
            }
            JsonObject o = Reply.ok();
            JsonArray num = new JsonArray();
            for (String n : LOVE_COUNTS) num.add(n);
            o.add("num", num);
            JsonArray stmt = new JsonArray();
            for (String[] st : LOVE_STOCK) {
                JsonObject item = new JsonObject();
                item.addProperty("id", st[0]);
                item.addProperty("txt", st[1]);
                stmt.add(item);
            }
            o.add("stmt", stmt);
            o.add("stmt_custom", statements(store, me, true));
            synchronized (store) {
                o.addProperty("left", store.loveFreeLeft.getOrDefault(me.no, 0));
            }
            o.addProperty("stmt_custom_status", 1);
            o.addProperty("pay_type", 1);
            return o;
        });

        // POST act=do, number (one of num), pay_type iPoint|free (crystal is not offered),
        // statement (stock id) or stmt_custom=1 + statement_custom (an approved seq_id): the text
        // goes as a 1:1 message to up to number other members (the other gender first). iPoint
        // costs number points (too few -> s 11); free uses one of the free sends.
        r.add("/api/apps/chat/app_send_love_add.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            if (!"do".equals(req.param("act"))) return Reply.error(0, "unknown act");
            int number = req.intParam("number", 0);
            if (!java.util.Arrays.asList(LOVE_COUNTS).contains(String.valueOf(number))) return Reply.error(0, "bad number");
            String text = null;
            if ("1".equals(req.param("stmt_custom"))) {
                String sid = req.param("statement_custom", "");
                for (String[] row : store.loveStatements(me.no)) if (row[0].equals(sid) && "1".equals(row[2])) text = row[1];
            } else {
                String id = req.param("statement", "");
                for (String[] st : LOVE_STOCK) if (st[0].equals(id)) text = st[1];
            }
            if (text == null) return Reply.error(0, "unknown statement");
            List<Store.Member> to = new ArrayList<>();
            for (Store.Member m : store.members()) if (!m.no.equals(me.no) && !m.gender.equals(me.gender)) to.add(m);
            for (Store.Member m : store.members()) if (!m.no.equals(me.no) && m.gender.equals(me.gender)) to.add(m);
            if (to.size() > number) to = new ArrayList<>(to.subList(0, number));
            if (to.isEmpty()) return Reply.error(0, "nobody to send to");
            String payType = req.param("pay_type", "");
            synchronized (store) {
                if ("free".equals(payType)) {
                    int left = store.loveFreeLeft.getOrDefault(me.no, 0);
                    if (left <= 0) return Reply.error(0, "no free sends left");
                    store.loveFreeLeft.put(me.no, left - 1);
                } else if ("iPoint".equals(payType)) {
                    if (!store.purchases().spend(me.no, number, "love bomb")) return Reply.error(11, "not enough points");
                } else {
                    return Reply.error(0, "pay type not offered");
                }
                for (Store.Member m : to) {
                    Store.ChatMessage msg = new Store.ChatMessage();
                    msg.from = me.no;
                    msg.to = m.no;
                    msg.text = text;
                    msg.type = 0;
                    msg.ts = System.currentTimeMillis() / 1000;
                    msg.no = nextNo();
                    store.chatMessages.add(msg);
                }
            }
            JsonObject o = Reply.ok();
            o.addProperty("sent", to.size());
            return o;
        });

        // t=get -> {s 1, stmt_custom [{seq_id, word, status}], stmt_custom_status 1};
        // t=set word (1..100 characters, at most 10 statements) -> stored under review (status 0),
        // {s 1, sid, word}; t=del sid -> the member's own statement removed.
        r.add("/api/apps/user/app_user_mod_stmt_custom.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String t = req.param("t", "");
            synchronized (store) {
                List<String[]> mine = store.loveStatements.computeIfAbsent(me.no, k -> new ArrayList<>());
                switch (t) {
                    case "get": {
                        JsonObject o = Reply.ok();
                        o.add("stmt_custom", statements(store, me, false));
                        o.addProperty("stmt_custom_status", 1);
                        return o;
                    }
                    case "set": {
                        String word = req.param("word", "").trim();
                        if (word.isEmpty()) return Reply.error(0, "empty statement");
                        if (word.length() > LOVE_CUSTOM_LENGTH) return Reply.error(0, "statement too long");
                        if (mine.size() >= LOVE_CUSTOM_MAX) return Reply.error(0, "too many statements");
                        String sid = String.valueOf(++lastStatementNo);
                        mine.add(new String[]{sid, word, "0"});
                        JsonObject o = Reply.ok();
                        o.addProperty("sid", sid);
                        o.addProperty("word", word);
                        return o;
                    }
                    case "del": {
                        String sid = req.param("sid", "");
                        for (int i = 0; i < mine.size(); i++) {
                            if (mine.get(i)[0].equals(sid)) {
                                mine.remove(i);
                                return Reply.ok();
                            }
                        }
                        return Reply.error(0, "statement not found");
                    }
                    default:
                        return Reply.error(0, "unknown t");
                }
            }
        });
    }

    private static JsonArray statements(Store store, Store.Member me, boolean approvedOnly) {
        JsonArray list = new JsonArray();
        for (String[] row : store.loveStatements(me.no)) {
            if (approvedOnly && !"1".equals(row[2])) continue;
            JsonObject item = new JsonObject();
            item.addProperty("seq_id", row[0]);
            item.addProperty("word", row[1]);
            item.addProperty("status", Integer.parseInt(row[2]));
            list.add(item);
        }
        return list;
    }

    // -- the legacy chat API (com.privofen.im: IMList through imV3_ServerListener, IMOne_controller;
    // CommonFunction, Notify_Dialog) on the same 1:1 messages ------------------------------------

    static final int LEGACY_PAGE = 20;

    private static void registerLegacyChat(Router r, Store store) {
        // GET type=getList, filter (1 all, 2 open = both have written), page -> {s 1, d [rows],
        // nxtUri (absent on the last page)}; GET type=getOneList, fno [, ts [, mode=after]] ->
        // {s 1, isFriend, CloseByUser, ppl {fno: {...}}, d [messages newest first]} (ts: older than
        // ts; mode=after: newer than ts); POST fno + msg sends a text -> {"s": its time};
        // POST type=ClearOneUnread fno / ClearAllUnread / DelOne fno / ClearCache fid.
        r.add("/api/apps/gt/chat/index.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String type = req.param("type", "");
            synchronized (store) {
                switch (type) {
                    case "getList":
                        return legacyList(store, me, req);
                    case "getOneList":
                        return legacyConversation(store, me, req);
                    case "ClearOneUnread":
                        for (Store.ChatMessage m : store.chatMessages) if (me.no.equals(m.to) && m.from.equals(req.param("fno"))) m.readByTo = true;
                        return Reply.ok();
                    case "ClearAllUnread":
                        for (Store.ChatMessage m : store.chatMessages) if (me.no.equals(m.to)) m.readByTo = true;
                        return Reply.ok();
                    case "DelOne": {
                        String other = req.param("fno", "");
                        if (store.memberByNo(other) == null) return Reply.error(0, "no such member");
                        for (Store.ChatMessage m : store.chatMessages) if (between(m, me.no, other)) m.deletedFor.add(me.no);
                        return Reply.ok();
                    }
                    case "ClearCache":
                        return store.memberByNo(req.param("fid")) == null ? Reply.error(0, "no such member") : Reply.ok();
                    case "":
                        if ("POST".equals(req.method)) return legacySend(store, me, req.param("fno"), 0, req.param("msg", ""));
                        // fall through
                    default:
                        return Reply.error(0, "unknown type " + type);
                }
            }
        });

        // Legacy photo (icon=pic, msg = the uploaded image_path, token = md5("pic" + msg)) or
        // feeling (msg = its code) to member t -> {"s": its time}.
        r.add("/api/apps/chat/app_chat_add_icon.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String msg = req.param("msg", "");
            synchronized (store) {
                if ("pic".equals(req.param("icon"))) {
                    if (!Store.md5("pic" + msg).equalsIgnoreCase(req.param("token", ""))) return Reply.error(0, "token mismatch");
                    return legacySend(store, me, req.param("t"), 2, msg);
                }
                return legacySend(store, me, req.param("t"), 6, msg);
            }
        });
    }

    private static Object legacySend(Store store, Store.Member me, String fno, int type, String content) {
        Store.Member to = store.memberByNo(fno);
        if (to == null) return Reply.error(0, "no such member");
        if (to.no.equals(me.no)) return Reply.error(0, "cannot message yourself");
        if (content == null || content.trim().isEmpty()) return Reply.error(0, "empty message");
        Store.ChatMessage m = new Store.ChatMessage();
        m.from = me.no;
        m.to = to.no;
        m.type = type;
        if (type == 0) m.text = content; else m.typePath = content;
        m.ts = System.currentTimeMillis() / 1000;
        m.no = nextNo();
        store.chatMessages.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("s", m.ts);
        return o;
    }

    /** The legacy message type: 1 text, 2 feeling (sticker, gif), 3 voice, 4 photo. */
    private static int legacyType(Store.ChatMessage m) {
        switch (m.type) {
            case 2: return 4;
            case 3: return 3;
            case 6: case 7: case 8: return 2;
            default: return 1;
        }
    }

    private static Object legacyList(Store store, Store.Member me, Request req) {
        int filter = req.intParam("filter", 1);
        int page = Math.max(0, req.intParam("page", 0));
        Map<String, List<Store.ChatMessage>> rooms = new LinkedHashMap<>();
        for (Store.ChatMessage m : store.chatMessages) {
            if (m.deletedFor.contains(me.no)) continue;
            String other = me.no.equals(m.from) ? m.to : me.no.equals(m.to) ? m.from : null;
            if (other != null) rooms.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<Store.ChatMessage>> e : rooms.entrySet()) {
            long mine = 0, theirs = 0;
            int unread = 0;
            for (Store.ChatMessage m : e.getValue()) {
                if (me.no.equals(m.from)) mine = Math.max(mine, m.ts); else theirs = Math.max(theirs, m.ts);
                if (me.no.equals(m.to) && !m.readByTo) unread++;
            }
            int open = mine > 0 && theirs > 0 ? 1 : 0;
            if (filter == 2 && open == 0) continue;
            Store.ChatMessage last = e.getValue().get(e.getValue().size() - 1);
            Store.Member other = store.memberByNo(e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("fno", e.getKey());
            row.addProperty("photo", other == null ? "" : other.img);
            row.addProperty("user_nickname", other == null ? "" : other.nickname);
            row.addProperty("user_age", other == null ? "" : age(other.birth));
            row.addProperty("unread_count", String.valueOf(unread));
            row.addProperty("isOpen", open);
            row.addProperty("msg_type", legacyType(last));
            row.addProperty("msg_data", last.type == 0 ? last.text : "");
            row.addProperty("my_last_post_ts", mine);
            row.addProperty("friend_lastpost_ts", theirs);
            row.addProperty("ts", last.ts);
            row.addProperty("address", store.profiles().info(e.getKey()).city);
            row.addProperty("user_job", "");
            row.addProperty("is_online", 0);
            row.addProperty("no", last.no);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("no").getAsString().compareTo(a.get("no").getAsString()));
        JsonArray d = new JsonArray();
        for (int i = page * LEGACY_PAGE; i < rows.size() && d.size() < LEGACY_PAGE; i++) {
            rows.get(i).remove("no");
            d.add(rows.get(i));
        }
        JsonObject o = Reply.ok();
        o.add("d", d);
        if ((page + 1) * LEGACY_PAGE < rows.size()) {
            o.addProperty("nxtUri", (req.https ? "https://" : "http://") + req.host + "/api/apps/gt/chat/index.php?type=getList&filter="
                    + filter + "&page=" + (page + 1));
        }
        return o;
    }

    private static Object legacyConversation(Store store, Store.Member me, Request req) {
        String fno = req.param("fno", "");
        Store.Member friend = store.memberByNo(fno);
        if (friend == null) return Reply.error(0, "no such member");
        long ts = 0;
        try {
            ts = Long.parseLong(req.param("ts", "0"));
        } catch (NumberFormatException ignored) {
        }
        boolean after = "after".equals(req.param("mode"));
        boolean mine = false, theirs = false;
        JsonArray d = new JsonArray();
        List<Store.ChatMessage> room = new ArrayList<>();
        for (Store.ChatMessage m : store.chatMessages) {
            if (!between(m, me.no, fno)) continue;
            if (me.no.equals(m.from)) mine = true; else theirs = true;
            if (!m.deletedFor.contains(me.no)) room.add(m);
        }
        for (int i = room.size() - 1; i >= 0 && d.size() < 30; i--) {
            Store.ChatMessage m = room.get(i);
            if (ts > 0 && (after ? m.ts <= ts : m.ts >= ts)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("msg_id", m.no);
            item.addProperty("msg_state", 1);
            item.addProperty("friend_id", fno);
            item.addProperty("msg_type", legacyType(m));
            item.addProperty("sender", m.from);
            item.addProperty("msg_data", m.type == 0 ? m.text : "");
            item.addProperty("msg_extradata", m.type == 3 ? m.voice : m.type == 9 ? "" : m.typePath);
            item.addProperty("ts", m.ts);
            d.add(item);
        }
        JsonObject person = new JsonObject();
        person.addProperty("isOpen", mine && theirs ? 1 : 0);
        person.addProperty("user_nickname", friend.nickname);
        person.addProperty("photo", friend.img);
        person.addProperty("user_sex", friend.gender);
        JsonObject ppl = new JsonObject();
        ppl.add(fno, person);
        JsonObject o = Reply.ok();
        o.addProperty("isFriend", 0);
        o.addProperty("CloseByUser", 0);
        o.add("ppl", ppl);
        o.add("d", d);
        return o;
    }

    /** Age in years from a yyyy-MM-dd birth date, "" when there is none. */
    static String age(String birth) {
        try {
            java.time.LocalDate b = java.time.LocalDate.parse(birth);
            return String.valueOf(java.time.Period.between(b, java.time.LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    // -- the work ---------------------------------------------------------------------------------

    private static Object send(Store store, Store.Member me, Request req) {
        // The star rank's message to its givers (SendStarRankMessageTask): userIds, a JSON array.
        if (req.has("userIds")) {
            String text = req.param("msg", "");
            if (text.trim().isEmpty()) return Reply.error(0, "empty message");
            for (JsonElement e : JsonParser.parseString(req.param("userIds")).getAsJsonArray()) {
                Store.Member to = store.memberByNo(e.getAsString());
                if (to != null && !to.no.equals(me.no)) store.addChatMessage(me.no, to.no, text);
            }
            return Reply.ok();
        }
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
        o.addProperty("close_by_user", store.profiles().blockedBy(me.no).contains(fno) ? 5 : 0);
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
            // The further keys the v4 list (v4.main.Message.Controller) requires of a row.
            row.addProperty("user_no", me.no);
            row.addProperty("msg_no2", m.no);
            row.addProperty("msg_count", String.valueOf(count));
            row.addProperty("state", "1");
            row.addProperty("MsgLevel", "0");
            row.addProperty("user_post_time", "");
            row.addProperty("from_post_time", "");
            row.addProperty("age", other == null ? "" : age(other.birth));
            row.addProperty("from", store.profiles().info(e.getKey()).city);
            row.addProperty("job", "");
            row.addProperty("online", 0);
            row.addProperty("distance", "");
            row.addProperty("voice", m.type == 3 ? 1 : 0);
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
        if (m.gift != null) item.add("gift", m.gift.deepCopy());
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
