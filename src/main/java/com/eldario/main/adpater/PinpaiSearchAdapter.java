/*
 * Shows brand search results with one name per row, reusing recycled row views through a holder
 * stored in each view's tag.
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

public class PinpaiSearchAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PinpaiInfo> pinpaiList = new ArrayList<PinpaiInfo>();

	public PinpaiSearchAdapter(Context context, ArrayList<PinpaiInfo> dataList) {
		this.context = context;
		// The caller's list is held by reference, so getCount and getView read its current
		// contents.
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
		// Ids are positions, not values taken from the brand data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view already carries its holder, so the layout is inflated and searched only
		// for new rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_search_pinpai, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.txt_county_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PinpaiInfo info = pinpaiList.get(position);
		// A null item leaves the row's text unchanged, so a recycled view may still show a
		// previous name.
		if (info != null) {
			holder.nameText.setText(info.getName() + "");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView nameText;
	}

}
