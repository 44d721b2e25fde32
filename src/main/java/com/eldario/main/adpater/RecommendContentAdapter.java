/*
 * Fills a list with one row per Content. Each row shows a title and writer name, plus a cover
 * image that Glide loads from the first cover URL with a default placeholder. Rows come from
 * item_recommend_content and are reused through a holder kept in the row's tag. Because rows are
 * reused, getView sets or resets every part it touches, including the cover's visibility, on each
 * call.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldario.bean.Content;
import com.eldario.main.R;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

/**
 * The contents recommended under an article: cover, title and writer of each.
 */
public class RecommendContentAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getView read it directly, so a null list throws on first
     * use.
     */
    private ArrayList<Content> contents;
    private Context context;

    public RecommendContentAdapter(ArrayList<Content> contents, Context context) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it is not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with parent for layout params but not attached; the list view adds the row
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_content, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.img_recommend_content_cover);
            holder.title = (TextView) convertView.findViewById(R.id.txt_recommend_content_title);
            holder.writer = (TextView) convertView.findViewById(R.id.txt_recommend_content_writer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Content content = contents.get(position);
        holder.title.setText("" + content.getContentTitle());
        // The writer text is set on every call, to empty when StringUtils.isEmpty reports the name
        // empty, so a reused row loses the previous writer.
        holder.writer.setText(StringUtils.isEmpty(content.getWriterName()) ? "" : content.getWriterName());
        // Without a cover URL the image is hidden with GONE, so it takes no space. The else branch
        // must set VISIBLE again, because the recycled row may have been hidden for an earlier
        // item.
        if (StringUtils.isEmpty(content.getCoverUrl1())) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            // Glide ties the request to this context and replaces any earlier load on the same
            // ImageView, so a reused row does not end up showing the previous item's cover. The
            // placeholder shows until the image arrives.
            Glide.with(context).load(content.getCoverUrl1())
                    .placeholder(R.drawable.product_default_horizontal).into(holder.cover);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView cover;
        TextView title;
        TextView writer;
    }
}
