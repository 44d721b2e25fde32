/*
 * Supplies rows for list and grid views from a list the caller owns and keeps by reference.
 * getView inflates a row only when no recycled view is passed in, wraps it in a ListViewHolder
 * that stores itself as the row's tag, and lets the subclass look up its child views once in
 * initViews. On every call, bindView then fills those cached views for the current position.
 * Recycled rows get their holder back from the tag, so initViews runs once per inflated row.
 */
package com.eldario.myview.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a caller-owned list: subclasses give the row layout, cache their views once per
 * row in initViews and fill them in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no getView calls are made for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so after moveItem an item's id changes with its index.
        return position;
    }

    /** Moves one item to another index of the backing list (used by DragGridView). */
    void moveItem(int from, int to) {
        // remove shifts later items left before add inserts, so to is an index into the shortened
        // list; e.g. from 1 to 3 in [a,b,c,d] gives [a,c,d,b].
        list.add(to, list.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        // No recycled row: inflate against parent without attaching it, then let the subclass
        // cache its child views in the new holder.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), parent, false);
            holder = new ListViewHolder(convertView);
            initViews(holder);
        } else {
            // A recycled row carries the holder that ListViewHolder put in its tag, so no lookups
            // are repeated.
            holder = (ListViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(ListViewHolder viewHolder);

    protected abstract void bindView(ListViewHolder viewHolder, int position);
}
