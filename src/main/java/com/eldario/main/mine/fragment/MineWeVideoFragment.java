/*
 * Shows a user's videos in a two-column XRecyclerView, fetched 8 per page through
 * WeVideoPresenter2 for the pid passed to newInstance. The presenter reports back through
 * showVideos and showError. These fill the shared weVideos list (replacing it on the first page,
 * appending on later pages) and switch between the progress, error, empty and list views. The
 * first load starts in onCreateView; onLazyLoad loads again only while the list is empty, and
 * load-more moves to the next page. EventBus events either reload the list or patch collection and
 * attention flags in place. Tapping a video opens WeVideoDetailActivity with that video and the
 * ones after it.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bluteam.customview.xrecyclerview.XRecyclerView;
import com.eldario.base.lazy.LazyPresenterFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.WeVideo;
import com.eldario.bean.event.UpdateWeVideoLsEvent;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeVideoPresenter2;
import com.eldario.view.VideoListView;
import com.eldario.main.R;
import com.eldario.main.adpater.WeVideoLsRecyAdapter;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.pulltorefresh.PullToRefreshBase;
import com.eldario.myview.recyview.GridDividerDecoration;
import com.eldario.myview.recyview.TjttGridLayoutManager;
import com.eldario.myview.scorlltablayout.ScrollHelper;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineWeVideoFragment extends LazyPresenterFragment implements XRecyclerView.LoadingListener, VideoListView, WeVideoLsRecyAdapter.OnItemClickListener, PullToRefreshBase.OnRefreshListener, ScrollHelper.ScrollableChild {


    Unbinder unbinder;
    @BindView(R.id.xrecy_we_video)
    XRecyclerView mXRecyWeVideo;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;


    /**
     * Read from the arguments in onCreate, which runs before onCreateView, so the first load
     * already has it. It stays 0 when the argument is absent.
     */
    private int pid;
    private WeVideoLsRecyAdapter adapter;
    /**
     * Shared with the adapter and only changed in place.
     */
    private ArrayList<WeVideo> weVideos = new ArrayList<>();
    private PageManager pageManager;

    /**
     * Every call site casts presenter to WeVideoPresenter2, so this must return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_we_video, null);

        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Page size 8. showVideos compares each page's row count with it to detect the last page.
        pageManager = new PageManager(8);
        ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getPageIndex(), pageManager.getPageSize());
        // Paired with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so each view registers exactly once.
        EventBus.getDefault().register(this);//eventbus
        return view;
    }

    private void initViews() {
        adapter = new WeVideoLsRecyAdapter(getActivity(), weVideos);
        mXRecyWeVideo.setAdapter(adapter);
        // Two columns per row.
        TjttGridLayoutManager gridLayoutManager = new TjttGridLayoutManager(getActivity(), 2);
        mXRecyWeVideo.setLayoutManager(gridLayoutManager);
        mXRecyWeVideo.addItemDecoration(new GridDividerDecoration(getActivity()));
        adapter.setOnItemClickListener(this);

        mXRecyWeVideo.setPullRefreshEnabled(false);//关闭下拉刷新
        mXRecyWeVideo.setVisibility(View.GONE);//当前界面，需要在进入该界面或者是初始化有数据了之后才显示出来

        mXRecyWeVideo.setLoadingListener(this);

        mVLoadDataProgress.setVisibility(View.VISIBLE);//数据还没有获取到之前，需要将这个进度条显示出来
        mVCommonNetError.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
    }


    /**
     * Factory behind createPresenter. An override must still return a WeVideoPresenter2 for the
     * casts to hold.
     */
    protected WeVideoPresenter2 newPresenter() {
        return new WeVideoPresenter2();
    }

    @Override
    public void onLazyLoad() {
        // Skips the request once rows are shown, so becoming visible again does not reload. The
        // presenter check avoids calling into a missing presenter.
        if (weVideos.isEmpty() && presenter != null) {
            ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);//eventbus
    }


    @Override
    public void showVideos(ArrayList<WeVideo> weVideoList) {
        // Returns early when the bound views are null, which happens once the view is gone.
        if (mVLoadDataProgress == null) return;
        mVLoadDataProgress.setVisibility(View.GONE);
        // Both are completed because either a refresh or a load-more may be pending.
        mXRecyWeVideo.refreshComplete();
        mXRecyWeVideo.loadMoreComplete();
        if (weVideoList != null && weVideoList.size() > 0) {
            // The first page replaces the rows and reveals the list, which initViews hid. Later
            // pages append.
            if (pageManager.isFirstIndex()) {
                mXRecyWeVideo.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.GONE);
                weVideos.clear();
                weVideos.addAll(weVideoList);
            } else {
                weVideos.addAll(weVideoList);
            }
            adapter.notifyDataSetChanged();
            // For example, with page size 8, a page of 5 rows is the last one, so the footer shows
            // no more. A page of 8 rows leaves load-more on.
            if (weVideoList.size() < pageManager.getPageSize()) {
                mXRecyWeVideo.setNoMore(true);
            } else {
                mXRecyWeVideo.setLoadingMoreEnabled(true);
            }
        } else {
            // An empty first page shows the empty view while the list stays hidden. An empty later
            // page only ends paging.
            if (pageManager.isFirstIndex()) {
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXRecyWeVideo.setNoMore(true);
            }
        }
    }

    @Override
    public void showError(String error) {
        if (mVLoadDataProgress == null) return;
        mXRecyWeVideo.refreshComplete();
        mXRecyWeVideo.loadMoreComplete();
        mVLoadDataProgress.setVisibility(View.GONE);
        // A failed later page steps the index back, so the next load-more asks again for the page
        // that failed instead of starting over below the rows already shown.
        if (!pageManager.isFirstIndex()) {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
        }
        // The error view appears whichever page failed. The rows already loaded stay in weVideos.
        mVEmptyData.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(error);
    }

    @OnClick({R.id.facybtn_reload_data, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:

                break;
            case R.id.facy_btn_reload:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the fragment from the adapter's listener so the adapter no longer refers to it.
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Goes back to the first page so that showVideos replaces the rows instead of appending.
        pageManager.initPageIndex();
        ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * Requests the page that getNexPageIndex returns. If that page fails, showError steps the
     * index back.
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onRefresh() {
        // Same reset as onRefresh(PullToRefreshBase): the list reloads from the first page.
        pageManager.initPageIndex();
        ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * XRecyclerView's load-more callback. It sends the same request as the PullToRefreshBase
     * overload.
     */
    @Override
    public void onLoadMore() {
        ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getNexPageIndex(), pageManager.getPageSize());
    }


    @Override
    public void onItemClick(int position) {
        //点击item，跳转到新页面,需要传递当前位置以及之后的视频的数据
        Intent intent = new Intent(getActivity(), WeVideoDetailActivity.class);
        // subList is only a view into weVideos. Copying it into a new ArrayList gives a
        // Serializable list for the extra. For example, with 10 videos and position 3, the videos
        // at indices 3 to 9 are passed.
        ArrayList<WeVideo> weVideoArrayList = new ArrayList<>();
        List<WeVideo> videos = weVideos.subList(position, weVideos.size());
        weVideoArrayList.addAll(videos);
        intent.putExtra("WE_VIDEO_SOURCE", 1);
        intent.putExtra("WE_VIDEO", weVideoArrayList);
        // Sends the current page index and size, as load-more has advanced them, together with the
        // pid.
        intent.putExtra("WE_VIDEO_PAGE", pageManager.getPageIndex());
        intent.putExtra("WE_VIDEO_ROWS", pageManager.getPageSize());
        intent.putExtra("WE_VIDEO_PID", pid);
        intent.putExtra("WE_VIDEO_INPUT_SOURCE", 1);
        startActivity(intent);
    }


    /**
     * Stores pid in the arguments so onCreate can read it back, including after the fragment is
     * recreated.
     */
    public static MineWeVideoFragment newInstance(int pid) {
        Bundle args = new Bundle();
        args.putInt("pid", pid);
        MineWeVideoFragment fragment = new MineWeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                pid = arguments.getInt("pid");
            } catch (NullPointerException e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLsEvent(UpdateWeVideoLsEvent event) {
        // Mode 1 reloads from the first page. Mode 2 sets the collection flag on the first video
        // with the event's id and stops. Mode 3 sets the attention flag on every video with the
        // event's pid and then redraws once. Any other mode does nothing.
        switch (event.getMode()) {
            case 1:
                //刷新数据
                pageManager.initPageIndex();
                ((WeVideoPresenter2) presenter).loadVideos(pid, pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case 2:
                for (int i = 0; i < weVideos.size(); i++) {
                    if (weVideos.get(i).getId() == event.getWeVideoId()) {
                        //更新视频的收藏状态
                        weVideos.get(i).setIsCollection(event.getIsCollect());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 3:
                // With no videos there is nothing to patch or redraw.
                if (weVideos != null && weVideos.size() != 0) {
                    for (int i = 0; i < weVideos.size(); i++) {
                        if (weVideos.get(i).getPid() == event.getPid()) {
                            //只需更改视频Pid所对应的数据来源对象
                            weVideos.get(i).setIsAttention(event.getIsAttent());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Exposes the recycler view as this fragment's scrollable child for ScrollHelper.
     */
    @Override
    public View getScrollableView() {
        return mXRecyWeVideo;
    }
}
