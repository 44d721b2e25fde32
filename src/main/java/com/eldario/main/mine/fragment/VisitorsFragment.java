/*
 * Shows a paged list of visitors together with total and last-7-day visit counts. onCreateView
 * binds views, attaches an adapter over the shared visitors list, creates a 15-item PageManager
 * and asks the presenter for the counts and the first page. The presenter answers through
 * showVisitors, showError and showVisitorCount. Pull-to-refresh resets the page index and reloads
 * both; load-more requests the next index. showVisitors uses pageManager.isFirstIndex to choose
 * between replacing and appending.
 */
package com.eldario.main.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.VisitorCountVo;
import com.eldario.bean.vo.VisitorVo;
import com.eldario.main.R;
import com.eldario.main.adpater.VisitorsAdapter;
import com.eldario.main.fragments.model.Triple;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.VisitorCountResponse;
import com.eldario.net.response.VisitorsResponse;
import com.eldario.presenter.VisitorsPresenterImpl;
import com.eldario.utils.ToastUtils;
import com.eldario.view.VisitorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"ValidFragment"})
public class VisitorsFragment extends BaseMvpFragment implements VisitorView, XListView.XListViewListener {

    @BindView(R.id.txt_total_visitors_num)
    TextView mTxtTotalVisitorsNum;
    @BindView(R.id.txt_week_visitors_num)
    TextView mTxtWeekVisitorsNum;
    @BindView(R.id.xls_visitors)
    XListView mXlsVisitors;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.txt_empty_data)
    TextView mTxtEmptyData;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    // Kept so onDestroyView can unbind; after that every bound view field is null.
    Unbinder binder;

    // Same list instance the adapter reads; it is mutated in place and followed by
    // notifyDataSetChanged, so it must not be reassigned.
    private ArrayList<VisitorVo> visitors = new ArrayList<>();
    private PageManager pageManager;
    private VisitorsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_visitors, null);
        binder = ButterKnife.bind(this, view);

        setupAdapter();

        // Page size 15 must match the literal 15 that showVisitors uses to detect the last page.
        pageManager = new PageManager(15);

        ((VisitorsPresenterImpl) presenter).loadVisitorCount();

        ((VisitorsPresenterImpl) presenter).loadVisitors(pageManager.getPageIndex(), pageManager.getPageSize());

        return view;
    }

    private void setupAdapter() {

        adapter = new VisitorsAdapter(getActivity().getApplicationContext(), visitors);
        mXlsVisitors.setAdapter(adapter);
        // The list stays hidden until the first non-empty page arrives in showVisitors.
        mXlsVisitors.setVisibility(View.GONE);
        mXlsVisitors.setXListViewListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    // Reload hides the error panel, shows progress and re-requests the currently stored page
    // index, not necessarily the first page.
    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View v) {

        switch (v.getId()) {

            case R.id.facybtn_reload_data:

                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                ((VisitorsPresenterImpl) presenter).loadVisitors(pageManager.getPageIndex(), pageManager.getPageSize());

                break;
        }
    }

    @Override
    public void showVisitors(VisitorsResponse response) {

        // Presenter callbacks can arrive after unbind has nulled the views; this guard drops them.
        if (mXlsVisitors == null) {

            return;
        }

        mXlsVisitors.stopRefresh();
        mVLoadDataProgress.setVisibility(View.GONE);

        ArrayList<VisitorVo> data = response.getData();
        if (data != null && data.size() > 0) {

            mVEmptyData.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mXlsVisitors.setVisibility(View.VISIBLE);

            // Only while mVisible2 is true does a non-empty page ask the presenter to clear the
            // read notification.
            if (mVisible2) {

                ((VisitorsPresenterImpl) presenter).clearDataReadNotify();
            }

            // The first page replaces the list, so a refresh does not duplicate rows; later pages
            // append.
            if (pageManager.isFirstIndex()) {

                visitors.clear();
                visitors.addAll(data);

            } else {

                visitors.addAll(data);
            }

            adapter.notifyDataSetChanged();

            // A page shorter than 15 is treated as the last. For example, 9 items turn load-more
            // off and show the no-more footer. Exactly 15 keeps load-more on, and an empty next
            // page then turns it off in the else branch.
            if (data.size() < 15) {

                mXlsVisitors.setPullLoadEnable(false);
                mXlsVisitors.showNoMoreData();
            } else {

                mXlsVisitors.setPullLoadEnable(true);
            }


        } else {

            mXlsVisitors.setPullLoadEnable(false);

            // An empty first page swaps the list for the empty-data panel; an empty later page
            // keeps the rows already shown and only marks the end.
            if (pageManager.isFirstIndex()) {

                mXlsVisitors.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);

            } else {

                mXlsVisitors.showNoMoreData();
            }
        }

    }

    @Override
    public void showError(String error) {

        if (mXlsVisitors == null) {

            return;
        }

        // Any exception from these view updates or the toast is swallowed, so an error callback
        // never crashes the screen.
        try {

            mXlsVisitors.stopRefresh();

            mXlsVisitors.setVisibility(View.GONE);
            mVEmptyData.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
            ToastUtils.show(error);

        } catch (Exception e) {

        }
    }

    @Override
    public void showVisitorCount(VisitorCountResponse response) {

        if (mTxtTotalVisitorsNum == null) {

            return;
        }

        // A response with null data leaves the previous counts on screen.
        if (response.getData() != null) {

            VisitorCountVo visitorCountVo = response.getData();

            mTxtTotalVisitorsNum.setText("累计访问量：" + visitorCountVo.getCount());
            mTxtWeekVisitorsNum.setText("最近7天访问量：" + visitorCountVo.getWeekCount());
        }
    }

    @Override
    public void showVisitorCountError(String error) {

    }

    @Override
    public void hideNotifyTip() {

        // Notifies subscribers on the default EventBus with Triple(2, 0).
        EventBus.getDefault().post(new Triple(2, 0));
    }

    protected VisitorsPresenterImpl newPresenter() {

        return new VisitorsPresenterImpl();
    }

    // Callers cast presenter to VisitorsPresenterImpl throughout, so newPresenter must return that
    // type.
    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);

        if (isVisibleToUser) {

            // Triple(2) is posted on becoming visible only once at least one visitor has loaded
            // and a presenter exists.
            if (visitors != null && visitors.size() > 0 && presenter != null) {

                EventBus.getDefault().post(new Triple(2));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets the index first, so the reply to this load is seen as the first page and replaces
        // the list.
        pageManager.initPageIndex();
        ((VisitorsPresenterImpl) presenter).loadVisitorCount();
        ((VisitorsPresenterImpl) presenter).loadVisitors(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        ((VisitorsPresenterImpl) presenter).loadVisitors(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }
}
