/*
 * Shows one user's dynamics in an XListView that pages forward by load-more, and turns row taps,
 * like taps and share taps into screen launches or presenter calls. onCreateView reads userId and
 * adapterType back from the arguments, binds the views and asks WriterDynamicPresenter for the
 * first page. The presenter answers through the DynamicView callbacks, which fill the dynamicVos
 * list that the adapter also renders. pageManager holds the page index: onLoadMore moves it before
 * loadData, and showDynamic uses isFirstIndex to choose between replacing and appending. Like and
 * share requests arrive from the adapter through DynamicActionListener carrying a dynamicVos
 * index.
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
import com.eldario.main.adpater.ContentVisitorDynmicAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.response.DynamicResponse;
import com.eldario.mvp.BatchProgressCallback;
import com.eldario.presenter.WriterDynamicPresenter;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.DynamicView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * Lists one user's dynamics page by page, and opens, likes and shares them. userId and adapterType
 * come in through the constructor (kept in the arguments for a restored fragment), so lint's
 * ValidFragment check is suppressed.
 */
@SuppressLint("ValidFragment")
public class WriterVisitorDynamicFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, DynamicView, ContentVisitorDynmicAdapter.DynamicActionListener, XListView.XListViewListener {


    @BindView(R.id.xls_writer_dynamic)
    XListView xlsWriterDynamic;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;
    /**
     * Set in onCreateView and released in onDestroyView; calling unbind a second time throws.
     */
    Unbinder unbinder;

    private ContentVisitorDynmicAdapter adapter;
    /**
     * The adapter is built on this same list instance in initListView, so callbacks change it in
     * place and then call notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<DynamicVo> dynamicVos = new ArrayList<>();
    /**
     * Created in onCreateView with 15; its index decides whether a reply in showDynamic is a first
     * page or an appended one.
     */
    private PageManager pageManager;
    private BatchProgressCallback presenter;
    private int adapterType = 0;
    /**
     * Both this and adapterType are read back from the arguments in onCreateView, so the stored
     * arguments, not these initial values, reach the adapter and presenter.
     */
    private int userId = 0;

    /** For the fragment manager when it restores the page; the values come back from the arguments. */
    public WriterVisitorDynamicFragment() {
    }

    /**
     * Stores both values in a new arguments Bundle as well as in the fields, so a fragment the
     * framework rebuilds through the empty constructor can read them back in onCreateView;
     * setArguments is allowed here because the fragment is not yet attached.
     */
    public WriterVisitorDynamicFragment(int userId,int adapterType) {
        this.userId = userId;
        this.adapterType = adapterType;
        setArguments(new Bundle());
        getArguments().putInt("userId", userId);
        getArguments().putInt("adapterType", adapterType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the arguments rather than the fields, since on a recreated fragment only the
        // arguments survive.
        userId = getArguments().getInt("userId");
        adapterType = getArguments().getInt("adapterType");
        // With a null parent the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_writer_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        // Views are bound before initListView uses them, and the presenter exists before the first
        // request below.
        presenter = new WriterDynamicPresenter(this);
        initListView();
        pageManager = new PageManager(15);
        // The first request goes out at the fresh index, so its reply takes the isFirstIndex
        // branch in showDynamic and replaces the list.
        presenter.loadUserDynamics(pageManager.getPageIndex(), pageManager.getPageSize(), userId);
        return view;
    }

    private void initListView() {
        // The adapter gets the application context rather than the activity, plus adapterType
        // unchanged.
        adapter = new ContentVisitorDynmicAdapter(getActivity().getApplicationContext(), dynamicVos, adapterType);
        adapter.setListener(this);
        xlsWriterDynamic.setAdapter(adapter);
        // Pull-to-refresh is off; paging only moves forward through load-more.
        xlsWriterDynamic.setPullRefreshEnable(false);
        xlsWriterDynamic.setXListViewListener(this);
        // Kept hidden until showDynamic receives a non-empty first page.
        xlsWriterDynamic.setVisibility(View.GONE);
        xlsWriterDynamic.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The null checks in showDynamic and showLoadError rely on this to
        // drop replies that arrive after the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.txt_empty_data, R.id.facybtn_reload_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_empty_data:
                break;
            case R.id.facybtn_reload_data:
                break;
        }
    }

    @Override
    public void showDynamic(DynamicResponse response) {
        if (vLoadDataProgress != null) {
            vLoadDataProgress.setVisibility(View.GONE);
            ArrayList<DynamicVo> dynamicVoList = response.getData();
            // Non-empty reply: a first page replaces the list, a later page appends. With page
            // size 15, a first page of 15 leaves load-more on; a second page of 9 is appended for
            // 24 rows and load-more is turned off because 9 < 15.
            if (dynamicVoList != null && dynamicVoList.size() > 0) {
                if (pageManager.isFirstIndex()) {
                    xlsWriterDynamic.setVisibility(View.VISIBLE);
                    dynamicVos.clear();
                    dynamicVos.addAll(dynamicVoList);
                } else {
                    dynamicVos.addAll(dynamicVoList);
                }
                if (dynamicVoList.size() < pageManager.getPageSize()) {
                    xlsWriterDynamic.setPullLoadEnable(false);
                    xlsWriterDynamic.stopLoadMore();
                } else {
                    xlsWriterDynamic.setPullLoadEnable(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page swaps the list for the empty-data view; an empty later page
                // only stops load-more and keeps the rows already shown.
                if (pageManager.isFirstIndex()) {
                    xlsWriterDynamic.setVisibility(View.GONE);
                    vEmptyData.setVisibility(View.VISIBLE);
                } else {
                    xlsWriterDynamic.setPullLoadEnable(false);
                    xlsWriterDynamic.stopLoadMore();
                }
            }
        }
    }

    @Override
    public void showLoadError(String msg, int status) {
        // The list view is checked because unbind clears all four bound views together; the error
        // view then takes the place of both the list and the progress view.
        if (xlsWriterDynamic != null) {
            xlsWriterDynamic.setVisibility(View.GONE);
            vLoadDataProgress.setVisibility(View.GONE);
            vCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateDynamicThumb(int pid, int thumb) {
        // pid is an index into dynamicVos, not a content id. The flag takes the new state and the
        // count moves by one: a count of 10 becomes 11 with thumb 1 and 9 with any other value.
        DynamicVo vo = dynamicVos.get(pid);
        vo.setThumb(thumb);
        synchronized (this) {
            if (thumb == 1) {
                vo.setThumbCount(vo.getThumbCount() + 1);
            } else {
                vo.setThumbCount(vo.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDynamicThumbError(String msg, int ex) {
        ToastUtils.show(msg);
    }

    /**
     * Applies the same count rule as updateDynamicThumb.
     */
    @Override
    public void updateVideoThumb(int pid, int thumb) {
        DynamicVo vo = dynamicVos.get(pid);
        vo.setThumb(thumb);
        synchronized (this) {
            if (thumb == 1) {
                vo.setThumbCount(vo.getThumbCount() + 1);
            } else {
                vo.setThumbCount(vo.getThumbCount() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVideoThumbError(String msg, int ex) {
        ToastUtils.show(msg);
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Requests the page at the current index; onRefresh resets the index and onLoadMore advances
     * it before calling this.
     */
    public void loadData() {
        presenter.loadUserDynamics(pageManager.getPageIndex(), pageManager.getPageSize(), userId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as a non-data row: position p maps to dynamicVos index p - 1, and
        // taps at 0 or on an empty list do nothing. The adapter callbacks differ, as their
        // positions index dynamicVos directly.
        if (dynamicVos.size() > 0 && position > 0) {
            DynamicVo dynamicVo = dynamicVos.get(position - 1);
            // dynamicType 1 picks a detail screen by contentTypeCode (1, 2 or 3), types 2 and 3
            // both open TransitionActivity, and 4 and 5 open WeDynamicDetailActivity and
            // WeVideoDetailActivity; other types, or a type-1 item with another code, open
            // nothing.
            switch (dynamicVo.getDynamicType()) {
                case 1:
                    if (dynamicVo.getContentTypeCode() == 1) {
                        Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                        intent.putExtra("contentId", dynamicVo.getContentId());
                        intent.putExtra("contentTypeCode", dynamicVo.getContentTypeCode());
                        // A cover that StringUtils.isEmpty reports as empty is sent as an empty
                        // string.
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? "" : dynamicVo.getCoverUrl1());
                        startActivity(intent);
                    } else if (dynamicVo.getContentTypeCode() == 2) {
                        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("contentId", dynamicVo.getContentId());
                        intent.putExtra("contentTypeCode", dynamicVo.getContentTypeCode());
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? "" : dynamicVo.getCoverUrl1());
                        startActivity(intent);
                    } else if (dynamicVo.getContentTypeCode() == 3) {
                        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                        intent.putExtra("contentId", dynamicVo.getContentId());
                        intent.putExtra("contentTypeCode", dynamicVo.getContentTypeCode());
                        intent.putExtra("coverUrl1", StringUtils.isEmpty(dynamicVo.getCoverUrl1()) ? "" : dynamicVo.getCoverUrl1());
                        startActivity(intent);
                    }
                    break;
                case 2:
                    Intent intent2 = new Intent(getActivity(), TransitionActivity.class);
                    // live_id is put as a Long, so the receiver must read it as a long; trans_type
                    // is 3 for both dynamic types 2 and 3.
                    intent2.putExtra("live_id", Long.valueOf(dynamicVo.getContentId()));
                    intent2.putExtra("trans_type", 3);
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(getActivity(), TransitionActivity.class);
                    intent3.putExtra("live_id", Long.valueOf(dynamicVo.getContentId()));
                    intent3.putExtra("trans_type", 3);
                    startActivity(intent3);
                    break;
                case 4:
                    Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
                    intent.putExtra("wedynamic_id", dynamicVo.getContentId());
                    startActivity(intent);
                    break;
                case 5:
                    Intent intent1 = new Intent(getActivity(), WeVideoDetailActivity.class);
                    intent1.putExtra("WE_VIDEO_SOURCE", 2);
                    intent1.putExtra("WE_VIDEO_ID", dynamicVo.getContentId());
                    intent1.putExtra("WE_VIDEO_INPUT_SOURCE", 1);
                    startActivity(intent1);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands results to UMShareAPI before the base class, since the share SDK needs them to
        // complete platform share screens opened from the share window.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRefresh() {
        // Back to the first index, so the reply replaces the list in showDynamic.
        pageManager.initPageIndex();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances the index before loading, so showDynamic sees a non-first index and appends.
        pageManager.getNexPageIndex();
        loadData();
    }

    /**
     * 分享图文动态
     */
    private void shareImageDynamic(final int postion) {
        // postion comes from the adapter callback and indexes dynamicVos with no header offset.
        final DynamicVo dynamicVo = dynamicVos.get(postion);
        UMImage umImage;
        // Thumbnail is the item's first image, or the head image when there are none.
        if (dynamicVo.getImages() != null && dynamicVo.getImages().size() > 0) {
            umImage = new UMImage(getActivity(), dynamicVo.getImages().get(0));
        } else {
            umImage = new UMImage(getActivity(), dynamicVo.getHeadImage());
        }
        // With no title, the content falls back to a fixed app label and the SMS body drops the
        // bracketed part; with title T the SMS body is T in brackets, a fixed tag, then the share
        // URL.
        String contentTitle = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "示例资讯-微头条" : dynamicVo.getContentTitle();
        String smsContent = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "" : "【" + dynamicVo.getContentTitle() + "】";
        SharePopupWindow2.ShareBuilder builder = new SharePopupWindow2.ShareBuilder()
                .setThumb(umImage)
                .setUrl(dynamicVo.getShareUrl())
                .setContent(contentTitle)
                .setTitle(dynamicVo.getName() + "的新动态")
                .setSmsTitle(contentTitle)
                .setSmsBody(smsContent + "【示例资讯-微头条】" + dynamicVo.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // Records the share by content id once the share window reports success.
                        presenter.recordDynamicShare(dynamicVo.getContentId());
                    }
                });
        SharePopupWindow2 window = builder.build(getActivity());
        // The popup is anchored on a view inside this fragment's root; getView() returns a view
        // only while the fragment's view exists.
        window.show(getView().findViewById(R.id.v_writer_dynamic));
    }

    @Override
    public View getScrollableView() {
        return xlsWriterDynamic;
    }

    @Override
    public void onThumbClick(int position) {

        // Without a login, a toast and the quick login screen replace the request.
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            DynamicVo vo = dynamicVos.get(position);
            // Sends the toggled state (0 becomes 1, anything else 0) with position last;
            // updateDynamicThumb reads its pid argument as a dynamicVos index, so both must refer
            // to the same entry.
            presenter.thumbDynamic(vo.getContentId(), 0, vo.getPid(), vo.getThumb() == 0 ? 1 : 0, position);
        } else {
            ToastUtils.show("点赞前需要登录哦~");
            Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onShareClick(int pid) {
        shareImageDynamic(pid);
    }

    @Override
    public void onVideoThumbClick(int pid) {
        // Unlike onThumbClick, video likes first pass LoginUtils.isClickAllowed; a refused click
        // shows a slow-down toast and sends nothing.
        if (LoginUtils.isClickAllowed()) {
            if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
                DynamicVo vo = dynamicVos.get(pid);
                presenter.thumbVideo(vo.getContentId(), 0, vo.getPid(), vo.getThumb() == 0 ? 1 : 0, pid);
            } else {
                ToastUtils.show("点赞前需要登录哦~");
                Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
                startActivity(intent);
            }
        } else {
            ToastUtils.show("您点击太快了，请稍后再试~");
        }
    }

    @Override
    public void onVideoShareClick(int pid) {
        shareVideoDynamic(pid);
    }

    /**
     * 分享视频动态
     */
    private void shareVideoDynamic(final int postion) {
        // postion indexes dynamicVos directly, as in shareImageDynamic.
        final DynamicVo dynamicVo = dynamicVos.get(postion);
        UMImage umImage;
        // Thumbnail is the cover when non-empty, else the head image; title and SMS text follow
        // the shareImageDynamic rule with a different fixed label.
        if (!StringUtils.isEmpty(dynamicVo.getCoverUrl1())) {
            umImage = new UMImage(getActivity(), dynamicVo.getCoverUrl1());
        } else {
            umImage = new UMImage(getActivity(), dynamicVo.getHeadImage());
        }
        String contentTitle = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "示例资讯-小视频" : dynamicVo.getContentTitle();
        String smsBody = StringUtils.isEmpty(dynamicVo.getContentTitle()) ? "" : "【" + dynamicVo.getContentTitle() + "】";
        SharePopupWindow2.ShareBuilder builder = new SharePopupWindow2.ShareBuilder()
                .setThumb(umImage)
                .setUrl(dynamicVo.getShareUrl())
                .setContent(contentTitle)
                .setTitle(dynamicVo.getName() + "的新动态")
                .setSmsTitle(contentTitle)
                .setSmsBody(smsBody + "【示例资讯-小视频】" + dynamicVo.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // Video shares report through recordVideoShare, while image shares use
                        // recordDynamicShare.
                        presenter.recordVideoShare(dynamicVo.getContentId());
                    }
                });
        SharePopupWindow2 window = builder.build(getActivity());
        window.show(getView().findViewById(R.id.v_writer_dynamic));
    }
}
