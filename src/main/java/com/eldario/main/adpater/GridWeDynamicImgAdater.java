/*
 * Supplies the cells of a picture grid from a list of ImageVo entries, loading each path through
 * Glide with a placeholder. Each cell's height depends on how many pictures the list holds. One
 * picture is large, two or four use halves of the width, and any other count uses thirds. The
 * space taken off the screen width includes a margin the caller sets in dp. The margin is read on
 * every getView, so a change only affects cells bound later.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.ImageVo;
import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

public class GridWeDynamicImgAdater extends BaseAdapter {
    private Context context;
    /**
     * Extra horizontal space in dp taken off the screen width before the cell size is worked out.
     * It starts at 0.
     */
    private int margin = 0;
    private ArrayList<ImageVo> imageList = new ArrayList<>();

    public GridWeDynamicImgAdater(Context context, ArrayList<ImageVo> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageVo imageItem = imageList.get(position);
        if (imageItem != null) {
            //控制图片大小
            int width = 0;
            // Sizes depend on the total count, not on the position. At 1080px and 3x density with
            // margin 0, one picture gives (1080 - 60) * 0.54 = 550px. Two or four give (1080 - 75)
            // / 2 = 502px. Three gives (1080 - 90) / 3 = 330px.
            switch (getCount()) {
                case 1:
                    width = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, margin+20)) * 0.54);
                    break;
                case 2:
                    width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, margin + 25)) / 2;
                    break;
                case 4:
                    width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, margin + 25)) / 2;
                    break;
                default:
                    width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, margin+30)) / 3;
                    break;

            }
            // The computed size is used as the height, with the width filling the column.
            // CENTER_CROP then fills that box without distortion.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            viewHolder.mImgGrid.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.mImgGrid.setLayoutParams(layoutParams);
            com.bumptech.glide.Glide.with(context).load(imageItem.getPath()).placeholder(R.drawable.product_default_horizontal).into(viewHolder.mImgGrid);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.img_grid)
        ImageView mImgGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
