/*
 * Lists upcoming broadcasts, one recycled row per entry, showing the title, guest, author avatar
 * and name, and the planned start. getView reuses the holder kept in the row's tag when a view is
 * handed back. It shows the start as a time with a start label, prefixed by the date only when the
 * start is not today.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.DirectSeeding;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MineYuGaoAdapter extends BaseAdapter {

    /**
     * The caller's list is kept as given, so edits to it appear after notifyDataSetChanged.
     */
    private ArrayList<DirectSeeding> seedings = new ArrayList<>();
    private Context context;

    public MineYuGaoAdapter(Context context, ArrayList<DirectSeeding> seedings) {
        this.context = context;
        this.seedings = seedings;
    }

    @Override
    public int getCount() {
        return seedings.size();
    }

    @Override
    public Object getItem(int position) {
        return seedings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_yugao, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DirectSeeding seeding = seedings.get(position);
        if (seeding != null) {
            holder.mTxtYugaoTitle.setText("" + seeding.getLiveTitle());
            // The guest name is prefixed with the label "Guest:".
            holder.mTxtYugaoJiabing.setText("嘉宾：" + seeding.getLiveGuest());

            // Glide shows ic_default_header if the avatar fails to load.
            Glide.with(context).load(seeding.getPublishUserImage()).error(R.drawable.ic_default_header).into(holder.mImgYugaoHeaderImg);
            holder.mTxtYugaoWriterName.setText("" + seeding.getPublishUserName());

            // An exception from any of these time calls ends the block and is ignored; the title,
            // guest and author set above still show.
            try {
                Date dates = TimeUtils.parseDate(seeding.getPreStartTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dates);
                // A start today leaves the date part blank; any other day gets the formatted date
                // and a " | " separator before the time and its start label.
                if (TimeUtils.isToday(calendar)) {
                    holder.mTxtYugaoMonth.setText("");
                } else {
                    holder.mTxtYugaoMonth.setText(TimeUtils.formatDate(seeding.getPreStartTime()) + " | ");
                }
                holder.mTxtYugaoDate.setText(TimeUtils.formatTime(seeding.getPreStartTime()) + "开播");
            } catch (Exception ex) {

            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_yugao_title)
        TextView mTxtYugaoTitle;
        @BindView(R.id.txt_yugao_jiabing)
        TextView mTxtYugaoJiabing;
        @BindView(R.id.txt_yugao_time)
        TextView mTxtYugaoTime;
        @BindView(R.id.txt_yugao_date)
        TextView mTxtYugaoDate;
        @BindView(R.id.txt_yugao_month)
        TextView mTxtYugaoMonth;
        @BindView(R.id.img_yugao_header_img)
        CircleImageView mImgYugaoHeaderImg;
        @BindView(R.id.txt_yugao_writer_name)
        TextView mTxtYugaoWriterName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
