package com.eldario.base.lazy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 使用ViewPager时，如果想view懒初始化，可以继承此类
 *
 */
public abstract class LazyViewFragment extends Fragment {

    private boolean lazyLoaded;
    private boolean viewCreated;
    protected View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are reset so a recreated instance replays the first-visible callback.
        viewCreated = false;
        lazyLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is never assigned in this class. Subclasses must set it, or every hint is
        // ignored.
        if (rootView == null) return;

        // This is set only once a hint has been handled with a view present. onViewCreated uses it
        // to avoid firing the visible callback twice.
        viewCreated = true;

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
        if (!viewCreated && getUserVisibleHint()){
            onVisibilityChanged(true);
            lazyLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * lazy load view when fragment is visible to user
     *
     * @param isVisible true for visible, false for invisible
     */
    protected abstract void onVisibilityChanged(boolean isVisible);
}
