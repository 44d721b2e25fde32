package com.eldario.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eldario.mvp.BasePresenter;
import com.eldario.utils.LoginUtils;

/**
 * 扩展Fragment继承此类，以便利用MVP相关组件
 *
 */
public abstract class PresenterFragment<V, T extends BasePresenter<V>> extends Fragment{

    private boolean lazyLoaded;
    private boolean hintReceived;
    protected T presenter;
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists from here until onDestroy. The unchecked cast requires each
        // subclass to implement V.
        presenter = createPresenter();
        presenter.attach((V) this);
        hintReceived = false;
        lazyLoaded = false;
    }

    /* --------------------------------------------------------- 生命同步回调 */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before a subclass sets rootView are dropped here and never replayed.
        // onViewCreated covers only the case where the fragment is already visible at that point.
        if (rootView == null) return;

        hintReceived = true;

        if (isVisibleToUser) {
            onVisibilityChanged(true);
            lazyLoaded = true;
        } else if (lazyLoaded){
            onVisibilityChanged(false);
            lazyLoaded = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUserVisibleHint() may be called before onCreateView(), so can only use this variable as a reminder.
        // In this case, we should call onVisibilityChanged(true) after rootView initializing is finished.
        if (!hintReceived && getUserVisibleHint()){
            onVisibilityChanged(true);
            lazyLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view may be recreated later without destroying the fragment.
        rootView = null;
        hintReceived = false;
        lazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All flags are reset so a recreated fragment replays the first-visible callback.
        rootView = null;
        hintReceived = false;
        lazyLoaded = false;
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * should be implemented to provide MVP presenter instance
     */
    protected abstract T createPresenter();

    /**
     * lazy load view when fragment is visible to user
     *
     * @param isVisible true for visible, false for invisible
     */
    protected void onVisibilityChanged(boolean isVisible) {
    }

    // 隐藏键盘
    public void hideKeyboard() {
        // This must be called while the fragment is attached, or getActivity() returns null.
        View view = getActivity().getCurrentFocus();
        LoginUtils.hideKeyboard(view);
    }
}
