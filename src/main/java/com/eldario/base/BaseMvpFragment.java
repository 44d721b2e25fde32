/*
 * Adds an MVP presenter and a second loading path to BaseVisibleFragment. onCreate creates the
 * presenter and attaches this fragment as its view, onDestroy detaches it, and each visibility
 * hint goes through tryLazyLoad here, which calls loadData when visible and onInvisible when not.
 */
package com.eldario.base;

import android.os.Bundle;
import android.util.Log;

import com.eldario.mvp.BasePresenter;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseVisibleFragment {

    protected T presenter;
    protected boolean mPrepared = false;
    protected boolean mLoaded = false;
    protected boolean mVisible2 = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        if (isVisibleToUser){
            mVisible2 = true;
        }else {
            mVisible2 = false;
        }
        tryLazyLoad();

        Log.d("fragment==", "setUserVisibleHint: basemvpFragment");
    }

    @Override
    public void tryLazyLoad() {
        // This class only ever sets mPrepared false, so a subclass must set it true once its views
        // exist; until then every hint is ignored.
        if (!mPrepared) {
            return;
        }

        if (mVisible2){
            loadData();
            mLoaded = true;
        }else {
            onInvisible();
            if (mLoaded){
                return;
            }
        }
    }

    public void onInvisible(){}



    protected abstract void loadData();

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPrepared = false;
        mLoaded = false;
    }
}
