/*
 * Shows one row per Dynamic in a RecyclerView, each inflated from item_writer_dynamic.
 * onCreateViewHolder and onBindViewHolder forward to the public createItemHolder and
 * bindItemHolder. createItemHolder finds the holder's txtName by findViewById, and bindItemHolder
 * sets that row's name text.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eldario.bean.Dynamic;
import com.eldario.main.R;

import java.util.ArrayList;

public class WriterDynamicAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by WriterDynamicAdapter_ViewBinding; it is separate from ItemViewHolder.txtName,
     * which the rows use.
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    private LayoutInflater inflater;
    private ArrayList<Dynamic> dynamics = new ArrayList<>();

    public WriterDynamicAdapter(Context context, ArrayList<Dynamic> dynamics) {
        inflater = LayoutInflater.from(context);
        this.dynamics = dynamics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory here, so every holder
        // is an ItemViewHolder.
        bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View view = inflater.inflate(R.layout.item_writer_dynamic, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.txtName = (TextView) view.findViewById(R.id.txt_name);
        return holder;
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
        holder.txtName.setText("Test");
    }
}
