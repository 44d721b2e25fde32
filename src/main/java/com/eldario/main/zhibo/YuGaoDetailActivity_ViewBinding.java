/*
 * Binds YuGaoDetailActivity's annotated view fields to views in a given view tree and routes
 * clicks on six views to onViewClicked, following the ButterKnife @BindView and @OnClick
 * annotations. The constructor does every lookup at once; a required view that is missing or of
 * the wrong type makes Utils throw with the field or method named in the message. The clickable
 * views are also kept in fields here so that unbind can detach their listeners after clearing the
 * target's fields; a second unbind throws.
 */
package com.eldario.main.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;

/**
 * Holds the target and the six clickable views from construction until unbind.
 */
public class YuGaoDetailActivity_ViewBinding implements Unbinder {
    private YuGaoDetailActivity target;
    private View btnCanceYuyueView;
    private View ptnTopAttentionView;
    private View vJinDianKanKanView;
    private View writerInfoView;
    private View headerLeftView;
    private View videoMenuView;

    /**
     * Searches from the window's decor view, so views anywhere in the activity's content are
     * found.
     */
    @UiThread
    public YuGaoDetailActivity_ViewBinding(YuGaoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuGaoDetailActivity_ViewBinding(final YuGaoDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup and saved to its own field before the next lookup
        // replaces it.
        View view;
        target.mTxtYugaoYuyueNum = Utils.findRequiredViewAsType(source, R.id.txt_yugao_yuyue_num, "field 'mTxtYugaoYuyueNum'", TextView.class);
        target.mTxtZhiboTime = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_time, "field 'mTxtZhiboTime'", TextView.class);
        // Uses findRequiredView and then castView instead of findRequiredViewAsType because the
        // plain View is also kept for unbinding; the description names both the field and the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.btn_cance_yuyue, "field 'mBtnCanceYuyue' and method 'onViewClicked'");
        target.mBtnCanceYuyue = Utils.castView(view, R.id.btn_cance_yuyue, "field 'mBtnCanceYuyue'", ProgressButton.class);
        btnCanceYuyueView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before calling onViewClicked with
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgCircleWriterHeader = Utils.findRequiredViewAsType(source, R.id.img_circle_writer_header, "field 'mImgCircleWriterHeader'", CircleImageView.class);
        target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
        target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
        ptnTopAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabYugaoDetail = Utils.findRequiredViewAsType(source, R.id.tab_yugao_detail, "field 'mTabYugaoDetail'", SlidingTabLayout.class);
        target.mVpagerYugaoDetail = Utils.findRequiredViewAsType(source, R.id.vpager_yugao_detail, "field 'mVpagerYugaoDetail'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.v_jindiankankan, "field 'mVJinDianKanKan' and method 'onViewClicked'");
        // The target field is a plain View, so no cast is needed.
        target.mVJinDianKanKan = view;
        vJinDianKanKanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtAdsName = Utils.findRequiredViewAsType(source, R.id.txt_ads_name, "field 'mTxtAdsName'", TextView.class);
        target.mImgContentBg = Utils.findRequiredViewAsType(source, R.id.img_content_bg, "field 'mImgContentBg'", ImageView.class);
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        // Bound only for its click; no field on the target receives this view.
        view = Utils.findRequiredView(source, R.id.v_yugao_writer_info, "method 'onViewClicked'");
        writerInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_video_menu, "method 'onViewClicked'");
        videoMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears this.target first, so a second call hits the IllegalStateException. It then nulls
     * every bound field so the activity stops holding the views, and removes each click listener
     * so the views stop referencing the target.
     */
    @Override
    @CallSuper
    public void unbind() {
        YuGaoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtYugaoYuyueNum = null;
        target.mTxtZhiboTime = null;
        target.mBtnCanceYuyue = null;
        target.mImgCircleWriterHeader = null;
        target.mTxtWriterName = null;
        target.mPtnTopAttention = null;
        target.mTabYugaoDetail = null;
        target.mVpagerYugaoDetail = null;
        target.mVJinDianKanKan = null;
        target.mTxtAdsName = null;
        target.mImgContentBg = null;
        target.mImgSignFlag = null;

        // Each listener is removed before its view reference is dropped, because the reference is
        // needed to reach the view.
        btnCanceYuyueView.setOnClickListener(null);
        btnCanceYuyueView = null;
        ptnTopAttentionView.setOnClickListener(null);
        ptnTopAttentionView = null;
        vJinDianKanKanView.setOnClickListener(null);
        vJinDianKanKanView = null;
        writerInfoView.setOnClickListener(null);
        writerInfoView = null;
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
        videoMenuView.setOnClickListener(null);
        videoMenuView = null;
    }
}
