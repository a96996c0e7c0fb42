// Stand-in for the teleprompter app's API server (ApiProvider.BASE_URL), which can't be had here.
// Own code written from the app's calls: plain JDK HttpServer + Gson, all state in memory.
// Every call is POST /api-server/<method> with a JSON body; every answer is HTTP 200 with the
// envelope {"code", "message", "result"}: 200 success, 603 token missing/unknown, 605 token
// expired, 400/404/500 refusals with a Chinese message. Start: java apiserver.ApiServer [port].
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

public final class ApiServer {
    public static final int DEFAULT_PORT = 18080;
    static final String PREFIX = "/api-server/";
    static final long CODE_TTL_MS = 5 * 60_000L, DAY_MS = 86_400_000L;
    static final int CODE_MAX_TRIES = 5;
    static final String NOT_MEMBER = "普通用户";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), ORDER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final Set<String> METHODS = Set.of("adNotify", "commitInvalidationCode", "deleteTaiben", "earnDetail",
            "editTaiben", "login", "logout", "memberCheck", "memberRights", "publishTaiben", "queryAll",
            "queryBannerList", "queryTaibenList", "queryTaibenListByKeyword", "reduceFreeNum", "relatedInfo",
            "sendCode", "teamInfo", "withdrawApply", "placeOrder", "pay");

    /** A refusal: becomes the envelope's code and message. */
    static final class Refused extends RuntimeException {
        final int code;
        Refused(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        int id; String phone, name, invitationCode, regTime, level; Integer inviterId;
        int freeNum; long vipUntil, earnedCents, withdrawnCents;
    }
    /** Serialized as is: the JSON names InscriptionInfo reads. */
    static final class Script {
        String taibenId, taibenTitle, taibenComment, createTime, updateTime; int userId;
    }
    /** Serialized as is: the income row names IncomeDetailInfo reads. */
    static final class Earning {
        String userPhone, orderId, createTime; double commissionRate, commissionMoney, teamAwardRate, realPayMoney;
        transient int toUserId, fromUserId; transient long cents;
    }
    static final class Order { String orderId, createTime; int userId; JsonObject card; long cents, created; boolean paid; }
    static final class Session { final int userId; final long expires; Session(int u, long e) { userId = u; expires = e; } }
    static final class Code { final String code; final long expires; int tries; Code(String c, long e) { code = c; expires = e; } }

    private final HttpServer http;
    private final ExecutorService workers;
    private final SecureRandom random = new SecureRandom();
    private final String secret = Long.toHexString(random.nextLong());
    private final JsonArray banners, cards, rights, levels;
    private final double commissionRate;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<Integer, User> usersById = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Script> scripts = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Earning> earnings = new ArrayList<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private long tokenTtlMs = Long.getLong("apiserver.tokenTtlSeconds", 7 * 24 * 3600L) * 1000;
    private int nextUserId = 1, nextScriptId = 1, nextOrderSeq = 1;

    private ApiServer(int port) throws IOException {
        banners = load("banners.json").getAsJsonObject().getAsJsonArray("banners");
        JsonObject catalog = load("cards.json").getAsJsonObject();
        rights = catalog.getAsJsonArray("rights");
        levels = catalog.getAsJsonArray("levels");
        commissionRate = catalog.get("commissionRate").getAsDouble();
        cards = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("cards")) {   // rightIds -> the full rights rows
            JsonObject card = e.getAsJsonObject().deepCopy();
            JsonArray cardRights = new JsonArray();
            for (JsonElement id : card.remove("rightIds").getAsJsonArray())
                for (JsonElement r : rights)
                    if (r.getAsJsonObject().get("rightId").getAsInt() == id.getAsInt()) cardRights.add(r);
            card.add("rights", cardRights);
            cards.add(card);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        http.setExecutor(workers);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port); see port() and baseUrl(). */
    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }

    public void stop() { http.stop(0); workers.shutdownNow(); }

    /** Token lifetime for sessions created from now on (default 7 days, -Dapiserver.tokenTtlSeconds). */
    public synchronized void setTokenTtlMillis(long millis) { tokenTtlMs = millis; }

    /** The SMS stand-in's outbox: the code last sent to phone and still valid (as logged), or null. */
    public synchronized String sentCode(String phone) {
        Code c = codes.get(phone);
        return c == null || c.expires < now() ? null : c.code;
    }

    /**
     * TESTS ONLY: no payment provider can confirm an order here, so no production path calls this.
     * Marks the order paid: the buyer becomes a member until the card's end (counted from the later
     * of now and the current membership end) and the inviter is credited its commission.
     */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        User buyer = usersById.get(o.userId);
        String level = o.card.get("memberLevel").getAsString();
        boolean active = isMember(buyer);
        if (!active || rank(level) >= rank(buyer.level)) buyer.level = level;
        buyer.vipUntil = Math.max(now(), active ? buyer.vipUntil : 0) + o.card.get("days").getAsLong() * DAY_MS;
        User inviter = buyer.inviterId == null ? null : usersById.get(buyer.inviterId);
        if (inviter != null) {
            Earning e = new Earning();
            e.cents = Math.round(o.cents * commissionRate);
            e.toUserId = inviter.id; e.fromUserId = buyer.id; e.orderId = o.orderId;
            e.userPhone = mask(buyer.phone); e.createTime = TIME.format(dateTime(now()));
            e.commissionRate = commissionRate; e.commissionMoney = yuan(e.cents); e.realPayMoney = yuan(o.cents);
            earnings.add(e);
            inviter.earnedCents += e.cents;
        }
        log("order " + orderId + " marked paid (tests only): user " + buyer.phone + " is " + buyer.level
                + " until " + DAY.format(dateTime(buyer.vipUntil)));
        return true;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("ApiServer listening on " + server.baseUrl());
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200; String message = "操作成功"; Object result = null;
        String path = ex.getRequestURI().getPath(), method = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!METHODS.contains(method)) throw new Refused(404, "接口不存在");
            if (!"POST".equals(ex.getRequestMethod())) throw new Refused(405, "请使用POST请求");
            JsonObject params;
            try {
                JsonElement parsed = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonElement.class);
                params = parsed == null || parsed.isJsonNull() ? new JsonObject() : parsed.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused(400, "请求参数格式错误");
            }
            synchronized (this) { result = call(method, params, ex.getRequestHeaders().getFirst("token")); }
        } catch (Refused r) {
            code = r.code; message = r.getMessage();
        } catch (RuntimeException e) {
            code = 500; message = "服务器内部错误"; e.printStackTrace();
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code); envelope.put("message", message); envelope.put("result", result);
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        log(method + " -> " + code + (code == 200 ? "" : " " + message));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object call(String method, JsonObject in, String token) {
        if (method.equals("sendCode")) return sendCode(in);
        if (method.equals("login")) return login(in);
        User u = auth(token);
        switch (method) {
            case "logout": sessions.remove(token); return "已退出登录";
            case "queryBannerList": return banners;
            case "publishTaiben": return publish(u, in);
            case "editTaiben": return edit(u, in);
            case "deleteTaiben": scripts.remove(script(u, in)); return "删除成功";
            case "queryTaibenList": return page(userScripts(u, null), in, "curPage");
            case "queryTaibenListByKeyword": {
                String kw = str(in, "keyword");
                return page(kw == null || kw.isBlank() ? List.of() : userScripts(u, kw.trim()), in, "curPage");
            }
            case "queryAll": return cards;
            case "memberRights": return map("freeNums", u.freeNum, "adCode", "", "rights", rights,
                    "vipOutDate", vipOutDate(u), "memberType", memberLevel(u));
            case "memberCheck": return map("memberLevel", memberLevel(u), "vipOutDate", vipOutDate(u),
                    "check", isMember(u) || u.freeNum > 0);
            case "reduceFreeNum":
                if (isMember(u)) return "会员不限次数";
                if (u.freeNum <= 0) throw new Refused(400, "免费次数已用完，请开通会员");
                return "剩余免费次数" + (--u.freeNum);
            case "adNotify": return map("freeNum", ++u.freeNum);
            case "commitInvalidationCode":
                if (blank(str(in, "pInvalidationCode"))) throw new Refused(400, "请输入权益码");
                throw new Refused(400, "权益码无效或已被使用");
            case "placeOrder": return placeOrder(u, in);
            case "pay": return pay(u, in);
            case "relatedInfo": return map("balanceMoney", yuan(u.earnedCents - u.withdrawnCents),
                    "totalEarning", yuan(u.earnedCents), "teamCount", team(u).size(), "directPush", children(u).size());
            case "earnDetail": {
                List<Earning> mine = new ArrayList<>();
                for (Earning e : earnings) if (e.toUserId == u.id) mine.add(0, e);
                return page(mine, in, "currentPage");
            }
            case "teamInfo": return page(teamRows(u), in, "currentPage");
            case "withdrawApply": return withdraw(u, in);
            default: throw new Refused(404, "接口不存在");
        }
    }

    // ---- login ----

    private Object sendCode(JsonObject in) {
        String phone = phone(in);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, now() + CODE_TTL_MS));
        log("SMS to " + phone + ": verification code " + code + " (valid " + CODE_TTL_MS / 60_000 + " min)");
        return map("phone", phone, "expireSeconds", CODE_TTL_MS / 1000);
    }

    private Object login(JsonObject in) {
        String phone = phone(in), smsCode = str(in, "smsCode"), inviteCode = str(in, "pInvitationCode");
        if (blank(smsCode)) throw new Refused(400, "请输入验证码");
        Code c = codes.get(phone);
        if (c == null || c.expires < now()) { codes.remove(phone); throw new Refused(400, "验证码已失效，请重新获取"); }
        if (!c.code.equals(smsCode.trim())) {
            if (++c.tries >= CODE_MAX_TRIES) codes.remove(phone);
            throw new Refused(400, "验证码错误");
        }
        User u = usersByPhone.get(phone);
        if (u == null) {
            User inviter = null;
            if (!blank(inviteCode)) {
                for (User x : usersById.values()) if (x.invitationCode.equalsIgnoreCase(inviteCode.trim())) inviter = x;
                if (inviter == null) throw new Refused(400, "邀请码不存在");
            }
            u = new User();
            u.id = nextUserId++; u.phone = phone; u.name = "用户" + phone.substring(7);
            u.regTime = TIME.format(dateTime(now())); u.level = NOT_MEMBER; u.invitationCode = newInvitationCode();
            u.inviterId = inviter == null ? null : inviter.id;
            usersByPhone.put(phone, u); usersById.put(u.id, u);
            log("new user " + phone + " (invitation code " + u.invitationCode
                    + (inviter == null ? "" : ", invited by " + inviter.phone) + ")");
        }
        codes.remove(phone);
        String token = hex(16);
        sessions.put(token, new Session(u.id, now() + tokenTtlMs));
        return map("token", token, "userPhone", u.phone, "userName", u.name, "invitationCode", u.invitationCode);
    }

    private User auth(String token) {
        if (blank(token)) throw new Refused(603, "请先登录");
        Session s = sessions.get(token);
        if (s == null) throw new Refused(603, "登录信息无效，请重新登录");
        if (s.expires < now()) throw new Refused(605, "登录已过期，请重新登录");
        return usersById.get(s.userId);
    }

    private String newInvitationCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            boolean taken = false;
            for (User x : usersById.values()) taken |= x.invitationCode.equals(sb.toString());
            if (!taken) return sb.toString();
        }
    }

    // ---- scripts ----

    private Object publish(User u, JsonObject in) {
        Script s = new Script();
        s.taibenTitle = title(in, true); s.taibenComment = content(in, true);
        s.taibenId = String.valueOf(nextScriptId++); s.userId = u.id;
        s.createTime = s.updateTime = TIME.format(dateTime(now()));
        scripts.add(s);
        return "发布成功";
    }

    private Object edit(User u, JsonObject in) {
        Script s = script(u, in);
        String title = title(in, false), content = content(in, false);
        if (title != null) s.taibenTitle = title;
        if (content != null) s.taibenComment = content;
        s.updateTime = TIME.format(dateTime(now()));
        return "修改成功";
    }

    private String title(JsonObject in, boolean required) {
        String t = str(in, "taibenTitle");
        if (t == null && !required) return null;
        if (blank(t)) throw new Refused(400, "请输入台本标题");
        if (t.codePointCount(0, t.length()) > 15) throw new Refused(400, "标题不能超过15个字");
        return t;
    }

    private String content(JsonObject in, boolean required) {
        String c = str(in, "taibenComment");
        if (c == null && !required) return null;
        if (blank(c)) throw new Refused(400, "请输入台本内容");
        if (c.codePointCount(0, c.length()) > 32000) throw new Refused(400, "内容不能超过32000个字");
        return c;
    }

    private Script script(User u, JsonObject in) {
        String id = str(in, "taibenId");
        for (Script s : scripts) if (s.userId == u.id && s.taibenId.equals(id)) return s;
        throw new Refused(400, "台本不存在");
    }

    /** The user's scripts, newest first, optionally only those whose title or content holds keyword. */
    private List<Script> userScripts(User u, String keyword) {
        List<Script> out = new ArrayList<>();
        for (Script s : scripts)
            if (s.userId == u.id && (keyword == null || s.taibenTitle.contains(keyword) || s.taibenComment.contains(keyword)))
                out.add(0, s);
        return out;
    }

    // ---- membership and orders ----

    private boolean isMember(User u) { return u.vipUntil > now(); }

    private String memberLevel(User u) { return isMember(u) ? u.level : NOT_MEMBER; }

    private String vipOutDate(User u) { return isMember(u) ? DAY.format(dateTime(u.vipUntil)) : null; }

    private int rank(String level) {
        for (int i = 0; i < levels.size(); i++) if (levels.get(i).getAsString().equals(level)) return i;
        return -1;
    }

    private Object placeOrder(User u, JsonObject in) {
        String productId = str(in, "productId");
        JsonObject card = null;
        for (JsonElement c : cards) if (c.getAsJsonObject().get("productId").getAsString().equals(productId)) card = c.getAsJsonObject();
        if (card == null) throw new Refused(400, "商品不存在");
        Order o = new Order();
        o.created = now(); o.createTime = TIME.format(dateTime(o.created));
        o.orderId = ORDER.format(dateTime(o.created)) + String.format("%06d", nextOrderSeq++);
        o.userId = u.id; o.card = card;
        o.cents = Math.round(card.get("price").getAsDouble() * 100);
        orders.put(o.orderId, o);
        return map("orderId", o.orderId);
    }

    /** Sign data for the order, worked out from it (and this server's secret); the order stays unpaid. */
    private Object pay(User u, JsonObject in) {
        Order o = orders.get(str(in, "orderId"));
        if (o == null || o.userId != u.id) throw new Refused(400, "订单不存在");
        if (o.paid) throw new Refused(400, "订单已支付");
        String mode = str(in, "payMode"), amount = String.format("%.2f", yuan(o.cents));
        // Alipay's app payment expects an order string signed with the merchant's RSA key, with
        // sign_type and biz_content fields. This string has neither, and its sign is a SHA-256
        // hash of the server's own secret, so Alipay cannot verify it.
        if ("aliPay".equals(mode)) {
            String unsigned = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderId
                    + "&total_amount=" + amount + "&subject=" + URLEncoder.encode(o.card.get("productName").getAsString(), StandardCharsets.UTF_8)
                    + "&timestamp=" + URLEncoder.encode(o.createTime, StandardCharsets.UTF_8);
            return map("orderStr", unsigned + "&sign=" + sha256(unsigned + secret));
        }
        // WeChat Pay's app call expects an appid, a partner id and a prepay id that WeChat issued,
        // and a sign made with the merchant's API key. Here every one of them is derived from the
        // order and SHA-256 hashes of the server's secret, so WeChat would not accept the payment.
        if ("wxPay".equals(mode)) {
            String appid = "wx" + sha256("appid" + secret).substring(0, 16), partnerId = "19" + (o.cents % 100000000L + 10000000L);
            String prepayId = "wx" + sha256(o.orderId + amount + secret).substring(0, 30);
            String nonce = sha256("nonce" + o.orderId + secret).substring(0, 32), ts = String.valueOf(o.created / 1000);
            String sign = sha256("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                    + "&prepayid=" + prepayId + "&timestamp=" + ts + secret).substring(0, 32).toUpperCase();
            return map("appid", appid, "partnerId", partnerId, "prepay_id", prepayId, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign);
        }
        throw new Refused(400, "不支持的支付方式");
    }

    // ---- invitation rewards ----

    private List<User> children(User u) {
        List<User> out = new ArrayList<>();
        for (User x : usersById.values()) if (Objects.equals(x.inviterId, u.id)) out.add(x);
        return out;
    }

    /** Everyone invited by u directly or down the chain, in registration order. */
    private List<User> team(User u) {
        List<User> out = new ArrayList<>(children(u));
        for (int i = 0; i < out.size(); i++) out.addAll(children(out.get(i)));
        out.sort(Comparator.comparingInt(x -> x.id));
        return out;
    }

    private List<Object> teamRows(User u) {
        List<Object> rows = new ArrayList<>();
        for (User m : team(u)) {
            long cents = 0;
            for (Earning e : earnings) if (e.toUserId == u.id && e.fromUserId == m.id) cents += e.cents;
            rows.add(0, map("phone", mask(m.phone), "regTime", m.regTime, "totalEarning", yuan(cents), "teamScale", team(m).size()));
        }
        return rows;
    }

    private Object withdraw(User u, JsonObject in) {
        String account = str(in, "userName"), realName = str(in, "userPhone");   // the app's names for them
        if (blank(account)) throw new Refused(400, "支付宝账号不能为空");
        if (blank(realName)) throw new Refused(400, "真实姓名不能为空");
        long balance = u.earnedCents - u.withdrawnCents;
        if (balance <= 0) throw new Refused(400, "可提现余额为0，暂不能提现");
        u.withdrawnCents += balance;
        withdrawals.add(map("userId", u.id, "account", account.trim(), "realName", realName.trim(),
                "amount", yuan(balance), "applyTime", TIME.format(dateTime(now())), "status", "审核中"));
        log("withdrawal application by " + u.phone + ": " + yuan(balance) + " yuan to " + account.trim());
        return "提现申请已提交，金额" + String.format("%.2f", yuan(balance)) + "元，请等待审核";
    }

    // ---- helpers ----

    /** PageInfo: {list, pageindex, pagesize, pagetotal, datatotal}; pages count from 1. */
    private static Object page(List<?> all, JsonObject in, String pageKey) {
        int size = integer(in, "pageSize", 10), index = Math.max(1, integer(in, pageKey, 1));
        if (size <= 0) size = 10;
        int from = (int) Math.min(all.size(), (long) (index - 1) * size), to = Math.min(all.size(), from + size);
        return map("list", new ArrayList<>(all.subList(from, to)), "pageindex", index, "pagesize", size,
                "pagetotal", (all.size() + size - 1) / size, "datatotal", all.size());
    }

    private static String phone(JsonObject in) {
        String p = str(in, "phone");
        if (p == null || !p.matches("1\\d{10}")) throw new Refused(400, "请输入正确的手机号");
        return p;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new Refused(400, "参数格式错误：" + key);
        return e.getAsString();
    }

    private static int integer(JsonObject in, String key, int fallback) {
        String s = str(in, key);
        if (blank(s)) return fallback;
        try { return (int) Double.parseDouble(s); } catch (NumberFormatException e) { throw new Refused(400, "参数格式错误：" + key); }
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String mask(String phone) { return phone.substring(0, 3) + "****" + phone.substring(7); }

    private static double yuan(long cents) { return cents / 100.0; }

    private static long now() { return System.currentTimeMillis(); }

    private static LocalDateTime dateTime(long millis) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement load(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name)) {
            if (in == null) throw new FileNotFoundException("/apiserver/" + name + " is not on the class path");
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class);
        }
    }

    private static void log(String line) { System.out.println("[ApiServer " + TIME.format(LocalDateTime.now()) + "] " + line); }
}
