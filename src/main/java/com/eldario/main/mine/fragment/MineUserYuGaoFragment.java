/*
 * Shows the signed-in user's reservation list in a pull-to-refresh XListView, loading pages of
 * DirectSeeding rows through a Retrofit service with Rx. onCreateView binds the views, creates the
 * service, sets up the list and PageManager, then starts the first loadData. Refresh, load-more
 * and both reload buttons also end in loadData. Results arrive on the main thread in
 * handleResponse, which replaces the shared seedings list on the first page or appends on later
 * pages, and switches between the progress, empty, error and list views. Tapping a row opens
 * TransitionActivity with that row's live id.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.DirectSeeding;
import com.eldario.bean.PageManager;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.MineYuGaoAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.MineZhiBoMgService;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MineUserYuGaoFragment extends BaseVisibleFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView; releasing it nulls
     * the bound view fields below.
     */
    Unbinder unbinder;
    @BindView(R.id.xls_mine_yugao)
    XListView mXlsMineYugao;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    @BindView(R.id.txt_empty_data)
    TextView mTxtEmptyData;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    /**
     * Created in onCreateView with page size 15. loadData reads it, and onRefresh, onLoadMore and
     * the error path move its index.
     */
    private PageManager pageManager;
    private MineZhiBoMgService zhiBoService;
    /**
     * Backing list shared with the adapter. It is only changed in place, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private ArrayList<DirectSeeding> seedings = new ArrayList<>();
    private MineYuGaoAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_mine_user_yugao, null);
        unbinder = ButterKnife.bind(this, mView);
        // The service, initViews and pageManager must all be ready before loadData runs, because
        // the request reads pageManager and the callbacks touch the list and adapter.
        zhiBoService = NetRetrofit2.instance().getRetrofit().create(MineZhiBoMgService.class);
        initViews();
        pageManager = new PageManager(15);
        loadData();
        return mView;
    }

    private void initViews() {
        adapter = new MineYuGaoAdapter(getActivity(), seedings);
        mXlsMineYugao.setAdapter(adapter);
        mXlsMineYugao.setXListViewListener(this);
        // Load-more stays off until a full page arrives; handleResponse turns it on.
        mXlsMineYugao.setPullLoadEnable(false);
        mXlsMineYugao.setPullRefreshEnable(true);
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mXlsMineYugao.setOnItemClickListener(this);
        // Text for the empty view, which appears when the first page comes back with no rows.
        mTxtEmptyData.setText("\u5f53\u524d\u65e0\u9884\u7ea6\u7684\u76f4\u64ad~");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * facybtn_reload_data hides the error view and facy_btn_reload hides the empty view. Both then
     * show progress and reload the current page without resetting the page index.
     */
    @OnClick({R.id.facy_btn_reload, R.id.facybtn_reload_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                loadData();
                break;
            case R.id.facy_btn_reload:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    public void loadData() {
        // Fetches the current page on the io scheduler and delivers the result on the main thread,
        // so the callbacks can touch views directly.
        zhiBoService.getMineYuYueLs(pageManager.getPageIndex(), pageManager.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ArrayList<DirectSeeding>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // unbind nulls the bound fields, so a result that arrives after
                        // onDestroyView is dropped here.
                        if (mVLoadDataProgress == null) return;
                        mVLoadDataProgress.setVisibility(View.GONE);
                        mVCommonNetError.setVisibility(View.GONE);
                        mXlsMineYugao.stopLoading();
                        // On the first page there are no rows to keep, so the list is hidden
                        // behind the error view. On a later page the rows stay and the index goes
                        // back by one, so the next load-more asks for the same page again.
                        if (pageManager.isFirstIndex()) {
                            mXlsMineYugao.setVisibility(View.GONE);
                            mVCommonNetError.setVisibility(View.VISIBLE);
                        } else {
                            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
                        }
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<ArrayList<DirectSeeding>> arrayListBaseDataResponse) {
                        handleResponse(arrayListBaseDataResponse);
                    }

                    // Handles every response body. A non-ok body either goes to login or is sent
                    // through onError, so it gets the same error handling as a network failure.
                    public void handleResponse(BaseDataResponse<ArrayList<DirectSeeding>> baseDataResponse) {
                        if (mVLoadDataProgress == null) return;
                        mVLoadDataProgress.setVisibility(View.GONE);
                        mVCommonNetError.setVisibility(View.GONE);
                        mXlsMineYugao.setVisibility(View.VISIBLE);
                        mXlsMineYugao.stopLoading();
                        if (baseDataResponse.isOk()) {
                            ArrayList<DirectSeeding> data = baseDataResponse.getData();
                            if (data != null && data.size() > 0) {
                                // The first page replaces all rows, as after a refresh; later
                                // pages append to them.
                                if (pageManager.isFirstIndex()) {
                                    seedings.clear();
                                    seedings.addAll(data);
                                } else {
                                    seedings.addAll(data);
                                }
                                adapter.notifyDataSetChanged();

                                // 15 equals the page size given to PageManager. For example, 9
                                // rows means this was the last page, so load-more is turned off
                                // and the footer shows no more data; 15 rows leaves load-more on.
                                if (data.size() < 15) {
                                    mXlsMineYugao.setPullLoadEnable(false);
                                    mXlsMineYugao.showNoMoreData();
                                } else {
                                    mXlsMineYugao.setPullLoadEnable(true);
                                }

                            } else {
                                // An empty first page shows the empty view. An empty later page
                                // only ends paging and keeps the rows already shown.
                                if (pageManager.isFirstIndex()) {
                                    mXlsMineYugao.setPullLoadEnable(false);
                                    mXlsMineYugao.setVisibility(View.GONE);
                                    mVEmptyData.setVisibility(View.VISIBLE);
                                } else {
                                    mXlsMineYugao.setPullLoadEnable(false);
                                    mXlsMineYugao.showNoMoreData();
                                }
                            }
                        } else {
                            // Status 1002 shows the server message, clears the stored user info
                            // and opens QuickLoginActivity. Any other failure takes the onError
                            // path with the server message.
                            if (baseDataResponse.getStatusCode() == 1002) {
                                ToastUtils.show(baseDataResponse.getMessage());
                                SpUtils.clearUserInfo(getActivity().getApplicationContext());
                                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                            } else {
                                onError(new Throwable(baseDataResponse.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onRefresh() {
        mVCommonNetError.setVisibility(View.GONE);
        // Restarts from the first page so that handleResponse clears the old rows instead of
        // appending.
        pageManager.initPageIndex();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The returned index is not used. loadData reads getPageIndex afterwards, so this call
        // must come first.
        pageManager.getNexPageIndex();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no rows, no position may index into seedings.
        if (seedings.size() > 0) {
            // position 0 is the list header
            if (position > 0) {
                // The header shifts positions by one, so position 1 maps to seedings[0].
                DirectSeeding directSeeding = seedings.get(position - 1);
                if (directSeeding != null) {
                    Intent intent = new Intent(getActivity(), TransitionActivity.class);
                    // The live id is passed as a Long under live_id, together with trans_type 3.
                    intent.putExtra("live_id", Long.valueOf(directSeeding.getLiveId()));
                    intent.putExtra("trans_type", 3);
                    startActivity(intent);
                }
            }
        }
    }
}
