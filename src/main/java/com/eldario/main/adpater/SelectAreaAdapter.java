/*
 * Lists areas with a letter header above the first area of each initial and a fixed header above
 * position 0. Tapping an area name reports its position and geo id to an optional listener.
 * getView decides on a header by asking findPositionByInitial for the first index whose uppercased
 * initial equals this row's initial. The header shows only when that index is the row itself.
 * Areas sharing an initial therefore need to be adjacent for each group to get its header.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.GeoArea;
import com.eldario.main.R;

import java.util.ArrayList;

public class SelectAreaAdapter extends BaseAdapter {

    private ArrayList<GeoArea> areas = new ArrayList<GeoArea>();
    private Context context;
    /**
     * The listener is optional, and until setListener is called, taps are ignored.
     */
    private OnAreaSelectedListener listener;

    public SelectAreaAdapter(ArrayList<GeoArea> areas, Context context) {
        super();
        this.areas = areas;
        this.context = context;
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_area, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GeoArea geoArea = areas.get(position);
        if (geoArea != null) {
            // Position 0 always gets the fixed header and no divider, whatever its letters.
            if (position == 0) {
                holder.mVStick.setVisibility(View.VISIBLE);
                holder.mTxtStickName.setText("您当前可能在");
                holder.mVLine.setVisibility(View.GONE);
            } else {
                holder.mVLine.setVisibility(View.VISIBLE);
                // Example: initials X, A, B, B at positions 0 to 3. For position 3, the scan finds
                // 'B' first at 2, and 3 ≠ 2, so there is no header. Position 2 matches itself and
                // shows "B". Every entry needs non-empty sort letters, or charAt(0) throws.
                int sectionPosition = findPositionByInitial(getSortInitial(position));
                if (position == sectionPosition) {
                    holder.mVStick.setVisibility(View.VISIBLE);
                    holder.mTxtStickName.setText(geoArea.getSortLetters());
                } else {
                    holder.mVStick.setVisibility(View.GONE);
                }
            }
            holder.mTxtCityName.setText(geoArea.getShortName() + "");
            // The listener is rebuilt on every bind with this position captured, and it reads the
            // area again at click time.
            holder.mTxtCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeoArea area = areas.get(position);
                    if (listener != null) {
                        listener.onAreaSelected(position, area.getGeoId());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Returns the first character of the sort letters as its char code, exactly as stored, for
     * comparison with the chars scanned below.
     */
    public int getSortInitial(int position) {
        return areas.get(position).getSortLetters().charAt(0);
    }

    /**
     * A linear scan over all rows that returns the first index whose uppercased initial equals the
     * given code, or -1 if none does. If position 0 shares an initial with position 1, the scan
     * returns 0, so position 1 shows no letter header.
     */
    public int findPositionByInitial(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = areas.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(int position, int id);
    }

    /**
     * This holder extends RecyclerView.ViewHolder, which rejects a null itemView. As a non-static
     * inner class, it also keeps a reference to the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_stick_name) TextView mTxtStickName;
        @BindView(R.id.v_stick) RelativeLayout mVStick;
        @BindView(R.id.txt_city_name) TextView mTxtCityName;
        @BindView(R.id.v_line) View mVLine;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
