/*
 * Shows one comment with its paged replies and lets the user like, reply to and delete them.
 * onCreate binds the views and reads the comment id from the intent; if that id is positive the
 * presenter loads the comment. showComment then stores it, and bindCommentData fills the header
 * and requests the first page of replies, while later pages come from onScrollBottom. Presenter
 * results come back through the CommentView callbacks, which update currentComment and the shared
 * comments list that the reply adapter displays. replyPosition ties the single input bar to its
 * target: -1 for the main comment, otherwise an index into comments.
 */
package com.eldario.main.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluteam.customview.slideback.ParallaxBack;
import com.bumptech.glide.Glide;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.CommentThumbPresenterImpl;
import com.eldario.view.CommentView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.CommentReplyAdapter;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.InputMethodUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <h3>评论详情界面</h3>
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER, mode = ParallaxBack.EdgeMode.FULLSCREEN)
public class CommentDetailActivity extends BaseMvpActivity
        implements AdapterView.OnItemClickListener,
        CommentView, CommentReplyAdapter.ReplyActionListener, CustomScrollView.ScrollBottomListener,
        CustomScrollView.ScrollChangedListener {

    public static final String IS_SHOW_INPUT = "IS_SHOW_INPUT";
    /**
     * Intent extra key for the comment id that initViews reads.
     */
    public static final String COMMENT_TAG = "comment_tag";

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_common_header)
    TextView mTxtCommonHeader;
    @BindView(R.id.cir_img_head_comment)
    CircleImageView mCirImgHeadComment;
    @BindView(R.id.txt_comment_user_name)
    TextView mTxtCommentUserName;
    @BindView(R.id.img_praise_comment)
    ImageView mImgPraiseComment;
    @BindView(R.id.txt_comment_num)
    TextView mTxtCommentNum;
    @BindView(R.id.txt_comment_detail)
    TextView mTxtCommentDetail;
    @BindView(R.id.txt_comment_sj)
    TextView mTxtCommentSj;
    @BindView(R.id.v_comment_static_reply)
    View mVCommentStaticReply;
    @BindView(R.id.v_post_reply)
    View mVPostReply;
    @BindView(R.id.edit_reply_content)
    EditText mEdtReplyContent;
    @BindView(R.id.ls_comment_replys)
    NoScrollListView mLsCommentReplys;
    @BindView(R.id.v_sc_comment_detail)
    CustomScrollView mVScCommentDetail;
    @BindView(R.id.v_load_more_comment)
    View mVLoadMoreComment;
    @BindView(R.id.v_empty_comment_data)
    RelativeLayout mVEmptyCommentData;
    @BindView(R.id.v_nomore_data)
    RelativeLayout mVNomoreData;
    @BindView(R.id.txt_comment_detail_reply)
    TextView mTxtCommentDetailReplyNum;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    /**
     * Stays null until showComment delivers a non-null comment. bindCommentData dereferences it
     * without a check; showReplyInput and the post and like paths do nothing while it is null.
     */
    private ContentCommentVo currentComment;

    /**
     * Comment id from the intent. It is 0 when the extras or the key are missing, and only values
     * above 0 lead to any loading.
     */
    private int commentTag;
    /**
     * Only when this is true does showReplyInput focus the input and open the keyboard.
     */
    private boolean showInputOnReply = false;
    /**
     * Reply list shared with replyAdapter. Every change here is followed by notifyDataSetChanged
     * so the list view shows it, and the positions the reply callbacks receive are indexes into
     * this list.
     */
    private ArrayList<ContentCommentVo> comments = new ArrayList<>();
    // unsent reply text, keyed by reply position
    private HashMap<Integer, String> replyDrafts = new HashMap<>();
    private CommentReplyAdapter replyAdapter;
    // -1 means replying to the main comment
    private int replyPosition = -1;
    /**
     * Holds the reply page index and size that loadReplies is called with and that showComments
     * checks.
     */
    private PageManager pageManager;
    /**
     * True only after a full page arrived. onScrollBottom clears it before requesting, so repeated
     * bottom events send a single request.
     */
    private boolean hasMoreComments = false;

    /**
     * Delegates to newPresenter, whose return type makes the CommentThumbPresenterImpl casts used
     * throughout this class valid.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_detail);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this);
        // The 12 is handed to PageManager. showComments compares each page's size with
        // pageManager.getPageSize() to decide whether more pages exist.
        this.pageManager = new PageManager(12);
        initViews();
    }

    @Override protected void onResume() {
        super.onResume();
    }


    protected CommentThumbPresenterImpl newPresenter() {
        return new CommentThumbPresenterImpl();
    }

    private void initViews() {
        mTxtCommonHeader.setText("评论详情");
        // getExtras() returns null when the intent carries no extras, and the caught
        // NullPointerException then leaves commentTag at 0. A Bundle without the key also yields
        // 0.
        try {
            commentTag = getIntent().getExtras().getInt(COMMENT_TAG);
        } catch (NullPointerException e) {
        }
        // The comment is requested only for a positive id. Otherwise nothing is loaded and
        // currentComment stays null.
        if (commentTag > 0) {
            ((CommentThumbPresenterImpl) presenter)
                    .loadComment(commentTag);
        }
        // The adapter holds the comments list itself, so later adds and removes appear after
        // notifyDataSetChanged.
        replyAdapter = new CommentReplyAdapter(getApplicationContext(), comments, commentTag);
        replyAdapter.setListener(this);
        mLsCommentReplys.setAdapter(replyAdapter);
        mLsCommentReplys.setOnItemClickListener(this);

        // Scrolling collapses the reply bar, and reaching the bottom loads the next page.
        mVScCommentDetail.setOnScrollChangedListener(this);
        mVScCommentDetail.setOnScrollBottomListener(this);
    }

    /**
     * Fills the header from currentComment, which must be non-null (showComment ensures this),
     * then requests the current reply page. It runs once for each delivered comment, so it also
     * serves as the first-page load.
     */
    private void bindCommentData() {
        Glide.with(getApplicationContext())
                .load(currentComment.getNewsHeadImg())
                .error(R.drawable.ic_default_header)
                .into(mCirImgHeadComment);
        mTxtCommentUserName.setText("" + currentComment.getNewsName());
        mTxtCommentDetail.setText("" + currentComment.getNewsDetail());
        mTxtCommentSj.setText("" + currentComment.getCreateDate());
        refreshReplyCount();
        refreshLikeState();
        showReplyInput();
        // userFlag 1 and 2 pick different badges; any other value hides the badge.
        if (currentComment.getUserFlag() == 1) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (currentComment.getUserFlag() == 2) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        } else {
            mImgSignFlag.setVisibility(View.GONE);
        }
        ((CommentThumbPresenterImpl) presenter)
                .loadReplies(
                        currentComment.getContentId(),
                        commentTag,
                        pageManager.getPageIndex(),
                        pageManager.getPageSize());
    }


    /**
     * Dispatches the five bound clicks. The like and post branches first send a guest to
     * QuickLoginActivity, and they do nothing while the comment has not loaded.
     */
    @OnClick({R.id.img_common_header_left,
            R.id.img_praise_comment,
            R.id.txt_post_reply,
            R.id.v_comment_static_reply,
            R.id.v_empty_comment_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.img_praise_comment:
                if (!LoginUtils.isLogin(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), QuickLoginActivity.class));
                    break;
                }
                if (currentComment == null) break;
                // isClickAllowed throttles repeated taps; a throttled tap only shows a toast.
                if (LoginUtils.isClickAllowed()) {
                    // isLike 0 calls thumbComment, otherwise cancelThumbComment. Passing -1 makes
                    // the result callbacks take their main-comment branch.
                    if (currentComment.getIsLike() == 0)
                        ((CommentThumbPresenterImpl) presenter)
                                .thumbComment(
                                        currentComment.getNewsId(),
                                        currentComment.getNewsPid(), -1);
                    else
                        ((CommentThumbPresenterImpl) presenter)
                                .cancelThumbComment(currentComment.getNewsId(), -1);
                } else ToastUtils.show("你点击太快了，请稍后再试~");
                break;

            case R.id.txt_post_reply:
                String replyContent = mEdtReplyContent.getText().toString();
                if (!LoginUtils.isLogin(getApplicationContext())) {
                    ToastUtils.show("评论必须要先登录哦！");
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    break;
                }
                if (currentComment == null) break;
                // Reply length must be 1 to 199 characters, so an empty string or one of 200
                // characters is rejected with a toast.
                if (replyContent.length() <= 0 || replyContent.length() >= 200) {
                    ToastUtils.show("输入回复不合法，内容长度应不会空且小于200");
                } else {
                    // replyPosition -1 posts under the main comment. Any other value replies to
                    // that entry of comments, using its ids.
                    if (replyPosition == -1)
                        postReply(replyContent, currentComment);
                    else postReply(replyContent, comments.get(replyPosition));
                }
                break;
            case R.id.v_comment_static_reply:
                showReplyInput();
                break;
            case R.id.v_empty_comment_data:
                showReplyInput();
                break;
        }
    }

    /**
     * Points the bar at the main comment and resets replyPosition to -1. It restores a draft
     * stored under -1 if there is one; otherwise it sets a hint naming the comment's author.
     */
    private void showReplyInput() {
        if (currentComment == null) return;
        mVCommentStaticReply.setVisibility(View.GONE);
        mVPostReply.setVisibility(View.VISIBLE);
        replyPosition = -1;
        if (showInputOnReply) {
            mEdtReplyContent.requestFocus();
            showKeyboard();
        }
        // The lookup runs after replyPosition was set to -1, so only the main comment's draft
        // applies here.
        if (replyDrafts.get(replyPosition) != null) {
            mEdtReplyContent.setText("" + replyDrafts.get(replyPosition));
        } else {
            mEdtReplyContent.setHint("回复" + currentComment.getNewsName());
        }
    }

    /**
     * Shows a loading message, then asks the presenter to add the reply using the target's newsId,
     * contentId and newsPid.
     */
    private void postReply(String replyContent, ContentCommentVo contentComment) {
        // The dialog is dismissed by showAddReplyResult or showAddReplyError.
        showLoadingMessage("");
        ((CommentThumbPresenterImpl) presenter)
                .addReply(contentComment.getNewsId(),
                        contentComment.getContentId(),
                        contentComment.getNewsPid(),
                        replyContent);
    }

    /**
     * Shows the like count, or the word for like when the count is 0. The text and icon are
     * coloured by isLike: 0 gives the default look and any other value the pressed look. Does
     * nothing before the comment loads.
     */
    private void refreshLikeState() {
        if (currentComment != null) {
            if (currentComment.getLikeNum() == 0)
                mTxtCommentNum.setText("赞");
            else mTxtCommentNum.setText("" + currentComment.getLikeNum());
            if (currentComment.getIsLike() == 0) {
                mTxtCommentNum.setTextColor(getResources().getColor(R.color.txt_unlogin));
                mImgPraiseComment.setBackground(getResources().getDrawable(R.drawable.ic_praise_default));
            } else {
                mTxtCommentNum.setTextColor(getResources().getColor(R.color.txt_red_post));
                mImgPraiseComment.setBackground(getResources().getDrawable(R.drawable.ic_dz_pressed));
            }
        }
    }

    /**
     * Hides the soft keyboard before closing, so it is not left open over the previous screen.
     */
    @Override
    public void finish() {
        hideKeyboard2();
        super.finish();
    }

    /**
     * Result of a like request, where position is the value given to thumbComment: an index into
     * comments for a reply, or -1 for the main comment. On success it sets isLike to 1 and adds
     * one to the count (4 becomes 5), then redraws the row or the header. On failure it toasts the
     * server message.
     */
    @Override
    public void showLikeResultAt(CheckResponse response, int position) {
        // Both like result callbacks lock on the activity, so their count updates cannot
        // interleave.
        synchronized (this) {
            if (response.isOk()) {
                if (position >= 0) {
                    ContentCommentVo comment = comments.get(position);
                    comment.setLikeNum(comment.getLikeNum() + 1);
                    comment.setIsLike(1);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    currentComment.setIsLike(1);
                    currentComment.setLikeNum(currentComment.getLikeNum() + 1);
                    refreshLikeState();
                }
            } else {
                ToastUtils.show(response.getMessage());
            }
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    /**
     * Mirror of showLikeResultAt. On success isLike becomes 0 and the count drops by one, so 5
     * becomes 4.
     */
    @Override
    public void showUnlikeResultAt(CheckResponse response, int position) {
        synchronized (this) {
            if (response.isOk()) {
                if (position >= 0) {
                    ContentCommentVo comment = comments.get(position);
                    comment.setIsLike(0);
                    comment.setLikeNum(comment.getLikeNum() - 1);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    currentComment.setIsLike(0);
                    currentComment.setLikeNum(currentComment.getLikeNum() - 1);
                    refreshLikeState();
                }
            } else {
                ToastUtils.show(response.getMessage());
            }
        }
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(message);
    }

    /**
     * A null result is ignored and currentComment stays as it was. A non-null one replaces it,
     * redraws the header and reloads the current reply page.
     */
    @Override
    public void showComment(ContentCommentVo contentComment) {
        if (contentComment != null) {
            this.currentComment = contentComment;
            bindCommentData();
        }
    }

    @Override
    public void showCommentDetailError(String message) {
        ToastUtils.show(message);
    }

    /**
     * Handles one page of replies: the first page replaces the list and later pages append to it.
     * A page shorter than the page size, or an empty one, ends paging. With a size of 12, a page
     * of 7 shows the no-more footer and leaves hasMoreComments false, while a page of 12 sets it
     * true. An empty or null first page shows the empty view instead.
     */
    @Override
    public void showComments(ArrayList<ContentCommentVo> contentComments) {
        // The load-more footer is hidden on every result, empty or not.
        mVLoadMoreComment.setVisibility(View.GONE);
        if (contentComments != null && contentComments.size() > 0) {
            if (pageManager.isFirstIndex()) {
                comments.clear();
                comments.addAll(contentComments);
            } else comments.addAll(contentComments);
            if (contentComments.size() < pageManager.getPageSize()) {
                hasMoreComments = false;
                mVNomoreData.setVisibility(View.VISIBLE);
            } else hasMoreComments = true;
            replyAdapter.notifyDataSetChanged();
        } else {
            hasMoreComments = false;
            if (pageManager.isFirstIndex())
                mVEmptyCommentData.setVisibility(View.VISIBLE);
            else mVNomoreData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteReplyError(String message) {
        mVLoadMoreComment.setVisibility(View.GONE);
        ToastUtils.show(message);
    }

    /**
     * A non-null new reply is put at the top of the list, and the main comment's reply count goes
     * up by one. Whatever the result, the current target's draft is dropped, the input is cleared,
     * and the bar collapses with replyPosition back at -1.
     */
    @Override
    public void showAddReplyResult(ContentCommentVo contentComment) {
        dismissLoading();
        if (contentComment != null) {
            mVEmptyCommentData.setVisibility(View.GONE);
            ToastUtils.show("发表成功！");
            comments.add(0, contentComment);
            replyAdapter.notifyDataSetChanged();
            currentComment.setChildrenCount(currentComment.getChildrenCount() + 1);
            refreshReplyCount();
        }
        hideKeyboard2();
        // This must run before replyPosition is reset, because it removes the draft of the target
        // just posted to.
        replyDrafts.remove(replyPosition);
        mEdtReplyContent.setHint("");
        mEdtReplyContent.setText("");
        replyPosition = -1;
        mVPostReply.setVisibility(View.GONE);
        mVCommentStaticReply.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the main comment's reply count through StringUtils.formatCount, so currentComment must
     * already be loaded.
     */
    private void refreshReplyCount() {
        mTxtCommentDetailReplyNum.setText("全部回复 " + StringUtils.formatCount(currentComment.getChildrenCount()));
    }

    /**
     * Unlike the success path, this keeps the input text and replyPosition, so a retry posts to
     * the same target.
     */
    @Override
    public void showAddReplyError(String message) {
        dismissLoading();
        ToastUtils.show(message);
        hideKeyboard2();
    }

    @Override
    public void showDeleteReplyResultAt(CheckResponse response, int position) {
        dismissLoading();
        // Success is judged by isData, not isOk. position is the index passed to the presenter in
        // onDelete.
        if (response.isData()) {
            // Removal is by index, so the list must hold the same entries as when onDelete ran.
            // When the last reply goes, the empty view returns, and the main comment's reply count
            // drops by one.
            comments.remove(position);
            replyAdapter.notifyDataSetChanged();
            if (comments.size() == 0)
                mVEmptyCommentData.setVisibility(View.VISIBLE);
            currentComment.setChildrenCount(currentComment.getChildrenCount() - 1);
            refreshReplyCount();
        } else ToastUtils.show(response.getMessage());
    }

    @Override
    public void showRepliesError(String message) {
        dismissLoading();
        ToastUtils.show(message);
    }


    /**
     * Asks for confirmation, and the cancel button does nothing. Confirming shows the loading
     * message and deletes the reply at position, passing position along so showDeleteReplyResultAt
     * removes the same row.
     */
    @Override
    public void onDelete(final int position) {
        new AlertDialog.Builder(this)
                .setMessage("是否确定删除该条评论？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingMessage("");
                        ((CommentThumbPresenterImpl) presenter)
                                .deleteReply(comments.get(position).getNewsId(), position);
                    }
                })
                .show();
    }

    /**
     * Targets the reply at position: it shows the input bar and restores that position's draft or
     * hints the author's name. It always focuses the input and opens the keyboard.
     */
    @Override
    public void onReply(int position) {
        mVCommentStaticReply.setVisibility(View.GONE);
        mVPostReply.setVisibility(View.VISIBLE);
        replyPosition = position;
        if (replyDrafts.get(position) != null) {
            mEdtReplyContent.setText("" + replyDrafts.get(position));
        } else {
            mEdtReplyContent.setHint("回复" + comments.get(position).getNewsName());
        }
        mEdtReplyContent.requestFocus();
        showKeyboard();
    }

    /**
     * Guests are sent to QuickLoginActivity. Otherwise the like request carries position, so
     * showLikeResultAt updates that row.
     */
    @Override
    public void onPraise(int position) {
        if (LoginUtils.isLogin(getApplicationContext())) {
            ContentCommentVo comment = comments.get(position);
            ((CommentThumbPresenterImpl) presenter).thumbComment(comment.getNewsId(),
                    comment.getNewsPid(), position);
        } else {
            ToastUtils.show("点赞前，需要登录哦~");
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    /**
     * Sends the unlike request for the row at position and passes position through to
     * showUnlikeResultAt.
     */
    @Override
    public void onCancelPraise(int position) {
        ContentCommentVo comment = comments.get(position);
        ((CommentThumbPresenterImpl) presenter).cancelThumbComment(comment.getNewsId(), position);
    }

    /**
     * Hides the soft keyboard using the reply field's window token, but only while the input
     * method is active. Any exception thrown here is swallowed.
     */
    private void hideKeyboard2() {
        try {
            InputMethodManager keyboard = (InputMethodManager) mEdtReplyContent.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard.isActive()) {
                keyboard.hideSoftInputFromWindow(mEdtReplyContent.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * SHOW_FORCED asks the system to open the keyboard even though the user did not tap the field.
     */
    private void showKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(
                mEdtReplyContent,
                InputMethodManager.SHOW_FORCED
        );
    }

    /**
     * Any scroll while the reply bar is open clears the typed text and hint, hides the keyboard
     * and collapses the bar. When the bar is already closed it returns at once.
     */
    @Override
    public void onScrollChanged(CustomScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (mVPostReply.getVisibility() != View.VISIBLE) return;
        mEdtReplyContent.setText("");
        mEdtReplyContent.setHint("");
        hideKeyboard2();
        mVPostReply.setVisibility(View.GONE);
        mVCommentStaticReply.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the next page only when the last page was full and a comment id is present. Clearing
     * hasMoreComments and showing the footer first blocks further requests until showComments
     * answers.
     */
    @Override
    public void onScrollBottom() {
        if (hasMoreComments) {
            if (commentTag <= 0) return;
            hasMoreComments = false;
            mVLoadMoreComment.setVisibility(View.VISIBLE);
            // getNexPageIndex is called for its effect on pageManager before getPageIndex is read
            // for the request.
            pageManager.getNexPageIndex();
            ((CommentThumbPresenterImpl) presenter)
                    .loadReplies(
                            currentComment.getContentId(),
                            commentTag,
                            pageManager.getPageIndex(),
                            pageManager.getPageSize());
        }
    }


    /**
     * Clears the input method's hold on this activity and detaches the adapter listener, so the
     * adapter no longer calls back into it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodUtils.clearInputMethodLeak(this);
        replyAdapter.setListener(null);
    }

    /**
     * position is the list's row index and is used directly as an index into comments and
     * replyDrafts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mVCommentStaticReply.setVisibility(View.GONE);
        mVPostReply.setVisibility(View.VISIBLE);
        replyPosition = position;
        // Same flow as onReply, for a tap on the row itself.
        if (replyDrafts.get(replyPosition) != null) {
            mEdtReplyContent.setText("" + replyDrafts.get(position));
        } else {
            mEdtReplyContent.setHint("回复" + comments.get(position).getNewsName());
        }
        mEdtReplyContent.requestFocus();
        showKeyboard();
    }
}
