/*
 * Connects WriterIndexFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's fields, casting some to RelativeLayout, TextView, ImageView,
 * ScrollView or the banner and circle image types. It also attaches debounced click listeners, and
 * every one of them calls target.onViewClicked. The views with listeners are also kept in private
 * fields here, because unbind needs them to detach the listeners after clearing the fragment's
 * fields. The constructor needs the layout already inflated, and unbind may run only once per
 * binding.
 */
package com.eldario.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class WriterIndexFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private WriterIndexFragment target;

    /**
     * Every view given a click listener is kept here, including ones with no field on the target,
     * such as viewMineDynamic through viewMineCollect, so unbind can remove each listener.
     */
    private View viewMineUserinfo;
    private View viewMineAppWriterAuth;
    private View viewMineMsg;
    private View viewMineBaoliao;
    private View viewFeedBack;
    private View viewSystemSetting;
    private View viewUnLogin;
    private View viewMineAppWriterTixian;
    private View viewMineAppWriterInvitation;
    private View viewMineDynamic;
    private View viewMineZsHezuo;
    private View viewMineWineCoinDetail;
    private View viewMineTaskCenter;
    private View viewDirectSeedingMg;
    private View viewMineFans;
    private View viewMineAttent;
    private View viewMineCollect;

    /**
     * Each lookup is required: a missing id, or a view that is not of the requested type, makes
     * Utils throw, with the quoted description naming the field or method involved. target is
     * final so the anonymous listeners can capture it.
     */
    @UiThread
    public WriterIndexFragment_ViewBinding(final WriterIndexFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, holding it between lookup, field assignment and listener
        // attachment.
        View view;
        target.mWriterMineScroll = Utils.findRequiredViewAsType(source, R.id.writer_mine_scroll, "field 'mWriterMineScroll'", ScrollView.class);
        target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
        target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_mine_userinfo, "field 'mVMineUserinfo' and method 'onViewClicked'");
        // This field takes the view as a plain View with no castView, unlike the RelativeLayout
        // fields bound after it.
        target.mVMineUserinfo = view;
        viewMineUserinfo = view;
        // The debouncing listener ignores a click that arrives while an earlier click from any
        // debounced listener is still pending its posted re-enable; the real handling happens in
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so onViewClicked can tell the views apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_app_writer_auth, "field 'mVMineAppWriterAuth' and method 'onViewClicked'");
        // castView checks that the found view is a RelativeLayout before the typed field receives
        // it, while the local field keeps the plain View for unbind.
        target.mVMineAppWriterAuth = Utils.castView(view, R.id.v_mine_app_writer_auth, "field 'mVMineAppWriterAuth'", RelativeLayout.class);
        viewMineAppWriterAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_msg, "field 'mVMineMsg' and method 'onViewClicked'");
        target.mVMineMsg = Utils.castView(view, R.id.v_mine_msg, "field 'mVMineMsg'", RelativeLayout.class);
        viewMineMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_baoliao, "field 'mVMineBaoliao' and method 'onViewClicked'");
        target.mVMineBaoliao = Utils.castView(view, R.id.v_mine_baoliao, "field 'mVMineBaoliao'", RelativeLayout.class);
        viewMineBaoliao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_feed_back, "field 'mVFeedBack' and method 'onViewClicked'");
        target.mVFeedBack = Utils.castView(view, R.id.v_feed_back, "field 'mVFeedBack'", RelativeLayout.class);
        viewFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_system_setting, "field 'mVSystemSetting' and method 'onViewClicked'");
        target.mVSystemSetting = Utils.castView(view, R.id.v_system_setting, "field 'mVSystemSetting'", RelativeLayout.class);
        viewSystemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_un_login, "field 'mVUnLogin' and method 'onViewClicked'");
        target.mVUnLogin = Utils.castView(view, R.id.v_un_login, "field 'mVUnLogin'", RelativeLayout.class);
        viewUnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These display-only views get fields but no listener, so unbind only nulls them.
        target.mImgUnLoginHeader = Utils.findRequiredViewAsType(source, R.id.img_unlogin_header, "field 'mImgUnLoginHeader'", CircleImageView.class);
        target.mTxtIsLogin = Utils.findRequiredViewAsType(source, R.id.txt_un_login, "field 'mTxtIsLogin'", TextView.class);
        // Bound as a plain View without a type check, like mVCBBannerLine and mVFansCircle further
        // down.
        target.mVTipQianBao = Utils.findRequiredView(source, R.id.v_tip_qianbao, "field 'mVTipQianBao'");
        target.mCBannerAds = Utils.findRequiredViewAsType(source, R.id.cbanner_ads, "field 'mCBannerAds'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.v_mine_app_writer_tixian, "field 'mVMineAppWriterTiXian' and method 'onViewClicked'");
        // Stored as a plain View in both the target field and the local field, as is the
        // invitation view that follows.
        target.mVMineAppWriterTiXian = view;
        viewMineAppWriterTixian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_app_writer_invitation, "field 'mVMineAppWriterInvitation' and method 'onViewClicked'");
        target.mVMineAppWriterInvitation = view;
        viewMineAppWriterInvitation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // More display-only text and image fields, none of them clickable.
        target.mTxtQianBaoYue = Utils.findRequiredViewAsType(source, R.id.txt_qianbao_yue, "field 'mTxtQianBaoYue'", TextView.class);
        target.mTxtTiXianValue = Utils.findRequiredViewAsType(source, R.id.txt_tixian_yue, "field 'mTxtTiXianValue'", TextView.class);
        target.mTxtMineMsgNum = Utils.findRequiredViewAsType(source, R.id.txt_mine_msg_num, "field 'mTxtMineMsgNum'", TextView.class);
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        target.mVCBBannerLine = Utils.findRequiredView(source, R.id.v_cb_banner_line, "field 'mVCBBannerLine'");
        target.mVFansCircle = Utils.findRequiredView(source, R.id.v_fans_circle, "field 'mVFansCircle'");
        target.mTxtWineCoinValue = Utils.findRequiredViewAsType(source, R.id.txt_wine_coin_value, "field 'mTxtWineCoinValue'", TextView.class);
        // The description names only the method: this view has no field on the target, so
        // viewMineDynamic is its only reference here, kept to detach the listener later. The same
        // holds for each remaining clickable view below.
        view = Utils.findRequiredView(source, R.id.v_mine_dynamic, "method 'onViewClicked'");
        viewMineDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_zs_hezuo, "method 'onViewClicked'");
        viewMineZsHezuo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_wine_coin_detail, "method 'onViewClicked'");
        viewMineWineCoinDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_task_center, "method 'onViewClicked'");
        viewMineTaskCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_direct_seeding_mg, "method 'onViewClicked'");
        viewDirectSeedingMg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_fans, "method 'onViewClicked'");
        viewMineFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_attent, "method 'onViewClicked'");
        viewMineAttent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_mine_collect, "method 'onViewClicked'");
        viewMineCollect = view;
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
        WriterIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned on the fragment is set back to null, so after
        // unbind these references no longer hold the old views.
        target.mWriterMineScroll = null;
        target.mImgHeader = null;
        target.mTxtWriterName = null;
        target.mVMineUserinfo = null;
        target.mVMineAppWriterAuth = null;
        target.mVMineMsg = null;
        target.mVMineBaoliao = null;
        target.mVFeedBack = null;
        target.mVSystemSetting = null;
        target.mVUnLogin = null;
        target.mImgUnLoginHeader = null;
        target.mTxtIsLogin = null;
        target.mVTipQianBao = null;
        target.mCBannerAds = null;
        target.mVMineAppWriterTiXian = null;
        target.mVMineAppWriterInvitation = null;
        target.mTxtQianBaoYue = null;
        target.mTxtTiXianValue = null;
        target.mTxtMineMsgNum = null;
        target.mImgSignFlag = null;
        target.mVCBBannerLine = null;
        target.mVFansCircle = null;
        target.mTxtWineCoinValue = null;

        // Removing each listener drops the anonymous listener, which holds the fragment, from the
        // view; the local reference is then cleared too.
        viewMineUserinfo.setOnClickListener(null);
        viewMineUserinfo = null;
        viewMineAppWriterAuth.setOnClickListener(null);
        viewMineAppWriterAuth = null;
        viewMineMsg.setOnClickListener(null);
        viewMineMsg = null;
        viewMineBaoliao.setOnClickListener(null);
        viewMineBaoliao = null;
        viewFeedBack.setOnClickListener(null);
        viewFeedBack = null;
        viewSystemSetting.setOnClickListener(null);
        viewSystemSetting = null;
        viewUnLogin.setOnClickListener(null);
        viewUnLogin = null;
        viewMineAppWriterTixian.setOnClickListener(null);
        viewMineAppWriterTixian = null;
        viewMineAppWriterInvitation.setOnClickListener(null);
        viewMineAppWriterInvitation = null;
        viewMineDynamic.setOnClickListener(null);
        viewMineDynamic = null;
        viewMineZsHezuo.setOnClickListener(null);
        viewMineZsHezuo = null;
        viewMineWineCoinDetail.setOnClickListener(null);
        viewMineWineCoinDetail = null;
        viewMineTaskCenter.setOnClickListener(null);
        viewMineTaskCenter = null;
        viewDirectSeedingMg.setOnClickListener(null);
        viewDirectSeedingMg = null;
        viewMineFans.setOnClickListener(null);
        viewMineFans = null;
        viewMineAttent.setOnClickListener(null);
        viewMineAttent = null;
        viewMineCollect.setOnClickListener(null);
        viewMineCollect = null;
    }
}
