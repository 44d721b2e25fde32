/*
 * Shows one user post that failed review, with its author, images, like and follow state, and a
 * paged list of comments; a red outlined label is put in front of the post text. onCreate reads
 * the post ID and list position from the intent and asks WeDynamicDetailPresenter for the post and
 * the first comment page. The presenter answers through the WeDynamicView callbacks, which fill
 * the views and update the shared comments list, commentCount, canLoadMore and the dynamic field.
 * Scrolling to the bottom asks for the next comment page while canLoadMore holds, and tapping a
 * comment opens a popup to delete it or reply. The share popup offers collecting, share recording
 * and deleting the post; deleting posts DelWeDynamicEvent and closes the screen.
 */
package com.eldario.main.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.DelWeDynamicEvent;
import com.eldario.bean.event.UpdateComStatusEvent;
import com.eldario.bean.event.UpdateWeDyCommentEvent;
import com.eldario.bean.extra.WeDynamiCommentExtra;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;
import com.eldario.presenter.WeDynamicDetailPresenter;
import com.eldario.mvp.BasePresenter;
import com.eldario.view.WeDynamicView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.adpater.GridWeDynamicImgAdater;
import com.eldario.main.adpater.WeDyCommentsAdapter;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.listview.XListViewFooter;
import com.eldario.myview.scrollview.FadActionScrollview;
import com.eldario.myview.window.SharePopupWindow;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.TextLinkUtils;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微动态详情
 */
public class UnPassedDynamicActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WeDynamicView, WeDyCommentsAdapter.OnCommentActionListener, FadActionScrollview.OnScrollBottomListener, SharePopupWindow.ShareActionListener {
    // 动态ID
    public static final String WEDYNAMIC_ID_EXTRA = "wedynamic_id";
    /**
     * Intent key for the caller's list index of this post; it is read in onCreate and sent back
     * inside DelWeDynamicEvent after a delete.
     */
    public static final String POSITION_EXTRA = "DY_POSITION";
    /**
     * Post ID from the intent, 0 if absent. Every presenter request uses it except the next-page
     * load in onScrollBottom, which reads the ID from dynamic instead.
     */
    private int dynamicId = 0;
    private int position = -1;
    /**
     * Kept as a field so onDestroy can release the status-bar settings made in initImmersionBar.
     */
    private ImmersionBar immersionBar;

    @BindView(R.id.v_bottom_content)
    View mBottomContent;
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.img_common_right_menu)
    ImageView mImgCommonRightMenu;
    @BindView(R.id.v_common_title)
    RelativeLayout mVCommonTitle;
    @BindView(R.id.v_common_net_error)
    View mVCommonNetError;
    @BindView(R.id.fac_img_header)
    CircleImageView mCirUserTopHeader;
    @BindView(R.id.txt_top_writer_name)
    TextView mTxtTopWriterName;
    @BindView(R.id.txt_we_dynamic_header)
    TextView mTxtDynamicHeader;
    @BindView(R.id.img_share_dynamic)
    ImageView imgShareDynamic;
    @BindView(R.id.txt_we_dynamic_content)
    TextView mTxtWeDynamicContent;
    @BindView(R.id.grid_we_dynamic_imgs)
    NoScrollGridView mGridWeDynamicImgs;
    @BindView(R.id.txt_content_sj)
    TextView mTxtContentSj;
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;
    @BindView(R.id.ptn_content_attention)
    ProgressButton mPtnContentAttention;
    @BindView(R.id.txt_read_count)
    TextView mTxtReadCount;
    @BindView(R.id.txt_thumb_num)
    TextView mTxtThumbNum;
    @BindView(R.id.txt_share_num)
    TextView mTxtShareNum;
    @BindView(R.id.v_top_attention)
    RelativeLayout mVTopAttention;
    @BindView(R.id.lv_comments)
    NoScrollListView mLvComments;
    @BindView(R.id.scroll_contentview)
    FadActionScrollview mScrollContentview;
    @BindView(R.id.v_empty_comment_data)
    View mVEmptyCommentData;
    @BindView(R.id.v_load_more)
    XListViewFooter mLoadMoreView;
    @BindView(R.id.img_dynmic_menu)
    ImageView mImgDynmicMenu;
    @BindView(R.id.img_dynamic_dz)
    ImageView mImgDynamicDz;
    @BindView(R.id.txt_tip)
    TextView mTxtTip;
    @BindView(R.id.txt_comment_count)
    TextView mTxtCommentCount;
    @BindView(R.id.img_writer_log)
    ImageView mimgWriterLog;
    @BindView(R.id.cimg_header)
    CircleImageView mCirUserImgHeader;
    @BindView(R.id.txt_writer_title)
    TextView mTxtWriterTitle;
    @BindView(R.id.v_load_data_progress)
    View mVLoadDataProgress;
    @BindView(R.id.v_writer_title)
    RelativeLayout mVWriterTitle;
    @BindView(R.id.edit_comment_wdynamic)
    EditText mEdtComment;
    @BindView(R.id.txt_post_comment)
    TextView mTxtPostComment;
    @BindView(R.id.v_wedynamic_haved_deleted)
    View mVWedynamicHavedDeleted;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.img_content_sign_flag)
    ImageView mImgContentSignFlag;

    /**
     * Renders the comments list below; every change to that list is followed by
     * notifyDataSetChanged on this adapter.
     */
    protected WeDyCommentsAdapter commentsAdapter;
    protected PageManager pageManager;
    /**
     * Backing list shared with commentsAdapter. It is changed in place through clear, addAll, add,
     * remove and set, so the adapter always holds the same list object.
     */
    protected ArrayList<WeDyCommentVo> comments = new ArrayList<>();
    /**
     * Set false by a short or empty page and back to true by a full 15-item page; onScrollBottom
     * only loads when it is true.
     */
    private boolean canLoadMore = true; // 判断是否能加载更多
    /**
     * Starts as the server total from showComments, then is kept in step locally: one up for a
     * posted comment and one down for a removed one, without reloading.
     */
    private int commentCount = 0;// 评论数

    /**
     * Delegates to newPresenter so a subclass can supply the presenter; every cast to
     * WeDynamicDetailPresenter in this class needs the returned object to be of that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    protected WeDynamicDetailPresenter newPresenter() {
        return new WeDynamicDetailPresenter();
    }


    /**
     * Order matters: views must be bound before initView touches them, and initView must run
     * before loadComments because it creates pageManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_dynamic_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initImmersionBar();
        // An intent without the extra gives 0, and that 0 is then sent to the presenter as the
        // post ID.
        dynamicId = getIntent().getIntExtra(WEDYNAMIC_ID_EXTRA, 0);
        initView();
        try {
            // -1 means no list position was passed. showDynamicDeleted only posts DelWeDynamicEvent
            // when the position is above -1.
            position = getIntent().getIntExtra(POSITION_EXTRA, -1);
        } catch (Exception e) {
        }
        ((WeDynamicDetailPresenter) presenter).loadDynamicDetail(dynamicId);
        ((WeDynamicDetailPresenter) presenter).loadComments(dynamicId, pageManager.getPageIndex(), pageManager.getPageSize());//获取评论列表
    }


    private void initView() {
        // Stored for showCommentPopup, which measures the popup's offset from the screen bottom.
        screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
        mLoadMoreView.setState(2);
        // The page size here and the literal 15 in showComments must stay equal, or the
        // last-page check will be wrong.
        pageManager = new PageManager(15);
        commentsAdapter = new WeDyCommentsAdapter(getApplicationContext(), comments, this);
        // 设置Adapter
        mLvComments.setAdapter(commentsAdapter);
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        // Toggles between the full header and a compact top bar as the content scrolls.
        mScrollContentview.setOnScrollChangedListener(new FadActionScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int olfx,
                                        int oldy) {
                // t is the current vertical scroll offset. Once it passes the bottom edge of the
                // in-content avatar, the top bar with avatar and follow button replaces the header
                // text; scrolling back above that edge reverses it.
                if (t > mCirUserImgHeader.getBottom()) {
                    mVTopAttention.setVisibility(View.VISIBLE);
                    mTxtDynamicHeader.setVisibility(View.GONE);
                } else {
                    mVTopAttention.setVisibility(View.GONE);
                    mTxtDynamicHeader.setVisibility(View.VISIBLE);
                }
                // The comment popup is placed at fixed screen coordinates taken from the tapped
                // row, so any scroll closes it rather than leaving it detached from its row.
                dismissCommentPopup();
            }
        });
        mScrollContentview.setScrollBottomListener(this);
        // Image grid clicks and comment row clicks share one onItemClick, which tells them apart
        // by the parent view.
        mGridWeDynamicImgs.setOnItemClickListener(this);
        mLvComments.setOnItemClickListener(this);
        mLvComments.setOnItemLongClickListener(this);
        mTxtPostComment.setTextColor(getResources().getColor(R.color.txt_unlogin));
    }

    /**
     * Applies a white status bar with dark icons and fits content below the system bars.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }

    /**
     * Unregistering balances the register call in onCreate; without it EventBus would keep
     * delivering events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭沉浸式
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * The field must be set before bindDynamicData, because each update helper it calls reads
     * this.dynamic.
     */
    @Override
    public void showDynamic(WeDynamic dynamic) {
        mVLoadDataProgress.setVisibility(View.GONE);
        mScrollContentview.setVisibility(View.VISIBLE);
        this.dynamic = dynamic;
        bindDynamicData();
    }

    /**
     * 绑定数据
     */
    private void bindDynamicData() {
        // 设置用户头像
        com.bumptech.glide.Glide.with(getApplicationContext()).load(dynamic.getUserHeadImg()).error(R.drawable.ic_default_header).into(mCirUserTopHeader);
        // The same avatar goes into both the top bar and the content header; a failed load shows
        // the default header drawable.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(dynamic.getUserHeadImg()).error(R.drawable.ic_default_header).into(mCirUserImgHeader);
        mTxtWriterTitle.setText(dynamic.getPublishUserName() + "");//设置标题
        mTxtTopWriterName.setText(dynamic.getPublishUserName() + "");
        updateThumb();//设置点赞状态
        // 发表时间
        mTxtContentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(dynamic.getPublishTime())));
        if (!StringUtils.isEmpty(dynamic.getContent())) {
            // The label and one space come before the content. linkify turns links in the text
            // into clickable spans, which is why LinkMovementMethod is set two lines below.
            SpannableStringBuilder spannableString = TextLinkUtils.linkify(getApplicationContext(), "审核未通过 " + dynamic.getContent());
            // The outlined red box covers characters 0 to 5, the five characters of the label,
            // leaving the space and the post text unstyled.
            spannableString.setSpan(new RoundBackgroundSpan(getApplicationContext(), getResources().getColor(R.color.txt_red_post), getResources().getColor(R.color.txt_red_post), 5, 13, 6, Paint.Style.STROKE), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtWeDynamicContent.setText(spannableString);
            mTxtWeDynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With no post text only the label is shown, built by buildTagSpan with an empty tag.
            mTxtWeDynamicContent.setText("" + buildTagSpan("审核未通过", "", getResources().getColor(R.color.txt_red_post), getResources().getColor(R.color.txt_red_post)));
        }
        // 绑定图片数据
        updateImages();//设置图片
        //更新关注按钮信息
        updateAttentionButtons();
        //认证status: 0-默认用户，1-创作者已认证，2-签约创作者
        updateSignFlag();


    }

    /**
     * 更新认证标志
     */
    private void updateSignFlag() {
        // Both badges switch together: the small one sits in the top bar and the larger one in the
        // content header; any flag other than 1 or 2 hides both.
        if (dynamic.getUserFlag() == 1) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgContentSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
            mImgContentSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (dynamic.getUserFlag() == 2) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgContentSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
            mImgContentSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        } else {
            mImgSignFlag.setVisibility(View.GONE);
            mImgContentSignFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 更新点赞信息
     */
    private void updateThumb() {
        // Called after each local like change, so the count, icon and text color never disagree.
        // For example, isThumb 1 gives the pressed icon and the focused color.
        mTxtThumbNum.setText(dynamic.getThumbCount() + "");
        if (dynamic.getIsThumb() == 1) {
            mImgDynamicDz.setBackground(getResources().getDrawable(R.drawable.ic_dz_pressed));
            mTxtThumbNum.setTextColor(getResources().getColor(R.color.txt_tab_focused));
        } else {
            mImgDynamicDz.setBackground(getResources().getDrawable(R.drawable.ic_dz_default));
            mTxtThumbNum.setTextColor(getResources().getColor(R.color.txt_login_statuts));
        }
    }

    /**
     * 更新认证有标识
     */
    private void updateWriterLogo() {
        // Shows the writer mark only when the post's isWriter flag is true, otherwise hides it.
        if (dynamic.isWriter()) {
            // 是认证作者显示
            mimgWriterLog.setVisibility(View.VISIBLE);
        } else {
            // 不是认证作者隐藏
            mimgWriterLog.setVisibility(View.GONE);
        }
    }

    /**
     * 更新关注按钮信息
     */
    private void updateAttentionButtons() {
        // The viewer's stored pid is compared with the author's. On one's own post the in-content
        // follow button is hidden, while the top-bar follow button keeps its visibility.
        if (SpUtils.getUserPid(getApplicationContext()) == dynamic.getPid()) {
            mPtnContentAttention.setVisibility(View.GONE);
        } else {
            mPtnContentAttention.setVisibility(View.VISIBLE);
        }

        // 是否关注1 已经关注,0:未关注
        if (dynamic.getIsAttention() == 1) {
            // 作者关注状态
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttention.setTextColor(R.color.txt_hint);
            mPtnTopAttention.setText("已关注");
            // 动态关注状态
            mPtnContentAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnContentAttention.setTextColor(R.color.txt_hint);
            mPtnContentAttention.setText("已关注");
        } else {
            // 作者关注状态
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttention.setTextColor(R.color.white);
            mPtnTopAttention.setText("关注");
            // 动态关注状态
            mPtnContentAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnContentAttention.setTextColor(R.color.white);
            mPtnContentAttention.setText("关注");
        }
    }

    /**
     * 更新图片
     */
    private void updateImages() {
        // 绑定图片数据
        ArrayList<ImageVo> imgs = dynamic.getImages();
        // A null or empty image list hides the grid completely.
        if (imgs != null && imgs.size() > 0) {
            mGridWeDynamicImgs.setVisibility(View.VISIBLE);
            // Column count follows the image count: 1 gives one full-width column, 2 gives two, 4
            // gives a 2 by 2 block, and 3, or 5 and more, give three per row.
            switch (imgs.size()) {
                case 1:
                    mGridWeDynamicImgs.setNumColumns(1);
                    break;
                case 2:
                    mGridWeDynamicImgs.setNumColumns(2);
                    break;
                case 4:
                    mGridWeDynamicImgs.setNumColumns(2);
                    break;
                default:
                    mGridWeDynamicImgs.setNumColumns(3);
                    break;
            }
            // A new adapter is made on each bind, so a rebind after reload never shows old images.
            GridWeDynamicImgAdater imgAdater =
                    new GridWeDynamicImgAdater(getApplicationContext(), imgs);
            mGridWeDynamicImgs.setAdapter(imgAdater);
            imgAdater.notifyDataSetChanged();
        } else {
            // 隐藏
            mGridWeDynamicImgs.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDynamicError(String message, int msg_code) {
        // The error view shown here holds the reload button that onViewClicked handles.
        ToastUtils.show(message); // 提示失败原因
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
    }

    /**
     * Handles both the first page and later pages; pageManager.isFirstIndex decides whether rows
     * replace or extend the list.
     */
    @Override
    public void showComments(ArrayList<WeDyCommentVo> items, int total) {
        mLoadMoreView.setVisibility(View.GONE);
        // The server total overrides any local count changes made so far.
        commentCount = total;
        mTxtCommentCount.setText("评论 " + total);
        // 在这里判断集合是不是已经是最后一页
        if (items != null && items.size() > 0) {
            mVEmptyCommentData.setVisibility(View.GONE);
            // The first page replaces the list, so a reload after an error does not duplicate
            // rows; later pages append.
            if (pageManager.isFirstIndex()) {
                comments.clear();
                comments.addAll(items);
            } else {
                comments.addAll(items);
            }
            // A short page marks the last one. With page size 15, a page of 9 sets no-more, while
            // a page of exactly 15 keeps loading on; if that was in fact the last page, the next
            // empty reply takes the branch below.
            if (items.size() < 15) {
                setLoadMoreNoMore();
            } else {
                mLoadMoreView.setState(2);
                canLoadMore = true;
            }
            commentsAdapter.notifyDataSetChanged();
        } else {
            // An empty first page means no comments at all, so the empty placeholder is shown and
            // paging stops.
            if (pageManager.isFirstIndex()) {
                canLoadMore = false;
                mLoadMoreView.setVisibility(View.GONE);
                mVEmptyCommentData.setVisibility(View.VISIBLE);
            } else {
                // 沒数据
                setLoadMoreNoMore();
            }
        }
    }

    /**
     * 显示没有更多
     */
    private void setLoadMoreNoMore() {
        // State 3 is the no-more state shown under the list; clearing canLoadMore stops further
        // bottom-scroll requests.
        mLoadMoreView.setState(3);
        mLoadMoreView.setVisibility(View.VISIBLE);
        canLoadMore = false;
    }

    @Override
    public void showError(String error) {
        // On a failed later page the page index is stepped back by one; on the first page there is
        // nothing to step back.
        if (!pageManager.isFirstIndex()) {
            // 上一页
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
        }
        mLoadMoreView.setVisibility(View.GONE);
        ToastUtils.show(error); // 提示失败原因
    }

    @Override
    public void showComment(WeDyCommentVo comment) {
        // The new comment goes to index 0, the top of the list, where the scroll lands. Clearing
        // the box, raising the count and hiding the empty placeholder keep the screen in step
        // without reloading.
        ToastUtils.show("发表评论成功！");
        synchronized (this) {
            dismissLoading();
            comments.add(0, comment);
            commentsAdapter.notifyDataSetChanged();
            mEdtComment.setText("");
            commentCount++;
            mTxtCommentCount.setText("评论 " + commentCount);
            mScrollContentview.smoothScrollTo(0, mLvComments.getTop());
            mVEmptyCommentData.setVisibility(View.GONE);
            LoginUtils.hideKeyboard(mEdtComment);
        }
    }

    @Override
    public void showCommentError(String error, int msg_code) {
        dismissLoading();
        ToastUtils.show(error); // 提示失败原因
        // Code 1002 also opens the quick login screen after the toast.
        if (msg_code == 1002 || msg_code == 1002) {
            startActivity(new Intent(UnPassedDynamicActivity.this, QuickLoginActivity.class));
        }
    }

    /**
     * The stored flag decides what onCollectToggle sends next and what collect state share2 shows
     * in the popup.
     */
    @Override
    public void showCollectState(int any) {
        if (any == 1) {
            this.dynamic.setIsCollection(1);
            ToastUtils.show("收藏成功！");
        } else {
            this.dynamic.setIsCollection(0);
            ToastUtils.show("取消收藏成功！");
        }
    }

    @Override
    public void showWarning(String error) {
        ToastUtils.show(error);
    }

    /**
     * State 1 removes the row and lowers the count; state 2 keeps the row but clears its reply.
     * position is the index captured when the popup was built.
     */
    @Override
    public void showCommentDeleted(int state, int position) {
        dismissLoading();
        switch (state) {
            case 1:
                synchronized (this) {
                    this.comments.remove(position);
                    commentCount--;
                    mTxtCommentCount.setText("评论 " + commentCount);
                }
                break;
            case 2:
                // With the reply cleared, the author is offered the reply action on this comment
                // again in createCommentPopup.
                this.comments.get(position).setReply(null);
        }
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(String error) {
        dismissLoading();
        ToastUtils.show(error);
    }

    @Override
    public void showFollowed() {
        stopAttentionProgress();
        // A successful follow sets the flag to 1. showUnfollowed sets it back to 0 for an unfollow.
        // Both redraw the two buttons.
        this.dynamic.setIsAttention(1);
        updateAttentionButtons();
    }

    /**
     * 停止关注进度动画
     */
    private void stopAttentionProgress() {
        // Both follow buttons show one shared follow state, so both spinners stop on every result,
        // success or error.
        mPtnTopAttention.stopLoading();
        mPtnContentAttention.stopLoading();
    }

    @Override
    public void showFollowError(String error, int msg_code) {
        stopAttentionProgress();
        ToastUtils.show(error);
    }

    @Override
    public void showUnfollowed() {
        stopAttentionProgress();
        this.dynamic.setIsAttention(0);
        updateAttentionButtons();
    }

    @Override
    public void showCancelFollowError(String error, int msg_code) {
        stopAttentionProgress();
        ToastUtils.show(error);
    }

    /**
     * Mode 0 means the like was removed, any other value that it was added. For example, a liked
     * post with 7 likes and mode 0 becomes unliked with 6.
     */
    @Override
    public void updateDynamicThumb(int mode) {
        dismissLoading();
        synchronized (this) {
            if (mode == 0) {
                // 取消点赞成功
                this.dynamic.setIsThumb(0);
                this.dynamic.setThumbCount(this.dynamic.getThumbCount() - 1);
                updateThumb();
            } else {
                // 点赞成功
                this.dynamic.setIsThumb(1);
                this.dynamic.setThumbCount(this.dynamic.getThumbCount() + 1);
                updateThumb();
            }

        }
    }

    @Override
    public void showDynamicThumbError(String error, int msg_code) {
        dismissLoading();
        ToastUtils.show(error);
    }

    /**
     * The mode is stored as the comment's isThumb directly; 0 lowers the count by one and any
     * other value raises it by one.
     */
    @Override
    public void updateCommentThumb(int position, int mode) {
        dismissLoading();
        synchronized (this) {
            WeDyCommentVo weDyCommentVo = comments.get(position);
            weDyCommentVo.setIsThumb(mode);
            if (mode == 0) {
                weDyCommentVo.setThumbCount(weDyCommentVo.getThumbCount() - 1);
            } else {
                weDyCommentVo.setThumbCount(weDyCommentVo.getThumbCount() + 1);
            }
            commentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCommentThumbError(String error, int msg_code) {
        dismissLoading();
        ToastUtils.show(error);
    }

    @Override
    public void showDynamicDeleted() {
        dismissLoading();
        ToastUtils.show("删除微头条成功！");
        if (position > -1) {
            //删除动态微头条
            EventBus.getDefault().post(new DelWeDynamicEvent(position));
        }
        finish();
    }

    @Override
    public void showDeleteDynamicError(String error, int msg_code) {
        dismissLoading();
        ToastUtils.show(error);
    }


    @OnClick({R.id.img_common_header_left, R.id.facybtn_reload_data, R.id.cimg_header, R.id.txt_writer_title, R.id.txt_top_writer_name, R.id.v_fac_header, R.id.img_share_dynamic, R.id.v_dz_we_dynamic,
            R.id.ptn_top_attention, R.id.txt_post_comment, R.id.img_common_right_menu, R.id.ptn_content_attention})
    public void onViewClicked(View view) {
        // Back, share (which also offers delete) and reload are handled here. Clicks from any
        // other bound view fall through the switch.
        switch (view.getId()) {
            case R.id.img_common_header_left:
                UnPassedDynamicActivity.this.finish();
                break;
            case R.id.img_common_right_menu:
            case R.id.img_share_dynamic:
                if (dynamic != null) {
                    share2();
                }
                break;
            // Resets the page index so the next showComments call treats its result as a first
            // page and replaces the list.
            case R.id.facybtn_reload_data: // 重新加载数据
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                ((WeDynamicDetailPresenter) UnPassedDynamicActivity.this.presenter).loadDynamicDetail(dynamicId);
                pageManager.initPageIndex();
                ((WeDynamicDetailPresenter) UnPassedDynamicActivity.this.presenter).loadComments(
                        dynamicId, pageManager.getPageIndex(), pageManager.getPageSize());//获取评论列表
                break;
        }
    }

    /**
     * Builds the share content from the post. The thumbnail is the first image, or the author
     * avatar without images. The title is the post text, or a fixed title without text.
     */
    private void share2() {
        UMImage image;
        if (dynamic.getImages() != null && dynamic.getImages().size() > 0) {
            image = new UMImage(this, dynamic.getImages().get(0).getPath());
        } else {
            image = new UMImage(this, dynamic.getUserHeadImg());
        }
        String title;
        if (StringUtils.isEmpty(dynamic.getContent())) {
            title = "示例资讯-微头条";
        } else {
            title = dynamic.getContent();
        }
        String prefix = "";
        if (!StringUtils.isEmpty(dynamic.getContent())) {
            // For example, post text "Hi" gives the prefix "【Hi】", which goes in front of the
            // fixed tag and the share URL in the share text.
            prefix = "【" + dynamic.getContent() + "】";
        }
        // setShowDelete takes the post's isSelf flag, so only the author's own post offers delete,
        // which returns through onDelete.
        new SharePopupWindow.ShareBuilder().setUrl(dynamic.getShareUrl())
                .setThumbnail(image).setShareText(prefix + "【示例资讯-微头条】" + dynamic.getShareUrl()).setTitle(title)
                .setDescription(dynamic.getPublishUserName() + "的新动态")
                .setActionListener(this).setCircleTitle(title)
                .setCollectState(dynamic.getIsCollection()).setShowDelete(dynamic.getIsSelf()).setActivity(this)
                .showAt(findViewById(R.id.v_we_dynamic_detail));
    }

    /**
     * Reads the ID from dynamic, so it needs the post to have loaded. The load-more footer is
     * shown before the request; showComments or showError hides it again.
     */
    @Override
    public void onScrollBottom() {
        if (canLoadMore) {
            mLoadMoreView.setState(2);
            mLoadMoreView.setVisibility(View.VISIBLE);
            ((WeDynamicDetailPresenter) this.presenter).loadComments(dynamic.getId(), pageManager.getNexPageIndex(), pageManager.getPageSize());
        }
    }

    /**
     * A tap on an image opens the viewer with all image paths and the tapped index, packed in a
     * nested bundle under the key "bundle". A tap on a comment opens the action popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (parent == mGridWeDynamicImgs) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            //需要传的图片数据放到bundle中
            bundle.putStringArrayList("list_image", this.dynamic.getStringArrayImages());
            bundle.putInt("index", position);
            intent.putExtra("bundle", bundle);
            intent.setClass(UnPassedDynamicActivity.this, ShowImgActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (parent == mLvComments) {
            showCommentPopup(parent, view, position);
        }
    }

    /**
     * Returning true consumes the long press, so it triggers nothing else.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        return true;
    }

    /**
     * 评论功能
     */
    private PopupWindow commentPopup;

    /**
     * Any open popup is closed and dropped first, so createCommentPopup always builds a new one
     * bound to the tapped position.
     */
    private void showCommentPopup(AdapterView<?> parent, View view, int position) {
        if (commentPopup != null) {
            commentPopup.dismiss();
            commentPopup = null;
        }
        createCommentPopup(position);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // With Gravity.BOTTOM the y value is measured up from the screen bottom. For example, a
        // 1920-pixel screen and a row top at 800 give 1120, which puts the popup's bottom edge on
        // the row's top edge.
        commentPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, screenHeight - location[1]);
    }

    /**
     * Builds the popup only when none exists. The final position is captured by both click
     * handlers, so each popup acts on the row it was opened for.
     */
    private void createCommentPopup(final int position) {
        if (commentPopup == null) {
            View popView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_window_comment_operation, null);
            // 点击删除
            TextView mTxtDelete = (TextView) popView.findViewById(R.id.txt_del_comment);
            // 点击回复
            TextView mTxtReply = (TextView) popView.findViewById(R.id.txt_reply_comment);
            View mViewDivid = popView.findViewById(R.id.v_divid_line);
            //目前只允许自己回复1次
            if (dynamic.getPid() == SpUtils.getUserPid(getApplicationContext()) && comments.get(position).getReply() == null) {
                mTxtReply.setVisibility(View.VISIBLE);
                mViewDivid.setVisibility(View.VISIBLE);
            } else {
                mTxtReply.setVisibility(View.GONE);
                mViewDivid.setVisibility(View.GONE);
            }
            // Sends the delete with type 1 and the row index; the result arrives in
            // showCommentDeleted or showDeleteError.
            mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCommentPopup();
                    showLoadingMessage("");
                    ((WeDynamicDetailPresenter) presenter).deleteComment(
                            dynamicId, comments.get(position).getId(), 1, position);
                }
            });
            mTxtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissCommentPopup();
                    // Before the reply screen opens, the comment gets the author's pid, and the
                    // intent carries the row index together with the comment ID.
                    WeDyCommentVo vo = comments.get(position);
                    vo.setTtnPid(dynamic.getPid());
                    Intent intent = new Intent(UnPassedDynamicActivity.this, WeDyCommentDetailActivity.class);
                    intent.putExtra("wedy_comment",
                            new WeDynamiCommentExtra(position, vo.getId()));
                    startActivity(intent);
                }
            });
            // The popup is sized to its content, and touches outside it close it.
            commentPopup = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置点击窗口外边窗口消失
            commentPopup.setOutsideTouchable(true);
        }
    }

    /**
     * The field is set to null even when the popup is not showing, which forces createCommentPopup
     * to rebuild it next time.
     */
    private void dismissCommentPopup() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        commentPopup = null;
    }

    /**
     * 更新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentsEvent(UpdateWeDyCommentEvent event) {
        // The event position is used directly as an index into comments, so it must refer to the
        // current list order.
        comments.set(event.getPosition(), event.getWeDyCommentVo());
        commentsAdapter.notifyDataSetChanged();
    }

    /**
     * 更新点赞按钮状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentStatusEvent(UpdateComStatusEvent event) {
        // Copies only the like flag and count into the existing comment, leaving its other fields
        // unchanged.
        WeDyCommentVo vo = comments.get(event.getPosition());
        vo.setIsThumb(event.getThumb());
        vo.setThumbCount(event.getThumbCount());
        commentsAdapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    @Override
    public void onDeleteClick(int position) {
        //此动态不可以操作
        ToastUtils.show("此动态已不可操作~");
    }


    /**
     * 点赞
     */
    @Override
    public void onPraiseClick(int position) {
        // Row actions on this post's comments only show the not-operable toast, as onDeleteClick
        // does.
        ToastUtils.show("此动态已不可操作~");
    }

    /**
     * Nothing needs doing on this screen when the presenter reports a finished task.
     */
    @Override
    public void showTaskCompleted(int result) {
    }

    /**
     * Reached from the share popup's delete option and asks for confirmation before anything is
     * sent.
     */
    @Override
    public void onDelete() {
        showDeleteDialog();
    }

    /**
     * Set in initView and used only to place the comment popup.
     */
    private int screenHeight;//屏幕高度

    /**
     * Reports the share to the server after the share popup reports success.
     */
    @Override
    public void onShareSuccess() {
        // 分享成功
        ((WeDynamicDetailPresenter) presenter).recordShare(
                dynamicId
        );
    }

    /**
     * Sends the opposite of the current collect flag: 0 gives 1 to collect and anything else gives
     * 0. The flag itself is only updated when showCollectState arrives.
     */
    @Override
    public void onCollectToggle() {
        //收藏
        if (dynamic.getIsCollection() == 0) {
            ((WeDynamicDetailPresenter) presenter).collectDynamic(
                    dynamicId, dynamic.getPid(), 1);
        } else {
            ((WeDynamicDetailPresenter) presenter).collectDynamic(
                    dynamicId, dynamic.getPid(), 0);
        }
    }

    /**
     * Confirming shows a loading dialog and sends the delete; the result arrives in
     * showDynamicDeleted or showDeleteDynamicError.
     */
    public void showDeleteDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("确认删除此动态吗？");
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
                showLoadingMessage("");
                ((WeDynamicDetailPresenter) presenter).deleteDynamic(dynamicId, 0);
            }
        });
        builder.show();
    }

    /**
     * 打开用户首页
     */
    private void openUserIndex(WeDynamic dy) {
        // Writers open the writer page and others the ordinary user page. On each page the
        // own-account case sends mode 2 without a pid, and any other account sends mode 1 with the
        // author's pid.
        if (dy.getIsWriter() == 1) {
            Intent intent = new Intent(UnPassedDynamicActivity.this,
                    WriterIndexV2Activity.class);
            if (dy.getPid() == SpUtils.getUserPid(getApplicationContext())) {
                // 自己的主页
                intent.putExtra("mode", 2);
            } else {
                // 作者的主页
                intent.putExtra("mode", 1);
                intent.putExtra("pid", dy.getPid());
            }
            startActivity(intent);
        } else {
            // 打开用户首页
            Intent intent = new Intent(UnPassedDynamicActivity.this, OrdinaryUserIndexActivity.class);
            if (dy.getPid() == SpUtils.getUserPid(getApplicationContext())) {
                // 自己的主页
                intent.putExtra("visitor_mode", 2);
            } else {
                // 作者的主页
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", dy.getPid());
            }
            startActivity(intent);
        }

    }

    /**
     * Null until showDynamic runs; the share click checks for null, and the update helpers run
     * only after it is set.
     */
    private WeDynamic dynamic;

    /**
     * 添加标签
     *
     * @param tag 标签标题
     */
    private SpannableString buildTagSpan(String title, String tag, int bgColor, int stringColor) {
        // The text is the title, a space and the tag, with the outlined box over the title only.
        // For example, title "A" and tag "" give "A " with the box on index 0 to 1.
        SpannableString content = new SpannableString(title + " " + tag);
        content.setSpan(new RoundBackgroundSpan(getApplicationContext(), bgColor,
                        stringColor, 5, 13, 6, Paint.Style.STROKE),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

}
