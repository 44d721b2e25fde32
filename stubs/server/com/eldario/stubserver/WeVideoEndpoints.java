package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.GSON;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * Short videos beyond the tab's list: one video (WeVideoPlayerFragment: info, play, like,
 * collect, share, delete, follow its author; its task is TaskEndpoints'), its comments and replies (WeVideoCommentDialog,
 * WeVideoReplyDialog), and publishing (OssUploader's STS token and PUT, app/mv/add).
 */
class WeVideoEndpoints {
    private final State state;

    WeVideoEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/mv/info", this::info);
        s.route(API + "app/mv/play", this::play);
        s.route(API + "app/mv/share", this::share);
        s.route(API + "app/mv/thumb", this::thumb);
        s.route(API + "app/mv/collection", this::collect);
        s.route(API + "app/mv/del", this::delete);
        s.route(API + "app/mv/comments", this::comments);
        s.route(API + "app/mv/commentInfo", this::commentInfo);
        s.route(API + "app/mv/comment/children/v2", this::replies);
        s.route(API + "app/mv/addCommnet", this::addComment);
        s.route(API + "app/mv/add", this::add);
        // app/task/complete is ArticleEndpoints'; following, the OSS token and uploads are MineEndpoints'.
    }

    /** GET app/mv/info?id -> WeVideo with the viewer's flags; a deleted one answers 10001. */
    MockResponse info(Exchange ex) {
        JsonObject video = video(ex.intParam("id", 0));
        return video == null ? fail(10001, "该小视频已被删除") : ok(state.forViewer(video, "mv", ex.pid()));
    }

    /** GET app/mv/play?id -> Integer: the play count after this play. */
    MockResponse play(Exchange ex) {
        return ok(bump(video(ex.intParam("id", 0)), "playCount", 1));
    }

    /** GET app/mv/share?id -> Integer: the share count after this share. */
    MockResponse share(Exchange ex) {
        return ok(bump(video(ex.intParam("id", 0)), "shareCount", 1));
    }

    /** POST app/mv/thumb id, commentId (0: the video itself), publishUser, flag (1 like, 0 undo). */
    MockResponse thumb(Exchange ex) {
        int pid = ex.requireUser().pid;
        int commentId = ex.intParam("commentId", 0);
        JsonObject target = commentId == 0 ? video(ex.intParam("id", 0)) : comment(commentId);
        if (target == null) {
            return fail(10001, "内容已被删除");
        }
        String key = (commentId == 0 ? "mv:" + ex.intParam("id", 0) : "mvc:" + commentId) + ":" + pid;
        boolean like = ex.intParam("flag", 0) == 1;
        if (like ? state.thumbs.add(key) : state.thumbs.remove(key)) {
            bump(target, "thumbCount", like ? 1 : -1);
        }
        return ok(true);
    }

    /** POST app/mv/collection id, publishUser, flag (1 collect, 0 undo). */
    MockResponse collect(Exchange ex) {
        state.collect("mv", ex.requireUser().pid, ex.intParam("id", 0), ex.intParam("flag", 0) == 1);
        return ok(true);
    }

    /** POST app/mv/del id, commentId: 0 deletes one's own video, else one's own comment (and replies). */
    MockResponse delete(Exchange ex) {
        int pid = ex.requireUser().pid;
        int commentId = ex.intParam("commentId", 0);
        JsonObject target = commentId == 0 ? video(ex.intParam("id", 0)) : comment(commentId);
        if (target == null || target.get("pid").getAsInt() != pid) {
            return fail(403, "只能删除自己发布的内容");
        }
        if (commentId == 0) {
            state.weVideos.remove(target);
            return ok(true);
        }
        int removed = 0;
        for (Iterator<JsonObject> it = state.weVideoComments.iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (c == target || c.get("rootId").getAsInt() == commentId) {
                it.remove();
                removed++;
            }
        }
        bump(video(target.get("mvId").getAsInt()), "commentCount", -removed);
        return ok(true);
    }

    /** GET app/mv/comments?id&page&rows -> [WeVideoComment], newest first; count: all comments and replies. */
    MockResponse comments(Exchange ex) {
        int mvId = ex.intParam("id", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        int all = 0;
        for (JsonObject c : state.weVideoComments) {
            if (c.get("mvId").getAsInt() == mvId) {
                all++;
                if (c.get("parentId").getAsInt() == 0) {
                    out.add(0, forViewer(c, ex.pid()));
                }
            }
        }
        return counted(page(out, ex.intParam("page", 1), ex.intParam("rows", 12)), all);
    }

    /** GET app/mv/commentInfo?id -> WeVideoComment with the viewer's like flag. */
    MockResponse commentInfo(Exchange ex) {
        JsonObject c = comment(ex.intParam("id", 0));
        return c == null ? fail(10001, "评论已被删除") : ok(forViewer(c, ex.pid()));
    }

    /** GET /api/app/mv/comment/children/v2?mvId&id&page&rows -> the replies in comment id's thread, oldest first. */
    MockResponse replies(Exchange ex) {
        int root = ex.intParam("id", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : state.weVideoComments) {
            if (c.get("rootId").getAsInt() == root) {
                out.add(forViewer(c, ex.pid()));
            }
        }
        return counted(page(out, ex.intParam("page", 1), ex.intParam("rows", 10)), out.size());
    }

    /** POST app/mv/addCommnet, JSON WeVideoCommentVo {mvId, parentId, publishUser, content} -> the new WeVideoComment. */
    MockResponse addComment(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject vo = ex.json().getAsJsonObject();
        JsonObject video = video(vo.get("mvId").getAsInt());
        if (video == null) {
            return fail(10001, "该小视频已被删除");
        }
        int parentId = vo.has("parentId") ? vo.get("parentId").getAsInt() : 0;
        JsonObject parent = parentId == 0 ? null : comment(parentId);
        JsonObject c = new JsonObject();
        c.addProperty("id", state.nextId());
        c.addProperty("mvId", video.get("id").getAsInt());
        c.addProperty("pid", user.pid);
        c.addProperty("parentId", parentId);
        c.addProperty("rootId", parent == null ? 0 : parent.get("rootId").getAsInt() == 0 ? parentId : parent.get("rootId").getAsInt());
        c.addProperty("publishUser", video.get("pid").getAsInt());
        c.addProperty("content", vo.get("content").getAsString());
        c.addProperty("createTime", State.now());
        c.addProperty("thumbCount", 0);
        c.addProperty("publishUserName", user.name);
        c.addProperty("writerName", user.name);
        c.addProperty("userHeadImg", user.headSculpture);
        c.addProperty("isWriter", user.userType);
        c.addProperty("status", 1);
        if (parent != null) {
            c.add("beId", parent.get("id"));
            c.add("bePid", parent.get("pid"));
            c.add("beWriterName", parent.get("publishUserName"));
            c.add("beContent", parent.get("content"));
        }
        state.weVideoComments.add(c);
        bump(video, "commentCount", 1);
        return ok(forViewer(c, user.pid));
    }

    /** POST app/mv/add, JSON WeVideoVo {uuId, title, url, pic, videoLength, geoId} -> the new WeVideo (in review, status 1). */
    MockResponse add(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject vo = ex.json().getAsJsonObject();
        JsonObject v = new JsonObject();
        v.addProperty("id", state.nextId());
        v.addProperty("pid", user.pid);
        for (String key : new String[]{"title", "url", "pic", "uuId", "videoLength", "geoId"}) {
            if (vo.has(key)) {
                v.add(key, vo.get(key));
            }
        }
        v.addProperty("shareUrl", "http://m.newsportal.example/mv/" + v.get("id").getAsInt());
        for (String key : new String[]{"thumbCount", "commentCount", "shareCount", "playCount"}) {
            v.addProperty(key, 0);
        }
        v.addProperty("isWriter", user.userType);
        v.addProperty("userFlag", user.userType);
        v.addProperty("status", 1);
        v.addProperty("publishUserName", user.name);
        v.addProperty("userHeadImg", user.headSculpture);
        v.addProperty("publishTime", State.now());
        state.weVideos.add(v);
        return ok(state.forViewer(v, "mv", user.pid));
    }

    // ---- helpers

    private JsonObject video(int id) {
        return State.find(state.weVideos, "id", id);
    }

    private JsonObject comment(int id) {
        return State.find(state.weVideoComments, "id", id);
    }

    private JsonObject forViewer(JsonObject comment, int viewer) {
        JsonObject copy = State.copy(comment);
        int id = comment.get("id").getAsInt();
        copy.addProperty("isThumb", state.thumbs.contains("mvc:" + id + ":" + viewer) ? 1 : 0);
        int children = 0;
        for (JsonObject c : state.weVideoComments) {
            if (c.get("rootId").getAsInt() == id) {
                children++;
            }
        }
        copy.addProperty("childrenCount", children);
        return copy;
    }

    private static int bump(JsonObject item, String key, int by) {
        int value = Math.max(0, item.get(key).getAsInt() + by);
        item.addProperty(key, value);
        return value;
    }

    /** The envelope of ok(list) with count set to total (the app shows it as the number of comments). */
    private static MockResponse counted(JsonArray list, int total) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 200);
        body.addProperty("message", "ok");
        body.addProperty("success", true);
        body.add("data", list);
        body.addProperty("count", total);
        return new MockResponse().setHeader("Content-Type", StandInServer.JSON_TYPE).setBody(GSON.toJson(body));
    }
}
