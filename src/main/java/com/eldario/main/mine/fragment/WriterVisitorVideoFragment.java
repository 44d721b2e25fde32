/*
 * Lists one user's content items page by page in an XListView and opens the matching detail screen
 * on a tap. onCreateView restores userId from the arguments, binds the views and asks
 * WriterVideoPresenter for the first page. Replies come back through showContent and showError,
 * which fill the videos list that ContentAdapter renders. pageManager's index decides whether a
 * reply replaces or appends, and onLoadMore advances it before loadData. On failure showError also
 * posts two EventBus events and steps the page index back.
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
import com.eldario.bean.event.ListViewHeigthEvent;
import com.eldario.bean.event.StopLoadMoreEvent;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.main.adpater.ContentAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.ContentCommonResponse;
import com.eldario.mvp.OperationCallback;
import com.eldario.presenter.WriterVideoPresenter;
import com.eldario.utils.StringUtils;
import com.eldario.view.ContentCommonListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Lint's ValidFragment check is suppressed because a constructor with an argument is used; the
 * value is also kept in the arguments for recreated fragments.
 */
@SuppressLint("ValidFragment")
public class WriterVisitorVideoFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, ContentCommonListView, XListView.XListViewListener {


    @BindView(R.id.xls_writer_content)
    XListView xlsWriterContent;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;

    /**
     * Released in onDestroyView; unbinding twice throws.
     */
    Unbinder unbinder;
    private ContentAdapter adapter;
    /**
     * The adapter renders this same instance, so it is updated in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ContentVo> videos = new ArrayList<>();
    private PageManager pageManager;
    private OperationCallback presenter;
    private int userId = 0;


    /** For the fragment manager when it restores the page; the values come back from the arguments. */
    public WriterVisitorVideoFragment() {
    }

    /**
     * Keeps userId in a new arguments Bundle, which is what onCreateView reads.
     */
    public WriterVisitorVideoFragment(int userId) {
        this.userId = userId;
        setArguments(new Bundle());
        getArguments().putInt("userId", userId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the arguments, which also survive when the framework recreates the fragment
        // through the empty constructor.
        userId = getArguments().getInt("userId");
        View view = inflater.inflate(R.layout.fragment_wirter_content, null);
        unbinder = ButterKnife.bind(this, view);
        // initListView needs the bound views, so it runs after bind; the presenter is created
        // before the first request below.
        initListView();
        presenter = new WriterVideoPresenter(this);
        pageManager = new PageManager(15);
        presenter.loadVideosByPid(userId, pageManager.getPageIndex(), pageManager.getPageSize());
        return view;
    }

    private void initListView() {
        xlsWriterContent.setXListViewListener(this);
        adapter = new ContentAdapter(getActivity().getApplicationContext(), videos);
        xlsWriterContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        xlsWriterContent.setOnItemClickListener(this);
        // Pull-to-refresh is off; paging is load-more only.
        xlsWriterContent.setPullRefreshEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void lazyLoad() {

    }


    public void loadData() {
        presenter.loadVideosByPid(userId, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a data row: position p maps to videos index p - 1. Items whose
        // contentTypeCode is not 1, 2 or 3 open nothing.
        if (videos.size() > 0 && position > 0) {
            ContentVo contentVo = videos.get(position - 1);
            if (contentVo.getContentTypeCode() == 1) {
                Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                // A cover that StringUtils.isEmpty reports as empty is sent as an empty string.
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentVo.getCoverUrl1()) ? "" : contentVo.getCoverUrl1());
                startActivity(intent);
            } else if (contentVo.getContentTypeCode() == 2) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentVo.getCoverUrl1()) ? "" : contentVo.getCoverUrl1());
                startActivity(intent);
            } else if (contentVo.getContentTypeCode() == 3) {
                Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentVo.getCoverUrl1()) ? "" : contentVo.getCoverUrl1());
                startActivity(intent);
            }
        }
    }

    @Override
    public void showContent(ContentCommonResponse response) {
        if (vLoadDataProgress != null) {
            vLoadDataProgress.setVisibility(View.GONE);
            ArrayList<ContentVo> contentVoList = response.getData();
            // With page size 15, a full first page of 15 leaves load-more on; a later page of 4 is
            // appended and load-more is turned off because 4 < 15.
            if (contentVoList != null && contentVoList.size() > 0) {
                if (pageManager.isFirstIndex()) {
                    videos.clear();
                    videos.addAll(contentVoList);
                } else {
                    videos.addAll(contentVoList);
                }
                adapter.notifyDataSetChanged();
                if (contentVoList.size() < pageManager.getPageSize()) {
                    xlsWriterContent.setPullLoadEnable(false);
                    xlsWriterContent.stopLoadMore();
                } else {
                    xlsWriterContent.setPullLoadEnable(true);
                }
            } else {
                // An empty first page shows the empty view in place of the list; an empty later
                // page only stops load-more.
                if (pageManager.isFirstIndex()) {
                    xlsWriterContent.setVisibility(View.GONE);
                    vEmptyData.setVisibility(View.VISIBLE);
                } else {
                    xlsWriterContent.setPullLoadEnable(false);
                    xlsWriterContent.stopLoadMore();
                }
            }
        }
    }

    /**
     * Does nothing after unbind. Otherwise it posts a ListViewHeigthEvent with the error view's
     * current height and a StopLoadMoreEvent to the default EventBus, then shows only the error
     * view.
     */
    @Override
    public void showError(String message) {
        if (vLoadDataProgress == null) {
            return;
        }
        // The height is read before the error view is made visible below, so it is the error
        // view's height at that moment.
        EventBus.getDefault().post(new ListViewHeigthEvent(0, vCommonNetError.getHeight()));
        EventBus.getDefault().post(new StopLoadMoreEvent(2, false));
        // When a later page fails, the index steps back by one (3 becomes 2) and the load-more
        // spinner is stopped.
        if (!pageManager.isFirstIndex()) {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
            xlsWriterContent.stopLoadMore();
        }
        vLoadDataProgress.setVisibility(View.GONE);
        vEmptyData.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Back to the first index, so showContent replaces the list.
        pageManager.initPageIndex();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading so showContent appends; showError steps the index back by one if
        // this request fails.
        pageManager.getNexPageIndex();
        loadData();
    }

    @Override
    public View getScrollableView() {
        return xlsWriterContent;
    }
}
