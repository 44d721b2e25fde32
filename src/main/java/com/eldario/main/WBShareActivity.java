/*
 * Inherits all behavior from the Umeng WBShareCallBackActivity and adds nothing.
 */
package com.eldario.main;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
