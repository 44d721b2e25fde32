/*
 * Keeps one shared OkHttp WebSocket to a chat server per live broadcast and turns incoming text
 * frames into EventBus events. getChartWebSocket hands out the shared instance, connecting on
 * first use and reconnecting when the liveId changes; closeWebSocket drops that instance so the
 * next call starts fresh.
 */
package com.eldario.net.websocket;

import android.util.Log;

import com.eldario.base.AppConfig;
import com.eldario.bean.ChatMessage;
import com.eldario.bean.event.ChatMessageEvent;
import com.eldario.bean.event.DangMuMessageEvent;
import com.eldario.net.AppServer;
import com.eldario.net.JsonResolve;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatWebSocket extends WebSocketListener {

    /**
     * Chat types choose which event onMessage posts; any other value, including the default 0,
     * posts nothing.
     */
    public static final int HOT_CHAT = 1;
    public static final int DANG_MU = 2;

    private WebSocket mWebSocket = null;
    private JSONObject mJsonObject = null;
    private static ChatWebSocket mChatWebSocket;
    private int mChatType = 0;
    private long mLiveId;

    public ChatWebSocket(int chatType) {
        this.mChatType = chatType;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Only this callback assigns mWebSocket, so sendMessage returns false until the handshake
        // completes.
        mWebSocket = webSocket;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.e("MESSAGE" + ">>>>>>>", text);

        try {

            // Parsing into a JSONObject first means malformed text throws JSONException and posts
            // no event; Gson then maps the same text to ChatMessage.
            mJsonObject = new JSONObject(text);
            switch (this.mChatType) {
                case HOT_CHAT:
                    EventBus.getDefault().post(new ChatMessageEvent(JsonResolve.instance().getGson().fromJson(text, ChatMessage.class)));
                    break;
                case DANG_MU:
                    EventBus.getDefault().post(new DangMuMessageEvent(JsonResolve.instance().getGson().fromJson(text, ChatMessage.class)));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    }


    private void run(long liveId, int pid, String key) {

        try {
            mLiveId = liveId;

            OkHttpClient client = new OkHttpClient.Builder().build();
            // Example: liveId 42, pid 7 and key "k" give CHAT_SERVER_URL followed by "42/7/k",
            // passed through AppServer.rewrite.
            Request request = new Request.Builder()
                    .url(AppServer.rewrite(AppConfig.CHAT_SERVER_URL + liveId + "/" + pid + "/" + key))
                    .build();
            ChatWebSocket listener = this;
            client.newWebSocket(request, listener);

            // ExecutorService.shutdown refuses new tasks on this client's dispatcher but lets
            // already submitted ones finish; each connection builds its own client.
            client.dispatcher().executorService().shutdown();
        } catch (Exception e) {

        }

    }


    /**
     * Connects with the same URL as run but leaves mLiveId unchanged and does not cancel a socket
     * that is already open.
     */
    public void reInitWebSocket(long liveId, int pid, String key) {

        try {

            OkHttpClient client = new OkHttpClient.Builder().build();
            Request request = new Request.Builder()
                    .url(AppServer.rewrite(AppConfig.CHAT_SERVER_URL + liveId + "/" + pid + "/" + key))
                    .build();
            ChatWebSocket listener = this;
            client.newWebSocket(request, listener);

            client.dispatcher().executorService().shutdown();
        } catch (Exception e) {

        }

    }

    public boolean sendMessage(String message) {
        if (this.mWebSocket == null)
            return false;

        return this.mWebSocket.send(message);

    }

    public void closeWebSocket() {
        if (this.mWebSocket != null) {
            this.mWebSocket.close(1000, "主动关闭");

        }
        mChatWebSocket = null;
    }


    /**
     * cancel drops the connection at once with no closing handshake; mWebSocket keeps the old
     * reference until a new onOpen replaces it.
     */
    public void canceWebSocket() {
        if (this.mWebSocket != null)
            this.mWebSocket.cancel();
    }

    public static synchronized ChatWebSocket getChartWebSocket(long liveId, int pid, String key, int charType) {
        // Example: a call with liveId 5 creates and connects; a later call with liveId 5 reuses
        // that connection even if pid or key differ; liveId 6 cancels and reconnects the same
        // object.
        if (mChatWebSocket == null) {
            mChatWebSocket = new ChatWebSocket(charType);
            mChatWebSocket.run(liveId, pid, key);
        } else if (mChatWebSocket.mLiveId != liveId) {
            mChatWebSocket.canceWebSocket();
            mChatWebSocket.run(liveId, pid, key);
        }
        // This is set on every call, so incoming messages are routed by the most recent caller's
        // type.
        mChatWebSocket.mChatType = charType;
        return mChatWebSocket;
    }


    private void checkISActive() {
    }
}
