/*
 * Fills a list with one row per Guest, each row being the guest's name and introduction. Rows are
 * inflated from item_ls_guest_info only when no recycled row is offered. Each row's two text views
 * are looked up once and kept in a holder stored as the row's tag, so reused rows skip
 * findViewById.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldario.bean.Guest;
import com.eldario.main.R;

import java.util.ArrayList;

/**
 * The guests of a live: each row shows a guest's name and introduction.
 */
public class GuestLsAdapter extends BaseAdapter {

    /**
     * Held by reference, so later changes by the caller show after notifyDataSetChanged; a null
     * list makes getCount throw.
     */
    private ArrayList<Guest> guests;
    private Context context;

    public GuestLsAdapter(ArrayList<Guest> guests, Context context) {
        this.guests = guests;
        this.context = context;
    }

    @Override
    public int getCount() {
        return guests.size();
    }

    @Override
    public Object getItem(int position) {
        return guests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the parent's layout params
            // but leaves adding the row to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ls_guest_info, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txt_guest_info_name);
            holder.introduce = (TextView) convertView.findViewById(R.id.txt_guest_info_introduce);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set as its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        Guest guest = guests.get(position);
        // Both texts are always set, with null shown as empty, so a reused row never keeps the
        // previous guest's text.
        holder.name.setText(guest.getGuestName() == null ? "" : guest.getGuestName());
        holder.introduce.setText(guest.getGuestIntroduce() == null ? "" : guest.getGuestIntroduce());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView introduce;
    }
}
