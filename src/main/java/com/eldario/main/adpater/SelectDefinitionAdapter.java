/*
 * Lists PlayUrl names and highlights the entry at selectedIndex in white while the others are
 * dimmed. getView compares each position with selectedIndex on every bind. Changing the index
 * therefore shows only after the caller triggers a redraw, such as notifyDataSetChanged.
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

import com.eldario.bean.PlayUrl;
import com.eldario.main.R;

import java.util.ArrayList;

public class SelectDefinitionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PlayUrl> playUrls = new ArrayList<PlayUrl>();
	/**
	 * Defaults to 0, so the first entry is highlighted until setSelectedIndex is called. A value
	 * outside the list highlights nothing.
	 */
	private int selectedIndex;
	public SelectDefinitionAdapter(Context context,ArrayList<PlayUrl> playUrls) {
		this.context = context ;
		this.playUrls = playUrls ;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only stores the index without redrawing, so callers must notify the adapter themselves.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return playUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return playUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ; 
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_definition, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		PlayUrl playUrl = playUrls.get(position);
		if(playUrl!=null){
			// Both branches set a color, so a recycled row never keeps an old highlight.
			if(selectedIndex==position){
				holder.mTxtSelectDefinition.setTextColor(context.getResources().getColor(R.color.white));
			}else{
				holder.mTxtSelectDefinition.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
			}
			holder.mTxtSelectDefinition.setText(playUrl.getName()+"");
		}
		
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.txt_select_definition) TextView mTxtSelectDefinition;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
