/*
 * Builds a two-page ViewPager, lives first and then bookings, with a TabLayout whose titles come
 * from two ContentClassification entries listed in the same order as the fragments. The view
 * fields are filled by ButterKnife.bind, so they can be used only after that call. onViewClicked
 * closes the screen.
 */
package com.eldario.main.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.mine.fragment.MineUserYuGaoFragment;
import com.eldario.main.mine.fragment.WriterZhiBoLsFragment;

import java.util.ArrayList;

/**
 * One's lives and live bookings in two tabs; the same screen as WriterZhiBoMgActivity, bound by
 * its own _ViewBinding.
 */
public class UserDirectSeedingMgActivity extends BaseActivity {

    /**
     * These are package-private so ButterKnife's binding can set them; they are null until
     * ButterKnife.bind runs in onCreate.
     */
    ImageView imgCommonHeaderLeft;
    TabLayout mTabMineZhibos;
    ViewPager mVpagerMineDirectSeeding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writer_zhibo_mg);
        ButterKnife.bind(this);
        setNeedLogin(true);
        // The classifications and the fragments are built in the same order, lives first, so the
        // tab titles line up with the pages.
        ArrayList<ContentClassification> classifications = new ArrayList<>();
        ContentClassification lives = new ContentClassification();
        lives.setContentClassificationName("我的直播");
        ContentClassification bookings = new ContentClassification();
        bookings.setContentClassificationName("我的预约");
        classifications.add(lives);
        classifications.add(bookings);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new WriterZhiBoLsFragment());
        fragments.add(new MineUserYuGaoFragment());
        mVpagerMineDirectSeeding.setAdapter(new ClassificationPagerAdapter(getSupportFragmentManager(),
                getAppContext(), classifications, fragments));
        // The tabs are set up after the adapter is attached, so they take their titles from it.
        mTabMineZhibos.setupWithViewPager(mVpagerMineDirectSeeding);
    }

    public void onViewClicked() {
        finish();
    }
}
