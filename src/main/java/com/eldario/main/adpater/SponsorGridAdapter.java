/*
 * Shows a grid of images loaded from URL strings with Glide. Each cell fills its width and takes a
 * height derived from the screen width. Cells are recycled through a ViewHolder in the view's tag,
 * and a failed load shows a default drawable. The URL list is the caller's own list.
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

import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

public class SponsorGridAdapter extends BaseAdapter {

    private ArrayList<String> imageUrls = new ArrayList<String>();
    private Context context;

    public SponsorGridAdapter(Context context, ArrayList<String> imageUrls) {
        super();
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_sponsor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String imageUrl = imageUrls.get(position);

        // Integer math: the screen width minus the dp2px result is divided by 3, truncating.
        // Example: a width of 1080 and dp2px returning 270 give (1080 - 270) / 3 = 270.
        int screenWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 90.0f)) / 3;
        // Width is MATCH_PARENT, so only the height uses the computed value. With 270, the height
        // is (int)(270 * 0.64) = 172.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.64));
        holder.mImgItemSponsor.setLayoutParams(params);
        holder.mImgItemSponsor.setScaleType(ImageView.ScaleType.FIT_XY);

        // Glide clears any earlier request for the same ImageView, so a recycled cell won't show
        // the previous URL's image.
        com.bumptech.glide.Glide.with(context).load(imageUrl).error(R.drawable.product_default_horizontal).into(holder.mImgItemSponsor);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_item_sponsor) ImageView mImgItemSponsor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
