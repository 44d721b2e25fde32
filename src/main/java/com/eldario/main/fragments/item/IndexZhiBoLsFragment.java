/*
 * Shows a paged, pull-to-refresh list of live entries with an optional header summarizing upcoming
 * lives, and opens a web page or the live transition screen on tap. onCreateView binds the views
 * and sends two requests through the inherited presenter: one for the header info and one for the
 * first page. The answers come back through showTopDirects, showDirectList or showError.
 * showTopDirects adds or removes the header and records topInfo and hasHeader. onItemClick uses
 * these to map positions, and showDirectList uses them to decide whether an empty first page still
 * shows the list. Refresh and both reload buttons repeat both requests, while load-more repeats
 * only the list request.
 */
package com.eldario.main.fragments.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.DirectSeeding;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.ChangeToYuGaoLsEvent;
import com.eldario.bean.vo.IndexDirectTopInfoVo;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.IndexZhiBoAdapter;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.IndexDirectPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.DirectLsResponse;
import com.eldario.net.response.IndexDirectTopResponse;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.DirectListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IndexZhiBoLsFragment extends BaseMvpFragment implements AdapterView.OnItemClickListener, DirectListView, XListView.XListViewListener {
    @BindView(R.id.xls_zhibo)
    XListView mXlsZhibo;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    Unbinder unbinder;
    /**
     * The adapter receives this same instance, so the list is changed in place and never
     * reassigned.
     */
    protected ArrayList<DirectSeeding> seedings = new ArrayList<>();
    private ImageView coverImage;
    private TextView willOpenNumText;
    private TextView yugaoText;
    private TextView yugaoTimeText;
    protected IndexZhiBoAdapter adapter;
    private PageManager pageManager;

    private View headerView;
    /**
     * hasHeader and topInfo always change together: true and non-null while the header is in the
     * list, false and null once it is removed.
     */
    private boolean hasHeader = false;
    private IndexDirectTopInfoVo topInfo = null;
    /**
     * Only onRefresh sets this, and the list callbacks clear it. startRefresh and onRefresh read
     * it to avoid overlapping refreshes.
     */
    private boolean loading=false;

    @Override
    protected void loadData() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_index_zhibo_ls, null);
        unbinder = ButterKnife.bind(this, rootView);
        initListView();
        // Page size 15 matches the literal 15 in showDirectList. The header and list requests go
        // out back to back, and nothing here fixes the order their answers are handled in.
        pageManager = new PageManager(15);
        ((IndexDirectPresenter) presenter).loadTopDirects();
        ((IndexDirectPresenter) presenter).loadDirectList(pageManager.getPageIndex(), pageManager.getPageSize());
        return rootView;
    }

    private void initListView() {
        // The progress view shows from the start and stays up until a list callback hides it.
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        adapter = new IndexZhiBoAdapter(getContext(), seedings);
        mXlsZhibo.setAdapter(adapter);
        mXlsZhibo.setOnItemClickListener(this);
        mXlsZhibo.setXListViewListener(this);
        mXlsZhibo.setPullLoadEnable(false);
        mXlsZhibo.setPullRefreshEnable(true);
    }
    public void startRefresh(){
        if(!loading){
            mXlsZhibo.autoRefresh();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Going through createDirectPresenter lets a subclass supply a different
        // IndexDirectPresenter. The casts throughout this class require that type.
        return createDirectPresenter();
    }

    protected IndexDirectPresenter createDirectPresenter() {
        return new IndexDirectPresenter();
    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0 ) {
            DirectSeeding seeding;
            if (hasHeader){
                // position 1 is the header announcing upcoming lives
                if (position > 1){
                    // With the header present, items start at position 2, so position 3 maps to
                    // seedings index 1. Tapping the header itself posts ChangeToYuGaoLsEvent and
                    // opens nothing.
                    seeding = seedings.get(position - 2);
                }else{
                    EventBus.getDefault().post(new ChangeToYuGaoLsEvent());
                    return;
                }
            }else {
                // Without the header, position 1 maps to index 0.
                seeding = seedings.get(position - 1);
            }

            Intent intent = new Intent();
            // Every entry without advFlag 1 opens the live screen, whatever its liveStatus.
            if (seeding.getAdvFlag()==1){
                intent.setClass(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, seeding.getAdvertisingUrl());
                startActivity(intent);
            }else {
                intent.setClass(getActivity(), TransitionActivity.class);
                intent.putExtra("live_id", seeding.getLiveId());
                intent.putExtra("trans_type", 3);
                startActivity(intent);
            }

        }
    }


    @Override
    public void showDirectList(DirectLsResponse data) {
        // The progress view serves as the test for a destroyed view, because unbind nulls all
        // bound fields together.
        if (mVLoadDataProgress==null){
            return;
        }
        mVLoadDataProgress.setVisibility(View.GONE);
        mXlsZhibo.stopRefresh();
        loading=false;
        if (data.getData() != null && data.getData().size() > 0) {
            mXlsZhibo.setVisibility(View.VISIBLE);
            if (pageManager.isFirstIndex()) {
                seedings.clear();
                seedings.addAll(data.getData());
            } else {
                seedings.addAll(data.getData());
            }
            // A page with fewer than 15 items marks the last page, so load-more is turned off. For
            // example, 9 items end paging, while 15 keep it on.
            if (data.getData().size() < 15) {
                mXlsZhibo.setPullLoadEnable(false);
                mXlsZhibo.showNoMoreData();
            } else {
                mXlsZhibo.setPullLoadEnable(true);
            }


        } else {
            // An empty first page still clears the old items. If header info is held, the list
            // stays visible so the header shows on its own; otherwise the empty view replaces the
            // list. topInfo here is whatever the last handled showTopDirects left.
            if (pageManager.isFirstIndex()){
                seedings.clear();
                if (topInfo!=null){
                    mXlsZhibo.setVisibility(View.VISIBLE);
                    mXlsZhibo.setPullLoadEnable(false);
                }else {
                    mXlsZhibo.setVisibility(View.GONE);
                    mVEmptyData.setVisibility(View.VISIBLE);
                }

            }else {
                mXlsZhibo.setPullLoadEnable(false);
                mXlsZhibo.showNoMoreData();

            }
        }
        // This runs on every branch so that a cleared list is redrawn as well.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        if (mVLoadDataProgress==null){
            return ;
        }
        mXlsZhibo.stopRefresh();
        loading=false;
        mVLoadDataProgress.setVisibility(View.GONE);
        if (pageManager.isFirstIndex()){
            mXlsZhibo.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        }else {
            // A failed later page rolls the index back by one and re-enables load-more, leaving
            // the current items in place.
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
            mXlsZhibo.setPullLoadEnable(true);
        }
        ToastUtils.show(msg);

    }

    @Override
    public void showTopDirects(IndexDirectTopResponse data) {
        if (mVLoadDataProgress==null){
            return;
        }
        // A null response leaves the header as it is. A null info object or a zero bespeak count
        // removes the header and resets its state.
        if (data != null) {
            IndexDirectTopInfoVo topInfoVo = data.getData();
            if (topInfoVo != null) {
                if (topInfoVo.getTotalBespeakCount() != 0) {
                    setTopInfoHeader(topInfoVo);
                } else {
                    topInfo = null;
                    hasHeader = false;
                    if (headerView != null) {
                        mXlsZhibo.removeHeaderView(headerView);
                    }
                }
            } else {
                topInfo = null;
                hasHeader = false;
                if (headerView != null) {
                    mXlsZhibo.removeHeaderView(headerView);
                }
            }

        }
    }

    private void setTopInfoHeader(final IndexDirectTopInfoVo infoVo) {
        topInfo = infoVo;
        // The old header is removed first, so repeated refreshes replace it rather than stack
        // several headers.
        if (headerView != null) {
            mXlsZhibo.removeHeaderView(headerView);
        }
        // The empty or error branch may have hidden the list, and the header can only be seen if
        // the list is visible.
        if (mXlsZhibo.getVisibility() == View.GONE) {
            mXlsZhibo.setVisibility(View.VISIBLE);
        }
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_of_zhibo_ls, null);
        coverImage = (ImageView) headerView.findViewById(R.id.img_item_zhibo_cover);
        willOpenNumText = (TextView) headerView.findViewById(R.id.txt_zhibo_will_open_num);
        yugaoText = (TextView) headerView.findViewById(R.id.txt_zhibo_yugao);
        yugaoTimeText = (TextView) headerView.findViewById(R.id.txt_zhibo_yugao_time);
        mXlsZhibo.addHeaderView(headerView);
        hasHeader = true;
        // The header shows the bespeak count, the formatted pre-start time and the title.
        // Concatenating with an empty string turns a null title into the text "null".
        willOpenNumText.setText(infoVo.getTotalBespeakCount() + "场直播即将开始");
        String time = DateTimeUtils.formatDisplayTime(infoVo.getPreStartTime());
        yugaoTimeText.setText(time);
        yugaoText.setText("" + infoVo.getLiveTitle());
    }

    @Override
    public void onRefresh() {
        // A refresh repeats both requests, so the header is rebuilt along with the first page.
        if (!loading){
            loading=true;
            loadFirstPage();
            ((IndexDirectPresenter) presenter).loadTopDirects();
        }else {
            mXlsZhibo.stopRefresh();
        }

    }

    private void loadFirstPage() {
        pageManager.initPageIndex();
        ((IndexDirectPresenter) presenter).loadDirectList(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * Load-more requests only the list, so the header stays as last set.
     */
    @Override
    public void onLoadMore() {
        ((IndexDirectPresenter) presenter).loadDirectList(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @OnClick({R.id.facybtn_reload_data, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each reload button hides its own overlay, shows progress and repeats both requests,
            // like a pull refresh except that loading is not set.
            case R.id.facybtn_reload_data:
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                loadFirstPage();
                ((IndexDirectPresenter) presenter).loadTopDirects();
                break;
            case R.id.facy_btn_reload:
                mVEmptyData.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                loadFirstPage();
                ((IndexDirectPresenter) presenter).loadTopDirects();
                break;
        }
    }
}
