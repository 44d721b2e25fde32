/*
 * Opens the lucky draw page in BaseWebActivity. Its address, passed through AppServer.rewrite, is
 * written into the intent under TAG before the base class's onCreate runs.
 */
package com.eldario.main.taskCenter;

import android.os.Bundle;

import com.eldario.base.AppConfig;
import com.eldario.net.AppServer;
import com.eldario.main.BaseWebActivity;

/**
 * Shows the lucky draw (a web page of the coin mall) in the app's web screen.
 */
public class LuckyDrawActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(TAG, AppServer.rewrite(AppConfig.getLuckyDrawUrl()));
        super.onCreate(savedInstanceState);
    }
}
