/*
 * Connects a DynamicFragment to its inflated view. The constructor looks up the tab bar, pager and
 * publisher image by id and writes them into the fragment's fields, and it forwards clicks on the
 * publisher area to onViewClicked. unbind() reverses all of this once. The findRequired lookups
 * fail when an id is missing from the layout or a view has the wrong type.
 */
package com.eldario.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    /**
     * Kept only so that unbind() can remove the click listener set on it.
     */
    private View viewPublisherWedynamic;

    @UiThread
    public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
        this.target = target;

        View view;
        target.mTabDynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'mTabDynamic'", TabLayout.class);
        target.mVpagerDynamic = Utils.findRequiredViewAsType(source, R.id.vpager_dynamic, "field 'mVpagerDynamic'", ViewPager.class);
        target.mImgPublisher = Utils.findRequiredViewAsType(source, R.id.img_publisher_wedynamic, "field 'mImgPublisher'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.v_publisher_wedynamic, "method 'onViewClicked'");
        viewPublisherWedynamic = view;
        // DebouncingOnClickListener ignores a rapid second tap, so a double tap opens the menu
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        // A second call throws, so the fragment must call unbind exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabDynamic = null;
        target.mVpagerDynamic = null;
        target.mImgPublisher = null;

        viewPublisherWedynamic.setOnClickListener(null);
        viewPublisherWedynamic = null;
    }
}
