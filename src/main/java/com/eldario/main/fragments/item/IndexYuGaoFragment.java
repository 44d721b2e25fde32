/*
 * Shows a paged, pull-to-refresh list of upcoming live entries and, when one is tapped, opens
 * either a web page or the live transition screen. onCreateView binds the views, registers for
 * EventBus, creates the presenter and asks for the first page. The presenter answers through
 * showDirectList or showError, which fill the shared seedings list behind the adapter and switch
 * between the list, progress, empty and error views. Refresh, load-more and both reload buttons
 * all go back through the same presenter call, with a page index taken from pageManager.
 */
package com.eldario.main.fragments.item;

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

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.DirectSeeding;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.UpdateYuGaoLsEvent;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.IndexYuGaoLsAdapter;
import com.eldario.mvp.PairIndexCallback;
import com.eldario.presenter.IndexYuGaoPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.DirectLsResponse;
import com.eldario.utils.ToastUtils;
import com.eldario.view.DirectListSimpleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexYuGaoFragment extends BaseVisibleFragment implements AdapterView.OnItemClickListener, DirectListSimpleView, XListView.XListViewListener {
    @BindView(R.id.xls_yugao)
    XListView mXlsYugao;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    Unbinder unbinder;
    private PairIndexCallback presenter;
    private IndexYuGaoLsAdapter adapter;
    /**
     * The adapter is built with this same instance, so it is only changed in place (clear, addAll,
     * element update) and never reassigned.
     */
    private ArrayList<DirectSeeding> seedings = new ArrayList<>();
    private PageManager pageManager;
    /**
     * Only onRefresh sets this, and both presenter callbacks clear it. The initial load and
     * load-more leave it untouched.
     */
    private boolean loading=false;

    @Override
    public void onLazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_index_yugao, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The guard stops a second registration when the view is recreated for the same fragment
        // instance, because unregistering happens only once, in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListView();
        presenter=new IndexYuGaoPresenter(this);
        // Page size 15 pairs with the literal 15 in showDirectList that decides whether another
        // page may exist, so changing one means changing the other.
        pageManager = new PageManager(15);
        presenter.loadYuGaoList(pageManager.getPageIndex(),pageManager.getPageSize());
        return rootView;
    }

    private void initListView() {
        adapter = new IndexYuGaoLsAdapter(getContext(), seedings);
        mXlsYugao.setAdapter(adapter);
        // Load-more stays off until a full page has arrived, so an empty list cannot trigger it.
        mXlsYugao.setPullLoadEnable(false);
        mXlsYugao.setPullRefreshEnable(true);
        mXlsYugao.setXListViewListener(this);
        mXlsYugao.setOnItemClickListener(this);
    }
    /**
     * If a refresh is already in flight, this call is ignored rather than starting a second
     * request.
     */
    public void startRefresh(){
        if (!loading){
            mXlsYugao.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showDirectList(DirectLsResponse data) {
        // Once onDestroyView has unbound the views this field is null, so a late presenter answer
        // only resets the flag and returns.
        if (mXlsYugao == null) {
            loading=false;
            return;
        }
        mVLoadDataProgress.setVisibility(View.GONE);
        mXlsYugao.stopRefresh();
        loading=false;
        // A first page replaces the whole list, which is how a pull refresh takes effect. Any
        // later page is appended to the items already shown.
        if (data.getData() != null && data.getData().size() > 0) {
            mXlsYugao.setVisibility(View.VISIBLE);
            if (pageManager.isFirstIndex()) {
                seedings.clear();
                seedings.addAll(data.getData());
            } else {
                seedings.addAll(data.getData());
            }
            // A short page marks the end. With page size 15, a page of 9 items disables load-more
            // and shows the no-more footer. A page of exactly 15 keeps load-more on, and an empty
            // next page then ends it.
            if (data.getData().size() < 15) {
                mXlsYugao.setPullLoadEnable(false);
                mXlsYugao.showNoMoreData();
            } else {
                mXlsYugao.setPullLoadEnable(true);
            }
            adapter.notifyDataSetChanged();

        } else {
            // An empty first page swaps the list for the empty view. An empty later page keeps the
            // current items and only stops load-more.
            if (pageManager.isFirstIndex()){
                mXlsYugao.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            }else {
                mXlsYugao.setPullLoadEnable(false);
                mXlsYugao.showNoMoreData();
            }

        }
    }

    @Override
    public void showError(String msg) {
        if (mXlsYugao == null) {
            loading=false;
            return;
        }
        mVLoadDataProgress.setVisibility(View.GONE);
        mXlsYugao.stopRefresh();
        loading=false;
        // Only a failed first page replaces the list with the error view. A failed later page
        // keeps the shown items, and the next load-more asks for it again.
        if (pageManager.isFirstIndex()){
            mXlsYugao.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        }else {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
            mXlsYugao.setPullLoadEnable(true);
        }
        ToastUtils.show(msg);
    }
    @Override
    public void onRefresh() {
        // A refresh requested while one is running only stops the refresh animation, so two
        // refreshes never overlap.
        if (!loading){
            loading=true;
            loadFirstPage();
        }else {
            mXlsYugao.stopRefresh();
        }

    }

    private void loadFirstPage() {
        // Resetting to the first index makes the callbacks take their replace branch instead of
        // the append branch.
        pageManager.initPageIndex();
        presenter.loadYuGaoList(pageManager.getPageIndex(),pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        // This asks for the next page index without setting loading; showError steps the index
        // back if the request fails.
        presenter.loadYuGaoList(pageManager.getNexPageIndex(),pageManager.getPageSize());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list's refresh header
        if (position > 0 && seedings.size() > 0) {
            DirectSeeding seeding;
            // The offset of 1 skips the refresh header, so position 1 maps to seedings index 0.
            seeding = seedings.get(position - 1);
            Intent intent = new Intent();
            // Entries with advFlag 1 open their advertising URL in the web activity. Any other
            // entry opens the live screen only when liveStatus is 2, 3 or 4; with any other status
            // the tap does nothing.
            if (seeding.getAdvFlag()==1){
                intent.setClass(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, seeding.getAdvertisingUrl());
                startActivity(intent);
            }else if (seeding.getLiveStatus().equals("2")||seeding.getLiveStatus().equals("3")||seeding.getLiveStatus().equals("4")){
                intent .setClass(getActivity(), TransitionActivity.class);
                intent.putExtra("trans_type", 3);
                intent.putExtra("live_id", seeding.getLiveId());
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.facybtn_reload_data, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each reload button shows progress, hides its own overlay and reloads the first page.
            // The list becomes visible again only when showDirectList receives items.
            case R.id.facybtn_reload_data:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                loadFirstPage();
                break;
            case R.id.facy_btn_reload:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                loadFirstPage();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateYuGaoLsEvent(UpdateYuGaoLsEvent event) {
        try {
            // The probe holds only the live id. Whether indexOf finds the matching entry therefore
            // depends on how DirectSeeding defines equals.
            DirectSeeding directSeeding = new DirectSeeding();
            directSeeding.setLiveId(event.getLiveId());
            int index=seedings.indexOf(directSeeding);
            // If the id is not in the list, indexOf returns -1 and get throws; the empty catch
            // then leaves the list unchanged.
            seedings.get(index).setOpenRemind(event.getOpenRemind());
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

@Override
    public void onDestroy() {
        super.onDestroy();
        // Registration spans the fragment's whole life and ends only here. Between onDestroyView
        // and this point, events still update seedings even though no view exists.
        EventBus.getDefault().unregister(this);
    }

}
