/*
 * Sets the launching intent's TAG extra to the rewritten merchants URL, then lets the base web
 * activity start.
 */
package com.eldario.main.invate;

import android.os.Bundle;

import com.eldario.base.AppConfig;
import com.eldario.net.AppServer;
import com.eldario.main.BaseWebActivity;

/**
 * Shows business cooperation (the merchants' web page) in the app's web screen.
 */
public class InvestCooperActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate so the extra is already set when the base class
        // runs.
        getIntent().putExtra(TAG, AppServer.rewrite(AppConfig.getMerchantsUrl()));
        super.onCreate(savedInstanceState);
    }
}
