package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;
import static com.eldario.stubserver.StandInServer.page;

/**
 * The home feed beyond what the tabs load first: channel choice (ChannelMgActivity, SelectAreaActivity),
 * the local feed (CityFragment) and search (SearchActivity). The follow feed's likes and shares
 * are DynamicEndpoints' and WeVideoEndpoints'.
 */
class HomeEndpoints {
    private final State state;

    HomeEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route("POST " + API + "app/update/classification", this::updateChannels);
        s.route(API + "app/v3/else/classification", this::otherChannels);
        s.route(API + "geoarea/getAllGeoEnable", this::geoAreas);
        s.route(API + "app/getGeoAreaContentList", this::geoContents);
        s.route("POST " + API + "app/search", ex -> search(ex, false));
        s.route(API + "app/video/search", ex -> search(ex, true));
    }

    /** The viewer's channels in their chosen order, else the default list. */
    static JsonArray chosenChannels(State state, String viewer) {
        List<Integer> ids = state.channelChoice.get(viewer);
        if (ids == null) {
            return state.channels;
        }
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject channel = channel(state, id);
            if (channel != null) {
                out.add(channel);
            }
        }
        return out;
    }

    private static JsonObject channel(State state, int id) {
        for (JsonArray list : new JsonArray[]{state.channels, state.moreChannels}) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("contentClassificationId").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * POST app/update/classification (classificationIds "3,7,12", geoId) -> CustomChannelVo
     * {versionId}: keeps the order given (empty keeps the current one) and the city, as a new version.
     */
    MockResponse updateChannels(Exchange ex) {
        String ids = ex.param("classificationIds");
        if (ids != null && !ids.trim().isEmpty()) {
            List<Integer> chosen = new ArrayList<Integer>();
            for (String id : ids.split(",")) {
                int value = Integer.parseInt(id.trim());
                if (channel(state, value) == null) {
                    return fail(400, "没有该频道：" + value);
                }
                chosen.add(value);
            }
            state.channelChoice.put(ex.viewer(), chosen);
        }
        int geoId = ex.intParam("geoId", 0);
        if (geoId > 0) {
            state.viewerGeo.put(ex.viewer(), geoId);
        }
        state.channelVersion++;
        JsonObject vo = new JsonObject();
        vo.addProperty("versionId", state.channelVersion);
        return ok(vo);
    }

    /** GET app/v3/else/classification?geoId -> [ContentClassification] the viewer hasn't chosen. */
    MockResponse otherChannels(Exchange ex) {
        Set<Integer> chosen = new HashSet<Integer>();
        for (JsonElement e : chosenChannels(state, ex.viewer())) {
            chosen.add(e.getAsJsonObject().get("contentClassificationId").getAsInt());
        }
        JsonArray out = new JsonArray();
        for (JsonArray list : new JsonArray[]{state.channels, state.moreChannels}) {
            for (JsonElement e : list) {
                if (!chosen.contains(e.getAsJsonObject().get("contentClassificationId").getAsInt())) {
                    out.add(e);
                }
            }
        }
        return ok(out);
    }

    /** GET geoarea/getAllGeoEnable -> [GeoArea] the cities (the areas below a province). */
    MockResponse geoAreas(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonObject area : state.geoAreas) {
            JsonObject parent = State.find(state.geoAreas, "geoId", area.get("parentId").getAsInt());
            if (parent != null && parent.get("parentId").getAsInt() == 100000) {
                out.add(area);
            }
        }
        return ok(out);
    }

    /** GET app/getGeoAreaContentList?geoId&page&rows -> ContentLsVo {list} of one city, newest first. */
    MockResponse geoContents(Exchange ex) {
        int geoId = ex.intParam("geoId", 0);
        List<JsonObject> local = new ArrayList<JsonObject>();
        for (JsonObject c : TabEndpoints.sortedDesc(state.contents, "publishDate")) {
            if (c.has("geoId") && c.get("geoId").getAsInt() == geoId) {
                local.add(c);
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("list", page(local, ex.intParam("page", 1), ex.intParam("rows", 15)));
        return ok(vo);
    }

    /**
     * POST app/search (form content, page, rows) and GET app/video/search?content&page&rows ->
     * SearchNewsVo {list}: contents (videos only for the second) whose title or text holds the words.
     */
    MockResponse search(Exchange ex, boolean videos) {
        String words = ex.param("content");
        if (words == null || words.trim().isEmpty()) {
            return fail(400, "请输入搜索内容");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : TabEndpoints.sortedDesc(state.contents, "publishDate")) {
            String text = c.get("contentTitle").getAsString() + " " + c.get("contentDetail").getAsString();
            if ((!videos || c.get("contentTypeCode").getAsInt() == 2) && text.contains(words.trim())) {
                found.add(c);
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("list", page(found, ex.intParam("page", 1), ex.intParam("rows", 15)));
        return ok(vo);
    }

    /** A dynamic (type 6) or short video (type 7), already with the viewer's flags, as a ContentVo. */
    static JsonObject asContent(JsonObject item, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("contentId", item.get("id").getAsInt());
        c.addProperty("contentTypeCode", type);
        c.add("pid", item.get("pid"));
        c.add("contentTitle", item.get(type == 6 ? "content" : "title"));
        c.add("writerName", item.get("publishUserName"));
        c.add("headSculpture", item.get("userHeadImg"));
        c.add("publishDate", item.get("publishTime"));
        c.add("thumb", item.get("isThumb"));
        c.add("count", item.get("thumbCount"));
        c.add("newsCount", item.get("commentCount"));
        c.add("shareCount", item.get("shareCount"));
        c.add("shareUrl", item.get("shareUrl"));
        c.add("userFlag", item.get("userFlag"));
        JsonArray images = new JsonArray();
        if (type == 6) {
            for (JsonElement image : item.getAsJsonArray("images")) {
                images.add(image.getAsJsonObject().get("path"));
            }
        } else {
            c.add("coverUrl1", item.get("pic"));
            c.add("videoLength", item.get("videoLength"));
        }
        c.add("images", images);
        return c;
    }
}
