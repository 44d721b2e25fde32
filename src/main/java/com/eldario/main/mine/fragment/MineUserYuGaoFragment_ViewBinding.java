/*
 * ButterKnife binding for MineUserYuGaoFragment. The constructor finds the list, empty, error and
 * progress views in the inflated layout and stores them in the fragment's fields, then wires both
 * reload buttons to onViewClicked through debouncing listeners. unbind reverses this by nulling
 * those fields and detaching the listeners. The fragment's null checks on mVLoadDataProgress
 * depend on that nulling.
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

public class MineUserYuGaoFragment_ViewBinding implements Unbinder {
    private MineUserYuGaoFragment target;

    /**
     * Kept only so that unbind can remove the listener it installed.
     */
    private View viewFacyBtnReload;
    private View viewFacybtnReloadData;

    @UiThread
    public MineUserYuGaoFragment_ViewBinding(final MineUserYuGaoFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type. The quoted text names the
        // field in that error.
        target.mXlsMineYugao = Utils.findRequiredViewAsType(source, R.id.xls_mine_yugao, "field 'mXlsMineYugao'", XListView.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
        target.mTxtEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_empty_data, "field 'mTxtEmptyData'", TextView.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
        viewFacyBtnReload = view;
        // The debouncing listener filters rapid repeat taps, so a quick burst of clicks does not
        // start several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        viewFacybtnReloadData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineUserYuGaoFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.mXlsMineYugao = null;
        target.mVEmptyData = null;
        target.mTxtEmptyData = null;
        target.mVCommonNetError = null;
        target.mVLoadDataProgress = null;

        viewFacyBtnReload.setOnClickListener(null);
        viewFacyBtnReload = null;
        viewFacybtnReloadData.setOnClickListener(null);
        viewFacybtnReloadData = null;
    }
}
