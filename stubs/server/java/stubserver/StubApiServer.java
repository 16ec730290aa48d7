// Stand-in for the app's remote API server, for tests and local runs (not production code).
// Serves the bootstrap address, the /api/video/* endpoints and the content URLs the app calls,
// answering from data.json plus in-memory state (accounts, tokens, VIP cards).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubApiServer {
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 20;
    private static final String JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";

    private static final class Account {
        final String mobile, password;
        String nickname, token;
        int level, lookEnd;
        LocalDate end; // null: never activated
        Account(String mobile, String password) { this.mobile = mobile; this.password = password; this.nickname = mobile; }
    }

    private static final class Card {
        final int level, days;
        boolean used;
        Card(int level, int days) { this.level = level; this.days = days; }
    }

    private record Reply(int status, String type, byte[] body) {
        static Reply of(int status, String type, String body) { return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8)); }
    }

    private final JsonObject data;
    private final Path imgDir;
    /**
     * Accounts, tokens and cards exist only in these maps, so each run starts with none of them
     * and only data.json carries over between runs.
     */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Card> cards = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public StubApiServer(Path dataFile) {
        try {
            data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        imgDir = dataFile.toAbsolutePath().getParent().resolve("img");
    }

    public synchronized int start(int port) {
        if (server != null) throw new IllegalStateException("already started");
        try {
            // Binds to the loopback address only, so only clients on the same machine can reach
            // it, unlike a remote API server.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("not started");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String bootstrapUrl() { return baseUrl() + "/bootstrap"; }

    /** Billing stand-in: the only way a valid VIP card comes to exist. */
    public synchronized void addCard(String cardNo, int level, int days) { cards.put(cardNo, new Card(level, days)); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubApiServer s = new StubApiServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        s.start(port);
        System.out.println(s.bootstrapUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            r = route(ex.getRequestMethod(), ex.getRequestURI().getPath().strip(),
                    query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders().getFirst("Authorization"), body);
        } catch (RuntimeException e) {
            r = Reply.of(500, TEXT, "error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body()); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            q.putIfAbsent(decode(i < 0 ? part : part.substring(0, i)), i < 0 ? "" : decode(part.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try { return Integer.parseInt(q.getOrDefault(name, "").trim()); } catch (NumberFormatException e) { return fallback; }
    }

    static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON text of a value with the "{base}" placeholder replaced by this server's address. */
    private String json(JsonElement e) { return GSON.toJson(e).replace("{base}", baseUrl()); }

    private Reply ok(JsonElement payload) { return wrapped(200, "success", encrypt(json(payload))); }

    private Reply fail(int code, String msg) { return wrapped(code, msg, ""); }

    private Reply wrapped(int code, String msg, String payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("data", payload);
        return Reply.of(200, JSON, GSON.toJson(o));
    }

    // ---- routing ----

    private synchronized Reply route(String method, String path, Map<String, String> q, String auth, String body) {
        if (path.startsWith("/api/video/")) return api(method + " " + path.substring(11), q, auth, body);
        switch (path) {
            case "/bootstrap": {
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("msg", "ok");
                o.addProperty("baseUrl", baseUrl());
                return Reply.of(200, JSON, GSON.toJson(o));
            }
            case "/content/live": return content(items("lives", o -> intOf(o, "tab") == intParam(q, "tab", -1)), 1);
            case "/content/channel": return content(items("lives", o -> intOf(o, "channel") == intParam(q, "id", -1)), 1);
            case "/content/video": return content(items("videos", o -> str(o, "type").equals(q.get("type"))), intParam(q, "p", 1));
            case "/content/search": {
                String kw = q.getOrDefault("type", "").trim().toLowerCase(Locale.ROOT);
                return content(items("videos", o -> !kw.isEmpty() && str(o, "title").toLowerCase(Locale.ROOT).contains(kw)), intParam(q, "p", 1));
            }
            case "/content/channels": {
                JsonArray list = new JsonArray();
                for (JsonObject c : items("channels", o -> true)) list.add(pick(c, "address", "xinimg", "title"));
                JsonObject o = new JsonObject();
                o.add("pingtai", list);
                return Reply.of(200, JSON, json(o));
            }
            case "/agent": return Reply.of(200, TEXT, "agent " + str(data.getAsJsonObject("agent"), "mobile"));
            default:
        }
        if (path.matches("/img/[A-Za-z0-9_-]+\\.png") && Files.isRegularFile(imgDir.resolve(path.substring(5)))) {
            try {
                return new Reply(200, "image/png", Files.readAllBytes(imgDir.resolve(path.substring(5))));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Stream and promo addresses answer only the text "stub " followed by the path, so a
        // player pointed at them receives no media, unlike the real endpoints.
        if (path.startsWith("/stream/") || path.startsWith("/promo/")) return Reply.of(200, TEXT, "stub " + path);
        return Reply.of(404, TEXT, "not found");
    }

    private Reply api(String route, Map<String, String> q, String auth, String body) {
        switch (route) {
            case "POST register": return register(body(body));
            case "POST login": return login(body(body));
            case "GET user/data": {
                Account a = account(auth);
                return a == null ? fail(300, "token invalid") : ok(user(a));
            }
            case "POST activation": {
                Account a = account(auth);
                return a == null ? fail(300, "token invalid") : activate(a, body(body));
            }
            case "GET nav": return ok(list("navs", intParam(q, "type", -1), NAV));
            case "GET banner": return ok(list("banners", intParam(q, "type", -1), BANNER));
            case "GET ad": {
                JsonArray ads = list("ads", intParam(q, "type", -1), BANNER);
                return ads.size() == 0 ? fail(404, "no ad") : ok(ads.get(0));
            }
            case "GET picture": return ok(data.getAsJsonObject("splash"));
            case "GET config": {
                JsonObject c = config(q.getOrDefault("field", ""));
                return c == null ? fail(404, "unknown config field") : ok(c);
            }
            case "GET contact": {
                JsonObject c = config("contact");
                return c == null ? fail(404, "no contact") : ok(pick(c, "created_at", "deleted_at", "field", "name", "type", "updated_at", "value"));
            }
            default: return fail(404, "not found");
        }
    }

    // ---- accounts and cards ----

    private Reply register(JsonObject b) {
        String mobile = str(b, "mobile"), password = str(b, "password"), code = str(b, "code");
        if (mobile.isBlank() || password.isBlank() || code.isBlank()) return fail(400, "mobile, password and invite code are required");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("inviteCodes")) known |= e.getAsString().equals(code);
        if (!known) return fail(400, "invalid invite code");
        if (accounts.containsKey(mobile)) return fail(400, "mobile already registered");
        accounts.put(mobile, new Account(mobile, password));
        return ok(new JsonObject());
    }

    private Reply login(JsonObject b) {
        Account a = accounts.get(str(b, "login"));
        if (a == null || !a.password.equals(str(b, "password"))) return fail(400, "wrong mobile or password");
        if (a.token != null) tokens.remove(a.token);
        a.token = UUID.randomUUID().toString();
        tokens.put(a.token, a);
        JsonObject o = new JsonObject();
        o.addProperty("token", a.token);
        return ok(o);
    }

    private Account account(String auth) {
        if (auth == null) return null;
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        return tokens.get(t);
    }

    private JsonObject user(Account a) {
        JsonObject agent = data.getAsJsonObject("agent"), u = new JsonObject();
        u.addProperty("agent_mobile", str(agent, "mobile"));
        u.addProperty("agent_phone", str(agent, "phone"));
        u.addProperty("agent_url", str(agent, "url"));
        u.addProperty("end_time", a.end == null ? "" : a.end.toString());
        u.addProperty("is_end", a.end != null && !a.end.isBefore(LocalDate.now()) ? 1 : 2);
        u.addProperty("level", a.level);
        u.addProperty("look_end", a.lookEnd);
        u.addProperty("nickname", a.nickname);
        return u;
    }

    private Reply activate(Account a, JsonObject b) {
        Card card = cards.get(str(b, "card_no"));
        if (card == null) return fail(400, "invalid card");
        if (card.used) return fail(400, "card already used");
        card.used = true;
        LocalDate today = LocalDate.now();
        a.level = card.level;
        a.end = (a.end == null || a.end.isBefore(today) ? today : a.end).plusDays(card.days);
        return ok(new JsonObject());
    }

    // ---- data helpers ----

    private static JsonObject body(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? Integer.MIN_VALUE : e.getAsInt();
    }

    private List<JsonObject> items(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k) : JsonNull.INSTANCE);
        return o;
    }

    private static final String[] NAV = {"created_at", "deleted_at", "id", "level", "link", "name", "pid", "sort", "status", "type", "updated_at", "url"};
    private static final String[] BANNER = {"created_at", "deleted_at", "id", "img_url", "nav_id", "sort", "status", "title", "updated_at", "url"};
    private static final String[] CONFIG = {"created_at", "deleted_at", "field", "id", "name", "sort", "type", "updated_at", "value"};

    /** Records of a data list with the given type, as the app's model with the given fields. */
    private JsonArray list(String key, int type, String[] fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items(key, o -> intOf(o, "type") == type)) out.add(model(o, out.size(), fields));
        return out;
    }

    private JsonObject config(String field) {
        List<JsonObject> all = items("config", o -> true);
        for (int i = 0; i < all.size(); i++) if (str(all.get(i), "field").equals(field)) return model(all.get(i), i, CONFIG);
        return null;
    }

    /** A data record completed with the bookkeeping fields (times, id, sort, status...) the app's models carry. */
    private JsonObject model(JsonObject src, int index, String[] fields) {
        JsonObject o = src.deepCopy();
        for (String k : new String[] {"created_at", "updated_at"}) if (!o.has(k)) o.add(k, data.get("time"));
        for (String k : new String[] {"id", "sort"}) if (!o.has(k)) o.addProperty(k, index + 1);
        for (String k : new String[] {"status", "type"}) if (!o.has(k)) o.addProperty(k, 1);
        for (String k : new String[] {"pid", "level", "nav_id"}) if (!o.has(k)) o.addProperty(k, 0);
        if (!o.has("link")) o.addProperty("link", "");
        return pick(o, fields);
    }

    /** Encrypted {"zhubo":[{address,img,title}]} of one page (1-based) of the given records. */
    private Reply content(List<JsonObject> all, int page) {
        JsonArray list = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) list.add(pick(all.get(i), "address", "img", "title"));
        JsonObject o = new JsonObject();
        o.add("zhubo", list);
        return Reply.of(200, TEXT, encrypt(json(o)));
    }
}
