/*
 * Shows a paged, pull-to-refresh feed of WeDynamic posts and lets the user like, follow, delete
 * and share them. Requests go through WeDynamicPresenter2, which answers through the
 * WeDynamicListView callbacks. Those callbacks change the shared dynamics list in place and then
 * call notifyDataSetChanged on the adapter that holds the same list. PageManager tracks the page
 * index, and isFirstIndex decides whether a result replaces the list or is appended to it.
 * EventBus events adjust single rows by index or force a reload; they reach the fragment only
 * between registration in onCreateView and unregistration in onDestroyView.
 */
package com.eldario.main.fragments.item;

import android.content.DialogInterface;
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

import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.DelWeDynamicEvent;
import com.eldario.bean.event.UpdateWeDyNamicReadCountEvent;
import com.eldario.bean.event.UpdateWeDynamicStatusEvent;
import com.eldario.bean.event.UpdateWedyNamicLsEvent;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.WeDynamic;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.WeDynamicAdapter;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.fragments.model.RotatedTriple;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeDynamicPresenter2;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.WeDynamicListView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeDynamicFragment extends BaseMvpFragment implements AdapterView
        .OnItemClickListener, WeDynamicListView, WeDynamicAdapter.OnDynamicActionListener, XListView.XListViewListener {
    @BindView(R.id.xls_we_dynamic)
    XListView mXlsWeDynamic;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;

    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    Unbinder unbinder;
    private WeDynamicAdapter adapter;
    /**
     * The adapter is built on this very list instance, so the list must be cleared and refilled
     * rather than reassigned, or the adapter would keep showing the old rows.
     */
    private ArrayList<WeDynamic> dynamics = new ArrayList<>();
    /**
     * Set to 0 before every request and passed as the first argument of loadDynamics.
     */
    private int requestType = 0;
    private PageManager pageManager;
    /**
     * Set by onRefresh and cleared when either showDynamics or showError arrives, so a pull
     * refresh or startAutoRefresh is ignored while one is still pending.
     */
    private boolean refreshing = false;
    /**
     * Starts at 0, so the first onResume reloads whenever the stored user id is non-zero.
     */
    private int lastUserPid = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createWeDynamicPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wedynamic, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; the subscriber methods below touch bound
        // views and the list, which exist only between these two calls.
        EventBus.getDefault().register(this);
        setupList();
        // The page size of 15 must agree with the fixed pageSize in showDynamics, which uses it to
        // decide whether another page may exist.
        pageManager = new PageManager(15);
        requestData();
        return view;
    }

    private void setupList() {
        adapter = new WeDynamicAdapter(getActivity().getApplicationContext(), dynamics, this);
        mXlsWeDynamic.setAdapter(adapter);
        mXlsWeDynamic.setPullRefreshEnable(true);
        mXlsWeDynamic.setXListViewListener(this);
        mXlsWeDynamic.setPullLoadEnable(true);
        // The list stays hidden behind the progress view until the first showDynamics or showError
        // callback.
        mXlsWeDynamic.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mXlsWeDynamic.setOnItemClickListener(this);
    }


    public void startAutoRefresh() {
        if (!refreshing) {
            mXlsWeDynamic.autoRefresh();
        }

    }

    protected WeDynamicPresenter2 createWeDynamicPresenter() {
        return new WeDynamicPresenter2();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {

    }


    /**
     * Both buttons restart from the first page; each hides only its own overlay (network error or
     * empty data) and brings the progress view back.
     */
    @OnClick({R.id.facybtn_reload_data, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                pageManager.initPageIndex();
                requestData();
                break;
            case R.id.facy_btn_reload:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVEmptyData.setVisibility(View.GONE);
                pageManager.initPageIndex();
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored user id differs from the last one seen, the current pages are dropped
        // and page one is reloaded for the new id.
        if (lastUserPid != SpUtils.getUserPid(getActivity())) {
            lastUserPid = SpUtils.getUserPid(getActivity());
            pageManager.initPageIndex();
            mXlsWeDynamic.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.VISIBLE);

            ((WeDynamicPresenter2) presenter).loadDynamics(requestType, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a refresh is pending, so two overlapping first-page requests are not
        // started.
        if (!refreshing) {
            refreshing = true;
            pageManager.initPageIndex();
            requestData();
        }
    }

    private void requestData() {
        requestType = 0;
        ((WeDynamicPresenter2) presenter).loadDynamics(requestType, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        // Moves the page index on before requesting; showError lowers it by one again if that page
        // fails.
        pageManager.getNexPageIndex();
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
        // Rows are looked up at position minus one, so list position 1 maps to the first element
        // of dynamics, and the same zero-based index is sent as DY_POSITION.
        intent.putExtra("wedynamic_id", dynamics.get(position - 1).getId());
        intent.putExtra("DY_POSITION", position - 1);
        startActivity(intent);
    }

    /**
     * A null or empty result on the first page shows the empty-data view, while on a later page it
     * only switches load-more off. A non-empty first page replaces the list and scrolls to the
     * top, and a later page is appended.
     */
    @Override
    public void showDynamics(ArrayList<WeDynamic> dynamics) {
        refreshing = false;
        mXlsWeDynamic.stopRefresh();
        mVLoadDataProgress.setVisibility(View.GONE);
        if (dynamics == null || dynamics.size() <= 0) {
            if (pageManager.isFirstIndex()) {
                mXlsWeDynamic.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsWeDynamic.setPullLoadEnable(false);
                mXlsWeDynamic.showNoMoreData();
            }


        } else {
            if (pageManager.isFirstIndex()) {
                mXlsWeDynamic.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.GONE);
                this.dynamics.clear();
                this.dynamics.addAll(dynamics);
                try {
                    mXlsWeDynamic.smoothScrollToPosition(0);
                } catch (Exception e) {
                }
            } else {
                this.dynamics.addAll(dynamics);
            }
            // A page shorter than the page size is taken as the last one: 15 rows keep load-more
            // on, while 9 rows switch it off and show the no-more-data footer.
            int pageSize = 15;
            if (dynamics.size() < pageSize) {
                mXlsWeDynamic.setPullLoadEnable(false);
                mXlsWeDynamic.showNoMoreData();
            } else {
                mXlsWeDynamic.setPullLoadEnable(true);
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void showError(String error) {
        refreshing = false;
        mXlsWeDynamic.stopRefresh();
        mVLoadDataProgress.setVisibility(View.GONE);
        // A failed first page hides the list behind the network-error view. A failed later page
        // keeps the shown rows, steps the page index back by one and re-enables load-more so the
        // user can pull again; for example, a failed load at index 3 returns the index to 2.
        if (pageManager.isFirstIndex()) {
            mXlsWeDynamic.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        } else {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
            mXlsWeDynamic.setPullLoadEnable(true);
        }
        ToastUtils.show(error);
    }

    @Override
    public void updateThumb(int position, int isThumb) {
        // position is an index into dynamics, as passed to thumbDynamic by onThumbClick.
        WeDynamic dynamic = dynamics.get(position);
        /* isThumb 为 1 时点赞数加一，否则减一*/
        dynamic.setIsThumb(isThumb);
        synchronized (this) {
            // For example, a count of 7 becomes 8 when isThumb is 1, and 6 for any other value.
            if (isThumb == 1) {
                dynamic.setThumbCount(dynamic.getThumbCount() + 1);
            } else {
                dynamic.setThumbCount(dynamic.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showThumbError(String message, int position) {
        ToastUtils.show(message);
        if (position == 1002 || position == 1002) {
            Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void removeDynamic(int position) {
        dynamics.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(String message, int position) {
        ToastUtils.show(message);
    }

    @Override
    public void showFollowed(int position) {
        // Every row by the same author (same pid) is marked followed, not just the tapped one, so
        // all of that author's rows show the same state.
        WeDynamic dynamic = dynamics.get(position);
        dynamic.setIsAttention(1);
        for (int i = 0; i < dynamics.size(); i++) {
            WeDynamic dynamic1 = dynamics.get(i);
            if (dynamic1.getPid() == dynamic.getPid()) {
                dynamic1.setIsAttention(1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowError(String message, int position) {
        // The list data is unchanged; the redraw only lets the adapter re-render the row after the
        // failed request.
        adapter.notifyDataSetChanged();
        ToastUtils.show(message);
    }

    @Override
    public void showUnfollowed(int position) {
        WeDynamic dynamic = dynamics.get(position);
        dynamic.setIsAttention(0);
        // Clears the follow mark on every row by the same author, mirroring showFollowed.
        for (int i = 0; i < dynamics.size(); i++) {
            WeDynamic dynamic1 = dynamics.get(i);
            if (dynamic1.getPid() == dynamic.getPid()) {
                dynamic1.setIsAttention(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelFollowError(String message, int position) {
        adapter.notifyDataSetChanged();
        ToastUtils.show(message);
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void onThumbClick(int position) {
        // The requested state is the opposite of the current one: an unliked row (isThumb 0) asks
        // for 1, and any other value asks for 0. The position travels with the request so
        // updateThumb or showThumbError can find the row.
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            WeDynamic dynamic = dynamics.get(position);
            ((WeDynamicPresenter2) presenter).thumbDynamic(dynamic.getId(),//动态id
                    0,
                    dynamic.getPid(),//关注id
                    dynamic.getIsThumb() == 0 ? 1 : 0, //点赞状态
                    /*
                    * 回调时用来定位条目
                    * */
                    position
            );
        } else {
            ToastUtils.show("点赞前需要登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void onAttentionClick(int position) {
        WeDynamic dynamic = dynamics.get(position);
        // attentionIng is set before the login check, so it is set even when the user is sent to
        // log in instead.
        dynamic.setAttentionIng(true);
        if (!LoginUtils.isLogin(getActivity().getApplicationContext())) {
            ToastUtils.show("关注之前，必须登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            adapter.notifyDataSetChanged();
        } else {
            // A row already followed (isAttention 1) sends an unfollow request, and any other
            // value sends a follow request, both keyed by the author pid.
            if (dynamic.getIsAttention() == 1) {
                ((WeDynamicPresenter2) presenter).cancelFollowWriter(dynamic.getPid(), position);
            } else {
                ((WeDynamicPresenter2) presenter).followWriter(dynamic.getPid(), position);
            }
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        // Deletion proceeds only after the user confirms. position is final so the positive-button
        // listener can pass that same index to deleteDynamic.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage("删除后内容将无法找回，是否确定？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((WeDynamicPresenter2) presenter).deleteDynamic(dynamics.get(position).getId(), 0, position);
            }
        });
        builder.show();
    }

    @Override
    public void onShareClick(int position) {
        shareDynamic(position);
    }

    /**
     * The thumbnail is the post's first image, or the author's head image when the post has none.
     * Empty content falls back to a fixed title and to an empty prefix in the SMS body, which
     * always ends with the share URL. A successful share is reported to the presenter with the
     * post id. The popup is anchored to the v_wedynamic_ls view, so getView must be non-null when
     * this runs.
     */
    private void shareDynamic(final int position) {
        final WeDynamic dynamic = dynamics.get(position);
        UMImage image;
        if (dynamic.getImages() != null && dynamic.getImages().size() > 0) {
            image = new UMImage(getActivity(), dynamic.getImages().get(0).getPath());
        } else {
            image = new UMImage(getActivity(), dynamic.getUserHeadImg());
        }
        String title;
        if (StringUtils.isEmpty(dynamic.getContent())) {
            title = "糖酒头条-微头条";
        } else {
            title = dynamic.getContent();
        }
        String smsBody;
        if (StringUtils.isEmpty(dynamic.getContent())) {
            smsBody = "";
        } else {
            smsBody = "【" + dynamic.getContent() + "】";
        }
        new SharePopupWindow2.ShareBuilder()
                .setThumb(image)
                .setUrl(dynamic.getShareUrl())
                .setContent(title)
                .setTitle(dynamic.getPublishUserName() + "的新动态")
                .setSmsTitle(title)
                .setSmsBody(smsBody + "【糖酒头条-微头条】" + dynamic.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        ((WeDynamicPresenter2) presenter).recordShare(dynamic.getId());
                    }
                })
                .build(getActivity())
                .show(getView().findViewById(R.id.v_wedynamic_ls));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeDynamicLs(UpdateWedyNamicLsEvent updateWedyNamicLsEvent) {
        // Resets to the first page and reloads with type 0 directly through the presenter, showing
        // the progress view until the answer arrives.
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mXlsWeDynamic.setVisibility(View.GONE);
        pageManager.initPageIndex();
        ((WeDynamicPresenter2) presenter).loadDynamics(0, pageManager.getPageIndex(), pageManager.getPageSize());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeDynamicThumbStatus(UpdateWeDynamicStatusEvent updateWeDynamicStatusEvent) {
        // Overwrites the like state, like count and follow state of the row at the event's index
        // with the values carried by the event.
        WeDynamic weDynamic = dynamics.get(updateWeDynamicStatusEvent.getPosition());
        weDynamic.setIsThumb(updateWeDynamicStatusEvent.getIsThumb());
        weDynamic.setThumbCount(updateWeDynamicStatusEvent.getThumbCount());
        weDynamic.setIsAttention(updateWeDynamicStatusEvent.getIsAttent());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeDynamicReadCount(UpdateWeDyNamicReadCountEvent updateWeDyNamicReadCountEvent) {
        // A negative position skips the update. The id check also skips it when the row at that
        // index is a different post, so only a matching row gains one read.
        if (updateWeDyNamicReadCountEvent.getPosition() >= 0) {
            WeDynamic weDynamic = dynamics.get(updateWeDyNamicReadCountEvent.getPosition());
            if (weDynamic.getId() == updateWeDyNamicReadCountEvent.getId()) {
                weDynamic.setReadCount(weDynamic.getReadCount() + 1);
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelWeDynamic(DelWeDynamicEvent delWeDynamicEvent) {
        // Removes by index only, with no id check.
        dynamics.remove(delWeDynamicEvent.getPosition());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeDynamicNumEvent(RotatedTriple triple) {
        // third is the row index, second the post id and first the new comment count; the count is
        // set only when the index is non-negative and the ids match.
        if (triple.getThird() >= 0) {
            WeDynamic weDynamic = dynamics.get(triple.getThird());
            if (weDynamic.getId() == triple.getSecond()) {
                weDynamic.setCommentCount(triple.getFirst());
                adapter.notifyDataSetChanged();
            }

        }

    }
}
