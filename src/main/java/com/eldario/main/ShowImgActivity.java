/*
 * Full-screen pager for a list of image URLs passed in the intent. It opens at a given index and
 * shows a position/total counter. onCreate turns the "bundle" extra into ContentItemImgVo items,
 * setupPager gives them to the pager adapter and jumps to the start index, and tapping an image
 * goes back.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldario.bean.vo.ContentItemImgVo;
import com.eldario.main.adpater.ImageWebPagerAdapter;
import com.eldario.main.fragments.imgs.ImageWebFragment;

import java.util.ArrayList;

public class ShowImgActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, ImageWebFragment.OnImageClickListener{

    protected ImageWebPagerAdapter adapter;
    protected ArrayList<ContentItemImgVo> images = new ArrayList<>();
    private int currentPosition = -1;
    private TextView positionText;
    private TextView totalText;
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        bindViews();

        // Exceptions are swallowed. If the "bundle" extra is absent, images stays empty and
        // currentPosition stays -1, so the pager opens with total "/0" and no start item.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            ArrayList<String> imageList = bundle.getStringArrayList("list_image");
            currentPosition = bundle.getInt("index");
            images.clear();
            if(imageList != null && imageList.size()>0){
                for (String sourceImageStr : imageList) {
                    ContentItemImgVo contentItemImgVo = new ContentItemImgVo();
                    contentItemImgVo.setContentItemsImageUrl(sourceImageStr);
                    images.add(contentItemImgVo);
                }
            }
        } catch (Exception exception) {
        }
        setupPager();
    }

    private void setupPager() {
        adapter = new ImageWebPagerAdapter(getSupportFragmentManager(), images, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        totalText.setText("/" + images.size());
        // A negative index means none was read, so the counter keeps its layout text. Index 2
        // shows "3" and opens the third page.
        if (currentPosition >= 0) {
            positionText.setText((currentPosition + 1) + "");
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.v_pager_images);
        positionText = (TextView) findViewById(R.id.txt_current_image_position);
        totalText = (TextView) findViewById(R.id.txt_total_image_num);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame with the leftmost visible page, so the counter can change in
        // the middle of a swipe, not only when a page is selected.
        positionText.setText((position + 1) + "");
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onImageClick() {
        onBackPressed();
    }
}
