/*
 * RecyclerView row that shows a video while it is being uploaded. The constructor creates a
 * PublisherWeVideoService from the shared Retrofit instance, binds the annotated views through
 * ButterKnife and then sizes the background, overlay and cover to the given item height. That
 * order matters because initLayout dereferences the bound fields. bind then chooses between a
 * failure label and an in-progress label with the cover image and a progress number, based on
 * flags read from the WeVideo.
 */
package com.eldario.main.fragments.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.WeVideo;
import com.eldario.main.R;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.PublisherWeVideoService;

/**
 * describe:视频上传holder
 */
public class UpLoadWeVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_we_video_bg)
    ImageView imgWeVideoBg;
    @BindView(R.id.img_we_video_cover)
    ImageView mImgWeVideoCover;
    PublisherWeVideoService service;
    @BindView(R.id.txt_upload_video_over)
    TextView mTxtUploadVideoOver;
    @BindView(R.id.v_we_video_bg)
    View vWeVideoBg;
    @BindView(R.id.ctp_load_progress)
    ProgressBar mCTPUploadWevideoProgress;
    @BindView(R.id.v_we_video_upload_item)
    RelativeLayout vWeVideoUploadItem;
    private int itemHeight;
    private Context context;
    private WeVideo video;
    @BindView(R.id.txt_load_progress)
    public TextView mTxtLoadProgress;

    public UpLoadWeVideoHolder(View view, int itemHeight, Context context) {
        super(view);
        this.itemHeight = itemHeight;
        this.context = context;
        service = NetRetrofit2.instance().getRetrofit().create(PublisherWeVideoService.class);
        ButterKnife.bind(this, view);
        initLayout();
    }

    private void initLayout() {
        // -1 is MATCH_PARENT, so each of the three layers fills the row's width at the same fixed
        // height and, with no positioning rules, they overlap exactly.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, itemHeight);
        imgWeVideoBg.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, itemHeight);
        vWeVideoBg.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(-1, itemHeight);
        mImgWeVideoCover.setLayoutParams(lp3);
        mImgWeVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void bind(WeVideo video) {
        this.video = video;
        if (mCTPUploadWevideoProgress != null) {
            // The error flag wins over the uploading flag: a failed video hides the progress bar
            // and shows the failure text without loading the cover.
            if (this.video.isUpLoadWeVideoErorr()) {
                mCTPUploadWevideoProgress.setVisibility(View.GONE);
                mTxtUploadVideoOver.setText("上传视频失败");
            } else {
                mCTPUploadWevideoProgress.setVisibility(View.VISIBLE);
                mTxtUploadVideoOver.setText("上传视频中");
                if (!this.video.isUpLoadIng()) {
                    Glide.with(context).load(video.getPic()).into(mImgWeVideoCover);
                } else {
                    Glide.with(context).load(video.getPic()).into(mImgWeVideoCover);
                    // Appending an empty string turns the progress value into text, so a progress
                    // of 42 displays as "42".
                    mTxtLoadProgress.setText(video.getProgreess()+"");
                }
            }
        }
    }


}
