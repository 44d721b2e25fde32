/*
 * Binds CityFragment's views by id and sends clicks on four of them to onViewClicked. The
 * constructor fills the five view fields and attaches one debouncing listener per clickable view,
 * and unbind later nulls the fields and removes those listeners.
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

public class CityFragment_ViewBinding implements Unbinder {
    private CityFragment target;

    /**
     * The four click targets are kept here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View selectCityView;
    private View netErrorView;
    private View reloadView;
    private View reloadDataView;

    @UiThread
    public CityFragment_ViewBinding(final CityFragment target, View source) {
        this.target = target;

        View view;
        target.mXlsNewsCity = Utils.findRequiredViewAsType(source, R.id.xls_news_city, "field 'mXlsNewsCity'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
        // This view is both a field target and a click target, so it is stored in both places.
        view = Utils.findRequiredView(source, R.id.v_select_city, "field 'mVSelectCity' and method 'onViewClicked'");
        target.mVSelectCity = view;
        selectCityView = view;
        // The debouncing listener drops a second click that comes before its own re-enable runs,
        // so a quick double tap on any of these views calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the click is bound for this id; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.txt_net_error, "method 'onViewClicked'");
        netErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.facy_btn_reload, "method 'onViewClicked'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        reloadDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CityFragment target = this.target;
        // Bindings can be cleared only once; a second call throws instead of running on null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXlsNewsCity = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;
        target.mVSelectCity = null;

        // Removing the listeners drops their references to the fragment, so views that outlive it
        // do not keep it reachable.
        selectCityView.setOnClickListener(null);
        selectCityView = null;
        netErrorView.setOnClickListener(null);
        netErrorView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
        reloadDataView.setOnClickListener(null);
        reloadDataView = null;
    }
}
