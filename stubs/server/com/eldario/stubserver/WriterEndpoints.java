/*
 * Serves a writer's homepage, profile and works routes from the shared in-memory State: register
 * binds each path to a handler, and the handlers read or change state.contents, dynamics,
 * weVideos, writerInfoPending and writerInfoMonth. Content sent to publish is stored with
 * contentStatusCode 1. pending() filters that content out of the dynamics and type-coded lists,
 * but own() still returns it, so it shows only under manContent. Lists are sorted newest first by
 * comparing timestamp strings, then cut by the page (default 1) and rows (default 15) parameters.
 * Because Collections.sort is stable, works keeps that date order inside the pinned and unpinned
 * groups. A profile change is accepted at most once per State.month() value and never while an
 * earlier change sits in writerInfoPending, which nothing in this class clears.
 */
package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * A writer's own area: the homepage tabs (dynamics, articles, videos; self or another's), the
 * profile changes sent for audit once a month, e-mail and region, and the works: list, pin, publish.
 * Contents a writer publishes wait for review (contentStatusCode 1) and show only in their works.
 */
class WriterEndpoints {
    static final String MONTHLY = "头像、用户名、介绍每个月只能修改一次，且需要通过审核";
    private final State state;

    WriterEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/writer/contentsVo/v3", ex -> dynamics(ex, ex.requireUser().pid));
        s.route(API + "app/writer/visitContentsVo/v3", ex -> dynamics(ex, ex.intParam("pid", 0)));
        s.route(API + "app/writer/contents", ex -> contents(ex, ex.requireUser().pid, 3));
        s.route(API + "app/writer/visitContents", ex -> contents(ex, ex.intParam("pid", 0), 3));
        s.route(API + "app/writer/videoList", ex -> contents(ex, ex.requireUser().pid, 2));
        s.route(API + "app/writer/visitVideoList", ex -> contents(ex, ex.intParam("pid", 0), 2));
        s.route(API + "app/account/check/update", this::canUpdate);
        s.route(API + "app/account/update/sensitiveInfo", this::sendForAudit);
        s.route(API + "app/account/update/info", this::updateInfo);
        s.route(API + "app/writer/manContent", this::works);
        s.route(API + "writer/updateSticky", this::pin);
        s.route(API + "writer/content", this::publish);
    }

    /**
     * GET contentsVo/v3?page&rows (pid for another's) -> [DynamicVo]: the writer's published
     * contents (dynamicType 1), we-dynamics (4) and short videos (5), newest first.
     */
    MockResponse dynamics(Exchange ex, int pid) {
        State.Account author = state.account(pid);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : state.contents) {
            if (c.get("pid").getAsInt() == pid && !pending(c)) {
                JsonObject vo = dynamic(c.get("contentId"), 1, c.get("publishDate").getAsString(), author);
                for (String key : new String[]{"contentTypeCode", "contentTitle", "coverUrl1", "readCount", "imageCount", "videoLength", "shareUrl"}) {
                    if (c.has(key)) {
                        vo.add(key, c.get(key));
                    }
                }
                out.add(vo);
            }
        }
        for (JsonObject d : state.dynamics) {
            if (d.get("pid").getAsInt() == pid && (d.get("status").getAsInt() != 3 || pid == ex.pid())) {
                JsonObject vo = dynamic(d.get("id"), 4, d.get("publishTime").getAsString(), author);
                vo.add("contentTitle", d.get("content"));
                JsonArray images = new JsonArray();
                for (com.google.gson.JsonElement image : d.getAsJsonArray("images")) {
                    images.add(image.getAsJsonObject().get("path"));
                }
                vo.add("images", images);
                vo.addProperty("imageCount", images.size());
                for (String key : new String[]{"status", "thumbCount", "readCount", "shareCount", "shareUrl"}) {
                    vo.add(key, d.get(key));
                }
                vo.add("newsCount", d.get("commentCount"));
                out.add(vo);
            }
        }
        for (JsonObject v : state.weVideos) {
            if (v.get("pid").getAsInt() == pid) {
                JsonObject vo = dynamic(v.get("id"), 5, v.get("publishTime").getAsString(), author);
                vo.add("contentTitle", v.get("title"));
                vo.add("coverUrl1", v.get("pic"));
                for (String key : new String[]{"thumbCount", "shareCount", "videoLength", "shareUrl"}) {
                    vo.add(key, v.get(key));
                }
                vo.add("readCount", v.get("playCount"));
                vo.add("newsCount", v.get("commentCount"));
                out.add(vo);
            }
        }
        Collections.sort(out, (a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    private static JsonObject dynamic(com.google.gson.JsonElement id, int type, String time, State.Account author) {
        JsonObject vo = new JsonObject();
        vo.add("contentId", id);
        vo.addProperty("dynamicType", type);
        vo.addProperty("publishTime", time);
        vo.addProperty("pid", author == null ? 0 : author.pid);
        vo.addProperty("name", author == null ? "" : author.name);
        vo.addProperty("headImage", author == null ? "" : author.headSculpture);
        return vo;
    }

    /** GET contents / videoList (pid for another's) ?page&rows -> [ContentVo] of one type code, newest first. */
    MockResponse contents(Exchange ex, int pid, int typeCode) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : own(pid)) {
            if (c.get("contentTypeCode").getAsInt() == typeCode && !pending(c)) {
                out.add(c);
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/account/check/update -> true while the writer may still send a change this month. */
    MockResponse canUpdate(Exchange ex) {
        boolean allowed = !State.month().equals(state.writerInfoMonth.get(ex.requireUser().pid));
        return StandInServer.envelope(200, 200, allowed ? "ok" : MONTHLY, true, allowed);
    }

    /**
     * POST app/account/update/sensitiveInfo: headSculpture, name, introduction (each optional),
     * kept for audit; refused while one waits or once one was sent this month.
     */
    MockResponse sendForAudit(Exchange ex) {
        State.Account a = ex.requireUser();
        if (state.writerInfoPending.containsKey(a.pid)) {
            return fail(400, "资料审核中暂时不能修改！");
        }
        if (State.month().equals(state.writerInfoMonth.get(a.pid))) {
            return fail(400, MONTHLY);
        }
        JsonObject change = new JsonObject();
        for (String key : new String[]{"headSculpture", "name", "introduction"}) {
            if (ex.param(key) != null) {
                change.addProperty(key, ex.param(key));
            }
        }
        state.writerInfoPending.put(a.pid, change);
        state.writerInfoMonth.put(a.pid, State.month());
        return ok(true);
    }

    /** POST app/account/update/info: geoId, email (optional) -> true. */
    MockResponse updateInfo(Exchange ex) {
        State.Account a = ex.requireUser();
        JsonObject area = State.find(state.geoAreas, "geoId", ex.intParam("geoId", 0));
        if (area != null) {
            a.geoId = area.get("geoId").getAsInt();
            a.geoAllName = area.get("fullName").getAsString();
        }
        if (ex.param("email") != null) {
            a.email = ex.param("email");
        }
        return ok(true);
    }

    /** GET app/writer/manContent?pid&page&rows -> PageResult {list: [ContentManager]}, pinned first, newest first. */
    MockResponse works(Exchange ex) {
        List<JsonObject> list = own(ex.intParam("pid", 0));
        Collections.sort(list, (a, b) -> sticky(b) - sticky(a));
        JsonObject result = new JsonObject();
        result.add("list", page(list, ex.intParam("page", 1), ex.intParam("rows", 15)));
        return ok(result);
    }

    /** GET writer/updateSticky?contentId&pid: pins the content (unpinning the writer's others) or unpins it. */
    MockResponse pin(Exchange ex) {
        int pid = ex.requireUser().pid;
        JsonObject target = state.content(ex.intParam("contentId", 0));
        if (target == null || target.get("pid").getAsInt() != pid) {
            return fail(404, "内容不存在");
        }
        boolean pinned = sticky(target) == 1;
        for (JsonObject c : own(pid)) {
            c.addProperty("sticky", 0);
        }
        target.addProperty("sticky", pinned ? 0 : 1);
        return StandInServer.envelope(200, 200, pinned ? "取消置顶成功" : "置顶成功", true, true);
    }

    /** POST writer/content: contentTypeCode, contentTitle, contentDetail, coverUrl1-3, pid -> true; waits for review. */
    MockResponse publish(Exchange ex) {
        State.Account a = ex.requireUser();
        String title = ex.param("contentTitle");
        if (title == null || title.isEmpty()) {
            return fail(400, "标题不能为空！");
        }
        JsonObject c = new JsonObject();
        c.addProperty("contentId", state.nextId());
        c.addProperty("classificationId", 0);
        c.addProperty("contentTypeCode", ex.intParam("contentTypeCode", 3));
        c.addProperty("contentTitle", title);
        c.addProperty("contentDetail", ex.param("contentDetail"));
        c.addProperty("coverUrl1", ex.param("coverUrl1") == null ? "" : ex.param("coverUrl1"));
        c.addProperty("pid", a.pid);
        c.addProperty("writerName", a.name);
        c.addProperty("headSculpture", a.headSculpture);
        c.addProperty("publishDate", State.now());
        c.addProperty("readCount", 0);
        c.addProperty("imageCount", 0);
        c.addProperty("contentStatusCode", 1);
        state.contents.add(c);
        return ok(true);
    }

    /** The writer's contents, newest first. */
    private List<JsonObject> own(int pid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : state.contents) {
            if (c.get("pid").getAsInt() == pid) {
                out.add(c);
            }
        }
        Collections.sort(out, (a, b) -> b.get("publishDate").getAsString().compareTo(a.get("publishDate").getAsString()));
        return out;
    }

    private static boolean pending(JsonObject content) {
        return content.has("contentStatusCode") && content.get("contentStatusCode").getAsInt() == 1;
    }

    private static int sticky(JsonObject content) {
        return content.has("sticky") ? content.get("sticky").getAsInt() : 0;
    }
}
