/*
 * Lists brand names, one PinpaiInfo per row in a layout with a single TextView. Recycled rows are
 * reused through a holder kept in the view tag, so views are looked up only when a row is first
 * inflated.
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

public class BrandAdapter extends BaseAdapter {

	private Context context;
	
	/**
	 * Replaced by the caller's list in the constructor, so both share one list.
	 */
	private ArrayList<PinpaiInfo> brands = new ArrayList<PinpaiInfo>();
	
	public BrandAdapter(Context context,ArrayList<PinpaiInfo> brands) {
		this.context = context;
		this.brands = brands;
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int arg0) {
		return brands.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View rootView = arg1;
		BrandViewHolder holder;
		
		if(rootView == null)
		{
			holder = new BrandViewHolder();
			// Inflated without a parent, so the list view assigns the row's layout parameters.
			rootView = LayoutInflater.from(context).inflate(R.layout.item_hot_city, null);
			holder.nameText = (TextView)rootView.findViewById(R.id.txt_hot_city_name);
			rootView.setTag(holder);
		}else
		{
			holder = (BrandViewHolder)rootView.getTag();
		}
		
		PinpaiInfo pinPaiInfo = brands.get(arg0);
		// A null entry leaves the text view untouched.
		if(pinPaiInfo != null)
		{
			// Concatenation turns a null name into text rather than failing.
			holder.nameText.setText(""+pinPaiInfo.getName());;
		}
		return rootView;
	}
	
	private class BrandViewHolder
	{
		TextView nameText;
	}

}
