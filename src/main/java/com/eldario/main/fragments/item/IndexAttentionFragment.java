/*
 * Shows a paged list of content from followed sources. IndexAttentionPresenter loads each page and
 * calls back into showContents or showError, with the fragment acting as its ContentListView2. The
 * user pid read from SpUtils is kept in savedState and checked again in onResume, so a login or
 * logout made elsewhere clears the list and then either reloads page one or shows the un-login
 * view. XListView drives pull-to-refresh and load-more, and the setPrepared/setLazyLoaded flags
 * record which kind of load is running. Item taps open a screen chosen by content type, the
 * adapter forwards thumb and share actions, and EventBus events hide the list on logout or remove
 * a deleted item.
 */
package com.eldario.main.fragments.item;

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

import com.eldario.base.lazy.LazyPresenterFragment;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.ExitLoginEvent;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.IndexAttentionLsAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.fragments.model.Pair;
import com.eldario.main.fragments.model.Triple;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.IndexAttentionPresenter;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.ContentListView2;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class IndexAttentionFragment extends LazyPresenterFragment implements AdapterView.OnItemClickListener, ContentListView2, XListView.XListViewListener, IndexAttentionLsAdapter.ItemActionListener {

    @BindView(R.id.recy_attention_ls)
    XListView mRecyLs;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_common_un_login)
    View mVUnLogin;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    private IndexAttentionLsAdapter adapter;
    /**
     * The adapter's backing list, handed to it once in setupList; it is only cleared, refilled and
     * trimmed in place so the adapter keeps seeing the same object.
     */
    private ArrayList<ContentVo> contentList = new ArrayList<>();
    protected PageManager pageManager;//分页管理

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * User pid seen at the last load; onResume treats a current pid of 0 as logged out.
     */
    private int savedState = 0;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_index_attention, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration here is paired with the unregister in onDestroyView, so the event handlers
        // only run while the view exists.
        EventBus.getDefault().register(this);
        // Must come after ButterKnife.bind, because setupList uses mRecyLs, which is null until
        // binding.
        setupList();
        // Page size 15 matches the literal 15 that showContents uses to decide whether more pages
        // exist.
        pageManager = new PageManager(15);

        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            mVUnLogin.setVisibility(View.GONE);
            // Stores the pid this load belongs to so onResume can detect a later account change.
            savedState = SpUtils.getUserPid(getActivity());
            pageManager.initPageIndex();
            ((IndexAttentionPresenter) presenter).loadAttentionContents(pageManager.getPageIndex(), pageManager.getPageSize());
            // The progress view stays up until showContents or showError hides it.
            mVLoadDataProgress.setVisibility(View.VISIBLE);
        } else {
            mVUnLogin.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts when the pid changed since the last load. Saved 0 and now 42 clears the list,
        // hides the un-login view and requests page one. Saved 42 and now 0 clears the list and
        // shows the un-login view without a request.
        if (savedState != SpUtils.getUserPid(getActivity().getApplicationContext())) {
            savedState = SpUtils.getUserPid(getActivity());
            if (savedState == 0) {
                contentList.clear();
                adapter.notifyDataSetChanged();
                mVUnLogin.setVisibility(View.VISIBLE);
            } else {
                contentList.clear();
                adapter.notifyDataSetChanged();
                mVUnLogin.setVisibility(View.GONE);
                savedState = SpUtils.getUserPid(getActivity());
                pageManager.initPageIndex();
                ((IndexAttentionPresenter) presenter).loadAttentionContents(pageManager.getPageIndex(), pageManager.getPageSize());
                mVLoadDataProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupList() {
        adapter = new IndexAttentionLsAdapter(getActivity(), contentList);
        adapter.setListener(this);
        mRecyLs.setAdapter(adapter);
        mRecyLs.setXListViewListener(this);
        // Row taps go to onItemClick; pull gestures go to onRefresh and onLoadMore.
        mRecyLs.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(ExitLoginEvent exitLoginEvent) {
        // Only swaps visibility; the list and savedState are left as they are, and onResume resets
        // them once the stored pid has changed.
        mRecyLs.setVisibility(View.GONE);
        mVUnLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onUserVisibleChanged(boolean mVisible) {
        super.onUserVisibleChanged(mVisible);
        // When the tab becomes visible with items loaded, posts Triple(4, 0) and saves the first
        // item's publish date. Any exception from saving is ignored so that a visibility change
        // never fails.
        if (mVisible && contentList != null && contentList.size() > 0) {
            EventBus.getDefault().post(new Triple(4, 0));
            try {
                SpUtils.savePublisherDate(getContext().getApplicationContext(), contentList.get(0).getPublishDate());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showContents(ArrayList<ContentVo> contentList) {
        // Clearing both in-flight flags lets tryAutoRefresh start a refresh again.
        setLazyLoaded(false);
        setPrepared(false);
        mVCommonNetError.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.GONE);
        mRecyLs.setVisibility(View.VISIBLE);
        mRecyLs.stopRefresh();
        if (contentList != null && contentList.size() > 0) {
            // Page one replaces the whole list, and only then is the visible-tab event and first
            // publish date recorded; later pages are appended.
            if (pageManager.isFirstIndex()) {
                this.contentList.clear();
                this.contentList.addAll(contentList);
                if (mVisible) {
                    EventBus.getDefault().post(new Triple(4, 0));
                    try {
                        SpUtils.savePublisherDate(getContext().getApplicationContext(), this.contentList.get(0).getPublishDate());
                    } catch (Exception e) {
                    }
                }
            } else {
                this.contentList.addAll(contentList);
            }
            adapter.notifyDataSetChanged();
            // A page shorter than the page size is taken as the last one. For example, 12 items
            // disables pull-to-load, while 15 keeps it enabled for the next request.
            if (contentList.size() < 15) {
                //没有更多文章了，禁止上拉加载更多功能
                mRecyLs.setPullLoadEnable(false);
                mRecyLs.stopLoadMore();
            } else {
                mRecyLs.setPullLoadEnable(true);
            }
        } else {
            // An empty first page shows the empty view. An empty later page only ends load-more
            // and keeps the items already shown.
            if (pageManager.isFirstIndex()) {
                mRecyLs.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mRecyLs.setPullLoadEnable(false);
                mRecyLs.stopLoadMore();
            }
        }
    }

    /**
     * Resets the in-flight flags, stops the loading indicators and shows the error view when
     * nothing is listed.
     */
    @Override
    public void showError(String s) {
        setLazyLoaded(false);
        setPrepared(false);
        mVLoadDataProgress.setVisibility(View.GONE);
        mRecyLs.stopRefresh();
        mRecyLs.stopLoadMore();
        // Steps the page index back by one when the failed request was not page one, so the next
        // load-more asks for that page again.
        if (!pageManager.isFirstIndex()) {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
        }
        // The full-screen error view only replaces the list when nothing is listed; otherwise the
        // existing items stay visible.
        if (contentList.isEmpty()) {
            mRecyLs.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDynamicMenuClick(int position) {

    }

    @Override
    public void updateDynamicThumb(int contentId, int contentTypeCode) {
        // Runs under the fragment's monitor. contentId is used directly as a position in
        // contentList. A contentTypeCode of 0 clears the thumb and decrements the count; any other
        // value increments it, so a count of 5 with code 1 becomes 6.
        synchronized (this) {
            ContentVo contentVo = contentList.get(contentId);
            contentVo.setThumb(contentTypeCode);
            if (contentTypeCode == 0) {
                contentVo.setCount(contentVo.getCount() - 1);
            } else {
                contentVo.setCount(contentVo.getCount() + 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDynamicThumbError(String message, int statusCode) {
        ToastUtils.show(message);
    }

    @Override
    public void updateVideoThumb(int contentId, int contentTypeCode) {
        // Same index and count rule as updateDynamicThumb.
        synchronized (this) {
            ContentVo contentVo = contentList.get(contentId);
            contentVo.setThumb(contentTypeCode);
            if (contentTypeCode == 0) {
                contentVo.setCount(contentVo.getCount() - 1);
            } else {
                contentVo.setCount(contentVo.getCount() + 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVideoThumbError(String message, int statusCode) {
        ToastUtils.show(message);
    }

    @Override
    public void onRefresh() {
        // A refresh re-enables load-more, which a short page may have disabled, and restarts from
        // the first page index.
        mRecyLs.setPullLoadEnable(true);
        pageManager.initPageIndex();
        // Marks a refresh in flight so tryAutoRefresh does nothing until showContents or showError
        // clears the flag.
        setPrepared(true);
        ((IndexAttentionPresenter) presenter).loadAttentionContents(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        // Marks a load-more in flight, and the page index comes from getNexPageIndex rather than
        // the current index.
        setLazyLoaded(true);
        ((IndexAttentionPresenter) presenter).loadAttentionContents(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @OnClick({R.id.facybtn_reload_data, R.id.facybtn_un_login, R.id.facy_btn_reload})
    public void onViewClicked(View view) {
        // Both reload buttons restart from page one and differ only in which view they hide, the
        // network-error view or the empty view; the un-login button opens the login screen.
        switch (view.getId()) {
            case R.id.facybtn_reload_data:
                //重新请求服务器
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                pageManager.initPageIndex();
                ((IndexAttentionPresenter) presenter).loadAttentionContents(pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case R.id.facybtn_un_login:
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                break;
            case R.id.facy_btn_reload:
                //重新请求服务器
                mVEmptyData.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                pageManager.initPageIndex();
                ((IndexAttentionPresenter) presenter).loadAttentionContents(pageManager.getPageIndex(), pageManager.getPageSize());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转至相应界面
        if (position > 0 && contentList.size() > 0) {
            ContentVo vo = contentList.get(position - 1);
            // An advFlag of 1 is checked before the type code, so such an item always opens its
            // advertising URL in the web screen.
            if (vo.getAdvFlag() == 1) {
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG, vo.getAdvertisingUrl());
                startActivity(intent);
            } else {
                //跳转
                if (vo.getContentTypeCode() == 1) {
                    //图片
                    Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                    intent.putExtra("contentId", vo.getContentId());
                    intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                    intent.putExtra("position", position - 1);
                    intent.putExtra("classificationId", 14);
                    startActivity(intent);
                } else if (vo.getContentTypeCode() == 2) {
                    //视频
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("contentId", vo.getContentId());
                    intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                    //判断防空
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(vo.getCoverUrl1()) ? "" : vo.getCoverUrl1());
                    intent.putExtra("position", position - 1);
                    intent.putExtra("classificationId", 14);
                    startActivity(intent);
                } else if (vo.getContentTypeCode() == 3) {
                    Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                    intent.putExtra("contentId", vo.getContentId());
                    intent.putExtra("contentTypeCode", vo.getContentTypeCode());
                    intent.putExtra("position", position - 1);
                    intent.putExtra("classificationId", 14);
                    startActivity(intent);
                } else if (vo.getContentTypeCode() == 4 || vo.getContentTypeCode() == 5) {
                    Intent intent = new Intent(getActivity(), TransitionActivity.class);
                    // Type codes 4 and 5 share one path, which passes the id as a Long, and any
                    // code outside 1 to 7 opens nothing.
                    intent.putExtra("live_id", Long.valueOf(vo.getContentId()));
                    intent.putExtra("trans_type", 3);
                    startActivity(intent);
                } else if (vo.getContentTypeCode() == 6) {
                    Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
                    intent.putExtra("wedynamic_id", vo.getContentId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (vo.getContentTypeCode() == 7) {
                    Intent intent = new Intent(getActivity(), WeVideoDetailActivity.class);
                    intent.putExtra("WE_VIDEO_SOURCE", 2);
                    intent.putExtra("WE_VIDEO_ID", vo.getContentId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Triggers the list's own refresh only when neither a pull refresh nor a load-more is in
     * flight.
     */
    public void tryAutoRefresh() {
        if (!isPrepared() && !isLazyLoaded()) {
            mRecyLs.autoRefresh();
        }
    }

    /**
     * createPresenter delegates here, so a subclass can supply another presenter by overriding
     * this method.
     */
    protected IndexAttentionPresenter buildPresenter() {
        return new IndexAttentionPresenter();
    }

    @Override
    public void onDynamicThumbClick(int position) {
        // Asks for the opposite of the current thumb state: 0 becomes 1 and any other value
        // becomes 0. The list position is passed along with the content id.
        ContentVo contentVo = contentList.get(position);
        if (contentVo != null) {
            ((IndexAttentionPresenter) presenter).thumbDynamic(contentVo.getContentId(), 0, contentVo.getPid(), contentVo.getThumb() == 0 ? 1 : 0, position);
        }
    }

    @Override
    public void onDynamicShareClick(int position) {
        shareNews(position);
    }

    @Override
    public void onVideoThumbClick(int position) {
        // Unlike the dynamic thumb, the video thumb is gated by LoginUtils.isClickAllowed, and a
        // refused tap only shows a toast.
        if (LoginUtils.isClickAllowed()) {
            ContentVo contentVo = contentList.get(position);
            if (contentVo != null) {
                ((IndexAttentionPresenter) presenter).thumbWeVideo(contentVo.getContentId(), 0, contentVo.getPid(), contentVo.getThumb() == 0 ? 1 : 0, position);
            }
        } else {
            ToastUtils.show("您点击太快了，请稍后再试~");
        }

    }

    @Override
    public void onVideoShareClick(int position) {
        shareVideo(position);
    }

    private void shareNews(final int position) {
        final ContentVo contentVo = contentList.get(position);
        UMImage thumb;
        // The share thumbnail is the first image when there is one, otherwise getHeadSculpture.
        if (contentVo.getImages() != null && contentVo.getImages().size() > 0) {
            thumb = new UMImage(getActivity(), contentVo.getImages().get(0));
        } else {
            thumb = new UMImage(getActivity(), contentVo.getHeadSculpture());
        }
        String content;//大内容
        if (StringUtils.isEmpty(contentVo.getContentTitle())) {
            content = "星河快报-微头条";
        } else {
            content = contentVo.getContentTitle();
        }

        // The SMS header is empty when there is no title, so the SMS body then starts with the
        // fixed label.
        String header = StringUtils.isEmpty(contentVo.getContentTitle()) ? "" : "【" + contentVo.getContentTitle() + "】";//短信时-分享的头部

        // A successful share reports the content id to the presenter, and the popup is shown
        // against v_index_attention in the fragment's view.
        new SharePopupWindow2.ShareBuilder()
                .setThumb(thumb)//缩略图
                .setUrl(contentVo.getShareUrl())//链接
                .setContent(content)//内容
                .setTitle(contentVo.getWriterName() + "的新动态")//标题
                .setSmsTitle(content)
                .setSmsBody(header + "【星河快报-微头条】" + contentVo.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        ((IndexAttentionPresenter) presenter).reportDynamicShare(contentVo.getContentId());
                    }
                })
                .build(getActivity()).show(getView().findViewById(R.id.v_index_attention));
    }

    private void shareVideo(final int position) {
        final ContentVo contentVo = contentList.get(position);
        UMImage thumb;
        // Same fallback as shareNews, but the first choice is the cover URL instead of the first
        // image.
        if (!StringUtils.isEmpty(contentVo.getCoverUrl1())) {
            thumb = new UMImage(getActivity(), contentVo.getCoverUrl1());
        } else {
            thumb = new UMImage(getActivity(), contentVo.getHeadSculpture());
        }
        String content;//大内容
        if (StringUtils.isEmpty(contentVo.getContentTitle())) {
            content = "星河快报-小视频";
        } else {
            content = contentVo.getContentTitle();
        }

        String header = StringUtils.isEmpty(contentVo.getContentTitle()) ? "" : "【" + contentVo.getContentTitle() + "】";//短信时-分享的头部

        new SharePopupWindow2.ShareBuilder()
                .setThumb(thumb)//缩略图
                .setUrl(contentVo.getShareUrl())//链接
                .setContent(content)//内容
                .setTitle(contentVo.getWriterName() + "的小视频")//标题
                .setSmsTitle(content)
                .setSmsBody(header + "【星河快报-小视频】" + contentVo.getShareUrl())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        ((IndexAttentionPresenter) presenter).reportWeVideoShare(contentVo.getContentId());
                    }
                })
                .build(getActivity()).show(getView().findViewById(R.id.v_index_attention));
    }

    /**
     * Removes the first item whose type code equals the pair's first value and whose id equals its
     * second. The break after removal stops the loop, so the index shift from remove never
     * matters. Emptying the list shows the empty view, and nothing happens when the list view is
     * unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelAppContentEvent(Pair pair) {
        if (mRecyLs != null && contentList != null && contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                ContentVo vo = contentList.get(i);
                if (vo.getContentTypeCode() == pair.getFirst() && vo.getContentId() == pair.getSecond()) {
                    contentList.remove(i);
                    adapter.notifyDataSetChanged();
                    if (contentList.isEmpty()) {
                        mRecyLs.setVisibility(View.GONE);
                        mVEmptyData.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }
}
