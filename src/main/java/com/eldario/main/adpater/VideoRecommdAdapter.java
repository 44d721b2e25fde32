/*
 * Shows recommended videos from a VideoVo list, one row per item with cover, title, writer and
 * play count, and duration. getView reuses rows through a ButterKnife ViewHolder stored as the row
 * tag, then overwrites every text and the cover for the current item.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.VideoVo;
import com.eldario.main.R;

import java.util.ArrayList;

public class VideoRecommdAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced in the constructor by the caller's list, which is kept by reference.
     */
    private ArrayList<VideoVo> videos = new ArrayList<>();

    public VideoRecommdAdapter(Context context, ArrayList<VideoVo> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_recommd, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VideoVo videoVo = videos.get(position);
        // A null item skips binding, so the recycled row keeps its previous values.
        if (videoVo != null) {
            // Glide loads the cover into the reused image view, replacing the previous row's
            // picture.
            com.bumptech.glide.Glide.with(context).load(videoVo.getCoverUrl1()).into(viewHolder.mImgItemVideoCover);
            viewHolder.mTxtItemVideoTitle.setText("" + videoVo.getContentTitle());
            // The info line joins writer name, two spaces, play count and the 播放 suffix; for
            // example, writer A with 120 plays reads A  120播放.
            viewHolder.mTxtItemVideoInfo.setText(videoVo.getWriterName() + "  " + videoVo.getCount() + "播放");
            viewHolder.mTxtItemVideoDuration.setText("" + videoVo.getVideoLength());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_item_video_title)
        TextView mTxtItemVideoTitle;
        @BindView(R.id.txt_item_video_info)
        TextView mTxtItemVideoInfo;
        @BindView(R.id.img_item_video_cover)
        ImageView mImgItemVideoCover;
        @BindView(R.id.txt_item_video_duration)
        TextView mTxtItemVideoDuration;
        @BindView(R.id.v_cover)
        FrameLayout vCover;

        /**
         * ButterKnife.bind fills the annotated fields from base through the holder's ViewBinding
         * class; every id must exist in item_video_recommd.
         */
        ViewHolder(View base) {
            ButterKnife.bind(this, base);
        }
    }
}
