/*
 * Turns a list of filter path strings into a row of tappable labels and keeps one of them
 * highlighted. A tap changes the highlight locally and passes the tapped string, wrapped in
 * FilterItem, and its position to the FilterSelectListener. A caller can also move the highlight
 * with setSelectedIndex.
 */
package com.eldario.main.wevideo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.main.R;
import com.eldario.main.wevideo.bean.FilterItem;

import java.io.File;
import java.util.List;

/**
 * The recorder's filters in a row. Each name is a filter folder's path (the first, empty, means
 * no filter); the cell shows the folder's name and marks the selected one.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private Activity activity;
    private List<String> filterNames;
    /**
     * Position of the highlighted row; 0 selects the first entry until a tap or setSelectedIndex
     * changes it.
     */
    private int selectedIndex = 0;
    private FilterSelectListener listener;

    public FilterAdapter(Activity activity, List<String> filterNames) {
        this.activity = activity;
        this.filterNames = filterNames;
    }

    public void setOnFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The index is not range-checked; a value outside the list leaves every row dimmed.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recoder_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        final String name = filterNames.get(position);
        // A null or empty entry shows a fixed label; any other entry shows only its last path
        // segment, so "/x/filters/warm" shows "warm".
        holder.name.setText(name == null || name.length() == 0 ? "原画" : new File(name).getName());
        // The selected row is fully opaque and the others are half transparent, so the highlight
        // is shown by alpha alone.
        holder.name.setAlpha(position == selectedIndex ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                // Every row is rebound, so the old highlight is dimmed at the same time as the new
                // one is lit.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFilterSelected(new FilterItem(name), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterNames.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        FilterViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_recoder_filter_name);
        }
    }
}
