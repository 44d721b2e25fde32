/*
 * Builds the home news screen as a row of tabs over a ViewPager, one page per channel.
 * onCreateView requests the user's channel list from ChannelMgService; onResponse replaces
 * classifications, refreshTabs turns them into fragments and binds the tabs, and cacheResponse
 * stores the version id and the list. A connection failure, or an OK reply without a list, falls
 * back to loadCachedChannels instead. classifications and fragments are parallel lists handed as
 * the same objects to ClassificationPagerAdapter, so each change to them is followed by
 * notifyDataSetChanged. EventBus events arrive on the main thread between onCreateView and
 * onDestroyView; they swap the city tab, refresh the current tab, or reorder channels while
 * reusing fragments through fragmentsById.
 */
package com.eldario.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.event.RIndexCutTabEvent;
import com.eldario.bean.event.UpdateAreaEvent;
import com.eldario.bean.event.UpdateChannelEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.database.DatabaseManager;
import com.eldario.main.ChannelMgActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.fragments.item.CityFragment;
import com.eldario.main.fragments.item.IndexAttentionFragment;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.main.search.SearchActivity;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.IndexClassificationResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ChannelMgService;
import com.eldario.utils.Logger;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 功 能：首页新闻
 **/

public class IndexNewsFragment extends BaseVisibleFragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener, SlidingTabLayout.PagerController {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ClassificationPagerAdapter pagerAdapter;
    /**
     * Channel list shown as tabs; index i matches index i of fragments, and both lists are the
     * objects passed to the adapter in initViews.
     */
    private ArrayList<ContentClassification> classifications = new ArrayList<ContentClassification>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Maps a classification id to its page fragment; filled by buildFragments and replaced by
     * reloadFragments, so a reordered channel keeps its existing fragment instance.
     */
    private HashMap<Integer,Fragment> fragmentsById=new HashMap<Integer,Fragment>();
    private View moreChannelView;
    /**
     * Position of the classification with id 13, the one given a CityFragment; recorded by
     * buildFragments and reloadFragments and used by updateAreaEvent to replace that page.
     */
    private int cityTabIndex;
    /**
     * Page selected after refreshTabs; set when a channel named "推荐" is built, otherwise it keeps
     * its previous value, initially 0.
     */
    private int recommendTabIndex;
    private View contentView;
    /**
     * Geo id of the id-13 channel or of the last area event; onClick sends it to ChannelMgActivity
     * when it is above 0, otherwise it sends geoId from the arguments.
     */
    private int cityGeoId;
    private int geoId;
    /**
     * Holds SpUtils.getChannelVersionId, which cacheResponse saves from the last successful
     * response, and is sent as the second argument of getMineChannelObservable.
     */
    private int userId = 0;
    private View searchTitleView;
    private ImageView indexImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState ) {
        View view=inflater.inflate(R.layout.fragment_news_index,null);
        initViews(view);
        // Fields outlive the view, so a recreated view drops the previous view's channels before
        // the new request fills the list.
        classifications.clear();
        // Read before requestChannels, which sends it with the request.
        userId = SpUtils.getChannelVersionId(getActivity());
        requestChannels();
        // Registered here and unregistered in onDestroyView, so the subscriber methods only run
        // while the pager and tabs exist.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return view;
    }

    private void initViews(View rootView){
        tabLayout = (TabLayout)rootView.findViewById(R.id.index_news_sliding_tabs);
        viewPager = (ViewPager)rootView.findViewById(R.id.v_pager_index_news);
        moreChannelView = rootView.findViewById(R.id.ic_more_channel_mg);
        contentView = rootView.findViewById(R.id.v_index_content);
        viewPager.addOnPageChangeListener(this);
        searchTitleView = rootView.findViewById(R.id.v_search_title);
        searchTitleView.setOnClickListener(this);
        moreChannelView.setOnClickListener(this);
        // The adapter gets the still-empty lists, so the pager has no pages until refreshTabs or
        // reloadFragments fills them.
        pagerAdapter = new ClassificationPagerAdapter(getActivity().getSupportFragmentManager(),getActivity().getApplication().getApplicationContext(), classifications,fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Of this listener's callbacks only onTabReselected acts: tapping the current tab
        // refreshes it.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Replaces the page at cityTabIndex with a new id-13 classification and a CityFragment for the
     * event's city, then shows that page. Requires the lists to be loaded so that cityTabIndex is
     * a valid position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAreaEvent(UpdateAreaEvent updateAreaEvent){
        viewPager.setCurrentItem(0);
        ContentClassification cityClass = new ContentClassification();
        cityClass.setContentClassificationName(updateAreaEvent.getCityName());
        cityClass.setContentClassificationId(13);
        // The geo id travels in supply, the same field buildFragments reads for id 13 when it
        // creates a CityFragment.
        cityClass.setSupply(updateAreaEvent.getGeoId());
        cityGeoId=updateAreaEvent.getGeoId();
        classifications.set(cityTabIndex, cityClass );
        fragments.set(cityTabIndex, CityFragment.newInstance(updateAreaEvent.getGeoId(),updateAreaEvent.getCityName() ));
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(cityTabIndex);

    }

    /**
     * Refreshes the visible page using the same tests buildFragments used to pick its fragment
     * type, so each cast matches: "推荐" calls RecommdFragment.stopPullRefresh, "关注" calls
     * IndexAttentionFragment.tryAutoRefresh, id 13 calls CityFragment.autoRefresh, and any other
     * channel calls NewsCommonFragment.startAutoRefresh. Names are tested before the id, so a
     * channel named "推荐" with id 13 takes the first branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void refreshCurrentTab(RIndexCutTabEvent indexCutTabEvent){
        int refreshPosi=viewPager.getCurrentItem();
        ContentClassification currentClassification=classifications.get(refreshPosi);
        if(currentClassification.getContentClassificationName().equals("推荐")){
            ( ( RecommdFragment )fragments.get(refreshPosi) ).stopPullRefresh();
        }else if(currentClassification.getContentClassificationName().equals("关注")){
            ( ( IndexAttentionFragment )fragments.get(refreshPosi) ).tryAutoRefresh();
        }else if(currentClassification.getContentClassificationId()==13){
            ( ( CityFragment )fragments.get(refreshPosi) ).autoRefresh();
        }else
            ( ( NewsCommonFragment )fragments.get(refreshPosi) ).startAutoRefresh();

    }

    /**
     * Takes the reordered channel list and the selected position from the event; reloadFragments
     * reuses existing pages by id rather than rebuilding them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void updateChannelEvent(UpdateChannelEvent updateChannelEvent){
        classifications.clear();
        classifications.addAll( updateChannelEvent.getDatas() );
        reloadFragments( updateChannelEvent.getmSelectPos() );
    }

    public static IndexNewsFragment newInstance(int geoId){
        Bundle bundle=new Bundle();
        // geoId is stored as a boxed Integer, which getInt reads back in onCreate.
        bundle.putSerializable("geoId", geoId );
        IndexNewsFragment indexNewsFragment=new IndexNewsFragment();
        indexNewsFragment.setArguments( bundle );
        return indexNewsFragment;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Bundle arguments=getArguments();
        // Without arguments geoId stays 0.
        if(arguments!=null){
            try{
                geoId=arguments.getInt("geoId");
            }catch (NullPointerException e){
                Logger.getInstance().error( NewsCommonFragment.class.getName() , e.getMessage() );
            }
        }
    }

    /**
     * Order matters: the fragments must exist before the adapter is notified, and
     * setupWithViewPager comes after that so it builds the tabs from the adapter's updated pages;
     * the content container is shown last.
     */
    private void refreshTabs(){
        buildFragments();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(recommendTabIndex);
        tabLayout.setupWithViewPager(viewPager);
        contentView.setVisibility( View.VISIBLE );
    }

    /**
     * Creates one fragment per channel and records the special positions. Checks run in this
     * order: name "推荐", name "关注", id 13, then everything else. Example: ["关注", "推荐", id 13, id 7]
     * gives IndexAttentionFragment, RecommdFragment with recommendTabIndex 1, CityFragment with
     * cityTabIndex 2 and cityGeoId taken from its supply, then NewsCommonFragment. Null entries
     * get no fragment, so positions stay aligned only when the list holds no nulls; with duplicate
     * ids the map keeps the last fragment.
     */
    private void buildFragments(){
        fragments.clear();
        fragmentsById.clear();
        for( int i=0;i<classifications.size();i++ ){
            ContentClassification classification=classifications.get(i);
            if ( classification!=null ){
                if( classification.getContentClassificationName().equals("推荐") ){
                    RecommdFragment fragment= RecommdFragment.newInstance( classification );
                    fragments.add(fragment);
                    fragmentsById.put(classification.getContentClassificationId(),fragment);

                    recommendTabIndex=i;
                }else if( classification.getContentClassificationName().equals("关注") ){
                    IndexAttentionFragment fragment= new IndexAttentionFragment();
                    fragments.add( fragment );
                    fragmentsById.put(classification.getContentClassificationId(),fragment);
                }else if(classification.getContentClassificationId()==13 ){
                    cityGeoId=classification.getSupply();
                    CityFragment    fragment= CityFragment.newInstance( classification.getSupply(), classification.getContentClassificationName() );
                    fragments.add(fragment);
                    cityTabIndex=i;
                    fragmentsById.put(classification.getContentClassificationId(),fragment);
                } else {
                    NewsCommonFragment fragment= NewsCommonFragment.newInstance( classification );
                    fragments.add(fragment);
                    fragmentsById.put(classification.getContentClassificationId(),fragment);

                }
            }
        }
    }

    /**
     * Rebuilds fragments in the new channel order. It reuses the fragment already kept for each
     * id, and for a new id creates a CityFragment (id 13) or a NewsCommonFragment (any other id).
     * Example: old ids [1, 5, 7] and new ids [7, 1, 9] reuse the fragments for 7 and 1, create one
     * for 9, and leave 5 out of the replaced map. selectTab must be a valid position in the new
     * list.
     */
    private void reloadFragments(int selectTab){
        fragments.clear();
        HashMap<Integer,Fragment> fragmentMap=new HashMap<Integer,Fragment>();
        for( int i=0;i<classifications.size();i++ ){
            ContentClassification classification=classifications.get(i);
            int selectClassificationId=classification.getContentClassificationId();   //选择的tab分类
            if(fragmentsById.containsKey(selectClassificationId)){
                if(selectClassificationId==13)
                    cityTabIndex=i;
                fragments.add(fragmentsById.get(selectClassificationId));
                fragmentMap.put(selectClassificationId, fragmentsById.get(selectClassificationId));
            }else{
                if(selectClassificationId==13 ){
                    cityGeoId=classification.getSupply();
                    CityFragment    fragment= CityFragment.newInstance( classification.getSupply(), classification.getContentClassificationName() );
                    fragments.add(fragment);
                    cityTabIndex=i;
                    fragmentMap.put(selectClassificationId,fragment);
                }else{
                    NewsCommonFragment fragment= NewsCommonFragment.newInstance( classification );
                    fragments.add(fragment);
                    fragmentMap.put(selectClassificationId, fragment);
                }
            }
        }
        // The map is swapped only after the loop, because the loop still looks up reused fragments
        // in the old map.
        fragmentsById.clear();
        fragmentsById.putAll(fragmentMap);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(selectTab);
        fragments.get(selectTab).setUserVisibleHint(true);


    }

    @Override
    public void onClick( View view ) {
        int id = view.getId();//切换频道
        if (id == R.id.ic_more_channel_mg ) {
            Intent channelMgIntent = new Intent(getActivity(), ChannelMgActivity.class);
            // Passes the classification of the page now shown, so the channel screen receives the
            // current selection; needs a loaded list.
            channelMgIntent.putExtra("select_class", classifications.get(viewPager.getCurrentItem()));
            // Example: after an area event with geo id 5, 5 is sent; before any city is known
            // cityGeoId is 0 and the argument geoId is sent.
            if(cityGeoId>0)
                channelMgIntent.putExtra("geo_id",cityGeoId);
                else
            channelMgIntent.putExtra("geo_id",geoId);
            startActivity(channelMgIntent);
        } else if( view.getId() == R.id.v_search_title ){
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    private void requestChannels() {
        // The call runs on the io scheduler. The last observeOn decides the Observer's thread, so
        // its callbacks run on the main thread, where they may touch views.
        NetRetrofit2.instance().getRetrofit().create(ChannelMgService.class).getMineChannelObservable( geoId, userId )
                .subscribeOn(Schedulers.io())
                .observeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new Observer<IndexClassificationResponse>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Only unreachable-network errors fall back to the cached channels; any
                        // other error just shows the resolved message.
                        if(e instanceof ConnectException || e instanceof UnknownHostException) { // 网络异常，有可能是网络差
                            loadCachedChannels();
                        }
                        // Shown for every error, including after the cache has been loaded.
                        ToastUtils.show( ExceptionHandler.resolveException(e) );
                    }
                    @Override
                    public void onNext( IndexClassificationResponse response ) {
                        onResponse(response);
                    }
                });
    }

    /**
     * Opens the database for reading and closes it again around the single read. A null result
     * leaves the list empty, and refreshTabs still runs, so the pager shows no pages and the
     * content container becomes visible.
     */
    private void loadCachedChannels(){
        DatabaseManager.getInstance(getActivity()).openReadable();
        ArrayList<ContentClassification> cachedClassifications = DatabaseManager.getInstance(getActivity()).getChannels();
        DatabaseManager.getInstance(getActivity()).close();
        classifications.clear();
        if(cachedClassifications != null) {
            classifications.addAll(cachedClassifications);
        }
        refreshTabs();
    }

    /**
     * Saves the version id, which is sent as userId on the next request, then stores the channel
     * list in the database when present. When called from onResponse it only runs for an OK
     * response with a non-empty list.
     */
    private void cacheResponse(IndexClassificationResponse response) {
        if (response.isOk()) {
            if ( response.getData()!=null ) {
                SpUtils.saveChannelVersionId(getActivity(), response.getData().getVersionId());
                if(response.getData().getList()!=null){
                DatabaseManager.getInstance(getActivity()).openWritable();
                DatabaseManager.getInstance(getActivity()).saveChannels(response.getData().getList());
                DatabaseManager.getInstance(getActivity()).close();
                }
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    /**
     * Routes the server reply. OK with a list replaces classifications and, when the list is
     * non-empty, rebuilds the tabs and caches. OK without data or list loads the cache, and a
     * not-OK reply changes nothing. An OK empty list clears classifications without rebuilding the
     * tabs or caching.
     */
    private void onResponse(IndexClassificationResponse response) {
        if (response.isOk()) {
            if ( response.getData()!=null && response.getData().getList()!=null){
                classifications.clear();
                classifications.addAll(response.getData().getList());
                if (classifications.size() > 0) {
                    refreshTabs();
                    cacheResponse(response);
                }
            } else{
                loadCachedChannels();
            }
        }
    }

    /**
     * Left empty: channels are requested in onCreateView instead.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * Same dispatch as refreshCurrentTab, using the index from tab.getPosition() instead of the pager's
     * current item.
     */
    @Override
    public void onTabReselected( TabLayout.Tab tab ) {
        // Tabs come from setupWithViewPager in refreshTabs, so the tab position is also the index
        // in classifications and fragments.
        int currentPosi=tab.getPosition();
        ContentClassification currentClassification=classifications.get(currentPosi);
        if(currentClassification.getContentClassificationName().equals("推荐")){
            ( ( RecommdFragment )fragments.get(currentPosi) ).stopPullRefresh();
        }else if(currentClassification.getContentClassificationName().equals("关注")){
            ( ( IndexAttentionFragment )fragments.get(currentPosi) ).tryAutoRefresh();
        }else if(currentClassification.getContentClassificationId()==13){
            ( ( CityFragment )fragments.get(currentPosi) ).autoRefresh();
        }else
            ( ( NewsCommonFragment )fragments.get(currentPosi) ).startAutoRefresh();
    }
    /**
     * Selection and paging callbacks need no handling here; the ViewPager linked by
     * setupWithViewPager follows tab selection by itself.
     */
    @Override
    public void onTabSelected( TabLayout.Tab tab ) {

    }
    @Override
    public void onTabUnselected( TabLayout.Tab tab ) {

    }
    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

    }
    @Override
    public void onPageSelected( int position ) {

    }
    @Override
    public void onPageScrollStateChanged( int state ) {

    }
    @Override
    public void onDestroyView() {
        // Unregistering before the views go away stops events from reaching viewPager and
        // tabLayout after they are destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
