/*
 * Serves every request on one lock, the shared State object, which the test accessors below also
 * take, so a handler never runs while a test reads or changes the same state. Each request is
 * logged as "METHOD path" in seen before it is routed. A handler that throws Exchange.NotSignedIn
 * gets the 403 envelope with statusCode 1002, and any other exception gets HTTP 500 with the
 * exception text as the message.
 */
package com.eldario.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The stand-in for the app's servers: a MockWebServer on a free loopback port whose dispatcher
 * routes each request by its path (the app's hosts differ, their paths don't clash) to one handler
 * method, working on the in-memory State. Tests start it, put url() into the system property
 * app.server, and read or change the state through the methods below.
 *
 * Routes: exact paths ("/api/app/user/notify", optionally "POST /api/..." for one method),
 * then path prefixes, then any GET of an image file (answered with the stored or a small PNG),
 * else HTTP 404 with the envelope statusCode 404.
 */
public class StandInServer {
    /** Retrofit's base is AppConfig.API_BASE_URL + "/", Volley's URLs are built on the same /api. */
    public static final String API = "/api/";
    static final String JSON_TYPE = "application/json; charset=utf-8";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Held so its level sticks: MockWebServer logs every request at INFO. */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    public interface Handler {
        MockResponse handle(Exchange ex) throws Exception;
    }

    private final MockWebServer web = new MockWebServer();
    private final State state = State.load();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<String, Handler>();
    private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    private byte[] png;

    public StandInServer() {
        WEB_LOG.setLevel(Level.WARNING);
        new StartupEndpoints(state).register(this);
        new TabEndpoints(state).register(this);
        new HomeEndpoints(state).register(this);
        new AccountEndpoints(state).register(this);
        new DynamicEndpoints(state).register(this);
        new WeVideoEndpoints(state).register(this);
        new LiveEndpoints(state).register(this);
        new MineEndpoints(state).register(this);
        new UpdateEndpoints(state).register(this);
        new ArticleEndpoints(state).register(this);
        new WalletEndpoints(state).register(this);
        new TaskEndpoints(state).register(this);
        new WriterEndpoints(state).register(this);
        new FactoryEndpoints(state).register(this);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StandInServer.this.dispatch(request);
            }
        });
    }

    /** Serves path (or "METHOD path") with handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves every path that starts with prefix. */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    public StandInServer start() throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    /** "http://127.0.0.1:PORT", the value for System.setProperty("app.server", ...). */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    MockResponse dispatch(RecordedRequest request) {
        synchronized (state) {
            Exchange ex = new Exchange(request, state);
            seen.add(ex.method + " " + ex.path);
            try {
                Handler handler = routes.get(ex.method + " " + ex.path);
                if (handler == null) {
                    handler = routes.get(ex.path);
                }
                if (handler == null) {
                    for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                        if (ex.path.startsWith(e.getKey())) {
                            handler = e.getValue();
                            break;
                        }
                    }
                }
                if (handler != null) {
                    return handler.handle(ex);
                }
                if ("GET".equals(ex.method) && ex.path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                    return image(ex.path);
                }
                return envelope(404, 404, "not found: " + ex.path, false, null);
            } catch (Exchange.NotSignedIn e) {
                // TokenInterceptor reads a 403 whose statusCode is 1002 as "logged out".
                return envelope(403, 1002, "请先登录", false, null);
            } catch (Exception e) {
                return envelope(500, 500, String.valueOf(e), false, null);
            }
        }
    }

    // ---- replies

    /** {"statusCode":200,"message":"ok","success":true,"data":data}; lists also carry "count". */
    static MockResponse ok(Object data) {
        return envelope(200, 200, "ok", true, data);
    }

    /** A handled request the server turns down: HTTP 200, the given statusCode, success false. */
    static MockResponse fail(int statusCode, String message) {
        return envelope(200, statusCode, message, false, null);
    }

    static MockResponse envelope(int http, int statusCode, String message, boolean success, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("message", message);
        body.addProperty("success", success);
        JsonElement tree = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        body.add("data", tree);
        if (tree.isJsonArray()) {
            body.addProperty("count", tree.getAsJsonArray().size());
        }
        return new MockResponse().setResponseCode(http)
                .setHeader("Content-Type", JSON_TYPE)
                .setBody(GSON.toJson(body));
    }

    static MockResponse html(String html) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private MockResponse image(String path) throws IOException {
        byte[] bytes = state.files.get(path);
        if (bytes == null) {
            if (png == null) {
                png = solidPng(8, 8, 0xB0, 0x30, 0x4A);
            }
            bytes = png;
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
    }

    /** A width x height PNG of one colour (RGB, 8 bits), built by hand: no imaging classes. */
    static byte[] solidPng(int width, int height, int r, int g, int b) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // filter type None
            for (int x = 0; x < width; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        z.write(raw.toByteArray());
        z.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0}); // bit depth, colour type RGB, compression, filter, interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(d, "IHDR", header.toByteArray());
        chunk(d, "IDAT", idat.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** Items [ (page-1)*rows, page*rows ) of list; page is 1-based as the app's PageManager. */
    static JsonArray page(List<JsonObject> list, int page, int rows) {
        JsonArray out = new JsonArray();
        int from = Math.max(page, 1) - 1;
        int size = rows > 0 ? rows : 10;
        for (int i = from * size; i < list.size() && i < (from + 1) * size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    // ---- for tests

    public State state() {
        return state;
    }

    /** "METHOD /path" of every request seen, in order. */
    public List<String> seen() {
        synchronized (seen) {
            return new ArrayList<String>(seen);
        }
    }

    /** How many requests reached path. */
    public int count(String path) {
        int n = 0;
        for (String s : seen()) {
            if (s.substring(s.indexOf(' ') + 1).equals(path)) {
                n++;
            }
        }
        return n;
    }

    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** The captcha last handed out for the phone and not yet answered, or null. */
    public String lastCaptcha(String phone) {
        synchronized (state) {
            return state.captchas.get(phone);
        }
    }

    /** A session token for an account of data.json (what a login would store), or null. */
    public String signIn(String phone, String password) {
        synchronized (state) {
            return state.signIn(phone, password);
        }
    }

    /** Adds an unread notification for pid; returns its id. */
    public int addNotification(int pid, String title) {
        synchronized (state) {
            JsonObject n = new JsonObject();
            n.addProperty("id", state.nextId());
            n.addProperty("pid", pid);
            n.addProperty("title", title);
            n.addProperty("content", title);
            n.addProperty("createTime", State.now());
            n.addProperty("read", false);
            state.notifications.add(n);
            return n.get("id").getAsInt();
        }
    }

    /** Queues an in-app push (notify/appPushVo): each device receives it once. */
    public void queuePush(String typeCode, int contentTypeCode, int contentId, String content) {
        synchronized (state) {
            JsonObject p = new JsonObject();
            p.addProperty("id", state.nextId());
            p.addProperty("typeCode", typeCode);
            p.addProperty("contentTypeCode", contentTypeCode);
            p.addProperty("contentId", contentId);
            p.addProperty("content", content);
            state.pushes.add(p);
        }
    }

    /** Device ids that reported daily use today. */
    public Set<String> dauDevices() {
        synchronized (state) {
            Set<String> out = new HashSet<String>();
            String prefix = State.today() + " ";
            for (String s : state.dau) {
                if (s.startsWith(prefix)) {
                    out.add(s.substring(prefix.length()));
                }
            }
            return out;
        }
    }

    /** Publishes a content item given as JSON with ContentVo's fields (as in data.json). */
    public void addContent(String json) {
        synchronized (state) {
            state.contents.add(new com.google.gson.JsonParser().parse(json).getAsJsonObject());
        }
    }

    /** Records that pid read contentId now (a read-history entry); returns its id. */
    public int addReadHistory(int pid, int contentId) {
        synchronized (state) {
            JsonObject h = new JsonObject();
            h.addProperty("id", state.nextId());
            h.addProperty("owner", pid);
            h.addProperty("contentId", contentId);
            h.addProperty("date", State.now());
            state.readHistories.add(h);
            return h.get("id").getAsInt();
        }
    }

    public void setReadCount(int contentId, int readCount) {
        synchronized (state) {
            state.content(contentId).addProperty("readCount", readCount);
        }
    }

    /** A short video as viewer sees it (counts, isThumb, isAttention, isCollection), or null once deleted. */
    public JsonObject weVideo(int id, int viewer) {
        synchronized (state) {
            JsonObject video = State.find(state.weVideos, "id", id);
            return video == null ? null : state.forViewer(video, "mv", viewer);
        }
    }

    /** The short videos stored, in the order they came (a published one last). */
    public List<JsonObject> weVideos() {
        synchronized (state) {
            return new ArrayList<JsonObject>(state.weVideos);
        }
    }

    /** Whether a file was uploaded to where url (any host) points. */
    public boolean hasFile(String url) {
        synchronized (state) {
            return state.files.containsKey(url.replaceFirst("^[a-z]+://[^/]+", ""));
        }
    }

    /** The short-video comments and replies stored, oldest first. */
    public List<JsonObject> weVideoComments() {
        synchronized (state) {
            return new ArrayList<JsonObject>(state.weVideoComments);
        }
    }

    /** The live with liveId as the server holds it (DirectSeeding fields), or null. */
    public JsonObject live(long liveId) {
        synchronized (state) {
            return State.find(state.lives, "liveId", liveId);
        }
    }

    public boolean booked(int pid, long liveId) {
        synchronized (state) {
            return state.bespeaks.contains(pid + ":" + liveId);
        }
    }

    /** The splash the server hands out (SplashVo fields); change it to hand out another. */
    public JsonObject splash() {
        return state.splash;
    }

    /** The latest app version the server offers (AppVersion fields); change it to offer another. */
    public JsonObject appVersion() {
        return state.appVersion;
    }

    /** The task center's rules (data.json's taskCenter); change one, e.g. redPacketOpen, for a test. */
    public JsonObject taskCenter() {
        return state.taskCenter;
    }

    /** actionID of each Baidu SDK log uploaded, in order. */
    public List<String> recallActions() {
        synchronized (state) {
            List<String> out = new ArrayList<String>();
            for (JsonObject log : state.recallLogs) {
                out.add(log.get("actionID").getAsString());
            }
            return out;
        }
    }

    /** Runs the server for a manual run: prints the value for -Dapp.server and waits. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start();
        System.out.println("stand-in server: -Dapp.server=" + server.url());
        Thread.currentThread().join();
    }
}
