/*
 * Shows a city's areas in an alphabetical list and lets the user pick one to save. If the stored
 * location code is not "0", onCreate loads the list at once. Otherwise it first asks for
 * fine-location permission and, if granted, takes one location fix; the fix saves the city and
 * code, and a Handler then loads the list. showAreas puts the located city first under "#" and
 * sorts the rest by initial letter, and the side bar and sticky header read those letters. A tap
 * records clickedPosition and asks the presenter to save that area; onAreaSaved then posts an
 * UpdateAreaEvent for that entry and closes the screen.
 */
package com.eldario.main;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.eldario.base.BaseActivity;
import com.eldario.bean.GeoArea;
import com.eldario.bean.event.UpdateAreaEvent;
import com.eldario.main.adpater.SelectAreaAdapter;
import com.eldario.myview.WaveSideBar;
import com.eldario.myview.listview.XListView;
import com.eldario.mvp.ActionIntCallback;
import com.eldario.presenter.AreaPresenter;
import com.eldario.utils.GeoAreaComparator;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.PinyinUtils;
import com.eldario.view.GeoAreaView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Serves as the presenter's view and as the listener for row taps, adapter selections and side-bar
 * letters, so all of these callbacks share the areas list and clickedPosition.
 */
public class SelectAreaActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        GeoAreaView,
        SelectAreaAdapter.OnAreaSelectedListener,
        WaveSideBar.OnSelectIndexListener {

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_common_header)
    TextView mTxtCommonHeader;
    @BindView(R.id.recy_select_area)
    ListView mRecySelectArea;
    @BindView(R.id.sidebar_area)
    WaveSideBar mSidebarArea;
    @BindView(R.id.txt_stick_name)
    TextView mTxtStickName;
    @BindView(R.id.v_select_area_stick)
    RelativeLayout mVSelectAreaStick;

    /**
     * showAreas rebuilds this list in place and then calls notifyDataSetChanged. Taps, onAreaSaved
     * and the scroll listener all index into it, and after a non-empty load index 0 holds the
     * located-city entry.
     */
    private ArrayList<GeoArea> areas = new ArrayList<>();
    private String cityName;



    private PinyinUtils pinyinUtils;// 拼音转换

    private GeoAreaComparator comparator;// 排序

    protected SelectAreaAdapter adapter;
    protected ActionIntCallback presenter;

    protected String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Written before each save request and read back in onAreaSaved; it stays 0 until the first
     * tap.
     */
    private int clickedPosition;// 触点位置

    private AMapLocationClient locationClient = null;
    private AMapLocationListener locationListener;// 定位监听

    private RxPermissions permissions = null;
    private Subscription subscription = null;
    /**
     * Set only when a fix succeeds while the stored code is still "0"; the Handler then posts an
     * UpdateAreaEvent for the newly saved city.
     */
    private boolean needsAreaUpdate = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        // Created before the branch below because every path ends in presenter.loadAreas():
        // directly, after the location fix, or after the permission result.
        presenter = new AreaPresenter(this);
        initViews();
        permissions = new RxPermissions(this);

        // 尚未保存定位城市时先申请定位权限
        if (SpUtils.getLocationCode(getApplicationContext()).equals("0")){
            requestLocationPermission();
        }else {
            // A city is already stored, so no location request is made and the first row shows
            // that stored city.
            presenter.loadAreas();
        }

    }

    private void initViews() {
        pinyinUtils = PinyinUtils.getInstance();
        comparator = new GeoAreaComparator();
        adapter = new SelectAreaAdapter(areas,getApplicationContext());
        mRecySelectArea.setAdapter(adapter);
        mSidebarArea.setOnSelectIndexItemListener(this);
        mRecySelectArea.setOnScrollListener(new XListView.XListScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Picks the sticky header text from the first visible row. Row 0 is the
                // located-city entry and gets the fixed label; any later row shows its own sort
                // letter, so a first visible row of "B" shows "B".
                int currentItem = mRecySelectArea.getFirstVisiblePosition();
                if(currentItem == 0){
                    mTxtStickName.setText("您当前可能在");
                }else{
                    GeoArea area = areas.get(currentItem);
                    mTxtStickName.setText(area.getSortLetters());
                }
            }

            @Override
            public void onTouchScroll(View touchScrollView) {
            }
        });

        // The launching intent must carry a "cityName" extra; it is used only for the header
        // title.
        Bundle bundle = getIntent().getExtras();
        cityName = bundle.getString("cityName");
        mTxtCommonHeader.setText("当前城市-"+cityName);
        adapter.setListener(this);
    }

    @OnClick({R.id.img_common_header_left, R.id.img_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
        }
    }

    @Override
    public void showAreas(ArrayList<GeoArea> list) {

        // A null or empty result keeps the old entries and only refreshes the adapter. Otherwise
        // the list is rebuilt: first a synthetic entry for the stored city, whose id is parsed
        // from the stored code (code "0" gives id 0), then the sorted areas.
        if(list != null && list.size() > 0 ){
            areas.clear();
            GeoArea geoArea = new GeoArea();
            geoArea.setShortName(SpUtils.getLocationCity(getApplicationContext()));
            geoArea.setGeoId(Integer.valueOf(SpUtils.getLocationCode(getApplicationContext())));
            geoArea.setSortLetters("#");
            areas.add(geoArea);
            areas.addAll(sortAreas(list));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives each area a sort key from the uppercased first character of its pinyin, so "beijing"
     * gives "B" and a character outside A–Z gives "#". The letters are set on the passed-in
     * objects, and a new list sorted by comparator is returned.
     */
    private ArrayList<GeoArea> sortAreas(ArrayList<GeoArea> list) {
        // 排序
        ArrayList<GeoArea> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //汉字转换成拼音
            GeoArea options = list.get(i);
            String pinyinn = pinyinUtils.toPinyin(options.getPinYin());
            String sortString = pinyinn.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                options.setSortLetters(sortString.toUpperCase());
            } else {
                options.setSortLetters("#");
            }
            arrayList.add(options);
        }
        // 根据a-z进行排序源数据
        Collections.sort(arrayList, comparator);
        return arrayList;
    }

    @Override
    public void showError(String errorMessage) {
        // 获取失败提醒
        ToastUtils.show(errorMessage);
    }

    /**
     * The event carries the entry at clickedPosition, so clickedPosition must be set before
     * presenter.saveArea is called.
     */
    @Override
    public void onAreaSaved(int versionId) {
        SpUtils.saveChannelVersionId(getApplicationContext(), versionId);
        GeoArea area = areas.get(clickedPosition);
        // 找到之后 发送给其他页面
        EventBus.getDefault().post(
                new UpdateAreaEvent(area.getShortName(), area.getGeoId()));
        finish();
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLetterSelected(String index) {
        // Asks the adapter for the first row with the tapped initial. A result of -1 means no row
        // has it, and the list stays where it is.
        int position = adapter.findPositionByInitial(index.charAt(0));

        if(position == -1){
            // 没有任何数据
        }else{
            // 跳到指定条目
            mRecySelectArea.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 记录 触点位置进行请求
        clickedPosition = position;
        GeoArea area = areas.get(position);
        presenter.saveArea(area.getGeoId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down each source that could call back later: the permission subscription, the
        // location client and any queued Handler message, which would otherwise reach
        // presenter.loadAreas after presenter is set to null.
        presenter = null;
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        permissions = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Records the position before requesting, because onAreaSaved reads the entry at
     * clickedPosition.
     */
    @Override
    public void onAreaSelected(int position, int areaid) {
        clickedPosition = position;
        presenter.saveArea(areaid);
    }

    /**
     * Holds the activity only through a WeakReference, so the location client does not keep a
     * destroyed activity reachable; a fix that arrives after the activity has been collected is
     * dropped.
     */
    private static class WeakLocationListener implements AMapLocationListener {

        private WeakReference<SelectAreaActivity> activityRef;

        WeakLocationListener(SelectAreaActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (activityRef != null) {
                SelectAreaActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onLocationResult(aMapLocation);
                }
            }
        }
    }

    // 定位监听
    private void startLocation() {
        // Requests a single high-accuracy fix that takes the latest location, with an 8000 ms
        // network timeout. stopLocation before startLocation ends any request already running on
        // the client.
        locationListener = new WeakLocationListener(this);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setHttpTimeOut(8000);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (locationClient != null) {
            locationClient.setLocationOption(option);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    private void onLocationResult(AMapLocation aMapLocation) {
        // In both outcomes the result goes to the Handler as a what=1 message, so the list loads
        // after a failed fix too; only a successful fix saves the city and adcode first.
        Message message = new Message();
        message.what = 1;
        if (aMapLocation.getErrorCode() == 0) {// 定位成功
            // This check runs before saveLocation overwrites the stored code, so it catches the
            // first time a city is located.
            if (SpUtils.getLocationCode(getApplicationContext()).equals("0")) {
                needsAreaUpdate = true;
            }
            // 保存定位到的城市
            String cityStr = StringUtils.formatCity(aMapLocation.getCity());
            SpUtils.saveLocation(getApplicationContext(), cityStr, aMapLocation.getAdCode());
            message.obj = aMapLocation.getAdCode();
            handler.sendMessage(message);
        } else {
            // 定位失败
            message.obj = "0";
            handler.sendMessage(message);
        }
    }

    /**
     * Bound to the thread that constructs the activity. Case 1 is the only message sent: it
     * dismisses the loading dialog shown when permission was granted, stops the client, posts the
     * city change only when needsAreaUpdate is set, and then loads the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    dismissLoading();
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                    if (needsAreaUpdate) {
                        // 触发切换城市
                        EventBus.getDefault().post(
                                new UpdateAreaEvent(SpUtils.getLocationCity(getApplicationContext()),
                                        Integer.valueOf(SpUtils.getLocationCode(getApplicationContext()))));
                    }
                    presenter.loadAreas();// 获取该城市下的区域
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * throttleFirst passes the first Permission that requestEach emits and drops any more within
     * the next 2000 ms. The subscription is kept so onDestroy can cancel it.
     */
    private void requestLocationPermission() {
        subscription = permissions.requestEach(locationPermissions)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onPermissionResult((Permission) o);
                    }

                    public void onPermissionResult(Permission result) {
                        // Only results whose name equals ACCESS_FINE_LOCATION are handled. When granted is
                        // true, the list loads after the location fix. Otherwise it loads at once.
                        if (result.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            if (result.granted) {
                                showLoadingMessage("定位中~");
                                startLocation();
                            } else {
                                presenter.loadAreas();//获取云端的区域列表
                            }
                        }
                    }
                });
    }
}
