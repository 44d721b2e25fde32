/*
 * Shows one ImageShowFragment per ContentItemImgVo. getItem builds a new fragment for each request
 * and hands it the image at that position along with the shared close listener.
 */
package com.eldario.main.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eldario.bean.vo.ContentItemImgVo;
import com.eldario.main.fragments.imgs.ImageShowFragment;

import java.util.ArrayList;

public class ImageShowPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<ContentItemImgVo> images = new ArrayList<ContentItemImgVo>();
	private ImageShowFragment.OnCloseListener listener;
	public ImageShowPagerAdapter(FragmentManager fm, ArrayList<ContentItemImgVo> images,ImageShowFragment.OnCloseListener listener) {
		super(fm);
		this.images = images;
		this.listener = listener;
	}

	@Override
	public Fragment getItem(int arg0) {
		return ImageShowFragment.newInstance(images.get(arg0),listener);
	}

	@Override
	public int getCount() {
		return images.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every page stale on notifyDataSetChanged, so a change to the images
		// list recreates all pages through getItem.
		return POSITION_NONE;
	}
}
