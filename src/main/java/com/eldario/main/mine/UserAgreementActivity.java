/*
 * Loads the user agreement address, rewritten by AppServer, into a WebView whose client keeps link
 * navigation inside the view. The back key steps back through the visited pages before it leaves
 * the screen, and the WebView is destroyed along with the activity.
 */
package com.eldario.main.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldario.base.AppConfig;
import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.net.AppServer;

/**
 * Shows the user agreement page in a WebView; opened from the agreement dialog, the login and
 * register screens and the settings.
 */
public class UserAgreementActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ((TextView) findViewById(R.id.txt_common_header)).setText("用户协议");
        findViewById(R.id.img_common_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_user_agreement);
        // A plain WebViewClient makes links load in this view instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppServer.rewrite(AppConfig.USER_AGREEMENT_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and the activity closes only from the first
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the activity so its page does not keep running after
            // the screen is gone.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
