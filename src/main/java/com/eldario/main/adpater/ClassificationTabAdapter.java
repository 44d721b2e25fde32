/*
 * Draws classification tabs in a RecyclerView, colouring the selected tab differently and showing
 * a small marker on tabs whose classification reports one. The selected index lives in
 * selectedPosition; a tap stores the tapped index and then reports it to the OnTabClickListener.
 * Colors are chosen only in onBindViewHolder, so storing an index recolors nothing until rows are
 * bound again.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;

import java.util.ArrayList;

public class ClassificationTabAdapter extends RecyclerView.Adapter<ClassificationTabAdapter.TabViewHolder> {

	Context context;
	private ArrayList<ContentClassification> classifications = new ArrayList<ContentClassification>();
	/**
	 * -1 matches no position, so no tab is highlighted until one is selected.
	 */
	private int selectedPosition = -1;
	private OnTabClickListener tabClickListener = null;
	
	public ClassificationTabAdapter(Context context,ArrayList<ContentClassification> classifications,OnTabClickListener tabClickListener) {
		this.context = context;
		this.classifications = classifications;
		this.tabClickListener = tabClickListener;
	}
	
	/**
	 * Only stores the index; the color changes when the affected rows are next bound.
	 */
	public void setSelectPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		// Inflated with the parent but not attached, so the row gets layout parameters generated
		// by the RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.txt_index_tab, parent,false);
		TabViewHolder viewHolder = new TabViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(TabViewHolder holder, final int position) {
		ContentClassification classification = classifications.get(position);
		
		//判断是否为选择项
		if(selectedPosition == position)
		{
			holder.titleText.setTextColor(context.getResources().getColor(R.color.txt_red_post));
		}else
		{
			holder.titleText.setTextColor(context.getResources().getColor(R.color.txt_index_tab));
		}
		holder.titleText.setText(classification.getContentClassificationName());
		
		// A new listener is set on each bind and captures that bind's position; with a null
		// listener a tap does nothing, not even change the selection.
		holder.titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(tabClickListener != null)
				{
					setSelectPosition(position);
					tabClickListener.onTabClick(position);
				}
			}
		});
		
		//判断是否有下标
		if(classification.isHavedTip())
		{
			// Visibility is set in both branches since a recycled holder may carry another tab's
			// marker state.
			holder.tipView.setVisibility(View.VISIBLE);
		}else
		{
			holder.tipView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return classifications.size();
	}
	
	public class TabViewHolder extends RecyclerView.ViewHolder
	{
		TextView titleText;
		View tipView;
		public TabViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView)itemView.findViewById(R.id.txt_index_bar_tab);
			tipView = itemView.findViewById(R.id.v_tab_index_tip);
		}
	}
	
	
	/**
	 * Callback for taps, receiving the adapter position of the tapped tab.
	 */
	public interface OnTabClickListener
	{
		public void onTabClick(int position);
	}
}
