/*
 * Shows a paged list of content items in an XListView and opens a detail screen for the tapped
 * item. onCreateView binds the views, wires ContentAdapter over the shared contents list and asks
 * WriterVideoPresenter for the first page of 15. The presenter replies through showContent or
 * showError. showContent replaces or appends rows depending on whether the page manager is at its
 * first index, and it decides whether the list may load more. onLoadMore and onRefresh move the
 * page index before loadPage repeats the request, and lastLoadFailed keeps a failed page from
 * being skipped.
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

@SuppressLint("ValidFragment")
public class WriterVideoFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, ContentCommonListView, XListView.XListViewListener {
    @BindView(R.id.xls_writer_content)
    XListView xlsWriterContent;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;

    private ContentAdapter adapter;
    /**
     * The adapter is built over this same list, so showContent changes rows by editing it and then
     * calling notifyDataSetChanged.
     */
    private ArrayList<ContentVo> contents = new ArrayList<>();
    private OperationCallback presenter;
    private PageManager pageManager;
    /**
     * Set by showError and cleared by the next onLoadMore or onRefresh.
     */
    private boolean lastLoadFailed;
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v_zhibo = inflater.inflate(R.layout.fragment_wirter_content, null);
        unbinder = ButterKnife.bind(this, v_zhibo);
        initViews();
        // The first page is requested here, not in lazyLoad(), which is empty. pageManager must
        // exist before loadVideos reads it.
        presenter = new WriterVideoPresenter(this);
        pageManager = new PageManager(15);
        presenter.loadVideos(pageManager.getPageIndex(), pageManager.getPageSize());
        return v_zhibo;
    }

    private void initViews() {
        xlsWriterContent.setXListViewListener(this);
        adapter = new ContentAdapter(getActivity().getApplicationContext(), contents);
        xlsWriterContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        xlsWriterContent.setOnItemClickListener(this);
        // Pull-to-refresh is switched off, leaving load-more as the list's paging gesture.
        xlsWriterContent.setPullRefreshEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. Presenter replies that arrive afterwards are
        // dropped by the null checks in showContent and showError.
        unbinder.unbind();
    }

    @OnClick({R.id.facybtn_reload_data, R.id.txt_empty_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.facybtn_reload_data:
            case R.id.txt_empty_data:
                break;
        }
    }

    /**
     * Requests the page at the current index. Callers move or reset the index first.
     */
    public void loadPage() {
        presenter.loadVideos(pageManager.getPageIndex(), pageManager.getPageSize());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list header takes position 0
        if (contents.size() > 0 && position > 0) {
            // For example, a tap at position 3 opens contents.get(2). Type codes 1, 2 and 3 open
            // ImagesDetailActivity, VideoPlayerActivity and ContentDetailActivity with the same
            // three extras, and any other code does nothing.
            ContentVo contentVo = contents.get(position - 1);
            if (contentVo.getContentTypeCode() == 1) {
                Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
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
    public void showContent(ContentCommonResponse contentCommonResponse) {
        // vLoadDataProgress is null after unbind(), so this drops a reply that arrives once the
        // view is gone.
        if (vLoadDataProgress == null) return;
        vLoadDataProgress.setVisibility(View.GONE);
        ArrayList<ContentVo> respContent = contentCommonResponse.getData();
        if (respContent != null && respContent.size() > 0) {
            // At the first index the reply replaces the shown rows, as after onRefresh. Otherwise
            // it is appended.
            if (pageManager.isFirstIndex()) {
                contents.clear();
                contents.addAll(respContent);
            } else {
                contents.addAll(respContent);
            }
            adapter.notifyDataSetChanged();
            // A short page ends paging. With a page size of 15, a reply of 7 items disables
            // load-more, while a full 15 keeps it on.
            if (respContent.size() < pageManager.getPageSize()) {
                xlsWriterContent.setPullLoadEnable(false);
                xlsWriterContent.stopLoadMore();
            } else
                xlsWriterContent.setPullLoadEnable(true);
        } else {
            // An empty reply for the first page hides the list and shows the empty-data view. For
            // a later page it only ends paging.
            if (pageManager.isFirstIndex()) {
                xlsWriterContent.setVisibility(View.GONE);
                vEmptyData.setVisibility(View.VISIBLE);
            } else {
                xlsWriterContent.setPullLoadEnable(false);
                xlsWriterContent.stopLoadMore();
            }
        }
    }

    @Override
    public void showError(String error) {
        if (vLoadDataProgress == null) return;
        // The flag makes the next onLoadMore request the same page again. It is set on any
        // failure, including a failure on the first page.
        lastLoadFailed = true;
        xlsWriterContent.stopLoadMore();
        vLoadDataProgress.setVisibility(View.GONE);
        vEmptyData.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public View getScrollableView() {
        return xlsWriterContent;
    }

    @Override
    public void onRefresh() {
        // After the reset, showContent treats the reply as a first page and replaces the rows
        // instead of appending.
        pageManager.initPageIndex();
        lastLoadFailed = false;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // The return value is ignored. loadPage() reads the page index from pageManager again.
        // After a failed request the same page is requested again.
        if (!lastLoadFailed) pageManager.getNexPageIndex();
        lastLoadFailed = false;
        loadPage();
    }

    @Override
    public void lazyLoad() {
    }
}
