package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * Lives: a live's detail and status, bookings, following the anchor, shares, one's own lives and
 * bookings, the anchor's begin/continue/stop, and the chat rooms (websocket /chatServer/{liveId}/
 * {pid}/{key}). Live status: 1 rejected, 2 approved (announced), 3 live, 4 ended (replay),
 * 5 under review, 6 deleted.
 */
class LiveEndpoints {
    /** TransitionActivity reads this code as "deleted". */
    static final int DELETED = 10001;
    private static final String LIVE = API + "app/liveBroadcast/";

    private final State state;
    /** liveId -> the open chat sockets of that room. */
    private final Map<Long, List<Member>> rooms = new HashMap<Long, List<Member>>();

    LiveEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(LIVE + "info", this::info);
        s.route(LIVE + "status", this::status);
        s.route(LIVE + "addBespeak", this::book);
        s.route(LIVE + "cancleBespeak", this::unbook);
        s.route(LIVE + "shareDone", this::shareDone);
        s.route(LIVE + "mine", this::mine);
        s.route(LIVE + "mineBespeak", this::mineBooked);
        s.route(LIVE + "writerPlayList", this::writerLives);
        s.route(LIVE + "cancleMineBroadcast", this::cancelApplication);
        s.route(LIVE + "deleteMineBroadcast", this::deleteApplication);
        s.route(LIVE + "beginMineBroadcast", this::begin);
        s.route(LIVE + "continueMineBroadcast", this::resume);
        s.route(LIVE + "stopMineBroadcast", this::stop);
        s.route(API + "utils/currentDate", ex -> ok(State.now()));
        // Following is MineEndpoints', app/task/complete ArticleEndpoints'.
        s.routePrefix("/chatServer/", this::chat);
    }

    /** GET info?liveId -> DirectSeedingInfo with the viewer's attention and openRemind. */
    MockResponse info(Exchange ex) {
        JsonObject live = live(ex);
        if (live == null) {
            return fail(DELETED, "该直播已删除");
        }
        JsonObject copy = State.copy(live);
        long author = live.get("publishUser").getAsLong();
        int viewer = ex.pid();
        copy.addProperty("attention", viewer != 0 && state.followsOf(viewer).contains((int) author) ? 1 : 0);
        copy.addProperty("openRemind", booked(viewer, live) ? 1 : 0);
        return ok(copy);
    }

    /** GET status?liveId -> DirectStatusVo. */
    MockResponse status(Exchange ex) {
        JsonObject live = live(ex);
        if (live == null) {
            return fail(DELETED, "该直播已删除");
        }
        JsonObject vo = new JsonObject();
        vo.add("liveId", live.get("liveId"));
        vo.addProperty("liveType", live.get("liveType").getAsString());
        vo.addProperty("liveStatus", status(live));
        vo.addProperty("abnormal", live.has("abnormal") ? live.get("abnormal").getAsInt() : 0);
        vo.addProperty("enable", 1);
        vo.addProperty("uploadStatus", live.has("liveRecordUrl") ? 1 : 0);
        return ok(vo);
    }

    /** GET addBespeak?liveId -> true; books an announced live for the user. */
    MockResponse book(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject live = live(ex);
        if (live == null || status(live) != 2) {
            return fail(400, "该直播不可预约");
        }
        if (state.bespeaks.add(user.pid + ":" + id(live))) {
            live.addProperty("bespeakCount", live.get("bespeakCount").getAsInt() + 1);
        }
        return ok(true);
    }

    /** POST cancleBespeak liveId -> true. */
    MockResponse unbook(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject live = live(ex);
        if (live != null && state.bespeaks.remove(user.pid + ":" + id(live))) {
            live.addProperty("bespeakCount", live.get("bespeakCount").getAsInt() - 1);
        }
        return ok(true);
    }

    /** GET shareDone?pid&liveId -> true; counts the share. */
    MockResponse shareDone(Exchange ex) {
        JsonObject live = live(ex);
        if (live == null) {
            return fail(DELETED, "该直播已删除");
        }
        live.addProperty("shareCount", (live.has("shareCount") ? live.get("shareCount").getAsInt() : 0) + 1);
        return ok(true);
    }

    /** GET mine?page&rows -> [DirectSeeding] the user published, newest first. */
    MockResponse mine(Exchange ex) {
        int pid = ex.requireUser().pid;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject live : state.lives) {
            if (live.get("publishUser").getAsInt() == pid && status(live) != 6) {
                out.add(live);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString());
            }
        });
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET mineBespeak?page&rows -> [DirectSeeding] the user booked. */
    MockResponse mineBooked(Exchange ex) {
        int pid = ex.requireUser().pid;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject live : state.lives) {
            if (booked(pid, live) && status(live) != 6) {
                JsonObject copy = State.copy(live);
                copy.addProperty("openRemind", 1);
                out.add(copy);
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET writerPlayList?pid&page&rows -> [DirectSeedingInfo] a writer's (or the user's) public lives. */
    MockResponse writerLives(Exchange ex) {
        int pid = ex.intParam("pid", 0) != 0 ? ex.intParam("pid", 0) : ex.requireUser().pid;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject live : state.lives) {
            int status = status(live);
            if (live.get("publishUser").getAsInt() == pid && status >= 2 && status <= 4) {
                out.add(live);
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** POST cancleMineBroadcast liveId: withdraws an application under review. */
    MockResponse cancelApplication(Exchange ex) {
        return ownApplication(ex, 5, "只能取消审核中的申请");
    }

    /** POST deleteMineBroadcast liveId: deletes a rejected application. */
    MockResponse deleteApplication(Exchange ex) {
        return ownApplication(ex, 1, "只能删除未通过的申请");
    }

    private MockResponse ownApplication(Exchange ex, int from, String refusal) {
        JsonObject live = own(ex);
        if (live == null || status(live) != from) {
            return fail(400, refusal);
        }
        live.addProperty("liveStatus", "6");
        return ok(true);
    }

    /** POST beginMineBroadcast liveId -> PushDirectVo; an approved live goes live. */
    MockResponse begin(Exchange ex) {
        JsonObject live = own(ex);
        if (live == null || status(live) != 2) {
            return fail(400, "该直播不能开始");
        }
        return pushing(live);
    }

    /** POST continueMineBroadcast liveId -> PushDirectVo; a live that was interrupted goes on. */
    MockResponse resume(Exchange ex) {
        JsonObject live = own(ex);
        if (live == null || status(live) != 3) {
            return fail(400, "该直播不在直播中");
        }
        return pushing(live);
    }

    private MockResponse pushing(JsonObject live) {
        live.addProperty("liveStatus", "3");
        live.addProperty("abnormal", 0);
        JsonObject vo = new JsonObject();
        vo.addProperty("pushUrl", "rtmp://push.app.example/live/" + id(live));
        vo.add("liveShareUrl", live.get("liveShareUrl"));
        return ok(vo);
    }

    /** POST stopMineBroadcast liveId -> true; the live ends and its recording becomes the replay. */
    MockResponse stop(Exchange ex) {
        JsonObject live = own(ex);
        if (live == null || status(live) != 3) {
            return fail(400, "该直播不在直播中");
        }
        live.addProperty("liveStatus", "4");
        live.addProperty("liveRecordUrl", "http://vod.app.example/live/" + id(live) + ".mp4");
        return ok(true);
    }

    // ---- chat

    /** One viewer's socket in a room: pid 0 is a guest, key the device. */
    private class Member extends WebSocketListener {
        final long liveId;
        final int pid;
        final String key;
        WebSocket socket;

        Member(long liveId, int pid, String key) {
            this.liveId = liveId;
            this.pid = pid;
            this.key = key;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (state) {
                socket = webSocket;
                room(liveId).add(this);
                JsonObject live = State.find(state.lives, "liveId", liveId);
                Set<String> keys = state.partakers.get(liveId);
                if (keys == null) {
                    keys = new HashSet<String>();
                    state.partakers.put(liveId, keys);
                }
                if (live != null && keys.add(key)) {
                    live.addProperty("partakeCount", live.get("partakeCount").getAsInt() + 1);
                }
                broadcast(this, "notice", "进入了直播间");
            }
        }

        /** An empty text is the heartbeat; anything else is said to the room. */
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (state) {
                if (!text.isEmpty()) {
                    broadcast(this, "message", text);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            leave();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave();
        }

        private void leave() {
            synchronized (state) {
                if (room(liveId).remove(this)) {
                    broadcast(this, "notice", "离开了直播间");
                }
            }
        }
    }

    /** GET /chatServer/{liveId}/{pid}/{key}: upgrades to a chat socket of that room. */
    MockResponse chat(Exchange ex) {
        String[] parts = ex.path.split("/");
        if (parts.length < 5) {
            return fail(404, "no room");
        }
        return new MockResponse().withWebSocketUpgrade(
                new Member(Long.parseLong(parts[2]), Integer.parseInt(parts[3]), parts[4]));
    }

    private List<Member> room(long liveId) {
        List<Member> room = rooms.get(liveId);
        if (room == null) {
            room = new ArrayList<Member>();
            rooms.put(liveId, room);
        }
        return room;
    }

    /** Sends a ChatMessage from one member to everyone in its room, with the room's counts. */
    private void broadcast(Member from, String type, String text) {
        State.Account account = state.account(from.pid);
        JsonObject live = State.find(state.lives, "liveId", from.liveId);
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("nickname", account == null ? "游客" : account.name);
        message.addProperty("headImg", account == null ? "" : account.headSculpture);
        message.addProperty("message", text);
        message.addProperty("onlineCount", room(from.liveId).size());
        message.addProperty("partakeCount", live == null ? 0 : live.get("partakeCount").getAsInt());
        String json = StandInServer.GSON.toJson(message);
        for (Member m : room(from.liveId)) {
            m.socket.send(json);
        }
    }

    /** How many sockets are open in a live's chat room. */
    int online(long liveId) {
        synchronized (state) {
            return room(liveId).size();
        }
    }

    // ---- helpers

    private JsonObject live(Exchange ex) {
        String id = ex.param("liveId");
        return id == null ? null : State.find(state.lives, "liveId", Long.parseLong(id.trim()));
    }

    /** The live named by liveId if the signed-in user published it. */
    private JsonObject own(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject live = live(ex);
        return live != null && live.get("publishUser").getAsInt() == user.pid ? live : null;
    }

    private boolean booked(int pid, JsonObject live) {
        return pid != 0 && state.bespeaks.contains(pid + ":" + id(live));
    }

    private static int status(JsonObject live) {
        return live.get("liveStatus").getAsInt();
    }

    private static long id(JsonObject live) {
        return live.get("liveId").getAsLong();
    }
}
