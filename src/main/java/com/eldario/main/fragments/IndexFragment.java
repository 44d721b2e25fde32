/*
 * Shows the home screen's channel tabs: a horizontal RecyclerView tab strip over a ViewPager of
 * per-channel fragments, plus search, channel-management and publish-menu buttons. onCreateView
 * builds both adapters over the shared classifications and fragments lists, then requests the
 * user's channels on an IO thread. A successful non-empty reply fills the list, rebuilds the
 * fragments and writes the channels to the local database. Network errors and empty replies fall
 * back to that database copy. EventBus events later swap the city tab, replace the whole channel
 * list, refresh the visible tab or toggle the attention tip on the first tab.
 */
package com.eldario.main.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.event.RIndexCutTabEvent;
import com.eldario.bean.event.RefreshIndexVideoEvent;
import com.eldario.bean.event.UpdateAreaEvent;
import com.eldario.bean.event.UpdateChannelEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.database.DatabaseManager;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.NewsAttentionPresenter;
import com.eldario.view.LoadingView;
import com.eldario.main.ChannelMgActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.adpater.ClassificationTabAdapter;
import com.eldario.main.dynamic.PublisherDynamicActivity;
import com.eldario.main.fragments.model.Triple;
import com.eldario.main.fragments.item.CityFragment;
import com.eldario.main.fragments.item.IndexAttentionFragment;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.main.search.SearchActivity;
import com.eldario.main.wevideo.RecordingWeVideoActivity;
import com.eldario.main.wevideo.SelectLocalWeVideoActivity;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.IndexClassificationResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ChannelMgService;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.Logger;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for pager scrolls, button clicks, tab-strip clicks and presenter
 * callbacks; the TabLayout callbacks and several pager callbacks are left empty.
 */
public class IndexFragment extends BaseMvpFragment implements TabLayout
        .OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener, LoadingView,
        ClassificationTabAdapter.OnTabClickListener, SlidingTabLayout.PagerController {
    private RecyclerView indexRecycler;
    private ViewPager contentPager;
    private ClassificationTabAdapter classificationAdapter;
    private ClassificationPagerAdapter pagerAdapter;
    private View searchTitleView;
    private View moreChannelView;
    private View pubDynamicView;
    private View contentView;
    /**
     * Both adapters receive this list in initViews; the code mutates it in place and then notifies
     * them, so it is cleared and refilled rather than reassigned.
     */
    private ArrayList<ContentClassification> classifications = new ArrayList<>();
    /**
     * Rebuilt by buildFragments in tab order; handlers index it with the same position they use on
     * classifications and cast the entry to the fragment type chosen for that tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set by buildFragments to the position of the tab named 推荐; refreshPages opens the pager
     * there, and it stays 0 if no such tab exists.
     */
    private int recommendTabIndex;
    /**
     * Set by buildFragments to the position of the id 13 tab; updateAreaEvent only replaces that
     * tab if it still holds id 13.
     */
    private int cityTabIndex;
    /**
     * Read from the arguments in onCreate and sent with the channel request; also the fallback
     * geo_id for channel management.
     */
    private int geoId;
    /**
     * Channel version read from SpUtils before each request and sent with it; cacheChannels stores
     * the version from each successful reply.
     */
    private int cacheType = 0;
    /**
     * Geo id of the current city tab; when above 0 it is sent to channel management instead of
     * geoId.
     */
    private int cityGeoId;
    private ImageView indexImage;
    private PopupWindow popupWindow;
    /**
     * Makes onResume skip its first call, since the first load already runs the attention check in
     * refreshPages.
     */
    private boolean resumed = false;
    private Subscription channelSubscription;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied from
        // the container.
        View view = inflater.inflate(R.layout.fragment_news_index_v2, null);
        initViews(view);
        // Starts empty so no stale tabs remain before the request completes.
        classifications.clear();
        cacheType = SpUtils.getChannelVersionId(getActivity());
        requestChannels();
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on a retained fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initViews(View view) {
        indexRecycler = (RecyclerView) view.findViewById(R.id.v_index_recyler_bar);
        contentPager = (ViewPager) view.findViewById(R.id.v_pager_index_news);
        moreChannelView = view.findViewById(R.id.ic_more_channel_mg);
        contentView = view.findViewById(R.id.v_index_content);
        pubDynamicView = view.findViewById(R.id.v_index_pub_dynamic);
        contentPager.addOnPageChangeListener(this);
        searchTitleView = view.findViewById(R.id.v_search_title);
        searchTitleView.setOnClickListener(this);
        pubDynamicView.setOnClickListener(this);
        moreChannelView.setOnClickListener(this);

        // Built over the same lists the handlers later mutate, so each change is followed by
        // notifyDataSetChanged.
        pagerAdapter = new ClassificationPagerAdapter(getActivity().getSupportFragmentManager(),
                                                      getActivity().getApplication().getApplicationContext(), classifications,
                                                      fragments);

        contentPager.setAdapter(pagerAdapter);
        // The support ViewPager raises any limit below 1 to 1, so neighbouring pages are still
        // kept alive.
        contentPager.setOffscreenPageLimit(0);

        classificationAdapter = new ClassificationTabAdapter(getActivity().getApplication()
                                                                     .getApplicationContext(), classifications,
                                                             this);
        indexRecycler.setAdapter(classificationAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()
                                                                                  .getApplicationContext());
        // Horizontal layout makes the RecyclerView a scrollable tab strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indexRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Replaces the city tab after the user picks another area. The guard returns unless the stored
     * index is in range for both lists and still holds an id 13 entry. Example: cityTabIndex 3 and
     * an event with geo id 110 make entry 3 a new id 13 classification with supply 110, set
     * cityGeoId to 110 and put a fresh CityFragment at fragments[3].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAreaEvent(UpdateAreaEvent e) {
        if (cityTabIndex >= classifications.size() || cityTabIndex >= fragments.size()
                || classifications.get(cityTabIndex) == null
                || classifications.get(cityTabIndex).getContentClassificationId() != 13) {
            return;
        }
        ContentClassification classification = new ContentClassification();
        classification.setContentClassificationName(e.getCityName());
        classification.setContentClassificationId(13);
        classification.setSupply(e.getGeoId());
        cityGeoId = e.getGeoId();
        classifications.set(cityTabIndex, classification);
        fragments.set(cityTabIndex, CityFragment.newInstance(e.getGeoId(), e.getCityName()));
        classificationAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the visible tab to refresh. The tab type is chosen by name first and then by id, in the
     * same order buildFragments used to create the fragment, so each cast matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentTab(RIndexCutTabEvent e) {
        int index = contentPager.getCurrentItem();
        if (index >= classifications.size()) {
            return;
        }
        ContentClassification classification = classifications.get(index);
        if (classification.getContentClassificationName().equals("推荐")) {
            ((RecommdFragment) fragments.get(index)).stopPullRefresh();
        } else if (classification.getContentClassificationName().equals("关注")) {
            ((IndexAttentionFragment) fragments.get(index)).tryAutoRefresh();
        } else {
            if (classification.getContentClassificationId() == 13) {
                ((CityFragment) fragments.get(index)).autoRefresh();
            } else if (classification.getContentClassificationId() == 2) {
                // The video tab is refreshed through an event instead of a direct call on its
                // fragment.
                EventBus.getDefault().post(new RefreshIndexVideoEvent());
            } else {
                ((NewsCommonFragment) fragments.get(index)).startAutoRefresh();
            }
        }
    }

    /**
     * Takes a new channel list, such as one from channel management. It selects and scrolls to the
     * chosen position in the strip, then rebuilds every page through reloadTab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelEvent(UpdateChannelEvent e) {
        classifications.clear();
        classifications.addAll(e.getDatas());
        classificationAdapter.notifyDataSetChanged();
        classificationAdapter.setSelectPosition(e.getmSelectPos());
        indexRecycler.scrollToPosition(e.getmSelectPos());
        reloadTab(e.getmSelectPos());
    }

    /**
     * The int is autoboxed to an Integer, so onCreate's getInt can read it back.
     */
    public static IndexFragment newInstance(int geoId) {

        Bundle args = new Bundle();
        args.putSerializable("geoId", geoId);
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            try {
                // getInt returns 0 when the key is absent, so geoId defaults to 0.
                geoId = bundle.getInt("geoId");
            } catch (NullPointerException e) {
                Logger.getInstance().error(NewsCommonFragment.class
                                                   .getName(), e.getMessage());
            }
        }
    }

    /**
     * Created through createPresenter; later code casts presenter to this type, so an override
     * must return a NewsAttentionPresenter.
     */
    protected NewsAttentionPresenter newPresenter() {
        return new NewsAttentionPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Runs after classifications has been refilled. Fragments are rebuilt before the pager adapter
     * is notified so it sees matching lists, and the pager opens on the 推荐 tab. A logged-in user
     * also gets a check for new attention dynamics since the saved publisher date.
     */
    private void refreshPages() {
        classificationAdapter.notifyDataSetChanged();
        buildFragments();
        pagerAdapter.notifyDataSetChanged();
        contentPager.setCurrentItem(recommendTabIndex);
        contentView.setVisibility(View.VISIBLE);
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            ((NewsAttentionPresenter) presenter).checkNewAttentDynamic(SpUtils.getPublisherDate(getActivity()
                                                                         .getApplicationContext()));
        }
    }

    /**
     * Maps each classification to a fragment: name 推荐, name 关注, id 13, id 2, else a common news
     * page. Names are checked first, so a 推荐 entry with id 13 still gets a RecommdFragment.
     * Example: [推荐, 关注, id 13 supply 110, id 2, id 5] gives Recommd, IndexAttention, City(110),
     * VideoNews, NewsCommon, with recommendTabIndex 0, cityTabIndex 2 and cityGeoId 110.
     */
    private void buildFragments() {
        fragments.clear();
        for (int i = 0; i < classifications.size(); i++) {
            ContentClassification classification = classifications.get(i);
            if (classification == null) {
                continue;
            }
            if (classification.getContentClassificationName().equals("推荐")) {
                RecommdFragment recommdFragment = RecommdFragment.newInstance(classification);
                fragments.add(recommdFragment);
                recommendTabIndex = i;
            } else if (classification.getContentClassificationName().equals("关注")) {
                IndexAttentionFragment indexAttentionFragment = new IndexAttentionFragment();
                fragments.add(indexAttentionFragment);
            } else if (classification.getContentClassificationId() == 13) {
                cityGeoId = classification.getSupply();
                CityFragment cityFragment = CityFragment.newInstance(classification.getSupply(), classification
                        .getContentClassificationName());
                fragments.add(cityFragment);
                cityTabIndex = i;
            } else if (classification.getContentClassificationId() == 2) {
                VideoNewsFragment videoNewsFragment = new VideoNewsFragment();
                fragments.add(videoNewsFragment);
            } else {
                NewsCommonFragment newsCommonFragment = NewsCommonFragment.newInstance(classification);
                fragments.add(newsCommonFragment);
            }
        }
    }

    /**
     * pos must be below the rebuilt fragment count, or fragments.get throws
     * IndexOutOfBoundsException.
     */
    private void reloadTab(int pos) {
        fragments.clear();
        buildFragments();
        pagerAdapter.notifyDataSetChanged();
        // Clears the user-visible hint on every page first, so only the page at pos is marked
        // visible below.
        hideAllFragments(pos);
        contentPager.setCurrentItem(pos);
        fragments.get(pos).setUserVisibleHint(true);
    }

    private void hideAllFragments(int pos) {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setUserVisibleHint(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_more_channel_mg: {
                // Stops the screen from opening when the pager position has no matching
                // classification, such as when the list is empty.
                if (contentPager.getCurrentItem() >= classifications.size()) {
                    break;
                }
                Intent intent = new Intent(getActivity(), ChannelMgActivity.class);
                // The current tab's classification is passed so channel management can open with
                // it selected.
                intent.putExtra("select_class", classifications.get(contentPager.getCurrentItem()));
                if (cityGeoId > 0) {
                    intent.putExtra("geo_id", cityGeoId);
                } else {
                    intent.putExtra("geo_id", geoId);
                }
                startActivity(intent);
                break;
            }
            case R.id.v_index_pub_dynamic: {
                showPublishMenu();
                break;
            }
            case R.id.v_search_title: {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            }
        }
    }

    /**
     * Fetches the user's channel list for geoId and cacheType. Work runs on an IO thread and
     * results are delivered on the main thread, where the callbacks change views. The Subscription
     * is kept so onDestroy can cancel it.
     */
    private void requestChannels() {
        channelSubscription = NetRetrofit2.instance().getRetrofit().create(ChannelMgService.class)
                .getMineChannelObservable(geoId, cacheType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexClassificationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only connection and unknown-host failures load the database copy; every
                        // error still shows a toast from ExceptionHandler.
                        if (e instanceof ConnectException || e instanceof UnknownHostException) {
                            loadCachedChannels();
                        }
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(IndexClassificationResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(IndexClassificationResponse response) {
                        // A reply that is not ok changes nothing here and keeps whatever tabs are
                        // showing.
                        if (response.isOk()) {
                            if (null != response.getData() && null != response.getData().getList()) {
                                classifications.clear();
                                classifications.addAll
                                        (response.getData().getList());
                                // An empty list skips the cache write, so the stored channels are
                                // not overwritten with nothing, and the cached channels are shown.
                                if (classifications.size() > 0) {
                                    refreshPages();
                                    cacheChannels(response);
                                } else {
                                    loadCachedChannels();
                                }
                            } else {
                                loadCachedChannels();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the saved channels from the local database, opening and closing it around the read. A
     * null result leaves the list empty, and refreshPages still runs and shows the content area.
     */
    private void loadCachedChannels() {
        DatabaseManager.getInstance(getActivity())
                .openReadable();
        ArrayList<ContentClassification> list = DatabaseManager.
                getInstance(getActivity())
                .getChannels();
        DatabaseManager.getInstance(getActivity())
                .close();
        classifications.clear();
        if (null != list) {
            classifications.addAll(list);
        }
        refreshPages();
    }

    /**
     * The version id is saved even when the list is null, so the next request sends it as
     * cacheType.
     */
    private void cacheChannels(IndexClassificationResponse response) {
        if (response.isOk()) {
            if (null != response.getData()) {
                SpUtils.saveChannelVersionId(getActivity(), response.getData()
                        .getVersionId());
                if (null != response.getData().getList()) {
                    DatabaseManager.getInstance(getActivity())
                            .openWritable();
                    DatabaseManager.getInstance(getActivity())
                            .saveChannels(response.getData().getList());
                    DatabaseManager.getInstance(getActivity())
                            .close();
                }
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe, keeping the strip's highlight and scroll position on
        // the page under the finger.
        classificationAdapter.setSelectPosition(position);
        classificationAdapter.notifyDataSetChanged();
        indexRecycler.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Unregistering and unsubscribing stop events and late network replies from reaching views of
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (channelSubscription != null) {
            channelSubscription.unsubscribe();
        }
        popupWindow = null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the tab that is already shown refreshes it, dispatched in the same name-then-id
     * order as refreshCurrentTab. Any other tap redraws the strip, scrolls it to the tab and
     * switches the pager, whose scroll callback then moves the highlight.
     */
    @Override
    public void onTabClick(int position) {
        if (contentPager.getCurrentItem() == position) {
            ContentClassification classification = classifications.get(position);
            if (classification.getContentClassificationName().equals("推荐")) {
                ((RecommdFragment) fragments.get(position)).stopPullRefresh();
            } else if (classification.getContentClassificationName().equals("关注")) {
                ((IndexAttentionFragment) fragments.get(position)).tryAutoRefresh();
            } else if (classification.getContentClassificationId() == 13) {
                ((CityFragment) fragments.get(position)).autoRefresh();
            } else if (classification.getContentClassificationId() == 2) {
                EventBus.getDefault().post(new RefreshIndexVideoEvent());
            } else {
                ((NewsCommonFragment) fragments.get(position)).startAutoRefresh();
            }
        } else {
            classificationAdapter.notifyDataSetChanged();
            indexRecycler.scrollToPosition(position);
            contentPager.setCurrentItem(position);
        }
    }

    /**
     * The menu is built once and reused; it opens below the publish button, moved 11 dp toward the
     * end edge and 12 dp upward.
     */
    private void showPublishMenu() {
        if (null == popupWindow) {
            initPublishMenu();
        }
        popupWindow.showAsDropDown(pubDynamicView, ScreenUtils.dp2px(getActivity().
                                                                              getApplicationContext(), 11f), -ScreenUtils
                                           .dp2px(getActivity().getApplicationContext(), 12f), Gravity.END);
    }

    /**
     * 创建菜单、并添加点击事件
     */
    private void initPublishMenu() {
        // Inflated without a parent because the PopupWindow supplies its own container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_wei_dynamic, null);
        View localDynamic = view.findViewById(R.id.v_put_wedynamic);
        View localVideo = view.findViewById(R.id.v_put_wevideo);
        View videoView = view.findViewById(R.id.v_local_video);
        // Each option dismisses the popup before starting its screen, so the menu is closed when
        // the user returns.
        localDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), PublisherDynamicActivity.class));
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), SelectLocalWeVideoActivity.class));
            }
        });
        localVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), RecordingWeVideoActivity.class));
            }
        });
        // Width and height are fixed at 135 by 158 dp, converted to pixels for the current screen
        // density.
        popupWindow = new PopupWindow(view, ScreenUtils
                .dp2px(getActivity(), 135), ScreenUtils.dp2px(getActivity(), 158));
        // On older Android versions a popup without a background drawable ignores outside touches,
        // so this lets touches outside it dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key events, so the back key closes it.
        popupWindow.setFocusable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only repeat resumes recheck for new attention dynamics, so a user returning from another
        // screen sees a fresh tip.
        if (LoginUtils.isLogin(getActivity().getApplicationContext()) && resumed) {
            ((NewsAttentionPresenter) presenter).checkNewAttentDynamic(SpUtils.getPublisherDate(getActivity()
                                                                         .getApplicationContext()));
        }
        resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNotifyTipStatusEvent(Triple triple) {
        // Only Triple events whose first value is 4 are handled. showAttentionTip in this class
        // posts exactly those.
        if (triple.getFirst() == 4) {
            // A third value of 0 clears the tip on the first tab, and a nonzero value sets it. The
            // first tab is redrawn in both branches, even when no tip was set.
            if (triple.getThird() == 0) {
                // Guards against events that arrive before the views exist or while no channels
                // are loaded.
                if (indexRecycler != null && classifications != null && classifications.size() > 0) {
                    if (classifications.get(0).isHavedTip()) {
                        classifications.get(0).setHavedTip(false);
                        classificationAdapter.notifyItemChanged(0);
                    } else {
                        classificationAdapter.notifyItemChanged(0);
                    }
                }
            } else {
                if (indexRecycler != null && classifications != null && classifications.size() > 0) {
                    classifications.get(0).setHavedTip(true);
                    classificationAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Receives the attention-check result and posts it as a Triple instead of changing the strip
     * directly. The subscriber runs in ThreadMode.MAIN, so the adapter update happens on the main
     * thread.
     */
    @Override
    public void showAttentionTip(boolean hasNew) {
        if (hasNew) {
            EventBus.getDefault().post(new Triple(4, 1));
        } else {
            EventBus.getDefault().post(new Triple(4, 0));
        }

    }
}
