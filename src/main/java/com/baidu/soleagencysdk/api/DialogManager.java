/*
 * Initializes the shared app context from the caller's activity, then keeps one lazily created
 * InstallController across calls, so repeated show calls reuse it until dismiss releases it.
 */
package com.baidu.soleagencysdk.api;

import android.app.Activity;

import com.baidu.soleagencysdk.dialog.InstallController;
import com.baidu.soleagencysdk.util.AppContext;

public class DialogManager {

    private static InstallController presenter;

    /**
     * 外部 show 函数
     */
    public static void show(Activity activity, SdkCallback callback) {
        AppContext.init(activity);

        if(presenter == null) {
            presenter = new InstallController();
        }
        presenter.start(activity, callback);
    }

    public static void dismiss(Activity activity) {
        if(presenter != null) {
            presenter.release(activity);
            // Cleared after release so the next show builds a fresh controller.
            presenter = null;
        }
    }

    public static String getVersion() {
        return "1.1";
    }

}
