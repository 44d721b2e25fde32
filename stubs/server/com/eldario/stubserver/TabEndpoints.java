/*
 * Answers the GET requests behind the app's tab screens from the shared State. register binds each
 * API path to a handler. Each handler reads State lists, filters them, sorts them (newest publish
 * date first, or soonest start for lives), cuts a page with page and wraps the result with ok.
 * Content ids already delivered are tracked per device in state.recommendDelivered.
 * getRecommendConent skips ids in that set and records what it sends, and preContents records the
 * ids on each page it returns. Follows, live bookings and the caller's pid decide what each caller
 * sees.
 */
package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * What MainActivity's five tabs load when they open: the home channels and feeds (IndexFragment,
 * RecommdFragment, IndexAttentionFragment, NewsCommonFragment, VideoNewsFragment), the dynamics
 * (WeDynamicFragment), short videos (WeVideoFragment), live lists (IndexZhiBoLsFragment,
 * IndexYuGaoFragment) and the Mine hub (WriterIndexFragment).
 */
class TabEndpoints {
    /** RecommdFragment pages with this channel id (preContents?id=12). */
    static final int RECOMMEND_CHANNEL = 12;
    static final int RECOMMEND_BATCH = 10;

    private final State state;

    TabEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "app/v3/classification", this::channels);
        s.route(API + "app/getRecommendConent", this::recommend);
        s.route(API + "app/recommend/top/hot", this::topAndHot);
        s.route(API + "app/recommend/advertising", this::feedAds);
        s.route(API + "app/preContents", this::olderRecommend);
        s.route(API + "app/contents", this::channelContents);
        s.route(API + "app/listVideo", this::videoContents);
        s.route(API + "app/attenClass/v3", this::followedContents);
        s.route(API + "app/user/atten/content", this::followedHasNew);
        s.route(API + "app/ttn/list", this::dynamics);
        s.route(API + "app/mv/listV3", this::weVideos);
        s.route(API + "app/liveBroadcast/playingList", this::livesPlaying);
        s.route(API + "app/liveBroadcast/playingHead", this::nextLive);
        s.route(API + "app/liveBroadcast/bespeakList", this::livesAnnounced);
        s.route(API + "app/user/subject", this::subjects);
        s.route(API + "app/user/portal", this::portal);
        s.route(API + "app/writer/money", this::balance);
    }

    /**
     * GET app/v3/classification?geoId&versionId -> IndexClassificationVo {versionId, list of
     * ContentClassification}: the viewer's chosen channels in their order (else the default list);
     * the local channel (id 13) carries in supply the city the viewer picked, else the geoId asked.
     */
    MockResponse channels(Exchange ex) {
        Integer picked = state.viewerGeo.get(ex.viewer());
        int geoId = picked != null ? picked : ex.intParam("geoId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : HomeEndpoints.chosenChannels(state, ex.viewer())) {
            JsonObject channel = State.copy(e.getAsJsonObject());
            if (channel.get("contentClassificationId").getAsInt() == 13 && geoId > 0) {
                channel.addProperty("supply", geoId);
            }
            list.add(channel);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("versionId", state.channelVersion);
        vo.add("list", list);
        return ok(vo);
    }

    /**
     * GET app/getRecommendConent -> [ContentVo]: recommended items this device hasn't had yet;
     * pinned and hot ones come through top/hot instead.
     */
    MockResponse recommend(Exchange ex) {
        Set<Integer> delivered = delivered(ex);
        JsonArray out = new JsonArray();
        for (JsonObject c : newestFirst(state.contents)) {
            boolean pinned = flag(c, "topFlag") || flag(c, "hotNew");
            if (flag(c, "recommend") && !pinned && out.size() < RECOMMEND_BATCH && delivered.add(id(c))) {
                out.add(c);
            }
        }
        return ok(out);
    }

    /** GET app/recommend/top/hot -> [ContentVo] pinned (topFlag 1) or hot (hotNew 1). */
    MockResponse topAndHot(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonObject c : newestFirst(state.contents)) {
            if (flag(c, "topFlag") || flag(c, "hotNew")) {
                out.add(c);
            }
        }
        return ok(out);
    }

    /** GET app/recommend/advertising?advSort&rows -> [Advertising] by advSort from advSort on. */
    MockResponse feedAds(Exchange ex) {
        int from = ex.intParam("advSort", 0);
        List<JsonObject> ads = new ArrayList<JsonObject>();
        for (JsonObject ad : state.ads) {
            if (ad.get("advSort").getAsInt() >= from) {
                ads.add(ad);
            }
        }
        Collections.sort(ads, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("advSort").getAsInt() - b.get("advSort").getAsInt();
            }
        });
        return ok(page(ads, 1, ex.intParam("rows", 10)));
    }

    /** GET app/preContents?id&date&rows -> [ContentVo] of channel id published before date (now delivered). */
    MockResponse olderRecommend(Exchange ex) {
        int channel = ex.intParam("id", RECOMMEND_CHANNEL);
        String date = ex.param("date");
        List<JsonObject> older = new ArrayList<JsonObject>();
        for (JsonObject c : newestFirst(inChannel(channel))) {
            if (date == null || date.isEmpty() || c.get("publishDate").getAsString().compareTo(date) < 0) {
                older.add(c);
            }
        }
        JsonArray out = page(older, 1, ex.intParam("rows", 10));
        for (JsonElement c : out) {
            delivered(ex).add(id(c.getAsJsonObject()));
        }
        return ok(out);
    }

    /** GET app/contents?id&page&rows -> IndexContentVo {list} of one channel, newest first. */
    MockResponse channelContents(Exchange ex) {
        List<JsonObject> list = newestFirst(inChannel(ex.intParam("id", 0)));
        return ok(listVo(page(list, ex.intParam("page", 1), ex.intParam("rows", 15))));
    }

    /** GET app/listVideo?page&rows -> ContentLsVo {list} of video contents (type 2). */
    MockResponse videoContents(Exchange ex) {
        List<JsonObject> videos = new ArrayList<JsonObject>();
        for (JsonObject c : newestFirst(state.contents)) {
            if (c.get("contentTypeCode").getAsInt() == 2) {
                videos.add(c);
            }
        }
        return ok(listVo(page(videos, ex.intParam("page", 1), ex.intParam("rows", 15))));
    }

    /** GET app/attenClass/v3?page&rows -> [ContentVo] by the authors the user follows. */
    MockResponse followedContents(Exchange ex) {
        return ok(page(followed(ex.requireUser().pid), ex.intParam("page", 1), ex.intParam("rows", 15)));
    }

    /** GET app/user/atten/content?publishDate -> Boolean: a followed author published after it. */
    MockResponse followedHasNew(Exchange ex) {
        String since = ex.param("publishDate");
        for (JsonObject c : followed(ex.requireUser().pid)) {
            if (since == null || since.isEmpty() || c.get("publishDate").getAsString().compareTo(since) > 0) {
                return ok(true);
            }
        }
        return ok(false);
    }

    /**
     * GET app/ttn/list?pid&page&rows -> [WeDynamic], all (pid 0) or one author's, newest first;
     * one that failed review (status 3) only for its author.
     */
    MockResponse dynamics(Exchange ex) {
        return ok(byAuthor(state.dynamics, "ttn", "publishTime", ex));
    }

    /** GET app/mv/listV3?pid&page&rows -> [WeVideo], all (pid 0) or one author's, newest first. */
    MockResponse weVideos(Exchange ex) {
        return ok(byAuthor(state.weVideos, "mv", "publishTime", ex));
    }

    /** GET app/liveBroadcast/playingList?page&rows -> [DirectSeeding] live now (status 3). */
    MockResponse livesPlaying(Exchange ex) {
        return ok(page(lives("3", ex.pid()), ex.intParam("page", 1), ex.intParam("rows", 10)));
    }

    /**
     * GET app/liveBroadcast/playingHead -> IndexDirectTopInfoVo of the next announced live, with the
     * number of announced lives as totalBespeakCount (the tab's "3场直播即将开始").
     */
    MockResponse nextLive(Exchange ex) {
        List<JsonObject> announced = lives("2", ex.pid());
        if (announced.isEmpty()) {
            return ok(null);
        }
        JsonObject live = announced.get(0);
        JsonObject vo = new JsonObject();
        vo.add("liveId", live.get("liveId"));
        vo.add("liveTitle", live.get("liveTitle"));
        vo.add("preStartTime", live.get("preStartTime"));
        vo.addProperty("totalBespeakCount", announced.size());
        return ok(vo);
    }

    /** GET app/liveBroadcast/bespeakList?page&rows -> [DirectSeeding] announced (status 2), then replays (4). */
    MockResponse livesAnnounced(Exchange ex) {
        List<JsonObject> list = lives("2", ex.pid());
        list.addAll(lives("4", ex.pid()));
        return ok(page(list, ex.intParam("page", 1), ex.intParam("rows", 10)));
    }

    /** GET app/user/subject -> [AdsSubject] for the Mine tab's banner. */
    MockResponse subjects(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonObject s : state.subjects) {
            out.add(s);
        }
        return ok(out);
    }

    /** GET app/user/portal -> WriterMineIndexVo of the signed-in user (userType 1 ordinary, 2 writer). */
    MockResponse portal(Exchange ex) {
        State.Account user = ex.requireUser();
        int reads = 0;
        for (JsonObject c : state.contents) {
            if (c.get("pid").getAsInt() == user.pid) {
                reads += c.get("readCount").getAsInt();
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("pid", user.pid);
        vo.addProperty("headSculpture", user.headSculpture);
        vo.addProperty("writerName", user.name);
        vo.addProperty("count", reads);
        vo.addProperty("attentions", state.followsOf(user.pid).size());
        vo.addProperty("followers", state.followerCount(user.pid));
        vo.addProperty("visitors", 0);
        vo.addProperty("introduction", user.introduction);
        vo.addProperty("userType", user.userType == 1 ? 2 : 1);
        vo.add("column", MineEndpoints.columns(user));
        vo.addProperty("passwordFlag", user.password.isEmpty());
        vo.addProperty("userFlag", user.userType > 0 ? 1 : 0);
        vo.addProperty("gold", user.gold);
        return ok(vo);
    }

    /** GET app/writer/money -> Double: the signed-in user's balance. */
    MockResponse balance(Exchange ex) {
        return ok(ex.requireUser().balance);
    }

    // ---- helpers

    private Set<Integer> delivered(Exchange ex) {
        Set<Integer> delivered = state.recommendDelivered.get(ex.deviceId());
        if (delivered == null) {
            delivered = new HashSet<Integer>();
            state.recommendDelivered.put(ex.deviceId(), delivered);
        }
        return delivered;
    }

    private List<JsonObject> inChannel(int channel) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : state.contents) {
            if (channel == RECOMMEND_CHANNEL ? flag(c, "recommend") : c.get("classificationId").getAsInt() == channel) {
                out.add(c);
            }
        }
        return out;
    }

    /** Contents, dynamics (type 6) and short videos (type 7) of followed authors, as ContentVo. */
    private List<JsonObject> followed(int pid) {
        Set<Integer> authors = state.followsOf(pid);
        List<JsonObject> all = new ArrayList<JsonObject>(state.contents);
        for (JsonObject d : state.dynamics) {
            all.add(HomeEndpoints.asContent(state.forViewer(d, "ttn", pid), 6));
        }
        for (JsonObject v : state.weVideos) {
            all.add(HomeEndpoints.asContent(state.forViewer(v, "mv", pid), 7));
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : newestFirst(all)) {
            if (authors.contains(c.get("pid").getAsInt())) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonArray byAuthor(List<JsonObject> items, String kind, String dateKey, Exchange ex) {
        int author = ex.intParam("pid", 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : sortedDesc(items, dateKey)) {
            boolean failedReview = item.has("status") && item.get("status").getAsInt() == 3;
            if ((author == 0 || item.get("pid").getAsInt() == author) && (!failedReview || item.get("pid").getAsInt() == ex.pid())) {
                out.add(state.forViewer(item, kind, ex.pid()));
            }
        }
        return page(out, ex.intParam("page", 1), ex.intParam("rows", 10));
    }

    /** Lives of one status, soonest start first, with openRemind set when the viewer booked it. */
    private List<JsonObject> lives(String status, int viewer) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject live : state.lives) {
            if (status.equals(live.get("liveStatus").getAsString())) {
                JsonObject copy = State.copy(live);
                copy.addProperty("openRemind", state.bespeaks.contains(viewer + ":" + live.get("liveId").getAsLong()) ? 1 : 0);
                out.add(copy);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("preStartTime").getAsString().compareTo(b.get("preStartTime").getAsString());
            }
        });
        return out;
    }

    private static JsonObject listVo(JsonArray list) {
        JsonObject vo = new JsonObject();
        vo.add("list", list);
        return vo;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> contents) {
        return sortedDesc(contents, "publishDate");
    }

    static List<JsonObject> sortedDesc(List<JsonObject> items, final String dateKey) {
        List<JsonObject> out = new ArrayList<JsonObject>(items);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get(dateKey).getAsString().compareTo(a.get(dateKey).getAsString());
            }
        });
        return out;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsInt() == 1;
    }

    private static int id(JsonObject content) {
        return content.get("contentId").getAsInt();
    }
}
