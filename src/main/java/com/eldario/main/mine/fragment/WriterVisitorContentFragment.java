/*
 * Shows the paged list of content for one writer id and opens a detail screen for the tapped item.
 * The id travels in the fragment arguments. onCreateView reads it, binds the views, wires
 * ContentAdapter over the shared contents list and asks WriterContentPresenter for the first page
 * of 15 for that id. Replies come back through showContent, which replaces rows at the first index
 * and appends them otherwise, or through showError. onLoadMore advances the page index unless the
 * last load-more failed, onRefresh resets it, and both then call loadPage with the same id.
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
import com.eldario.mvp.PairActionCallback;
import com.eldario.presenter.WriterContentPresenter;
import com.eldario.utils.StringUtils;
import com.eldario.view.ContentCommonView;

import java.util.ArrayList;

/**
 * ValidFragment lint is suppressed because writerPid arrives through a constructor argument; it
 * is kept in the arguments Bundle too, for a restored fragment.
 */
@SuppressLint("ValidFragment")
public class WriterVisitorContentFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener, ContentCommonView, XListView.XListViewListener {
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
     * The adapter wraps this list, so changes made here appear after notifyDataSetChanged.
     */
    private ArrayList<ContentVo> contents = new ArrayList<>();
    private PairActionCallback presenter;
    private PageManager pageManager;
    /**
     * Reread from the arguments in onCreateView. That copy is the one sent with every request.
     */
    private int writerPid = 0;
    /**
     * Set when a load-more request fails, so the next load-more asks for the same page again.
     */
    private boolean loadMoreFailed = false;
    Unbinder unbinder;

    /** For the fragment manager when it restores the page; the values come back from the arguments. */
    public WriterVisitorContentFragment() {
    }

    public WriterVisitorContentFragment(int writerPid) {
        this.writerPid = writerPid;
        // getArguments() returns null until a Bundle is set, so the Bundle is attached first. The
        // id goes under the key "contentType", which onCreateView reads back.
        setArguments(new Bundle());
        getArguments().putInt("contentType", writerPid);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must use the same key as the constructor. With any other key getInt returns 0, and
        // that id would be requested.
        writerPid = getArguments().getInt("contentType");
        View v_zhibo = inflater.inflate(R.layout.fragment_wirter_content, null);
        unbinder = ButterKnife.bind(this, v_zhibo);
        initViews();
        // The first page is requested here, since lazyLoad() is empty. pageManager must exist
        // before loadContentsByPid reads it.
        presenter = new WriterContentPresenter(this);
        pageManager = new PageManager(15);
        presenter.loadContentsByPid(pageManager.getPageIndex(), pageManager.getPageSize(), writerPid);
        return v_zhibo;
    }

    private void initViews() {
        adapter = new ContentAdapter(getActivity().getApplicationContext(), contents);
        xlsWriterContent.setAdapter(adapter);
        xlsWriterContent.setXListViewListener(this);
        // Pull-to-refresh is turned off, so load-more is the only paging gesture the list offers.
        xlsWriterContent.setPullRefreshEnable(false);
        adapter.notifyDataSetChanged();
        xlsWriterContent.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and the guards in showContent and showError
        // drop late presenter replies.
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

    @Override
    public void showContent(ContentCommonResponse contentCommonResponse) {
        // Null only after unbind(), so a reply arriving once the view is gone is ignored.
        if (vLoadDataProgress == null) return;
        vLoadDataProgress.setVisibility(View.GONE);
        ArrayList<ContentVo> respContent = contentCommonResponse.getData();
        if (respContent != null && respContent.size() > 0) {
            // The first index means a fresh list, so old rows are cleared. Later pages are
            // appended below them.
            if (pageManager.isFirstIndex()) {
                contents.clear();
                contents.addAll(respContent);
            } else {
                contents.addAll(respContent);
            }

            // With a page size of 15, a reply of 7 items disables load-more and a full 15 keeps it
            // on. stopLoadMore runs either way, so the footer leaves its loading state.
            if (respContent.size() < pageManager.getPageSize()) {
                xlsWriterContent.setPullLoadEnable(false);
                xlsWriterContent.stopLoadMore();
            } else {
                xlsWriterContent.setPullLoadEnable(true);
                xlsWriterContent.stopLoadMore();
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page swaps the list for the empty-data view. An empty later page only
            // ends paging.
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
        vLoadDataProgress.setVisibility(View.GONE);
        vEmptyData.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.VISIBLE);
        // A failure at the first index leaves loadMoreFailed clear. On a later page the flag stops
        // onLoadMore from advancing, so if page 3 fails, the next load-more asks for page 3 again.
        if (!pageManager.isFirstIndex()) {
            loadMoreFailed = true;
            xlsWriterContent.stopLoadMore();
        }
    }

    /**
     * Sends the current index, page size and writer id. Callers adjust the index first.
     */
    public void loadPage() {
        presenter.loadContentsByPid(pageManager.getPageIndex(), pageManager.getPageSize(), writerPid);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list header takes position 0
        if (contents.size() > 0 && position > 0) {
            // Position 0 is the header, so a tap at position 4 reads contents.get(3). Codes 1, 2
            // and 3 choose ImagesDetailActivity, VideoPlayerActivity or ContentDetailActivity, and
            // other codes open nothing.
            ContentVo contentVo = contents.get(position - 1);
            if (contentVo.getContentTypeCode() == 1) {
                Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                // When StringUtils.isEmpty reports no cover URL, an empty string is sent instead
                // of the raw value.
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
    public void onRefresh() {
        // Resetting the index lets showContent replace the rows, and clearing the flag lets the
        // next load-more advance normally.
        pageManager.initPageIndex();
        loadMoreFailed = false;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        if (!loadMoreFailed) {
            pageManager.getNexPageIndex();
        }
        loadMoreFailed = false;
        loadPage();
    }

    @Override
    public View getScrollableView() {
        return xlsWriterContent;
    }

    @Override
    public void lazyLoad() {
    }
}
