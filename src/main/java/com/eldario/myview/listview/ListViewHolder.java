/*
 * Caches a row's child views by id so repeated binds skip findViewById. The constructor stores the
 * holder as the row's tag, which is how BaseListAdapter finds it again on a recycled row.
 */
package com.eldario.myview.listview;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder for {@link BaseListAdapter}: looks child views up once by id and keeps them.
 */
public class ListViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id caches null, and since null reads as absent, the lookup is retried on each
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
