/*
 * Hosts a horizontal pager of full-screen video player pages, filled either from a list passed in
 * the launching Intent (with page and row counts so more can be fetched) or from a single video
 * the presenter loads by id. Selecting the last page asks the presenter for the next page, and the
 * results come back through the VideoPlayView callbacks, which change the `videos` list handed to
 * the adapter and then call `adapter.setRefreshMode`. An EventBus event removes a video by id.
 * `onCreate` must build the adapter in `setupPager` before `loadIntentData` uses it, and
 * `onDestroy` undoes each registration made in `onCreate`.
 */
package com.eldario.main.wevideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluteam.customview.slideback.ParallaxBack;
import com.bluteam.customview.slideback.SlideBackHelper;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.WeVideo;
import com.eldario.bean.event.UpdateWeVideoDatasEvent;
import com.eldario.broadcast.NetWorkStateReceiver;
import com.eldario.main.R;
import com.eldario.main.adpater.WeVideoPagerAdapter;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeVideoLsPresenter;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.ViewHeightAdjuster;
import com.eldario.view.VideoPlayView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Slide-back works from the left edge across the full screen; `onPageSelected` switches it on only
 * while page 0 is shown.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER,
        edgeMode = ParallaxBack.EdgeMode.FULLSCREEN)
public class WeVideoDetailActivity extends BaseMvpActivity
        implements ViewPager.OnPageChangeListener, VideoPlayView {

    @BindView(R.id.v_main_we_video_detail)
    RelativeLayout mVMainWeVideoDetail;
    /**
     * Intent extra keys read in `setupPager` and `loadIntentData`; a launcher must use these names
     * for the values to be picked up.
     */
    public static final String EXTRA_VIDEO_LIST = "WE_VIDEO";
    public static final String EXTRA_PAGE = "WE_VIDEO_PAGE";
    public static final String EXTRA_ROWS = "WE_VIDEO_ROWS";
    /**
     * Has the same value as `SOURCE_LIST`, so a caller passing it gets the list behaviour.
     */
    public static final int SOURCE_DEFAULT = 1;
    /**
     * 1-直接使用已拉取数据
     */
    public static final int SOURCE_LIST = 1;
    /**
     * 2-根据视频id获取详情
     */
    public static final int SOURCE_ID = 2;
    public static final String EXTRA_VIDEO_ID = "WE_VIDEO_ID";
    public static final String EXTRA_PID = "WE_VIDEO_PID";
    /**
     * Read into `inputSource` and passed unchanged to the adapter and to each player fragment.
     */
    public static final String EXTRA_INPUT_SOURCE = "WE_VIDEO_INPUT_SOURCE";
    public static final String EXTRA_SOURCE = "WE_VIDEO_SOURCE";
    /**
     * Only read when the source is `SOURCE_ID`; it then drives the adapter's auto-play flag.
     */
    public static final String EXTRA_SHOW_COMMENT = "SHOW_COMMENT";
    @BindView(R.id.v_pager_we_video)
    ViewPager  mVPagerWeVideo;

    /**
     * Backing list for the pager, created once and changed in place by `loadIntentData`,
     * `showVideos`, `showVideo` and `updateDatasEvent`, then emptied and nulled in `onDestroy`.
     */
    private ArrayList<WeVideo> videos = new ArrayList<>();
    private WeVideoPagerAdapter adapter;
    /**
     * `SOURCE_LIST` or `SOURCE_ID` from the Intent; if the extra is absent `getInt` gives 0, so
     * neither branch of `loadIntentData` runs.
     */
    private int  sourceType;
    private int  currentPosition;
    /**
     * Number of the page last requested: raised before `loadVideos` and lowered again by
     * `showError` when that request fails.
     */
    private int  page;
    private int  inputSource = 0;
    private int  videoId;
    /**
     * Page size: 8 unless the Intent supplies one for `SOURCE_LIST`; `showVideos` compares each
     * result's size with it to decide whether more pages may exist.
     */
    private int  rows        = 8;
    private int  pid         = 0;
    private boolean showComment = false;
    /**
     * While true, `onPageSelected` requests nothing; it is also left true once a short or empty
     * page shows there is nothing more to fetch.
     */
    private boolean loadingMore = false;
    private boolean hasMore     = false;
    /**
     * First scroll over the last page only sets this; later scrolls there show the "no more
     * videos" toast.
     */
    private boolean noMoreShown = false;
    private boolean refreshing  = false;
    /**
     * Kept so `onDestroy` can unregister the same instance.
     */
    private BroadcastReceiver networkReceiver;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through `newPresenter` so a subclass can supply its own presenter; it must still be
        // a `WeVideoLsPresenter`, because the other methods cast `presenter` to that type.
        return newPresenter();
    }

    protected WeVideoLsPresenter newPresenter() {
        return new WeVideoLsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_video_detail);
        ButterKnife.bind(this);
        // Needed for `updateDatasEvent` to receive events; `onDestroy` unregisters.
        EventBus.getDefault().register(this);
        // Any failure while adjusting the window is swallowed so the screen still opens, just
        // without these layout tweaks.
        try{
            // 全面屏手机适配，添加虚拟按键区域；
            if(ViewHeightAdjuster.hasNavigationBar(this)) {
                // Paired with `ViewHeightAdjuster.detach()` in `onDestroy`.
                ViewHeightAdjuster.attach(findViewById(android.R.id.content),true);
            }
            // 沉浸式状态栏;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets content draw under the status bar, which is then made transparent.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }catch (Exception e){

        }
        // Listens for connectivity changes for as long as the activity lives.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetWorkStateReceiver();
        registerReceiver(networkReceiver,filter);
        // Order matters: `loadIntentData` calls `adapter` methods, so the adapter must already
        // exist.
        setupPager();
        loadIntentData();
    }

    private void setupPager() {
        try{
            // With no extras this throws NullPointerException, which is caught, leaving
            // `inputSource` at 0.
            inputSource = getIntent().getExtras().getInt(
                    EXTRA_INPUT_SOURCE);
        }catch (NullPointerException e){

        }
        adapter = new WeVideoPagerAdapter(
                    getSupportFragmentManager(), videos, inputSource);
        mVPagerWeVideo.setAdapter(adapter);
        mVPagerWeVideo.addOnPageChangeListener(this);
        // Keeps one page on each side of the current one alive.
        mVPagerWeVideo.setOffscreenPageLimit(1);
    }

    private void loadIntentData() {
        try {
            // This local list shadows the field; the `this.videos` calls below refer to the field.
            ArrayList<WeVideo> videos = (ArrayList<WeVideo>) getIntent()
                    .getExtras().getSerializable(EXTRA_VIDEO_LIST);
            sourceType = getIntent().getExtras().getInt(EXTRA_SOURCE);
            pid = getIntent().getExtras().getInt(EXTRA_PID);
            if (sourceType == SOURCE_LIST) {
                page = getIntent().getExtras().getInt(EXTRA_PAGE);
                rows = getIntent().getExtras().getInt(EXTRA_ROWS);
                // A null or empty list leaves the pager empty; otherwise the field's contents are
                // replaced and the pager goes back to the first item.
                if (videos != null && videos.size() > 0) {
                    this.videos.clear();
                    this.videos.addAll(videos);
                    adapter.setRefreshMode(0);
                    mVPagerWeVideo.setCurrentItem(0);
                }
            } else if (sourceType == SOURCE_ID) {
                // No list is used here; the presenter loads the video and `showVideo` puts it in
                // the pager.
                videoId = getIntent().getExtras().getInt(EXTRA_VIDEO_ID);
                try{
                    showComment = getIntent().getExtras().getBoolean(EXTRA_SHOW_COMMENT);
                    adapter.setAutoPlay(showComment);
                }catch (NullPointerException e){

                }
                ((WeVideoLsPresenter) presenter).loadVideoDetail(videoId);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called many times during a drag. On the last page of a list source with nothing more to
     * fetch, the first call only arms `noMoreShown` and each later call shows the toast, e.g. with
     * 8 videos and `hasMore` false, dragging on index 7 shows it from the second callback on.
     */
    @Override
    public void onPageScrolled(int position,float positionOffset,int positionOffsetPixel) {
        if(refreshing){
            return;
        }
        if(position == videos.size()-1 && sourceType == SOURCE_LIST && !hasMore){
                if(noMoreShown){
                    showToast(getApplicationContext(),"没有更多视频了~");
                }else {
                    noMoreShown = true;
                }
            }
        }

    @Override
    public void onPageSelected(int position) {
        // `showVideos` reads this to decide whether to re-mark the current page as visible.
        currentPosition = position;
        // Reaching the last item asks for the next page once, e.g. with page 1, rows 8 and 8
        // videos, selecting index 7 sets page to 2 and calls `loadVideos(pid, 2, 8)`; while
        // `loadingMore` is true the current page is only marked visible.
        if (position == videos.size() - 1 && sourceType == SOURCE_LIST) {
            if (!loadingMore) {
                loadingMore = true;
                page++;
                ((WeVideoLsPresenter) presenter).loadVideos(pid, page, rows);
            } else {
                // 加载下一页面的数据时;
                if(adapter.getCurrentFragment()!=null){
                    adapter.getCurrentFragment().setUserVisibleHint(true);
                }
            }
        } else {
            // 页面滑动;
            if(adapter.getCurrentFragment()!=null){
                adapter.getCurrentFragment().setUserVisibleHint(true);
            }
        }
        // 仅在第一页允许侧滑返回
        if(position==0){
            SlideBackHelper.enableSlideBack(WeVideoDetailActivity.this);
        }else {
            SlideBackHelper.disableSlideBack(WeVideoDetailActivity.this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Builds one player fragment per video; the list source always passes false for the comment
     * flag, other sources pass `showComment`.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            if (sourceType == 1) {
                fragments.add(WeVideoPlayerFragment.newInstance(videos.get(i),
                        false, inputSource));
            } else {
                fragments.add(
                        WeVideoPlayerFragment.newInstance(videos.get(i),
                                showComment, inputSource));
            }
        }
        return fragments;
    }

    /**
     * Same as `getFragments` for a given list, but always with the comment flag false.
     */
    private ArrayList<Fragment> createFragments(ArrayList<WeVideo> videos) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            fragments.add(WeVideoPlayerFragment.newInstance(videos.get(i),
                    false, inputSource));
        }
        return fragments;
    }

    /**
     * Appends a fetched page. A full page (size equal to `rows`) means more may exist, so
     * `loadingMore` is cleared to allow the next request; a short page, e.g. 5 of 8, sets
     * `hasMore` false and leaves `loadingMore` true so no further request is made.
     */
    @Override
    public void showVideos(ArrayList<WeVideo> videos) {
        if (videos != null && videos.size() > 0) {
            this.videos.addAll(videos);
            refreshing = true;
            if (refreshing) {
                refreshing = false;
                adapter.setRefreshMode(0);
                if(currentPosition>0){
                    adapter.getCurrentFragment().setUserVisibleHint(true);
                }
            }
            if (videos.size() == rows) {
                loadingMore = false;
                hasMore = true;
            } else {
                hasMore = false;
                loadingMore = true;
            }
        } else {
            hasMore = false;
            loadingMore = true;
            // With a single video and nothing more, arming `noMoreShown` here makes the next
            // scroll on that page show the toast at once.
            if (this.videos.size() == 1) {
                noMoreShown = true;
            }
        }
    }

    /**
     * Clears `loadingMore` so the same page can be requested again, and undoes the increment from
     * `onPageSelected` without going below 1, e.g. a failed page 3 sets page back to 2 and the
     * next selection of the last item asks for 3 again.
     */
    @Override
    public void showError(String error) {
        loadingMore = false;
        if (page > 1)
            page--;
        ToastUtils.show(error);
    }

    /**
     * Result of `loadVideoDetail` for `SOURCE_ID`: the list becomes just this video; a null result
     * leaves the pager unchanged.
     */
    @Override
    public void showVideo(WeVideo video) {
        if (video != null) {
            this.videos.clear();
            this.videos.add(video);
            adapter.setRefreshMode(0);
            mVPagerWeVideo.setCurrentItem(0);
        }
    }

    @Override
    public void showWarning(String warning) {
        ToastUtils.show(warning);
    }

    /**
     * Runs on the main thread. The loop does not stop early, so if the id occurs more than once,
     * the last match is removed; an unknown id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDatasEvent(UpdateWeVideoDatasEvent event){
        int index = -1;
        for (int i = 0; i < videos.size(); i++) {
            if (event.getId() == this.videos.get(i).getId()) {
                index = i;
            }
        }
        if (index >= 0) {
            videos.remove(index);
            adapter.setRefreshMode(1);
            // If the last video was removed, the screen closes (with a hint for the list source);
            // otherwise it goes back to the first page.
            if(videos.size() == 0){
                if(sourceType == 1){
                    ToastUtils.show("无可播放视频，请刷新继续");
                }
                finish();
            }else {
                mVPagerWeVideo.setCurrentItem(0);
            }
        }
    }

    /**
     * Undoes what `onCreate` registered: the EventBus subscription, the height adjuster and the
     * network receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ViewHeightAdjuster.detach();
        if(networkReceiver!=null){
            unregisterReceiver(networkReceiver);
        }
        if(videos!=null){
            videos.clear();
            videos = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Marks the current page as not visible before the key goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (adapter.getCurrentFragment() != null) {
                adapter.getCurrentFragment().setUserVisibleHint(false);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Passes the result to the UMeng share API first so share flows started from this screen get
     * their result, then to `super`, which also hands it on to the fragments.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示短时 Toast
     */
    private void showToast(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context,null,Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }
}
