/*
 * Pages through a prepared list of fragments, titling each page with the name of the
 * ContentClassification at the same index. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager discard and recreate all pages through getItem.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldario.bean.vo.ContentClassification;

import java.util.ArrayList;

public class ClassificationPagerAdapter extends FragmentStatePagerAdapter {

	private FragmentManager fragmentManager;
	private Context context;
	private ArrayList<ContentClassification> classifications = new ArrayList<ContentClassification>();
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public ClassificationPagerAdapter(FragmentManager fm,Context context,ArrayList<ContentClassification> classifications,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.context = context;
		this.classifications = classifications;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int arg0) {
		// Returns the stored instance, so a recreated page reuses the same fragment object.
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Indexed in step with fragments, so classifications must hold at least as many entries as
		// fragments.
		return classifications.get(position).getContentClassificationName();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
