/*
 * Builds a three-tab pager. The tab titles come from ContentClassification objects that carry only
 * a name, and they are paired by position with the follows, fans and visitors fragments.
 * ClassificationPagerAdapter receives both lists, so their order must match, and TabLayout then
 * takes its tabs from the pager.
 */
package com.eldario.main.mine.writer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.mine.fragment.FansFragment;
import com.eldario.main.mine.fragment.FllowsFragment;
import com.eldario.main.mine.fragment.VisitorsFragment;

import java.util.ArrayList;

/**
 * Whom one follows, one's fans and one's visitors in three tabs; the extra tabCode picks the tab
 * shown first (0 follows, 1 fans, 2 visitors).
 */
public class WriterRecordsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writer_records);
        setNeedLogin(true);
        findViewById(R.id.img_writer_records_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The names and the fragments below are matched by index, so reordering one list without
        // the other mislabels the tabs.
        String[] names = {"关注", "粉丝", "访客"};
        ArrayList<ContentClassification> tabs = new ArrayList<>();
        for (String name : names) {
            ContentClassification tab = new ContentClassification();
            tab.setContentClassificationName(name);
            tabs.add(tab);
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FllowsFragment());
        fragments.add(new FansFragment());
        fragments.add(new VisitorsFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.vpager_writer_records);
        pager.setAdapter(new ClassificationPagerAdapter(getSupportFragmentManager(), getAppContext(), tabs, fragments));
        ((TabLayout) findViewById(R.id.tab_writer_records)).setupWithViewPager(pager);
        // A missing extra defaults to 0, the follows tab; ViewPager clamps a value outside 0 to 2
        // to the nearest tab.
        pager.setCurrentItem(getIntent().getIntExtra("tabCode", 0));
    }
}
