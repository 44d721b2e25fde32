package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * An article and what a reader does with it (ContentDetailActivity, ImagesDetailActivity,
 * VideoPlayerActivity): the detail, status, comments and their threads (CommentDetailActivity,
 * CommentLsActivity), recommendations, likes, collects, follows, shares, read history and the
 * comment, share and read tasks.
 */
class ArticleEndpoints {
    private final State state;

    ArticleEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/getContent", this::detail);
        s.route(API + "app/getContentAdv", ex -> ok(null));
        s.route(API + "app/content/status", this::status);
        s.route(API + "app/newsV2", this::comments);
        s.route(API + "app/getClassficationRecommend", this::recommend);
        s.route(API + "app/getVideoInContentInfo", this::recommendVideos);
        s.route(API + "appbehavior/addReadHistoryV2", this::read);
        s.route(API + "appbehavior/thumbContent", ex -> ok(toggle("content:" + ex.param("contentId") + ":" + ex.requireUser().pid, true)));
        s.route(API + "appbehavior/cance/thumbContent", ex -> ok(toggle("content:" + ex.param("contentId") + ":" + ex.requireUser().pid, false)));
        s.route(API + "appbehavior/collectContent", ex -> ok(state.collect(ex.requireUser().pid, ex.intParam("contentId", 0), true)));
        s.route(API + "appbehavior/cancelCollect", ex -> ok(state.collect(ex.requireUser().pid, ex.intParam("contentId", 0), false)));
        s.route(API + "appbehavior/shareContent", ex -> ok(state.shares.add(ex.pid() + ":" + ex.param("contentId") + ":" + ex.param("shareUrl"))));
        s.route(API + "app/task/complete/read", ex -> ok(task(ex, "read:" + ex.param("contentId"))));
        s.route(API + "app/addCommentV2", this::addComment);
        s.route(API + "app/delNews", this::deleteComment);
        s.route(API + "app/newsInfoV2", ex -> comment(ex.intParam("newsId", 0)) == null
                ? fail(10001, "评论已删除") : ok(forViewer(comment(ex.intParam("newsId", 0)), ex.pid())));
        s.route(API + "app/news/children/v2", this::replies);
        s.route(API + "appbehavior/thumbNews", ex -> ok(toggle("news:" + ex.param("newsId") + ":" + ex.requireUser().pid, true)));
        s.route(API + "appbehavior/cance/thumbNews", ex -> ok(toggle("news:" + ex.param("newsId") + ":" + ex.requireUser().pid, false)));
    }

    /** GET app/getContent?contentId -> the article as ContentDetailData / ImageDetailVo / VideoDetailVo. */
    MockResponse detail(Exchange ex) {
        JsonObject c = state.content(ex.intParam("contentId", 0));
        if (c == null) {
            return fail(10001, "该内容已被删除");
        }
        JsonObject d = State.copy(c);
        d.addProperty("count", c.get("readCount").getAsInt());
        d.addProperty("classificationId", c.get("classificationId").getAsInt());
        d.addProperty("contentDetail", "<p>" + c.get("contentDetail").getAsString() + "</p><img src=\"" + c.get("coverUrl1").getAsString() + "\"/>");
        JsonArray atlas = new JsonArray();
        if (c.has("images")) {
            int i = 0;
            for (JsonElement url : c.getAsJsonArray("images")) {
                JsonObject item = new JsonObject();
                item.addProperty("contentId", c.get("contentId").getAsInt());
                item.addProperty("contentItemsImageUrl", url.getAsString());
                item.addProperty("contentDetail", c.get("contentTitle").getAsString() + " " + (++i));
                atlas.add(item);
            }
        }
        d.add("contentItemsAtlases", atlas);
        return ok(d);
    }

    /** GET app/content/status?contentId -> ContentStatusVo for the signed-in reader. */
    MockResponse status(Exchange ex) {
        int id = ex.intParam("contentId", 0);
        JsonObject c = state.content(id);
        int viewer = ex.pid();
        JsonObject s = new JsonObject();
        s.addProperty("contentId", id);
        s.addProperty("thumbNum", count("content:" + id + ":"));
        s.addProperty("thumbContent", state.thumbs.contains("content:" + id + ":" + viewer) ? 1 : 0);
        s.addProperty("collect", state.articleCollected(viewer, id) ? 1 : 0);
        int n = 0;
        for (JsonObject comment : state.comments) {
            n += comment.get("contentId").getAsInt() == id ? 1 : 0;
        }
        s.addProperty("newsNum", n);
        s.addProperty("attention", c != null && viewer != 0 && state.followsOf(viewer).contains(c.get("pid").getAsInt()) ? 1 : 0);
        return ok(s);
    }

    /** GET app/newsV2?contentId&page&rows -> [ContentCommentVo] comments, newest first, with their first replies. */
    MockResponse comments(Exchange ex) {
        int id = ex.intParam("contentId", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = state.comments.size() - 1; i >= 0; i--) {
            JsonObject c = state.comments.get(i);
            if (c.get("contentId").getAsInt() == id && c.get("rootId").getAsInt() == 0) {
                out.add(forViewer(c, ex.pid()));
            }
        }
        return ok(page(out, ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/news/children/v2?newsId&page&rows -> [ContentCommentVo] the thread's replies, oldest first. */
    MockResponse replies(Exchange ex) {
        return ok(page(thread(ex.intParam("newsId", 0), ex.pid()), ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/getClassficationRecommend?classificationId&contentId -> [Content] of that channel but this one. */
    MockResponse recommend(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonObject c : state.contents) {
            if (c.get("classificationId").getAsInt() == ex.intParam("classificationId", 0)
                    && c.get("contentId").getAsInt() != ex.intParam("contentId", 0)) {
                out.add(slim(c, "contentClassificationId"));
            }
        }
        return ok(out);
    }

    /** GET app/getVideoInContentInfo?contentId&rows -> [VideoVo] other video articles. */
    MockResponse recommendVideos(Exchange ex) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : state.contents) {
            if (c.get("contentTypeCode").getAsInt() == 2 && c.get("contentId").getAsInt() != ex.intParam("contentId", 0)) {
                JsonObject v = slim(c, "classificationId");
                v.add("publishDate", c.get("publishDate"));
                v.add("videoLength", c.get("videoLength"));
                v.add("contentVideoUrl", c.get("contentVideoUrl"));
                v.addProperty("count", c.get("readCount").getAsInt());
                out.add(v);
            }
        }
        return ok(page(out, 1, ex.intParam("rows", 10)));
    }

    /** POST appbehavior/addReadHistoryV2 contentId, writerPid, classificationId: one more read. */
    MockResponse read(Exchange ex) {
        JsonObject c = state.content(ex.intParam("contentId", 0));
        if (c == null) {
            return fail(10001, "该内容已被删除");
        }
        c.addProperty("readCount", c.get("readCount").getAsInt() + 1);
        state.reads.add(ex.pid() + ":" + ex.param("contentId"));
        return ok(true);
    }

    /** POST app/addCommentV2 contentId, contentPid, newsId (0, or the comment replied to), content. */
    MockResponse addComment(Exchange ex) {
        State.Account user = ex.requireUser();
        String text = ex.param("content");
        if (text == null || text.trim().isEmpty()) {
            return fail(400, "评论不能为空！");
        }
        int contentId = ex.intParam("contentId", 0);
        JsonObject content = state.content(contentId);
        if (content == null) {
            return fail(10001, "该内容已被删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("newsId", state.nextId());
        c.addProperty("contentId", contentId);
        c.addProperty("pid", content.get("pid").getAsInt());
        c.addProperty("newsPid", user.pid);
        c.addProperty("newsName", user.name);
        c.addProperty("newsHeadImg", user.headSculpture);
        c.addProperty("newsDetail", text);
        c.addProperty("createDate", State.now());
        c.addProperty("isWriter", user.userType);
        c.addProperty("userFlag", user.userType);
        JsonObject to = comment(ex.intParam("newsId", 0));
        c.addProperty("rootId", to == null ? 0 : to.get("rootId").getAsInt() == 0 ? to.get("newsId").getAsInt() : to.get("rootId").getAsInt());
        if (to != null) {
            c.add("beNewsId", to.get("newsId"));
            c.add("beNewsPid", to.get("newsPid"));
            c.add("beNewsName", to.get("newsName"));
            c.add("beNewsDetail", to.get("newsDetail"));
            c.add("beNewsHeadImg", to.get("newsHeadImg"));
            c.add("beIsWriter", to.get("isWriter"));
        }
        state.comments.add(c);
        return ok(forViewer(c, user.pid));
    }

    /** POST app/delNews newsId: one's own comment goes, with its replies when it opens a thread. */
    MockResponse deleteComment(Exchange ex) {
        State.Account user = ex.requireUser();
        JsonObject c = comment(ex.intParam("newsId", 0));
        if (c == null || c.get("newsPid").getAsInt() != user.pid) {
            return fail(403, "只能删除自己的评论");
        }
        int id = c.get("newsId").getAsInt();
        for (Iterator<JsonObject> it = state.comments.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (o.get("newsId").getAsInt() == id || o.get("rootId").getAsInt() == id) {
                it.remove();
            }
        }
        return ok(true);
    }

    /** Puts key into or takes it out of the likes; false when nothing changed. */
    private boolean toggle(String key, boolean on) {
        return on ? state.thumbs.add(key) : state.thumbs.remove(key);
    }

    /** Marks a daily task done for the signed-in user; true only the first time today. */
    /** app/task/complete (every screen's tasks) and its read form: true when done for the first time today. */
    private boolean task(Exchange ex, String type) {
        return state.tasksDone.add(ex.requireUser().pid + ":" + type + ":" + State.today());
    }

    private JsonObject comment(int newsId) {
        for (JsonObject c : state.comments) {
            if (c.get("newsId").getAsInt() == newsId) {
                return c;
            }
        }
        return null;
    }

    private List<JsonObject> thread(int rootId, int viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : state.comments) {
            if (c.get("rootId").getAsInt() == rootId) {
                out.add(forViewer(c, viewer));
            }
        }
        return out;
    }

    /** A copy with the likes, the viewer's like and, for a thread's head, its replies. */
    private JsonObject forViewer(JsonObject c, int viewer) {
        JsonObject out = State.copy(c);
        String key = "news:" + c.get("newsId").getAsInt() + ":";
        out.addProperty("likeNum", count(key));
        out.addProperty("isLike", state.thumbs.contains(key + viewer) ? 1 : 0);
        if (c.get("rootId").getAsInt() == 0) {
            JsonArray children = new JsonArray();
            for (JsonObject r : state.comments) {
                if (r.get("rootId").getAsInt() == c.get("newsId").getAsInt()) {
                    children.add(State.copy(r));
                }
            }
            out.addProperty("childrenCount", children.size());
            out.add("childrenList", children);
        }
        return out;
    }

    private int count(String prefix) {
        int n = 0;
        for (String t : state.thumbs) {
            n += t.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject slim(JsonObject c, String classKey) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"contentId", "pid", "contentTypeCode", "contentTitle", "coverUrl1", "coverUrl2", "coverUrl3", "writerName"}) {
            if (c.has(k)) {
                o.add(k, c.get(k));
            }
        }
        o.add(classKey, c.get("classificationId"));
        return o;
    }
}
