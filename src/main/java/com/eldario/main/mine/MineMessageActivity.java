/*
 * Shows the signed-in user's notification list, loaded page by page from MineMsgService through
 * Retrofit and RxJava into an XListView that supports pull-to-refresh and load-more. onCreate
 * builds the views, binds the adapter to the shared notifies list, creates a 15-item PageManager
 * and requests the first page. Refresh, the reload button and load-more all go through
 * loadNotifyList, whose results handleNotifyList merges into notifies before the adapter is told
 * to redraw. Whether the page just handled is the first one decides which of the loading, list,
 * empty or network-error views is shown. Tapping a row opens a detail screen chosen by the
 * notification's target type, and tapping a user opens that user's profile page.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.Notify;
import com.eldario.bean.NotifyMessage;
import com.eldario.bean.PageManager;
import com.eldario.bean.extra.WeDynamiCommentExtra;
import com.eldario.bean.vo.UserRole;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.TransitionActivity;
import com.eldario.main.adpater.MineMessageAdapter;
import com.eldario.main.detail.CommentDetailActivity;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.WeDyCommentDetailActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.fragments.model.Triple;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.MineMsgService;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own listener for the back and reload buttons, for row taps, for user taps
 * reported by the adapter and for XListView's refresh and load-more pulls.
 */
public class MineMessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        MineMessageAdapter.UserClickListener, XListView.XListViewListener {

    private ImageView backButton;
    private XListView messageList;

    private MineMessageAdapter messageAdapter;
    /**
     * Backing list for the adapter, which is constructed with this instance; handleNotifyList
     * changes it in place with clear and addAll instead of reassigning it, and
     * notifyDataSetChanged follows each change.
     */
    private ArrayList<Notify> notifies;
    private PageManager pageManager;
    private View loadingView, emptyView, netErrorView;
    private FancyButton reloadButton;


    /**
     * The list is created before onCreate so that initList can hand it to the adapter.
     */
    public MineMessageActivity() {
        notifies = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_system_notice);
        setNeedLogin(true);
        initViews();
        initList();
        // Created after initList but before the first load, because loadNotifyList reads the page
        // size from it. The size 15 has to stay in step with the literal 15 in handleNotifyList,
        // which decides whether another page may exist.
        pageManager = new PageManager(15);
        loadNotifyList(pageManager.getPageIndex());
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_common_header_left);
        messageList = (XListView) findViewById(R.id.xls_system_notice);
        backButton.setOnClickListener(this);
        loadingView = findViewById(R.id.v_load_data_progress);
        // The list stays hidden behind the loading view until the first response reaches onNext or
        // onError.
        messageList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView = findViewById(R.id.v_empty_data);
        netErrorView = findViewById(R.id.v_common_net_error);
        reloadButton = (FancyButton) findViewById(R.id.facybtn_reload_data);
        reloadButton.setOnClickListener(this);
    }

    private void initList() {
        messageAdapter = new MineMessageAdapter(getAppContext(), notifies);
        messageList.setAdapter(messageAdapter);
        messageList.setXListViewListener(this);
        messageList.setPullRefreshEnable(true);
        // Load-more stays off until handleNotifyList receives a full page.
        messageList.setPullLoadEnable(false);
        messageList.setOnItemClickListener(this);
        messageAdapter.setListener(this);
    }


    @Override
    public void onRefresh() {
        messageList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        pageManager.initPageIndex();
        loadNotifyList(pageManager.getPageIndex());
    }

    @Override
    public void onLoadMore() {
        // No reset happens here, so isFirstIndex is false and handleNotifyList appends the new
        // page to what is already shown.
        loadNotifyList(pageManager.getNexPageIndex());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and every other position is shifted down by one, so row n maps to
        // notifies[n-1]; tapping position 3 opens notifies.get(2).
        if (notifies.size() > 0 && position > 0) {
            Notify notify = notifies.get(position - 1);
            NotifyMessage message = notify.getNotifyMessage();
            if (message != null) {
                // Target types map to screens as follows: 2, 4 and 5 open content when contentId >
                // 0; 7 opens the comment; 9 opens the comment if newsId > 0, otherwise content; 6
                // opens live; 10 opens the comment only if newsId > 0; 11–13 and 16 open the
                // dynamic; 14 and 15 open the dynamic comment; 17, 19 and 22 open the video; 18,
                // 20 and 21 open the video with comments. Any other value does nothing.
                int targetType = notify.getTargetType();
                switch (targetType) {
                    case 2:
                    case 4:
                    case 5:
                        if (message.getContentId() > 0) {
                            openContentDetail(message);
                        }
                        break;
                    case 7:
                        openCommentDetail(message);
                        break;
                    // For example, newsId 0 with contentId 42 opens content detail, while newsId 5
                    // opens the comment whatever contentId holds.
                    case 9:
                        if (message.getNewsId() > 0) {
                            openCommentDetail(message);
                        } else if (message.getContentId() > 0) {
                            openContentDetail(message);
                        }
                        break;

                    case 6:
                        openLiveTransition(message);
                        break;

                    case 10:
                        if (message.getNewsId() > 0) {
                            openCommentDetail(message);
                        }
                        break;

                    case 11:
                    case 12:
                    case 13:
                    case 16:
                        openDynamicDetail(message);
                        break;

                    case 14:
                    case 15:
                        openDynamicCommentDetail(message);
                        break;

                    case 17:
                    case 19:
                    case 22:
                        openVideoDetail(message);
                        break;
                    case 18:
                    case 20:
                    case 21:
                        openVideoDetailWithComments(message);
                        break;
                }
            }
        }
    }

    /**
     * Same as openVideoDetail, with SHOW_COMMENT set to true as well.
     */
    private void openVideoDetailWithComments(NotifyMessage message) {
        Intent intent = new Intent(this, WeVideoDetailActivity.class);
        intent.putExtra("WE_VIDEO_SOURCE", 2);
        intent.putExtra("WE_VIDEO_ID", message.getContentId());
        intent.putExtra("SHOW_COMMENT", true);
        startActivity(intent);
    }

    private void openVideoDetail(NotifyMessage message) {
        Intent intent = new Intent(this, WeVideoDetailActivity.class);
        intent.putExtra("WE_VIDEO_SOURCE", 2);
        intent.putExtra("WE_VIDEO_ID", message.getContentId());
        startActivity(intent);
    }

    private void openDynamicCommentDetail(NotifyMessage message) {
        Intent intent = new Intent(this, WeDyCommentDetailActivity.class);
        // The extra is built with -1 as its first argument and the notification's newsId as its
        // second.
        intent.putExtra("wedy_comment", new WeDynamiCommentExtra(-1, message.getNewsId()));
        startActivity(intent);
    }

    private void openDynamicDetail(NotifyMessage message) {
        Intent intent = new Intent(this, WeDynamicDetailActivity.class);
        intent.putExtra("wedynamic_id", message.getContentId());
        startActivity(intent);
    }

    private void openLiveTransition(NotifyMessage message) {
        Intent intent = new Intent(this, TransitionActivity.class);
        // Wrapped in Long.valueOf so the live_id extra is stored as a Long value.
        intent.putExtra("live_id", Long.valueOf(message.getContentId()));
        intent.putExtra("trans_type", 3);
        startActivity(intent);
    }

    /**
     * The notification's newsId is passed as comment_tag.
     */
    private void openCommentDetail(NotifyMessage message) {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("comment_tag", message.getNewsId());
        startActivity(intent);
    }

    /**
     * typeCode 1 opens the images screen, 2 opens the video player and 3 opens the article detail,
     * each receiving contentId and typeCode. Any other code opens nothing.
     */
    private void openContentDetail(NotifyMessage message) {
        if (message.getTypeCode() == 1) {
            Intent intent = new Intent(this, ImagesDetailActivity.class);
            intent.putExtra("contentId", message.getContentId());
            intent.putExtra("contentTypeCode", message.getTypeCode());
            startActivity(intent);
        } else if (message.getTypeCode() == 2) {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("contentId", message.getContentId());
            intent.putExtra("contentTypeCode", message.getTypeCode());
            startActivity(intent);
        } else if (message.getTypeCode() == 3) {
            Intent intent = new Intent(this, ContentDetailActivity.class);
            intent.putExtra("contentId", message.getContentId());
            intent.putExtra("contentTypeCode", message.getTypeCode());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes back to the loading state and requests the first page again after a failure.
            case R.id.facybtn_reload_data:
                messageList.setVisibility(View.GONE);
                netErrorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                pageManager.initPageIndex();
                loadNotifyList(pageManager.getPageIndex());
                break;

            case R.id.img_common_header_left:
                this.finish();
                break;
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so the view
     * updates inside them are made on the UI thread. pageIndex comes from the caller and the page
     * size comes from pageManager.
     */
    private void loadNotifyList(final int pageIndex) {
        NetRetrofit2.instance().getRetrofit()
                .create(MineMsgService.class)
                .getNotifyList(pageIndex, pageManager.getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ArrayList<Notify>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // stopLoading ends any pull indicator. Only a failure while pageManager is
                        // at its first index replaces the list with the error view; a failed later
                        // page keeps the rows already shown and only shows a toast.
                        messageList.stopLoading();
                        if (pageManager.isFirstIndex()) {
                            messageList.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            netErrorView.setVisibility(View.VISIBLE);
                        }
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<ArrayList<Notify>> response) {
                        // Every response, good or bad, first leaves the loading state and makes
                        // the list visible; an error path may then hide the list again.
                        messageList.stopLoading();
                        messageList.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        if (response != null) {
                            if (response.isOk()) {
                                handleNotifyList(response.getData());
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                // On status 1002 the stored user info is cleared and quick login
                                // is opened. Control still falls through to onError, so the
                                // message is shown as a toast and a first-page failure shows the
                                // error view.
                                if (response.getStatusCode() == 1002) {
                                    SpUtils.clearUserInfo(getApplicationContext());
                                    startActivity(new Intent(MineMessageActivity.this, QuickLoginActivity.class));
                                }
                                onError(new Throwable(response.getMessage()));
                            }
                        } else {
                            // A null response is handled like a failure, using a Throwable with no
                            // message.
                            onError(new Throwable());
                        }
                    }
                });
    }

    /**
     * A non-empty first page replaces the list and posts Triple(3, 0) on the default EventBus,
     * while later pages are appended. A page of fewer than 15 items ends paging: 15 items turns
     * load-more on, 7 items turns it off and shows the no-more footer. An empty or null first page
     * shows the empty view, and an empty later page just ends paging.
     */
    private void handleNotifyList(ArrayList<Notify> list) {
        if (list != null && list.size() > 0) {
            if (pageManager.isFirstIndex()) {
                notifies.clear();
                notifies.addAll(list);
                EventBus.getDefault().post(new Triple(3, 0));
            } else {
                notifies.addAll(list);
            }
            if (list.size() < 15) {
                messageList.setPullLoadEnable(false);
                messageList.showNoMoreData();
            } else {
                messageList.setPullLoadEnable(true);
            }
        } else {
            if (pageManager.isFirstIndex()) {
                messageList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                messageList.showNoMoreData();
                messageList.setPullLoadEnable(false);
            }
        }
    }

    /**
     * Writers open WriterIndexV2Activity using the mode extra, and every other role opens
     * OrdinaryUserIndexActivity using visitor_mode. If the id matches the stored user pid the
     * value is 2 and no pid is sent; otherwise the value is 1 and pid carries the tapped user's
     * id.
     */
    @Override
    public void onUserClick(int userId, int role) {
        if (role == UserRole.WRITER.getCode()) {
            Intent intent = new Intent(this, WriterIndexV2Activity.class);
            if (userId == SpUtils.getUserPid(getApplicationContext())) {//点击自己
                intent.putExtra("mode", 2);
            } else {//点击其他人
                intent.putExtra("mode", 1);
                intent.putExtra("pid", userId);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OrdinaryUserIndexActivity.class);
            if (userId == SpUtils.getUserPid(getApplicationContext())) {//点击自己
                intent.putExtra("visitor_mode", 2);
            } else {//点击其他人
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", userId);
            }
            startActivity(intent);
        }
    }
}
