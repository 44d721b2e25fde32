/*
 * Lazily creates and shares a single Gson; its date format "yyyy-MM-dd HH:mm:ss" applies to every
 * Date field it parses or writes.
 */
package com.eldario.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the app uses for server JSON, by Volley requests and by Retrofit.
 */
public class JsonResolve {
    private static JsonResolve sInstance;
    private final Gson gson;

    private JsonResolve() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    /**
     * Synchronized so that two threads asking first cannot create two instances.
     */
    public static synchronized JsonResolve instance() {
        if (sInstance == null) {
            sInstance = new JsonResolve();
        }
        return sInstance;
    }

    public Gson getGson() {
        return gson;
    }
}
