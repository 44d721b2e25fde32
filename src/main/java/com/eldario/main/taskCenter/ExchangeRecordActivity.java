/*
 * Shows one type of exchange record in an XListView, fifteen per page, with pull-to-refresh and
 * load-more both requesting pages through ExchangeRecordPresenterImpl. PageManager holds the page
 * index shared by the request side and the result side. A refresh resets the index before loading,
 * and onExchangeRecordsLoaded clears the list only when the index is back at the first page.
 * Tapping a row's logistics loads that record's tracking info and shows it in one ExpressDialog
 * that is reused across taps.
 */
package com.eldario.main.taskCenter;

import android.os.Bundle;
import android.view.View;

import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.ExchangeRecoder;
import com.eldario.bean.ExpressInfo;
import com.eldario.bean.PageManager;
import com.eldario.main.R;
import com.eldario.main.taskCenter.adapter.ExchangeRecordAdapter;
import com.eldario.main.taskCenter.presenter.ExchangeRecordPresenterImpl;
import com.eldario.main.taskCenter.view.ExpressView;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.dialog.ExpressDialog;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

/**
 * One's exchange records of the type given by the extra record_type (1 gifts, 3 prizes), paged,
 * with the parcel tracking of a shipped one.
 */
public class ExchangeRecordActivity extends BaseMvpActivity implements ExpressView,
        ExchangeRecordAdapter.OnLogisticsClickListener, XListView.XListViewListener {

    private XListView recordList;
    private View emptyView;
    private ArrayList<ExchangeRecoder> records = new ArrayList<>();
    private ExchangeRecordAdapter adapter;
    /**
     * The page size of 15 is also the threshold for keeping load-more enabled.
     */
    private PageManager pageManager = new PageManager(15);
    private int recordType;
    private ExpressDialog expressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        // Defaults to 1, the gift records, when no type is passed.
        recordType = getIntent().getIntExtra("record_type", 1);
        recordList = (XListView) findViewById(R.id.xls_exchange_record);
        emptyView = findViewById(R.id.txt_exchange_record_empty);
        findViewById(R.id.img_exchange_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ExchangeRecordAdapter(this, records);
        adapter.setListener(this);
        recordList.setAdapter(adapter);
        recordList.setPullRefreshEnable(true);
        recordList.setPullLoadEnable(true);
        recordList.setXListViewListener(this);
        loadPage(pageManager.getPageIndex());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ExchangeRecordPresenterImpl();
    }

    private void loadPage(int page) {
        ((ExchangeRecordPresenterImpl) presenter).loadExchangeRecords(recordType, page, pageManager.getPageSize());
    }

    @Override
    public void onExchangeRecordsLoaded(ArrayList<ExchangeRecoder> list) {
        recordList.stopLoading();
        // A first-page result replaces the list, and a later page is appended to it.
        if (pageManager.isFirstIndex()) {
            records.clear();
        }
        if (list != null) {
            records.addAll(list);
        }
        // Only a full page keeps load-more on: with a size of 15, 15 rows keep it on, while 14
        // rows or a null list turn it off.
        recordList.setPullLoadEnable(list != null && list.size() >= pageManager.getPageSize());
        adapter.notifyDataSetChanged();
        // The empty view appears only when no rows are held at all, so an empty later page keeps
        // the existing rows visible.
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onExchangeRecordsFailed(String msg) {
        // Stops the refresh or load indicator and keeps the rows already shown.
        recordList.stopLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onLogisticsClick(int id) {
        showLoadingMessage("");
        ((ExchangeRecordPresenterImpl) presenter).loadExpressInfo(id);
    }

    @Override
    public void onExpressInfoLoaded(ExpressInfo expressInfo) {
        dismissLoading();
        // The dialog is built once and afterwards only refreshed with new info, so repeated taps
        // reuse it.
        if (expressDialog == null) {
            expressDialog = new ExpressDialog.Builder().setExpressInfo(expressInfo).create(this);
        } else {
            expressDialog.setExpressInfo(expressInfo);
        }
        expressDialog.show();
    }

    @Override
    public void onExpressInfoFailed(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onRefresh() {
        // The index is reset before loading, so the result handler sees the first index and clears
        // the old rows.
        pageManager.initPageIndex();
        loadPage(pageManager.getPageIndex());
    }

    @Override
    public void onLoadMore() {
        loadPage(pageManager.getNexPageIndex());
    }
}
