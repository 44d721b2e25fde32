/*
 * Connects UpLoadWeVideoHolder's annotated fields to views inside its item layout and releases
 * them later. The constructor finds each view by id under source; Utils throws when an id is
 * absent or has the wrong type, and puts the quoted field name into that error. unbind works only
 * once: it clears the stored target first, so a second call throws IllegalStateException, and it
 * then nulls every bound field.
 */
package com.eldario.main.fragments.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class UpLoadWeVideoHolder_ViewBinding implements Unbinder {
    private UpLoadWeVideoHolder target;

    @UiThread
    public UpLoadWeVideoHolder_ViewBinding(UpLoadWeVideoHolder target, View source) {
        this.target = target;

        target.mImgWeVideoCover = Utils.findRequiredViewAsType(source, R.id.img_we_video_cover, "field 'mImgWeVideoCover'", ImageView.class);
        target.mTxtUploadVideoOver = Utils.findRequiredViewAsType(source, R.id.txt_upload_video_over, "field 'mTxtUploadVideoOver'", TextView.class);
        target.imgWeVideoBg = Utils.findRequiredViewAsType(source, R.id.img_we_video_bg, "field 'imgWeVideoBg'", ImageView.class);
        // vWeVideoBg is declared as a plain View, so it is looked up without a type cast.
        target.vWeVideoBg = Utils.findRequiredView(source, R.id.v_we_video_bg, "field 'vWeVideoBg'");
        target.mCTPUploadWevideoProgress = Utils.findRequiredViewAsType(source, R.id.ctp_load_progress, "field 'mCTPUploadWevideoProgress'", ProgressBar.class);
        target.vWeVideoUploadItem = Utils.findRequiredViewAsType(source, R.id.v_we_video_upload_item, "field 'vWeVideoUploadItem'", RelativeLayout.class);
        target.mTxtLoadProgress = Utils.findRequiredViewAsType(source, R.id.txt_load_progress, "field 'mTxtLoadProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpLoadWeVideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgWeVideoCover = null;
        target.mTxtUploadVideoOver = null;
        target.imgWeVideoBg = null;
        target.vWeVideoBg = null;
        target.mCTPUploadWevideoProgress = null;
        target.vWeVideoUploadItem = null;
        target.mTxtLoadProgress = null;
    }
}
