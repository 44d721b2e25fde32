/*
 * Shows one top-level video comment in a dialog anchored to the bottom of the screen, with its
 * paged replies, and lets the user post, delete and like replies and like the main comment.
 * onCreate reads the video id, publisher pid, comment id and list position from the arguments.
 * onCreateView records the login state, builds the page manager and adapter, attaches the
 * presenter and finds the views, then asks for the main comment and its first reply page.
 * Presenter results return through the VideoCommentDetailView callbacks, which change the shared
 * comments list and currentComment, refresh the adapter, and report changes to the
 * CommentChangeListener and through UpdateWeVideoComNumEvent. replyPosition decides whether a new
 * reply goes to the main comment (-1) or to a reply in the list.
 */
package com.eldario.main.wevideo.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldario.bean.PageManager;
import com.eldario.bean.WeVideoComment;
import com.eldario.bean.event.UpdateWeVideoComNumEvent;
import com.eldario.bean.vo.WeVideoCommentVo;
import com.eldario.presenter.WeVideoReplyPresenter;
import com.eldario.view.VideoCommentDetailView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.WeVideoReplyAdapter;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 视频评论的回复列表，底部弹出的对话框
 */

public class WeVideoReplyDialog extends DialogFragment implements View.OnClickListener,
        VideoCommentDetailView, WeVideoReplyAdapter.ReplyActionListener, CustomScrollView.ScrollBottomListener, CustomScrollView.ScrollChangedListener {
    /**
     * Sent with every presenter request and in each UpdateWeVideoComNumEvent, so the host can tell
     * which video's count to change.
     */
    private int mvId;  // 一级评论获取二级评论 mv_id 某个mv的评论
    /**
     * buildNameSpan compares this with a commenter's pid to add the tag, and a new reply sends it
     * as the publish user.
     */
    private int videoPid; //视频发布者的 pid
    /**
     * Used as the parent id when replyPosition is -1 and as the key for loading the main comment
     * and its replies. showCommentThread replaces it when the thread changes.
     */
    private int commentId;  //一级评论的 id
    /**
     * Set only by updateComment, so it stays null until the presenter returns the main comment.
     * Most handlers check for null, but refreshThumbState and showThumbResult read it directly and
     * rely on updateComment having run first.
     */
    private WeVideoComment currentComment;
    /**
     * Passed unchanged to CommentChangeListener so the host can find the same comment in its own
     * list.
     */
    private int commentPos; //在列表中的位置
    private int pendingPos;
    private int pendingChildPos;
    /**
     * This same list instance is handed to the adapter in initData, so every add, remove or clear
     * here, followed by notifyDataSetChanged, is what the list view shows. Positions from the
     * adapter callbacks index into it.
     */
    private ArrayList<WeVideoComment> comments = new ArrayList<>();
    private WeVideoReplyAdapter replyAdapter;
    /**
     * -1 means the next post replies to the main comment, and any other value is an index into
     * comments. The static reply bar and a successful post both set it back to -1.
     */
    private int replyPosition = -1;
    private PageManager pageManager;
    /**
     * Becomes true only when a full page arrives in showComments. onScrollBottom clears it before
     * requesting the next page.
     */
    private boolean hasMore = false;
    private Context context;
    private View loadMoreView;
    private View emptyView;//无数据状态
    private View netErrorView;//错误页面
    private View noMoreView;
    private CircleImageView headerImage;
    private TextView userNameView;
    private TextView timeView;
    private ImageView praiseIcon;
    private TextView praiseNumView;
    private TextView contentView;
    private ImageView writerFlagView;
    private View commentContainer;
    private View staticReplyView;
    private TextView postButton;
    private EditText replyEdit;
    private ImageView closeButton;
    private NoScrollListView commentList;
    private CustomScrollView scrollView;
    private View replyInputView;
    private View rootView;
    private View thumbView;
    private WeVideoReplyPresenter presenter;  //Presenter
    /**
     * A snapshot of the login state that onResume compares against to decide whether to reload.
     */
    private boolean loggedIn = false;
    /**
     * Set in onCreate so the first showCommentThread call reloads even when the comment id has not
     * changed.
     */
    private boolean initialLoad = false;
    private CommentChangeListener commentChangeListener;
    private boolean needRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initData must create the adapter before initViews, because
        // bindListeners sets it on the list. The presenter must be attached before initViews,
        // because initViews ends by calling loadComments, which uses the presenter.
        rootView = inflater.inflate(R.layout.pop_we_video_reply, container, false);
        context = getActivity();
        loggedIn = LoginUtils.isLogin(getActivity().getApplicationContext()); //记录登录状态，登录状态变化时在 onResume 中刷新
        initData();
        presenter = new WeVideoReplyPresenter();
        presenter.attach(this);  //绑定
        initViews();
        return rootView;
    }

    /**
     * The first argument is stored in pendingPos and the second in commentPos. onCreate also
     * assigns commentPos from the arguments, so whichever of the two runs last sets the value
     * passed to the listener.
     */
    public void setPendingPositions(int position, int pendingPos, int pendingChildPos) {
        this.commentPos = pendingPos; //主评论
        this.pendingPos = position;
        this.pendingChildPos = pendingChildPos;
    }

    // newInstance constructor for creating fragment with arguments
    public static WeVideoReplyDialog newInstance(int mv_id, int we_video_pid, int el_position, int pos) {
        // The comment id (el_position) is stored under "comment_Id" and the list position under
        // "comment_pos". onCreate reads both back from the arguments bundle, which keeps them when
        // the fragment is recreated.
        Bundle args = new Bundle();
        args.putInt("mv_id", mv_id);
        args.putInt("we_video_pid", we_video_pid);
        args.putInt("comment_pos", pos);
        args.putInt("comment_Id", el_position);
        WeVideoReplyDialog catInformationFragment = new WeVideoReplyDialog();
        catInformationFragment.setArguments(args);
        return catInformationFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without arguments, getArguments returns null and the
        // NullPointerException is caught here. The ids then stay 0, and initialLoad and
        // needRefresh stay false.
        Bundle args = getArguments();
        try {
            mvId = args.getInt("mv_id");
            videoPid = args.getInt("we_video_pid");
            commentId = args.getInt("comment_Id");
            commentPos = args.getInt("comment_pos");
            initialLoad = true;
            needRefresh = true;
        } catch (Exception e) {
            // 异常
        }
    }

    //登陆和退出需要刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Runs when the user comes back, for example from QuickLoginActivity. Nothing is reloaded
        // unless the login state differs from the snapshot. Resetting the page index makes
        // showComments replace the list instead of appending to it, so the like states shown match
        // the new user.
        boolean b = LoginUtils.isLogin(getActivity().getApplicationContext());
        if (b != loggedIn && presenter != null && pageManager != null) {
            loggedIn = b;
            pageManager.initPageIndex();
            presenter.loadComment(commentId);
            presenter.loadReplies(mvId, commentId, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    private void initData() {
        // Page size is 12. showComments compares each page's length with this to decide whether
        // more pages exist.
        pageManager = new PageManager(12);
        replyAdapter = new WeVideoReplyAdapter(context, comments);
        replyAdapter.setListener(this);
    }

    private void bindListeners() {
        commentList.setAdapter(replyAdapter);
        staticReplyView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        // A tap on the root view is treated like the close button and goes through handleBack. One
        // tap folds the input, the next hides the keyboard, and only then is the dialog dismissed.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        emptyView.setOnClickListener(this);
        netErrorView.setOnClickListener(this);
        scrollView.setOnScrollBottomListener(this);
        scrollView.setOnScrollChangedListener(this);
        headerImage.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        thumbView.setOnClickListener(this);
        // The watcher only runs when the text changes, so the button's state before any typing
        // comes from the layout. That is why the post handler in onClick checks for empty content
        // again.
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                if (StringUtils.isEmpty(content)) {
                    postButton.setTextColor(context.getResources().getColor(R.color.txt_edt_hint));
                    postButton.setClickable(false);
                } else {
                    postButton.setTextColor(context.getResources().getColor(R.color.header_attention_btn));  //颜色加深 用户可用 可编辑
                    postButton.setClickable(true);
                }
            }
        });
    }

    private void handleBack() {
        //按返回时分三种状态：展开了输入框则收起，输入框有焦点则关闭键盘，否则关闭对话框
        if (replyInputView.getVisibility() == View.VISIBLE) {
            replyInputView.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEdit.clearFocus();
            LoginUtils.hideKeyboard(replyEdit);  //关闭键盘
        } else {
            //没有展开回复框，再区分有无焦点
            if (replyEdit.isFocused()) {
                replyEdit.clearFocus();
                LoginUtils.hideKeyboard(replyEdit);
            } else {
                dismiss();
            }
        }
    }

    //拉取列表
    private void loadComments() {
        // Fetches only when no replies are held yet, so the view does not re-request data it
        // already has. bindComment shows the main comment if it is already known. On a first
        // create it is null, so the header stays empty until updateComment.
        if (comments == null || comments.size() <= 0) {
            //重新拉取数据
            presenter.loadComment(commentId);
            presenter.loadReplies(mvId, commentId, pageManager.getPageIndex(), pageManager.getPageSize());
        }
        bindComment();
    }

    private void initViews() {
        commentList = (NoScrollListView) rootView.findViewById(R.id.xls_we_video_comments);
        commentList.setFocusable(false);  //避免 listView 抢走 scrollView 的焦点
        closeButton = (ImageView) rootView.findViewById(R.id.img_close_channel_mg);
        commentContainer = rootView.findViewById(R.id.v_we_video_comment_content);
        //提示用户没有回复
        emptyView = rootView.findViewById(R.id.v_empty_comment_data);
        netErrorView = rootView.findViewById(R.id.v_common_net_error);
        thumbView = rootView.findViewById(R.id.v_thumb_we_video_reply);
        headerImage = (CircleImageView) rootView.findViewById(R.id.cir_comment_header);
        userNameView = (TextView) rootView.findViewById(R.id.txt_comment_user_name);
        praiseIcon = (ImageView) rootView.findViewById(R.id.img_praise_comment);
        contentView = (TextView) rootView.findViewById(R.id.txt_comment_context);
        praiseNumView = (TextView) rootView.findViewById(R.id.txt_praise_num);
        timeView = (TextView) rootView.findViewById(R.id.txt_comment_sj);
        loadMoreView = rootView.findViewById(R.id.v_load_more_comment); //加载更多
        noMoreView = rootView.findViewById(R.id.v_nomore_data);  //没有更多数据了
        writerFlagView = (ImageView) rootView.findViewById(R.id.img_sign_flag_comment);

        scrollView = (CustomScrollView) rootView.findViewById(R.id.vscroll_we_video_reply);
        //内容区域高度为屏幕高度的 0.68，放在屏幕底部
        double v = ScreenUtils.getScreenHeight(context) * 0.68;
        int height = (int) v;
        int commentTop = ScreenUtils.getScreenHeight(context) - height;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);  //用来组装布局
        layoutParams.topMargin = commentTop;
        commentContainer.setLayoutParams(layoutParams);

        staticReplyView = rootView.findViewById(R.id.v_comment_static_reply);
        replyInputView = rootView.findViewById(R.id.v_post_reply);  //弹出来之后的view
        postButton = (TextView) rootView.findViewById(R.id.txt_post_reply);
        replyEdit = (EditText) rootView.findViewById(R.id.edit_reply_content);
        // bindListeners needs every view field found first. loadComments comes last because its
        // results update those views.
        bindListeners();
        //拉取评论
        loadComments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window only exists once the dialog is created, so the window setup is
        // applied in onStart rather than in onCreateView.
        setupWindow();
    }


    /**
     * 切换到另一条一级评论时重新拉取回复，同一条评论只更新点赞状态
     *
     * @param el_position 一级评论的 id
     * @param thumbCount  点赞状态
     */
    private void showCommentThread(int el_position, int thumbCount) {
        // Switching to another thread hides the footers and clears hasMore, so a scroll cannot
        // request a page of the old thread. It also empties the list and resets the page index, so
        // the first response replaces the rows instead of appending to them.
        needRefresh = false;
        if (el_position != commentId || initialLoad) {
            initialLoad = false;
            noMoreView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            hasMore = false;
            comments.clear();
            replyAdapter.notifyDataSetChanged();
            commentId = el_position;
            pageManager.initPageIndex();
            presenter.loadComment(commentId);
            presenter.loadReplies(mvId, commentId, pageManager.getPageIndex(), pageManager.getPageSize());
        } else {
            if (currentComment != null) {
                // Same thread: only the like state handed in by the caller is copied. The like
                // count is left as it is.
                currentComment.setIsThumb(thumbCount);
                refreshThumbState();
            }
        }
    }

    //删除的提示
    public void confirmDelete(final int position) {

        // The reply is captured when the confirm dialog opens. Its id and its position go to the
        // presenter, and the position comes back to showCheckResultAt, which removes that index.
        final WeVideoComment weVideoComment = comments.get(position);
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialog.setMessage("删除后内容将无法找回，是否确定？");
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.deleteReply(mvId, weVideoComment.getId(), position);
            }
        });
        alertDialog.show();
    }

    //点击删除我发表的回复
    @Override
    public void deleteReply(int position) {
        confirmDelete(position);
    }

    //点击回复
    @Override
    public void replyComment(int positionson) {
        // The position comes from the adapter row that was tapped. showReplyHint uses it to show
        // whom the reply targets, and the post handler uses it to pick the parent id.
        replyPosition = positionson;
        showReplyHint();
    }


    /**
     * 给回复点赞或取消点赞
     *
     * @param flag         未使用
     * @param positionson1 点赞的子评论
     */
    @Override
    public void thumbReply(int flag, int positionson1) {
        // The like request is only sent when logged in. Otherwise the user is sent to
        // QuickLoginActivity, and onResume reloads on return if the login state changed.
        if (LoginUtils.isLogin(context.getApplicationContext())) {
            WeVideoComment weVideoComment = comments.get(positionson1);
            // Any non-zero like state toggles to 0, and 0 toggles to 1. The new state is sent, and
            // showReplyThumbResult adjusts the count when the result comes back.
            int newThumb = weVideoComment.getIsThumb() == 0 ? 1 : 0;
            presenter.thumbReply(mvId, weVideoComment.getId(), weVideoComment.getPid(), positionson1, newThumb);
        } else {
            ToastUtils.show("点赞前需要登录哦！");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void showComment(WeVideoComment comment) {
        // A null comment means posting failed and only a toast is shown. On success the reply goes
        // to index 0 of both currentComment's children and comments, so the newest reply is shown
        // first. The count rises by one, the listener gets code 1, and the count event is posted
        // even when currentComment is null.
        if (comment != null) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
            }
            //更新主评论的回复列表和回复个数
            if (null != currentComment) {
                if (currentComment.getChildrenList() != null) {
                    currentComment.getChildrenList().add(0, comment);  //需要一个新的评论
                } else {
                    ArrayList<WeVideoComment> replyList = new ArrayList<WeVideoComment>();
                    replyList.add(comment);  //需要一个新的评论
                    currentComment.setChildrenList(replyList);
                }
                currentComment.setChildrenCount(currentComment.getChildrenCount() + 1);
                if (commentChangeListener != null)
                    commentChangeListener.onCommentUpdated(currentComment, commentPos, 1); //最后一个参数是 1  添加成功
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateWeVideoComNumEvent(1, mvId));// 评论数量加1
            comments.add(0, comment);
            replyAdapter.notifyDataSetChanged();
            // Folds the input back to the static bar and clears the text. replyPosition is reset,
            // so the next post goes to the main comment unless a reply is picked again.
            replyInputView.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEdit.setText("");
            if (currentComment != null) {
                replyEdit.setHint(currentComment.getWriterName());
            }
            commentList.smoothScrollToPosition(0);
            LoginUtils.hideKeyboard(replyEdit);
            replyPosition = -1;
        } else {
            ToastUtils.show("评论失败，请检查网络是否正常~");
        }
    }


    /**
     * 刷新回复的点赞状态和点赞数
     */
    @Override
    public void showReplyThumbResult(int i, int position) {
        // i is the new like state that thumbReply sent. 0 lowers the count by one, and any other
        // value marks the reply liked and raises it by one. Example: a count of 5 with i = 1
        // becomes isThumb 1 and a count of 6.
        synchronized (this) {
            WeVideoComment clickedContext = comments.get(position);
            if (i == 0) {
                clickedContext.setIsThumb(0);
                clickedContext.setThumbCount(clickedContext.getThumbCount() - 1);
            } else {
                clickedContext.setIsThumb(1);
                clickedContext.setThumbCount(clickedContext.getThumbCount() + 1);
            }
            replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReplyThumbError(String msg, int retCode) {
        //登录过期时清除用户信息并跳转登录
        if (retCode == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * 显示回复列表，列表为空时显示无数据状态
     *
     * @param WeVideoComments
     */
    @Override
    public void showComments(ArrayList<WeVideoComment> WeVideoComments) {
        // The list is made visible again in case an earlier empty result or error hid it.
        if (commentList.getVisibility() == View.GONE) {
            commentList.setVisibility(View.VISIBLE);
        }
        if (null != WeVideoComments && WeVideoComments.size() > 0) {
            // The first page replaces the list, which discards old rows after a login change, a
            // thread switch or an error reset. Later pages append.
            if (pageManager.isFirstIndex()) {
                comments.clear();
                comments.addAll(WeVideoComments);
            } else {
                comments.addAll(WeVideoComments);
            }
            replyAdapter.notifyDataSetChanged();

            // Example: a page of 12 sets hasMore, so the next scroll to the bottom asks for
            // another page. A page of 7 is short, so the "no more" footer is shown instead.
            if (WeVideoComments.size() < pageManager.getPageSize()) {
                hasMore = false;
                noMoreView.setVisibility(View.VISIBLE);
            } else {
                hasMore = true;
            }
        } else {
            hasMore = false;
            // An empty first page means the thread has no replies, so the empty state is shown. An
            // empty later page only means the end of the list was reached.
            if (pageManager.isFirstIndex()) {
                //显示列表为空
                commentList.setVisibility(View.GONE);
                netErrorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                noMoreView.setVisibility(View.VISIBLE);
            }
        }
    }


    // 拉取失败，显示错误页面
    @Override
    public void showError(String msg) {
        // The list and empty state give way to the error view. If a later page failed, the page
        // index goes back to the first page, so a retry from the error view reloads from the start
        // and showComments replaces the list.
        emptyView.setVisibility(View.GONE);
        commentList.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        if (!pageManager.isFirstIndex()) {
            pageManager.initPageIndex();
        }
        ToastUtils.show(msg);
    }

    /**
     * 删除成功后，更新列表，同时更新主评论的回复个数
     */
    @Override
    public void showCheckResultAt(CheckResponse msg, int posiotnwillSon) {
        // isData reports whether the deletion succeeded. Otherwise the server message is shown and
        // the list is left unchanged.
        if (msg.isData()) {
            comments.remove(posiotnwillSon);
            replyAdapter.notifyDataSetChanged();
            if (null != currentComment) {
                // The children count becomes the number of replies now held in the list, not a
                // server total. Example: 3 loaded replies, one deleted, gives a count of 2. The
                // children list gets its own copy of comments. The listener gets code 0.
                currentComment.setChildrenCount(comments.size());
                currentComment.setChildrenList(new ArrayList<WeVideoComment>(comments));
                if (commentChangeListener != null) {
                    commentChangeListener.onCommentUpdated(currentComment, commentPos, 0);
                }
            }
            // Removing the last reply switches to the empty state and resets paging, so the next
            // load starts from the first page.
            if (comments.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);  //显示无数据
                commentList.setVisibility(View.GONE);
                pageManager.initPageIndex();
            }
            //删除回复成功
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateWeVideoComNumEvent(0, mvId));  //通知回复数量减一
        } else {
            ToastUtils.show(msg.getMessage());
        }
    }

    @Override
    public void showDeleteError(String msg, int cancle) {
        if (cancle == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showReplyError(String msg, int retCode) {
        if (retCode == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(msg);
        }
    }


    //拿到主评论后绑定显示
    @Override
    public void updateComment(WeVideoComment comment) {
        // A null result is ignored, so a comment shown earlier stays on screen.
        if (comment != null) {
            currentComment = comment;
            bindComment();
        }
    }

    private void bindComment() {
        if (null != currentComment) {
            Glide.with(context).load(currentComment.getUserHeadImg()).error(R.drawable.ic_default_header).into(headerImage);
            timeView.setText("" + DateTimeUtils.formatTime(DateTimeUtils.parseTime(currentComment.getCreateTime())));
            contentView.setText(currentComment.getContent() + "");
            // The name gets the tag only when this commenter's pid matches the video publisher's
            // pid.
            userNameView.setText(buildNameSpan(currentComment.getWriterName(), currentComment.getIsWriter(), currentComment.getPid(), videoPid));
            refreshThumbState();
            // userFlag 1 shows the ordinary writer badge and 2 the signing writer badge. Any other
            // value hides the badge.
            if (currentComment.getUserFlag() == 1) {
                writerFlagView.setVisibility(View.VISIBLE);
                writerFlagView.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (currentComment.getUserFlag() == 2) {
                writerFlagView.setVisibility(View.VISIBLE);
                writerFlagView.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                writerFlagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only an isThumb of exactly 1 draws the pressed icon and highlighted colour. Any other value
     * draws the default state.
     */
    private void refreshThumbState() {
        // 点赞数为 0 时显示 赞，否则显示数字
        if (currentComment.getIsThumb() == 1) {
            praiseIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            praiseNumView.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
        } else {
            praiseIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
            praiseNumView.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
        }
        if (currentComment.getThumbCount() == 0) {
            praiseNumView.setText("赞");
        } else {
            // Counts other than 0 go through StringUtils.formatCount.
            praiseNumView.setText("" + StringUtils.formatCount(currentComment.getThumbCount()));
        }
    }

    //失败提示。
    @Override
    public void showWarning(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 更新主评论的点赞状态和点赞数量
     */
    @Override
    public void showThumbResult(int thumbCount) {
        // thumbCount is the new like state sent by onThumbClick, not a count. Example: a count of
        // 10 with state 1 becomes 11, and with state 0 becomes 9. The listener then gets code 2.
        synchronized (this) {
            currentComment.setIsThumb(thumbCount);
            if (thumbCount == 0) {
                currentComment.setThumbCount(currentComment.getThumbCount() - 1);  //点赞数减一
            } else {
                currentComment.setThumbCount(currentComment.getThumbCount() + 1);  //点赞数加一
            }
            if (commentChangeListener != null) {
                commentChangeListener.onCommentUpdated(currentComment, commentPos, 2);
            }
            refreshThumbState();
        }
    }

    @Override
    public void showThumbError(String msg, int retCode) {
        //登录过期时清除用户信息并跳转登录
        if (retCode == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(msg);
        }
    }


    /**
     * Example: name "Ann" with a matching pid gives "Ann 作者", and the round outline span covers
     * indexes 4 to 6, which are the two tag characters. A pid_user of 0 or less never matches, so
     * without a known publisher no tag is added. Both isWriter branches return the plain name.
     */
    private SpannableString buildNameSpan(String name, int isWriter, int pid, int pid_user) {
        if (pid_user > 0 && pid == pid_user) {  //视频发布者的名字后加上“作者”标签
            String userName = name + " ";
            SpannableString ss0 = new SpannableString(userName + "作者");
            ss0.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_comment), context.getResources().getColor(R.color.txt_comment), 8, 10f, 2, Paint.Style.STROKE), userName.length(), userName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss0;
        } else {
            if (isWriter == 1) {
                String userName = name;
                SpannableString ss0 = SpannableString.valueOf(userName);
                return ss0;
            } else {
                String userName = name;
                return SpannableString.valueOf(userName);
            }
        }
    }


    @Override
    public void onScrollBottom() {
        // hasMore is cleared before the request, so repeated bottom events send at most one page
        // request until showComments sets it again. showComments appends only when pageManager no
        // longer reports the first index, so this relies on getNexPageIndex moving the index on.
        synchronized (this) {
            if (hasMore) {
                hasMore = false;
                loadMoreView.setVisibility(View.VISIBLE);
                presenter.loadReplies(mvId, commentId, pageManager.getNexPageIndex(), pageManager.getPageSize());
            }
        }
    }


    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any scroll folds an open input and hides the keyboard, the same as the first state of
        // handleBack.
        if (replyInputView.getVisibility() == View.VISIBLE) {
            replyInputView.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEdit.clearFocus();
            LoginUtils.hideKeyboard(replyEdit);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_thumb_we_video_reply:  //给主评论点赞
                onThumbClick();
                break;
            case R.id.v_comment_static_reply:  //展开回复输入框
                replyPosition = -1;  // the static bar replies to the main comment
                showReplyHint();
                break;
            case R.id.img_close_channel_mg:   //处理几种状态
                handleBack();
                break;
            case R.id.cir_comment_header:
                //跳转到用户主页
                if (currentComment != null) {
                    openUserIndex(currentComment.getIsWriter(), currentComment.getPid());
                }
                break;
            case R.id.txt_comment_user_name: //用户名字
                //跳转到用户主页
                if (currentComment != null) {
                    openUserIndex(currentComment.getIsWriter(), currentComment.getPid());
                }
                break;
            // Tapping the empty state opens the input directly. Unlike the static bar, it neither
            // resets replyPosition nor sets a hint.
            case R.id.v_empty_comment_data:
                staticReplyView.setVisibility(View.GONE);
                replyInputView.setVisibility(View.VISIBLE);
                replyEdit.requestFocus();
                LoginUtils.showKeyboard(replyEdit);
                break;
            case R.id.v_common_net_error:  //重新加载回复列表
                netErrorView.setVisibility(View.GONE);
                // The retry uses the current page index, which showError has already reset to the
                // first page if a later page failed.
                presenter.loadReplies(mvId, commentId, pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case R.id.txt_post_reply:  //发布回复
                // Login is checked before content, so a logged-out user is sent to log in even
                // with text typed. The result arrives in showComment on success or in
                // showReplyError on failure.
                String replyContent = replyEdit.getText().toString(); //评论的主要内容
                if (!LoginUtils.isLogin(context)) {
                    ToastUtils.show("评论前必须登录哦~");
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                if (StringUtils.isEmpty(replyContent)) {
                    ToastUtils.show("评论不能为空！");
                    return;
                }
                WeVideoCommentVo commentTo = new WeVideoCommentVo();
                commentTo.setContent(replyContent);
                commentTo.setMvId(mvId);
                commentTo.setPid(SpUtils.getUserPid(context));
                if (replyPosition == -1) {
                    //没有选中回复，就是回复主评论
                    commentTo.setParentId(commentId);
                } else {
                    // Replying to a reply uses that reply's own id as the parent, so the reply
                    // nests under it rather than under the main comment.
                    commentTo.setParentId(comments.get(replyPosition).getId());
                }
                commentTo.setPublishUser(videoPid);
                presenter.addReply(commentTo); //回复presenter
                break;
        }
    }

    //评论点赞
    private void onThumbClick() {
        // Return early when LoginUtils.isClickAllowed() is false, before login is checked.
        if (!LoginUtils.isClickAllowed()) {
            return;
        }
        // Liking is not possible until updateComment has delivered the main comment.
        if (currentComment == null) {
            return;
        }
        if (LoginUtils.isLogin(context)) {
            // Sends the opposite of the current state. showThumbResult applies it to the count
            // when the result returns.
            int newThumb = currentComment.getIsThumb() == 0 ? 1 : 0;  //切换点赞状态
            presenter.thumbComment(mvId, currentComment.getId(), currentComment.getPid(), newThumb);
        } else {
            ToastUtils.show("点赞前需要登录哦！");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 展开编辑区域，并提示回复的对象
     */
    private void showReplyHint() {
        // When replyPosition is -1 and the main comment has not loaded yet, the hint is left as it
        // was.
        showReplyInput();
        if (replyPosition == -1) {
            if (currentComment != null) {
                replyEdit.setHint("回复" + currentComment.getWriterName());
            }
        } else {
            replyEdit.setHint("回复" + comments.get(replyPosition).getWriterName());
        }
    }

    private void showReplyInput() {
        staticReplyView.setVisibility(View.GONE);
        replyInputView.setVisibility(View.VISIBLE);
        replyEdit.requestFocus();
        LoginUtils.showKeyboard(replyEdit);
    }

    /**
     * Writers open WriterIndexV2Activity with "mode", and everyone else opens
     * OrdinaryUserIndexActivity with "visitor_mode". 2 means the viewer's own page and needs no
     * pid. 1 means someone else's page and also passes the pid.
     */
    private void openUserIndex(int isWriter, int pid) {
        if (isWriter == 1) {
            Intent intent = new Intent(context, WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("mode", 2);
            } else {
                intent.putExtra("mode", 1);
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            //普通用户
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("visitor_mode", 2); //本人访问
            } else {
                intent.putExtra("visitor_mode", 1); //别人访问
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void setupWindow() {
        // A transparent window background makes the positioned content container the only visible
        // panel. The window is anchored at the bottom, full width, and uses the dialogAnim style
        // for its enter and exit animation.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;  // 弹框宽度为整个屏幕的宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.windowAnimations = R.style.dialogAnim;
        window.setAttributes(wl);
        //键盘弹出时调整窗口大小，避免显示不全
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Optional: each call site checks for null, so without a listener the host's list is simply
     * not updated.
     */
    public void setCommentChangeListener(CommentChangeListener commentChangeListener) {
        this.commentChangeListener = commentChangeListener;
    }

    //主评论变化时回调，最后一个参数 0 删除回复，1 添加回复，2 点赞变化
    public interface CommentChangeListener {
        /**
         * position is always commentPos, and count is the change code described above rather than
         * a number of replies.
         */
        void onCommentUpdated(WeVideoComment comment, int position, int count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, so a request still under way answers no one, then clears the
        // list and drops the adapter and context.
        presenter.detach();
        comments.clear();
        replyAdapter = null;
        context = null;
    }
}
