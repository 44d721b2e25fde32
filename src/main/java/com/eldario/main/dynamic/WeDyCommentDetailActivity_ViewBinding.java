/*
 * Finds the views of a comment-detail screen by resource id under one root view, stores them in
 * the activity's fields, and sends clicks on five of them to the activity's single onViewClicked
 * method. The constructor does all lookups and listener wiring in one pass, and unbind undoes
 * both. The view fields below keep each clicked view so that unbind can detach its listener
 * without looking it up again. Construction needs the layout already in place, because every
 * lookup is required, and unbind may run only once per instance.
 */
package com.eldario.main.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.listview.XListViewFooter;

public class WeDyCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets this to null, and that null is how a repeated
     * unbind call is detected.
     */
    private WeDyCommentDetailActivity target;

    /**
     * Each of these five fields holds a view that got a click listener, so unbind can set that
     * listener back to null.
     */
    private View viewCirCommentHeader;
    private View viewTxtCommentUserName;
    private View viewImgPraiseComment;
    private View viewTxtPostReply;
    /**
     * The back view is bound only for its click, with no activity field, so this is the only
     * reference the binding keeps to it.
     */
    private View viewImgCommonHeaderLeft;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window
     * hierarchy, including anything added by setContentView.
     */
    @UiThread
    public WeDyCommentDetailActivity_ViewBinding(WeDyCommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view; the target parameter is final because the anonymous
     * click listeners capture it.
     */
    @UiThread
    public WeDyCommentDetailActivity_ViewBinding(final WeDyCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        // A view that needs both a field and a listener is found once as a plain View, then cast
        // for the field; the same object is then kept and given the listener. The description
        // string names the field and method and appears in the error thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.cir_comment_header, "field 'mCirCommentHeader' and method 'onViewClicked'");
        // The cast fails with an error naming the field if the view under this id is not a
        // CircleImageView.
        target.mCirCommentHeader = Utils.castView(view, R.id.cir_comment_header, "field 'mCirCommentHeader'", CircleImageView.class);
        viewCirCommentHeader = view;
        // Every listener passes the clicked view itself, so onViewClicked has to tell the sources
        // apart by the view's id. The debouncing base class drops a repeated tap that arrives
        // before it resets, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_comment_user_name, "field 'mTxtCommentUserName' and method 'onViewClicked'");
        target.mTxtCommentUserName = Utils.castView(view, R.id.txt_comment_user_name, "field 'mTxtCommentUserName'", TextView.class);
        viewTxtCommentUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_praise_comment, "field 'mImgPraiseComment' and method 'onViewClicked'");
        target.mImgPraiseComment = Utils.castView(view, R.id.img_praise_comment, "field 'mImgPraiseComment'", ImageView.class);
        viewImgPraiseComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here, views that only fill a field are found and cast in one call and get no
        // listener.
        target.mTxtPraiseNum = Utils.findRequiredViewAsType(source, R.id.txt_praise_num, "field 'mTxtPraiseNum'", TextView.class);
        target.mTxtCommentContext = Utils.findRequiredViewAsType(source, R.id.txt_comment_context, "field 'mTxtCommentContext'", TextView.class);
        target.mTxtCommentSj = Utils.findRequiredViewAsType(source, R.id.txt_comment_sj, "field 'mTxtCommentSj'", TextView.class);
        target.mVReplyContent = Utils.findRequiredViewAsType(source, R.id.v_reply_content, "field 'mVReplyContent'", LinearLayout.class);
        target.mEditReplyWdynamic = Utils.findRequiredViewAsType(source, R.id.edit_reply_wdynamic, "field 'mEditReplyWdynamic'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_post_reply, "field 'mTxtPostReply' and method 'onViewClicked'");
        target.mTxtPostReply = Utils.castView(view, R.id.txt_post_reply, "field 'mTxtPostReply'", TextView.class);
        viewTxtPostReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVBottomReply = Utils.findRequiredViewAsType(source, R.id.v_bottom_reply, "field 'mVBottomReply'", RelativeLayout.class);
        target.mVContent = Utils.findRequiredViewAsType(source, R.id.v_content, "field 'mVContent'", CustomScrollView.class);
        target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
        target.mLsCommentReplys = Utils.findRequiredViewAsType(source, R.id.ls_comment_replys, "field 'mLsCommentReplys'", NoScrollListView.class);
        target.mVLoadMoreReply = Utils.findRequiredViewAsType(source, R.id.v_load_more_comment, "field 'mVLoadMoreReply'", XListViewFooter.class);
        // These two are stored as plain View with no cast, so any view type under these ids is
        // accepted.
        target.mVNoMoreData = Utils.findRequiredView(source, R.id.v_nomore_data, "field 'mVNoMoreData'");
        target.mVEmptyCommentData = Utils.findRequiredView(source, R.id.v_empty_comment_data, "field 'mVEmptyCommentData'");
        target.mTxtReplyTitleNum = Utils.findRequiredViewAsType(source, R.id.txt_reply_title, "field 'mTxtReplyTitleNum'", TextView.class);
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
        // Method-only binding: the view is still required, but its description names only the
        // method, and no activity field is set.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
        viewImgCommonHeaderLeft = view;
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
        // Copying the target into a local lets this.target be cleared first, while the copy is
        // still used to null the activity's fields.
        WeDyCommentDetailActivity target = this.target;
        // A second call, or a call on a binding whose target was never set, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 18 view fields the constructor filled, so the activity stops referencing the
        // view tree. Activity code that reads these fields after unbind sees null.
        target.mCirCommentHeader = null;
        target.mTxtCommentUserName = null;
        target.mImgPraiseComment = null;
        target.mTxtPraiseNum = null;
        target.mTxtCommentContext = null;
        target.mTxtCommentSj = null;
        target.mVReplyContent = null;
        target.mEditReplyWdynamic = null;
        target.mTxtPostReply = null;
        target.mVBottomReply = null;
        target.mVContent = null;
        target.mVLoadDataProgress = null;
        target.mLsCommentReplys = null;
        target.mVLoadMoreReply = null;
        target.mVNoMoreData = null;
        target.mVEmptyCommentData = null;
        target.mTxtReplyTitleNum = null;
        target.mImgSignFlag = null;

        // Each listener captures the activity, so removing the listeners stops the views from
        // holding the activity through them. Dropping the local view references releases the views
        // from this object too.
        viewCirCommentHeader.setOnClickListener(null);
        viewCirCommentHeader = null;
        viewTxtCommentUserName.setOnClickListener(null);
        viewTxtCommentUserName = null;
        viewImgPraiseComment.setOnClickListener(null);
        viewImgPraiseComment = null;
        viewTxtPostReply.setOnClickListener(null);
        viewTxtPostReply = null;
        viewImgCommonHeaderLeft.setOnClickListener(null);
        viewImgCommonHeaderLeft = null;
    }
}
