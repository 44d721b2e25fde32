/*
 * Shows a paged income history in an XListView, with loading, network-error and empty-data
 * placeholders. onCreateView binds the views, creates a PageManager of 15 rows, wraps incomeList
 * in the adapter and asks InComePresenter for the first page. Results come back through
 * showInComeList or showError. Load-more fetches the following pages. The reload button resets
 * paging, reloads and posts a RefershWalletDataEvent. This fragment posts events but never
 * registers for any.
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
import com.eldario.bean.WriterPaymentInCome;
import com.eldario.bean.event.RefershWalletDataEvent;
import com.eldario.main.R;
import com.eldario.main.wallet.adapter.IncomeDetailAdapter;
import com.eldario.main.wallet.fragment.presenter.InComePresenter;
import com.eldario.main.wallet.fragment.view.InComeView;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IncomeDetailsFragment extends BaseMvpVisibleFragment<InComeView, InComePresenter> implements InComeView, XListView.XListViewListener {

    @BindView(R.id.xls_income_detail)
    XListView mXlsIncomeDetail;
    /**
     * Returned by ButterKnife.bind; onDestroyView needs it to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    private IncomeDetailAdapter incomeAdapter;
    private PageManager pageManager;
    /**
     * The adapter shares this list, so it must be cleared and filled in place, never reassigned.
     */
    private ArrayList<WriterPaymentInCome> incomeList = new ArrayList<WriterPaymentInCome>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // Created before initViews and the first load, so every presenter callback finds it
        // already set.
        pageManager = new PageManager(15);
        initViews();
        presenter.loadPage(pageManager.getPageIndex(), pageManager.getPageSize());
        return view;
    }

    private void initViews() {
        incomeAdapter = new IncomeDetailAdapter(getActivity(), incomeList);
        mXlsIncomeDetail.setAdapter(incomeAdapter);
        mXlsIncomeDetail.setPullRefreshEnable(false);
        // Replaces the footer's end-of-list text with a fixed message.
        mXlsIncomeDetail.setNoMoreTipText("系统仅展示最近30天收益记录");
        mXlsIncomeDetail.setXListViewListener(this);

        // Each placeholder gets full width and a fixed height of 180 dp, converted to pixels.
        LinearLayout.LayoutParams layoutEmptyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity().getApplicationContext(), 180));
        mVEmptyData.setLayoutParams(layoutEmptyParams);

        LinearLayout.LayoutParams layoutNetErrorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity().getApplicationContext(), 180));
        mVCommonNetError.setLayoutParams(layoutNetErrorParams);

        LinearLayout.LayoutParams layoutLoadDataParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity().getApplicationContext(), 180));
        mVLoadDataProgress.setLayoutParams(layoutLoadDataParams);
    }


    @Override
    protected InComePresenter createPresenter() {
        return new InComePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No EventBus unregister is needed here because this fragment never registers.
        unbinder.unbind();
    }

    @Override
    public void showError(String errorMessage, int errorCode) {
        ToastUtils.show(errorMessage);
        mVLoadDataProgress.setVisibility(View.GONE);
        // Hides the progress and empty placeholders and shows the error one; the list's own
        // visibility is left unchanged.
        mVEmptyData.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInComeList(ArrayList<WriterPaymentInCome> incomeList) {
        mVLoadDataProgress.setVisibility(View.GONE);
        if (incomeList != null && incomeList.size() > 0) {
            // Only a first page makes the list visible again, since a reload hides it. Later pages
            // append to rows that are already visible.
            if (pageManager.isFirstIndex()) {
                mXlsIncomeDetail.setVisibility(View.VISIBLE);
                this.incomeList.clear();
                this.incomeList.addAll(incomeList);
            } else {
                this.incomeList.addAll(incomeList);
            }
            incomeAdapter.notifyDataSetChanged();
            // A short page ends load-more. For example, 15 requested and 4 returned turns it off
            // and stops the footer.
            if (incomeList.size() < pageManager.getPageSize()) {
                mXlsIncomeDetail.setPullLoadEnable(false);
                mXlsIncomeDetail.stopLoadMore();
            } else {
                mXlsIncomeDetail.setPullLoadEnable(true);
            }
        } else {
            // An empty first page swaps the list for the empty placeholder. An empty later page
            // only stops load-more.
            if (pageManager.isFirstIndex()) {
                mXlsIncomeDetail.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsIncomeDetail.setPullLoadEnable(false);
                mXlsIncomeDetail.stopLoadMore();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return mXlsIncomeDetail;
    }

    /**
     * The reload button and the empty-data text both route here, but only the reload id acts.
     */
    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.facybtn_reload_data) {
            // Every other view is hidden before progress is shown, so the next presenter callback
            // alone decides what becomes visible.
            mVEmptyData.setVisibility(View.GONE);
            mXlsIncomeDetail.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.VISIBLE);
            // With the index reset, showInComeList treats the reply as a first page and replaces
            // the old rows.
            pageManager.initPageIndex();
            presenter.loadPage(pageManager.getPageIndex(), pageManager.getPageSize());
            // 通知刷新钱包数据
            EventBus.getDefault().post(new RefershWalletDataEvent());
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the following page with the same size, so the short-page check stays valid.
        presenter.loadPage(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    /**
     * Left empty because the initial load runs in onCreateView.
     */
    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onRefresh() {

    }
}
