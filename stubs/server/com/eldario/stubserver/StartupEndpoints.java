/*
 * Registers the start-up handlers on the server, and each one reads or changes the shared State
 * while the server holds its lock. A push goes to a device once, because each device has its own
 * set of delivered ids in pushesDelivered. The login reward is paid once a day, keyed by the date
 * string from State.today().
 */
package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.html;
import static com.eldario.stubserver.StandInServer.ok;

/**
 * The start-up jobs (MainActivity and its presenter HomePresenter, UpdateCacheService, the
 * agreement page): splash info, daily-use statistic, unread count, in-app push, login reward,
 * the feed-cache read counts, and the web pages under /thematic/.
 */
class StartupEndpoints {
    private final State state;

    StartupEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/startup/info", this::splashInfo);
        s.route(API + "app/addOneStatisticsDau", this::dailyUse);
        s.route(API + "app/user/notify", this::unreadCount);
        s.route(API + "notify/appPushVo", this::appPush);
        s.route(API + "app/task/login", this::loginReward);
        s.route(API + "app/recommend/readCounts", this::readCounts);
        s.routePrefix("/thematic/", this::webPage);
    }

    /** GET app/startup/info?width&height -> SplashVo (image, time, canSkip, joinUrl, createTime). */
    MockResponse splashInfo(Exchange ex) {
        return ok(state.splash);
    }

    /** POST app/addOneStatisticsDau, field deviceId: one daily-use record per device and day. */
    MockResponse dailyUse(Exchange ex) {
        String deviceId = ex.param("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return fail(400, "deviceId missing");
        }
        state.dau.add(State.today() + " " + deviceId);
        return ok(null);
    }

    /** GET app/user/notify -> Integer: the signed-in user's unread notifications. */
    MockResponse unreadCount(Exchange ex) {
        int pid = ex.requireUser().pid;
        int unread = 0;
        for (JsonObject n : state.notifications) {
            if (n.get("pid").getAsInt() == pid && !n.get("read").getAsBoolean()) {
                unread++;
            }
        }
        return ok(unread);
    }

    /** GET notify/appPushVo -> the oldest push this device hasn't had (PushMessage), or null. */
    MockResponse appPush(Exchange ex) {
        Set<Integer> delivered = state.pushesDelivered.get(ex.deviceId());
        if (delivered == null) {
            delivered = new HashSet<Integer>();
            state.pushesDelivered.put(ex.deviceId(), delivered);
        }
        for (JsonObject push : state.pushes) {
            if (delivered.add(push.get("id").getAsInt())) {
                return ok(push);
            }
        }
        return ok(null);
    }

    /**
     * POST app/task/login (field "emtpy") -> LoginRewardVo: the first call of a day adds the
     * reward to the user's coins (flag 1, gold); later calls that day give flag 0.
     */
    MockResponse loginReward(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject vo = new JsonObject();
        if (State.today().equals(state.loginRewardDay.get(user.pid))) {
            vo.addProperty("flag", 0);
            vo.addProperty("gold", 0);
        } else {
            state.loginRewardDay.put(user.pid, State.today());
            user.gold += state.loginRewardGold;
            vo.addProperty("flag", 1);
            vo.addProperty("gold", state.loginRewardGold);
        }
        return ok(vo);
    }

    /** POST app/recommend/readCounts, JSON array of content ids -> [ReadVo{contentId, readCount}]. */
    MockResponse readCounts(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ex.json().getAsJsonArray()) {
            JsonObject content = state.content(id.getAsInt());
            if (content != null) {
                JsonObject vo = new JsonObject();
                vo.addProperty("contentId", content.get("contentId").getAsInt());
                vo.addProperty("readCount", content.get("readCount").getAsInt());
                out.add(vo);
            }
        }
        return ok(out);
    }

    /** GET /thematic/... (user agreement, splash link, activity pages) -> HTML. */
    MockResponse webPage(Exchange ex) {
        String page = state.pages.get(ex.path);
        if (page == null) {
            return StandInServer.envelope(404, 404, "not found: " + ex.path, false, null);
        }
        return html(page);
    }
}
