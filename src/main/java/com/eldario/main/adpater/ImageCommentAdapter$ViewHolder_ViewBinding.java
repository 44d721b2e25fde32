/*
 * Binds each view field of an ImageCommentAdapter.ViewHolder to its child in an inflated row, and
 * later clears those fields again. The constructor looks up every field by id in the source view.
 * If a view is missing or has the wrong type, the lookup throws an error that names the field.
 * unbind nulls the same fields and can succeed only once per binding.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluteam.customview.textview.EllipsisTextView;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.textview.ExpandableTextView;

public class ImageCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. unbind sets it to null, and the null value also marks that
     * the bindings were already cleared.
     */
    private ImageCommentAdapter.ViewHolder target;

    @UiThread
    public ImageCommentAdapter$ViewHolder_ViewBinding(ImageCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup passes a field description. That text appears in the error when the id is
        // absent or the view cannot be cast to the requested class.
        target.mCirImgHeadComment = Utils.findRequiredViewAsType(source, R.id.cir_img_head_comment, "field 'mCirImgHeadComment'", CircleImageView.class);
        target.mImgPraiseComment = Utils.findRequiredViewAsType(source, R.id.img_praise_comment, "field 'mImgPraiseComment'", ImageView.class);
        target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'mTxtCommentNum'", TextView.class);
        target.mTxtCommentDetail = Utils.findRequiredViewAsType(source, R.id.txt_comment_detail, "field 'mTxtCommentDetail'", ExpandableTextView.class);
        target.mTxtCommentSj = Utils.findRequiredViewAsType(source, R.id.txt_comment_sj, "field 'mTxtCommentSj'", TextView.class);
        target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_comment_user_name, "field 'mTxtUserName'", TextView.class);
        target.mTxtNewsReplyContent = Utils.findRequiredViewAsType(source, R.id.txt_news_reply_content, "field 'mTxtNewsReplyContent'", EllipsisTextView.class);
        target.mTxtNewsReplySj = Utils.findRequiredViewAsType(source, R.id.txt_news_reply_sj, "field 'mTxtNewsReplySj'", TextView.class);
        // The reply container is the only field kept as a plain View, so no type check is made for
        // it.
        target.mViewNewsReply = Utils.findRequiredView(source, R.id.v_news_reply, "field 'mViewNewsReply'");
        target.mTxtCommentReply = Utils.findRequiredViewAsType(source, R.id.txt_comment_reply, "field 'mTxtCommentReply'", TextView.class);
        target.mTxtDelComment = Utils.findRequiredViewAsType(source, R.id.txt_del_comment, "field 'mTxtDelComment'", TextView.class);
        target.mTxtReplyCount = Utils.findRequiredViewAsType(source, R.id.txt_reply_count, "field 'mTxtReplyCount'", TextView.class);
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCommentAdapter.ViewHolder target = this.target;
        // A second call to unbind finds target null and throws, rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before the fields, so any later unbind reaches the exception above even
        // though the fields are nulled afterwards through the local copy.
        this.target = null;

        // Nulling the view references lets the holder outlive the row's views without keeping them
        // reachable through these fields.
        target.mCirImgHeadComment = null;
        target.mImgPraiseComment = null;
        target.mTxtCommentNum = null;
        target.mTxtCommentDetail = null;
        target.mTxtCommentSj = null;
        target.mTxtUserName = null;
        target.mTxtNewsReplyContent = null;
        target.mTxtNewsReplySj = null;
        target.mViewNewsReply = null;
        target.mTxtCommentReply = null;
        target.mTxtDelComment = null;
        target.mTxtReplyCount = null;
        target.mImgSignFlag = null;
    }
}
