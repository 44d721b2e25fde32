/*
 * Calls onLazyLoad each time the fragment is marked visible to the user, but only after onCreate
 * has run. The loaded and lazyInitialized flags are only stored and returned here, for subclasses
 * to set and test.
 */
package com.eldario.base.lazy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 使用ViewPager时，如果想懒加载，可以继承此类
 *
 */

public abstract class LazyFragment extends Fragment {

    private boolean created;
    private boolean loaded = false;
    protected boolean userVisible;
    private boolean lazyInitialized = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreate is dropped and not replayed later.
        if (!created) {
            return;
        }

        // Runs on every true hint, so a page shown twice loads twice unless the subclass checks
        // isLoaded first.
        if (isVisibleToUser) {//判断是否可见的标志位
            onLazyLoad();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLazyInitialized() {
        return lazyInitialized;
    }

    public void setLazyInitialized(boolean lazyInitialized) {
        this.lazyInitialized = lazyInitialized;
    }

    public abstract void onLazyLoad();
}
