package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * The user's own area: profile (Volley getUserAccount/updateUserInfo, areas, the OSS upload with
 * its STS token), shipping address, feedback, news tips, notifications, follows, fans, visitors,
 * collections and read history.
 */
class MineEndpoints {
    /** OssUploader's bucket: a path-style PUT names it; to an IP endpoint the SDK sends PUT //KEY. */
    static final String BUCKET = "/tjtt-oss/";
    /** The STS key id the token hands out; an upload must be signed with it. */
    static final String OSS_KEY_ID = "STS.standin";

    private final State state;

    MineEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "user/getUserAccount", this::account);
        s.route(API + "user/updateUserInfo", this::updateAccount);
        s.route(API + "geoarea/getAllGeoAreaByParentId", this::areas);
        s.route(API + "utils/getAliOssToken", this::stsToken);
        s.routePrefix(BUCKET, this::ossPut);
        s.routePrefix("//", this::ossPut);
        s.route("GET " + API + "app/user/address", this::address);
        s.route("POST " + API + "app/user/address", this::saveAddress);
        s.route(API + "app/addFeedback", this::feedback);
        s.route(API + "app/addBrokenews", this::newsTip);
        s.route(API + "notify/list/v3", this::notifications);
        s.route(API + "appbehavior/getAttntions", this::follows);
        s.route(API + "appbehavior/getFans", this::fans);
        s.route(API + "appbehavior/attentPerson", this::follow);
        s.route(API + "appbehavior/cancelAttentPerson", this::unfollow);
        s.route(API + "appbehavior/addVisitor", this::visit);
        s.route(API + "app/user/visitPortal", this::visitPortal);
        s.route(API + "app/writer/visitor", this::visitors);
        s.route(API + "app/writer/visitorCount", this::visitorCount);
        s.route(API + "app/user/read/notify", this::readNotify);
        s.route(API + "app/getCollections/v3", this::collections);
        s.route(API + "app/delCollections", this::deleteCollections);
        s.route(API + "app/delAllCollections", this::deleteAllCollections);
        s.route(API + "app/getReadHistories/v3", this::readHistories);
        s.route(API + "app/getTodayReadCount", this::todayReadCount);
        s.route(API + "app/delReadHistories", this::deleteReadHistories);
        s.route(API + "app/delAllReadHistories", this::deleteAllReadHistories);
    }

    /** GET user/getUserAccount -> {statusCode, userTypeId (1 ordinary, 2 writer), data: Person or PersonWriterVo}. */
    MockResponse account(Exchange ex) {
        State.Account a = ex.requireUser();
        JsonObject person = new JsonObject();
        person.addProperty("pid", a.pid);
        person.addProperty("userName", a.name);
        person.addProperty("headSculpture", a.headSculpture);
        person.addProperty("registerPhoneNumber", a.phone);
        person.addProperty("sex", a.sex);
        person.addProperty("birthday", a.birthday);
        person.addProperty("geoId", a.geoId);
        person.addProperty("geoAllName", a.geoAllName);
        person.addProperty("introduce", a.introduction);
        JsonObject address = state.addresses.get(a.pid);
        if (address != null) {
            person.addProperty("goodsAddress", address.get("address").getAsString() + address.get("addressDetail").getAsString());
        }
        person.addProperty("userTypeId", a.userType == 1 ? 2 : 1);
        if (a.userType == 1) {
            // a writer's data is PersonWriterVo: infoCheckState 0 while a change waits for audit
            person.addProperty("writerName", a.name);
            person.addProperty("introduction", a.introduction);
            person.addProperty("mailbox", a.email);
            JsonObject vo = new JsonObject();
            vo.addProperty("infoCheckState", state.writerInfoPending.containsKey(a.pid) ? 0 : 1);
            vo.add("personWriter", person);
            person = vo;
        }
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 200);
        body.addProperty("message", "ok");
        body.addProperty("success", true);
        body.addProperty("userTypeId", a.userType == 1 ? 2 : 1);
        body.add("data", person);
        return new MockResponse().setHeader("Content-Type", StandInServer.JSON_TYPE).setBody(StandInServer.GSON.toJson(body));
    }

    /** POST user/updateUserInfo: userName, headSculpture, sex, birthday, geoId, introduce -> Person. */
    MockResponse updateAccount(Exchange ex) {
        State.Account a = ex.requireUser();
        if (ex.param("userName") != null) {
            a.name = ex.param("userName");
        }
        if (ex.param("headSculpture") != null) {
            a.headSculpture = ex.param("headSculpture");
        }
        if (ex.param("birthday") != null) {
            a.birthday = ex.param("birthday");
        }
        if (ex.param("introduce") != null) {
            a.introduction = ex.param("introduce");
        }
        a.sex = ex.intParam("sex", a.sex);
        int geoId = ex.intParam("geoId", a.geoId);
        JsonObject area = State.find(state.geoAreas, "geoId", geoId);
        if (area != null) {
            a.geoId = geoId;
            a.geoAllName = area.get("fullName").getAsString();
        }
        JsonObject person = new JsonObject();
        person.addProperty("pid", a.pid);
        person.addProperty("userName", a.name);
        return ok(person);
    }

    /** GET geoarea/getAllGeoAreaByParentId?parentId -> [GeoArea] (100000 = the country). */
    MockResponse areas(Exchange ex) {
        int parent = ex.intParam("parentId", 100000);
        JsonArray out = new JsonArray();
        for (JsonObject area : state.geoAreas) {
            if (area.get("parentId").getAsInt() == parent) {
                out.add(area);
            }
        }
        return ok(out);
    }

    /** GET utils/getAliOssToken -> AssumeRoleResponse {credentials} (the uploader sends no session). */
    MockResponse stsToken(Exchange ex) {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessKeyId", OSS_KEY_ID);
        credentials.addProperty("accessKeySecret", "standin-secret");
        credentials.addProperty("securityToken", "standin-token-" + state.nextId());
        credentials.addProperty("expiration", "2099-01-01T00:00:00Z");
        JsonObject data = new JsonObject();
        data.add("credentials", credentials);
        return ok(data);
    }

    /**
     * PUT /tjtt-oss/KEY or //KEY, signed with the token's key: stores the object, served later as
     * GET /KEY (the URL OssUploader reports). An unsigned request is refused as OSS does.
     */
    MockResponse ossPut(Exchange ex) {
        String auth = ex.header("Authorization");
        // In this stub only the Authorization prefix is checked, so any signature after the key id
        // is accepted, and no x-oss-security-token header is needed; OSS itself verifies the
        // request signature with the secret and, for STS credentials, requires the security token
        // header.
        if (!"PUT".equals(ex.method) || auth == null || !auth.startsWith("OSS " + OSS_KEY_ID + ":")) {
            return new MockResponse().setResponseCode(403);
        }
        state.files.put("/" + ex.path.substring(ex.path.startsWith(BUCKET) ? BUCKET.length() : 2), ex.bytes());
        // The ETag in this stub is the body length in hex, unlike OSS, which returns the MD5 of
        // the uploaded object as the ETag of a simple PUT.
        return new MockResponse().setHeader("ETag", "\"" + Integer.toHexString(ex.bytes().length) + "\"")
                .setHeader("x-oss-request-id", "req-" + state.nextId());
    }

    /** GET app/user/address -> ReceiveAddress of the signed-in user, or null. */
    MockResponse address(Exchange ex) {
        return ok(state.addresses.get(ex.requireUser().pid));
    }

    /** POST app/user/address: phoneNumber, address, addressDetail, name. */
    MockResponse saveAddress(Exchange ex) {
        int pid = ex.requireUser().pid;
        JsonObject address = new JsonObject();
        for (String key : new String[]{"name", "phoneNumber", "address", "addressDetail"}) {
            String value = ex.param(key);
            if (value == null || value.isEmpty()) {
                return fail(400, key + " 不能为空");
            }
            address.addProperty(key, value);
        }
        state.addresses.put(pid, address);
        return ok(true);
    }

    /** POST app/addFeedback, JSON FeedBackVo: stored with the sender's pid. */
    MockResponse feedback(Exchange ex) {
        JsonObject vo = ex.json().getAsJsonObject();
        vo.addProperty("feedbackPid", ex.requireUser().pid);
        state.feedbacks.add(vo);
        return ok(null);
    }

    /** POST app/addBrokenews, JSON BaoLiaoVo (detail, phone, imageList): stored. */
    MockResponse newsTip(Exchange ex) {
        ex.requireUser();
        JsonObject vo = ex.json().getAsJsonObject();
        if (!vo.has("brokenewsDetail") || vo.get("brokenewsDetail").getAsString().isEmpty()) {
            return fail(400, "爆料内容不能为空");
        }
        state.newsTips.add(vo);
        return ok(null);
    }

    /**
     * GET notify/list/v3?page&rows -> [Notify] of the signed-in user, newest first; the listed
     * ones count as read.
     */
    MockResponse notifications(Exchange ex) {
        int pid = ex.requireUser().pid;
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject n : state.notifications) {
            if (n.get("pid").getAsInt() == pid) {
                mine.add(n);
            }
        }
        Collections.sort(mine, (a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonElement e : page(mine, ex.intParam("page", 1), ex.intParam("rows", 15))) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("read", true);
            int senderId = n.has("senderId") ? n.get("senderId").getAsInt() : 0;
            State.Account sender = state.account(senderId);
            JsonObject notify = new JsonObject();
            notify.addProperty("pid", senderId);
            notify.addProperty("senderId", senderId);
            notify.addProperty("userType", sender == null ? 0 : sender.userType == 1 ? 2 : 1);
            notify.addProperty("userFlag", sender == null ? 0 : 1);
            notify.addProperty("userName", sender == null ? "系统消息" : sender.name);
            notify.addProperty("headSculpture", sender == null ? "" : sender.headSculpture);
            notify.addProperty("targetType", n.has("targetType") ? n.get("targetType").getAsInt() : 0);
            notify.addProperty("content", n.get("title").getAsString());
            notify.addProperty("createDate", n.get("createTime").getAsString());
            JsonObject message = new JsonObject();
            message.addProperty("message", n.get("content").getAsString());
            message.addProperty("contentId", n.has("contentId") ? n.get("contentId").getAsInt() : 0);
            message.addProperty("typeCode", n.has("typeCode") ? n.get("typeCode").getAsInt() : 0);
            JsonObject content = n.has("contentId") ? state.content(n.get("contentId").getAsInt()) : null;
            message.addProperty("coverUrl1", content == null ? "" : content.get("coverUrl1").getAsString());
            notify.add("notifyMessage", message);
            out.add(notify);
        }
        return ok(out);
    }

    /** GET appbehavior/getAttntions?page&rows -> [PersonVo] the signed-in user follows. */
    MockResponse follows(Exchange ex) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int pid : new java.util.TreeSet<Integer>(state.followsOf(ex.requireUser().pid))) {
            out.add(personVo(state.account(pid)));
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 10)));
    }

    /** GET appbehavior/getFans?page&rows -> [PersonVo] following the signed-in user. */
    MockResponse fans(Exchange ex) {
        int me = ex.requireUser().pid;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (State.Account a : state.accounts) {
            if (state.followsOf(a.pid).contains(me)) {
                out.add(personVo(a));
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 10)));
    }

    /**
     * POST appbehavior/attentPerson, attentPid -> true once followed (writers, authors, anchors,
     * users: every screen's follow); an unknown user or oneself is refused.
     */
    MockResponse follow(Exchange ex) {
        int pid = ex.requireUser().pid;
        int target = ex.intParam("attentPid", 0);
        if (target == pid || state.account(target) == null) {
            return fail(400, "不能关注该用户");
        }
        state.followsOf(pid).add(target);
        return ok(true);
    }

    /** POST appbehavior/cancelAttentPerson, attentPid -> true once not followed. */
    MockResponse unfollow(Exchange ex) {
        state.followsOf(ex.requireUser().pid).remove(ex.intParam("attentPid", 0));
        return ok(true);
    }

    /** POST appbehavior/addVisitor, pid: the signed-in user visited pid's page. */
    MockResponse visit(Exchange ex) {
        State.Account me = ex.requireUser();
        int host = ex.intParam("pid", 0);
        if (host != me.pid && state.account(host) != null) {
            JsonObject v = new JsonObject();
            v.addProperty("host", host);
            v.addProperty("visitor", me.pid);
            v.addProperty("visitorDate", State.now());
            state.visits.add(v);
        }
        return ok(null);
    }

    /** GET app/user/visitPortal?userType&pid -> WriterMineIndexVo of another user. */
    MockResponse visitPortal(Exchange ex) {
        State.Account a = state.account(ex.intParam("pid", 0));
        if (a == null) {
            return fail(404, "用户不存在");
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("pid", a.pid);
        vo.addProperty("headSculpture", a.headSculpture);
        vo.addProperty("writerName", a.name);
        vo.addProperty("attentions", state.followsOf(a.pid).size());
        vo.addProperty("followers", state.followerCount(a.pid));
        vo.addProperty("introduction", a.introduction);
        vo.addProperty("userType", a.userType == 1 ? 2 : 1);
        vo.addProperty("userFlag", 1);
        vo.addProperty("atten", state.followsOf(ex.pid()).contains(a.pid) ? 1 : 0);
        vo.add("column", columns(a));
        return ok(vo);
    }

    /**
     * The profile page's tabs (MenuVo name, index): dynamics, we-dynamics, we-videos; a writer's
     * also articles and videos.
     */
    static JsonArray columns(State.Account a) {
        JsonArray column = new JsonArray();
        String[] names = a.userType == 1 ? new String[]{"动态", "文章", "视频", "微头条", "小视频"} : new String[]{"动态", "微头条", "小视频"};
        int[] indexes = a.userType == 1 ? new int[]{1, 2, 3, 4, 5} : new int[]{1, 4, 5};
        for (int i = 0; i < names.length; i++) {
            JsonObject menu = new JsonObject();
            menu.addProperty("name", names[i]);
            menu.addProperty("index", indexes[i]);
            column.add(menu);
        }
        return column;
    }

    /** GET app/writer/visitor?page&rows -> [VisitorVo] of the signed-in user's page, newest first. */
    MockResponse visitors(Exchange ex) {
        int me = ex.requireUser().pid;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = state.visits.size() - 1; i >= 0; i--) {
            JsonObject v = state.visits.get(i);
            if (v.get("host").getAsInt() == me) {
                State.Account a = state.account(v.get("visitor").getAsInt());
                JsonObject vo = new JsonObject();
                vo.addProperty("userName", a.name);
                vo.addProperty("headImage", a.headSculpture);
                vo.addProperty("introduce", a.introduction);
                vo.addProperty("userFlag", a.userType);
                vo.add("visitorDate", v.get("visitorDate"));
                out.add(vo);
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 10)));
    }

    /** GET app/writer/visitorCount -> VisitorCountVo {count, weekCount}. */
    MockResponse visitorCount(Exchange ex) {
        int me = ex.requireUser().pid;
        int count = 0;
        for (JsonObject v : state.visits) {
            if (v.get("host").getAsInt() == me) {
                count++;
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("count", count);
        vo.addProperty("weekCount", count);
        return ok(vo);
    }

    /** POST app/user/read/notify, type (1 visitors, 2 fans): that badge is cleared. */
    MockResponse readNotify(Exchange ex) {
        state.seenBadges.add(ex.requireUser().pid + ":" + ex.intParam("type", 0));
        return ok(null);
    }

    /** GET app/getCollections/v3?page&rows -> [CollectVo] of the signed-in user, newest first. */
    MockResponse collections(Exchange ex) {
        return ok(page(withContent(ex, state.contentCollections, "collectionId", "collectionStartDate"), ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** PUT app/delCollections, JSON [collectionId] -> true. */
    MockResponse deleteCollections(Exchange ex) {
        return ok(delete(ex, state.contentCollections, "collectionId"));
    }

    /** PUT app/delAllCollections -> true. */
    MockResponse deleteAllCollections(Exchange ex) {
        return ok(deleteAll(ex.requireUser().pid, state.contentCollections));
    }

    /** GET app/getReadHistories/v3?page&rows -> [ReadHistoryVo], latest read first. */
    MockResponse readHistories(Exchange ex) {
        return ok(page(withContent(ex, state.readHistories, "readHistoryId", "readDate"), ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/getTodayReadCount -> int: items the signed-in user read today. */
    MockResponse todayReadCount(Exchange ex) {
        int me = ex.requireUser().pid;
        int n = 0;
        for (JsonObject h : state.readHistories) {
            if (h.get("owner").getAsInt() == me && h.get("date").getAsString().startsWith(State.today())) {
                n++;
            }
        }
        return ok(n);
    }

    /** PUT app/delReadHistories, JSON [readHistoryId] -> true. */
    MockResponse deleteReadHistories(Exchange ex) {
        return ok(delete(ex, state.readHistories, "readHistoryId"));
    }

    /** PUT app/delAllReadHistories -> true. */
    MockResponse deleteAllReadHistories(Exchange ex) {
        return ok(deleteAll(ex.requireUser().pid, state.readHistories));
    }

    // ---- helpers

    /** The user's entries (owner, id key, contentId, date) newest first, with the content's fields. */
    private List<JsonObject> withContent(Exchange ex, List<JsonObject> entries, String idKey, String dateKey) {
        int me = ex.requireUser().pid;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject e : entries) {
            String kind = State.kindOf(e);
            JsonObject content = "content".equals(kind) ? state.content(e.get("contentId").getAsInt())
                    : State.find("ttn".equals(kind) ? state.dynamics : state.weVideos, "id", e.get("contentId").getAsInt());
            if (e.get("owner").getAsInt() == me && content != null) {
                JsonObject vo = "content".equals(kind) ? State.copy(content) : collectedItem(content, kind, me);
                if (vo.has("images")) {
                    // these list beans carry the image addresses as one comma-separated string
                    StringBuilder images = new StringBuilder();
                    for (JsonElement image : vo.getAsJsonArray("images")) {
                        images.append(images.length() > 0 ? "," : "").append(image.getAsString());
                    }
                    vo.addProperty("images", images.toString());
                }
                vo.add(idKey, e.get("id"));
                vo.add(dateKey, e.get("date"));
                vo.addProperty("isAttention", state.followsOf(me).contains(content.get("pid").getAsInt()) ? 1 : 0);
                vo.addProperty("isSelf", content.get("pid").getAsInt() == me ? 1 : 0);
                out.add(vo);
            }
        }
        Collections.sort(out, (a, b) -> b.get(dateKey).getAsString().compareTo(a.get(dateKey).getAsString()));
        return out;
    }

    /** A dynamic (ttn) or short video (mv) as CollectVo fields: type code 4 or 5, contentId its id. */
    private JsonObject collectedItem(JsonObject item, String kind, int me) {
        JsonObject vo = State.copy(item);
        vo.addProperty("contentTypeCode", "ttn".equals(kind) ? 4 : 5);
        vo.add("contentId", item.get("id"));
        vo.add("contentTitle", item.get("ttn".equals(kind) ? "content" : "title"));
        vo.add("writerName", item.get("publishUserName"));
        vo.addProperty("isThumb", state.liked(kind, item.get("id").getAsInt(), me) ? 1 : 0);
        if (item.has("pic")) {
            vo.add("coverUrl1", item.get("pic"));
        }
        if (item.has("images")) {
            JsonArray paths = new JsonArray();
            for (JsonElement image : item.getAsJsonArray("images")) {
                paths.add(image.getAsJsonObject().get("path"));
            }
            vo.add("images", paths);
        }
        return vo;
    }

    private static boolean delete(Exchange ex, List<JsonObject> entries, String what) {
        int me = ex.requireUser().pid;
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonElement id : ex.json().getAsJsonArray()) {
            ids.add(id.getAsInt());
        }
        boolean removed = false;
        for (int i = entries.size() - 1; i >= 0; i--) {
            JsonObject e = entries.get(i);
            if (e.get("owner").getAsInt() == me && ids.contains(e.get("id").getAsInt())) {
                entries.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static boolean deleteAll(int owner, List<JsonObject> entries) {
        boolean removed = false;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).get("owner").getAsInt() == owner) {
                entries.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private JsonObject personVo(State.Account a) {
        JsonObject vo = new JsonObject();
        vo.addProperty("pid", a.pid);
        vo.addProperty("userName", a.name);
        vo.addProperty("writerName", a.name);
        vo.addProperty("headSculpture", a.headSculpture);
        vo.addProperty("introduction", a.introduction);
        vo.addProperty("introduce", a.introduction);
        vo.addProperty("userTypeId", a.userType == 1 ? 2 : 1);
        vo.addProperty("userFlag", a.userType);
        return vo;
    }
}
