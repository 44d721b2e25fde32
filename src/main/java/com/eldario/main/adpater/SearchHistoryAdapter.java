/*
 * Lists search history entries as single text rows, each showing the entry's keyWord field. Rows
 * are recycled through a ViewHolder stored in the view's tag. The constructor takes the caller's
 * list itself, so edits to it appear after notifyDataSetChanged.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.KeySearch;
import com.eldario.main.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
    private ArrayList<KeySearch> searchHistories = new ArrayList<KeySearch>();
    private Context context;

    public SearchHistoryAdapter(Context context, ArrayList<KeySearch> searchHistories) {
        super();
        this.context = context;
        this.searchHistories = searchHistories;
    }

    @Override
    public int getCount() {
        return searchHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return searchHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        KeySearch node = searchHistories.get(pos);
        if (node != null) {
            // keyWord is read as a field, not through a getter. A null keyWord gives TextView
            // empty text.
            holder.txtSearchHistory.setText(node.keyWord);
        }

        return convertView;
    }

    /**
     * ButterKnife.bind assigns txtSearchHistory from the row by id through the generated binding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.txt_search_history) TextView txtSearchHistory;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
