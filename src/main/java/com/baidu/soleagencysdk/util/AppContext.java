/*
 * Holds the application context in a static field so SDK helpers can reach it without being handed
 * one; init() must run before any getter.
 */
package com.baidu.soleagencysdk.util;

import android.app.Activity;
import android.content.Context;

/**
 * The host application's context, taken from the activity that shows the SDK dialog.
 */
public class AppContext {

    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Throws NullPointerException when init() has not run yet, since context is then still null.
     */
    public static String getAppName() {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
