/*
 * Shows local videos as tiles, each with a thumbnail and a duration, and a marker on at most one
 * selected tile. setSelectedPos stores the index and asks the widget to redraw. getView then shows
 * the marker only on the row whose position matches. Rows are recycled through a ViewHolder kept
 * in each view's tag.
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

import com.bumptech.glide.Glide;
import com.eldario.bean.LocalWeVideo;
import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.TimeUtils;

import java.util.ArrayList;

public class LocalWeVideoAdapter extends BaseAdapter {

    private ArrayList<LocalWeVideo> videos = new ArrayList<>();
    /**
     * -1 matches no position, so no marker shows until a selection is made.
     */
    private int selectedPos = -1;
    private Context context;

    public LocalWeVideoAdapter(ArrayList<LocalWeVideo> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    /**
     * 设置选中位置，以及通知数据更新
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        // Needed so that visible rows rebind and the marker moves; storing the index alone changes
        // nothing on screen.
        this.notifyDataSetChanged();
    }

    /**
     * 获取选中的是哪个位置
     */
    public int getSelectedPos() {
        return selectedPos;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_local_we_video, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        LocalWeVideo video = videos.get(position);

        if (video != null) {

            // Tile height is a quarter of the screen width, e.g. 1080 px gives 270 px; the same
            // params go to the selection overlay so that it covers the whole thumbnail.
            int imgWidht = ScreenUtils.getScreenWidth(context) / 4; // 图片高度

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgWidht);
            holder.mImgLocalWeVideo.setLayoutParams(layoutParams);
            holder.mImgLocalWeVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.mViewSelectPos.setLayoutParams(layoutParams);

            if (!StringUtils.isEmpty(video.getThumbPath())) {
                // The stored value is a path, so it is turned into a file URI for Glide.
                String uri = "file://" + video.getThumbPath();
                Glide.with(context)
                        .load(uri)
                        .into(holder.mImgLocalWeVideo);
            } else {
                // No thumbnail: replace any earlier load on this recycled view and leave it empty.
                Glide.with(context)
                        .load((String) null)
                        .into(holder.mImgLocalWeVideo);
            }

            // The duration is divided by 1000 before formatting, so a stored 65000 is passed on as
            // 65.
            holder.mTxtWeVideoDuration.setText("" + TimeUtils.formatDuration(video.getDuration() / 1000));

            // 选中位置显示选中标记
            if (selectedPos == position) {
                // Both branches set visibility because a recycled row may still show the marker
                // from another position.
                holder.mViewSelectPos.setVisibility(View.VISIBLE);
            } else {
                holder.mViewSelectPos.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_local_we_video)
        ImageView mImgLocalWeVideo;
        @BindView(R.id.txt_we_video_duration)
        TextView mTxtWeVideoDuration;
        @BindView(R.id.v_select_pos)
        View mViewSelectPos;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
