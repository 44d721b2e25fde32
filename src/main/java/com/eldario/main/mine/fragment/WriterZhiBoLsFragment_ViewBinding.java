/*
 * Looks up WriterZhiBoLsFragment's views in the inflated layout, stores them in the fragment's
 * fields and wires both reload buttons to the fragment's onViewClicked. The constructor needs the
 * layout to exist already. unbind() nulls the same fields and detaches the listeners, so the
 * fragment must not touch these views after unbinding. The two button views are kept here only so
 * that unbind can reach them.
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

/**
 * Binds WriterZhiBoLsFragment's views and routes their clicks; unbind() clears them again.
 */
public class WriterZhiBoLsFragment_ViewBinding implements Unbinder {
    private WriterZhiBoLsFragment target;

    private View facybtnReloadDataView;
    private View facyBtnReloadView;

    @UiThread
    public WriterZhiBoLsFragment_ViewBinding(final WriterZhiBoLsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type.
        target.mTxtHelpOfZhiBo = Utils.findRequiredViewAsType(source, R.id.txt_help_of_zhibo, "field 'mTxtHelpOfZhiBo'", TextView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_zb_ls_empty, "field 'mVEmptyData'", RelativeLayout.class);
        target.mXlsMineZhibo = Utils.findRequiredViewAsType(source, R.id.xls_mine_zhibo, "field 'mXlsMineZhibo'", XListView.class);
        // Both reload buttons share one handler, and it receives the clicked view so it can tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        facybtnReloadDataView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap triggers a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
        facyBtnReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriterZhiBoLsFragment target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are exactly the fields set in the constructor; a view bound there must also be
        // cleared here.
        target.mTxtHelpOfZhiBo = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;
        target.mXlsMineZhibo = null;

        // Removing the listeners stops the views from keeping the target reachable.
        facybtnReloadDataView.setOnClickListener(null);
        facybtnReloadDataView = null;
        facyBtnReloadView.setOnClickListener(null);
        facyBtnReloadView = null;
    }
}
