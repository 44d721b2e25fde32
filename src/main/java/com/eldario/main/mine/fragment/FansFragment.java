/*
 * Shows the current user's fans as a paged pull-to-refresh list of 15 per page, with separate
 * loading, empty and network-error panels. onCreateView binds the views and asks FansPresenter for
 * the first page. Refresh restarts at the first index, and load-more asks PageManager for the next
 * one. The presenter answers through showFans or showFansError, which switch the panels and merge
 * pages into personList, the list the adapter shares. The presenter is also asked to clear the
 * read notification when a first page arrives while mVisible2 is set, or when the fragment becomes
 * visible with data already loaded.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.PersonVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.FansLsAdapter;
import com.eldario.main.fragments.model.Triple;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.FansPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.FansResponse;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.FansView;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

public class FansFragment extends BaseMvpFragment implements FansView, XListView.XListViewListener {

    @BindView(R.id.ls_fans)
    XListView mXlsFans;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.facybtn_reload_data)
    FancyButton facybtnReloadData;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.txt_empty_data)
    TextView mTxtEmptyData;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    private FansLsAdapter adapter;
    Unbinder unbinder;
    private PageManager pageManager;
    /**
     * FansLsAdapter holds this same list, so edits made here show up after notifyDataSetChanged.
     */
    private ArrayList<PersonVo> personList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onLazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ls_fans, null);
        unbinder = ButterKnife.bind(this, view);
        initListView();
        // The page size 15 here matches the literal 15 that showFans uses to decide whether more
        // pages exist; changing one means changing the other.
        pageManager = new PageManager(15);
        ((FansPresenter) presenter).loadFans(pageManager.getPageIndex(), pageManager.getPageSize());
        return view;
    }

    private void initListView() {
        // The list stays hidden until showFans receives a non-empty page.
        mXlsFans.setVisibility(View.GONE);
        adapter = new FansLsAdapter(getActivity().getApplicationContext(), personList);
        mXlsFans.setAdapter(adapter);
        mXlsFans.setXListViewListener(this);
    }

    protected FansPresenter newPresenter() {
        return new FansPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showFans(FansResponse response) {
        // unbind in onDestroyView nulls these fields, so a response that arrives after the view is
        // gone is ignored.
        if (mXlsFans == null) return;
        mXlsFans.stopRefresh();
        mVLoadDataProgress.setVisibility(View.GONE);
        ArrayList<PersonVo> list = response.getData();
        if (list != null && list.size() > 0) {
            mVEmptyData.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mXlsFans.setVisibility(View.VISIBLE);
            // A first-page result, from a fresh load or a refresh, replaces the list; later pages
            // are appended.
            if (pageManager.isFirstIndex()) {
                personList.clear();
                personList.addAll(list);
                if(mVisible2){
                    ((FansPresenter)presenter).clearDataReadNotify();
                }
            } else {
                personList.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // A short page marks the end. With 9 rows, pull-to-load is disabled and the no-more
            // marker is shown; with exactly 15 it stays enabled, and if the next page comes back
            // empty, the else branch below shows the marker instead.
            if (list.size() < 15) {
                mXlsFans.setPullLoadEnable(false);
                mXlsFans.showNoMoreData();
            } else {
                mXlsFans.setPullLoadEnable(true);
            }
        } else {
            mXlsFans.setPullLoadEnable(false);
            // An empty first page swaps the list for the empty panel; an empty later page only
            // marks the list as finished.
            if (pageManager.isFirstIndex()) {
                mXlsFans.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsFans.showNoMoreData();
            }
        }

    }

    @Override
    public void showFansError(String result, int action) {
        // Action 1002 clears the saved user info and opens QuickLoginActivity, then falls through
        // to the same error-panel handling as any other failure.
        if(action == 1002){
            ToastUtils.show(result);
            SpUtils.clearUserInfo(getActivity().getApplicationContext());
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }

        if (mXlsFans == null) return;
        mXlsFans.stopRefresh();
        mXlsFans.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(result);
    }


    @Override
    public void onRefresh() {
        pageManager.initPageIndex();
        ((FansPresenter) presenter).loadFans(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        ((FansPresenter) presenter).loadFans(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onUserVisibleChanged(boolean isVisible2) {
        super.onUserVisibleChanged(isVisible2);
        if (isVisible2) {
            // The notification is cleared only when some fans are already loaded; an empty list
            // leaves it alone.
            if (personList != null && personList.size() > 0) {
                if (presenter != null) {
                    ((FansPresenter)presenter).clearDataReadNotify();
                }
            }
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void hideNotifyTip() {
        EventBus.getDefault().post(new Triple(1));
    }
}
