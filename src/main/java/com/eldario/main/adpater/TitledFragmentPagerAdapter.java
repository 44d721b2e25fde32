/*
 * Pages through a caller-supplied list of fragments and titles each page with the string at the
 * same index. Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so both lists
 * can be changed and the pager follows.
 */
package com.eldario.main.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	private ArrayList<String> titles = new ArrayList<String>();
	
	public TitledFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments,ArrayList<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	
	@Override
	public Fragment getItem(int arg0) {
		// Returns the stored instance rather than building a new fragment.
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		
		// titles is indexed in step with fragments, so it must be at least as long.
		return titles.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
