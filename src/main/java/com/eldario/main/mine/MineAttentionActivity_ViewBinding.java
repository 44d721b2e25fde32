/*
 * Binds MineAttentionActivity's header, list and state views into its fields and sends taps from
 * three views to its onViewClicked. The header image is both a field and a click target, while the
 * reload button and empty-data text are click targets only, so this class keeps the view
 * references it needs to detach listeners later. unbind nulls the activity's fields, removes the
 * three listeners, and may be called once per instance.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class MineAttentionActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here marks the bindings as already released.
     */
    private MineAttentionActivity target;

    private View headerLeftView;

    /**
     * Not a field on the activity, so this reference is the only one unbind can use to clear its
     * listener.
     */
    private View reloadDataView;

    private View emptyDataView;

    @UiThread
    public MineAttentionActivity_ViewBinding(MineAttentionActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAttentionActivity_ViewBinding(final MineAttentionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names the field and method
        // in that message.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        headerLeftView = view;
        // All three click targets forward to the same onViewClicked, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields need no listener, so they are found and cast in one call.
        target.txtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'txtCommonHeader'", TextView.class);
        target.mXlsMineAttention = Utils.findRequiredViewAsType(source, R.id.xls_mine_attention, "field 'mXlsMineAttention'", XListView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
        target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
        // Click-only binding: no activity field is assigned, just the listener.
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        reloadDataView = view;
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
        MineAttentionActivity target = this.target;
        // Guards against a second unbind acting on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCommonHeaderLeft = null;
        target.txtCommonHeader = null;
        target.mXlsMineAttention = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVEmptyData = null;

        // Listeners are removed through the views kept here, since the activity fields are already
        // null.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
        reloadDataView.setOnClickListener(null);
        reloadDataView = null;
        emptyDataView.setOnClickListener(null);
        emptyDataView = null;
    }
}
