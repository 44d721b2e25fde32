/*
 * Shows a bottom-anchored dialog with one micro-video's comments, fetched page by page, and lets
 * the user post, like, delete and open a reply dialog for a comment. onCreate reads the video and
 * publisher ids from the arguments. onCreateView builds the page manager and adapter, attaches the
 * presenter and binds views, and binding wires the listeners and starts the first load. The
 * presenter answers through the VideoCommentListView callbacks, which change the shared comments
 * list, commentCount and the page index, then refresh the adapter and the count label. Count
 * changes are also posted on EventBus as UpdateWeVideoComNumEvent.
 */
package com.eldario.main.wevideo.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.bean.PageManager;
import com.eldario.bean.WeVideoComment;
import com.eldario.bean.event.UpdateWeVideoComNumEvent;
import com.eldario.bean.vo.WeVideoCommentVo;
import com.eldario.view.VideoCommentListView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.WeVideoCommentAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.CheckResponse;
import com.eldario.presenter.WeVideoCommentPresenter;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 微视频评论弹层
 */
public class WeVideoCommentDialog extends DialogFragment implements AdapterView.OnItemClickListener, VideoCommentListView, WeVideoCommentAdapter.CommentActionListener, WeVideoReplyDialog.CommentChangeListener, XListView.XListViewListener {
    private View rootView;
    private XListView commentList;
    private Context context;
    private WeVideoCommentAdapter adapter;
    private WeVideoCommentPresenter presenter;
    private PageManager pageManager;
    /**
     * The same list instance is handed to the adapter in initData, so every change here must be
     * followed by adapter.notifyDataSetChanged() to show on screen.
     */
    private ArrayList<WeVideoComment> comments = new ArrayList<>();
    private int mvId;
    /**
     * Time of the previous list item click in milliseconds, used by onItemClick for a 500 ms
     * debounce; 0 means no click has happened yet.
     */
    private long lastClickTime;
    private WeVideoReplyDialog replyDialog;
    /**
     * Login state seen at view creation or at the last reload; onResume compares it with the
     * current state to decide whether to reload.
     */
    private boolean loggedIn = false;//用户是否登陆
    private int weVideoPid; //微视频用户id
    private ImageView closeButton;
    private TextView commentsNumView, postButton;
    private View commentPanel, contentView, emptyView, netErrorView, replyPanel, staticReplyView;
    private EditText replyEdit;
    /**
     * @param mvId         微视频id
     * @param weVideoPid   微视频发布者id
     */
    public static WeVideoCommentDialog newInstance(int mvId, int weVideoPid) {
        // The argument keys must match the ones read back in onCreate.
        WeVideoCommentDialog fragment = new WeVideoCommentDialog();
        Bundle args = new Bundle();
        args.putInt("mv_id", mvId);
        args.putInt("we_video_pid", weVideoPid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Total comment count taken from the server in showComments, then adjusted locally on post,
     * delete and reply changes; shown in the header by updateCommentCount.
     */
    private int commentCount = 0;
    /**
     * When true, showInputDelayed does nothing. It is set by showDialog, and by the delayed task
     * itself, so the input opens on its own at most once per dialog instance.
     */
    private boolean keyboardShown=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mArgs = getArguments();
        // If the fragment was created without arguments, getArguments() returns null and the
        // exception is swallowed, leaving both ids at 0.
        try {
            mvId = mArgs.getInt("mv_id");
            weVideoPid = mArgs.getInt("we_video_pid");
        } catch (Exception ex) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: context is set before initData because the adapter is built with it,
        // and the presenter is attached before bindViews because bindViews ends by calling
        // loadComments, which may call the presenter.
        View view = inflater.inflate(R.layout.pop_we_video_comments, container, false);
        rootView = view;
        loggedIn = LoginUtils.isLogin(getActivity().getApplicationContext());
        context = getActivity();
        initData();
        presenter = new WeVideoCommentPresenter();
        presenter.attach(this);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size and position can be set here.
        applyWindowStyle();
    }

    public void showDialog(FragmentManager fm, String s,boolean skipKeyboard) {
        show(fm, s);
        // show() commits a fragment transaction that runs later, so this flag is already set when
        // onResume reaches showInputDelayed.
        keyboardShown=skipKeyboard;
    }


    @Override
    public void onResume() {
        super.onResume();
        boolean loginState = LoginUtils.isLogin(getActivity().getApplicationContext());
        // A changed login state, for example after returning from QuickLoginActivity, resets
        // paging to the first page and reloads. loggedIn is only updated when pageManager exists,
        // so the comparison repeats on the next resume otherwise.
        if (loginState != loggedIn && presenter != null) {
            if (pageManager != null) {
                loggedIn = loginState;
                pageManager.initPageIndex();
                presenter.loadComments(mvId, pageManager.getPageIndex(), pageManager.getPageSize());
            }
        }
        showInputDelayed();
    }

    //延迟显示输入框
    private void showInputDelayed() {
        if (!keyboardShown){
            // After 800 ms, swaps the static reply bar for the edit panel, focuses the editor and
            // opens the keyboard, then sets keyboardShown so later resumes skip this.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardShown=true;
                    staticReplyView.setVisibility(View.GONE);
                    replyPanel.setVisibility(View.VISIBLE);
                    replyEdit.requestFocus();
                    LoginUtils.showKeyboard(replyEdit);
                }
            },800);
        }
    }

    private void initData() {
        // Page size 12; loadComments and showComments compare result sizes against it to decide
        // whether another page may exist.
        pageManager = new PageManager(12);
        adapter = new WeVideoCommentAdapter(context, comments, this);
    }

    //绑定监听器
    private void bindListeners() {
        commentList.setAdapter(adapter);
        // Pull-to-refresh is off, which matches the empty onRefresh; only load-more at the bottom
        // triggers requests.
        commentList.setPullRefreshEnable(false);
        staticReplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticReplyView.setVisibility(View.GONE);
                replyPanel.setVisibility(View.VISIBLE);
                replyEdit.requestFocus();
                LoginUtils.showKeyboard(replyEdit);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = replyEdit.getText().toString();
                // The login check comes before the content check, so a logged-out user is sent to
                // QuickLoginActivity even with text entered.
                if (!LoginUtils.isLogin(context)) {
                    ToastUtils.show("评论前必须登录哦~");
                    Intent i_login = new Intent(context, QuickLoginActivity.class);
                    i_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i_login);
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("评论不能为空！");
                } else {
                    // The comment request carries the poster's id from SpUtils and the video
                    // publisher's id; the result comes back through showComment or
                    // showCommentError.
                    WeVideoCommentVo vo = new WeVideoCommentVo();
                    vo.setContent(content);
                    vo.setMvId(mvId);
                    vo.setPid(SpUtils.getUserPid(context));
                    vo.setPublishUser(weVideoPid);
                    presenter.addComment(vo);
                }
            }
        });
        // Taps on the root outside the content go through hideInput, so the first tap collapses an
        // open input and a later tap closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticReplyView.setVisibility(View.GONE);
                replyPanel.setVisibility(View.VISIBLE);
                replyEdit.requestFocus();
                LoginUtils.showKeyboard(replyEdit);
            }
        });
        // Any scroll state change collapses an open reply panel back to the static bar and hides
        // the keyboard.
        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (replyPanel.getVisibility() == View.VISIBLE) {
                    replyPanel.setVisibility(View.GONE);
                    staticReplyView.setVisibility(View.VISIBLE);
                    replyEdit.clearFocus();
                    LoginUtils.hideKeyboard(replyEdit);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        commentList.setOnItemClickListener(this);
        commentList.setXListViewListener(this);
        // Retries at the current page index; showError has already reset that index to the first
        // page after a later-page failure, so the retry reloads from the top.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netErrorView.setVisibility(View.GONE);
                presenter.loadComments(mvId, pageManager.getPageIndex(), pageManager.getPageSize());
            }
        });
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty editor greys out the post button and makes it unclickable; any text
                // restores the active color.
                if (StringUtils.isEmpty(s.toString())) {
                    postButton.setTextColor(context.getResources().getColor(R.color.txt_edt_hint));
                    postButton.setClickable(false);
                } else {
                    postButton.setTextColor(context.getResources().getColor(R.color.header_attention_btn));
                    postButton.setClickable(true);
                }
            }
        });
    }

    //关闭输入框或弹窗
    private void hideInput() {
        // Works in three steps: collapse an open panel, else drop focus and the keyboard, and only
        // when neither applies, dismiss the dialog.
        if(replyPanel.getVisibility()==View.VISIBLE){
            replyPanel.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEdit.clearFocus();
            LoginUtils.hideKeyboard(replyEdit);
        }else {
            if(replyEdit.isFocused()){
                replyEdit.clearFocus();
                LoginUtils.hideKeyboard(replyEdit);
            }else {
                dismiss();
            }
        }
    }

    //动态加载评论数据
    private void loadComments() {
        // When comments already holds items, no request is made; only the load-more footer and the
        // count label are refreshed from what is held.
        if (comments != null && comments.size() > 0) {
            // Fewer items than one page (12) means there is nothing more to fetch, so load-more is
            // switched off.
            if(comments.size()<pageManager.getPageSize()){
                commentList.setPullLoadEnable(false);
                commentList.stopLoadMore();
            }else {
                commentList.setPullLoadEnable(true);
            }
            updateCommentCount();
        } else {
            presenter.loadComments(mvId, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    private void bindViews(View view) {
        commentList = (XListView) view.findViewById(R.id.xls_we_video_comments);
        closeButton = (ImageView) view.findViewById(R.id.img_close_channel_mg);
        commentPanel = view.findViewById(R.id.v_pop_wevideo_comment);
        contentView = view.findViewById(R.id.v_we_video_comment_content);
        commentPanel.setFitsSystemWindows(true);
        emptyView = view.findViewById(R.id.v_empty_comment);
        netErrorView = view.findViewById(R.id.v_common_net_error);
        commentsNumView = (TextView) view.findViewById(R.id.txt_comments_num);
        // The content panel takes 68% of the screen height and is pushed down by the rest; on a
        // 2000 px screen, v is 1360 and marginTop is 640.
        double v = ScreenUtils.getScreenHeight(context) * .68;
        //评论面板相对于dialog顶部的高度
        int marginTop = ScreenUtils.getScreenHeight(context) - (int) (v);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (v));
        layoutParams.topMargin = marginTop;
        contentView.setLayoutParams(layoutParams);
        staticReplyView=view.findViewById(R.id.v_comment_static_reply);
        replyPanel=view.findViewById(R.id.v_post_reply);
        postButton=(TextView)view.findViewById(R.id.txt_post_reply);
        replyEdit=(EditText)view.findViewById(R.id.edit_reply_content);
        bindListeners();
        loadComments();
    }

    @Override
    public void showComment(WeVideoComment comment) {
        if (comment != null) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
            }
            // Type 1 with the video id tells other listeners that one comment was added to this
            // video.
            EventBus.getDefault().post(new UpdateWeVideoComNumEvent(1,mvId));
            // A new comment goes in at index 0 and the list scrolls there, so the user sees it at
            // the top.
            comments.add(0, comment);
            adapter.notifyDataSetChanged();
            replyPanel.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEdit.setText("");
            commentList.smoothScrollToPosition(0);
            LoginUtils.hideKeyboard(replyEdit);
            commentCount++;
            updateCommentCount();
            // Reports task 3 as done; showTaskCompleted reacts to the same value.
            presenter.completeTask(3);
        } else {
            ToastUtils.show("评论失败，请检查网络是否正常~");
        }
    }

    @Override
    public void showCommentError(String message, int code) {
        // Code 1002 is handled as an expired login: stored user info is cleared and the login
        // screen opens. showThumbError and showDeleteError handle it the same way.
        if (code == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent i_login = new Intent(context, QuickLoginActivity.class);
            i_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i_login);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showThumbResult(int isLiked, int index) {
        synchronized (this) {
            // index is the position in comments that onPraiseClick sent with the request, so it
            // must still point at the same comment when the result arrives.
            WeVideoComment comment = comments.get(index);
            if (isLiked == 0) {
                //取消喜欢
                comment.setIsThumb(0);
                comment.setThumbCount(comment.getThumbCount() - 1);
            } else {
                comment.setIsThumb(1);
                comment.setThumbCount(comment.getThumbCount() + 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showThumbError(String message, int code) {
        if (code == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent i_login = new Intent(context, QuickLoginActivity.class);
            i_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i_login);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showComments(ArrayList<WeVideoComment> dataList, int commentCount) {
        if (commentList.getVisibility() == View.GONE) {
            commentList.setVisibility(View.VISIBLE);
        }
        // The server's total replaces the local count on every page result.
        this.commentCount = commentCount;
        updateCommentCount();
        if (dataList != null && dataList.size() > 0) {
            // The first page replaces the list contents, and later pages are appended.
            if (pageManager.isFirstIndex()) {
                comments.clear();
                comments.addAll(dataList);
            } else {
                comments.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
            // A short page ends paging; with 7 results against a page size of 12, load-more is
            // disabled and its footer stopped.
            if(dataList.size()<pageManager.getPageSize()){
                commentList.setPullLoadEnable(false);
                commentList.stopLoadMore();
            }else {
                commentList.setPullLoadEnable(true);
            }
        } else {
            // An empty first page means the video has no comments, so the empty view is shown
            // instead of the list.
            if (pageManager.isFirstIndex()) {//还没有评论
                commentList.setVisibility(View.GONE);
                netErrorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                commentList.setPullLoadEnable(false);
                commentList.stopLoadMore();
            }
        }
    }

    private void updateCommentCount() {
        if (commentsNumView != null) {
            // A count of 0 clears the label; a count of 5 shows "（5）".
            if (commentCount != 0) {
                commentsNumView.setText("（" + commentCount + "）");
            } else {
                commentsNumView.setText("");
            }
        }
    }

    @Override
    public void showError(String msg) {
        emptyView.setVisibility(View.GONE);
        commentList.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        // A failure while loading a later page resets paging, so the next load starts again from
        // the first page.
        if (!pageManager.isFirstIndex()) {
            pageManager.initPageIndex();
        }
        ToastUtils.show(msg);
    }

    @Override
    public void showCheckResultAt(CheckResponse response, int index) {
        // isData() true means the server confirmed the deletion; the comment and its reply count
        // are read before it is removed from the list.
        if (response.isData()) {
            int childCount=comments.get(index).getChildrenCount();
            comments.remove(index);
            adapter.notifyDataSetChanged();
            // Removing the last comment shows the empty view and resets paging.
            if (comments.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
                pageManager.initPageIndex();
            }
            if(commentCount>0){
                // The deleted comment and all its replies are subtracted: a count of 10 with 3
                // replies leaves 6. The stored count is clamped at 0, while the event carries
                // remaining as computed.
                int remaining=commentCount-childCount-1;
                commentCount=remaining>=0?remaining:0;
                EventBus.getDefault().post(new UpdateWeVideoComNumEvent(2, remaining,mvId));
                updateCommentCount();
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showDeleteError(String message, int code) {
        if (code == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent i_login = new Intent(context, QuickLoginActivity.class);
            i_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i_login);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showTaskCompleted(int state) {
        // State 3 is the value passed to completeTask after a successful post.
        if(state==3){
            ToastUtils.show("评论任务已完成,去领取奖励吧~");
        }
    }

    @Override
    public void onDeleteClick(int index) {
        showDeleteDialog(index);
    }

    @Override
    public void onPraiseClick(int index) {
        if (LoginUtils.isLogin(context.getApplicationContext())) {
            WeVideoComment comment = comments.get(index);
            // Sends 1 to like when the comment is not liked and 0 to unlike. The server result
            // comes back through showThumbResult with the same index, which then adjusts the local
            // thumb count by one.
            presenter.thumbComment(mvId, comment.getId(), comment.getPid(), index, comment.getIsThumb()==0 ? 1 : 0);
        } else {
            ToastUtils.show("点赞前需要登录哦！");
            Intent i_login=new Intent(context,QuickLoginActivity.class);
            i_login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i_login);
        }
    }

    @Override
    public void onReplyClick(int index) {
        WeVideoComment comment = comments.get(index);
        // The reply dialog receives the comment's list index, and changes come back through
        // onCommentUpdated with that index.
        showReplyDialog(comment.getId(), index,comment.getIsThumb());
    }

    @Override
    public void onLoadMore() {
       // Load-more asks the page manager for the next page index; showComments then appends
       // because it is no longer the first index.
       presenter.loadComments(mvId, pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    public void showDeleteDialog(final int index) {
        final WeVideoComment comment = comments.get(index);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("删除后内容将无法找回，是否确定？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The list index goes with the request, and showCheckResultAt later removes the
                // comment at that same index.
                presenter.deleteComment(mvId, comment.getId(), index);
            }
        });
        builder.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        long currentTime = System.currentTimeMillis();
        // Clicks within 500 ms of the previous one are ignored. Position 0 never opens a reply,
        // and other positions are shifted down by one, so position 1 maps to comments index 0.
        // lastClickTime is updated even for ignored clicks.
        if (currentTime - lastClickTime >= 500 || lastClickTime == 0) {//防止重复点击
            if(i>0)
                showReplyDialog(comments.get(i-1).getId(), i-1,comments.get(i-1).getIsThumb());
        }
        lastClickTime = currentTime;
    }

    /**
     * 底部显示，宽度充满屏幕
     */
    private void applyWindowStyle() {
        Window window = getDialog().getWindow();
        // 设置背景
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // set the layout params
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM; // 底部
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.dialogAnim;
        window.setAttributes(wlp);
        // Resize mode shrinks the window when the keyboard opens, keeping the reply input above
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void showReplyDialog(int cid, int index,int isThumb) {
        replyDialog = null;
        // The tag includes the comment id, so dialogs for different comments get different tags.
        replyDialog = WeVideoReplyDialog.newInstance(mvId, weVideoPid, cid,index);
        replyDialog.setCommentChangeListener(this);
        replyDialog.show(getActivity().getFragmentManager(), "we_video_reply" + cid);
    }

    @Override
    public void onRefresh() {
    }

    public void replaceComment(WeVideoComment comment, int index) {
        // Only checks that the list is non-empty; index must still be within range.
        if (comments != null && comments.size() > 0) {
            comments.set(index, comment);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentUpdated(WeVideoComment comment, int index, int childCount) {
        replaceComment(comment, index);
       // childCount 0 means a reply was removed and 1 means one was added; any other value only
       // replaces the comment.
       switch (childCount){
           case 0://删除评论
               commentCount--;
               updateCommentCount();
               break;
           case 1: //添加评论
               commentCount++;
               updateCommentCount();
               break;
       }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these lets a reused instance start with no debounce history and no reply dialog
        // reference.
        lastClickTime = 0;
        if (replyDialog != null)
            replyDialog = null;
    }
}
