// Replacement for the app's backend server, for local runs and tests: it serves every path the app
// calls (shared spec server-api.md) with in-memory state per user, and the catalogue and
// configuration from stubs/data/catalogue.json. Envelope {code, message, result}; code 0 = success.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

/** The backend: HTTP plumbing and one handler per path. */
public final class StubServer {
    static final Gson G = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A failed call: answered with this code and message (401 = unknown or cancelled access key). */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final JsonObject cat;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byKey = new HashMap<>(), byDevice = new HashMap<>(), byWx = new HashMap<>();
    private final Random rnd = new Random();
    /** The device and attribution reports received (sf/rk/cs, report), each with its "path". */
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private long nextId = 10001;

    private StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/catalogue.json");
        if (in == null) in = new FileInputStream("stubs/data/catalogue.json");
        try (InputStreamReader r = new InputStreamReader(in, UTF_8)) {
            cat = JsonParser.parseReader(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The operator's data (from stubs/data/catalogue.json) as served; a change applies from the next request. */
    public JsonObject catalogue() {
        return cat;
    }

    /** Publishes a new app release: version/updateAn answers it from now on. */
    public synchronized void release(String version, String versionDot, String url, String desc) {
        cat.add("version", o("version", version, "versionDot", versionDot, "url", url, "updateFlag", 0, "desc", desc));
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange x) throws IOException {
        int code = 0;
        String msg = "";
        JsonElement res;
        try {
            JsonObject p = new JsonObject();
            form(x.getRequestURI().getRawQuery(), p);
            String body = new String(x.getRequestBody().readAllBytes(), UTF_8).trim();
            if (body.startsWith("{")) JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            else form(body, p);
            String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (this) {
                res = route(path, p, x.getRequestHeaders());
            }
        } catch (Err e) {
            code = e.code;
            msg = e.getMessage();
            res = JsonNull.INSTANCE;
        } catch (RuntimeException e) {
            code = 500;
            msg = String.valueOf(e);
            res = JsonNull.INSTANCE;
        }
        JsonObject env = o("code", code, "message", msg);
        env.add("result", res);
        byte[] out = env.toString().getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static void form(String s, JsonObject into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.addProperty(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private JsonElement route(String path, JsonObject p, Headers h) {
        String dev = "";
        for (String k : new String[]{"deviceId", "androidId", "oaid", "imei"}) {
            String v = h.getFirst(k);
            if (dev.isEmpty() && v != null) dev = v.trim();
        }
        User opt = byKey.get(String.valueOf(h.getFirst("accessKey")));
        switch (path) {
            case "app/open": return cat.get("open");
            case "sf/config/check": return cat.get("check");
            case "sf/ip/getCity": return cat.get("city");
            case "sf/rk/cs", "report": {
                p.addProperty("path", path);
                reports.add(p);
                return JsonNull.INSTANCE;
            }
            case "bp/user/register": {
                User u = dev.isEmpty() ? null : byDevice.get(dev);
                boolean made = u == null;
                if (made) u = newUser(dev);
                return o("accessKey", u.key, "isRegistered", made);
            }
            case "bp/user/bindOrLoginByWechat": return wechat(str(p, "authCode"), dev, opt != null ? opt : byDevice.get(dev));
            case "app/common": {
                JsonObject c = cat.getAsJsonObject("conf").deepCopy();
                if (opt != null) c.addProperty("registerDay", opt.registerDay());
                return c;
            }
            case "version/updateAn": return cat.get("version");
            case "conf/url": {
                String u = String.format(cfg("shareUrl").getAsString(), opt == null ? "" : opt.id);
                return o("shareUrl", u, "shareUrl2", u);
            }
            case "game/videoType/list": return cat.get("videoTypes");
            case "game/video/list": return videoList((int) num(p, "type"), (int) num(p, "pageSize"), (int) num(p, "pageNumber"));
            case "game/episodes/list": return episodes(opt, drama(num(p, "videoId")));
            case "game/config": return o("sobReward", cat.get("sobReward"));
            case "barrage/home": {
                List<JsonElement> b = new ArrayList<>();
                cat.getAsJsonArray("barrages").forEach(b::add);
                Collections.shuffle(b, rnd);
                return G.toJsonTree(b);
            }
            default:
        }
        if (opt == null) throw new Err(401, "登录已过期，请重新登录！");
        User u = opt;
        u.roll();
        return Handlers.call(this, u, path, p);
    }

    // ---- users and identity

    private User newUser(String dev) {
        User u = new User(nextId++);
        u.key = "k_" + u.id + "_" + Long.toHexString(rnd.nextLong() & 0xffffffffffL);
        u.device = dev;
        u.nick = "游客" + u.id;
        u.photo = String.format(cfg("avatarUrl").getAsString(), u.id);
        users.put(u.id, u);
        byKey.put(u.key, u);
        if (!dev.isEmpty()) byDevice.put(dev, u);
        return u;
    }

    /** The WeChat code is the identity: a known one logs its user in, a new one binds the device user. */
    private JsonElement wechat(String code, String dev, User cur) {
        if (code.isEmpty()) throw new Err(4001, "微信授权失败");
        User w = byWx.get(code);
        boolean made = w == null;
        if (made) {
            w = cur == null || cur.wx != null ? newUser(dev) : cur;
            w.wx = code;
            w.nick = "微信用户" + w.id;
            byWx.put(code, w);
        }
        if (!dev.isEmpty()) byDevice.put(dev, w);
        return o("accessKey", w.key, "isRegistered", made);
    }

    void cancel(User u) {
        u.cancelled = true;
        byKey.remove(u.key);
        byWx.values().remove(u);
        byDevice.values().removeIf(u::equals);
    }

    User user(long id) {
        User u = users.get(id);
        return u == null || u.cancelled ? null : u;
    }

    List<User> apprentices(User m, Predicate<User> f) {
        List<User> l = new ArrayList<>();
        for (User a : users.values()) if (!a.cancelled && a.master == m.id && f.test(a)) l.add(a);
        return l;
    }

    // ---- catalogue

    /** A configuration value by dotted path, e.g. "withdraw.min". */
    JsonElement cfg(String path) {
        JsonElement e = cat;
        for (String k : path.split("\\.")) e = e.getAsJsonObject().get(k);
        return e;
    }

    long cl(String path) {
        return cfg(path).getAsLong();
    }

    /** The entry of a configured list whose key equals v, or an error. */
    JsonObject find(String list, String key, long v, String missing) {
        for (JsonElement e : cfg(list).getAsJsonArray()) if (e.getAsJsonObject().get(key).getAsLong() == v) return e.getAsJsonObject();
        throw new Err(4004, missing);
    }

    JsonObject drama(long videoId) {
        return find("dramas", "videoId", videoId, "短剧不存在");
    }

    private JsonElement videoList(int type, int size, int page) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement d : cat.getAsJsonArray("dramas")) if (type == 0 || d.getAsJsonObject().get("videoType").getAsInt() == type) l.add(d);
        if (size > 0) l = l.subList(Math.min(l.size(), page * size), Math.min(l.size(), page * size + size));
        return o("videoData", l);
    }

    String episodeUrl(JsonObject d, int seq) {
        return String.format(cfg("episodeUrl").getAsString(), d.get("videoId").getAsLong(), seq);
    }

    /** Episode seq is playable: free, or unlocked by this user. */
    boolean open(User u, JsonObject d, int seq) {
        User.Rec r = u == null ? null : u.records.get(d.get("videoId").getAsLong());
        return seq <= cl("freeEpisodes") || r != null && r.unlock.contains(seq);
    }

    private JsonElement episodes(User u, JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (int s = 1; s <= d.get("total").getAsInt(); s++) {
            l.add(o("id", d.get("id").getAsInt() * 1000 + s, "seq", s, "videoId", d.get("videoId"), "url", episodeUrl(d, s),
                    "stagePhoto", d.get("stagePhoto"), "title", d.get("title").getAsString() + " 第" + s + "集", "lock", !open(u, d, s)));
        }
        JsonObject r = o("episodesList", l);
        if (u != null) r.add("episodesUnlockInfo", G.toJsonTree(u.records.get(d.get("videoId").getAsLong())));
        return r;
    }

    // ---- helpers shared with Handlers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static long num(JsonObject p, String k) {
        try {
            return Long.parseLong(str(p, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Today, moved on by the setting stub.server.days (whole days) so a run can span several days. */
    static String today() {
        return LocalDate.now().plusDays(Long.getLong("stub.server.days", 0)).toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static long dayStart(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    int rand(JsonArray range) {
        int lo = range.get(0).getAsInt(), hi = range.get(1).getAsInt();
        return hi > lo ? lo + rnd.nextInt(hi - lo) : lo;
    }

    List<JsonObject> persons() {
        List<JsonObject> l = new ArrayList<>();
        JsonArray b = cat.getAsJsonArray("barrages");
        for (int i = 5 + rnd.nextInt(6); i > 0; i--) {
            JsonObject e = b.get(rnd.nextInt(b.size())).getAsJsonObject();
            l.add(o("amount", 1000 + rnd.nextInt(30000), "name", e.get("name"), "url", e.get("url"),
                    "createTime", System.currentTimeMillis() - rnd.nextInt(3_600_000)));
        }
        return l;
    }
}
