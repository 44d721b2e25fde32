/*
 * Checks connectivity through the context stored by AppContext; the answer is false until
 * AppContext.init has run.
 */
package com.baidu.soleagencysdk.util;

/**
 * Network state of the host application.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected() {
        return ConnectionUtils.isNetworkAvailable(AppContext.getContext());
    }
}
