/*
 * Shows a brand news screen: a fixed header title, four tab labels above a ViewPager of child
 * fragments, and an underline image that slides under the selected tab. Tapping a tab highlights
 * it and switches the pager. The pager's onPageSelected callback then recolors the tabs through
 * tabViews and animates the underline from currentPage to the new position. initLine must run
 * before any selection, because the slide distance comes from the tabWidth it derives from the
 * screen width.
 */
package com.eldario.main.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.NewsType;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.fragments.item.NewsPinPaiFragment;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

public class PinPaiNewsFragment extends BaseVisibleFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.txt_common_header)
    TextView mTxtCommonHeader;
    @BindView(R.id.txt_tab_news_baijiu)
    TextView mTxtTabNewsBaijiu;
    @BindView(R.id.txt_tab_news_hongjiu)
    TextView mTxtTabNewsHongjiu;
    @BindView(R.id.txt_tab_news_shiping)
    TextView mTxtTabNewsShiping;
    @BindView(R.id.txt_tab_news_yingliao)
    TextView mTxtTabNewsYingliao;
    @BindView(R.id.img_bottom_news_line)
    ImageView mImgBottomNewsLine;
    @BindView(R.id.vPager_news)
    ViewPager mVPagerNews;
    private ArrayList<Fragment> fragments;
    /**
     * Tabs in pager order: onPageSelected colors the tab at index i when page i is selected, so
     * the add order in setupViews must match the page order 0 to 3.
     */
    private ArrayList<TextView> tabViews = new ArrayList<>();
    private ClassificationPagerAdapter pagerAdapter;
    /**
     * Page the underline currently sits under; onPageSelected animates from it and then overwrites
     * it.
     */
    private int currentPage = 0;
    private int lineOffset = 0;
    private int lineWidth;
    /**
     * Width of one of the four equal tabs in pixels, and the distance the underline moves per page
     * step.
     */
    private int tabWidth;
    private int screenWidth;
    private Resources resources;

    @Override
    public void onLazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_pinpai, null);
        // Views must be bound before initLine and setupViews, since both read the bound fields.
        ButterKnife.bind(this, rootView);

        // initLine sets tabWidth, which onPageSelected needs once setupViews has attached the
        // listener.
        initLine();

        setupViews();

        return rootView;
    }

    private void setupViews() {
        mTxtCommonHeader.setText("品牌资讯");

        tabViews.clear();
        tabViews.add(mTxtTabNewsBaijiu);
        tabViews.add(mTxtTabNewsHongjiu);
        tabViews.add(mTxtTabNewsShiping);
        tabViews.add(mTxtTabNewsYingliao);

        ArrayList<NewsType> types = new ArrayList<>();
        types.clear();
        fragments = new ArrayList<>();
        fragments.clear();
        for (int i = 0; i < types.size(); i++) {
            fragments.add(NewsPinPaiFragment.newInstance(types.get(i)));
        }
        pagerAdapter = new ClassificationPagerAdapter(getChildFragmentManager(), getActivity(), null, fragments);
        mVPagerNews.setAdapter(pagerAdapter);

        mVPagerNews.setOffscreenPageLimit(1);
        mVPagerNews.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so that initial selection does not reach
        // onPageSelected and the underline is not animated.
        mVPagerNews.addOnPageChangeListener(this);
    }

    /**
     * Each tab colors itself directly and then asks the pager to switch; when the page changes,
     * onPageSelected colors it again and moves the underline. Item numbers 0 to 3 follow the order
     * in tabViews.
     */
    @OnClick({R.id.txt_tab_news_baijiu, R.id.txt_tab_news_hongjiu, R.id.txt_tab_news_shiping, R.id.txt_tab_news_yingliao})
    public void onClick(View v) {
        int curerntItem = 0;
        switch (v.getId()) {
            case R.id.txt_tab_news_baijiu:
                curerntItem = 0;
                resetTabColors();
                mTxtTabNewsBaijiu.setTextColor(getResources().getColor(R.color.txt_tab_pressed));
                mVPagerNews.setCurrentItem(curerntItem);
                break;
            case R.id.txt_tab_news_hongjiu:
                curerntItem = 1;
                resetTabColors();
                mTxtTabNewsHongjiu.setTextColor(getResources().getColor(R.color.txt_tab_pressed));
                mVPagerNews.setCurrentItem(curerntItem);
                break;
            case R.id.txt_tab_news_shiping:
                curerntItem = 2;
                resetTabColors();
                mTxtTabNewsShiping.setTextColor(getResources().getColor(R.color.txt_tab_pressed));
                mVPagerNews.setCurrentItem(curerntItem);
                break;
            case R.id.txt_tab_news_yingliao:
                curerntItem = 3;
                resetTabColors();
                mTxtTabNewsYingliao.setTextColor(getResources().getColor(R.color.txt_tab_pressed));
                mVPagerNews.setCurrentItem(curerntItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        resetTabColors();
        tabViews.get(position).setTextColor(getResources().getColor(R.color.txt_tab_pressed));
        int newCurrentPage = position;

        // Translation is relative to the underline's laid-out place under the first tab. With a
        // 1080 px screen tabWidth is 270, so going from page 1 to page 3 animates x from 270 to
        // 810.
        Animation animation = new TranslateAnimation(tabWidth * (currentPage), tabWidth * (newCurrentPage), 0, 0);
        // Fill-after keeps the underline at the end position instead of jumping back to its layout
        // position when the 300 ms animation ends.
        animation.setFillAfter(true);
        animation.setDuration(300);
        // Updated after the animation's start point was captured, so the next selection starts
        // from this page.
        currentPage = newCurrentPage;
        mImgBottomNewsLine.startAnimation(animation);
    }

    /**
     * Sizes the underline to a quarter of the screen width and derives tabWidth from the same
     * width. For 1080 px both are 270, and lineOffset is (270.0 - 270) / 2 = 0.
     */
    private void initLine() {
        ViewGroup.LayoutParams lp = mImgBottomNewsLine.getLayoutParams();
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        lp.width = screenWidth / 4;
        mImgBottomNewsLine.setLayoutParams(lp);
        lineWidth = screenWidth / 4;
        double screenWidthPx = ScreenUtils.getScreenWidth(getActivity());
        lineOffset = (int) (((screenWidthPx / 4.0) - lineWidth) / 2.0);
        tabWidth = (int) (screenWidthPx / 4.0);
    }

    /**
     * Sets all four tabs back to the unselected color before the selected one is highlighted.
     */
    private void resetTabColors() {
        mTxtTabNewsBaijiu.setTextColor(getResources().getColor(R.color.txt_title));
        mTxtTabNewsHongjiu.setTextColor(getResources().getColor(R.color.txt_title));
        mTxtTabNewsShiping.setTextColor(getResources().getColor(R.color.txt_title));
        mTxtTabNewsYingliao.setTextColor(getResources().getColor(R.color.txt_title));
    }
}
