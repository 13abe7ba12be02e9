// Stand-in for the app's own servers (not the real service): live guilds.
// Paths on every host, as ishow.mylive.alliance sends them (header ISHOWLOGINTOKEN; without a known one: s -1):
//   CreateAllianceStepAccountActivity POST /guild/create.php guild_name, name, contact_mobile, contact_email, ID,
//        type, category, bank_*, (bs_* unless category 1), files; token = md5(loginToken + the values in the key
//        order of the app's comment) -> {s, guild_id}; a member already in a guild or a taken name -> s 0 + sysDesc
//   CreateAllianceStepMemberActivity POST /guild/create2A.php guild_id, name, anchor_uno,
//        token = md5(loginToken + anchor_uno + guild_id + name) -> {s}; only the guild's owner; the host joins
//   JoinAllianceActivity POST /guild/joinGuild.php guild_id, name, contact_mobile, ID_pic1, ID_pic2 (files),
//        token = md5(loginToken + contact_mobile + guild_id + name) -> {s}; the application waits for the owner's
//        audit (status 0); unknown guild s -2; already applied or in a guild s 0 + sysDesc
//   AuditApplyFragment GET /guild/auditApply.php -> {s, data: [{user_no, nickname, gender, album_path, country, age,
//        anchor_LV, rich_LV, fans_cnt, apply_ts}]} (the owner's waiting applications); POST audit=[{user_no, status
//        1|-1, reason, reason_other, token}] -> {s}: 1 joins the member, -1 refuses
//   AuditQuitFragment GET/POST /guild/auditQuit.php the same for members who asked to leave (quit_reason);
//        1 lets the member go (status 13), -1 keeps them (status 12, reason_other as the reason)
//   AllianceQuitStatusActivity POST /guild/readed.php -> {s}; a member whose leaving was read is out of the guild
//   GuildDetailHolder GET /guild/memberList.php -> {s, data: [profile + total_point]}: the caller's guild's members,
//        total_point = the points each gave in live rooms, highest first; a caller in no guild gets an empty data
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GuildRoutes {

    /** What the guilds keep; StandInServer.state().guilds(). */
    public static final class Data {

        /** One member's place in a guild. Status: 0 applied, 1 in, -1 refused, 11 asked to leave, 12 leaving refused, 13 left. */
        public static final class Membership {
            public final String memberNo, guildId;
            public int status;
            public String name = "", phone = "", quitReason = "", reason = "";
            public final long appliedAt = System.currentTimeMillis() / 1000;
            /** File parts sent with the application (ID_pic1, ID_pic2, contract_pic). */
            public final List<String> files = new ArrayList<>();

            Membership(String memberNo, String guildId, int status) {
                this.memberNo = memberNo;
                this.guildId = guildId;
                this.status = status;
            }
        }

        public static final class Guild {
            public final String id, name, ownerNo;
            /** The create form's text fields as sent. */
            public final Map<String, String> form = new LinkedHashMap<>();

            Guild(String id, String name, String ownerNo) {
                this.id = id;
                this.name = name;
                this.ownerNo = ownerNo;
            }
        }

        private final Map<String, Guild> guilds = new LinkedHashMap<>();
        private final List<Membership> memberships = new ArrayList<>();
        private int nextId;

        synchronized void reset() {
            guilds.clear();
            memberships.clear();
            nextId = 5001;
        }

        public synchronized Guild create(String name, String ownerNo) {
            Guild g = new Guild(String.valueOf(nextId++), name, ownerNo);
            guilds.put(g.id, g);
            memberships.add(new Membership(ownerNo, g.id, 1));
            return g;
        }

        public synchronized Guild guild(String id) {
            return guilds.get(id);
        }

        public synchronized Guild byName(String name) {
            for (Guild g : guilds.values()) {
                if (g.name.equals(name)) {
                    return g;
                }
            }
            return null;
        }

        /** The member's application or membership that is not over (refused or left), or null. */
        public synchronized Membership current(String memberNo) {
            for (Membership m : memberships) {
                if (m.memberNo.equals(memberNo) && m.status != -1 && m.status != 13) {
                    return m;
                }
            }
            return null;
        }

        public synchronized Membership join(String memberNo, String guildId, int status) {
            Membership m = new Membership(memberNo, guildId, status);
            memberships.add(m);
            return m;
        }

        /** A member of the guild asks to leave it (tests: no screen of the app in the build sends that request). */
        public synchronized void askToLeave(String memberNo, String reason) {
            Membership m = current(memberNo);
            m.status = 11;
            m.quitReason = reason;
        }

        public synchronized List<Membership> of(String guildId, int status) {
            List<Membership> list = new ArrayList<>();
            for (Membership m : memberships) {
                if (m.guildId.equals(guildId) && m.status == status) {
                    list.add(m);
                }
            }
            return list;
        }

        public synchronized List<Membership> memberships() {
            return new ArrayList<>(memberships);
        }
    }

    private GuildRoutes() {
    }

    static void register(Router r, Store store) {
        Data d = store.guilds();
        r.add("/guild/create.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String[] keys = "1".equals(req.param("category", ""))
                    ? new String[] {"ID", "bank_Acc_id", "bank_Acc_name", "bank_branch", "bank_swiftCode", "category",
                        "contact_email", "contact_mobile", "guild_name", "name", "type"}
                    : new String[] {"ID", "bank_Acc_id", "bank_Acc_name", "bank_branch", "bank_swiftCode", "bs_ID",
                        "bs_address", "bs_name", "bs_owner", "category", "contact_email", "contact_mobile", "guild_name",
                        "name", "type"};
            StringBuilder src = new StringBuilder(req.loginToken());
            for (String k : keys) {
                src.append(req.param(k));
            }
            if (!Store.md5(src.toString()).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            String name = req.param("guild_name", "").trim();
            synchronized (d) {
                if (name.isEmpty() || req.param("name", "").isEmpty() || req.param("contact_mobile", "").isEmpty()) {
                    return Reply.error(0, "The guild's name, your name and your phone are needed.");
                }
                if (d.current(me.no) != null) {
                    return Reply.error(0, "You are in a guild already.");
                }
                if (d.byName(name) != null) {
                    return Reply.error(0, "This guild name is taken.");
                }
                Data.Guild g = d.create(name, me.no);
                g.form.putAll(req.form());
                JsonObject o = Reply.ok();
                o.addProperty("guild_id", g.id);
                return o;
            }
        });
        r.add("/guild/create2A.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String guildId = req.param("guild_id", ""), hostNo = req.param("anchor_uno", ""), name = req.param("name", "");
            if (!Store.md5(req.loginToken() + hostNo + guildId + name).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                Data.Guild g = d.guild(guildId);
                if (g == null) {
                    return Reply.error(-2, "no such guild");
                }
                if (!g.ownerNo.equals(me.no)) {
                    return Reply.error(-3, "not your guild");
                }
                if (store.memberByNo(hostNo) == null) {
                    return Reply.error(0, "No such member.");
                }
                if (d.current(hostNo) != null) {
                    return Reply.error(0, "This member is in a guild already.");
                }
                d.join(hostNo, guildId, 1).name = name;
                return Reply.ok();
            }
        });
        r.add("/guild/joinGuild.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            String guildId = req.param("guild_id", ""), name = req.param("name", ""), phone = req.param("contact_mobile", "");
            if (!Store.md5(req.loginToken() + phone + guildId + name).equalsIgnoreCase(req.param("token", ""))) {
                return Reply.error(0, "bad token");
            }
            synchronized (d) {
                if (d.guild(guildId) == null) {
                    return Reply.error(-2, "no such guild");
                }
                if (name.isEmpty() || phone.isEmpty() || req.part("ID_pic1") == null || req.part("ID_pic2") == null) {
                    return Reply.error(0, "Your name, phone and both ID photos are needed.");
                }
                if (d.current(me.no) != null) {
                    return Reply.error(0, "You are in a guild or waiting for one already.");
                }
                Data.Membership m = d.join(me.no, guildId, 0);
                m.name = name;
                m.phone = phone;
                for (Request.Part p : req.parts()) {
                    if (p.filename != null) {
                        m.files.add(p.name);
                    }
                }
                return Reply.ok();
            }
        });
        r.add("/guild/memberList.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            Map<String, Integer> points = new LinkedHashMap<>();
            synchronized (d) {
                Data.Membership own = d.current(me.no);
                if (own != null && own.status != 0) {
                    for (int status : new int[]{1, 11, 12}) { // members, and those who asked to leave
                        for (Data.Membership m : d.of(own.guildId, status)) {
                            points.put(m.memberNo, 0);
                        }
                    }
                }
            }
            for (LiveRoutes.Data.Given g : store.live().gifts()) {
                if (!g.roomId.isEmpty() && points.containsKey(g.senderNo)) {
                    points.merge(g.senderNo, g.money, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(points.entrySet());
            entries.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray data = new JsonArray();
            for (Map.Entry<String, Integer> e : entries) {
                Store.Member who = store.memberByNo(e.getKey());
                JsonObject o = who == null ? new JsonObject() : LiveRoutes.profile(who);
                o.addProperty("total_point", e.getValue());
                data.add(o);
            }
            return Reply.ok(data);
        });
        r.add("/guild/auditApply.php", req -> audit(store, d, req, 0));
        r.add("/guild/auditQuit.php", req -> audit(store, d, req, 11));
        r.add("/guild/readed.php", req -> {
            Store.Member me = store.memberByToken(req.loginToken());
            if (me == null) {
                return Reply.error(-1, "not logged in");
            }
            synchronized (d) {
                Data.Membership m = d.current(me.no);
                if (m != null && m.status == 12) {
                    m.status = 1;
                }
                return Reply.ok();
            }
        });
    }

    /** The owner's list of memberships waiting in one status (GET), or the owner's decisions on them (POST). */
    private static Object audit(Store store, Data d, Request req, int waiting) {
        Store.Member me = store.memberByToken(req.loginToken());
        if (me == null) {
            return Reply.error(-1, "not logged in");
        }
        synchronized (d) {
            Data.Membership own = d.current(me.no);
            Data.Guild g = own == null ? null : d.guild(own.guildId);
            if (g == null || !g.ownerNo.equals(me.no)) {
                return Reply.error(-3, "You own no guild.");
            }
            if (!"POST".equals(req.method)) {
                JsonArray data = new JsonArray();
                for (Data.Membership m : d.of(g.id, waiting)) {
                    Store.Member who = store.memberByNo(m.memberNo);
                    JsonObject o = new JsonObject();
                    o.addProperty("user_no", m.memberNo);
                    o.addProperty("nickname", who == null ? m.name : who.nickname);
                    o.addProperty("gender", who == null ? "" : who.gender);
                    o.addProperty("album_path", who == null ? "" : who.img);
                    o.addProperty("country", who == null ? "" : who.countryCode);
                    o.addProperty("age", "0");
                    o.addProperty("anchor_LV", "0");
                    o.addProperty("rich_LV", "0");
                    o.addProperty("fans_cnt", "0");
                    o.addProperty("apply_ts", String.valueOf(m.appliedAt));
                    if (waiting == 11) {
                        o.addProperty("quit_reason", m.quitReason);
                    }
                    data.add(o);
                }
                return Reply.ok(data);
            }
            JsonElement parsed = JsonParser.parseString(req.param("audit", "[]"));
            if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
                return Reply.error(0, "Nothing to audit.");
            }
            for (JsonElement e : parsed.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String no = a.has("user_no") ? a.get("user_no").getAsString() : "";
                String status = a.has("status") ? a.get("status").getAsString() : "";
                String reason = a.has("reason") ? a.get("reason").getAsString() : "";
                String other = a.has("reason_other") ? a.get("reason_other").getAsString() : "";
                String src = waiting == 0
                        ? ("1".equals(status) ? req.loginToken() + "1" + no : req.loginToken() + reason + other + "-1" + no)
                        : req.loginToken() + other + status + no;
                if (!Store.md5(src).equalsIgnoreCase(a.has("token") ? a.get("token").getAsString() : "")) {
                    return Reply.error(0, "bad token");
                }
            }
            for (JsonElement e : parsed.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String no = a.get("user_no").getAsString();
                boolean yes = "1".equals(a.get("status").getAsString());
                for (Data.Membership m : d.of(g.id, waiting)) {
                    if (m.memberNo.equals(no)) {
                        m.reason = a.has("reason_other") ? a.get("reason_other").getAsString() : "";
                        m.status = waiting == 0 ? (yes ? 1 : -1) : (yes ? 13 : 12);
                    }
                }
            }
            return Reply.ok();
        }
    }
}
