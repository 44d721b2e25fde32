/*
 * Shows the recommended news feed. contentList is the one list the adapter draws, and every other
 * method rebuilds it in place. When SpUtils reports a first load, the view goes straight to the
 * network through presenter.loadAds(0). Otherwise a page of cached rows is read on a background
 * thread and passed to ListHandler, which adds the rows and then also calls loadAds(0). Both ad
 * callbacks request pinned and hot news, and both pinned/hot callbacks request recommended news,
 * whose rows arrive in showContents. Paging uses the last row's publish date and adds one ad per
 * page. EventBus handlers check a row's id at the given position before asking the presenter to
 * update or delete that row.
 */
package com.eldario.main.fragments.item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseSupportMvpFragment;
import com.eldario.bean.Advertising;
import com.eldario.bean.event.UpdateHavedDelContentEvent;
import com.eldario.bean.event.UpdateReadHistoryEvent;
import com.eldario.bean.event.UpdateRecomdDirectStatusEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.database.DatabaseManager;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.NewsAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.presenter.RecommendNewsPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.Logger;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.ContentListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻公共--内容列表显示页面
 */
@SuppressLint("ValidFragment")
public class RecommdFragment extends BaseSupportMvpFragment<ContentListView, RecommendNewsPresenter>
    implements View.OnClickListener, AdapterView.OnItemClickListener, ContentListView,
    XListView.XListViewListener {
  /**
   * Passed as the "source" extra to every detail screen opened from this list.
   */
  public static final String SOURCE = "recommd";
  /**
   * Message codes for ListHandler: initWhat carries the first cached page, loadMoreWhat a further
   * cached page, and endWhat only reveals the list.
   */
  private final int initWhat = 0x01;
  private final int loadMoreWhat = 0x02;
  private final int endWhat = 0x03;
  private final int dataWhat = 0x03;
  /**
   * Set from the "news_type" argument in onCreate; its classification id is passed to the image,
   * video and article detail screens.
   */
  private ContentClassification newsType;
  private XListView listView;
  /**
   * The adapter was built on this same list instance, so each change here shows on screen only
   * after notifyDataSetChanged.
   */
  private ArrayList<ContentVo> contentList = new ArrayList<>();
  /**
   * Ads already converted to ContentVo rows by showAds; it replaces them only when a non-empty ad
   * list arrives, so an empty response keeps the earlier ads.
   */
  private ArrayList<ContentVo> adList = new ArrayList<>();
  /**
   * Cached page counter that the loaders increment before querying, so 0 means nothing has been
   * read yet and page 1 starts at offset 0.
   */
  private int pageIndex = 0;
  private int pageSize = 15;
  private boolean noMoreData = false;
  private FancyButton reloadButton;
  private NewsAdapter adapter;
  private View errorView;
  private View emptyView;
  private View loadingView;
  private ImageView loadingImage;
  /**
   * Read from SpUtils in onCreateView; the first showContents clears it and records the change
   * back in SpUtils.
   */
  private boolean firstLoad = true;
  /**
   * Set while a pull-to-refresh request is in flight: onRefresh sets it, showContents and
   * showError clear it, and while it is set insertAdIntoList places no ad.
   */
  private boolean loadingMore = false;
  /**
   * Set when a cached page reaches ListHandler; after that, loadInitialData only reveals the list
   * instead of reading the database again.
   */
  private boolean dataLoaded = false;
  /**
   * Index in adList of the last ad placed: insertAdIntoList resets it to 0 and appendAd moves it
   * forward by one for each page.
   */
  private int adCursor = 0;
  /**
   * Upper time bound passed to every cached-page query, fixed when the view is created.
   */
  private Date lastLoadTime;
  /**
   * Created with the fragment; background database threads post their results to it, so the views
   * are touched only on the handler's thread.
   */
  private final ListHandler handler = new ListHandler();

  /**
   * 构造函数
   */
  public RecommdFragment() {

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_news_recommd, null);
    initViews(view);
    lastLoadTime = new Date();
    // On a first load the database is skipped and the network chain starts with loadAds(0);
    // otherwise a cached page is read first, and its handler result then calls loadAds(0).
    firstLoad = SpUtils.isFirstLoadRecommend(getActivity().getApplicationContext());
    if (firstLoad) {
      listView.showRefreshing();
      presenter.loadAds(0);
    } else if (!dataLoaded) {
      listView.showRefreshing();
      loadCachedPage();
    }
    return view;
  }

  /**
   * 停止刷新
   */
  public void stopPullRefresh() {
    // Leaves the refresh indicator running while onRefresh's request is still pending;
    // showContents ends it later through finishRefresh.
    if (!loadingMore) {
      listView.stopRefresh();
    }
  }

  /**
   * 初始化UI组件
   *
   * @param view 主视图
   */
  private void initViews(View view) {
    listView = (XListView) view.findViewById(R.id.xls_news_commont);
    loadingView = view.findViewById(R.id.v_load_data_progress);
    errorView = view.findViewById(R.id.v_common_net_error);
    emptyView = view.findViewById(R.id.v_empty_data);
    loadingImage = (ImageView) view.findViewById(R.id.img_loading);
    Glide.with(getActivity()).load(R.drawable.load_detail).into(loadingImage);
    // The adapter reads contentList directly, which is why later methods change contentList in
    // place and then only notify.
    adapter = new NewsAdapter(getActivity().getApplicationContext(), contentList);
    listView.setAdapter(adapter);
    listView.setXListViewListener(this);
    listView.setPullLoadEnable(true);
    listView.setPullRefreshEnable(true);
    listView.setOnItemClickListener(this);
    reloadButton = (FancyButton) view.findViewById(R.id.facybtn_reload_data);
    reloadButton.setOnClickListener(this);

    // When the view is recreated after data was loaded, the list is shown at once instead of the
    // loading view.
    if (dataLoaded) {
      loadingView.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected RecommendNewsPresenter createPresenter() {
    return new RecommendNewsPresenter(getContext());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unregistered in onDestroy, so the three @Subscribe handlers receive events for the
    // fragment's whole life, even while its view is gone.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    Bundle arguments = getArguments();
    if (arguments != null) {
      try {
        newsType = (ContentClassification) arguments.getSerializable("news_type");
      } catch (NullPointerException e) {
        Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
      }
    }
  }

  /**
   * 获取新闻公共内容列表
   *
   * @param type 新闻类型
   * @return RecommdFragment对象
   */
  public static RecommdFragment newInstance(ContentClassification type) {
    // The type is stored under "news_type", the key onCreate reads back.
    Bundle arguments = new Bundle();
    arguments.putSerializable("news_type", type);
    RecommdFragment fragment = new RecommdFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onRefresh() {
    // Only one refresh runs at a time; a second pull while loadingMore is set just stops the
    // loading indicator.
    if (!loadingMore) {
      loadingMore = true;
      presenter.loadRecommendAndHotNews();
    } else {
      listView.stopLoading();
    }
  }

  @Override
  public void onLoadMore() {
    requestNextPage();
  }

  private void requestNextPage() {
    ArrayList<ContentVo> contents = contentList;
    if (contents != null && contents.size() > 0) {
      // The last row's publish date is the paging cursor for the presenter's next page of up to
      // pageSize items; if an ad row is last, its date is used.
      ContentVo vo = contents.get(contents.size() - 1);
      presenter.loadMoreContents(12, vo.getPublishDate(), pageSize);
    } else {
      // With no rows there is no cursor, so paging is turned off and the no-more footer is shown.
      listView.stopLoading();
      listView.setPullLoadEnable(false);
      listView.showNoMoreData();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
    // Position 0 is ignored and the rest shift by one, so tapping row 3 opens contentList.get(2).
    if (position > 0 && contentList.size() > 0) {
      ContentVo vo = contentList.get(position - 1);
      // Ad rows (advFlag 1) open their advertising URL in the web screen; other rows choose a
      // screen by content type code, and codes outside 1 to 4 do nothing.
      if (vo.getAdvFlag() == 1) {
        Intent intent = new Intent(getActivity(), BaseWebActivity.class);
        intent.putExtra(BaseWebActivity.TAG, vo.getAdvertisingUrl());
        startActivity(intent);
      } else {
        if (vo.getContentTypeCode() == 1) {
          Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
          intent.putExtra("contentId", vo.getContentId()); //内容ID
          intent.putExtra("contentTypeCode", vo.getContentTypeCode()); //内容类型
          intent.putExtra("coverUrl1",
              StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1()); //封面图片
          intent.putExtra("source", SOURCE);
          intent.putExtra("position", position - 1);
          intent.putExtra("classificationId", newsType.getContentClassificationId());
          startActivity(intent);
        } else if (vo.getContentTypeCode() == 2) {
          Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
          intent.putExtra("contentId", vo.getContentId()); //内容ID
          intent.putExtra("contentTypeCode", vo.getContentTypeCode()); //内容类型
          intent.putExtra("coverUrl1",
              StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1()); //封面图片
          intent.putExtra("source", SOURCE);
          intent.putExtra("position", position - 1);
          intent.putExtra("classificationId", newsType.getContentClassificationId());
          startActivity(intent);
        } else if (vo.getContentTypeCode() == 3) {
          Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
          intent.putExtra("contentId", vo.getContentId()); //内容ID
          intent.putExtra("contentTypeCode", vo.getContentTypeCode()); //内容类型
          intent.putExtra("coverUrl1",
              StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1()); //封面图片
          intent.putExtra("source", SOURCE);
          intent.putExtra("position", position - 1);
          intent.putExtra("classificationId", newsType.getContentClassificationId());
          startActivity(intent);
        } else if (vo.getContentTypeCode() == 4) {
          Intent intent = new Intent(getActivity(), TransitionActivity.class);
          // Type 4 sends the content id as a long live_id with a transition type, and no cover or
          // classification extras.
          intent.putExtra("live_id", Long.valueOf(vo.getContentId()));
          intent.putExtra("trans_type", 3);
          intent.putExtra("source", SOURCE);
          intent.putExtra("position", position - 1);
          startActivity(intent);
        }
      }
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.facybtn_reload_data) {
      emptyView.setVisibility(View.GONE);
      errorView.setVisibility(View.GONE);
      listView.setVisibility(View.GONE);
      loadingView.setVisibility(View.VISIBLE);
      // Resetting pageIndex makes the next cached read start again at offset 0; if data was
      // already loaded, loadInitialData only swaps the loading view for the list.
      pageIndex = 0;
      loadInitialData();
    }
  }

  @Override
  public void showContents(ArrayList<ContentVo> contents) {
    if (firstLoad) {
      SpUtils.setFirstLoadRecommendDone(getActivity().getApplicationContext());
      firstLoad = false;
    }
    if (contents != null && contents.size() > 0) {
      listView.setVisibility(View.VISIBLE);
      // New items are merged below any pinned items; the list contents are copied into
      // contentList, so presenter.saveContents still gets only the new items.
      insertAdIntoList(contents);
      adapter.notifyDataSetChanged();
      presenter.saveContents(contents);
      listView.finishRefresh(contents.size());
    } else {
      // insertAdIntoList still runs with no new rows, so pinned and hot rows are regrouped at the
      // top and, outside a refresh, the first ad is placed again.
      insertAdIntoList(contents);
      adapter.notifyDataSetChanged();
      listView.finishRefresh(0);
    }
    listView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
    loadingMore = false;
  }

  private void insertAdIntoList(ArrayList<ContentVo> contents) {
    // Places the first ad after merging: with fewer than 5 rows it goes right after the kept top
    // rows, otherwise at index 4, the fifth row. For example, 10 rows put the ad at index 4, while
    // 3 rows with one pinned put it at index 1. Nothing is placed during a refresh, or when there
    // are no ads or no rows.
    int index = mergeWithTopItems(contents);
    if (!loadingMore) {
      int size = contentList.size();
      adCursor = 0;
      if (!adList.isEmpty()) {
        if (size > 0) {
          if (size < 5) {
            contentList.add(index, adList.get(adCursor));
          } else {
            contentList.add(4, adList.get(adCursor));
          }
        }
      }
    }
  }

  /**
   * Adds the next unused ad to a page of new rows, at index 3 or at the end of a page shorter than
   * 4, and returns the same list. When adList is used up, the cursor steps back, so with 2 ads the
   * first extra page gets ad 1 and later pages get none.
   */
  private ArrayList<ContentVo> appendAd(ArrayList<ContentVo> contents) {
    int adSize = adList.size();
    int size = contents.size();
    if (adSize > 0) {
      adCursor = adCursor + 1;
      if (adCursor < adSize) {
        if (size < 4) {
          contents.add(adList.get(adCursor));
        } else {
          contents.add(3, adList.get(adCursor));
        }
      } else {
        adCursor = adCursor - 1;
      }
    }
    return contents;
  }

  /**
   * Rebuilds contentList as the kept top rows, then the new rows, then the other old rows, and
   * returns how many top rows were kept. deltax counts down from min(3, size) to 0, so up to the
   * first 4 old rows are checked for topRecommd or hotNew. Example: old [P, A, B, H, C] with P
   * pinned and H hot becomes [P, H, new..., A, B, C] and returns 2. An empty list just takes the
   * new rows and returns 0.
   */
  private int mergeWithTopItems(ArrayList<ContentVo> contents) {
    int index = 0;
    if (contentList.size() > 0) {
      ArrayList<ContentVo> temp = new ArrayList<>();
      temp.addAll(contentList);
      contentList.clear();
      int deltax = 3;
      int size = temp.size();
      if (size >= 3) {
        deltax = 3;
      } else {
        deltax = size;
      }
      Iterator<ContentVo> iterators = temp.iterator();
      while (deltax >= 0 && iterators.hasNext()) {
        ContentVo vo = iterators.next();
        if (vo.getTopRecommd() == 1 || vo.getHotNew() == 1) {
          iterators.remove();
          contentList.add(vo);
        }
        --deltax;
      }
      index = contentList.size();
      if (contents != null && contents.size() > 0) {
        contentList.addAll(contents);
      }
      contentList.addAll(temp);
    } else if (contents != null && contents.size() > 0) {
      contentList.clear();
      contentList.addAll(contents);
    }
    return index;
  }

  @Override
  public void showError(String error) {
    // Clears the refresh guard so the next pull can send a new request.
    loadingMore = false;
    ToastUtils.show(error);
  }

  @Override
  public void appendContents(ArrayList<ContentVo> contents) {
    if (contents != null && contents.size() > 0) {
      listView.setVisibility(View.VISIBLE);
      ArrayList<ContentVo> tempList = new ArrayList<>();
      tempList.addAll(contentList);
    }
  }

  public void onLoadComplete() {
    listView.stopLoading();
  }

  @Override
  public void showEmptyMessage(String message) {
    ToastUtils.show(message);
    listView.stopLoading();
  }

  @Override
  public void showMoreContents(ArrayList<ContentVo> contents) {
    // Result of requestNextPage: a non-empty page is appended with the next ad, and an empty one
    // turns paging off and shows the no-more footer.
    listView.stopLoading();
    if (contents != null && contents.size() > 0) {
      contentList.addAll(appendAd(contents));
      adapter.notifyDataSetChanged();
    } else {
      listView.setPullLoadEnable(false);
      listView.showNoMoreData();
    }
  }

  @Override
  public void prependContents(ArrayList<ContentVo> contents) {
    // Replaces the top rows with the new pinned and hot rows. Among the first 3 old rows, those
    // flagged topRecommd or hotNew are dropped, and the new rows go before the remaining old rows.
    if (contents != null && !contents.isEmpty()) {
      ArrayList<ContentVo> temp = new ArrayList<>();
      if (contentList != null && !contentList.isEmpty()) {
        temp.addAll(contentList);
      }
      if (temp.size() > 0) {
        int compare = 3;
        int size = temp.size();
        if (size >= 3) {
          compare = 3;
        } else {
          compare = size;
        }
        Iterator<ContentVo> iterator = temp.iterator();
        int i = 0;
        while (i < compare && iterator.hasNext()) {
          ContentVo vo = iterator.next();
          if (vo.getTopRecommd() == 1 || vo.getHotNew() == 1) {
            iterator.remove();
          }
          i++;
        }
      }

      contentList.clear();
      for (ContentVo contentVo : contents) {
        // topFlag 1 marks a row as pinned and 0 as hot, and any other value leaves both flags
        // unchanged; mergeWithTopItems later uses these flags to keep the rows on top.
        if (contentVo.getTopFlag() == 1) {
          contentVo.setTopRecommd(1);
          contentVo.setHotNew(0);
        } else if (contentVo.getTopFlag() == 0) {
          contentVo.setTopRecommd(0);
          contentVo.setHotNew(1);
        }
      }
      contentList.addAll(contents);
      contentList.addAll(temp);
      adapter.notifyDataSetChanged();
    }
    // Called whether or not rows arrived, so the recommended news request, answered in
    // showContents, is still made.
    presenter.loadRecommendNews();
  }

  @Override
  public void showRetry(String message) {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onHotNewsFailed(String error) {
    // A failed pinned/hot request still goes on to recommended news, just as prependContents does.
    presenter.loadRecommendNews();
  }

  @Override
  public void showHistoryItem(int position, ReadHistoryVo vo) {
    try {
      if (vo != null) {
        // Updates the row's displayed read count, then has the presenter store the same count
        // under the content id.
        contentList.get(position).setCount(vo.getCount());
        adapter.notifyDataSetChanged();
        if (presenter != null) {
          presenter.updateReadCount(vo.getContentId(), vo.getCount());
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void removeContent(int position) {
    // Positions come from the event handlers, which check the row's id against the event before
    // asking the presenter to delete it.
    contentList.remove(position);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showLiveStatus(int position, int liveStatus) {
    contentList.get(position).setLiveStatus(liveStatus);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showAds(ArrayList<Advertising> ads) {
    if (ads != null && !ads.isEmpty()) {
      adList.clear();
      for (Advertising ad : ads) {
        // Ads become ContentVo rows so the adapter and the click handler can treat them as
        // ordinary list items.
        adList.add(ad.transToContent());
      }
    }
    // Both ad callbacks continue with the pinned/hot request, so a failed ad load does not stop
    // the feed.
    presenter.loadRecommendAndHotNews();
  }

  @Override
  public void onAdsFailed(String message) {
    presenter.loadRecommendAndHotNews();
  }

  /**
   * 异步加载缓存数据
   */
  public synchronized void loadCachedPage() {
    // Reads one cached page off the main thread and posts it as initWhat; the lock covers only
    // starting the thread, not the query. Example: pageIndex goes from 0 to 1, giving offset 0 and
    // 15 rows bounded by lastLoadTime, and a second call reads from offset 15. A query failure
    // gives an empty list, and the database is closed in finally.
    new Thread(new Runnable() {
      @Override
      public void run() {
        ArrayList<ContentVo> contents = null;
        try {
          DatabaseManager.getInstance(BaseApplication.getInstance()).openReadable();
          pageIndex = pageIndex + 1;
          contents = DatabaseManager.getInstance(BaseApplication.getInstance())
              .queryContents((pageIndex - 1) * pageSize, pageSize, lastLoadTime);
        } catch (Exception e) {
          contents = new ArrayList<>();
        } finally {
          DatabaseManager.getInstance(BaseApplication.getInstance()).close();
        }
        Message msg = new Message();
        msg.what = initWhat;
        msg.obj = contents;
        handler.sendMessage(msg);
      }
    }).start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    // Drops queued database results so ListHandler does not touch the views after the fragment is
    // destroyed.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * 异步加载下一缓存页面数据
   */
  public void loadNextCachedPage() {
    // Same page read as loadCachedPage, but posted as loadMoreWhat, whose handler appends the rows
    // with the next ad.
    new Thread(new Runnable() {
      @Override
      public void run() {
        ArrayList<ContentVo> contents = null;
        DatabaseManager.getInstance(BaseApplication.getInstance()).openReadable();
        pageIndex = pageIndex + 1;
        try {
          contents = DatabaseManager.getInstance(BaseApplication.getInstance())
              .queryContents((pageIndex - 1) * pageSize, pageSize, lastLoadTime);
        } catch (Exception e) {
          contents = new ArrayList<>();
        }
        DatabaseManager.getInstance(BaseApplication.getInstance()).close();
        Message msg = new Message();
        msg.what = loadMoreWhat;
        msg.obj = contents;
        handler.sendMessage(msg);
      }
    }).start();
  }

  /**
   * 加载initial数据
   */
  public void loadInitialData() {
    // Only the first load reads the database; after that, dataLoaded makes a reload just reveal
    // the list.
    if (!dataLoaded) {
      loadCachedPage();
    } else {
      loadingView.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 读取到某一条新闻详情后更新推荐数据
   */
  @Subscribe(threadMode = ThreadMode.ASYNC, priority = 0)
  public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
    // Runs on an EventBus background thread. The id check makes sure the row at this position is
    // still the one that was opened before the presenter loads its read history.
    if (event != null) {
      ContentVo contentVo = contentList.get(event.getPosition());
      if (event.getContentId() == contentVo.getContentId()) {
        presenter.loadReadHistory(event.getPosition(), event.getContentId());
      }
    }
  }

  /**
   * 更新推荐直播的状态
   *
   * @param event 当前更改的直播ID
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onUpdateZhiBoStatusEvent(UpdateRecomdDirectStatusEvent event) {
    // The size check prevents an out-of-range position from being used. The row's content id, read
    // as a long, must match the live id. Status 6 asks the presenter to delete the row, and any
    // other status goes to updateLiveStatus.
    if (contentList != null && contentList.size() > 0 && contentList.size() > event.getPosition()) {
      ContentVo contentVo = contentList.get(event.getPosition());
      if (Long.valueOf(contentVo.getContentId()).longValue() == event.getLiveId()) {
        if (event.getLiveStatus() == 6) {
          presenter.deleteContent(event.getPosition(), (int) event.getLiveId());
        } else {
          presenter.updateLiveStatus(contentVo.getContentId(), event.getLiveStatus(),
              event.getPosition());
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void onUpdateHavedDeletedContent(UpdateHavedDelContentEvent event)  {
    // Deletes only if the row at that position still carries the event's content id.
    if (event != null) {
      if (contentList != null && contentList.size() > event.getPosition()) {
        ContentVo contentVo = contentList.get(event.getPosition());
        try {
          if (contentVo.getContentId() == event.getContentId()) {
              presenter.deleteContent(event.getPosition(), event.getContentId());
          }
        } catch (Exception e){
          Log.e("error", e.getMessage());
        }
      }
    }
  }

  /**
   * Applies database results on the handler's thread. initWhat shows the list, adds any cached
   * rows and then calls loadAds(0) either way. loadMoreWhat appends a page with the next ad, or
   * falls back to requestNextPage when the cache is used up. endWhat only marks the data loaded
   * and shows the list.
   */
  private class ListHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case initWhat:
          ArrayList<ContentVo> contents = (ArrayList<ContentVo>) msg.obj;
          dataLoaded = true;

          loadingView.setVisibility(View.GONE);
          listView.setVisibility(View.VISIBLE);
          if (contents != null && contents.size() > 0) {
            contentList.addAll(contents);
            adapter.notifyDataSetChanged();
            presenter.loadAds(0);
          } else {
            noMoreData = true;
            presenter.loadAds(0);
          }
          break;
        case loadMoreWhat:
          ArrayList<ContentVo> moreContents = (ArrayList<ContentVo>) msg.obj;
          if (moreContents != null && moreContents.size() > 0) {
            contentList.addAll(appendAd(moreContents));
            adapter.notifyDataSetChanged();
            listView.stopLoading();
          } else {
            noMoreData = true;
            requestNextPage();
          }
          break;
        case endWhat:
          dataLoaded = true;

          loadingView.setVisibility(View.GONE);
          listView.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
    }
  }
}
