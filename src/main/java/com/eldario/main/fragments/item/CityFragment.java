/*
 * Shows a paged news list for one area, keyed by geoId, and lets the user change that area or find
 * it from the device location. The area id can come from the fragment arguments, from setGeoId,
 * from an UpdateAreaEvent, or from a one-shot location fix taken after the fine-location
 * permission is granted. Each of these paths ends in presenter.loadAreaContents. The presenter
 * answers through showContentLs or showError, which switch between the list, progress, empty and
 * error views and update PageManager's page index. A location fix goes from the weak listener to
 * handleLocation, is stored through SpUtils, and is then handled on locationHandler, which reloads
 * the first page. Views, EventBus registration, the permission subscription, the location client
 * and pending handler messages are set up in onCreateView or later, and onDestroyView releases
 * them all.
 */
package com.eldario.main.fragments.item;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eldario.base.lazy.LazyPresenterFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.UpdateAreaEvent;
import com.eldario.bean.event.UpdateReadHistoryEvent;
import com.eldario.bean.vo.ContentLsVo;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.presenter.ContentPresenter;
import com.eldario.view.ContentLsView;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.SelectAreaActivity;
import com.eldario.main.adpater.NewsListAdapter2;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.Logger;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

/**
 * One object serves as the presenter's ContentLsView, the list's item click listener and its pull
 * listener, so every list callback and presenter result arrives here.
 */
@SuppressLint("ValidFragment")
public class CityFragment extends LazyPresenterFragment<ContentLsView, ContentPresenter> implements AdapterView.OnItemClickListener, ContentLsView, XListView.XListViewListener {

    Unbinder unbinder;
    @BindView(R.id.xls_news_city)
    XListView mXlsNewsCity;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    @BindView(R.id.v_select_city)
    View mVSelectCity;

    /**
     * Area code sent to loadAreaContents; 0 (the int default, and what getInt returns when the
     * argument is absent) sends onViewCreated to the error view and the reload button to the
     * location path.
     */
    private int geoId;
    private String cityName;
    /**
     * Backing rows for the adapter; each change below is followed by notifyDataSetChanged, and
     * content index i sits at list position i + 2.
     */
    private ArrayList<ContentVo> contentList = new ArrayList<>();
    private NewsListAdapter2 adapter;

    private PageManager pageManager;

    private AMapLocationListener locationListener;

    /**
     * Message code that handleLocation posts and locationHandler acts on.
     */
    private static final int MSG_LOCATION = 1;
    /**
     * Passed as the "source" extra to each detail screen opened from this list.
     */
    public static final String CITY_SOURCE = "city";

    @Override
    protected ContentPresenter createPresenter() {
        return new ContentPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_news, null);
        unbinder = ButterKnife.bind(this, view);
        // Added as a list row, which is why onItemClick treats position 1 as area selection.
        View headView = inflater.inflate(R.layout.item_select_city, null);
        // Built from the host activity here, used by requestLocationPermission and dropped in
        // onDestroyView.
        rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        mXlsNewsCity.addHeaderView(headView);
        initListView();
        // A page size of 15 matches the literal 15 used by reload, refresh, load-more and the
        // short-page test in showContentLs.
        pageManager = new PageManager(15);

        // Paired with the unregister in onDestroyView, so the subscriptions live exactly as long
        // as the view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // geoId is final by now, since it comes from onCreate or an earlier setGeoId, so a
        // positive id loads the first page at once.
        if (geoId > 0) {
            presenter.loadAreaContents(geoId, pageManager.getPageIndex(), pageManager.getPageSize());
        } else {
            showNetError();
            ToastUtils.show("请检查手机是否有获取位置权限，或者网络是否正常！");
        }
    }

    /**
     * Only the first page swaps the list for the error and select-city views; a failed later page
     * keeps the loaded rows on screen and only hides the progress view.
     */
    private void showNetError() {
        mVLoadDataProgress.setVisibility(View.GONE);
        if (pageManager.isFirstIndex()) {
            mXlsNewsCity.setVisibility(View.GONE);
            mVSelectCity.setVisibility(View.VISIBLE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        adapter = new NewsListAdapter2(getActivity().getApplicationContext(), contentList);
        mXlsNewsCity.setAdapter(adapter);
        mXlsNewsCity.setOnItemClickListener(this);
        mXlsNewsCity.setPullRefreshEnable(true);
        // Load-more stays off until showContentLs receives a full page of 15 rows.
        mXlsNewsCity.setPullLoadEnable(false);
        mXlsNewsCity.setXListViewListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // A missing key yields 0 for geoId and null for cityName, so no exception is
                // expected on this path.
                geoId = bundle.getInt("geoId");
                cityName = bundle.getString("cityName");
            } catch (NullPointerException e) {
                Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * 获取fragment实例
     *
     * @param geoId
     * @param cityName
     * @return
     */
    public static CityFragment newInstance(int geoId, String cityName) {
        // Arguments survive fragment recreation, so onCreate rebuilds geoId and cityName from this
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("geoId", geoId);
        bundle.putString("cityName", cityName);
        CityFragment fragment = new CityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * free resource
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the bound view fields, so no code that touches them may run after this
        // point.
        unbinder.unbind();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        if (locationClient != null) {
            // The client is stopped before it is destroyed, so a fix still in progress does not
            // report to a fragment whose views are gone.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        // Drops any pending MSG_LOCATION, which would otherwise reload and change views after they
        // were unbound.
        locationHandler.removeCallbacksAndMessages(null);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAreaEvent(UpdateAreaEvent event) {
        // A new area restarts from an empty list on the first page, with the progress view shown
        // until the presenter answers.
        cityName = event.getCityName();
        geoId = event.getGeoId();
        contentList.clear();
        adapter.notifyDataSetChanged();
        pageManager.initPageIndex();
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mXlsNewsCity.setVisibility(View.GONE);
        presenter.loadAreaContents(geoId, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void showContentLs(ContentLsVo content) {
        try {
            // Clearing both flags marks the refresh or load-more request as finished, which lets
            // autoRefresh fire again.
            setPrepared(false);
            setLazyLoaded(false);
            mVSelectCity.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mVEmptyData.setVisibility(View.GONE);
            mXlsNewsCity.setVisibility(View.VISIBLE);
            mXlsNewsCity.stopRefresh();
            // Example: a page of 9 rows is added and turns off load-more because 9 < 15; a page of
            // exactly 15 keeps load-more on.
            if (content != null && content.getList() != null && content.getList().size() > 0) {
                if (pageManager.isFirstIndex()) {
                    // The first page replaces the rows, so a refresh does not duplicate them;
                    // later pages append.
                    contentList.clear();
                    contentList.addAll(content.getList());
                } else {
                    contentList.addAll(content.getList());
                }
                if (content.getList().size() < 15) {
                    mXlsNewsCity.setPullLoadEnable(false);
                    mXlsNewsCity.stopLoadMore();
                } else {
                    mXlsNewsCity.setPullLoadEnable(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty view with the select-city header; an empty
                // later page only ends load-more.
                if (pageManager.isFirstIndex()) {
                    mXlsNewsCity.setVisibility(View.GONE);
                    mVSelectCity.setVisibility(View.VISIBLE);
                    mVEmptyData.setVisibility(View.VISIBLE);
                    mXlsNewsCity.setPullLoadEnable(false);
                } else {
                    mXlsNewsCity.setPullLoadEnable(false);
                    mXlsNewsCity.stopLoadMore();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showError(String message) {
        try {
            setPrepared(false);
            setLazyLoaded(false);
            mXlsNewsCity.stopRefresh();
            showNetError();
            // A failed later page lowers the index by one and turns load-more back on; for
            // example, a failure at index 3 leaves the index at 2.
            if (!pageManager.isFirstIndex()) {
                pageManager.setPageIndex(pageManager.getPageIndex() - 1);
                mXlsNewsCity.setPullLoadEnable(true);
            }
            ToastUtils.show("请检查手机是否有获取位置权限，或者网络是否正常！");
        } catch (Exception e) {

        }
    }

    @Override
    public void showHistoryItem(int position, ReadHistoryVo item) {
        // position is a contentList index, the same value sent as the "position" extra in
        // onItemClick, not a list row position.
        if (item != null) {
            contentList.get(position).setCount(item.getCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions below 2 are headers, and position 1 opens area selection. Content maps to
        // position minus 2, so a tap on position 5 opens contentList.get(3).
        if (position == 1) {
            Intent intent = new Intent(getActivity(), SelectAreaActivity.class);
            intent.putExtra("cityName", cityName);
            startActivity(intent);
        } else if (position > 1 && contentList.size() > 0) {
            int item = position - 2;
            ContentVo vo = contentList.get(item);
            // An advertising flag wins over the content type. Type codes 1, 2 and 3 open the
            // image, video and article screens, and any other code does nothing.
            if (vo.getAdvFlag() == 1) {
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, vo.getAdvertisingUrl());
                startActivity(intent);
            } else if (vo.getContentTypeCode() == 1) {
                Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                intent.putExtra("contentId", vo.getContentId());
                intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                intent.putExtra("position", item);
                intent.putExtra("classificationId", 13);
                intent.putExtra("source", CITY_SOURCE);
                startActivity(intent);
            } else if (vo.getContentTypeCode() == 2) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("contentId", vo.getContentId());
                intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                // An empty cover URL is sent as "" rather than passed through as it is.
                intent.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1());
                intent.putExtra("position", item);
                intent.putExtra("classificationId", 13);
                intent.putExtra("source", CITY_SOURCE);
                startActivity(intent);
            } else if (vo.getContentTypeCode() == 3) {
                Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                intent.putExtra("contentId", vo.getContentId());
                intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                intent.putExtra("position", item);
                intent.putExtra("classificationId", 13);
                intent.putExtra("source", CITY_SOURCE);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The register call in onCreateView is paired with onDestroyView; this only covers a still-registered instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.v_select_city, R.id.txt_net_error, R.id.facy_btn_reload, R.id.facybtn_reload_data})
    public void onViewClicked(View view) {
        // txt_net_error is bound to this method but has no case, so a click on it falls through
        // with no action.
        switch (view.getId()) {
            case R.id.v_select_city:
                Intent intent = new Intent(getActivity(), SelectAreaActivity.class);
                intent.putExtra("cityName", cityName);
                startActivity(intent);
                break;
            case R.id.facybtn_reload_data:
                // With a known area the current page is requested again. Without one, the progress
                // view stays up while the permission and location flow runs, and that flow ends in
                // a load or in showNetError.
                if (geoId > 0) {
                    mVEmptyData.setVisibility(View.GONE);
                    mVCommonNetError.setVisibility(View.GONE);
                    mVLoadDataProgress.setVisibility(View.VISIBLE);
                    presenter.loadAreaContents(geoId, pageManager.getPageIndex(), 15);
                } else {
                    mVEmptyData.setVisibility(View.GONE);
                    mVCommonNetError.setVisibility(View.GONE);
                    mVLoadDataProgress.setVisibility(View.VISIBLE);
                    requestLocationPermission();
                }
                break;
            case R.id.facy_btn_reload:
                Intent intent1 = new Intent(getActivity(), SelectAreaActivity.class);
                intent1.putExtra("cityName", cityName);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at the first page and re-enables load-more until the reply shows
        // a short page.
        setPrepared(true);
        mXlsNewsCity.setPullLoadEnable(true);
        if (!pageManager.isFirstIndex()) {
            pageManager.initPageIndex();
        }
        presenter.loadAreaContents(geoId, pageManager.getPageIndex(), 15);
    }

    @Override
    public void onLoadMore() {
        // The flag marks a load-more in progress; showContentLs or showError clears it.
        setLazyLoaded(true);
        presenter.loadAreaContents(geoId, pageManager.getNexPageIndex(), 15);
    }

    @Override
    public void onLazyLoad() {

    }

    public void autoRefresh() {
        // Fires only when neither a refresh nor a load-more is waiting for an answer, so repeated
        // calls do not stack requests.
        if (!isLazyLoaded() && !isPrepared()) {
            mXlsNewsCity.autoRefresh();
        }
    }

    /**
     * ASYNC mode runs this on an EventBus background thread; the presenter is asked for read
     * history only when the row at that index still holds the same contentId.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
        if (event != null) {

            ContentVo vo = contentList.get(event.getPosition());
            if (event.getContentId() == vo.getContentId()) {
                presenter.loadReadHistory(event.getPosition(), event.getContentId());
            }
        }
    }

    /**
     * set current location city geoId
     *
     * @param geoId
     */
    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    /* location method */
    private static class WeakLocationListener implements AMapLocationListener {

        /**
         * The weak reference keeps the location client from holding the fragment; once the
         * fragment is collected, fixes are ignored.
         */
        private WeakReference<CityFragment> fragmentRef;

        WeakLocationListener(CityFragment fragment) {
            this.fragmentRef = new WeakReference<CityFragment>(fragment);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            CityFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment != null) {
                fragment.handleLocation(aMapLocation);
            }
        }
    }

    private AMapLocationClient locationClient = null;
    private com.tbruyelle.rxpermissions.RxPermissions rxPermissions = null;
    private Subscription subscription = null;
    protected String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The no-argument Handler posts to the looper of the thread that builds the fragment, so
     * location results are handled there rather than on the location callback's thread.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOCATION) {
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
                // geoId is read back from the code that handleLocation saved through SpUtils, not
                // from msg.obj.
                geoId = Integer.valueOf(SpUtils.getLocationCode(getActivity().getApplicationContext()));
                if (geoId == 0) {
                    ToastUtils.show("定位失败，请检查网络设置后再试~");
                    showNetError();
                } else {
                    // A located area always starts from the first page.
                    pageManager.initPageIndex();
                    presenter.loadAreaContents(geoId, pageManager.getPageIndex(), pageManager.getPageSize());
                }
            }
        }
    };

    /**
     * A new weak listener and client are made on each call, and the field keeps only the latest
     * client.
     */
    private void startLocation() {
        locationListener = new WeakLocationListener(this);
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);

        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single fix at high accuracy, with an 8000 ms HTTP timeout, after which the client
        // reports once through the listener.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setHttpTimeOut(8000L);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (locationClient != null) {
            locationClient.setLocationOption(option);
            // Stopping first makes startLocation restart any request already running on this
            // client.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    private void handleLocation(AMapLocation aMapLocation) {
        Message message = new Message();
        message.what = MSG_LOCATION;
        // An error code of 0 is success; both branches post MSG_LOCATION, so the handler always
        // runs once per fix.
        if (aMapLocation.getErrorCode() == 0) {
            // This local cityName hides the field, so the field keeps its old value while the
            // saved location gets the formatted name.
            String cityName = StringUtils.formatCity(aMapLocation.getCity());
            /*----------------------保存定位数据----------------------*/
            SpUtils.saveLocation(getActivity().getApplicationContext(), cityName, aMapLocation.getAdCode());
            message.obj = aMapLocation.getAdCode();
            locationHandler.sendMessage(message);
        } else {
            message.obj = "0";
            locationHandler.sendMessage(message);
        }
    }

    private void requestLocationPermission() {
        // requestEach emits one result per requested permission, and throttleFirst drops results
        // arriving within 2000 ms of the last one passed. The subscription is kept so
        // onDestroyView can cancel it.
        subscription = rxPermissions
                .requestEach(locationPermissions)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<com.tbruyelle.rxpermissions.Permission>() {
                    @Override
                    public void call(com.tbruyelle.rxpermissions.Permission permission) {
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            // Location starts only when granted is true. Otherwise the user sees a
                            // toast and the error view.
                            if (permission.granted) {
                                startLocation();
                            } else {
                                ToastUtils.show("非常抱歉，没有权限获取到定位信息~");
                                showNetError();
                            }
                        }
                    }
                });
    }
}
