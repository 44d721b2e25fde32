/*
 * Installs one process-wide CookieManager when needed and can empty its store. refresh() may be
 * called any number of times, and clearSession() calls it first so the cast to CookieManager
 * always finds one.
 */
package com.eldario.utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The cookie session of the Volley requests. Volley's HttpURLConnection stack keeps cookies only
 * through the process-wide CookieHandler, which is installed here.
 */
public class UserSessionUtils {

    /**
     * Makes sure a cookie store is installed before a request, so the session cookie the server
     * sets is sent back on later requests.
     */
    public static synchronized void refresh() {
        // Any other handler, or none at all, is replaced by a manager that accepts every cookie
        // into its default in-memory store. An installed CookieManager is kept along with its
        // cookies.
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    /**
     * Drops every stored cookie, so the next request starts without a session.
     */
    public static synchronized void clearSession() {
        refresh();
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
    }
}
