/*
 * Shows the user's reading history as a paged list, with today's read count above it, and lets the
 * user open, like, follow, share and delete entries. onCreateView binds the views, builds the list
 * and asks ReadHistoryPresenter for the first page of 15 rows and for the count. The presenter
 * answers through the ReadHistoryView callbacks, which change historyList and then call
 * notifyDataSetChanged. Every row action looks up its row in historyList, and selectedList holds
 * the rows chosen for deletion until showDeleted confirms them. While the view exists, EventBus
 * events from other screens reload the list or patch like and read counts in place.
 */
package com.eldario.main.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldario.bean.PageManager;
import com.eldario.bean.event.ClearCollectReadEvent;
import com.eldario.bean.event.UpdateThumbStatusEvent;
import com.eldario.bean.event.UpdateWeDyNamicReadCountEvent;
import com.eldario.bean.event.UpdateWeVideoLsEvent;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.mvp.IndexCallback;
import com.eldario.presenter.ReadHistoryPresenter;
import com.eldario.view.ReadHistoryView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ReadHistoryAdapter;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.listview.XListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.response.ReadHistoryResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ImageListUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读历史片段
 */
public class MineReadHistoryFragment extends Fragment implements
        AdapterView.OnItemClickListener, ReadHistoryView, ReadHistoryAdapter.ItemActionListener,
        XListView.XListViewListener {


    @BindView(R.id.txt_today_read_num)
    TextView txtTodayReadNum;
    @BindView(R.id.ls_read_history)
    XListView lsReadHistory;

    @BindView(R.id.v_load_data_progress)
    RelativeLayout vLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout vCommonNetError;
    @BindView(R.id.img_empty_data)
    ImageView imgEmptyData;
    @BindView(R.id.v_empty_data)
    RelativeLayout vEmptyData;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created in onCreateView, so the load, delete and click methods are only usable once the view
     * has been created.
     */
    private IndexCallback presenter;
    /**
     * Tracks the page being requested; its page size of 15, set in onCreateView, is also the
     * threshold that showReadHistory uses to detect the last page.
     */
    private PageManager pageManager;
    private ReadHistoryAdapter readHistoryAdapter;

    /**
     * The rows behind the list, in the order they arrived page by page; the positions passed to
     * the adapter's item callbacks index into it directly.
     */
    private ArrayList<ReadHistoryVo> historyList = new ArrayList<>();
    /**
     * Rows picked by deleteAll or deleteChecked. showDeleted removes exactly these objects from
     * historyList once the delete is reported back.
     */
    private ArrayList<ReadHistoryVo> selectedList = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_read_history, null);
        // Binding must come before initListView, because initListView reads the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        initListView();

        // The presenter and page manager must exist before the two load requests below are made.
        presenter = new ReadHistoryPresenter(this);
        pageManager = new PageManager(15);

        // Answered later through showReadHistory or showError, and through showTodayReadCount; the
        // EventBus registration that follows is undone in onDestroyView.
        presenter.loadReadHistories(pageManager.getPageIndex(), pageManager.getPageSize());
        presenter.loadTodayReadCount();
        // 注册
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Puts the list into its loading state: the list is hidden and the progress view shown until
     * showReadHistory or showError changes them. Pull-to-refresh is switched off, so further pages
     * are requested through onLoadMore.
     */
    private void initListView() {
        lsReadHistory.setVisibility(View.GONE);
        vLoadDataProgress.setVisibility(View.VISIBLE);
        historyList.clear();
        readHistoryAdapter = new ReadHistoryAdapter(getActivity().getApplicationContext(), historyList);
        readHistoryAdapter.setListener(this);
        lsReadHistory.setAdapter(readHistoryAdapter);
        lsReadHistory.setXListViewListener(this);
        lsReadHistory.setPullRefreshEnable(false);
        lsReadHistory.setOnItemClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null; unregistering matches the register call in
        // onCreateView, so bus handlers stop running once the view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_empty_data, R.id.facybtn_reload_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void showReadHistory(ReadHistoryResponse readHistoryResponse) {
        // Ends the list's loading indicator first, whatever the response holds.
        lsReadHistory.stopLoading();

        vLoadDataProgress.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.GONE);

        ArrayList<ReadHistoryVo> list = readHistoryResponse.getData();
        // An empty or null page on the first index shows the empty-data view instead of the list;
        // on a later page the list keeps its rows and only stops offering more.
        if (list == null || list.isEmpty()) {
            if (pageManager.isFirstIndex()) {
                lsReadHistory.setVisibility(View.GONE);
                vEmptyData.setVisibility(View.VISIBLE);
            } else {
                lsReadHistory.setPullLoadEnable(false);
                lsReadHistory.showNoMoreData();
            }
        } else {
            // On the first page the rows replace the current contents, which is how onRefresh and
            // updateLsEvent reloads take effect; later pages are appended.
            if (pageManager.isFirstIndex()) {
                lsReadHistory.setVisibility(View.VISIBLE);
                vEmptyData.setVisibility(View.GONE);
                historyList.clear();
                historyList.addAll(list);
            } else {
                historyList.addAll(list);
            }
            readHistoryAdapter.notifyDataSetChanged();
            // A short page marks the end: with page size 15, a page of 9 rows disables load-more
            // and shows the no-more-data footer, while a full page of 15 keeps load-more on.
            if (list.size() < pageManager.getPageSize()) {
                lsReadHistory.setPullLoadEnable(false);
                lsReadHistory.showNoMoreData();
            } else {
                lsReadHistory.setPullLoadEnable(true);
            }
        }
    }

    /**
     * Swaps the progress and empty views for the network-error view and toasts the message; the
     * list's own visibility is left unchanged.
     */
    @Override
    public void showError(String error) {
        lsReadHistory.stopLoading();

        vLoadDataProgress.setVisibility(View.GONE);
        vCommonNetError.setVisibility(View.VISIBLE);
        vEmptyData.setVisibility(View.GONE);
        ToastUtils.show(error);
    }

    @Override
    public void showDeleted() {
        // removeAll drops every row found in selectedList, matched with equals, so only rows not
        // picked by deleteAll or deleteChecked remain.
        historyList.removeAll(selectedList);
        readHistoryAdapter.notifyDataSetChanged();
        //切换编辑状态
        toggleEditMode();

        // A list emptied by deletion shows the empty-data view, as an empty first page does.
        if (historyList.isEmpty()) {
            lsReadHistory.setVisibility(View.GONE);
            vEmptyData.setVisibility(View.VISIBLE);
        }
        // After a delete, today's count is fetched again and ClearCollectReadEvent is posted for
        // other subscribers.
        presenter.loadTodayReadCount();
        EventBus.getDefault().post(new ClearCollectReadEvent());
    }

    @Override
    public void showDeleteError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showFailure(String message) {

    }

    @Override
    public void showTodayReadCount(int readCount) {
        // For example, a count of 3 shows 今天阅读了3篇文章.
        txtTodayReadNum.setText("今天阅读了" + readCount + "篇文章");
    }


    /**
     * Applies a like change to the row at position: isThumb 1 adds one to the count and any other
     * value subtracts one, so a count of 7 becomes 8 or 6. The result is posted as
     * UpdateThumbStatusEvent with the row's contentId, new state and new count.
     */
    @Override
    public void updateThumb(int position, int isThumb) {
        ReadHistoryVo history = historyList.get(position);
        history.setIsThumb(isThumb);
        synchronized (this) {
            if (isThumb == 1) {
                history.setThumbCount(history.getThumbCount() + 1);
            } else {
                history.setThumbCount(history.getThumbCount() - 1);
            }
            readHistoryAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new UpdateThumbStatusEvent(history.getContentId(), history.getIsThumb(), 0, history.getThumbCount()));
        }
    }

    @Override
    public void showThumbError(String msg, int position) {
        ToastUtils.show(msg);
    }

    /**
     * Marks the author as followed on every row with the same pid, not just the clicked one, so
     * two rows by one author both switch to followed.
     */
    @Override
    public void showFollowed(int position) {
        ReadHistoryVo history = historyList.get(position);
        int pid = history.getPid();
        history.setIsAttention(1);
        for (int i = 0; i < historyList.size(); i++) {
            ReadHistoryVo readHistoryVo = historyList.get(i);
            if (readHistoryVo.getPid() == pid) {
                readHistoryVo.setIsAttention(1);
            }
        }
        readHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows without changing isAttention, then shows the error.
     */
    @Override
    public void showFollowError(String msg, int position) {
        readHistoryAdapter.notifyDataSetChanged();
        ToastUtils.show(msg);
    }

    /**
     * Reverse of showFollowed: clears the followed flag on every row with this pid.
     */
    @Override
    public void showFollowCancelled(int position) {
        ReadHistoryVo history = historyList.get(position);
        int pid = history.getPid();
        history.setIsAttention(0);
        for (int i = 0; i < historyList.size(); i++) {
            ReadHistoryVo readHistoryVo = historyList.get(i);
            if (readHistoryVo.getPid() == pid) {
                readHistoryVo.setIsAttention(0);
            }
        }
        readHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows without changing isAttention, then shows the error.
     */
    @Override
    public void showCancelFollowError(String msg, int position) {
        readHistoryAdapter.notifyDataSetChanged();
        ToastUtils.show(msg);
    }

    /**
     * Same count rule as updateThumb (1 adds one, otherwise subtract one). Keep the two in step.
     */
    @Override
    public void updateVideoThumb(int position, int isThumb) {
        ReadHistoryVo history = historyList.get(position);
        history.setIsThumb(isThumb);
        synchronized (this) {
            if (isThumb == 1) {
                history.setThumbCount(history.getThumbCount() + 1);
            } else {
                history.setThumbCount(history.getThumbCount() - 1);
            }
            readHistoryAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new UpdateThumbStatusEvent(history.getContentId(), history.getIsThumb(), 0, history.getThumbCount()));
        }
    }

    @Override
    public void showVideoThumbError(String msg, int position) {
        ToastUtils.show(msg);
    }




    /**
     * Flips the adapter between edit and normal mode and does nothing before initListView has
     * created the adapter; showDeleted also calls it after a delete.
     */
    public void toggleEditMode() {
        if (readHistoryAdapter != null) {
            if (readHistoryAdapter.isEditMode()) {
                readHistoryAdapter.setEditMode(false);
            } else {
                readHistoryAdapter.setEditMode(true);
            }
        }
    }

    /**
     * Resets to the first page and reloads it, so showReadHistory replaces the list instead of
     * appending.
     */
    @Override
    public void onRefresh() {
        pageManager.initPageIndex();
        presenter.loadReadHistories(pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * Requests the page that follows the current one; showReadHistory appends the rows because the
     * index is no longer the first.
     */
    @Override
    public void onLoadMore() {
        presenter.loadReadHistories(pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    /**
     * True when at least one row is loaded.
     */
    public boolean hasHistory() {
        return historyList != null && historyList.size() > 0;
    }

    /**
     * Selects every row so that showDeleted removes them all. presenter.deleteAllReadHistories is
     * called without any ids.
     */
    public void deleteAll() {
        selectedList.clear();
        ArrayList<Integer> readIndexList = new ArrayList<Integer>();
        for (int i = 0; i < historyList.size(); i++) {
            ReadHistoryVo history = historyList.get(i);
            readIndexList.add(history.getReadHistoryId());
            selectedList.add(history);
        }
        presenter.deleteAllReadHistories();
    }

    /**
     * Clears the previous selection first, so showDeleted removes only the rows picked now. The
     * ids of checked rows go to deleteReadHistories; when none are checked the presenter is not
     * called and a toast asks the user to choose.
     */
    public void deleteChecked() {
        selectedList.clear();
        ArrayList<Integer> readIndexList = new ArrayList<Integer>();
        for (int i = 0; i < historyList.size(); i++) {
            ReadHistoryVo history = historyList.get(i);
            if (history.isChecked()) {
                readIndexList.add(history.getReadHistoryId());
                selectedList.add(history);
            }
        }
        if (readIndexList.size() > 0) {
            presenter.deleteReadHistories(readIndexList);
        } else {
            ToastUtils.show("还未选择任何历史记录！");
        }
    }


    /**
     * True when no row is checked, and also when the list is empty.
     */
    public boolean noneChecked() {
        ArrayList<Integer> readIndexList = new ArrayList<Integer>();
        for (int i = 0; i < historyList.size(); i++) {
            ReadHistoryVo history = historyList.get(i);
            if (history.isChecked()) {
                readIndexList.add(history.getReadHistoryId());
            }
        }
        return readIndexList.size() <= 0;
    }

    /**
     * The list position runs one ahead of historyList: position 1 maps to index 0, and position 0
     * is ignored. In edit mode a click flips the row's checked flag; otherwise it opens a detail
     * screen chosen by contentTypeCode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (readHistoryAdapter.isEditMode()) {
            if (position > 0 && historyList.size() > 0) {
                ReadHistoryVo history = historyList.get(position - 1);
                if (history.isChecked()) {
                    history.setChecked(false);
                } else {
                    history.setChecked(true);
                }
                readHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            if (position > 0 && historyList.size() > 0) {
                ReadHistoryVo historyVo = historyList.get(position - 1);
                // Codes 1, 2 and 3 open the image, video and content detail screens with
                // contentId, the code and the cover URL, or an empty string when there is none.
                // Code 4 opens WeDynamicDetailActivity with the unshifted list position; code 5
                // opens WeVideoDetailActivity with source 2. Any other code does nothing.
                if (historyVo.getContentTypeCode() == 1) {
                    Intent intent = new Intent(getActivity(), ImagesDetailActivity.class);
                    intent.putExtra("contentId", historyVo.getContentId());
                    intent.putExtra("contentTypeCode", historyVo.getContentTypeCode());
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(historyVo.getCoverUrl1())
                            ? "" : historyVo.getCoverUrl1());
                    startActivity(intent);
                } else if (historyVo.getContentTypeCode() == 2) {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("contentId", historyVo.getContentId());
                    intent.putExtra("contentTypeCode", historyVo.getContentTypeCode());
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(historyVo.getCoverUrl1())
                            ? "" : historyVo.getCoverUrl1());
                    startActivity(intent);
                } else if (historyVo.getContentTypeCode() == 3) {
                    Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
                    intent.putExtra("contentId", historyVo.getContentId());
                    intent.putExtra("contentTypeCode", historyVo.getContentTypeCode());
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(historyVo.getCoverUrl1())
                            ? "" : historyVo.getCoverUrl1());
                    startActivity(intent);
                }else if (historyVo.getContentTypeCode() == 4){
                    Intent intent = new Intent(getActivity(), WeDynamicDetailActivity.class);
                    intent.putExtra("wedynamic_id", historyVo.getContentId());
                    intent.putExtra("DY_POSITION", position);
                    startActivity(intent);
                }else if (historyVo.getContentTypeCode() == 5){
                    Intent intent = new Intent(getActivity(), WeVideoDetailActivity.class);
                    intent.putExtra("WE_VIDEO_SOURCE",2);
                    intent.putExtra("WE_VIDEO_ID", historyVo.getContentId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Here position indexes historyList directly, without the shift used in onItemClick. A
     * logged-in click asks for the opposite of the current isThumb (0 becomes 1, anything else
     * becomes 0); the row itself changes only in updateThumb. A user who is not logged in gets a
     * toast and the login screen.
     */
    @Override
    public void onThumbClick(int position) {
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            ReadHistoryVo history = historyList.get(position);
            presenter.thumbWeDynamic(history.getContentId(), 0, history.getPid(), history.getIsThumb() == 0 ? 1 : 0, position);
        } else {
            ToastUtils.show("点赞前需要登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public void onAttentionClick(int position) {
        // setAttentionIng(true) runs before the login check, so it applies even when the user is
        // sent to log in, and the adapter is redrawn on that path.
        ReadHistoryVo history = historyList.get(position);
        history.setAttentionIng(true);
        if (!LoginUtils.isLogin(getActivity().getApplicationContext())) {
            ToastUtils.show("关注之前，必须登录哦~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            readHistoryAdapter.notifyDataSetChanged();
            return;
        }
        // An author already followed (1) goes to cancelFollowWriter; otherwise followWriter.
        if (history.getIsAttention() == 1) {
            presenter.cancelFollowWriter(history.getPid(), position);
        } else {
            presenter.followWriter(history.getPid(), position);
        }
    }

    @Override
    public void onShareClick(int position) {
        shareImage(position);
    }

    @Override
    public void onVideoShareClick(int position) {
        shareVideo(position);
    }
    @Override
    public void onVideoThumbClick(int position) {
        // The click-rate check comes before the login check, so a click that is too fast gets the
        // wait toast even when logged out.
        if(LoginUtils.isClickAllowed()) {
            if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
                ReadHistoryVo history = historyList.get(position);
                // Same toggle rule as onThumbClick, sent through thumbWeVideo.
                presenter.thumbWeVideo(history.getContentId(), 0, history.getPid(), history.getIsThumb() == 0 ? 1 : 0, position);
            } else {
                ToastUtils.show("点赞前需要登录哦~");
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
            }
        }else {
            ToastUtils.show("您点击太快了，请稍后再试~");
        }
    }

    /*
      分享微动态
     */
    private void shareImage(int position) {
        // The thumbnail is the first image parsed from getImages, or the user's head image when
        // there are no images. The title falls back to fixed text when the row has none.
        final ReadHistoryVo historyVo = historyList.get(position);
        UMImage imagelocal;
        if (StringUtils.isEmpty(historyVo.getImages())) {
            imagelocal = new UMImage(getActivity(), historyVo.getUserHeadImg());
        } else {
            ImageVo image = ImageListUtils.parsePaths(historyVo.getImages()).get(0);
            imagelocal = new UMImage(getActivity(), image.getPath());
        }
        String shareTitle;
        if (StringUtils.isEmpty(historyVo.getContentTitle())) {
            shareTitle = "示例资讯-微动态";
        } else {
            shareTitle = historyVo.getContentTitle();
        }
        // A title X gives 【X】 in front of the SMS body; an empty title gives nothing.
        String smsTitle = StringUtils.isEmpty(historyVo.getContentTitle()) ? "" : "【" + historyVo.getContentTitle() + "】";

        // The popup is shown at v_mine_read_history inside the fragment's view, so sharing needs
        // the view to exist. A successful share is reported through shareWeDynamic with the row's
        // contentId.
        new SharePopupWindow2.ShareBuilder()
                .setThumb(imagelocal)//设置分享缩略图
                .setUrl(historyVo.getShareUrl())//设置分享链接
                .setContent(shareTitle)//设置分享的消息内容
                .setTitle(historyVo.getWriterName() + "的新动态")//设置分享标题
                .setSmsTitle(shareTitle)//设置分享短信标题
                .setSmsBody(smsTitle + "【示例资讯-微动态】" + historyVo.getShareUrl())//设置分享短信内容
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {

                        presenter.shareWeDynamic(historyVo.getContentId());
                    }
                })
                .build(getActivity())
                .show(getView().findViewById(R.id.v_mine_read_history));
    }


    /*
        分享视频
     */
    private void shareVideo(int position) {
        // Works like shareImage, but the thumbnail is coverUrl1, or the head image when it is
        // empty, and success is reported through shareWeVideo.
        final ReadHistoryVo historyVo = historyList.get(position);
        UMImage imagelocal;
        if (StringUtils.isEmpty(historyVo.getCoverUrl1())) {
            imagelocal = new UMImage(getActivity(), historyVo.getUserHeadImg());
        } else {
            imagelocal = new UMImage(getActivity(), historyVo.getCoverUrl1());
        }
        String shareTitle;
        if (StringUtils.isEmpty(historyVo.getContentTitle())) {
            shareTitle = "示例资讯-小视频";
        } else {
            shareTitle = historyVo.getContentTitle();
        }
        String smsTitle = StringUtils.isEmpty(historyVo.getContentTitle()) ? "" : "【" + historyVo.getContentTitle() + "】";
        new SharePopupWindow2.ShareBuilder()
                .setThumb(imagelocal)//设置分享缩略图
                .setUrl(historyVo.getShareUrl())//设置分享链接
                .setContent(shareTitle) //设置分享的消息内容
                .setTitle(historyVo.getWriterName() + "的小视频")//设置分享标题
                .setSmsTitle(shareTitle)//设置分享短信标题
                .setSmsBody(smsTitle + "【示例资讯-小视频】" + historyVo.getShareUrl())//设置分享短信内容
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {

                        presenter.shareWeVideo(historyVo.getContentId());
                    }
                })
                .build(getActivity())
                .show(getView().findViewById(R.id.v_mine_read_history));
    }

    /**
     * 用于接收各种监听刷新事件的处理
     *
     * @param updateLsEvent EventType;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLsEvent(UpdateWeVideoLsEvent updateLsEvent) {
        // Modes 1 and 2 both reload from the first page; any other mode is ignored.
        switch (updateLsEvent.getMode()) {
            case 1:
                pageManager.initPageIndex();
                presenter.loadReadHistories(pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case 2:
                pageManager.initPageIndex();
                presenter.loadReadHistories(pageManager.getPageIndex(), pageManager.getPageSize());
                break;
        }
    }


    /**
     * 内容点赞数目发生变化时 刷新列表的接收事件
     *
     * @param updateThumbStatusEvent EventType;
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateThumbStatusEvent(UpdateThumbStatusEvent updateThumbStatusEvent) {
        // Only events with tabId 1 are applied: every row with the event's contentId takes the
        // event's like state and count as given, without adding to them. set(i, ...) puts back the
        // same object.
        if (updateThumbStatusEvent.getTabId() == 1) {
            for (int i = 0; i < historyList.size(); i++) {
                ReadHistoryVo readHistoryVo = historyList.get(i);
                if (readHistoryVo.getContentId() == updateThumbStatusEvent.getContentId()) {
                    readHistoryVo.setIsThumb(updateThumbStatusEvent.getThumb());
                    readHistoryVo.setThumbCount(updateThumbStatusEvent.getThumbCount());
                    historyList.set(i, readHistoryVo);
                }
            }
            readHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新动态阅读数
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWeDynamicReadCountEvent(UpdateWeDyNamicReadCountEvent event) {
        // Only events with a position of 0 or more are applied: the first row with the matching
        // contentId has its count raised by one (12 becomes 13). The loop then stops, so later
        // rows with the same id keep their counts.
        if (event.getPosition() >= 0) {
            for (int i=0;i< historyList.size();i++){
                ReadHistoryVo readHistoryVo=historyList.get(i);
                if (readHistoryVo.getContentId()==event.getId()){
                    readHistoryVo.setCount(readHistoryVo.getCount()+1);
                    readHistoryAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
