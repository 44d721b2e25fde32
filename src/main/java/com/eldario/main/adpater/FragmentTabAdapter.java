/*
 * Serves a fixed list of fragments and tab titles to a ViewPager by position. The titles array
 * needs an entry for every fragment index, or getPageTitle throws.
 */
package com.eldario.main.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[0];

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fs, String[] titles) {
        super(fm);
        this.fragments = fs;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int pos) {
        return this.fragments.get(pos);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return this.titles[pos];
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so each notifyDataSetChanged rebuilds every page from the list.
        return -2;
    }
}
