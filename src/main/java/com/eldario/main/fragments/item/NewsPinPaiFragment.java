/*
 * Shows articles for one NewsType, filtered by a category (pinpai) code that the user picks from a
 * side list of hot categories or from a separate selection screen. The inner NewsRequest and
 * PinpaiListRequest subclasses issue the calls, and their callbacks write straight into this
 * fragment's lists, paging state and views. page and pinpaiCode are shared state: every article
 * request sends the current pair, and each path that changes the category first resets page to 1.
 * An empty pinpaiCode stands for all categories, and switchTab(true) restores it.
 */
package com.eldario.main.fragments.item;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.bean.ArticleInfo;
import com.eldario.bean.NewsType;
import com.eldario.bean.PinpaiInfo;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ArticleListAdapter;
import com.eldario.main.adpater.PinpaiAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.request.GetPinPaiRequest;
import com.eldario.net.request.PinPaiNewsRequest;
import com.eldario.net.response.PinPaiNewsResponse;
import com.eldario.net.response.PinPaiResponse;
import com.eldario.utils.Logger;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

public class NewsPinPaiFragment extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, XListView.XListViewListener {

    private XListView newsListView;
    private ListView pinpaiListView;
    private View moreButton;
    private View allPinpaiButton;
    private View loadingProgress;
    private View emptyView;
    private View errorView;
    private TextView allNewsText;
    private View redLine;

    private ArticleListAdapter newsAdapter;
    private PinpaiAdapter pinpaiAdapter;
    /**
     * PinpaiListRequest fills this list and onActivityResult reorders it. The adapter reads it in
     * place.
     */
    private ArrayList<PinpaiInfo> pinpaiList = new ArrayList<PinpaiInfo>();
    private ArrayList<ArticleInfo> newsList = new ArrayList<ArticleInfo>();

    /**
     * Request code for the category selection screen, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PINPAI = 1012;

    private int page = 1;
    private int pageSize = 15;

    /**
     * Category filter sent with every article request. An empty value means all categories.
     */
    private String pinpaiCode = "";

    /**
     * These record which gesture is in flight, so finishLoading knows which indicator to stop and
     * the error path knows whether to roll back page.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private boolean firstLoad = true;

    /**
     * Read from the arguments in onCreate. reload checks it for null, but the other request paths
     * call newsType.getCode() directly and need it set.
     */
    private NewsType newsType = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_news_pinpainfo, null);
        initViews(view);
        setupViews();
        reload();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
    }

    public void reload() {
        // Selecting the all tab also sends the first article request, so reload sends both the
        // all-categories article request and the hot category request.
        if (newsType != null) {
            firstLoad = false;
            switchTab(true);
            new PinpaiListRequest().request(getActivity(), newsType.getCode());
        }
    }

    private void initViews(View view) {
        newsListView = (XListView) view.findViewById(R.id.xlv_news_pinpainfo);
        pinpaiListView = (ListView) view.findViewById(R.id.lv_pinpai_class);
        moreButton = view.findViewById(R.id.v_more_pinpai_class);
        allPinpaiButton = view.findViewById(R.id.v_all_pinpai_class);
        redLine = view.findViewById(R.id.v_red_line);
        allNewsText = (TextView) view.findViewById(R.id.txt_all_news_pinpai);
        loadingProgress = view.findViewById(R.id.v_load_data_progress);
        emptyView = view.findViewById(R.id.v_empty_data);
        errorView = view.findViewById(R.id.v_common_net_error);
    }

    private void setupViews() {
        // 资讯列表
        newsAdapter = new ArticleListAdapter(getActivity(), newsList);
        newsListView.setAdapter(newsAdapter);
        // 品牌分类列表
        pinpaiAdapter = new PinpaiAdapter(getActivity(), pinpaiList);
        pinpaiListView.setAdapter(pinpaiAdapter);
        // Single-choice mode lets onActivityResult clear and re-check the highlighted category
        // row.
        pinpaiListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        pinpaiListView.setOnItemClickListener(this);
        moreButton.setOnClickListener(this);
        allPinpaiButton.setOnClickListener(this);

        newsListView.setXListViewListener(this);
        // Pull-to-load starts off. handleResponse turns it on only when more articles remain.
        newsListView.setPullLoadEnable(false);
        newsListView.setPullRefreshEnable(true);
        newsListView.setOnItemClickListener(this);
    }

    /**
     * 切换标签; 选中"全部"时重新获取品牌资讯列表
     */
    private void switchTab(boolean isAll) {
        if (isAll) { // 全部品牌(标签)
            allPinpaiButton.setBackgroundResource(R.color.white);
            redLine.setVisibility(View.VISIBLE);
            // -1 clears the category highlight.
            pinpaiAdapter.setSelectedPosition(-1);
            page = 1;
            pinpaiCode = "";
            loadingProgress.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            Resources res = getActivity().getResources();
            allNewsText.setTextColor(res.getColor(R.color.txt_tab_pressed));
            // Clearing the list and setting the adapter again empties the visible list before the
            // new page 1 arrives.
            newsList.clear();
            newsListView.setAdapter(newsAdapter);
            NewsRequest request = new NewsRequest();
            request.request(getActivity(), newsType.getCode(), pinpaiCode, page, pageSize);
        } else {
            // This branch only restyles the all tab as unselected. The caller sets the category
            // and starts the request.
            Resources res = getActivity().getResources();
            allNewsText.setTextColor(res.getColor(R.color.txt_title));
            allPinpaiButton.setBackgroundResource(R.color.index_bg);
            redLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        NewsRequest request = new NewsRequest();
        // Refresh asks for page 1 of the current filter, and handleResponse then replaces the
        // list.
        request.request(getActivity(), newsType.getCode(), pinpaiCode, page, pageSize);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // page is advanced before the request. NewsRequest.onErrorExecute steps it back if the
        // request fails.
        page = page + 1;
        NewsRequest request = new NewsRequest();
        request.request(getActivity(), newsType.getCode(), pinpaiCode, page, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Both lists share this listener and are told apart by parent.
        if (parent == pinpaiListView) {
            switchTab(false);
            newsList.clear();
            pinpaiAdapter.setSelectedPosition(position);
            pinpaiListView.setSelection(position);
            page = 1;
            // The category list is indexed by position directly, unlike the article list below,
            // which is offset by one.
            pinpaiCode = pinpaiList.get(position).getPinpaiCode();
            loadingProgress.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            newsList.clear();
            newsListView.setAdapter(newsAdapter);
            NewsRequest request = new NewsRequest();
            request.request(getActivity(), newsType.getCode(), pinpaiCode, page, pageSize);
        } else if (parent == newsListView) {
            // Article positions run one ahead of newsList, so position 0 and taps on an empty list
            // are ignored.
            if (newsList.size() <= 0 || position <= 0)
                return;
            ArticleInfo article = newsList.get(position - 1);
            // Items with advNewsType "4" carry their target URL in content, which is also shown as
            // a toast. Other items open their displayUrl.
            if (article.getAdvNewsType().equals("4")) {
                ToastUtils.show(article.getContent());
                String url = article.getContent();
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, url);
                startActivity(intent);
            } else {
                String displayUrl = article.getDisplayUrl();
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, displayUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_all_pinpai_class:
                switchTab(true);
                break;
            case R.id.v_more_pinpai_class:
                if (newsType != null) {
                    Intent intent = new Intent(getActivity(),
                            NewsSelectPinPaiActivity.class);
                    // The type code is passed under the key pinpai_code.
                    intent.putExtra("pinpai_code", newsType.getCode());
                    startActivityForResult(intent, REQUEST_CODE_PINPAI);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the selection request that returns data is handled. The result code is not checked,
        // and the chosen category is expected in the extras under select_pinpai.
        if (data != null && requestCode == REQUEST_CODE_PINPAI) {
            switchTab(false);
            PinpaiInfo temp = (PinpaiInfo) data.getExtras().getSerializable(
                    "select_pinpai");
            pinpaiListView.clearChoices();
            // contains and indexOf rely on PinpaiInfo equality. A category already listed is just
            // checked, selected and scrolled into view.
            if (pinpaiList.contains(temp)) {
                int pos = pinpaiList.indexOf(temp);
                pinpaiListView.setItemChecked(pos, true);
                pinpaiAdapter.setSelectedPosition(pos);
                pinpaiListView.smoothScrollToPosition(pos);
                pinpaiListView.setSelection(pos);
            } else {
                ArrayList<PinpaiInfo> tempList = new ArrayList<PinpaiInfo>();
                tempList.addAll(pinpaiList);
                // An unlisted category is put first. If the list already holds 31 items, its first
                // item is dropped so the size stays at 31 (31 becomes 30, then 31 again), while a
                // list of 10 grows to 11.
                if (tempList.size() == 31) {
                    tempList.remove(0);
                }
                pinpaiList.clear();
                pinpaiList.add(temp);
                pinpaiList.addAll(tempList);
                pinpaiAdapter.setSelectedPosition(0);
                pinpaiListView.smoothScrollToPosition(0);
                pinpaiListView.setSelection(0);
            }
            // 重置标品牌分类, 分页参数
            page = 1;
            // temp must be non-null here, because its code becomes the filter for the page 1
            // request that follows.
            pinpaiCode = temp.getPinpaiCode();
            NewsRequest request = new NewsRequest();
            request.request(getActivity(), newsType.getCode(), pinpaiCode, page, pageSize);
        }
    }

    /**
     * Stops whichever pull indicator is active and clears its flag. For a refresh, the calling
     * thread is blocked for 500 ms before the header is retracted.
     */
    private void finishLoading() {
        if (loadingMore) {
            loadingMore = false;
            newsListView.stopLoadMore();
        }
        if (refreshing) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            refreshing = false;
            newsListView.stopRefresh();
        }
    }

    private class NewsRequest extends PinPaiNewsRequest {
        @Override
        public void onPostExecute(Object result) {
            handleResponse((PinPaiNewsResponse) result);
        }

        @Override
        public void onErrorExecute(String error) {
            loadingProgress.setVisibility(View.GONE);
            // The rollback is checked before finishLoading clears loadingMore. A failed refresh or
            // first load leaves page unchanged.
            if (loadingMore && page > 1) {
                page = page - 1;
            }
            finishLoading();
            ToastUtils.show(error);
        }

        public void handleResponse(PinPaiNewsResponse response) {
            loadingProgress.setVisibility(View.GONE);
            // Indicators are stopped before the data is examined, so every answer ends its gesture
            // even when it holds nothing.
            finishLoading();
            ArrayList<ArticleInfo> data = response.getData();
            if (data != null) {
                emptyView.setVisibility(View.GONE);
                if (page == 1) {
                    newsList.clear();
                    newsList.addAll(data);
                } else {
                    newsList.addAll(data);
                }
                // totalNum is compared with the accumulated list. With 40 in total and pageSize
                // 15, pages 1 and 2 leave 15 and 30 items and keep pull-to-load on. Page 3 brings
                // the list to 40, which disables pull-to-load and shows the end marker.
                if (response.getTotalNum() <= newsList.size()) {
                    newsListView.setPullLoadEnable(false);
                    if (page > 1) {
                        newsListView.showNoMoreData();
                    } else if (page == 1 && response.getTotalNum() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    newsListView.setPullLoadEnable(true);
                }
            } else {
                // Missing data shows the empty view but leaves the current list untouched.
                emptyView.setVisibility(View.VISIBLE);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    private class PinpaiListRequest extends GetPinPaiRequest {

        @Override
        public void onPostExecute(Object result) {
            handleTopPinpais((PinPaiResponse) result);
        }

        @Override
        public void onErrorExecute(String error) {
            // Errors only show a toast, and the category list keeps its contents.
            ToastUtils.show(error);
        }

        public void handleTopPinpais(PinPaiResponse response) {
            ArrayList<PinpaiInfo> hots = response.getData()
                    .getTopHotPinpais();
            // A null or empty hot list keeps the categories already shown.
            if (hots != null && hots.size() > 0) {
                pinpaiList.clear();
                pinpaiList.addAll(hots);
                pinpaiAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Reads the type that newInstance stored under the same key. It stays null when
                // the argument is missing.
                newsType = (NewsType) bundle.getSerializable("news_type");
            } catch (NullPointerException e) {
                Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * Puts the type in the arguments bundle so onCreate reads it back.
     */
    public static NewsPinPaiFragment newInstance(NewsType newsType) {
        Bundle args = new Bundle();
        args.putSerializable("news_type", newsType);
        NewsPinPaiFragment fragment = new NewsPinPaiFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
