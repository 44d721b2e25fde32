/*
 * Shows a paged two-column grid of short videos, and keeps any video the user has just queued for
 * upload pinned at the top while it uploads. Pages are requested from WeVideoPresenter2 through
 * loadVideos, and the presenter answers through showVideos or showError, which switch between the
 * list, empty, error and progress views. The isLoading flag is set in onRefresh and cleared by
 * showVideos and showError, so refreshes from pull-down, the title tap and events don't overlap.
 * EventBus handlers running on background threads only change item fields, then hand redraws to
 * the main-thread handler or queue play-count positions for onLazyLoad. Upload callbacks from the
 * adapter update rows in place by position.
 */
package com.eldario.main.fragments.item;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bluteam.customview.xrecyclerview.XRecyclerView;
import com.eldario.base.BaseApplication;
import com.eldario.base.lazy.LazyPresenterFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.WeVideo;
import com.eldario.bean.event.ExitLoginEvent;
import com.eldario.bean.event.IndexWeVideoEvent;
import com.eldario.bean.event.UpdateWeVideoCountEvent;
import com.eldario.bean.event.UpdateWeVideoLsEvent;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeVideoPresenter2;
import com.eldario.view.VideoListView;
import com.eldario.main.R;
import com.eldario.main.adpater.WeVideoLsRecyAdapter;
import com.eldario.main.dynamic.PublisherDynamicActivity;
import com.eldario.main.wevideo.RecordingWeVideoActivity;
import com.eldario.main.wevideo.SelectLocalWeVideoActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.recyview.GridDividerDecoration;
import com.eldario.myview.recyview.TjttGridLayoutManager;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.NetworkUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：小视频
 */

public class WeVideoFragment extends LazyPresenterFragment implements XRecyclerView.LoadingListener, XRecyclerView.ListListener, VideoListView, WeVideoLsRecyAdapter.OnUploadListener, WeVideoLsRecyAdapter.OnItemClickListener {
    /**
     * These five views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they can be used only between those two calls.
     */
    @BindView(R.id.xrecy_we_video) XRecyclerView mXRecyWeVideo;
    @BindView(R.id.img_publisher_wedynamic) ImageView mImgPublisher;
    @BindView(R.id.v_load_data_progress) RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error) RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data) RelativeLayout mVEmptyData;
    Unbinder unbinder;
    private WeVideoLsRecyAdapter adapter;
    /**
     * The adapter is built on this same list, so every add, remove or set here needs a notify call
     * for the grid to match. Server rows and local upload rows (upLoadType true) share the list.
     */
    private ArrayList<WeVideo> videos = new ArrayList<>();
    /**
     * Created in onCreateView with page size 8; it stays null before that, which onExitLoginEvent
     * checks.
     */
    private PageManager pageManager;
    /**
     * Load-more requests don't set this flag, so it only guards full refreshes.
     */
    private boolean isLoading = false;
    private PopupWindow popupWindow;
    private static final int MSG_NOTIFY_ADAPTER = 1;
    private static final int MSG_REFRESH_LIST = 2;
    /**
     * Set by play-count events and cleared at the end of each onLazyLoad.
     */
    private boolean hasPendingPlayCountUpdate = false;
    /**
     * Positions may repeat if the same video's count changes twice before the next onLazyLoad.
     */
    private ArrayList<Integer> pendingUpdatePositions = new ArrayList<>();
    /**
     * Above 15 queued positions the whole adapter is redrawn instead of one row at a time.
     */
    private final int maxPendingUpdates = 15;

    @Override protected BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    /**
     * EventBus registration here is paired with unregister in onDestroyView, so events only arrive
     * while the view exists.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_we_video, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initRecyclerView();
        // showVideos compares each returned page with this size of 8 to decide whether more pages
        // exist.
        pageManager = new PageManager(8);
        return view;
    }

    private void initRecyclerView() {
        // The adapter gets the videos list itself, so later changes to that list are what the grid
        // shows.
        adapter = new WeVideoLsRecyAdapter(getActivity(), videos);
        mXRecyWeVideo.setAdapter(adapter);
        TjttGridLayoutManager gridLayoutManager = new TjttGridLayoutManager(getActivity(), 2);
        mXRecyWeVideo.setLayoutManager(gridLayoutManager);
        GridDividerDecoration divider = new GridDividerDecoration(getActivity());
        mXRecyWeVideo.addItemDecoration(divider);
        adapter.setOnItemClickListener(this);
        adapter.setOnUploadListener(this);
        mXRecyWeVideo.setLoadingListener(this);
        // All animator durations are zero and change animations are off, so inserts and the
        // frequent upload-progress updates redraw rows without animating.
        mXRecyWeVideo.getItemAnimator().setAddDuration(0);
        mXRecyWeVideo.getItemAnimator().setChangeDuration(0);
        mXRecyWeVideo.getItemAnimator().setMoveDuration(0);
        mXRecyWeVideo.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mXRecyWeVideo.getItemAnimator()).setSupportsChangeAnimations(false); //关闭item的change动画
        // The progress view stays up until the first showVideos or showError hides it.
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mVCommonNetError.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mXRecyWeVideo.setListListener(this);
    }

    public void scrollToTopAndRefresh() {
        if (!isLoading) {
            mXRecyWeVideo.scrollToPosition(0); // 滑动到顶部
            mXRecyWeVideo.refresh(); // 显示加载
        }
    }

    protected WeVideoPresenter2 createPresenterInstance() {
        return new WeVideoPresenter2();
    }

    /**
     * Also called from every onResume. A saved upload is inserted first. The first page is
     * requested only when the list is still empty. Queued play-count rows are then redrawn.
     */
    @Override public void onLazyLoad() {
        if (videos.isEmpty()) {
            addPendingUploadVideo();
            ((WeVideoPresenter2) presenter).loadVideos(0, pageManager.getPageIndex(), pageManager.getPageSize());
        } else {
            addPendingUploadVideo();
        }
        if (hasPendingPlayCountUpdate) {
            refreshPendingPositions();
        }
        hasPendingPlayCountUpdate = false;
    }

    /**
     * With 3 queued positions, each row is refreshed on its own. With 20 (more than 15), a single
     * notifyDataSetChanged redraws everything. The queue is emptied in both cases.
     */
    private void refreshPendingPositions() {
        if (pendingUpdatePositions != null) {
            int limit = pendingUpdatePositions.size();
            int videosCount = videos.size();
            if (limit <= maxPendingUpdates) {
                // The loop also stops after as many entries as there are videos.
                for (int i = 0; i < limit && i < videosCount; i++) {
                    mXRecyWeVideo.refreshItem(pendingUpdatePositions.get(i)); // 刷新
                }
            } else {
                adapter.notifyDataSetChanged(); // 刷新全部
            }
            pendingUpdatePositions.clear(); // 清空数据
        }
    }

    /**
     * Takes the video stored through SpUtils, marks it as uploading, drops earlier failed uploads
     * and puts it at index 0. It then clears the store so the same video is inserted only once. It
     * holds the same lock as removeErrorVideos and updateLsEvent.
     */
    private synchronized void addPendingUploadVideo() {
        WeVideo video = SpUtils.getWeVideo(getActivity().getApplicationContext());
        if (video != null) {
            video.setUpLoadType(true); // 表示上传中
            if (mXRecyWeVideo != null) {
                mXRecyWeVideo.scrollToPosition(0);
            }
            removeErrorVideos();
            this.videos.add(0, video);
            adapter.notifyDataSetChanged();
            SpUtils.clearWeVideo(getActivity().getApplicationContext());
        }
    }

    /**
     * Removes rows flagged as failed uploads so a new upload replaces them. Removal goes through
     * the iterator to avoid a ConcurrentModificationException.
     */
    private void removeErrorVideos() {
        synchronized (this) {
            if (!videos.isEmpty()) {
                for (Iterator<WeVideo> iterator = videos.iterator(); iterator.hasNext(); ) {
                    WeVideo video = iterator.next();
                    if (video.isUpLoadWeVideoErorr()) iterator.remove();
                }
            }

        }
    }

    @Override public void onResume() {
        super.onResume();
        onLazyLoad();
    }

    /**
     * Unbinds the views and unregisters from EventBus, undoing what onCreateView set up.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On the first page, rows not still uploading are dropped before the new page is appended.
     * Example: the list holds [uploading A, B, C] and 8 rows arrive. B and C are removed, A stays
     * at 0 and the 8 rows are inserted from index 1. Because 8 equals the page size, load-more
     * stays on; with 5 rows it would be marked as no more. An empty result shows the empty view on
     * the first page, or ends paging on later pages.
     */
    @Override public void showVideos(ArrayList<WeVideo> videos) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mXRecyWeVideo.refreshComplete();
        mXRecyWeVideo.loadMoreComplete();
        if (videos != null && videos.size() > 0) {
            if (pageManager.isFirstIndex()) {
                mXRecyWeVideo.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                removeNonUploadingVideos();
                // Tells the adapter about the removals before the insert notice, which starts at
                // the current list length.
                adapter.notifyDataSetChanged();
                int length = this.videos.size();
                this.videos.addAll(videos);
                try {
                    // Insertion starts at the old length. If that notice throws, a full redraw is
                    // used instead.
                    mXRecyWeVideo.notifyItemInserted(videos, length);
                } catch (Exception e) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                int length = this.videos.size();
                this.videos.addAll(videos);
                try {
                    mXRecyWeVideo.notifyItemInserted(videos, length);
                } catch (Exception e) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (videos.size() < pageManager.getPageSize()) {
                mXRecyWeVideo.setNoMore(true);
            } else {
                mXRecyWeVideo.setLoadingMoreEnabled(true);
            }
        } else {
            if (pageManager.isFirstIndex()) {
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXRecyWeVideo.setNoMore(true);
            }
        }
        isLoading = false;
    }

    /**
     * Keeps only rows that are still uploading and have not failed.
     */
    private void removeNonUploadingVideos() {
        if (!videos.isEmpty()) {
            for (Iterator<WeVideo> iterator = videos.iterator(); iterator.hasNext(); ) {
                WeVideo weVideo = iterator.next();
                if (!weVideo.isUpLoadType() || weVideo.isUpLoadWeVideoErorr()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Resets the page index so the next request starts again from the first page, and replaces the
     * list with the error view.
     */
    @Override public void showError(String message) {
        isLoading = false;
        mXRecyWeVideo.refreshComplete();
        mXRecyWeVideo.loadMoreComplete();
        mVLoadDataProgress.setVisibility(View.GONE);
        pageManager.initPageIndex();
        mXRecyWeVideo.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(message);
    }

    /**
     * Both reload buttons restart from the first page. The title tap behaves like an
     * IndexWeVideoEvent.
     */
    @OnClick({R.id.facy_btn_reload, R.id.facybtn_reload_data, R.id.txt_we_video_title, R.id.v_publisher_wedynamic}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_publisher_wedynamic:
                showPublisherPopup();
                break;
            case R.id.facy_btn_reload:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                mVCommonNetError.setVisibility(View.GONE);
                pageManager.initPageIndex();
                ((WeVideoPresenter2) presenter).loadVideos(0, pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case R.id.facybtn_reload_data:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.GONE);
                pageManager.initPageIndex();
                ((WeVideoPresenter2) presenter).loadVideos(0, pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case R.id.txt_we_video_title:
                refreshVideoList();
                break;

        }
    }

    /**
     * Nulls the recycler after destroying it. The null checks in refreshVideoList,
     * onExitLoginEvent and onUploadProgress depend on this.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (adapter != null) adapter.setOnItemClickListener(null);
        if (mXRecyWeVideo != null) {
            mXRecyWeVideo.destroy();
            mXRecyWeVideo = null;
        }
    }

    /**
     * This is the pull-down callback. If a load is already running, it only stops the refresh
     * spinner.
     */
    @Override public void onRefresh() {
        if (!isLoading) {
            isLoading = true;
            pageManager.initPageIndex();
            ((WeVideoPresenter2) presenter).loadVideos(0, pageManager.getPageIndex(), pageManager.getPageSize());
        } else {
            mXRecyWeVideo.refreshComplete();
        }
    }

    @Override public void onLoadMore() {
        ((WeVideoPresenter2) presenter).loadVideos(0, pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    /**
     * When NetworkUtils reports type 19, only a toast is shown. Without a login, nothing happens.
     * Taps on uploading rows are ignored.
     */
    @Override public synchronized void onItemClick(final int position) {
        if (NetworkUtils.getNetworkTypeLegacy(BaseApplication.getInstance()) == 19) {
            ToastUtils.show("网络异常，请检查网络设置~");
        } else {
            if (LoginUtils.isLogin()) {
                if (videos.get(position).isUpLoadType()) return; // 上传中的视频不跳转到详情

                // On an io thread, builds the rows from the tapped position to the end, minus
                // uploading rows. Example: with 10 rows and a tap at 3, up to 7 rows go to the
                // detail screen. If none remain, no onNext is emitted and no screen opens.
                Observable.create(new Observable.OnSubscribe<ArrayList<WeVideo>>() {
                    @Override public void call(Subscriber<? super ArrayList<WeVideo>> subscriber) {
                        // The subList view is copied first, so removing uploading rows doesn't
                        // remove them from videos.
                        List<WeVideo> subLists = new ArrayList<>(videos.subList(position, videos.size())); // 裁剪集合
                        ArrayList<WeVideo> copyDatas = new ArrayList<>();
                        for (Iterator<WeVideo> ite = subLists.iterator(); ite.hasNext(); ) {
                            WeVideo weVideo = ite.next();
                            if (weVideo.isUpLoadType())
                                ite.remove(); // 移除正在上传的视频
                        }
                        copyDatas.addAll(subLists); // 添加全部
                        if (copyDatas.size() > 0) {
                            subscriber.onNext(copyDatas);
                            subscriber.onCompleted();
                        } else {
                            ToastUtils.show("暂时没有可以查看的小视频~");
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ArrayList<WeVideo>>() {
                            @Override public void onCompleted() {
                            }

                            @Override public void onError(Throwable e) {
                            }

                            @Override public void onNext(ArrayList<WeVideo> copyDatas) {
                                Intent intent = new Intent(getActivity(), WeVideoDetailActivity.class);
                                intent.putExtra("WE_VIDEO_SOURCE", 1);
                                intent.putExtra("WE_VIDEO", copyDatas);
                                // The detail screen also gets the current page index and page
                                // size.
                                intent.putExtra("WE_VIDEO_PAGE", pageManager.getPageIndex());
                                intent.putExtra("WE_VIDEO_ROWS", pageManager.getPageSize());
                                intent.putExtra("WE_VIDEO_PID", 0);
                                startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * 收藏或关注事件处理
     */
    @Subscribe(threadMode = ThreadMode.ASYNC) public void updateLsEvent(UpdateWeVideoLsEvent event) {
        // Runs on a background thread (ASYNC), so it only changes fields and sends redraws through
        // the handler. Mode 1 refreshes the whole list. Mode 2 updates the first row with a
        // matching id. Mode 3 updates every row with the matching pid.
        synchronized (this) {
            int mode = event.getMode();
            switch (mode) {
                case 1:
                    handler.sendEmptyMessage(MSG_REFRESH_LIST);
                    break;
                case 2:
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).getId() == event.getWeVideoId()) {
                            videos.get(i).setIsCollection(event.getIsCollect());
                            handler.sendEmptyMessage(MSG_NOTIFY_ADAPTER);
                            break;
                        }
                    }
                    break;
                case 3: //关注取关
                    if (videos == null || videos.size() == 0) return;
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).getPid() == event.getPid()) {
                            // 更新关注状态
                            videos.get(i).setIsAttention(event.getIsAttent());
                        }
                    }
                    handler.sendEmptyMessage(MSG_NOTIFY_ADAPTER);
                    break;

            }

        }

    }

    // 事件刷新
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshLsListenner(IndexWeVideoEvent event) {
        // Runs on the main thread and shares the title tap's refresh path.
        refreshVideoList();
    }

    /**
     * While a load runs, this only ends the spinner instead of starting a second request.
     */
    private void refreshVideoList() {
        if (!isLoading) {
            if (mXRecyWeVideo != null) {
                scrollToTopAndRefresh();
            }
        } else {
            if (mXRecyWeVideo != null) {
                mXRecyWeVideo.refreshComplete();
            }
        }
    }

    /**
     * 退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onExitLoginEvent(ExitLoginEvent event) {
        // After logout, reloads the first page and scrolls to the top. Before onCreateView,
        // pageManager is null and nothing happens.
        if (pageManager != null) {
            pageManager.initPageIndex();
            ((WeVideoPresenter2) presenter).loadVideos(0, pageManager.getPageIndex(), pageManager.getPageSize());
            if (mXRecyWeVideo != null) {
                mXRecyWeVideo.scrollToPosition(0);
            }
        }
    }

    /**
     * 更新小视频播放的数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC) public void onUpdatePlayCountEvent(UpdateWeVideoCountEvent event) {
        // Runs on a background thread, so it only updates the first matching row and records its
        // position. The redraw waits for the next onLazyLoad, for example on resume.
        hasPendingPlayCountUpdate = true;
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i).getId() == event.getId()) {
                videos.get(i).setPlayCount(event.getPlayCount());
                videos.get(i).setUpdateWeVideoPlayerCount(true);
                pendingUpdatePositions.add(i);
                break;
            }
        }
    }

    /**
     * The popup is built once and reused on later taps.
     */
    private void showPublisherPopup() {
        if (popupWindow == null) createPublisherPopup();
        // 在发布按钮下方弹出，靠右对齐，后两个数值为偏移值
        popupWindow.showAsDropDown(mImgPublisher, ScreenUtils.dp2px(getActivity(), 32), -ScreenUtils.dp2px(getActivity(), 10), Gravity.END);
    }

    /**
     * Each of the three entries dismisses the popup before starting its screen.
     */
    private void createPublisherPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_wei_dynamic, null);
        View mImgputDyn = popupView.findViewById(R.id.v_put_wedynamic);
        View mImgputDev = popupView.findViewById(R.id.v_put_wevideo);
        View mImgputLoaDev = popupView.findViewById(R.id.v_local_video);
        mImgputDyn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), PublisherDynamicActivity.class));
            }
        });
        mImgputLoaDev.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), SelectLocalWeVideoActivity.class));
            }
        });
        mImgputDev.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(), RecordingWeVideoActivity.class));
            }
        });
        popupWindow = new PopupWindow(popupView, ScreenUtils.dp2px(getActivity(), 135f), ScreenUtils.dp2px(getActivity(), 158f));
        // PopupWindow on older platform versions only dismisses on an outside touch when it has a
        // background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * Marks the row as failed on the main thread. addPendingUploadVideo or the next first page
     * later removes it. Exceptions from notifyItemChanged are ignored.
     */
    @Override public void onUploadError(final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                WeVideo video = videos.get(position);
                video.setUpLoadWeVideoErorr(true);
                videos.set(position, video);
                try {
                    mXRecyWeVideo.notifyItemChanged(position, video);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override public void onItemRemoved(int position) {

    }

    /**
     * Stores the progress text and redraws that row with a new payload object each time.
     */
    @Override public void onUploadProgress(final String progress, final int position) {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                WeVideo video = videos.get(position);
                video.setProgreess(progress);
                if (mXRecyWeVideo != null) mXRecyWeVideo.notifyItemChanged(position, new Object());
            }
        });
    }

    /**
     * Replaces the uploading row at that position with the video passed in.
     */
    @Override public void onUploadSuccess(final int position, final WeVideo video) {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                videos.set(position, video);
                mXRecyWeVideo.notifyItemChanged(position, video);
            }
        });
    }

    /**
     * A no-argument Handler uses the Looper of the thread that constructs the fragment. ASYNC
     * event handlers post list redraws and refreshes here.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_ADAPTER:
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_REFRESH_LIST:
                    scrollToTopAndRefresh();
                    break;
            }
        }
    };
}
