/*
 * Loads one image article through ImageDetailPresenter and renders what comes back:
 * showImageDetail fills the pager and the writer header, and showContentStatus seeds the collect,
 * follow and comment-count state. Later result callbacks keep that state in step with the views.
 * The collect and attention fields decide which request a tap sends. Before any status arrives
 * they read 0, so a tap always asks to add. Page changes and image taps come back from the pager
 * and its fragments to update the caption and toggle the bars. Collect, follow and comment first
 * pass checkLogin, which opens the quick login screen instead when the user is logged out.
 */
package com.eldario.main.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.bean.vo.ContentItemImgVo;
import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.bean.vo.ImageDetailVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ImageShowPagerAdapter;
import com.eldario.main.fragments.imgs.ImageShowFragment;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.viewpager.ImageViewPager;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ImageDetailResponse;
import com.eldario.presenter.ImageDetailPresenter;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.ImageDetailView;

import java.util.ArrayList;

/**
 * An image-set article (content type 1, extra contentId): its images paged full screen with their
 * captions, the writer with follow, collect, share, and a comment box. Tapping an image hides or
 * shows the bars.
 */
public class ImagesDetailActivity extends BaseActivity implements ImageDetailView,
        ImageShowFragment.OnCloseListener, ViewPager.OnPageChangeListener {

    View mViewCommonTitle;
    View mViewBottomContent;
    ImageViewPager mVPagerImages;
    ImageView mImgCommonHeaderLeft;
    CircleImageView mVFacHeader;
    TextView mTxtTopAttention;
    ImageView mImgCommonRightMenu;
    ImageView mImgWriterComment;
    ImageView mImgContentComment;
    ImageView mImgContentCollect;
    ImageView mImgContentShare;
    RelativeLayout mViewBottom;
    TextView mTxtImgDesc;
    ProgressButton mPtnAttentionState;
    View mVpostComment;
    EditText mEdtImgDetailComment;
    TextView mTxtPostComment;
    TextView mTxtContentCommentNum;
    ImageView mImgTopSignFlag;

    private ImageDetailPresenter presenter;
    private int contentId;
    private ImageDetailVo detail;
    private ArrayList<ContentItemImgVo> images = new ArrayList<>();
    /**
     * Server flags, where 1 means set. They stay 0 until showContentStatus runs, and it only runs
     * for a logged-in user, so onViewClicked treats a fresh logged-out screen as not collected and
     * not followed.
     */
    private int collect = 0;
    private int attention = 0;
    /**
     * Shown comment count: seeded from getNewsNum and raised by one locally for each successful
     * post, without reloading the status.
     */
    private int commentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_detail);
        ButterKnife.bind(this);
        // A missing extra yields 0, which still goes to the presenter as the content id.
        contentId = getIntent().getIntExtra("contentId", 0);
        // The listener is registered before any adapter exists; onPageSelected later only has to
        // refresh the caption.
        mVPagerImages.addOnPageChangeListener(this);
        presenter = new ImageDetailPresenter(this);
        // The content type defaults to 1 when the launching intent gives none.
        presenter.loadImageDetail(contentId, getIntent().getIntExtra("contentTypeCode", 1));
        // Status is only requested for a logged-in user. Otherwise the flags and the comment count
        // keep their 0 defaults.
        if (LoginUtils.isLogin(getApplicationContext())) {
            presenter.loadContentStatus(contentId);
        }
    }

    @Override
    public void showImageDetail(ImageDetailResponse imageDetailResponse) {
        detail = imageDetailResponse.getData();
        // With no data the screen stays empty and detail stays null, so every click branch that
        // needs detail does nothing.
        if (detail == null) return;
        // The list is cleared and refilled so a repeated callback does not append a second copy; a
        // null atlas list leaves the pager empty.
        images.clear();
        if (detail.getContentItemsAtlases() != null) {
            images.addAll(detail.getContentItemsAtlases());
        }
        // The service sends its first argument as writerPid and its second as contentId.
        presenter.addReadHistory(detail.getPid(), contentId, getIntent().getIntExtra("classificationId", 0));
        // A new adapter is set each time, which starts the pager on page 0 again. That is why the
        // caption is shown for position 0 right after.
        mVPagerImages.setAdapter(new ImageShowPagerAdapter(getSupportFragmentManager(), images, this));
        showCaption(0);
        mTxtTopAttention.setText(StringUtils.isEmpty(detail.getWriterName()) ? "" : detail.getWriterName());
        Glide.with(this).load(detail.getHeadSculpture()).error(R.drawable.ic_default_header).into(mVFacHeader);
        // userFlag 1 and 2 each pick a badge drawable; any other value hides the badge.
        if (detail.getUserFlag() == 1) {
            mImgTopSignFlag.setVisibility(View.VISIBLE);
            mImgTopSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (detail.getUserFlag() == 2) {
            mImgTopSignFlag.setVisibility(View.VISIBLE);
            mImgTopSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        } else {
            mImgTopSignFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the caption as "index/total", two spaces, then the image text. Position 2 of 5 images
     * with text "sunset" gives "3/5  sunset".
     */
    private void showCaption(int position) {
        // Guards against a page event arriving for a position the current list does not hold, such
        // as when the list is empty.
        if (position < images.size()) {
            String text = images.get(position).getContentDetail();
            mTxtImgDesc.setText((position + 1) + "/" + images.size() + "  " + (StringUtils.isEmpty(text) ? "" : text));
        }
    }

    @Override
    public void showContentStatus(ContentStatusVo status) {
        // A null status leaves the earlier flags, labels and count untouched.
        if (status == null) return;
        collect = status.getCollect();
        attention = status.getAttention();
        commentCount = status.getNewsNum();
        // The collect icon's selected state mirrors the flag; the icon drawable is expected to
        // change with that state.
        mImgContentCollect.setSelected(collect == 1);
        mPtnAttentionState.setText(attention == 1 ? "已关注" : "关注");
        mTxtContentCommentNum.setText(StringUtils.formatCount(commentCount));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.img_content_comment:
            case R.id.v_bottom_writer_comment:
                // Opening the comment list needs the writer pid from detail, so the tap does
                // nothing until the detail has loaded.
                if (detail != null) {
                    Intent intent = new Intent(this, CommentLsActivity.class);
                    intent.putExtra(CommentLsActivity.EXTRA_CONTENT_ID, contentId);
                    intent.putExtra(CommentLsActivity.EXTRA_CONTENT_PID, detail.getPid());
                    startActivity(intent);
                }
                break;
            case R.id.img_content_collect:
                // Returns from the whole method rather than breaking, after checkLogin may already
                // have opened the login screen.
                if (!checkLogin() || detail == null) return;
                if (collect == 1) {
                    presenter.cancelCollectContent(contentId);
                } else {
                    presenter.collectContent(detail.getPid(), contentId);
                }
                break;
            case R.id.ptn_attention:
                if (!checkLogin() || detail == null) return;
                // The button shows loading until one of the follow result or error callbacks calls
                // stopLoading.
                mPtnAttentionState.startLoading();
                if (attention == 1) {
                    presenter.cancelFollowWriter(detail.getPid());
                } else {
                    presenter.followWriter(detail.getPid());
                }
                break;
            case R.id.img_content_share:
            case R.id.v_top_share:
                share();
                break;
            case R.id.txt_post_comment:
                // The text is trimmed first, so a comment made only of spaces counts as empty.
                String comment = mEdtImgDetailComment.getText().toString().trim();
                if (StringUtils.isEmpty(comment)) {
                    ToastUtils.show("评论内容不能为空！");
                } else if (checkLogin() && detail != null) {
                    // The keyboard is hidden before sending. The field is only cleared later, in
                    // showAddCommentResult, so on failure the text stays for a retry.
                    LoginUtils.hideKeyboard(mEdtImgDetailComment);
                    // The 0 in third place is the parent id for a top-level comment, not a reply.
                    presenter.addComment(contentId, detail.getPid(), 0, comment);
                }
                break;
            case R.id.img_detail_top_writer_info:
                if (detail != null) {
                    Intent intent = new Intent(this, WriterIndexV2Activity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("pid", detail.getPid());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Returns true when logged in. Otherwise it starts QuickLoginActivity and returns false, and
     * the caller drops the action.
     */
    private boolean checkLogin() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            return true;
        }
        startActivity(new Intent(this, QuickLoginActivity.class));
        return false;
    }

    private void share() {
        // Without a share url there is nothing to share, so no popup opens.
        if (detail == null || StringUtils.isEmpty(detail.getShareUrl())) return;
        new SharePopupWindow2.ShareBuilder().setUrl(detail.getShareUrl()).setTitle(detail.getContentTitle())
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        // The success callback runs later, so it reads detail at that time; detail
                        // is only replaced by a new detail callback.
                        presenter.addShare(detail.getPid(), contentId, detail.getShareUrl());
                    }
                })
                .setFinishListener(new SharePopupWindow2.ShareFinishListener() {
                    @Override
                    public void onShareFinished() {
                        if (LoginUtils.isLogin(getApplicationContext())) {
                            // Task 4 is reported whenever the popup finishes for a logged-in user,
                            // whether or not the share succeeded.
                            presenter.completeTask(4);
                        }
                    }
                }).build(this).show(findViewById(R.id.v_images_detail));
    }

    /** Collected. */
    @Override
    public void showCollectResult(CheckResponse checkResponse) {
        collect = 1;
        mImgContentCollect.setSelected(true);
        ToastUtils.show("收藏成功");
    }

    /** Collection cancelled. */
    @Override
    public void showCancelCollectResult(CheckResponse checkResponse) {
        collect = 0;
        mImgContentCollect.setSelected(false);
        ToastUtils.show("取消收藏成功");
    }

    /** Followed. */
    @Override
    public void showFollowResult(CheckResponse checkResponse) {
        attention = 1;
        // stopLoading ends the spinner that onViewClicked started before the request.
        mPtnAttentionState.stopLoading();
        mPtnAttentionState.setText("已关注");
    }

    /** Unfollowed. */
    @Override
    public void showCancelFollowResult(CheckResponse checkResponse) {
        attention = 0;
        mPtnAttentionState.stopLoading();
        mPtnAttentionState.setText("关注");
    }

    @Override
    public void showAddCommentResult(BaseDataResponse<ContentCommentVo> response) {
        mEdtImgDetailComment.setText("");
        // The count is raised locally instead of refetching the status.
        commentCount++;
        mTxtContentCommentNum.setText(StringUtils.formatCount(commentCount));
        ToastUtils.show("评论成功");
        // Task 3 is reported after every successful comment; the login check already passed before
        // the post.
        presenter.completeTask(3);
    }

    /** The comment task is done; the count was already raised when the comment was posted. */
    @Override
    public void showTaskCompleted(int taskType) {
    }

    @Override
    public void showImageDetailError(String msg, int status) {
        ToastUtils.show(msg);
    }

    @Override
    public void showFollowError(String msg) {
        mPtnAttentionState.stopLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showCancelFollowError(String msg) {
        mPtnAttentionState.stopLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showAddCommentError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showWarning(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showContentStatusError(String msg) {
    }

    /** A tap on an image: the bars are hidden or shown again. */
    @Override
    public void onClose() {
        // Both bars follow the title bar's current visibility, so they always toggle together,
        // even if only one had been changed elsewhere.
        int visibility = mViewCommonTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        mViewCommonTitle.setVisibility(visibility);
        mViewBottomContent.setVisibility(visibility);
    }

    @Override
    public void onPageSelected(int position) {
        showCaption(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown so no callback reaches views
        // that are being destroyed.
        presenter.release();
        super.onDestroy();
    }
}
