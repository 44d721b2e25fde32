/*
 * Shows goods in a two-column paged grid and loads them through a presenter, which reports back
 * through onWineCoinGoodsLoaded or onWineCoinGoodsFailed. Pull-to-refresh, load-more and an
 * incoming UpdateWineCoinMallEvent all feed the same load call, and pageManager decides the page
 * index sent. goodsList is shared with the adapter and changed in place, so the adapter always
 * shows its current contents. setupViews must create pageManager before the first load in
 * onCreate. A tap on an item opens its detail screen.
 */
package com.eldario.main.taskCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluteam.customview.xrecyclerview.XRecyclerView;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.WineCoinGoods;
import com.eldario.bean.event.UpdateWineCoinMallEvent;
import com.eldario.mvp.BasePresenter;
import com.eldario.main.R;
import com.eldario.main.taskCenter.presenter.WineCoinMallPresenterImpl;
import com.eldario.main.taskCenter.adapter.WineCoinMallAdapter;
import com.eldario.main.taskCenter.view.WineCoinGoodsView;
import com.eldario.myview.recyview.TjttGridLayoutManager;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WineCoinMallActivity extends BaseMvpActivity implements XRecyclerView.LoadingListener, WineCoinMallAdapter.OnGoodsClickListener, WineCoinGoodsView {


    @BindView(R.id.xrecy_wine_coin_mall)
    XRecyclerView mXrecyWineCoinMall;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    private ImmersionBar immersionBar;
    private PageManager pageManager;
    /**
     * The same list instance is handed to the adapter, so it must be modified in place
     * (clear/addAll) and never reassigned.
     */
    private ArrayList<WineCoinGoods> goodsList = new ArrayList<>();
    private WineCoinMallAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable hook; the casts to WineCoinMallPresenterImpl elsewhere rely on its return type.
     */
    protected WineCoinMallPresenterImpl newPresenter() {
        return new WineCoinMallPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wine_coin_mall);
        // Must come before setupViews, which uses the bound recycler view.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // setupViews is what creates pageManager, so the load on the next line depends on it
        // having run.
        setupViews();
        ((WineCoinMallPresenterImpl) presenter).loadWineCoinGoods(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    private void setupViews() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(false, 0.3f)
                .statusBarColor(R.color.txt_red_post)
                .init();
        adapter = new WineCoinMallAdapter(this, goodsList);
        //设置adapter
        mXrecyWineCoinMall.setAdapter(adapter);
        //设置Layoutmanager
        TjttGridLayoutManager gridLayoutManager = new TjttGridLayoutManager(this, 2);
        mXrecyWineCoinMall.setLayoutManager(gridLayoutManager);
        // Vertical and horizontal dividers with the same drawable give the two-column grid gaps
        // between rows and between columns.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.shape_recy_divider_10));
        mXrecyWineCoinMall.addItemDecoration(divider);
        DividerItemDecoration divider2 = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        divider2.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.shape_recy_divider_10));

        mXrecyWineCoinMall.addItemDecoration(divider2);
        // Page size 12: a loaded page with fewer than 12 items is taken as the last one.
        pageManager = new PageManager(12);
        //设置刷新加载更多
        mXrecyWineCoinMall.setLoadingListener(this);
        //设置item点击监听
        adapter.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mXrecyWineCoinMall != null) {
            mXrecyWineCoinMall.destroy();
            mXrecyWineCoinMall = null;

        }
    }

    /**
     * Only the back arrow and the record link do anything; the reload ids reach the switch but
     * trigger no load.
     */
    @OnClick({R.id.img_common_header_left, R.id.txt_coin_of_recoder, R.id.facybtn_reload_data, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.txt_coin_of_recoder: {
                Intent intent = new Intent(this, ExchangeRecordActivity.class);
                // record_type 1 tells ExchangeRecordActivity which kind of record list to show.
                intent.putExtra("record_type", 1);
                startActivity(intent);
            }
            break;
            case R.id.facybtn_reload_data:
                break;
        }
    }

    /**
     * Runs for the first page and for later pages alike. Both the refresh and load-more indicators
     * are stopped because either gesture may have started this load.
     */
    @Override
    public void onWineCoinGoodsLoaded(ArrayList<WineCoinGoods> wineCoinGoods) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mXrecyWineCoinMall.refreshComplete();
        mXrecyWineCoinMall.loadMoreComplete();

        // A null result is handled the same as an empty one.
        if (wineCoinGoods != null && wineCoinGoods.size() > 0) {
            // Only a first-page result replaces the list; later pages append to it.
            if (pageManager.isFirstIndex()) {
                goodsList.clear();
                mXrecyWineCoinMall.setVisibility(View.VISIBLE);
            }
            goodsList.addAll(wineCoinGoods);
            adapter.notifyDataSetChanged();
            // With size 12, a page of 12 keeps load-more on, while a page of 5 turns it off and
            // marks the end.
            if (wineCoinGoods.size() < pageManager.getPageSize()) {
                //没有更多
                mXrecyWineCoinMall.setLoadingMoreEnabled(false);
                mXrecyWineCoinMall.setNoMore(true);
            } else {
                mXrecyWineCoinMall.setLoadingMoreEnabled(true);

            }
        } else {
            // An empty first page swaps the grid for the empty-data view; an empty later page just
            // marks the end.
            if (pageManager.isFirstIndex()) {
                mXrecyWineCoinMall.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
            } else {
                mXrecyWineCoinMall.setNoMore(true);

            }
        }
    }

    /**
     * The error view replaces the grid even when a later page fails, hiding items that had already
     * loaded.
     */
    @Override
    public void onWineCoinGoodsFailed(String msg) {
        ToastUtils.show(msg);
        mVLoadDataProgress.setVisibility(View.GONE);
        mXrecyWineCoinMall.refreshComplete();
        mXrecyWineCoinMall.loadMoreComplete();

        mXrecyWineCoinMall.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        mVEmptyData.setVisibility(View.GONE);

    }

    @Override
    public void onRefresh() {
        // Resets to the first page so that onWineCoinGoodsLoaded clears the old items.
        pageManager.initPageIndex();
        ((WineCoinMallPresenterImpl) presenter).loadWineCoinGoods(pageManager.getPageIndex(), pageManager.getPageSize());

    }

    /**
     * Requests the index that PageManager gives for the next page, at the same page size.
     */
    @Override
    public void onLoadMore() {
        ((WineCoinMallPresenterImpl) presenter).loadWineCoinGoods(pageManager.getNexPageIndex(), pageManager.getPageSize());

    }

    /**
     * A negative position is ignored; any other position is used directly as an index into
     * goodsList.
     */
    @Override
    public void onGoodsClick(int position) {
        if (position >= 0) {//跳转到详情
            Intent intent = new Intent(this, WineGiftDetailActivity.class);
            intent.putExtra("goods_id", goodsList.get(position).getGoodsId());
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread; it reloads from the first page, so onWineCoinGoodsLoaded
     * replaces the list. The null check skips the reload if pageManager was never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateWineCoinMallEvent event) {
        if (pageManager != null) {
            pageManager.initPageIndex();
            ((WineCoinMallPresenterImpl) presenter).loadWineCoinGoods(pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }
}
