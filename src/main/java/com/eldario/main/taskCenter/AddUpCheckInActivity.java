/*
 * Opens the cumulative sign-in page in BaseWebActivity. The page's address, passed through
 * AppServer.rewrite, is written into the intent under TAG before the base class's onCreate runs.
 */
package com.eldario.main.taskCenter;

import android.os.Bundle;

import com.eldario.base.AppConfig;
import com.eldario.net.AppServer;
import com.eldario.main.BaseWebActivity;

/**
 * Shows the cumulative sign-in prize (a web page) in the app's web screen.
 */
public class AddUpCheckInActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(TAG, AppServer.rewrite(AppConfig.getTotalSignInUrl()));
        super.onCreate(savedInstanceState);
    }
}
