package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * Dynamics ("ttn"): like, share, follow, delete from the list (WeDynamicFragment); the detail
 * with collect and comments (WeDynamicDetailActivity, UnPassedDynamicActivity); comment threads
 * (WeDyCommentDetailActivity); publishing (PublisherDynamicActivity) with the OSS STS token and
 * the object PUT of OssUploader.
 *
 * A comment is stored with parentId 0 (on the dynamic) or its top comment's id, and beId, the
 * comment it answers.
 */
class DynamicEndpoints {
    private final State state;

    DynamicEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/ttn/info", this::info);
        s.route(API + "app/ttn/thumb", this::thumb);
        s.route(API + "app/ttn/share", this::share);
        s.route(API + "app/ttn/collection", this::collect);
        s.route(API + "app/ttn/del", this::delete);
        s.route(API + "app/ttn/delV2", this::delete);
        s.route(API + "app/ttn/add", this::publish);
        s.route(API + "app/ttn/commentsV2", this::comments);
        s.route(API + "app/ttn/commentInfoV2", this::commentInfo);
        s.route(API + "app/ttn/commentChildren", this::replies);
        s.route(API + "app/ttn/addCommnetV2", this::addComment);
        // Following, the OSS token and uploads are MineEndpoints'.
    }

    /** GET app/ttn/info?id -> WeDynamic with the viewer's flags; a removed one has status 4. */
    MockResponse info(Exchange ex) {
        int id = ex.intParam("id", 0);
        JsonObject dynamic = State.find(state.dynamics, "id", id);
        if (dynamic == null) {
            JsonObject gone = new JsonObject();
            gone.addProperty("id", id);
            gone.addProperty("status", 4);
            return ok(gone);
        }
        dynamic.addProperty("readCount", dynamic.get("readCount").getAsInt() + 1);
        return ok(state.forViewer(dynamic, "ttn", ex.pid()));
    }

    /**
     * POST app/ttn/thumb, fields id, commentId, publishUser, flag: flag 1 likes, 0 takes the like
     * back, of the dynamic (commentId 0) or of one of its comments.
     */
    MockResponse thumb(Exchange ex) {
        int pid = ex.requireUser().pid;
        int commentId = ex.intParam("commentId", 0);
        JsonObject item = commentId == 0 ? State.find(state.dynamics, "id", ex.intParam("id", 0))
                : State.find(state.dynamicComments, "id", commentId);
        if (item == null) {
            return fail(404, "内容不存在");
        }
        String key = (commentId == 0 ? "ttn:" : "ttnc:") + item.get("id").getAsInt() + ":" + pid;
        boolean changed = ex.intParam("flag", 1) == 1 ? state.thumbs.add(key) : state.thumbs.remove(key);
        if (changed) {
            item.addProperty("thumbCount", item.get("thumbCount").getAsInt() + (state.thumbs.contains(key) ? 1 : -1));
        }
        return ok(null);
    }

    /** GET app/ttn/share?id: one more share. */
    MockResponse share(Exchange ex) {
        JsonObject dynamic = State.find(state.dynamics, "id", ex.intParam("id", 0));
        if (dynamic != null) {
            dynamic.addProperty("shareCount", dynamic.get("shareCount").getAsInt() + 1);
        }
        return ok(null);
    }

    /** POST app/ttn/collection, fields id, publishUser, flag (1 collect, 0 uncollect). */
    MockResponse collect(Exchange ex) {
        state.collect("ttn", ex.requireUser().pid, ex.intParam("id", 0), ex.intParam("flag", 1) == 1);
        return ok(null);
    }

    /**
     * POST app/ttn/del and app/ttn/delV2, fields id, commentId -> Boolean: commentId 0 deletes
     * the dynamic (its author only), else the comment with its replies (the commenter or the
     * dynamic's author).
     */
    MockResponse delete(Exchange ex) {
        int pid = ex.requireUser().pid;
        JsonObject dynamic = State.find(state.dynamics, "id", ex.intParam("id", 0));
        int commentId = ex.intParam("commentId", 0);
        if (commentId == 0) {
            if (dynamic == null || dynamic.get("pid").getAsInt() != pid) {
                return fail(403, "只能删除自己的动态");
            }
            state.dynamics.remove(dynamic);
            return ok(true);
        }
        JsonObject comment = State.find(state.dynamicComments, "id", commentId);
        if (comment == null || (comment.get("pid").getAsInt() != pid
                && (dynamic == null || dynamic.get("pid").getAsInt() != pid))) {
            return fail(403, "只能删除自己的评论");
        }
        int removed = 0;
        for (Iterator<JsonObject> it = state.dynamicComments.iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (c == comment || c.get("parentId").getAsInt() == commentId) {
                it.remove();
                removed++;
            }
        }
        if (dynamic != null) {
            dynamic.addProperty("commentCount", Math.max(0, dynamic.get("commentCount").getAsInt() - removed));
        }
        return ok(true);
    }

    /** POST app/ttn/add, JSON WeDynamicPubVo {pid, content, images} -> the new dynamic's id. */
    MockResponse publish(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject vo = ex.json().getAsJsonObject();
        String content = vo.has("content") && !vo.get("content").isJsonNull() ? vo.get("content").getAsString() : "";
        JsonArray images = vo.has("images") && vo.get("images").isJsonArray() ? vo.getAsJsonArray("images") : new JsonArray();
        if (content.length() > 200 || images.size() > 9 || (content.isEmpty() && images.size() == 0)) {
            return fail(400, "动态内容不合法");
        }
        int id = state.nextId();
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("pid", user.pid);
        d.addProperty("content", content);
        d.add("images", images);
        for (String count : new String[]{"thumbCount", "commentCount", "shareCount", "readCount", "isCollection", "flag"}) {
            d.addProperty(count, 0);
        }
        d.addProperty("isWriter", user.userType == 1 ? 1 : 0);
        d.addProperty("userFlag", user.userType == 1 ? 1 : 0);
        d.addProperty("status", 1);
        d.addProperty("publishUserName", user.name);
        d.addProperty("userHeadImg", user.headSculpture);
        d.addProperty("publishTime", State.now());
        d.addProperty("shareUrl", "http://m.newsportal.example/ttn/" + id);
        state.dynamics.add(d);
        return ok(id);
    }

    /** GET app/ttn/commentsV2?id&page&rows -> [WeDyCommentVo] on the dynamic, newest first. */
    MockResponse comments(Exchange ex) {
        int ttnId = ex.intParam("id", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : newestFirst()) {
            if (c.get("ttnId").getAsInt() == ttnId && c.get("parentId").getAsInt() == 0) {
                out.add(forViewer(c, ex.pid()));
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/ttn/commentInfoV2?id -> WeDyCommentVo. */
    MockResponse commentInfo(Exchange ex) {
        JsonObject comment = State.find(state.dynamicComments, "id", ex.intParam("id", 0));
        return comment == null ? fail(404, "评论已删除") : ok(forViewer(comment, ex.pid()));
    }

    /** GET /api/app/ttn/commentChildren?ttnId&id&page&rows -> [WeDyCommentVo] under comment id. */
    MockResponse replies(Exchange ex) {
        int id = ex.intParam("id", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : newestFirst()) {
            if (c.get("parentId").getAsInt() == id) {
                out.add(forViewer(c, ex.pid()));
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 12)));
    }

    /**
     * POST app/ttn/addCommnetV2, JSON CommentDynamicVo {pid, ttnId, parentId, publishUser,
     * content} -> the stored WeDyCommentVo. parentId names the comment answered, 0 for none.
     */
    MockResponse addComment(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject vo = ex.json().getAsJsonObject();
        int ttnId = vo.get("ttnId").getAsInt();
        JsonObject dynamic = State.find(state.dynamics, "id", ttnId);
        String content = vo.has("content") ? vo.get("content").getAsString().trim() : "";
        if (dynamic == null || content.isEmpty()) {
            return fail(400, dynamic == null ? "动态已删除" : "评论不能为空");
        }
        int answered = vo.has("parentId") ? vo.get("parentId").getAsInt() : 0;
        JsonObject be = answered == 0 ? null : State.find(state.dynamicComments, "id", answered);
        if (answered != 0 && be == null) {
            return fail(404, "评论已删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", state.nextId());
        c.addProperty("pid", user.pid);
        c.addProperty("ttnId", ttnId);
        c.addProperty("parentId", be == null ? 0 : be.get("parentId").getAsInt() == 0 ? answered : be.get("parentId").getAsInt());
        c.addProperty("beId", answered);
        c.addProperty("content", content);
        c.addProperty("thumbCount", 0);
        c.addProperty("status", 1);
        c.addProperty("createTime", State.now());
        state.dynamicComments.add(c);
        dynamic.addProperty("commentCount", dynamic.get("commentCount").getAsInt() + 1);
        return ok(forViewer(c, user.pid));
    }

    // ---- helpers

    /** A copy of a stored comment with its author, its dynamic's author, the viewer's like and its replies. */
    private JsonObject forViewer(JsonObject comment, int viewer) {
        JsonObject out = State.copy(comment);
        int id = comment.get("id").getAsInt();
        author(out, "", comment.get("pid").getAsInt());
        JsonObject dynamic = State.find(state.dynamics, "id", comment.get("ttnId").getAsInt());
        out.addProperty("ttnPid", dynamic == null ? 0 : dynamic.get("pid").getAsInt());
        out.addProperty("publishUser", out.get("ttnPid").getAsInt());
        out.addProperty("isThumb", state.thumbs.contains("ttnc:" + id + ":" + viewer) ? 1 : 0);
        JsonArray children = new JsonArray();
        for (JsonObject c : newestFirst()) {
            if (c.get("parentId").getAsInt() == id) {
                children.add(forViewer(c, viewer));
            }
        }
        out.addProperty("childrenCount", children.size());
        out.add("childrenList", children);
        JsonObject be = State.find(state.dynamicComments, "id", comment.get("beId").getAsInt());
        if (be != null) {
            out.addProperty("beContent", be.get("content").getAsString());
            author(out, "be", be.get("pid").getAsInt());
        }
        return out;
    }

    /** Name, head image and writer flags of pid under prefix ("" or "be"). */
    private void author(JsonObject out, String prefix, int pid) {
        State.Account a = state.account(pid);
        boolean writer = a != null && a.userType == 1;
        if (prefix.isEmpty()) {
            out.addProperty("writerName", a == null ? "" : a.name);
            out.addProperty("publishUserName", a == null ? "" : a.name);
            out.addProperty("userHeadImg", a == null ? "" : a.headSculpture);
            out.addProperty("isWriter", writer ? 1 : 0);
            out.addProperty("userFlag", writer ? 1 : 0);
        } else {
            out.addProperty("bePid", pid);
            out.addProperty("beWriterName", a == null ? "" : a.name);
            out.addProperty("beHeadImg", a == null ? "" : a.headSculpture);
            out.addProperty("beIswriter", writer ? 1 : 0);
        }
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> out = new ArrayList<JsonObject>(state.dynamicComments);
        java.util.Collections.sort(out, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString());
                return byTime != 0 ? byTime : b.get("id").getAsInt() - a.get("id").getAsInt();
            }
        });
        return out;
    }
}
