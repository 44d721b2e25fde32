/*
 * Shows service providers in a list with pull-to-refresh and load-more, fetched one page at a time
 * through ProviderRequest, whose callbacks work directly on this fragment's fields. onResume with
 * an empty list, a pull to refresh and the reload button all request page 1, while load more
 * requests pageIndex + 1. handleResponse replaces the list for page 1 and appends for later pages.
 * onErrorExecute steps the page back and shows the error view. Tapping a row opens the provider's
 * share URL in the web screen.
 */
package com.eldario.main.fragments.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.eldario.bean.ServiceProvider;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ServiceProviderAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.request.ServiceProviderRequest;
import com.eldario.net.response.ServiceProviderLsResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 服务商列表页面
 */
public class ServiceProviderFragment extends Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.XListViewListener {

    private XListView listView;
    /**
     * Shared with the adapter, so changes appear after notifyDataSetChanged; tapped row n maps to
     * index n-1.
     */
    private ArrayList<ServiceProvider> providers = new ArrayList<>();
    private ServiceProviderAdapter adapter = null;
    private View emptyView;
    private View errorView;
    private View mainView;
    /**
     * 1-based number of the page last requested; onErrorExecute moves it back when a later page
     * fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private View loadingView;
    /**
     * Both flags start true, so the first finishLoading stops the refresh indicator; after that,
     * each flag is set by its own request.
     */
    private boolean refreshing = true;
    private boolean loadingMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_provider_ls, null);
        initViews(view);
        initAdapter();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fetch on resume happens only when the list is empty; otherwise the rows already loaded
        // are shown again.
        if (providers.size() < 1) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            pageIndex = 1;
            new ProviderRequest().request(getActivity().getApplicationContext(), pageIndex, pageSize);
        } else {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化UI组件
     *
     * @param view 主视图
     */
    private void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.xls_service_provider);
        mainView = view.findViewById(R.id.v_main);
        loadingView = view.findViewById(R.id.v_load_data_progress);
        errorView = view.findViewById(R.id.v_common_net_error);
        emptyView = view.findViewById(R.id.v_empty_data);
        final View reloadButton = view.findViewById(R.id.facybtn_reload_data);
        reloadButton.setOnClickListener(this);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new ServiceProviderAdapter(getActivity().getApplicationContext(), providers, mainView);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Load more is off during a refresh; handleResponse turns it back on after a full page.
        listView.setPullLoadEnable(false);
        pageIndex = 1;
        new ProviderRequest().request(getActivity().getApplicationContext(), pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // The page moves forward before the request; onErrorExecute moves it back on failure, so a
        // retry asks for the same page.
        pageIndex = pageIndex + 1;
        new ProviderRequest().request(getActivity().getApplicationContext(), pageIndex, pageSize);
    }

    /**
     * Stops only one indicator per call, and refresh wins when both flags are set.
     */
    private void finishLoading() {
        loadingView.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.stopRefresh();
        } else if (loadingMore) {
            loadingMore = false;
            listView.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (providers != null && providers.size() > 0) {
            // position - 1 maps the tapped row to its provider.
            ServiceProvider provider = providers.get(position - 1);
            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
            intent.putExtra(BaseWebActivity.TAG, StringUtils.formatUrl(provider.getShareUrl()));
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.facybtn_reload_data) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            pageIndex = 1;
            new ProviderRequest().request(getActivity().getApplicationContext(), pageIndex, pageSize);
        }
    }

    /**
     * 服务商列表请求
     */
    private class ProviderRequest extends ServiceProviderRequest {

        @Override
        public void onPostExecute(Object responseObject) {
            ServiceProviderLsResponse response = (ServiceProviderLsResponse) responseObject;
            handleResponse(response);
        }

        /**
         * 响应处理
         *
         * @param response 响应结果
         */
        public void handleResponse(ServiceProviderLsResponse response) {
            finishLoading();
            ArrayList<ServiceProvider> contentArrayList = response.Data;
            if (contentArrayList != null && contentArrayList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                // Page 1 replaces the list, so a refresh does not duplicate rows; later pages are
                // appended.
                if (pageIndex == 1) {
                    providers.clear();
                    providers.addAll(contentArrayList);
                } else {
                    providers.addAll(contentArrayList);
                }
                // A page with fewer than 10 rows, the same as pageSize, is taken as the last one,
                // so paging is turned off.
                if (contentArrayList.size() < 10) {
                    listView.setPullLoadEnable(false);
                    listView.showNoMoreData();
                } else {
                    listView.setPullLoadEnable(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page changes nothing on screen, while an empty later page means
                // the end has been reached.
                if (pageIndex != 1) {
                    listView.setPullLoadEnable(false);
                    listView.showNoMoreData();
                }
            }
        }

        @Override
        public void onErrorExecute(String error) {
            // Undoes onLoadMore's increment so pageIndex again names the last page that loaded;
            // page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }

            finishLoading();
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ToastUtils.show(error);
        }
    }
}
