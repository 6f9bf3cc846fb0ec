/*
 * Serves the app's API from one HttpServer on a free local port. handle() sends /img/ and /avatar/
 * paths to stored bytes and every other path to answer(), which reads the form's data and token
 * fields, maps the token to a user, refuses LOGIN_PATHS without one and switches on the path. All
 * mutable state lives in in-memory maps and lists, and each answer() call runs under the server's
 * lock, as do the synchronized accessors tests read. Users made by register() and by
 * /user/register both go through newUser and newToken, and each login issues a fresh token.
 */
package com.zenvinia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's backend API server (the "index.php/api" service that com.zenvinia.api.ApiClient posts
 * to), which can't be had. A small HTTP server on 127.0.0.1 answering every path ApiClient uses, with real logic
 * over in-memory state seeded from api-data.json (channels, news, comments, topics, messages, the score form and
 * the public settings); the news and topic pictures are plain one-colour stand-ins served from img/ beside it.
 * The SMS gateway is not rebuilt: verify codes are printed on System.out and kept for tests.
 * Every answer is {"status":1|0,"result":"message","data":...}, shaped as the matching com.zenvinia.api.response
 * class reads it.
 */
public class ApiServer {

    private static final String API_PATH = "/index.php/api";

    private static final String[] USER_KEYS = {"abst", "birthday", "can_bo", "code", "coins", "deviceid", "distance",
            "email", "friend_add_time", "id", "img", "invite_uid", "is_alive", "is_favs", "is_friend", "is_hots",
            "is_like", "is_qq_bind", "is_vip", "is_weibo_bind", "is_weixin_bind", "last_dev", "last_ip", "last_lat",
            "last_lng", "last_sys", "last_time", "level_id", "lock_remark", "lock_time", "openid", "ordid",
            "password", "reg_dev", "reg_ip", "reg_time", "score", "sex", "status", "tele", "title", "token",
            "username", "weixin"};
    /** The user fields /user/update may change. */
    private static final Set<String> EDITABLE = new HashSet<>(Arrays.asList("username", "email", "sex", "birthday",
            "abst", "weixin"));
    private static final String[] NEWS_KEYS = {"abst", "add_time", "author", "cate_id", "check_time", "check_uid",
            "check_uname", "colors", "comments", "digg", "hits", "id", "img", "info", "is_ad", "is_best", "is_favs",
            "is_hots", "is_url", "last_time", "ordid", "status", "tags", "time_author", "title", "type", "url"};
    private static final String[] TOPIC_KEYS = {"abst", "add_time", "etime", "hits", "id", "img", "info", "ordid",
            "status", "stime", "tags", "title", "url"};
    private static final String[] MESSAGE_KEYS = {"add_time", "add_time_format", "detail_url", "from_uid",
            "from_uname", "id", "info", "is_read", "status", "title", "to_uid", "to_uname"};
    /** Paths that need the token of a signed-in user. */
    private static final Set<String> LOGIN_PATHS = new HashSet<>(Arrays.asList("/user/update", "/user/avatar",
            "/news_favs/add", "/news_favs/delete", "/news_favs/lists", "/news_comment/add", "/score/add",
            "/message/lists", "/message/delete"));

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** tele -> {code, tele_code} of the SMS not used yet. */
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, JsonObject> news = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> favs = new ArrayList<>();
    private final List<JsonObject> scores = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, Set<String>> deletedMessages = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private int favSeq;
    private int avatarVersion;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the data file's pictures are served from img/ beside it, at this server's address
        seed = JsonParser.parseString(new String(resource("api-data.json"), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1/img/", base() + "/img/")).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            news.put(str(n, "id"), n);
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            topics.put(str(t, "id"), t);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", String.valueOf(comments.size() + 1));
            c.addProperty("status", "1");
            comments.add(c);
        }
        http.createContext("/", this::handle);
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return base() + API_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- read-only accessors for tests ----

    public synchronized String lastCode(String tele) {
        return lastCodes.get(tele);
    }

    public synchronized JsonObject user(String tele) {
        JsonObject u = byTele(tele);
        return u == null ? null : u.deepCopy();
    }

    public synchronized List<JsonObject> feedbacks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : feedbacks) {
            out.add(f.deepCopy());
        }
        return out;
    }

    /** Creates a user directly (no SMS step) and answers a token for it. */
    public synchronized String register(String tele, String password) {
        if (byTele(tele) != null) {
            throw new IllegalArgumentException(tele + " is already registered");
        }
        return newToken(newUser(tele, md5(password)));
    }

    /** Ids of the news the user has favourited, newest first. */
    public synchronized List<String> favourites(String tele) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : userFavs(byTele(tele))) {
            out.add(str(f, "news_id"));
        }
        return out;
    }

    /** The comments of a news, newest first. */
    public synchronized List<JsonObject> comments(String newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newsComments(newsId)) {
            out.add(c.deepCopy());
        }
        return out;
    }

    /** A news as /news/info answers it to a visitor (digg, hits and comment count included), or null. */
    public synchronized JsonObject news(String id) {
        JsonObject n = news.get(id);
        return n == null ? null : newsOut(n, null, true);
    }

    /** The messages the user still has, newest first. */
    public synchronized List<JsonObject> messages(String tele) {
        return userMessages(byTele(tele));
    }

    // ---- HTTP ----

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/avatar/") || path.startsWith("/img/")) {
            if (path.startsWith("/img/")) {
                out = resource(path.substring(1));
            } else {
                synchronized (this) {
                    out = avatars.get(path.substring("/avatar/".length()).replace(".jpg", ""));
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            type = "image/jpeg";
        } else {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject answer;
            try {
                synchronized (this) {
                    answer = answer(path.startsWith(API_PATH) ? path.substring(API_PATH.length()) : path, form);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("服务器错误");
            }
            out = ascii(answer.toString()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file beside this class (the data file, its pictures in img/), or null when there is none. */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** JSON with every non-ASCII character escaped, so the app reads it whatever its default charset. */
    private static String ascii(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 128) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    // ---- the API ----

    private JsonObject answer(String path, Map<String, String> form) {
        JsonObject d = object(form.get("data"));
        String token = form.getOrDefault("token", "");
        JsonObject me = tokens.containsKey(token) ? users.get(tokens.get(token)) : null;
        if (me == null && LOGIN_PATHS.contains(path)) {
            return fail("请先登录");
        }
        switch (path) {
            case "/user/get":
                return ok(me == null ? blankUser() : userOut(me, token));
            case "/user/exist":
                if (str(d, "tele").isEmpty()) {
                    return fail("请输入手机号");
                }
                return byTele(str(d, "tele")) != null ? fail("该手机号已注册") : ok("该手机号未注册", "");
            case "/sms/send_verify_code":
                return sendCode(str(d, "tele"));
            case "/user/register":
                return register(d);
            case "/user/login":
                return login(d);
            case "/user/resetPassword":
                return resetPassword(d, me);
            case "/user/update":
                return updateUser(d, me, token);
            case "/user/avatar":
                return avatar(d, me, token);
            case "/public/settings": {
                JsonObject settings = seed.getAsJsonObject("settings").deepCopy();
                settings.add("news_cate_list", seed.getAsJsonArray("channels").deepCopy());
                return ok(settings);
            }
            case "/news/lists": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject n : news.values()) {
                    if (str(d, "cate_id").isEmpty() || str(d, "cate_id").equals(str(n, "cate_id"))) {
                        list.add(newsOut(n, me, false));
                    }
                }
                return ok(page(list, d));
            }
            case "/news/info":
                return newsInfo(str(d, "id"), me);
            case "/news/digg": {
                JsonObject n = news.get(str(d, "id"));
                if (n == null) {
                    return fail("新闻不存在");
                }
                n.addProperty("digg", String.valueOf(num(n, "digg") + 1));
                JsonObject data = new JsonObject();
                data.addProperty("digg", str(n, "digg"));
                return ok("点赞成功", data);
            }
            case "/news_favs/add":
                return addFav(str(d, "news_id"), me);
            case "/news_favs/delete": {
                JsonObject f = fav(me, str(d, "news_id"));
                if (f == null) {
                    return fail("尚未收藏该新闻");
                }
                favs.remove(f);
                return ok("已取消收藏", "");
            }
            case "/news_favs/lists": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject f : userFavs(me)) {
                    list.add(favOut(f, me));
                }
                return ok(page(list, d));
            }
            case "/news_comment/add":
                return addComment(d, me);
            case "/news_comment/lists":
                return ok(page(newsComments(str(d, "news_id")), d));
            case "/news_comment/digg":
                for (JsonObject c : comments) {
                    if (str(c, "id").equals(str(d, "id"))) {
                        c.addProperty("digg", String.valueOf(num(c, "digg") + 1));
                        return ok("点赞成功", str(c, "digg"));
                    }
                }
                return fail("评论不存在");
            case "/news_topic/lists": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : topics.values()) {
                    list.add(topicOut(t));
                }
                return ok(page(list, d));
            }
            case "/news_topic/detail":
            case "/news_topic/get_news_list":
                return topicNews(path.endsWith("/detail"), d, me);
            case "/score/add":
                return addScore(d, me);
            case "/score_form":
                return scoreForm(d);
            case "/message/lists":
                return ok(page(userMessages(me), d));
            case "/message/delete":
                for (JsonObject m : userMessages(me)) {
                    if (str(m, "id").equals(str(d, "id"))) {
                        deletedMessages.computeIfAbsent(str(me, "id"), k -> new HashSet<>()).add(str(d, "id"));
                        return ok("删除成功", "");
                    }
                }
                return fail("消息不存在");
            case "/feedback/add":
                return addFeedback(d, me);
            default:
                return fail("接口不存在");
        }
    }

    // ---- users ----

    private JsonObject sendCode(String tele) {
        if (tele.isEmpty()) {
            return fail("请输入手机号");
        }
        int length = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        String teleCode = randomHex(16);
        sms.put(tele, new String[]{code.toString(), teleCode});
        lastCodes.put(tele, code.toString());
        System.out.println("[ApiServer] 短信验证码 " + tele + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("code", md5(code.toString()));
        data.addProperty("tele_code", teleCode);
        return ok("验证码已发送", data);
    }

    private JsonObject register(JsonObject d) {
        String tele = str(d, "tele");
        String[] sent = sms.get(tele);
        if (byTele(tele) != null) {
            return fail("该手机号已注册");
        }
        if (sent == null || !sent[1].equals(str(d, "tele_code"))) {
            return fail("验证码已失效，请重新获取");
        }
        if (str(d, "password").isEmpty()) {
            return fail("请输入密码");
        }
        sms.remove(tele);
        JsonObject u = newUser(tele, str(d, "password"));
        return ok("注册成功", userOut(u, newToken(u)));
    }

    private JsonObject login(JsonObject d) {
        String account = str(d, "tele");
        JsonObject u = byTele(account);
        for (JsonObject x : users.values()) {
            if (u == null && !account.isEmpty() && account.equals(str(x, "username"))) {
                u = x;
            }
        }
        if (u == null) {
            return fail("该账号不存在");
        }
        if (!str(u, "password").equalsIgnoreCase(str(d, "password"))) {
            return fail("密码错误");
        }
        u.addProperty("last_time", now());
        return ok("登录成功", userOut(u, newToken(u)));
    }

    private JsonObject resetPassword(JsonObject d, JsonObject me) {
        JsonObject u = byTele(str(d, "tele"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (str(d, "newpassword").isEmpty()) {
            return fail("请输入新密码");
        }
        if ("2".equals(str(d, "type"))) {
            if (u != me) {
                return fail("请先登录");
            }
            if (!str(u, "password").equalsIgnoreCase(str(d, "oldpassword"))) {
                return fail("原密码错误");
            }
        } else if (sms.remove(str(d, "tele")) == null) {
            return fail("请先获取短信验证码");
        }
        u.addProperty("password", str(d, "newpassword"));
        return ok("密码修改成功", "");
    }

    private JsonObject updateUser(JsonObject d, JsonObject me, String token) {
        JsonObject posted = d.has("user") && d.get("user").isJsonObject() ? d.getAsJsonObject("user") : new JsonObject();
        if (posted.has("username") && str(posted, "username").trim().isEmpty()) {
            return fail("请输入会员昵称");
        }
        if (posted.has("sex") && !"0".equals(str(posted, "sex")) && !"1".equals(str(posted, "sex"))) {
            return fail("性别填写有误");
        }
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            if (EDITABLE.contains(e.getKey()) && e.getValue().isJsonPrimitive()) {
                me.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        return ok("保存成功", userOut(me, token));
    }

    private JsonObject avatar(JsonObject d, JsonObject me, String token) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(str(d, "file"));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) {
            return fail("头像上传失败");
        }
        avatars.put(str(me, "id"), img);
        me.addProperty("img", base() + "/avatar/" + str(me, "id") + ".jpg?v=" + (++avatarVersion));
        return ok("头像已更新", userOut(me, token));
    }

    private JsonObject newUser(String tele, String passwordMd5) {
        JsonObject u = new JsonObject();
        for (String k : USER_KEYS) {
            u.addProperty(k, "");
        }
        u.add("TIMLoginParam", new JsonObject());
        u.add("level", new JsonObject());
        u.addProperty("id", String.valueOf(users.size() + 1));
        u.addProperty("tele", tele);
        u.addProperty("username", tele);
        u.addProperty("password", passwordMd5);
        u.addProperty("sex", "0");
        u.addProperty("score", "0");
        u.addProperty("coins", "0");
        u.addProperty("status", "1");
        u.addProperty("level_id", "1");
        u.addProperty("is_vip", "0");
        u.addProperty("reg_time", now());
        u.addProperty("last_time", now());
        users.put(str(u, "id"), u);
        return u;
    }

    private String newToken(JsonObject u) {
        String token = randomHex(16);
        tokens.put(token, str(u, "id"));
        u.addProperty("token", token);
        return token;
    }

    /** The user as the app gets it: with the token it asked with, without the password. */
    private static JsonObject userOut(JsonObject u, String token) {
        JsonObject out = u.deepCopy();
        out.addProperty("password", "");
        out.addProperty("token", token);
        return out;
    }

    private static JsonObject blankUser() {
        JsonObject u = new JsonObject();
        for (String k : USER_KEYS) {
            u.addProperty(k, "");
        }
        u.addProperty("sex", "0");
        u.add("TIMLoginParam", new JsonObject());
        u.add("level", new JsonObject());
        return u;
    }

    private JsonObject byTele(String tele) {
        for (JsonObject u : users.values()) {
            if (str(u, "tele").equals(tele)) {
                return u;
            }
        }
        return null;
    }

    // ---- news, favourites, comments, topics ----

    private JsonObject newsOut(JsonObject n, JsonObject me, boolean withBody) {
        JsonObject o = new JsonObject();
        for (String k : NEWS_KEYS) {
            o.addProperty(k, str(n, k));
        }
        for (String k : new String[]{"is_ad", "is_best", "is_hots", "is_url", "digg", "hits"}) {
            o.addProperty(k, str(n, k).isEmpty() ? "0" : str(n, k));
        }
        o.addProperty("status", "1");
        o.addProperty("last_time", str(n, "add_time"));
        o.addProperty("time_author", str(n, "add_time").split(" ")[0] + "  " + str(n, "author"));
        o.addProperty("comments", String.valueOf(newsComments(str(n, "id")).size()));
        o.addProperty("is_favs", me != null && fav(me, str(n, "id")) != null ? "1" : "0");
        JsonArray imgs = new JsonArray();
        StringBuilder body = new StringBuilder(str(n, "info"));
        if (n.has("images")) {
            for (JsonElement e : n.getAsJsonArray("images")) {
                JsonObject img = new JsonObject();
                img.addProperty("id", str(n, "id") + "0" + (imgs.size() + 1));
                img.addProperty("news_id", str(n, "id"));
                img.addProperty("img", e.getAsString());
                img.addProperty("type", "1");
                img.addProperty("add_time", str(n, "add_time"));
                img.addProperty("admin_id", "1");
                img.addProperty("admin_name", str(n, "author"));
                imgs.add(img);
                body.append("<p><img src=\"").append(e.getAsString()).append("\" width=\"100%\"/></p>");
            }
        }
        o.add("img_list", imgs);
        o.addProperty("info", withBody ? body.toString() : "");
        return o;
    }

    private JsonObject newsInfo(String id, JsonObject me) {
        JsonObject n = news.get(id);
        if (n == null) {
            return fail("新闻不存在");
        }
        n.addProperty("hits", String.valueOf(num(n, "hits") + 1));
        JsonObject data = new JsonObject();
        data.add("info", newsOut(n, me, true));
        data.add("ad_list", data.getAsJsonObject("info").get("img_list").deepCopy());
        JsonArray recommended = new JsonArray();
        for (JsonObject other : news.values()) {
            if (recommended.size() < 3 && str(other, "cate_id").equals(str(n, "cate_id"))
                    && !str(other, "id").equals(id) && !"1".equals(str(other, "is_url"))) {
                recommended.add(newsOut(other, me, false));
            }
        }
        data.add("recommend_news_list", recommended);
        JsonObject got = me == null ? null : score(me, id);
        if (got == null) {
            got = new JsonObject();
            got.addProperty("action", "news");
            got.addProperty("data_id", id);
            got.addProperty("score", "");
            got.addProperty("status", "0");
        }
        data.add("score_info", got);
        JsonObject share = new JsonObject();
        share.addProperty("title", str(n, "title"));
        share.addProperty("content", str(n, "abst"));
        share.addProperty("img", str(n, "img"));
        share.addProperty("url", str(seed, "share_url") + id);
        data.add("share_info", share);
        return ok(data);
    }

    private JsonObject addFav(String newsId, JsonObject me) {
        if (!news.containsKey(newsId)) {
            return fail("新闻不存在");
        }
        if (fav(me, newsId) != null) {
            return fail("已经收藏过了");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(++favSeq));
        f.addProperty("uid", str(me, "id"));
        f.addProperty("news_id", newsId);
        f.addProperty("add_time", now());
        favs.add(f);
        return ok("收藏成功", favOut(f, me));
    }

    private JsonObject favOut(JsonObject f, JsonObject me) {
        JsonObject out = f.deepCopy();
        out.add("news", newsOut(news.get(str(f, "news_id")), me, false));
        return out;
    }

    private JsonObject fav(JsonObject me, String newsId) {
        for (JsonObject f : userFavs(me)) {
            if (str(f, "news_id").equals(newsId)) {
                return f;
            }
        }
        return null;
    }

    /** The user's favourites, newest first. */
    private List<JsonObject> userFavs(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : favs) {
            if (me != null && str(f, "uid").equals(str(me, "id"))) {
                out.add(0, f);
            }
        }
        return out;
    }

    private JsonObject addComment(JsonObject d, JsonObject me) {
        if (!news.containsKey(str(d, "news_id"))) {
            return fail("新闻不存在");
        }
        if (str(d, "info").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(comments.size() + 1));
        c.addProperty("news_id", str(d, "news_id"));
        c.addProperty("uid", str(me, "id"));
        c.addProperty("uname", str(me, "username"));
        c.addProperty("info", str(d, "info").trim());
        c.addProperty("add_time", now());
        c.addProperty("digg", "0");
        c.addProperty("status", "1");
        comments.add(c);
        return ok("评论成功", c);
    }

    /** The comments of a news, newest first. */
    private List<JsonObject> newsComments(String newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (str(c, "news_id").equals(newsId)) {
                out.add(0, c);
            }
        }
        return out;
    }

    private static JsonObject topicOut(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : TOPIC_KEYS) {
            o.addProperty(k, str(t, k));
        }
        o.addProperty("status", "1");
        return o;
    }

    private JsonObject topicNews(boolean detail, JsonObject d, JsonObject me) {
        JsonObject t = topics.get(str(d, "topic_id"));
        if (t == null) {
            return fail("专题不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("news")) {
            list.add(newsOut(news.get(e.getAsString()), me, false));
        }
        JsonObject data = page(list, d);
        if (detail) {
            t.addProperty("hits", String.valueOf(num(t, "hits") + 1));
            data.add("info", topicOut(t));
            JsonArray tags = new JsonArray();
            for (String tag : str(t, "tags").split(" ")) {
                tags.add(tag);
            }
            data.add("tags_list", tags);
        }
        return ok(data);
    }

    // ---- scores ----

    private JsonObject addScore(JsonObject d, JsonObject me) {
        if (!"news".equals(str(d, "action"))) {
            return fail("不支持的积分类型");
        }
        JsonObject n = news.get(str(d, "data_id"));
        if (n == null) {
            return fail("新闻不存在");
        }
        if (score(me, str(n, "id")) != null) {
            return fail("您已经领取过这个红包了");
        }
        int amount = num(n, "redpack", num(seed, "redpack_score"));
        me.addProperty("score", String.valueOf(num(me, "score") + amount));
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(scores.size() + 1));
        s.addProperty("uid", str(me, "id"));
        s.addProperty("uname", str(me, "username"));
        s.addProperty("action", "news");
        s.addProperty("data_id", str(n, "id"));
        s.addProperty("score", String.valueOf(amount));
        s.addProperty("status", "1");
        s.addProperty("remark", "阅读资讯红包");
        s.addProperty("add_time", now());
        s.add("news", newsOut(n, me, false));
        scores.add(s);
        return ok("领取成功", s);
    }

    private JsonObject score(JsonObject me, String newsId) {
        for (JsonObject s : scores) {
            if (str(s, "uid").equals(str(me, "id")) && str(s, "data_id").equals(newsId)) {
                return s;
            }
        }
        return null;
    }

    /**
     * The score form: pages 1..total_page answer their fields; the page after the last answers the totals. `info`
     * holds every value entered so far (field code -> value or option id). Scored fields carry an `act` (1 adds,
     * -1 subtracts): a select scores its chosen option's `score`, a number text field scores whole units of the
     * value times `rate` (step_unit is the unit shown beside it). Page 1 makes the base (with base_score); later
     * pages make the plus and minus. A `plain` field shows the base, a `score_result` field its page's sum.
     */
    private JsonObject scoreForm(JsonObject d) {
        JsonObject form = seed.getAsJsonObject("score_form");
        JsonArray pages = form.getAsJsonArray("pages");
        int total = pages.size();
        int p = num(d, "page", 1);
        JsonObject info = object(str(d, "info"));
        if (p < 1 || p > total + 1) {
            return fail("页码错误");
        }
        for (int i = 0; i < p - 1 && i < total; i++) {
            for (JsonElement e : pages.get(i).getAsJsonObject().getAsJsonArray("field_list")) {
                JsonObject f = e.getAsJsonObject();
                if ("1".equals(str(f, "require")) && str(info, str(f, "code")).trim().isEmpty()) {
                    return fail(("select".equals(str(f, "type")) ? "请选择" : "请填写") + str(f, "title"));
                }
            }
        }
        int base = num(form, "base_score") + pageSum(pages.get(0).getAsJsonObject(), info, 0);
        JsonObject page = new JsonObject();
        if (p <= total) {
            JsonObject src = pages.get(p - 1).getAsJsonObject();
            page.addProperty("title", str(src, "title"));
            page.addProperty("tip", str(src, "tip"));
            JsonArray fields = new JsonArray();
            for (JsonElement e : src.getAsJsonArray("field_list")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                Integer points = points(f, info);
                if ("plain".equals(str(f, "type"))) {
                    f.addProperty("score", String.valueOf(base));
                } else if ("score_result".equals(str(f, "type"))) {
                    f.addProperty("score", String.valueOf(pageSum(src, info, 0)));
                } else {
                    f.addProperty("score", points == null ? "" : String.valueOf(points));
                }
                f.remove("rate");
                if (f.has("option_list")) {
                    for (JsonElement o : f.getAsJsonArray("option_list")) {
                        o.getAsJsonObject().remove("score");
                    }
                }
                fields.add(f);
            }
            page.add("field_list", fields);
        } else {
            int plus = 0;
            int minus = 0;
            for (int i = 1; i < total; i++) {
                plus += pageSum(pages.get(i).getAsJsonObject(), info, 1);
                minus -= pageSum(pages.get(i).getAsJsonObject(), info, -1);
            }
            page.addProperty("title", "积分结果");
            page.add("field_list", new JsonArray());
            page.addProperty("total_score_base", String.valueOf(base));
            page.addProperty("total_score_plus", String.valueOf(plus));
            page.addProperty("total_score_minus", String.valueOf(minus));
            page.addProperty("total_score", String.valueOf(base + plus - minus));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_page", String.valueOf(total));
        data.add("data", page);
        return ok(data);
    }

    /** The signed points of a page's fields (only the positive ones for sign 1, only the negative for -1). */
    private static int pageSum(JsonObject page, JsonObject info, int sign) {
        int sum = 0;
        for (JsonElement e : page.getAsJsonArray("field_list")) {
            Integer points = points(e.getAsJsonObject(), info);
            if (points != null && (sign == 0 || Integer.signum(points) == sign)) {
                sum += points;
            }
        }
        return sum;
    }

    /** The signed points a field earns for its value in info, or null when it is not scored or has no value. */
    private static Integer points(JsonObject f, JsonObject info) {
        String value = str(info, str(f, "code")).trim();
        if (str(f, "act").isEmpty() || value.isEmpty()) {
            return null;
        }
        int sign = "-1".equals(str(f, "act")) ? -1 : 1;
        if ("select".equals(str(f, "type"))) {
            for (JsonElement e : f.getAsJsonArray("option_list")) {
                if (str(e.getAsJsonObject(), "id").equals(value)) {
                    return sign * num(e.getAsJsonObject(), "score");
                }
            }
            return null;
        }
        if ("text".equals(str(f, "type")) && f.has("rate")) {
            try {
                return sign * (int) Math.max(0, Math.floor(Double.parseDouble(value))) * num(f, "rate");
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    // ---- messages, feedback ----

    /** The data file's messages the user has not deleted, newest first. */
    private List<JsonObject> userMessages(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        if (me == null) {
            return out;
        }
        Set<String> deleted = deletedMessages.getOrDefault(str(me, "id"), Collections.emptySet());
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (deleted.contains(str(m, "id"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : MESSAGE_KEYS) {
                o.addProperty(k, str(m, k));
            }
            o.addProperty("add_time_format", str(m, "add_time").substring(0, 16));
            o.addProperty("from_uid", "0");
            o.addProperty("to_uid", str(me, "id"));
            o.addProperty("to_uname", str(me, "username"));
            o.addProperty("is_read", "0");
            o.addProperty("status", "1");
            out.add(0, o);
        }
        return out;
    }

    private JsonObject addFeedback(JsonObject d, JsonObject me) {
        if (str(d, "content").trim().isEmpty()) {
            return fail("请输入反馈内容");
        }
        JsonObject f = d.deepCopy();
        f.addProperty("id", String.valueOf(feedbacks.size() + 1));
        f.addProperty("uid", me == null ? "" : str(me, "id"));
        f.addProperty("tele", me == null ? "" : str(me, "tele"));
        f.addProperty("add_time", now());
        feedbacks.add(f);
        System.out.println("[ApiServer] 意见反馈 " + f);
        return ok("提交成功，感谢您的反馈", "");
    }

    // ---- helpers ----

    /** One page of a list as the *ListsData classes read it: list and pageInfo (page, perPage, totalPage). */
    private static JsonObject page(List<JsonObject> all, JsonObject d) {
        JsonObject params = d.has("pageParams") && d.get("pageParams").isJsonObject()
                ? d.getAsJsonObject("pageParams") : new JsonObject();
        int page = Math.max(1, num(params, "page", 1));
        int perPage = Math.max(1, num(params, "perPage", 10));
        int totalPage = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            list.add(all.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", String.valueOf(page));
        pageInfo.addProperty("perPage", String.valueOf(perPage));
        pageInfo.addProperty("totalPage", String.valueOf(totalPage));
        pageInfo.addProperty("isFetchAll", page >= totalPage ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("pageInfo", pageInfo);
        return data;
    }

    private static JsonObject ok(JsonElement data) {
        return answer(1, "操作成功", data);
    }

    private static JsonObject ok(String result, Object data) {
        return answer(1, result, data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
    }

    private static JsonObject fail(String result) {
        return answer(0, result, new JsonPrimitive(""));
    }

    private static JsonObject answer(int status, String result, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("result", result);
        o.add("data", data);
        return o;
    }

    private static JsonObject object(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        return num(o, key, 0);
    }

    private static int num(JsonObject o, String key, int otherwise) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
