/*
 * Pages through a caller-supplied list of fragments and returns the stored instance for each
 * position. Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so the pager
 * follows changes the caller makes to the list.
 */
package com.eldario.main.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	
	public FragmentListPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

}
