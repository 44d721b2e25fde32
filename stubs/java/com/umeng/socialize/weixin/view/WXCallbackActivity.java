// Stand-in for the Umeng share SDK's WXCallbackActivity (library not served here): the WeChat callback screen,
// which has nothing to receive without the WeChat app, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
