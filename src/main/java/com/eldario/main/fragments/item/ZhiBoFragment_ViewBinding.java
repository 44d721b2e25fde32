/*
 * Binds ZhiBoFragment's pager and tab views from the inflated layout and clears them again on
 * unbind. The constructor throws if either view is missing or has the wrong type. The first unbind
 * drops the target, so a second call fails with IllegalStateException.
 */
package com.eldario.main.fragments.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class ZhiBoFragment_ViewBinding implements Unbinder {
    private ZhiBoFragment target;

    @UiThread
    public ZhiBoFragment_ViewBinding(ZhiBoFragment target, View source) {
        this.target = target;

        target.mVpagerZhibo = Utils.findRequiredViewAsType(source, R.id.vpager_zhibo, "field 'mVpagerZhibo'", ViewPager.class);
        target.mTabZhiBos = Utils.findRequiredViewAsType(source, R.id.tab_zhibos, "field 'mTabZhiBos'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhiBoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpagerZhibo = null;
        target.mTabZhiBos = null;
    }
}
