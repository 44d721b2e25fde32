/*
 * Drives the followed-users list. FollowPresenter loads pages into persons, which AttentionAdapter
 * renders, and reports back through showFollow, showFollowsError, showUnfollowed and showError.
 * Unfollowing takes two steps with shared state: onCancelClick records the row in selectedPosition
 * and sends the request, and showUnfollowed later removes that row. Tapping an item opens a writer
 * or an ordinary-user profile, depending on the person's role. The loading, empty and
 * network-error panels are switched by the same page rules as the fans list.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.PersonVo;
import com.eldario.bean.vo.UserRole;
import com.eldario.main.R;
import com.eldario.main.adpater.AttentionAdapter;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.FollowPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.FollowResponse;
import com.eldario.utils.ToastUtils;
import com.eldario.view.FollowView;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Paged list of followed users, 15 per page. Tapping an item opens a profile, and the cancel
 * action removes a row once the presenter calls showUnfollowed.
 */
public class FllowsFragment extends BaseMvpFragment implements XListView.XListViewListener, FollowView, AdapterView.OnItemClickListener, AttentionAdapter.OnCancelClickListener {

    @BindView(R.id.xls_fllows)
    XListView mXlsFllows;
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
    private AttentionAdapter adapter;
    Unbinder unbinder;
    private PageManager pageManager;
    /**
     * The adapter holds this same list; every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<PersonVo> persons = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fllows, null);
        unbinder = ButterKnife.bind(this, view);
        // Created before the first load so that the request can read the starting index and the
        // size of 15.
        pageManager = new PageManager(15);
        initListView();
        ((FollowPresenter) presenter).loadFollows(pageManager.getPageIndex(), pageManager.getPageSize());
        return view;
    }

    private void initListView() {
        // Passing this makes the fragment receive the adapter's cancel clicks through
        // onCancelClick.
        adapter = new AttentionAdapter(getActivity().getApplicationContext(), persons, this);
        mXlsFllows.setAdapter(adapter);
        mXlsFllows.setVisibility(View.GONE);
        mXlsFllows.setXListViewListener(this);
        mXlsFllows.setOnItemClickListener(this);
    }

    protected FollowPresenter newPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLazyLoad() {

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
            case R.id.txt_empty_data:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the index makes the next showFollow treat its result as a first page and
        // replace the list.
        pageManager.initPageIndex();
        ((FollowPresenter) presenter).loadFollows(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        ((FollowPresenter) presenter).loadFollows(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void showFollow(FollowResponse response) {
        // The fields are null after unbind, so late responses are dropped.
        if (mXlsFllows == null) return;
        mXlsFllows.stopRefresh();
        mVLoadDataProgress.setVisibility(View.GONE);
        ArrayList<PersonVo> list = response.getData();
        if (list != null && list.size() > 0) {
            mVEmptyData.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mXlsFllows.setVisibility(View.VISIBLE);
            // A first page replaces the list; later pages are appended.
            if (pageManager.isFirstIndex()) {
                persons.clear();
                persons.addAll(list);
            } else {
                persons.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // Fewer than 15 rows means the last page: 7 rows disables load-more and shows the end
            // marker, while a full 15 keeps load-more on.
            if (list.size() < 15) {
                mXlsFllows.setPullLoadEnable(false);
                mXlsFllows.showNoMoreData();
            } else {
                mXlsFllows.setPullLoadEnable(true);
            }
        } else {
            mXlsFllows.setPullLoadEnable(false);
            if (pageManager.isFirstIndex()) {
                mXlsFllows.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsFllows.showNoMoreData();
            }
        }
    }

    @Override
    public void showFollowsError(String result, int action) {
        // Any failure, on the first page or a later one, hides the list and shows the
        // network-error panel.
        if (mXlsFllows == null) return;
        mXlsFllows.stopRefresh();
        mXlsFllows.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(result);
    }

    @Override
    public void showUnfollowed() {
        // Removes the row recorded by onCancelClick. The size check only covers an empty list, so
        // the stored index must still point into persons.
        if(persons.size()>0){
            persons.remove(selectedPosition);
        }
        adapter.notifyDataSetChanged();
        // When the last followed user is removed, the empty panel replaces the list; the null
        // check skips this after unbind.
        if (persons.isEmpty() && mXlsFllows != null) {
            mVEmptyData.setVisibility(View.VISIBLE);
            mXlsFllows.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.show(errMsg);
    }

    /**
     * Written by onCancelClick and read by showUnfollowed; starts at 0.
     */
    private int selectedPosition = 0;

    @Override
    public void onCancelClick(int position) {
        // Recorded before the request so that showUnfollowed knows which row to drop. Here
        // position indexes persons directly, unlike in onItemClick.
        selectedPosition = position;
        PersonVo personVo = persons.get(position);
        ((FollowPresenter) presenter).unfollowWriter(personVo.getPid());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one: position 0 is ignored and position 3 opens persons[2].
        if (position > 0 && persons.size() > 0) {
            PersonVo personVo = persons.get(position - 1);
            Intent intent = new Intent();
            // Writers open WriterIndexV2Activity with mode 1, and everyone else opens
            // OrdinaryUserIndexActivity with visitor_mode 1; both carry the pid.
            if (personVo.getUserTypeId() == UserRole.WRITER.getCode()) {
                intent.setClass(getActivity(), WriterIndexV2Activity.class);
                intent.putExtra("pid", personVo.getPid());
                intent.putExtra("mode", 1);
            } else {
                intent.setClass(getActivity(), OrdinaryUserIndexActivity.class);
                intent.putExtra("pid", personVo.getPid());
                intent.putExtra("visitor_mode", 1);
            }
            startActivity(intent);

        }
    }
}
