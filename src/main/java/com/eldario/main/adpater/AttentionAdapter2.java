/*
 * Shows a user's followed entries in a list, one row per UserCollect, with a logo, a short name
 * and a headline taken from the CollectFactorysView attached to the entry. getView follows the
 * holder pattern: a new row is inflated, its child views are cached in a holder stored in the
 * view's tag, and recycled rows read that holder back. The logo loads asynchronously through
 * Glide, with a placeholder shown until it arrives.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.bean.CollectFactorysView;
import com.eldario.bean.UserCollect;
import com.eldario.main.R;

import java.util.ArrayList;

public class AttentionAdapter2 extends BaseAdapter {

	private Context context;
	
	/**
	 * Replaced by the caller's list in the constructor, so the adapter reads that same list and
	 * sees later changes once it is notified.
	 */
	private ArrayList<UserCollect> collects = new ArrayList<UserCollect>();
	
	public AttentionAdapter2(Context context,ArrayList<UserCollect> collects) {
		
		this.context = context;
		this.collects = collects;
	}

	@Override
	public int getCount() {
		return collects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return collects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		
		View rootView = arg1;
		AttentionViewHolder holder;
		
		if(rootView == null)
		{
			
			holder = new AttentionViewHolder();
			// Inflated without a parent, so the list view supplies the row's layout parameters.
			rootView = LayoutInflater.from(context).inflate(R.layout.item_mine_attention, null);
			holder.logoImage = (ImageView)rootView.findViewById(R.id.img_pinpai_attention);
			holder.titleText = (TextView)rootView.findViewById(R.id.txt_pinpai_title);
			holder.descText = (TextView)rootView.findViewById(R.id.txt_pinpai_desc);
			rootView.setTag(holder);
		}else
		{
			holder = (AttentionViewHolder)rootView.getTag();
		}
		
		UserCollect collect = collects.get(arg0);
		// A null entry skips binding and returns the row as it is.
		if(collect != null)
		{
			CollectFactorysView apiForeignFactory = collect.getApiForeignFactory();
			// Concatenating with an empty string turns any value, null included, into text.
			holder.titleText.setText(""+apiForeignFactory.getFactory_ShortName());
			holder.descText.setText(""+apiForeignFactory.getNewsTitle());
			
			String logoUrl = apiForeignFactory.getFactoryLogo();
			
			//加载logo
			com.bumptech.glide.Glide.with(context)
			.load(logoUrl)
			.placeholder(R.drawable.product_default_vertical)
			.into(holder.logoImage);
			
			
		}
		return rootView;
	}
	
	/**
	 * Caches one row's child views so findViewById runs once per inflated row.
	 */
	private class AttentionViewHolder
	{
		View rootView;
		ImageView logoImage;
		TextView titleText;
		TextView descText;
	}

}
