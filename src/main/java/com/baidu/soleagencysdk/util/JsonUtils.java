/*
 * Wrappers over org.json that keep JSONException out of callers' signatures: put logs a failure
 * instead of throwing.
 */
package com.baidu.soleagencysdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static void put(JSONObject json, String key, JSONArray value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * The array under key, or null when there is none.
     */
    public static JSONArray getJSONArray(JSONObject json, String key) {
        // optJSONArray also gives null when the value under key exists but is not an array.
        return json.optJSONArray(key);
    }
}
