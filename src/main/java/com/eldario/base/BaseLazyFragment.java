/*
 * Fragment base that defers loading to lazyLoad, called from each setUserVisibleHint(true) that
 * arrives after onCreate; hints arriving earlier are ignored and not replayed.
 */
package com.eldario.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.eldario.myview.scorlltablayout.ScrollHelper;

public abstract class BaseLazyFragment extends Fragment implements ScrollHelper.ScrollableChild {

    private boolean mCreated;

    protected boolean mVisibleFlag;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mCreated) {
            return;
        }

        // Nothing here clears mCreated, so lazyLoad runs on every switch back to visible.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public abstract void lazyLoad();
}
