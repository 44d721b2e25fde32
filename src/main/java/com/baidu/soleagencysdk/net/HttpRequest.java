/*
 * Wraps HttpURLConnection for one request. The constructor fixes the URL with its query
 * parameters, and postJson or postBody encode a UTF-8 body. sendRequest runs execute on a new
 * thread when called from the main looper, otherwise on the calling thread, so the callback may
 * run off the main thread. execute opens the connection on the AppServer.rewrite form of the URL,
 * writes the body and reads the reply. The outcome goes to the ResponseCallback stored by the last
 * post.
 */
package com.baidu.soleagencysdk.net;

import android.os.Looper;

import com.eldario.net.AppServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class HttpRequest {

    private String url = "";
    private ConnectionConfigurer configurer;
    private ResponseCallback callback;

    public HttpRequest(String url, HashMap<String, String> params) {
        this.url = buildUrl(url, params);
    }

    public HttpRequest(String url) {
        this(url, null);
    }

    private String buildUrl(String baseUrl, HashMap<String, String> params) {
        if(params != null) {
            // Example: base "a?x=1" with {k: "v w"} becomes "a?x=1&k=v+w&" before the trailing
            // separator is cut. If encoding fails partway, only the pairs added so far remain.
            String url = baseUrl.indexOf('?') == -1 ? baseUrl + "?" : baseUrl + "&";
            try {
                for(String key : params.keySet()) {
                    url += key + "=" + URLEncoder.encode(params.get(key), "utf-8") + "&";
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            // Drops the last separator. With an empty map, that is the "?" or "&" just added, so
            // the base URL comes back unchanged.
            baseUrl = url.substring(0, url.length() - 1);
        }
        return baseUrl;
    }

    public void postJson(HashMap<String, Object> map, ResponseCallback callback) {
        JSONObject json = new JSONObject(map);
        String content = json.toString();
        postBody(content, callback);
    }

    public void postBody(String body, ResponseCallback callback) {
        this.callback = callback;
        byte[] buffer = null;
        try {
            // If encoding fails, the buffer stays null and writeBody sends no body.
            buffer = body.getBytes("utf-8");
        } catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        sendRequest("POST", buffer);
    }

    public void sendRequest(final String method, final byte[] buffer) {
        // Android forbids network I/O on the main thread, so that case is moved to a new thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                public void run() {
                    execute(method, buffer);
                }
            }).start();
        } else {
            execute(method, buffer);
        }
    }

    public void execute(String method, byte[] buffer) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(AppServer.rewrite(url)).openConnection();
            // Connect and read each time out after 25 seconds.
            conn.setConnectTimeout(25 * 1000);
            conn.setReadTimeout(25 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(method);

            if (configurer != null) {
                configurer.configure(conn);
            }

            writeBody(buffer, conn);

            // Only 200 counts as success; other 2xx codes are reported as failures.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String resp = readResponse(conn);
                // readResponse returns null when reading fails, which is reported as a failure.
                notifyCallback(resp == null ? false : true, resp);

            } else {
                // Non-200 response
                notifyCallback(false, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyCallback(false, null);
        }
    }

    private void writeBody(byte[] buffer, HttpURLConnection conn) {
        if (buffer != null) {
            OutputStream os = null;
            try {
                // Content-Length must be set before getOutputStream opens the connection, since
                // request properties cannot change afterwards.
                conn.setRequestProperty("Content-Length", String.valueOf(buffer.length));
                os = conn.getOutputStream();
                os.write(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A write failure is only printed, and execute still goes on to read the response
            // code.
            closeQuietly(os);
        }
    }

    private String readResponse(HttpURLConnection conn) {
        String result = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            is = conn.getInputStream();
            isr = new InputStreamReader(is, "utf-8");
            br = new BufferedReader(isr);
            String line;
            // readLine strips line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing the reader closes the streams it wraps, and the later closes repeat on already
        // closed streams.
        closeQuietly(br);
        closeQuietly(isr);
        closeQuietly(is);
        return result;
    }

    private void notifyCallback(boolean isSuccess, String response) {
        if(callback != null) {
            callback.onResponse(isSuccess, response);
        }
    }

    private void closeQuietly(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static interface ResponseCallback {
        public void onResponse(boolean isSuccess, String response);
    }

    public static interface ConnectionConfigurer {
        public void configure(HttpURLConnection conn);
    }
}
