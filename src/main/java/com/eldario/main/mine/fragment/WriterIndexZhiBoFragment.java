/*
 * Shows a paged list of live broadcasts that are playing, fetched fifteen per page from
 * WriterIndexZhiBoService through Retrofit and RxJava. onCreateView binds the views, sets up the
 * list and service, then requests the first page. The subscriber fills directSeedingList on the
 * main thread: a first page replaces the rows and later pages are appended. onRefresh resets and
 * onLoadMore advances the shared PageManager before reloading. Tapping a row opens
 * TransitionActivity for that broadcast's live id.
 */
package com.eldario.main.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseLazyFragment;
import com.eldario.base.exception.ServerErrorException;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.PageManager;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.WriterIndexZhiBoAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterIndexZhiBoService;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class WriterIndexZhiBoFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    @BindView(R.id.xls_writer_index_zhibo)
    XListView mXlsWriterIndexZhibo;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    Unbinder unbinder;
    @BindView(R.id.facybtn_reload_data)
    FancyButton facybtnReloadData;
    /**
     * Backing list shared with the adapter; the response handler replaces or extends it and
     * onItemClick reads from it.
     */
    private ArrayList<DirectSeedingInfo> directSeedingList = new ArrayList<>();
    private WriterIndexZhiBoAdapter adapter;
    private WriterIndexZhiBoService service;
    private PageManager pageManager;

    @Override
    public void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_writer_index_zhibo, null);
        unbinder = ButterKnife.bind(this, view);
        initListView();
        // Created after initListView but must exist before loadPlayingList runs.
        service = NetRetrofit2.instance().getRetrofit().create(WriterIndexZhiBoService.class);
        pageManager = new PageManager(15);
        loadPlayingList();
        return view;
    }

    private void initListView() {

        adapter = new WriterIndexZhiBoAdapter(getActivity().getApplicationContext(), directSeedingList, 0);
        mXlsWriterIndexZhibo.setAdapter(adapter);
        mXlsWriterIndexZhibo.setXListViewListener(this);
        mXlsWriterIndexZhibo.setOnItemClickListener(this);
        // Pull-to-refresh is off; load-more is enabled or disabled by the response handler.
        mXlsWriterIndexZhibo.setPullRefreshEnable(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:

                break;

        }
    }

    /**
     * Loads the page the PageManager currently points at without changing it.
     */
    public void reloadData() {
        loadPlayingList();
    }

    /**
     * 获取正在播放中的直播数据列表
     */
    public void loadPlayingList() {
        // The request runs on an IO thread and its results are delivered on the main thread, so
        // the callbacks can touch views directly.
        service.getPlayIngList(pageManager.getPageIndex(), pageManager.getPageSize()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Views are null after onDestroyView unbinds them, so late results and
                        // errors are ignored.
                        if (mVLoadDataProgress == null) return;
                        mVLoadDataProgress.setVisibility(View.GONE);
                        // A failed first page shows the network error view; a failed later page
                        // shows a toast, stops the load-more spinner and sets the page index one
                        // lower than the page that failed.
                        if (pageManager.isFirstIndex()) {
                            mVCommonNetError.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.show(ExceptionHandler.resolveException(e));
                            mXlsWriterIndexZhibo.stopLoadMore();
                            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
                        }
                    }


                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so each item is cast to the response
                        // type before handling.
                        handleResponse((BaseDataResponse<ArrayList<DirectSeedingInfo>>) o);

                    }

                    public void handleResponse(BaseDataResponse<ArrayList<DirectSeedingInfo>> response) {
                        if (mVLoadDataProgress == null) return;
                        mVLoadDataProgress.setVisibility(View.GONE);
                        // A response that is not ok is passed to onError as a ServerErrorException
                        // carrying its status code and message, so it takes the same error path as
                        // a network failure.
                        if (response.isOk()) {
                            ArrayList<DirectSeedingInfo> newsFastList = response.getData();
                            if (newsFastList != null && newsFastList.size() > 0) {
                                // Makes the list visible again if an earlier empty first page had
                                // hidden it.
                                if (mXlsWriterIndexZhibo.getVisibility() == View.GONE) {
                                    mXlsWriterIndexZhibo.setVisibility(View.VISIBLE);
                                }
                                if (pageManager.isFirstIndex()) {
                                    directSeedingList.clear();
                                    directSeedingList.addAll(newsFastList);
                                } else {
                                    directSeedingList.addAll(newsFastList);
                                }
                                adapter.notifyDataSetChanged();
                                // With page size 15, a page of fewer than 15 items disables
                                // load-more; a full page leaves it enabled.
                                if (newsFastList.size() < pageManager.getPageSize()) {
                                    //当返回的数据小于分页的数据 说明没有数据了
                                    mXlsWriterIndexZhibo.setPullLoadEnable(false);
                                    mXlsWriterIndexZhibo.stopLoadMore();
                                } else {
                                    mXlsWriterIndexZhibo.setPullLoadEnable(true);
                                }
                            } else {
                                // An empty first page shows the empty-data view; an empty later
                                // page only ends load-more.
                                if (pageManager.isFirstIndex()) {
                                    mVEmptyData.setVisibility(View.VISIBLE);
                                    mXlsWriterIndexZhibo.setVisibility(View.GONE);
                                } else {
                                    //没有状态
                                    mXlsWriterIndexZhibo.setPullLoadEnable(false);
                                    mXlsWriterIndexZhibo.stopLoadMore();
                                }
                            }
                        } else {
                            onError(new ServerErrorException(response.getStatusCode(), response.getMessage()));
                        }
                    }

                });
    }

    /**
     * 列表的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and row 1 maps to index 0, matching the one-row offset of the list
        // positions.
        if (directSeedingList.size() > 0 && position > 0) {
            DirectSeedingInfo seedingInfo = directSeedingList.get(position - 1);
            Intent intent = new Intent(getActivity(), TransitionActivity.class);
            intent.putExtra("trans_type", 3);
            intent.putExtra("live_id", seedingInfo.getLiveId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the next response replaces the list.
        pageManager.initPageIndex();
        reloadData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading; on failure onError sets the index one lower again.
        pageManager.getNexPageIndex();
        reloadData();
    }

    @Override
    public View getScrollableView() {
        // Returns the bound list view, which is null after onDestroyView.
        return mXlsWriterIndexZhibo;
    }


}
