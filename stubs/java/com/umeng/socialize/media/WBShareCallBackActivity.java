// Stand-in for the Umeng share SDK's WBShareCallBackActivity (library not served here): the Weibo callback screen,
// which has nothing to receive without the Weibo app, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
