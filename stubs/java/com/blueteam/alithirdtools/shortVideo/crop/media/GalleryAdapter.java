// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.GalleryAdapter (library not served here): the
// grid cells of the video gallery (square thumbnail, length, selection frame); a tap selects the cell and is passed
// to the loader's click listeners.
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Cell> {
    final List<MediaItem> items = new ArrayList<>();
    private final MediaLoader loader;
    private final MediaProvider provider;
    private final boolean hideDuration;
    private int selectedPosition = -1;

    GalleryAdapter(MediaLoader loader, MediaProvider provider, boolean hideDuration) {
        this.loader = loader;
        this.provider = provider;
        this.hideDuration = hideDuration;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, widthSpec);
            }
        };
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.DKGRAY);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView length = new TextView(parent.getContext());
        length.setTextColor(Color.WHITE);
        length.setPadding(6, 2, 6, 2);
        frame.addView(length, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return new Cell(frame, image, length);
    }

    @Override
    public void onBindViewHolder(final Cell cell, int position) {
        MediaItem item = items.get(position);
        provider.showThumbnail(item, cell.image);
        long seconds = item.duration / 1000;
        cell.length.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        cell.length.setVisibility(hideDuration ? View.GONE : View.VISIBLE);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(position == selectedPosition ? 6 : 0, Color.parseColor("#FFCC00"));
        ((FrameLayout) cell.itemView).setForeground(frame);
        cell.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = cell.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(pos);
                notifyDataSetChanged();
                loader.dispatchItemClick(items.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Cell extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView length;

        Cell(View itemView, ImageView image, TextView length) {
            super(itemView);
            this.image = image;
            this.length = length;
        }
    }
}
