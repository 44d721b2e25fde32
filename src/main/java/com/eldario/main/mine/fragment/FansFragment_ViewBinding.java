/*
 * Binds FansFragment's six annotated view fields to views in the inflated layout and clears them
 * again on unbind. ButterKnife.bind in onCreateView creates it, and the fragment's onDestroyView
 * calls unbind. After that the fields are null, and the fragment's null checks on its list view
 * rely on this.
 */
package com.eldario.main.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

import mehdi.sakout.fancybuttons.FancyButton;

public class FansFragment_ViewBinding implements Unbinder {
    private FansFragment target;

    @UiThread
    public FansFragment_ViewBinding(FansFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mXlsFans = Utils.findRequiredViewAsType(source, R.id.ls_fans, "field 'mXlsFans'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.facybtnReloadData = Utils.findRequiredViewAsType(source, R.id.facybtn_reload_data, "field 'facybtnReloadData'", FancyButton.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mTxtEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_empty_data, "field 'mTxtEmptyData'", TextView.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansFragment target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mXlsFans = null;
        target.mVLoadDataProgress = null;
        target.facybtnReloadData = null;
        target.mVCommonNetError = null;
        target.mTxtEmptyData = null;
        target.mVEmptyData = null;
    }
}
