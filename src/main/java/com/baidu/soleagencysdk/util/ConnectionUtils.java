/*
 * Static helpers that read device state from Android system services: whether a network, or Wi-Fi
 * in particular, is connected, the Wi-Fi MAC address, and build and screen facts. The two network
 * checks share getActiveNetwork, which turns a null context or a missing service into null, so
 * both answer false instead of throwing.
 */
package com.baidu.soleagencysdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Network state and the device facts sent with each action log.
 */
public class ConnectionUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only the active network's type is checked, so Wi-Fi that is connected but not the active
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getMacAddress(Context context) {
        // Any exception from the service lookup is logged; the method then returns the empty
        // string, as it also does when no address is reported.
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";
    }

    /**
     * The Android version of the device.
     */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen width and height in pixels, joined by separator, e.g. "1080x1920".
     */
    public static String getScreenSize(Context context, String separator) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + separator + metrics.heightPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
