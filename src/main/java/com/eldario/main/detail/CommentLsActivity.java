/*
 * Shows the paged comments of one content item and lets the user post and delete comments.
 * onCreate reads the content id and pid from the intent extras, builds a PageManager with page
 * size 15 and a CommentListPresenterImpl, and asks for the first page. The presenter answers
 * through the CommentDetailView callbacks, which switch between the progress, network-error, empty
 * and list views. commentList is the adapter's backing list and is shared by paging, posting (new
 * comments go in at index 0) and deleting (removal by index).
 */
package com.eldario.main.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.bean.PageManager;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.mvp.TextValueCallback;
import com.eldario.presenter.CommentListPresenterImpl;
import com.eldario.view.CommentDetailView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ImageCommentAdapter;
import com.eldario.myview.listview.XListView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;

import java.util.ArrayList;

/**
 * 评论列表界面.
 */

public class CommentLsActivity extends BaseActivity implements AdapterView.OnItemClickListener, CommentDetailView,
        ImageCommentAdapter.OnCommentActionListener, XListView.XListViewListener {

    /**
     * Intent extra keys read with getInt in onCreate, so a missing key yields 0; with a contentId
     * of 0 the post button does nothing.
     */
    public static final String EXTRA_CONTENT_ID = "content_id";
    public static final String EXTRA_CONTENT_PID = "content_pid";
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_common_header)
    TextView mTxtCommonHeader;
    @BindView(R.id.xls_comments)
    XListView mXlsComments;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    @BindView(R.id.v_bottom_content)
    RelativeLayout mVToComment;
    @BindView(R.id.edt_content_detail_comment)
    EditText mEdtContentDetailComment;
    @BindView(R.id.txt_post_comment) TextView mtxtPostComment;
    @BindView(R.id.v_post_comment) RelativeLayout mVPostComment;

    /**
     * loadComments loads a page, addComment posts a comment, and deleteComment deletes one.
     */
    private TextValueCallback presenter;
    /**
     * Content ids taken from the intent; contentId is used for loading, posting and as the post
     * guard, while contentPid is only forwarded to addComment.
     */
    private int contentId;
    private int contentPid;
    private ImageCommentAdapter commentAdapter;
    private PageManager pageManager;
    /**
     * Handed to the adapter once in initViews and afterwards only mutated in place, followed by
     * notifyDataSetChanged, so the adapter always renders this same instance.
     */
    private ArrayList<ContentCommentVo> commentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_ls);
        // Binding has to happen before initViews, which dereferences the bound view fields.
        ButterKnife.bind(this);
        initViews();
        contentId = getIntent().getExtras().getInt(EXTRA_CONTENT_ID);
        contentPid = getIntent().getExtras().getInt(EXTRA_CONTENT_PID);
        // The size 15 must match the literal in showDetailComment that decides a page was the last
        // one.
        pageManager = new PageManager(15);
        presenter = new CommentListPresenterImpl(this);
        presenter.loadComments(contentId, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    private void initViews() {
        mTxtCommonHeader.setText("评论列表");
        commentAdapter = new ImageCommentAdapter(getApplicationContext(), commentList);
        mXlsComments.setAdapter(commentAdapter);
        commentAdapter.setListener(this);
        // The list stays hidden until showDetailComment receives a non-empty page or
        // addCommentToList inserts the first comment.
        mXlsComments.setVisibility(View.GONE);
        mXlsComments.setXListViewListener(this);
        mXlsComments.setOnItemClickListener(this);
        mXlsComments.setPullRefreshEnable(true);
        mXlsComments.setPullLoadEnable(true);

        mEdtContentDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The post button is greyed out and made unclickable while the box is empty;
                // tapping it while disabled never reaches onViewClicked.
                String content = s.toString();
                if (StringUtils.isEmpty(content)) {
                    mtxtPostComment.setTextColor(getResources().getColor(R.color.txt_edt_hint));
                    mtxtPostComment.setClickable(false);
                } else {
                    mtxtPostComment.setTextColor(getResources().getColor(R.color.header_attention_btn));
                    mtxtPostComment.setClickable(true);
                }
                // Pasting 250 characters keeps the first 200; setText fires this watcher again
                // with length 200, which passes, so the truncation does not loop.
                if (content.length() > 200) {
                    ToastUtils.show("评论内容长度不能大于200！");
                    mEdtContentDetailComment.setText(content.substring(0, 200));
                }
            }
        });
    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_reload_data, R.id.v_to_comment, R.id.txt_post_comment, R.id.v_post_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            // Retries with the current page index, so after a failed load-more it requests that
            // same page again rather than restarting at the first page.
            case R.id.facybtn_reload_data: {
                mVCommonNetError.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.VISIBLE);
                presenter.loadComments(contentId, pageManager.getPageIndex(), pageManager.getPageSize());
                break;
            }
            // Swaps the bottom bar for the input row and opens the keyboard on the edit box;
            // addCommentToList swaps them back after a successful post.
            case R.id.v_to_comment:
                mVToComment.setVisibility(View.GONE);
                mVPostComment.setVisibility(View.VISIBLE);
                mEdtContentDetailComment.requestFocus();
                LoginUtils.showKeyboard(mEdtContentDetailComment);
                break;
            case R.id.txt_post_comment:
                // Logged-out users go to the quick-login screen; logged-in users get an empty or
                // over-200 comment rejected with a toast before anything reaches the presenter.
                if (LoginUtils.isLogin(getApplicationContext())) {
                    if (contentId > 0) {
                        String comment = mEdtContentDetailComment.getText().toString();
                        if (StringUtils.isEmpty(comment)) {
                            ToastUtils.show("评论不能为空！");
                        } else if (comment.length() > 200) {
                            ToastUtils.show("评论内容长度不能大于200！");
                        } else {
                            showLoadingMessage("");
                            // The loading message is dismissed in showAddCommentResult or
                            // showWarning.
                            presenter.addComment(contentId, contentPid, 0, comment);
                        }
                    }
                } else {
                    this.startActivity(new Intent(CommentLsActivity.this, QuickLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showDetailComment(ContentDetailCommentResponse detailCommentResponse) {
        // Called before branching so the pull-refresh and load-more indicators stop whatever the
        // response holds.
        mXlsComments.stopLoading();
        mVLoadDataProgress.setVisibility(View.GONE);
        ArrayList<ContentCommentVo> getDatas = detailCommentResponse.getData();
        if (getDatas != null && getDatas.size() > 0) {
            mVEmptyData.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mXlsComments.setVisibility(View.VISIBLE);
            // 数据来源于刷新
            if (pageManager.isFirstIndex()) {
                commentList.clear();
                commentList.addAll(getDatas);
            } else {
                // 数据来源于加载更多
                commentList.addAll(getDatas);
            }
            commentAdapter.notifyDataSetChanged();
            // A page of 9 items is shorter than 15, so it is treated as the last: load-more is
            // switched off and the no-more footer is shown.
            if (getDatas.size() < 15) {
                mXlsComments.setPullLoadEnable(false);
                mXlsComments.showNoMoreData();
            }
        } else {
            // --相当于没有更多数据了
            mXlsComments.setPullLoadEnable(false);
            // An empty first page means there are no comments at all and shows the empty view; an
            // empty later page only shows the no-more footer.
            if (pageManager.isFirstIndex()) {
                mXlsComments.setVisibility(View.GONE);
                mVEmptyData.setVisibility(View.VISIBLE);
            } else {
                mXlsComments.showNoMoreData();
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Any load failure, first page or later, hides the list and shows the network-error view
        // whose reload button calls loadComments again.
        mXlsComments.stopLoading();
        mXlsComments.setVisibility(View.GONE);
        mVEmptyData.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        ToastUtils.show(errorMessage);
    }

    @Override
    public void showDeleteCommentResultAt(CheckResponse checkServer, int commentPosition) {
        // Ends the loading dialog opened in the delete confirmation; isData reports whether the
        // server accepted the delete.
        dismissLoading();
        boolean success = checkServer.isData();
        if (success) {
            // commentPosition is the commentList index that onDelete passed to deleteComment.
            commentList.remove(commentPosition);
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(checkServer.getMessage());
        }
    }

    @Override
    public void showWarning(String errorMessage) {
        dismissLoading();
        ToastUtils.show(errorMessage);
    }

    @Override
    public void showAddCommentResult(BaseDataResponse<ContentCommentVo> response) {
        dismissLoading();
        if (response.getData() != null) {
            ToastUtils.show("发表评论成功~");
            addCommentToList(response.getData());
        } else
            ToastUtils.show(response.getMessage());
    }

    private void addCommentToList(ContentCommentVo comment) {
        // Posting onto an empty list must also undo the empty state set by showDetailComment, or
        // the new comment would sit in a hidden list.
        if(commentList.size()<=0){
            mVEmptyData.setVisibility(View.GONE);
            mXlsComments.setVisibility(View.VISIBLE);
        }
        // Inserted at index 0, so the new comment appears at the top without reloading the page.
        commentList.add(0,comment);
        commentAdapter.notifyDataSetChanged();
        mEdtContentDetailComment.clearFocus();
        mVPostComment.setVisibility(View.GONE);
        mVToComment.setVisibility(View.VISIBLE);
        LoginUtils.hideKeyboard(mEdtContentDetailComment);
    }

    @Override
    public void showAddCommentError(String errorMessage) {
        dismissLoading();
        ToastUtils.show(errorMessage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter and adapter listener are dropped on destroy so later adapter callbacks do not
        // reach this activity.
        presenter = null;
        commentAdapter.setListener(null);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the next showDetailComment clears commentList, and
        // re-enables load-more in case the last page had disabled it.
        pageManager.initPageIndex();
        mXlsComments.setPullLoadEnable(true);
        presenter.loadComments(contentId, pageManager.getPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onLoadMore() {
        // The append branch of showDetailComment relies on pageManager no longer reporting the
        // first index once the next page index has been taken.
        presenter.loadComments(contentId, pageManager.getNexPageIndex(), pageManager.getPageSize());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not treated as a comment and the rest shift down by one, so position 3
        // opens commentList.get(2).
        if (position > 0) {
            ContentCommentVo comment = commentList.get(position - 1);
            Intent intent = new Intent(CommentLsActivity.this, CommentDetailActivity.class);
            intent.putExtra("comment_tag", comment.getNewsId());
            intent.putExtra("IS_SHOW_INPUT", false);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick2(int position) {
        // The adapter passes the commentList index itself, so no offset is applied here, unlike
        // onItemClick.
        ContentCommentVo comment = commentList.get(position);
        Intent intent = new Intent(CommentLsActivity.this, CommentDetailActivity.class);
        intent.putExtra("comment_tag", comment.getNewsId());
        intent.putExtra("IS_SHOW_INPUT", false);
        startActivity(intent);
    }

    @Override
    public void onDelete(final int position) {
        // Asks for confirmation first; the negative button only closes the dialog, and only the
        // positive button sends the delete.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                // The position is passed along so showDeleteCommentResultAt removes the same row once
                // the server confirms.
                presenter.deleteComment(commentList.get(position).getNewsId(), position);
            }
        });
        builder.show();
    }
}
