package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.CodeSource;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's in-memory state, started from data.json beside this class. Items the app
 * reads as beans (contents, dynamics, videos, lives, ads, subjects, channels) stay JSON objects
 * with the bean's field names; accounts and the per-user relations are Java objects.
 */
public class State {
    static final String DATA_FILE = "data.json";
    static final String DATA_PATH = "stubs/server/com/eldario/stubserver/" + DATA_FILE;

    public static class Account {
        public int pid;
        public String phone;
        public String password;
        public String name;
        public String headSculpture;
        /** 0 ordinary user, 1 writer (UserRole). */
        public int userType;
        public int gold;
        public double balance;
        public String introduction = "";
    }

    final List<Account> accounts = new ArrayList<Account>();
    /** access_token -> pid. */
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    /** phone -> the last SMS code issued. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** pid -> pids the user follows. */
    final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
    /** "kind:id:pid" for each like (kind ttn = dynamic, mv = short video, content). */
    final Set<String> thumbs = new HashSet<String>();
    /** "pid:liveId" for each live booked. */
    final Set<String> bespeaks = new HashSet<String>();
    /** Uploaded or served files by path. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();

    JsonObject splash;
    int channelVersion;
    final JsonArray channels = new JsonArray();
    /** Channels a user may add beyond the default list (ChannelMgActivity's recommended ones). */
    final JsonArray moreChannels = new JsonArray();
    /** Viewer ("pid:N", or "dev:ID" signed out) -> the channel ids chosen, in order. */
    final Map<String, List<Integer>> channelChoice = new HashMap<String, List<Integer>>();
    /** Viewer -> geoId of the city picked for the local channel. */
    final Map<String, Integer> viewerGeo = new HashMap<String, Integer>();
    /** Each GeoArea: geoId, shortName, fullName, pinYin. */
    final List<JsonObject> geoAreas = new ArrayList<JsonObject>();
    final List<JsonObject> contents = new ArrayList<JsonObject>();
    final List<JsonObject> ads = new ArrayList<JsonObject>();
    final List<JsonObject> dynamics = new ArrayList<JsonObject>();
    final List<JsonObject> weVideos = new ArrayList<JsonObject>();
    final List<JsonObject> lives = new ArrayList<JsonObject>();
    final List<JsonObject> subjects = new ArrayList<JsonObject>();
    /** Each: id, pid, title, content, createTime, read. */
    final List<JsonObject> notifications = new ArrayList<JsonObject>();
    /** Each a PushMessage plus id; delivered once per device. */
    final List<JsonObject> pushes = new ArrayList<JsonObject>();
    final Map<String, Set<Integer>> pushesDelivered = new HashMap<String, Set<Integer>>();
    /** device -> recommended content ids already delivered to it. */
    final Map<String, Set<Integer>> recommendDelivered = new HashMap<String, Set<Integer>>();
    /** "yyyy-MM-dd deviceId" of each daily-use report. */
    final Set<String> dau = new HashSet<String>();
    /** pid -> day of the last login reward. */
    final Map<Integer, String> loginRewardDay = new HashMap<Integer, String>();
    int loginRewardGold;
    /** Web page path -> HTML. */
    final Map<String, String> pages = new HashMap<String, String>();
    private int nextId = 100000;
    private final Random random = new Random();

    static State load() {
        try {
            InputStream in = open();
            try {
                return new State(new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data: " + e, e);
        }
    }

    /**
     * data.json from the class path if it was copied there, else from the project directory
     * (mvn test runs there), else relative to the compiled classes (target/test-classes).
     */
    private static InputStream open() throws IOException {
        InputStream in = State.class.getResourceAsStream(DATA_FILE);
        if (in != null) {
            return in;
        }
        List<File> candidates = new ArrayList<File>();
        candidates.add(new File(System.getProperty("user.dir"), DATA_PATH));
        CodeSource source = State.class.getProtectionDomain().getCodeSource();
        URL location = source == null ? null : source.getLocation();
        if (location != null && "file".equals(location.getProtocol())) {
            File dir = new File(location.getPath());
            for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParentFile()) {
                candidates.add(new File(dir, DATA_PATH));
            }
        }
        for (File file : candidates) {
            if (file.isFile()) {
                return new FileInputStream(file);
            }
        }
        throw new IOException(DATA_PATH + " not found from " + System.getProperty("user.dir"));
    }

    private State(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.pid = a.get("pid").getAsInt();
            account.phone = a.get("phone").getAsString();
            account.password = a.get("password").getAsString();
            account.name = a.get("name").getAsString();
            account.headSculpture = a.get("headSculpture").getAsString();
            account.userType = a.get("userType").getAsInt();
            account.gold = a.get("gold").getAsInt();
            account.balance = a.get("balance").getAsDouble();
            if (a.has("introduction")) {
                account.introduction = a.get("introduction").getAsString();
            }
            accounts.add(account);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("follows").entrySet()) {
            for (JsonElement target : e.getValue().getAsJsonArray()) {
                followsOf(Integer.parseInt(e.getKey())).add(target.getAsInt());
            }
        }
        splash = data.getAsJsonObject("splash");
        JsonObject channelData = data.getAsJsonObject("channels");
        channelVersion = channelData.get("versionId").getAsInt();
        channels.addAll(channelData.getAsJsonArray("list"));
        moreChannels.addAll(channelData.getAsJsonArray("more"));
        addAll(geoAreas, data, "geoAreas");
        addAll(contents, data, "contents");
        addAll(ads, data, "ads");
        addAll(dynamics, data, "dynamics");
        addAll(weVideos, data, "weVideos");
        addAll(lives, data, "lives");
        addAll(subjects, data, "subjects");
        addAll(notifications, data, "notifications");
        loginRewardGold = data.get("loginRewardGold").getAsInt();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private static void addAll(List<JsonObject> list, JsonObject data, String key) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
    }

    // ---- accounts and sessions

    public Account account(int pid) {
        for (Account a : accounts) {
            if (a.pid == pid) {
                return a;
            }
        }
        return null;
    }

    public Account accountByPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Account accountByToken(String token) {
        Integer pid = token == null ? null : tokens.get(token);
        return pid == null ? null : account(pid);
    }

    /** A new session token for phone+password, or null when they don't match an account. */
    public String signIn(String phone, String password) {
        Account account = accountByPhone(phone);
        if (account == null || !account.password.equals(password)) {
            return null;
        }
        return newToken(account);
    }

    public String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.pid);
        return token;
    }

    /** Issues a fresh six-digit SMS code for the phone; the last one issued is the valid one. */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Set<Integer> followsOf(int pid) {
        Set<Integer> set = follows.get(pid);
        if (set == null) {
            set = new HashSet<Integer>();
            follows.put(pid, set);
        }
        return set;
    }

    public int followerCount(int pid) {
        int n = 0;
        for (Set<Integer> set : follows.values()) {
            if (set.contains(pid)) {
                n++;
            }
        }
        return n;
    }

    // ---- content

    public JsonObject content(int contentId) {
        return find(contents, "contentId", contentId);
    }

    static JsonObject find(List<JsonObject> list, String key, long id) {
        for (JsonObject o : list) {
            if (o.get(key).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /**
     * A copy of a dynamic or short video with the viewer's flags: isThumb, isAttention, isSelf.
     */
    JsonObject forViewer(JsonObject item, String kind, int viewer) {
        JsonObject copy = copy(item);
        int id = item.get("id").getAsInt();
        int author = item.get("pid").getAsInt();
        copy.addProperty("isThumb", thumbs.contains(kind + ":" + id + ":" + viewer) ? 1 : 0);
        copy.addProperty("isAttention", viewer != 0 && followsOf(viewer).contains(author) ? 1 : 0);
        copy.addProperty("isSelf", viewer == author ? 1 : 0);
        return copy;
    }

    static JsonObject copy(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    int nextId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
