/*
 * Uploads action log records as a JSON body {"list": [...]}. It turns the server reply into an
 * error number, a message and an accepted count for the caller. At most MAX_BATCH_SIZE records go
 * out per call, and the rest wait for a later send.
 */
package com.baidu.soleagencysdk.net;

import com.baidu.soleagencysdk.util.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecallSender {

    private static final String BASE_URL = "http://appthird.example/appthird/";
    private static final String RECALL_URL = BASE_URL + "recalldata";

    private static final int MAX_BATCH_SIZE = 20;

    public static void send(JSONArray logArray, SendResultCallback callback) {
        HttpRequest request = new HttpRequest(RECALL_URL);

        // Example: with 35 records, only the first 20 are posted. The caller learns how many were
        // taken from sendCount, not from this trimming.
        if(logArray.length() > MAX_BATCH_SIZE) {
            JSONArray newArray = new JSONArray();

            int length = MAX_BATCH_SIZE;
            for(int i = 0; i < length; i++) {
                try {
                    newArray.put(logArray.get(i));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            logArray = newArray;
        }

        // An empty array is still posted; only the log line is skipped.
        if(logArray.length() != 0) {
            Logger.log("try to send log: " + Logger.format(logArray));
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("list", logArray);

        request.postJson(params, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(boolean isSuccess, String json) {
                // The defaults mean failure: MAX_VALUE when there is no reply or no error_no
                // field, and zero sent, so ActionLogger removes nothing.
                int errorNumber = Integer.MAX_VALUE;
                String errorMsg = "";
                int sendCount = 0;

                if (isSuccess) {
                    try {
                        JSONObject resp = new JSONObject(json);
                        errorNumber = resp.optInt("error_no", Integer.MAX_VALUE);
                        errorMsg = resp.optString("err_msg", "");

                        // The accepted count is read only when error_no is 0. It comes from
                        // result.num, and a missing value gives 0.
                        if (errorNumber == 0) {
                            JSONObject result = resp.optJSONObject("result");
                            if (result != null) {
                                sendCount = result.optInt("num", 0);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (callback != null) {
                    callback.onResult(errorNumber, errorMsg, sendCount);
                }
            }
        });
    }

    public static interface SendResultCallback {
        public void onResult(int errorNumber, String errorMsg, int sendCount);
    }
}
