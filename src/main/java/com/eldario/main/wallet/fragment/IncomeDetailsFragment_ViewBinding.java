/*
 * Binds IncomeDetailsFragment's list and its three placeholder views by id, and routes clicks on
 * the reload button and the empty-data text to onViewClicked. Each lookup goes through
 * ButterKnife's Utils, which throws if the view is absent or of another type. Clicks pass through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind nulls the fields, detaches
 * both listeners, and can succeed only once.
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

public class IncomeDetailsFragment_ViewBinding implements Unbinder {

    private IncomeDetailsFragment target;
    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View reloadView;
    private View emptyView;

    @UiThread

    public IncomeDetailsFragment_ViewBinding(final IncomeDetailsFragment target, View source) {
        this.target = target;

        target.mXlsIncomeDetail = Utils.findRequiredViewAsType(source, R.id.xls_income_detail, "field 'mXlsIncomeDetail'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);

        reloadView = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so that onViewClicked can tell the sources apart
                // by id.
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
        IncomeDetailsFragment target = this.target;
        // Throws on a second unbind, because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mXlsIncomeDetail = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        reloadView.setOnClickListener(null);
        reloadView = null;
        
        // The empty-data view's listener is released the same way.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
