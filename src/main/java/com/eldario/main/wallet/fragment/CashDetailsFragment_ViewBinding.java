/*
 * Binds CashDetailsFragment's list and its three placeholder views by id, and routes clicks on the
 * reload button and the empty-data text to onViewClicked. Lookups go through ButterKnife's Utils,
 * which throws on a missing or mistyped view. Clicks pass through DebouncingOnClickListener, which
 * drops repeat clicks fired in quick succession. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.eldario.main.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class CashDetailsFragment_ViewBinding implements Unbinder {

    private CashDetailsFragment target;
    /**
     * Both clickable views are kept so that unbind can detach their listeners later.
     */
    private View reloadView;
    private View emptyView;

    @UiThread

    public CashDetailsFragment_ViewBinding(final CashDetailsFragment target, View source) {
        this.target = target;

        target.mXlsCashDetail = Utils.findRequiredViewAsType(source, R.id.xls_cash_detail, "field 'mXlsCashDetail'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);

        reloadView = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that onViewClicked can tell the two sources
                // apart by id.
                target.onViewClicked(p0);
            }
        });

        emptyView = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
        emptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashDetailsFragment target = this.target;
        // A repeated unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXlsCashDetail = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;

        // Clearing the listener releases the anonymous class and, through it, its reference to the
        // fragment.
        reloadView.setOnClickListener(null);
        reloadView = null;

        // Same release for the empty-data view, which holds the second listener.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
