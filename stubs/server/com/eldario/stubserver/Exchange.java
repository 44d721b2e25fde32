package com.eldario.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the handlers see it: method, path, the parameters from the query and from a
 * form-urlencoded body, a JSON body, and the session the headers name (access_token ->
 * signed-in user, tjtt_device_id -> device).
 */
public class Exchange {
    /** Thrown by requireUser(); the server answers 403 with statusCode 1002 (logged out). */
    static class NotSignedIn extends RuntimeException {
    }

    public final String method;
    public final String path;
    public final String body;
    private final HttpUrl url;
    private final Map<String, String> form = new HashMap<String, String>();
    private final RecordedRequest request;
    private final State state;

    Exchange(RecordedRequest request, State state) {
        this.request = request;
        this.state = state;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.path = url.encodedPath();
        // clone() leaves the recorded body readable for tests that take the request.
        this.body = request.getBody().clone().readUtf8();
        String type = request.getHeader("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query or form parameter, or null. */
    public String param(String name) {
        String value = url.queryParameter(name);
        return value != null ? value : form.get(name);
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The raw body, e.g. an uploaded file. */
    public byte[] bytes() {
        return request.getBody().clone().readByteArray();
    }

    public JsonElement json() {
        return new JsonParser().parse(body);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    public String deviceId() {
        String id = header("tjtt_device_id");
        return id == null ? "" : id;
    }

    /** The signed-in account named by access_token, or null. */
    public State.Account user() {
        return state.accountByToken(header("access_token"));
    }

    public State.Account requireUser() {
        State.Account user = user();
        if (user == null) {
            throw new NotSignedIn();
        }
        return user;
    }

    /** Whose settings a request reads: "pid:N" signed in, else "dev:" + the device id. */
    public String viewer() {
        int pid = pid();
        return pid > 0 ? "pid:" + pid : "dev:" + deviceId();
    }

    /** The signed-in user's pid, 0 when nobody is signed in. */
    public int pid() {
        State.Account user = user();
        return user == null ? 0 : user.pid;
    }
}
