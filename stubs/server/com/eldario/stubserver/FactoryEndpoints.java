package com.eldario.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;

/**
 * The brand (publisher) page of the old News API (PublisherIndexActivity, BaseWebActivity's follow
 * button): the brand with its fans, its news, and following through the generic collect/follow
 * calls, kept in State.collections as "typeCode:Id:pid".
 */
class FactoryEndpoints {
    private final State state;

    FactoryEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "Common/GetFactoryFocus", this::focus);
        s.route(API + "news/SearchNews", this::news);
        s.route(API + "Common/UserScGz", this::collect);
        s.route(API + "Common/QxScGz", this::cancel);
    }

    private JsonObject factory(int id) {
        for (JsonObject f : state.factories) {
            if (f.get("FactoryId").getAsInt() == id) {
                return f;
            }
        }
        return null;
    }

    /** GET Common/GetFactoryFocus?factoryId -> FactoryFos {Facotry, FansCount, IsFocus}. */
    MockResponse focus(Exchange ex) {
        int id = ex.intParam("factoryId", 0);
        JsonObject f = factory(id);
        if (f == null) {
            return fail(404, "品牌不存在");
        }
        int fans = f.get("fans").getAsInt();
        for (String key : state.collections) {
            if (key.startsWith("Factorys:" + id + ":")) {
                fans++;
            }
        }
        JsonObject brand = new JsonObject();
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            if (!e.getKey().equals("fans")) {
                brand.add(e.getKey(), e.getValue());
            }
        }
        JsonObject data = new JsonObject();
        data.add("Facotry", brand);
        data.addProperty("FansCount", fans);
        data.addProperty("IsFocus", state.collections.contains("Factorys:" + id + ":" + ex.pid()));
        return ok(data);
    }

    /** POST news/SearchNews (pageIndex from 1, pageSize, factoryId) -> that page of the brand's news. */
    MockResponse news(Exchange ex) {
        int id = ex.intParam("factoryId", 0), size = ex.intParam("pageSize", 15);
        int skip = (ex.intParam("pageIndex", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonObject n : state.factoryNews) {
            if (n.get("FactoryId").getAsInt() == id && skip-- <= 0 && page.size() < size) {
                page.add(n);
            }
        }
        return ok(page);
    }

    /** POST Common/UserScGz (Id, typeCode) signed in -> data true once followed/collected. */
    MockResponse collect(Exchange ex) {
        if ("Factorys".equals(ex.param("typeCode")) && factory(ex.intParam("Id", 0)) == null) {
            return fail(404, "品牌不存在");
        }
        state.collections.add(ex.param("typeCode") + ":" + ex.intParam("Id", 0) + ":" + ex.requireUser().pid);
        return ok(true);
    }

    /** POST Common/QxScGz (Id, typeCode) signed in -> data: whether a follow/collection was removed. */
    MockResponse cancel(Exchange ex) {
        return ok(state.collections.remove(ex.param("typeCode") + ":" + ex.intParam("Id", 0) + ":" + ex.requireUser().pid));
    }
}
