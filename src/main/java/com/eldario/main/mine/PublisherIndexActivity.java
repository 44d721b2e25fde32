/*
 * Loads a publisher's details and follow state, lets the user follow or unfollow it, and lists its
 * articles page by page inside a pull-to-refresh scroll view. onCreate reads the publisher id from
 * the intent and requests the first page. onResume, and every successful follow change, refetches
 * the publisher info, whose handler fills the logo, name, fan count and follow label. Article
 * pages pass from requestNews to parseResponse and then showNews. pageIndex, refreshing and isMore
 * are shared between the pull callbacks, the response handlers and stopLoading.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseActivity;
import com.eldario.base.BaseApplication;
import com.eldario.bean.ArticleInfo;
import com.eldario.bean.Factory;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ArticleListAdapter;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.pulltorefresh.PullToRefreshBase;
import com.eldario.myview.pulltorefresh.PullToRefreshFadScrollView;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.request.GetFactoryFosRequest;
import com.eldario.net.request.UserCanceCollectionRequest;
import com.eldario.net.request.UserCollectionRequest;
import com.eldario.net.response.CollectionResponse;
import com.eldario.net.response.FactoryFosResponse;
import com.eldario.net.response.GetNewsByTypeResponse;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one publisher's profile and a paged list of its articles. List results come back through
 * onResponse and onErrorResponse, and pulls come through onPullDownToRefresh() and onPullUpToRefresh().
 */
public class PublisherIndexActivity extends BaseActivity implements AdapterView.OnItemClickListener, Response.ErrorListener, Response.Listener, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.img_publisher_logo)
    ImageView mImgPublisherLogo;
    @BindView(R.id.txt_publisher_value)
    TextView mTxtPublisherTitle;
    @BindView(R.id.txt_publisher_fensi)
    TextView mTxtPublisherFensi;
    @BindView(R.id.ls_pubisher_news)
    NoScrollListView mLsPubisherNews;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    /**
     * Latest publisher data from FactoryInfoRequest. It stays null until that request succeeds,
     * and while it is null showFactoryInfo leaves the header untouched.
     */
    private Factory factory;
    /**
     * Prefix of the request-queue tag. requestNews appends factoryId, so all of one publisher's
     * article requests share a single tag.
     */
    private String requestTag = "com.tanjiutoutiao.main.mine.publisher";
    /**
     * Remains 0 when the intent has no factory_id extra.
     */
    private int factoryId = 0;
    private ArrayList<ArticleInfo> articles = new ArrayList<>();
    private ArticleListAdapter adapter;
    /**
     * One-based page number sent to the server. Page 1 replaces the list and later pages append to
     * it.
     */
    private int pageIndex = 1;
    /**
     * Also the threshold in showNews: a page shorter than this stops pull-up paging.
     */
    private int pageSize = 15;
    /**
     * True while a pull-down reload is in flight. It blocks new pulls until stopLoading clears it.
     */
    private boolean refreshing = false;
    /**
     * True while a pull-up page load is in flight. It also tells the error paths to undo the
     * pageIndex increment.
     */
    private boolean isMore = false;
    @BindView(R.id.pull_to_refersh_publish_data)
    PullToRefreshFadScrollView mPullToRefershPublishData;
    @BindView(R.id.txt_haved_is_attention)
    TextView mTxtHavedIsAttention;
    /**
     * Cached follow state that picks which request the follow button sends. Both the follow
     * handlers and the publisher-info handler update it.
     */
    private boolean isFollow = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_publisher_index);
        // Binding must come before initViews, because initViews uses the bound list and scroll
        // view.
        ButterKnife.bind(this);
        initViews();
        try {
            // If there is no extras bundle, or the key is absent, unboxing null throws
            // NullPointerException. The catch then shows the empty view instead of loading
            // anything.
            factoryId = (int) getIntent().getExtras().get("factory_id");
            showLoadingMessage("");
            // factory is still null here, so this call only registers the list's item-click
            // listener. The header fills in when FactoryInfoRequest returns.
            showFactoryInfo();
            requestNews();
        } catch (NullPointerException e) {
            mVLoadDataProgress.setVisibility(View.GONE);
            mVEmptyData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so publisher info and
        // follow state are refetched whenever the screen returns.
        new FactoryInfoRequest().request(getAppContext(), factoryId);
    }

    private void showFactoryInfo() {
        mLsPubisherNews.setOnItemClickListener(this);
        if (factory != null) {
            // Prefers the logo URL. Only when there is none does it load the description image,
            // and that path sets no error drawable.
            if (factory.getFactoryLogo() != null) {
                Glide.with(getAppContext()).load(factory.getFactoryLogo()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_small).into(mImgPublisherLogo);
            } else {
                Glide.with(getAppContext()).load(factory.getFactoryDesImg()).placeholder(R.drawable.product_default_horizontal).into(mImgPublisherLogo);
            }
            mTxtPublisherTitle.setText("" + factory.getFactoryShortName());
        }
    }

    private void initViews() {
        adapter = new ArticleListAdapter(getAppContext(), articles);
        mLsPubisherNews.setAdapter(adapter);
        mPullToRefershPublishData.setOnRefreshListener(this);
    }

    /**
     * Only the back and follow ids have switch cases. Clicks on the logo, title and fan count pass
     * through the switch and do nothing.
     */
    @OnClick({R.id.img_btn_back, R.id.txt_haved_is_attention, R.id.img_publisher_logo, R.id.txt_publisher_value, R.id.txt_publisher_fensi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.facybtn_reload_data:
                mVEmptyData.setVisibility(View.GONE);
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                pageIndex = 1;
                requestNews();
                break;
            case R.id.txt_haved_is_attention:
                // Chooses the request from the cached state. Both branches show a loading message,
                // which the nested request classes dismiss on failure or in the follow-up
                // FactoryInfoRequest.
                if (isFollow) {
                    showLoadingMessage("");
                    new CancelFollowRequest().request(getAppContext(), factoryId, "Factorys");
                } else {
                    showLoadingMessage("");
                    new FollowRequest().request(getAppContext(), factoryId, "Factorys");
                }
                break;
        }
    }

    /**
     * Queues a POST carrying pageIndex, pageSize and factoryId. getParams runs when Volley builds
     * the body, so it reads the fields at send time rather than at this call. Results arrive at
     * this activity's onResponse or onErrorResponse.
     */
    public void requestNews() {
        // method 1 is a POST request
        BaseStringRequest baseStringRequest = new BaseStringRequest(1, "https://api.news.example/api/news/SearchNews", this, this) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("pageIndex", String.valueOf(pageIndex));
                hashMap.put("pageSize", String.valueOf(pageSize));
                hashMap.put("factoryId", String.valueOf(factoryId));
                return hashMap;
            }
        };
        BaseApplication.getInstance().addToRequestQueue(baseStringRequest, requestTag + factoryId);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // While either kind of load is running, a new pull only ends the spinner, so at most one
        // pull-driven request is in flight. For example, pulling down during a page-3 load leaves
        // pageIndex at 3.
        if (!refreshing && !isMore) {
            refreshing = true;
            // Resetting to 1 makes showNews replace the list instead of appending to it.
            pageIndex = 1;
            requestNews();
        } else {
            mPullToRefershPublishData.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!refreshing && !isMore) {
            isMore = true;
            // Incremented before sending. The error paths decrement it while isMore is still set,
            // so a failed page 3 leaves pageIndex at 2.
            pageIndex++;
            requestNews();
        } else {
            mPullToRefershPublishData.onRefreshComplete();
        }
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This has to run before stopLoading, which clears isMore.
        if (isMore) {
            pageIndex--;
        }
        // Only the initial load swaps the progress view for the network-error view. A failed pull
        // just shows a toast and keeps the current list.
        if (mVLoadDataProgress.getVisibility() == View.VISIBLE) {
            mVLoadDataProgress.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        }
        stopLoading();
        ToastUtils.show(VolleyErrorHelper.getMessage(error, getApplicationContext()));
    }

    /**
     * A status of 200 goes to showNews. Any other status shows the server message and rolls back a
     * pull-up page. A null parse result or malformed JSON shows a toast and stops the spinners.
     */
    public void parseResponse(String response) {
        try {
            GetNewsByTypeResponse baseReponse = JsonResolve.instance().getGson().fromJson(response, GetNewsByTypeResponse.class);
            if (baseReponse != null) {
                if (baseReponse.getStatusCode() == 200) {
                    showNews(baseReponse);
                } else {
                    ToastUtils.show(baseReponse.getMessage());
                    if (isMore) {
                        pageIndex--;
                    }
                    stopLoading();
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.response_data_empty));
                stopLoading();
            }
        } catch (JsonSyntaxException e) {
            ToastUtils.show(getResources().getString(R.string.json_pare_error));
            stopLoading();
        }
    }

    /**
     * Hides every status overlay and ends the pull spinners first, then merges the page. With
     * pageSize 15, a page of 15 keeps both pull directions, a page of 9 leaves only pull-down, and
     * an empty page 1 shows the empty view.
     */
    private void showNews(GetNewsByTypeResponse response) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        stopLoading();
        ArrayList<ArticleInfo> tempArticles = response.getData();
        if (tempArticles != null && tempArticles.size() > 0) {
            mLsPubisherNews.setVisibility(View.VISIBLE);
            // stopLoading changes only the flags, so pageIndex still holds the page that was
            // requested.
            if (pageIndex == 1) {
                articles.clear();
                articles.addAll(tempArticles);
            } else {
                articles.addAll(tempArticles);
            }
            adapter.notifyDataSetChanged();
            if (tempArticles.size() < pageSize) {
                mPullToRefershPublishData.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullToRefershPublishData.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            if (pageIndex == 1) {
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                // An empty later page switches off pull-up, ending paging while the list already
                // shown stays.
                mPullToRefershPublishData.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    /**
     * Completes the pull view for whichever flag is set and then clears it. When neither flag is
     * set, as for the first load from onCreate, it does nothing.
     */
    private void stopLoading() {
        if (refreshing) {
            refreshing = false;
            mPullToRefershPublishData.onRefreshComplete();
        }
        if (isMore) {
            isMore = false;
            mPullToRefershPublishData.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleInfo articleInfo = articles.get(position);
        // An article of type "4" opens its content field, and every other type opens its display
        // URL. Both go to BaseWebActivity under the same extra key.
        if (articleInfo.getAdvNewsType().equals("4")) {
            String s = articleInfo.getContent();
            Intent intent = new Intent(getAppContext(), BaseWebActivity.class);
            intent.putExtra(BaseWebActivity.TAG, s);
            startActivity(intent);
        } else {
            String s = articleInfo.getDisplayUrl();
            Intent intent = new Intent(getAppContext(), BaseWebActivity.class);
            intent.putExtra(BaseWebActivity.TAG, s);
            startActivity(intent);
        }
    }

    /**
     * Follow call for this publisher. On success it marks the publisher followed and refetches
     * publisher info, and that handler dismisses the loading message and updates the fan count.
     */
    private class FollowRequest extends UserCollectionRequest {
        @Override
        public void onPostExecute(Object out) {
            CollectionResponse response = (CollectionResponse) out;
            handleFollowResponse(response);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            // Either of the two login-expired messages sends the user to QuickLoginActivity
            // instead of only showing the error.
            if (error.equals("登录失效") || error.equals(getString(R.string.login_had_out))) {
                ToastUtils.show("用户未登录或者登录状态过期！请先登录！");
                startActivity(new Intent(PublisherIndexActivity.this, QuickLoginActivity.class));
            } else {
                ToastUtils.show(error);
            }
        }

        public void handleFollowResponse(CollectionResponse response) {
            if (response.isData()) {
                isFollow = true;
                mTxtHavedIsAttention.setText("已关注");
                new FactoryInfoRequest().request(getAppContext(), factoryId);
            } else {
                dismissLoading();
                ToastUtils.show("关注失败！");
            }
        }
    }

    /**
     * Counterpart of FollowRequest for unfollowing. Its errors only show a toast, with no redirect
     * to login.
     */
    private class CancelFollowRequest extends UserCanceCollectionRequest {
        @Override
        public void onPostExecute(Object out) {
            CollectionResponse response = (CollectionResponse) out;
            handleCancelResponse(response);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }

        public void handleCancelResponse(CollectionResponse response) {
            if (response.isData()) {
                isFollow = false;
                mTxtHavedIsAttention.setText("关注");
                // The refetch that follows replaces this label with the not-followed text set in
                // handleFactoryResponse.
                new FactoryInfoRequest().request(getAppContext(), factoryId);
            } else {
                dismissLoading();
                ToastUtils.show("取消关注失败！");
            }
        }
    }

    /**
     * Fetches the publisher's details, fan count and follow state. After a successful follow
     * change, this is where the loading message gets dismissed.
     */
    private class FactoryInfoRequest extends GetFactoryFosRequest {
        @Override
        public void onPostExecute(Object out) {
            FactoryFosResponse response = (FactoryFosResponse) out;
            handleFactoryResponse(response);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
        }

        public void handleFactoryResponse(FactoryFosResponse response) {
            dismissLoading();
            if (response != null) {
                PublisherIndexActivity.this.factory = response.getData().getFacotry();
                showFactoryInfo();
                mTxtPublisherFensi.setText("粉丝  " + response.getData().getFansCount());
                // The server's follow state overrides any value the follow handlers set locally.
                isFollow = response.getData().isFocus();
                if (response.getData().isFocus()) {
                    mTxtHavedIsAttention.setText("已关注");
                } else {
                    mTxtHavedIsAttention.setText("+关注");
                }
            }
        }
    }
}
