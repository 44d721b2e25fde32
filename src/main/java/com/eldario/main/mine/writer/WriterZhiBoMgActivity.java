/*
 * Hosts a two-tab pager for the writer's live and appointment lists, pairing a tab name with a
 * fragment at each index. onCreate binds the views, calls setNeedLogin(true), and builds the tabs.
 * The header back icon closes the screen.
 */
package com.eldario.main.mine.writer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.mine.fragment.MineUserYuGaoFragment;
import com.eldario.main.mine.fragment.WriterZhiBoLsFragment;

import java.util.ArrayList;

/**
 * 直播、预约管理
 */

public class WriterZhiBoMgActivity extends BaseActivity {

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.tab_mine_zhibos)
    TabLayout mTabMineZhibos;
    @BindView(R.id.vpager_mine_direct_seeding)
    ViewPager mVpagerMineDirectSeeding;


    private ArrayList<ContentClassification> classifications = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ClassificationPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writer_zhibo_mg);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind, so initTabs can use the bound pager and tab layout.
        setNeedLogin(true);
        initTabs();

    }

    private void initTabs() {

        // The two names and the two fragments are added in the same order, so index 0 of each list
        // goes together, and so does index 1.
        ContentClassification myZhibo = new ContentClassification();
        myZhibo.setContentClassificationName("我的直播");
        ContentClassification myYuyue = new ContentClassification();
        myYuyue.setContentClassificationName("我的预约");

        classifications.add(myZhibo);
        classifications.add(myYuyue);
        fragments.add(new WriterZhiBoLsFragment());
        fragments.add(new MineUserYuGaoFragment());

        // The adapter uses the support fragment manager, which keeps the two fragments tied to
        // this activity's lifecycle.
        pagerAdapter = new ClassificationPagerAdapter(getSupportFragmentManager(),getAppContext(),classifications,fragments);
        mVpagerMineDirectSeeding.setAdapter(pagerAdapter);
        // Linking the tab layout to the pager takes its tabs from the pager adapter, so this must
        // run after setAdapter.
        mTabMineZhibos.setupWithViewPager(mVpagerMineDirectSeeding);
        // Opens on the first tab, the live list.
        mVpagerMineDirectSeeding.setCurrentItem(0);

    }


    @OnClick({R.id.img_common_header_left, R.id.img_help_zhibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.img_help_zhibo:
                break;
        }
    }
}
