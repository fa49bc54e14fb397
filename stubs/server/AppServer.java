// Stand-in for the app's own server (the backend behind app.constant.ApiUrls): plain JDK HTTP on
// 127.0.0.1, every path of ApiUrls on the envelope {code, msg, data} (200 = ok), with in-memory
// state seeded in server.Seeds. It also serves the OSS bucket (PUT/GET of uploads) and starts the
// IM relay (server.ImRelay). Its payment side is a billing stand-in: orders stay unpaid until a
// test calls markPaid(orderSn).
package server;

import app.constant.ApiUrls;

import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.im.bean.IMUserData;
import com.belvinex.jiaoyou.im.bean.Imessage;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.model.ChatConversationInfoModel;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.CompanyModel;
import com.belvinex.jiaoyou.model.FansModel;
import com.belvinex.jiaoyou.model.FeedbackMessageModel;
import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.model.GiftRecordModel;
import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.belvinex.jiaoyou.model.HeaderModel;
import com.belvinex.jiaoyou.model.HelpHomeModel;
import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.model.PayModel;
import com.belvinex.jiaoyou.model.PayOrderModel;
import com.belvinex.jiaoyou.model.PayQueryModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.model.RecommendPictureModel;
import com.belvinex.jiaoyou.model.SendGiftModel;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.model.UsersNotifySettingModel;
import com.belvinex.jiaoyou.model.UsersRecommendModel;
import com.belvinex.jiaoyou.model.UsersSsoModel;
import com.belvinex.jiaoyou.model.UsersTagCategoryModel;
import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.model.WechatUserInfoModel;
import com.belvinex.jiaoyou.model.WithdrawInfoModel;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import manager.ChatConfig;

/**
 * The app's server on a local port. In a test: {@code AppServer server = AppServer.start(0)},
 * point the app at {@link #baseUrl()} through the system property {@link ApiUrls#SERVER_PROPERTY},
 * read {@link #smsCode(String)}, {@link #markPaid(String)}, {@link #stop()}. Alone:
 * {@code java server.AppServer [port]}.
 */
public class AppServer {
    public static final int OK = 200;
    public static final int MSG_COIN_PRICE = 10;
    public static final int FREE_MSG_COUNT = 3;
    /** Gift income credited to the receiver per coin the gift costs, in yuan. */
    public static final double INCOME_PER_COIN = 0.05;
    public static final int MIN_WITHDRAW = 10, MAX_WITHDRAW = 5000;
    public static final long ONLINE_MILLIS = 10 * 60 * 1000L;

    /** Leaves out ObjectBox relations (ToMany, ToOne) of the table types: they are no data. */
    final Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass().getName().startsWith("io.objectbox.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();
    final Seeds seeds;
    private final HttpServer http;
    private final ImRelay relay = new ImRelay();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    /** The pages of ApiUrls' userAgreementUrl and privacyPolicyUrl: path -> title and text. */
    private static final Map<String, String[]> PAGES = Map.of(
            "/agreement/user.html", new String[]{"用户协议", "使用交友即表示你同意文明交友，不发布违法或骚扰他人的内容。"},
            "/agreement/privacy.html", new String[]{"隐私政策", "交友只为提供服务收集你的手机号、资料和位置，不会出售给他人。"});

    // State
    final Map<Integer, Seeds.Account> accounts = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<FeedbackModel> feedbacks = new ArrayList<>();
    private final Map<Integer, Integer> feedbackOwners = new HashMap<>();
    final Map<String, byte[]> ossObjects = new ConcurrentHashMap<>();
    /** Reports and love-bell reports: "reporter -> uid: reason". */
    public final List<String> reports = new ArrayList<>();
    public final List<String> loveBellReports = new ArrayList<>();
    private int nextUid = 20000, nextId = 1;

    interface Route {
        Object handle(Req r) throws ApiError;
    }

    /** A refusal: the envelope's code and msg. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Order {
        String orderSn, payPlatform;
        int uid, productId, requestType;
        boolean paid;
    }

    /** One API call: its JSON body and the caller from the "data" header. */
    class Req {
        final JsonObject body;
        final HeaderModel header;

        Req(JsonObject body, HeaderModel header) {
            this.body = body;
            this.header = header;
        }

        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int integer(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        double decimal(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        }

        <T> T as(Class<T> type) {
            return gson.fromJson(body, type);
        }

        Seeds.Account caller() {
            Integer uid = header == null || header.sessionId == null ? null : sessions.get(header.sessionId);
            return uid == null ? null : accounts.get(uid);
        }

        /** The logged-in caller, or 401. */
        Seeds.Account me() throws ApiError {
            Seeds.Account a = caller();
            if (a == null) throw new ApiError(401, "请先登录");
            return a;
        }
    }

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        relay.start(0);
        seeds = new Seeds(this);
        routes();
    }

    /** Starts the server (and its IM relay) on 127.0.0.1; port 0 picks a free one. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        relay.stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's base URL setting, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Download URL prefix of uploaded objects (the app's config ossPath). */
    public String ossUrl() {
        return baseUrl() + ApiUrls.OSS_BUCKET + "/";
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Billing stand-in: marks the order paid, delivers its coins or membership and tells the user's app. */
    public synchronized boolean markPaid(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null || o.paid) return false;
        o.paid = true;
        Seeds.Account a = accounts.get(o.uid);
        Seeds.Product p = seeds.products.get(o.productId);
        if (p.coinNum > 0) {
            a.user.wallet.coinNum += p.coinNum;
            command(a, "PAY_COIN");
        } else {
            long now = System.currentTimeMillis();
            a.user.memberDeadline = Math.max(now, a.user.memberDeadline) + p.memberDays * 86400000L;
            a.user.isMember = a.user.wallet.isMember = true;
            command(a, "PAY_MEMBER");
            command(a, "UPDATE_USER");
        }
        return true;
    }

    /** A command to the user's app through the IM relay (the app's ImMessageDispatcher handles it). */
    private void command(Seeds.Account to, String command) {
        MsgData data = new MsgData();
        data.msgType = "command";
        data.packetId = UUID.randomUUID().toString();
        data.toUid = to.user.uid;
        data.timestamp = System.currentTimeMillis();
        data.commandData = new com.belvinex.jiaoyou.im.bean.IMCommandData();
        data.commandData.command = command;
        data.commandData.toAccount = to.user.uid;
        push(0, data);
    }

    /** Hands data to its user's app through the IM relay, as the account from (0: the server) sends it. */
    private void push(int from, MsgData data) {
        String payload = Base64.getEncoder().encodeToString(gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        relay.send(String.valueOf(from), String.valueOf(data.toUid), data.packetId, payload);
    }

    /** A session for the user with this phone, as a login would make it (null if none). */
    public synchronized String login(String phone) {
        Seeds.Account a = byPhone(phone);
        return a == null ? null : newSession(a);
    }

    /** The stored state of a user (live object), or null. */
    public synchronized UsersModel user(int uid) {
        Seeds.Account a = accounts.get(uid);
        return a == null ? null : a.user;
    }

    /** The notify settings this user last synced, or null. */
    public synchronized UsersNotifySettingModel notifySetting(int uid) {
        Seeds.Account a = accounts.get(uid);
        return a == null ? null : a.notifySetting;
    }

    /** The stored bytes of an uploaded object, or null. */
    public byte[] ossObject(String objectKey) {
        return ossObjects.get(objectKey);
    }

    public int imPort() {
        return relay.getPort();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in on " + server.baseUrl() + " (IM relay on port " + server.imPort() + ")");
        System.out.println("Point the app at it: -D" + ApiUrls.SERVER_PROPERTY + "=" + server.baseUrl()
                + " or the string resource " + ApiUrls.SERVER_RESOURCE);
        System.out.println("Seeded phones: " + server.seeds.describe());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String ossPrefix = "/" + ApiUrls.OSS_BUCKET + "/";
            if (path.startsWith(ossPrefix)) {
                oss(ex, path.substring(ossPrefix.length()));
            } else if (host != null && host.startsWith(ApiUrls.OSS_BUCKET + ".")) {
                oss(ex, path.substring(1));
            } else if (PAGES.containsKey(path)) {
                page(ex, PAGES.get(path));
            } else {
                api(ex, path);
            }
        } finally {
            ex.close();
        }
    }

    /** OSS object store: PUT keeps the body under the key, GET/HEAD returns it. */
    private void oss(HttpExchange ex, String key) throws IOException {
        String method = ex.getRequestMethod();
        // Any PUT is stored whatever its Authorization header, while OSS checks the request
        // signature unless the bucket allows public writes. Only the bytes are kept, so a GET
        // always answers application/octet-stream, not the content type that was uploaded.
        if ("PUT".equals(method)) {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            ossObjects.put(key, bytes);
            System.out.println("AppServer: stored OSS object " + key + " (" + bytes.length + " bytes)");
            ex.getResponseHeaders().add("ETag", "\"" + md5(bytes) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] bytes = ossObjects.get(key);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().add("ETag", "\"" + md5(bytes) + "\"");
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().add("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain HTML page: the title as heading and a line of text. */
    private void page(HttpExchange ex, String[] page) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
                + page[0] + "</h1><p>" + page[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path.startsWith("/") ? path.substring(1) : path);
        int code = OK;
        String msg = "ok";
        JsonElement data = null;
        if (route == null) {
            code = 404;
            msg = "no such path: " + path;
        } else {
            try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement parsed = text.isBlank() ? null : JsonParser.parseString(text);
                JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                HeaderModel header = header(ex.getRequestHeaders().getFirst("data"));
                Object result;
                synchronized (this) {
                    Req r = new Req(body, header);
                    seen(r);
                    result = route.handle(r);
                }
                data = gson.toJsonTree(result);
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
            } catch (RuntimeException e) {
                code = 400;
                msg = "bad request: " + e;
            }
        }
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The "data" header: base64 of the JSON HeaderModel; null if absent or unreadable. */
    private HeaderModel header(String data) {
        if (data == null) return null;
        try {
            return gson.fromJson(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8), HeaderModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Every call of a logged-in user marks it online and keeps the header's location. */
    private void seen(Req r) {
        Seeds.Account a = r.caller();
        if (a == null) return;
        a.lastSeen = System.currentTimeMillis();
        if (hasLocation(r)) {
            a.latitude = r.header.location.latitude;
            a.longitude = r.header.location.longitude;
            a.located = true;
        }
    }

    private static boolean hasLocation(Req r) {
        return r.header != null && r.header.location != null
                && (r.header.location.latitude != 0 || r.header.location.longitude != 0);
    }

    // ---------------------------------------------------------------- Routes

    private void routes() {
        // Account
        routes.put(ApiUrls.SMS_SEND, r -> {
            String phone = required(r, "phone");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            // No text message is sent. The code only goes to standard output and to smsCodes,
            // where a test reads it through smsCode.
            System.out.println("AppServer: SMS code for " + phone + " (type " + r.integer("captchaType") + "): " + code);
            return phone;
        });
        routes.put(ApiUrls.SMS_VERIFY, r -> {
            checkCode(r.str("phone"), r.str("code"));
            return r.str("phone");
        });
        routes.put(ApiUrls.LOGIN_REGISTER_WAY, r -> {
            Seeds.Account a = byPhone(required(r, "phone"));
            return a == null ? 0 : a.password == null ? 1 : 2;
        });
        routes.put(ApiUrls.LOGIN_SMS, r -> {
            String phone = required(r, "phone");
            checkCode(phone, r.str("code"));
            Seeds.Account a = byPhone(phone);
            if (a == null) throw new ApiError(406, "该手机号未注册");
            smsCodes.remove(phone);
            if (!isEmpty(r.str("openid"))) a.user.sso.wechatOpenid = r.str("openid");
            return loginView(a, newSession(a));
        });
        routes.put(ApiUrls.LOGIN_PASSWORD, r -> {
            Seeds.Account a = byPhone(required(r, "phone"));
            if (a == null || a.password == null || !a.password.equals(r.str("password"))) {
                throw new ApiError(401, "手机号或密码错误");
            }
            return loginView(a, newSession(a));
        });
        routes.put(ApiUrls.LOGIN_WECHAT, r -> {
            String openid = required(r, "openid");
            for (Seeds.Account a : accounts.values()) {
                if (openid.equals(a.user.sso.wechatOpenid)) return loginView(a, newSession(a));
            }
            throw new ApiError(404, "该微信未绑定账号");
        });
        routes.put(ApiUrls.WECHAT_USER_INFO, r -> {
            // Sign-in service stand-in: the WeChat identity is derived from the code.
            String code = required(r, "code");
            // With WeChat, a code works only once and the openid is not made from it. Here the
            // same code always gives the same openid and unionid, and it never expires.
            WechatUserInfoModel m = new WechatUserInfoModel();
            m.openid = "wx-" + code;
            m.unionid = "wxu-" + code;
            m.nickname = "微信用户" + code;
            m.access_token = UUID.randomUUID().toString();
            m.refresh_token = UUID.randomUUID().toString();
            return m;
        });
        routes.put(ApiUrls.LOGIN_SESSION, r -> loginView(r.me(), r.header.sessionId));
        routes.put(ApiUrls.LOGIN_INIT_MSG, r -> {
            Seeds.Account a = r.me();
            if (a.welcomed) return false;
            a.welcomed = true;
            sendWelcome(a);
            return true;
        });
        routes.put(ApiUrls.LOGOUT, r -> {
            r.me();
            sessions.remove(r.header.sessionId);
            return true;
        });
        routes.put(ApiUrls.REGISTER, r -> {
            String phone = r.str("phone"), openid = r.str("openid");
            if (!isEmpty(phone)) {
                checkCode(phone, r.str("smsCode"));
                if (byPhone(phone) != null) throw new ApiError(409, "该手机号已注册");
                smsCodes.remove(phone);
            } else if (isEmpty(openid)) {
                throw new ApiError(400, "缺少手机号");
            }
            String nickname = required(r, "nickname");
            Seeds.Account a = seeds.add(nextUid++, nickname, r.integer("sex"), isEmpty(phone) ? null : phone, null);
            a.user.birthday = r.body.has("birthday") ? r.body.get("birthday").getAsLong() : 0;
            a.user.avatarUrl = downloadUrl(r.str("avatarUrl"));
            a.user.sso.wechatOpenid = isEmpty(openid) ? null : openid;
            return loginView(a, newSession(a));
        });
        routes.put(ApiUrls.PASSWORD_RESET, r -> {
            String phone = required(r, "phone");
            checkCode(phone, r.str("smsCode"));
            Seeds.Account a = byPhone(phone);
            if (a == null) throw new ApiError(404, "该手机号未注册");
            smsCodes.remove(phone);
            a.setPassword(required(r, "password"));
            return true;
        });
        routes.put(ApiUrls.PASSWORD_MODIFY, r -> {
            Seeds.Account a = r.me();
            if (a.password != null && !a.password.equals(r.str("oldPassword"))) throw new ApiError(400, "原密码错误");
            a.setPassword(required(r, "password"));
            return true;
        });
        routes.put(ApiUrls.SSO_BIND, r -> {
            Seeds.Account a = r.me();
            // A null code unbinds the account of that type.
            String code = r.str("code"), id = isEmpty(code) ? null : r.integer("socialType") + "-" + code;
            switch (r.integer("socialType")) {
                case 1: a.user.sso.wechatOpenid = isEmpty(code) ? null : "wx-" + code; break;
                case 2: a.user.sso.qqOpenid = id; break;
                default: a.user.sso.alipayUserid = id;
            }
            return a.user.sso;
        });
        routes.put(ApiUrls.BIND_PHONE, r -> {
            Seeds.Account a = r.me();
            String phone = required(r, "phone");
            checkCode(phone, r.str("smsCode"));
            Seeds.Account other = byPhone(phone);
            if (other != null && other != a) throw new ApiError(409, "该手机号已绑定其他账号");
            smsCodes.remove(phone);
            a.user.phone = phone;
            return phone;
        });
        routes.put(ApiUrls.IM_TOKEN, r -> r.me().imToken);
        routes.put(ApiUrls.IM_HOST, r -> {
            Map<String, Object> host = new HashMap<>();
            host.put("host", relay.getHost());
            host.put("port", relay.getPort());
            return host;
        });
        routes.put(ApiUrls.IM_CONTACTS, r -> {
            List<IMContactTable> list = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("uids")) {
                Seeds.Account a = accounts.get(e.getAsInt());
                if (a == null) continue;
                IMContactTable c = new IMContactTable();
                c.uid = a.user.uid;
                c.nickname = a.user.nickname;
                c.avatarUrl = a.user.avatarUrl;
                list.add(c);
            }
            return list;
        });
        routes.put(ApiUrls.APP_CONFIG, r -> {
            ChatConfig.Config c = new ChatConfig.Config();
            c.imAppid = "jiaoyou-im";
            c.ossPath = ossUrl();
            c.msgCoinPrice = MSG_COIN_PRICE;
            c.kefuUid = Seeds.KEFU_UID;
            c.kefuAccount01 = accounts.get(Seeds.KEFU_UID).user.nickname;
            c.wechatLoginEnabled = true;
            // The push vendors' app ids and keys, which the app registers with.
            c.huaweiAppId = "jiaoyou-hms";
            c.xiaomiAppId = "jiaoyou-mi";
            c.xiaomiAppKey = "jiaoyou-mi-key";
            c.oppoAppKey = "jiaoyou-oppo";
            c.oppoAppSecret = "jiaoyou-oppo-secret";
            c.serverTime = System.currentTimeMillis();
            return c;
        });
        routes.put(ApiUrls.USERS_HEARTBEAT, r -> r.me() != null);
        routes.put(ApiUrls.USERS_NOTIFY_SETTING, r -> {
            r.me().notifySetting = r.as(UsersNotifySettingModel.class);
            return true;
        });

        // People
        routes.put(ApiUrls.USERS_RECOMMEND, r -> page(r, others(r).stream()
                .sorted(Comparator.comparing((Seeds.Account a) -> !a.user.isMember).thenComparing(a -> -a.lastSeen))
                .map(a -> recommendView(r, a)).collect(Collectors.toList())));
        routes.put(ApiUrls.USERS_NEARBY, r -> {
            if (origin(r) == null) throw new ApiError(400, "无法获取位置");
            return page(r, others(r).stream().filter(a -> a.located)
                    .map(a -> recommendView(r, a))
                    .sorted(Comparator.comparingDouble(m -> m.distance)).collect(Collectors.toList()));
        });
        routes.put(ApiUrls.PICTURES_RECOMMEND, r -> {
            List<RecommendPictureModel> list = new ArrayList<>();
            for (Seeds.Account a : others(r)) {
                for (PictureModel p : a.user.pictures) {
                    RecommendPictureModel m = new RecommendPictureModel();
                    m.uid = a.user.uid;
                    m.path = p.path;
                    m.nickname = a.user.nickname;
                    list.add(m);
                }
            }
            return page(r, list);
        });
        routes.put(ApiUrls.USERS_INFO, r -> {
            Seeds.Account me = r.caller();
            int uid = r.integer("uid");
            if (uid == 0 && me != null) uid = me.user.uid;
            if (me != null && me.user.uid == uid) return loginView(me, r.header.sessionId);
            return publicView(r, account(uid));
        });
        routes.put(ApiUrls.USERS_MODIFY, r -> {
            Seeds.Account a = r.me();
            UsersLoginModel m = r.as(UsersLoginModel.class);
            UsersModel u = a.user;
            if (!isEmpty(m.nickname)) u.nickname = m.nickname;
            if (m.signature != null) u.signature = m.signature;
            if (!isEmpty(m.avatarUrl)) u.avatarUrl = m.avatarUrl;
            if (m.birthday != 0) u.birthday = m.birthday;
            if (m.job != null) u.job = m.job;
            if (m.hometownProvince != null) u.hometownProvince = m.hometownProvince;
            if (m.hometownCity != null) u.hometownCity = m.hometownCity;
            if (m.hometownCity != null && m.hometownProvince == null) u.hometownProvince = provinceOf(m.hometownCity.id);
            if (m.edu != null) u.edu = m.edu;
            if (m.emotion != null) u.emotion = m.emotion;
            if (m.country != null) u.country = m.country;
            return loginView(a, r.header.sessionId);
        });
        routes.put(ApiUrls.USERS_PICTURES, r -> {
            Seeds.Account a = r.me();
            List<PictureModel> pictures = gson.fromJson(r.body.get("pictures"), new TypeToken<List<PictureModel>>() {
            }.getType());
            if (pictures == null || pictures.isEmpty()) throw new ApiError(400, "请至少上传一张照片");
            for (PictureModel p : pictures) {
                if (isEmpty(p.path)) throw new ApiError(400, "照片地址为空");
                p.path = downloadUrl(p.path);
                if (p.id == 0) p.id = nextId++;
            }
            a.user.pictures = pictures;
            a.user.avatarUrl = pictures.get(0).path;
            return pictures;
        });
        routes.put(ApiUrls.USERS_TAGS, r -> {
            Seeds.Account a = r.me();
            List<UsersTagModel> given = gson.fromJson(r.body.get("usersTags"), new TypeToken<List<UsersTagModel>>() {
            }.getType());
            List<UsersTagModel> tags = new ArrayList<>();
            for (UsersTagModel t : given == null ? new ArrayList<UsersTagModel>() : given) {
                UsersTagModel known = seeds.tags.get(t.id);
                if (!t.isSel || known == null) continue;
                UsersTagModel m = new UsersTagModel();
                m.id = known.id;
                m.name = known.name;
                m.isSel = true;
                tags.add(m);
            }
            a.user.usersTags = tags;
            return tags;
        });
        routes.put(ApiUrls.ANSWER_ADD, r -> {
            Seeds.Account a = r.me();
            MyProblemModel problem = seeds.problems.get(r.integer("problemId"));
            if (problem == null) throw new ApiError(404, "问题不存在");
            String content = required(r, "content");
            a.user.myAnswers.removeIf(m -> m.myProblem.id == problem.id);
            MyAnswerModel m = new MyAnswerModel();
            m.id = nextId++;
            m.myProblem = problem;
            m.content = content;
            a.user.myAnswers.add(m);
            return a.user.myAnswers;
        });
        routes.put(ApiUrls.ANSWER_DELETE, r -> {
            Seeds.Account a = r.me();
            int id = r.integer("id");
            if (!a.user.myAnswers.removeIf(m -> m.id == id)) throw new ApiError(404, "回答不存在");
            return a.user.myAnswers;
        });
        routes.put(ApiUrls.FOLLOW, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = other(r, r.integer("uid"));
            if (!me.following.remove(to.user.uid)) me.following.add(to.user.uid);
            return follow(me, to, new FollowModel());
        });
        routes.put(ApiUrls.FOLLOW_LIST, r -> {
            Seeds.Account me = r.me();
            return page(r, reversed(me.following).stream().map(uid -> follow(me, accounts.get(uid), new FollowModel()))
                    .collect(Collectors.toList()));
        });
        routes.put(ApiUrls.FANS_LIST, r -> {
            Seeds.Account me = r.me();
            Seeds.Account of = r.integer("uid") == 0 ? me : account(r.integer("uid"));
            List<FansModel> list = new ArrayList<>();
            for (Seeds.Account a : accounts.values()) {
                if (!a.following.contains(of.user.uid)) continue;
                FansModel m = new FansModel();
                m.uid = a.user.uid;
                m.nickname = a.user.nickname;
                m.avatarUrl = a.user.avatarUrl;
                m.isFollow = me.following.contains(a.user.uid);
                list.add(m);
            }
            return page(r, list);
        });
        routes.put(ApiUrls.BLACKLIST_ADD, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = other(r, r.integer("uid"));
            me.blacklist.add(to.user.uid);
            me.following.remove(to.user.uid);
            return blacklistView(to);
        });
        routes.put(ApiUrls.BLACKLIST_DELETE, r -> r.me().blacklist.remove(r.integer("uid")));
        routes.put(ApiUrls.BLACKLIST_LIST, r -> page(r, reversed(r.me().blacklist).stream()
                .map(uid -> blacklistView(accounts.get(uid))).collect(Collectors.toList())));
        routes.put(ApiUrls.VISITORS_ADD, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = other(r, r.integer("uid"));
            to.visitors.remove((Integer) me.user.uid);
            to.visitors.add(0, me.user.uid);
            return true;
        });
        routes.put(ApiUrls.VISITORS_LIST, r -> page(r, r.me().visitors.stream()
                .map(uid -> publicView(r, accounts.get(uid))).collect(Collectors.toList())));
        routes.put(ApiUrls.REPORT_ADD, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = other(r, r.integer("uid"));
            reports.add(me.user.uid + " -> " + to.user.uid + ": " + required(r, "reason"));
            return true;
        });
        routes.put(ApiUrls.LOVE_BELL_REPORT, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = account(r.integer("uid"));
            loveBellReports.add(me.user.uid + " -> " + to.user.uid + ": " + r.integer("closeReason"));
            return true;
        });
        routes.put(ApiUrls.CHAT_CONVERSATION_INFO, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = account(r.integer("toAccount"));
            ChatConversationInfoModel m = new ChatConversationInfoModel();
            m.toUid = to.user.uid;
            m.coinNum = me.user.wallet.coinNum;
            m.isMember = me.user.isMember;
            m.chatPayModel = me.user.chatPayModel;
            m.msgCoinPrice = MSG_COIN_PRICE;
            m.isFree = me.user.isMember || to.user.uid == Seeds.KEFU_UID;
            m.freeCount = m.isFree ? 0 : FREE_MSG_COUNT;
            m.toUsersFreeze = to.user.isFreeze;
            m.toUsersFreezeTips = to.user.isFreeze ? "对方账号已被冻结" : null;
            return m;
        });

        // Money
        routes.put(ApiUrls.GIFTS, r -> new ArrayList<>(seeds.gifts.values()));
        routes.put(ApiUrls.GIFT_SEND, r -> {
            Seeds.Account me = r.me();
            Seeds.Account to = other(r, r.integer("toUid"));
            GiftStoreModel gift = seeds.gifts.get(r.integer("giftId"));
            if (gift == null) throw new ApiError(404, "礼物不存在");
            SendGiftModel m = new SendGiftModel();
            m.price = gift.price;
            if (me.user.wallet.coinNum < gift.price) {
                m.code = 1;
            } else {
                me.user.wallet.coinNum -= gift.price;
                to.user.wallet.giftIncome += gift.price * INCOME_PER_COIN;
                to.user.wallet.giftIncomeTotal += gift.price * INCOME_PER_COIN;
                GiftRecordModel record = to.user.giftRecords.stream().filter(g -> g.giftId == gift.id).findFirst().orElse(null);
                if (record == null) {
                    record = new GiftRecordModel();
                    record.giftId = gift.id;
                    record.name = gift.name;
                    record.iconUrl = gift.iconUrl;
                    to.user.giftRecords.add(record);
                }
                record.count++;
            }
            m.balance = me.user.wallet.coinNum;
            return m;
        });
        routes.put(ApiUrls.COIN_PRICES, r -> seeds.coinPrices);
        routes.put(ApiUrls.MEMBER_PRICES, r -> seeds.memberPrices);
        routes.put(ApiUrls.PAY_ORDER_CREATE, r -> {
            Seeds.Account me = r.me();
            Seeds.Product p = seeds.products.get(r.integer("productId"));
            if (p == null) throw new ApiError(404, "商品不存在");
            String platform = r.str("payPlatform");
            if (p.pay.payConfigs.stream().noneMatch(c -> c.payCode.equals(platform))) {
                throw new ApiError(400, "不支持的支付方式");
            }
            Order o = new Order();
            o.orderSn = "JY" + System.currentTimeMillis() + String.format("%04d", nextId++ % 10000);
            o.uid = me.user.uid;
            o.productId = p.pay.productId;
            o.payPlatform = platform;
            o.requestType = r.integer("requestType");
            orders.put(o.orderSn, o);
            PayOrderModel m = new PayOrderModel();
            m.orderSn = o.orderSn;
            m.payPlatform = platform;
            m.payInfo = payInfo(o, p.pay);
            return m;
        });
        routes.put(ApiUrls.PAY_ORDER_QUERY, r -> {
            Seeds.Account me = r.me();
            Order o = orders.get(r.str("orderSn"));
            if (o == null || o.uid != me.user.uid) throw new ApiError(404, "订单不存在");
            PayQueryModel m = new PayQueryModel();
            m.orderStatus = o.paid ? 1 : 0;
            return m;
        });
        routes.put(ApiUrls.WALLET, r -> r.me().user.wallet);
        routes.put(ApiUrls.WITHDRAW_INFO, r -> {
            WithdrawInfoModel m = new WithdrawInfoModel();
            m.minWithdrawMoney = MIN_WITHDRAW;
            m.maxWithdrawMoney = MAX_WITHDRAW;
            m.withdrawTips = "单次提现" + MIN_WITHDRAW + "~" + MAX_WITHDRAW + "元";
            return m;
        });
        routes.put(ApiUrls.WITHDRAW, r -> {
            WalletModel w = r.me().user.wallet;
            double amount = r.decimal("amount");
            if (amount < MIN_WITHDRAW || amount > MAX_WITHDRAW) {
                throw new ApiError(400, "提现金额须在" + MIN_WITHDRAW + "~" + MAX_WITHDRAW + "元之间");
            }
            if (amount > w.giftIncome) throw new ApiError(400, "可提现余额不足");
            w.giftIncome -= amount;
            return w;
        });

        // Content
        routes.put(ApiUrls.JOBS, r -> seeds.jobs);
        routes.put(ApiUrls.TAGS, r -> {
            UsersTagCategoryModel m = new UsersTagCategoryModel();
            m.name = "兴趣爱好";
            m.usersTags = new ArrayList<>(seeds.tags.values());
            return java.util.Collections.singletonList(m);
        });
        routes.put(ApiUrls.PROBLEMS, r -> new ArrayList<>(seeds.problems.values()));
        routes.put(ApiUrls.CITIES, r -> seeds.provinces);
        routes.put(ApiUrls.COMPANY, r -> {
            CompanyModel m = new CompanyModel();
            m.companyName = Seeds.COMPANY_NAME;
            return m;
        });
        routes.put(ApiUrls.FEEDBACK_CATEGORIES, r -> seeds.feedbackCategories);
        routes.put(ApiUrls.FEEDBACK_ADD, r -> {
            Seeds.Account me = r.me();
            FeedbackModel m = r.as(FeedbackModel.class);
            if (seeds.feedbackCategories.stream().noneMatch(c -> c.id == m.categoryId)) throw new ApiError(400, "请选择反馈类型");
            if (isEmpty(m.content)) throw new ApiError(400, "请填写反馈内容");
            m.id = nextId++;
            m.messages = new ArrayList<>();
            feedbacks.add(m);
            feedbackOwners.put(m.id, me.user.uid);
            return true;
        });
        routes.put(ApiUrls.FEEDBACK_LIST, r -> {
            int uid = r.me().user.uid;
            return feedbacks.stream().filter(f -> feedbackOwners.get(f.id) == uid).collect(Collectors.toList());
        });
        routes.put(ApiUrls.FEEDBACK_DETAILS, r -> feedback(r.me(), r.integer("id")));
        routes.put(ApiUrls.FEEDBACK_MESSAGE, r -> {
            Seeds.Account me = r.me();
            FeedbackMessageModel m = r.as(FeedbackMessageModel.class);
            if (isEmpty(m.content) && isEmpty(m.fileUrl)) throw new ApiError(400, "消息为空");
            feedback(me, m.feedbackId).messages.add(m);
            m.usersId = me.user.uid;
            m.createTime = System.currentTimeMillis();
            return m;
        });
        routes.put(ApiUrls.HELP_HOME, r -> {
            HelpHomeModel m = new HelpHomeModel();
            m.helpCategorys = seeds.helpCategories;
            m.helpProblems = seeds.helpProblems.keySet().stream().limit(Seeds.HOT_PROBLEMS).collect(Collectors.toList());
            return m;
        });
        routes.put(ApiUrls.HELP_PROBLEMS, r -> {
            int category = r.integer("categoryId");
            return seeds.helpProblems.entrySet().stream().filter(e -> e.getValue() == category)
                    .map(Map.Entry::getKey).collect(Collectors.toList());
        });
        routes.put(ApiUrls.HELP_SEARCH, r -> {
            String keyword = required(r, "keyword").trim();
            return seeds.helpProblems.keySet().stream()
                    .filter(p -> p.title.contains(keyword) || p.answer.contains(keyword)).collect(Collectors.toList());
        });
        routes.put(ApiUrls.STICKER_PACKS, r -> seeds.stickerPacks.values().stream()
                .map(p -> pack(p, false)).collect(Collectors.toList()));
        routes.put(ApiUrls.STICKER_PACK_DETAIL, r -> pack(stickerPack(r), true));
        routes.put(ApiUrls.STICKER_PACK_ADD, r -> {
            Seeds.Account me = r.me();
            StickerPacksTable p = stickerPack(r);
            if (p.isMember && !me.user.isMember) throw new ApiError(403, "会员专享表情");
            me.stickerPacks.add(p.id);
            return pack(p, true);
        });
    }

    // ---------------------------------------------------------------- Helpers

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String required(Req r, String name) throws ApiError {
        String v = r.str(name);
        if (isEmpty(v)) throw new ApiError(400, "缺少参数 " + name);
        return v;
    }

    private void checkCode(String phone, String code) throws ApiError {
        if (isEmpty(phone) || isEmpty(code) || !code.equals(smsCodes.get(phone))) throw new ApiError(400, "验证码错误");
    }

    private Seeds.Account byPhone(String phone) {
        for (Seeds.Account a : accounts.values()) if (phone.equals(a.user.phone)) return a;
        return null;
    }

    /** An uploaded object's key as its download URL (ApiUrls.getOssUrl + key); anything else as given. */
    private String downloadUrl(String path) {
        return path != null && ossObjects.containsKey(path) ? ossUrl() + path : path;
    }

    /** The province (its name) whose cities hold this city id, from the stand-in's city list, or null. */
    private ProvinceModel provinceOf(int cityId) {
        for (ProvinceModel p : seeds.provinces) {
            for (CityModel c : p.cities) {
                if (c.id != cityId) continue;
                ProvinceModel province = new ProvinceModel();
                province.name = p.name;
                return province;
            }
        }
        return null;
    }

    private Seeds.Account account(int uid) throws ApiError {
        Seeds.Account a = accounts.get(uid);
        if (a == null) throw new ApiError(404, "用户不存在");
        return a;
    }

    /** Another user than the caller. */
    private Seeds.Account other(Req r, int uid) throws ApiError {
        Seeds.Account a = account(uid);
        if (a == r.me()) throw new ApiError(400, "不能对自己操作");
        return a;
    }

    /** Users the caller may see: not itself, not blocked either way. */
    private List<Seeds.Account> others(Req r) {
        Seeds.Account me = r.caller();
        return accounts.values().stream().filter(a -> a.user.uid != Seeds.KEFU_UID && a != me
                && (me == null || !me.blacklist.contains(a.user.uid) && !a.blacklist.contains(me.user.uid)))
                .collect(Collectors.toList());
    }

    private static <T> List<T> reversed(java.util.Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        java.util.Collections.reverse(list);
        return list;
    }

    /** Page "page" (from 0) of "size" items. */
    private static <T> List<T> page(Req r, List<T> list) {
        int size = r.integer("size") > 0 ? r.integer("size") : 20;
        int from = Math.max(0, r.integer("page")) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private String newSession(Seeds.Account a) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, a.user.uid);
        a.lastSeen = System.currentTimeMillis();
        return session;
    }

    /** Where the caller is: the header's location, else the caller's last known one; null if neither. */
    private static double[] origin(Req r) {
        if (hasLocation(r)) return new double[]{r.header.location.latitude, r.header.location.longitude};
        Seeds.Account me = r.caller();
        return me != null && me.located ? new double[]{me.latitude, me.longitude} : null;
    }

    /** Metres between the caller and the user, or 0 when either place is unknown. */
    private static double distance(Req r, Seeds.Account a) {
        double[] o = origin(r);
        if (o == null || !a.located) return 0;
        double lat1 = Math.toRadians(o[0]), lat2 = Math.toRadians(a.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(a.longitude - o[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private UsersLoginModel loginView(Seeds.Account a, String session) {
        UsersLoginModel m = gson.fromJson(gson.toJson(a.user), UsersLoginModel.class);
        m.sessionId = session;
        m.isOnline = true;
        m.isToSettingPwd = a.password == null;
        return m;
    }

    /** Another user's profile: no phone, wallet or bindings. */
    private UsersModel publicView(Req r, Seeds.Account a) {
        UsersModel m = gson.fromJson(gson.toJson(a.user), UsersModel.class);
        m.phone = null;
        m.wallet = null;
        m.sso = null;
        m.isOnline = System.currentTimeMillis() - a.lastSeen < ONLINE_MILLIS;
        m.distance = distance(r, a);
        return m;
    }

    private UsersRecommendModel recommendView(Req r, Seeds.Account a) {
        UsersRecommendModel m = new UsersRecommendModel();
        m.uid = a.user.uid;
        m.nickname = a.user.nickname;
        m.avatarUrl = a.user.avatarUrl;
        m.isMember = a.user.isMember;
        m.distance = distance(r, a);
        return m;
    }

    private static FollowModel follow(Seeds.Account me, Seeds.Account to, FollowModel m) {
        m.uid = to.user.uid;
        m.nickname = to.user.nickname;
        m.avatarUrl = to.user.avatarUrl;
        m.isFollow = me.following.contains(to.user.uid);
        return m;
    }

    private static BlacklistModel blacklistView(Seeds.Account a) {
        BlacklistModel m = new BlacklistModel();
        m.uid = a.user.uid;
        m.nickname = a.user.nickname;
        m.avatarUrl = a.user.avatarUrl;
        return m;
    }

    private FeedbackModel feedback(Seeds.Account me, int id) throws ApiError {
        for (FeedbackModel f : feedbacks) {
            if (f.id == id && feedbackOwners.get(id) == me.user.uid) return f;
        }
        throw new ApiError(404, "反馈不存在");
    }

    private StickerPacksTable stickerPack(Req r) throws ApiError {
        StickerPacksTable p = seeds.stickerPacks.get((long) r.integer("packId"));
        if (p == null) throw new ApiError(404, "表情包不存在");
        return p;
    }

    private StickerPacksTable pack(StickerPacksTable p, boolean withStickers) {
        StickerPacksTable m = gson.fromJson(gson.toJson(p), StickerPacksTable.class);
        if (!withStickers) m.stickers = null;
        return m;
    }

    /** What the pay platform's SDK or page is handed; the billing stand-in never completes it. */
    private String payInfo(Order o, PayModel p) {
        Map<String, String> info = new HashMap<>();
        if ("alipay".equals(o.payPlatform)) {
            // This is an unsigned string of three fields. The Alipay SDK takes a signed order
            // string that carries app_id, method and biz_content.
            return "out_trade_no=" + o.orderSn + "&total_amount=" + p.price + "&subject=" + p.productName;
        } else if ("wxPayH5".equals(o.payPlatform)) {
            // This URL points back at this server, where WeChat's H5 pay would hand out its own
            // mweb_url.
            info.put("url", baseUrl() + "pay/h5?orderSn=" + o.orderSn);
            info.put("referer", baseUrl());
        } else {
            info.put("appid", "jiaoyou-wx");
            info.put("partnerid", "jiaoyou");
            info.put("prepayid", "prepay-" + o.orderSn);
            info.put("package", "Sign=WXPay");
            info.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is only an MD5 of the order number and nonce, while WeChat Pay signs all
            // the sorted fields with the merchant key.
            info.put("sign", md5((o.orderSn + info.get("noncestr")).getBytes(StandardCharsets.UTF_8)));
        }
        return gson.toJson(info);
    }

    /** The service account's welcome chat message, through the IM relay as that account. */
    private void sendWelcome(Seeds.Account to) {
        Seeds.Account kefu = accounts.get(Seeds.KEFU_UID);
        Imessage text = new Imessage();
        text.msgId = UUID.randomUUID().toString();
        text.msgType = 0;
        text.content = "欢迎来到" + Seeds.APP_NAME + "，" + to.user.nickname + "！有任何问题都可以在这里联系客服。";
        text.toAccount = to.user.uid;
        text.actualToAccount = to.user.uid;
        text.sendUid = kefu.user.uid;
        MsgData data = new MsgData();
        data.msgType = "msg";
        data.packetId = text.msgId;
        data.fromUid = kefu.user.uid;
        data.toUid = to.user.uid;
        data.timestamp = System.currentTimeMillis();
        data.imessage = text;
        data.userData = new IMUserData();
        data.userData.uid = kefu.user.uid;
        data.userData.nickname = kefu.user.nickname;
        data.userData.avatarUrl = kefu.user.avatarUrl;
        push(kefu.user.uid, data);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
