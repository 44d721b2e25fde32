/*
 * Banner page holder that shows one advertisement subject as an image stretched to fill its view.
 * The banner first calls initView to look up the ImageView and set FIT_XY scaling. It then calls
 * updateUI with each item, which casts the item to AdsSubject and loads its image through Glide,
 * falling back to a default drawable when loading fails.
 */
package com.eldario.main.fragments.holder;

import android.view.View;
import android.widget.ImageView;

import com.bluteam.customview.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.eldario.bean.AdsSubject;
import com.eldario.main.R;

public class AdsSubjectHolder extends Holder {

    private ImageView image;

    @Override
    public void updateUI(Object data) {
        AdsSubject subject = (AdsSubject) data;
        bindSubject(subject);
    }

    public AdsSubjectHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View view) {
        image = (ImageView) view.findViewById(R.id.img_ads_subject);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 设置数据
     */
    public void bindSubject(AdsSubject subject) {
        // Returns silently when there is no subject, image view or context yet, for example if
        // updateUI runs before initView has found the image.
        if (subject == null || image == null || itemView == null || itemView.getContext() == null)
            return;
        Glide.with(itemView.getContext().getApplicationContext()).load(subject.getSubjectImage())
                .error(R.drawable.product_default_horizontal).into(image);
    }
}
