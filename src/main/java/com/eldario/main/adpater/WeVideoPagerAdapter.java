/*
 * Pages through WeVideo items, one WeVideoPlayerFragment per video. getItem builds each fragment
 * with the current autoPlay flag and source type and records it in fragmentCache; destroyItem
 * removes it again. setPrimaryItem tracks the page and fragment being shown. getItemPosition reads
 * that state to decide which pages survive a notifyDataSetChanged, which setRefreshMode triggers.
 */
package com.eldario.main.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.eldario.bean.WeVideo;
import com.eldario.main.wevideo.WeVideoPlayerFragment;

import java.util.ArrayList;

public class WeVideoPagerAdapter extends FragmentStatePagerAdapter {
    private int currentPosition;
    private ArrayList<WeVideo> videos = new ArrayList<>();
    /**
     * Read only when getItem creates a fragment, so a change affects only pages created
     * afterwards.
     */
    private boolean autoPlay = false;
    private android.support.v4.util.SparseArrayCompat<Fragment> fragmentCache = new android.support.v4.util.SparseArrayCompat<>();
    private Fragment currentFragment = null;
    /**
     * 0 keeps the current page and the one after it on refresh; any other value rebuilds every
     * page.
     */
    private int refreshMode = 0;
    private int sourceType = 0;

    public WeVideoPagerAdapter(FragmentManager fm, ArrayList<WeVideo> listvideo, int sourceType) {
        super(fm);
        this.sourceType = sourceType;
        this.videos = listvideo;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public void setCurrentPosition(int currentIndex) {
        this.currentPosition = currentIndex;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public Fragment getItem(int pos) {
        WeVideoPlayerFragment fragment = WeVideoPlayerFragment.newInstance(this.videos.get(pos), this.autoPlay, this.sourceType);
        this.fragmentCache.put(pos, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.videos.size();
    }

    public void setRefreshMode(int refreshMode) {
        this.refreshMode = refreshMode;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.fragmentCache.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment primaryItem = (Fragment) object;
        // The pager calls this whenever the shown page changes, keeping currentPosition and
        // currentFragment in step for getItemPosition.
        this.currentPosition = position;
        if (this.currentFragment != primaryItem) {
            this.currentFragment = primaryItem;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // -1 is POSITION_UNCHANGED and -2 is POSITION_NONE. In mode 0, the fragment cached at
        // currentPosition + 1 and the current fragment stay, while every other page is rebuilt.
        // Example: while page 3 shows, pages 3 and 4 are kept.
        if (this.refreshMode == 0) {
            try {
                Fragment frag = this.fragmentCache.get(this.currentPosition + 1);
                if (frag != null && frag == fragment) {
                    return -1;
                }
            } catch (Exception e) {
            }
            if (this.currentFragment == fragment) {
                return -1;
            }
        }
        return -2;
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }
}
