/*
 * Shows a list of DirectSeedingInfo entries, each row with a title, start time, cover image and
 * coloured status tag. getView reuses recycled rows through the ViewHolder kept in the view tag.
 * It writes the title and formatted start time and loads the cover with Glide. Then it picks the
 * tag style and label from the live status and appends a participant count to the time text. The
 * list passed to the constructor is used by reference.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.DirectSeedingInfo;
import com.eldario.main.R;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class WriterIndexZhiBoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DirectSeedingInfo> seedings = new ArrayList<>();
    private int mode = TYPE_COLLAPSED;
    public static final int TYPE_EXPANDED = 1;
    public static final int TYPE_COLLAPSED = 0;

    public WriterIndexZhiBoAdapter(Context context, ArrayList<DirectSeedingInfo> seedings,int mode) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params are not applied by a
            // parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_writer_index_zhibo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DirectSeedingInfo seeding = seedings.get(position);
        // A null entry leaves the recycled row's previous content in place.
        if (seeding != null) {
            //标题
            holder.mTxtWriterIndexZhiboTitle.setText(seeding.getLiveTitle()+"");
            //播出时间
            holder.mTxtWriterIndexZhiboTime.setText( DateTimeUtils.formatTimeOrMonthDay(seeding.getPreStartTime())+"");
            //封面
            com.bumptech.glide.Glide.with(context).load(seeding.getLivePicture())
                    .error(R.drawable.product_default_horizontal)
                    .into(holder.mImgWriterIndexZhibo);
            //直播状态
            switch (seeding.getLiveStatus()){
                // Status 2 shows "预告" on a blue shape with the bespeak count. Status 3 shows "直播中"
                // on red and status 4 shows "回放" on a neutral shape, both with the partake count.
                // Because the time text is set fresh just above, each bind appends exactly once;
                // time "12:30" becomes "12:30  " plus formatCount's result plus "人参与". Other
                // status values leave the tag as the recycled row showed it.
                case 2:
                    holder.mTxtTagStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_tab_blue_rectangle));
                    holder.mTxtTagStatus.setText("预告");
                    holder.mTxtWriterIndexZhiboTime.append("  "+StringUtils.formatCount( seeding.getBespeakCount())+"人参与");
                    break;
                case 3:
                    holder.mTxtTagStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_tab_red_rectangle));
                    holder.mTxtTagStatus.setText("直播中");
                    holder.mTxtWriterIndexZhiboTime.append("  "+StringUtils.formatCount( seeding.getPartakeCount())+"人参与");
                    break;
                case 4:
                    holder.mTxtTagStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_tab_naturals_rectangle));
                    holder.mTxtTagStatus.setText("回放");
                    holder.mTxtWriterIndexZhiboTime.append("  "+StringUtils.formatCount( seeding.getPartakeCount())+"人参与");
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_writer_index_zhibo_title)
        TextView mTxtWriterIndexZhiboTitle;
        @BindView(R.id.txt_writer_index_zhibo_time)
        TextView mTxtWriterIndexZhiboTime;
        @BindView(R.id.img_writer_index_zhibo)
        ImageView mImgWriterIndexZhibo;
        @BindView(R.id.txt_tag_status)
        TextView mTxtTagStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
