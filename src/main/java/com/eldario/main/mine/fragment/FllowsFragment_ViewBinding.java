/*
 * Binds FllowsFragment's six view fields and routes clicks on the reload button and the empty-data
 * text to its onViewClicked. It keeps references to those two clickable views so that unbind can
 * detach their listeners. Unbind also nulls the fragment's fields, and the fragment's null checks
 * on its list view rely on that. The constructor runs from ButterKnife.bind in onCreateView, and
 * unbind runs from onDestroyView.
 */
package com.eldario.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

import mehdi.sakout.fancybuttons.FancyButton;

public class FllowsFragment_ViewBinding implements Unbinder {
    private FllowsFragment target;

    /**
     * Held only so that unbind can remove the listener set in the constructor.
     */
    private View viewReloadData;

    private View viewEmptyData;

    @UiThread
    public FllowsFragment_ViewBinding(final FllowsFragment target, View source) {
        this.target = target;

        target.mXlsFllows = Utils.findRequiredViewAsType(source, R.id.xls_fllows, "field 'mXlsFllows'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        // findRequiredView fetches the view untyped so that the same reference can take the click
        // listener. castView then checks that it is a FancyButton before storing it in the
        // fragment.
        viewReloadData = Utils.findRequiredView(source, R.id.facybtn_reload_data, "field 'facybtnReloadData' and method 'onViewClicked'");
        target.facybtnReloadData = Utils.castView(viewReloadData, R.id.facybtn_reload_data, "field 'facybtnReloadData'", FancyButton.class);
        // ButterKnife's debouncing listener ignores a click that follows another too closely, so
        // rapid taps reach onViewClicked once.
        viewReloadData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        viewEmptyData = Utils.findRequiredView(source, R.id.txt_empty_data, "field 'mTxtEmptyData' and method 'onViewClicked'");
        target.mTxtEmptyData = Utils.castView(viewEmptyData, R.id.txt_empty_data, "field 'mTxtEmptyData'", TextView.class);
        viewEmptyData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FllowsFragment target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mXlsFllows = null;
        target.mVLoadDataProgress = null;
        target.facybtnReloadData = null;
        target.mVCommonNetError = null;
        target.mTxtEmptyData = null;
        target.mVEmptyData = null;
        // Detaching the listeners drops their references to the fragment, so these views no longer
        // call into it.
        viewReloadData.setOnClickListener(null);
        viewReloadData = null;
        viewEmptyData.setOnClickListener(null);
        viewEmptyData = null;
    }
}
