/*
 * Empty subclass of WXCallbackActivity; all callback handling comes from the parent.
 */
package com.eldario.main.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
