/*
 * Lists brands under letter headers, showing the header only on the first row of each letter. For
 * each row, getView takes the character code of the item's sort letters from getFirstLetter. It
 * then asks getPositionForSection for the first index whose uppercased sort letter has that code.
 * The header is shown only when that index equals the current row. A letter gets a single header
 * only if all its items sit next to each other.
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

public class PinpaiSelectAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PinpaiInfo> pinpaiList = new ArrayList<PinpaiInfo>();

	public PinpaiSelectAdapter(Context context, ArrayList<PinpaiInfo> dataList) {
		this.context = context;
		this.pinpaiList = dataList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_select_pinpai, null);
			holder.catalogText = (TextView) convertView
					.findViewById(R.id.txt_catalog);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txt_pinpai_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PinpaiInfo info = pinpaiList.get(position);
		if (info != null) {
			// Returns the character code of the sort letters' first character, not an index.
			int catalog = getFirstLetter(position);

			// Example: with sort letters A, B, B, row 1 finds index 1 and shows B, while row 2
			// also finds index 1 and hides its header.
			if (position == getPositionForSection(catalog)) {
				holder.catalogText.setVisibility(View.VISIBLE);
				holder.catalogText.setText(info.getSortLetters());
			} else {
				// Uses GONE so hidden headers take no space and rows within a group sit flush.
				holder.catalogText.setVisibility(View.GONE);
			}
			holder.titleText.setText(info.getName() + "");
		}
		return convertView;
	}

	public int getFirstLetter(int position) {
		return pinpaiList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 获取字母表中目标字母出现的位置
	 */
	public int getPositionForSection(int catalog) {
		// Scans from the top, so the first match wins, and each call costs time in proportion to
		// the list size.
		for (int index = 0; index < getCount(); index++) {
			int i = pinpaiList.get(index).getSortLetters().toUpperCase()
					.charAt(0);
			if (i == catalog) {
				return index;
			}
		}
		// -1 never equals a row position, so an unmatched code leaves the header hidden.
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String toSortLetter(String str) {
		String letter = str.trim().substring(0, 1).toUpperCase();
		if (letter.matches("[A-Z]")) {
			return letter;
		} else {
			return "#";
		}
	}

	private class ViewHolder {
		private TextView catalogText;
		private TextView titleText;
	}
}
