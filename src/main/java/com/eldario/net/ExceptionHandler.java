/*
 * Maps a Throwable to one of a fixed set of user messages by testing its type in order. The
 * message constants are package-visible, so VolleyErrorHelper returns identical texts for the same
 * kinds of failure.
 */
package com.eldario.net;

import com.eldario.base.exception.LoginOutException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns a failure of a Retrofit/Rx request into the message shown to the user.
 */
public class ExceptionHandler {
    static final String MSG_LOGIN_OUT = "登录已失效";
    static final String MSG_TIMEOUT = "网络连接超时，请稍后重试";
    static final String MSG_NETWORK = "网络连接失败，请检查网络";
    static final String MSG_PARSE = "数据解析出错";
    static final String MSG_SERVER = "服务器异常";
    static final String MSG_UNKNOWN = "加载数据失败";

    public static String resolveException(Throwable e) {
        if (e instanceof LoginOutException) {
            return MSG_LOGIN_OUT;
        }
        // HTTP 401 and 403 count as a lost session; any other code is shown with its number, e.g.
        // 500 gives MSG_SERVER followed by "(500)".
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 401 || code == 403) {
                return MSG_LOGIN_OUT;
            }
            return MSG_SERVER + "(" + code + ")";
        }
        if (e instanceof SocketTimeoutException) {
            return MSG_TIMEOUT;
        }
        // A refused connection and an unresolved host both count as no network.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return MSG_NETWORK;
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return MSG_PARSE;
        }
        // Any other type ends here, and so does a null e, because instanceof is false for null.
        return MSG_UNKNOWN;
    }
}
