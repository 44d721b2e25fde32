/*
 * Connects each field of a ContentDynmicAdapter.ViewHolder to a view inside an inflated content
 * row, and can later clear those fields. The constructor looks up every view by resource id under
 * the row root and writes it straight into the holder's package-private field. unbind nulls the
 * same fields and may run only once. ButterKnife.bind, called in the holder's constructor, finds
 * this class by its name and creates it.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

/**
 * As an Unbinder, it lets the caller of ButterKnife.bind release the holder's view references;
 * each instance remembers the one holder it filled.
 */
public class ContentDynmicAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private ContentDynmicAdapter.ViewHolder target;

    /**
     * Runs on the UI thread because it reads the view tree; source is the row root, and each id
     * below must exist under it.
     */
    @UiThread
    public ContentDynmicAdapter$ViewHolder_ViewBinding(ContentDynmicAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing or the view has another type, so a layout change fails at bind time instead
        // of leaving a null field.
        target.mImgCirleHeader = Utils.findRequiredViewAsType(source, R.id.img_cirle_header, "field \'mImgCirleHeader\'", CircleImageView.class);
        target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field \'mTxtWriterName\'", TextView.class);
        target.mTxtDynamicSj = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_sj, "field \'mTxtDynamicSj\'", TextView.class);
        target.imgDynmicMenu = Utils.findRequiredViewAsType(source, R.id.img_dynmic_menu, "field \'imgDynmicMenu\'", ImageView.class);
        target.mTxtDynmic = Utils.findRequiredViewAsType(source, R.id.txt_dynmic, "field \'mTxtDynmic\'", TextView.class);
        target.mImgContentLogo = Utils.findRequiredViewAsType(source, R.id.img_content_logo, "field \'mImgContentLogo\'", ImageView.class);
        target.mTxtContentDetail = Utils.findRequiredViewAsType(source, R.id.txt_content_detail, "field \'mTxtContentDetail\'", TextView.class);
        target.mTxtItemReadNum = Utils.findRequiredViewAsType(source, R.id.txt_item_read_num, "field \'mTxtItemReadNum\'", TextView.class);
        // Fields typed plain View use findRequiredView, which checks only that the view exists,
        // not its class.
        target.mVDynamicMenu = Utils.findRequiredView(source, R.id.v_dynamic_menu, "field \'mVDynamicMenu\'");
        target.mVImgsNum = Utils.findRequiredView(source, R.id.v_imgs_num, "field \'mVImgsNum\'");
        target.mTxtImgNum = Utils.findRequiredViewAsType(source, R.id.txt_img_num, "field \'mTxtImgNum\'", TextView.class);
        target.mTxtItemVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_video_duration, "field \'mTxtItemVideoDuration\'", TextView.class);
        target.mImgIcPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field \'mImgIcPlay\'", ImageView.class);
        target.mVideoZheZhao = Utils.findRequiredView(source, R.id.v_video_zhezhao, "field \'mVideoZheZhao\'");
        target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field \'mImgSignFlag\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentDynmicAdapter.ViewHolder target = this.target;
        // A second unbind fails loudly here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so this binding drops its own link to the
        // holder as well.
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.mImgCirleHeader = null;
        target.mTxtWriterName = null;
        target.mTxtDynamicSj = null;
        target.imgDynmicMenu = null;
        target.mTxtDynmic = null;
        target.mImgContentLogo = null;
        target.mTxtContentDetail = null;
        target.mTxtItemReadNum = null;
        target.mVDynamicMenu = null;
        target.mVImgsNum = null;
        target.mTxtImgNum = null;
        target.mTxtItemVideoDuration = null;
        target.mImgIcPlay = null;
        target.mVideoZheZhao = null;
        target.mImgSignFlag = null;
    }
}
