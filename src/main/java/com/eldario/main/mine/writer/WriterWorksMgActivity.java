/*
 * Shows the signed-in user's published works as a paged list of 15 per request, with
 * pull-to-refresh and pull-up loading. The request helper's callbacks fill the shared contentList
 * and switch between the list, progress, empty and error views. Refresh and a top-status change
 * both restart at the first page, and load-more asks pageManager for the next page index. Tapping
 * a row opens one of three detail screens, chosen by the item's content type code. The header's
 * save action opens the article publishing screen.
 */
package com.eldario.main.mine.writer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.ContentManager;
import com.eldario.main.R;
import com.eldario.main.adpater.ContentMgAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.net.request.GetWriterWorksLsRequest;
import com.eldario.net.response.WriterWorksLsResponse;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 作者管理-作品
 */

public class WriterWorksMgActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, ContentMgAdapter.TopChangeListener, XListView.XListViewListener {

    @BindView(R.id.txt_writer_name)
    TextView mTxtWriterName;
    @BindView(R.id.xls_writer_works)
    XListView mXlsWriterWorks;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;


    /**
     * The adapter is built over this same list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    protected ContentMgAdapter contentAdapter;
    protected ArrayList<ContentManager> contentList = new ArrayList<>();
    /**
     * Read once in onCreate from SpUtils and reused for every page request.
     */
    protected int userId;
    protected PageManager pageManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_writer_works_mg);
        ButterKnife.bind(this);

        // initViews runs before the first request because the response handler calls
        // notifyDataSetChanged on contentAdapter, which initViews creates.
        initViews();

        // The page size of 15 also appears as a literal in handleResponse, which treats a shorter
        // page as the last one.
        pageManager = new PageManager(15);
        userId = SpUtils.getUserPid(getApplicationContext());

         new WorksListRequest()
                .request(getApplicationContext(),userId,pageManager.getPageIndex(),pageManager.getPageSize());
    }

    private void initViews() {
        String userName = SpUtils.getUserName(getApplicationContext());
        mTxtWriterName.setText(userName+"");

        // Passing this makes the adapter report top-status changes to onTopChanged, which reloads
        // from the first page.
        contentAdapter = new ContentMgAdapter(getApplicationContext(), contentList,this);
        mXlsWriterWorks.setAdapter(contentAdapter);
        mXlsWriterWorks.setXListViewListener(this);
        // Both pull gestures start enabled; the response handler turns pull-up loading off once no
        // more pages are expected.
        mXlsWriterWorks.setPullLoadEnable(true);

        mXlsWriterWorks.setPullRefreshEnable(true);

        mXlsWriterWorks.setOnItemClickListener(this);
    }



    @OnClick({R.id.img_common_header_left, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_common_header_left:
                finish();
                break;
            //发布文字
            case R.id.txt_save:
                startActivity(new Intent(this,WriterPublishArticleActivity.class));
                break;
        }
    }

    //下刷新 回调
    @Override
    public void onRefresh() {
        // Clears the old rows at once and resets to the first page; pull-up loading is turned back
        // on because an earlier last page may have disabled it.
        contentList.clear();
        contentAdapter.notifyDataSetChanged();
        pageManager.initPageIndex();
        mXlsWriterWorks.setPullLoadEnable(true);
        new WorksListRequest().request(getApplicationContext(),userId,pageManager.getPageIndex(),pageManager.getPageSize());
    }

    //上拉加载 回调
    @Override
    public void onLoadMore() {
        // The response for this later page is appended, because handleResponse only replaces the
        // list when pageManager reports the first index.
        new WorksListRequest().request(getApplicationContext(),userId,pageManager.getNexPageIndex(),pageManager.getPageSize());
    }

    /**
     *  描述：置顶或取消置顶后的回调，重新加载第一页
     */
    @Override
    public void onTopChanged() {
        // Shows only the progress view while the first page reloads, so the list, empty and error
        // views do not flash stale states.
        vLoadDataProgress.setVisibility(View.VISIBLE);
        mXlsWriterWorks.setVisibility(View.GONE);
        vEmptyData.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.GONE);

        contentList.clear();
        contentAdapter.notifyDataSetChanged();
        pageManager.initPageIndex();
        mXlsWriterWorks.setPullLoadEnable(true);
        new WorksListRequest().request(getApplicationContext(),userId,pageManager.getPageIndex(),pageManager.getPageSize());

    }



    /**
     * @param  parent
     * @param   view
     * @param   position
     * @param   id
     *  描述：item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and position p maps to list index p-1; for example, tapping
        // position 3 opens contentList.get(2).
        if(position>0&&contentList.size()>0){
            ContentManager contentManager = contentList.get(position-1)  ;
            // Type code 1 opens the image detail, 2 the video player and 3 the content detail; any
            // other code does nothing.
            if(contentManager.getContentTypeCode()==1) {
                Intent intent = new Intent(this, ImagesDetailActivity.class);
                intent.putExtra("contentId", contentManager.getContentId());
                intent.putExtra("contentTypeCode", contentManager.getContentTypeCode());
                // A null or empty cover URL is sent as the empty string, so the receiving screen
                // always gets a non-null extra.
                intent.putExtra("coverUrl1", StringUtils.isEmpty(contentManager.getCoverUrl1()) ? "" : contentManager.getCoverUrl1());
                startActivity(intent);

            }else if(contentManager.getContentTypeCode()==2){
                //视频
                Intent intent = new Intent(this,VideoPlayerActivity.class);
                intent.putExtra("contentId",contentManager.getContentId());
                intent.putExtra("contentTypeCode",contentManager.getContentTypeCode());
                intent.putExtra("coverUrl1",StringUtils.isEmpty(contentManager.getCoverUrl1())?"":contentManager.getCoverUrl1());
                startActivity(intent);
            }else if(contentManager.getContentTypeCode()==3){
                Intent intent = new Intent(this,ContentDetailActivity.class);
                intent.putExtra("contentId",contentManager.getContentId());
                intent.putExtra("contentTypeCode",contentManager.getContentTypeCode());
                intent.putExtra("coverUrl1",StringUtils.isEmpty(contentManager.getCoverUrl1())?"":contentManager.getCoverUrl1());
                startActivity(intent);
            }
        }

    }


    /**
     * 加载列表
     */
    private class WorksListRequest extends GetWriterWorksLsRequest{

        @Override
        public void onPostExecute(Object response) {
            // The cast assumes the base request always delivers a WriterWorksLsResponse here.
            WriterWorksLsResponse requestBack = (WriterWorksLsResponse)response;
            handleResponse(requestBack);
        }

        public void handleResponse(WriterWorksLsResponse response){
            // The XListView's own loading state is stopped first, and progress and error views are
            // hidden whatever the outcome.
            mXlsWriterWorks.stopLoading();
            vLoadDataProgress.setVisibility(View.GONE);
            vCommonNetError.setVisibility(View.GONE);
            // Any non-null list counts as data, even an empty one, so an empty first page shows
            // the list rather than the empty view.
            if(response!=null&&response.getData().getList()!=null){
                mXlsWriterWorks.setVisibility(View.VISIBLE);
                vEmptyData.setVisibility(View.GONE);
                // On the first page the list is replaced, so rows left from before a refresh are
                // not kept alongside the new ones.
                if(pageManager.isFirstIndex()) {
                    contentList.clear();
                    contentList.addAll(response.getData().getList());
                }else {
                    contentList.addAll(response.getData().getList());
                }
                contentAdapter.notifyDataSetChanged();

                // With a page size of 15, a page of 9 items marks the end: pull-up loading is
                // turned off and the footer shows that there is no more data.
                if(response.getData().getList().size()<15){
                    mXlsWriterWorks.setPullLoadEnable(false);
                    mXlsWriterWorks.showNoMoreData();
                }
            }else {
                // A missing list on the first page shows the empty-data view; on a later page it
                // only ends paging.
                if(pageManager.isFirstIndex()) {
                    mXlsWriterWorks.setPullLoadEnable(false);
                    vEmptyData.setVisibility(View.VISIBLE);
                }else{
                    mXlsWriterWorks.setPullLoadEnable(false);
                    mXlsWriterWorks.showNoMoreData();
                }
            }
        }
        @Override
        public void onErrorExecute(String error) {
            // The error view replaces the progress and empty views; the message is also shown as a
            // toast, and a pull in progress stops.
            stopLoading();
            vLoadDataProgress.setVisibility(View.GONE);
            vCommonNetError.setVisibility(View.VISIBLE);
            vEmptyData.setVisibility(View.GONE);
            ToastUtils.show(error);
        }
    }


    private void stopLoading(){
        // Stops both pull indicators, since an error can follow either a refresh or a load-more
        // request.
        mXlsWriterWorks.stopRefresh();//刷新
        mXlsWriterWorks.stopLoadMore(); //加载
    }
}
