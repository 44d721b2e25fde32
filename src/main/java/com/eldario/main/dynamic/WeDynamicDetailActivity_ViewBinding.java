/*
 * Finds the views of a post-detail screen by resource id under one root view, fills the activity's
 * view fields, and routes clicks on twelve of them to the activity's onViewClicked method. The
 * constructor looks up every view, casts it to its expected type, and attaches a debouncing click
 * listener where one is needed. It records each clicked view in a private field that only unbind
 * uses. unbind clears the 36 activity fields, then detaches and drops the 12 listeners, and it
 * throws if called again. Several field names do not match their ids, so anyone changing the
 * layout must check the id strings rather than the field names.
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

public class WeDynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; cleared by unbind, and a null here means the bindings are
     * already gone.
     */
    private WeDynamicDetailActivity target;

    /**
     * Views carrying a click listener. The first eight also back an activity field; the last four
     * are bound for the click only, and these fields are their sole reference.
     */
    private View viewImgCommonHeaderLeft;
    private View viewTxtTopWriterName;
    private View viewPtnTopAttention;
    private View viewImgCommonRightMenu;
    private View viewCirUserImgHeader;
    private View viewTxtWriterTitle;
    private View viewPtnContentAttention;
    private View viewTxtPostComment;
    /**
     * The last four fields hold the reload button, the header container, the share view and the
     * praise view, which are bound for clicks only.
     */
    private View viewReloadData;
    private View viewFacHeader;
    private View viewShareDynamic;
    private View viewDzWeDynamic;

    /**
     * Searches from the window's decor view, so the layout must already be set on the activity, or
     * the first required lookup fails.
     */
    @UiThread
    public WeDynamicDetailActivity_ViewBinding(WeDynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view; target is final because every anonymous listener below
     * captures it.
     */
    @UiThread
    public WeDynamicDetailActivity_ViewBinding(final WeDynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        // For a view with both a field and a click handler, the lookup returns a plain View, the
        // cast assigns the field, and the same object then gets the listener. A missing id or
        // wrong type makes the constructor throw with this description in the message.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        viewImgCommonHeaderLeft = view;
        // All twelve listeners call the same handler with the clicked view, so onViewClicked must
        // tell the sources apart by the view's id. The debouncing base drops a repeat tap that
        // arrives before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The top header field is bound to the fac_img_header id and has no listener, unlike
        // mCirUserImgHeader further down, which is bound to cimg_header and is clickable.
        target.mCirUserTopHeader = Utils.findRequiredViewAsType(source, R.id.fac_img_header, "field 'mCirUserTopHeader'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_top_writer_name, "field 'mTxtTopWriterName' and method 'onViewClicked'");
        target.mTxtTopWriterName = Utils.castView(view, R.id.txt_top_writer_name, "field 'mTxtTopWriterName'", TextView.class);
        viewTxtTopWriterName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
        target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
        viewPtnTopAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Layout containers and display-only views, such as this one, are found and cast in one
        // call and get no listener.
        target.mVTopAttention = Utils.findRequiredViewAsType(source, R.id.v_top_attention, "field 'mVTopAttention'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_common_right_menu, "field 'mImgCommonRightMenu' and method 'onViewClicked'");
        target.mImgCommonRightMenu = Utils.castView(view, R.id.img_common_right_menu, "field 'mImgCommonRightMenu'", ImageView.class);
        viewImgCommonRightMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVCommonTitle = Utils.findRequiredViewAsType(source, R.id.v_common_title, "field 'mVCommonTitle'", RelativeLayout.class);
        // The clickable header image uses the cimg_header id, not the id its field name suggests.
        view = Utils.findRequiredView(source, R.id.cimg_header, "field 'mCirUserImgHeader' and method 'onViewClicked'");
        target.mCirUserImgHeader = Utils.castView(view, R.id.cimg_header, "field 'mCirUserImgHeader'", CircleImageView.class);
        viewCirUserImgHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_writer_title, "field 'mTxtWriterTitle' and method 'onViewClicked'");
        target.mTxtWriterTitle = Utils.castView(view, R.id.txt_writer_title, "field 'mTxtWriterTitle'", TextView.class);
        viewTxtWriterTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name here starts with a lowercase "mimg", and the unbind line that clears it
        // uses that same spelling.
        target.mimgWriterLog = Utils.findRequiredViewAsType(source, R.id.img_writer_log, "field 'mimgWriterLog'", ImageView.class);
        target.mVWriterTitle = Utils.findRequiredViewAsType(source, R.id.v_writer_title, "field 'mVWriterTitle'", RelativeLayout.class);
        target.mTxtContentSj = Utils.findRequiredViewAsType(source, R.id.txt_content_sj, "field 'mTxtContentSj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ptn_content_attention, "field 'mPtnContentAttention' and method 'onViewClicked'");
        target.mPtnContentAttention = Utils.castView(view, R.id.ptn_content_attention, "field 'mPtnContentAttention'", ProgressButton.class);
        viewPtnContentAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This menu image gets a field but no listener here, so clicks on it are not routed
        // through this binding.
        target.mImgDynmicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field 'mImgDynmicMenu'", ImageView.class);
        target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field 'mTxtWeDynamicContent'", TextView.class);
        target.mGridWeDynamicImgs = Utils.findRequiredViewAsType(source, R.id.grid_we_dynamic_imgs, "field 'mGridWeDynamicImgs'", NoScrollGridView.class);
        // The praise image and the share image get fields only; their click handling is bound
        // further down to the separate ids v_dz_we_dynamic and v_share_dynamic.
        target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field 'mImgDynamicDz'", ImageView.class);
        target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field 'mTxtThumbNum'", TextView.class);
        target.imgShareDynamic = Utils.findRequiredViewAsType(source, R.id.img_share_dynamic, "field 'imgShareDynamic'", ImageView.class);
        target.mLvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mLvComments'", NoScrollListView.class);
        // The scroll view is bound as FadActionScrollview, so the layout must place that class
        // under this id or the cast fails.
        target.mScrollContentview = Utils.findRequiredViewAsType(source, R.id.scroll_contentview, "field 'mScrollContentview'", FadActionScrollview.class);
        view = Utils.findRequiredView(source, R.id.txt_post_comment, "field 'mTxtPostComment' and method 'onViewClicked'");
        target.mTxtPostComment = Utils.castView(view, R.id.txt_post_comment, "field 'mTxtPostComment'", TextView.class);
        viewTxtPostComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two fields are bound to ids whose names differ from the field names:
        // txt_we_dynamic_header and edit_comment_wdynamic.
        target.mTxtDynamicHeader = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_header, "field 'mTxtDynamicHeader'", TextView.class);
        target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edit_comment_wdynamic, "field 'mEdtComment'", EditText.class);
        // Stored as plain View with no cast, as are the error, deleted-post, empty-comment and
        // bottom-content views below, so any view type under these ids is accepted.
        target.mVLoadDataProgress = Utils.findRequiredView(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'");
        target.mVCommonNetError = Utils.findRequiredView(source, R.id.v_common_net_error, "field 'mVCommonNetError'");
        target.mVWedynamicHavedDeleted = Utils.findRequiredView(source, R.id.v_wedynamic_haved_deleted, "field 'mVWedynamicHavedDeleted'");
        // The load-more footer field uses the v_load_more id.
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.v_load_more, "field 'mLoadMoreView'", XListViewFooter.class);
        target.mVEmptyCommentData = Utils.findRequiredView(source, R.id.v_empty_comment_data, "field 'mVEmptyCommentData'");
        target.mTxtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'mTxtCommentCount'", TextView.class);
        target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'mTxtShareNum'", TextView.class);
        target.mTxtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_read_count, "field 'mTxtReadCount'", TextView.class);
        target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
        target.mBottomContent = Utils.findRequiredView(source, R.id.v_bottom_content, "field 'mBottomContent'");
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        target.mImgContentSignFlag = Utils.findRequiredViewAsType(source, R.id.img_content_sign_flag, "field 'mImgContentSignFlag'", ImageView.class);
        // Four method-only bindings start here. Each view is required, no activity field is set,
        // and the view is kept solely so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
        viewReloadData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The header container is clickable on its own, apart from the header image field bound
        // earlier.
        view = Utils.findRequiredView(source, R.id.v_fac_header, "method 'onViewClicked'");
        viewFacHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_share_dynamic, "method 'onViewClicked'");
        viewShareDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The praise click is bound to this container id, while the praise image is bound
        // separately as mImgDynamicDz.
        view = Utils.findRequiredView(source, R.id.v_dz_we_dynamic, "method 'onViewClicked'");
        viewDzWeDynamic = view;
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
        // The local copy lets this.target be cleared before the fields are nulled, so the state
        // check fails on any later call even if clearing stops partway.
        WeDynamicDetailActivity target = this.target;
        // The first unbind has already cleared the target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 36 view fields the constructor assigned, so the activity stops referencing its
        // view tree. Activity code that runs after unbind and touches these fields sees null.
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

        // Detaches each of the twelve listeners, which capture the activity, then drops the view
        // reference. The four method-only views have no activity field, so these lines are the
        // only cleanup they get.
        viewImgCommonHeaderLeft.setOnClickListener(null);
        viewImgCommonHeaderLeft = null;
        viewTxtTopWriterName.setOnClickListener(null);
        viewTxtTopWriterName = null;
        viewPtnTopAttention.setOnClickListener(null);
        viewPtnTopAttention = null;
        viewImgCommonRightMenu.setOnClickListener(null);
        viewImgCommonRightMenu = null;
        viewCirUserImgHeader.setOnClickListener(null);
        viewCirUserImgHeader = null;
        viewTxtWriterTitle.setOnClickListener(null);
        viewTxtWriterTitle = null;
        viewPtnContentAttention.setOnClickListener(null);
        viewPtnContentAttention = null;
        viewTxtPostComment.setOnClickListener(null);
        viewTxtPostComment = null;
        // The reload, header-container, share and praise views are released here, mirroring their
        // click-only binding in the constructor.
        viewReloadData.setOnClickListener(null);
        viewReloadData = null;
        viewFacHeader.setOnClickListener(null);
        viewFacHeader = null;
        viewShareDynamic.setOnClickListener(null);
        viewShareDynamic = null;
        viewDzWeDynamic.setOnClickListener(null);
        viewDzWeDynamic = null;
    }
}
