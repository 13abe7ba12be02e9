// Stand-in for the app's own servers (not the real service): the feed ("moodpost") of tab 4.
// Callers (com.privofen.android.webservice.task.feed): NearbyFeedListTask, LikeFeedListTask,
// UserFeedListTask, FeedSingleTask, AddNewFeedTask, UploadFeedPhotoTask, FeedEditTask,
// FeedVisibilitySettingTask, FeedDeleteTask, FeedGoodTask, FeedGoodListTask, FeedReplyListTask,
// FeedAddReplyTask, FeedDeleteReplyTask (FeedReportTask -> user/app_report_user.php is ProfileRoutes).
// Legacy murmur and v4 mood (HttpLoader / ApiRequest): the same paths, plus get_msg_all_prev.php,
// get_photo_all.php, get_notice_all.php, public/moodpost/index.php and the upload.imagehost.example
// photo PUT.
// The member is the owner of the ISHOWLOGINTOKEN header; without one every call answers s -1.
// Visibility ("type", read back as "to"): 1 = only the author; any other value = everyone.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedRoutes {

    /** Where uploaded feed photos are served from (ChatRoutes serves /chat-files/). */
    static final String FILE_HOST = ChatRoutes.FILE_HOST;

    private FeedRoutes() {
    }

    /** The feed data, kept in the Store. */
    public static final class Data {
        public static final class Feed {
            public String id;
            public String memberNo;
            public String msg = "";
            public int type = 8;
            public int open = 1;
            public int share = 1;
            public long ts;
            /** Stored photo paths ("/chat-files/..."). */
            public final List<String> photos = new ArrayList<>();
            /** Member no -> time of the like (ms), in order of liking. */
            public final Map<String, Long> likes = new LinkedHashMap<>();
            public final List<Reply> replies = new ArrayList<>();
        }

        public static final class Reply {
            public String id;
            public String memberNo;
            public String replyToNo;
            public String msg;
            public long ts;
        }

        /** Newest last. */
        public final List<Feed> feeds = new ArrayList<>();
        /** Uploaded photo id -> stored path. */
        public final Map<String, String> photos = new LinkedHashMap<>();
        private long lastId;

        synchronized void reset() {
            feeds.clear();
            photos.clear();
            lastId = 1700000000000L;
        }

        /**
         * Ids grow with time and sort as numbers; the lists page by them. They are times in
         * milliseconds, as the clients read them (the legacy lists the first 13 digits, v4 the first 10).
         */
        synchronized String nextId() {
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            return String.valueOf(lastId);
        }

        public synchronized List<Feed> feeds() {
            return new ArrayList<>(feeds);
        }

        public synchronized Feed feed(String id) {
            for (Feed f : feeds) if (f.id.equals(id)) return f;
            return null;
        }

        /** For tests: a post of member no, visible to everyone. */
        public synchronized Feed add(String memberNo, String msg) {
            Feed f = new Feed();
            f.id = nextId();
            f.memberNo = memberNo;
            f.msg = msg;
            f.ts = System.currentTimeMillis();
            feeds.add(f);
            return f;
        }
    }

    static void register(Router r, Store store) {
        Data d = store.feeds;

        // Everyone's posts that the caller may see, newest first; nt = the last id of the page before.
        r.add("/api/apps/moodpost/get_msg_nearby.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                List<Data.Feed> list = new ArrayList<>();
                for (int i = d.feeds.size() - 1; i >= 0; i--) {
                    Data.Feed f = d.feeds.get(i);
                    if (visible(f, me)) list.add(f);
                }
                return page(store, me, list, req.param("nt"), req.intParam("page_data", 40));
            }
        });

        // The posts the caller liked, newest post first; nt as above.
        r.add("/api/apps/moodpost/get_msg_myLike.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                List<Data.Feed> list = new ArrayList<>();
                for (int i = d.feeds.size() - 1; i >= 0; i--) {
                    Data.Feed f = d.feeds.get(i);
                    if (f.likes.containsKey(me.no) && visible(f, me)) list.add(f);
                }
                return page(store, me, list, req.param("nt"), req.intParam("page_data", 40));
            }
        });

        // One member's posts (uno), newest first, by page number (0 = first).
        r.add("/api/apps/moodpost/get_msg_all.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String uno = req.param("uno", me.no);
            int size = Math.max(1, req.intParam("page_data", 40));
            int page = req.intParam("page", 0);
            synchronized (d) {
                List<Data.Feed> list = new ArrayList<>();
                for (int i = d.feeds.size() - 1; i >= 0; i--) {
                    Data.Feed f = d.feeds.get(i);
                    if (f.memberNo.equals(uno) && visible(f, me)) list.add(f);
                }
                JsonArray data = new JsonArray();
                for (int i = page * size; i < list.size() && i < (page + 1) * size; i++) data.add(feedJson(store, me, list.get(i)));
                return Reply.ok(data);
            }
        });

        // One post: t = its id.
        r.add("/api/apps/moodpost/get_msg_one.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("t", ""));
                if (f == null || !visible(f, me)) return Reply.error(-2, "post not found");
                return Reply.ok(feedJson(store, me, f));
            }
        });

        // A new post: msg, type, share_status, open, image = [{image_photo_id, image_photo_suffix}].
        // Neither text nor photo -> s -2; an unknown photo id -> s -3.
        r.add("/api/apps/moodpost/add_msg.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                List<String> paths = new ArrayList<>();
                String image = req.param("image", "");
                if (!image.trim().isEmpty()) {
                    JsonElement parsed;
                    try {
                        parsed = JsonParser.parseString(image);
                    } catch (Exception e) {
                        return Reply.error(-3, "bad image list");
                    }
                    if (parsed.isJsonArray()) {
                        for (JsonElement e : parsed.getAsJsonArray()) {
                            if (!e.isJsonObject() || !e.getAsJsonObject().has("image_photo_id")) return Reply.error(-3, "unknown photo");
                            String path = d.photos.get(e.getAsJsonObject().get("image_photo_id").getAsString());
                            if (path == null) return Reply.error(-3, "unknown photo");
                            paths.add(path);
                        }
                    }
                }
                String msg = req.param("msg", "");
                if (msg.trim().isEmpty() && paths.isEmpty()) return Reply.error(-2, "empty post");
                Data.Feed f = new Data.Feed();
                f.id = d.nextId();
                f.memberNo = me.no;
                f.msg = msg;
                f.type = req.intParam("type", 8);
                f.share = req.intParam("share_status", 1);
                f.open = req.intParam("open", 1);
                f.ts = System.currentTimeMillis();
                f.photos.addAll(paths);
                d.feeds.add(f);
                JsonObject o = Reply.ok();
                o.addProperty("t", f.id);
                return o;
            }
        });

        // Feed photo upload (PUT, the raw image): status "success" and the photo id in data. The
        // legacy murmur and v4 mood uploads (UploadToPhotoCloud, MurMur_senderV2) use the same call
        // on upload.imagehost.example.
        Router.Route upload = req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            byte[] body = req.body();
            if (body == null || body.length == 0) return Reply.error(0, "empty file");
            String id;
            String path;
            synchronized (d) {
                id = "f" + d.nextId() + "-" + (d.photos.size() + 1);
                path = "/chat-files/feed-" + id + ".jpg";
                d.photos.put(id, path);
            }
            synchronized (store) {
                store.chatFiles.put(path, body);
            }
            JsonObject o = Reply.ok();
            o.addProperty("status", "success");
            JsonObject data = new JsonObject();
            data.addProperty("image_id", id);
            data.addProperty("image_suffix", "jpg");
            data.addProperty("image_host", FILE_HOST);
            data.addProperty("image_path", FILE_HOST + path);
            data.addProperty("image_original_url", FILE_HOST + path);
            data.addProperty("image_mobile_url", FILE_HOST + path);
            data.addProperty("image_desktop_url", FILE_HOST + path);
            data.addProperty("image_upload_uno", me == null ? 0 : parseInt(me.no));
            data.addProperty("image_upload_ts", System.currentTimeMillis() / 1000.0);
            o.add("data", data);
            return o;
        };
        r.add("upload.m.img.example", "/binary-upload", upload);
        r.add("upload.imagehost.example", "/binary-upload", upload);

        // Legacy murmur: the posts of uno newer than t (MyMurMur_Refresher), oldest first.
        r.add("/api/apps/moodpost/get_msg_all_prev.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String uno = req.param("uno", me.no);
            long after = parseLong(req.param("t", "0"));
            if (after == Long.MAX_VALUE) after = 0;
            synchronized (d) {
                JsonArray data = new JsonArray();
                for (Data.Feed f : d.feeds) {
                    if (f.memberNo.equals(uno) && visible(f, me) && parseLong(f.id) > after) data.add(feedJson(store, me, f));
                }
                return Reply.ok(data);
            }
        });

        // Legacy murmur: the photos of uno's posts, newest first (PhotoGridOnlyPic,
        // MurMur_OnlyPicList); page (0 = first), page_data. No more photos -> s 0.
        r.add("/api/apps/moodpost/get_photo_all.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            String uno = req.param("uno", me.no);
            int size = Math.max(1, req.intParam("page_data", 20));
            int page = req.intParam("page", 0);
            synchronized (d) {
                Store.Member author = store.memberByNo(uno);
                List<JsonObject> photos = new ArrayList<>();
                for (int i = d.feeds.size() - 1; i >= 0; i--) {
                    Data.Feed f = d.feeds.get(i);
                    if (!f.memberNo.equals(uno) || !visible(f, me)) continue;
                    for (String path : f.photos) {
                        String id = "";
                        for (Map.Entry<String, String> e : d.photos.entrySet()) {
                            if (e.getValue().equals(path)) id = e.getKey();
                        }
                        JsonObject o = new JsonObject();
                        o.addProperty("timestamp", f.id);
                        o.addProperty("user_nickname", author == null ? "" : author.nickname);
                        o.addProperty("user_no", parseInt(uno));
                        o.addProperty("image_photo_id", id);
                        o.addProperty("image_ori", FILE_HOST + path);
                        o.addProperty("image_thumb", FILE_HOST + path);
                        o.addProperty("reply_cnt", f.replies.size());
                        o.addProperty("good_cnt", f.likes.size());
                        o.addProperty("msg", f.msg);
                        photos.add(o);
                    }
                }
                JsonArray data = new JsonArray();
                for (int i = page * size; i < photos.size() && i < (page + 1) * size; i++) data.add(photos.get(i));
                if (data.size() == 0) return Reply.error(0, "no more photos");
                return Reply.ok(data);
            }
        });

        // Notices on the caller's posts (MurMur_notice, v4 MoodNoticeLoader), newest first; page
        // (0 = first), page_data. type 1 = a reply to the post, 2 = a reply answering the caller
        // on another's post, 3 = a like. timestamp / user_no = the post; target_no and the
        // user_* fields = who did it.
        r.add("/api/apps/moodpost/get_notice_all.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            int size = Math.max(1, req.intParam("page_data", 15));
            int page = req.intParam("page", 0);
            synchronized (d) {
                List<Object[]> notices = new ArrayList<>();
                for (Data.Feed f : d.feeds) {
                    boolean mine = f.memberNo.equals(me.no);
                    if (mine) {
                        for (Map.Entry<String, Long> like : f.likes.entrySet()) {
                            if (!like.getKey().equals(me.no)) notices.add(new Object[]{like.getValue(), notice(store, f, like.getKey(), 3, f.msg, like.getValue())});
                        }
                    }
                    for (Data.Reply reply : f.replies) {
                        if (reply.memberNo.equals(me.no)) continue;
                        if (mine) {
                            notices.add(new Object[]{reply.ts, notice(store, f, reply.memberNo, 1, reply.msg, reply.ts)});
                        } else if (me.no.equals(reply.replyToNo)) {
                            notices.add(new Object[]{reply.ts, notice(store, f, reply.memberNo, 2, reply.msg, reply.ts)});
                        }
                    }
                }
                notices.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
                JsonArray data = new JsonArray();
                for (int i = page * size; i < notices.size() && i < (page + 1) * size; i++) data.add((JsonObject) notices.get(i)[1]);
                if (data.size() == 0) return Reply.error(0, "no more notices");
                return Reply.ok(data);
            }
        });

        // Legacy murmur for a guest (MurMur_Nearby logged out): the posts open to everyone.
        r.add("/api/apps/public/moodpost/index.php", req -> {
            Store.Member guest = new Store.Member();
            guest.no = "";
            synchronized (d) {
                List<Data.Feed> list = new ArrayList<>();
                for (int i = d.feeds.size() - 1; i >= 0; i--) {
                    Data.Feed f = d.feeds.get(i);
                    if (f.type != 1) list.add(f);
                }
                return page(store, guest, list, req.param("nt"), req.intParam("page_data", 40));
            }
        });

        // Edit a post (author only): t, msg, type, share_status, open.
        r.add("/api/apps/moodpost/mod_msg.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("t", ""));
                if (f == null || !f.memberNo.equals(me.no)) return Reply.error(-2, "post not found");
                String msg = req.param("msg", "");
                if (msg.trim().isEmpty() && f.photos.isEmpty()) return Reply.error(-3, "empty post");
                f.msg = msg;
                f.type = req.intParam("type", f.type);
                f.share = req.intParam("share_status", f.share);
                f.open = req.intParam("open", f.open);
                return Reply.ok();
            }
        });

        // Visibility and replies of a post (author only): t, type, open.
        r.add("/api/apps/moodpost/set_msg.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("t", ""));
                if (f == null || !f.memberNo.equals(me.no)) return Reply.error(-2, "post not found");
                f.type = req.intParam("type", f.type);
                f.open = req.intParam("open", f.open);
                return Reply.ok();
            }
        });

        // Delete a post (author only): t.
        r.add("/api/apps/moodpost/del_msg.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("t", ""));
                if (f == null || !f.memberNo.equals(me.no)) return Reply.error(-2, "post not found");
                d.feeds.remove(f);
                return Reply.ok();
            }
        });

        // Like or, when already liked, take the like back: ot = the post, o_uno = its author.
        r.add("/api/apps/moodpost/add_msg_good.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("ot", ""));
                if (f == null || !visible(f, me)) return Reply.error(-2, "post not found");
                if (f.likes.remove(me.no) == null) f.likes.put(me.no, System.currentTimeMillis());
                JsonObject o = Reply.ok();
                o.addProperty("good_cnt", f.likes.size());
                o.addProperty("good_status", f.likes.containsKey(me.no) ? 1 : 0);
                return o;
            }
        });

        // Who liked a post: t, page_data, page (0 = first); the latest like first.
        r.add("/api/apps/moodpost/get_good_all.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            int size = Math.max(1, req.intParam("page_data", 15));
            int page = req.intParam("page", 0);
            synchronized (d) {
                Data.Feed f = d.feed(req.param("t", ""));
                if (f == null || !visible(f, me)) return Reply.error(-2, "post not found");
                List<Map.Entry<String, Long>> likes = new ArrayList<>(f.likes.entrySet());
                java.util.Collections.reverse(likes);
                JsonArray data = new JsonArray();
                for (int i = page * size; i < likes.size() && i < (page + 1) * size; i++) {
                    Store.Member m = store.memberByNo(likes.get(i).getKey());
                    JsonObject o = new JsonObject();
                    o.addProperty("user_no", likes.get(i).getKey());
                    o.addProperty("timestamp", f.id);
                    o.addProperty("userPic_c", m == null ? "" : m.img);
                    o.addProperty("user_nickname", m == null ? "" : m.nickname);
                    o.addProperty("user_age", age(store, likes.get(i).getKey()));
                    o.addProperty("rich_LV", 0);
                    o.addProperty("svip_LV", 0);
                    o.addProperty("anchor_LV", 0);
                    o.addProperty("show_date", date(likes.get(i).getValue()));
                    data.add(o);
                }
                return Reply.ok(data);
            }
        });

        // The replies of a post: t, page_data, page (0 = first); oldest first.
        r.add("/api/apps/moodpost/get_msg_reply_all.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            int size = Math.max(1, req.intParam("page_data", 5));
            int page = req.intParam("page", 0);
            synchronized (d) {
                Data.Feed f = d.feed(req.param("t", ""));
                if (f == null || !visible(f, me)) return Reply.error(-2, "post not found");
                JsonArray data = new JsonArray();
                for (int i = page * size; i < f.replies.size() && i < (page + 1) * size; i++) {
                    data.add(replyJson(store, me, f, f.replies.get(i)));
                }
                return Reply.ok(data);
            }
        });

        // Reply to a post: ot, o_uno, msg, r_uno (the member answered, optional). Refused when
        // the author closed replies (s -3) or the text is empty (s -4).
        r.add("/api/apps/moodpost/add_msg_reply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("ot", ""));
                if (f == null || !visible(f, me)) return Reply.error(-2, "post not found");
                if (f.open == 0) return Reply.error(-3, "replies closed");
                String msg = req.param("msg", "");
                if (msg.trim().isEmpty()) return Reply.error(-4, "empty reply");
                Data.Reply reply = new Data.Reply();
                reply.id = d.nextId();
                reply.memberNo = me.no;
                reply.replyToNo = req.param("r_uno");
                reply.msg = msg;
                reply.ts = System.currentTimeMillis();
                f.replies.add(reply);
                JsonObject o = Reply.ok();
                o.addProperty("t", reply.id);
                return o;
            }
        });

        // Delete a reply: ot = the post, t = the reply; by its writer or the post's author.
        r.add("/api/apps/moodpost/del_msg_reply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(-1, "login required");
            synchronized (d) {
                Data.Feed f = d.feed(req.param("ot", ""));
                if (f == null) return Reply.error(-2, "post not found");
                for (Data.Reply reply : f.replies) {
                    if (reply.id.equals(req.param("t"))) {
                        if (!reply.memberNo.equals(me.no) && !f.memberNo.equals(me.no)) return Reply.error(-3, "not yours");
                        f.replies.remove(reply);
                        return Reply.ok();
                    }
                }
                return Reply.error(-2, "reply not found");
            }
        });
    }

    static boolean visible(Data.Feed f, Store.Member me) {
        return f.type != 1 || f.memberNo.equals(me.no);
    }

    private static JsonObject page(Store store, Store.Member me, List<Data.Feed> newestFirst, String nt, int size) {
        size = Math.max(1, size);
        JsonArray data = new JsonArray();
        long cursor = nt == null || nt.isEmpty() ? Long.MAX_VALUE : parseLong(nt);
        for (Data.Feed f : newestFirst) {
            if (data.size() >= size) break;
            if (parseLong(f.id) < cursor) data.add(feedJson(store, me, f));
        }
        return Reply.ok(data);
    }

    /** One post as FeedListDataEntity reads it. */
    static JsonObject feedJson(Store store, Store.Member me, Data.Feed f) {
        Store.Member author = store.memberByNo(f.memberNo);
        JsonObject o = new JsonObject();
        o.addProperty("user_no", f.memberNo);
        o.addProperty("timestamp", f.id);
        o.addProperty("userPic_c", author == null ? "" : author.img);
        o.addProperty("user_nickname", author == null ? "" : author.nickname);
        o.addProperty("msg", f.msg);
        o.addProperty("show_date", date(f.ts));
        o.addProperty("share_url", f.share != 0 ? "https://api.service.example/moodpost/" + f.id : "");
        JsonArray images = new JsonArray();
        for (String path : f.photos) {
            JsonObject img = new JsonObject();
            img.addProperty("thumb", FILE_HOST + path);
            img.addProperty("ori", FILE_HOST + path);
            images.add(img);
        }
        o.add("image", images);
        o.addProperty("user_age", age(store, f.memberNo));
        o.addProperty("user_sex", author == null ? "" : author.gender);
        o.addProperty("title2", "");
        o.addProperty("interested", 0);
        o.addProperty("relation", relation(store, me, f.memberNo));
        o.addProperty("open", f.open);
        o.addProperty("to", f.type);
        o.addProperty("reply_cnt", f.replies.size());
        o.addProperty("good_cnt", f.likes.size());
        o.addProperty("good_status", f.likes.containsKey(me.no) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (int i = Math.max(0, f.replies.size() - 3); i < f.replies.size(); i++) replies.add(replyJson(store, me, f, f.replies.get(i)));
        o.add("reply_data", replies);
        return o;
    }

    /** 1 when the caller may talk to the member (themself or a match): replies open, texts shown; 0 asks for VIP. */
    static int relation(Store store, Store.Member me, String memberNo) {
        return me.no.equals(memberNo) || store.cards().matched(me.no, memberNo) ? 1 : 0;
    }

    /** One reply as FeedReplyItemEntity reads it. */
    static JsonObject replyJson(Store store, Store.Member me, Data.Feed f, Data.Reply reply) {
        Store.Member writer = store.memberByNo(reply.memberNo);
        Store.Member tagged = reply.replyToNo == null ? null : store.memberByNo(reply.replyToNo);
        JsonObject o = new JsonObject();
        o.addProperty("o_user_no", f.memberNo);
        o.addProperty("o_timestamp", f.id);
        o.addProperty("timestamp", reply.id);
        o.addProperty("relation", relation(store, me, reply.memberNo));
        o.addProperty("user_no", reply.memberNo);
        o.addProperty("reply_to_user_no", reply.replyToNo == null ? "" : reply.replyToNo);
        o.addProperty("msg", reply.msg);
        o.addProperty("user_age", age(store, reply.memberNo));
        o.addProperty("show_date", date(reply.ts));
        o.addProperty("user_nickname", writer == null ? "" : writer.nickname);
        o.addProperty("reply_to_user_nickname", tagged == null ? "" : tagged.nickname);
        o.addProperty("userPic_c", writer == null ? "" : writer.img);
        return o;
    }

    /** One notice as MoodNoticeLoader / MurMur_notice read it. */
    private static JsonObject notice(Store store, Data.Feed f, String actorNo, int type, String msg, long ts) {
        Store.Member actor = store.memberByNo(actorNo);
        String age = age(store, actorNo);
        JsonObject o = new JsonObject();
        o.addProperty("target_no", actorNo);
        o.addProperty("user_nickname", actor == null ? "" : actor.nickname);
        o.addProperty("userPic_c", actor == null ? "" : actor.img);
        o.addProperty("user_sex", actor == null ? "" : actor.gender);
        o.addProperty("title", (age.length() < 2 ? "--" : age) + ", ");
        o.addProperty("title2", "");
        o.addProperty("show_date", date(ts));
        o.addProperty("ts", String.valueOf(ts / 1000));
        o.addProperty("type", type);
        o.addProperty("timestamp", f.id);
        o.addProperty("user_no", f.memberNo);
        o.addProperty("msg", msg);
        o.addProperty("relation", 1);
        return o;
    }

    static String age(Store store, String memberNo) {
        try {
            return String.valueOf(store.cards().profile(memberNo).age);
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
