/*
 * Rewrites request URLs onto the server named by the app.server property. One static rewrite does
 * the work, and both adapters delegate to it, so the OkHttp interceptor and the Volley rewriter
 * apply identical rules. The property is read on every call, so setting or clearing it affects the
 * next request without rebuilding any client.
 */
package com.eldario.net;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place that reads the system property app.server (e.g. http://127.0.0.1:8080). When it
 * is set, every request URL keeps its path and query and goes to that server instead of the host
 * the code names; unset, URLs are left as they are. Use rewrite(url) directly, this class as an
 * OkHttp interceptor, or as Volley's HurlStack.UrlRewriter.
 */
public class AppServer implements Interceptor, HurlStack.UrlRewriter {
    public static final String PROPERTY = "app.server";

    public static String rewrite(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // Without "://" the host cannot be located, so such a URL passes through untouched.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        // The path starts at the first '/', '?' or '#' after the host.
        int pathStart = url.length();
        // For "…://host:80/news?id=3" the scan stops at the '/' before "news", and the result is
        // the server followed by "/news?id=3"; with nothing after the host, pathStart stays at the
        // length and only the server is returned.
        for (int i = hostStart + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        // Removes one trailing slash, because the kept path already starts with '/'.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }

    @Override
    public String rewriteUrl(String originalUrl) {
        return rewrite(originalUrl);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String target = rewrite(url);
        // The request is rebuilt only when the URL changed, so with the property unset it goes on
        // exactly as it was.
        if (!target.equals(url)) {
            request = request.newBuilder().url(target).build();
        }
        return chain.proceed(request);
    }
}
