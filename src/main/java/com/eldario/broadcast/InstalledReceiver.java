/*
 * Passes a package-added broadcast on as one empty message, but only when the broadcast names this
 * app's own package. The handler given at construction decides what message 200 means.
 */
package com.eldario.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Registered by UpdateVersionService while it downloads an update: when this app's package is
 * installed it sends message 200 to the service's handler, which then clears the notification and
 * the downloaded apk.
 */
public class InstalledReceiver extends BroadcastReceiver {

    /**
     * Messages run on whatever thread owns this handler's looper, so onReceive needs no thread
     * switch of its own.
     */
    private final Handler handler;

    public InstalledReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A package-added intent carries a package: URI, and its scheme-specific part is the bare
        // package name. Checking getData for null first keeps an intent without data from
        // throwing. Other actions and other apps' packages are ignored.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null
                && context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
            handler.sendEmptyMessage(200);
        }
    }
}
