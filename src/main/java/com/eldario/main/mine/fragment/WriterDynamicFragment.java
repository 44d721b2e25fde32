/*
 * Shows a creator's dynamics in a paged XListView, fetching fifteen items per page through
 * WriterDynamicPresenter and receiving results through the DynamicView callbacks. The first page
 * is requested as soon as the view is created. onRefresh resets the PageManager and onLoadMore
 * advances it before loadData asks for the current page, and showDynamic uses isFirstIndex to
 * decide between replacing and appending. Row clicks open a detail screen chosen by dynamic type,
 * while the adapter's item actions send like toggles to the presenter with the row position, the
 * same index that updateDynamicThumb and updateVideoThumb use, and open Umeng share popups. View
 * fields are bound in onCreateView and cleared in onDestroyView, so showDynamic and showLoadError
 * check them for null before use.
 */
package com.eldario.main.mine.fragment;

import android.annotation.SuppressLint;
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

import com.eldario.base.BaseLazyFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.DynamicVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.ContentDynmicAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.UnPassedDynamicActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.mvp.BatchProgressCallback;
import com.eldario.presenter.WriterDynamicPresenter;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.response.DynamicResponse;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.DynamicView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * 创作者页面 动态的页面
 */
@SuppressLint("ValidFragment")
public class WriterDynamicFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, DynamicView, ContentDynmicAdapter.ItemActionListener, XListView.XListViewListener {
    @BindView(R.id.xls_writer_dynamic)
    XListView xlsWriterDynamic;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets the four bound
     * view fields back to null.
     */
    Unbinder unbinder;

    /**
     * Backing list handed to the adapter; showDynamic fills it and the click, thumb and share
     * handlers index into it, so it must stay the same instance the adapter was built with.
     */
    private ArrayList<DynamicVo> dynamics = new ArrayList<>();
    private ContentDynmicAdapter adapter;
    private PageManager pageManager;
    /**
     * Type code passed to the adapter; onCreateView overwrites it with the value saved in the
     * arguments.
     */
    private int contentType = 0;
    /**
     * Declared as BatchProgressCallback, so the fragment reaches the presenter only through that
     * interface's load, thumb and share-record calls.
     */
    private BatchProgressCallback presenter;

    /** For the fragment manager when it restores the page; the values come back from the arguments. */
    public WriterDynamicFragment() {
    }

    /**
     * Saves the type code in the arguments as well as the field, because onCreateView reads it
     * back from the arguments and the field alone would not survive a restore through the
     * no-argument constructor.
     */
    public WriterDynamicFragment(int typeCode) {
        contentType = typeCode;
        setArguments(new Bundle());
        getArguments().putInt("contentType", typeCode);
    }

    @Override
    public void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        contentType = getArguments().getInt("contentType");
        View rootView = inflater.inflate(R.layout.fragment_writer_dynamic, null);
        // Binding must run before initListView, which uses xlsWriterDynamic.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new WriterDynamicPresenter(this);
        initListView();
        // Page size 15 is also the threshold showDynamic uses to decide whether more pages exist.
        pageManager = new PageManager(15);
        // Loads the first page immediately on view creation rather than in lazyLoad.
        presenter.loadDynamics(pageManager.getPageIndex(), pageManager.getPageSize());
        return rootView;
    }

    private void initListView() {
        adapter = new ContentDynmicAdapter(this.getActivity(), dynamics, contentType);
        adapter.setListener(this);
        xlsWriterDynamic.setAdapter(adapter);
        // Pull-to-refresh is off; load-more is switched on or off by showDynamic after each page.
        xlsWriterDynamic.setPullRefreshEnable(false);
        xlsWriterDynamic.setXListViewListener(this);
        // Hidden until showDynamic receives a non-empty first page.
        xlsWriterDynamic.setVisibility(View.GONE);
        xlsWriterDynamic.setOnItemClickListener(this);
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

    /******************
     * DynamicView实现
     **********************/
    @Override
    public void showDynamic(DynamicResponse response) {
        // After onDestroyView the bound fields are null, so a response arriving late is dropped
        // here.
        if (vLoadDataProgress == null) return;
        vLoadDataProgress.setVisibility(View.GONE);
        ArrayList<DynamicVo> dynamicList = response.getData();
        if (dynamicList != null && dynamicList.size() > 0) {
            // A first page replaces everything in the list; any later page is appended to the rows
            // already shown.
            if (pageManager.isFirstIndex()) {
                xlsWriterDynamic.setVisibility(View.VISIBLE);
                dynamics.clear();
                dynamics.addAll(dynamicList);
            } else {
                dynamics.addAll(dynamicList);
            }
            // With page size 15, a page of 9 items disables load-more, while a full page of 15
            // keeps it enabled, even if the next page turns out empty.
            if (dynamicList.size() < pageManager.getPageSize()) {
                //当返回的数据小于分页的数据 说明没有数据了
                xlsWriterDynamic.setPullLoadEnable(false);
                xlsWriterDynamic.stopLoadMore();
            } else {
                xlsWriterDynamic.setPullLoadEnable(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page swaps the list for the empty-data view; an empty later page only
            // ends load-more.
            if (pageManager.isFirstIndex()) {
                xlsWriterDynamic.setVisibility(View.GONE);
                vEmptyData.setVisibility(View.VISIBLE);
            } else {
                //没有状态
                xlsWriterDynamic.setPullLoadEnable(false);
                xlsWriterDynamic.stopLoadMore();
            }
        }
    }

    @Override
    public void showLoadError(String message, int resultCode) {

        if (xlsWriterDynamic != null) {
            // Only resultCode 1002 shows the message, clears the stored user info and opens
            // QuickLoginActivity; every code then hides the list and progress views and shows the
            // network error view.
            if (resultCode == 1002) {
                ToastUtils.show(message);
                SpUtils.clearUserInfo(getActivity().getApplicationContext());
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            }
            xlsWriterDynamic.setVisibility(View.GONE);
            vLoadDataProgress.setVisibility(View.GONE);
            vCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    //点赞结果
    @Override
    public void updateDynamicThumb(int position, int thumb) {
        // Applies the result to the row at the position sent with the request: thumb 1 turns a
        // count of 10 into 11, and any other value turns it into 9.
        DynamicVo vo = dynamics.get(position);
        vo.setThumb(thumb);
        synchronized (this) {
            if (thumb == 1) {
                vo.setThumbCount(vo.getThumbCount() + 1);
            }else {
                vo.setThumbCount(vo.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDynamicThumbError(String message, int resultCode) {
        ToastUtils.show(message);
    }

    @Override
    public void updateVideoThumb(int position, int thumb) {
        // Same rule as updateDynamicThumb: thumb 1 adds one to the count, anything else removes
        // one.
        DynamicVo vo = dynamics.get(position);
        vo.setThumb(thumb);
        if (thumb == 1) {
            vo.setThumbCount(vo.getThumbCount() + 1);
        }else {
            vo.setThumbCount(vo.getThumbCount() - 1);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showVideoThumbError(String message, int resultCode) {
        ToastUtils.show(message);
    }

    /**
     * Requests whatever page the PageManager currently points at; onRefresh and onLoadMore adjust
     * it first.
     */
    public void loadData() {
        presenter.loadDynamics(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count one row before the first item, so position 0 is ignored and row 1
        // maps to dynamics.get(0).
        if (dynamics.size() > 0 && position > 0) {
            DynamicVo vo = dynamics.get(position - 1);
            switch (vo.getDynamicType()) {
                case 1://图文动态
                    // Content type 1 opens ImagesDetailActivity, 2 opens VideoPlayerActivity and 3
                    // opens ContentDetailActivity; any other code does nothing. An empty cover URL
                    // is sent as "".
                    if (vo.getContentTypeCode() == 1) {
                        Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                        intent.putExtra("contentId", vo.getContentId());
                        intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" :
                                vo.getCoverUrl1());
                        startActivity(intent);
                    } else if (vo.getContentTypeCode() == 2) {
                        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("contentId", vo.getContentId());
                        intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" :
                                vo.getCoverUrl1());
                        startActivity(intent);
                    } else if (vo.getContentTypeCode() == 3) {
                        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                        intent.putExtra("contentId", vo.getContentId());
                        intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" :
                                vo.getCoverUrl1());
                        startActivity(intent);
                    }
                    break;
                case 2://直播动态
                    Intent intent = new Intent(getActivity(), TransitionActivity.class);
                    // Dynamic types 2 and 3 both open TransitionActivity with trans_type 3,
                    // passing the content id as a Long under "live_id".
                    intent.putExtra("live_id", Long.valueOf(vo.getContentId()));
                    intent.putExtra("trans_type", 3);
                    startActivity(intent);
                    break;
                case 3:
                    Intent intent1 = new Intent(getActivity(), TransitionActivity.class);
                    intent1.putExtra("live_id", Long.valueOf(vo.getContentId()));
                    intent1.putExtra("trans_type", 3);
                    startActivity(intent1);
                    break;
                case 4://微动态
                    if (vo.getStatus() == 3 || vo.getStatus() == 5) { // 审核不成功的进入UnPassedDynamicActivity
                        Intent intent2 = new Intent(getActivity(), UnPassedDynamicActivity.class);
                        intent2.putExtra("wedynamic_id", vo.getContentId());
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent(getActivity(), WeDynamicDetailActivity.class);
                        intent2.putExtra("wedynamic_id", vo.getContentId());
                        startActivity(intent2);
                    }
                    break;
                case 5://小视频
                    // Passes WE_VIDEO_SOURCE 2 and WE_VIDEO_INPUT_SOURCE 1 with the content id as
                    // the video id.
                    Intent intent3 = new Intent(getActivity(), WeVideoDetailActivity.class);
                    intent3.putExtra("WE_VIDEO_SOURCE", 2);
                    intent3.putExtra("WE_VIDEO_ID", vo.getContentId());
                    intent3.putExtra("WE_VIDEO_INPUT_SOURCE", 1);
                    startActivity(intent3);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to Umeng's share API first, which the share popups opened by this
        // fragment rely on to finish their callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View getScrollableView() {
        // Returns the bound list, which is null once onDestroyView has unbound the views.
        return xlsWriterDynamic;
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so showDynamic replaces the list instead of appending.
        pageManager.initPageIndex();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves the PageManager to the next page before loading, so the response is appended.
        pageManager.getNexPageIndex();
        loadData();
    }

    /**********
     * ContentDynmicAdapter.ItemActionListener的实现
     ***********/
    @Override
    public void onWeDynamicThumbClick(int position) {
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            DynamicVo vo = dynamics.get(position);
            // Sends the opposite of the row's current state: thumb 0 requests 1, any other value
            // requests 0. Not logged in shows a toast and opens QuickLoginActivity instead.
            presenter.thumbDynamic(vo.getContentId(), 0, vo.getPid(), vo.getThumb() == 0 ? 1 : 0,
                    position);
        } else {
            ToastUtils.show("点赞前需要登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void onWeDynamicShareClick(int position) {
        shareMicroPost(position);
    }

    @Override
    public void onWeVideoThumbClick(int position) {
        // Video likes are first throttled by LoginUtils.isClickAllowed; a rejected click only
        // shows a "clicking too fast" toast, and the login check runs only after it passes.
        if (LoginUtils.isClickAllowed()) {
            if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
                DynamicVo vo = dynamics.get(position);
                presenter.thumbVideo(vo.getContentId(), 0, vo.getPid(), vo.getThumb() == 0 ? 1 :
                        0, position);
            } else {
                ToastUtils.show("点赞前需要登录哦~");
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            }

        } else {
            ToastUtils.show("您点击太快了，请稍后再试~");
        }

    }

    @Override
    public void onWeVideoShareClick(int position) {
        shareVideo(position);
    }

    private void shareVideo(int position) {
        final DynamicVo vo = dynamics.get(position);
        // Without a share URL no popup is shown.
        if (StringUtils.isEmpty(vo.getShareUrl())) {
            return;
        }
        UMImage umImage;
        // Uses the cover image as the share thumbnail, falling back to the author's head image.
        if (!StringUtils.isEmpty(vo.getCoverUrl1())) {
            umImage = new UMImage(getActivity(), vo.getCoverUrl1());
        } else {
            umImage = new UMImage(getActivity(), vo.getHeadImage());
        }
        final String title = StringUtils.isEmpty(vo.getContentTitle()) ? "示例新闻-小视频" : vo.getContentTitle();
        // For title "A" the SMS body is "【A】【示例新闻-小视频】" followed by the URL; with no title the
        // bracketed title is left out and the title itself becomes "示例新闻-小视频".
        final String content = (StringUtils.isEmpty(vo.getContentTitle()) ? "" : "【" + vo.getContentTitle() + "】") +
                "【示例新闻-小视频】" + vo.getShareUrl();
        SharePopupWindow2 popupWindow = new SharePopupWindow2.ShareBuilder().setThumb(umImage)
                .setUrl(vo.getShareUrl())
                .setTitle(title)
                .setContent(vo.getName() + "的新动态")
                .setSmsTitle(title)
                .setSmsBody(content)
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // Reached only after a successful share; reports the content id through
                        // recordVideoShare.
                        presenter.recordVideoShare(vo.getContentId());
                    }

                })
                .build(getActivity());
        // Anchors the popup on the v_writer_dynamic view inside this fragment's root, so getView()
        // must still be present.
        popupWindow.show(getView().findViewById(R.id.v_writer_dynamic));
    }

    private void shareMicroPost(int position) {
        final DynamicVo vo = dynamics.get(position);
        UMImage umImage;
        // Uses the post's first image as the thumbnail, or the head image when the post has no
        // images.
        if (vo.getImages() != null && vo.getImages().size() > 0) {
            umImage = new UMImage(getActivity(), vo.getImages().get(0));
        } else {
            umImage = new UMImage(getActivity(), vo.getHeadImage());
        }
        final String title = StringUtils.isEmpty(vo.getContentTitle()) ? "示例新闻-微头条" : vo.getContentTitle();
        // Built like shareVideo's text but with the "示例新闻-微头条" label; the popup content line is
        // again the author's name followed by "的新动态".
        final String content = (StringUtils.isEmpty(vo.getContentTitle()) ? "" : "【" + vo.getContentTitle() + "】") +
                "【示例新闻-微头条】" + vo.getShareUrl();
        SharePopupWindow2 popupWindow = new SharePopupWindow2.ShareBuilder().setThumb(umImage)
                .setUrl(vo.getShareUrl())
                .setTitle(title)
                .setContent(vo.getName() + "的新动态")
                .setSmsTitle(title)
                .setSmsBody(content)
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // Success reports through recordDynamicShare, not recordVideoShare as in
                        // shareVideo.
                        presenter.recordDynamicShare(vo.getContentId());
                    }

                })
                .build(getActivity());
        popupWindow.show(getView().findViewById(R.id.v_writer_dynamic));
    }
}
