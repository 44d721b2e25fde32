/*
 * Connects WriterVisitorVideoFragment's list, progress, error and empty-data fields and its
 * onViewClicked handler to an inflated view, and reverses that in unbind. Each lookup goes through
 * Butter Knife's Utils, which throws when a required id is absent or of the wrong class. The
 * reload button and the empty-data text both forward clicks to onViewClicked.
 */
package com.eldario.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class WriterVisitorVideoFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private WriterVisitorVideoFragment target;
    /**
     * This and emptyDataView are held so unbind can remove their click listeners.
     */
    private View reloadDataView;
    private View emptyDataView;

    @UiThread
    public WriterVisitorVideoFragment_ViewBinding(final WriterVisitorVideoFragment target, View source) {
        this.target = target;

        View view;
        target.xlsWriterContent = Utils.findRequiredViewAsType(source, R.id.xls_writer_content, "field 'xlsWriterContent'", XListView.class);
        target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
        target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
        target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        reloadDataView = view;
        // The debouncing listener drops a click that comes right after another, so fast repeated
        // taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_empty_data, "method 'onViewClicked'");
        emptyDataView = view;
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
        WriterVisitorVideoFragment target = this.target;
        // Throws on a second call instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, showContent and showError in the fragment return without
        // touching views.
        target.xlsWriterContent = null;
        target.vLoadDataProgress = null;
        target.vCommonNetError = null;
        target.vEmptyData = null;

        // Removing the listeners means a later click no longer reaches a fragment whose view was
        // destroyed.
        reloadDataView.setOnClickListener(null);
        reloadDataView = null;
        emptyDataView.setOnClickListener(null);
        emptyDataView = null;
    }
}
