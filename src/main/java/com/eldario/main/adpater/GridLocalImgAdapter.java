/*
 * Supplies the cells of an image-picking grid from a list of ImageItem entries. An entry named
 * "add" is drawn as an add button, and every other entry is drawn from its path with a delete
 * icon. Each cell is one fixed square-ish height worked out once in the constructor. Taps on the
 * icon are reported through OnImageDeleteListener with the cell's position. The adapter does not
 * remove anything itself; the caller edits its list and refreshes.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class GridLocalImgAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private FrameLayout.LayoutParams layoutParams = null;
    private GridLocalImgAdapter.OnImageDeleteListener listener;

    public interface OnImageDeleteListener {
        /**
         * Receives the position of the cell whose delete icon was tapped. The position indexes the
         * list passed to the constructor.
         */
        void onImageDelete(int position);
    }


    public GridLocalImgAdapter(Context context, ArrayList<ImageItem> imageList, GridLocalImgAdapter.OnImageDeleteListener listener) {
        this.context = context;
        this.imageList = imageList;
        this.listener = listener;
        // Three cells share the screen width minus 60dp. On a 1080px screen at 3x density, that is
        // (1080 - 180) / 3 = 300px. This value becomes each cell's height, while the width fills
        // the column.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60)) / 3;
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, width);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridLocalImgAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_add_img, null);
            viewHolder = new GridLocalImgAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridLocalImgAdapter.ViewHolder) convertView.getTag();
        }
        ImageItem imageItem = imageList.get(position);
        if (imageItem != null) {
            // The same params object is shared by every cell, which works only because it is never
            // changed after construction.
            viewHolder.mImgGrid.setLayoutParams(layoutParams);
            // The name "add" marks the add-button entry. Its delete icon is hidden and a fixed
            // drawable is loaded instead of a file path.
            if (!StringUtils.isEmpty(imageItem.name) && imageItem.name.equals("add")) {
                viewHolder.mImgGrid.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.mImgDeleteAdd.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_add_img).into(viewHolder.mImgGrid);
            } else {
                viewHolder.mImgDeleteAdd.setVisibility(View.VISIBLE);
                viewHolder.mImgGrid.setScaleType(ImageView.ScaleType.FIT_XY);
                com.bumptech.glide.Glide.with(context).load(imageItem.path).into(viewHolder.mImgGrid);
            }
            // A new listener is set on every bind, so a recycled icon reports the position it now
            // shows, not the one it first showed.
            viewHolder.mImgDeleteAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageDelete(position);
                    }
                }
            });
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.img_grid)
        ImageView mImgGrid;
        @BindView(R.id.img_delete_add)
        ImageView mImgDeleteAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
