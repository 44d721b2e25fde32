/*
 * Exposes a list of CollectVo items to a list view: the count, item lookup and position ids come
 * straight from the caller's list.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldario.bean.vo.CollectVo;

import java.util.ArrayList;

public class CollectVoAdapter extends BaseAdapter {

	/**
	 * Replaced by the caller's list in the constructor, so the adapter shares that list.
	 */
	private ArrayList<CollectVo> items = new ArrayList<CollectVo>();
	private boolean flag = false;
	private Context context;
	
	public CollectVoAdapter(Context context,ArrayList<CollectVo> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids move when items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	private static class ViewHolderC
	{
	}
	
	private static class ViewHolderA
	{
	}
	
	private static class ViewHolderB
	{
	}
}
