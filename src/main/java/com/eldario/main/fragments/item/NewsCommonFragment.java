/*
 * Shows one content classification's items in a pull-to-refresh list, fetched page by page through
 * NewsListPresenter and drawn by NewsListAdapter2 over the shared contents list. A load can start
 * from loadData, from either pull gesture, from the reload button or from startAutoRefresh. Each
 * of these sets page and calls onLazyLoad, and the presenter answers through showIndexContents or
 * showError. The refreshing and loadingMore flags keep at most one gesture in flight, and
 * resetLoadingFlags clears them. A tap opens a detail screen chosen by the item's flags, and
 * read-history events from EventBus update the count of a matching row.
 */
package com.eldario.main.fragments.item;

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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.event.UpdateReadHistoryEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.NewsListPresenter;
import com.eldario.view.IndexContentListView;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.NewsListAdapter2;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.IndexContentLsResponse;
import com.eldario.utils.Logger;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class NewsCommonFragment extends BaseMvpFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, IndexContentListView, XListView.XListViewListener {

    private static final String SOURCE_NEWS_COMMON = "news_common";

    private XListView listView;
    private NewsListAdapter2 adapter;
    private View loadingProgress;
    private View errorView;
    private View emptyView;
    private FancyButton reloadButton;
    private ImageView loadingImage;

    private ContentClassification classification;
    private String fragmentTag = "news_common_fragment";

    private final int defaultCount = 17;
    /**
     * Backing list handed to the adapter in initViews. It is cleared and refilled in place rather
     * than replaced, so the adapter keeps reading the same list and notifyDataSetChanged is enough
     * after each edit.
     */
    private ArrayList<ContentVo> contents = new ArrayList<>();
    /**
     * One-based page of the latest request. onLoadMore advances it and showError steps it back.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * onRefresh and onLoadMore set these, and only resetLoadingFlags clears them, so while either
     * is true further pull gestures are refused.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private final WeakHandler handler = new WeakHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_news_commont, null);
        initViews(view);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        // Registration happens per view, but unregistering only happens in onDestroy, so a
        // recreated view would otherwise register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The prepared flag is raised only after initViews, so the list and status views used by
        // loadData and the response handlers are already bound when tryLazyLoad runs.
        mPrepared = true;
        tryLazyLoad();
        return view;
    }

    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.xls_news_commont);
        loadingProgress = view.findViewById(R.id.v_load_data_progress);
        errorView = view.findViewById(R.id.v_common_net_error);
        emptyView = view.findViewById(R.id.v_empty_data);
        loadingImage = (ImageView) view.findViewById(R.id.img_loading);

        adapter = new NewsListAdapter2(getActivity().getApplicationContext(), contents);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);

        reloadButton = (FancyButton) view.findViewById(R.id.facybtn_reload_data);
        reloadButton.setOnClickListener(this);
        // Plays the animated loading drawable as a GIF in the progress image.
        Glide.with(getActivity().getApplicationContext()).load(Integer.valueOf(R.drawable.load_detail)).asGif().into(loadingImage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createNewsListPresenter();
    }

    @Override
    protected void loadData() {
        // Only an empty list triggers a fetch from page 1. When data is already held, for example
        // when the fragment is shown again, this just reveals the list and hides the status views.
        if (contents.size() < 1) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            page = 1;
            onLazyLoad();
        } else {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyLoad() {
        // Without a classification from the arguments no request is made. Neither
        // showIndexContents nor showError is then called, so any loading state the caller set
        // stays as it is.
        if (classification != null) {
            ((NewsListPresenter) presenter).loadContents(classification.getContentClassificationId(), page, pageSize);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Reads the classification that newInstance stored under the same key. It is null
                // when the argument is missing.
                classification = (ContentClassification) bundle.getSerializable("news_type");
            } catch (NullPointerException e) {
                Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
            }
        }
    }

    protected NewsListPresenter createNewsListPresenter() {
        return new NewsListPresenter();
    }

    /**
     * Puts the classification in the arguments bundle rather than a constructor, so the framework
     * keeps it when it recreates the fragment.
     */
    public static NewsCommonFragment newInstance(ContentClassification classification) {
        Bundle args = new Bundle();
        args.putSerializable("news_type", classification);
        NewsCommonFragment fragment = new NewsCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void startAutoRefresh() {
        // Does nothing while a refresh or load-more is running, so a programmatic refresh never
        // overlaps a request in flight.
        if (!refreshing && !loadingMore) {
            listView.autoRefresh();
        }
    }

    private void handleResponse(IndexContentLsResponse response) {
        // Flags and indicators are reset first, so every successful answer, even an empty one,
        // ends the gesture that asked for it.
        resetLoadingFlags();
        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // Page 1 replaces the list, as after a refresh or reload. Later pages are appended.
            if (page == 1) {
                contents.clear();
                contents.addAll(response.getData().getList());
            } else {
                contents.addAll(response.getData().getList());
            }
            adapter.notifyDataSetChanged();
            // A short page means the end was reached. With pageSize 15, a page of 9 items disables
            // pull-to-load and shows the end marker, while a full page of 15 keeps it enabled.
            if (response.getData().getList().size() < pageSize) {
                listView.setPullLoadEnable(false);
                listView.showNoMoreData();
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            // An empty first page shows the empty view. An empty later page only ends paging and
            // keeps the items already shown.
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                listView.setPullLoadEnable(false);
                listView.showNoMoreData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh pulled while another load runs is refused and its header retracted at once,
        // leaving the running request to finish and clear the flags.
        if (refreshing || loadingMore) {
            listView.stopRefresh();
        } else {
            refreshing = true;
            page = 1;
            onLazyLoad();
        }
    }

    @Override
    public void onLoadMore() {
        if (refreshing || loadingMore) {
            listView.stopLoadMore();
        } else {
            loadingMore = true;
            // Page is advanced before the request. If the request fails, showError moves it back
            // so the next pull asks for the same page.
            page = page + 1;
            onLazyLoad();
        }
    }

    private void resetLoadingFlags() {
        // Only the gesture in flight has its indicator stopped.
        loadingProgress.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.stopRefresh();
        }
        if (loadingMore) {
            loadingMore = false;
            listView.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of contents, so position 1 maps to contents.get(0) and
        // position 0 is ignored.
        if (position > 0) {
            if (contents.size() > 0) {
                ContentVo vo = contents.get(position - 1);
                // Advertising rows open their URL in the web activity. Other rows are routed by
                // content type: 1 to the image detail, 2 to the video player and 3 to the text
                // detail. Any other type does nothing.
                if (vo.getAdvFlag() == 1) {
                    Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                    intent.putExtra(BaseWebActivity.TAG, vo.getAdvertisingUrl());
                    startActivity(intent);
                } else {
                    if (vo.getContentTypeCode() == 1) {
                        Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                        intent.putExtra("contentId", vo.getContentId());
                        intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                        // Each detail screen receives the content id, the type, the source tag,
                        // the classification id and the row's index in contents.
                        intent.putExtra("source", SOURCE_NEWS_COMMON);
                        intent.putExtra("classificationId", classification.getContentClassificationId());
                        intent.putExtra("position", position - 1);
                        startActivity(intent);
                    } else if (vo.getContentTypeCode() == 2) {
                        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("contentId", vo.getContentId());
                        intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                        // An empty cover URL is passed on as an empty string.
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1());
                        intent.putExtra("source", SOURCE_NEWS_COMMON);
                        intent.putExtra("classificationId", classification.getContentClassificationId());
                        intent.putExtra("position", position - 1);
                        startActivity(intent);
                    } else if (vo.getContentTypeCode() == 3) {
                        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                        intent.putExtra("contentId", vo.getContentId());
                        intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                        intent.putExtra("classificationId", classification.getContentClassificationId());
                        intent.putExtra("source", SOURCE_NEWS_COMMON);
                        intent.putExtra("position", position - 1);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Reload hides everything except the progress view and asks again for page 1. The old
        // items stay in contents until that page arrives and replaces them.
        if (view.getId() == R.id.facybtn_reload_data) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            page = 1;
            onLazyLoad();
        }
    }

    @Override
    public void showHistoryItem(int position, ReadHistoryVo vo) {
        if (vo != null) {
            // position must be a valid index into contents. A null history leaves the row
            // unchanged.
            ContentVo contentVo = contents.get(position);
            contentVo.setCount(vo.getCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showIndexContents(IndexContentLsResponse response) {
        handleResponse(response);
    }

    @Override
    public void showError(String error) {
        // Undoes the advance made by onLoadMore: a failed request for page 3 leaves page at 2.
        // Page 1 is never lowered.
        if (page > 1) {
            page = page - 1;
        }
        resetLoadingFlags();
        loadingProgress.setVisibility(View.GONE);
        // Any failure, including a failed load-more, swaps the list for the error view. Its reload
        // button then starts over from page 1.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        ToastUtils.show(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so the handler holds nothing for a destroyed fragment.
        // Unregistering stops further read-history events.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        listView = null;
        emptyView = null;
        loadingProgress = null;
        errorView = null;
        emptyView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handler that reaches its fragment only through a weak reference, so messages still queued do
     * not keep a finished fragment alive.
     */
    private static class WeakHandler extends Handler {

        private final WeakReference<NewsCommonFragment> fragmentRef;

        public WeakHandler(NewsCommonFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsCommonFragment fragment = fragmentRef.get();
            if (fragment != null) {
                int what = msg.what;
            }
        }
    }

    /**
     * Runs on an EventBus background thread, not the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
        if (event != null) {
            // Positions beyond the current list are ignored. The presenter is asked for history
            // only if the row at that position still holds the event's content id, since the list
            // may have been refreshed in the meantime.
            if (event.getPosition() >= contents.size()) {
                return;
            }
            ContentVo vo = contents.get(event.getPosition());
            if (event.getContentId() == vo.getContentId()) {
                ((NewsListPresenter) presenter).loadReadHistory(event.getPosition(), event.getContentId());
            }
        }
    }
}
