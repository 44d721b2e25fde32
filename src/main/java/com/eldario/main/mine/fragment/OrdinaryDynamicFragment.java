/*
 * Shows a paged list of dynamic items and opens the matching detail, login or share screen when
 * the user interacts with them. onCreateView binds the views and creates a WriterDynamicPresenter
 * with this fragment as its view. It then builds the list and a PageManager with a page size of
 * 15, and asks for the first page. The DynamicView callbacks showDynamic and showLoadError switch
 * between the progress, list, empty and network-error views. Before each requestData call, the
 * page index must be set: reset for a reload or refresh, advanced for load-more. showDynamic reads
 * that index to decide whether the page replaces the list or is appended to it.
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
import com.eldario.mvp.BatchProgressCallback;
import com.eldario.presenter.WriterDynamicPresenter;
import com.eldario.view.DynamicView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.ContentVisitorDynmicAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.response.DynamicResponse;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * Suppresses the lint check on the two-argument constructor; loadType and userId live only in
 * fields and are not put into the fragment's arguments.
 */
@SuppressLint("ValidFragment")
public class OrdinaryDynamicFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, DynamicView, ContentVisitorDynmicAdapter.DynamicActionListener, XListView.XListViewListener {

    @BindView(R.id.xls_writer_dynamic)
    XListView xlsWriterDynamic;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;
    Unbinder unbinder;
    /**
     * The same list object is handed to the adapter. It is cleared and refilled in place, never
     * reassigned, so the adapter always sees the current items. Adapter callbacks index it
     * directly, while onItemClick subtracts one for the list header.
     */
    private ArrayList<DynamicVo> dynamicVos = new ArrayList<>();
    /**
     * Read only when loadType is 1, where it is sent with each page request.
     */
    private int userId = 0;
    /**
     * 1 makes requestData page through loadUserDynamics with userId, 2 through loadDynamics
     * without it; any other value sends no request.
     */
    private int loadType;
    /**
     * Built as a WriterDynamicPresenter. The fragment calls its load, thumb and share-record
     * methods; results come back through the DynamicView methods below.
     */
    private BatchProgressCallback presenter;
    private ContentVisitorDynmicAdapter adapter;
    /**
     * Created in onCreateView, so requestData, onLoadMore, onRefresh and the reload click must not
     * run before the view exists.
     */
    private PageManager pageManager;

    public OrdinaryDynamicFragment(int loadType, int userId) {
        this.userId = userId;
        this.loadType = loadType;
    }

    /**
     * Left empty; loading starts eagerly in onCreateView instead.
     */
    @Override
    public void lazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ordinary_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter holds this fragment as its view, and every response lands in showDynamic,
        // showLoadError or the thumb callbacks.
        presenter = new WriterDynamicPresenter(this);
        // Must follow ButterKnife.bind, because setupListView uses the bound list view.
        setupListView();
        // Page size 15 is also the threshold showDynamic uses to detect the last page. It has to
        // exist before requestData reads the index and size.
        pageManager = new PageManager(15);
        // The first page and later pages all go through requestData, which follows loadType.
        requestData();
        return view;
    }

    private void setupListView() {
        // The adapter wraps dynamicVos itself, so notifyDataSetChanged after changing the list is
        // enough to redraw.
        adapter = new ContentVisitorDynmicAdapter(getActivity().getApplicationContext(), dynamicVos, 0);
        adapter.setListener(this);
        xlsWriterDynamic.setAdapter(adapter);
        // The list stays hidden until showDynamic receives a non-empty first page.
        xlsWriterDynamic.setVisibility(View.GONE);
        xlsWriterDynamic.setOnItemClickListener(this);
        xlsWriterDynamic.setXListViewListener(this);
        // Pull-to-refresh is off. Load-more is switched on or off later by showDynamic, depending
        // on whether the last page was full.
        xlsWriterDynamic.setPullRefreshEnable(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the presenter callbacks
        // return early when vLoadDataProgress is null after the view is gone.
        unbinder.unbind();
    }


    /**
     * Both ids are routed here, but only the reload button acts; a click on the empty-data text
     * does nothing.
     */
    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.facybtn_reload_data) {
            vCommonNetError.setVisibility(View.GONE);
            vLoadDataProgress.setVisibility(View.VISIBLE);
            // Resetting to the first page makes showDynamic replace the list instead of appending
            // to stale items.
            pageManager.initPageIndex();
            requestData();
        }
    }

    @Override
    public void showDynamic(DynamicResponse dynamics) {
        // A response that arrives after onDestroyView finds the bound views null and is dropped.
        if (vLoadDataProgress == null) {
            return;
        }
        xlsWriterDynamic.stopLoading();
        vLoadDataProgress.setVisibility(View.GONE);
        ArrayList<DynamicVo> data = dynamics.getData();
        if (data != null && data.size() > 0) {
            // A first page replaces all items. Any later page is appended after the items already
            // shown.
            if (pageManager.isFirstIndex()) {
                xlsWriterDynamic.setVisibility(View.VISIBLE);
                dynamicVos.clear();
                dynamicVos.addAll(data);
            } else {
                dynamicVos.addAll(data);
            }

            // A short page ends paging. With a size of 15, 9 items show the no-more-data footer
            // and turn load-more off. Exactly 15 keeps load-more on, and if the next page is
            // empty, the else branch below ends paging.
            if (data.size() < pageManager.getPageSize()) {
                xlsWriterDynamic.showNoMoreData();
                xlsWriterDynamic.setPullLoadEnable(false);
            } else {
                xlsWriterDynamic.setPullLoadEnable(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Nothing on the first page means no items at all, so the empty view shows. Nothing on
            // a later page only ends paging.
            if (pageManager.isFirstIndex()) {
                xlsWriterDynamic.setVisibility(View.GONE);
                vEmptyData.setVisibility(View.VISIBLE);
            } else {
                xlsWriterDynamic.showNoMoreData();
                xlsWriterDynamic.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void showLoadError(String message, int position) {
        if (vLoadDataProgress == null) {
            return;
        }
        xlsWriterDynamic.stopLoading();
        xlsWriterDynamic.setVisibility(View.GONE);
        vLoadDataProgress.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDynamicThumb(int position, int thumb) {
        DynamicVo dynamicVo = dynamicVos.get(position);
        dynamicVo.setThumb(thumb);
        synchronized (this) {
            if (thumb == 1) {
                dynamicVo.setThumbCount(dynamicVo.getThumbCount() + 1);
            } else {
                dynamicVo.setThumbCount(dynamicVo.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDynamicThumbError(String message, int position) {
        ToastUtils.show(message);
    }

    @Override
    public void showVideoThumbError(String message, int position) {

    }

    @Override
    public void updateVideoThumb(int position, int range) {

    }

    /**
     * Sends whatever page index PageManager currently holds, so callers must set it first. A
     * loadType other than 1 or 2 sends nothing, and the progress view then stays up.
     */
    public void requestData() {
        if (loadType == 1) {
            presenter.loadUserDynamics(pageManager.getPageIndex(), pageManager.getPageSize(), userId);
        } else if (loadType == 2) {
            presenter.loadDynamics(pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the header subtraction below against an empty list.
        if (dynamicVos.size() > 0) {
            // position 0 is the list header
            if (position > 0) {
                DynamicVo dynamicVo = dynamicVos.get(position - 1);
                // Dispatches on dynamicType. Type 1 chooses an image, video or article screen by
                // contentTypeCode 1, 2 or 3. Types 2 and 3 both open TransitionActivity with
                // trans_type 3. Type 4 opens the dynamic detail and type 5 the video detail. Any
                // other value does nothing.
                switch (dynamicVo.getDynamicType()) {
                    case 1://文章
                        if (dynamicVo.getContentTypeCode() == 1) {
                            Intent pictureIntent = new Intent(getActivity(), ImagesDetailActivity.class);
                            pictureIntent.putExtra("contentId", dynamicVo.getContentId());
                            pictureIntent.putExtra("contentTypeCode", dynamicVo.getContentTypeCode());
                            // A cover URL that StringUtils.isEmpty rejects is sent as an empty
                            // string, so the extra is always present.
                            pictureIntent.putExtra("coverUrl1", StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? "" : dynamicVo.getCoverUrl1());
                            startActivity(pictureIntent);
                        } else if (dynamicVo.getContentTypeCode() == 2) {
                            Intent pictureIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                            pictureIntent.putExtra("contentId", dynamicVo.getContentId());
                            pictureIntent.putExtra("contentTypeCode", dynamicVo.getContentTypeCode());
                            pictureIntent.putExtra("coverUrl1", StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? "" : dynamicVo.getCoverUrl1());
                            startActivity(pictureIntent);
                        } else if (dynamicVo.getContentTypeCode() == 3) {
                            Intent contentIntent = new Intent(getActivity(), ContentDetailActivity.class);
                            contentIntent.putExtra("contentId", dynamicVo.getContentId());
                            contentIntent.putExtra("contentTypeCode", dynamicVo.getContentTypeCode());
                            contentIntent.putExtra("coverUrl1", StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? "" : dynamicVo.getCoverUrl1());
                            startActivity(contentIntent);
                        }
                        break;
                    case 2: {
                        //直播
                        Intent intent = new Intent(getActivity(), TransitionActivity.class);
                        intent.putExtra("live_id", Long.valueOf(dynamicVo.getContentId()));
                        intent.putExtra("trans_type", 3);
                        startActivity(intent);
                    }
                    break;
                    // Same target and extras as case 2.
                    case 3: {
                        Intent intent = new Intent(getActivity(), TransitionActivity.class);
                        intent.putExtra("live_id", Long.valueOf(dynamicVo.getContentId()));
                        intent.putExtra("trans_type", 3);
                        startActivity(intent);
                    }
                    break;
                    case 4: {
                        Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
                        intent.putExtra("wedynamic_id", dynamicVo.getContentId());
                        startActivity(intent);
                    }
                    break;
                    case 5: {
                        Intent intent = new Intent(getActivity(), WeVideoDetailActivity.class);
                        intent.putExtra("WE_VIDEO_SOURCE", 2);
                        intent.putExtra("WE_VIDEO_ID", dynamicVo.getContentId());
                        startActivity(intent);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Returns to the first page, so the response replaces the list.
        pageManager.initPageIndex();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Moves the index forward before the request, so showDynamic sees a non-first page and
        // appends.
        pageManager.getNexPageIndex();
        requestData();
    }

    @Override
    public View getScrollableView() {
        return xlsWriterDynamic;
    }

    @Override
    public void onThumbClick(int position) {
        // Without a login, the thumb is not sent; the user gets a toast and the quick login screen
        // instead.
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            // position comes from the adapter with no header offset, so it indexes dynamicVos
            // directly.
            DynamicVo dynamicVo = dynamicVos.get(position);
            // The flag is the toggled state: a current thumb of 0 sends 1, any other value sends
            // 0. position is passed through so updateDynamicThumb can locate the item.
            presenter.thumbDynamic(dynamicVo.getContentId(), 0, SpUtils.getUserType(getActivity().getApplicationContext()), dynamicVo.getThumb() == 0 ? 1 : 0, position);
        } else {
            ToastUtils.show("点赞前需要登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void onShareClick(int position) {
        shareImage(position);
    }

    @Override
    public void onVideoThumbClick(int position) {
        // If LoginUtils.isClickAllowed refuses, only the too-fast toast is shown and neither login
        // nor thumb is attempted.
        if (LoginUtils.isClickAllowed()) {
            if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
                DynamicVo dynamicVo = dynamicVos.get(position);
                // Sends the item's pid and the toggled flag, computed the same way as in
                // onThumbClick.
                presenter.thumbVideo(dynamicVo.getContentId(), 0, dynamicVo.getPid(), dynamicVo.getThumb() == 0 ? 1 : 0, position);
            } else {
                ToastUtils.show("点赞前需要登录哦~");
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            }
        } else {
            ToastUtils.show("您点击太快了，请稍后再试~");
        }
    }

    @Override
    public void onVideoShareClick(int position) {
        shareVideo(position);
    }

    private void shareVideo(int position) {
        // The thumbnail is the cover image, or the author's head image when there is no cover. The
        // title falls back to a fixed label, and the SMS body prefixes the bracketed title when
        // one exists.
        final DynamicVo dynamicVo = dynamicVos.get(position);
        UMImage umImage = StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? new UMImage(getActivity(), dynamicVo.getHeadImage()) :
                new UMImage(getActivity(), dynamicVo.getCoverUrl1());
        String title = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "示例资讯-微视频" : dynamicVo.getContentTitle();
        String contentTitle = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "" : "【" + dynamicVo.getContentTitle() + "】";
        new SharePopupWindow2.ShareBuilder()
                .setThumb(umImage)
                .setUrl(dynamicVo.getShareUrl())
                .setContent(title)
                .setTitle(dynamicVo.getName() + "的新动态")
                .setSmsTitle(title)
                .setSmsBody(contentTitle + "【示例资讯-微视频】" + dynamicVo.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // The share is recorded with the presenter only after the popup reports
                        // success.
                        presenter.recordVideoShare(dynamicVo.getContentId());
                    }
                })
                .build(getActivity())
                .show(getView().findViewById(R.id.v_writer_dynamic));
    }

    private void shareImage(int position) {
        // The thumbnail is the first image, or the head image when the list is null or empty. The
        // success listener is empty, so image shares are not recorded.
        final DynamicVo dynamicVo = dynamicVos.get(position);
        UMImage umImage = null;
        if (dynamicVo.getImages() != null && dynamicVo.getImages().size() > 0) {
            umImage = new UMImage(getActivity(), dynamicVo.getImages().get(0));
        } else {
            umImage = new UMImage(getActivity(), dynamicVo.getHeadImage());
        }
        String title = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "示例资讯-微头条" : dynamicVo.getContentTitle();
        String contentTitle = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "" : "【" + dynamicVo.getContentTitle() + "】";

        new SharePopupWindow2.ShareBuilder()
                .setThumb(umImage)
                .setUrl(dynamicVo.getShareUrl())
                .setContent(title)
                .setTitle(dynamicVo.getName() + "的新动态")
                .setSmsTitle(title)
                .setSmsBody(contentTitle + "【示例资讯-微头条】" + dynamicVo.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {

                    }
                })
                .build(getActivity())
                .show(getView().findViewById(R.id.v_writer_dynamic));
    }
}
