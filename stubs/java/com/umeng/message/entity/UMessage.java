// Stand-in for the Umeng push SDK's UMessage (library not served here): a push message read from its JSON; text is
// the "text" of the "body" object (or a top-level "text").
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String text;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.optJSONObject("body");
        text = body != null ? body.optString("text", null) : json.optString("text", null);
    }
}
