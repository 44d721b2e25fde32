/*
 * Runs a keyword search over content: the keyword typed or tapped from history is saved to the
 * search-history database, then a paged request goes out through the nested SearchNewsTask when
 * categoryType is 1 or through the SearchPresenter when it is 2. Both reply paths fill the shared
 * resultList, using pageIndex to choose between replacing and appending and pageSize to decide
 * whether load-more stays enabled. Both error paths step pageIndex back after a failed load-more.
 * The history database is opened in onStart and closed in onStop, and history reads and writes
 * rely on that window. Pull-to-refresh and load-more reuse the last searchParam, so they send
 * nothing until a search has run.
 */
package com.eldario.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.bean.KeySearch;
import com.eldario.bean.SearchNewsParam;
import com.eldario.bean.vo.ContentVo;
import com.eldario.database.DatabaseManager;
import com.eldario.main.R;
import com.eldario.main.adpater.NewsListAdapter2;
import com.eldario.main.adpater.SearchHistoryAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.mvp.ProgressCallback;
import com.eldario.presenter.SearchPresenter;
import com.eldario.myview.ClearEditText;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.XListView;
import com.eldario.net.request.SearchNewsRequest;
import com.eldario.net.response.SearchNewsResponse;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.SearchView;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchView, ClearEditText.ClearDataListener, XListView.XListViewListener {
/**
 * Extra key for a KeySearch; when present, initViews puts its keyWord in the search box and
 * searches at once.
 */
public static final String SEARCH_KEY = "search";
@BindView(R.id.edt_txt_index_search)
ClearEditText mEdtTxtIndexSearch;
@BindView(R.id.txt_search)
TextView mTxtSearch;
@BindView(R.id.gridlv_history)
NoScrollGridView mGridlvHistory;
@BindView(R.id.v_history)
ScrollView mVHistory;
@BindView(R.id.xls_search_result)
XListView mXlsSearchResult;
@BindView(R.id.v_load_data_progress)
RelativeLayout mVLoadDataProgress;
@BindView(R.id.v_common_net_error)
RelativeLayout mVCommonNetError;
@BindView(R.id.v_empty_data)
RelativeLayout mVEmptyData;

/**
 * Serves categoryType 2 searches; it is built with this activity as its SearchView, whose
 * showSearchResult and showSearchError handle its replies.
 */
private ProgressCallback searchService;


/**
 * The history adapter holds this same list, so refreshHistory clears and refills it in place
 * instead of replacing it.
 */
private ArrayList<KeySearch> historyList = new ArrayList<>();
private SearchHistoryAdapter historyAdapter;
/**
 * Shared with the result adapter; list positions sit one above indexes here because of the header.
 */
private ArrayList<ContentVo> resultList = new ArrayList<>();
private NewsListAdapter2 resultAdapter;
/**
 * One-based page number: doSearch and onRefresh reset it to 1, onLoadMore raises it, and the error
 * handlers lower it again after a failed load-more. The reply handlers replace the list when it is
 * 1 and append otherwise.
 */
private int pageIndex = 1;
/**
 * A page shorter than this ends paging; for example, 9 items returned against 15 disables
 * load-more and shows the no-more-data footer.
 */
private int pageSize = 15;
/**
 * These two flags tell finishRefreshAndLoad which XListView indicator is running and must be
 * stopped.
 */
private boolean isLoadingMore = false;
private boolean isRefreshing = false;
/**
 * Chooses the request path in doSearch, onRefresh and onLoadMore, and is stored in each history
 * entry.
 */
private int categoryType = 1;
private KeySearch keySearch;
/**
 * Null until the first non-empty search; onRefresh and onLoadMore read its keyword, so they send
 * no request before then.
 */
private SearchNewsParam searchParam;

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.layout_search);

// Binding must come before initViews, because initViews uses the bound fields; so must the
// presenter, which a search started from the extras uses.
ButterKnife.bind(this);
searchService = new SearchPresenter(this);
initViews();
}

private void initViews() {

historyAdapter = new SearchHistoryAdapter(getAppContext(), historyList);
mGridlvHistory.setAdapter(historyAdapter);
resultAdapter = new NewsListAdapter2(getAppContext(), resultList);
mXlsSearchResult.setAdapter(resultAdapter);
mXlsSearchResult.setXListViewListener(this);


mEdtTxtIndexSearch.setOnClearDataListener(this);
mXlsSearchResult.setOnItemClickListener(this);
mGridlvHistory.setOnItemClickListener(this);
    try{
        // Without a "categoryType" extra the search is a news search (1).
        categoryType=getIntent().getIntExtra("categoryType", 1);
    }catch (Exception e){
        categoryType=1;
    }
    try{
        // If there are no extras or no KeySearch under SEARCH_KEY, the dereference throws a
        // NullPointerException, and the empty catch skips the automatic search.
        keySearch= (KeySearch) getIntent().getExtras().getSerializable(SEARCH_KEY);
        mEdtTxtIndexSearch.setText(""+keySearch.keyWord);
        // The search saves its history before onStart opens the database, so it opens it here too.
        DatabaseManager.getInstance(this).openWritable();
        doSearch();
        // saveHistory runs synchronously inside doSearch, so the database can be closed straight
        // after; onStart opens it again.
        DatabaseManager.getInstance(this).close();
    }catch (Exception e){

    }
}

@Override
protected void onStart() {
super.onStart();
DatabaseManager.getInstance(this).openWritable();
refreshHistory();
}

/**
 * Reloads history from the database, which must be open. When it returns null or nothing, the list
 * stays empty and the adapter is still notified, so the grid shows no items.
 */
private void refreshHistory() {
historyList.clear();
ArrayList<KeySearch> historyList2 = DatabaseManager.getInstance(this).getSearchHistory();
if (null == historyList2 || historyList2.size() <= 0) {
    historyAdapter.notifyDataSetChanged();
} else {
historyList.addAll(historyList2);
historyAdapter.notifyDataSetChanged();
}
}

@Override
protected void onPause() {
super.onPause();
// Hides the soft keyboard when the screen leaves the foreground.
InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
imm.hideSoftInputFromWindow(mEdtTxtIndexSearch.getWindowToken(), 0);
}

@Override
protected void onStop() {
super.onStop();
// Pairs with openWritable in onStart.
DatabaseManager.getInstance(this).close();
}

/**
 * Deletes every saved keyword, reloads the now-empty grid and confirms with a toast.
 */
private void clearHistory()
{
        DatabaseManager.getInstance(this).clearSearchHistory();
        refreshHistory();
        ToastUtils.show("清除所有历史记录成功！");

    }

    /**
     * 保存搜索记录
     */
    private void saveHistory(KeySearch key) {
        DatabaseManager.getInstance(this).saveSearchKey(key);

    }

    /**
     * Starts a new search from the search box text. An empty box does nothing: no history entry,
     * no request and no change to the views.
     */
    private void doSearch() {
        String search = mEdtTxtIndexSearch.getText().toString();
        if (!StringUtils.isEmpty(search)) {
            KeySearch keySearch = new KeySearch();
            keySearch.categoryName = "01";
            keySearch.keyWord = search;
            keySearch.categoryType = categoryType;
            keySearch.time = System.currentTimeMillis();
            saveHistory(keySearch);
            searchParam=null;
            // A fresh parameter object each time, so later refreshes and load-mores page through
            // this keyword.
            searchParam=new SearchNewsParam();
            searchParam.setKeyword(keySearch.keyWord);
            searchParam.setPageSize(pageSize);
            // The page is reset before it is copied into the parameters, so a new search always
            // asks for page 1.
            pageIndex=1;
            searchParam.setPageIndex(pageIndex);
            // History and old results are hidden and the progress view shown until a reply handler
            // hides it again.
            mVHistory.setVisibility(View.GONE);
            mXlsSearchResult.setVisibility(View.GONE);
            mXlsSearchResult.smoothScrollToPosition(0);
            mVLoadDataProgress.setVisibility(View.VISIBLE);

            LoginUtils.hideKeyboard(mEdtTxtIndexSearch);
            // category 1 goes through the news request, category 2 through the presenter
            if (categoryType == 1) {
                new SearchNewsTask().request(getAppContext(), searchParam);
            } else if (categoryType == 2) {
                // The presenter takes the keyword and paging values directly rather than
                // searchParam.
                searchService.search(search, pageIndex, pageSize);
            }
        }
    }


    /**
     * The reload button on the network-error view reruns doSearch with whatever text the box holds
     * at that moment.
     */
    @OnClick({R.id.img_common_header_left, R.id.img_delete_history,R.id.txt_search,R.id.facybtn_reload_data})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.txt_search:
                doSearch();
                break;

            case R.id.img_delete_history:
                clearHistory();
                break;
            case R.id.facybtn_reload_data:
                doSearch();
                break;
        }
    }


@Override
public void onRefresh() {
// Both pulls are turned back on, because a short page may have disabled load-more.
mXlsSearchResult.setPullRefreshEnable(true);
mXlsSearchResult.setPullLoadEnable(true);

pageIndex = 1;
isRefreshing = true;
if(searchParam!=null){
searchParam.setPageIndex(pageIndex);
    if (categoryType == 1) {
        new SearchNewsTask().request(getAppContext(), searchParam);
    } else if (categoryType == 2) {
        searchService.search(searchParam.getKeyword(), pageIndex, pageSize);
    }

}


        }

@Override
public void onLoadMore() {
// The page is raised before the request; if it fails, the error handler lowers it. For example, a
// failed page 2 returns to 1, and the next load-more asks for page 2 again.
pageIndex++;
isLoadingMore = true;
if(searchParam!=null){
searchParam.setPageIndex(pageIndex);
    if (categoryType == 1) {
        new SearchNewsTask().request(getAppContext(), searchParam);
    } else if (categoryType == 2) {
        searchService.search(searchParam.getKeyword(), pageIndex, pageSize);
    }

}
        }

/**
 * Stops only the indicators whose flags are set and clears those flags; both reply paths and both
 * error paths call it.
 */
private void finishRefreshAndLoad() {
if (isRefreshing) {
isRefreshing = false;
mXlsSearchResult.stopRefresh();
}
if (isLoadingMore) {
isLoadingMore = false;
mXlsSearchResult.stopLoadMore();
}
}

@Override
public void onClearData() {
mXlsSearchResult.setVisibility(View.GONE);
mVHistory.setVisibility(View.VISIBLE);
refreshHistory();
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
if (parent == mGridlvHistory) {
// A tapped history entry is put back in the box and searched as if typed; an empty keyword is
// ignored.
String historySearch = historyList.get(position).keyWord;
if (!StringUtils.isEmpty(historySearch)) {
mEdtTxtIndexSearch.setText(historySearch);
doSearch();
}
} else if (parent == mXlsSearchResult) {
// position 0 is the list header
if (position > 0 && resultList.size() > 0) {
ContentVo contentVo=resultList.get(position - 1);
// Content type codes 1, 2 and 3 open the images, video and article screens with the same three
// extras; any other code opens nothing.
if(contentVo.getContentTypeCode()==1){
    Intent intent=new Intent(this, ImagesDetailActivity.class);
    intent.putExtra("contentId",contentVo.getContentId());
    intent.putExtra("contentTypeCode",contentVo.getContentTypeCode());
    // An empty string is passed when there is no cover URL.
    intent.putExtra("coverUrl1",StringUtils.isEmpty(contentVo.getCoverUrl1())?"":contentVo.getCoverUrl1());
    startActivity(intent);
}else
if(contentVo.getContentTypeCode()==2){
    Intent intent=new Intent(this, VideoPlayerActivity.class);
    intent.putExtra("contentId",contentVo.getContentId());
    intent.putExtra("contentTypeCode",contentVo.getContentTypeCode());
    intent.putExtra("coverUrl1",StringUtils.isEmpty(contentVo.getCoverUrl1())?"":contentVo.getCoverUrl1());
    startActivity(intent);
}else
if(contentVo.getContentTypeCode()==3){
    Intent intent=new Intent(this, ContentDetailActivity.class);
    intent.putExtra("contentId",contentVo.getContentId());
    intent.putExtra("contentTypeCode",contentVo.getContentTypeCode());
    intent.putExtra("coverUrl1",StringUtils.isEmpty(contentVo.getCoverUrl1())?"":contentVo.getCoverUrl1());
    startActivity(intent);
}
}
}
        }

/**
 * Handles categoryType 2 replies. A non-empty page 1 replaces the list and shows it, and a later
 * page is appended. An empty page 1 shows the empty view, and an empty later page only ends
 * paging. For example, with pageSize 15, a full page of 15 keeps load-more on and 7 turns it off.
 */
@Override
public void showSearchResult(SearchNewsResponse searchResp) {
mVLoadDataProgress.setVisibility(View.GONE);
mVCommonNetError.setVisibility(View.GONE);
mVEmptyData.setVisibility(View.GONE);
    finishRefreshAndLoad();
    ArrayList<ContentVo> list = searchResp.getData().getList();
    if (null != list && list.size() > 0) {
        if (pageIndex == 1) {
        resultList.clear();
        resultAdapter.notifyDataSetChanged();
        resultList.addAll(list);
        mXlsSearchResult.setVisibility(View.VISIBLE);
    } else {
        resultList.addAll(list);
    }
        resultAdapter.notifyDataSetChanged();
        //在复原数据之后再去判断，如果返回的数据的条数小于请求分页数，就禁止加载更多
        if (list.size() < pageSize) {
        mXlsSearchResult.setPullLoadEnable(false);
        mXlsSearchResult.showNoMoreData();
    } else {
        mXlsSearchResult.setPullLoadEnable(true);
    }
    } else {
        if (pageIndex == 1) {
        mVEmptyData.setVisibility(View.VISIBLE);
    } else {
        mXlsSearchResult.setPullLoadEnable(false);
        mXlsSearchResult.showNoMoreData();
    }
    }

        }

@Override
public void showSearchError(String msg) {
// Step a failed load-more back so the same page is asked for next time; a failed refresh or new
// search leaves page 1 as it is.
if (isLoadingMore && pageIndex > 1) pageIndex--;
finishRefreshAndLoad();
mVLoadDataProgress.setVisibility(View.GONE);
mVCommonNetError.setVisibility(View.VISIBLE);
mVEmptyData.setVisibility(View.GONE);
Toast.makeText(getApplicationContext(), "" + msg, 1000).show();
        }

/**
 * Request used for categoryType 1; its callbacks run in the activity and share pageIndex,
 * resultList and the loading flags with the presenter path.
 */
private class  SearchNewsTask extends  SearchNewsRequest{
    @Override
    public void onPostExecute(Object response) {
        // The response is cast to SearchNewsResponse, so any other type raises a
        // ClassCastException here.
        SearchNewsResponse searchResponse=(SearchNewsResponse)response;
        handleResponse(searchResponse);
    }


    /**
     * Same rules as showSearchResult, except that the result list is made visible for any
     * non-empty page, not only page 1.
     */
    public void handleResponse(SearchNewsResponse response) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        finishRefreshAndLoad();
        ArrayList<ContentVo> data= response.getData().getList();
        if (null != data && data.size() > 0) {
            mXlsSearchResult.setVisibility(View.VISIBLE);
            if (pageIndex == 1) {
                resultList.clear();
                resultList.addAll(data);
            } else {
                resultList.addAll(data);
            }
            resultAdapter.notifyDataSetChanged();
            //在复原数据之后再去判断，如果返回的数据的条数小于请求分页数，就禁止加载更多
            if (data.size() < pageSize) {
                mXlsSearchResult.setPullLoadEnable(false);
                mXlsSearchResult.showNoMoreData();
            } else {
                mXlsSearchResult.setPullLoadEnable(true);
            }
        } else {
            if (pageIndex == 1) {
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsSearchResult.setPullLoadEnable(false);
                mXlsSearchResult.showNoMoreData();
            }
        }

    }

    @Override
    public void onErrorExecute(String msg) {
        // Same rollback and error views as showSearchError.
        if (isLoadingMore && pageIndex > 1) pageIndex--;
        finishRefreshAndLoad();
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        mVEmptyData.setVisibility(View.GONE);
        Toast.makeText(SearchActivity.this.getApplicationContext(), "" + msg, 1000).show();
    }



}

        }
