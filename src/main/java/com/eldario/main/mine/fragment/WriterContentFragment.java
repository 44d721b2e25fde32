/*
 * Shows a writer's content in a paged list and opens an image, video or article screen for the
 * tapped item. onCreateView binds views, attaches the adapter, creates its own
 * WriterContentPresenter and a 15-item PageManager, and requests the first page. The presenter
 * answers through showContent and showError. Pull-to-refresh is switched off, so paging moves
 * forward through onLoadMore. showError steps the stored page index back after a failed later
 * page.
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
import com.eldario.bean.event.StopLoadMoreEvent;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.main.adpater.ContentAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.mvp.PairActionCallback;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.ContentCommonResponse;
import com.eldario.presenter.WriterContentPresenter;
import com.eldario.utils.StringUtils;
import com.eldario.view.ContentCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 作家 作品
 */

@SuppressLint("ValidFragment")
public class WriterContentFragment extends BaseLazyFragment implements
        AdapterView.OnItemClickListener, ContentCommonView, XListView.XListViewListener {

    @BindView(R.id.xls_writer_content)
    XListView xlsWriterContent;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;
    Unbinder binder;

    private ArrayList<ContentVo> contents = new ArrayList<>();
    /**
     * Created here in onCreateView with this fragment as its view, not supplied by the base class.
     */
    private PairActionCallback presenter;
    private ContentAdapter adapter;
    private PageManager pageManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wirter_content, null);
        binder = ButterKnife.bind(this, view);

        setupAdapter();

        presenter = new WriterContentPresenter(this);
        pageManager = new PageManager(15);
        presenter.loadContents(pageManager.getPageIndex(), pageManager.getPageSize());

        return view;
    }

    private void setupAdapter() {

        adapter = new ContentAdapter(getActivity().getApplicationContext(), contents);

        xlsWriterContent.setAdapter(adapter);
        // Pull-to-refresh is off, so onRefresh is not reached through the pull gesture.
        xlsWriterContent.setPullRefreshEnable(false);
        xlsWriterContent.setXListViewListener(this);
        // The list is still empty at this point, so the adapter shows no rows yet.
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
        binder.unbind();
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

    @Override
    public void showContent(ContentCommonResponse response) {

        // After unbind the views are null; late presenter callbacks stop here.
        if (vLoadDataProgress == null) {
            return;
        }
        vLoadDataProgress.setVisibility(View.GONE);

        ArrayList<ContentVo> data = response.getData();
        if (data != null && data.size() > 0) {

            if (pageManager.isFirstIndex()) {

                contents.clear();
                contents.addAll(data);

            } else {

                contents.addAll(data);
            }

            adapter.notifyDataSetChanged();

            // The page size comes from pageManager: with size 15, a reply of 15 items keeps
            // load-more on, while 14 marks the end.
            if (data.size() < pageManager.getPageSize()) {

                xlsWriterContent.setPullLoadEnable(false);
                xlsWriterContent.showNoMoreData();
            } else {

                xlsWriterContent.setPullLoadEnable(true);
            }

        } else {

            // An empty first page hides the list behind the empty panel; an empty later page keeps
            // the rows and disables load-more.
            if (pageManager.isFirstIndex()) {

                xlsWriterContent.setVisibility(View.GONE);
                vEmptyData.setVisibility(View.VISIBLE);

            } else {

                xlsWriterContent.setPullLoadEnable(false);
                xlsWriterContent.showNoMoreData();
            }
        }
    }

    @Override
    public void showError(String msg) {

        if (vLoadDataProgress == null) {
            return;
        }
        // Posted on every error, whichever page failed.
        EventBus.getDefault().post(new StopLoadMoreEvent(1, false));   // 停止加载更多
        // After a failed later page the index is stepped back by one, so it again points at the
        // last page that loaded.
        if (!pageManager.isFirstIndex()) {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
            xlsWriterContent.stopLoadMore();
        }

        vLoadDataProgress.setVisibility(View.GONE);
        vEmptyData.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the currently stored index; callers set or advance pageManager before calling this.
     */
    public void requestPage() {

        presenter.loadContents(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions are offset by one: position 0 is ignored and position n maps to contents[n -
        // 1], so a tap at position 1 opens the first item.
        if (contents.size() > 0 && position > 0) {

            ContentVo contentVo = contents.get(position - 1);

            // Each branch passes the same three extras, with an empty cover URL sent as ""; type
            // codes other than 1, 2 or 3 open nothing.
            if (contentVo.getContentTypeCode() == 1) {
                // 查看图片
                Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentVo.getCoverUrl1()) ?
                        "" : contentVo.getCoverUrl1());
                startActivity(intent);

            } else if (contentVo.getContentTypeCode() == 2) {
                // 播放视频
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentVo.getCoverUrl1()) ?
                        "" : contentVo.getCoverUrl1());
                startActivity(intent);

            } else if (contentVo.getContentTypeCode() == 3) {
                // 展示文章
                Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                intent.putExtra("contentId", contentVo.getContentId());
                intent.putExtra("contentTypeCode", contentVo.getContentTypeCode());
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentVo.getCoverUrl1()) ?
                        "" : contentVo.getCoverUrl1());
                startActivity(intent);
            }
        }

    }

    @Override
    public void onRefresh() {

        // Resets to the first page, so showContent replaces the list instead of appending to it.
        pageManager.initPageIndex();
        requestPage();
    }

    @Override
    public void onLoadMore() {

        // The return value is discarded; requestPage reads getPageIndex, so the request uses
        // whatever index pageManager holds after this call.
        pageManager.getNexPageIndex();
        requestPage();
    }

    /**
     * Exposes the list as this fragment's scrollable view.
     */
    @Override
    public View getScrollableView() {
        return xlsWriterContent;
    }
}
