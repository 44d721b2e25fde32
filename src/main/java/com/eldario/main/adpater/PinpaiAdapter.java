/*
 * Supplies a brand list to a list view and highlights one row chosen by index. The highlighted row
 * gets a visible red line, a white background and the pressed text colour; every other row gets a
 * hidden line and the default colours. The selection lives in selectedPosition, where -1 means no
 * row is highlighted. Calling setSelectedPosition redraws all rows so the highlight moves. Rows
 * reuse inflated views through a holder kept in each view's tag.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldario.bean.PinpaiInfo;
import com.eldario.main.R;

import java.util.ArrayList;

public class PinpaiAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PinpaiInfo> pinpaiList = new ArrayList<PinpaiInfo>();
	/**
	 * Starts at -1, which matches no position, so no row is highlighted until a caller picks one.
	 */
	private int selectedPosition = -1;// 选中的位置

	public PinpaiAdapter(Context context, ArrayList<PinpaiInfo> dataList) {
		this.context = context;
		// The caller's list reference is kept, so later edits to that list appear here after a
		// redraw.
		this.pinpaiList = dataList;
		selectedPosition = -1;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws all rows so the old row loses its highlight and the new row gains it in the same
		// pass.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pinpaiList.size();
	}

	@Override
	public Object getItem(int position) {
		return pinpaiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so a row's id changes whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and looks up child views only when there is no recycled view; a recycled view
		// brings its cached holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news_pinpai, null);
			holder = new ViewHolder();
			holder.redLine = convertView.findViewById(R.id.v_red_line);
			holder.bottomLine = convertView.findViewById(R.id.v_bottom_line);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_item_news_pinpai);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PinpaiInfo pinpaiInfo = pinpaiList.get(position);
		if (pinpaiInfo != null) {
			// String concatenation turns a null name into the text "null" instead of throwing.
			holder.nameText.setText(pinpaiInfo.getName() + "");
			// Both branches set the line, background and text colour, so a recycled view that last
			// showed the selected row does not keep its highlight.
			if (selectedPosition == position) {
				holder.redLine.setVisibility(View.VISIBLE);
				convertView.setBackgroundResource(R.color.white);
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.txt_tab_pressed));
			} else {
				holder.redLine.setVisibility(View.INVISIBLE);
				convertView.setBackgroundResource(R.color.index_bg);
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.txt_title));
			}

		}
		return convertView;
	}

	private class ViewHolder {
		TextView nameText;
		View redLine;
		View bottomLine;
	}
}
