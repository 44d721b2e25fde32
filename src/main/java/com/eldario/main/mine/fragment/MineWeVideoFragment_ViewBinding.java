/*
 * ButterKnife binding for MineWeVideoFragment. The constructor stores the recycler, progress,
 * error and empty views in the fragment's fields and routes both reload buttons to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners, and throws if it is
 * called a second time.
 */
package com.eldario.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluteam.customview.xrecyclerview.XRecyclerView;
import com.eldario.main.R;

public class MineWeVideoFragment_ViewBinding implements Unbinder {
    private MineWeVideoFragment target;

    /**
     * Held only so that unbind can detach the listeners.
     */
    private View viewFacybtnReloadData;
    private View viewFacyBtnReload;

    @UiThread
    public MineWeVideoFragment_ViewBinding(final MineWeVideoFragment target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the layout lacks the id or the view there is not an
        // XRecyclerView.
        target.mXRecyWeVideo = Utils.findRequiredViewAsType(source, R.id.xrecy_we_video, "field 'mXRecyWeVideo'", XRecyclerView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        viewFacybtnReloadData = view;
        // Quick repeat taps are filtered out before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
        viewFacyBtnReload = view;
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
        MineWeVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes a repeat call fail at the check above instead of touching
        // fields that are already cleared.
        this.target = null;

        target.mXRecyWeVideo = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;

        viewFacybtnReloadData.setOnClickListener(null);
        viewFacybtnReloadData = null;
        viewFacyBtnReload.setOnClickListener(null);
        viewFacyBtnReload = null;
    }
}
