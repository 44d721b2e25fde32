/*
 * Shows one parent comment of a video as a header, with its paged replies below, inside a
 * full-screen popup whose content panel sits at the bottom of the screen. Requests go out through
 * WeVideoReplyPresenter, and results come back through the view callbacks: updateComment for the
 * header, showComments for each page of replies, showComment for a new reply, showCheckResultAt
 * for a delete, and the thumb results. The reply list is shared with the adapter, which reports
 * row actions back here. Pagination is tracked by pageManager and hasMore, and the reply target by
 * replyToIndex. Each change to the header's reply or thumb state is passed to the
 * CommentChangeListener together with the header's position in the caller's list.
 */
package com.eldario.myview.window;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldario.bean.PageManager;
import com.eldario.bean.WeVideoComment;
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
 * One instance serves as the presenter's view, the adapter's row-action listener and the scroll
 * view's bottom and scroll listener, so all of these callbacks read and change the same fields.
 */
public class WeVideoReplyPopup extends PopupWindow implements View.OnClickListener, VideoCommentDetailView,
        WeVideoReplyAdapter.ReplyActionListener, CustomScrollView.ScrollBottomListener, CustomScrollView.ScrollChangedListener {
    private Context context;
    private WeVideoReplyPresenter commentPresenter;
    private View rootView;
    private NoScrollListView commentList;
    private ImageView closeButton;
    /**
     * staticReplyView and postReplyView take turns: the static bar shows while idle, and the post
     * bar with the edit box shows while typing.
     */
    private View emptyView, netErrorView, loadMoreView, noMoreDataView, commentContentView, staticReplyView, postReplyView;
    private TextView userNameText, praiseNumText, timeText, postReplyButton;
    private EditText replyEditText;
    private ImageView praiseImage;
    private TextView contentText;
    private CustomScrollView scrollView;
    private CircleImageView headerImage;
    /**
     * Created in initData with a page size of 12; it holds the page index that each loadReplies
     * call sends.
     */
    private PageManager pageManager;
    /**
     * The same list object is handed to the adapter in initData, and every change here is made in
     * place and then followed by notifyDataSetChanged.
     */
    private ArrayList<WeVideoComment> comments = new ArrayList<>();
    private WeVideoReplyAdapter replyAdapter;
    /**
     * parentId is the id of the header comment whose replies are listed; refreshComments can
     * switch it while the popup stays alive.
     */
    private int parentId, publishUserId, mvId;
    /**
     * Stays null until updateComment delivers the header, which is why the header actions check it
     * first.
     */
    private WeVideoComment currentComment;
    /**
     * replyToIndex is -1 when a reply targets the header (parentId); otherwise it is an index into
     * comments. position is the header's position in the caller's list and is only echoed back to
     * the listener.
     */
    private int replyToIndex = -1, position;
    /**
     * Set to true only when a full page arrives; onScrollBottom clears it before requesting, so
     * repeated bottom events cannot send overlapping page requests.
     */
    private boolean hasMore = false;
    private CommentChangeListener listener;

    public void setCommentChangeListener(CommentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the updated header comment and its caller-side position after a reply is added or
     * deleted, or after the header's thumb changes.
     */
    public interface CommentChangeListener {
        void onCommentChanged(WeVideoComment comment, int pos);
    }

    /**
     * The presenter must be attached before initViews, because initViews ends up calling
     * loadComments, which sends requests right away. initData must run first because bindEvents
     * gives the adapter it creates to the list.
     */
    public WeVideoReplyPopup(Context ctx, int mvId, int publishUserId, int parentId) {
        super(ctx);
        this.context = ctx;
        this.mvId = mvId;
        this.publishUserId = publishUserId;
        this.parentId = parentId;
        commentPresenter = new WeVideoReplyPresenter();
        commentPresenter.attach(this);
        initData();
        initViews();
    }

    private void initData() {
        pageManager = new PageManager(12);
        replyAdapter = new WeVideoReplyAdapter(context, comments);
        replyAdapter.setListener(this);
    }

    /**
     * Must run after every view in initViews has been looked up, since it dereferences all of
     * them.
     */
    private void bindEvents() {
        commentList.setAdapter(replyAdapter);
        staticReplyView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        postReplyButton.setOnClickListener(this);
        // A tap on the root layout outside the content panel acts like the back action in
        // handleBackPressed.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });

        emptyView.setOnClickListener(this);
        netErrorView.setOnClickListener(this);
        scrollView.setOnScrollBottomListener(this);
        scrollView.setOnScrollChangedListener(this);
        headerImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        praiseImage.setOnClickListener(this);
        praiseNumText.setOnClickListener(this);
        // Empty text greys out the post button and makes it unclickable; any text re-enables it.
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int b, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    postReplyButton.setTextColor(context.getResources().getColor(R.color.txt_edt_hint));
                    postReplyButton.setClickable(false);
                } else {
                    postReplyButton.setTextColor(context.getResources().getColor(R.color.header_attention_btn));
                    postReplyButton.setClickable(true);
                }
            }
        });
    }

    /**
     * Back works in stages: first close an open post bar, else drop the edit box focus, and only
     * then dismiss the popup.
     */
    private void handleBackPressed() {
        if (postReplyView.getVisibility() == View.VISIBLE) {
            postReplyView.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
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
     * The reply list is always empty when the constructor reaches this point, so the first build
     * always requests the header and the first page.
     */
    private void loadComments() {
        if (comments != null && comments.size() > 0) {
            // Replies are already loaded; nothing is requested
            comments.size();
            pageManager.getPageSize();
        } else {
            commentPresenter.loadComment(parentId);
            commentPresenter.loadReplies(mvId, parentId, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    private void initViews() {
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_we_video_reply, null);
        commentList = rootView.findViewById(R.id.xls_we_video_comments);
        commentList.setFocusable(false);
        closeButton = rootView.findViewById(R.id.img_close_channel_mg);
        commentContentView = rootView.findViewById(R.id.v_we_video_comment_content);
        emptyView = rootView.findViewById(R.id.v_empty_comment_data);
        netErrorView = rootView.findViewById(R.id.v_common_net_error);
        headerImage = rootView.findViewById(R.id.cir_comment_header);
        userNameText = rootView.findViewById(R.id.txt_comment_user_name);
        praiseImage = rootView.findViewById(R.id.img_praise_comment);
        contentText = rootView.findViewById(R.id.txt_comment_context);
        praiseNumText = rootView.findViewById(R.id.txt_praise_num);
        timeText = rootView.findViewById(R.id.txt_comment_sj);
        loadMoreView = rootView.findViewById(R.id.v_load_more_comment);
        noMoreDataView = rootView.findViewById(R.id.v_nomore_data);
        scrollView = rootView.findViewById(R.id.vscroll_we_video_reply);
        // The content panel takes the lower 68% of the screen
        int scrollHeight = (int) (0.68 * ScreenUtils.getScreenHeight(context));
        int topMargin = ScreenUtils.getScreenHeight(context) - scrollHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, scrollHeight);
        params.topMargin = topMargin;
        commentContentView.setLayoutParams(params);
        staticReplyView = rootView.findViewById(R.id.v_comment_static_reply);
        postReplyView = rootView.findViewById(R.id.v_post_reply);
        postReplyButton = rootView.findViewById(R.id.txt_post_reply);
        replyEditText = rootView.findViewById(R.id.edit_reply_content);
        bindEvents();
        loadComments();
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // INPUT_METHOD_NEEDED together with SOFT_INPUT_ADJUST_RESIZE lets the keyboard open over
        // the popup and resize the layout, keeping the post bar above it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_bottom);
        // A fully transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * position is always stored. A different parentId resets the footers, list, paging, hasMore
     * and reply target, then reloads the header and first page. The same parentId only copies the
     * caller's thumb status into the loaded header.
     */
    public void refreshComments(int parentId, int position, int status) {
        this.position = position;
        if (parentId != this.parentId) {
            noMoreDataView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            hasMore = false;
            comments.clear();
            replyAdapter.notifyDataSetChanged();
            replyToIndex = -1;
            this.parentId = parentId;
            // Back to the first page, so the coming showComments replaces the list instead of
            // appending.
            pageManager.initPageIndex();
            commentPresenter.loadComment(this.parentId);
            commentPresenter.loadReplies(mvId, this.parentId, pageManager.getPageIndex(), pageManager.getPageSize());
        } else {
            if (currentComment != null) {
                currentComment.setIsThumb(status);
                updateThumbView();
            }
        }
    }

    public void showAtBottom(View parentView) {
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The comment is read before the dialog opens. Its list position goes to the presenter and
     * comes back as the index in showCheckResultAt.
     */
    public void deleteComment(final int position) {
        final WeVideoComment comment = comments.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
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
                commentPresenter.deleteReply(mvId, comment.getId(), position);
            }
        });

        builder.show();
    }

    @Override
    public void deleteReply(int position) {
        deleteComment(position);
    }

    @Override
    public void replyComment(int position) {
        replyToIndex = position;
        showReplyInput();
    }

    @Override
    public void thumbReply(int status, int position) {
        // Without a login it shows a toast and opens the quick login screen;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        if (LoginUtils.isLogin(context.getApplicationContext())) {
            WeVideoComment comment = comments.get(position);
            // The requested state is the opposite of the current one: 0 becomes 1, and any other
            // value becomes 0. The count is adjusted later in showReplyThumbResult.
            commentPresenter.thumbReply(mvId, comment.getId(), comment.getPid(), position, (comment.getIsThumb
                    () == 0 ? 1 : 0));
        } else {
            ToastUtils.show("点赞前需要登录哦！");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void showComment(WeVideoComment comment) {
        if (comment != null) {
            // The first reply to an empty thread has to swap the empty view back out for the list.
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
            }

            // The new reply is also put at the front of the header's children, and its child count
            // is raised by one, so the caller's list can refresh from the listener.
            if (currentComment != null) {
                if (currentComment.getChildrenList() != null) {
                    currentComment.getChildrenList().add(0, comment);
                } else {
                    ArrayList<WeVideoComment> comments = new ArrayList<>();
                    comments.add(comment);
                    currentComment.setChildrenList(comments);
                }
                currentComment.setChildrenCount(currentComment.getChildrenCount() + 1);
                if (listener != null) {
                    listener.onCommentChanged(currentComment, position);
                }
            }
            // Every new reply goes to the top of this flat list, whether it answered the header or
            // another reply.
            comments.add(0, comment);
            replyAdapter.notifyDataSetChanged();
            postReplyView.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEditText.setText("");
            if (currentComment != null) {
                replyEditText.setHint(currentComment.getWriterName());
            }
            commentList.smoothScrollToPosition(0);
            LoginUtils.hideKeyboard(replyEditText);
            // Reset so the next post targets the header again unless a row's reply action is used.
            replyToIndex = -1;
        } else {
            ToastUtils.show("评论失败，请检查网络是否正常~");
        }
    }

    @Override
    public void showReplyError(String content, int code) {
        // Code 1002 clears the stored user info and sends the user to the quick login screen; any
        // other code just shows the server message.
        if (code == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(content);
        }
    }

    @Override
    public void showReplyThumbResult(int status, int position) {
        // status is the new state for the row at position. The count moves by one to match; for
        // example, a count of 5 with status 1 becomes isThumb 1 and count 6, and status 0 would
        // give 4.
        synchronized (this) {
            WeVideoComment comment = comments.get(position);
            if (status == 0) {
                comment.setIsThumb(0);
                comment.setThumbCount(comment.getThumbCount() - 1);
            } else {
                comment.setIsThumb(1);
                comment.setThumbCount(comment.getThumbCount() + 1);
            }
            replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReplyThumbError(String msg, int code) {
        if (code == 1002) {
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
    public void showComments(ArrayList<WeVideoComment> list) {
        if (commentList.getVisibility() == View.GONE) {
            commentList.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() > 0) {
            // On the first page the list is replaced, which drops any stale rows left from a
            // previous load.
            if (pageManager.isFirstIndex()) {
                comments.clear();
                comments.addAll(list);
            } else {
                comments.addAll(list);
            }
            replyAdapter.notifyDataSetChanged();
            if (list.size() < pageManager.getPageSize()) {
                hasMore = false;
                noMoreDataView.setVisibility(View.VISIBLE);
            } else {
                hasMore = true;
            }
        } else {
            hasMore = false;
            if (pageManager.isFirstIndex()) {
                commentList.setVisibility(View.GONE);
                netErrorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                noMoreDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String error) {
        emptyView.setVisibility(View.GONE);
        commentList.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
        if (!pageManager.isFirstIndex()) {
            pageManager.initPageIndex();
        }
        ToastUtils.show(error);
    }

    @Override
    public void showCheckResultAt(CheckResponse response, int index) {
        // The index is the list position passed to deleteReply from deleteComment. The
        // header comment's child count becomes the number of replies left in this popup's list.
        if (response.isData()) {
            // index must still point at the same row as when the delete was requested; it is used
            // as a list position directly.
            comments.remove(index);
            replyAdapter.notifyDataSetChanged();
            if (currentComment != null) {
                currentComment.setChildrenCount(comments.size());
                // The header's children become a new ArrayList holding the same elements, so later
                // edits to comments do not change that list.
                currentComment.setChildrenList(new ArrayList<WeVideoComment>(comments));
                if (listener != null) {
                    listener.onCommentChanged(currentComment, position);
                }
            }
            // When the last reply is removed, the empty view returns and paging restarts at the
            // first page.
            if (comments.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
                pageManager.initPageIndex();
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showDeleteError(String content, int code) {
        if (code == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(content);
        }
    }

    @Override
    public void updateComment(WeVideoComment comment) {
        if (comment != null) {
            currentComment = comment;
            updateCommentViews();
        }
    }

    /**
     * Requires currentComment to be non-null, which updateComment guarantees before calling it.
     */
    private void updateCommentViews() {
        Glide.with(context).load(currentComment.getUserHeadImg()).error(R.drawable.ic_default_header).into(headerImage);
        // The creation time is parsed and shown as a relative time; appending "" turns the result
        // into a String.
        timeText.setText((DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute((currentComment.getCreateTime())))) +
                "");
        contentText.setText(currentComment.getContent() + "");
        // Passes the comment author's pid and the logged-in user's pid, so buildWriterName can tag
        // the user's own comment.
        userNameText.setText(buildWriterName(currentComment.getWriterName(), currentComment.getIsWriter(), currentComment
                .getPid(), SpUtils
                .getUserPid(context)));
        updateThumbView();
    }


    /**
     * isThumb 1 selects the pressed icon and focus colour, and any other value selects the default
     * look; a count of 0 shows a text label instead of a number.
     */
    private void updateThumbView() {
        if (currentComment.getIsThumb() == 1) {
            praiseImage.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            praiseNumText.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
        } else {
            praiseImage.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
            praiseNumText.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
        }
        if (currentComment.getThumbCount() == 0) {
            praiseNumText.setText("赞");
        } else {
            praiseNumText.setText(StringUtils.formatCount(currentComment.getThumbCount()) + "");
        }
    }

    @Override
    public void showWarning(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void showThumbResult(int range) {
        synchronized (this) {
            currentComment.setIsThumb(range);
            if (range == 0) {
                currentComment.setThumbCount(currentComment.getThumbCount() - 1);
            } else {
                currentComment.setThumbCount(currentComment.getThumbCount() + 1);
            }

            if (listener != null) {
                listener.onCommentChanged(currentComment, position);
            }
            updateThumbView();
        }
    }

    @Override
    public void showThumbError(String t, int c) {
        if (c == 1002) {
            SpUtils.clearUserInfo(context);
            ToastUtils.show("登录已经过期，请重新登录~");
            Intent intent = new Intent(context, QuickLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.show(t);
        }
    }

    // Appends an outlined tag to the name: one for the current user's own comment, another for writer accounts
    private SpannableString buildWriterName(String writerName, int isWriter, int commentUserPid, int userPid) {
        // A userPid of 0 or less never matches, so without a login no own-comment tag appears.
        // Example: writerName "Ann" gives the prefix "Ann " of length 4, so the span covers
        // characters 4 to 7 for the three-character writer tag, or 4 to 6 for the two-character
        // own tag.
        if (userPid <= 0 || commentUserPid != userPid) {
            if (isWriter == 1) {
                SpannableString ss = new SpannableString(writerName + " " + "作家号");
                ss.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color
                        .txt_comment), context.getResources().getColor(R.color.txt_comment), 8, 10, 2, Paint
                        .Style.STROKE), (writerName + " ").length(), (writerName + " ").length() + 3, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                return ss;
            } else {
                return SpannableString.valueOf(writerName);
            }
        } else {
            SpannableString ss = new SpannableString(writerName + " " + "作者");
            ss.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color
                    .txt_comment), context.getResources().getColor(R.color.txt_comment), 8, 10, 2, Paint
                    .Style.STROKE), (writerName + " ").length(), (writerName + " ").length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    @Override
    public void onScrollBottom() {
        // Only a page that came back full arms hasMore; getNexPageIndex advances the page index,
        // so the following showComments appends.
        synchronized (this) {
            if (hasMore) {
                hasMore = false;
                loadMoreView.setVisibility(View.VISIBLE);
                commentPresenter.loadReplies(mvId, parentId, pageManager.getNexPageIndex(),
                        pageManager.getPageSize());
            }
        }
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Any scroll closes an open post bar and hides the keyboard, even when the edit box still
        // holds text.
        if (postReplyView.getVisibility() == View.VISIBLE) {
            postReplyView.setVisibility(View.GONE);
            staticReplyView.setVisibility(View.VISIBLE);
            replyEditText.clearFocus();
            LoginUtils.hideKeyboard(replyEditText);
        }
    }

    @Override
    public void onClick(View v) {
        // The header picture and name open the header author's page, and the thumb icon and count
        // both toggle the header's thumb.
        switch (v.getId()) {
            case R.id.cir_comment_header:
                if (currentComment != null) {
                    openUserIndex(currentComment.getIsWriter(), currentComment.getPid());
                }
                break;
            case R.id.img_close_channel_mg:
                handleBackPressed();
                break;
            case R.id.img_praise_comment:
                praiseComment();
                break;
            case R.id.txt_comment_user_name:
                if (currentComment != null) {
                    openUserIndex(currentComment.getIsWriter(), currentComment.getPid());
                }
                break;
            case R.id.txt_post_reply:
                String content = replyEditText.getText().toString();
                // The login check comes before the empty check, so a logged-out user is sent to
                // log in even with an empty box.
                if (!LoginUtils.isLogin(context)) {
                    ToastUtils.show("评论前必须登录哦~");
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }

                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("评论不能为空！");
                    return;
                }
                WeVideoCommentVo commentVo = new WeVideoCommentVo();
                commentVo.setContent(content);
                commentVo.setMvId(mvId);
                commentVo.setPid(SpUtils.getUserPid(context));
                // The new reply's parent is the header when no row was chosen, otherwise the
                // chosen reply's id; publishUserId passes through unchanged.
                if (replyToIndex == -1) {
                    commentVo.setParentId(parentId);
                } else {
                    commentVo.setParentId(comments.get(replyToIndex).getId());
                }
                commentVo.setPublishUser(publishUserId);
                commentPresenter.addReply(commentVo);
                break;
            case R.id.txt_praise_num:
                praiseComment();
                break;
            case R.id.v_comment_static_reply:
                replyToIndex = -1;  // the static bar replies to the top comment
                showReplyInput();
                break;
            case R.id.v_common_net_error:
                // Retries the current page index, which showError has already reset to the first
                // page.
                netErrorView.setVisibility(View.GONE);
                commentPresenter.loadReplies(mvId, parentId, pageManager.getPageIndex(),
                        pageManager.getPageSize());
                break;
            case R.id.v_empty_comment_data:
                // Opens the input straight away, leaving replyToIndex and the hint as they are.
                staticReplyView.setVisibility(View.GONE);
                postReplyView.setVisibility(View.VISIBLE);
                replyEditText.requestFocus();
                LoginUtils.showKeyboard(replyEditText);
                break;
        }
    }

    private void praiseComment() {
        // Does nothing when there is no connection or the header has not loaded yet; the requested
        // state is the opposite of the current one.
        if (LoginUtils.isConnected()) {
            if (currentComment != null) {
                if (LoginUtils.isLogin(context)) {
                    commentPresenter.thumbComment(mvId, currentComment.getId(), currentComment.getPid(),
                            (currentComment.getIsThumb() == 0 ? 1 : 0));
                } else {
                    ToastUtils.show("点赞前需要登录哦！");
                    Intent intent = new Intent(context, QuickLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * The hint is a fixed prefix plus the target's writer name; for the header the hint is left
     * unchanged until the header has loaded.
     */
    private void showReplyInput() {
        focusReplyInput();
        if (replyToIndex == -1) {
            if (currentComment != null) {
                replyEditText.setHint("回复" + currentComment.getWriterName());
            }
        } else {
            replyEditText.setHint("回复" + comments.get(replyToIndex).getWriterName());
        }
    }

    private void focusReplyInput() {
        staticReplyView.setVisibility(View.GONE);
        postReplyView.setVisibility(View.VISIBLE);
        replyEditText.requestFocus();
        LoginUtils.showKeyboard(replyEditText);
    }

    private void openUserIndex(int isWriter, int pid) {
        // Writers open WriterIndexV2Activity and other users open OrdinaryUserIndexActivity. The
        // user's own pid sends mode 2 with no pid, and any other pid sends mode 1 plus that pid;
        // the extra key is "mode" for writers and "visitor_mode" for the rest.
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
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("visitor_mode", 2);
            } else {
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
