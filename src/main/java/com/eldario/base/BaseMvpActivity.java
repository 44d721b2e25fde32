/*
 * Adds a presenter lifecycle to BaseActivity: onCreate builds the presenter through
 * initPresenter() and attaches this activity as its view, and onDestroy detaches it and drops it.
 */
package com.eldario.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.eldario.mvp.BasePresenter;
import com.eldario.utils.LoginUtils;

/**
 * A BaseActivity that owns an MVP presenter. The presenter is created and attached to this
 * activity in onCreate and detached in onDestroy. The subclass must implement the view interface
 * its presenter expects; each use of presenter casts it to the concrete type.
 */
public abstract class BaseMvpActivity extends BaseActivity {

    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is already in ActivityStack; a null presenter
        // is allowed and skips attach.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, dismissing the loading dialog and leaving ActivityStack
        // before the presenter is detached; the null then releases the presenter.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    protected abstract BasePresenter createPresenter();

    /**
     * The presenter used by this screen; createPresenter() unless a subclass wraps it.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public Context getContext() {
        return this;
    }

    public void showLoading(String message) {
        showLoadingMessage(message);
    }

    // 隐藏键盘
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view the decor view is passed instead, so hideKeyboard always receives a
        // view.
        LoginUtils.hideKeyboard(view != null ? view : getWindow().getDecorView());
    }
}
