/*
 * Holds everything the handlers share, built once by load() from data.json by reading each key the
 * constructor expects. New ids come from one counter that starts at 100000. Dates are strings
 * formatted from the local clock. The synchronized methods lock the State object itself, the same
 * lock that StandInServer takes around every request.
 */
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
        /** 0 ordinary user, 1 writer; the app reads them as UserRole codes 1 and 2. */
        public int userType;
        public int gold;
        public double balance;
        public String introduction = "";
        /** Profile fields of UserInfoActivity: 0 male, 1 female; "yyyy-MM-dd"; area id and name. */
        public int sex;
        public String birthday = "";
        public int geoId;
        public String geoAllName = "";
        /** A writer's e-mail (WriterUpdateEmailActivity). */
        public String email = "";
    }

    final List<Account> accounts = new ArrayList<Account>();
    /** access_token -> pid. */
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    /** phone -> the last SMS code issued. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** phone -> SMS codes sent to it; from the third request on, a captcha is asked first. */
    final Map<String, Integer> smsSent = new HashMap<String, Integer>();
    /** phone -> the captcha text handed out and not yet answered. */
    final Map<String, String> captchas = new HashMap<String, String>();
    /** Phones whose last SMS code was checked (message/checkSmsCode), so registering may go on. */
    final Set<String> smsChecked = new HashSet<String>();
    /** pid -> pids the user follows. */
    final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
    /** "kind:id:pid" for each like (kind ttn = dynamic, mv = short video, content). */
    final Set<String> thumbs = new HashSet<String>();
    /** "typeCode:id:pid" of each publisher page followed (FactoryEndpoints); the items collected are contentCollections. */
    final Set<String> collections = new HashSet<String>();
    /** "pid:type:yyyy-MM-dd" for each task completed (app/task/complete). */
    final Set<String> tasksDone = new HashSet<String>();
    /** "pid:liveId" for each live booked. */
    final Set<String> bespeaks = new HashSet<String>();
    /** liveId -> keys (device ids) that ever joined its chat: the live's partakeCount. */
    final Map<Long, Set<String>> partakers = new HashMap<Long, Set<String>>();
    /** "pid:contentId:shareUrl" of each share reported; "pid:contentId" of each read reported. */
    public final List<String> shares = new ArrayList<String>(), reads = new ArrayList<String>();
    /** Article comments (ContentCommentVo fields), plus rootId: 0 for a comment, else its thread. */
    public final List<JsonObject> comments = new ArrayList<JsonObject>();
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
    final List<JsonObject> contents = new ArrayList<JsonObject>();
    final List<JsonObject> ads = new ArrayList<JsonObject>();
    final List<JsonObject> dynamics = new ArrayList<JsonObject>();
    /** Comments on dynamics: id, pid, ttnId, parentId (0 or the top comment), beId, content, thumbCount, createTime. */
    final List<JsonObject> dynamicComments = new ArrayList<JsonObject>();
    final List<JsonObject> weVideos = new ArrayList<JsonObject>();
    /** Short-video comments and replies (WeVideoComment fields; parentId 0 for a comment). */
    final List<JsonObject> weVideoComments = new ArrayList<JsonObject>();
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
    /** The latest app version (AppVersion fields). */
    JsonObject appVersion;
    /** Baidu SDK action logs uploaded to /appthird/recalldata. */
    final List<JsonObject> recallLogs = new ArrayList<JsonObject>();
    /** Web page path -> HTML. */
    final Map<String, String> pages = new HashMap<String, String>();
    /** The user's own area: areas (geoId, parentId, geoName, fullName), pid -> ReceiveAddress. */
    final List<JsonObject> geoAreas = new ArrayList<JsonObject>();
    final Map<Integer, JsonObject> addresses = new HashMap<Integer, JsonObject>();
    final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
    final List<JsonObject> newsTips = new ArrayList<JsonObject>();
    /** Each: host, visitor (pids), visitorDate. */
    final List<JsonObject> visits = new ArrayList<JsonObject>();
    /** "pid:type" of each badge read (app/user/read/notify). */
    final Set<String> seenBadges = new HashSet<String>();
    /** Each: id, owner (pid), contentId, date; contentCollections also carry kind (ttn dynamic, mv
     * short video; none for an article), and hold every item collected. */
    final List<JsonObject> contentCollections = new ArrayList<JsonObject>();
    final List<JsonObject> readHistories = new ArrayList<JsonObject>();
    /** The wallet, newest first: incomes (pid, incomeMessage, incomeDate, incomeMoney), cash-outs
     * (pid, cashStatus 1 asked/2 paid/3,4 failed, cashMoney, createDate); pid -> payout account. */
    public final List<JsonObject> incomes = new ArrayList<JsonObject>(), cashOuts = new ArrayList<JsonObject>();
    final Map<Integer, String> payoutAccounts = new HashMap<Integer, String>();
    int monthlyCashOuts;
    /** The task center's rules (signGold by weekday, tasks, active box, red packet), from data.json. */
    JsonObject taskCenter;
    /** pid -> days signed in ("yyyy-MM-dd"). */
    final Map<Integer, Set<String>> signDays = new HashMap<Integer, Set<String>>();
    /** "pid:type:yyyy-MM-dd" of each task reward claimed (app/task/gold). */
    final Set<String> taskClaims = new HashSet<String>();
    /** pid -> when the active box may next be opened (ms); its claims today by "pid:yyyy-MM-dd". */
    final Map<Integer, Long> activeNext = new HashMap<Integer, Long>();
    final Map<String, Integer> activeClaims = new HashMap<String, Integer>();
    /** pids that opened the home red packet. */
    final Set<Integer> redPackets = new HashSet<Integer>();
    /** The winners ticker (RewardRecord), the mall's goods (with stock, version) and the orders. */
    final List<JsonObject> prizeWinners = new ArrayList<JsonObject>();
    final List<JsonObject> goods = new ArrayList<JsonObject>();
    final List<JsonObject> orders = new ArrayList<JsonObject>();
    /** Writers' avatar/name/introduction changes waiting for audit, by pid. */
    final Map<Integer, JsonObject> writerInfoPending = new HashMap<Integer, JsonObject>();
    /** pid -> "yyyy-MM" of the writer's last change sent for audit (one a month). */
    final Map<Integer, String> writerInfoMonth = new HashMap<Integer, String>();
    /** Brands (Factory fields plus fans, followers besides the app's users) and their news (ArticleInfo fields plus FactoryId). */
    final List<JsonObject> factories = new ArrayList<JsonObject>(), factoryNews = new ArrayList<JsonObject>();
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
        addAll(contents, data, "contents");
        addAll(ads, data, "ads");
        addAll(dynamics, data, "dynamics");
        addAll(dynamicComments, data, "dynamicComments");
        addAll(weVideos, data, "weVideos");
        addAll(lives, data, "lives");
        addAll(subjects, data, "subjects");
        addAll(notifications, data, "notifications");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("bespeaks").entrySet()) {
            for (JsonElement live : e.getValue().getAsJsonArray()) {
                bespeaks.add(e.getKey() + ":" + live.getAsLong());
            }
        }
        addAll(comments, data, "comments");
        loginRewardGold = data.get("loginRewardGold").getAsInt();
        addAll(geoAreas, data, "geoAreas");
        addAll(contentCollections, data, "collections");
        addAll(readHistories, data, "readHistories");
        appVersion = data.getAsJsonObject("appVersion");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
        JsonObject wallet = data.getAsJsonObject("wallet");
        monthlyCashOuts = wallet.get("monthlyCashOuts").getAsInt();
        for (Map.Entry<String, JsonElement> e : wallet.getAsJsonObject("payoutAccounts").entrySet()) {
            payoutAccounts.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }
        addAll(incomes, wallet, "incomes");
        addAll(cashOuts, wallet, "cashOuts");
        taskCenter = data.getAsJsonObject("taskCenter");
        addAll(prizeWinners, data, "prizeWinners");
        addAll(goods, data, "goods");
        addAll(orders, data, "orders");
        addAll(factories, data, "factories");
        addAll(factoryNews, data, "factoryNews");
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

    /** A fresh four-letter captcha for the phone; the last one handed out is the valid one. */
    String issueCaptcha(String phone) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        captchas.put(phone, sb.toString());
        return sb.toString();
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

    // ---- the user's own area, for tests

    public List<JsonObject> feedbacks() {
        return feedbacks;
    }

    public List<JsonObject> newsTips() {
        return newsTips;
    }

    public synchronized List<JsonObject> visits() {
        return visits;
    }

    public JsonObject address(int pid) {
        return addresses.get(pid);
    }

    public int unread(int pid) {
        int n = 0;
        for (JsonObject o : notifications) {
            if (o.get("pid").getAsInt() == pid && !o.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    /** Ids of pid's collections (kind "collections") or read history (kind "readHistories"). */
    public List<Integer> entries(String kind, int pid) {
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonObject o : "collections".equals(kind) ? contentCollections : readHistories) {
            if (o.get("owner").getAsInt() == pid) {
                ids.add(o.get("id").getAsInt());
            }
        }
        return ids;
    }

    public Set<String> signDaysOf(int pid) {
        Set<String> set = signDays.get(pid);
        if (set == null) {
            set = new HashSet<String>();
            signDays.put(pid, set);
        }
        return set;
    }

    public JsonObject goods(int goodsId) {
        return find(goods, "goodsId", goodsId);
    }

    /** pid's orders, oldest first. */
    public List<JsonObject> ordersOf(int pid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            if (o.get("owner").getAsInt() == pid) {
                out.add(o);
            }
        }
        return out;
    }

    /** The audit of a writer's waiting change: passed, it becomes the profile; else it is dropped. */
    public synchronized void auditWriterInfo(int pid, boolean passed) {
        JsonObject change = writerInfoPending.remove(pid);
        Account a = account(pid);
        if (passed && change != null) {
            a.headSculpture = change.has("headSculpture") ? change.get("headSculpture").getAsString() : a.headSculpture;
            a.name = change.has("name") ? change.get("name").getAsString() : a.name;
            a.introduction = change.has("introduction") ? change.get("introduction").getAsString() : a.introduction;
        }
    }

    public synchronized JsonObject writerInfoPending(int pid) {
        return writerInfoPending.get(pid);
    }

    /** Whether pid has collected the article contentId. */
    public boolean articleCollected(int pid, int contentId) {
        return collection("content", pid, contentId) != null;
    }

    boolean collect(int pid, int contentId, boolean on) {
        return collect("content", pid, contentId, on);
    }

    /** Collects the item of kind (content, ttn, mv; an entry dated now) or takes it out; true when that changed anything. */
    public synchronized boolean collect(String kind, int pid, int contentId, boolean on) {
        JsonObject entry = collection(kind, pid, contentId);
        if (on == (entry != null)) {
            return false;
        }
        if (on) {
            entry = new JsonObject();
            entry.addProperty("id", nextId());
            entry.addProperty("owner", pid);
            entry.addProperty("contentId", contentId);
            if (!"content".equals(kind)) {
                entry.addProperty("kind", kind);
            }
            entry.addProperty("date", now());
            contentCollections.add(entry);
        } else {
            contentCollections.remove(entry);
        }
        return true;
    }

    JsonObject collection(String kind, int pid, int contentId) {
        for (JsonObject o : contentCollections) {
            if (o.get("owner").getAsInt() == pid && o.get("contentId").getAsInt() == contentId && kind.equals(kindOf(o))) {
                return o;
            }
        }
        return null;
    }

    /** The kind of a collection or history entry: ttn, mv, or content for an article. */
    static String kindOf(JsonObject entry) {
        return entry.has("kind") ? entry.get("kind").getAsString() : "content";
    }

    // ---- content

    public synchronized List<JsonObject> contents() {
        return contents;
    }

    public JsonObject content(int contentId) {
        return find(contents, "contentId", contentId);
    }

    /** A dynamic by id, or null once deleted. */
    public synchronized JsonObject dynamic(int id) {
        return find(dynamics, "id", id);
    }

    public synchronized int dynamicCount() {
        return dynamics.size();
    }

    /** The dynamic added last. */
    public synchronized JsonObject newestDynamic() {
        return dynamics.get(dynamics.size() - 1);
    }

    /** Whether a file was uploaded to path. */
    public synchronized boolean hasFile(String path) {
        return files.containsKey(path);
    }

    /** A small PNG, e.g. for a device's media store. */
    public byte[] samplePng() throws java.io.IOException {
        return StandInServer.solidPng(16, 16, 0x20, 0x80, 0xC0);
    }

    public synchronized boolean collected(int pid, int dynamicId) {
        return collection("ttn", pid, dynamicId) != null;
    }

    /** The id of the comment on a dynamic added last. */
    public synchronized int newestDynamicCommentId() {
        return dynamicComments.get(dynamicComments.size() - 1).get("id").getAsInt();
    }

    /** A comment on a dynamic by id, or null once deleted. */
    public synchronized JsonObject dynamicComment(int id) {
        return find(dynamicComments, "id", id);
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
     * A copy of a dynamic or short video with the viewer's flags: isThumb, isAttention, isSelf,
     * isCollection.
     */
    JsonObject forViewer(JsonObject item, String kind, int viewer) {
        JsonObject copy = copy(item);
        int id = item.get("id").getAsInt();
        int author = item.get("pid").getAsInt();
        copy.addProperty("isThumb", thumbs.contains(kind + ":" + id + ":" + viewer) ? 1 : 0);
        copy.addProperty("isAttention", viewer != 0 && followsOf(viewer).contains(author) ? 1 : 0);
        copy.addProperty("isSelf", viewer == author ? 1 : 0);
        copy.addProperty("isCollection", collection(kind, viewer, id) != null ? 1 : 0);
        return copy;
    }

    /** Whether pid likes the item (kind content, news, ttn, mv). */
    public boolean liked(String kind, int id, int pid) {
        return thumbs.contains(kind + ":" + id + ":" + pid);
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

    static String month() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
