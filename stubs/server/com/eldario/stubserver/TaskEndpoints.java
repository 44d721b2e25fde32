package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * The task center (sign-in, daily tasks, the active box, banners, winners), the wine-coin mall
 * (goods, stock, orders, parcel tracking), invitations and the home red packet. Coins are the
 * account's gold; the rules (coins per weekday, tasks, box, red packet) are data.json's taskCenter.
 */
class TaskEndpoints {
    /** Order refusals WineGiftDetailActivity and ExchangeInputAddressActivity tell apart. */
    static final int GOODS_CHANGED = 5010, NO_ADDRESS = 5011, NOT_ENOUGH_COINS = 5012, SOLD_OUT = 5014;

    private final State state;

    TaskEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("GET " + API + "app/sign", this::signDetail);
        s.route("POST " + API + "app/sign", this::sign);
        s.route(API + "app/task/prize", ex -> ok(state.prizeWinners));
        s.route(API + "app/task/subject", ex -> ok(state.subjects));
        s.route(API + "app/task/detail", this::taskDetail);
        s.route(API + "app/task/complete", this::completeTask);
        s.route(API + "app/task/gold", this::taskGold);
        s.route(API + "app/task/active/gold", this::activeGold);
        s.route(API + "app/store/list/goods", this::goodsList);
        s.route(API + "app/store/goods", this::goods);
        s.route(API + "app/store/check/order", this::checkOrder);
        s.route(API + "app/store/order", this::order);
        s.route(API + "app/store/record", this::records);
        s.route(API + "app/store/express", this::express);
        s.route(API + "app/activity/qrcode", this::qrCode);
        s.route(API + "app/activity/url", this::inviteActivity);
        s.route(API + "app/activity/share", this::shareActivity);
        s.route(API + "app/task/activity/gift", ex -> ok(state.taskCenter.get("redPacketOpen").getAsBoolean()));
        s.route("GET " + API + "app/task/gift", this::redPacket);
        s.route("POST " + API + "app/task/gift", this::openRedPacket);
        s.routePrefix("/wineCoin/", this::webPage);
    }

    // ---- sign-in

    /**
     * GET app/sign -> SignDetail: this week's days Monday to Sunday (dayInWeek 0 for today, else
     * 1-7; signFlag 1 signed, 2 missed or today unsigned, 3 to come; gold), the run of days signed
     * up to today, and the days left to the cumulative prize.
     */
    MockResponse signDetail(Exchange ex) {
        int pid = ex.requireUser().pid;
        Set<String> days = state.signDaysOf(pid);
        String today = State.today();
        JsonArray week = new JsonArray();
        Calendar day = monday();
        for (int i = 1; i <= 7; i++, day.add(Calendar.DATE, 1)) {
            String d = format(day);
            JsonObject r = new JsonObject();
            r.addProperty("dayInWeek", d.equals(today) ? 0 : i);
            r.addProperty("signFlag", days.contains(d) ? 1 : d.compareTo(today) <= 0 ? 2 : 3);
            r.addProperty("gold", signGold(i));
            week.add(r);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("totalCount", run(days));
        detail.addProperty("reduceCount", Math.max(0, state.taskCenter.get("awardDays").getAsInt() - days.size()));
        detail.addProperty("todaySignFlag", days.contains(today));
        detail.addProperty("awardName", state.taskCenter.get("awardName").getAsString());
        detail.addProperty("awardCount", days.size());
        detail.add("daySignVos", week);
        return ok(detail);
    }

    /** POST app/sign: signs today in and adds today's coins; a second sign-in the same day is refused. */
    MockResponse sign(Exchange ex) {
        State.Account user = ex.requireUser();
        if (!state.signDaysOf(user.pid).add(State.today())) {
            return fail(200, "今日已签到");
        }
        user.gold += signGold(weekday(Calendar.getInstance()));
        return ok(null);
    }

    private int signGold(int weekday) {
        return state.taskCenter.getAsJsonArray("signGold").get(weekday - 1).getAsInt();
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    private static int run(Set<String> days) {
        Calendar day = Calendar.getInstance();
        if (!days.contains(format(day))) {
            day.add(Calendar.DATE, -1);
        }
        int n = 0;
        for (; days.contains(format(day)); day.add(Calendar.DATE, -1)) {
            n++;
        }
        return n;
    }

    private static Calendar monday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1 - weekday(day));
        return day;
    }

    /** 1 Monday ... 7 Sunday. */
    private static int weekday(Calendar day) {
        return (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    private static String format(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    // ---- tasks and the active box

    /**
     * GET app/task/detail -> TaskDetailData: the tasks of data.json with today's progress
     * (realCount; flag 0 open, 1 reward waiting, 2 reward taken), the WeChat keyword and the box.
     */
    MockResponse taskDetail(Exchange ex) {
        int pid = ex.requireUser().pid;
        JsonArray tasks = new JsonArray();
        for (JsonElement e : state.taskCenter.getAsJsonArray("tasks")) {
            JsonObject task = State.copy(e.getAsJsonObject());
            int type = task.get("type").getAsInt();
            task.addProperty("realCount", done(pid, type));
            task.addProperty("flag", flag(pid, task));
            tasks.add(task);
        }
        long wait = Math.max(0, activeNext(pid) - System.currentTimeMillis());
        JsonObject active = new JsonObject();
        active.addProperty("activeGift", wait == 0 ? 1 : 0);
        active.addProperty("activeTime", wait);
        active.addProperty("nextGold", boxGold(pid));
        JsonObject data = new JsonObject();
        data.addProperty("wx", state.taskCenter.get("wx").getAsString());
        data.add("active", active);
        data.add("activityGoldVos", tasks);
        return ok(data);
    }

    /**
     * POST app/task/complete type -> Boolean: true when the task is done for the first time
     * today. The screens send it on reading, commenting, sharing and publishing.
     */
    MockResponse completeTask(Exchange ex) {
        return ok(state.tasksDone.add(ex.requireUser().pid + ":" + ex.intParam("type", 0) + ":" + State.today()));
    }

    /** POST app/task/gold type: pays a task whose goal is reached today, once; else success false. */
    MockResponse taskGold(Exchange ex) {
        State.Account user = ex.requireUser();
        int type = ex.intParam("type", 0);
        for (JsonElement e : state.taskCenter.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("type").getAsInt() == type && flag(user.pid, task) == 1) {
                state.taskClaims.add(user.pid + ":" + type + ":" + State.today());
                user.gold += task.get("gold").getAsInt();
                return ok(true);
            }
        }
        return StandInServer.envelope(200, 200, "任务未完成", false, null);
    }

    /** Today's count of a task: the login (1) from app/task/login, reads (2) one per article. */
    private int done(int pid, int type) {
        if (type == 1) {
            return State.today().equals(state.loginRewardDay.get(pid)) ? 1 : 0;
        }
        String prefix = pid + ":" + (type == 2 ? "read:" : type + ":");
        int n = 0;
        for (String key : state.tasksDone) {
            if (key.startsWith(prefix) && key.endsWith(":" + State.today())) {
                n++;
            }
        }
        return n;
    }

    private int flag(int pid, JsonObject task) {
        int type = task.get("type").getAsInt();
        if (state.taskClaims.contains(pid + ":" + type + ":" + State.today())) {
            return 2;
        }
        return done(pid, type) >= task.get("goalCount").getAsInt() ? 1 : 0;
    }

    /**
     * POST app/task/active/gold -> ActiveData (gold, nextGold, time ms): opens the box once its
     * wait is over and starts the next wait; refused while it runs.
     */
    MockResponse activeGold(Exchange ex) {
        State.Account user = ex.requireUser();
        long now = System.currentTimeMillis();
        if (now < activeNext(user.pid)) {
            return fail(5020, "宝箱还未到开启时间");
        }
        int gold = boxGold(user.pid);
        String key = user.pid + ":" + State.today();
        Integer claims = state.activeClaims.get(key);
        state.activeClaims.put(key, claims == null ? 1 : claims + 1);
        long wait = state.taskCenter.get("activeMinutes").getAsLong() * 60000L;
        state.activeNext.put(user.pid, now + wait);
        user.gold += gold;
        JsonObject data = new JsonObject();
        data.addProperty("gold", gold);
        data.addProperty("nextGold", boxGold(user.pid));
        data.addProperty("time", wait);
        return ok(data);
    }

    private long activeNext(int pid) {
        Long next = state.activeNext.get(pid);
        return next == null ? 0 : next;
    }

    /** The coins of the box's next opening: data.json's activeGold by openings today, the last repeating. */
    private int boxGold(int pid) {
        Integer claims = state.activeClaims.get(pid + ":" + State.today());
        JsonArray golds = state.taskCenter.getAsJsonArray("activeGold");
        return golds.get(Math.min(claims == null ? 0 : claims, golds.size() - 1)).getAsInt();
    }

    // ---- the mall

    /** GET app/store/list/goods?page&rows -> [WineCoinGoods] of the goods on sale. */
    MockResponse goodsList(Exchange ex) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : state.goods) {
            JsonObject item = State.copy(g);
            item.addProperty("imageUrl", g.getAsJsonArray("imageUrls").get(0).getAsString());
            list.add(item);
        }
        return ok(page(list, ex.intParam("page", 1), ex.intParam("rows", 12)));
    }

    /** GET app/store/goods?goodsId -> WineGiftGoodsDetail (with the version an order must name). */
    MockResponse goods(Exchange ex) {
        JsonObject g = state.goods(ex.intParam("goodsId", 0));
        return g == null ? fail(GOODS_CHANGED, "商品已下架") : ok(g);
    }

    /** GET app/store/check/order?goodsId: whether the user may order it now. */
    MockResponse checkOrder(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject g = state.goods(ex.intParam("goodsId", 0));
        MockResponse refusal = refusal(user, g);
        return refusal != null ? refusal : ok(true);
    }

    /**
     * POST app/store/order goodsId, version: checks as check/order and that the version is the
     * current one (it changes when the goods are edited), then takes the coins and one from stock and records the order (status 0).
     */
    MockResponse order(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject g = state.goods(ex.intParam("goodsId", 0));
        MockResponse refusal = refusal(user, g);
        if (refusal != null) {
            return refusal;
        }
        if (g.get("version").getAsInt() != ex.intParam("version", -1)) {
            return fail(GOODS_CHANGED, "商品信息已变更，请刷新后重试");
        }
        user.gold -= g.get("goodsGold").getAsInt();
        g.addProperty("stock", g.get("stock").getAsInt() - 1);
        g.addProperty("goodsExchangeCount", g.get("goodsExchangeCount").getAsInt() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", state.nextId());
        o.addProperty("owner", user.pid);
        o.addProperty("exchangeType", 1);
        o.addProperty("goodsId", g.get("goodsId").getAsInt());
        o.addProperty("goodsName", g.get("goodsName").getAsString());
        o.addProperty("imageUrl", g.getAsJsonArray("imageUrls").get(0).getAsString());
        o.addProperty("status", 0);
        o.addProperty("createDate", State.now());
        state.orders.add(o);
        return ok(true);
    }

    private MockResponse refusal(State.Account user, JsonObject g) {
        if (g == null) {
            return fail(GOODS_CHANGED, "商品已下架");
        }
        if (g.get("stock").getAsInt() <= 0) {
            return fail(SOLD_OUT, "商品已兑换完");
        }
        if (user.gold < g.get("goodsGold").getAsInt()) {
            return fail(NOT_ENOUGH_COINS, "酒币不足");
        }
        if (state.addresses.get(user.pid) == null) {
            return fail(NO_ADDRESS, "请先填写收货地址");
        }
        return null;
    }

    /** GET app/store/record?exchangeType&page&rows -> [ExchangeRecoder], newest first. */
    MockResponse records(Exchange ex) {
        int type = ex.intParam("exchangeType", 1);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : state.ordersOf(ex.requireUser().pid)) {
            if (o.get("exchangeType").getAsInt() == type) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return ok(page(list, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/store/express?id -> ExpressInfo of one's shipped order. */
    MockResponse express(Exchange ex) {
        JsonObject o = State.find(state.ordersOf(ex.requireUser().pid), "id", ex.intParam("id", 0));
        if (o == null || !o.has("expressNumber")) {
            return fail(404, "暂无物流信息");
        }
        JsonObject info = new JsonObject();
        info.addProperty("expressName", o.get("expressName").getAsString());
        info.addProperty("expressNumber", o.get("expressNumber").getAsString());
        return ok(info);
    }

    // ---- invitations

    /** GET app/activity/qrcode -> InviteQrCode: the user's invitation link and its QR image. */
    MockResponse qrCode(Exchange ex) {
        int pid = ex.requireUser().pid;
        JsonObject invite = state.taskCenter.getAsJsonObject("invite");
        JsonObject code = new JsonObject();
        code.addProperty("qrCodeUrl", invite.get("qrCodeUrl").getAsString() + "?pid=" + pid);
        code.addProperty("shareUrl", invite.get("shareUrl").getAsString() + "?pid=" + pid);
        return ok(code);
    }

    /** GET app/activity/url -> ActivityVo: the invitation activity now running. */
    MockResponse inviteActivity(Exchange ex) {
        return ok(state.taskCenter.getAsJsonObject("invite").getAsJsonObject("activity"));
    }

    /** POST app/activity/share activityId, channelType: a share of the activity counts as today's share task (4). */
    MockResponse shareActivity(Exchange ex) {
        state.tasksDone.add(ex.requireUser().pid + ":4:" + State.today());
        return ok(true);
    }

    // ---- the home red packet

    /** GET app/task/gift -> IndexRedPackage: flag while the user has not opened it, and its coins. */
    MockResponse redPacket(Exchange ex) {
        JsonObject packet = new JsonObject();
        packet.addProperty("flag", !state.redPackets.contains(ex.requireUser().pid));
        packet.addProperty("gold", state.taskCenter.get("redPacketGold").getAsInt());
        return ok(packet);
    }

    /** POST app/task/gift (field "emtpy"): opens the red packet once, adding its coins. */
    MockResponse openRedPacket(Exchange ex) {
        State.Account user = ex.requireUser();
        if (!state.redPackets.add(user.pid)) {
            return fail(200, "你已领取过红包");
        }
        user.gold += state.taskCenter.get("redPacketGold").getAsInt();
        return ok(true);
    }

    /** GET /wineCoin/... (cumulative sign-in prize, lucky draw) -> HTML. */
    MockResponse webPage(Exchange ex) {
        String page = state.pages.get(ex.path);
        return page == null ? StandInServer.envelope(404, 404, "not found: " + ex.path, false, null) : StandInServer.html(page);
    }
}
