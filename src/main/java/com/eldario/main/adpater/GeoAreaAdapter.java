/*
 * Binds a list of GeoArea entries to simple one-line rows that show each area's name. getView
 * reuses recycled rows through a holder kept in the view's tag, and the constructor keeps the
 * caller's list by reference.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldario.bean.GeoArea;
import com.eldario.main.R;

import java.util.ArrayList;

public class GeoAreaAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<GeoArea> areas = new ArrayList<GeoArea>();

    public GeoAreaAdapter(Context context, ArrayList<GeoArea> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GeoAreaViewHolder holder;

        if (convertView == null) {
            // A null parent means layout parameters on the XML root of item_city are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            holder = new GeoAreaViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_item_city_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no lookup is repeated.
            holder = (GeoAreaViewHolder) convertView.getTag();
        }

        GeoArea area = areas.get(position);
        if (area != null) {
            // A null entry leaves the recycled row's old name in place, and a null name is shown
            // as the text "null".
            holder.nameView.setText("" + area.getGeoName());
        }
        return convertView;
    }

    private class GeoAreaViewHolder {
        TextView nameView;
    }
}
