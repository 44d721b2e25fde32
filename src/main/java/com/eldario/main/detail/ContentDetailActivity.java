/*
 * Shows one article: writer header, HTML body in a WebView, tags, a banner ad, related-ad images,
 * recommended content and a paged comment list, plus bottom actions for praise, collect, follow,
 * comment and share. Every onResume calls loadContentData, which fires detail, ads, status and
 * first-page comment requests on ContentDetailPresenter; each answer comes back separately through
 * a ContentDetailView callback. contentDetail and contentStatus hold the latest server state, and
 * the click handlers act only once they are non-null. The bottom action bar and the comment input
 * bar swap visibility, and replyMode/replyPosition decide whether a posted text is a new comment
 * or a reply. After each page load a script reports every body image to ImageJsBridge, which opens
 * the image viewer.
 */
package com.eldario.main.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluteam.customview.slideback.ParallaxBack;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.Content;
import com.eldario.bean.KeySearch;
import com.eldario.bean.PageManager;
import com.eldario.bean.data.ContentDetailData;
import com.eldario.bean.event.UpdateHavedDelContentEvent;
import com.eldario.bean.event.UpdateReadHistoryEvent;
import com.eldario.bean.vo.AdsImageVo;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.bean.vo.NotLikeVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.ContentDetailPresenter;
import com.eldario.view.ContentDetailView;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.adpater.ImageCommentAdapter;
import com.eldario.main.adpater.NotLikeAdapter;
import com.eldario.main.adpater.RecommendContentAdapter;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.search.SearchActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomScrollView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.TagGroup;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.InputMethodUtils;
import com.eldario.utils.ScreenUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容详情
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER, edgeMode = ParallaxBack.EdgeMode.FULLSCREEN)
public class ContentDetailActivity extends BaseMvpActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ContentDetailView, ImageCommentAdapter.OnCommentActionListener, CustomScrollView.ScrollBottomListener, CustomScrollView.ScrollChangedListener, TagGroup.OnTagClickListener {
    /**
     * Set up by initImmersionBar during onCreate and released in onDestroy; the null check there
     * covers a destroy before setup.
     */
    ImmersionBar immersionBar;
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    /**
     * Follow button in the header bar that appears after scrolling; updateAttentionButtons and the
     * follow callbacks always update it together with mPtnAttentionState.
     */
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttentionState;
    /**
     * Its bottom edge is the scroll threshold onScrollChanged uses to show or hide the header
     * follow bar mVTopAttention.
     */
    @BindView(R.id.v_botom_writer_info)
    View mBottomWriterInfo;
    @BindView(R.id.v_top_attention)
    RelativeLayout mVTopAttention;
    @BindView(R.id.v_fac_header)
    CircleImageView mVTopFacHeaderImg;
    @BindView(R.id.img_common_right_menu)
    ImageView mImgCommonRightMenu;
    @BindView(R.id.v_content_haved_deleted)
    View mViewContentHavedDeleted;
    @BindView(R.id.web_content_detail)
    WebView mWebContentDetail;
    @BindView(R.id.txt_writer_name)
    TextView mTxtWriterName;
    @BindView(R.id.txt_top_attention)
    TextView mTxtTopAttention;
    @BindView(R.id.img_writer_header)
    CircleImageView mImgWriterHeader;
    @BindView(R.id.txt_wirter_desc)
    TextView mTxtWriterDesc;
    @BindView(R.id.ptn_attention)
    ProgressButton mPtnAttentionState;
    @BindView(R.id.img_writer_comment)
    ImageView mImgWriterComment;
    @BindView(R.id.ls_content_recomment)
    NoScrollListView mLsContentRecomment;
    @BindView(R.id.ls_content_comment)
    NoScrollListView mLsContentComment;
    @BindView(R.id.v_load_more_comment)
    View mLoadMoreComment;
    @BindView(R.id.v_nomore_data)
    View mNoMoreData;
    @BindView(R.id.v_empty_comment_data)
    View mViewEmptyData;
    @BindView(R.id.txt_post_comment)
    TextView mTxtPostComment;
    @BindView(R.id.scroll_custom_view)
    CustomScrollView mCustomScrollView;
    @BindView(R.id.img_content_collect)
    ImageView mImgContentCollect;
    @BindView(R.id.img_praise_content)
    ImageView mImgPraiseContent;
    @BindView(R.id.txt_content_praise_num)
    TextView mTxtContentPraiseNum;
    @BindView(R.id.img_content_comment)
    ImageView mImgContentCommentNum;
    @BindView(R.id.txt_content_comment_num)
    TextView mTxtContentCommentNum;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.img_top_sign_flag)
    ImageView mImgTopSignFlag;
    @BindView(R.id.txt_writer_title)
    TextView mTxtWriterTitle;
    @BindView(R.id.v_ads_content)
    View mViewAdsContent;
    /**
     * The bottom action bar. It is shown whenever mViewPostComment is hidden and the other way
     * round; onScrollChanged uses its GONE state to detect an open comment input.
     */
    @BindView(R.id.v_bottom_content)
    View mViewBottomContent;
    @BindView(R.id.img_advertisement)
    ImageView mImgAdvertisement;
    @BindView(R.id.v_advertisement)
    View mVAdvImgs;
    @BindView(R.id.txt_advertisement_title)
    TextView mTxtAdvertisementTitle;
    @BindView(R.id.txt_relation_title)
    TextView mTxtRelationTitle;
    @BindView(R.id.txt_data_source)
    TextView mTxtDataSource;
    @BindView(R.id.v_img_relative_ads_01)
    ImageView mImgRelativeAdsOne;
    @BindView(R.id.v_img_relative_ads_02)
    ImageView mImgRelativeAdsTwo;
    @BindView(R.id.v_img_relative_ads_03)
    ImageView mImgRelativeAdsThree;
    @BindView(R.id.edt_content_detail_comment)
    EditText mEdtContentDetailComment;
    @BindView(R.id.v_relative_centent)
    View mVRelativeCentent;
    @BindView(R.id.txt_relatvie_zixun)
    TextView mTxtRelatvieZixun;
    @BindView(R.id.v_relation_name)
    View mVRelationName;
    @BindView(R.id.v_relative_line)
    View mVRelativeLine;
    @BindView(R.id.txt_ads_tag)
    TextView mTxtAdsTag;
    @BindView(R.id.tag_content_detail)
    TagGroup mTagContentDetail;
    @BindView(R.id.img_content_ads)
    ImageView mImgContentAds;
    /**
     * The comment input bar. It is opened by the comment entry or a reply tap, and closed after
     * posting or on any scroll.
     */
    @BindView(R.id.v_post_comment)
    View mViewPostComment;
    @BindView(R.id.img_notlike)
    ImageView mImgNotlike;
    @BindView(R.id.v_load_progress)
    View mViewLoading;
    @BindView(R.id.img_loading)
    ImageView mImgLoading;
    /**
     * Server id of the article. It comes from the launching intent and is replaced in onNewIntent
     * before the next onResume reload.
     */
    protected int contentId = 0;
    protected int contentTypeCode = 0;
    /**
     * Created in initViews with a page size of 15. loadContentData resets it to the first page,
     * and onScrollBottom advances it for the next comment request.
     */
    protected PageManager pageManager;
    protected ArrayList<Content> recommendList = new ArrayList<>();
    protected RecommendContentAdapter recommendAdapter;
    protected ArrayList<ContentCommentVo> commentList = new ArrayList<>();
    protected ImageCommentAdapter commentAdapter;
    private int classificationId;
    /**
     * Null until showContentDetail succeeds and set back to null when the article is reported
     * deleted. Posting, collecting, following, sharing and the writer links all do nothing while
     * it is null.
     */
    private ContentDetailData contentDetail;
    /**
     * Collect, follow, praise and comment-count state from the status request. The click handlers
     * check it for null, while the result callbacks assume it is set because their requests are
     * only sent when it is.
     */
    private ContentStatusVo contentStatus;
    /**
     * Banner ad from showAds, opened by tapping v_advertisement.
     */
    private AdsImageVo bannerAds;
    /**
     * Ad attached to the article detail itself, shown as the related block and opened from
     * fbtn_relatvie_detail or v_relative_centent.
     */
    private AdsImageVo relativeAds;
    /**
     * Built lazily on the first showNotLikePopup call and reused afterwards.
     */
    private PopupWindow notLikePopup;
    /**
     * Share thumbnail URL. It starts from the coverUrl1 extra and is replaced by the detail's own
     * cover once the detail loads.
     */
    private String coverUrl = "";
    private String source = "";
    /**
     * List position of the item that opened this screen. It is sent in the read-history and
     * deleted-content events so the caller can update that row.
     */
    private int position = -1;
    /**
     * True while the view is parked at the comment list by the comment icon; the next tap scrolls
     * back to srollPositionY.
     */
    private boolean commentVisible = false;
    private int srollPositionY = 0;
    /**
     * Set before a praise or cancel request and cleared in all four praise callbacks, so taps made
     * while a request is pending are ignored.
     */
    private boolean praising = false;
    /**
     * Image sources collected from the loaded HTML by ImageJsBridge.readImageUrl, in document
     * order. It is cleared at each page finish before the script runs again.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    // 0 comment,1 at
    private int replyMode = 0;
    /**
     * Index into commentList of the comment being replied to. It is only meaningful while
     * replyMode is 1 and is reset to -1 after a successful reply or an empty-input scroll.
     */
    private int replyPosition = -1;
    /**
     * Set once the server confirms the read task, which stops onScrollChanged from requesting it
     * again.
     */
    private boolean readTaskDone = false;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createDetailPresenter so a subclass can supply its own
        // ContentDetailPresenter; the code elsewhere casts presenter to that type.
        return createDetailPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_detail);
        // Binding must come before initImmersionBar and initViews, which use the @BindView fields.
        ButterKnife.bind(this);
        initImmersionBar();
        // A missing key makes getInt return 0, so contentId and contentTypeCode default to 0.
        contentId = getIntent().getExtras().getInt("contentId");
        contentTypeCode = getIntent().getExtras().getInt("contentTypeCode");
        try {
            classificationId = getIntent().getExtras().getInt("classificationId");
        } catch (NullPointerException e) {
        }
        // Only reads extras into fields; the network requests are not sent until onResume, after
        // initViews has created pageManager.
        readIntentExtras();
        initViews();
    }

    protected ContentDetailPresenter createDetailPresenter() {
        return new ContentDetailPresenter();
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Re-applies the bar with dark status text on a white status bar and fits system windows.
        // keyboardEnable makes the library adjust the layout when the soft keyboard opens.
        immersionBar.fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads everything on every resume, for example after returning from login or from the
        // comment detail screen, so the status and comments reflect changes made there.
        loadContentData();
    }

    /**
     * Sends four independent requests whose callbacks may arrive in any order: detail, banner ad,
     * status and the first comment page.
     */
    private void loadContentData() {
        ((ContentDetailPresenter) presenter).loadContentDetail(contentId, contentTypeCode);
        ((ContentDetailPresenter) presenter).loadAds();
        ((ContentDetailPresenter) presenter).loadContentStatus(contentId);
        // Resetting the page before the comment request makes showComments see the first page and
        // replace commentList rather than append to it.
        pageManager.initPageIndex();
        ((ContentDetailPresenter) presenter).loadComments(contentId, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    private void initViews() {
        // The animated overlay stays until the WebView starts loading the body (onPageStarted) or
        // the detail request fails.
        Glide.with(getApplicationContext())
                .load(R.drawable.load_detail)
                .asGif()
                .into(mImgLoading);
        mCustomScrollView.setOnScrollChangedListener(this);
        mCustomScrollView.setOnScrollBottomListener(this);
        recommendAdapter = new RecommendContentAdapter(recommendList, getApplicationContext());
        mLsContentRecomment.setAdapter(recommendAdapter);
        // Banner is the screen width minus 40dp, with height at 0.53 of that width. For example,
        // 1080px at density 3 gives 1080-120=960 wide and 508 tall.
        int width = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 40);
        int height = (int) (width * 0.53);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mViewAdsContent.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mImgAdvertisement.setLayoutParams(layoutParams1);
        mImgAdvertisement.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.bottomMargin = ScreenUtils.dp2px(getApplicationContext(), 6);
        layoutParams2.rightMargin = ScreenUtils.dp2px(getApplicationContext(), 6);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mTxtAdsTag.setLayoutParams(layoutParams2);
        // The page size of 15 must match the literal 15 that showComments and showPostedComment
        // use to decide that no more comments remain.
        pageManager = new PageManager(15);
        commentAdapter = new ImageCommentAdapter(getApplicationContext(), commentList);
        mLsContentComment.setAdapter(commentAdapter);
        mLsContentRecomment.setOnItemClickListener(this);
        mWebContentDetail.getSettings().setDefaultTextEncodingName("utf-8");
        mWebContentDetail.getSettings().setJavaScriptEnabled(true);
        // The name "imagelistner" must match the window.imagelistner calls in
        // loadImageClickScript, or clicks and image collection fail silently in the page.
        mWebContentDetail.addJavascriptInterface(new ImageJsBridge(this), "imagelistner");
        mWebContentDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing first keeps image indexes aligned with the current document when the
                // body is loaded again on a resume.
                imageUrls.clear();
                loadImageClickScript();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading overlay is dropped as soon as the body starts rendering, not when it
                // finishes.
                mViewLoading.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }
        });
        mLsContentComment.setOnItemClickListener(this);
        mTagContentDetail.setOnTagClickListener(this);
        mEdtContentDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is grey and not clickable while the input is empty, and active
                // otherwise.
                String content = s.toString();
                if (StringUtils.isEmpty(content)) {
                    mTxtPostComment.setTextColor(getResources().getColor(R.color.txt_edt_hint));
                    mTxtPostComment.setClickable(false);
                } else {
                    mTxtPostComment.setTextColor(getResources().getColor(R.color.header_attention_btn));
                    mTxtPostComment.setClickable(true);
                }
                if (content.length() > 200) {
                    ToastUtils.show("评论内容长度不能大于200！");
                    // Trimming to 200 characters calls afterTextChanged again with exactly 200
                    // characters, which passes the check, so it does not loop.
                    mEdtContentDetailComment.setText(content.substring(0, 200));
                }
            }
        });
        commentAdapter.setListener(this);
    }

    /**
     * Optional extras. A missing string key leaves coverUrl or source null, and a missing position
     * key makes getInt return 0 rather than keep -1.
     */
    private void readIntentExtras() {
        try {
            coverUrl = getIntent().getExtras().getString("coverUrl1");
        } catch (NullPointerException e) {
        }
        try {
            source = getIntent().getExtras().getString("source");
        } catch (NullPointerException e) {

        }
        try {
            position = getIntent().getExtras().getInt("position");
        } catch (NullPointerException e) {

        }
    }

    @OnClick({
            R.id.img_common_header_left,
            R.id.v_to_comment,
            R.id.fbtn_relatvie_detail,
            R.id.img_close_content_ads,
            R.id.img_common_right_menu,
            R.id.img_content_collect,
            R.id.img_content_comment,
            R.id.img_content_share,
            R.id.txt_post_comment,
            R.id.ptn_attention,
            R.id.ptn_top_attention,
            R.id.v_advertisement,
            R.id.v_top_attention,
            R.id.v_praise,
            R.id.v_relative_centent,
            R.id.v_not_like,
            R.id.v_botom_writer_info,
    })
    public void onViewClicked(View view) {
        // Handles the ButterKnife-bound views listed above; onClick further down is a separate
        // listener used only for the not-like popup.
        switch (view.getId()) {
            case R.id.v_to_comment:
                // Opens the input bar in place of the action bar, focuses it and forces the
                // keyboard up.
                mViewPostComment.setVisibility(View.VISIBLE);
                mViewBottomContent.setVisibility(View.GONE);
                mEdtContentDetailComment.requestFocus();
                showCommentKeyboard();
                break;
            case R.id.fbtn_relatvie_detail:
                if (relativeAds != null) {
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra(BaseWebActivity.TAG, relativeAds.getAdvertisingUrl());
                    startActivity(intent);
                }
                break;
            case R.id.img_close_content_ads:
                if (mVAdvImgs.getVisibility() == View.VISIBLE) {
                    mVAdvImgs.setVisibility(View.GONE);
                }
                break;
            case R.id.txt_post_comment:
                if (LoginUtils.isLogin(getApplicationContext())) {
                    if (contentDetail != null) {
                        String content = mEdtContentDetailComment.getText().toString();
                        // Posting is checked again here because the 200 limit and the empty case
                        // can also be reached by pasting before the watcher updates the button.
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.show("评论不能为空！");
                            return;
                        }
                        if (content.length() > 200) {
                            ToastUtils.show("评论内容长度不能大于200！");
                            return;
                        }
                        // Mode 0 posts a top-level comment with parent 0. Mode 1 posts a reply
                        // whose parent is the newsId of the comment at replyPosition, set by
                        // onItemClick2.
                        if (replyMode == 0) {
                            ((ContentDetailPresenter) presenter).addComment(contentId, contentDetail.getPid(), 0, content);
                        } else if (replyMode == 1) {
                            ((ContentDetailPresenter) presenter).addComment(contentId, contentDetail.getPid(), commentList.get(replyPosition).getNewsId(), content);
                        }
                    }
                } else {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.img_common_right_menu:
                showShareDialog();
                break;
            case R.id.v_advertisement:
                if (bannerAds != null) {
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra(BaseWebActivity.TAG, bannerAds.getAdvertisingUrl());
                    startActivity(intent);
                }
                break;
            case R.id.img_content_collect:
                if (LoginUtils.isLogin(getApplicationContext())) {
                    if (contentStatus != null && contentDetail != null) {
                        // Collect state 1 means already collected, so the tap removes it; the icon
                        // and state change only when the result callback succeeds.
                        if (contentStatus.getCollect() == 1) {
                            ((ContentDetailPresenter) presenter).cancelCollectContent(contentId);
                        } else {
                            ((ContentDetailPresenter) presenter).collectContent(contentDetail.getPid(), contentId);
                        }
                    }
                } else {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.img_content_comment:
                // First tap remembers the current scroll and jumps to the comment list top; second
                // tap returns to the remembered offset.
                if (!commentVisible) {
                    srollPositionY = mCustomScrollView.getScrollY();
                    mCustomScrollView.scrollTo(0, mLsContentComment.getTop());
                    commentVisible = true;
                } else {
                    commentVisible = false;
                    mCustomScrollView.scrollTo(0, srollPositionY);
                }
                break;
            case R.id.img_content_share:
                showShareDialog();
                break;
            case R.id.ptn_attention:
                if (LoginUtils.isLogin(getApplicationContext())) {
                    if (contentStatus != null && contentDetail != null) {
                        // Attention 1 means already following, so the tap unfollows. Both follow
                        // buttons send the same request, and whichever was tapped shows a spinner
                        // until a follow callback stops both.
                        if (contentStatus.getAttention() == 1) {
                            ((ContentDetailPresenter) presenter).cancelFollowWriter(contentDetail.getPid());
                        } else {
                            ((ContentDetailPresenter) presenter).followWriter(contentDetail.getPid());
                        }
                        mPtnAttentionState.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
                        mPtnAttentionState.startLoading();
                    }
                } else {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.ptn_top_attention:
                if (LoginUtils.isLogin(getApplicationContext())) {
                    if (contentStatus != null && contentDetail != null) {
                        if (contentStatus.getAttention() == 1) {
                            ((ContentDetailPresenter) presenter).cancelFollowWriter(contentDetail.getPid());
                        } else {
                            ((ContentDetailPresenter) presenter).followWriter(contentDetail.getPid());
                        }
                        mPtnTopAttentionState.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
                        mPtnTopAttentionState.startLoading();
                    }
                } else {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.v_praise:
                if (LoginUtils.isLogin(getApplicationContext())) {
                    // 0 no praise
                    if (contentId > 0 && contentStatus != null) {
                        // The lock and the praising flag together let only one praise request be
                        // pending; the flag is cleared in the result and error callbacks.
                        synchronized (this) {
                            if (!praising) {
                                praising = true;
                                if (contentStatus.getThumbContent() == 0) {
                                    ((ContentDetailPresenter) presenter).thumbContent(contentId);
                                } else {
                                    ((ContentDetailPresenter) presenter).cancelThumbContent(contentId);
                                }
                            }
                        }
                    }
                } else {
                    // Unlike the other login-gated actions, praise also shows a toast before
                    // opening the login screen.
                    ToastUtils.show("抱歉，你还未登录！需要登录哦~");
                    startActivity(new Intent(getApplicationContext(), QuickLoginActivity.class));
                }
                break;
            case R.id.v_relative_centent:
                if (relativeAds != null) {
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra(BaseWebActivity.TAG, relativeAds.getAdvertisingUrl());
                    startActivity(intent);
                }
                break;
            case R.id.v_not_like:
                showNotLikePopup();
                break;
            case R.id.v_botom_writer_info:
                // Both the bottom writer block and the header bar open the writer page in mode 1
                // for the article's pid.
                if (contentDetail != null) {
                    Intent intent = new Intent(this, WriterIndexV2Activity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("pid", contentDetail.getPid());
                    startActivity(intent);
                }
                break;
            case R.id.v_top_attention:
                if (contentDetail != null) {
                    Intent intent = new Intent(this, WriterIndexV2Activity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("pid", contentDetail.getPid());
                    startActivity(intent);
                }
                break;
        }
    }

    private void showCommentKeyboard() {
        // SHOW_FORCED raises the keyboard even though focus was just requested programmatically
        // rather than by a touch.
        InputMethodManager imm = (InputMethodManager) mEdtContentDetailComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtContentDetailComment, InputMethodManager.SHOW_FORCED);
    }

    private void showShareDialog() {
        hideKeyboard();
        if (contentDetail != null) {
            UMImage umImage;
            // Without a cover URL the share card uses a fixed default image.
            if (StringUtils.isEmpty(coverUrl)) {
                umImage = new UMImage(this, "http://oss.news-app.example/img_share_app.png");
            } else {
                umImage = new UMImage(this, coverUrl);
            }
            SharePopupWindow2.ShareBuilder share = new SharePopupWindow2.ShareBuilder().setUrl(contentDetail.getShareUrl()).setThumb(umImage).setTitle(contentDetail.getContentTitle()).setContent("糖酒资讯，一网打尽");
            // Records the share on the server only when the share SDK reports success.
            share.setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                @Override
                public void onShareSuccess() {
                    //记录内容分享信息
                    ((ContentDetailPresenter) presenter).addShare(contentDetail.getPid(), contentId, contentDetail.getShareUrl());
                }
            });
            share.setFinishListener(new SharePopupWindow2.ShareFinishListener() {
                @Override
                public void onShareFinished() {
                    // Task type 4 is the share task; showTaskCompleted maps it to the share reward
                    // message.
                    if (LoginUtils.isLogin(getApplicationContext())) {
                        ((ContentDetailPresenter) presenter).completeTask(4);
                    }
                }
            });
            share.build(this).show(findViewById(R.id.v_content_detail));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the share SDK so that shares which left the app for another one
        // can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showContentDetail(ContentDetailData data) {
        // The scroll view is shown even when data is null, so a null detail leaves an empty page
        // rather than the loading overlay.
        mCustomScrollView.setVisibility(View.VISIBLE);
        if (data != null) {
            ((ContentDetailPresenter) presenter).addReadHistory(data.getPid(), data.getContentId(), classificationId);
            contentDetail = data;
            bindContentDetail(data);
            bindRelativeAds(data);
            // The list event is sent only when a source was passed and position is non-negative,
            // which happens when the screen was opened from a list supplying both.
            if (!StringUtils.isEmpty(source) && position >= 0) {
                EventBus.getDefault().post(new UpdateReadHistoryEvent(data.getCount(), position, contentId));
            }
            // Overwrites the intent's cover so later shares use the server's cover for this
            // article.
            coverUrl = data.getCoverUrl1();
            ((ContentDetailPresenter) presenter).loadRelatedContents(data.getClassificationId(), contentId);
        }
    }

    private void bindRelativeAds(ContentDetailData data) {
        // The related block follows the detail's own ad, not the banner; with no ad, both the
        // title row and the block are hidden.
        relativeAds = data.getAdvertisingImagesVo();
        if (relativeAds != null) {
            mVRelationName.setVisibility(View.VISIBLE);
            mVRelativeCentent.setVisibility(View.VISIBLE);
            mTxtRelationTitle.setText("" + relativeAds.getAdvertisingTitle());
            mTxtDataSource.setText("数据来源于" + data.getWriterName());
            if (StringUtils.isEmpty(relativeAds.getAdvertisingImageUrl())) {
                mImgRelativeAdsOne.setVisibility(View.GONE);
                mImgRelativeAdsTwo.setVisibility(View.GONE);
                mImgRelativeAdsThree.setVisibility(View.GONE);
            } else {
                // Three images share the screen width minus 52dp, with height at 0.64 of each
                // width. For example, 1080px at density 3 gives (1080-156)/3=308 wide and 197
                // tall.
                int width = (ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 52)) / 3;
                int height = (int) (width * 0.64);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                mImgRelativeAdsOne.setLayoutParams(layoutParams);
                layoutParams.leftMargin = ScreenUtils.dp2px(getApplicationContext(), 6);
                mImgRelativeAdsTwo.setLayoutParams(layoutParams);
                mImgRelativeAdsThree.setLayoutParams(layoutParams);
                mImgRelativeAdsOne.setVisibility(View.VISIBLE);
                mImgRelativeAdsTwo.setVisibility(View.VISIBLE);
                mImgRelativeAdsThree.setVisibility(View.VISIBLE);
                // splitUrls must yield at least three URLs. With fewer, the indexing throws, the
                // catch ends loading, and images already requested keep theirs.
                try {
                    String[] urls = StringUtils.splitUrls(relativeAds.getAdvertisingImageUrl());
                    Glide.with(getApplicationContext()).load(urls[0]).into(mImgRelativeAdsOne);
                    Glide.with(getApplicationContext()).load(urls[1]).into(mImgRelativeAdsTwo);
                    Glide.with(getApplicationContext()).load(urls[2]).into(mImgRelativeAdsThree);
                } catch (Exception e) {

                }
            }
        } else {
            mVRelationName.setVisibility(View.GONE);
            mVRelativeCentent.setVisibility(View.GONE);
        }
    }

    private void bindContentDetail(ContentDetailData data) {
        mTxtWriterTitle.setText("" + data.getContentTitle());
        mTxtWriterName.setText("" + data.getWriterName());
        mTxtTopAttention.setText("" + data.getWriterName());
        // userFlag 1 and 2 choose the ordinary or signed writer badge for both header and body;
        // any other value hides both badges.
        if (data.getUserFlag() == 1) {
            mImgTopSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgTopSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (data.getUserFlag() == 2) {
            mImgTopSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgTopSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        } else {
            mImgTopSignFlag.setVisibility(View.GONE);
            mImgSignFlag.setVisibility(View.GONE);
        }
        // Wraps the server's HTML fragment with a viewport, local asset CSS and a local asset
        // script. The time query string gives the script URL a new value on each load.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <link href=\"file:///android_asset/tjtt_content_1.0.0.css\" rel=\"stylesheet\"><script type=\"text/javascript\" src=\"file:///android_asset/tjtt_content_1.0.0.js?" + System.currentTimeMillis() + "\"></script></head>";
        String html = "<html>" + head + "<body>";
        // A null base URL loads the body as data. Finishing the load triggers onPageFinished,
        // which injects the image click script.
        mWebContentDetail.loadDataWithBaseURL(null, html + data.getContentDetail() + "</body></html>", "text/html", "utf-8", null);
        Glide.with(getApplicationContext()).load(data.getHeadSculpture()).into(mVTopFacHeaderImg);
        Glide.with(getApplicationContext()).load(data.getHeadSculpture()).into(mImgWriterHeader);
        // Shows the read count followed by the publish time formatted relative to now.
        mTxtWriterDesc.setText("阅读" + data.getCount() + "  " + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(data.getPublishDate())));
        // Tags are only replaced when the label is non-empty, so an article without labels leaves
        // whatever the group already shows.
        if (!StringUtils.isEmpty(data.getLabel())) {
            mTagContentDetail.setTags(StringUtils.splitLabel(data.getLabel()));
        }
    }

    @Override
    public void showContentDetailError(String msg, int errorCode) {
        mViewLoading.setVisibility(View.GONE);
        // Error 10001 marks a deleted article: the placeholder is shown, the list is told to
        // update the row at position, and the content is hidden.
        if (errorCode == 10001) {
            mViewContentHavedDeleted.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new UpdateHavedDelContentEvent(contentId, position));
            mCustomScrollView.setVisibility(View.GONE);
            // Clearing the detail turns posting, collecting, following, sharing and the writer
            // links into no-ops for this screen.
            contentDetail = null;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void showComments(ArrayList<ContentCommentVo> data) {
        // The footer spinner set by onScrollBottom is hidden on every response.
        mLoadMoreComment.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            // The first page replaces the list; later pages append. An empty response leaves the
            // list untouched.
            if (pageManager.isFirstIndex()) {
                commentList.clear();
                commentList.addAll(data);
            } else {
                commentList.addAll(data);
            }
        }
        // An empty first page shows the empty placeholder, while an empty later page shows the
        // no-more footer; both stop further bottom loads.
        if (data == null || data.isEmpty()) {
            if (pageManager.isFirstIndex()) {
                mCustomScrollView.setEndLoad(true);
                mViewEmptyData.setVisibility(View.VISIBLE);
            } else {
                mCustomScrollView.setEndLoad(true);
                mNoMoreData.setVisibility(View.VISIBLE);
            }
        } else {
            // Fewer than 15 items means the last page. For example, 7 results end paging and show
            // the footer, while exactly 15 keep it open.
            if (data.size() < 15) {
                mCustomScrollView.setEndLoad(true);
                mNoMoreData.setVisibility(View.VISIBLE);
            } else {
                mCustomScrollView.setEndLoad(false);
                mNoMoreData.setVisibility(View.GONE);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRelatedContents(ArrayList<Content> data) {
        // An empty or null result hides the recommendation list rather than showing an empty one.
        if (data != null && data.size() > 0) {
            mLsContentRecomment.setVisibility(View.VISIBLE);
            recommendList.clear();
            recommendList.addAll(data);
            recommendAdapter.notifyDataSetChanged();
        } else {
            mLsContentRecomment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRelatedContentsError(String msg) {
        mLsContentRecomment.setVisibility(View.GONE);
    }

    @Override
    public void showCollectResult(CheckResponse response) {
        // isData reports server success; on failure the server message is shown and the state is
        // left unchanged.
        if (response.isData()) {
            mImgContentCollect.setBackground(getResources().getDrawable(R.drawable.ic_content_collected));
            contentStatus.setCollect(1);
            ToastUtils.show("收藏成功", R.drawable.ic_success_toast, 2000);
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showCollectError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelCollectError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelCollectResult(CheckResponse response) {
        if (response.isData()) {
            mImgContentCollect.setBackground(getResources().getDrawable(R.drawable.ic_content_collect));
            contentStatus.setCollect(0);
            ToastUtils.show("取消收藏", R.drawable.ic_success_toast, 2000);
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showFollowResult(CheckResponse response) {
        mPtnTopAttentionState.stopLoading();
        mPtnAttentionState.stopLoading();
        // The state and both buttons change only on success; a false result just stops the
        // spinners.
        if (response.isData()) {
            updateAttentionButtons(1);
            contentStatus.setAttention(1);
        }
    }

    @Override
    public void showFollowError(String msg) {
        mPtnTopAttentionState.stopLoading();
        mPtnAttentionState.stopLoading();
        ToastUtils.show(msg);
        // A follow error resets both buttons to the not-following look without touching
        // contentStatus.
        updateAttentionButtons(0);
    }

    @Override
    public void showCancelFollowResult(CheckResponse response) {
        mPtnTopAttentionState.stopLoading();
        mPtnAttentionState.stopLoading();
        if (response.isData()) {
            updateAttentionButtons(0);
            contentStatus.setAttention(0);
        }
    }

    @Override
    public void showCancelFollowError(String msg) {
        mPtnTopAttentionState.stopLoading();
        mPtnAttentionState.stopLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showContentStatus(ContentStatusVo data) {
        // Stored even when null, which keeps the collect, follow and praise handlers inactive
        // until a later status load succeeds.
        contentStatus = data;
        if (data != null) {
            updateAttentionButtons(data.getAttention());
            if (data.getCollect() == 1) {
                mImgContentCollect.setBackground(getResources().getDrawable(R.drawable.ic_content_collected));
            } else {
                mImgContentCollect.setBackground(getResources().getDrawable(R.drawable.ic_content_collect));
            }
            if (data.getThumbContent() == 1) {
                mImgPraiseContent.setBackground(getResources().getDrawable(R.drawable.ic_dz_pressed));
            } else {
                mImgPraiseContent.setBackground(getResources().getDrawable(R.drawable.ic_dz_default));
            }
            mTxtContentPraiseNum.setText("" + contentStatus.getThumbNum());
            // A comment count of zero hides the number next to the comment icon instead of showing
            // 0.
            if (contentStatus.getNewsNum() > 0) {
                mTxtContentCommentNum.setVisibility(View.VISIBLE);
                mTxtContentCommentNum.setText("" + contentStatus.getNewsNum());
            } else {
                mTxtContentCommentNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAddCommentResult(BaseDataResponse<ContentCommentVo> response) {
        // A non-null data object means the post was accepted; otherwise the server message is
        // shown and the input keeps its text.
        if (response.getData() != null) {
            if (replyMode == 0) {
                showPostedComment(response.getData());
                if (LoginUtils.isLogin(getApplicationContext())) {
                    ((ContentDetailPresenter) presenter).completeTask(3);
                }
            } else {
                // A reply is not inserted into commentList and does not change the count or
                // complete the comment task. It only closes the input and resets the reply target
                // to top-level mode.
                mViewPostComment.setVisibility(View.GONE);
                mViewBottomContent.setVisibility(View.VISIBLE);
                LoginUtils.hideKeyboard(mEdtContentDetailComment);
                ToastUtils.show("回复成功！");
                mEdtContentDetailComment.setText("");
                replyMode = 0;
                replyPosition = -1;
                hideKeyboard3();
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    private void showPostedComment(ContentCommentVo comment) {
        mViewPostComment.setVisibility(View.GONE);
        mViewBottomContent.setVisibility(View.VISIBLE);
        LoginUtils.hideKeyboard(mEdtContentDetailComment);
        ToastUtils.show("评论成功！");
        // The new comment goes to the head of the list without reloading, so it appears above the
        // server-ordered ones.
        commentList.add(0, comment);
        commentAdapter.notifyDataSetChanged();
        mEdtContentDetailComment.setText("");
        if (mViewEmptyData.getVisibility() == View.VISIBLE) {
            mViewEmptyData.setVisibility(View.GONE);
        }
        // With fewer than 15 comments loaded, the no-more footer is shown to match showComments'
        // last-page rule.
        if (commentList.size() < 15) {
            mNoMoreData.setVisibility(View.VISIBLE);
        }
        // Moves the view to the comment list, saving the previous offset so the comment icon can
        // return to it.
        srollPositionY = mCustomScrollView.getScrollY();
        mCustomScrollView.scrollTo(0, mLsContentComment.getTop());
        commentVisible = true;
        if (contentStatus != null) {
            // The count is raised locally by one instead of reloading the status.
            contentStatus.setNewsNum(contentStatus.getNewsNum() + 1);
            mTxtContentCommentNum.setVisibility(View.VISIBLE);
            mTxtContentCommentNum.setText("" + contentStatus.getNewsNum());
        }
        hideKeyboard3();
    }

    @Override
    public void showAddCommentError(String msg, int errorCode) {
        ToastUtils.show(msg);
        // Error code 1002 sends the user to the login screen after the message is shown.
        if (errorCode == 1002 || errorCode == 1002) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    @Override
    public void showAds(ContentAdsResponse response) {
        bannerAds = response.getData();
        if (bannerAds != null) {
            try {
                String[] urls = StringUtils.splitUrls(bannerAds.getAdvertisingImageUrl());
                if (urls != null && urls.length > 0) {
                    Glide.with(getApplicationContext()).load(urls[0]).into(mImgAdvertisement);
                }
                mTxtAdvertisementTitle.setText("" + bannerAds.getAdvertisingTitle());
                mVAdvImgs.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                mVAdvImgs.setVisibility(View.GONE);
            }
        } else {
            mVAdvImgs.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPraiseResult(CheckResponse response) {
        praising = false;
        if (response.isData()) {
            synchronized (this) {
                mImgPraiseContent.setBackground(getResources().getDrawable(R.drawable.ic_dz_pressed));
                // The shown number is computed before the stored count is raised, so both end at
                // the same value, for example 12 to 13.
                mTxtContentPraiseNum.setText("" + (contentStatus.getThumbNum() + 1));
                contentStatus.setThumbNum(contentStatus.getThumbNum() + 1);
                contentStatus.setThumbContent(1);
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showPraiseError(String msg) {
        praising = false;
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelPraiseResult(CheckResponse response) {
        // Cancelling lowers the stored count first and then shows it, for example 13 to 12, and
        // marks the article as not praised.
        praising = false;
        if (response.isData()) {
            synchronized (this) {
                mImgPraiseContent.setBackground(getResources().getDrawable(R.drawable.ic_dz_default));
                contentStatus.setThumbNum(contentStatus.getThumbNum() - 1);
                mTxtContentPraiseNum.setText("" + contentStatus.getThumbNum());
                contentStatus.setThumbContent(0);
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showCancelPraiseError(String msg) {
        praising = false;
        ToastUtils.show(msg);
    }

    @Override
    public void showDeleteCommentResultAt(CheckResponse response, int position) {
        hideKeyboard3();
        if (response.isData()) {
            int num = commentList.get(position).getChildrenCount();
            // The count drops by the comment plus its replies and never goes below zero. For
            // example, 10 total with a comment holding 3 replies leaves 6.
            int total = contentStatus.getNewsNum() - 1 - num;
            if (total < 0) {
                total = 0;
            }
            commentList.remove(position);
            commentAdapter.notifyDataSetChanged();
            contentStatus.setNewsNum(total);
            if (contentStatus.getNewsNum() > 0) {
                mTxtContentCommentNum.setVisibility(View.VISIBLE);
                mTxtContentCommentNum.setText("" + contentStatus.getNewsNum());
            } else {
                mTxtContentCommentNum.setVisibility(View.GONE);
                mTxtContentCommentNum.setText("");
            }
            // Deleting the last loaded comment shows the empty placeholder and stops bottom
            // loading.
            if (commentList == null || commentList.size() == 0) {
                mCustomScrollView.setEndLoad(true);
                mViewEmptyData.setVisibility(View.VISIBLE);
                mNoMoreData.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(response.getMessage());
        }
    }

    @Override
    public void showDeleteCommentError(String msg) {
        hideKeyboard3();
        ToastUtils.show(msg);
    }

    @Override
    public void showContentStatusError(String msg) {

    }

    @Override
    public void showTaskCompleted(int type) {
        // Type 3 is the comment task, sent after a top-level comment, and type 4 the share task,
        // sent after a share finishes.
        switch (type) {
            case 3:
                ToastUtils.show("评论任务已完成,去领取奖励吧~");
                break;
            case 4:
                ToastUtils.show("分享任务已完成,去领取奖励吧~");
                break;
        }
    }

    @Override
    public void showAdsError(String errorMsg) {

    }

    @Override
    public void showReadTaskCompleted() {
        readTaskDone = true;
        ToastUtils.show("阅读任务已完成,去领取奖励吧~");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing the adapter's listener and clearing the input method references stop them from
        // holding this activity after it is destroyed.
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
        InputMethodUtils.clearInputMethodLeak(this);
        commentAdapter.setListener(null);
    }

    /**
     * Status 1 gives both buttons the followed outline style; any other value gives the filled
     * follow style.
     */
    private void updateAttentionButtons(int status) {
        if (status == 1) {
            mPtnAttentionState.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnAttentionState.setTextColor(R.color.txt_hint);
            mPtnAttentionState.setText("已关注");
            mPtnTopAttentionState.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttentionState.setTextColor(R.color.txt_hint);
            mPtnTopAttentionState.setText("已关注");
        } else {
            mPtnAttentionState.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnAttentionState.setTextColor(R.color.white);
            mPtnAttentionState.setText("关注");
            mPtnTopAttentionState.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttentionState.setTextColor(R.color.white);
            mPtnTopAttentionState.setText("关注");
        }
    }

    @Override
    public void onScrollChanged(CustomScrollView scrollView, int l, int t, int oldl, int oldt) {
        // The header writer bar appears only once the scroll passes the bottom of the in-body
        // writer block.
        if (t > mBottomWriterInfo.getBottom()) {
            mVTopAttention.setVisibility(View.VISIBLE);
        } else {
            mVTopAttention.setVisibility(View.GONE);
        }
        // Any scroll while the input bar is open closes it and the keyboard.
        if (mViewBottomContent.getVisibility() == View.GONE) {
            mViewPostComment.setVisibility(View.GONE);
            mViewBottomContent.setVisibility(View.VISIBLE);
            try {
                // The reply target is dropped only if nothing was typed, so a half-written reply
                // keeps pointing at its comment.
                if (StringUtils.isEmpty(mEdtContentDetailComment.getText().toString())) {
                    replyMode = 0;
                    replyPosition = -1;
                }
            } catch (NullPointerException e) {

            }
            hideKeyboard3();
        }
        // The read task fires once the scroll passes the body height minus 50. If that is not
        // positive, the full height is used; for example, a height of 30 gives -20, so 30 is used.
        int scollPosition = mWebContentDetail.getContentHeight();
        scollPosition -= 50;
        if (scollPosition <= 0) {
            scollPosition = mWebContentDetail.getContentHeight();
        }
        // Until showReadTaskCompleted sets readTaskDone, each scroll event past the threshold
        // sends another read-task request.
        if (t > scollPosition && LoginUtils.isLogin(getApplicationContext()) && !readTaskDone) {
            ((ContentDetailPresenter) presenter).completeReadTask(contentId);
        }
    }

    private void hideKeyboard3() {
        try {
            InputMethodManager imm = (InputMethodManager) mEdtContentDetailComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // Failures in getting or using the input method service are swallowed, so callers such
            // as finish never stop on them.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mEdtContentDetailComment.getApplicationWindowToken(), 0); //强制隐藏键盘
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onScrollBottom() {
        // Bottom loading runs only when at least one comment is loaded; the empty first-page case
        // is covered by setEndLoad in showComments.
        if (commentList.size() > 0) {
            mLoadMoreComment.setVisibility(View.VISIBLE);
            ((ContentDetailPresenter) presenter).loadComments(contentId, pageManager.getNexPageIndex(), pageManager.getPageSize());
        }
    }

    private void initNotLikePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_not_like, null);
        View rootView = contentView.findViewById(R.id.v_outsid_not_like);
        ListView mListView = (ListView) contentView.findViewById(R.id.ls_not_like);
        View vComplete = contentView.findViewById(R.id.v_complete_not_like);
        // Both the outer dimmed area and the done button report to this activity's onClick, which
        // dismisses the popup.
        vComplete.setOnClickListener(this);
        rootView.setOnClickListener(this);
        ArrayList<NotLikeVo> likes = new ArrayList<>();
        // The list is built from contentDetail at first display; because the popup is reused,
        // later detail loads do not change its entries.
        likes = buildNotLikeList();
        NotLikeAdapter mNotLikeAdapter = new NotLikeAdapter(likes, getApplicationContext());
        mListView.setAdapter(mNotLikeAdapter);
        mNotLikeAdapter.notifyDataSetChanged();
        notLikePopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the window and is anchored at the center of the detail root view.
        notLikePopup.setOutsideTouchable(true);
    }

    private void showNotLikePopup() {
        if (notLikePopup == null) {
            initNotLikePopup();
        }
        notLikePopup.showAtLocation(findViewById(R.id.v_content_detail), Gravity.CENTER, 0, 0);
    }

    /**
     * Lists the writer name and category name followed by one entry per label tag; it is empty
     * when the detail is not loaded.
     */
    public ArrayList<NotLikeVo> buildNotLikeList() {
        ArrayList<NotLikeVo> likeVoArrayList = new ArrayList<>();
        if (contentDetail != null) {
            NotLikeVo vo = new NotLikeVo();
            vo.setNotLikeName(contentDetail.getWriterName());
            likeVoArrayList.add(vo);
            vo = new NotLikeVo();
            vo.setNotLikeName("" + contentDetail.getClassificationName());
            likeVoArrayList.add(vo);
        }
        if (contentDetail != null && !StringUtils.isEmpty(contentDetail.getLabel())) {
            String[] tags = StringUtils.splitLabel(contentDetail.getLabel());
            for (int i = 0; i < tags.length; i++) {
                String t = tags[i];
                NotLikeVo vo = new NotLikeVo();
                vo.setNotLikeName(t);
                likeVoArrayList.add(vo);
            }
        }
        return likeVoArrayList;
    }

    @Override
    public void onClick(View view) {
        // Only the popup's views use this listener; for the done button a success toast is shown
        // after closing.
        switch (view.getId()) {
            case R.id.v_outsid_not_like:
                notLikePopup.dismiss();
                break;
            case R.id.v_complete_not_like:
                notLikePopup.dismiss();
                ToastUtils.show("已修改成功", R.drawable.ic_success_toast, 2000);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // A comment tap opens that comment's detail screen by its newsId.
        if (adapterView == mLsContentComment) {
            if (commentList != null && commentList.size() > 0) {
                ContentCommentVo commentVo = commentList.get(position);
                Intent intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("comment_tag", commentVo.getNewsId());
                startActivity(intent);
            }
        } else if (adapterView == mLsContentRecomment) {
            if (recommendList != null && recommendList.size() > 0) {
                Content content = recommendList.get(position);
                // Type 1 opens the image detail screen, 2 the video player and 3 another article
                // screen; other codes do nothing.
                if (content.getContentTypeCode() == 1) {
                    Intent intent = new Intent(this, ImagesDetailActivity.class);
                    intent.putExtra("contentId", content.getContentId());
                    intent.putExtra("contentTypeCode", content.getContentTypeCode());
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(content.getCoverUrl1()) ? "" : content.getCoverUrl1());
                    startActivity(intent);
                    // Finishing replaces this screen with the chosen item instead of stacking
                    // detail screens.
                    finish();
                } else if (content.getContentTypeCode() == 2) {
                    Intent intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtra("contentId", content.getContentId());
                    intent.putExtra("contentTypeCode", content.getContentTypeCode());
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(content.getCoverUrl1()) ? "" : content.getCoverUrl1());
                    startActivity(intent);
                    finish();
                } else if (content.getContentTypeCode() == 3) {
                    Intent intent = new Intent(this, ContentDetailActivity.class);
                    intent.putExtra("contentId", content.getContentId());
                    intent.putExtra("contentTypeCode", content.getContentTypeCode());
                    intent.putExtra("coverUrl1", StringUtils.isEmpty(content.getCoverUrl1()) ? "" : content.getCoverUrl1());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onTagSearch(String keywrod, int type) {
        // A tap on a tag searches for that keyword in category type 1.
        KeySearch search = new KeySearch(keywrod);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("search", search);
        intent.putExtra("categoryType", 1);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored first so getIntent and readIntentExtras read its extras.
        // Android then calls onResume, which reloads using the new contentId.
        setIntent(intent);
        super.onNewIntent(intent);
        contentId = getIntent().getExtras().getInt("contentId");
        contentTypeCode = getIntent().getExtras().getInt("contentTypeCode");
        readIntentExtras();
        // Shows the loading overlay and scrolls to the top so the new article starts at its
        // beginning.
        mViewLoading.setVisibility(View.VISIBLE);
        mCustomScrollView.scrollTo(0, 0);
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes away.
        hideKeyboard3();
        super.finish();
    }

    @Override
    public void onItemClick2(int position) {
        // Called by the comment adapter for a reply tap: opens the input bar and records the
        // target index for showAddCommentResult and the post button.
        mViewPostComment.setVisibility(View.VISIBLE);
        mViewBottomContent.setVisibility(View.GONE);
        mEdtContentDetailComment.requestFocus();
        replyMode = 1;
        replyPosition = position;
        showCommentKeyboard();
    }

    @Override
    public void onDelete(final int position) {
        // Deletion runs only after confirmation; the negative button just closes the dialog.
        new AlertDialog.Builder(this).setMessage("是否确定删除该条评论？").
                setNegativeButton
                        ("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // position is captured by the final parameter and passed to the presenter
                        // so the result callback removes the same index.
                        showLoading("");
                        ((ContentDetailPresenter) presenter).deleteComment(commentList.get(position).getNewsId(), position);
                    }
                }).
                show();
    }

    private void loadImageClickScript() {
        // For each img in document order, reports its src to readImageUrl and sets a click handler
        // that calls openImage with that src.
        mWebContentDetail.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{" + "window.imagelistner.readImageUrl(objs[i].src);  " +
                " objs[i].onclick=function()  " + " {  "
                + " window.imagelistner.openImage(this.src);  " + " "
                + " }  }" + "})()");
    }

    /**
     * Inner class so the JavaScript calls can reach this activity's imageUrls list; it starts the
     * viewer from the context it was given.
     */
    class ImageJsBridge {
        private Context context;

        public ImageJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        //js里面的window.imagelistner.readImageUrl(objs[i].src)最终调用的就是这个方法
        public void readImageUrl(String image) {
            // Called once per image by the injected script after each page finish, appending in
            // document order.
            imageUrls.add(image);
        }

        @JavascriptInterface
        public void openImage(String image) {
            // Finds the tapped image's index with indexOf, which gives the first match. For
            // example, if the same src appears at 1 and 4, index 1 is used, and an unmatched src
            // opens at 0.
            int position = 0;
            for (String path : imageUrls) {
                if (path.equals(image)) {
                    position = imageUrls.indexOf(image);
                }
            }
            // The viewer opens only when at least one image was collected; it gets the whole list
            // and the starting index.
            if (imageUrls != null && imageUrls.size() > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list_image", imageUrls);
                bundle.putInt("index", position);
                intent.putExtra("bundle", bundle);
                intent.setClass(context, ShowImgActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
