/*
 * Binds a ContentDynmicAdapter.WeVideoViewHolder to the views of a video row, and can clear them
 * again. The row's views are the header, the cover image with its duration, the thumb, comment and
 * share controls, the resizable cover container, and a comment entry area. The constructor finds
 * each id under the row root, checks its class where the field is typed, and stores it in the
 * holder's package-private field. unbind nulls all of them and rejects a second call.
 * ButterKnife.bind in the holder's constructor creates this class, finding it by its name.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.textview.ExpandableTextView;

/**
 * One instance per holder; it keeps the holder only until unbind.
 */
public class ContentDynmicAdapter$WeVideoViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which uses that to reject repeat calls.
     */
    private ContentDynmicAdapter.WeVideoViewHolder target;

    /**
     * UI-thread only; every id below has to be present under source, otherwise construction throws
     * at the first missing view.
     */
    @UiThread
    public ContentDynmicAdapter$WeVideoViewHolder_ViewBinding(ContentDynmicAdapter.WeVideoViewHolder target, View source) {
        this.target = target;

        // Each failed lookup throws IllegalStateException naming the quoted field.
        target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field \'mImgCirleHeader\'", CircleImageView.class);
        target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field \'mTxtWriterName\'", TextView.class);
        target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field \'mTxtDynamicSj\'", TextView.class);
        target.mImgDynmicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field \'mImgDynmicMenu\'", ImageView.class);
        // Here the menu container is typed FrameLayout, unlike the untyped menu fields in the
        // other two bindings, so this row's layout must use a FrameLayout for v_dynamic_menu.
        target.mVDynamicMenu = Utils.findRequiredViewAsType(source, R.id.v_dynamic_menu, "field \'mVDynamicMenu\'", FrameLayout.class);
        target.mTxtWeDynamicContent = Utils.findRequiredViewAsType(source, R.id.txt_we_dynamic_content, "field \'mTxtWeDynamicContent\'", ExpandableTextView.class);
        target.mImgDynamicCover = Utils.findRequiredViewAsType(source, R.id.img_dynamic_cover, "field \'mImgDynamicCover\'", ImageView.class);
        target.mTxtItemWeVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_we_video_duration, "field \'mTxtItemWeVideoDuration\'", TextView.class);
        target.mImgDynamicDz = Utils.findRequiredViewAsType(source, R.id.img_dynamic_dz, "field \'mImgDynamicDz\'", ImageView.class);
        target.mTxtThumbNum = Utils.findRequiredViewAsType(source, R.id.txt_thumb_num, "field \'mTxtThumbNum\'", TextView.class);
        target.mVThumbWedynamic = Utils.findRequiredViewAsType(source, R.id.v_thumb_wedynamic, "field \'mVThumbWedynamic\'", RelativeLayout.class);
        target.mTxtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field \'mTxtCommentNum\'", TextView.class);
        target.mTxtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field \'mTxtShareNum\'", TextView.class);
        // The share area is typed RelativeLayout, so the layout must declare it as one.
        target.mVShareDynamic = Utils.findRequiredViewAsType(source, R.id.v_share_dynamic, "field \'mVShareDynamic\'", RelativeLayout.class);
        // The adapter resizes this container right after constructing the holder, so it must
        // already be set when the constructor returns, as it is here.
        target.mVWeVideoParent = Utils.findRequiredView(source, R.id.v_we_video_parent, "field \'mVWeVideoParent\'");
        // Untyped lookup; the adapter only attaches a click listener to it, which any View
        // supports.
        target.mVContentDynamicComment = Utils.findRequiredView(source, R.id.v_content_dynamic_comment, "field \'mVContentDynamicComment\'");
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field \'mImgSignFlag\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentDynmicAdapter.WeVideoViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means this binding keeps no reference to the holder after
        // unbind.
        this.target = null;

        // All fields bound in the constructor are nulled here in the same order.
        target.mImgCirleHeader = null;
        target.mTxtWriterName = null;
        target.mTxtDynamicSj = null;
        target.mImgDynmicMenu = null;
        target.mVDynamicMenu = null;
        target.mTxtWeDynamicContent = null;
        target.mImgDynamicCover = null;
        target.mTxtItemWeVideoDuration = null;
        target.mImgDynamicDz = null;
        target.mTxtThumbNum = null;
        target.mVThumbWedynamic = null;
        target.mTxtCommentNum = null;
        target.mTxtShareNum = null;
        target.mVShareDynamic = null;
        target.mVWeVideoParent = null;
        target.mVContentDynamicComment = null;
        target.mImgSignFlag = null;
    }
}
