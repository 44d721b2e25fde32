/*
 * The constructor runs once on the UI thread against the fragment's inflated view. It writes each
 * bound field into the MineFragment and attaches a debouncing click listener that forwards to
 * onClick(View). Because onClick tells rows apart by v.getId(), every listener passes the tapped
 * view on. unbind() is the single teardown step: it detaches the target first, then nulls the
 * fragment's fields and removes the listeners, and it refuses a second call.
 */
package com.eldario.main.fragments;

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
import com.eldario.myview.CircleImageView;

/**
 * Binds MineFragment's header, rows and banner, and routes all nine clickable views to onClick. It
 * keeps each clickable view so unbind() can remove its listener.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the binding as already cleared.
     */
    private MineFragment target;

    /**
     * Each view field below keeps a clickable view for unbind(), including the message and history
     * rows, which have no matching field in MineFragment.
     */
    private View viewSystemSetting;

    private View viewMineGuanzhu;

    private View viewMineShoucang;

    private View viewMineBaoliao;

    private View viewFeedBack;

    private View viewMineUserinfo;

    private View viewMineHistory;

    private View viewMineMsg;

    private View viewImgTipAds;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the given class; the string names the field in that error.
        target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
        target.mTxtIsLogin = Utils.findRequiredViewAsType(source, R.id.txt_is_login, "field 'mTxtIsLogin'", TextView.class);
        // For a view that is both a field and a click source, the view is looked up once, cast for
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.v_mine_guanzhu, "field 'mVMineGuanzhu' and method 'onClick'");
        target.mVMineGuanzhu = Utils.castView(view, R.id.v_mine_guanzhu, "field 'mVMineGuanzhu'", RelativeLayout.class);
        viewMineGuanzhu = view;
        // DebouncingOnClickListener ignores a rapid second tap, so a double tap does not start the
        // same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_shoucang, "field 'mVMineShoucang' and method 'onClick'");
        target.mVMineShoucang = Utils.castView(view, R.id.v_mine_shoucang, "field 'mVMineShoucang'", RelativeLayout.class);
        viewMineShoucang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_userinfo, "field 'mVMineUserinfo' and method 'onClick'");
        target.mVMineUserinfo = Utils.castView(view, R.id.v_mine_userinfo, "field 'mVMineUserinfo'", RelativeLayout.class);
        viewMineUserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_baoliao, "field 'mVMineBaoliao' and method 'onClick'");
        target.mVMineBaoliao = Utils.castView(view, R.id.v_mine_baoliao, "field 'mVMineBaoliao'", RelativeLayout.class);
        viewMineBaoliao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_feed_back, "field 'mVFeedBack' and method 'onClick'");
        target.mVFeedBack = Utils.castView(view, R.id.v_feed_back, "field 'mVFeedBack'", RelativeLayout.class);
        viewFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_system_setting, "field 'mVSystemSetting' and method 'onClick'");
        target.mVSystemSetting = Utils.castView(view, R.id.v_system_setting, "field 'mVSystemSetting'", RelativeLayout.class);
        viewSystemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider is bound only as a field; it gets no listener and is not kept for unbind().
        target.mVTipAdsLine = Utils.findRequiredView(source, R.id.v_tip_ads_line, "field 'mVTipAdsLine'");
        view = Utils.findRequiredView(source, R.id.img_tip_ads, "field 'mImgTipAds' and method 'onClick'");
        target.mImgTipAds = Utils.castView(view, R.id.img_tip_ads, "field 'mImgTipAds'", ImageView.class);
        viewImgTipAds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The message and history rows are click-only: the lookup needs the id but no cast, and
        // nothing is written to the fragment.
        view = Utils.findRequiredView(source, R.id.v_mine_msg, "method 'onClick'");
        viewMineMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_history, "method 'onClick'");
        viewMineHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws IllegalStateException, so the owner must unbind exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, which is what makes any later call fail the check above.
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be freed while the fragment
        // instance lives on.
        target.mImgHeader = null;
        target.mTxtIsLogin = null;
        target.mVMineGuanzhu = null;
        target.mVMineShoucang = null;
        target.mVMineUserinfo = null;
        target.mVMineBaoliao = null;
        target.mVFeedBack = null;
        target.mVSystemSetting = null;
        target.mVTipAdsLine = null;
        target.mImgTipAds = null;

        // Each anonymous listener holds the final target parameter, so removing the listeners
        // drops those references to the fragment.
        viewMineGuanzhu.setOnClickListener(null);
        viewMineGuanzhu = null;
        viewMineShoucang.setOnClickListener(null);
        viewMineShoucang = null;
        viewMineUserinfo.setOnClickListener(null);
        viewMineUserinfo = null;
        viewMineBaoliao.setOnClickListener(null);
        viewMineBaoliao = null;
        viewFeedBack.setOnClickListener(null);
        viewFeedBack = null;
        viewSystemSetting.setOnClickListener(null);
        viewSystemSetting = null;
        viewMineMsg.setOnClickListener(null);
        viewMineMsg = null;
        viewMineHistory.setOnClickListener(null);
        viewMineHistory = null;
        viewImgTipAds.setOnClickListener(null);
        viewImgTipAds = null;
    }
}
