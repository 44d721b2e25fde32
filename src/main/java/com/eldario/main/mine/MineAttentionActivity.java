/*
 * Shows the logged-in user's followed people in a paged XListView, loaded through FollowPresenter
 * 15 per page. onCreate and onRefresh request the first page and onLoadMore the next; showFollow
 * then replaces or appends the rows and toggles between the list, empty, error and loading views.
 * Unfollowing starts from the adapter's cancel callback, which stores the row position before
 * asking the presenter, so showUnfollowed can remove that same row. The presenter is always cast
 * to FollowPresenter, so createPresenter must return one.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.PersonVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.AttentionAdapter;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.FollowPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.FollowResponse;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.FollowView;

import java.util.ArrayList;

/**
 * Also acts as the adapter's cancel listener and the list's refresh/load-more listener.
 */
public class MineAttentionActivity extends BaseMvpActivity implements FollowView, AttentionAdapter.OnCancelClickListener, XListView.XListViewListener {

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_common_header)
    TextView txtCommonHeader;
    @BindView(R.id.xls_mine_attention)
    XListView mXlsMineAttention;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;

    /**
     * Shared with the adapter; every change is followed by notifyDataSetChanged so the rows match.
     */
    private ArrayList<PersonVo> personList = new ArrayList<>();
    private AttentionAdapter attentionAdapter;
    private PageManager pageManager;
    /**
     * Written by onCancelClick and read by showUnfollowed to pick the row to remove.
     */
    private int selectedPosition = 0;

    @Override
    protected BasePresenter initPresenter() {
        // The returned object is later cast to FollowPresenter in every load and unfollow call.
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mine_attention);
        // Fields must be bound before initAdapter uses mXlsMineAttention.
        ButterKnife.bind(this);
        setNeedLogin(true);
        // Page size 15 matches the literal 15 showFollow uses to detect the last page.
        pageManager = new PageManager(15);
        initAdapter();
        ((FollowPresenter) presenter).loadFollows(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    private void initAdapter() {
        attentionAdapter = new AttentionAdapter(getApplicationContext(), personList, this);
        mXlsMineAttention.setAdapter(attentionAdapter);
        // The list stays hidden until a non-empty page arrives.
        mXlsMineAttention.setVisibility(View.GONE);
        mXlsMineAttention.setXListViewListener(this);
    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            // Reload and empty-view taps reach this case and do nothing.
            case R.id.facybtn_reload_data:
            case R.id.txt_empty_data:
                break;
            default:

        }
    }

    @Override
    public void onRefresh() {
        // Resetting the index makes showFollow treat the reply as a first page and replace the
        // rows.
        pageManager.initPageIndex();
        ((FollowPresenter) presenter).loadFollows(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * Requests the page index returned by getNexPageIndex; showFollow then appends because the
     * index is no longer first.
     */
    @Override
    public void onLoadMore() {
        ((FollowPresenter) presenter).loadFollows(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void showFollow(FollowResponse followResponse) {
        mXlsMineAttention.stopRefresh();
        mVLoadDataProgress.setVisibility(View.GONE);
        ArrayList<PersonVo> list = followResponse.getData();
        if (list != null && list.size() > 0) {
            mVEmptyData.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mXlsMineAttention.setVisibility(View.VISIBLE);
            // First page replaces the rows so a refresh drops stale entries; later pages append.
            if (pageManager.isFirstIndex()) {
                personList.clear();
                personList.addAll(list);
            } else {
                personList.addAll(list);
            }
            attentionAdapter.notifyDataSetChanged();
            // A short page is the last one: e.g. 9 rows turns off pull-to-load and shows the
            // no-more footer, 15 keeps it on.
            if (list.size() < 15) {
                mXlsMineAttention.setPullLoadEnable(false);
                mXlsMineAttention.showNoMoreData();
            } else {
                mXlsMineAttention.setPullLoadEnable(true);
            }
        } else {
            // An empty reply on the first page shows the empty view; on a later page it only shows
            // the no-more footer.
            mXlsMineAttention.setPullLoadEnable(false);
            if (pageManager.isFirstIndex()) {
                mXlsMineAttention.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsMineAttention.showNoMoreData();
            }
        }
    }

    @Override
    public void showFollowsError(String msg, int errorCode) {
        // Code 1002 also clears stored user info and opens QuickLoginActivity; the error view
        // below is shown either way.
        if (errorCode == 1002) {
            ToastUtils.show(msg);
            SpUtils.clearUserInfo(getApplicationContext());
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
        mXlsMineAttention.stopRefresh();
        mXlsMineAttention.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(msg);
    }

    @Override
    public void showUnfollowed() {
        // Guard keeps remove from running on an empty list; the index comes from the last
        // onCancelClick.
        if (personList.size() > 0) {
            personList.remove(selectedPosition);
        }
        attentionAdapter.notifyDataSetChanged();
        // Removing the last row switches to the empty view.
        if (personList.isEmpty()) {
            mVEmptyData.setVisibility(View.VISIBLE);
            mXlsMineAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCancelClick(int position) {
        // Stored so showUnfollowed() can remove this row.
        selectedPosition = position;
        // position must be a valid index into personList or get throws.
        PersonVo person = personList.get(position);
        ((FollowPresenter) presenter).unfollowWriter(person.getPid());
    }
}
