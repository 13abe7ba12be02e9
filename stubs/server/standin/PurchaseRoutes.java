// Stand-in for the app's own servers (not the real service): purchases (VIP and coin product lists,
// pay deal, Play purchase verify), the point balance and spending it on an unlock, the wallet, and the
// events list.
//
// There is no store behind the stand-in: a Play purchase is verified only against the orders a test
// has registered itself (data().registerStoreOrder), the way the real server asks the store. Any other
// purchase is refused as unverified and credits nothing.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PurchaseRoutes {

    private PurchaseRoutes() {
    }

    /** The purchase data of the stand-in; reset with the Store. */
    public static final class Data {
        /** Seed balance of every member that has none yet. */
        public static final int SEED_POINTS = 100;
        /** Price in points of opening one relation (VIP check t=vip/interest/chat/visitor). */
        public static final int UNLOCK_COST = 30;

        /** A product of the lists (PurchaseItemEntity keys). */
        public static final class Product {
            public final String code, name, price, currency, amount, points, month;
            public final String kind; // "vip" or "icoin"

            Product(String kind, String code, String name, String price, String currency, String amount, String points, String month) {
                this.kind = kind;
                this.code = code;
                this.name = name;
                this.price = price;
                this.currency = currency;
                this.amount = amount;
                this.points = points;
                this.month = month;
            }
        }

        final List<Product> products = new ArrayList<>();
        final Map<String, Integer> points = new HashMap<>();
        final Map<String, Integer> income = new HashMap<>();
        final Map<String, Long> vipUntil = new HashMap<>();
        /** The running VIP subscription of a member (product code); unsubscribing removes it. */
        final Map<String, String> subscriptions = new HashMap<>();
        final Set<String> unlocked = new HashSet<>();
        /** purchaseToken -> productId: the store's own record, filled only by a test. */
        final Map<String, String> storeOrders = new HashMap<>();
        final Set<String> usedTokens = new HashSet<>();
        final List<Map<String, String>> deals = new ArrayList<>();
        final List<Map<String, String>> checkouts = new ArrayList<>();
        final List<Map<String, String>> spendings = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
        /** Received gifts by member no ({point, album_path, nickname, gift_name, ts}), newest last. */
        final Map<String, List<JsonObject>> receivedGifts = new HashMap<>();
        /** Cash-out applications (applyCashV2): no, apply_type, money, ts, status, and the form's fields as sent. */
        final List<Map<String, String>> cashApplies = new ArrayList<>();
        final List<JsonObject> games = new ArrayList<>();
        /** The offerwall's offers (Action_appdriver: id, name, icon, end_time, location); id 0 is a header row. */
        final List<JsonObject> offers = new ArrayList<>();
        /** The gift box's gifts (GiftBox: id, name, url, crystal = its price in points). */
        final List<JsonObject> boxGifts = new ArrayList<>();
        /** Gift box gifts sent (seq, from, to, id, name, crystal, ts, opened "0"/"1"), oldest first. */
        final List<Map<String, String>> boxSent = new ArrayList<>();
        /** Each member's wish (Wish_Activity): id, gift (product id), pname, thought, ts. */
        final Map<String, Map<String, String>> wishes = new HashMap<>();
        /** member no -> the ids of other members' wishes they removed from their wish list (wishDrop). */
        final Map<String, Set<String>> droppedWishes = new HashMap<>();
        int nextPayId = 5001;
        int nextSeq = 1;

        synchronized void reset() {
            products.clear();
            products.add(new Product("vip", "vip_1_month", "VIP 1", "4.99", "USD", "1", "0", "1"));
            products.add(new Product("vip", "vip_3_month", "VIP 3", "11.99", "USD", "3", "0", "3"));
            products.add(new Product("vip", "vip_6_month", "VIP 6", "19.99", "USD", "6", "0", "6"));
            products.add(new Product("icoin", "icoin_100", "100", "2.99", "USD", "100", "100", "0"));
            products.add(new Product("icoin", "icoin_350", "350", "9.99", "USD", "350", "350", "0"));
            products.add(new Product("icoin", "icoin_1200", "1200", "29.99", "USD", "1200", "1200", "0"));
            points.clear();
            income.clear();
            vipUntil.clear();
            subscriptions.clear();
            unlocked.clear();
            storeOrders.clear();
            usedTokens.clear();
            deals.clear();
            checkouts.clear();
            spendings.clear();
            events.clear();
            addEvent("Event 1", "2026-12-01 ~ 2026-12-31", "https://api.service.example/api/apps/app_event.php?id=1", 0);
            receivedGifts.clear();
            cashApplies.clear();
            games.clear();
            JsonObject game = new JsonObject();
            game.addProperty("icon", "https://img.photos.example/game/1.png");
            game.addProperty("pic", "https://img.photos.example/game/1b.png");
            game.addProperty("title", "Game 1");
            game.addProperty("title2", "");
            game.addProperty("s_statement", "Play");
            game.addProperty("statement", "Play to get points");
            game.addProperty("package_name", "example.game.one");
            game.addProperty("gp_uri", "https://play.example/game1");
            game.addProperty("startpoint", "");
            games.add(game);
            offers.clear();
            JsonObject offer = new JsonObject();
            offer.addProperty("id", 1);
            offer.addProperty("name", "Offer 1");
            offer.addProperty("icon", "https://img.photos.example/offer/1.png");
            offer.addProperty("end_time", "2026-12-31");
            offer.addProperty("location", "https://play.example/offer1");
            offers.add(offer);
            boxGifts.clear();
            boxGifts.add(boxGift("1", "Rose", "10"));
            boxGifts.add(boxGift("2", "Bear", "50"));
            boxSent.clear();
            wishes.clear();
            droppedWishes.clear();
            nextPayId = 5001;
            nextSeq = 1;
        }

        /** A gift received by memberNo (a test's or another area's call): raises the income. */
        public synchronized void addReceivedGift(String memberNo, String fromNickname, String giftName, int point) {
            JsonObject g = new JsonObject();
            g.addProperty("point", String.valueOf(point));
            g.addProperty("album_path", "");
            g.addProperty("nickname", fromNickname);
            g.addProperty("gift_name", giftName);
            g.addProperty("ts", String.valueOf(System.currentTimeMillis() / 1000L));
            receivedGifts.computeIfAbsent(memberNo, k -> new ArrayList<>()).add(g);
            income.put(memberNo, income(memberNo) + point);
        }

        private static JsonObject boxGift(String id, String name, String crystal) {
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("name", name);
            g.addProperty("url", "https://img.photos.example/gbox/" + id + ".png");
            g.addProperty("crystal", crystal);
            return g;
        }

        /**
         * A gift box gift (id) from one member to another (app_gift_send.php, or a test's own
         * call): its price leaves the sender's points and it reaches the receiver's gifts. 1 sent,
         * 0 no such gift, -3 too few points (nothing changes).
         */
        public synchronized int sendBoxGift(Store.Member from, Store.Member to, String id) {
            JsonObject gift = null;
            for (JsonObject g : boxGifts) {
                if (g.get("id").getAsString().equals(id)) gift = g;
            }
            if (gift == null) return 0;
            int cost = Integer.parseInt(gift.get("crystal").getAsString());
            String name = gift.get("name").getAsString();
            if (!spend(from.no, cost, "gift:" + name + ":" + to.no)) return -3;
            Map<String, String> sent = new LinkedHashMap<>();
            sent.put("seq", String.valueOf(nextSeq++));
            sent.put("from", from.no);
            sent.put("to", to.no);
            sent.put("id", id);
            sent.put("name", name);
            sent.put("crystal", String.valueOf(cost));
            sent.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
            sent.put("opened", "0");
            boxSent.add(sent);
            addReceivedGift(to.no, from.nickname, name, cost);
            return 1;
        }

        /** The gift box gifts sent so far (from, to, id, name, crystal, ts). */
        public synchronized List<Map<String, String>> boxSent() {
            return new ArrayList<>(boxSent);
        }

        /** The member's wish (id, gift, pname, thought, ts), or null. */
        public synchronized Map<String, String> wish(String memberNo) {
            return wishes.get(memberNo);
        }

        /** Stores memberNo's wish (Wish_Activity's wishMake, or a test's seed) under a new id. */
        public synchronized Map<String, String> makeWish(String memberNo, String gift, String pname, String thought) {
            Map<String, String> w = new LinkedHashMap<>();
            w.put("id", String.valueOf(nextSeq++));
            w.put("gift", gift);
            w.put("pname", pname);
            w.put("thought", thought);
            w.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
            wishes.put(memberNo, w);
            return w;
        }

        /** The ids of other members' wishes that memberNo removed from their wish list. */
        public synchronized Set<String> droppedWishes(String memberNo) {
            return new HashSet<>(droppedWishes.getOrDefault(memberNo, new HashSet<>()));
        }

        public synchronized List<Map<String, String>> cashApplies() {
            return new ArrayList<>(cashApplies);
        }

        /** An event of the events list (the first event's banner) opening nxtUri as windowType says. */
        public synchronized void addEvent(String title, String remark, String nxtUri, int windowType) {
            JsonObject event = new JsonObject();
            event.addProperty("banner", "https://img.photos.example/event/1.png");
            event.addProperty("title", title);
            event.addProperty("remark", remark);
            event.addProperty("nxtUri", nxtUri);
            event.addProperty("WindowType", windowType);
            events.add(event);
        }

        public synchronized int points(String memberNo) {
            return points.getOrDefault(memberNo, SEED_POINTS);
        }

        public synchronized void setPoints(String memberNo, int value) {
            points.put(memberNo, value);
        }

        public synchronized int income(String memberNo) {
            return income.getOrDefault(memberNo, 0);
        }

        public synchronized void setIncome(String memberNo, int value) {
            income.put(memberNo, value);
        }

        public synchronized boolean isVip(String memberNo) {
            Long until = vipUntil.get(memberNo);
            return until != null && until > System.currentTimeMillis() / 1000L;
        }

        /**
         * The member's purchase status (PurchaseStatusInfoEntity, and the spending screen's
         * JSON_INFORMATION): {i: points, charges: [{type, text, due (seconds)}]}; a running VIP is
         * the "diamond" charge that the app reads (UserSession.hasDiamondVip, ChargesFragment).
         */
        public synchronized JsonObject information(String memberNo) {
            JsonObject info = new JsonObject();
            info.addProperty("i", points(memberNo));
            JsonArray charges = new JsonArray();
            if (isVip(memberNo)) {
                JsonObject c = new JsonObject();
                c.addProperty("type", "diamond");
                c.addProperty("text", "VIP");
                c.addProperty("due", vipUntil.get(memberNo));
                charges.add(c);
            }
            info.add("charges", charges);
            return info;
        }

        /** The member's running subscription (product code), or null. */
        public synchronized String subscription(String memberNo) {
            return subscriptions.get(memberNo);
        }

        /** A paid VIP subscription (a test's own call, as the verify path would credit it). */
        public synchronized void subscribe(String memberNo, String productCode) {
            credit(memberNo, product(productCode));
        }

        /** What the store would answer for this token: a test's own call records a paid order. */
        public synchronized void registerStoreOrder(String purchaseToken, String productId) {
            storeOrders.put(purchaseToken, productId);
        }

        public synchronized boolean isUnlocked(String memberNo, String target) {
            return unlocked.contains(memberNo + ">" + target);
        }

        public synchronized List<Map<String, String>> checkouts() {
            return new ArrayList<>(checkouts);
        }

        public synchronized List<Map<String, String>> deals() {
            return new ArrayList<>(deals);
        }

        public synchronized List<Map<String, String>> spendings() {
            return new ArrayList<>(spendings);
        }

        synchronized Product product(String code) {
            for (Product p : products) {
                if (p.code.equals(code)) return p;
            }
            return null;
        }

        /** Spends points if there are enough; false (and no change) otherwise. */
        synchronized boolean spend(String memberNo, int cost, String what) {
            int have = points(memberNo);
            if (cost <= 0 || have < cost) return false;
            points.put(memberNo, have - cost);
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("no", memberNo);
            entry.put("what", what);
            entry.put("cost", String.valueOf(cost));
            entry.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
            spendings.add(entry);
            return true;
        }

        /** Credits a verified product: coins raise the balance, VIP extends the VIP time. */
        synchronized void credit(String memberNo, Product p) {
            if ("icoin".equals(p.kind)) {
                points.put(memberNo, points(memberNo) + Integer.parseInt(p.points));
            } else {
                long now = System.currentTimeMillis() / 1000L;
                long from = Math.max(now, vipUntil.getOrDefault(memberNo, 0L));
                vipUntil.put(memberNo, from + Long.parseLong(p.month) * 30L * 24L * 3600L);
                subscriptions.put(memberNo, p.code);
            }
        }
    }

    private static Store.Member me(Store store, Request req) {
        String token = req.loginToken();
        if (token == null || token.isEmpty()) token = req.param("ISHOWLOGINTOKEN");
        return token == null || token.isEmpty() ? null : store.memberByToken(token);
    }

    private static JsonObject productJson(Data.Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("product_code", p.code);
        o.addProperty("product_name", p.name);
        o.addProperty("price", p.price);
        o.addProperty("currency", p.currency);
        o.addProperty("amount", p.amount);
        o.addProperty("points", p.points);
        o.addProperty("month", p.month);
        o.addProperty("unit", "icoin".equals(p.kind) ? "i" : "M");
        o.addProperty("purchase_mode", 0);
        o.add("tag", new JsonArray());
        JsonObject badge = new JsonObject();
        badge.addProperty("tag", "");
        badge.addProperty("name", p.name);
        badge.addProperty("memo", p.amount);
        o.add("badge", badge);
        o.add("exp", badge.deepCopy());
        JsonArray ptypes = new JsonArray();
        o.add("purchase_ptype", ptypes);
        return o;
    }

    private static JsonObject listJson(Data data, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("currency", "USD");
        o.add("banner", new JsonArray());
        o.add("likeMeList", new JsonArray());
        o.add("visitMeList", new JsonArray());
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (Data.Product p : data.products) {
                if (p.kind.equals(kind)) list.add(productJson(p));
            }
        }
        o.add("product", list);
        return o;
    }

    static void register(Router r, Store store) {
        final Data data = store.purchases();

        // Product lists. PurchaseItemListTask: GET ?mode=all|vip|icoin -> ResponseEntity
        // <PurchaseResponseDataEntity{icoin, vip}> under "data".
        r.add("/api/apps/pay/apps.android.iap_v3.php", req -> {
            if (me(store, req) == null) return Reply.error(-1, "login required");
            String mode = req.param("mode", "all");
            JsonObject payload = new JsonObject();
            if ("all".equals(mode) || "vip".equals(mode)) payload.add("vip", listJson(data, "vip"));
            if ("all".equals(mode) || "icoin".equals(mode)) payload.add("icoin", listJson(data, "icoin"));
            if (payload.size() == 0) return Reply.error(0, "unknown mode");
            return Reply.ok(payload);
        });

        // Pay deal. PurchasePayIdTask: POST NO=<member no> -> PurchasePayIdEntity {s, pay_id}. The
        // pay id goes into the Play purchase as its account id.
        r.add("/api/apps/pay/apps.google.pay_deal.php", req -> {
            Store.Member m = me(store, req);
            String no = req.param("NO");
            if (m == null || no == null || !no.equals(m.no)) return Reply.error(-1, "not your account");
            String payId;
            synchronized (data) {
                payId = String.valueOf(data.nextPayId++);
                Map<String, String> deal = new LinkedHashMap<>();
                deal.put("no", m.no);
                deal.put("pay_id", payId);
                data.deals.add(deal);
            }
            JsonObject o = Reply.ok();
            o.addProperty("pay_id", payId);
            return o;
        });

        // Purchase verify. PurchaseGooglePlaySuccessTask: POST gD = the Play purchase JSON, gS = its
        // signature (inapp: google.checkout, subs: google_serial.checkout). Verified only against the
        // store's record (registerStoreOrder); anything else is refused as unverified.
        Router.Route checkout = req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            String gD = req.param("gD");
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("no", m.no);
            entry.put("path", req.path);
            entry.put("gD", gD == null ? "" : gD);
            entry.put("gS", req.param("gS", ""));
            String token = null, productId = null;
            try {
                JsonObject purchase = JsonParser.parseString(gD).getAsJsonObject();
                token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : null;
                productId = purchase.has("productId") ? purchase.get("productId").getAsString() : null;
            } catch (Exception e) {
                // not a purchase
            }
            synchronized (data) {
                String stored = token == null ? null : data.storeOrders.get(token);
                Data.Product p = stored == null ? null : data.product(stored);
                boolean ok = p != null && stored.equals(productId) && !data.usedTokens.contains(token);
                entry.put("result", ok ? "verified" : "refused");
                data.checkouts.add(entry);
                if (!ok) return Reply.error(-2, "purchase could not be verified");
                data.usedTokens.add(token);
                data.credit(m.no, p);
            }
            return Reply.ok();
        };
        r.add("/api/apps/pay/apps.google.checkout.php", checkout);
        r.add("/api/apps/pay/apps.google_serial.checkout.php", checkout);

        // Purchase status and point checks share one path.
        // t=get (PurchaseStatusTask) -> PurchaseStatusEntity {s, nickname, img, gender, information
        // {i: coin balance, charges: [{type, text, due}]}}.
        // t=vip|interest|chat|visitor, sid=<member no> (IpointPayController): s 0 = already open,
        // s 1 = {title, d: [items {type, txt, nxtUri, name, balance}]} to choose from.
        // t=ipoint|crystal, sid=<count>: the same choice for spending count points.
        r.add("/api/apps/user/app_pay_ipoint_checkV4.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            String t = req.param("t", "");
            String sid = req.param("sid", "");
            if ("get".equals(t)) {
                JsonObject o = Reply.ok();
                o.addProperty("nickname", m.nickname);
                o.addProperty("img", m.img);
                o.addProperty("gender", m.gender);
                o.add("information", data.information(m.no));
                return o;
            }
            int cost;
            String what;
            switch (t) {
                case "vip":
                case "interest":
                case "chat":
                case "visitor":
                    if (sid.isEmpty()) return Reply.error(-1, "no member given");
                    if (data.isVip(m.no) || data.isUnlocked(m.no, t + ":" + sid)) return Reply.error(0, "open");
                    cost = Data.UNLOCK_COST;
                    what = t + ":" + sid;
                    break;
                case "ipoint":
                case "crystal":
                    try {
                        cost = Integer.parseInt(sid);
                    } catch (NumberFormatException e) {
                        return Reply.error(-1, "bad count");
                    }
                    if (cost <= 0) return Reply.error(-1, "bad count");
                    what = t + ":" + cost;
                    break;
                default:
                    return Reply.error(-1, "unknown check");
            }
            int balance = data.points(m.no);
            JsonObject o = Reply.ok();
            o.addProperty("title", "ipoint " + balance);
            JsonArray d = new JsonArray();
            JsonObject use = new JsonObject();
            use.addProperty("type", "ipoint");
            use.addProperty("txt", "ipoint -" + cost);
            use.addProperty("balance", String.valueOf(balance));
            use.addProperty("nxtUri", "/api/apps/user/app_pay_ipoint_use.php?t=" + t + "&sid=" + sid + "&cost=" + cost);
            d.add(use);
            JsonObject vip = new JsonObject();
            vip.addProperty("type", "all");
            vip.addProperty("txt", "VIP");
            d.add(vip);
            JsonObject free = new JsonObject();
            free.addProperty("type", "invite");
            free.addProperty("txt", "free");
            d.add(free);
            o.add("d", d);
            return o;
        });

        // Spending points (the item path above, posted by IpointPayController.submitRequest): lowers
        // the balance and opens the relation; too few points is refused with s -3.
        r.add("/api/apps/user/app_pay_ipoint_use.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            String t = req.param("t", "");
            String sid = req.param("sid", "");
            int cost = req.intParam("cost", 0);
            boolean relation = "vip".equals(t) || "interest".equals(t) || "chat".equals(t) || "visitor".equals(t);
            if (relation) cost = Data.UNLOCK_COST;
            if (cost <= 0) return Reply.error(-1, "bad request");
            synchronized (data) {
                if (!data.spend(m.no, cost, t + ":" + sid)) return Reply.error(-3, "not enough points");
                if (relation) data.unlocked.add(m.no + ">" + t + ":" + sid);
                JsonObject o = Reply.ok();
                o.addProperty("balance", data.points(m.no));
                // The opened member, read by MatchListParser.applyOpen to show the row.
                Store.Member other = relation ? store.memberByNo(sid) : null;
                if (other != null) {
                    JsonObject d = new JsonObject();
                    d.addProperty("no", other.no);
                    d.addProperty("nickname", other.nickname);
                    d.addProperty("img", other.img);
                    o.add("d", d);
                }
                return o;
            }
        });

        // Wallet. ProfitPresenter: GET /user/myWallet.php (live ipair host) -> {s, myPoint, myIncome,
        // myIncomeCurrency, myIncome2IPoint, firstApplyCash, applyCash, payWay[], bankCode[{code,name}], ...}.
        r.add("/user/myWallet.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            int inc = data.income(m.no);
            JsonObject o = Reply.ok();
            o.addProperty("myPoint", data.points(m.no));
            o.addProperty("myIncome", String.valueOf(inc));
            o.addProperty("myIncomeCurrency", "USD");
            o.addProperty("myIncome2IPoint", String.valueOf(inc));
            // A first application carries the payee's details; once they are on file, later ones are second applications.
            boolean payee = data.cashApplies().stream().anyMatch(a -> m.no.equals(a.get("no")) && !"second".equals(a.get("apply_type")));
            o.addProperty("firstApplyCash", payee ? 0 : 1);
            o.addProperty("secondApplyCashType", "");
            o.addProperty("applyCash", inc > 0 ? 1 : 0);
            JsonArray payWay = new JsonArray();
            payWay.add("PayPal");
            payWay.add("Bank");
            o.add("payWay", payWay);
            JsonArray banks = new JsonArray();
            JsonObject bank = new JsonObject();
            bank.addProperty("code", "001");
            bank.addProperty("name", "Bank 001");
            banks.add(bank);
            o.add("bankCode", banks);
            o.addProperty("showGuildIncome", 0);
            return o;
        });

        // Income to ipoint. ProfitPresenter.applyToIPoint: POST type=2IPoint, token -> the income
        // becomes points; nothing to move is refused.
        r.add("/user/applyCash2IPoint.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            if (!"2IPoint".equals(req.param("type"))) return Reply.error(-1, "bad type");
            synchronized (data) {
                int inc = data.income(m.no);
                if (inc <= 0) return Reply.error(-2, "no income");
                data.income.put(m.no, 0);
                data.points.put(m.no, data.points(m.no) + inc);
            }
            return Reply.ok();
        });

        // Wallet detail lists (app.reward.RewardRecordLoader): {s, currency, nextURI, data[]}.
        // Received gifts, newest first.
        r.add("/user/myPointList.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            JsonObject o = Reply.ok();
            o.addProperty("currency", "USD");
            o.addProperty("nextURI", "");
            JsonArray list = new JsonArray();
            synchronized (data) {
                List<JsonObject> gifts = data.receivedGifts.getOrDefault(m.no, new ArrayList<>());
                for (int i = gifts.size() - 1; i >= 0; i--) list.add(gifts.get(i).deepCopy());
            }
            o.add("data", list);
            return o;
        });
        // Points by month (this month only: the stand-in keeps no history of income by month).
        Router.Route monthly = req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            JsonObject o = Reply.ok();
            o.addProperty("currency", "USD");
            o.addProperty("nextURI", "");
            JsonArray list = new JsonArray();
            int inc = data.income(m.no);
            if (inc > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("month", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()));
                row.addProperty("point", String.valueOf(inc));
                row.addProperty("money", String.valueOf(inc));
                row.addProperty("hour_money", "0");
                row.addProperty("detail", "");
                list.add(row);
            }
            o.add("data", list);
            return o;
        };
        r.add("/user/myPointList_PerMonth.php", monthly);
        r.add("/user/myGuildIncome.php", monthly);
        // Cash-out applications of the caller, newest first; status 0 pending.
        r.add("/user/myCashList.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            JsonObject o = Reply.ok();
            o.addProperty("currency", "USD");
            o.addProperty("nextURI", "");
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (int i = data.cashApplies.size() - 1; i >= 0; i--) {
                    Map<String, String> a = data.cashApplies.get(i);
                    if (!m.no.equals(a.get("no"))) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("money", a.get("money"));
                    row.addProperty("ts", a.get("ts"));
                    row.addProperty("status", Integer.parseInt(a.get("status")));
                    row.addProperty("status_txt", "0".equals(a.get("status")) ? "pending" : "done");
                    list.add(row);
                }
            }
            o.add("data", list);
            return o;
        });
        // Cash-out application (api.ApplyRequester): apply_type paypal|bank|second. The whole
        // income is applied for and leaves the balance; no income, a first application missing
        // its details, or a second one with no details on file, is refused.
        r.add("/user/applyCashV2.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            String type = req.param("apply_type", "");
            switch (type) {
                case "paypal":
                    if (req.param("paypal_account", "").isEmpty() || req.param("name", "").isEmpty() || req.part("photo1") == null)
                        return Reply.error(-3, "missing details");
                    break;
                case "bank":
                    if (req.param("bank_account", "").isEmpty() || req.param("bank_code", "").isEmpty() || req.part("photo1") == null
                            || req.part("bank_photo") == null)
                        return Reply.error(-3, "missing details");
                    break;
                case "second":
                    if (data.cashApplies().stream().noneMatch(a -> m.no.equals(a.get("no")) && !"second".equals(a.get("apply_type"))))
                        return Reply.error(-3, "no payee details on file");
                    break;
                default:
                    return Reply.error(-1, "bad type");
            }
            synchronized (data) {
                int inc = data.income(m.no);
                if (inc <= 0) return Reply.error(-2, "no income");
                data.income.put(m.no, 0);
                Map<String, String> a = new LinkedHashMap<>();
                a.put("no", m.no);
                a.put("apply_type", type);
                a.put("money", String.valueOf(inc));
                a.put("ts", String.valueOf(System.currentTimeMillis() / 1000L));
                a.put("status", "0");
                for (String k : new String[] {"country", "name", "identity", "address", "paypal_account", "bank_code", "branch_code", "bank_account", "account_name"}) {
                    if (req.has(k)) a.put(k, req.param(k));
                }
                data.cashApplies.add(a);
            }
            return Reply.ok();
        });

        // Unsubscribing (legacy Bill_cancel; Bill_Page1_v3's cancel button asks the list first):
        // GET -> {s, Product[{uno, cid_name, cancel_id, def ("1" = locked), remark}]}, s 0 with
        // sysDesc when there is nothing to cancel; opt=apply_cancel, cancel_id=<ids, comma
        // separated> -> {s, txt}: the subscription stops; an id that is not running is refused.
        r.add("/api/apps/pay/android/apps_apply_cancel.api.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            synchronized (data) {
                String code = data.subscriptions.get(m.no);
                if ("apply_cancel".equals(req.param("opt", ""))) {
                    String ids = req.param("cancel_id", "");
                    for (String id : ids.split(",")) {
                        if (!id.equals(code)) return Reply.error(0, "no such subscription");
                    }
                    data.subscriptions.remove(m.no);
                    JsonObject o = Reply.ok();
                    o.addProperty("txt", "unsubscribed");
                    return o;
                }
                if (code == null) return Reply.error(0, "no subscription to cancel");
                Data.Product p = data.product(code);
                JsonObject item = new JsonObject();
                item.addProperty("uno", m.no);
                item.addProperty("cid_name", p.name);
                item.addProperty("cancel_id", p.code);
                item.addProperty("def", "0");
                item.addProperty("remark", "VIP until " + new java.text.SimpleDateFormat("yyyy-MM-dd")
                        .format(new java.util.Date(data.vipUntil.get(m.no) * 1000L)));
                JsonArray list = new JsonArray();
                list.add(item);
                JsonObject o = Reply.ok();
                o.add("Product", list);
                return o;
            }
        });

        // The gift box (legacy GiftBox): the gifts a member can send, a JSON array
        // [{id, name, url, crystal}].
        r.add("/api/apps/gbox/app_gift_list.php", req -> {
            if (me(store, req) == null) return Reply.error(-1, "login required");
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (JsonObject g : data.boxGifts) list.add(g.deepCopy());
            }
            return list;
        });

        // The legacy spending check (GiftBox, BillDialogV3): POST t=crystal|ipoint, sid=<count> ->
        // {s 1, title, d: [{open: t, txt}, {ct: all, txt} (buy), {type: invite, txt} (free)]}; the
        // dialog's "open" choice returns to the caller, which then spends.
        r.add("/api/apps/user/app_pay_ipoint_checkV2.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(0, "login required");
            String t = req.param("t", "");
            if (!"crystal".equals(t) && !"ipoint".equals(t)) return Reply.error(0, "unknown check");
            int cost;
            try {
                cost = Integer.parseInt(req.param("sid", ""));
            } catch (NumberFormatException e) {
                return Reply.error(0, "bad count");
            }
            int balance = data.points(m.no);
            JsonObject o = Reply.ok();
            o.addProperty("title", "ipoint " + balance);
            JsonArray d = new JsonArray();
            JsonObject use = new JsonObject();
            use.addProperty("open", t);
            use.addProperty("txt", "ipoint -" + cost);
            d.add(use);
            JsonObject buy = new JsonObject();
            buy.addProperty("ct", "all");
            buy.addProperty("txt", "VIP");
            d.add(buy);
            JsonObject free = new JsonObject();
            free.addProperty("type", "invite");
            free.addProperty("txt", "free");
            d.add(free);
            o.add("d", d);
            return o;
        });

        // Sending a gift box gift (GiftBox after the check): GET id, uno, AGW=G. The price is
        // spent from the sender's points and the gift reaches the member's received gifts (their
        // income); too few points is refused with s -3 and changes nothing.
        r.add("/api/apps/gbox/app_gift_send.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return boxError(-1, "login required");
            Store.Member to = store.memberByNo(req.param("uno", ""));
            if (to == null || to.no.equals(m.no)) return boxError(0, "no such member");
            int sent = data.sendBoxGift(m, to, req.param("id", ""));
            if (sent == 0) return boxError(0, "no such gift");
            if (sent == -3) return boxError(-3, "not enough points");
            return Reply.ok();
        });

        // Opening a wisher's relation from the wish list (WishList_Boy), t=2, sid / data_id = the
        // wisher: the check says s 1 {title} when the points cover it, s 0 (go and buy) otherwise;
        // the pay spends them and answers the opened member {s 1, d {no, nickname, img}}, too few
        // points -> s -3.
        r.add("/api/apps/user/app_pay_ipoint_check.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return boxError(-1, "login required");
            if (store.memberByNo(req.param("sid", "")) == null) return boxError(-1, "no such member");
            int balance = data.points(m.no);
            if (balance < Data.UNLOCK_COST) return boxError(0, "not enough points");
            JsonObject o = Reply.ok();
            o.addProperty("title", "ipoint " + balance + " -" + Data.UNLOCK_COST);
            return o;
        });
        r.add("/api/apps/interest/app_interest_pay.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return boxError(-1, "login required");
            Store.Member other = store.memberByNo(req.param("data_id", ""));
            if (other == null || other.no.equals(m.no)) return boxError(-1, "no such member");
            synchronized (data) {
                String what = "interest:" + other.no;
                if (!data.isUnlocked(m.no, what)) {
                    if (!data.spend(m.no, Data.UNLOCK_COST, what)) return boxError(-3, "not enough points");
                    data.unlocked.add(m.no + ">" + what);
                }
            }
            JsonObject o = Reply.ok();
            JsonObject d = new JsonObject();
            d.addProperty("no", other.no);
            d.addProperty("nickname", other.nickname);
            d.addProperty("img", other.img);
            o.add("d", d);
            return o;
        });

        // The member's received gift box gifts (MyGift_V3): GET page (from 0), page_data -> {s 1,
        // data [gift with give_* = the sender], new_cnt = gifts not opened yet}, newest first; s 0
        // for a page past the end (the box is empty). gbox_new_open_all.php opens them all.
        r.add("/api/apps/gbox/gbox_new_gift_list.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return boxError(-1, "login required");
            JsonArray page = boxPage(store, data, m.no, true, req.intParam("page", 0), req.intParam("page_data", 10));
            if (page.size() == 0) return boxError(0, "gift box empty");
            JsonObject o = Reply.ok();
            o.add("data", page);
            int unopened = 0;
            synchronized (data) {
                for (Map<String, String> g : data.boxSent) {
                    if (g.get("to").equals(m.no) && "0".equals(g.get("opened"))) unopened++;
                }
            }
            o.addProperty("new_cnt", unopened);
            return o;
        });
        r.add("/api/apps/gbox/gbox_new_open_all.php", req -> {
            Store.Member m = me(store, req);
            JsonObject o = new JsonObject();
            if (m == null) {
                o.addProperty("status", -1);
                return o;
            }
            synchronized (data) {
                for (Map<String, String> g : data.boxSent) {
                    if (g.get("to").equals(m.no)) g.put("opened", "1");
                }
            }
            o.addProperty("status", 1);
            return o;
        });

        // One gift box gift (GiftOne_V3, a row of the lists): gid = its id; received
        // (gbox_new_fetch_get_gift) or sent (gbox_new_fetch_presented) by the caller -> {status 1,
        // data {title, img, msg, expire_dt, type}}; any other gift -> status 0.
        r.add("/api/apps/gbox/gbox_new_fetch_get_gift.php", req -> boxGift(store, data, req, "to"));
        r.add("/api/apps/gbox/gbox_new_fetch_presented.php", req -> boxGift(store, data, req, "from"));

        // The gift box gifts the member sent (SendGift_V3): GET page, page_data -> {status 1, data
        // [gift with get_* = the receiver]}, newest first; status 0 past the end.
        r.add("/api/apps/gbox/gbox_new_gift_list_presented.php", req -> {
            Store.Member m = me(store, req);
            JsonObject o = new JsonObject();
            if (m == null) {
                o.addProperty("status", -1);
                return o;
            }
            JsonArray page = boxPage(store, data, m.no, false, req.intParam("page", 0), req.intParam("page_data", 10));
            o.addProperty("status", page.size() == 0 ? 0 : 1);
            if (page.size() > 0) o.add("data", page);
            return o;
        });

        // Games (v4.main.Game.GameListPresenter, legacy Action_PhoneGameList2) and the offerwall
        // (Action_appdriver), one list call: type=list -> {s, statment, game[], d: offers[]}.
        r.add("/api/apps/drive/index.php", req -> {
            if (!"list".equals(req.param("type", ""))) return Reply.error(0, "unknown type");
            JsonObject o = Reply.ok();
            o.addProperty("statment", "");
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (JsonObject g : data.games) list.add(g.deepCopy());
                JsonArray offers = new JsonArray();
                for (JsonObject g : data.offers) offers.add(g.deepCopy());
                o.add("d", offers);
            }
            o.add("game", list);
            return o;
        });

        // Pursuit-love missions (ChargesPresenter, legacy TrueLove100): GET -> {s, status, d[]};
        // POST mission=finish -> s 1 when status is 1 (all done), else s 0. The stand-in member has
        // no missions running, so status is 0 and the claim is refused.
        r.add("/api/apps/user/app_pursuit_love.php", req -> {
            Store.Member m = me(store, req);
            if (m == null) return Reply.error(-1, "login required");
            if ("finish".equals(req.param("mission", ""))) return Reply.error(0, "missions not done");
            JsonObject o = Reply.ok();
            o.addProperty("status", 0);
            o.add("d", new JsonArray());
            return o;
        });

        // Product lists by mode for the v4 VIP screens and the legacy billing center
        // (BillingManager, BillController): {BuyMode{type[], def}, <mode>{show{...}, product[{gp_name,
        // cid, cnm, ptype[{ptype_id, ptype_nm}]}]}}. 112 = Google Play.
        r.add("/api/apps/pay/apps.android.iap.php", req -> {
            if (me(store, req) == null) return Reply.error(-1, "login required");
            JsonObject o = Reply.ok();
            JsonObject buyMode = new JsonObject();
            JsonArray types = new JsonArray();
            types.add("vip");
            types.add("pgc");
            buyMode.add("type", types);
            buyMode.addProperty("def", "vip");
            o.add("BuyMode", buyMode);
            for (String mode : new String[]{"vip", "pgc"}) {
                JsonObject modeJson = new JsonObject();
                JsonObject show = new JsonObject();
                show.addProperty("show_title", mode);
                show.addProperty("show_main", "");
                show.addProperty("show_next", "");
                show.add("show_txt", new JsonArray());
                modeJson.add("show", show);
                JsonArray products = new JsonArray();
                synchronized (data) {
                    for (Data.Product p : data.products) {
                        if (!"vip".equals(p.kind)) continue;
                        JsonObject pj = new JsonObject();
                        pj.addProperty("gp_name", "vip".equals(mode) ? p.code : "diamond_6_guarantee");
                        pj.addProperty("cid", p.code);
                        pj.addProperty("cnm", p.name);
                        pj.addProperty("price", p.price);
                        JsonArray ptype = new JsonArray();
                        JsonObject gp = new JsonObject();
                        gp.addProperty("ptype_id", 112);
                        gp.addProperty("ptype_nm", "Google Play");
                        ptype.add(gp);
                        pj.add("ptype", ptype);
                        products.add(pj);
                        if (!"vip".equals(mode)) break;
                    }
                }
                modeJson.add("product", products);
                o.add(mode, modeJson);
            }
            return o;
        });

        // Events list. ActionActivity and the legacy ActionList: GET -> {s, list[{banner, title,
        // remark, nxtUri, WindowType}]}.
        r.add("/api/apps/promotion/list.php", req -> {
            JsonObject o = Reply.ok();
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (JsonObject e : data.events) list.add(e.deepCopy());
            }
            o.add("list", list);
            return o;
        });

        // The events page: an event's nxtUri (?id = its place in the list, from 1) and, without an
        // id, the free-points page (GetFreeActivity) with every event linked to its page.
        r.add("/api/apps/app_event.php", req -> {
            String id = req.param("id", "");
            StringBuilder body = new StringBuilder("<ul id=\"events\">");
            synchronized (data) {
                for (int i = 0; i < data.events.size(); i++) {
                    if (!id.isEmpty() && !id.equals(String.valueOf(i + 1))) continue;
                    JsonObject e = data.events.get(i);
                    body.append("<li><a href=\"").append(text(e, "nxtUri")).append("\">").append(text(e, "title"))
                            .append("</a> ").append(text(e, "remark")).append("</li>");
                }
            }
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Events</title></head><body>"
                    + body + "</ul></body></html>";
            return new Reply.Raw(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    /** The wishable gifts: category ename -> {cname, products pid:pname:price}. */
    private static final String[][] WISH_PRODUCTS = {
            {"flower", "Flowers", "101:Rose bouquet:200", "102:Tulips:150"},
            {"sweet", "Sweets", "201:Chocolate:100"},
    };

    /**
     * The wish list's calls on gt/interest/index.php (CardRoutes passes them on): type=wishProduct
     * -> {s, pic [{ename, cname, url, type}], product {ename: [{pid, sendid, pname, price}]}};
     * type=wishMake (POST thought, gift = pid) stores the caller's wish, an unknown gift or an empty
     * thought is refused; type=wishCheck -> {s, wished: 0 none, 1 a wish is running}.
     */
    static Object wish(Store store, Request req, String type) {
        Store.Member m = me(store, req);
        if (m == null) return Reply.error(-1, "login required");
        Data data = store.purchases();
        switch (type) {
            case "wishProduct": {
                JsonObject o = Reply.ok();
                JsonArray pic = new JsonArray();
                JsonObject product = new JsonObject();
                for (String[] c : WISH_PRODUCTS) {
                    JsonObject cat = new JsonObject();
                    cat.addProperty("ename", c[0]);
                    cat.addProperty("cname", c[1]);
                    cat.addProperty("url", "https://img.photos.example/wish/" + c[0] + ".png");
                    cat.addProperty("type", "1");
                    pic.add(cat);
                    JsonArray items = new JsonArray();
                    for (int i = 2; i < c.length; i++) {
                        String[] p = c[i].split(":");
                        JsonObject item = new JsonObject();
                        item.addProperty("pid", Integer.parseInt(p[0]));
                        item.addProperty("sendid", Integer.parseInt(p[0]));
                        item.addProperty("pname", p[1]);
                        item.addProperty("price", Integer.parseInt(p[2]));
                        items.add(item);
                    }
                    product.add(c[0], items);
                }
                o.add("pic", pic);
                o.add("product", product);
                return o;
            }
            case "wishMake": {
                String gift = req.param("gift", "");
                String thought = req.param("thought", "").trim();
                String pname = null;
                for (String[] c : WISH_PRODUCTS) {
                    for (int i = 2; i < c.length; i++) {
                        if (c[i].startsWith(gift + ":")) pname = c[i].split(":")[1];
                    }
                }
                if (pname == null || gift.isEmpty()) return Reply.error(0, "no such gift");
                if (thought.isEmpty()) return Reply.error(0, "empty wish");
                data.makeWish(m.no, gift, pname, thought);
                return Reply.ok();
            }
            case "wishRecord":
                return wishRecord(store, data, m, req.intParam("size", 10), req.intParam("start", 0));
            case "wishDrop": {
                String id = req.param("id", "");
                synchronized (data) {
                    for (Map.Entry<String, Map<String, String>> e : data.wishes.entrySet()) {
                        if (!e.getKey().equals(m.no) && e.getValue().get("id").equals(id)) {
                            data.droppedWishes.computeIfAbsent(m.no, k -> new HashSet<>()).add(id);
                            return Reply.ok();
                        }
                    }
                }
                return Reply.error(0, "no such wish");
            }
            default: {
                JsonObject o = Reply.ok();
                o.addProperty("wished", data.wish(m.no) == null ? 0 : 1);
                return o;
            }
        }
    }

    /**
     * The wish list of a member (WishList_Boy): the other members' wishes, newest first, without
     * those the member removed; size rows from start, nxtUri to the next page (none on the last).
     * A wisher's name and photo are shown to a VIP, or once the member opened the relation (app_interest_pay).
     */
    private static JsonObject wishRecord(Store store, Data data, Store.Member me, int size, int start) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (data) {
            Set<String> dropped = data.droppedWishes.getOrDefault(me.no, new HashSet<>());
            for (Map.Entry<String, Map<String, String>> e : data.wishes.entrySet()) {
                Map<String, String> w = e.getValue();
                Store.Member who = store.memberByNo(e.getKey());
                if (who == null || who.no.equals(me.no) || dropped.contains(w.get("id"))) continue;
                CardRoutes.Data.Profile p = store.cards().profile(who.no);
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(w.get("id")));
                o.addProperty("target_no", who.no);
                o.addProperty("nickname", who.nickname);
                o.addProperty("from", p.from);
                o.addProperty("job", p.job);
                o.addProperty("age", p.age);
                o.addProperty("pic", who.img);
                o.addProperty("vip_level", data.isVip(who.no) ? 1 : 0);
                o.addProperty("online", 0);
                o.addProperty("gift", Integer.parseInt(w.get("gift")));
                o.addProperty("gift_name", w.get("pname"));
                o.addProperty("gift_img", "https://img.photos.example/wish/" + w.get("gift") + ".png");
                o.addProperty("thought", w.get("thought"));
                o.addProperty("create_dt", FeedRoutes.date(Long.parseLong(w.get("ts")) * 1000L));
                o.addProperty("distance", "");
                o.addProperty("constellation", "");
                o.addProperty("each", 0);
                o.addProperty("relation", data.isVip(me.no) || data.isUnlocked(me.no, "interest:" + who.no) ? 1 : 0);
                o.addProperty("available", 1);
                rows.add(o);
            }
        }
        rows.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        JsonObject o = Reply.ok();
        JsonArray d = new JsonArray();
        for (int i = Math.max(start, 0); i < rows.size() && i < start + size; i++) d.add(rows.get(i));
        o.add("d", d);
        if (start + size < rows.size()) {
            o.addProperty("nxtUri", "https://api.service.example/api/apps/gt/interest/index.php?type=wishRecord&size="
                    + size + "&start=" + (start + size));
        }
        return o;
    }

    /** A gift box gift of the caller ({@code side} "to": received, "from": sent), as GiftOne_V3 reads it. */
    private static JsonObject boxGift(Store store, Data data, Request req, String side) {
        Store.Member m = me(store, req);
        JsonObject o = new JsonObject();
        synchronized (data) {
            for (Map<String, String> g : data.boxSent) {
                if (m == null || !g.get("seq").equals(req.param("gid", "")) || !g.get(side).equals(m.no)) continue;
                JsonObject gift = new JsonObject();
                gift.addProperty("title", g.get("name"));
                gift.addProperty("img", "https://img.photos.example/gbox/" + g.get("id") + ".png");
                gift.addProperty("msg", "");
                gift.addProperty("expire_dt", "");
                gift.addProperty("type", 1);
                o.addProperty("status", 1);
                o.add("data", gift);
                return o;
            }
        }
        o.addProperty("status", 0);
        return o;
    }

    /**
     * One page of the gift box gifts that memberNo received (or sent), newest first, as the gift
     * lists read them: the other member's fields are give_* on a received gift, get_* on a sent one.
     */
    private static JsonArray boxPage(Store store, Data data, String memberNo, boolean received, int page, int size) {
        List<Map<String, String>> mine = new ArrayList<>();
        synchronized (data) {
            for (Map<String, String> g : data.boxSent) {
                if (g.get(received ? "to" : "from").equals(memberNo)) mine.add(0, new HashMap<>(g));
            }
        }
        JsonArray list = new JsonArray();
        String p = received ? "give_" : "get_";
        for (int i = page * size; i >= 0 && i < mine.size() && i < (page + 1) * size; i++) {
            Map<String, String> g = mine.get(i);
            Store.Member other = store.memberByNo(g.get(received ? "from" : "to"));
            CardRoutes.Data.Profile profile = store.cards().profile(other.no);
            long ms = Long.parseLong(g.get("ts")) * 1000L;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(g.get("seq")));
            o.addProperty("YMD", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(ms)));
            o.addProperty("title", g.get("name"));
            o.addProperty("type", 1);
            o.addProperty("msg", "");
            o.addProperty("img", "https://img.photos.example/gbox/" + g.get("id") + ".png");
            o.addProperty("create_d", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms)));
            o.addProperty("expire_dt", "");
            o.addProperty(p + "user_no", other.no);
            o.addProperty(p + "user_nickname", other.nickname);
            o.addProperty(p + "user_sex", other.gender);
            o.addProperty(p + "user_pic", other.img);
            o.addProperty(p + "user_age", String.valueOf(profile.age));
            o.addProperty(p + "user_from", profile.from);
            o.addProperty(p + "user_job", profile.job);
            o.addProperty(p + "vip_level", data.isVip(other.no) ? 1 : 0);
            o.addProperty(p + "online", 0);
            list.add(o);
        }
        return list;
    }

    /** An error as the legacy gift box reads it: s, sysType and sysDesc. */
    private static JsonObject boxError(int code, String desc) {
        JsonObject o = Reply.error(code, desc);
        o.addProperty("sysType", "gift");
        return o;
    }

    private static String text(JsonObject o, String key) {
        String s = o.has(key) ? o.get(key).getAsString() : "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
