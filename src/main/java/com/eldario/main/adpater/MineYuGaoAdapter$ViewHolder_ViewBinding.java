/*
 * Binds the seven views of a MineYuGaoAdapter row, including a CircleImageView avatar, onto its
 * holder by id, and clears them on unbind. The constructor keeps the holder so that unbind can
 * reach it. unbind nulls that reference before the fields, so a second call throws instead of
 * clearing again.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

public class MineYuGaoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MineYuGaoAdapter.ViewHolder target;

    @UiThread
    public MineYuGaoAdapter$ViewHolder_ViewBinding(MineYuGaoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and type-checked; the error names the quoted field if the id is
        // absent or the view has another class.
        target.mTxtYugaoTitle = Utils.findRequiredViewAsType(source, R.id.txt_yugao_title, "field 'mTxtYugaoTitle'", TextView.class);
        target.mTxtYugaoJiabing = Utils.findRequiredViewAsType(source, R.id.txt_yugao_jiabing, "field 'mTxtYugaoJiabing'", TextView.class);
        target.mTxtYugaoTime = Utils.findRequiredViewAsType(source, R.id.txt_yugao_time, "field 'mTxtYugaoTime'", TextView.class);
        target.mTxtYugaoDate = Utils.findRequiredViewAsType(source, R.id.txt_yugao_date, "field 'mTxtYugaoDate'", TextView.class);
        target.mTxtYugaoMonth = Utils.findRequiredViewAsType(source, R.id.txt_yugao_month, "field 'mTxtYugaoMonth'", TextView.class);
        target.mImgYugaoHeaderImg = Utils.findRequiredViewAsType(source, R.id.img_yugao_header_img, "field 'mImgYugaoHeaderImg'", CircleImageView.class);
        target.mTxtYugaoWriterName = Utils.findRequiredViewAsType(source, R.id.txt_yugao_writer_name, "field 'mTxtYugaoWriterName'", TextView.class);
    }

    /**
     * An override must call this, as CallSuper requires, or the fields keep their views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineYuGaoAdapter.ViewHolder target = this.target;
        // The null reference is the only marker that the binding was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtYugaoTitle = null;
        target.mTxtYugaoJiabing = null;
        target.mTxtYugaoTime = null;
        target.mTxtYugaoDate = null;
        target.mTxtYugaoMonth = null;
        target.mImgYugaoHeaderImg = null;
        target.mTxtYugaoWriterName = null;
    }
}
