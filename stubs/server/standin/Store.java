// Stand-in for the app's own servers (not the real service): the data, kept in memory.
// Each area keeps its data here; tests set it up and read what the app stored through
// StandInServer.state(). reset() puts everything back to the seed.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** The md5 salt the app puts into its request tokens (TrackEventTask, ThirdPartyLoginTask...). */
    public static final String TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";

    /** The app's own version code (DeviceInfo2.getAppVersionCode, the "vn" query of old-API calls). */
    public static final int APP_VERSION_CODE = 1359;

    /** versionStatus values as LaunchActivity.onVersionControlTaskSuccess acts on them. */
    public static final int VERSION_OK = 0;
    /** Dialog whose buttons are "update" and a second one that also closes the app: no way in. */
    public static final int VERSION_UPDATE_REQUIRED = 1;
    /** Dialog whose second button carries on into the app. */
    public static final int VERSION_UPDATE_OPTIONAL = 2;

    /** One account. Public fields: the routes add what they need. */
    public static final class Member {
        public String no;
        public String email;
        public String password;
        public String nickname;
        public String gender = "M";
        public String img = "";
        public String countryCode = "";
        public String phone = "";
        public String payCountryZone = "TW";
        /** The session token (ISHOWLOGINTOKEN); null while logged out. */
        public String token;
        public String pushToken;
        public String birth = "";
        /** Third-party sign-ins linked to this member ("google:<Id>", "apple:<Id>", "facebook:<fid>"). */
        public final List<String> thirdPartyIds = new ArrayList<>();
    }

    private final Map<String, Member> members = new LinkedHashMap<>();
    private int nextMemberNo;

    private Integer versionStatus;
    private int minVersionCode;
    private int latestVersionCode;

    private JsonObject initConfig;

    private final List<Map<String, String>> firstOpens = new ArrayList<>();
    private final List<Map<String, String>> trackSteps = new ArrayList<>();
    /** Error / event / track uploads and notices of Error_log (CoreRoutes). */
    private final List<Map<String, String>> errorReports = new ArrayList<>();
    private final Map<String, String> pushTokens = new LinkedHashMap<>();
    private final List<String> pushClicks = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    /** "countryCode|mobile" -> the SMS code last sent there (LoginRoutes). */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** "countryCode|mobile" whose code was checked and accepted. */
    private final List<String> verifiedPhones = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();

    Store() {
        reset();
    }

    /** Back to the seed: one demo member, version up to date, default init settings, empty logs. */
    public synchronized void reset() {
        members.clear();
        nextMemberNo = 100001;
        addMember("demo@mail.example", "demo1234", "Demo", "M");
        versionStatus = null;
        minVersionCode = 0;
        latestVersionCode = APP_VERSION_CODE;
        initConfig = defaultInitConfig();
        firstOpens.clear();
        trackSteps.clear();
        errorReports.clear();
        pushTokens.clear();
        pushClicks.clear();
        requests.clear();
        chatMessages.clear();
        chatStars.clear();
        chatFiles.clear();
        customerMessages.clear();
        loveStatements.clear();
        loveFreeLeft.clear();
        emojiBought.clear();
        groups.clear();
        cards.reset(this);
        dating.reset(this);
        profiles.reset();
        purchases.reset();
        feeds.reset();
        forum.reset();
        pets.reset();
        liveHost.reset();
        guilds.reset();
        live.reset();
        hongbao.reset();
        main.reset();
    }

    // -- members ----------------------------------------------------------------------------------

    public synchronized Member addMember(String email, String password, String nickname, String gender) {
        Member m = new Member();
        m.no = String.valueOf(nextMemberNo++);
        m.email = email;
        m.password = password;
        m.nickname = nickname;
        m.gender = gender;
        members.put(m.no, m);
        return m;
    }

    /** Removes a member (its account deleted): it can no longer log in or be found. */
    public synchronized void removeMember(String no) {
        members.remove(no);
    }

    public synchronized Member memberByNo(String no) {
        return no == null ? null : members.get(no);
    }

    public synchronized Member memberByEmail(String email) {
        for (Member m : members.values()) {
            if (m.email != null && m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Member m : members.values()) {
            if (token.equals(m.token)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByPhone(String countryCode, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Member m : members.values()) {
            if (phone.equals(m.phone) && (countryCode == null || countryCode.equals(m.countryCode))) {
                return m;
            }
        }
        return null;
    }

    /** The member linked to this third-party sign-in (type "google", "apple", "facebook"), or null. */
    public synchronized Member memberByThirdParty(String type, String id) {
        String key = type + ":" + id;
        for (Member m : members.values()) {
            if (m.thirdPartyIds.contains(key)) {
                return m;
            }
        }
        return null;
    }

    // -- SMS codes (LoginRoutes) --------------------------------------------------------------------

    /** Makes a new 6-digit code (the length the app's code field completes at) for this phone, keeps it and returns it ("sent" by SMS). */
    public synchronized String newSmsCode(String countryCode, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(countryCode + "|" + phone, code);
        verifiedPhones.remove(countryCode + "|" + phone);
        return code;
    }

    /** The code last sent to this phone, or null: what a test types into the code screen. */
    public synchronized String smsCode(String countryCode, String phone) {
        return smsCodes.get(countryCode + "|" + phone);
    }

    /** True when code is the one sent to this phone; the phone then counts as verified. */
    public synchronized boolean checkSmsCode(String countryCode, String phone, String code) {
        String sent = smsCodes.get(countryCode + "|" + phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        if (!verifiedPhones.contains(countryCode + "|" + phone)) {
            verifiedPhones.add(countryCode + "|" + phone);
        }
        return true;
    }

    /** True when this phone's code was checked and code is that code (registration, binding). */
    public synchronized boolean isVerified(String countryCode, String phone, String code) {
        return verifiedPhones.contains(countryCode + "|" + phone) && code != null && code.equals(smsCodes.get(countryCode + "|" + phone));
    }

    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    /** Gives the member a new session token and returns it. */
    public synchronized String newToken(Member m) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        m.token = hex(b);
        return m.token;
    }

    // -- version check (AndroidVer.php) -------------------------------------------------------------

    /** Makes AndroidVer.php answer this versionStatus whatever version the app sends (0, 1 or 2). */
    public synchronized void setVersionStatus(int status) {
        versionStatus = status;
    }

    /** Back to working the status out from the app's version code and the two settings below. */
    public synchronized void clearVersionStatus() {
        versionStatus = null;
    }

    /** Version codes below this must update (status 1). */
    public synchronized void setMinVersionCode(int code) {
        minVersionCode = code;
    }

    /** Version codes below this are offered an update (status 2). */
    public synchronized void setLatestVersionCode(int code) {
        latestVersionCode = code;
    }

    public synchronized int versionStatusFor(int versionCode) {
        if (versionStatus != null) {
            return versionStatus;
        }
        if (versionCode < minVersionCode) {
            return VERSION_UPDATE_REQUIRED;
        }
        return versionCode < latestVersionCode ? VERSION_UPDATE_OPTIONAL : VERSION_OK;
    }

    // -- init (forum/init.php) ----------------------------------------------------------------------

    /** The init settings (InitEntity keys); change them in place, e.g. initConfig().addProperty("ishow", 0). */
    public synchronized JsonObject initConfig() {
        return initConfig;
    }

    synchronized JsonObject initConfigCopy() {
        return initConfig.deepCopy();
    }

    private static JsonObject defaultInitConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("iPair_init_unit", 1);
        o.addProperty("iPair_init_nearby_unit", 0);
        o.addProperty("ngbPushUrl", "rtmp://127.0.0.1/live");
        o.addProperty("ngbPullUrl", "rtmp://127.0.0.1/live");
        o.addProperty("msg_channel_id", "");
        o.addProperty("bind_Facebook", 0);
        o.addProperty("bind_3Google", 0);
        o.addProperty("bind_3Apple", 0);
        o.addProperty("gift_book", 0);
        o.addProperty("facebookRegister", 0);
        o.addProperty("mobileRegister", 1);
        o.addProperty("thirdRegister", 1);
        o.addProperty("thirdRegister_google", 1);
        o.addProperty("mobile_auth", 1);
        o.addProperty("hide_apple_login", 0);
        o.addProperty("hide_google_login", 0);
        o.addProperty("hide_fb_login", 0);
        o.addProperty("hide_3th_login", 0);
        o.addProperty("LaunchAnimation", 0);
        o.addProperty("showNearby", 1);
        o.addProperty("fivestar", 0);
        o.addProperty("fivestar_vip", 0);
        o.addProperty("launch_activity_url", "");
        o.addProperty("promotion_ts", 0);
        o.add("promote", new JsonArray());
        o.addProperty("whisper_mode", 0);
        o.addProperty("signInTask", 0);
        o.addProperty("chatBomb_open", 0);
        JsonObject quota = new JsonObject();
        quota.addProperty("quota", 20);
        quota.addProperty("ipoint", 0);
        quota.addProperty("pay_point", 10);
        quota.addProperty("waitHrs", 0);
        o.add("interestQuota", quota);
        o.addProperty("gashapon", 0);
        o.addProperty("PetRoom", 1); // the pet area is served (PetRoutes): the main screen loads it
        o.add("pet_room_msgs", new JsonArray());
        JsonObject daiken = new JsonObject();
        daiken.add("live", new JsonArray());
        daiken.add("msg", new JsonArray());
        o.add("daiken", daiken);
        o.addProperty("giftList_hideTag_show", 0);
        JsonObject search = new JsonObject();
        search.addProperty("age_s", 18);
        search.addProperty("age_e", 99);
        search.addProperty("gender", "F");
        search.addProperty("city", 0);
        search.addProperty("country", 0);
        o.add("default_search", search);
        o.addProperty("ishow", 1);
        return o;
    }

    // -- first open, tracking, push token -----------------------------------------------------------

    public synchronized void addFirstOpen(Map<String, String> entry) {
        firstOpens.add(entry);
    }

    /** Each downloadopen_log.php call: imei, vn, client. */
    public synchronized List<Map<String, String>> firstOpens() {
        return new ArrayList<>(firstOpens);
    }

    public synchronized void addTrackStep(Map<String, String> entry) {
        trackSteps.add(entry);
    }

    /** Each accepted trackStep.php call: regIMEI, step. */
    public synchronized List<Map<String, String>> trackSteps() {
        return new ArrayList<>(trackSteps);
    }

    public synchronized void addErrorReport(Map<String, String> entry) {
        errorReports.add(entry);
    }

    /** Each AndroidLog.php call: its form fields (code, uno, type, title, data or the log lists). */
    public synchronized List<Map<String, String>> errorReports() {
        return new ArrayList<>(errorReports);
    }

    public synchronized void putPushToken(String imei, String pushToken) {
        pushTokens.put(imei, pushToken);
    }

    public synchronized void addPushClick(String trackId) {
        pushClicks.add(trackId);
    }

    /** The trackIds of tapped notifications, from error_report/PushCallBackV2.php (MainRoutes). */
    public synchronized List<String> pushClicks() {
        return new ArrayList<>(pushClicks);
    }

    /** imei -> push token, from public/user/init.php. */
    public synchronized Map<String, String> pushTokens() {
        return new LinkedHashMap<>(pushTokens);
    }

    // -- request log --------------------------------------------------------------------------------

    void logRequest(Request req) {
        synchronized (this) {
            if (requests.size() >= 2000) {
                requests.remove(0);
            }
            requests.add(req.method + " " + req.host + req.path);
        }
        // Outside the store's lock: the main screen's seen marks take the other areas' locks.
        main.onRequest(this, req);
    }

    /** "METHOD host/path" of every request so far, oldest first. */
    public synchronized List<String> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    // -- cards (CardRoutes) -------------------------------------------------------------------------

    /** Card profiles, likes, passes, matches, visits; seeded with Member 2 .. Member 7. */
    final CardRoutes.Data cards = new CardRoutes.Data();

    public CardRoutes.Data cards() {
        return cards;
    }

    // -- dates (DatingRoutes) -------------------------------------------------------------------------

    /** Date invitations and their applicants; seeded with three dates of the card members. */
    final DatingRoutes.Data dating = new DatingRoutes.Data();

    public DatingRoutes.Data dating() {
        return dating;
    }

    // -- profiles and settings (ProfileRoutes) --------------------------------------------------------

    /** Profile details, photos, settings, block lists and reports. */
    final ProfileRoutes.Data profiles = new ProfileRoutes.Data();

    public ProfileRoutes.Data profiles() {
        return profiles;
    }

    // -- forum (ForumRoutes) --------------------------------------------------------------------------

    /** Legacy forum boards, their members, topics, replies and notices; seeded with two boards. */
    final ForumRoutes.Data forum = new ForumRoutes.Data();

    public ForumRoutes.Data forum() {
        return forum;
    }

    // -- feed (FeedRoutes) ----------------------------------------------------------------------------

    /** Feed posts, their photos, likes and replies. */
    final FeedRoutes.Data feeds = new FeedRoutes.Data();

    public FeedRoutes.Data feeds() {
        return feeds;
    }

    // -- pets (PetRoutes) -----------------------------------------------------------------------------

    /** Pets, their rooms, items held and owned, invitations. */
    final PetRoutes.Data pets = new PetRoutes.Data();

    public PetRoutes.Data pets() {
        return pets;
    }

    // -- hosting (LiveHostRoutes) --------------------------------------------------------------------

    /** Rooms opened by hosts: open, on air, closed. */
    final LiveHostRoutes.Data liveHost = new LiveHostRoutes.Data();

    public LiveHostRoutes.Data liveHost() {
        return liveHost;
    }

    // -- guilds (GuildRoutes) -----------------------------------------------------------------------

    final GuildRoutes.Data guilds = new GuildRoutes.Data();

    public GuildRoutes.Data guilds() {
        return guilds;
    }

    // -- live rooms: lobby, watching, gifts, follow, ranks, node channel (LiveRoutes) ---------------

    /** Gifts, viewers, follows, gifts given, the rooms' event queue. */
    final LiveRoutes.Data live = new LiveRoutes.Data();

    public LiveRoutes.Data live() {
        return live;
    }

    /** Red envelopes sent in rooms, the daily live sign-ins (HongbaoRoutes). */
    final HongbaoRoutes.Data hongbao = new HongbaoRoutes.Data();

    public HongbaoRoutes.Data hongbao() {
        return hongbao;
    }

    // -- purchases (PurchaseRoutes) ------------------------------------------------------------------

    /** Products, point balances, income, VIP time, unlocks, the store's own orders (tests only). */
    final PurchaseRoutes.Data purchases = new PurchaseRoutes.Data();

    public PurchaseRoutes.Data purchases() {
        return purchases;
    }

    // -- main screen: badges seen, rate-the-app marks, web pages (MainRoutes) -----------------------

    final MainRoutes.Data main = new MainRoutes.Data();

    public MainRoutes.Data main() {
        return main;
    }

    // -- chat (ChatRoutes) --------------------------------------------------------------------------

    /** One 1:1 message. type: 0 text, 2 photo, 3 voice, 6/7 sticker, 8 gif, 9 recalled. */
    public static final class ChatMessage {
        public String no;
        public String from;
        public String to;
        public String text = "";
        public String typePath = "";
        public String voice = "";
        public String replyNo;
        /** A gift message (type 4): {gift_id, name, path, gift_count}. */
        public JsonObject gift;
        public int type;
        public long ts;
        public boolean readByTo;
        public final java.util.Set<String> deletedFor = new java.util.HashSet<>();
    }

    /** Every 1:1 message, oldest first. */
    final List<ChatMessage> chatMessages = new ArrayList<>();
    /** "member|other" of the conversations a member starred. */
    final java.util.Set<String> chatStars = new java.util.HashSet<>();
    /** Uploaded chat photos and voice clips: path -> bytes. */
    final Map<String, byte[]> chatFiles = new LinkedHashMap<>();

    /** One customer-service message of a visitor's conversation (guestId = the device's id). */
    public static final class CustomerMessage {
        public String uId;
        public String guestId;
        public String msg;
        public String type;
        public long ts;
        public boolean bySelf;
    }

    /** Customer-service messages, oldest first. */
    final List<CustomerMessage> customerMessages = new ArrayList<>();

    public synchronized List<CustomerMessage> customerMessages() {
        return new ArrayList<>(customerMessages);
    }

    /** Stores a message that customer service wrote to the visitor {@code guestId} at {@code ts} (ms). */
    public synchronized void addCustomerMessage(String guestId, String msg, long ts) {
        CustomerMessage m = new CustomerMessage();
        m.uId = "cs" + customerMessages.size();
        m.guestId = guestId;
        m.msg = msg;
        m.type = "1";
        m.ts = ts;
        customerMessages.add(m);
    }

    /** One group chat with its members (member numbers) and messages (oldest first). */
    public static final class Group {
        public String id;
        public String name;
        public String photo;
        public String show;
        public String owner;
        public final List<String> members = new ArrayList<>();
        public final List<String[]> messages = new ArrayList<>(); // {msg_id, speaker_uno, msg_type, msg_data, ts seconds}
        /** Members the owner made managers. */
        public final List<String> managers = new ArrayList<>();
        /** Applications to join waiting for a decision: member no -> reason. */
        public final Map<String, String> applications = new LinkedHashMap<>();
    }

    /** Group chats by id. */
    final Map<String, Group> groups = new LinkedHashMap<>();

    /** Love-bomb custom statements by member: {seq_id, word, status (0 under review, 1 approved)}. */
    final Map<String, List<String[]>> loveStatements = new LinkedHashMap<>();
    /** Free love bombs a member has left (none unless a test gives some). */
    final Map<String, Integer> loveFreeLeft = new LinkedHashMap<>();

    /** Sticker packs each member got from the v4 sticker shop (pack ids). */
    final Map<String, List<String>> emojiBought = new LinkedHashMap<>();

    /** The sticker packs the member got (a copy). */
    public synchronized List<String> emojiBought(String memberNo) {
        return new ArrayList<>(emojiBought.getOrDefault(memberNo, Collections.emptyList()));
    }

    /** A member's custom statements (a copy of each row: seq_id, word, status). */
    public synchronized List<String[]> loveStatements(String memberNo) {
        List<String[]> out = new ArrayList<>();
        for (String[] row : loveStatements.getOrDefault(memberNo, Collections.emptyList())) out.add(row.clone());
        return out;
    }

    /** Approves (as a reviewer would) a member's custom statement; false when there is none. */
    public synchronized boolean approveLoveStatement(String memberNo, String seqId) {
        for (String[] row : loveStatements.getOrDefault(memberNo, Collections.emptyList())) {
            if (row[0].equals(seqId)) {
                row[2] = "1";
                return true;
            }
        }
        return false;
    }

    public synchronized void setLoveFreeLeft(String memberNo, int left) {
        loveFreeLeft.put(memberNo, left);
    }

    /** Adds a group chat of {@code owner} (its first member) with the further members given. */
    public synchronized Group addGroup(String owner, String name, String show, String... members) {
        Group g = new Group();
        g.id = String.valueOf(9000 + groups.size());
        g.name = name;
        g.photo = "";
        g.show = show;
        g.owner = owner;
        g.members.add(owner);
        java.util.Collections.addAll(g.members, members);
        groups.put(g.id, g);
        return g;
    }

    /** Stores a text message as if {@code from} had sent it to {@code to} (unread). */
    public synchronized ChatMessage addChatMessage(String from, String to, String text) {
        ChatMessage m = new ChatMessage();
        m.from = from;
        m.to = to;
        m.text = text;
        m.ts = System.currentTimeMillis() / 1000;
        m.no = String.valueOf(System.currentTimeMillis() * 1000 + chatMessages.size());
        chatMessages.add(m);
        return m;
    }

    /** The 1:1 messages stored so far, oldest first (a copy). */
    /** A stored chat upload by its address (FILE_HOST + path), or null. */
    public synchronized byte[] chatFile(String address) {
        return address == null || !address.startsWith(ChatRoutes.FILE_HOST) ? null : chatFiles.get(address.substring(ChatRoutes.FILE_HOST.length()));
    }

    public synchronized List<ChatMessage> chatMessages() {
        return new ArrayList<>(chatMessages);
    }

    // -- helpers ------------------------------------------------------------------------------------

    /** Lower-case hex md5 of the UTF-8 text, as StringUtils.md5 in the app makes it. */
    public static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
