/*
 * Extends Volley's StringRequest only to attach session headers. sessionHeaders is static so that
 * the Retrofit client in NetRetrofit2 adds the same three headers, keeping both network stacks
 * identical.
 */
package com.eldario.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.eldario.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley string request that carries the session headers: access_token, tjtt_device_id and
 * tjtt_device_type (the same ones TokenInterceptor sends on Retrofit calls).
 */
public class BaseStringRequest extends StringRequest {

    public BaseStringRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Replaces Volley's default of sending no extra headers.
        return sessionHeaders();
    }

    /**
     * The headers that identify the signed-in user and the device; read afresh for each request.
     */
    public static Map<String, String> sessionHeaders() {
        // A new map is built on each call, so changing the returned map affects one request only.
        Map<String, String> headers = new HashMap<String, String>();
        // Token and account are looked up at call time, so a token renewed between requests is the
        // one that gets sent.
        headers.put("access_token", BaseApplication.getInstance().getToken());
        headers.put("tjtt_device_id", BaseApplication.getInstance().getAccount());
        headers.put("tjtt_device_type", "app");
        return headers;
    }
}
