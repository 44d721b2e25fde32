/*
 * Supplies video cards to an adapter view from a list of WeVideo items held by reference. getView
 * inflates item_we_video only when no recycled row is given. At that point it sizes the cover
 * image once and stores a ViewHolder in the row's tag, and recycled rows get that holder back.
 * Every call then refills the avatar, name, title, counts and cover from the item at that
 * position, loading images through Glide with the adapter's context.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.WeVideo;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class WeVideoAdapter extends BaseAdapter {
    private ArrayList<WeVideo> videos = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to that list show after the
     * adapter is notified. A null list makes getCount throw.
     */
    public WeVideoAdapter(Context context, ArrayList<WeVideo> videos) {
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
        // The position doubles as the id, so an id follows the list order, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_we_video, null);
            holder = new ViewHolder(convertView);
            // The cover height is half the screen width divided by 0.62. A 1080 px screen gives
            // 540, and 540 / 0.62 = 870.97, which the cast truncates to 870. This runs only for
            // newly inflated rows; recycled rows keep the size set here.
            int w_initial = ScreenUtils.getScreenWidth(context) / 2;
            RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) ((double) w_initial / 0.62));
            holder.mImgWeVideoCover.setLayoutParams(layoutParams8);
            holder.mImgWeVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        WeVideo video = videos.get(position);
        if(video!=null){
            com.bumptech.glide.Glide.with(context).load(video.getUserHeadImg())
                    .error(R.drawable.ic_default_header)
                    .into(holder.mCirUserHeader);
            holder.mTxtUserName.setText("" + video.getPublishUserName());
            // Visibility is set in both branches because a recycled row may still carry the state
            // of the item it last showed.
            if(StringUtils.isEmpty(video.getTitle())){
                holder.mTxtWeVideoTitle.setVisibility(View.GONE);
            }else{
                holder.mTxtWeVideoTitle.setVisibility(View.VISIBLE);
                holder.mTxtWeVideoTitle.setText(""+video.getTitle());
            }

            // Both counts go through StringUtils.formatCount before their label suffix is
            // appended.
            holder.mTxtWeVideoPlayNum.setText(StringUtils.formatCount(video.getPlayCount())+"播放");
            holder.mTxtWeVideoThumbNum.setText(StringUtils.formatCount(video.getThumbCount())+"赞");
            com.bumptech.glide.Glide.with(context).load(video.getPic()).into( holder.mImgWeVideoCover);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_we_video_cover)
        ImageView mImgWeVideoCover;
        @BindView(R.id.cir_user_header)
        CircleImageView mCirUserHeader;
        @BindView(R.id.txt_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_we_video_title)
        TextView mTxtWeVideoTitle;
        @BindView(R.id.txt_we_video_play_num)
        TextView mTxtWeVideoPlayNum;
        @BindView(R.id.txt_we_video_thumb_num)
        TextView mTxtWeVideoThumbNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
