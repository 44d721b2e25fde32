/*
 * Connects the views of an UnPassedDynamicActivity layout to the activity's fields and routes
 * their clicks to it, using Butter Knife's Unbinder contract. A constructor looks up each view by
 * resource id under a root view, checks its type, stores it in a field of the target, and for
 * clickable views attaches a debounced listener that calls the target's single onViewClicked
 * method. The clickable views are also kept in this object's own fields so that unbind can later
 * remove their listeners. The constructor must run before the activity reads any bound field, and
 * unbind may be called only once.
 */
package com.eldario.main.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.listview.XListViewFooter;
import com.eldario.myview.scrollview.FadActionScrollview;

/**
 * @描述 @ UnPassedDynamicActivity的视图绑定类
 */

public class UnPassedDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and set to null by unbind; a null value means the bindings were
     * already cleared, which is what makes a second unbind call fail.
     */
    private UnPassedDynamicActivity target;
    /**
     * Each of these twelve fields holds a view that received a click listener in the constructor;
     * they are kept only so unbind can detach those listeners, since several of the views have no
     * field on the target.
     */
    private View imgCommonHeaderLeftView;
    private View txtTopWriterNameView;
    private View ptnTopAttentionView;
    private View imgCommonRightMenuView;
    private View cimgHeaderView;
    private View txtWriterTitleView;
    private View ptnContentAttentionView;
    private View imgShareDynamicView;
    private View txtPostCommentView;
    private View facybtnReloadDataView;
    private View vFacHeaderView;
    private View vDzWeDynamicView;

    /**
     * Convenience form for an activity whose layout is already set: passing the window's decor
     * view makes every lookup below search the whole window, so the content view must be in place
     * first or the first required lookup throws.
     */
    @UiThread
    public UnPassedDynamicActivity_ViewBinding(UnPassedDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnPassedDynamicActivity_ViewBinding(final UnPassedDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the
        // description string names the field and method so that the error says which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field description
        // if the layout uses a different type, so a mismatch shows up at bind time rather than
        // later as a ClassCastException in the activity.
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        // Retained here because the listener set on the next line has to be removed again in
        // unbind.
        imgCommonHeaderLeftView = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, so rapid double taps reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class forwards to the same onViewClicked, so that method
                // has to tell the views apart, for example by v.getId(); a new clickable id needs
                // a matching case there.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step; no listener is
        // attached, so nothing has to be kept for unbind.
        target.mCirUserTopHeader = Utils.findRequiredViewAsType(source, R.id.fac_img_header, "field 'mCirUserTopHeader'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_top_writer_name, "field 'mTxtTopWriterName' and method 'onViewClicked'");
        target.mTxtTopWriterName = Utils.castView(view, R.id.txt_top_writer_name, "field 'mTxtTopWriterName'", TextView.class);
        txtTopWriterNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
        target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
        ptnTopAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVTopAttention = Utils.findRequiredViewAsType(source, R.id.v_top_attention, "field 'mVTopAttention'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_common_right_menu, "field 'mImgCommonRightMenu' and method 'onViewClicked'");
        target.mImgCommonRightMenu = Utils.castView(view, R.id.img_common_right_menu, "field 'mImgCommonRightMenu'", ImageView.class);
        imgCommonRightMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVCommonTitle = Utils.findRequiredViewAsType(source, R.id.v_common_title, "field 'mVCommonTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cimg_header, "field 'mCirUserImgHeader' and method 'onViewClicked'");
        target.mCirUserImgHeader = Utils.castView(view, R.id.cimg_header, "field 'mCirUserImgHeader'", CircleImageView.class);
        cimgHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_writer_title, "field 'mTxtWriterTitle' and method 'onViewClicked'");
        target.mTxtWriterTitle = Utils.castView(view, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
        txtWriterTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mimgWriterLog = Utils.findRequiredViewAsType(source, R.id.img_writer_log, "field 'mimgWriterLog'", ImageView.class);
        target.mVWriterTitle = Utils.findRequiredViewAsType(source, R.id.v_writer_title, "field 'mVWriterTitle'", RelativeLayout.class);
        target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ptn_content_attention, "field 'mPtnContentAttention' and method 'onViewClicked'");
        target.mPtnContentAttention = Utils.castView(view, R.id.ptn_content_attention, "field 'mPtnContentAttention'", ProgressButton.class);
        ptnContentAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgDynmicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynmicMenu'", ImageView.class);
        target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mTxtWeDynamicContent'", TextView.class);
        target.mGridWeDynamicImgs = Utils.findRequiredViewAsType(source, R.id.grid_we_dynamic_imgs, "field 'mGridWeDynamicImgs'", NoScrollGridView.class);
        target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
        target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_share_dynamic, "field 'imgShareDynamic' and method 'onViewClicked'");
        target.imgShareDynamic = Utils.castView(view, R.id.img_share_dynamic, "field 'imgShareDynamic'", ImageView.class);
        imgShareDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mLvComments'", NoScrollListView.class);
        target.mScrollContentview = Utils.findRequiredViewAsType(source, R.id.scroll_contentview, "field 'mScrollContentview'", FadActionScrollview.class);
        view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mTxtPostComment' and method 'onViewClicked'");
        target.mTxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mTxtPostComment'", TextView.class);
        txtPostCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtDynamicHeader = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_header, "field 'mTxtDynamicHeader'", TextView.class);
        target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edit_comment_wdynamic, "field 'mEdtComment'", EditText.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        target.mVLoadDataProgress = Utils.findRequiredView(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'");
        target.mVCommonNetError = Utils.findRequiredView(source, R.id.v_common_net_error, "field 'mVCommonNetError'");
        target.mVWedynamicHavedDeleted = Utils.findRequiredView(source, R.id.v_wedynamic_haved_deleted, "field 'mVWedynamicHavedDeleted'");
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.v_load_more, "field 'mLoadMoreView'", XListViewFooter.class);
        target.mVEmptyCommentData = Utils.findRequiredView(source, R.id.v_empty_comment_data, "field 'mVEmptyCommentData'");
        target.mTxtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'mTxtCommentCount'", TextView.class);
        target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
        target.mTxtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_read_count, "field 'mTxtReadCount'", TextView.class);
        target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
        target.mBottomContent = Utils.findRequiredView(source, R.id.v_bottom_content, "field 'mBottomContent'");
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        target.mImgContentSignFlag = Utils.findRequiredViewAsType(source, R.id.img_content_sign_flag, "field 'mImgContentSignFlag'", ImageView.class);
        // This view and the two after it get a click handler but no field on the target; the local
        // fields are the only references that let unbind clear their listeners.
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        facybtnReloadDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_fac_header, "method 'onViewClicked'");
        vFacHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; after the constructor returns, all thirty-six target fields are non-null
        // and twelve views route clicks to the target.
        view = Utils.findRequiredView(source, R.id.v_dz_we_dynamic, "method 'onViewClicked'");
        vDzWeDynamicView = view;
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
        // Copied to a local so the field can be cleared before the target's fields are reset
        // below.
        UnPassedDynamicActivity target = this.target;
        if (target == null) {
            // Reached on a second call, since the field is set to null below; calling unbind twice
            // is therefore an error rather than a silent no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work so that a repeat call fails at the check above even
        // if a later step throws part way through.
        this.target = null;

        // Resets exactly the thirty-six fields assigned in the constructor; any code in the
        // activity that touches these views after unbind will see null.
        target.mImgCommonHeaderLeft = null;
        target.mCirUserTopHeader = null;
        target.mTxtTopWriterName = null;
        target.mPtnTopAttention = null;
        target.mVTopAttention = null;
        target.mImgCommonRightMenu = null;
        target.mVCommonTitle = null;
        target.mCirUserImgHeader = null;
        target.mTxtWriterTitle = null;
        target.mimgWriterLog = null;
        target.mVWriterTitle = null;
        target.mTxtContentSj = null;
        target.mPtnContentAttention = null;
        target.mImgDynmicMenu = null;
        target.mTxtWeDynamicContent = null;
        target.mGridWeDynamicImgs = null;
        target.mImgDynamicDz = null;
        target.mTxtThumbNum = null;
        target.imgShareDynamic = null;
        target.mLvComments = null;
        target.mScrollContentview = null;
        target.mTxtPostComment = null;
        target.mTxtDynamicHeader = null;
        target.mEdtComment = null;
        target.mVLoadDataProgress = null;
        target.mVCommonNetError = null;
        target.mVWedynamicHavedDeleted = null;
        target.mLoadMoreView = null;
        target.mVEmptyCommentData = null;
        target.mTxtCommentCount = null;
        target.mTxtShareNum = null;
        target.mTxtReadCount = null;
        target.mTxtTip = null;
        target.mBottomContent = null;
        target.mImgSignFlag = null;
        target.mImgContentSignFlag = null;

        // The anonymous listeners capture the target, so removing them cuts the link from each
        // view back to the activity; each field is nulled right after so this binding keeps no
        // views either.
        imgCommonHeaderLeftView.setOnClickListener(null);
        imgCommonHeaderLeftView = null;
        txtTopWriterNameView.setOnClickListener(null);
        txtTopWriterNameView = null;
        ptnTopAttentionView.setOnClickListener(null);
        ptnTopAttentionView = null;
        imgCommonRightMenuView.setOnClickListener(null);
        imgCommonRightMenuView = null;
        cimgHeaderView.setOnClickListener(null);
        cimgHeaderView = null;
        txtWriterTitleView.setOnClickListener(null);
        txtWriterTitleView = null;
        ptnContentAttentionView.setOnClickListener(null);
        ptnContentAttentionView = null;
        imgShareDynamicView.setOnClickListener(null);
        imgShareDynamicView = null;
        txtPostCommentView.setOnClickListener(null);
        txtPostCommentView = null;
        // These last three views have no target field to reset, so detaching their listeners here
        // is the only cleanup they receive.
        facybtnReloadDataView.setOnClickListener(null);
        facybtnReloadDataView = null;
        vFacHeaderView.setOnClickListener(null);
        vFacHeaderView = null;
        vDzWeDynamicView.setOnClickListener(null);
        vDzWeDynamicView = null;
    }
}
