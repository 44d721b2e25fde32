/*
 * Shows a bottom popup that lists a video's comments and lets a logged-in user post, like, delete
 * or open a comment, loading more pages on demand. The constructor attaches a
 * WeVideoCommentPresenter and builds the adapter over the comments list. It then inflates the
 * layout, wires the listeners, and either uses the preloaded list or asks the presenter for a
 * page. Results come back through the overridden callbacks (showComment, showThumbResult,
 * showCheckResultAt and the error methods), which edit comments in place and refresh the adapter.
 * The comments list, the pageManager index and the visibility of the list, empty, error and reply
 * views are state these callbacks keep in step.
 */
package com.eldario.myview.window;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.bean.PageManager;
import com.eldario.bean.WeVideoComment;
import com.eldario.bean.vo.WeVideoCommentVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.WeVideoCommentAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.response.CheckResponse;
import com.eldario.presenter.WeVideoCommentPresenter;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.VideoCommentListView;

import java.util.ArrayList;

public class CommentPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, VideoCommentListView, WeVideoCommentAdapter.CommentActionListener, XListView.XListViewListener {
    private ImageView closeButton;
    private View rootView;
    private View replyPanel, emptyView;

    private EditText replyEditText;
    private TextView postButton;

    /**
     * mvId names the video whose comments are loaded, posted, liked and deleted; publishUserId is
     * sent with every new comment.
     */
    private int mvId;
    private int publishUserId;

    private Context context;

    /**
     * Holds the page index and size passed to loadComments; showError and showCheckResultAt reset
     * its index with initPageIndex.
     */
    private PageManager pageManager;
    private WeVideoCommentPresenter presenter;

    private WeVideoCommentAdapter adapter;

    /**
     * The constructor always replaces this default, with the caller's own list when one is given.
     * New posts go in at index 0, later pages at the end, and the adapter is notified after each
     * change.
     */
    private ArrayList<WeVideoComment> comments = new ArrayList<>();
    private XListView listView;
    /**
     * May be null; the reply and item click handlers check it before calling.
     */
    private CommentActionListener actionListener;
    private View commentContentView, commentToggleView, netErrorView;

    public CommentPopupWindow(Context context, ArrayList<WeVideoComment> commentList, int mvId, int publishUserId, CommentActionListener listener) {
        super(context);
        this.context = context;
        this.mvId = mvId;
        this.comments = commentList != null ? commentList : new ArrayList<WeVideoComment>();
        this.publishUserId = publishUserId;
        this.actionListener = listener;
        // The presenter must be attached before initView runs, because initView ends in getData,
        // which may call presenter.loadComments at once.
        presenter = new WeVideoCommentPresenter();
        presenter.attach(this);
        initAdapter();
        initView();

    }

    private void initAdapter() {
        // The value given here is what getPageSize returns below when deciding whether a received
        // batch filled a whole page.
        pageManager = new PageManager(12);
        adapter = new WeVideoCommentAdapter(context, comments, this);
    }

    private void setListener() {
        listView.setAdapter(adapter);
        // Only pull-to-load-more is used; with pull refresh off, onRefresh has nothing to do.
        listView.setPullRefreshEnable(false);
        // Tapping the collapsed reply bar swaps it for the reply panel and opens the keyboard on
        // the edit box.
        commentToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentToggleView.setVisibility(View.GONE);
                replyPanel.setVisibility(View.VISIBLE);
                replyEditText.requestFocus();
                LoginUtils.showKeyboard(replyEditText);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = replyEditText.getText().toString();
                // Login is checked before emptiness, so a logged-out user is sent to log in even
                // with text typed. FLAG_ACTIVITY_NEW_TASK lets the start work when context is not
                // an Activity.
                if (!LoginUtils.isLogin(context)) {
                    ToastUtils.show("评论前必须登录哦~");
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("评论不能为空！");
                } else {
                    // The request carries the text, the video, the poster's pid from SpUtils and
                    // the publisher id; the outcome returns through showComment or
                    // showCommentError.
                    WeVideoCommentVo commentVo = new WeVideoCommentVo();
                    commentVo.setContent(content);
                    commentVo.setMvId(mvId);
                    commentVo.setPid(SpUtils.getUserPid(context));
                    commentVo.setPublishUser(publishUserId);
                    presenter.addComment(commentVo);
                }
            }
        });
        // The root view fills the screen around the content area, so a tap outside the comments
        // backs out through handleBack instead of always dismissing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // The empty view opens the reply panel the same way, so the first comment can be written
        // from it.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentToggleView.setVisibility(View.GONE);
                replyPanel.setVisibility(View.VISIBLE);
                replyEditText.requestFocus();
                LoginUtils.showKeyboard(replyEditText);
            }
        });
        // Any scroll state change collapses an open reply panel and hides the keyboard; the typed
        // text stays in the edit box.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (replyPanel.getVisibility() == View.VISIBLE) {
                    replyPanel.setVisibility(View.GONE);
                    commentToggleView.setVisibility(View.VISIBLE);
                    replyEditText.clearFocus();
                    LoginUtils.hideKeyboard(replyEditText);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        // Retry hides the error view and requests pageManager's current index, which showError has
        // reset if a later page had failed.
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netErrorView.setVisibility(View.GONE);
                presenter.loadComments(mvId, pageManager.getPageIndex(), pageManager.getPageSize());
            }
        });
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Colour and clickable state follow the text after each edit. Before the first
                // edit, the post handler's own emptiness check rejects an empty comment.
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

    /**
     * Backs out one step per call. It first closes an open reply panel, otherwise it clears focus
     * from the edit box, and only when neither applies does it dismiss the popup.
     */
    private void handleBack() {
        if (replyPanel.getVisibility() == View.VISIBLE) {
            replyPanel.setVisibility(View.GONE);
            commentToggleView.setVisibility(View.VISIBLE);
            replyEditText.clearFocus();
            LoginUtils.hideKeyboard(replyEditText);
        } else if (replyEditText.isFocused()) {
            replyEditText.clearFocus();
            LoginUtils.hideKeyboard(replyEditText);
        } else {
            dismiss();
        }
    }

    /**
     * With preloaded comments no request is made: a list shorter than a page turns load-more off,
     * e.g. 5 comments against a page size of 12. A null or empty list fetches the current page
     * instead.
     */
    private void getData() {
        if (comments != null && comments.size() > 0) {
            if (comments.size() < pageManager.getPageSize()) {
                listView.setPullLoadEnable(false);
                listView.showNoMoreData();
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            presenter.loadComments(mvId, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.pop_we_video_comments, null);
        // Every view is looked up before setListener runs, since the listeners and getData read
        // these fields.
        listView = (XListView) rootView.findViewById(R.id.xls_we_video_comments);
        closeButton = (ImageView) rootView.findViewById(R.id.img_close_channel_mg);

        commentContentView = rootView.findViewById(R.id.v_we_video_comment_content);
        emptyView = rootView.findViewById(R.id.v_empty_comment);
        netErrorView = rootView.findViewById(R.id.v_common_net_error);

        // 评论区占屏幕高度的68%，靠底部显示
        double screenH = ScreenUtils.getScreenHeight(context);
        // On a 1920-pixel screen commentH is (int) 1305.6 = 1305 and topM is 615, so the content
        // block sits against the bottom edge.
        int commentH = (int) (0.68 * screenH);
        int topM = ScreenUtils.getScreenHeight(context) - commentH;
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, commentH);
        contentParams.topMargin = topM;
        commentContentView.setLayoutParams(contentParams);


        commentToggleView = rootView.findViewById(R.id.v_comment_static_reply);
        replyPanel = rootView.findViewById(R.id.v_post_reply);
        postButton = (TextView) rootView.findViewById(R.id.txt_post_reply);
        replyEditText = (EditText) rootView.findViewById(R.id.edit_reply_content);

        // The adapter and listeners are set before getData, which calls listView methods and may
        // start a load.
        setListener();
        getData();
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // INPUT_METHOD_NEEDED with SOFT_INPUT_ADJUST_RESIZE lets the keyboard open for the reply
        // box and resizes the popup around it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_bottom);
        // 实例化一个ColorDrawable颜色为透明0x00000000
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);//Color.TRANSPARENT
    }

    /**
     * Adds a batch to the end of the list without touching the page index or the load-more state.
     */
    public void appendComments(ArrayList<WeVideoComment> comments) {
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    public void stopLoadMore() {
        listView.setPullLoadEnable(false);
        listView.showNoMoreData();
    }

    /**
     * Anchors the full-screen popup at the bottom of the container's window; the margin set in
     * initView places the comments in the lower part.
     */
    public void show(View container) {
        showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showComment(WeVideoComment c) {
        // A null comment is treated as a failed post. On success the empty view gives way to the
        // list, the comment is inserted at index 0, the reply panel collapses with its text
        // cleared, and the list scrolls to the top to show it.
        if (c != null) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            comments.add(0, c);
            adapter.notifyDataSetChanged();
            replyPanel.setVisibility(View.GONE);
            commentToggleView.setVisibility(View.VISIBLE);
            replyEditText.setText("");
            listView.smoothScrollToPosition(0);
            LoginUtils.hideKeyboard(replyEditText);
        } else {
            ToastUtils.show("评论失败，请检查网络是否正常~");
        }

    }

    @Override
    public void showCommentError(String message, int code) {
        if (code == 1002) {     //登录过期，跳转到登录页
            // Stored user info is cleared before the login screen opens. showThumbError and
            // showDeleteError handle the same code identically.
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Any other code only shows the server message.
            ToastUtils.show(message);
        }
    }

    @Override
    public void showThumbResult(int thumb, int position) {
        synchronized (this) {
            // position must still index the comment sent from onPraiseClick. A thumb of 0 marks it
            // unliked and a count of 5 becomes 4; any other value marks it liked and 5 becomes 6.
            WeVideoComment comment = comments.get(position);
            if (thumb == 0) {
                comment.setIsThumb(0);
                comment.setThumbCount((comment.getThumbCount() - 1));
            } else {
                comment.setIsThumb(1);
                comment.setThumbCount((comment.getThumbCount() + 1));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showThumbError(String message, int code) {
        if (code == 1002) {     //登录过期，跳转到登录页
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(message);
        }
    }

    /**
     * Replaces the list on the first page and appends on later ones. A batch below the page size,
     * e.g. 7 of 12, ends paging. An empty first page shows the empty view, while an empty later
     * page only ends paging.
     */
    public void onCommentsLoaded(ArrayList<WeVideoComment> comments) {
        // showError and an empty first page hide the list, so it is made visible again before data
        // is applied.
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
        if (comments != null && comments.size() > 0) {

            if (pageManager.isFirstIndex()) {
                this.comments.clear();
                this.comments.addAll(comments);
            } else {
                this.comments.addAll(comments);
            }
            adapter.notifyDataSetChanged();
            if (comments.size() < pageManager.getPageSize()) {
                listView.setPullLoadEnable(false);
                listView.showNoMoreData();
            } else {
                listView.setPullLoadEnable(true);
            }
        } else {
            if (pageManager.isFirstIndex()) {
                listView.setVisibility(View.GONE);
                netErrorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                listView.setPullLoadEnable(false);
                listView.showNoMoreData();
            }
        }
    }

    @Override
    public void showComments(ArrayList<WeVideoComment> comments, int commentCount) {

    }

    public void release() {

    }

    @Override
    public void showTaskCompleted(int emptyType) {

    }

    @Override
    public void showError(String message) {
        // Only the error view stays visible. A failure past the first page calls initPageIndex, so
        // the retry tap on netErrorView requests the reset index rather than the failed one.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        if (!pageManager.isFirstIndex()) {
            pageManager.initPageIndex();
        }
        ToastUtils.show(message);
    }

    @Override
    public void showCheckResultAt(CheckResponse response, int position) {
        // isData() true means the delete succeeded and the entry at position is removed. Removing
        // the last one brings back the empty view and resets the page index.
        if (response.isData()) {
            comments.remove(position);
            adapter.notifyDataSetChanged();
            if (comments.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                pageManager.initPageIndex();
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showDeleteError(String message, int code) {
        if (code == 1002) {     //登录过期，跳转到登录页
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        deleteComment(position);
    }

    @Override
    public void onPraiseClick(int position) {
        // Login is checked with the application context. The request sends the opposite of the
        // current state (an isThumb of 0 sends 1, anything else sends 0) along with position,
        // which comes back to showThumbResult.
        Context applicationContext = context.getApplicationContext();
        if (LoginUtils.isLogin(applicationContext)) {
            WeVideoComment comment = comments.get(position);
            presenter.thumbComment(mvId, comment.getId(), comment.getPid(), position, comment.getIsThumb() == 0 ? 1 : 0);
        } else {
            ToastUtils.show("点赞前需要登录哦！");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReplyClick(int position) {
        if (actionListener != null) {
            // Passes the comment id, its index in comments and its isThumb flag to the listener.
            actionListener.onCommentAction(comments.get(position).getId(), position, comments.get(position).getIsThumb());
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the index from getNexPageIndex with the same page size.
        presenter.loadComments(mvId, pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    public void deleteComment(final int position) {
        // The comment is read before the dialog opens, so the id sent on confirm is fixed.
        // position goes to the presenter as well, and showCheckResultAt later removes the entry by
        // that index.
        final WeVideoComment comment = comments.get(position);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("删除后内容将无法找回，是否确定？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.deleteComment(mvId, comment.getId(), position);
            }
        });
        builder.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表首项为下拉头，数据下标需减一
        if (position > 0 && actionListener != null) {
            actionListener.onCommentAction(comments.get(position - 1).getId(), position - 1, comments.get(position - 1).getIsThumb());
        }
    }

    /**
     * Overwrites the entry at position; nothing is changed when the list is null or empty.
     */
    public void updateComment(WeVideoComment comment, int position) {
        if (comments != null && comments.size() > 0) {
            comments.set(position, comment);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives a comment's id, its index in comments and its isThumb flag when the comment or its
     * reply button is tapped.
     */
    public interface CommentActionListener {
        void onCommentAction(int id, int position, int thumb);
    }
}
