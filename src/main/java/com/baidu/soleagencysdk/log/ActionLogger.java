/*
 * Records actions as JSON objects appended to a list persisted in a JsonStore file, then uploads
 * them through RecallSender when the network is available. Each record is saved before any send is
 * tried, so it survives a failed upload. The static sending flag, guarded by the class lock,
 * allows only one upload at a time. The count of records the server accepted decides how many are
 * trimmed from the front of the list. Any accepted batch triggers another send for what remains.
 */
package com.baidu.soleagencysdk.log;

import android.content.Context;

import com.baidu.soleagencysdk.config.AppConfig;
import com.baidu.soleagencysdk.net.RecallSender;
import com.baidu.soleagencysdk.util.AppContext;
import com.baidu.soleagencysdk.util.ConnectionUtils;
import com.baidu.soleagencysdk.util.JsonStore;
import com.baidu.soleagencysdk.util.JsonUtils;
import com.baidu.soleagencysdk.util.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionLogger {

    private static final String LOG_LIST_KEY = "logList";

    /**
     * True from the moment a batch is copied until its result callback runs.
     */
    private static boolean sending = false;
    private static JsonStore logStore;

    public static void recordAction(int actionId) {
        recordAction(actionId, null);
    }

    public static void recordAction(int actionId, String actionTag) {
        HashMap<String, String> logMap = buildLogParams(actionId, actionTag);
        appendLog(logMap);
        trySendLogs();
    }

    private static void trySendLogs() {
        if(canSendLog()) {
            sendLogs();
        }
    }

    /**
     * A failure while collecting a field stops filling at that point, so the returned map may hold
     * only the fields put before the exception. The partial map is still logged.
     */
    public static HashMap<String, String> buildLogParams(int actionId, String actionTag) {
        Context context = AppContext.getContext();
        HashMap<String, String> map = new HashMap<String, String>();

        try {
            map.put("actionID", String.valueOf(actionId));
            map.put("actionTag", actionTag);
            map.put("appid", AppConfig.getChannel());
            // Seconds since the epoch, not milliseconds.
            map.put("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            map.put("mac", ConnectionUtils.getMacAddress(context));
            map.put("cuid", com.baidu.android.common.util.CommonParam.getCUID(context));
            map.put("ver", ConnectionUtils.getVersion());
            map.put("screen", ConnectionUtils.getScreenSize(context, "x"));
            map.put("device", ConnectionUtils.getDeviceModel());
        } catch(Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Not synchronized itself, but every caller holds the class lock, so only one store is ever
     * created.
     */
    private static JsonStore getStore() {
        if(logStore == null) {
            logStore = new JsonStore(AppConfig.getLogFilePath());
        }
        return logStore;
    }

    private static synchronized void appendLog(HashMap<String, String> logMap) {
        JsonStore store = getStore();
        JSONObject newRecord = new JSONObject(logMap);

        Logger.log("add log " + Logger.format(newRecord));

        JSONObject json = store.getJson();
        // A missing list is created and attached here, so the first record starts it.
        JSONArray logList = json.optJSONArray(LOG_LIST_KEY);
        if(logList == null) {
            logList = new JSONArray();
            JsonUtils.put(json, LOG_LIST_KEY, logList);
        }
        logList.put(newRecord);
        store.save();
    }

    private static synchronized void removeSentLogs(int sentCount) {
        if(sentCount <= 0) {
            return;
        }

        JsonStore store = getStore();
        JSONObject json = store.getJson();
        JSONArray logList = JsonUtils.getJSONArray(json, LOG_LIST_KEY);
        if(logList != null) {
            // The count is clamped to the list length, so a server count of 25 against 20 stored
            // records empties the list instead of overrunning. Records appended after the batch
            // was copied sit behind the sent ones and are kept.
            int cnt = sentCount <= logList.length() ? sentCount : logList.length();
            JSONArray left = new JSONArray();
            try {
                for(int i = cnt; i < logList.length(); i++) {
                    left.put(logList.get(i));
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }

            JsonUtils.put(json, LOG_LIST_KEY, left);
            store.save();
            Logger.log("remove the first " + sentCount + " log record");
        }
    }

    private static boolean canSendLog() {
        boolean flag = ConnectionUtils.isNetworkAvailable(AppContext.getContext()) && !sending;
        Logger.log("can send log?  " + flag);
        return flag;
    }

    private static void sendLogs() {
        JSONArray batch = new JSONArray();
        synchronized(ActionLogger.class) {
            JsonStore store = getStore();
            JSONObject logJson = store.getJson();
            JSONArray logs = JsonUtils.getJSONArray(logJson, LOG_LIST_KEY);

            // The flag is rechecked under the lock, because canSendLog tested it without the lock.
            if(sending) {
                return;
            }
            if(logs == null || logs.length() == 0) {
                Logger.log("there's no log left");
                return;
            }
            sending = true;
            // The whole stored list is copied. RecallSender cuts it down to its own batch limit.
            for(int i = 0; i < logs.length(); i++) {
                batch.put(logs.opt(i));
            }
        }
        RecallSender.send(batch, new RecallSender.SendResultCallback() {
            public void onResult(int errno, String errmsg, int sentCount) {
                Logger.log("send log result: error_no " + errno + " error_msg " + errmsg + " send count " + sentCount);
                synchronized(ActionLogger.class) {
                    removeSentLogs(sentCount);
                    ActionLogger.sending = false;
                }
                // Sending continues only when the server accepted something. A failure or a zero
                // count stops the loop until the next recordAction.
                if(sentCount > 0) {
                    trySendLogs();
                }
            }
        });
    }
}
