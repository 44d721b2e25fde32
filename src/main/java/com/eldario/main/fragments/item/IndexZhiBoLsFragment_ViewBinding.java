/*
 * Binds IndexZhiBoLsFragment's annotated view fields and its reload-button clicks to the views of
 * an inflated layout, and later undoes that binding. The constructor looks up each required id
 * under the source view and assigns the result to the fragment's package-visible fields. It routes
 * both reload buttons through debouncing listeners to onViewClicked. unbind clears all of this and
 * may be called only once.
 */
package com.eldario.main.fragments.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class IndexZhiBoLsFragment_ViewBinding implements Unbinder {
    private IndexZhiBoLsFragment target;
    /**
     * The button references exist only so unbind can remove their click listeners.
     */
    private View reloadDataButton;
    private View reloadButton;

    @UiThread
    public IndexZhiBoLsFragment_ViewBinding(final IndexZhiBoLsFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws an error naming the field in the string if the id is missing or the
        // view has the wrong type, so the layout must define every one of these ids.
        target.mXlsZhibo = Utils.findRequiredViewAsType(source, R.id.xls_zhibo, "field 'mXlsZhibo'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        reloadDataButton = view;
        // Debouncing drops rapid repeat clicks, so a double tap does not send the reload requests
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
        reloadButton = view;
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
        IndexZhiBoLsFragment target = this.target;
        // A null target marks the binding as cleared. Because it is nulled first, a repeated
        // unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's mVLoadDataProgress null checks rely on these nulls to ignore presenter
        // answers that arrive after its view is destroyed.
        target.mXlsZhibo = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;

        reloadDataButton.setOnClickListener(null);
        reloadDataButton = null;
        reloadButton.setOnClickListener(null);
        reloadButton = null;
    }
}
