/*
 * Shows a paged list of entries for the user id given at construction, fetched through a Retrofit
 * service on an IO thread and delivered on the main thread. onCreateView reads the id back from
 * the arguments, binds the views, sets up the list and adapter, creates the service and a 15-item
 * page manager, and only then loads the first page, because loadData needs all of these. Load-more
 * advances the shared page index before each request, and a failed later page steps it back by
 * one. Tapping a row opens TransitionActivity with that entry's live id.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class WriterVisitorZhiBoFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    private WriterIndexZhiBoService service;
    /**
     * 页码管理
     */
    private PageManager pageManager;
    /**
     * The adapter holds this same list instance, so it is cleared and appended to, never replaced,
     * and notifyDataSetChanged makes the changes visible.
     */
    private ArrayList<com.eldario.bean.DirectSeedingInfo> seedingList = new ArrayList<>();
    private WriterIndexZhiBoAdapter adapter;
    private int userId;

    /** For the fragment manager when it restores the page; the values come back from the arguments. */
    public WriterVisitorZhiBoFragment() {
    }

    /**
     * The id also goes into the arguments so that onCreateView can read it there, including when
     * the no-argument constructor was used to restore the page.
     */
    public WriterVisitorZhiBoFragment(int userId) {
        this.userId = userId;
        setArguments(new Bundle());
        getArguments().putInt("userId", userId);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads from the arguments rather than the field, so getArguments must be non-null by the
        // time the view is created.
        userId = getArguments().getInt("userId");
        View view = inflater.inflate(R.layout.fragment_writer_visitor_index_zhibo, null);
        unbinder = ButterKnife.bind(this, view);
        initListView();
        service = NetRetrofit2.instance().getRetrofit().create(WriterIndexZhiBoService.class);
        // The page size is sent with each request and is also the threshold in handleResponse that
        // decides whether another page may exist.
        pageManager = new PageManager(15);
        loadData();
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    private void initListView() {

        this.adapter = new WriterIndexZhiBoAdapter(getActivity().getApplicationContext(), this.seedingList, 1);
        mXlsWriterIndexZhibo.setAdapter(adapter);
        mXlsWriterIndexZhibo.setOnItemClickListener(this);
        // Pull-to-refresh stays off here, so new pages arrive only through load-more and direct
        // refresh calls.
        mXlsWriterIndexZhibo.setPullRefreshEnable(false);
        mXlsWriterIndexZhibo.setXListViewListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.txt_empty_data, R.id.facybtn_reload_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_empty_data:
                break;
            case R.id.facybtn_reload_data:
                break;
        }
    }

    public void refresh() {
        loadData();
    }

    public void loadData() {

        // The request carries the user id and the current page index and size; the result is read
        // by the anonymous Subscriber below.
        service.getPlayIngList(userId, pageManager.getPageIndex(), pageManager.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bound views are null after unbind, so a response that arrives after
                        // onDestroyView is dropped here instead of touching views.
                        if (mVLoadDataProgress == null) {
                            return;
                        }
                        mVLoadDataProgress.setVisibility(View.GONE);

                        // On the first page the error view replaces the list; on a later page the
                        // list stays, and the index is moved back one, for example from 3 to 2, so
                        // it again names the last page that loaded.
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
                        // The Subscriber is raw, so each item arrives as Object and is cast to the
                        // response type here.
                        handleResponse((BaseDataResponse<ArrayList<DirectSeedingInfo>>) o);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<DirectSeedingInfo>> response) {

                        if (mVLoadDataProgress == null) {
                            return;
                        }
                        mVLoadDataProgress.setVisibility(View.GONE);

                        if (response.isOk()) {
                            ArrayList<DirectSeedingInfo> list = response.getData();
                            if (list != null && list.size() > 0) {
                                if (mXlsWriterIndexZhibo.getVisibility() == View.GONE) {
                                    mXlsWriterIndexZhibo.setVisibility(View.VISIBLE        );
                                }
                                // The first page replaces whatever was shown before; later pages
                                // are appended after the existing items.
                                if (pageManager.isFirstIndex()) {
                                    seedingList.clear();
                                    seedingList.addAll(list);
                                } else {
                                    seedingList.addAll(list);
                                }

                                // A short page means the end is reached: with a page size of 15, a
                                // page of 9 items shows no-more-data, while exactly 15 keeps
                                // load-more enabled.
                                if (list.size() < pageManager.getPageSize()) {
                                    mXlsWriterIndexZhibo.setPullRefreshEnable(false);
                                    mXlsWriterIndexZhibo.showNoMoreData();
                                } else {
                                    mXlsWriterIndexZhibo.setPullLoadEnable(true);
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty first page swaps the list for the empty view; an empty
                                // later page only marks the end of the list.
                                if (pageManager.isFirstIndex()) {
                                    mVEmptyData.setVisibility(View.VISIBLE);
                                    mXlsWriterIndexZhibo.setVisibility(View.GONE);
                                } else {
                                    mXlsWriterIndexZhibo.setPullRefreshEnable(false);
                                    mXlsWriterIndexZhibo.showNoMoreData();
                                }
                            }
                        } else {
                            // A non-ok status goes through onError with its code and message, so
                            // it gets the same error view or page rollback as a network failure.
                            onError(new ServerErrorException(response.getStatusCode(), response.getMessage()));
                        }
                    }
                });
    }

    /**
     * 刷新动画
     */
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;

    /**
     * 刷新按钮
     */
    @BindView(R.id.facybtn_reload_data)
    FancyButton facybtnReloadData;
    /**
     * 网络异常
     */
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    /**
     * 空页面
     */
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;

    @BindView(R.id.xls_writer_index_zhibo)
    XListView mXlsWriterIndexZhibo;
    Unbinder unbinder;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions are one ahead of seedingList, so position 1 maps to item 0 and position 0
        // opens nothing.
        if (seedingList.size() > 0) {
            if (position > 0) {
                com.eldario.bean.DirectSeedingInfo seeding = seedingList.get(position - 1);
                Intent intent = new Intent(getActivity(), TransitionActivity.class);
                intent.putExtra("trans_type", 3);
                intent.putExtra("live_id", seeding.getLiveId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets the page index before loading so the response is treated as a first page and
        // replaces the list.
        pageManager.initPageIndex();
        refresh();
    }

    @Override
    public void onLoadMore() {

        // Advances the page index first; onError undoes this step if the request fails.
        pageManager.getNexPageIndex();
        refresh();
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the base class as the view that scrolls.
        return mXlsWriterIndexZhibo;
    }
}
