/*
 * Shows a paged list of video content in an XListView, loaded through a presenter that reports
 * back via showContents, showError and showHistoryItem. pageIndex and the isRefreshing and
 * isLoadingMore flags are shared between the pull gestures, the reload button and those callbacks.
 * Each gesture sets pageIndex and a flag, and stopLoading clears the flag once a result arrives.
 * The progress, error and empty views are switched around each load. EventBus events start
 * refreshes and ask for updated read counts, and item taps open an ad page or a detail screen
 * chosen by content type.
 */
package com.eldario.main.fragments;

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

import com.eldario.base.BaseApplication;
import com.eldario.base.BaseLazyFragment;
import com.eldario.bean.event.RefreshIndexVideoEvent;
import com.eldario.bean.event.UpdateReadHistoryEvent;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.mvp.PageScrollCallback;
import com.eldario.presenter.VideoListPresenterImpl;
import com.eldario.view.ReadHistoryListView;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ContentListAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.search.SearchActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoNewsFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, ReadHistoryListView, XListView.XListViewListener {
    @BindView(R.id.xls_news_video)
    XListView mXlsNewsVideo;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    /**
     * Sent as the source extra with every detail screen opened from this list.
     */
    public static final String VIDEO_SOURCE = "video";
    /**
     * Prefix of the request tag cancelled in onDestroy.
     */
    private String pageTag = "news_video_fragment";
    private ContentListAdapter adapter;
    private PageScrollCallback presenter;
    private final int refreshCode = 17;
    private ArrayList<ContentVo> contentList = new ArrayList<>();
    /**
     * pageIndex is 1-based and names the page the next load asks for. pageSize is both the request
     * size and the threshold below which a page counts as the last.
     */
    private int pageIndex = 1, pageSize = 15;
    /**
     * While either flag is set, new refresh and load-more gestures are dismissed, so the gestures
     * start only one request at a time.
     */
    private boolean isRefreshing = false, isLoadingMore = false;
    /**
     * Holds the fragment only weakly; onDestroy clears its pending messages.
     */
    private final FragmentHandler handler = new FragmentHandler(VideoNewsFragment.this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_video, null);
        ButterKnife.bind(this, rootView);
        // EventBus throws when the same subscriber registers twice, and onCreateView may run again
        // for the same instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListView();
        // Created here so onResume, which runs after onCreateView, can call lazyLoad.
        presenter = new VideoListPresenterImpl(this);
        return rootView;
    }

    private void initListView() {
        adapter = new ContentListAdapter(getActivity().getApplicationContext(), contentList);
        mXlsNewsVideo.setAdapter(adapter);
        mXlsNewsVideo.setXListViewListener(this);
        mXlsNewsVideo.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLsListenner(RefreshIndexVideoEvent refreshIndexVideoEvent) {
        // Delivered on the main thread. If a load is already running, the pull indicator is just
        // stopped; otherwise the list is asked to start a refresh.
        if (isRefreshing || isLoadingMore) {
            mXlsNewsVideo.stopRefresh();
        } else {
            mXlsNewsVideo.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers a load here, so returning to a filled list keeps its data.
        // The first page is fetched with only the progress view showing.
        if (contentList.size() < 1) {
            pageIndex = 1;
            mXlsNewsVideo.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.VISIBLE);
            mVEmptyData.setVisibility(View.GONE);
            lazyLoad();
        }
    }

    @Override
    public void lazyLoad() {
        // Requests whatever pageIndex the caller set beforehand; results arrive in showContents or
        // showError.
        presenter.loadVideos(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // A second pull while busy only stops the spinner, so pageIndex is not reset under a load
        // that is already running.
        if (isRefreshing || isLoadingMore) {
            mXlsNewsVideo.stopRefresh();
        } else {
            isRefreshing = true;
            pageIndex = 1;
            lazyLoad();
        }
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore) {
            mXlsNewsVideo.stopLoadMore();
        } else {
            isLoadingMore = true;
            // Advanced before the request; showError steps it back on failure.
            pageIndex++;
            lazyLoad();
        }
    }

    /**
     * Hides the first-load progress view and stops whichever indicator belongs to the gesture that
     * started the load. Clearing its flag lets new gestures through.
     */
    private void stopLoading() {
        mVLoadDataProgress.setVisibility(View.GONE);
        if (isRefreshing) {
            isRefreshing = false;
            mXlsNewsVideo.stopRefresh();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            mXlsNewsVideo.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped, and later positions map to contentList index position - 1; for
        // example, position 3 opens item 2.
        if (position > 0 && contentList.size() > 0) {
            ContentVo vo = contentList.get(position - 1);
            int curentIndex = position - 1;
            // Ads (advFlag 1) open their URL in the web screen. Other items open by
            // contentTypeCode: 1 images, 2 video, 3 detail. Any other code does nothing.
            if (vo.getAdvFlag() == 1) {
                Intent toWebView = new Intent(getActivity(), BaseWebActivity.class);
                toWebView.putExtra(BaseWebActivity.TAG, vo.getAdvertisingUrl());
                startActivity(toWebView);
            } else {
                if (vo.getContentTypeCode() == 1) {
                    Intent toImagesDetail = new Intent(getActivity(), ImagesDetailActivity.class);
                    toImagesDetail.putExtra("contentId", vo.getContentId());
                    toImagesDetail.putExtra("contentTypeCode", vo.getContentTypeCode());
                    toImagesDetail.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1());
                    // position carries the contentList index, the same kind of index
                    // onUpdateReadHistoryEvent reads back from events.
                    toImagesDetail.putExtra("position", curentIndex);
                    toImagesDetail.putExtra("source", VIDEO_SOURCE);
                    startActivity(toImagesDetail);
                } else if (vo.getContentTypeCode() == 2) {
                    Intent toVideporPaplayer = new Intent(getActivity(), VideoPlayerActivity.class);
                    toVideporPaplayer.putExtra("contentId", vo.getContentId());
                    toVideporPaplayer.putExtra("contentTypeCode", vo.getContentTypeCode());
                    toVideporPaplayer.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1());
                    toVideporPaplayer.putExtra("position", curentIndex);
                    toVideporPaplayer.putExtra("source", VIDEO_SOURCE);
                    startActivity(toVideporPaplayer);
                } else if (vo.getContentTypeCode() == 3) {
                    Intent toContentDetail = new Intent(getActivity(), ContentDetailActivity.class);
                    toContentDetail.putExtra("contentId", vo.getContentId());
                    toContentDetail.putExtra("contentTypeCode", vo.getContentTypeCode());
                    toContentDetail.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1());
                    toContentDetail.putExtra("position", curentIndex);
                    toContentDetail.putExtra("source", VIDEO_SOURCE);
                    startActivity(toContentDetail);
                }
            }
        }
    }

    @OnClick({R.id.facybtn_reload_data, R.id.v_search_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:
                // Retry from the error view, with the same reset as the first load in onResume.
                pageIndex = 1;
                mXlsNewsVideo.setVisibility(View.GONE);
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                lazyLoad();
                break;
            case R.id.v_search_title:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                search.putExtra("categoryType", 2);
                startActivity(search);
                break;
            default:
                break;
        }
    }

    @Override
    public void showContents(ArrayList<ContentVo> contents) {
        // Called first so both busy flags are cleared whatever the outcome.
        stopLoading();
        if (null != contents && contents.size() > 0) {
            mXlsNewsVideo.setVisibility(View.VISIBLE);
            // Page 1 replaces the list, so a pull to refresh drops older pages; later pages
            // append.
            if (pageIndex == 1) {
                contentList.clear();
                contentList.addAll(contents);
            } else {
                contentList.addAll(contents);
            }
            adapter.notifyDataSetChanged();
            // A short page ends paging. With pageSize 15, a page of 9 items disables load more,
            // while a full 15 keeps it on.
            if (null != contents && contents.size() < pageSize) {
                mXlsNewsVideo.setPullLoadEnable(false);
                mXlsNewsVideo.showNoMoreData();
            } else {
                mXlsNewsVideo.setPullLoadEnable(true);
            }
        } else {
            // No items on page 1 means there is nothing to show; on a later page it only means the
            // end was reached.
            if (pageIndex == 1) {
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsNewsVideo.setPullLoadEnable(false);
                mXlsNewsVideo.showNoMoreData();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Steps back the page that failed. For example, if loading page 3 fails, pageIndex returns
        // to 2 and the next load more asks for 3 again; page 1 stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        stopLoading();
        mXlsNewsVideo.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(msg);
    }

    @Override
    public void showHistoryItem(int position, ReadHistoryVo readItem) {
        // position is the contentList index passed to loadReadHistory; a null result leaves the
        // item unchanged.
        if (null != readItem) {
            ContentVo vo = contentList.get(position);
            vo.setCount(readItem.getCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollableView() {
        return mXlsNewsVideo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending handler messages and cancels requests filed under this fragment's tag.
        handler.removeCallbacksAndMessages(null);
        BaseApplication.getInstance().cancelAll(pageTag + "News_Xwsy_Gjtv");
    }

    /**
     * Runs on an EventBus background thread. The event's contentId must still match the item at
     * its position, so an event for a list reloaded in another order does not reload history for a
     * different item.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
        if (null != event) {
            ContentVo vo = contentList.get(event.getPosition());
            if (event.getContentId() == vo.getContentId()) {
                presenter.loadReadHistory(event.getPosition(), event.getContentId());
            }
        }
    }

    /**
     * The weak reference lets the fragment be collected while messages are queued; handleMessage
     * returns at once if it was.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<VideoNewsFragment> fragmentWeakReference;

        public FragmentHandler(VideoNewsFragment activity) {
            fragmentWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoNewsFragment fragment = fragmentWeakReference.get();
            if (null == fragment) return;
            int what = msg.what;
        }
    }
}
