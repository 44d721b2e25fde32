/*
 * Shows one short post with its author, images, like, share and comment counts, and a paged
 * comment list. WeDynamicDetailPresenter fetches the data and calls back the WeDynamicView methods
 * here. onCreate reads the post id and list position from the intent and requests the detail and
 * the first comment page. onResume repeats both requests when the logged-in user id has changed.
 * Taps on follow, like, comment, share, collect and delete go to the presenter, and their results
 * come back to the show and update callbacks, which patch the local dynamic object or the comments
 * list and redraw. Many results are posted on EventBus with dynamicPosition so the list that
 * opened this screen can update its item, and two subscribers take changes made on the comment
 * detail screen.
 */
package com.eldario.main.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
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

import com.bluteam.customview.slideback.ParallaxBack;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.event.DelWeDynamicEvent;
import com.eldario.bean.event.UpdateComStatusEvent;
import com.eldario.bean.event.UpdateWeDyCommentEvent;
import com.eldario.bean.event.UpdateWeDyNamicReadCountEvent;
import com.eldario.bean.event.UpdateWeDynamicStatusEvent;
import com.eldario.bean.extra.WeDynamiCommentExtra;
import com.eldario.bean.vo.CommentDynamicVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeDynamicDetailPresenter;
import com.eldario.view.WeDynamicView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.adpater.GridWeDynamicImgAdater;
import com.eldario.main.adpater.WeDyCommentsAdapter;
import com.eldario.main.fragments.model.Pair;
import com.eldario.main.fragments.model.RotatedTriple;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.listview.XListViewFooter;
import com.eldario.myview.scrollview.FadActionScrollview;
import com.eldario.myview.window.SharePopupWindow;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.InputMethodUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.TextLinkUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Turns on the slide-back gesture from the left edge across the full screen, using the
 * ParallaxBack values given here.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT,
        layout = ParallaxBack.Layout.COVER,
        mode = ParallaxBack.EdgeMode.FULLSCREEN)
public class WeDynamicDetailActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, WeDynamicView, WeDyCommentsAdapter.OnCommentActionListener,
        FadActionScrollview.OnScrollBottomListener, SharePopupWindow.ShareActionListener {
    /**
     * Index of this post in the list screen that opened it. When it is -1, every event guarded by
     * dynamicPosition > -1 is skipped.
     */
    public static final String EXTRA_DY_POSITION = "DY_POSITION";
    /**
     * Post id read in onCreate; it defaults to 0 when the extra is absent.
     */
    public static final String EXTRA_WEDYNAMIC_ID = "wedynamic_id";

    @BindView(R.id.cimg_header)
    CircleImageView mCirUserImgHeader;
    @BindView(R.id.v_common_title)
    RelativeLayout mVCommonTitle;
    @BindView(R.id.txt_we_dynamic_header)
    TextView mTxtDynamicHeader;
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.fac_img_header)
    CircleImageView mCirUserTopHeader;
    @BindView(R.id.img_writer_log)
    ImageView mimgWriterLog;
    @BindView(R.id.txt_top_writer_name)
    TextView mTxtTopWriterName;
    @BindView(R.id.txt_read_count)
    TextView mTxtReadCount;
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;
    @BindView(R.id.txt_content_sj)
    TextView mTxtContentSj;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.txt_writer_title)
    TextView mTxtWriterTitle;
    @BindView(R.id.txt_we_dynamic_content)
    TextView mTxtWeDynamicContent;
    @BindView(R.id.grid_we_dynamic_imgs)
    NoScrollGridView mGridWeDynamicImgs;
    @BindView(R.id.ptn_content_attention)
    ProgressButton mPtnContentAttention;
    @BindView(R.id.v_writer_title)
    RelativeLayout mVWriterTitle;
    @BindView(R.id.img_dynamic_dz)
    ImageView mImgDynamicDz;
    @BindView(R.id.txt_thumb_num)
    TextView mTxtThumbNum;
    @BindView(R.id.img_dynmic_menu)
    ImageView mImgDynmicMenu;
    @BindView(R.id.lv_comments)
    NoScrollListView mLvComments;
    @BindView(R.id.scroll_contentview)
    FadActionScrollview mScrollContentview;
    @BindView(R.id.v_bottom_content)
    View mBottomContent;
    @BindView(R.id.v_common_net_error)
    View mVCommonNetError;
    @BindView(R.id.img_common_right_menu)
    ImageView mImgCommonRightMenu;
    @BindView(R.id.txt_tip)
    TextView mTxtTip;
    @BindView(R.id.v_wedynamic_haved_deleted)
    View mVWedynamicHavedDeleted;
    @BindView(R.id.v_load_data_progress)
    View mVLoadDataProgress;
    @BindView(R.id.v_empty_comment_data)
    View mVEmptyCommentData;
    @BindView(R.id.img_content_sign_flag)
    ImageView mImgContentSignFlag;
    @BindView(R.id.v_top_attention)
    RelativeLayout mVTopAttention;
    @BindView(R.id.v_load_more)
    XListViewFooter mLoadMoreView;
    @BindView(R.id.txt_post_comment)
    TextView mTxtPostComment;
    @BindView(R.id.edit_comment_wdynamic)
    EditText mEdtComment;
    @BindView(R.id.txt_share_num)
    TextView mTxtShareNum;
    @BindView(R.id.txt_comment_count)
    TextView mTxtCommentCount;
    @BindView(R.id.img_share_dynamic)
    ImageView imgShareDynamic;

    /**
     * Created in initViews with this list and this activity as the row-action listener.
     */
    protected WeDyCommentsAdapter commentsAdapter;
    /**
     * The adapter reads this same list, so each change below is followed by notifyDataSetChanged.
     * Callbacks and events address comments by index in this list, so inserting at the front
     * shifts every later index by one.
     */
    protected ArrayList<WeDyCommentVo> comments;
    /**
     * Id used for every presenter request and for the events posted about this post.
     */
    private int dynamicId;
    /**
     * Stays null until showDynamic receives a post whose status is not 3, 4 or 5. The click
     * handlers check for null so taps do nothing before then.
     */
    private WeDynamic dynamic;
    /**
     * Tracks the comment page index. First-page checks decide whether showComments replaces or
     * appends, and whether showError rolls back.
     */
    protected PageManager pageManager;

    /**
     * Gate for onScrollBottom. It is cleared while a page request is in flight and after the last
     * page, and set again after a full page or a failed later page.
     */
    private boolean hasMoreComments = true;
    /**
     * Local comment total. It is seeded from the post in bindDynamicInfo and then adjusted on add,
     * delete and the events, and it is posted in RotatedTriple so the list can show the same
     * number.
     */
    private int commentCount = 0;
    /**
     * Stays -1 when the extra is missing or reading it throws.
     */
    private int dynamicPosition = -1;
    private int deviceHeight;
    private PopupWindow popupWindow;

    private ImmersionBar immersionBar;
    /**
     * Pid of the user at load time. onResume compares it with the stored pid to spot an account
     * switch.
     */
    private int currentUserId = 0;


    /**
     * The list is created here, before onCreate, so initViews can hand the same instance to the
     * adapter.
     */
    public WeDynamicDetailActivity() {
        comments = new ArrayList<>();
    }


    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter. Every presenter call in this class casts to
        // WeDynamicDetailPresenter, so an override of createPresenter must return that type.
        return createPresenter();
    }


    /**
     * Protected factory so a subclass can supply its own presenter.
     */
    protected WeDynamicDetailPresenter createPresenter() {
        return new WeDynamicDetailPresenter();
    }

    /**
     * Order matters. Views are bound before initViews touches them, and initViews creates
     * pageManager before loadComments reads its page index and size. The EventBus registration
     * here is matched by the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_dynamic_detail);
        ButterKnife.bind(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initImmersionBar();
        // The id is read before initViews, and before the two load requests that use it.
        dynamicId = getIntent().getIntExtra(EXTRA_WEDYNAMIC_ID, 0);
        initViews();
        try {
            // If reading the extra throws, the exception is ignored and the default -1 is kept.
            dynamicPosition = getIntent().getIntExtra(EXTRA_DY_POSITION, -1);
        } catch (Exception e) {

        }
        // Captured before the first load so onResume only reloads when a different user has logged
        // in since.
        currentUserId = SpUtils.getUserPid(getApplicationContext());
        ((WeDynamicDetailPresenter) presenter).loadDynamicDetail(dynamicId);
        ((WeDynamicDetailPresenter) presenter).loadComments(dynamicId, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    /**
     * Sets up the paging state, the adapter and the listeners. It must run before any comment
     * request.
     */
    private void initViews() {
        deviceHeight = ScreenUtils.getScreenHeight(getApplicationContext());
        // Puts the load-more footer in state 2, the same state used while a further page is
        // expected.
        mLoadMoreView.setState(2);
        // Page size 15 must match the literal 15 in showComments, which treats a shorter page as
        // the last one.
        pageManager = new PageManager(15);
        // Passing this activity as the listener routes row delete and praise taps to onDeleteClick
        // and onPraiseClick.
        commentsAdapter = new WeDyCommentsAdapter(getApplicationContext(), comments, this);
        mLvComments.setAdapter(commentsAdapter);
        // The progress view stays visible until showDynamic or showDynamicError hides it.
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        // The compact top bar swaps with the large title as the scroll passes the avatar. With the
        // avatar bottom at 300 px, t = 301 shows the top bar and t = 300 shows the title.
        mScrollContentview.setOnScrollChangedListener(new FadActionScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                if (t > mCirUserImgHeader.getBottom()) {//滑动距离未超过头像的高度，隐藏顶部区域，否则进行显示
                    mVTopAttention.setVisibility(View.VISIBLE);
                    mTxtDynamicHeader.setVisibility(View.GONE);
                } else {
                    mVTopAttention.setVisibility(View.GONE);
                    mTxtDynamicHeader.setVisibility(View.VISIBLE);
                }
                // Any scroll movement closes a popup if one is open.
                dismissPopupWindow();
            }
        });
        // Bottom-of-scroll events drive comment paging through onScrollBottom.
        mScrollContentview.setScrollBottomListener(this);
        // The grid and the comment list share one item listener, and onItemClick tells them apart
        // by the parent view.
        mGridWeDynamicImgs.setOnItemClickListener(this);
        mLvComments.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to the share SDK so it receives the outcome from the app that
        // handled the share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gives the status bar a white background with dark icons and keeps the bottom comment box
     * above the soft keyboard.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否更换了用户登录，刷新数据
        if (currentUserId != SpUtils.getUserPid(getApplicationContext())) {
            currentUserId = SpUtils.getUserPid(getApplicationContext());
            // The content is hidden while the reload runs, and showDynamic shows it again.
            mVLoadDataProgress.setVisibility(View.VISIBLE);
            mScrollContentview.setVisibility(View.GONE);
            ((WeDynamicDetailPresenter) presenter).loadDynamicDetail(dynamicId);
            // Resetting to the first page makes showComments clear the old list instead of
            // appending to it.
            pageManager.initPageIndex();
            ((WeDynamicDetailPresenter) presenter).loadComments(dynamicId, pageManager.getPageIndex(), pageManager.getPageSize());
        }
    }

    @Override
    protected void onDestroy() {
        // Input method cleanup runs before super.onDestroy.
        InputMethodUtils.clearInputMethodLeak(this);
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
        // Detaches the adapter's listener so rows can no longer call back into this finished
        // activity.
        commentsAdapter.setListener(null);
        // Matches the register call in onCreate. Without it, the two subscribers would keep
        // receiving events after the screen closes.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    public void showDynamic(WeDynamic dynamic) {
        mVLoadDataProgress.setVisibility(View.GONE);
        if (dynamic != null) {
            if (dynamic.getStatus() == 3 || dynamic.getStatus() == 4 || dynamic.getStatus() == 5) {//未通过审核或已被删除
                mScrollContentview.setVisibility(View.GONE);
                mVWedynamicHavedDeleted.setVisibility(View.VISIBLE);
                if (dynamic.getStatus() == 3) {
                    mTxtTip.setText("你查看的动态未通过审核，已隐藏~");
                } else {
                    mTxtTip.setText("你查看的动态已经被删除了~");
                }
                mBottomContent.setVisibility(View.GONE);
            } else {
                mBottomContent.setVisibility(View.VISIBLE);
                mVWedynamicHavedDeleted.setVisibility(View.GONE);
                mScrollContentview.setVisibility(View.VISIBLE);
                mBottomContent.setVisibility(View.VISIBLE);
                // The post is stored only on this branch, so for hidden statuses the dynamic field
                // stays null and the tap handlers do nothing.
                this.dynamic = dynamic;
                bindDynamicInfo();
                // This event is posted even when dynamicPosition is -1, and it also carries the
                // post id.
                if (this.dynamic.getFlag() == 1) {//通知主页更新阅读数
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateWeDyNamicReadCountEvent(dynamicPosition, this.dynamic.getId()));
                }
            }
        }

    }

    /**
     * Fills the full content area and the compact top bar from the stored post. It finishes by
     * seeding commentCount from the server value, which replaces any earlier local adjustments.
     */
    private void bindDynamicInfo() {
        //加载头像
        com.bumptech.glide.Glide.with(getApplicationContext()).load(dynamic.getUserHeadImg()).error(R.drawable.ic_default_header).into(mCirUserTopHeader);
        // The same avatar is loaded into both header images, with the default header drawable as
        // the fallback when loading fails.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(dynamic.getUserHeadImg()).error(R.drawable.ic_default_header).into(mCirUserImgHeader);
        //昵称
        mTxtWriterTitle.setText(dynamic.getPublishUserName() + "");
        mTxtTopWriterName.setText(dynamic.getPublishUserName() + "");
        //阅读数
        mTxtReadCount.setText("阅读" + StringUtils.formatCount(dynamic.getReadCount()));
        //分享数
        mTxtShareNum.setText(StringUtils.formatCount(dynamic.getShareCount()) + "");
        //点赞数
        showThumbState();
        //内容发表时间
        mTxtContentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(dynamic.getPublishTime())));
        //内容
        if (!StringUtils.isEmpty(dynamic.getContent())) {
            mTxtWeDynamicContent.setVisibility(View.VISIBLE);
            mTxtWeDynamicContent.setText(TextLinkUtils.linkify(getApplicationContext(), dynamic.getContent()));
            // LinkMovementMethod makes the spans added by TextLinkUtils.linkify respond to taps.
            mTxtWeDynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mTxtWeDynamicContent.setVisibility(View.GONE);
        }
        //评论数
        commentCount = dynamic.getCommentCount();
        mTxtCommentCount.setText("评论 " + StringUtils.formatCount(commentCount));
        //显示图片集合
        showImageGrid();
        //显示文章作者的关注状态
        showAttentionState();
        //标志
        showWriterSignFlag();
    }

    /**
     * 显示写手认证
     */
    private void showWriterSignFlag() {
        // The small icon goes in the top bar and the larger one in the content header. Values
        // other than 1 and 2 hide both.
        if (dynamic.getUserFlag() == 1) {//普通写手
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgContentSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
            mImgContentSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (dynamic.getUserFlag() == 2) {//签约写手
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgContentSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
            mImgContentSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        } else {//非写手
            mImgSignFlag.setVisibility(View.GONE);
            mImgContentSignFlag.setVisibility(View.GONE);
        }
    }


    /**
     * With zero likes the label text is shown instead of a number. Any other count goes through
     * StringUtils.formatCount. isThumb 1 selects the pressed icon and focused text color, and any
     * other value selects the default pair.
     */
    private void showThumbState() {
        if (dynamic.getThumbCount() == 0) {
            mTxtThumbNum.setText("赞");
        } else {
            mTxtThumbNum.setText(StringUtils.formatCount(dynamic.getThumbCount()) + "");
        }
        if (dynamic.getIsThumb() == 1) {
            mImgDynamicDz.setBackground(getResources().getDrawable(R.drawable.ic_dz_pressed));
            mTxtThumbNum.setTextColor(getResources().getColor(R.color.txt_tab_focused));
        } else {
            mImgDynamicDz.setBackground(getResources().getDrawable(R.drawable.ic_dz_default));
            mTxtThumbNum.setTextColor(getResources().getColor(R.color.txt_login_statuts));
        }
    }


    private void showWriterLogo() {
        //判断是写手还是普通用户
        if (dynamic.isWriter()) {
            mimgWriterLog.setVisibility(View.VISIBLE);
        } else {
            mimgWriterLog.setVisibility(View.GONE);
        }
    }

    /**
     * 显示文章作者的关注状态
     */
    private void showAttentionState() {
        // Only the content button is hidden on the viewer's own post, and the top-bar button stays
        // visible. Both buttons are then set to the same followed or not-followed look from
        // isAttention. This also resets the background that a tap replaced while loading.
        if (currentUserId == dynamic.getPid()) {//查看本人的动态,隐藏关注按钮
            mPtnContentAttention.setVisibility(View.GONE);
        } else {
            mPtnContentAttention.setVisibility(View.VISIBLE);
        }
        if (dynamic.getIsAttention() == 1) {
            //更新关注控件状态，如果已关注
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttention.setTextColor(R.color.txt_hint);
            mPtnTopAttention.setText("已关注");
            mPtnContentAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnContentAttention.setTextColor(R.color.txt_hint);
            mPtnContentAttention.setText("已关注");
        } else {
            //更新关注控件状态，如果没有关注
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttention.setTextColor(R.color.white);
            mPtnTopAttention.setText("关注");
            mPtnContentAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnContentAttention.setTextColor(R.color.white);
            mPtnContentAttention.setText("关注");
        }
    }

    /**
     * Sets the column count from the image count: 1 gives one column, 2 and 4 give two columns (4
     * makes a 2 by 2 block), and 3 or 5 and more give three. A null or empty list hides the grid.
     * A new adapter is built on each call.
     */
    private void showImageGrid() {
        ArrayList<ImageVo> images = dynamic.getImages();
        if (images == null || images.size() <= 0) {
            mGridWeDynamicImgs.setVisibility(View.GONE);
            return;
        }
        mGridWeDynamicImgs.setVisibility(View.VISIBLE);
        switch (images.size()) {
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
        GridWeDynamicImgAdater adater = new GridWeDynamicImgAdater(getApplicationContext(), images);
        mGridWeDynamicImgs.setAdapter(adater);
        adater.notifyDataSetChanged();
    }


    @Override
    public void showDynamicError(String msg, int pid) {
        ToastUtils.show(msg);
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showComments(ArrayList<WeDyCommentVo> list, int total) {
        // The footer is hidden first, and each branch below shows it again only where it is
        // needed.
        mLoadMoreView.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            mVEmptyCommentData.setVisibility(View.GONE);
            if (pageManager.isFirstIndex()) {
                comments.clear();
                comments.addAll(list);
            } else {
                comments.addAll(list);
            }
            if (list.size() < 15) {//评论加载完毕
                showNoMoreComments();
            } else {
                mLoadMoreView.setState(2);
                hasMoreComments = true;
            }
            commentsAdapter.notifyDataSetChanged();
        } else {
            // An empty first page means the post has no comments. An empty later page only means
            // the previous full page was the last one.
            if (pageManager.isFirstIndex()) {//显示空
                hasMoreComments = false;
                mLoadMoreView.setVisibility(View.GONE);
                mVEmptyCommentData.setVisibility(View.VISIBLE);
            } else {
                showNoMoreComments();
            }
        }
    }

    /**
     * Shared end-of-list state, used both for a short page and for an empty later page. Keeping
     * hasMoreComments false stops onScrollBottom from requesting again.
     */
    private void showNoMoreComments() {
        mLoadMoreView.setState(3);
        mLoadMoreView.setVisibility(View.VISIBLE);
        hasMoreComments = false;
    }

    @Override
    public void showError(String msg) {
        if (!pageManager.isFirstIndex()) {
            pageManager.setPageIndex(pageManager.getPageIndex() - 1);
            hasMoreComments = true;
        }
        mLoadMoreView.setVisibility(View.GONE);
        ToastUtils.show(msg);
    }


    @Override
    public void showComment(WeDyCommentVo commentVo) {
        ToastUtils.show("发表评论成功！");
        synchronized (this) {
            dismissLoading();
            comments.add(0, commentVo);
            commentsAdapter.notifyDataSetChanged();
            mEdtComment.setText("");
            commentCount++;
            mTxtCommentCount.setText("评论 " + StringUtils.formatCount(commentCount));
            org.greenrobot.eventbus.EventBus.getDefault().post(new RotatedTriple(commentCount, dynamicId, dynamicPosition));//用于更新列表
            // Scrolls so the top of the comment list, where the new comment now sits, comes into
            // view.
            mScrollContentview.smoothScrollTo(0, mLvComments.getTop());
            mVEmptyCommentData.setVisibility(View.GONE);
            LoginUtils.hideKeyboard(mEdtComment);
            //完成评论任务
            ((WeDynamicDetailPresenter) presenter).completeTask(3);
        }
    }

    @Override
    public void showCommentError(String msg, int pid) {
        dismissLoading();
        ToastUtils.show(msg);
        if (pid == 1002) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    @Override
    public void showCollectState(int stateFlag) {
        if (stateFlag == 1) {//收藏
            dynamic.setIsCollection(1);
            ToastUtils.show("收藏成功！");
        } else {
            dynamic.setIsCollection(0);
            ToastUtils.show("取消收藏成功！");
        }
    }

    @Override
    public void showWarning(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCommentDeleted(int stateFlag, int position) {
        dismissLoading();
        switch (stateFlag) {
            case 1:
                synchronized (this) {
                    // The reply count is read before the removal, because position no longer
                    // points at this comment afterwards.
                    int replyCount = comments.get(position).getChildrenCount();
                    int num = commentCount - replyCount - 1;
                    comments.remove(position);
                    commentCount = num < 0 ? 0 : num;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RotatedTriple(commentCount, dynamicId, dynamicPosition));//用于更新列表
                    updateCommentCountText();
                }
                break;
            case 2:
                // The comment stays in the list, and only its reply field is cleared.
                comments.get(position).setReply(null);
                break;
        }
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showFollowed() {
        stopAttentionLoading();
        // The follow state is set locally to 1 here and to 0 in showUnfollowed. The event sends the
        // full thumb and attention state, so the list item does not need to be reloaded.
        dynamic.setIsAttention(1);
        //更新本页的显示状态
        showAttentionState();
        //同时通知列表上的动态作者的关注状态改变
        if (dynamicPosition > -1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateWeDynamicStatusEvent(dynamicPosition, dynamic.getIsThumb(), dynamic.getIsAttention(), dynamic.getThumbCount()));
        }
    }

    /**
     * Both buttons are stopped, whichever one was tapped, because either tap can lead to any of
     * the four follow results.
     */
    private void stopAttentionLoading() {
        mPtnTopAttention.stopLoading();
        mPtnContentAttention.stopLoading();
    }

    @Override
    public void showFollowError(String msg, int pid) {
        stopAttentionLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showUnfollowed() {
        stopAttentionLoading();
        dynamic.setIsAttention(0);
        showAttentionState();
        if (dynamicPosition > -1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateWeDynamicStatusEvent(dynamicPosition, dynamic.getIsThumb(), dynamic.getIsAttention(), dynamic.getThumbCount()));
        }
    }

    @Override
    public void showCancelFollowError(String msg, int pid) {
        stopAttentionLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void updateDynamicThumb(int thumbState) {
        dismissLoading();
        synchronized (this) {
            if (thumbState == 0) {//点赞--0,表示取消点赞
                dynamic.setIsThumb(0);
                dynamic.setThumbCount(dynamic.getThumbCount() - 1);
                showThumbState();
            } else {//点赞--1
                dynamic.setIsThumb(1);
                dynamic.setThumbCount(dynamic.getThumbCount() + 1);
                showThumbState();
            }
            //更新列表数据
            if (dynamicPosition > -1) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateWeDynamicStatusEvent(dynamicPosition, dynamic.getIsThumb(), dynamic.getIsAttention(), dynamic.getThumbCount()));
            }
        }
    }


    @Override
    public void showDynamicThumbError(String msg, int pid) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void updateCommentThumb(int position, int thumbState) {
        dismissLoading();
        synchronized (this) {
            WeDyCommentVo commentVo = comments.get(position);
            commentVo.setIsThumb(thumbState);
            if (thumbState == 0) {
                commentVo.setThumbCount(commentVo.getThumbCount() - 1);
            } else {
                commentVo.setThumbCount(commentVo.getThumbCount() + 1);
            }
            commentsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showCommentThumbError(String msg, int pid) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showDynamicDeleted() {
        dismissLoading();
        ToastUtils.show("删除微头条成功！");
        if (dynamicPosition > -1) {//更新列表
            org.greenrobot.eventbus.EventBus.getDefault().post(new DelWeDynamicEvent(dynamicPosition));
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new Pair(6, dynamicId));
        finish();
    }

    @Override
    public void showDeleteDynamicError(String msg, int pid) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showTaskCompleted(int index) {
        switch (index) {
            case 3: //评论任务
                ToastUtils.show("评论任务已完成,去领取奖励吧~");
                break;
            case 4: //分享任务
                ToastUtils.show("分享任务已完成,去领取奖励吧~");
                break;
        }
    }

    @OnClick({R.id.cimg_header, R.id.v_fac_header, R.id.img_common_header_left, R.id.ptn_top_attention, R.id.txt_top_writer_name, R.id.txt_writer_title, R.id.v_dz_we_dynamic,
            R.id.ptn_content_attention, R.id.img_common_right_menu, R.id.facybtn_reload_data, R.id.txt_post_comment, R.id.v_share_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cimg_header://用户头像
                if (dynamic != null) {
                    openUserIndex(dynamic);
                }
                break;
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.ptn_top_attention://关注
                if (dynamic != null) {
                    if (!LoginUtils.isLogin(getApplicationContext())) {
                        startActivity(new Intent(this, QuickLoginActivity.class));
                        ToastUtils.show("先登录，才能关注哦~");
                        return;
                    }
                    // With isAttention 1 the tap calls cancelFollowWriter, otherwise
                    // followWriter. The button keeps loading until showFollowed, showUnfollowed,
                    // showFollowError or showCancelFollowError stops both buttons.
                    if (dynamic.getIsAttention() == 1) {//执行取消关注
                        //调用接口
                        ((WeDynamicDetailPresenter) presenter).cancelFollowWriter(dynamic.getPid());
                    } else { //关注
                        //调用接口
                        ((WeDynamicDetailPresenter) presenter).followWriter(dynamic.getPid());
                    }
                    // The button shows a loading background until a follow result arrives, and on
                    // success showAttentionState restores the normal look.
                    mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
                    mPtnTopAttention.startLoading();
                }
                break;
            // Performs the same two requests as onCreate. The page index is reset so the first
            // page replaces whatever the list held.
            case R.id.facybtn_reload_data:
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                mVCommonNetError.setVisibility(View.GONE);
                ((WeDynamicDetailPresenter) presenter).loadDynamicDetail(dynamicId);
                pageManager.initPageIndex();
                ((WeDynamicDetailPresenter) presenter).loadComments(dynamicId, pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            case R.id.ptn_content_attention:
                if (dynamic != null) {
                    if (!LoginUtils.isLogin(getApplicationContext())) {
                        startActivity(new Intent(this, QuickLoginActivity.class));
                        ToastUtils.show("先登录，才能关注哦~");
                        return;
                    }
                    if (dynamic.getIsAttention() == 1) {//执行取消关注
                        //调用接口
                        ((WeDynamicDetailPresenter) presenter).cancelFollowWriter(dynamic.getPid());
                    } else { //关注
                        //调用接口
                        ((WeDynamicDetailPresenter) presenter).followWriter(dynamic.getPid());
                    }
                    // The same loading treatment as the top button, applied to the content button.
                    mPtnContentAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
                    mPtnContentAttention.startLoading();
                }
                break;
            case R.id.txt_top_writer_name://用户昵称
                if (dynamic != null) {
                    openUserIndex(dynamic);
                }
                break;
            case R.id.txt_writer_title://用户昵称
                if (dynamic != null) {
                    openUserIndex(dynamic);
                }
                break;
            case R.id.v_fac_header:
                if (dynamic != null) {
                    openUserIndex(dynamic);
                }
                break;
            case R.id.img_common_right_menu:
                if (dynamic != null) {
                    shareDynamic();
                }
                break;
            // Login is checked before the null post, so a logged-out tap opens login even while
            // the post is still loading. The last argument flips the current like state: isThumb 0
            // sends 1 and isThumb 1 sends 0. The result arrives in updateDynamicThumb.
            case R.id.v_dz_we_dynamic:
                if (!LoginUtils.isLogin(getApplicationContext())) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    ToastUtils.show("先登录，才能点赞哦~");
                    return;
                }
                if (dynamic == null) {
                    return;
                }
                // This loading message is dismissed by updateDynamicThumb or
                // showDynamicThumbError.
                showLoadingMessage("");
                ((WeDynamicDetailPresenter) presenter).thumbDynamic(dynamicId, 0, dynamic.getPid(), dynamic.getIsThumb() == 0 ? 1 : 0);
                break;
            case R.id.txt_post_comment:
                if (dynamic == null) {
                    return;
                }
                if (!LoginUtils.isLogin(getApplicationContext())) {
                    ToastUtils.show("评论必须要先登录哦！");
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                String content = mEdtComment.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("评论不能为空！");
                    return;
                }
                showLoadingMessage("");
                // The request carries the current user as pid, the post author as publishUser and
                // the post id as ttnId. The result arrives in showComment or showCommentError, and
                // both of them dismiss the loading message.
                CommentDynamicVo commentVo = new CommentDynamicVo();
                commentVo.setContent(content);
                commentVo.setPid(SpUtils.getUserPid(getApplicationContext()));
                commentVo.setPublishUser(dynamic.getPid());
                commentVo.setTtnId(dynamic.getId());
                ((WeDynamicDetailPresenter) presenter).addComment(commentVo);
                break;
            case R.id.v_share_dynamic:
                if (dynamic != null) {
                    shareDynamic();
                }
                break;
        }
    }

    /**
     * The first image serves as the thumbnail, or the author's avatar when there are no images.
     * The description and circle title use the content, or a fixed title when the content is
     * empty. The share text wraps non-empty content in brackets, adds a fixed tag, and ends with
     * the URL. The popup then reports back through onShareSuccess, onCollectToggle and onDelete.
     */
    private void shareDynamic() {
        // Closes the soft keyboard first so it does not stay over the popup.
        hideKeyboard();
        UMImage thumb;
        if (dynamic.getImages() != null && dynamic.getImages().size() > 0) {
            thumb = new UMImage(this, dynamic.getImages().get(0).getPath());
        } else {
            thumb = new UMImage(this, dynamic.getUserHeadImg());
        }
        String text1;
        if (StringUtils.isEmpty(dynamic.getContent())) {
            text1 = "酒香快报-微头条";
        } else {
            text1 = dynamic.getContent();
        }

        String text;
        if (StringUtils.isEmpty(dynamic.getContent())) {
            text = "";
        } else {
            text = "【" + dynamic.getContent() + "】";
        }

        // The popup gets the post's current collect flag and self flag, so the collect toggle and
        // the delete option match the latest local state.
        new SharePopupWindow
                .ShareBuilder()
                .setUrl(dynamic.getShareUrl())
                .setThumbnail(thumb)
                .setShareText(text + "【酒香快报-微头条】" + dynamic.getShareUrl())
                .setDescription(text1)
                .setTitle(dynamic.getPublishUserName() + "的新动态")
                .setActionListener(this)
                .setCircleTitle(text1)
                .setCallback(new SharePopupWindow.ShareCallback() {
                    @Override
                    public void onShared() {
                        //完成分享任务
                        if (LoginUtils.isLogin(getApplicationContext())) {
                            ((WeDynamicDetailPresenter) presenter).completeTask(4);
                        }
                    }
                })
                .setCollectState(dynamic.getIsCollection())
                .setShowDelete(dynamic.getIsSelf())
                .build(this)
                .show(findViewById(R.id.v_we_dynamic_detail));
    }

    @Override
    public void onScrollBottom() {
        // The flag is cleared before the request, so repeated bottom events cannot start a second
        // load. A full page in showComments or a failed later page in showError sets it back to
        // true.
        if (hasMoreComments) {
            hasMoreComments = false;
            mLoadMoreView.setState(2);
            mLoadMoreView.setVisibility(View.VISIBLE);
            ((WeDynamicDetailPresenter) presenter).loadComments(dynamicId, pageManager.getNexPageIndex(), pageManager.getPageSize());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mGridWeDynamicImgs) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list_image", dynamic.getStringArrayImages());// 图片路径list
            bundle.putInt("index", position);// 当前索引
            intent.putExtra("bundle", bundle);
            intent.setClass(WeDynamicDetailActivity.this,
                    ShowImgActivity.class);
            // NEW_TASK is added to the image viewer intent, and the comment detail intent does not
            // get it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (parent == mLvComments) {
            //评论条目点击处理
            WeDyCommentVo commentVo = comments.get(position);
            Intent intent = new Intent(WeDynamicDetailActivity.this, WeDyCommentDetailActivity.class);
            intent.putExtra("wedy_comment", new WeDynamiCommentExtra(position, commentVo.getId()));
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }


    /**
     * Clears the reference after dismissing, so later calls do nothing when no popup is open.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentsEvent(UpdateWeDyCommentEvent event) {
        comments.set(event.getPosition(), event.getWeDyCommentVo());
        commentsAdapter.notifyDataSetChanged();
        switch (event.getMode()) {
            case 0://删除评论操作
                commentCount--;
                updateCommentCountText();
                break;
            case 1://新增评论操作
                commentCount++;
                updateCommentCountText();
                break;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new RotatedTriple(commentCount, dynamicId, dynamicPosition));
    }

    /**
     * When the count is zero or below, only the label is shown. The other places that set this
     * text always append the formatted count.
     */
    private void updateCommentCountText() {
        if (commentCount > 0) {
            mTxtCommentCount.setText("评论 " + StringUtils.formatCount(commentCount));
        } else {
            mTxtCommentCount.setText("评论 ");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentStatusEvent(UpdateComStatusEvent event) {
        //更新本页的评论点赞状态--子页面传递来的
        WeDyCommentVo commentVo = comments.get(event.getPosition());
        commentVo.setIsThumb(event.getThumb());
        commentVo.setThumbCount(event.getThumbCount());
        commentsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDeleteClick(final int position) {//执行删除评论
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("是否确定删除该条评论？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingMessage("");
                ((WeDynamicDetailPresenter) presenter).deleteComment(dynamicId, comments.get(position).getId(), 1, position);
            }
        });

        builder.show();
    }

    @Override
    public void onPraiseClick(int position) {
        //执行点赞
        if (LoginUtils.isLogin(getApplicationContext())) {
            showLoadingMessage("");
            WeDyCommentVo commentVo = comments.get(position);
            ((WeDynamicDetailPresenter) presenter).thumbComment(dynamicId, commentVo.getId(), commentVo.getPid(), position, commentVo.getIsThumb() == 0 ? 1 : 0);
        } else {
            ToastUtils.show("点赞前需要登录哦！");
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    @Override
    public void onShareSuccess() {
        ((WeDynamicDetailPresenter) presenter).recordShare(dynamicId);
    }

    @Override
    public void onCollectToggle() {
        if (!LoginUtils.isLogin(getApplicationContext())) {
            ToastUtils.show("亲，收藏前请先登录哦~");
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        if (dynamic.getIsCollection() == 0) {//执行收藏操作
            ((WeDynamicDetailPresenter) presenter).collectDynamic(dynamicId, dynamic.getPid(), 1);
        } else {//执行取消收藏
            ((WeDynamicDetailPresenter) presenter).collectDynamic(dynamicId, dynamic.getPid(), 0);
        }
    }

    @Override
    public void onDelete() {
        showDeleteDynamicDialog();
    }


    /**
     * Deletion is only requested after confirmation. The result comes back through
     * showDynamicDeleted or showDeleteDynamicError.
     */
    public void showDeleteDynamicDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("删除后内容将无法找回，是否确定？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //调用服务器操作处理
                showLoadingMessage("");
                ((WeDynamicDetailPresenter) presenter).deleteDynamic(dynamicId, 0);
            }
        });
        builder.show();
    }

    /**
     * Writers open WriterIndexV2Activity with the extra "mode", and everyone else opens
     * OrdinaryUserIndexActivity with "visitor_mode". Both use 2 for the viewer's own profile
     * without a pid, and 1 plus the author's pid for anyone else.
     */
    private void openUserIndex(WeDynamic dynamic) {
        if (dynamic.getIsWriter() == 1) {//写手
            Intent intent = new Intent(this, WriterIndexV2Activity.class);
            if (dynamic.getPid() == SpUtils.getUserPid(getApplicationContext())) {//本人
                intent.putExtra("mode", 2);
            } else {//查看他人
                intent.putExtra("mode", 1);
                intent.putExtra("pid", dynamic.getPid());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OrdinaryUserIndexActivity.class);
            if (dynamic.getPid() == SpUtils.getUserPid(getApplicationContext())) {//本人
                intent.putExtra("visitor_mode", 2);
            } else {//查看他人
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", dynamic.getPid());
            }
            startActivity(intent);
        }
    }
}
