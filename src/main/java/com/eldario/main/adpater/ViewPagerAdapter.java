/*
 * Pages through prebuilt views: instantiateItem adds the view at a position to the container and
 * returns that view as the page key, so isViewFromObject is an identity check and destroyItem
 * removes the same view again.
 */
package com.eldario.main.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;
	
	public ViewPagerAdapter(List<View> anems)
	{
		this.views = anems;
	}
	@Override
	public int getCount() {
		// A null list counts as zero pages.
		if(views != null)
		{
			return views.size();
		}
		return 0;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so every view in the list must be distinct and not
		// attached elsewhere.
		container.addView(views.get(position));
		return views.get(position);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
