/*
 * Shows a tabbed page whose tabs come from two parallel lists, one classification per tab and the
 * fragment shown for it, handed to a ClassificationPagerAdapter and mirrored in a TabLayout. The
 * current tab can be refreshed in two ways: a RefreshIndexWeDyEvent arriving over EventBus, or a
 * tap on the tab that is already selected. Both go through refreshTabAt, which picks the action by
 * classification id. A publish button opens a popup menu that is built on first use and kept until
 * the view is destroyed. Each of its three entries dismisses it and starts a publishing or video
 * screen. EventBus registration and the ButterKnife binding last from onCreateView to
 * onDestroyView.
 */
package com.eldario.main.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.event.RefreshIndexWeDyEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.dynamic.PublisherDynamicActivity;
import com.eldario.main.fragments.item.WeDynamicFragment;
import com.eldario.main.fragments.item.WeVideoFragment;
import com.eldario.main.wevideo.RecordingWeVideoActivity;
import com.eldario.main.wevideo.SelectLocalWeVideoActivity;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseVisibleFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_dynamic)
    TabLayout mTabDynamic;
    @BindView(R.id.vpager_dynamic)
    ViewPager mVpagerDynamic;
    @BindView(R.id.img_publisher_wedynamic)
    ImageView mImgPublisher;
    /**
     * Handle returned by ButterKnife.bind; unbind() in onDestroyView nulls the bound view fields,
     * so they must not be used after that point.
     */
    Unbinder unbinder;
    /**
     * Parallel to fragments: the entry at index i describes the tab whose page is fragments at
     * index i, and refreshTabAt depends on that alignment.
     */
    private ArrayList<ContentClassification> classifications = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ClassificationPagerAdapter adapter;
    /**
     * Built lazily by createPublisherMenu on the first tap and reused after that; reset to null in
     * onDestroyView so that a later view builds a new one.
     */
    private PopupWindow publisherMenu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        // Matched by EventBus.getDefault().unregister(this) in onDestroyView. Keep the two in step if the view
        // lifecycle handling changes.
        EventBus.getDefault().register(this);
        setupTabs();
        return view;
    }

    @Override
    public void onLazyLoad() {

    }

    private void setupTabs() {
        // The lists are fields and outlive a view rebuild of the same fragment instance, so
        // clearing them stops a second onCreateView from doubling the tabs.
        fragments.clear();
        classifications.clear();
        fragments.add(new WeDynamicFragment());
        ContentClassification type = new ContentClassification();
        type.setContentClassificationId(1);
        type.setContentClassificationName("微头条");
        classifications.add(type);
        adapter = new ClassificationPagerAdapter(getActivity().getSupportFragmentManager(), getActivity().getApplicationContext(), classifications, fragments);
        mVpagerDynamic.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the pager first.
        mTabDynamic.setupWithViewPager(mVpagerDynamic);
        mTabDynamic.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        // Registered so that onTabReselected receives taps on the tab that is already selected.
        mTabDynamic.addOnTabSelectedListener(this);
        mVpagerDynamic.setCurrentItem(0);
        mVpagerDynamic.setOffscreenPageLimit(0);
    }

    /**
     * Delivered on the main thread because it touches the pager and the tab fragments, and only
     * between register in onCreateView and unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentTab(RefreshIndexWeDyEvent event) {
        refreshTabAt(mVpagerDynamic.getCurrentItem());
    }

    private void refreshTabAt(int position) {
        // Example: with the single tab from setupTabs, position 0 holds id 1, so the
        // WeDynamicFragment there starts its auto refresh. Id 2 expects a WeVideoFragment at the
        // same index, and any other id does nothing.
        switch (classifications.get(position).getContentClassificationId()) {
            case 1://微头条
                ((WeDynamicFragment) fragments.get(position)).startAutoRefresh();
                break;
            case 2://微视频
                ((WeVideoFragment) fragments.get(position)).scrollToTopAndRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        publisherMenu = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    //再次点击当前标签时刷新
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Refreshes only when the reselected tab is the pager's current page, so refreshTabAt
        // never acts on a page that is not showing.
        if (tab.getPosition() == mVpagerDynamic.getCurrentItem())
            refreshTabAt(tab.getPosition());
    }

    @OnClick(R.id.v_publisher_wedynamic)
    public void onViewClicked() {
        showPublisherMenu();
    }

    private void showPublisherMenu() {
        if (publisherMenu == null) {
            createPublisherMenu();
        }
        // Anchored to the publisher image and aligned to its end edge, then shifted 32 dp along x
        // and 10 dp up; dp2px converts each offset to pixels for the device.
        publisherMenu.showAsDropDown(mImgPublisher, ScreenUtils.dp2px(getActivity(), 32), -ScreenUtils.dp2px(getActivity(), 10), Gravity.END);
    }

    private void createPublisherMenu() {
        // Inflated with no parent, so the layout root's own size is not applied and the
        // PopupWindow size is given explicitly below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_wei_dynamic, null);
        View vPutWeDynamic = view.findViewById(R.id.v_put_wedynamic);
        View vPutWeVideo = view.findViewById(R.id.v_put_wevideo);
        View vLocalVideo = view.findViewById(R.id.v_local_video);
        vPutWeDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry dismisses the menu before starting its screen, so the menu is not
                // still showing when the user comes back.
                publisherMenu.dismiss();
                startActivity(new Intent(getActivity(), PublisherDynamicActivity.class));
            }
        });
        vLocalVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publisherMenu.dismiss();
                startActivity(new Intent(getActivity(), SelectLocalWeVideoActivity.class));
            }
        });
        vPutWeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publisherMenu.dismiss();
                startActivity(new Intent(getActivity(), RecordingWeVideoActivity.class));
            }
        });
        // The size is 125 + 10 by 148 + 10 dp, that is 135 by 158 dp, converted with
        // ScreenUtils.dp2px.
        publisherMenu = new PopupWindow(view, ScreenUtils.dp2px(getActivity(), 125 + 10), ScreenUtils.dp2px(getActivity(), 148 + 10));
        // A background together with outside touch and focus lets a touch outside the popup or the
        // back key dismiss it; on older Android versions PopupWindow ignores outside touches when
        // it has no background.
        publisherMenu.setBackgroundDrawable(new BitmapDrawable());
        publisherMenu.setOutsideTouchable(true);
        publisherMenu.setOutsideTouchable(true);
        publisherMenu.setFocusable(true);
    }
}
