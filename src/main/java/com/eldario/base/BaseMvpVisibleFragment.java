/*
 * Fragment base with an MVP presenter and visibility-driven loading. onCreate creates the
 * presenter and attaches this fragment as its view, onDestroy detaches and drops it, and each
 * setUserVisibleHint(true) calls lazyLoadData while mCreated is set.
 */
package com.eldario.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eldario.mvp.BasePresenter;
import com.eldario.myview.scorlltablayout.ScrollHelper;

public abstract class BaseMvpVisibleFragment<V, T extends BasePresenter<V>> extends Fragment implements ScrollHelper.ScrollableChild {

    protected T presenter;

    /**
     * Set in onCreate and onViewCreated, cleared in onDestroyView. Once the view is destroyed, no
     * visible hint reaches lazyLoadData until the view is created again.
     */
    private boolean mCreated;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mCreated = true;
        presenter = createPresenter();
        // Unchecked cast: a subclass must itself implement V.
        presenter.attach((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mCreated) {
            return;
        }

        // There is no loaded flag, so this runs on every switch to visible; and since onCreate
        // already sets mCreated, a hint between onCreate and onViewCreated also reaches
        // lazyLoadData, which therefore should not assume its views exist.
        if (isVisibleToUser) {
            lazyLoadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCreated = false;
    }

    public abstract void lazyLoadData();

    protected abstract T createPresenter();
}
