/*
 * Shows a paged withdrawal history in an XListView, with loading, network-error and empty-data
 * placeholders. onCreateView binds the views, registers with EventBus, wraps cashList in the
 * adapter and asks CashPresenter for the first page of 15. The presenter answers through
 * showCashList or showError. Reaching the end of the list calls onLoadMore for the next page. A
 * reload click or an OnCashOutSuccessEvent resets the PageManager and loads again from the first
 * page. The PageManager's first-index state decides whether an incoming page replaces or extends
 * cashList.
 */
package com.eldario.main.wallet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseMvpVisibleFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.WriterPaymentCash;
import com.eldario.bean.event.OnCashOutSuccessEvent;
import com.eldario.bean.event.RefershWalletDataEvent;
import com.eldario.main.R;
import com.eldario.main.wallet.adapter.CashDetailAdapter;
import com.eldario.main.wallet.fragment.presenter.CashPresenter;
import com.eldario.main.wallet.fragment.view.CashView;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashDetailsFragment extends BaseMvpVisibleFragment<CashView, CashPresenter> implements CashView, XListView.XListViewListener {
    @BindView(R.id.xls_cash_detail)
    XListView mXlsCashDetail;
    /**
     * Holds the binding created in onCreateView; onDestroyView uses it to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    private CashDetailAdapter cashAdapter;
    private PageManager pageManager;

    /**
     * The adapter shares this list, so it must only be changed in place. Reassigning it would
     * leave the adapter showing the old list.
     */
    private ArrayList<WriterPaymentCash> cashList = new ArrayList<WriterPaymentCash>();

    @Override
    protected CashPresenter createPresenter() {
        return new CashPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events are received only while the views
        // exist.
        EventBus.getDefault().register(this);
        initViews();
        // The page size 15 is also the threshold in showCashList: a page shorter than this ends
        // load-more. pageManager is assigned only after EventBus registration, which is why the
        // event handler checks it for null.
        pageManager = new PageManager(15);
        presenter.loadPage(pageManager.getPageIndex(), pageManager.getPageSize());
        return view;
    }

    private void initViews() {
        cashAdapter = new CashDetailAdapter(getActivity(), cashList);
        mXlsCashDetail.setAdapter(cashAdapter);
        // Pull-to-refresh is turned off. Reloading goes through the reload button or the cash-out
        // event instead.
        mXlsCashDetail.setPullRefreshEnable(false);

        mXlsCashDetail.setXListViewListener(this);

        // Each of the three placeholders is given full width and a height of 180 dp, converted to
        // pixels for this screen.
        LinearLayout.LayoutParams layoutEmptyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity().getApplicationContext(), 180));
        mVEmptyData.setLayoutParams(layoutEmptyParams);

        LinearLayout.LayoutParams layoutNetErrorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity().getApplicationContext(), 180));
        mVCommonNetError.setLayoutParams(layoutNetErrorParams);

        LinearLayout.LayoutParams layoutLoadDataParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity().getApplicationContext(), 180));
        mVLoadDataProgress.setLayoutParams(layoutLoadDataParams);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so showCashList and showError must not be
        // reached later.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String errorMessage, int errorCode) {
        // Only the error placeholder stays visible; the list is hidden even if earlier pages had
        // loaded.
        ToastUtils.show(errorMessage);
        mVLoadDataProgress.setVisibility(View.GONE);
        mXlsCashDetail.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCashList(ArrayList<WriterPaymentCash> cashList) {
        mVLoadDataProgress.setVisibility(View.GONE);
        if (cashList != null && cashList.size() > 0) {
            mXlsCashDetail.setVisibility(View.VISIBLE);
            mVEmptyData.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            // The first page replaces the contents, so a reload does not duplicate rows; later
            // pages append.
            if (pageManager.isFirstIndex()) {
                this.cashList.clear();
                this.cashList.addAll(cashList);
            } else {
                this.cashList.addAll(cashList);
            }
            cashAdapter.notifyDataSetChanged();
            // A short page marks the end. For example, 15 requested and 9 returned turns load-more
            // off and stops its footer. A full page of 15 keeps load-more on, and an empty next
            // page then ends it through the else branch.
            if (cashList.size() < pageManager.getPageSize()) {
                mXlsCashDetail.setPullLoadEnable(false);
                mXlsCashDetail.stopLoadMore();
            } else {
                mXlsCashDetail.setPullLoadEnable(true);
            }
        } else {
            // An empty first page shows the empty placeholder. An empty later page only ends
            // load-more and keeps the rows already shown.
            if (pageManager.isFirstIndex()) {
                mXlsCashDetail.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsCashDetail.setPullLoadEnable(false);
                mXlsCashDetail.stopLoadMore();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mXlsCashDetail;
    }


    /**
     * The reload button and the empty-data text both arrive here, but only the reload button's id
     * triggers any action.
     */
    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.facybtn_reload_data) {
            mVLoadDataProgress.setVisibility(View.VISIBLE);
            mXlsCashDetail.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            // Resetting the index makes showCashList treat the answer as a first page and replace
            // the list.
            pageManager.initPageIndex();
            presenter.loadPage(pageManager.getPageIndex(), pageManager.getPageSize());
            // 通知刷新钱包数据
            EventBus.getDefault().post(new RefershWalletDataEvent());
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same page size, so the short-page check in showCashList stays valid for every
        // page.
        presenter.loadPage(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }


    /**
     * ASYNC delivery runs this on an EventBus background thread, so the reset and the load request
     * happen off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCashOutSuccessEvent(OnCashOutSuccessEvent onCashOutSuccessEvent) {
        // These checks skip events that arrive before onCreateView has set pageManager;
        // registration happens before that assignment.
        if (presenter != null && pageManager != null) {
            pageManager.initPageIndex();
            presenter.loadPage(pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    /**
     * Left empty because the first load already happens in onCreateView.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onRefresh() {

    }

}
