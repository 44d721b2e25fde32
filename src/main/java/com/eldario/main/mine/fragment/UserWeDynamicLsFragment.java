/*
 * Lists one user's WeDynamic posts page by page and handles thumb, delete, share and detail
 * actions on them. newInstance stores pid, visitMode and userFlag in the arguments, and
 * onCreateView reads them back. onCreateView then binds the views, builds the list and asks the
 * WeDynamicPresenter for the first page. showDynamics and showError switch between the progress,
 * list, empty and error views. Load-more advances PageManager, and a failed later page steps the
 * index back. Thumb and delete results return as updateThumb and removeDynamic, which edit the
 * shared list in place.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.base.lazy.LazyPresenterFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.WeDynamic;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeDynamicPresenter;
import com.eldario.view.DynamicListView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.UserWeDynamicLsAdapter;
import com.eldario.main.dynamic.UnPassedDynamicActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.scorlltablayout.ScrollHelper;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class UserWeDynamicLsFragment extends LazyPresenterFragment implements AdapterView.OnItemClickListener, DynamicListView, UserWeDynamicLsAdapter.ItemActionListener, XListView.XListViewListener, ScrollHelper.ScrollableChild {

    private ArrayList<WeDynamic> weDynamics = new ArrayList<>();
    private UserWeDynamicLsAdapter dynamicAdapter;
    private PageManager pageManager;
    /**
     * Read from the arguments in onCreateView and passed with every loadWeDynamics request.
     */
    private int pid;
    Unbinder unbinder;
    @BindView(R.id.facybtn_reload_data)
    FancyButton mFacybtnReloadData;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.xls_common)
    XListView mXlsCommon;
    /**
     * visitMode and userFlag are only forwarded to the adapter.
     */
    private int visitMode = 0;
    private int userFlag = 0;

    /**
     * Delegates to newPresenter. Code in this class casts the presenter to WeDynamicPresenter, so
     * an override must still return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Left empty; the first page is requested in onCreateView.
     */
    @Override
    public void onLazyLoad() {
    }

    /**
     * The values go into the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static Fragment newInstance(int pid, int visitMode, int userFlag) {
        UserWeDynamicLsFragment fragment = new UserWeDynamicLsFragment();
        Bundle args = new Bundle();
        args.putInt("PID", pid);
        args.putInt("VISIT_MODE", visitMode);
        args.putInt("USER_FLAG", userFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_we_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        // Page size 15 must match the literal 15 that showDynamics uses to detect the last page.
        pageManager = new PageManager(15);
        // getArguments is only set by newInstance, so creating the fragment any other way leaves
        // it null here.
        pid = getArguments().getInt("PID");
        visitMode = getArguments().getInt("VISIT_MODE");
        userFlag = getArguments().getInt("USER_FLAG");
        // Runs after binding, because it uses the bound views, and before the first load.
        initListView();
        ((WeDynamicPresenter) presenter).loadWeDynamics(this.pid, pageManager.getPageIndex(), pageManager.getPageSize());
        return view;
    }

    private void initListView() {
        // The progress view shows and the list hides until the first non-empty page arrives.
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mXlsCommon.setVisibility(View.GONE);
        dynamicAdapter = new UserWeDynamicLsAdapter(getActivity(), weDynamics, this, visitMode, userFlag);
        mXlsCommon.setAdapter(dynamicAdapter);
        mXlsCommon.setXListViewListener(this);
        mXlsCommon.setPullRefreshEnable(false);
        mXlsCommon.setOnItemClickListener(this);
    }

    protected WeDynamicPresenter newPresenter() {
        return new WeDynamicPresenter();
    }

    @Override
    public void showDynamics(ArrayList<WeDynamic> weDynamics) {
        // A response that arrives after unbind finds the views null and is ignored.
        if (mVLoadDataProgress == null) {
            return;
        }
        mXlsCommon.stopLoading();
        mVLoadDataProgress.setVisibility(View.GONE);
        if (weDynamics != null && weDynamics.size() > 0) {
            // A first page replaces the items; a later page is appended.
            if (pageManager.isFirstIndex()) {
                mXlsCommon.setVisibility(View.VISIBLE);
                this.weDynamics.clear();
                this.weDynamics.addAll(weDynamics);
            } else {
                this.weDynamics.addAll(weDynamics);
            }

            // A hard-coded 15 here, so a page of 9 ends paging while a full page of 15 keeps
            // load-more on.
            if (weDynamics.size() < 15) {
                mXlsCommon.setPullLoadEnable(false);
                mXlsCommon.showNoMoreData();
            } else {
                mXlsCommon.setPullLoadEnable(true);
            }

            dynamicAdapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty view; an empty later page only stops paging.
            if (pageManager.isFirstIndex()) {
                mXlsCommon.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsCommon.setPullLoadEnable(false);
                mXlsCommon.showNoMoreData();
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (mVLoadDataProgress == null) {
            return;
        }
        mXlsCommon.stopLoading();
        mVLoadDataProgress.setVisibility(View.GONE);
        // A failed first page shows the error view. A failed later page steps the index back one,
        // so the next load-more asks for the same page again. For example, an index advanced to 3
        // returns to 2.
        if (pageManager.isFirstIndex()) {
            mXlsCommon.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        } else {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
        }
        ToastUtils.show(msg);
    }

    @Override
    public void updateThumb(int position, int single) {
        WeDynamic weDynamic = weDynamics.get(position);
        weDynamic.setIsThumb(single);
        synchronized (this) {
            if (single == 1) {
                weDynamic.setThumbCount(weDynamic.getThumbCount() + 1);
            } else {
                weDynamic.setThumbCount(weDynamic.getThumbCount() - 1);
            }
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showThumbError(String message, int position) {
        ToastUtils.show(message);
    }

    @Override
    public void removeDynamic(int position) {
        // position is the index that onDeleteClick passed to the presenter; it must still point at
        // the same item when this runs.
        weDynamics.remove(position);
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(String message, int position) {
        ToastUtils.show(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the reload button acts; a click on the empty-data text does nothing.
     */
    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.facybtn_reload_data) {
            mVCommonNetError.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.VISIBLE);
            // Restarts from the first page so the reply replaces the list.
            pageManager.initPageIndex();
            ((WeDynamicPresenter)presenter).loadWeDynamics(pid, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the index before requesting, so showDynamics appends the reply.
        pageManager.getNexPageIndex();
        ((WeDynamicPresenter)presenter).loadWeDynamics(pid, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onThumbClick(int position) {
        // Without a login, the user gets a toast and the quick login screen and no request is
        // sent.
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            WeDynamic weDynamic = weDynamics.get(position);
            ((WeDynamicPresenter)presenter).thumbDynamic(weDynamic.getId(), 0, weDynamic.getPid(), weDynamic.getIsThumb() == 0 ? 1 : 0, position);
        } else {
            ToastUtils.show("点赞前需要登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Sends the delete straight away with no confirmation; on success, removeDynamic drops the
        // row.
        WeDynamic weDynamic = weDynamics.get(position);
        ((WeDynamicPresenter)presenter).deleteDynamic(weDynamic.getId(), 0, position);
    }

    @Override
    public void onShareClick(int position) {
        shareDynamic(position);
    }

    @Override
    public void onAttentionClick(int position) {

    }

    @Override
    public View getScrollableView() {
        return mXlsCommon;
    }

    @Override
    public void onRefresh() {

    }

    private void shareDynamic(int position) {
        // The thumbnail is the first image's path, or the user's head image when there are no
        // images. The title falls back to a fixed label. A successful share is reported to the
        // presenter.
        final WeDynamic weDynamic = weDynamics.get(position);
        UMImage umImage = null;
        if (weDynamic.getImages() != null && weDynamic.getImages().size() > 0) {
            umImage = new UMImage(getActivity(), weDynamic.getImages().get(0).getPath());
        } else {
            umImage = new UMImage(getActivity(), weDynamic.getUserHeadImg());
        }
        String title = StringUtils.isEmpty(weDynamic.getContent()) ? "示例资讯-微头条" : weDynamic.getContent();
        String contentTitle = StringUtils.isEmpty(weDynamic.getContent()) ? "" : "【" + weDynamic.getContent() + "】";

        new SharePopupWindow2.ShareBuilder()
                .setThumb(umImage)
                .setUrl(weDynamic.getShareUrl())
                .setContent(title)
                .setTitle(weDynamic.getPublishUserName() + "的新动态")
                .setSmsTitle(title)
                .setSmsBody(contentTitle + "【示例资讯-微头条】" + weDynamic.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        ((WeDynamicPresenter)presenter).shareDynamic(weDynamic.getId());
                    }
                })
                .build(getActivity())
                .show(getView().findViewById(R.id.v_user_we_dynamic));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the header subtraction against an empty list.
        if (weDynamics.size() > 0) {
            // position 0 is the list header
            if (position > 0) {
                WeDynamic weDynamic = weDynamics.get(position - 1);
                // Status 3 or 5 opens UnPassedDynamicActivity, and any other status opens the
                // normal detail screen; both receive the same id.
                if(weDynamic.getStatus() == 3||weDynamic.getStatus() == 5){
                    Intent intent = new Intent(getActivity(), UnPassedDynamicActivity.class);
                    intent.putExtra("wedynamic_id", weDynamic.getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
                    intent.putExtra("wedynamic_id", weDynamic.getId());
                    startActivity(intent);
                }
            }
        }
    }
}
