/*
 * Holds fixed SDK constants plus a few lazily resolved settings. The cache directory is computed
 * once through StoragePaths, and the log file path is derived from it; the download URL is built
 * from the product code.
 */
package com.baidu.soleagencysdk.config;

import android.text.TextUtils;

import com.baidu.soleagencysdk.util.StoragePaths;

public class AppConfig {

    public static final String SOLE_AGENCY_DIR = "/soleagency/";

    public static final String TARGET_PACKAGE = "com.baidu.appsearch";

    public static final String SIGNATURE_KEY = "C2B0B497D0389E6DE1505E7FD8F4D539";

    private static String cacheDir = "";
    private static String channel = "";
    private static String productCode = "1012490l";

    public static String getCacheDir() {
        // The empty string means "not yet resolved". Once set, the path is never recomputed, and
        // an empty storage lookup falls back to the root "/".
        if(cacheDir.equals("")) {
            cacheDir = StoragePaths.getStoragePath(SOLE_AGENCY_DIR);
            if(TextUtils.isEmpty(cacheDir)) {
                cacheDir = "/";
            }

            // A trailing slash is guaranteed so callers can append a file name directly, e.g.
            // "/x/soleagency" plus "action.log" becomes "/x/soleagency/action.log".
            if(!cacheDir.endsWith("/")) {
                cacheDir += "/";
            }
        }

        return cacheDir;
    }

    public static String getLogFilePath() {
        return getCacheDir() + "action.log";
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channelId) {
        // Null is stored as the empty string, so the appid field in log records is never null.
        channel = channelId == null ? "" : channelId;
    }

    public static String getProductCode() {
        return productCode;
    }

    public static String getDownloadUrl() {
        return "http://downpack.example/appsearch_AndroidPhone_" + AppConfig.getProductCode() + ".apk";
    }
}
