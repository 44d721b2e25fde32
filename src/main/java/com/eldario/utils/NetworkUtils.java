/*
 * Classifies the active network with the legacy NetworkInfo API: no network, or one not yet
 * connected, gives NETWORK_NONE; TYPE_MOBILE gives NETWORK_MOBILE; anything else gives
 * NETWORK_WIFI. getNetworkType and isMobile run the same check on the application instance.
 */
package com.eldario.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldario.base.BaseApplication;

/**
 * The current network as one of three codes: 17 Wi-Fi (or any other non-mobile network), 18
 * mobile data, 19 no connection.
 */
public class NetworkUtils {

    public static final int NETWORK_WIFI = 17;
    public static final int NETWORK_MOBILE = 18;
    public static final int NETWORK_NONE = 19;

    public static int getNetworkTypeLegacy(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only the plain TYPE_MOBILE constant is tested, so any other type reported by getType
        // falls through to NETWORK_WIFI.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_WIFI;
    }

    public static int getNetworkType() {
        return getNetworkTypeLegacy(BaseApplication.getInstance());
    }

    /**
     * True only while connected through mobile data.
     */
    public static boolean isMobile() {
        return getNetworkType() == NETWORK_MOBILE;
    }
}
