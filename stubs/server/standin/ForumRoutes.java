// Stand-in for the app's own servers (not the real service): the legacy forum
// (com.privofen.Discussion, HttpLoader -> AppConfig.HttpProtocol + HOST_DOMAIN + /api/apps/forum/...).
// The member is the owner of the ISHOWLOGINTOKEN header; without one the lists still answer
// (guest view) and every change answers s -1000.
//   boardList, favorite, addBoard, quitBoard, pinFavorite, signIn      (Discuss, DiscussALLBoard, DiscussFav, DiscussBoard)
//   boardIntro, setBoardTitle, setBoardImg, memberList                  (DiscussBoardIntro, DiscussBoardIntroMember)
//   searchBoard, mostTopics, createBoard, apply                         (DiscussSearchAndCreate, DiscussBoardCreate, DiscussBoardApplyQuit)
//   topicList, newTopic, topicReply, newReply, like, pin, setCollection,
//   dropTopic, dropReply, suspend, fetchReply                           (DiscussBoard, Archive_Sender, DiscussBoardDetailReply_v2, DiscussBoardReplyTopic)
//   topicReplyList, newReplyList, dropReplyList, fetchReplyList         (DiscussBoardReplyReply)
//   noticeList                                                          (DiscussNoti)
// Lists page by "ts": the reply's ts is the cursor the app sends back for the next page.
// Experience: signing in +10 (once a day), a topic +5, a reply +2; level n runs from (n-1)*100.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ForumRoutes {

    static final int PAGE = 20;
    static final int NOT_LOGGED_IN = -1000;
    static final int BAD_PARAMS = -1001;

    private ForumRoutes() {
    }

    /** The forum data, kept in the Store. */
    public static final class Data {
        public static final class Board {
            public String id, name, title = "", pic = "", cover = "";
            public int postLevel = 1;
            public final Set<String> managers = new HashSet<>();
            /** Member no -> membership (in order of joining). */
            public final Map<String, Membership> members = new LinkedHashMap<>();
            /** Member no -> suspended until (seconds). */
            public final Map<String, Long> suspended = new LinkedHashMap<>();
            public final List<Topic> topics = new ArrayList<>();
            public final List<String[]> applications = new ArrayList<>();
        }

        public static final class Membership {
            public int pin;
            public int experience;
            public int streak;
            public String lastSignIn = "";
            public long joined;
        }

        public static final class Topic {
            public String id, boardId, memberNo, title, content = "";
            public int anonymous, pin, collection;
            public String pinBy = "", pinTs = "", collectionBy = "", collectionTs = "";
            public String status = "0", statusBy = "", statusTs = "";
            public long ts;
            public final List<String> pics = new ArrayList<>();
            public final Set<String> likes = new HashSet<>();
            public final List<Reply> replies = new ArrayList<>();
        }

        public static final class Reply {
            public String id, memberNo, msg;
            public int anonymous;
            /** The member answered (reply lists), "" for none. */
            public String replyTo = "";
            public String status = "0", statusBy = "", statusTs = "";
            public long ts;
            public final List<String> pics = new ArrayList<>();
            public final List<Reply> replyList = new ArrayList<>();
        }

        /** A notice for memberNo (DiscussNoti). */
        public static final class Notice {
            public String memberNo;
            public JsonObject json;
            public long ts;
        }

        public final List<Board> boards = new ArrayList<>();
        public final List<Notice> notices = new ArrayList<>();
        /** encodedId -> member no (anonymous writers). */
        public final Map<String, String> encoded = new LinkedHashMap<>();
        /** viewer no -> the encodedIds they unlocked. */
        public final Map<String, Set<String>> unlocked = new LinkedHashMap<>();
        private long lastId;

        synchronized void reset() {
            boards.clear();
            notices.clear();
            encoded.clear();
            unlocked.clear();
            lastId = 1700000000L;
            addBoard("Talk", "");
            addBoard("Photos", "");
        }

        synchronized String nextId() {
            lastId = Math.max(lastId + 1, System.currentTimeMillis() / 1000);
            return String.valueOf(lastId);
        }

        public synchronized Board addBoard(String name, String title) {
            Board b = new Board();
            b.id = String.valueOf(boards.size() + 1);
            b.name = name;
            b.title = title;
            boards.add(b);
            return b;
        }

        public synchronized Board board(String id) {
            for (Board b : boards) if (b.id.equals(id)) return b;
            return null;
        }

        static Topic topic(Board b, String id) {
            if (b == null) return null;
            for (Topic t : b.topics) if (t.id.equals(id)) return t;
            return null;
        }

        static Reply reply(Topic t, String id) {
            if (t == null) return null;
            for (Reply r : t.replies) if (r.id.equals(id)) return r;
            return null;
        }
    }

    static void register(Router r, Store store) {
        Data d = store.forum;

        r.add("/api/apps/forum/boardList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            synchronized (d) {
                JsonArray data = new JsonArray();
                for (Data.Board b : d.boards) {
                    JsonObject o = boardJson(b);
                    Data.Membership m = me == null ? null : b.members.get(me.no);
                    o.addProperty("experience", m == null ? "0" : String.valueOf(m.experience));
                    o.addProperty("new", String.valueOf(newTopics(b, m)));
                    o.addProperty("latest", String.valueOf(newTopics(b, m)));
                    o.addProperty("level", m == null ? "-1" : String.valueOf(level(m.experience)));
                    data.add(o);
                }
                JsonObject o = Reply.ok(data);
                o.addProperty("unreadCnt", me == null ? 0 : unread(d, me));
                return o;
            }
        });

        // The caller's boards, pinned first; with none (favExist 0) every board, to choose from (Discuss).
        r.add("/api/apps/forum/favorite.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            synchronized (d) {
                JsonArray data = new JsonArray();
                List<Data.Board> mine = new ArrayList<>();
                if (me != null) {
                    for (Data.Board b : d.boards) if (b.members.containsKey(me.no) && b.members.get(me.no).pin == 1) mine.add(b);
                    for (Data.Board b : d.boards) if (b.members.containsKey(me.no) && b.members.get(me.no).pin != 1) mine.add(b);
                }
                for (Data.Board b : mine) {
                    Data.Membership m = b.members.get(me.no);
                    JsonObject o = boardJson(b);
                    o.addProperty("latest", newTopics(b, m));
                    o.addProperty("pin", m.pin);
                    o.addProperty("signIn", today().equals(m.lastSignIn) ? 1 : 0);
                    data.add(o);
                }
                if (mine.isEmpty()) for (Data.Board b : d.boards) data.add(boardJson(b));
                JsonObject o = Reply.ok(data);
                o.addProperty("favExist", mine.isEmpty() ? 0 : 1);
                o.addProperty("unreadCnt", me == null ? 0 : unread(d, me));
                return o;
            }
        });

        // boardId = one id (DiscussALLBoard) or the chosen ids, each followed by a comma (Discuss).
        r.add("/api/apps/forum/addBoard.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                List<Data.Board> chosen = new ArrayList<>();
                for (String id : req.param("boardId", "").split(",")) {
                    Data.Board b = d.board(id.trim());
                    if (b == null) return Reply.error(BAD_PARAMS, "no such board");
                    chosen.add(b);
                }
                for (Data.Board b : chosen) {
                    if (!b.members.containsKey(me.no)) {
                        Data.Membership m = new Data.Membership();
                        m.joined = System.currentTimeMillis() / 1000;
                        b.members.put(me.no, m);
                    }
                }
                return Reply.ok();
            }
        });

        r.add("/api/apps/forum/quitBoard.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null || b.members.remove(me.no) == null) return Reply.error(-1, "not a member");
                b.managers.remove(me.no);
                return Reply.ok();
            }
        });

        r.add("/api/apps/forum/pinFavorite.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Membership m = b == null ? null : b.members.get(me.no);
                if (m == null) return Reply.error(-1, "not a member");
                m.pin = m.pin == 1 ? 0 : 1;
                JsonObject o = Reply.ok();
                o.addProperty("pin", m.pin);
                return o;
            }
        });

        // Daily sign-in: +10 experience and the streak of days in a row.
        r.add("/api/apps/forum/signIn.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Membership m = b == null ? null : b.members.get(me.no);
                if (m == null) return Reply.error(-1, "not a member");
                String today = today();
                if (today.equals(m.lastSignIn)) return Reply.error(-3, "signed in today already");
                String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
                m.streak = yesterday.equals(m.lastSignIn) ? m.streak + 1 : 1;
                m.lastSignIn = today;
                m.experience += 10;
                JsonObject o = Reply.ok();
                o.add("data", levelJson(m));
                return o;
            }
        });

        r.add("/api/apps/forum/boardIntro.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null) return Reply.error(BAD_PARAMS, "no such board");
                JsonObject data = boardJson(b);
                data.addProperty("fav", me != null && b.members.containsKey(me.no) ? 1 : 0);
                data.addProperty("isManager", me != null && b.managers.contains(me.no) ? 1 : 0);
                data.addProperty("cover_img", b.cover);
                JsonArray managers = new JsonArray();
                JsonArray members = new JsonArray();
                for (String no : b.members.keySet()) {
                    JsonObject m = memberJson(store, no);
                    m.addProperty("member_id", FeedRoutes.parseInt(no));
                    (b.managers.contains(no) ? managers : members).add(m);
                }
                data.add("manager", managers);
                data.add("member", members);
                return Reply.ok(data);
            }
        });

        r.add("/api/apps/forum/setBoardTitle.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null || !b.managers.contains(me.no)) return Reply.error(-1, "managers only");
                b.title = req.param("title", "");
                return Reply.ok();
            }
        });

        // type cover | pic, path = the uploaded image's address.
        r.add("/api/apps/forum/setBoardImg.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null || !b.managers.contains(me.no)) return Reply.error(-1, "managers only");
                String path = req.param("path", "");
                if (path.isEmpty()) return Reply.error(BAD_PARAMS, "path missing");
                if ("cover".equals(req.param("type"))) b.cover = path;
                else b.pic = path;
                return Reply.ok();
            }
        });

        // The board's members in order of joining; ts = how many were sent before.
        r.add("/api/apps/forum/memberList.php", req -> {
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null) return Reply.error(BAD_PARAMS, "no such board");
                int start = Math.max(0, FeedRoutes.parseInt(req.param("ts", "0")));
                List<String> nos = new ArrayList<>(b.members.keySet());
                JsonArray data = new JsonArray();
                for (int i = start; i < nos.size() && data.size() < PAGE; i++) {
                    JsonObject m = memberJson(store, nos.get(i));
                    m.addProperty("manager", b.managers.contains(nos.get(i)) ? 1 : 0);
                    data.add(m);
                }
                JsonObject o = data.size() > 0 ? Reply.ok(data) : Reply.error(0, "no more members");
                if (!o.has("data")) o.add("data", data);
                o.addProperty("ts", String.valueOf(start + data.size()));
                return o;
            }
        });

        r.add("/api/apps/forum/searchBoard.php", req -> {
            String keyword = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
            synchronized (d) {
                JsonArray data = new JsonArray();
                for (Data.Board b : d.boards) {
                    if (!keyword.isEmpty() && (b.name.toLowerCase(Locale.ROOT).contains(keyword) || b.title.toLowerCase(Locale.ROOT).contains(keyword))) {
                        data.add(boardJson(b));
                    }
                }
                return Reply.ok(data);
            }
        });

        // The boards with the most topics, most first.
        r.add("/api/apps/forum/mostTopics.php", req -> {
            synchronized (d) {
                List<Data.Board> list = new ArrayList<>(d.boards);
                list.sort((a, b) -> Integer.compare(b.topics.size(), a.topics.size()));
                JsonArray data = new JsonArray();
                for (int i = 0; i < list.size() && i < 10; i++) data.add(boardJson(list.get(i)));
                return Reply.ok(data);
            }
        });

        // A new board with the caller as its manager and first member.
        r.add("/api/apps/forum/createBoard.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            String name = req.param("name", "").trim();
            if (name.isEmpty()) return Reply.error(BAD_PARAMS, "name missing");
            synchronized (d) {
                for (Data.Board b : d.boards) if (b.name.equalsIgnoreCase(name)) return Reply.error(-1, "a board of this name exists");
                Data.Board b = d.addBoard(name, req.param("title", ""));
                b.managers.add(me.no);
                Data.Membership m = new Data.Membership();
                m.joined = System.currentTimeMillis() / 1000;
                b.members.put(me.no, m);
                JsonObject o = Reply.ok();
                o.addProperty("boardId", b.id);
                return o;
            }
        });

        // An application to manage a board (boardId, reason), kept for the board.
        r.add("/api/apps/forum/apply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null) return Reply.error(BAD_PARAMS, "no such board");
                if (req.param("reason", "").trim().isEmpty()) return Reply.error(BAD_PARAMS, "reason missing");
                b.applications.add(new String[]{me.no, req.param("reason")});
                return Reply.ok();
            }
        });

        // The board's intro and its topics, pinned first, then newest; ts = last topic id sent.
        r.add("/api/apps/forum/topicList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null) return Reply.error(BAD_PARAMS, "no such board");
                List<Data.Topic> list = new ArrayList<>();
                for (int i = b.topics.size() - 1; i >= 0; i--) if (b.topics.get(i).pin == 1 && !"1".equals(b.topics.get(i).status)) list.add(b.topics.get(i));
                for (int i = b.topics.size() - 1; i >= 0; i--) if (b.topics.get(i).pin != 1 && !"1".equals(b.topics.get(i).status)) list.add(b.topics.get(i));
                int start = 0;
                String ts = req.param("ts", "");
                if (!ts.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) if (list.get(i).id.equals(ts)) start = i + 1;
                }
                JsonArray page = new JsonArray();
                String last = ts;
                for (int i = start; i < list.size() && page.size() < PAGE; i++) {
                    page.add(topicJson(store, d, b, list.get(i), me, false));
                    last = list.get(i).id;
                }
                JsonObject o = page.size() > 0 ? Reply.ok() : Reply.error(0, "no more topics");
                o.addProperty("ts", last);
                o.add("suspended", suspendedJson(b, me));
                Data.Membership m = me == null ? null : b.members.get(me.no);
                JsonObject intro = boardJson(b);
                intro.addProperty("post_status", m != null && !isSuspended(b, me) ? 1 : 0);
                intro.addProperty("unreadCnt", me == null ? 0 : unread(d, me));
                intro.addProperty("fav", m == null ? 0 : 1);
                intro.addProperty("cover_img", b.cover);
                intro.addProperty("post_level", String.valueOf(b.postLevel));
                intro.addProperty("signIn", m != null && today().equals(m.lastSignIn) ? 1 : 0);
                if (m != null && m.streak > 0) intro.addProperty("streak", String.valueOf(m.streak));
                JsonObject lv = levelJson(m == null ? new Data.Membership() : m);
                for (Map.Entry<String, JsonElement> e : lv.entrySet()) intro.add(e.getKey(), e.getValue());
                intro.addProperty("manager", me != null && b.managers.contains(me.no) ? "1" : "0");
                o.add("intro", intro);
                o.add("list", page);
                return o;
            }
        });

        // boardId, title, content, img = [{path}], anonymous. Members only; suspended -> s -2.
        r.add("/api/apps/forum/newTopic.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null) return Reply.error(BAD_PARAMS, "no such board");
                Data.Membership m = b.members.get(me.no);
                if (m == null) return Reply.error(-1, "join the board first");
                if (isSuspended(b, me)) return suspendedError(b, me);
                String title = req.param("title", "").trim();
                if (title.isEmpty()) return Reply.error(BAD_PARAMS, "title missing");
                Data.Topic t = new Data.Topic();
                t.id = d.nextId();
                t.boardId = b.id;
                t.memberNo = me.no;
                t.title = title;
                t.content = req.param("content", "");
                t.anonymous = "1".equals(req.param("anonymous", "0")) || "true".equals(req.param("anonymous")) ? 1 : 0;
                t.ts = System.currentTimeMillis() / 1000;
                t.pics.addAll(paths(req.param("img", "")));
                b.topics.add(t);
                m.experience += 5;
                JsonObject o = Reply.ok();
                o.addProperty("topicId", t.id);
                return o;
            }
        });

        // A topic and its replies (oldest first); ts = the last reply id sent.
        r.add("/api/apps/forum/topicReply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                if (t == null || "1".equals(t.status)) return Reply.error(-1, "topic not found");
                long after = parseLong(req.param("ts", "0"));
                JsonArray replies = new JsonArray();
                String last = req.param("ts", "0");
                for (Data.Reply reply : t.replies) {
                    if (parseLong(reply.id) <= after || "1".equals(reply.status)) continue;
                    if (replies.size() >= PAGE) break;
                    replies.add(replyJson(store, d, b, t, reply, me));
                    last = reply.id;
                }
                JsonObject o = replies.size() > 0 ? Reply.ok() : Reply.error(0, "no more replies");
                o.addProperty("ts", last);
                o.add("suspended", suspendedJson(b, me));
                o.add("topic", topicJson(store, d, b, t, me, true));
                o.add("reply", replies);
                return o;
            }
        });

        // boardId, topicId, msg, img = [{path}], anonymous. Members only; suspended -> s -2.
        r.add("/api/apps/forum/newReply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                if (t == null || "1".equals(t.status)) return Reply.error(BAD_PARAMS, "topic not found");
                Data.Membership m = b.members.get(me.no);
                if (m == null) return Reply.error(-1, "join the board first");
                if (isSuspended(b, me)) return suspendedError(b, me);
                String msg = req.param("msg", "");
                List<String> pics = paths(req.param("img", ""));
                if (msg.trim().isEmpty() && pics.isEmpty()) return Reply.error(BAD_PARAMS, "empty reply");
                Data.Reply reply = new Data.Reply();
                reply.id = d.nextId();
                reply.memberNo = me.no;
                reply.msg = msg;
                reply.anonymous = "1".equals(req.param("anonymous", "0")) || "true".equals(req.param("anonymous")) ? 1 : 0;
                reply.ts = System.currentTimeMillis() / 1000;
                reply.pics.addAll(pics);
                t.replies.add(reply);
                m.experience += 2;
                if (!t.memberNo.equals(me.no)) {
                    notice(d, t.memberNo, reply.anonymous == 1 ? 4 : 3, store, me.no, encodedId(d, me.no, t.id), b, t, reply, null, reply.ts);
                }
                JsonObject o = Reply.ok();
                o.addProperty("replyId", reply.id);
                return o;
            }
        });

        // Like the topic, or take the like back; cnt = the likes now.
        r.add("/api/apps/forum/like.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                if (t == null) return Reply.error(BAD_PARAMS, "topic not found");
                if (!t.likes.remove(me.no)) {
                    t.likes.add(me.no);
                    if (!t.memberNo.equals(me.no)) notice(d, t.memberNo, 5, store, me.no, null, b, t, null, null, System.currentTimeMillis() / 1000);
                }
                JsonObject o = Reply.ok();
                o.addProperty("cnt", String.valueOf(t.likes.size()));
                o.addProperty("liked", t.likes.contains(me.no) ? 1 : 0);
                return o;
            }
        });

        // Managers: pin / collect the topic (toggle).
        r.add("/api/apps/forum/pin.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                if (t == null || !b.managers.contains(me.no)) return Reply.error(-1, "managers only");
                t.pin = t.pin == 1 ? 0 : 1;
                t.pinBy = me.no;
                t.pinTs = String.valueOf(System.currentTimeMillis() / 1000);
                return Reply.ok();
            }
        });

        r.add("/api/apps/forum/setCollection.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                if (t == null || !b.managers.contains(me.no)) return Reply.error(-1, "managers only");
                t.collection = t.collection == 1 ? 0 : 1;
                t.collectionBy = me.no;
                t.collectionTs = String.valueOf(System.currentTimeMillis() / 1000);
                return Reply.ok();
            }
        });

        // Delete a topic / reply / reply-list entry: its writer or a manager.
        r.add("/api/apps/forum/dropTopic.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                if (t == null) return Reply.error(BAD_PARAMS, "topic not found");
                if (!t.memberNo.equals(me.no) && !b.managers.contains(me.no)) return Reply.error(-1, "not yours");
                t.status = "1";
                t.statusBy = me.no;
                t.statusTs = String.valueOf(System.currentTimeMillis() / 1000);
                return Reply.ok();
            }
        });

        r.add("/api/apps/forum/dropReply.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                Data.Reply reply = Data.reply(t, req.param("replyId", ""));
                if (reply == null) return Reply.error(BAD_PARAMS, "reply not found");
                if (!reply.memberNo.equals(me.no) && !b.managers.contains(me.no)) return Reply.error(-1, "not yours");
                reply.status = "1";
                reply.statusBy = me.no;
                reply.statusTs = String.valueOf(System.currentTimeMillis() / 1000);
                return Reply.ok();
            }
        });

        r.add("/api/apps/forum/dropReplyList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Reply reply = Data.reply(Data.topic(b, req.param("topicId", "")), req.param("replyId", ""));
                if (reply == null) return Reply.error(BAD_PARAMS, "reply not found");
                for (Data.Reply entry : reply.replyList) {
                    if (entry.id.equals(req.param("replyListId"))) {
                        if (!entry.memberNo.equals(me.no) && !b.managers.contains(me.no)) return Reply.error(-1, "not yours");
                        reply.replyList.remove(entry);
                        return Reply.ok();
                    }
                }
                return Reply.error(BAD_PARAMS, "entry not found");
            }
        });

        // Managers: action=set, memberId, day -> the member may not write on the board for that
        // many days.
        r.add("/api/apps/forum/suspend.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                if (b == null || !b.managers.contains(me.no)) return Reply.error(-1, "managers only");
                String member = req.param("memberId", "");
                String no = d.encoded.containsKey(member) ? d.encoded.get(member) : member;
                if (store.memberByNo(no) == null) return Reply.error(BAD_PARAMS, "no such member");
                int days = FeedRoutes.parseInt(req.param("day", "0"));
                if (days <= 0) return Reply.error(BAD_PARAMS, "days missing");
                b.suspended.put(no, System.currentTimeMillis() / 1000 + days * 86400L);
                return Reply.ok();
            }
        });

        // Reveal an anonymous writer (encodedId) to the caller.
        Router.Route fetch = req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                String encodedId = req.param("encodedId", "");
                if (!d.encoded.containsKey(encodedId)) return Reply.error(BAD_PARAMS, "unknown writer");
                d.unlocked.computeIfAbsent(me.no, k -> new HashSet<>()).add(encodedId);
                return Reply.ok();
            }
        };
        r.add("/api/apps/forum/fetchReply.php", fetch);
        r.add("/api/apps/forum/fetchReplyList.php", fetch);

        // The answers to one reply (oldest first); ts = the last entry id sent.
        r.add("/api/apps/forum/topicReplyList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                Data.Reply reply = Data.reply(t, req.param("replyId", ""));
                if (reply == null) return Reply.error(BAD_PARAMS, "reply not found");
                long after = parseLong(req.param("ts", "0"));
                JsonArray list = new JsonArray();
                String last = req.param("ts", "0");
                for (Data.Reply entry : reply.replyList) {
                    if (parseLong(entry.id) <= after) continue;
                    if (list.size() >= PAGE) break;
                    list.add(replyListJson(store, d, b, t, entry, me));
                    last = entry.id;
                }
                JsonObject data = new JsonObject();
                data.add("replyList", list);
                JsonObject o = Reply.ok(data);
                o.addProperty("ts", last);
                return o;
            }
        });

        // boardId, topicId, replyId, msg, replyTo (the member answered, optional).
        r.add("/api/apps/forum/newReplyList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                Data.Board b = d.board(req.param("boardId", ""));
                Data.Topic t = Data.topic(b, req.param("topicId", ""));
                Data.Reply reply = Data.reply(t, req.param("replyId", ""));
                if (reply == null || "1".equals(reply.status)) return Reply.error(BAD_PARAMS, "reply not found");
                Data.Membership m = b.members.get(me.no);
                if (m == null) return Reply.error(-1, "join the board first");
                if (isSuspended(b, me)) return suspendedError(b, me);
                String msg = req.param("msg", "");
                if (msg.trim().isEmpty()) return Reply.error(BAD_PARAMS, "empty reply");
                Data.Reply entry = new Data.Reply();
                entry.id = d.nextId();
                entry.memberNo = me.no;
                entry.msg = msg;
                String to = req.param("replyTo", "");
                entry.replyTo = d.encoded.containsKey(to) ? d.encoded.get(to) : to;
                entry.ts = System.currentTimeMillis() / 1000;
                reply.replyList.add(entry);
                m.experience += 2;
                if (!reply.memberNo.equals(me.no)) {
                    notice(d, reply.memberNo, reply.anonymous == 1 ? 2 : 1, store, me.no, encodedId(d, me.no, t.id), b, t, reply, entry, entry.ts);
                }
                JsonObject o = Reply.ok();
                o.addProperty("replyListId", entry.id);
                return o;
            }
        });

        // The caller's notices, newest first; ts = the ts of the last notice sent.
        r.add("/api/apps/forum/noticeList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) return Reply.error(NOT_LOGGED_IN, "login required");
            synchronized (d) {
                long before = req.has("ts") && !req.param("ts").isEmpty() ? parseLong(req.param("ts")) : Long.MAX_VALUE;
                JsonArray data = new JsonArray();
                long last = before;
                for (int i = d.notices.size() - 1; i >= 0; i--) {
                    Data.Notice n = d.notices.get(i);
                    if (!n.memberNo.equals(me.no) || n.ts >= before) continue;
                    if (data.size() >= PAGE) break;
                    data.add(n.json);
                    last = n.ts;
                }
                JsonObject o = Reply.ok(data);
                o.addProperty("ts", String.valueOf(last == Long.MAX_VALUE ? 0 : last));
                return o;
            }
        });
    }

    // -- shapes -----------------------------------------------------------------------------------

    static JsonObject boardJson(Data.Board b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("title", b.title);
        o.addProperty("pic", b.pic);
        o.addProperty("members", String.valueOf(b.members.size()));
        int topics = 0;
        for (Data.Topic t : b.topics) if (!"1".equals(t.status)) topics++;
        o.addProperty("topics", String.valueOf(topics));
        return o;
    }

    /** The writer as the forum shows members; level = their level on board b (or 1). */
    static JsonObject memberJson(Store store, String no) {
        Store.Member m = store.memberByNo(no);
        JsonObject o = new JsonObject();
        o.addProperty("member_id", no);
        o.addProperty("user_nickname", m == null ? "" : m.nickname);
        o.addProperty("userPic_c", m == null ? "" : m.img);
        o.addProperty("avatarURL", m == null ? "" : m.img);
        o.addProperty("appPic", "");
        o.addProperty("user_age", FeedRoutes.age(store, no));
        o.addProperty("user_sex", m == null ? "" : m.gender);
        o.addProperty("uJob", "");
        o.addProperty("user_zone", "");
        o.addProperty("user_from", "");
        o.addProperty("user_country", "");
        return o;
    }

    /** Writer fields of a topic / reply / reply-list entry: hidden (encodedId) when anonymous. */
    private static void writer(JsonObject o, Store store, Data d, Data.Board b, String topicId, String no, int anonymous, Store.Member me, long ts) {
        JsonObject w = memberJson(store, no);
        Data.Membership m = b.members.get(no);
        w.addProperty("level", String.valueOf(m == null ? 1 : level(m.experience)));
        w.addProperty("dtStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(ts * 1000)));
        String encodedId = encodedId(d, no, topicId);
        boolean open = anonymous == 0 || (me != null && (me.no.equals(no)
                || d.unlocked.getOrDefault(me.no, new HashSet<>()).contains(encodedId)));
        if (anonymous == 1) {
            o.addProperty("encodedId", encodedId);
            if (!open) {
                w.addProperty("member_id", "0");
                w.addProperty("user_nickname", "");
                w.addProperty("userPic_c", "");
                w.addProperty("avatarURL", "");
            }
        }
        for (Map.Entry<String, JsonElement> e : w.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("anonymous", anonymous);
        o.addProperty("unlock", open ? 1 : 0);
        o.addProperty("unlocked", open ? 1 : 0);
    }

    static JsonObject topicJson(Store store, Data d, Data.Board b, Data.Topic t, Store.Member me, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("board_id", t.boardId);
        o.addProperty("title", t.title);
        o.addProperty("content", t.content);
        writer(o, store, d, b, t.id, t.memberNo, t.anonymous, me, t.ts);
        o.addProperty("collection", t.collection);
        o.addProperty("collection_by", t.collectionBy);
        o.addProperty("collection_ts", t.collectionTs);
        o.addProperty("pin", t.pin);
        o.addProperty("pin_by", t.pinBy);
        o.addProperty("pin_ts", t.pinTs);
        o.addProperty("status", t.status);
        o.addProperty("status_by", t.statusBy);
        o.addProperty("status_ts", t.statusTs);
        o.addProperty("ts", String.valueOf(t.ts));
        o.add("pic", pics(t.pics));
        o.addProperty("isManager", me != null && b.managers.contains(me.no));
        o.addProperty("likes", String.valueOf(t.likes.size()));
        int replies = 0;
        for (Data.Reply reply : t.replies) if (!"1".equals(reply.status)) replies++;
        o.addProperty("replies", String.valueOf(replies));
        o.addProperty("liked", me != null && t.likes.contains(me.no) ? "1" : "0");
        return o;
    }

    static JsonObject replyJson(Store store, Data d, Data.Board b, Data.Topic t, Data.Reply reply, Store.Member me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", reply.id);
        o.addProperty("board_id", b.id);
        o.addProperty("topic_id", t.id);
        o.addProperty("reply_to", FeedRoutes.parseInt(reply.replyTo));
        o.addProperty("msg", reply.msg);
        o.addProperty("status", reply.status);
        o.addProperty("status_by", reply.statusBy);
        o.addProperty("status_ts", reply.statusTs);
        o.addProperty("ts", String.valueOf(reply.ts));
        writer(o, store, d, b, t.id, reply.memberNo, reply.anonymous, me, reply.ts);
        o.add("pic", pics(reply.pics));
        o.addProperty("replyListCnt", reply.replyList.size());
        JsonArray list = new JsonArray();
        // The newest three answers are shown under the reply.
        for (int i = Math.max(0, reply.replyList.size() - 3); i < reply.replyList.size(); i++) {
            list.add(replyListJson(store, d, b, t, reply.replyList.get(i), me));
        }
        o.add("replyList", list);
        return o;
    }

    static JsonObject replyListJson(Store store, Data d, Data.Board b, Data.Topic t, Data.Reply entry, Store.Member me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", entry.id);
        o.addProperty("reply_to", FeedRoutes.parseInt(entry.replyTo));
        o.addProperty("msg", entry.msg);
        o.addProperty("ts", String.valueOf(entry.ts));
        writer(o, store, d, b, t.id, entry.memberNo, entry.anonymous, me, entry.ts);
        return o;
    }

    private static JsonArray pics(List<String> paths) {
        JsonArray a = new JsonArray();
        for (String p : paths) {
            JsonObject o = new JsonObject();
            o.addProperty("path", p);
            a.add(o);
        }
        return a;
    }

    /** img = [{path}] as the app sends it; anything else gives none. */
    private static List<String> paths(String img) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(img).getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("path")) out.add(e.getAsJsonObject().get("path").getAsString());
            }
        } catch (RuntimeException e) {
            out.clear();
        }
        return out;
    }

    private static void notice(Data d, String to, int type, Store store, String actorNo, String encodedId, Data.Board b,
                               Data.Topic t, Data.Reply reply, Data.Reply entry, long ts) {
        Store.Member actor = store.memberByNo(actorNo);
        boolean anonymous = type == 2 || type == 4;
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("counterpart_id", anonymous ? encodedId : actorNo);
        o.addProperty("encodedId", anonymous ? encodedId : "");
        o.addProperty("user_sex", actor == null ? "" : actor.gender);
        o.addProperty("unlocked", anonymous ? 0 : 1);
        o.addProperty("user_nickname", anonymous || actor == null ? "" : actor.nickname);
        o.addProperty("userPic_c", anonymous || actor == null ? "" : actor.img);
        o.addProperty("avatarURL", anonymous || actor == null ? "" : actor.img);
        o.addProperty("appPic", "");
        o.addProperty("replyListMsg", entry == null ? "" : entry.msg);
        o.addProperty("replyMsg", reply == null ? "" : reply.msg);
        o.addProperty("title", t.title);
        o.addProperty("board_id", b.id);
        o.addProperty("topic_id", t.id);
        o.addProperty("reply_id", reply == null ? "" : reply.id);
        o.addProperty("reply_list_id", entry == null ? "" : entry.id);
        o.addProperty("liked", String.valueOf(t.likes.size()));
        o.addProperty("ts", String.valueOf(ts));
        o.addProperty("value", "");
        Data.Notice n = new Data.Notice();
        n.memberNo = to;
        n.json = o;
        n.ts = ts;
        d.notices.add(n);
    }

    /** A stable opaque id of a writer within one topic. */
    static String encodedId(Data d, String memberNo, String topicId) {
        String id = "a" + Store.md5(memberNo + ":" + topicId).substring(0, 12);
        d.encoded.put(id, memberNo);
        return id;
    }

    private static int unread(Data d, Store.Member me) {
        int n = 0;
        for (Data.Notice notice : d.notices) if (notice.memberNo.equals(me.no)) n++;
        return n;
    }

    /** Topics written since the member joined (0 for non-members). */
    private static int newTopics(Data.Board b, Data.Membership m) {
        if (m == null) return 0;
        int n = 0;
        for (Data.Topic t : b.topics) if (t.ts > m.joined && !"1".equals(t.status)) n++;
        return n;
    }

    static int level(int experience) {
        return experience / 100 + 1;
    }

    private static JsonObject levelJson(Data.Membership m) {
        int lv = level(m.experience);
        JsonObject o = new JsonObject();
        o.addProperty("streak", String.valueOf(m.streak));
        o.addProperty("currentLevel", lv);
        o.addProperty("experience", String.valueOf(m.experience));
        o.addProperty("LevelStartExp", (lv - 1) * 100);
        o.addProperty("nextLevelExp", lv * 100);
        return o;
    }

    private static boolean isSuspended(Data.Board b, Store.Member me) {
        Long until = me == null ? null : b.suspended.get(me.no);
        return until != null && until > System.currentTimeMillis() / 1000;
    }

    /** [1, days left, until (s)] while suspended, else [0, "0", 0]. */
    private static JsonArray suspendedJson(Data.Board b, Store.Member me) {
        JsonArray a = new JsonArray();
        if (isSuspended(b, me)) {
            long until = b.suspended.get(me.no);
            a.add(1);
            a.add(String.valueOf((until - System.currentTimeMillis() / 1000 + 86399) / 86400));
            a.add(until);
        } else {
            a.add(0);
            a.add("0");
            a.add(0);
        }
        return a;
    }

    private static JsonObject suspendedError(Data.Board b, Store.Member me) {
        JsonObject o = Reply.error(-2, "suspended on this board");
        o.add("suspended", suspendedJson(b, me));
        return o;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** A cursor ts that does not read as a number starts from the beginning (FeedRoutes' own reads as "none newer"). */
    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
