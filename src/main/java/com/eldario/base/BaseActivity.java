/*
 * Shared behavior for the app's activities: each one registers with ActivityStack for its
 * lifetime, can show one loading dialog at a time, and can require a login that is checked again
 * each time it resumes.
 */
package com.eldario.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldario.myview.LoadingDialog;

/**
 * Base of the app's screens: registers itself in ActivityStack, shows and hides the loading
 * dialog, and closes itself on return when it needs a login that is no longer there.
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /**
     * False by default, so screens that never call setNeedLogin stay open after a logout.
     */
    private boolean needLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needLogin && !BaseApplication.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, because a dialog still showing on
        // a destroyed activity leaks its window.
        dismissLoading();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Marks this screen as one that is only shown to a logged-in user.
     */
    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void showLoadingMessage(String message) {
        // Skipped for a finishing activity, which cannot show a dialog.
        if (isFinishing()) {
            return;
        }
        // The message is used only when the dialog is created; while one is held, a later message
        // is not shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Clearing the field lets the next show create a fresh dialog with the new message.
        loadingDialog = null;
    }
}
