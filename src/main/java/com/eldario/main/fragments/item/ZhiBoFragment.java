/*
 * Hosts a ViewPager with two fixed tabs, each backed by its own child fragment, and routes
 * EventBus events to them. One event refreshes whichever tab is showing, and the other switches to
 * the second tab. ButterKnife binds the views, and the EventBus registration made in onCreateView
 * is undone in onDestroyView.
 */
package com.eldario.main.fragments.item;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.event.ChangeToYuGaoLsEvent;
import com.eldario.bean.event.UpdateIndexZhiBoEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhiBoFragment extends BaseVisibleFragment {

    @BindView(R.id.vpager_zhibo)
    ViewPager mVpagerZhibo;
    @BindView(R.id.tab_zhibos)
    TabLayout mTabZhiBos;
    Unbinder unbinder;
    private ClassificationPagerAdapter adapter;
    private ArrayList<ContentClassification> classifications = new ArrayList<>();
    /**
     * Kept in the same order as classifications, so one tab index selects both its classification
     * and its fragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhibo, null);
        unbinder = butterknife.ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initTabs();
        return view;
    }

    private void initTabs() {
        classifications.clear();
        ContentClassification zhiboLs = new ContentClassification();
        zhiboLs.setContentClassificationName("直播");
        // The ids 1 and 2 are what refreshCurrentTab checks to decide which fragment type to cast
        // to.
        zhiboLs.setContentClassificationId(1);
        classifications.add(zhiboLs);
        ContentClassification zhuanti = new ContentClassification();
        zhuanti.setContentClassificationName("预告");
        zhuanti.setContentClassificationId(2);
        classifications.add(zhuanti);

        fragments.clear();
        fragments.add(new IndexZhiBoLsFragment());
        fragments.add(new IndexYuGaoFragment());
        adapter = new ClassificationPagerAdapter(getActivity().getSupportFragmentManager(),
                getActivity().getApplicationContext(), classifications, fragments);
        mVpagerZhibo.setAdapter(adapter);
        mTabZhiBos.setupWithViewPager(mVpagerZhibo);
        mTabZhiBos.setOverScrollMode(TabLayout.OVER_SCROLL_IF_CONTENT_SCROLLS);
        mVpagerZhibo.setCurrentItem(0);
        // ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
        mVpagerZhibo.setOffscreenPageLimit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentTab(UpdateIndexZhiBoEvent onEventData) {
        // The current page index picks the classification, and its id decides the cast. The cast
        // holds only while fragments keeps the order set in initTabs.
        int currentTab = mVpagerZhibo.getCurrentItem();
        ContentClassification classification = classifications.get(currentTab);
        if (classification.getContentClassificationId() == 1) {
            IndexZhiBoLsFragment fragment = (IndexZhiBoLsFragment) fragments.get(currentTab);
            fragment.startRefresh();
        } else if (classification.getContentClassificationId() == 2) {
            IndexYuGaoFragment fragment = (IndexYuGaoFragment) fragments.get(currentTab);
            fragment.startRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToYuGaoLs(ChangeToYuGaoLsEvent onEventData) {
        // Index 1 is the second tab created in initTabs.
        mVpagerZhibo.setCurrentItem(1);
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views. Unregistering here pairs with the registration in
        // onCreateView, so a recreated view can register again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
