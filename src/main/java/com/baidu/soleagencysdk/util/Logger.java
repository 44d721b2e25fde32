/*
 * Writes SDK messages to logcat under one tag, and pretty-prints JSON for those messages.
 */
package com.baidu.soleagencysdk.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's debug log.
 */
public class Logger {

    private static final String TAG = "SoleAgencySdk";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Exception e) {
        // The exception is passed along with its message, so its stack trace is logged too.
        Log.e(TAG, e.getMessage(), e);
    }

    public static String format(JSONObject json) {
        try {
            // Indents by two spaces; if that fails the compact form is returned, so format never
            // throws.
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }

    public static String format(JSONArray json) {
        try {
            return json.toString(2);
        } catch (JSONException e) {
            return json.toString();
        }
    }
}
