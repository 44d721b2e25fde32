/*
 * Shows one comment on a dynamic post with its paged replies, and lets the user like the comment
 * or a reply, post a reply and delete a reply. onCreate reads the extra and asks the presenter for
 * the comment detail. updateComment then stores commentVo, and bindCommentData fills the header
 * and requests the first page of replies, which showComments loads into replyList. The presenter
 * callbacks change commentVo and replyList in place. When the screen was opened with a list
 * position above -1, they also post EventBus events so the earlier screen can sync. replyPosition
 * is shared between the reply handlers and chooses which entry a new reply answers.
 */
package com.eldario.main.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluteam.customview.slideback.ParallaxBack;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.UpdateComStatusEvent;
import com.eldario.bean.event.UpdateWeDyCommentEvent;
import com.eldario.bean.extra.WeDynamiCommentExtra;
import com.eldario.bean.vo.CommentDynamicVo;
import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.presenter.WeDyCommentPresenter;
import com.eldario.mvp.BasePresenter;
import com.eldario.view.WeCommentView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.WeDyReplyAdapter;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.listview.XListViewFooter;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.InputMethodUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own presenter view, reply-adapter listener, list item listener and scroll listener,
 * so every callback lands in this class and works on the same commentVo and replyList.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER, mode = ParallaxBack.EdgeMode.FULLSCREEN)
public class WeDyCommentDetailActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener,
        WeCommentView, WeDyReplyAdapter.ReplyActionListener, CustomScrollView.ScrollBottomListener,
        CustomScrollView.ScrollChangedListener {

    /**
     * Extra key for the WeDynamiCommentExtra read in onCreate, which carries the comment id and
     * the caller's list position.
     */
    public static final String KEY_WEDY_COMMENT = "wedy_comment";
    public static final String KEY_POSITION = "position";

    /**
     * Every presenter call in this class casts to WeDyCommentPresenter, so an override of
     * newPresenter must still return that type or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected WeDyCommentPresenter newPresenter() {
        return new WeDyCommentPresenter();
    }

    @BindView(R.id.img_praise_comment)
    ImageView mImgPraiseComment;
    @BindView(R.id.txt_praise_num)
    TextView mTxtPraiseNum;
    @BindView(R.id.cir_comment_header)
    CircleImageView mCirCommentHeader;
    @BindView(R.id.txt_comment_user_name)
    TextView mTxtCommentUserName;
    @BindView(R.id.txt_comment_context)
    TextView mTxtCommentContext;
    @BindView(R.id.txt_comment_sj)
    TextView mTxtCommentSj;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.txt_reply_title)
    TextView mTxtReplyTitleNum;
    @BindView(R.id.ls_comment_replys)
    NoScrollListView mLsCommentReplys;
    @BindView(R.id.v_reply_content)
    LinearLayout mVReplyContent;
    @BindView(R.id.edit_reply_wdynamic)
    EditText mEditReplyWdynamic;
    @BindView(R.id.txt_post_reply)
    TextView mTxtPostReply;
    @BindView(R.id.v_load_more_comment)
    XListViewFooter mVLoadMoreReply;
    @BindView(R.id.v_empty_comment_data)
    View mVEmptyCommentData;
    @BindView(R.id.v_nomore_data)
    View mVNoMoreData;
    @BindView(R.id.v_bottom_reply)
    RelativeLayout mVBottomReply;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_content)
    CustomScrollView mVContent;

    /**
     * Kept so onDestroy can release it.
     */
    private ImmersionBar immersionBar;

    /**
     * Built over replyList itself, so any change to replyList shows after notifyDataSetChanged.
     */
    private WeDyReplyAdapter replyAdapter;
    /**
     * Null until updateComment receives a non-null comment. The handlers that read it depend on
     * the detail having loaded.
     */
    private WeDyCommentVo commentVo;
    private WeDynamiCommentExtra commentExtra;
    /**
     * One list instance for the whole life of the activity. It is cleared and refilled in place,
     * never replaced, because the adapter holds it.
     */
    private ArrayList<WeDyCommentVo> replyList = new ArrayList<>();
    /**
     * -1 means the next reply answers the top comment. Any other value is an index into replyList
     * for the reply being answered.
     */
    private int replyPosition = -1;
    private PageManager pageManager;
    /**
     * Stays false until a full page of replies arrives, which keeps onScrollBottom from paging
     * before then.
     */
    private boolean hasMoreReplies = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_dy_comment_detail);
        ButterKnife.bind(this);
        initImmersionBar();
        // Stays visible until updateComment or showCommentDetailError hides it.
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        // Page size 12. A page that returns fewer than 12 replies ends the paging in showComments.
        pageManager = new PageManager(12);
        // If the extra is absent, the exception is caught and no detail request is sent, so the
        // progress view stays up and commentExtra stays null.
        try {
            commentExtra = (WeDynamiCommentExtra) getIntent().getSerializableExtra(KEY_WEDY_COMMENT);
            ((WeDyCommentPresenter) presenter).loadCommentDetail(commentExtra.getmCommentId());
        } catch (NullPointerException e) {
        }
        // Registers the scroll and item listeners. It runs after the detail request is sent, and
        // the result only arrives later through updateComment.
        initReplyList();
    }

    private void initImmersionBar() {
        //初始化沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 初始化回复列表
     */
    private void initReplyList() {
        mVLoadMoreReply.setState(2);
        // Built with an empty replyList. It fills as showComments and showComment add entries.
        replyAdapter = new WeDyReplyAdapter(this, replyList);
        mLsCommentReplys.setAdapter(replyAdapter);
        replyAdapter.setReplyActionListener(this);
        mVBottomReply.setVisibility(View.VISIBLE);
        mVContent.setOnScrollBottomListener(this);
        mVContent.setOnScrollChangedListener(this);
        mLsCommentReplys.setOnItemClickListener(this);
    }

    /**
     * Runs once the detail arrives. It fills the header views, then starts the first reply page
     * with the current page index. commentExtra must be set by this point.
     */
    private void bindCommentData() {
        Glide.with(getApplicationContext()).load(commentVo.getUserHeadImg()).error(R.drawable.ic_default_header).into(mCirCommentHeader);
        mTxtCommentUserName.setText("" + commentVo.getWriterName());
        mTxtCommentContext.setText("" + commentVo.getContent());
        // createTime is parsed to a minute value, then shown as relative time.
        mTxtCommentSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(commentVo.getCreateTime())));

        updatePraiseView();
        // userFlag 1 and 2 pick two different badge images. Any other value hides the badge.
        if (commentVo.getUserFlag() == 1) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
        } else if (commentVo.getUserFlag() == 2) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
        } else {
            mImgSignFlag.setVisibility(View.GONE);
        }
        updateReplyTitle();
        ((WeDyCommentPresenter) presenter).loadReplies(commentVo.getTtnId(), commentExtra.getmCommentId(),
                pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * 刷新评论点赞状态
     */
    private void updatePraiseView() {
        // isThumb 1 means the current user has liked the comment. Any other value uses the default
        // look.
        if (commentVo.getIsThumb() == 1) {
            mImgPraiseComment.setBackground(getResources().getDrawable(R.drawable.ic_dz_pressed));
            mTxtPraiseNum.setTextColor(getResources().getColor(R.color.txt_tab_focused));
        } else {
            mImgPraiseComment.setBackground(getResources().getDrawable(R.drawable.ic_dz_default));
            mTxtPraiseNum.setTextColor(getResources().getColor(R.color.txt_login_statuts));
        }
        // A count of zero shows the label 赞 instead of the number 0.
        if (commentVo.getThumbCount() == 0) {
            mTxtPraiseNum.setText("赞");
        } else {
            mTxtPraiseNum.setText("" + StringUtils.formatCount(commentVo.getThumbCount()));
        }
    }

    /**
     * Called after addReply succeeds. It puts the new reply first in both commentVo's children and
     * replyList, adds one to the count, and then resets the input. The reset runs even when
     * comment is null.
     */
    @Override
    public void showComment(WeDyCommentVo comment) {
        dismissLoading();
        if (comment != null) {
            if (commentVo.getChildrenList() != null) {
                commentVo.getChildrenList().add(0, comment);
            } else {
                // This local shadows the replyList field. The field itself is updated further
                // down.
                ArrayList<WeDyCommentVo> replyList = new ArrayList<>();
                replyList.add(comment);
                commentVo.setChildrenList(replyList);
            }
            commentVo.setChildrenCount(commentVo.getChildrenCount() + 1);
            mVEmptyCommentData.setVisibility(View.GONE);

            // A position of -1 means no list screen is waiting for changes, so no event is posted.
            // Flag 1 marks an added reply.
            if (commentExtra.getPosition() > -1) {
                EventBus.getDefault().post(new UpdateWeDyCommentEvent(commentVo, commentExtra.getPosition(), 1));
            }
            replyList.add(0, comment);
            replyAdapter.notifyDataSetChanged();
            updateReplyTitle();
        }
        // Clears the draft and points the next reply back at the top comment. The hint here has no
        // 回复 prefix, unlike showReplyInput.
        mEditReplyWdynamic.setText("");
        mEditReplyWdynamic.setHint(commentVo.getWriterName());
        replyPosition = -1;
        hideSoftInput();
    }

    private void updateReplyTitle() {
        this.mTxtReplyTitleNum.setText("全部回复 " + StringUtils.formatCount(commentVo.getChildrenCount()));
    }

    @Override
    public void showReplyError(String msg, int what) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    /**
     * ifThumb 0 means the comment was unliked, so the count drops by one; any other value adds
     * one. With 5 likes, unliking gives 4.
     */
    @Override
    public void updateCommentThumb(int ifThumb) {
        dismissLoading();
        synchronized (this) {
            commentVo.setIsThumb(ifThumb);
            if (ifThumb == 0) {
                commentVo.setThumbCount(commentVo.getThumbCount() - 1);
            } else {
                commentVo.setThumbCount(commentVo.getThumbCount() + 1);
            }
            if (commentExtra.getPosition() > -1) {
                // Sends the new like state and count so the caller's list row can match this
                // screen.
                EventBus.getDefault().post(new UpdateComStatusEvent(commentExtra.getPosition(),
                        ifThumb, commentVo.getThumbCount()));
            }
            updatePraiseView();
        }
    }

    @Override
    public void showCommentThumbError(String msg, int what) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void updateReplyThumb(int ifPraise, int position) {
        dismissLoading();
        synchronized (this) {
            // position is the replyWhat index given to thumbReply. It must still point at the
            // same entry of replyList.
            WeDyCommentVo praiseVo = replyList.get(position);
            if (ifPraise == 0) {
                praiseVo.setIsThumb(0);
                praiseVo.setThumbCount(praiseVo.getThumbCount() - 1);
            } else {
                praiseVo.setIsThumb(1);
                praiseVo.setThumbCount(praiseVo.getThumbCount() + 1);
            }
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * No dismissLoading here, because onPraiseClick sends its request without showing the loading
     * message.
     */
    @Override
    public void showReplyThumbError(String msg, int what) {
        ToastUtils.show(msg);
    }

    /**
     * Answer to the detail request. The content is shown even for a null comment, but then
     * commentVo stays null and no replies are requested.
     */
    @Override
    public void updateComment(WeDyCommentVo comment) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mVContent.setVisibility(View.VISIBLE);
        if (comment != null) {
            commentVo = comment;
            bindCommentData();
        }
    }

    @Override
    public void showCommentDetailError(String msg, int what) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mVContent.setVisibility(View.GONE);
        ToastUtils.show(msg);
    }

    @Override
    public void showComments(ArrayList<WeDyCommentVo> list) {
        mVLoadMoreReply.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            if (pageManager.isFirstIndex()) {
                replyList.clear();
                replyList.addAll(list);
            } else {
                replyList.addAll(list);
                mVLoadMoreReply.setVisibility(View.GONE);
            }

            if (list.size() < pageManager.getPageSize()) {
                hasMoreReplies = false;
                mVNoMoreData.setVisibility(View.VISIBLE);
            } else {
                hasMoreReplies = true;
            }
            replyAdapter.notifyDataSetChanged();
        } else {
            hasMoreReplies = false;
            if (pageManager.isFirstIndex()) {
                mVEmptyCommentData.setVisibility(View.VISIBLE);
            } else {
                mVNoMoreData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        mVLoadMoreReply.setVisibility(View.GONE);
        ToastUtils.show(msg);
    }

    @Override
    public void showCheckResult(int position, CheckResponse response) {
        dismissLoading();
        if (response.isData()) {
            // position is the index passed to deleteReply from onDeleteClick. It must still
            // match replyList at this point.
            replyList.remove(position);
            replyAdapter.notifyDataSetChanged();

            // childrenCount becomes the old total minus one, not the number of replies loaded so
            // far. With a total of 30 and 12 loaded, one deletion makes it 29.
            commentVo.setChildrenCount(commentVo.getChildrenCount() - 1);
            // Gives commentVo a copy of the loaded replies, so later changes to replyList do not
            // reach the object sent in the event.
            commentVo.setChildrenList(new ArrayList<WeDyCommentVo>(replyList));

            if (commentExtra.getPosition() > -1) {
                // Flag 0 marks a removed reply, unlike the 1 that showComment sends.
                EventBus.getDefault().post(new UpdateWeDyCommentEvent(commentVo, commentExtra.getPosition(), 0));
            }
            if (replyList.size() == 0) {
                mVEmptyCommentData.setVisibility(View.VISIBLE);
            }
            updateReplyTitle();
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showDeleteReplyError(String msg, int what) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @OnClick({R.id.cir_comment_header, R.id.img_praise_comment, R.id.txt_comment_user_name,
            R.id.txt_post_reply, R.id.img_common_header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.cir_comment_header:
                if (commentVo.getIsWriter() == 1) {
                    openWriterIndex();
                } else {
                    openUserIndex();
                }
                break;
            case R.id.txt_comment_user_name:
                if (commentVo.getIsWriter() == 1) {
                    openWriterIndex();
                } else {
                    openUserIndex();
                }
                break;
            case R.id.img_praise_comment:
                // A click rejected by isClickAllowed is ignored silently here. onPraiseClick
                // shows a toast instead.
                if (LoginUtils.isClickAllowed() && commentVo != null) {
                    if (LoginUtils.isLogin(getApplicationContext())) {
                        showLoadingMessage("");
                        ((WeDyCommentPresenter) presenter).thumbTopComment(commentVo.getTtnId(), commentVo.getId(),
                                commentVo.getPid(), commentVo.getIsThumb() == 0 ? 1 : 0);
                    } else {
                        ToastUtils.show("点赞前需要登录哦！");
                        startActivity(new Intent(this, QuickLoginActivity.class));
                    }
                }
                break;
            case R.id.txt_post_reply:
                // Login is checked before the text, so a logged-out user goes to login even with
                // an empty draft.
                if (!LoginUtils.isLogin(getApplicationContext())) {
                    ToastUtils.show("必须先登录，才能评论哦~");
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                String content = mEditReplyWdynamic.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("回复内容不能为空！");
                    return;
                }
                if (commentVo == null) return;
                showLoadingMessage("");
                CommentDynamicVo postVo = new CommentDynamicVo();
                postVo.setTtnId(commentVo.getTtnId());
                // publishUser gets the comment author's pid, and pid gets the current user's
                // stored pid.
                postVo.setPublishUser(commentVo.getPid());
                postVo.setPid(SpUtils.getUserPid(getApplicationContext()));
                postVo.setContent(content);

                // The parent is the top comment unless a reply row was chosen through onReplyClick
                // or onItemClick, in which case it is that reply's id.
                if (replyPosition == -1) {
                    postVo.setParentId(commentVo.getId());
                } else {
                    postVo.setParentId(replyList.get(replyPosition).getId());
                }
                ((WeDyCommentPresenter) presenter).addReply(postVo);
                break;
        }
    }

    /**
     * 打开普通用户主页
     */
    private void openUserIndex() {
        Intent userIndexInt = new Intent(this, OrdinaryUserIndexActivity.class);
        if (SpUtils.getUserPid(getApplicationContext()) == commentVo.getPid()) {
            userIndexInt.putExtra("visitor_mode", 2);
        } else {
            userIndexInt.putExtra("visitor_mode", 1);
            userIndexInt.putExtra("pid", commentVo.getPid());
        }
        startActivity(userIndexInt);
    }

    /**
     * 打开作者主页
     */
    private void openWriterIndex() {
        // Uses the same rule as openUserIndex but with the mode extra key: 2 for the current
        // user's own page, 1 plus pid for anyone else.
        Intent writerInt = new Intent(this, WriterIndexV2Activity.class);
        if (SpUtils.getUserPid(getApplicationContext()) == commentVo.getPid()) {
            writerInt.putExtra("mode", 2);
        } else {
            writerInt.putExtra("mode", 1);
            writerInt.putExtra("pid", commentVo.getPid());
        }
        startActivity(writerInt);
    }

    /**
     * 显示删除评论的对话框
     *
     * @param position 评论在列表中的位置
     */
    @Override
    public void onDeleteClick(final int position) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("是否确定删除该条评论？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingMessage("");
                ((WeDyCommentPresenter) presenter).deleteReply(position, replyList.get(position).getTtnId(),
                        replyList.get(position).getId());
            }
        });
        builder.show();
    }

    @Override
    public void onReplyClick(int commentWhat) {
        replyPosition = commentWhat;
        showReplyInput();
    }

    @Override
    public void onPraiseClick(int commentWhat, int replyWhat) {
        if (LoginUtils.isClickAllowed()) {
            if (LoginUtils.isLogin(getApplicationContext())) {
                // replyWhat indexes replyList and is handed back unchanged to updateReplyThumb.
                WeDyCommentVo addComment = replyList.get(replyWhat);
                ((WeDyCommentPresenter) presenter).thumbReply(replyWhat, addComment.getTtnId(), addComment.getId(),
                        addComment.getPid(), addComment.getIsThumb() == 0 ? 1 : 0);
            } else {
                ToastUtils.show("点赞前需要登录哦！");
                startActivity(new Intent(this, QuickLoginActivity.class));
            }
        } else {
            ToastUtils.show("亲，你点击太快了，稍后再试~");
        }
    }

    /**
     * 显示软键盘
     */
    private void showReplyInput() {
        // The hint names the person being answered: the top comment's writer when replyPosition is
        // -1, otherwise the chosen reply's writer.
        showSoftInput2();
        if (replyPosition == -1) {
            mEditReplyWdynamic.setHint("回复" + commentVo.getWriterName());
        } else {
            mEditReplyWdynamic.setHint("回复" + replyList.get(replyPosition).getWriterName());
        }
    }

    @Override
    public void finish() {
        hideSoftInput();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != immersionBar)
            immersionBar.destroy();
        // Clears the adapter's listener so it cannot call into this activity after it is
        // destroyed.
        replyAdapter.setReplyActionListener(null);
        InputMethodUtils.clearInputMethodLeak(this);
    }

    @Override
    public void onScrollBottom() {
        synchronized (this) {
            if (hasMoreReplies) {
                hasMoreReplies = false;
                mVLoadMoreReply.setVisibility(View.VISIBLE);
                ((WeDyCommentPresenter) presenter).loadReplies(commentVo.getTtnId(), commentExtra.getmCommentId(),
                        pageManager.getNexPageIndex(), pageManager.getPageSize());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        replyPosition = position;
        showReplyInput();
    }

    @Override
    public void onScrollChanged(CustomScrollView view, int l, int t, int oldl, int oldt) {
        hideSoftInput();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) mEditReplyWdynamic.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mEditReplyWdynamic.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    private void showSoftInput2() {
        InputMethodManager iInputMethodManager = (InputMethodManager)
                mEditReplyWdynamic.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even when the edit field has not taken focus yet.
        iInputMethodManager.showSoftInput(mEditReplyWdynamic, InputMethodManager.SHOW_FORCED);
    }
}
