/*
 * Binds the ten views of an IndexZhiBoAdapter row onto its ViewHolder fields, and clears them
 * again later. The constructor looks up each view by id in the inflated row and casts it to the
 * field's type. unbind drops the holder reference before anything else, so a second call finds it
 * null and throws, and only then nulls every field.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class IndexZhiBoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private IndexZhiBoAdapter.ViewHolder target;

    @UiThread
    public IndexZhiBoAdapter$ViewHolder_ViewBinding(IndexZhiBoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and type-checked: the quoted text names the field in the error
        // raised when the id is missing from the layout or the view has another class.
        target.mTxtVideoZhiboTag = Utils.findRequiredViewAsType(source, R.id.txt_video_zhibo_tag, "field 'mTxtVideoZhiboTag'", TextView.class);
        target.mTxtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'mTxtVideoTitle'", TextView.class);
        target.mImgVideoOnlyOne = Utils.findRequiredViewAsType(source, R.id.img_video_only_one, "field 'mImgVideoOnlyOne'", ImageView.class);
        target.mTxtItemBigVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_item_big_video_duration, "field 'mTxtItemBigVideoDuration'", TextView.class);
        target.mImgPlayer = Utils.findRequiredViewAsType(source, R.id.img_ic_player, "field 'mImgPlayer'", ImageView.class);
        target.mVVideoImg = Utils.findRequiredViewAsType(source, R.id.v_video_img, "field 'mVVideoImg'", FrameLayout.class);
        target.mTxtVideoFaburen = Utils.findRequiredViewAsType(source, R.id.txt_video_faburen, "field 'mTxtVideoFaburen'", TextView.class);
        target.mTxtVideoReadNum = Utils.findRequiredViewAsType(source, R.id.txt_video_read_num, "field 'mTxtVideoReadNum'", TextView.class);
        target.mTxtAdsTag = Utils.findRequiredViewAsType(source, R.id.txt_ads_tag, "field 'mTxtAdsTag'", TextView.class);
        target.mTxtVideoBigSj = Utils.findRequiredViewAsType(source, R.id.txt_video_big_sj, "field 'mTxtVideoBigSj'", TextView.class);
    }

    /**
     * An override must call through, as CallSuper asks, or the holder's fields keep their views.
     */
    @Override
    @CallSuper
    public void unbind() {
        IndexZhiBoAdapter.ViewHolder target = this.target;
        // Guards against clearing twice, because the reference is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtVideoZhiboTag = null;
        target.mTxtVideoTitle = null;
        target.mImgVideoOnlyOne = null;
        target.mTxtItemBigVideoDuration = null;
        target.mImgPlayer = null;
        target.mVVideoImg = null;
        target.mTxtVideoFaburen = null;
        target.mTxtVideoReadNum = null;
        target.mTxtAdsTag = null;
        target.mTxtVideoBigSj = null;
    }
}
